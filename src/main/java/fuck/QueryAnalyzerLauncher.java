package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

/**
 * Opens query windows as tabs of a main window.
 */
public final class QueryAnalyzerLauncher {
    private static int opened;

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
                return open;
            }
        }
        return open(context, nameFor(target), target == null ? null : target.connection);
    }

    static QueryAnalyzerSettings open(ActionContext context, String name, java.sql.Connection connection) {
        QueryAnalyzerSettings query = new QueryAnalyzerSettings(name, connection);
        context.getTabManager().addTab(new EditorTabWrapper("query:" + (++opened), name, query));
        return query;
    }
}
