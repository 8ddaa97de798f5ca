package fuck;

/** A procedure found as a dependency, with its catalog object id. */
public class DependencyProcedureNode extends ProcedureNode {
    public final int objectId;

    public DependencyProcedureNode(String schema, String name, int objectId) {
        super(schema, name);
        this.objectId = objectId;
    }
}
