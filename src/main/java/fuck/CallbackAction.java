/*
 * A named action whose action() just calls runCallback on the owner it was constructed with.
 */
package fuck;

final class CallbackAction extends NamedAction {

    final CallbackOwner owner;

    CallbackAction(CallbackOwner parent, String text) {
        super(text);
        this.owner = parent;
    }

    @Override
    public final void action() {
        this.owner.runCallback();
    }
}
