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

    /** Over the window that holds the owner component. */
    public BaseDialog(java.awt.Component owner, String title, int width, int height) {
        this(owner instanceof Window ? (Window) owner : javax.swing.SwingUtilities.getWindowAncestor(owner), title, width, height, true);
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

    /** OK runs okPressed, which commits. */
    @Override
    void onOk() {
        okPressed();
    }

    public void okPressed() {
        commit();
    }

    /** The window the dialog stands over. */
    public Window getWindow() {
        return getOwner();
    }

    /** A refused input or a failure of execute shows its message and keeps the dialog open. */
    protected void commit() {
        try {
            if (execute()) {
                close();
            }
        } catch (RuntimeException e) {
            MessageDialogs.showError(this, getTitle(), e);
        }
    }

    protected boolean execute() {
        return true;
    }

    /** Puts the content in the middle and a row of the buttons (actions) under it. */
    protected void setContent(java.awt.Component content, int margin, Object[] buttons) {
        getContentPane().setLayout(new java.awt.BorderLayout());
        getContentPane().add(content, java.awt.BorderLayout.CENTER);
        getContentPane().add(new ButtonBar(new javax.swing.border.EmptyBorder(margin, margin, margin, margin), buttons), java.awt.BorderLayout.SOUTH);
    }

    /** Puts the content inside the border (else the margin) and a row of the buttons under it. */
    public void setContent(java.awt.Component content, javax.swing.border.Border border, int margin, Object... buttons) {
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
        panel.setBorder(border != null ? border : new javax.swing.border.EmptyBorder(margin, margin, margin, margin));
        panel.add(content, java.awt.BorderLayout.CENTER);
        panel.add(new ButtonBar(new javax.swing.border.EmptyBorder(margin, 0, 0, 0), buttons), java.awt.BorderLayout.SOUTH);
        getContentPane().add(panel);
    }

    /** An OK and a Cancel button under the content. */
    protected void setContent(java.awt.Component content) {
        setContent(content, 10, new Object[] {new OkAction(this, DialogAction.OK), new CancelAction(this, DialogAction.CANCEL)});
    }

    /** Sizes the dialog to its content, no smaller than it was opened at. */
    protected void setOptimalSize() {
        Dimension size = getSize();
        pack();
        setSize(Math.max(size.width, getWidth()), Math.max(size.height, getHeight()));
    }

    /** Refuses the input: focuses the component and fails with the message. */
    protected void err(String message, java.awt.Component component) {
        component.requestFocusInWindow();
        throw new UserInputException(message);
    }

    /** Keeps the dialog's bounds and closes it. */
    public void close() {
        Rectangle r = getBounds();
        UserPrefs.setProperty("dialog.layout." + getLayoutKey(), r.x + "," + r.y + "," + r.width + "," + r.height);
        dispose();
    }

    /** Shows the dialog; a modal one returns when it closes. */
    public void open() {
        setVisible(true);
    }
}
