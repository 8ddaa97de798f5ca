package fuck;

/**
 * A yes/no property, shown as a check box.
 */
public class BooleanProperty extends ConfigProperty {
    public BooleanProperty(String group, String name, String description, boolean value) {
        super(group, name, description, value);
    }

    public Boolean get() {
        return (Boolean) getValue();
    }

    public void setValue(boolean value) {
        super.setValue(Boolean.valueOf(value));
    }

    @Override
    public Class<?> getType() {
        return Boolean.class;
    }
}
