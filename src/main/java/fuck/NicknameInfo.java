package fuck;

/** A DB2 nickname: a synonym for a remote object. */
public class NicknameInfo extends SynonymInfo {
    public NicknameInfo(String database, String schema, String name, String targetDatabase, String targetSchema,
            String targetName, int targetType) {
        super(database, schema, name, targetDatabase, targetSchema, targetName, targetType);
    }
}
