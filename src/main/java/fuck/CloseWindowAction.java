package fuck;

/** Closes the window as its close button does. */
final class CloseWindowAction extends NamedAction {
    final AppFrame window;

    CloseWindowAction(AppFrame window) {
        super(MenuLabels.CLOSE);
        this.window = window;
    }

    @Override
    public final void action() {
        window.handleClose();
    }
}
