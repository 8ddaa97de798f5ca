package fuck;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

/**
 * A command that opens a dialog on the selected object, read into target before it performs.
 */
public abstract class DialogAction extends ScriptAction {
    /** The names of a dialog's OK and Cancel buttons. */
    public static final String OK = Messages.get("DialogAction.OK", "OK");
    public static final String CANCEL = Messages.get("DialogAction.Cancel", "Cancel");

    protected DialogAction(String name) {
        super(name);
    }

    @Override
    protected void prepare(ActionContext context, ActionEvent event) {
        target = ContextResolver2.resolve(context, event);
    }

    protected final void showDialog(ActionContext context, JDialog dialog) {
        dialog.pack();
        dialog.setLocationRelativeTo(context);
        dialog.setVisible(true);
    }
}
