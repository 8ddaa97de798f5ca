package fuck;

/** A synonym (alias) and the object it stands for. */
public class SynonymInfo extends SchemaObject {
    public String targetDatabase;
    public String targetSchema;
    public String targetName;
    public int targetType;
    public String baseObject;

    public SynonymInfo(String database, String schema, String name, String targetDatabase, String targetSchema,
            String targetName, int targetType) {
        super(database, schema, name);
        this.targetDatabase = targetDatabase;
        this.targetSchema = targetSchema;
        this.targetName = targetName;
        this.targetType = targetType;
    }
}
