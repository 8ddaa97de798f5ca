/*
 * Turns an external environment's coded scope and result-set flag into values for display.
 */
package fuck;

/** Texts of a SQL Anywhere external environment's coded columns. */
public final class ExternalEnvHelper {
    public static String getScope(ExternalEnvironment env) {
        if ("C".equals(env.scope)) {
            return Messages.get("ExternalEnvHelper.connection", "Connection");
        }
        // Any other scope, null included, is returned as stored.
        return "D".equals(env.scope) ? Messages.get("ExternalEnvHelper.database", "Database") : env.scope;
    }

    public static Boolean getSupportResultSets(ExternalEnvironment env) {
        // Null stays null; any value other than Y gives false.
        return env.supportResultSets == null ? null : Boolean.valueOf("Y".equals(env.supportResultSets));
    }
}
