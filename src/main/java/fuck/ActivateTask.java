/*
 * Runnable that, when run, passes its stored string to the owner's activate method, so activation
 * happens whenever the task is scheduled.
 */
package fuck;

final class ActivateTask implements Runnable {
    final ActionContext owner;
    final String active;

    ActivateTask(ActionContext owner, String str) {
        this.owner = owner;
        this.active = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        owner.activate(this.active);
    }
}
