package fuck;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/** A see-through panel inside another panel. */
final class NestedPanel extends JPanel {
    NestedPanel(Object owner, LayoutManager layout) {
        super(layout);
        setOpaque(false);
    }
}
