package fuck;

import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/** A panel of the dashboard that carries string properties, such as its layout markers. */
public class PropertyPanel extends JPanel implements PropertyHolder {
    private Map<String, String> properties;

    public PropertyPanel(LayoutManager layout) {
        super(layout);
    }

    @Override
    public final Map<String, String> getProperties() {
        if (properties == null) {
            properties = new HashMap<String, String>();
        }
        return properties;
    }

    @Override
    public final void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
