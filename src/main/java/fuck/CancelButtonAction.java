package fuck;

/**
 * The Cancel button of an OkHandler dialog.
 */
final class CancelButtonAction extends NamedAction {
    final OkHandler owner;

    CancelButtonAction(OkHandler owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void action() {
        owner.onCancel();
    }
}
