package fuck;

import com.common.ui.tree.BaseTreeNode;

import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/** A schema of a catalog: its children are the object folders the server offers. */
public class SchemaNode extends BaseTreeNode {
    private final CatalogNode catalog;
    private final String _schema;

    public SchemaNode(CatalogNode catalog, String schema) {
        super(schema, IconLoader.getIcon("/database/schema.png"));
        this.catalog = catalog;
        this._schema = schema;
    }

    @Override
    public String getSchema() {
        return _schema;
    }

    @Override
    public void loadChildren(ArrayList children) {
        catalog.addChildren(children, true, _schema);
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
