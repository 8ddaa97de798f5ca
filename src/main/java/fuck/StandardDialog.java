package fuck;

import java.awt.Window;

/**
 * A modal dialog of a given size that builds its own content (initState, then initComponents);
 * errors are shown in a message box.
 */
public abstract class StandardDialog extends ContentDialog {
    protected StandardDialog(Window owner, String title, int width, int height) {
        super(owner, title, height, width);
    }

    public abstract void initState();

    public abstract void initComponents();

    public void resetControls() {
        initState();
    }

    public void layoutComponents() {
        initComponents();
    }

    public void setError(Exception e) {
        MessageDialogs.showError(this, getTitle(), e);
    }

    /** The errors are shown in boxes the user closes: none stays in the dialog. */
    public void clearError() {
    }

    public HelpTopic getDefaultHelp() {
        return null;
    }
}
