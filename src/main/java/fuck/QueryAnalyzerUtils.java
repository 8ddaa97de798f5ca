package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

/**
 * Finds the query windows of a main window.
 */
public final class QueryAnalyzerUtils {

    private QueryAnalyzerUtils() {
    }

    /**
     * The open query window of that name; when there is none, a new one when asked to create it,
     * else null.
     */
    public static QueryAnalyzerSettings findSettings(ActionContext context, String name, boolean create) {
        TabManager tabs = context.getTabManager();
        for (String key : tabs.getTabKeys()) {
            if (tabs.getTab(key).getComponent() instanceof QueryAnalyzerSettings) {
                QueryAnalyzerSettings query = (QueryAnalyzerSettings) tabs.getTab(key).getComponent();
                if (query.getQueryName().equals(name)) {
                    return query;
                }
            }
        }
        return create ? QueryAnalyzerLauncher.open(context, name, null) : null;
    }
}
