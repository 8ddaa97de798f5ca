/*
 * Holds one setting's group, name, description and a value that can change, plus an editable flag
 * that starts as true. setValue tells every listener added through addPropertyChangeListener,
 * passing the old and new value under the property name "value".
 */
package fuck;

/**
 * A named, described value shown in a property table, in a group.
 */
public class ConfigProperty {
    private final String group;
    private final String name;
    private final String description;
    private Object value;
    private boolean editable = true;
    private final java.beans.PropertyChangeSupport changes = new java.beans.PropertyChangeSupport(this);

    public ConfigProperty(String group, String name, String description, Object value) {
        this.group = group;
        this.name = name;
        this.description = description;
        this.value = value;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        Object old = this.value;
        this.value = value;
        // PropertyChangeSupport fires nothing when the old and new values are equal and non-null,
        // so setting the same value again reaches no listener.
        changes.firePropertyChange("value", old, value);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Told of each new value. */
    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    public Class<?> getType() {
        return Object.class;
    }
}
