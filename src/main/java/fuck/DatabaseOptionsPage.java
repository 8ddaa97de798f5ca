/*
 * Base for an Options page whose options each load from and store to a preference. init resets
 * every property that getProperties returns. isModified asks each property in turn. apply stores
 * only the changed properties and then saves once through LicenseBase.saveProperties. reset
 * reloads the stored values and tells the grid model to redraw. Subclasses supply getProperties
 * and the component, and propertyModel stays null until a subclass sets it.
 */
package fuck;

import com.intellij.openapi.options.Configurable;

import java.util.ArrayList;
import java.util.List;

/**
 * An Options page that lists preference-backed options in a property grid. Subclasses fill
 * getProperties and build the component.
 */
public abstract class DatabaseOptionsPage implements Configurable {
    /**
     * A list a subclass may fill and hand back from getProperties; the methods here reach the
     * options only through getProperties.
     */
    protected final List<OptionProperty> properties = new ArrayList<OptionProperty>();
    protected PropertyPanelModel propertyModel;
    private final String id;
    private final String displayName;
    private final int weight;

    protected DatabaseOptionsPage(String id, String displayName, int weight) {
        this.id = id;
        this.displayName = displayName;
        this.weight = weight;
    }

    public abstract List<OptionProperty> getProperties();

    public String getId() {
        return id;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    /** Loads the stored values into the page's options. */
    protected void init() {
        // Each property reloads its stored value, so pending edits are dropped.
        for (OptionProperty property : getProperties()) property.reset();
    }

    @Override
    public boolean isModified() {
        for (OptionProperty property : getProperties()) {
            // Stops at the first changed property; a page with no properties reports no change.
            if (property.isModified()) return true;
        }
        return false;
    }

    @Override
    public void apply() {
        for (OptionProperty property : getProperties()) {
            // Unchanged properties are left alone, and the save below runs once after the whole
            // loop rather than once per property.
            if (property.isModified()) property.apply();
        }
        LicenseBase.saveProperties();
    }

    @Override
    public void reset() {
        init();
        // The grid is redrawn only once a subclass has built its model; before that, reset just
        // reloads the values.
        if (propertyModel != null) propertyModel.fireTableDataChanged();
    }
}
