package fuck;

/** What a sheet frame shows: one table of the query. */
public final class QueryTableView {
    private final String table;

    public QueryTableView(String table) {
        this.table = table;
    }

    public String getTable() {
        return table;
    }
}
