package fuck;

/** The SystemViews folder of a schema. */
public final class SystemViewsFolder extends ObjectFolder {
    public static final String NAME = DatabaseDialect.folderName(ObjectType.SystemViews);

    public SystemViewsFolder() {
        super(ObjectType.SystemViews, null);
    }
}
