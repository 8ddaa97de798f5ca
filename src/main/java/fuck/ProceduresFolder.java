/*
 * Folder node for a schema's procedures; both constructors hand ObjectFolder the Procedures type
 * and the schema argument.
 */
package fuck;

/** The Procedures folder of a schema. */
public final class ProceduresFolder extends ObjectFolder {
    /**
     * Folder name from the dialect for Procedures, fixed at class load.
     */
    public static final String NAME = DatabaseDialect.folderName(ObjectType.Procedures);

    public ProceduresFolder(boolean qualified, String schema, String owner) {
        super(ObjectType.Procedures, schema);
    }

    public ProceduresFolder(boolean qualified, String pathSchema, String owner, String schema) {
        super(ObjectType.Procedures, schema);
    }
}
