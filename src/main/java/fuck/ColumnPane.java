package fuck;

import java.util.HashMap;
import java.util.Map;

import com.jidesoft.swing.JideSplitPane;

/** A dashboard column: its items or rows stacked top to bottom. */
public class ColumnPane extends JideSplitPane implements PropertyHolder {
    final DashPanel owner;
    private Map<String, String> properties;

    public ColumnPane(int gap, DashPanel owner) {
        super(VERTICAL_SPLIT);
        this.owner = owner;
        setDividerSize(gap);
        setShowGripper(false);
        setOpaque(false);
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
