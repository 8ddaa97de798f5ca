/*
 * Builds one ALTER TABLE ... ADD constraint statement by delegating to
 * ConstraintScripts.addConstraint with an empty indent and alloc false, forwarding lineDelimiter
 * as its newline and includeName as given.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.ColumnRef;
import fuck.DatabaseDialect;
import fuck.TableInfo;

/** The ALTER TABLE ... ADD statement of a constraint. */
public final class ConstraintSql {

    public static String buildConstraintSql(DatabaseDialect dialect, ColumnRef key, TableInfo table, String delimiter, String lineDelimiter,
                                            String openQuote, String closeQuote, boolean qualify, boolean includeName) {
        return ConstraintScripts.addConstraint(dialect, key, table, "", lineDelimiter, openQuote, closeQuote, qualify, false, includeName);
    }
}
