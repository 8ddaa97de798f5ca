/*
 * A ConfigProperty holding a Boolean: the setters box the value before storing it, and get casts
 * it back.
 */
package fuck;

/**
 * A yes/no property, shown as a check box.
 */
public class BooleanProperty extends ConfigProperty {
    public BooleanProperty(String group, String name, String description, boolean value) {
        super(group, name, description, value);
    }

    public BooleanProperty(String group, String name, String description) {
        // Without a given value the property starts false.
        this(group, name, description, false);
    }

    public void set(boolean value) {
        setValue(value);
    }

    public Boolean get() {
        return (Boolean) getValue();
    }

    /**
     * This overloads the base setValue rather than overriding it.
     */
    public void setValue(boolean value) {
        super.setValue(Boolean.valueOf(value));
    }

    @Override
    public Class<?> getType() {
        return Boolean.class;
    }
}
