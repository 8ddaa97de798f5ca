package fuck;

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
        this.value = value;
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
