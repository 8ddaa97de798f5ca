package com.torsalor.bistudio.model;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.databindings.BIHiddenFieldData;
import com.torsalor.bistudio.databindings.BISelectionFieldData;
import com.torsalor.bistudio.filter.FilterBuilder;

import fuck.AppLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields a worksheet places on its Columns, Rows and Filters shelves, in shelf order, and the
 * views the chart takes of them: the measures it draws as series, the dimensions it groups by and
 * the axis each field lies on (0 columns, 1 rows).
 */
public class DataSourceModel extends ModelState {
    private final ChartHost host;
    /** The hidden fields read with the shelf fields, attached once all of these are in place. */
    private final Map<DataField, List<BIHiddenFieldData>> pendingHidden = new LinkedHashMap<DataField, List<BIHiddenFieldData>>();
    private final List<DataField> columnItems = new ArrayList<DataField>();
    private final List<DataField> rowItems = new ArrayList<DataField>();
    private final List<DataField> filterItems = new ArrayList<DataField>();

    /** The shelves of the host's worksheet. */
    public DataSourceModel(ChartHost host) {
        this.host = host;
    }

    public List<DataField> getColumnItems() {
        return columnItems;
    }

    public List<DataField> getRowItems() {
        return rowItems;
    }

    public List<DataField> getFilterItems() {
        return filterItems;
    }

    public boolean containsFilter(DataField field) {
        return filterItems.contains(field);
    }

    public List<DataField> getColumnFields() {
        return columnItems;
    }

    public List<DataField> getRowFields() {
        return rowItems;
    }

    /** Those of the items that are fields standing on Columns, in the order given. */
    public List<DataField> getColumnFields(List<? extends ModelItem> items) {
        return retain(items, columnItems);
    }

    public List<DataField> getRowFields(List<? extends ModelItem> items) {
        return retain(items, rowItems);
    }

    public List<DataField> getFilterFields(List<? extends ModelItem> items) {
        return retain(items, filterItems);
    }

    private static List<DataField> retain(List<? extends ModelItem> items, List<DataField> shelf) {
        List<DataField> result = new ArrayList<DataField>();
        for (ModelItem item : items) {
            if (shelf.contains(item)) {
                result.add((DataField) item);
            }
        }
        return result;
    }

    public boolean hasColumnItems() {
        return !columnItems.isEmpty();
    }

    public boolean hasRowItems() {
        return !rowItems.isEmpty();
    }

    /** The fields on Columns, then those on Rows. */
    public List<DataField> getAllFields() {
        List<DataField> all = new ArrayList<DataField>(columnItems);
        all.addAll(rowItems);
        return all;
    }

    /** The fields on Columns, Rows and Filters. */
    public List<DataField> getAllItems() {
        List<DataField> all = getAllFields();
        all.addAll(filterItems);
        return all;
    }

    public List<DataField> getShelfFields() {
        return getAllItems();
    }

    /** The measures on Columns and Rows; each is a series of the chart. */
    public List<DataField> getMeasureFields() {
        List<DataField> measures = new ArrayList<DataField>();
        for (DataField field : getAllFields()) {
            if (field.isMeasure()) {
                measures.add(field);
            }
        }
        return measures;
    }

    public List<DataField> getMeasures() {
        return getMeasureFields();
    }

    public int getMeasureCount() {
        return getMeasureFields().size();
    }

    public List<DataField> getFields() {
        return getMeasureFields();
    }

    public int getFieldCount() {
        return getFields().size();
    }

    /** The measures the chart draws: those that are active. */
    public List<DataField> getChartFields() {
        List<DataField> drawn = new ArrayList<DataField>();
        for (DataField field : getMeasureFields()) {
            if (field.isActive()) {
                drawn.add(field);
            }
        }
        return drawn;
    }

    /** The dimensions on Columns and Rows, which group the marks. */
    public List<DataField> getGroupFields() {
        List<DataField> groups = new ArrayList<DataField>();
        for (DataField field : getAllFields()) {
            if (!field.isMeasure()) {
                groups.add(field);
            }
        }
        return groups;
    }

    public int getGroupCount() {
        return getGroupFields().size();
    }

    /** 0 for a field on Columns, 1 for one on Rows, -1 for any other. */
    public int getAxisIndex(DataField field) {
        if (columnItems.contains(field)) {
            return 0;
        }
        return rowItems.contains(field) ? 1 : -1;
    }

    /** Takes the fields off Columns; the host's listeners are told. */
    public void removeColumns(List<? extends DataField> fields) {
        remove(fields, columnItems, BIItemType.Column);
    }

    public void removeRows(List<? extends DataField> fields) {
        remove(fields, rowItems, BIItemType.Row);
    }

    public void removeFilters(List<? extends DataField> fields) {
        remove(fields, filterItems, BIItemType.Filter);
    }

    private void remove(List<? extends DataField> fields, List<DataField> shelf, BIItemType type) {
        if (shelf.removeAll(new ArrayList<DataField>(fields))) {
            host.fireModelChange("shelf", null, type);
        }
    }

    /** Puts the new field in the old one's place on the shelf of the type (Row, Column, Filter). */
    public void replaceItem(DataField oldField, DataField newField, BIItemType type) {
        List<DataField> shelf = type == BIItemType.Column ? columnItems : type == BIItemType.Row ? rowItems : filterItems;
        int index = shelf.indexOf(oldField);
        if (index >= 0) {
            shelf.set(index, newField);
        }
    }

    /** Puts the new field in the old one's place on every shelf that holds the old one. */
    public void replace(DataField oldField, DataField newField) {
        for (BIItemType type : new BIItemType[] {BIItemType.Column, BIItemType.Row, BIItemType.Filter}) {
            replaceItem(oldField, newField, type);
        }
    }

    /** The field on any shelf with the name; null if none. */
    public DataField findField(String name) {
        return FieldUtils.findField(name, getAllItems());
    }

    /** The field on the Filters shelf named like the one given; null if none. */
    public DataField findFilter(DataField field) {
        return FieldUtils.findField(field.getName(), filterItems);
    }

    /** The field's index on the Filters shelf; -1 when it is not there. */
    public int indexOf(DataField field) {
        return filterItems.indexOf(field);
    }

    /**
     * Puts the fields on the Filters shelf at the index, or at its end when the index is out of
     * range; a field already there moves. The host's listeners are told.
     */
    public void addFields(List<DataField> fields, int index) {
        filterItems.removeAll(fields);
        filterItems.addAll(index < 0 || index > filterItems.size() ? filterItems.size() : index, fields);
        host.fireModelChange("shelf", null, BIItemType.Filter);
    }

    /** Takes the fields off every shelf. */
    public void removeFields(List<DataField> fields) {
        removeColumns(fields);
        removeRows(fields);
        removeFilters(fields);
    }

    /**
     * A field of the marks that stands on neither Columns nor Rows: the table keeps a hidden column
     * for it.
     */
    public boolean isHiddenInTable(DataField field) {
        for (DataField item : getAllFields()) {
            if (item.isSameAs(field)) {
                return false;
            }
        }
        return true;
    }

    /** The chart, as the table, groups its marks by the shelf fields only. */
    public boolean isHiddenInChart(DataField field) {
        return isHiddenInTable(field);
    }

    /** Where hidden dimensions go when they lead the shown ones: before them. */
    public int getLeadingIndex() {
        return 0;
    }

    /** Where hidden dimensions go after the shown ones: after the dimensions on Columns and Rows. */
    public int getTrailingIndex() {
        return getGroupCount();
    }

    /** The hidden columns changed: the chart is laid out again. */
    public void relayout() {
        host.setLayoutDirty(true);
        host.refreshLayout();
    }

    /** A shelf lost fields (duplicates): its listeners are told and the chart is worked out again. */
    public void refreshShelf(BIItemType type) {
        host.fireModelChange("shelf", null, type);
        host.applyChanges(false);
    }

    /** Reads the Columns shelf from workbook XML; loading lasts until finishLoad. */
    public void loadColumns(List<BISelectionFieldData> data) {
        load(data, columnItems);
    }

    public void loadRows(List<BISelectionFieldData> data) {
        load(data, rowItems);
    }

    public void loadFilters(List<BISelectionFieldData> data) {
        load(data, filterItems);
    }

    private void load(List<BISelectionFieldData> data, List<DataField> shelf) {
        host.setLoading(true);
        shelf.clear();
        for (BISelectionFieldData item : data == null ? new ArrayList<BISelectionFieldData>() : data) {
            try {
                DataField field = host.getFieldModel().createField(item.field);
                if (item.fieldProperties != null) {
                    field.applyBindingData(item.fieldProperties.readBindingData());
                }
                if (item.runningSummaryData != null) {
                    host.applyRunningSummary(item.runningSummaryData, field);
                }
                if (item.filterData != null) {
                    field.setFilterHolder(FilterBuilder.fromFilterData(host, item.filterData, field));
                }
                shelf.add(field);
                if (item.hiddenFields != null) {
                    pendingHidden.put(field, item.hiddenFields);
                }
            } catch (Exception ex) {
                AppLogger.getInstance().error("Unable to add field: " + item.name, ex); //$NON-NLS-1$
            }
        }
    }

    /** The shelves are read: the hidden fields of their fields attach and the chart is worked out. */
    public void finishLoad() {
        for (Map.Entry<DataField, List<BIHiddenFieldData>> entry : pendingHidden.entrySet()) {
            host.getMarkModel().loadHiddenFields(entry.getKey(), entry.getValue());
        }
        pendingHidden.clear();
        host.setLoading(false);
        host.reapply();
    }

    /** The shelf field a table calculation runs across: the last dimension on Columns (null: none). */
    public DataField getAcrossField() {
        return lastDimension(columnItems);
    }

    /** The shelf field a table calculation runs down: the last dimension on Rows (null: none). */
    public DataField getDownField() {
        return lastDimension(rowItems);
    }

    private static DataField lastDimension(List<DataField> items) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!items.get(i).isMeasure()) {
                return items.get(i);
            }
        }
        return null;
    }

    public void refresh(BIItemType type) {
        refreshShelf(type);
    }
}
