package fuck;

/** A database object property; its value comes from the context the template runs in. */
public class ObjectProperty extends TemplateProperty {
    private final ActionContext context;

    public ObjectProperty(ObjectValue value, ActionContext context) {
        super(value);
        this.context = context;
    }
}
