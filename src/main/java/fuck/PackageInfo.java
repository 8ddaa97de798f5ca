package fuck;

/** A DB2 package: its schema and name. */
public class PackageInfo implements Cloneable {
    public static final String TYPE_NAME = "Package";
    public String _schema;
    public String name;

    public PackageInfo(String schema, String name) {
        this._schema = schema;
        this.name = name;
    }

    public PackageInfo copy() {
        return new PackageInfo(_schema, name);
    }
}
