package fuck;

import com.torsalor.querybuilder.model.QueryBuilder;

/**
 * Opens Query Builder windows.
 */
public final class QueryBuilderManager {
    private static final QueryBuilderManager instance = new QueryBuilderManager();

    public static QueryBuilderManager getInstance() {
        return instance;
    }

    /** A new Query Builder window on the server (none: not connected), shown. */
    public QueryBuilder newQueryBuilder(ServerNode server) {
        QueryBuilderFrame frame = new QueryBuilderFrame(server);
        OpenQueryBuilders.add(frame);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        return frame;
    }
}
