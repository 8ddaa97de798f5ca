package fuck;

/** A table: a leaf of the schema tree, and a row of the object/permission browser. */
public class TableNode extends PrivilegeObject {
    static final String[] PRIVILEGES = {"control", "alter", "delete", "index", "insert", "references", "select", "update"};
    private int version;

    public TableNode(String schema, String name) {
        super(schema, name, "TABLE", null, PRIVILEGES);
    }

    /** The browser's Tables type for a server of this version. */
    public TableNode(int version) {
        this(null, "");
        this.version = version;
    }

    /** A table with its privileges as the browser lists it. */
    public TableNode(TableInfo table, ColumnSpec privileges, String grantee, int browseMode, int version) {
        super(table._schema, table._name, "TABLE", privileges, PRIVILEGES);
        this.qualifier = grantee;
        this.objectType = browseMode;
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    /** A table listed by name first, as the dependency folders give it. */
    public TableNode(String name, String schema, boolean system) {
        this(schema, name);
    }

    /** On PostgreSQL a table expands to its Dependencies folder; on the other servers to theirs, if they have one. */
    @Override
    public boolean isLeaf() {
        return (getDialect() == null || !getDialect().isPostgreSQL()) && createDependenciesNode() == null;
    }

    /** The tree's model asks this, not {@link #isLeaf()}, whether the table opens. */
    @Override
    public boolean getAllowsChildren() {
        return !isLeaf();
    }

    @Override
    public void loadChildren(java.util.ArrayList children) {
        if (getDialect() != null && getDialect().isPostgreSQL()) {
            setLeaf(false);
            children.add(new DatabaseObjectLoader(_name, _schema, 0));
        } else {
            super.loadChildren(children);
        }
    }
}
