/*
 * Writes CREATE [UNIQUE] INDEX for a loaded index on the table's qualified name. It reuses
 * ConstraintScripts.columnList with ordering on, so descending columns carry DESC.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;
import fuck.IndexColumn;
import fuck.IndexInfo;
import fuck.TableInfo;

/** The CREATE INDEX statement of a loaded index. */
public final class IndexKeyBuilder {

    public static String buildIndexSql(DatabaseDialect dialect, IndexInfo index, TableInfo table, String delimiter, String lineDelimiter,
                                       String openQuote, String closeQuote, boolean qualify, boolean batch) {
        StringBuilder b = new StringBuilder("CREATE ");
        // Only a uniqueness value of exactly 1 adds UNIQUE; any other value gives a plain index.
        if (index.uniqueness == 1) b.append("UNIQUE ");
        b.append("INDEX ").append(index.getQuotedIndexName(dialect, false, openQuote, closeQuote));
        b.append(" ON ").append(table.getQualifiedName(dialect, qualify, openQuote, closeQuote)).append(' ');
        b.append(ConstraintScripts.columnList(dialect, index._columns, openQuote, closeQuote, true));
        return b.toString();
    }
}
