package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.AuditSpec;
import fuck.DatabaseDialect;

import java.util.List;

/**
 * CREATE and ALTER SERVER AUDIT SPECIFICATION scripts (SQL Server). The keywords CREATE and ALTER
 * and the batch separator go is given by the caller.
 */
public final class AuditSpecScripter {
    private static final String NL = "\n";

    private AuditSpecScripter() {
    }

    /**
     * CREATE SERVER AUDIT SPECIFICATION [name] FOR SERVER AUDIT [audit], one ADD (group) a line, and
     * WITH (STATE = ON|OFF); withSeparator ends it with the batch separator.
     */
    public static String scriptCreate(DatabaseDialect dialect, AuditSpec spec, String go, String create, String alter, boolean withSeparator) {
        StringBuilder script = new StringBuilder(create).append(" SERVER AUDIT SPECIFICATION ").append(ScriptUtil.qualify(dialect, null, spec._name))
                .append(NL).append("FOR SERVER AUDIT ").append(ScriptUtil.qualify(dialect, null, spec.serverAudit));
        for (int i = 0; i < spec.actions.size(); i++) {
            script.append(i == 0 ? NL : "," + NL).append("    ADD (").append(spec.actions.get(i)).append(')');
        }
        script.append(NL).append("WITH (STATE = ").append(spec.enabled ? "ON" : "OFF").append(')').append(NL);
        if (withSeparator) {
            script.append(go).append(NL);
        }
        return script.toString();
    }

    /**
     * The ALTERs from original to current: a changed audit or changed groups are altered with the
     * specification off (turned off first when it was on, on again after when current is on), a
     * changed state alone is one ALTER ... WITH (STATE). Empty when nothing changed. withSeparator
     * puts the batch separator between the statements; the caller ends the last.
     */
    public static String scriptAlter(DatabaseDialect dialect, AuditSpec original, AuditSpec current, List<String> actions, List<String> removed,
            String go, String create, String alter, boolean withSeparator) {
        String head = alter + " SERVER AUDIT SPECIFICATION " + ScriptUtil.qualify(dialect, null, original._name);
        String between = withSeparator ? NL + go + NL : NL;
        StringBuilder changes = new StringBuilder();
        if (ScriptUtils.differs(current.serverAudit, original.serverAudit, false, true)) {
            changes.append(NL).append("FOR SERVER AUDIT ").append(ScriptUtil.qualify(dialect, null, current.serverAudit));
        }
        String comma = "";
        for (String action : actions) {
            if (!original.actions.contains(action)) {
                changes.append(comma).append(NL).append("    ADD (").append(action).append(')');
                comma = ",";
            }
        }
        for (String action : removed) {
            changes.append(comma).append(NL).append("    DROP (").append(action).append(')');
            comma = ",";
        }
        StringBuilder script = new StringBuilder();
        if (changes.length() > 0) {
            if (original.enabled) {
                script.append(head).append(" WITH (STATE = OFF)").append(between);
            }
            script.append(head).append(changes);
            if (current.enabled) {
                script.append(between).append(head).append(" WITH (STATE = ON)");
            }
        } else if (current.enabled != original.enabled) {
            script.append(head).append(" WITH (STATE = ").append(current.enabled ? "ON" : "OFF").append(')');
        }
        return script.toString();
    }
}
