/*
 * Runs close on the window given to its constructor when the action fires.
 */
package fuck;

final class CloseAction3 extends NamedAction {
    final CloseableWindow owner;

    CloseAction3(CloseableWindow owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void action() {
        this.owner.close();
    }
}
