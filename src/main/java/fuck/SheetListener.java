package fuck;

/** Hands the layout events of the dashboard's manager to the dashboard. */
final class SheetListener implements DashListener {
    final DashPanel owner;

    SheetListener(DashPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void dashChanged(DashEvent event) {
        owner.onEvent(event);
    }
}
