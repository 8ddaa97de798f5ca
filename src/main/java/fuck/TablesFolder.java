/*
 * The Tables folder node; the no-argument constructor gives it no schema.
 */
package fuck;

/** The Tables folder of a schema. */
public final class TablesFolder extends ObjectFolder {
    public static final String NAME = DatabaseDialect.folderName(ObjectType.Tables);

    public TablesFolder() {
        super(ObjectType.Tables, null);
    }

    public TablesFolder(String schema) {
        super(ObjectType.Tables, schema);
    }
}
