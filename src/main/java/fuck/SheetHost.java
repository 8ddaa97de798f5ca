package fuck;

/** A dashboard surface: its layout manager and the panel that lays the sheets out. */
public interface SheetHost {
    DashViewManager getEventBus();

    DashPanel getDashPanel();
}
