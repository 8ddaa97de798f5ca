package fuck;

/**
 * Shows the window's last tab and gives it the focus.
 */
final class FocusLastTabTask implements Runnable {
    final WindowFocusLastTabAction action;
    final ActionContext context;

    FocusLastTabTask(WindowFocusLastTabAction action, ActionContext context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public void run() {
        context.getTabManager().focusLastTab();
    }
}
