/*
 * Represents a schema's folder of trigger objects, fixing the object type to Triggers and handing
 * the schema to ObjectFolder.
 */
package fuck;

/** The Triggers folder of a schema. */
public final class TriggersFolder extends ObjectFolder {
    /**
     * Computed once, when the class loads, from the dialect's folder name for the Triggers type.
     */
    public static final String NAME = DatabaseDialect.folderName(ObjectType.Triggers);

    public TriggersFolder(String schema) {
        super(ObjectType.Triggers, schema);
    }

    public TriggersFolder(String pathSchema, String schema) {
        // Builds the same folder as the one-argument constructor, from schema alone.
        super(ObjectType.Triggers, schema);
    }
}
