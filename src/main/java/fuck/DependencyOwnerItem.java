package fuck;

/** The object whose Dependencies list it is, shown in the list. objectType uses the DependencyFinder codes. */
public class DependencyOwnerItem extends DatabaseObject {
    public final int objectType;
    public final String specificName;

    public DependencyOwnerItem(String schema, String name, int objectType, String specificName) {
        super(schema, name);
        this.objectType = objectType;
        this.specificName = specificName;
    }
}
