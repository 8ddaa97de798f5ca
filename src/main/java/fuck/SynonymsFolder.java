package fuck;

/** The Synonyms folder of a schema. */
public final class SynonymsFolder extends ObjectFolder {
    public static final String NAME = DatabaseDialect.folderName(ObjectType.Synonyms);

    public SynonymsFolder(String schema, String owner) {
        super(ObjectType.Synonyms, schema);
    }
}
