package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}: a folder whose children come from a catalog query. */
public class DatabaseNode extends DatabaseObjectNode {
    public DatabaseNode(String name) {
        super(name);
    }

    public DatabaseNode(String name, Icon icon) {
        super(name, icon);
    }

    /** The children a folder lists itself (see {@link #loadItems()}), or null for its query's rows. */
    public java.util.ArrayList loadObjects() {
        return null;
    }

    @Override
    public java.util.ArrayList loadItems() {
        return loadObjects();
    }

    /** The folder's rows, as its children are loaded. */
    public java.util.ArrayList fetchRows() {
        java.util.ArrayList rows = new java.util.ArrayList();
        populate(rows);
        return rows;
    }

    @Override
    public Object readIndex(java.sql.ResultSet rs) {
        return toObject(rs);
    }

    public Object toObject(java.sql.ResultSet rs) {
        return null;
    }
}
