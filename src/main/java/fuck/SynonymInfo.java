/*
 * Describes a synonym and the object it points to twice: as typed target fields, and as Object
 * fields (owner, name, refTable*) that the full constructor fills from the same values for the
 * grid to read.
 */
package fuck;

/** A synonym (alias) and the object it stands for; the grid columns read owner, name and refTable*. */
public class SynonymInfo extends SchemaObjectInfo {
    public String targetDatabase;
    public String targetSchema;
    public String targetName;
    public int targetType;
    public String baseObject;
    public Object createDate;
    public Object name;
    public Object owner;
    public Object refTable;
    public Object refTableDatabase;
    public Object refTableOwner;

    /**
     * Leaves every field null or zero, so the grid columns stay empty unless they are set
     * directly.
     */
    public SynonymInfo() {
    }

    public SynonymInfo(String database, String schema, String name, String targetDatabase, String targetSchema,
            String targetName, int targetType) {
        super(database, schema, name);
        this.targetDatabase = targetDatabase;
        this.targetSchema = targetSchema;
        this.targetName = targetName;
        this.targetType = targetType;
        // The grid copies mirror schema, name and the target values; this constructor leaves
        // baseObject and createDate null.
        this.owner = schema;
        this.name = name;
        this.refTableDatabase = targetDatabase;
        this.refTableOwner = targetSchema;
        this.refTable = targetName;
    }
}
