package fuck;

import java.awt.Dimension;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * A query sheet's desktop; it grows to hold its table frames so that a scroll pane can reach them.
 */
public class SheetDesktopPane extends JDesktopPane implements SheetDesktop {

    @Override
    public void updateLayout() {
        int width = 0;
        int height = 0;
        for (JInternalFrame frame : getAllFrames()) {
            width = Math.max(width, frame.getX() + frame.getWidth());
            height = Math.max(height, frame.getY() + frame.getHeight());
        }
        setPreferredSize(new Dimension(width, height));
        revalidate();
    }
}
