/*
 * A schema's Events object folder; NAME holds the folder label that DatabaseDialect gives the
 * Events type.
 */
package fuck;

/** The Events folder of a schema. */
public final class EventsFolder extends ObjectFolder {
    public static final String NAME = DatabaseDialect.folderName(ObjectType.Events);

    public EventsFolder(String schema) {
        super(ObjectType.Events, schema);
    }

    public EventsFolder(String pathSchema, String schema) {
        super(ObjectType.Events, schema);
    }
}
