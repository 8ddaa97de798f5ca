/*
 * Holds one alias row: its own schema and name go to DatabaseObject with the fixed type ALIAS, and
 * the rest stays in public final fields.
 */
package fuck;

/** A DB2 alias of a table, view, sequence or module. */
public class AliasNode extends DatabaseObject {
    public final String baseName;
    public final String baseSchema;
    public final String baseType;
    public final boolean systemObject;

    /**
     * Takes baseName before baseSchema, the reverse of AliasItem's constructor.
     */
    public AliasNode(String database, String schema, String name, String baseName, String baseSchema, String baseType,
            boolean systemObject) {
        super(schema, name, "ALIAS");
        this.database = database;
        this.baseName = baseName;
        this.baseSchema = baseSchema;
        this.baseType = baseType;
        this.systemObject = systemObject;
    }
}
