package fuck;

/** A file property. */
public class FileProperty extends TemplateProperty {
    public FileProperty(FileValue value) {
        super(value);
    }
}
