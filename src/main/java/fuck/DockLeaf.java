package fuck;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/** The component that shows a dock item inside a dashboard column. */
public class DockLeaf extends JPanel implements ContentComponent, PropertyHolder {
    private final DockItem item;
    private Map<String, String> properties;

    public DockLeaf(DockItem item) {
        super(new BorderLayout());
        this.item = item;
        setBorder(BorderStyles.emptyBorder);
    }

    public final DockItem getItem() {
        return item;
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
