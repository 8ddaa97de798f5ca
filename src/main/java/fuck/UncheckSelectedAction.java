/*
 * A named action that only forwards to its ExecutionPanel and keeps no state besides that
 * reference.
 */
package fuck;

/** Unchecks the owner's selected items. */
final class UncheckSelectedAction extends NamedAction {
    final ExecutionPanel owner;

    UncheckSelectedAction(ExecutionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void action() {
        // Passing false asks for the unchecked state.
        owner.execute(false);
    }
}
