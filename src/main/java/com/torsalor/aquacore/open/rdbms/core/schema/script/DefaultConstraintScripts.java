/*
 * Drops a default constraint by passing the key to ConstraintScripts.dropConstraint. For a
 * non-index key outside MySQL, that writes ALTER TABLE t DROP CONSTRAINT name using the key's
 * constraint name.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.ColumnRef;
import fuck.DatabaseDialect;
import fuck.TableInfo;

/** Drops the named default constraint of a SQL Server column. */
public final class DefaultConstraintScripts {

    public static String dropDefault(DatabaseDialect dialect, ColumnRef key, TableInfo table, String indent, String openQuote,
                                     String closeQuote, boolean qualify, boolean batch, String newline) {
        return ConstraintScripts.dropConstraint(dialect, key, table, indent, openQuote, closeQuote, qualify, batch, newline);
    }
}
