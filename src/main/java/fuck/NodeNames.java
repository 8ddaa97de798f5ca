/*
 * Holds the display text of the schema tree's folders and of the Yes/No cell values. Each text is
 * read once from Messages, when the class initializes, under the key "NodeNames." plus the field's
 * name, with English default text given beside it. Because the fields are static final, their text
 * is fixed once the class loads. Reading Messages again later does not change them.
 */
package fuck;

/** Texts of the schema tree's folders and of the yes/no cells. */
public class NodeNames {
    public static final String ALIASES = Messages.get("NodeNames.ALIASES", "Aliases");
    public static final String BACKUPS = Messages.get("NodeNames.BACKUPS", "Backups");
    /**
     * CANCEL names no folder, yet it is kept with the folder labels.
     */
    public static final String CANCEL = Messages.get("NodeNames.CANCEL", "Cancel");
    public static final String COLUMNS = Messages.get("NodeNames.COLUMNS", "Columns");
    public static final String DATABASE_LINKS = Messages.get("NodeNames.DATABASE_LINKS", "Database Links");
    public static final String DEPENDENCIES = Messages.get("NodeNames.DEPENDENCIES", "Dependencies");
    public static final String DEVICES = Messages.get("NodeNames.DEVICES", "Devices");
    public static final String EVENTS = Messages.get("NodeNames.EVENTS", "Events");
    /**
     * The key follows the field name, but the text shown is only "Security".
     */
    public static final String FOLDER_SECURITY = Messages.get("NodeNames.FOLDER_SECURITY", "Security");
    public static final String FUNCTIONS = Messages.get("NodeNames.FUNCTIONS", "Functions");
    public static final String INDEXES = Messages.get("NodeNames.INDEXES", "Indexes");
    /**
     * NO and YES are the texts shown in yes/no cells.
     */
    public static final String NO = Messages.get("NodeNames.NO", "No");
    public static final String PARTITIONS = Messages.get("NodeNames.PARTITIONS", "Partitions");
    public static final String PROCEDURES = Messages.get("NodeNames.PROCEDURES", "Procedures");
    public static final String SCHEMAS = Messages.get("NodeNames.SCHEMAS", "Schemas");
    public static final String STORAGE = Messages.get("NodeNames.STORAGE", "Storage");
    public static final String SYNONYMS = Messages.get("NodeNames.SYNONYMS", "Synonyms");
    public static final String SYSTEM_TABLES = Messages.get("NodeNames.SYSTEM_TABLES", "System Tables");
    public static final String SYSTEM_VIEWS = Messages.get("NodeNames.SYSTEM_VIEWS", "System Views");
    public static final String TABLES = Messages.get("NodeNames.TABLES", "Tables");
    public static final String TRIGGERS = Messages.get("NodeNames.TRIGGERS", "Triggers");
    public static final String USERS = Messages.get("NodeNames.USERS", "Users");
    public static final String USER_DEFINED_TYPES = Messages.get("NodeNames.USER_DEFINED_TYPES", "User Defined Types");
    public static final String VIEWS = Messages.get("NodeNames.VIEWS", "Views");
    public static final String YES = Messages.get("NodeNames.YES", "Yes");
}
