package fuck;

/** A worksheet shown on a dashboard: the worksheet's view, the dashboard it is on. */
public interface PageSheet {
    SheetView getSheetView();

    DashboardView getSheetContext();

    /** Takes the page's worksheet off the dashboard. */
    void removeFrom(DashboardPage page);
}
