/*
 * Named action that calls the owning ExecutionPanel's execute with true each time it fires.
 */
package fuck;

final class ExecuteAction extends NamedAction {
    final ExecutionPanel owner;

    ExecuteAction(ExecutionPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void action() {
        this.owner.execute(true);
    }
}
