package fuck;

import java.awt.Component;

import javax.swing.DefaultDesktopManager;
import javax.swing.JInternalFrame;

/**
 * The desktop manager of a query sheet; arrangeFrames lays the table frames out side by side.
 */
public class FrameDesktopManager extends DefaultDesktopManager {
    private static final int GAP = 10;
    private final SheetDesktop desktop;

    public FrameDesktopManager(SheetDesktop desktop) {
        this.desktop = desktop;
    }

    public void arrangeFrames() {
        int x = GAP;
        for (Component c : ((java.awt.Container) desktop).getComponents()) {
            if (c instanceof JInternalFrame) {
                c.setLocation(x, GAP);
                x += c.getWidth() + GAP;
            }
        }
        desktop.updateLayout();
    }
}
