/*
 * Named action that hands every invocation straight to its owning panel's handleAction method.
 */
package fuck;

final class OwnerAction extends NamedAction {

    final OwnerPanel owner;

    OwnerAction(OwnerPanel owner, String title) {
        super(title);
        this.owner = owner;
    }

    @Override
    public final void action() {
        this.owner.handleAction();
    }
}
