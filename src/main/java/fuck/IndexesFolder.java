/*
 * A folder fixed to the Indexes object type; the no-argument form passes a null schema.
 */
package fuck;

/** The Indexes folder of a schema. */
public final class IndexesFolder extends ObjectFolder {
    public static final String NAME = DatabaseDialect.folderName(ObjectType.Indexes);

    public IndexesFolder() {
        super(ObjectType.Indexes, null);
    }

    public IndexesFolder(String schema) {
        super(ObjectType.Indexes, schema);
    }
}
