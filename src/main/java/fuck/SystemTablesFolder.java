package fuck;

/** The SystemTables folder of a schema. */
public final class SystemTablesFolder extends ObjectFolder {
    public static final String NAME = DatabaseDialect.folderName(ObjectType.SystemTables);

    public SystemTablesFolder() {
        super(ObjectType.SystemTables, null);
    }
}
