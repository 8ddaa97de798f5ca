package fuck;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel a frame docks as a tool window, under its key.
 */
public class FramePanel extends JPanel {
    private final String key;

    public FramePanel(String key, LayoutManager layout) {
        super(layout);
        this.key = key;
        setName(key);
    }

    public final String getKey() {
        return key;
    }
}
