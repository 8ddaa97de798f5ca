package com.torsalor.bistudio.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;
import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.databindings.BIModelFieldData;
import com.torsalor.bistudio.databindings.BIRunningSummaryData;
import com.torsalor.bistudio.filter.FilterFactory;
import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.tableCalc.CalcFieldUtils;
import com.torsalor.library.desktop.utils.DateGrouping;
import fuck.CalculatedTableModel;
import fuck.CellSpan;
import fuck.PivotField;
import fuck.DataSourceEvent;
import fuck.DefaultPivotValues;
import fuck.PivotData;
import fuck.Worksheet;

/**
 * What hosts a chart: the worksheet, with the field model of its data source, its shelves,
 * settings and the pivot of its data.
 */
public class ChartHost {
    /** The text shown for a null value. */
    public static final String NULL_STRING = "Null";

    /** Status of a field whose filter names a factory that is not known. */
    public static final String ERROR_UNKNOWN_FILTER = "Unknown filter";

    /** Status of a level-of-detail field whose aggregation doesn't suit the field it refers to. */
    public static final String AGGREGATION_WARNING = "The aggregation does not suit the field it refers to";

    /** The path of the fields the mark model makes to hold a role no field fills. */
    public static final String PLACEHOLDER_PATH = "[:placeholder]";

    /** The property listeners hear when the chart is asked to refresh. */
    public static final String REFRESH_EVENT = "refresh";

    /** refreshFields mode: both the fields' pivot cells and the chart are worked out again. */
    public static final int UPDATE_ALL = 3;

    /** The name of the field whose values are the measures on the shelves. */
    public static final String MEASURE_NAMES = "Measure Names";

    /** The aggregation code of a sum (see FieldUtils.toAggregationCode). */
    private static final int AGGREGATION_SUM = 11;

    /** The host's property change listeners (HostChanges.of), freed with the host. */
    final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private final FieldFactory fieldModel;
    private final ShelfStore shelves = new ShelfStore(this);
    /** The shelves, under the name the field refresher reads them by. */
    public final ShelfStore dataSource = shelves;
    private final FieldSelection fieldSelection = new FieldSelection();
    private final ChartSettings settings = new ChartSettings(this);
    private PivotData pivotData;
    private int updates;
    private int locks;
    private boolean loading;
    private boolean autoUpdate = true;
    private boolean columnTotalsShown;
    private boolean rowTotalsShown;
    private boolean layoutDirty;
    private final List<DataField> hiddenFields = new ArrayList<>();
    private final Map<DataField, PivotField> cells = new HashMap<>();
    private ChartFieldModel markModel;
    private Worksheet sheet;
    private DataField measureNamesField;
    private DataField emptyField;
    private com.torsalor.bistudio.marks.MarkStore markStore;

    protected ChartHost() {
        this(null);
    }

    /** A host for a new worksheet on the data source whose fields fieldModel makes. */
    public ChartHost(FieldFactory fieldModel) {
        this.fieldModel = fieldModel;
    }

    /** Parameters stand among the fields but hold no column of the data. */
    public static boolean isSpecialField(DataField field) {
        return FieldUtils.isSpecialField(field);
    }

    public PivotData getPivotData() {
        return pivotData;
    }

    public ChartSettings getSettings() {
        return settings;
    }

    public ChartSettings getChartSettings() {
        return getSettings();
    }

    /** The rows and columns of the data source the chart shows. */
    public ModelBase getModel() {
        return getFieldFactory().getModel();
    }

    public TableModel getTableModel() {
        return getModel();
    }

    /** The data source's rows that the worksheet's filters keep: what its chart and grid show. */
    public TableModel getFilteredModel() {
        return com.torsalor.bistudio.filter.FilterBuilder.filterRows(getTableModel(), shelves.getFilterItems());
    }

    /** The data source's rows with its calculated columns, where it has them. */
    public CalculatedTableModel getCalculatedModel() {
        ModelBase model = getModel();
        return model instanceof CalculatedTableModel ? (CalculatedTableModel) model : null;
    }

    public FieldFactory getFieldFactory() {
        return fieldModel;
    }

    /** The field model of the chart: it makes the fields of saved references and holds their marks. */
    public ChartHost getFieldModel() {
        return this;
    }

    /** The field a saved reference names, made by the data source's field factory. */
    public DataField createField(BIModelFieldData data) {
        return getFieldFactory().createField(data);
    }

    /** The marks attached to the fields on Rows, field by field. */
    public List<FieldMark> getRowMarks() {
        return getMarks(shelves.getRowItems());
    }

    public List<FieldMark> getColumnMarks() {
        return getMarks(shelves.getColumnItems());
    }

    private List<FieldMark> getMarks(List<DataField> fields) {
        List<FieldMark> marks = new ArrayList<>();
        for (DataField field : fields) {
            marks.addAll(getMarkModel().getRowsAfter(field));
        }
        return marks;
    }

    /** Every field of the data source. */
    public List<DataField> getAllFields() {
        return getFieldFactory().getFields();
    }

    /** The fields on the rows, columns and filters shelves. */
    public ShelfStore getShelfModel() {
        return shelves;
    }

    public DataSourceModel getDataSourceModel() {
        return getShelfModel();
    }

    public StudioWindow getWindow() {
        return getFieldFactory().getWindow();
    }

    /** The data source whose fields the host's field factory makes; one made on its own gets one. */
    public DataSourceEvent getDataSource() {
        DataSourceEvent source = getFieldFactory().getDataSource();
        return source != null ? source : DataSourceEvent.of(getFieldFactory());
    }

    public FilterFactory getFilterFactory() {
        return new FilterFactory(this);
    }

    /** What builds the clauses of the worksheet's filters. */
    public FilterFactory getFilterClauses() {
        return getFilterFactory();
    }

    public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
        HostChanges.of(this).addPropertyChangeListener(name, listener);
    }

    public void removePropertyChangeListener(String name, PropertyChangeListener listener) {
        HostChanges.of(this).removePropertyChangeListener(name, listener);
    }

    /** Tells the listeners of the property that it changed. */
    public void firePropertyChange(String name) {
        HostChanges.of(this).firePropertyChange(name, null, this);
    }

    public void fireEvent(String name) {
        firePropertyChange(name);
    }

    public void fireChange(String name) {
        firePropertyChange(name);
    }

    public void fireModelChange(String name, Object oldValue, Object newValue) {
        HostChanges.of(this).firePropertyChange(name, oldValue, newValue);
    }

    /** The marks' property of the type changed to value; its listeners are told. */
    public void fireChange(ChangeType type, Object value) {
        fireModelChange(type.name(), null, value);
    }

    public void notifyChange(ChangeType type, Object value) {
        fireChange(type, value);
    }

    /** The chart has changes to save; its "modified" listeners are told. */
    public void markModified() {
        firePropertyChange("modified");
    }

    /** Whether the chart's data is being worked out; these hosts work it out at once. */
    public boolean isCalculating() {
        return false;
    }

    /** Changes between beginUpdate and endUpdate make one update. */
    public void beginUpdate() {
        updates++;
    }

    public void endUpdate() {
        updates--;
    }

    public boolean isUpdating() {
        return updates > 0;
    }

    /** While locked, changes to the marks don't refresh the layout. */
    public void lockUpdates() {
        locks++;
    }

    public void unlockUpdates() {
        locks--;
    }

    public boolean isSuspended() {
        return locks > 0;
    }

    /** Whether a saved worksheet is being read into the host. */
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    /** Whether the host takes changes: no worksheet is being read in and no update is open. */
    public boolean isReady() {
        return !loading && !isUpdating();
    }

    /** A change that is not saved marks the chart modified. */
    public void setModelFlag(boolean saved) {
        if (!saved) {
            markModified();
        }
    }

    /** Shows or hides the column grand totals; with update the listeners are told. */
    public void setColumnTotalsShown(boolean shown, boolean update) {
        columnTotalsShown = shown;
        if (update) {
            firePropertyChange("columnTotals");
        }
    }

    public boolean isColumnTotalsShown() {
        return columnTotalsShown;
    }

    public boolean isRowTotalsShown() {
        return rowTotalsShown;
    }

    public void setRowTotalsShown(boolean shown, boolean update) {
        rowTotalsShown = shown;
        if (update) {
            firePropertyChange("rowTotals");
        }
    }

    /** The layout needs working out again; refreshLayout does it. */
    public void setLayoutDirty(boolean dirty) {
        layoutDirty = dirty;
    }

    public void refreshLayout() {
        layoutDirty = false;
        firePropertyChange("layout");
    }

    public void refreshData() {
        firePropertyChange("data");
    }

    /** Whether the chart holds pivoted data to show. */
    public boolean hasData() {
        return pivotData != null;
    }

    /** A field's value or date grouping changed: the chart has changes to save. */
    public void fieldChanged(DataField field) {
        markModified();
    }

    /** A field hidden from the chart's marks but still part of its data. */
    public void addHiddenField(DataField field) {
        if (!hiddenFields.contains(field)) {
            hiddenFields.add(field);
        }
    }

    public void removeHiddenField(DataField field) {
        hiddenFields.remove(field);
    }

    public void refreshHiddenFields() {
        firePropertyChange("hiddenFields");
    }

    /** The shelf that holds the field: rows, columns or filters; null when none does. */
    public BIItemType getItemType(DataField field) {
        if (shelves.getRowItems().contains(field)) {
            return BIItemType.Row;
        }
        if (shelves.getColumnItems().contains(field)) {
            return BIItemType.Column;
        }
        return shelves.containsFilter(field) ? BIItemType.Filter : null;
    }

    /** The field's values in the data source's rows, each once when distinct is set; the measures for the measure names. */
    public Object[] getValues(DataField field, boolean distinct) {
        if (field.isSameAs(getMeasureNamesField())) {
            return shelves.getMeasureFields().toArray();
        }
        TableModel model = getTableModel();
        Collection<Object> values = distinct ? new LinkedHashSet<>() : new ArrayList<>();
        for (int row = 0; row < model.getRowCount(); row++) {
            values.add(model.getValueAt(row, field.getColumnIndex()));
        }
        return values.toArray();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        HostChanges.of(this).addPropertyChangeListener(listener);
    }

    public void firePropertyChange(String name, Object oldValue, Object newValue) {
        fireModelChange(name, oldValue, newValue);
    }

    /** The marks of the chart: its colour, shape, size and other mark fields. */
    public ChartFieldModel getMarkModel() {
        if (markModel == null) {
            markModel = new ChartFieldModel();
            markModel.attach(this);
        }
        return markModel;
    }

    /** The colour and size themes of the measures, as the mark model keeps them. */
    public HostThemes getThemeManager() {
        return new HostThemes(getMarkModel());
    }

    /** The worksheet the host is the model of; set by the worksheet. */
    public Worksheet getSheet() {
        return sheet;
    }

    public void setSheet(Worksheet sheet) {
        this.sheet = sheet;
    }

    /** The view that shows the chart: its worksheet. */
    public Worksheet getView() {
        return getSheet();
    }

    /** The document the chart is part of: the studio window, with its workbook. */
    public StudioWindow getDocument() {
        return getWindow();
    }

    public ChartSettings getStyle() {
        return getSettings();
    }

    public ChartSettings getDataModel() {
        return getSettings();
    }

    /** What saved field references are read back through: the data source's field factory. */
    public FieldFactory getFieldResolver() {
        return getFieldFactory();
    }

    /** What makes the combined fields a dashboard action filters by. */
    public FieldFactory getItemFactory() {
        return getFieldFactory();
    }

    /** What swaps one field for another wherever the shelves hold it. */
    public ShelfStore getFieldReplacer() {
        return getShelfModel();
    }

    /** The filters of the worksheet, found by the field they filter. */
    public ShelfStore getIndexFilters() {
        return getShelfModel();
    }

    /** The model calculated fields are worked out over: the data source's rows. */
    public TableModel getCalcContext() {
        return getTableModel();
    }

    /** The model table calculations are made on: this host. */
    public ChartHost getTableCalcModel() {
        return this;
    }

    /** The field whose values name the measures; it tells them apart by colour or shape. */
    public DataField getMeasureNamesField() {
        if (measureNamesField == null) {
            measureNamesField = new DataField(MEASURE_NAMES, getFieldFactory());
            measureNamesField.setName(MEASURE_NAMES);
            measureNamesField.setValueClass(String.class);
        }
        return measureNamesField;
    }

    /** Several measures stand on the shelves, so their names tell the series apart. */
    public boolean usesMeasureNames() {
        return shelves.getMeasureCount() > 1;
    }

    /** The marks without a field of their own are kept under the measure names. */
    public DataField getDefaultField() {
        return getMeasureNamesField();
    }

    public Object getDefaultKey() {
        return getMeasureNamesField();
    }

    public Object getCurrentKey() {
        return getMeasureNamesField();
    }

    public Object getSnapshotKey() {
        return getMeasureNamesField();
    }

    /** The field standing for a role no field fills. */
    public DataField getEmptyField() {
        if (emptyField == null) {
            emptyField = new DerivedField(PLACEHOLDER_PATH, getModel(), null, null);
        }
        return emptyField;
    }

    public boolean isEmptyField(DataField field) {
        return field == null || PLACEHOLDER_PATH.equals(field.getName());
    }

    /** The pivot cell of a field on the shelves or hidden in the marks; null for any other. */
    public PivotField getCellSpan(DataField field) {
        return getItemType(field) == null && !hiddenFields.contains(field) ? null : getSortSpec(field);
    }

    /**
     * The pivot cell of the field, made on first use: how it is summarized, sorted and shown; with
     * no field, a cell of the default order.
     */
    public PivotField getSortSpec(DataField field) {
        PivotField cell = field == null ? new PivotField(null, -1, PivotField.SUMMARY_SUM) : cells.get(field);
        if (cell == null) {
            cell = new PivotField(field.getName(), field.getColumnIndex(), summaryOf(field));
            field.initCell(this, cell);
            cells.put(field, cell);
        }
        return cell;
    }

    /** The pivot summary of the field's aggregation; a sum for one the pivot has none of. */
    private static int summaryOf(DataField field) {
        Integer summary = FieldUtils.toAggregationCode(field.getAggregation());
        return summary == null ? PivotField.SUMMARY_SUM : summary;
    }

    /** The field's pivot cell, if it has one, takes the field's aggregation and settings again. */
    private void refreshCell(DataField field) {
        PivotField cell = cells.get(field);
        if (cell != null) {
            cell.setSummaryType(summaryOf(field));
            field.applyTo(this, cell);
        }
    }

    /** The cell that renders the field's values. */
    public PivotField getRenderer(DataField field) {
        return getCellSpan(field);
    }

    public CellSpan getCell(DataField field) {
        return getCellSpan(field);
    }

    /** The sorts made by hand in the grid: the pivot cells of the shelf fields with a custom order. */
    public List<PivotField> getPendingSorts() {
        List<PivotField> sorts = new ArrayList<>();
        for (DataField field : shelves.getAllItems()) {
            PivotField cell = cells.get(field);
            if (cell != null && cell.hasCustomOrder()) {
                sorts.add(cell);
            }
        }
        return sorts;
    }

    /** Whether the rows show the empty combinations of their values: a row field completes its domain. */
    public boolean showsRowBlanks() {
        return anyDomainCompleted(shelves.getRowItems());
    }

    public boolean showsColumnBlanks() {
        return anyDomainCompleted(shelves.getColumnItems());
    }

    /** Whether a field of the list shows its empty rows or columns. */
    public static boolean anyDomainCompleted(List<DataField> fields) {
        for (DataField field : fields) {
            if (field.isDomainCompleted()) {
                return true;
            }
        }
        return false;
    }

    /** Charts lay their marks out by the measures; a table lays out rows of values. */
    public boolean isMarksLayout() {
        return settings.hasMarks();
    }

    /** A mark field that needs a hidden column of the table: a dimension on neither Columns nor Rows. */
    public boolean requiresFix(DataField field) {
        return field.isDimension() && shelves.isHiddenInTable(field);
    }

    /** Whether the field is aggregated by a rule of its own. */
    public boolean hasAggregationRule(DataField field) {
        return field.getAggregation() != 0;
    }

    /** The aggregation a continuous field gets by default: the sum. */
    public int getDefaultAggregation(DataField field) {
        return AGGREGATION_SUM;
    }

    /** A field that becomes a date is grouped by year. */
    public void applyDefaultDateGrouping(DataField field) {
        field.setDateGrouping(DateGrouping.Year);
        fieldChanged(field);
    }

    /** A loaded dimension of a date type without a grouping takes the default one. */
    public void applyDataType(DataField field, DataType type) {
        if (field.isDate() && field.getDateGrouping() == null) {
            applyDefaultDateGrouping(field);
        }
    }

    /** The data source's field of the same name, when it is a date; null otherwise. */
    public DataField findDateField(DataField field) {
        DataField source = FieldUtils.findField(field.getName(), getAllFields());
        return source != null && source.isDate() ? source : null;
    }

    /** A saved running summary makes a calculated field a table calculation again. */
    public void applyRunningSummary(BIRunningSummaryData data, DataField field) {
        if (field instanceof CalculatedField) {
            CalcFieldUtils.applyRunningSummary(this, data, (CalculatedField) field);
        }
    }

    /** The split field's values are cut anew: its pivot cell is refreshed and the chart worked out. */
    public void updateSplitField(DataField field) {
        refreshCell(field);
        fieldChanged(field);
        applyChanges(false);
    }

    /** The fields changed: their pivot cells are refreshed and, with UPDATE_ALL, the chart worked out. */
    public void refreshFields(List<DataField> fields, int mode) {
        for (DataField field : fields) {
            refreshCell(field);
        }
        if (mode == UPDATE_ALL) {
            applyChanges(false);
        }
    }

    public void notifyFieldAdded(DataField field) {
        fireModelChange("field-added", null, field);
    }

    public void refreshRole(FieldRole role) {
        fireModelChange("role", null, role);
    }

    public void requestRefresh(String event) {
        firePropertyChange(event);
    }

    /** Takes the fields off the shelves and drops the hidden fields and the cells: the chart is empty. */
    public void clearState() {
        shelves.removeColumns(shelves.getColumnItems());
        shelves.removeRows(shelves.getRowItems());
        shelves.removeFilters(shelves.getFilterItems());
        hiddenFields.clear();
        cells.clear();
        pivotData = null;
        firePropertyChange("state");
    }

    /** The pivot of the data is worked out again from the shelves, and the listeners told. */
    public void reapply() {
        pivotData = getModel() == null ? null : buildPivot(shelves.getRowItems(), shelves.getColumnItems());
        getMarkModel().commitMarks();
        if (sheet != null) {
            getDataSource().getFieldRegistry().useFields(shelves.getAllItems(), sheet.getSheetName());
        }
        layoutDirty = false;
        refreshData();
    }

    private PivotData buildPivot(List<DataField> rows, List<DataField> columns) {
        List<PivotField> data = new ArrayList<>();
        for (DataField field : shelves.getMeasureFields()) {
            data.add(getSortSpec(field));
        }
        return new PivotData(getFilteredModel(), columnIndices(rows), columnIndices(columns), data.toArray(new PivotField[0]));
    }

    private static int[] columnIndices(List<DataField> fields) {
        List<Integer> indices = new ArrayList<>();
        for (DataField field : fields) {
            if (!field.isMeasure()) {
                indices.add(field.getColumnIndex());
            }
        }
        return indices.stream().mapToInt(Integer::intValue).toArray();
    }

    /** An auto update, or a forced one, works the chart out again; else the layout waits dirty. */
    public void applyChanges(boolean force) {
        refresh(true, true, null, force);
    }

    /** Auto update is back on: the changes made meanwhile become one update. */
    public void fireUpdate(boolean force) {
        if (force || autoUpdate) {
            applyChanges(true);
        }
    }

    /**
     * The listeners hear the event, if any; then the data and the layout are refreshed as asked,
     * at once when forced or auto update is on.
     */
    public void refresh(boolean layout, boolean data, PropertyChangeEvent event, boolean force) {
        if (event != null) {
            HostChanges.of(this).firePropertyChange(event);
        }
        if (!force && !autoUpdate) {
            layoutDirty = true;
        } else {
            if (data) {
                reapply();
            }
            if (layout) {
                refreshLayout();
            }
        }
    }

    public void applyFilterEvent(boolean layout, boolean data, PropertyChangeEvent event, boolean force) {
        refresh(layout, data, event, force);
    }

    /**
     * The result of the pivot: a row for each combination of the row fields' values and, for each
     * combination of the column fields' values, a column for each measure.
     */
    public TableModel getResultModel() {
        final List<DefaultPivotValues> rows = hasData() ? pivotData.getRowHeaders() : new ArrayList<DefaultPivotValues>();
        final List<DefaultPivotValues> columns = hasData()
                ? buildPivot(shelves.getColumnItems(), shelves.getRowItems()).getRowHeaders() : new ArrayList<DefaultPivotValues>();
        final PivotField[] data = hasData() ? pivotData.getDataFields() : new PivotField[0];
        final PivotData pivot = pivotData;
        return new AbstractTableModel() {
            public int getRowCount() {
                return rows.size();
            }

            public int getColumnCount() {
                return columns.size() * data.length;
            }

            public Object getValueAt(int row, int column) {
                return pivot.getValueAt(data[column % data.length], rows.get(row), columns.get(column / data.length));
            }
        };
    }

    //------------------------------------------------------------------------/
    // what the chart menus, the marks editors and the exports call

    /** The chart's options: its settings. */
    public ChartSettings getChartOptions() {
        return getSettings();
    }

    /** The text a missing value shows. */
    public String getNullString() {
        return NULL_STRING;
    }

    /** The decimals a label shows when no field sets them. */
    public int getDecimalPlaces() {
        return 2;
    }

    /** The pivot cell whose format the field's legend uses. */
    public PivotField getColorTheme(DataField field) {
        return getCellSpan(field);
    }

    /** The worksheet whose window takes the chart's undoable edits. */
    public Worksheet getEditor() {
        return getSheet();
    }

    public Worksheet getWorksheet() {
        return getSheet();
    }

    /** A change marks the chart modified; false (saved) leaves it as it is. */
    public void setModified(boolean modified) {
        setModelFlag(!modified);
    }

    public void setDirty(boolean dirty) {
        setModified(dirty);
    }

    /** The marks editors' store of sizes and shapes, one per host. */
    public com.torsalor.bistudio.marks.MarkStore getMarks() {
        if (markStore == null) {
            markStore = new com.torsalor.bistudio.marks.MarkStore(this);
        }
        return markStore;
    }

    public com.torsalor.bistudio.marks.MarkStore getSizeSettings() {
        return getMarks();
    }

    public com.torsalor.bistudio.marks.MarkStore getSizeThemes() {
        return getMarks();
    }

    public com.torsalor.bistudio.marks.MarkStore getShapeSettings() {
        return getMarks();
    }

    public com.torsalor.bistudio.marks.MarkStore getShapeMapping() {
        return getMarks();
    }

    /** The shelves, as the table calculations and the field appliers read them. */
    public ShelfStore getShelves() {
        return getShelfModel();
    }

    public ShelfStore getAxis() {
        return getShelfModel();
    }

    /** The chart's commands: show-table and show-chart switch the worksheet to its grid or its chart. */
    public void executeCommand(String command) {
        fuck.WorksheetPanel panel = sheet == null ? null : sheet.getPanel();
        if (panel != null && "show-table".equals(command)) {
            panel.showGrid();
        } else if (panel != null && "show-chart".equals(command)) {
            panel.showChart();
        }
    }

    /** Whether the chart has changes its layout waits to show (auto update off). */
    public boolean isDirty() {
        return layoutDirty;
    }

    /** Turns the subtotals of the fields on or off and works the chart out again. */
    public void setSubtotals(List<DataField> fields, boolean shown) {
        for (DataField field : fields) {
            field.setSubtotals(shown);
        }
        fieldsChanged(fields);
    }

    /** Whether the fields show their empty rows or columns (every value of their domain). */
    public void setDomainCompletion(List<DataField> fields, boolean completed) {
        for (DataField field : fields) {
            field.setDomainCompleted(completed);
        }
        fieldsChanged(fields);
    }

    /** Whether the fields show the values missing between their bins or date parts. */
    public void setShowMissingValues(List<DataField> fields, boolean shown) {
        for (DataField field : fields) {
            field.setShowMissingValues(shown);
        }
        fieldsChanged(fields);
    }

    private void fieldsChanged(List<DataField> fields) {
        markModified();
        refreshFields(fields, UPDATE_ALL);
    }

    /** The shelf fields selected (as the shelves show them). */
    public FieldSelection getFieldSelection() {
        return fieldSelection;
    }

    /** The shelf fields a table calculation runs across (Columns) and down (Rows). */
    public ShelfStore getTable() {
        return getShelfModel();
    }

    public boolean replaceTableCalc(CalculatedField orig, CalculatedField field, com.torsalor.common.CalcSummary summary,
            com.torsalor.bistudio.tableCalc.SummarizeFromType from, boolean notify) {
        return CalcFieldUtils.replaceTableCalc(this, orig, field, summary, from, notify);
    }

    /** Puts the fields on the type's shelf in the place of those replaced (at the first one's place, else at the end). */
    public void applyFieldChanges(ChartHost source, List<DataField> fields, List<DataField> replaced, BIItemType type) {
        List<DataField> shelf = type == BIItemType.Column ? shelves.getColumnItems()
                : type == BIItemType.Row ? shelves.getRowItems() : shelves.getFilterItems();
        int at = replaced.isEmpty() ? shelf.size() : shelf.indexOf(replaced.get(0));
        shelf.removeAll(replaced);
        shelf.addAll(at < 0 ? shelf.size() : Math.min(at, shelf.size()), fields);
        markModified();
    }

    /** Whether the chart draws with its default colours. */
    public boolean isUseDefaultColors() {
        return settings.usesDefaultColors();
    }

    /** Whether the axes' text has a colour of its own. */
    public boolean isAxisColored() {
        return getAxisStyle().isColored();
    }

    public ChartSettings.AxisStyle getAxisStyle() {
        return settings.getAxisStyle();
    }

    /** The fields selected on the shelves. */
    public static final class FieldSelection {
        private final List<DataField> fields = new ArrayList<>();

        public List<DataField> getFields() {
            return fields;
        }

        public void setFields(List<DataField> selected) {
            fields.clear();
            fields.addAll(selected);
        }
    }

    /** The listeners hear the change (such as "size") and the chart is laid out again. */
    public void refresh(String change) {
        refresh(true, false, new PropertyChangeEvent(this, change, null, null), false);
    }

    /** The host's field model as a one-field shelf edits it (the field drop shelves). */
    public fuck.ModelTarget getFieldTypes() {
        return new fuck.ModelTarget(this);
    }

    /** The chart's fields: those on its shelves, then those of its marks. */
    public List<DataField> getFields() {
        LinkedHashSet<DataField> fields = new LinkedHashSet<>(shelves.getAllItems());
        fields.addAll(getMarkModel().getAllMarkFields());
        return new ArrayList<>(fields);
    }

    /** Whether the chart draws in its compact mode. */
    public boolean isCompact() {
        return settings.isCompactMode();
    }
}
