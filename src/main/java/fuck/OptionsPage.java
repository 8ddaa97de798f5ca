/*
 * An Options page whose rows are the property list given at construction, shown in a property grid
 * with descriptions, and whose child pages are returned as its configurables.
 */
package fuck;

import com.intellij.openapi.options.Configurable;

import java.util.List;

import javax.swing.JComponent;

/**
 * An Options page with a fixed list of options and optional child pages.
 */
public final class OptionsPage extends DatabaseOptionsPage implements Configurable.Composite {
    private final Configurable[] children;

    OptionsPage(String id, String displayName, List<OptionProperty> options, Configurable... children) {
        super(id, displayName, 0);
        this.properties.addAll(options);
        this.children = children;
    }

    @Override
    public JComponent createComponent() {
        // Each call makes a fresh model and grid over the same property list, which the
        // constructor filled.
        this.propertyModel = new PropertyPanelModel(this.getProperties());
        this.init();
        PropertyGridPanel panel = new PropertyGridPanel(this.propertyModel);
        panel.setShowDescription(true);
        return panel;
    }

    @Override
    public List<OptionProperty> getProperties() {
        return this.properties;
    }

    @Override
    public Configurable[] getConfigurables() {
        return children;
    }
}
