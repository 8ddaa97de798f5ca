package fuck;

/** A table of the schema tree. */
public class TableNode extends DatabaseObject {
    public TableNode(String schema, String name) {
        super(schema, name, "TABLE");
    }

    /** A table listed by name first, as the dependency folders give it. */
    public TableNode(String name, String schema, boolean system) {
        this(schema, name);
    }

    /** On PostgreSQL a table expands to its Dependencies folder. */
    @Override
    public boolean isLeaf() {
        return getDialect() == null || !getDialect().isPostgreSQL();
    }

    @Override
    public void loadChildren(java.util.ArrayList children) {
        if (!isLeaf()) {
            setLeaf(false);
            children.add(new DatabaseObjectLoader(_name, _schema, 0));
        }
    }
}
