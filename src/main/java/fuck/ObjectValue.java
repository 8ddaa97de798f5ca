package fuck;

/** The name of a database object, taken from the selection the template runs on. */
public class ObjectValue extends TemplateValue {
    public ObjectValue(String name) {
        super(name, null);
    }
}
