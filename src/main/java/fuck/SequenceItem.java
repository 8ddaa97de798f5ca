package fuck;

/** A sequence in a Dependencies list. */
public class SequenceItem extends DatabaseObject {
    public SequenceItem(String schema, String name) {
        super(schema, name, "SEQUENCE");
    }
}
