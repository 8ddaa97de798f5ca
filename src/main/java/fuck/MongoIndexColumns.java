/*
 * Gives each column an index loader reads from the MongoDB driver's index listing a constant that
 * points at the shared label in MetadataNames.
 */
package fuck;

/** Column names of the MongoDB driver's INDEXES listing, as the index loaders read them. */
public class MongoIndexColumns {
    public static final String INDEX_NAME = MetadataNames.INDEX_NAME_LABEL_COLUMN;
    /**
     * A MongoDB collection fills the table role here, so the table name points at the
     * collection-name label.
     */
    public static final String TABLE_NAME = MetadataNames.COLLECTION_NAME_LABEL_COLUMN;
    public static final String UNIQUE = MetadataNames.INDEX_UNIQUE_COLUMN;
    public static final String SPARSE = MetadataNames.INDEX_SPARSE_COLUMN;
    public static final String BACKGROUND = MetadataNames.INDEX_BACKGROUND_COLUMN;
    public static final String DROP_DUPS = MetadataNames.INDEX_DROP_DUPS_COLUMN;
    public static final String PARTIAL_FILTER = MetadataNames.INDEX_PARTIAL_FILTER_COLUMN;
    /**
     * The index's key document is read under the index key column.
     */
    public static final String INDEX_DOCUMENT = MetadataNames.INDEX_KEY_COLUMN;
}
