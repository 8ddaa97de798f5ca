package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;
import fuck.ProcedureInfo;

/**
 * Scripts of stored routines.
 */
public final class ScriptGenerator {

    private ScriptGenerator() {
    }

    /**
     * The DROP statement of the routine (FUNCTION or PROCEDURE by its kind), ended by the
     * terminator and, when given, the batch separator on a line of its own.
     *
     * @param drop whether the DROP is written; without it the script is empty
     * @param conditional whether the DROP is guarded with IF EXISTS
     */
    public static String generate(DatabaseDialect dialect, ProcedureInfo routine, String batchSeparator, String terminator,
            String lineSeparator, boolean drop, boolean conditional) {
        if (!drop) {
            return "";
        }
        String kind = routine instanceof fuck.FunctionInfo ? "FUNCTION" : "PROCEDURE";
        StringBuilder script = new StringBuilder("DROP ").append(kind).append(' ');
        if (conditional) {
            script.append("IF EXISTS ");
        }
        script.append(ScriptUtil.qualify(dialect, routine._schema, routine._name)).append(terminator).append(lineSeparator);
        if (batchSeparator != null && !batchSeparator.isEmpty()) {
            script.append(batchSeparator).append(lineSeparator);
        }
        return script.toString();
    }
}
