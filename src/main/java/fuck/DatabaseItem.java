package fuck;

import com.common.ui.tree.DatabaseObjectNode;

/** A database of a SQL Server; the default database of the login is marked. */
public class DatabaseItem extends DatabaseObjectNode {
    private final boolean defaultItem;

    public DatabaseItem(String name, boolean defaultItem) {
        super(name, IconLoader.getIcon("/database/database.png"));
        this.defaultItem = defaultItem;
        setLeaf(true);
    }

    public boolean isDefaultItem() {
        return defaultItem;
    }

    @Override
    public String getDatabase() {
        return getKey();
    }
}
