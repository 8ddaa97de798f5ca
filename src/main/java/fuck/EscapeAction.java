package fuck;

/** Escape in a dialog: its Cancel. */
public class EscapeAction extends NamedAction {
    private final OkHandler owner;

    public EscapeAction(OkHandler owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void action() {
        owner.onCancel();
    }
}
