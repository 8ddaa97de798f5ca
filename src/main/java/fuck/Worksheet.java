package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.DeckComponent;
import com.torsalor.bistudio.databindings.BIWorksheetData;
import com.torsalor.bistudio.marks.LegendFrame;
import com.torsalor.bistudio.marks.LegendKind;
import com.torsalor.bistudio.marks.LegendSettings;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ChartSettings;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.DataSourceModel;

import java.awt.BorderLayout;
import java.util.List;

/**
 * A worksheet of a studio window's workbook: the host of its chart (fields, shelves, settings) on
 * the window's current data source, the WorksheetPanel that edits it, and its title. The sheet is
 * its own visualization: its legends are the panel's.
 */
public class Worksheet extends SheetView implements ChartSheet {
    private final ChartHost model;
    private final WorksheetPanel panel;
    private SheetTitle title;

    public Worksheet(Workbook workbook, String name) {
        super(workbook, name, SheetType.Worksheet, new BorderLayout());
        title = SheetTitle.createDefault(this);
        model = new ChartHost(getWindow().getCurrentDataSource().getFieldFactory());
        // The panel reads its sheet from the host while it is built.
        model.setSheet(this);
        panel = new WorksheetPanel(getWindow(), model, null);
        add(panel, BorderLayout.CENTER);
        // A change of the chart is a change of the sheet, for the dashboards that show it.
        model.addPropertyChangeListener(e -> getWindow().handleSheetEvent(new SheetChangeEvent(this, SheetChangeEvent.SHEET_CHANGED, null)));
    }

    public final ChartHost getModel() {
        return model;
    }

    @Override
    public final ChartHost getChartHost() {
        return model;
    }

    /** The fields on the sheet's shelves. */
    @Override
    public final DataSourceModel getFields() {
        return model.getDataSourceModel();
    }

    /** The data source the sheet's fields come from. */
    @Override
    public final DataSourceEvent getDataSource() {
        return model.getDataSource();
    }

    public final ChartSettings getSettings() {
        return model.getSettings();
    }

    public final WorksheetPanel getPanel() {
        return panel;
    }

    /** Whether the worksheet was taken out of its workbook. */
    public final boolean isDeleted() {
        return getWorkbook().findView(getName()) != this;
    }

    /** What the worksheet menus do with a worksheet (duplicate it): its workbook. */
    public final Workbook getActions() {
        return getWorkbook();
    }

    public final WorksheetPanel getWorksheetPanel() {
        return getPanel();
    }

    /** The workbook the sheet belongs to. */
    public final Workbook getOwner() {
        return getWorkbook();
    }

    public final String getSheetName() {
        return getName();
    }

    public final SheetTitle getSheetTitle() {
        return title;
    }

    /** The title text shown, with the sheet's name put in. */
    @Override
    public final String getTitle() {
        return title.getText(this);
    }

    /** Gives the sheet the title and tells the window's sheet listeners. */
    public final void setTitle(SheetTitle title) {
        this.title = title;
        getWindow().handleSheetEvent(new SheetEvent(this, SheetEvent.TITLE_CHANGED));
    }

    /** The chart that draws the sheet, null where the window makes none. */
    public final ChartView getRenderer() {
        return panel.getChartPanel();
    }

    /** The sheet, whose legends and selected state a dashboard reads. */
    public final Worksheet getVisualization() {
        return this;
    }

    /** The legend of the field for the mark type (colour, shape, size), or null. */
    public final DeckComponent findLegend(DataField field, BIItemType type) {
        return panel.getLegendFor(field, type);
    }

    public final List<LegendFrame> getLegends(LegendKind kind) {
        return panel.getLegendsByKind(kind);
    }

    /** The field whose legend of the mark type the legend is. */
    public final DataField getLegendField(LegendSettings legend, BIItemType type) {
        return panel.findFieldForLegend((DeckComponent) legend, type);
    }

    public final ChartView getChartView() {
        return getRenderer();
    }

    @Override
    public final ChartView getChartView(Worksheet sheet) {
        return sheet == this ? getRenderer() : null;
    }

    @Override
    public final void refreshHighlights() {
        if (getRenderer() != null) {
            getRenderer().sendCommand("change-highlight");
        }
        notifyHighlightChanged();
    }

    @Override
    public final void sync() {
        panel.refreshAll();
    }

    /** The sheet's shelves, marks, decks and layout, as a worksheet file holds them. */
    public final BIWorksheetData toWorksheetData() {
        BIWorksheetData data = panel.getMarkStore().fillWorksheetData(new BIWorksheetData(), true);
        panel.writeWorksheetData(data);
        return data;
    }

    /** A new sheet of the workbook (not added to it) with this one's fields, marks and title. */
    @Override
    public final Worksheet copy() {
        Worksheet copy = new Worksheet(getWorkbook(), getWorkbook().nextSheetName());
        copy.getPanel().loadWorksheet(toWorksheetData());
        copy.title = title;
        return copy;
    }

    @Override
    public final SheetView getSelectedSheetCopy() {
        Worksheet copy = copy();
        copy.setSelected(isSelected(), false);
        return copy;
    }

    @Override
    public final boolean isSheetSelected() {
        return isSelected();
    }

    @Override
    public final Worksheet findSheet(String sheetName) {
        return getName().equals(sheetName) ? this : null;
    }

    /** Fields of the data changed: the sheet shows them anew. */
    @Override
    public final void onFieldEvent(FieldEvent e) {
        panel.refreshAll();
    }

    /** A worksheet fits its chart to the view as its settings say, whatever the object. */
    @Override
    public final boolean isFitWidth(String objectKey) {
        return getSettings().isFitWidth();
    }

    @Override
    public final void setFitWidth(String objectKey, boolean fitWidth) {
        getSettings().setFitWidth(fitWidth);
    }

    @Override
    public final boolean isFitHeight(String objectKey) {
        return getSettings().isFitHeight();
    }

    @Override
    public final void setFitHeight(String objectKey, boolean fitHeight) {
        getSettings().setFitHeight(fitHeight);
    }

    /** Another sheet's change leaves a worksheet as it is. */
    @Override
    public final void onChangeEvent(SheetChangeEvent e) {
    }

    /** The title box shows the title anew: its text may name the sheet. */
    @Override
    public final void onTitleChanged(String newTitle) {
        panel.getTitleBox().refresh();
    }
}
