package fuck;

import java.util.ArrayList;
import java.util.List;

/** The tables (or views) a catalog listing found. */
public class DatabaseInfo {
    private final List tables;

    public DatabaseInfo(List tables) {
        this.tables = tables;
    }

    /** The tables (or views, which are tables too; or the rows of the table list grid). */
    @SuppressWarnings("unchecked")
    public List<TableInfo> getTables() {
        return tables;
    }

    public List getItems() {
        return tables;
    }
}
