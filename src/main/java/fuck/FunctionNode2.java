package fuck;

/** Another name of {@link FunctionNode}. */
public class FunctionNode2 extends FunctionNode {
    public FunctionNode2(String schema, String name) {
        super(schema, name);
    }
}
