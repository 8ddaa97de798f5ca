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
}
