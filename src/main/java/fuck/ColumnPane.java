package fuck;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/** A dashboard column: its items or rows stacked top to bottom. */
public class ColumnPane extends JPanel implements PropertyHolder {
    final DashPanel owner;
    private final int gap;
    private Map<String, String> properties;

    public ColumnPane(int gap, DashPanel owner) {
        super(new GridLayout(0, 1, 0, gap));
        this.gap = gap;
        this.owner = owner;
        setOpaque(false);
    }

    public final int getPaneCount() {
        return getComponentCount();
    }

    public final Component getPaneAt(int index) {
        return getComponent(index);
    }

    /** Puts the pane at the index; a column that showed the drop hint stacks its panes again. */
    public final void insertPane(Component pane, int index) {
        if (!(getLayout() instanceof GridLayout)) {
            setLayout(new GridLayout(0, 1, 0, gap));
        }
        add(pane, index);
    }

    public final void removePane(Component pane) {
        remove(pane);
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
