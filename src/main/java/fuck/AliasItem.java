package fuck;

/** A DB2 alias in a Dependencies list, with the object it stands for when known. */
public class AliasItem extends DatabaseObject {
    public final String database;
    public final String baseSchema;
    public final String baseName;
    public final String baseType;

    public AliasItem(String database, String schema, String name, String baseSchema, String baseName, String baseType, boolean qualified) {
        super(schema, name, "ALIAS");
        this.database = database;
        this.baseSchema = baseSchema;
        this.baseName = baseName;
        this.baseType = baseType;
    }
}
