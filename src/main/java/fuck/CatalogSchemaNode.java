package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/** A schema of a catalog, titled with its name; its folders come from the subclass. */
public class CatalogSchemaNode extends DatabaseObjectNode {
    public CatalogSchemaNode(String schema) {
        super(schema, IconLoader.getIcon("/database/schema.png"));
    }

    @Override
    public String getSchema() {
        return getKey();
    }

    @Override
    public TableModel getTableModel() {
        return new ObjectTableModel(getChildren());
    }

    @Override
    public JPopupMenu createPopupMenu(MenuContext context) {
        return PopupMenus.createFolderMenu(this, context);
    }
}
