/*
 * Holds the titles of the Hive storage property groups a table editor shows, each looked up
 * through Messages once, when the class is first loaded.
 */
package fuck;

/** The groups of a table editor's storage properties. */
public final class Categories {
    public static final String hiveStorage = Messages.get("Categories.hiveStorage", "Storage");
    public static final String hiveClustering = Messages.get("Categories.hiveClustering", "Clustering");
    public static final String hiveRowFormat = Messages.get("Categories.hiveRowFormat", "Row Format");
    public static final String hiveSerde = Messages.get("Categories.hiveSerde", "SerDe");
    public static final String hiveFileFormat = Messages.get("Categories.hiveFileFormat", "File Format");
    public static final String hiveStorageHandler = Messages.get("Categories.hiveStorageHandler", "Storage Handler");

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private Categories() {
    }
}
