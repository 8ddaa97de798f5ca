/*
 * Puts a given PropertyTree inside a scroll pane that fills the panel's center, and hands the same
 * table back to callers.
 */
package fuck;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A property table in a scroll pane.
 */
public class PropertyTablePane extends JPanel {
    private final PropertyTree table;

    public PropertyTablePane(PropertyTree table) {
        super(new BorderLayout());
        this.table = table;
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public PropertyTree getPropertyTable() {
        return table;
    }
}
