package fuck;

/** A property whose value is one of a list of texts, picked in a combo box. */
public class ComboProperty extends ConfigProperty {
    private final String[] choices;

    public ComboProperty(String group, String name, String description, String[] choices) {
        super(group, name, description, null);
        this.choices = choices;
    }

    public String[] getChoices() {
        return choices;
    }

    public String get() {
        return (String) getValue();
    }

    public void set(String value) {
        setValue(value);
    }

    /** The value, "" for none. */
    public String getValueString() {
        return get() == null ? "" : get();
    }

    @Override
    public Class<?> getType() {
        return String.class;
    }
}
