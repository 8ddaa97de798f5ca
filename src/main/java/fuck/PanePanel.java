package fuck;

import java.awt.Component;
import java.awt.LayoutManager;

/** A dashboard column or row: its children are its panes, laid out by its own grid. */
public class PanePanel extends PropertyPanel {
    final DashPanel owner;
    private final LayoutManager paneLayout;

    PanePanel(LayoutManager paneLayout, DashPanel owner) {
        super(paneLayout);
        this.paneLayout = paneLayout;
        this.owner = owner;
        setOpaque(false);
    }

    public final int getPaneCount() {
        return getComponentCount();
    }

    public final Component getPaneAt(int index) {
        return getComponent(index);
    }

    public final int indexOfPane(Component pane) {
        return ComponentUtils.indexOf(this, pane);
    }

    /** Puts the pane at the index; a pane that showed the drop hint drops it and lays its panes out again. */
    public final void insertPane(Component pane, int index) {
        if (getLayout() != paneLayout) {
            removeAll();
            setLayout(paneLayout);
        }
        add(pane, Math.min(index, getComponentCount()));
    }

    public final void removePane(Component pane) {
        remove(pane);
    }
}
