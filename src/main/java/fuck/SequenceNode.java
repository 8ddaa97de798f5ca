package fuck;

/** A sequence listed in a dependency folder, name first. */
public class SequenceNode extends DatabaseObject {
    public SequenceNode(String name, String schema) {
        super(schema, name, "SEQUENCE");
    }
}
