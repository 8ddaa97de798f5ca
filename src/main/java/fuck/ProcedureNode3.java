package fuck;

/** Another name of {@link ProcedureNode}. */
public class ProcedureNode3 extends ProcedureNode {
    public ProcedureNode3(String schema, String name) {
        super(schema, name);
    }
}
