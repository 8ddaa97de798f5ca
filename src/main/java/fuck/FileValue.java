package fuck;

/** A file name; an open one names a file to read, otherwise one to write. */
public class FileValue extends TemplateValue {
    private final boolean open;

    public FileValue(String name, boolean open) {
        super(name, null);
        this.open = open;
    }
}
