package fuck;

import com.common.ui.tree.BaseTreeNode;
import com.common.ui.tree.DatabaseObjectNode;
import com.common.ui.tree.BaseTreeNode;
import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.JPopupMenu;

/**
 * A named object of a schema: a leaf of the schema tree (table, view, routine, trigger ...) that
 * gives its properties, its popup menu and its CREATE script.
 */
public class DatabaseObject extends DatabaseObjectNode {
    protected String _schema;
    protected String _name;
    /** The kind of object in script and command names: TABLE, FUNCTION ... */
    protected String typeName;

    public DatabaseObject(String schema, String name) {
        this(schema, name, "OBJECT");
    }

    public DatabaseObject(String schema, String name, String typeName) {
        super(schema == null || schema.isEmpty() ? name : schema + "." + name);
        this._schema = schema;
        this._name = name;
        this.typeName = typeName;
        setLeaf(true);
    }

    /** The properties object of a node's object (see {@link ObjectDetailsFactory}). */
    public static DatabaseObject fetchObject(BaseTreeNode node, boolean readOnly, String type, Object info, Object settings,
            java.sql.Connection connection) {
        return ObjectDetailsFactory.create(node, readOnly, type, info, settings, connection);
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String getSchema() {
        return _schema;
    }

    public String getSchemaName() {
        return _schema;
    }

    @Override
    public String getObjectName() {
        return _name;
    }

    @Override
    public String toString() {
        return _name;
    }

    @Override
    public Object getObject() {
        return ObjectDetailsFactory.create(this, true, typeName, null, getDialect(), getConnection());
    }

    @Override
    public JPopupMenu createPopupMenu(MenuContext context) {
        return PopupMenus.createObjectMenu(this, context, typeName);
    }

    @Override
    public String scriptCREATE() {
        return ScriptGenerator.generate(this, false);
    }
}
