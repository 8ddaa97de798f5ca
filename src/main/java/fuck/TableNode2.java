package fuck;

/** A table found as a dependency, with its catalog object id. */
public class TableNode2 extends TableNode {
    public final int objectId;

    public TableNode2(String schema, String name, int objectId) {
        super(schema, name);
        this.objectId = objectId;
    }
}
