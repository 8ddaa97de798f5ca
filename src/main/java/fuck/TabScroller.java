package fuck;

import javax.swing.JComponent;
import javax.swing.JViewport;

/** The viewport over a tab pane's strip of tabs. */
public class TabScroller {
    protected JViewport viewport;
    protected JComponent tabPanel;
}
