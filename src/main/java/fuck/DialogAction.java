package fuck;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

/**
 * A command that opens a dialog on the selected object, read into target before it performs.
 */
public abstract class DialogAction extends ScriptAction {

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
