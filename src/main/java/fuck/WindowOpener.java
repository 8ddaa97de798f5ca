package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

/**
 * Shows a script in a new query window.
 */
public final class WindowOpener {

    private WindowOpener() {
    }

    public static QueryAnalyzerSettings openNewWindow(ActionContext context, String content, String title, Object options) {
        if (content == null) {
            return null;
        }
        QueryAnalyzerSettings query = QueryAnalyzerLauncher.open(context, title, null);
        query.setText(content);
        return query;
    }
}
