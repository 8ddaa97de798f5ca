package fuck;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A modal dialog of banner, content and button panel (jide-oss' StandardDialog), with the field
 * label and the OK / Cancel buttons its subclasses build.
 */
public abstract class StandardDialogBase extends StandardDialog {
    protected StandardDialogBase(Dialog owner, String title) {
        super(owner, title, true);
    }

    protected StandardDialogBase(Frame owner, String title) {
        super(owner, title, true);
    }

    /** The label of a field, the given width wide; trailing puts its text next to the field. */
    static JLabel createLabel(String text, JComponent field, int width, boolean trailing) {
        JLabel label = new JLabel(text);
        label.setLabelFor(field);
        label.setPreferredSize(new Dimension(width, label.getPreferredSize().height));
        if (trailing) {
            label.setHorizontalAlignment(SwingConstants.TRAILING);
        }
        return label;
    }

    /** OK (the default button) and Cancel; their commands, OK and CANCEL, go to the listener. */
    final ButtonPanel buildButtonPanel(ActionListener listener) {
        ButtonPanel panel = new ButtonPanel();
        JButton ok = new JButton(DialogAction.OK);
        ok.setActionCommand(OK);
        ok.addActionListener(listener);
        JButton cancel = new JButton(DialogAction.CANCEL);
        cancel.setActionCommand(CANCEL);
        cancel.addActionListener(listener);
        panel.addButton(ok, ButtonPanel.AFFIRMATIVE_BUTTON);
        panel.addButton(cancel, ButtonPanel.CANCEL_BUTTON);
        getRootPane().setDefaultButton(ok);
        return panel;
    }
}
