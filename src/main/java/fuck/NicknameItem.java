package fuck;

/** A DB2 nickname in a Dependencies list, with its remote object when known. */
public class NicknameItem extends DatabaseObject {
    public final String server;
    public final String remoteSchema;
    public final String remoteName;

    public NicknameItem(String schema, String name, String server, String remoteSchema, String remoteName) {
        super(schema, name, "NICKNAME");
        this.server = server;
        this.remoteSchema = remoteSchema;
        this.remoteName = remoteName;
    }
}
