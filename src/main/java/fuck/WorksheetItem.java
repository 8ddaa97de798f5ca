package fuck;

/** A worksheet on a dashboard: its panel shows the sheet's chart under the sheet's key. */
public class WorksheetItem extends DashboardItem implements DashboardPage {
    private final ItemPanel panel;

    public WorksheetItem(Worksheet sheet) {
        this(sheet, new ItemPanel(sheet));
    }

    private WorksheetItem(Worksheet sheet, ItemPanel panel) {
        super(WorksheetEntry.keyFor(sheet), panel, sheet, null, null);
        this.panel = panel;
        panel.setItem(this);
    }

    public final ItemPanel getPanel() {
        return panel;
    }

    public final PageSheet getSheet() {
        return panel;
    }

    public final String getPanelKey() {
        return getKey();
    }

    @Override
    public String getDisplayName() {
        return getWorksheet().getName();
    }

    /** Binds the panel to the sheet's current model again, after the sheet was rebuilt. */
    public final void recreate() {
        panel.recreate();
    }

    public final void refresh() {
        panel.refreshAll();
    }
}
