package fuck;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A dialog of the given size over its owner. Its bounds are kept in the settings under its layout
 * key when it closes and restored by restoreLayout.
 */
public class BaseDialog extends OkCancelDialog {

    public BaseDialog(Window owner, String title, int width, int height) {
        this(owner, title, width, height, true);
    }

    public BaseDialog(Window owner, String title, int width, int height, boolean modal) {
        super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(width, height);
    }

    public void setMinimumSize(int width, int height) {
        setMinimumSize(new Dimension(width, height));
    }

    /** The settings key of the dialog's bounds. */
    public String getLayoutKey() {
        return getClass().getSimpleName();
    }

    /** Puts the dialog where it was last closed, else in the middle of its owner. */
    protected void restoreLayout() {
        String[] bounds = UserPrefs.getProperty("dialog.layout." + getLayoutKey(), "").split(",");
        if (bounds.length == 4) {
            try {
                setBounds(Integer.parseInt(bounds[0]), Integer.parseInt(bounds[1]), Integer.parseInt(bounds[2]), Integer.parseInt(bounds[3]));
                return;
            } catch (NumberFormatException e) {
                // not a saved layout: centred below
            }
        }
        setLocationRelativeTo(getOwner());
    }

    /** Runs the handler when the window first opens. */
    protected void onWindowOpened(final Runnable handler) {
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                handler.run();
            }
        });
    }

    /** OK runs okPressed. */
    @Override
    void onOk() {
        okPressed();
    }

    public void okPressed() {
    }

    /** The window the dialog stands over. */
    public Window getWindow() {
        return getOwner();
    }

    /** Keeps the dialog's bounds and closes it. */
    public void close() {
        Rectangle r = getBounds();
        UserPrefs.setProperty("dialog.layout." + getLayoutKey(), r.x + "," + r.y + "," + r.width + "," + r.height);
        dispose();
    }
}
