package fuck;

/**
 * Lays a dashboard out for its view: it knows the pane (its model) and the workbook whose
 * worksheets the dashboard shows, and resets the pane's docks to empty columns.
 */
public class LayoutHelper {
    private final DashboardView view;
    private DashboardPane model;
    private Workbook workbook;

    public LayoutHelper(DashboardView view) {
        this.view = view;
    }

    public final DashboardPane getModel() {
        return model;
    }

    final void setModel(DashboardPane model) {
        this.model = model;
    }

    /** The bound workbook, else the view's. */
    public final Workbook getWorkbook() {
        return workbook != null ? workbook : view.getWorkbook();
    }

    /** Shows the workbook's worksheets, dropping the items of sheets it does not hold. */
    public final void bind(Workbook workbook) {
        this.workbook = workbook;
        model.syncItems();
        model.refreshLayout();
    }

    public final void reset() {
        model.getDockManager().resetColumns();
        model.getItemDockManager().resetColumns();
        model.refreshLayout();
    }
}
