package fuck;

/** A procedure found as a dependency, with its catalog object id. */
public class ProcedureNode2 extends ProcedureNode {
    public final int objectId;

    public ProcedureNode2(String schema, String name, int objectId) {
        super(schema, name);
        this.objectId = objectId;
    }
}
