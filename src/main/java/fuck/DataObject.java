package fuck;

/** A database object a table editor keeps a copy of while it is edited (statistics ...). */
public abstract class DataObject {

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getTypeName();

    /** A copy of the object, to edit while the original is kept. */
    public abstract DataObject duplicate();
}
