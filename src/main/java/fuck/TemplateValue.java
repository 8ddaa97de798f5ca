package fuck;

/**
 * The value of a script template's property, held with the template rather than in the settings;
 * a read-only one is set by the template, not typed by the user.
 */
public abstract class TemplateValue extends PreferenceBase {
    private String text;
    private boolean editable = true;

    protected TemplateValue(String name, String text) {
        super(name, true);
        this.text = text;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public Object getValue() {
        return getPropertyValue();
    }

    @Override
    public void setValue(Object value) {
        setPropertyValue(value == null ? null : String.valueOf(value));
    }

    @Override
    protected final String getPropertyValue() {
        return text;
    }

    @Override
    protected final void setPropertyValue(String value) {
        text = value;
    }
}
