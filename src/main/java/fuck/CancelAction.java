package fuck;

import java.awt.Window;

/** A dialog's Cancel button: the dialog's onCancel, or, for a plain window, closing it. */
public class CancelAction extends NamedAction {
    private final Window owner;

    public CancelAction(Window owner) {
        this.owner = owner;
    }

    public CancelAction(Window owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void action() {
        if (owner instanceof OkHandler) {
            ((OkHandler) owner).onCancel();
        } else {
            owner.dispose();
        }
    }
}
