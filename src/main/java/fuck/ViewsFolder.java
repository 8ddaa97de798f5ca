/*
 * A schema's Views folder; the no-argument constructor passes a null schema.
 */
package fuck;

/** The Views folder of a schema. */
public final class ViewsFolder extends ObjectFolder {
    public static final String NAME = DatabaseDialect.folderName(ObjectType.Views);

    public ViewsFolder() {
        super(ObjectType.Views, null);
    }

    public ViewsFolder(String schema) {
        super(ObjectType.Views, schema);
    }
}
