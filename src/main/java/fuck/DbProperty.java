package fuck;

import com.jidesoft.validation.ValidationResult;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

/**
 * An option backed by a preference: reset loads the stored value, edits change only the pending
 * value, and apply stores it.
 */
public class DbProperty implements OptionProperty {
    private final PreferenceBase preference;
    private String name;
    private String description;
    private Object value;
    private Object initialValue;
    private PropertyCellEditor editorAndRenderer;
    private boolean openFrameMessage;
    private ValidationResult validationResult;
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public DbProperty(PreferenceBase preference, boolean createEditor) {
        this.preference = preference;
        this.name = preference.getKey();
        reset();
        if (createEditor) initEditorAndRenderer();
    }

    protected void initEditorAndRenderer() {
    }

    protected void setEditorAndRenderer(PropertyCellEditor editorAndRenderer) {
        this.editorAndRenderer = editorAndRenderer;
        editorAndRenderer.reinitialize();
    }

    @Override
    public PropertyCellEditor getEditorAndRenderer() {
        return editorAndRenderer;
    }

    public PreferenceBase getPreference() {
        return preference;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Marks an option that takes effect only in newly opened windows. */
    public void setOpenFrameMessage(boolean openFrameMessage) {
        this.openFrameMessage = openFrameMessage;
    }

    public boolean isOpenFrameMessage() {
        return openFrameMessage;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        Object oldValue = this.value;
        this.value = value;
        changeSupport.firePropertyChange("change", oldValue, value);
    }

    /** Listens to edits of the pending value, reported under the property name "change". */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(propertyName, listener);
    }

    /** The result of the last check of an edited value, or null. */
    public ValidationResult getValidationResult() {
        return validationResult;
    }

    public void setValidationResult(ValidationResult validationResult) {
        this.validationResult = validationResult;
    }

    public Object getInitialValue() {
        return initialValue;
    }

    @Override
    public boolean isModified() {
        return !Objects.equals(String.valueOf(value), String.valueOf(initialValue));
    }

    @Override
    public void apply() {
        preference.setValue(value);
        reset();
    }

    @Override
    public void reset() {
        initialValue = preference.getValue();
        value = initialValue;
        if (editorAndRenderer != null) editorAndRenderer.reinitialize();
    }
}
