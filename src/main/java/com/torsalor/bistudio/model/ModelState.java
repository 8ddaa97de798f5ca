package com.torsalor.bistudio.model;

import java.util.List;

/**
 * Where a worksheet's fields stand on its Rows and Columns shelves, in shelf order.
 */
public abstract class ModelState {
    public abstract List<DataField> getRowFields();

    public abstract List<DataField> getColumnFields();

    public boolean isRowField(DataField field) {
        return getRowFields().contains(field);
    }
}
