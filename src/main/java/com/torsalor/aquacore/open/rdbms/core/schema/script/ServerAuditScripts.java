package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;

/**
 * Scripts of SQL Server server audits.
 */
public final class ServerAuditScripts {

    private ServerAuditScripts() {
    }

    /**
     * ALTER SERVER AUDIT [name] WITH (STATE = ON|OFF), ended by the terminator, the line
     * separator and, when given, the batch separator.
     */
    public static String buildEnableDisableScript(DatabaseDialect dialect, String name, String batchSeparator, String terminator,
            String lineSeparator, boolean enable, boolean withBatchSeparator) {
        StringBuilder script = new StringBuilder("ALTER SERVER AUDIT ").append(ScriptUtil.qualify(dialect, null, name))
                .append(" WITH (STATE = ").append(enable ? "ON" : "OFF").append(')').append(terminator).append(lineSeparator);
        if (withBatchSeparator && batchSeparator != null) {
            script.append(batchSeparator).append(lineSeparator);
        }
        return script.toString();
    }
}
