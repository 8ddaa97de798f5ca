package fuck;

import javax.swing.JTabbedPane;

/** A panel of tabs that acts when its third or fourth tab is selected. */
public abstract class TabbedPanel {
    protected JTabbedPane tabbedPane;

    public abstract void onThirdTabSelected();

    public abstract void onFourthTabSelected();
}
