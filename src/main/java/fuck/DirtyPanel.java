package fuck;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The worksheet's "dirty" card: while the chart waits for an update it shows a snapshot of the
 * card that was showing, with a content panel on top for the state's message.
 */
public class DirtyPanel extends JPanel {
    boolean snapshotTaken;
    BufferedImage snapshot;
    DirtyState state = DirtyState.Dirty;
    boolean stateShown;
    private final JPanel contentPanel = new JPanel(new BorderLayout());

    public DirtyPanel() {
        super(new BorderLayout());
        contentPanel.setOpaque(false);
        add(contentPanel, BorderLayout.CENTER);
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    /** Takes a picture of the component as it is now, to be shown behind the content. */
    void captureSnapshot(JComponent component) {
        int width = Math.max(1, component.getWidth());
        int height = Math.max(1, component.getHeight());
        snapshot = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = snapshot.createGraphics();
        try {
            component.paint(g);
        } finally {
            g.dispose();
        }
        snapshotTaken = true;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (snapshot != null) {
            g.drawImage(snapshot, 0, 0, null);
        }
    }
}
