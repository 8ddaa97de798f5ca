package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

/**
 * Opens query windows as tabs of a main window.
 */
public final class QueryAnalyzerLauncher {
    private QueryAnalyzerLauncher() {
    }

    /**
     * The name of the query windows of a server connection: its database.
     */
    public static String nameFor(ConnectionContext target) {
        return target == null || target.database == null ? Messages.get("QueryAnalyzer.Query", "Query") : target.database;
    }

    /**
     * Opens a query window on the target's connection, or, when asked to reuse one, shows the
     * open window of that name.
     */
    public static QueryAnalyzerSettings openQueryAnalyzer(ActionContext context, ConnectionContext target, boolean reuse) {
        if (reuse) {
            QueryAnalyzerSettings open = QueryAnalyzerUtils.findSettings(context, nameFor(target), false);
            if (open != null) {
                context.getTabManager().getComponent().setSelectedComponent(open);
                return open;
            }
        }
        return open(context, nameFor(target), target == null ? null : target.connection);
    }

    /**
     * Opens a query window, under a tab key of its own (every query window of a main window is
     * opened here, so a new one never replaces another).
     */
    public static QueryAnalyzerSettings open(ActionContext context, String name, java.sql.Connection connection) {
        QueryAnalyzerSettings query = new QueryAnalyzerSettings(name, connection);
        context.getTabManager().addTab(new EditorTabWrapper(context.getTabManager().newKey("query:"), name, query));
        return query;
    }
}
