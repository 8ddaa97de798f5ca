package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;

/**
 * The script delimiters under the name some callers use; see ScriptUtil.
 */
public final class ScriptOptions {

    private ScriptOptions() {
    }

    public static String[] getScriptOptions(DatabaseDialect dialect) {
        return ScriptUtil.getDelimiters(dialect);
    }
}
