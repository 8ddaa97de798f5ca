package fuck;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * A tabbed dialog that creates (mode 1), edits (mode 2) or views (mode 3) a database object and
 * builds its script. OK asks the subclass's buildResult: a script closes the dialog (getResult),
 * a message is shown and the dialog stays open on the control to correct.
 */
public abstract class BaseTabDialog extends BaseDialog {
    protected static final String GO = "GO";
    protected static final String CREATE = "CREATE";
    protected static final String ALTER = "ALTER";

    protected final DatabaseDialect _connSettings;
    protected final Connection _conn;
    protected final int mode;
    private ModelSource result;
    private final JTabbedPane tabs = new JTabbedPane();

    protected BaseTabDialog(Frame parent, String title, int width, int height, DatabaseDialect connSettings, Connection conn, int mode,
            boolean modal) {
        super(parent, title, width, height, modal);
        this._connSettings = connSettings;
        this._conn = conn;
        this.mode = mode;
    }

    public abstract ModelSource buildResult();

    public abstract boolean isScriptOnly();

    public abstract boolean isReadOnly();

    public abstract int getTabCount();

    public abstract String getTabTitle(int idx);

    public abstract javax.swing.JPanel getTabPanel(int idx);

    public abstract Icon getTabIcon(int idx);

    public abstract Icon getNewIcon();

    public abstract Icon getEditIcon();

    public abstract String getDialogTitle();

    public abstract String getSpecName();

    /** Lays out the tabs (filled by initPanels) and the OK / Cancel buttons (Close alone when viewing). */
    public void initComponents() {
        Icon icon = mode == 1 ? getNewIcon() : getEditIcon();
        if (icon instanceof ImageIcon) {
            setIconImage(((ImageIcon) icon).getImage());
        }
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabs, BorderLayout.CENTER);
        ButtonBar buttons = mode == 3 || isReadOnly()
                ? new ButtonBar(new EmptyBorder(5, 5, 5, 5), new Object[] {new CancelButtonAction(this, Messages.get("BaseTabDialog.Close", "Close"))})
                : new ButtonBar(new EmptyBorder(5, 5, 5, 5), new Object[] {new OkButtonAction(this, Messages.get("BaseTabDialog.OK", "OK")),
                        new CancelButtonAction(this, Messages.get("BaseTabDialog.Cancel", "Cancel"))});
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    /** Puts the subclass's built tab panels into the tabs; the title names the object filled in by then. */
    protected void initPanels() {
        setTitle(mode == 1 ? getDialogTitle() : getDialogTitle() + " - " + getSpecName());
        tabs.removeAll();
        for (int i = 0; i < getTabCount(); i++) {
            tabs.addTab(getTabTitle(i), getTabIcon(i), getTabPanel(i));
        }
        restoreLayout();
    }

    /** Empties the dialog before it is built again. */
    protected void resetDialog() {
        getContentPane().removeAll();
        result = null;
    }

    protected void initFocusOn(final Component component) {
        onWindowOpened(component::requestFocusInWindow);
    }

    /** The result OK closed the dialog with, null when it was cancelled. */
    public ModelSource getResult() {
        return result;
    }

    @Override
    void onOk() {
        ModelSource built = buildResult();
        if (built.resultType == 1) {
            result = built;
            close();
            return;
        }
        MessageDialogs.showMessageDialog(this, built.message, getDialogTitle(),
                built.resultType == 2 ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
        if (built.focusComponent != null) {
            built.focusComponent.requestFocusInWindow();
        }
    }

    @Override
    void onCancel() {
        close();
    }
}
