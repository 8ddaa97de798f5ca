package fuck;

/** A function of the schema tree. */
public class FunctionNode extends DatabaseObject {
    public FunctionNode(String schema, String name) {
        super(schema, name, "FUNCTION");
    }
}
