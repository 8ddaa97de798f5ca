package fuck;

/** A procedure: a leaf of the schema tree, and a row of the object/permission browser (its Execute privilege). */
public class ProcedureNode extends PrivilegeObject {
    public ProcedureNode(String schema, String name) {
        super(schema, name, "PROCEDURE", null, "execute");
    }

    /** The browser's type node. */
    public ProcedureNode() {
        this(null, "");
    }

    public ProcedureNode(DatabaseDialect dialect, ProcedureInfo routine, ColumnSpec privileges, String grantee, int browseMode) {
        super(routine._schema, routine._name, "PROCEDURE", privileges, "execute");
        this.qualifier = grantee;
        this.objectType = browseMode;
    }
}
