package fuck;

import javax.swing.JToolBar;

/**
 * A toolbar row of a view.
 */
public class ToolbarPanel extends JToolBar {
    public ToolbarPanel() {
        setFloatable(false);
    }
}
