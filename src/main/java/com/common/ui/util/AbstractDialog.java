package com.common.ui.util;

import fuck.BaseDialog;
import fuck.DialogAction;
import fuck.NamedAction;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A dialog of the given size with OK and Cancel buttons in buttonPanel (the subclass places the
 * panel): OK commits through execute and closes, Cancel closes, an Apply button (ApplyAction)
 * runs apply. The title is the one getTitle gives when the dialog is shown; setOptimalSize, asked for
 * in the constructor, sizes it to its content then.
 */
@SuppressWarnings("serial")
public abstract class AbstractDialog extends BaseDialog {
    protected final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
    private final JButton okButton;
    private final JButton cancelButton;
    /** Whether the dialog takes its content's size when it is shown. */
    private boolean optimalSize;

    /** Runs the dialog's apply. */
    protected static class ApplyAction extends NamedAction {
        private final AbstractDialog dialog;

        public ApplyAction(AbstractDialog dialog, String name) {
            super(name);
            this.dialog = dialog;
        }

        @Override
        public void action() {
            dialog.apply();
        }
    }

    protected AbstractDialog(JFrame frame, int width, int height) {
        super(frame, "", width, height);
        okButton = new JButton(new NamedAction(DialogAction.OK) {
            @Override
            public void action() {
                okPressed();
            }
        });
        cancelButton = new JButton(new NamedAction(DialogAction.CANCEL) {
            @Override
            public void action() {
                close();
            }
        });
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        getRootPane().setDefaultButton(okButton);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        setTitle(getTitle());
    }

    /** The subclass asks for it before its content is in: the dialog is sized to the content when shown. */
    @Override
    protected void setOptimalSize() {
        optimalSize = true;
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible && optimalSize) {
            optimalSize = false;
            super.setOptimalSize();
        }
        super.setVisible(visible);
    }

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    /** Commits what the dialog holds and keeps it open. */
    protected void apply() {
        execute();
    }
}
