package com.torsalor.bistudio.model;

import com.torsalor.bistudio.BIItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields a worksheet places on its Columns, Rows and Filters shelves, in shelf order, and the
 * views the chart takes of them: the measures it draws as series, the dimensions it groups by and
 * the axis each field lies on (0 columns, 1 rows).
 */
public class DataSourceModel {
    private final List<DataField> columnItems = new ArrayList<DataField>();
    private final List<DataField> rowItems = new ArrayList<DataField>();
    private final List<DataField> filterItems = new ArrayList<DataField>();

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

    /** Those of the fields that stand on Columns, in the order given. */
    public List<DataField> getColumnFields(List<? extends DataField> fields) {
        return retain(fields, columnItems);
    }

    public List<DataField> getRowFields(List<? extends DataField> fields) {
        return retain(fields, rowItems);
    }

    public List<DataField> getFilterFields(List<? extends DataField> fields) {
        return retain(fields, filterItems);
    }

    private static List<DataField> retain(List<? extends DataField> fields, List<DataField> shelf) {
        List<DataField> result = new ArrayList<DataField>();
        for (DataField field : fields) {
            if (shelf.contains(field)) {
                result.add(field);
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

    public void removeColumns(List<? extends DataField> fields) {
        columnItems.removeAll(fields);
    }

    public void removeRows(List<? extends DataField> fields) {
        rowItems.removeAll(fields);
    }

    public void removeFilters(List<? extends DataField> fields) {
        filterItems.removeAll(fields);
    }

    /** Puts the new field in the old one's place on the shelf of the type (Row, Column, Filter). */
    public void replaceItem(DataField oldField, DataField newField, BIItemType type) {
        List<DataField> shelf = type == BIItemType.Column ? columnItems : type == BIItemType.Row ? rowItems : filterItems;
        int index = shelf.indexOf(oldField);
        if (index >= 0) {
            shelf.set(index, newField);
        }
    }
}
