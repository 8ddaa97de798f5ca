package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

/**
 * Shows a script in a new query window on the target's connection.
 */
public final class ScriptWindows {

    private ScriptWindows() {
    }

    public static QueryAnalyzerSettings openInNewWindow(ActionContext context, ConnectionContext target, String script) {
        if (script == null) {
            return null;
        }
        QueryAnalyzerSettings query = QueryAnalyzerLauncher.openQueryAnalyzer(context, target, false);
        query.insertScript(script);
        return query;
    }
}
