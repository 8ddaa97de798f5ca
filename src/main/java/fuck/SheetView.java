package fuck;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.databindings.BISheetData;
import com.torsalor.bistudio.model.Selection;

import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

/**
 * A sheet of a studio window's workbook, worksheet or dashboard: its name (the component's name),
 * its type, whether it is the selected sheet, and the highlight the workbook's worksheets share.
 * A sheet hears the window's sheet events from its making on.
 */
public abstract class SheetView extends JPanel implements EditorView, SheetEventListener, DashboardHost {
    private final Workbook workbook;
    private final SheetType sheetType;
    private final DashboardActions filter = new DashboardActions();
    private boolean selected;

    protected SheetView(Workbook workbook, String name, SheetType sheetType, LayoutManager layout) {
        super(layout);
        this.workbook = workbook;
        this.sheetType = sheetType;
        setName(name);
        workbook.getWindow().addSheetListener(this);
    }

    public final Workbook getWorkbook() {
        return workbook;
    }

    /** The workbook's package information: the workbook itself. */
    public final Workbook getPackageInfo() {
        return workbook;
    }

    @Override
    public final StudioWindow getWindow() {
        return workbook.getWindow();
    }

    @Override
    public final boolean isDashboardView() {
        return sheetType == SheetType.Dashboard;
    }

    public final boolean isWorksheet() {
        return this instanceof Worksheet;
    }

    /** The title shown for the sheet: its name unless the sheet has a title of its own. */
    public String getTitle() {
        return getName();
    }

    /** The filter actions of the sheet. */
    public final DashboardActions getFilter() {
        return filter;
    }

    public final boolean isSelected() {
        return selected;
    }

    /** Marks the sheet selected or not; notify tells the window's sheet listeners it now is. */
    public final void setSelected(boolean selected, boolean notify) {
        this.selected = selected;
        if (selected && notify) {
            getWindow().handleSheetEvent(new SheetEvent(this, SheetEvent.SELECTED));
        }
    }

    /** The sheet is the selected one when it bears the name. */
    @Override
    public void onSelectionChanged(String sheetName) {
        selected = getName().equals(sheetName);
    }

    /** The sheet changed: so did its workbook. */
    public final void markUpdated() {
        workbook.markModified();
    }

    public final BISheetData toSheetData() {
        BISheetData data = new BISheetData();
        writeTo(data);
        return data;
    }

    /** Writes the sheet's part of the saved sheet data; only a dashboard has one. */
    public void writeTo(BISheetData data) {
    }

    /** The chart that shows the worksheet on this dashboard, null where it shows none. */
    public ChartView getChartView(Worksheet sheet) {
        ItemPanel panel = ((DashboardView) this).getModel().findSheetView(sheet);
        return panel == null ? null : panel.getChartView();
    }

    //------------------------------------------------------------------------/
    // Highlight: the marks or legend values selected on a worksheet are highlighted on every
    // worksheet of the same data source.
    //------------------------------------------------------------------------/
    /** The worksheet with a selection, null when none has one. */
    @Override
    public final Worksheet getHighlightSourceSheet() {
        for (Worksheet sheet : workbook.getWorksheets()) {
            if (!sheet.getSettings().getSelection().getItems().isEmpty()) {
                return sheet;
            }
        }
        return null;
    }

    public final boolean isHighlighting() {
        return getHighlightSourceSheet() != null;
    }

    /** The highlighted selection, alone in the list; empty when nothing is highlighted. */
    @Override
    public final List<Selection> getSelections() {
        Worksheet source = getHighlightSourceSheet();
        return source == null ? Collections.<Selection>emptyList() : Collections.singletonList(source.getSettings().getSelection());
    }

    /** Whether the sheet shows the highlight: there is one, on the sheet's data source. */
    public boolean isSelectedColor(Worksheet sheet) {
        Worksheet source = getHighlightSourceSheet();
        return source != null && sheet != null && sheet.getModel().getFieldFactory() == source.getModel().getFieldFactory();
    }

    public boolean isSelectedShape(String sheetName) {
        return isSelectedColor(findSheet(sheetName));
    }

    /** Tells the sheet's "highlight" property listeners that the highlight changed. */
    public final void notifyHighlightChanged() {
        firePropertyChange("highlight", false, true);
    }

    /**
     * Takes the highlight back: the worksheets' selection is emptied and the charts drawn again (a
     * dashboard clears its items instead).
     */
    public void clearModel() {
        for (Selection next : getSelections()) {
            next.reset();
        }
        notifyHighlightChanged();
        refreshHighlights();
    }

    /** Deselects a dashboard's items, or empties a worksheet's marks selection and redraws the highlight. */
    public final void clearSelection() {
        if (this instanceof DashboardView) {
            ((DashboardView) this).getModel().selectItems(null, null);
        } else if (this instanceof Worksheet) {
            ((Worksheet) this).getSettings().getSelection().reset();
            notifyHighlightChanged();
            refreshHighlights();
        }
    }

    /** Draws the highlight again on the sheet's charts. */
    public abstract void refreshHighlights();

    //------------------------------------------------------------------------/
    // What each kind of sheet does its own way
    //------------------------------------------------------------------------/
    /** Brings the sheet's view in line with its model. */
    public abstract void sync();

    public abstract SheetView copy();

    /** A copy of the sheet, or of its selected worksheet, keeping its selected state. */
    public abstract SheetView getSelectedSheetCopy();

    public abstract boolean isSheetSelected();

    /** The worksheet of that name this sheet shows, or null. */
    public abstract Worksheet findSheet(String sheetName);

    public abstract void onFieldEvent(FieldEvent e);

    public abstract boolean isFitWidth(String objectKey);

    public abstract void setFitWidth(String objectKey, boolean fitWidth);

    public abstract boolean isFitHeight(String objectKey);

    public abstract void setFitHeight(String objectKey, boolean fitHeight);

    /** The sheet is closed: it hears no more sheet events. */
    public void onClose() {
        getWindow().removeSheetListener(this);
    }

    /** Only a dashboard shows items of several data sources; other sheets keep their one. */
    public void addDataSource(DataSource dataSource) {
    }

    public boolean usesDataSource(DataSource dataSource) {
        return false;
    }

    /** Only a dashboard reacts to a click on its own area (it clears the highlight). */
    public void onMouseEvent(MouseEvent e) {
    }

    /** Only a dashboard has dock items to activate. */
    public void activateDockItem(DockItem item) {
    }
}
