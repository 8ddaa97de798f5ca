package fuck;

/** What a sheet frame shows: one table of the query. */
public final class SheetView {
    private final String table;

    public SheetView(String table) {
        this.table = table;
    }

    public String getTable() {
        return table;
    }
}
