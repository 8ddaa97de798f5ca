package fuck;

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

    /**
     * The procedures or functions (type PROCEDURE or FUNCTION) of a schema, or of every schema
     * but the system ones when schema is null, each on the connection so its CREATE can be read.
     * The two flags are not read.
     */
    public static java.util.ArrayList<DatabaseObject> listObjects(boolean system, String type, String database, String schema,
            DatabaseDialect dialect, java.sql.Connection conn, boolean details) {
        java.util.ArrayList<DatabaseObject> list = new java.util.ArrayList<>();
        java.util.List<String> schemas = schema != null ? java.util.List.of(schema) : DatabaseQueries.listSchemas(dialect, conn, database);
        for (String name : schemas) {
            if (schema == null && (name.equalsIgnoreCase("information_schema") || name.equalsIgnoreCase("pg_catalog"))) {
                continue;
            }
            for (String[] row : DatabaseQueries.listObjects(dialect, conn, database, name,
                    "PROCEDURE".equals(type) ? ObjectType.Procedures : ObjectType.Functions)) {
                DatabaseObject object = new DatabaseObject(row[0], row[1], type);
                object.setConnection(dialect, conn, database);
                list.add(object);
            }
        }
        return list;
    }

    /** The properties object of a node's object (see {@link ObjectDetailsFactory}). */
    public static DatabaseObject fetchObject(BaseTreeNode node, boolean readOnly, String type, Object info, Object settings,
            java.sql.Connection connection) {
        return ObjectDetailsFactory.create(node, readOnly, type, info, settings, connection);
    }

    /* Privileges of a grantee on the object (object/permission browser): one flag a privilege */

    /** The privileges' names; a flag is 0 (not granted), 1 (granted) or 2 (granted with grant option). */
    protected String[] flagNames = new String[0];
    protected int[] flagValues = new int[0];
    /** The object's privilege record as read from the catalog, or null. */
    protected ColumnSpec columnSpec;
    protected int objectType;
    protected String qualifier;
    protected javax.swing.Icon objectIcon;
    /** Whether the browser lists every object (true) or only those with privileges. */
    protected boolean selectAll;
    private int nameWidth = 150;
    private int valueWidth = 80;

    public String[] getFlagNames() {
        return flagNames;
    }

    public int getFlag(int index) {
        return flagValues[index];
    }

    public void setFlag(int index, int value) {
        flagValues[index] = value;
    }

    public int getFlagOptionCount(int index) {
        return 3;
    }

    public ColumnSpec getColumnSpec() {
        return columnSpec;
    }

    /** The flags as a privilege record of the object. */
    public ColumnSpec toColumnSpec() {
        return columnSpec;
    }

    /** A copy whose flags can change without touching this object's. */
    public DatabaseObject copyObject() {
        DatabaseObject copy = (DatabaseObject) clone();
        copy.flagValues = flagValues.clone();
        return copy;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setNameWidth(int nameWidth) {
        this.nameWidth = nameWidth;
    }

    public void setValueWidth(int valueWidth) {
        this.valueWidth = valueWidth;
    }

    public int getNameWidth() {
        return nameWidth;
    }

    public int getValueWidth() {
        return valueWidth;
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

    /** The Dependencies folder of this object on the servers that list dependencies in the tree, or null. */
    public BaseTreeNode createDependenciesNode() {
        DatabaseDialect dialect = getDialect();
        int kind = "TABLE".equals(typeName) ? DependencyFinder.TABLE : "VIEW".equals(typeName) ? DependencyFinder.VIEW : "PROCEDURE".equals(typeName) ? DependencyFinder.PROCEDURE
                : "FUNCTION".equals(typeName) ? DependencyFinder.FUNCTION : "TRIGGER".equals(typeName) ? DependencyFinder.TRIGGER : -1;
        if (dialect == null || kind < 0) {
            return null;
        }
        if (dialect.isMySQL()) {
            // A MySQL database is its schema.
            return new MySqlDependenciesNode(_schema == null || _schema.isEmpty() ? getDatabase() : _schema, _name, kind);
        }
        if (dialect.isDB2()) {
            return new Db2DependencyNode(_schema, _name, kind);
        }
        if ((dialect.isSybaseAnywhere() || dialect.isSybaseIQ()) && kind <= 1) {
            return new DependencyListNode(_schema, _name, kind);
        }
        return null;
    }

    /** An object with a Dependencies folder opens to show it. */
    @Override
    public boolean getAllowsChildren() {
        return super.getAllowsChildren() || createDependenciesNode() != null;
    }

    @Override
    public java.util.ArrayList loadItems() {
        BaseTreeNode folder = createDependenciesNode();
        if (folder == null) {
            return super.loadItems();
        }
        setLeaf(false);
        java.util.ArrayList items = new java.util.ArrayList();
        items.add(folder);
        return items;
    }
}
