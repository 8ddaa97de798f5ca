package fuck;

/** A function: a leaf of the schema tree, and a row of the object/permission browser (its Execute privilege). */
public class FunctionNode extends PrivilegeObject {
    public FunctionNode(String schema, String name) {
        super(schema, name, "FUNCTION", null, "execute");
    }

    /** The browser's type node. */
    public FunctionNode() {
        this(null, "");
    }

    public FunctionNode(DatabaseDialect dialect, FunctionInfo routine, ColumnSpec privileges, String grantee, int browseMode) {
        super(routine._schema, routine._name, "FUNCTION", privileges, "execute");
        this.qualifier = grantee;
        this.objectType = browseMode;
    }
}
