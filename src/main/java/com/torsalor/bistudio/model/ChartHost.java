package com.torsalor.bistudio.model;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import javax.swing.table.TableModel;
import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.filter.FilterFactory;
import com.torsalor.bistudio.StudioWindow;
import fuck.CalculatedTableModel;
import fuck.PivotData;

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

    private final FieldFactory fieldModel;
    private final ShelfStore shelves = new ShelfStore();
    private final ChartSettings settings = new ChartSettings();
    private PivotData pivotData;
    private int updates;
    private int locks;
    private boolean loading;
    private boolean autoUpdate = true;
    private boolean columnTotalsShown;
    private boolean rowTotalsShown;
    private boolean layoutDirty;
    private final List<DataField> hiddenFields = new ArrayList<>();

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

    /** The data source's rows with its calculated columns, where it has them. */
    public CalculatedTableModel getCalculatedModel() {
        ModelBase model = getModel();
        return model instanceof CalculatedTableModel ? (CalculatedTableModel) model : null;
    }

    public FieldFactory getFieldFactory() {
        return fieldModel;
    }

    /** The field model of the data source: what makes and holds its fields. */
    public FieldFactory getFieldModel() {
        return getFieldFactory();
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

    /** The data source: the factory of all its fields. */
    public FieldFactory getDataSource() {
        return getFieldFactory().getFieldFactory();
    }

    public FilterFactory getFilterFactory() {
        return new FilterFactory(this);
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

    /** The field's values in the data source's rows, each once when distinct is set. */
    public Object[] getValues(DataField field, boolean distinct) {
        TableModel model = getTableModel();
        Collection<Object> values = distinct ? new LinkedHashSet<>() : new ArrayList<>();
        for (int row = 0; row < model.getRowCount(); row++) {
            values.add(model.getValueAt(row, field.getColumnIndex()));
        }
        return values.toArray();
    }
}
