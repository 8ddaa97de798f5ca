package fuck;

/** A view in a Dependencies list. */
public class ViewItem extends DatabaseObject {
    public ViewItem(String schema, String name, boolean qualified) {
        super(schema, name, "VIEW");
    }
}
