/*
 * Keeps a text property's value through TemplateProperty, reads it back as a string, and tells
 * listeners when the value changes; the listener support is made only when the first listener
 * registers.
 */
package fuck;

/** A text property; one made with a category, name and description holds its text itself (a storage panel's field). */
public class TextProperty extends TemplateProperty {
    private boolean editable = true;
    private java.beans.PropertyChangeSupport changes;

    public TextProperty(TextValue value) {
        super(value);
    }

    /**
     * Wraps a TextValue named after the property with no text yet, then sets category and
     * description on the property.
     */
    public TextProperty(String category, String name, String description) {
        this(new TextValue(name, null));
        setCategory(category);
        setDescription(description);
    }

    public String get() {
        Object value = getValue();
        return value == null ? null : value.toString();
    }

    public void set(String value) {
        setValue(value);
    }

    /** The text, "" for none. */
    public String getValueString() {
        String value = get();
        return value == null ? "" : value;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void setValue(Object value) {
        // The old value is read before the superclass stores the new one, so the "value" event
        // carries both; with no listener registered nothing is fired.
        Object old = getValue();
        super.setValue(value);
        if (changes != null) {
            changes.firePropertyChange("value", old, value);
        }
    }

    /** Told of each new text. */
    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
        if (changes == null) {
            changes = new java.beans.PropertyChangeSupport(this);
        }
        changes.addPropertyChangeListener(listener);
    }
}
