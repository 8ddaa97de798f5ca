package fuck;

/** A property that takes one of its list value's options. */
public class ListProperty extends TemplateProperty {
    private final boolean editable;

    public ListProperty(ListValue value, ListOption selected, boolean editable) {
        super(value);
        this.editable = editable;
        setValue(selected.getValue());
    }
}
