package fuck;

import java.util.ArrayList;
import java.util.List;

/** The tables (or views) a catalog listing found. */
public class DatabaseInfo {
    private final List tables;
    /** The database and schema a listing of one schema's objects belongs to. */
    public String _database;
    public String _schema;

    public DatabaseInfo(List tables) {
        this.tables = tables;
    }

    public DatabaseInfo(String database, String schema) {
        this(new ArrayList());
        this._database = database;
        this._schema = schema;
    }

    /** The tables (or views, which are tables too; or the rows of the table list grid). */
    @SuppressWarnings("unchecked")
    public List<TableInfo> getTables() {
        return tables;
    }

    public List getItems() {
        return tables;
    }

    public List getObjects() {
        return tables;
    }
}
