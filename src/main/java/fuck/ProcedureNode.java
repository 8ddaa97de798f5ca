package fuck;

/** A procedure of the schema tree. */
public class ProcedureNode extends DatabaseObject {
    public ProcedureNode(String schema, String name) {
        super(schema, name, "PROCEDURE");
    }
}
