package fuck;

import java.awt.Window;

/**
 * A modal dialog of the given size that the user may resize; it shows the title getTitle gives.
 */
public class ResizableDialog extends BaseDialog {
    public ResizableDialog(Window owner, String title, int width, int height) {
        super(owner, title, width, height);
        setResizable(true);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            setTitle(getTitle());
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(visible);
    }
}
