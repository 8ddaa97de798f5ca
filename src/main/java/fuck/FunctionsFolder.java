/*
 * Makes a schema's Functions folder, named through the dialect's folder name for
 * ObjectType.Functions; the second constructor passes its last argument, not pathSchema, as the
 * schema.
 */
package fuck;

/** The Functions folder of a schema. */
public final class FunctionsFolder extends ObjectFolder {
    public static final String NAME = DatabaseDialect.folderName(ObjectType.Functions);

    public FunctionsFolder(boolean qualified, String schema, String owner) {
        super(ObjectType.Functions, schema);
    }

    public FunctionsFolder(boolean qualified, String pathSchema, String owner, String schema) {
        super(ObjectType.Functions, schema);
    }
}
