package fuck;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Base of the program's top-level windows. Each frame has an id that is unique in the program.
 */
public class AppFrame extends JFrame {
    private static int lastId;

    private final String id;

    public AppFrame(String title) {
        super(title);
        synchronized (AppFrame.class) {
            this.id = "frame" + (++lastId);
        }
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public final String getId() {
        return id;
    }

    public final void setMinimumSize(int width, int height) {
        setMinimumSize(new java.awt.Dimension(width, height));
    }

    public final void setIcon(Icon icon) {
        if (icon instanceof ImageIcon) {
            setIconImage(((ImageIcon) icon).getImage());
        }
    }

    /** Shows the window; from then on its opening and closing reach the hooks below. */
    public void open() {
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowOpened(java.awt.event.WindowEvent e) {
                onWindowOpened();
            }

            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                handleClose();
            }

            @Override
            public void windowClosed(java.awt.event.WindowEvent e) {
                onWindowClosed();
            }
        });
        setVisible(true);
    }

    /** Asked to close: true when the window closed. */
    public boolean handleClose() {
        disposeWindow();
        return true;
    }

    public void onWindowOpened() {
    }

    public void onWindowClosed() {
    }

    public void disposeWindow() {
        dispose();
    }
}
