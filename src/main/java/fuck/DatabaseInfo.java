package fuck;

import java.util.ArrayList;
import java.util.List;

/** The tables (or views) a catalog listing found. */
public class DatabaseInfo {
    private final List tables;

    public DatabaseInfo(List tables) {
        this.tables = tables;
    }

    public List getTables() {
        return tables;
    }

    public List getItems() {
        return tables;
    }
}
