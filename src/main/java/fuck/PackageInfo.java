/*
 * Holds a package's database, schema, name and optional source for the metadata queries, and
 * serves name and schema through NamedInfo.
 */
package fuck;

/** A DB2 package: its schema and name. */
public class PackageInfo implements Cloneable, NamedInfo {
    public static final String TYPE_NAME = "Package";
    public String _schema;
    public String name;
    public String _database;
    public String _name;
    public String source;

    /**
     * This form leaves _database, _name and source null, so getName returns null; the
     * four-argument form copies name into _name.
     */
    public PackageInfo(String schema, String name) {
        this._schema = schema;
        this.name = name;
    }

    public PackageInfo(String database, String schema, String name, String source) {
        this(schema, name);
        this._database = database;
        this._name = name;
        this.source = source;
    }

    public PackageInfo copy() {
        PackageInfo copy = new PackageInfo(_database, _schema, name, source);
        // Restores _name, since the constructor would otherwise set it to name.
        copy._name = _name;
        return copy;
    }

    public String getName() {
        return _name;
    }

    public String getSchemaName() {
        return _schema;
    }
}
