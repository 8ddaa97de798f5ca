package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;
import fuck.TableInfo;

/**
 * The INSERT and SELECT of a table's columns, as the DML scripts write them.
 */
public final class SqlScriptBuilder {
    private SqlScriptBuilder() {
    }

    public static String buildInsert(DatabaseDialect dialect, TableInfo table, String separator, String prefix, String suffix, boolean schemaPrefixed) {
        return DmlScriptGenerator.buildInsert(dialect, table, separator, prefix, suffix, schemaPrefixed);
    }

    /**
     * SELECT "a", "b" &lt;separator&gt;FROM table: the separator follows the last column after a space.
     */
    public static String buildSelect(DatabaseDialect dialect, TableInfo table, String separator, String prefix, String suffix, boolean schemaPrefixed) {
        return CollectionScriptBuilder.buildSelectColumns(dialect, table, separator, prefix, suffix, schemaPrefixed, schemaPrefixed);
    }
}
