package fuck;

import java.awt.Window;

/** Closes the dialog (a BaseDialog keeping its layout), or any other window. */
final class CancelAction extends NamedAction {
    final Window dialog;

    CancelAction(Window dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    CancelAction(Window dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void action() {
        if (dialog instanceof BaseDialog) {
            ((BaseDialog) dialog).close();
        } else {
            dialog.dispose();
        }
    }
}
