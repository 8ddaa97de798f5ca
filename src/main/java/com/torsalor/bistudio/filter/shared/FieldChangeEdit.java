package com.torsalor.bistudio.filter.shared;

import com.torsalor.bistudio.filter.CriteriaFilter;
import com.torsalor.bistudio.model.DataField;

import fuck.ChartSheet;
import fuck.DashboardEdit;

import java.util.Arrays;

/**
 * A field put in place of another on a worksheet's Filters shelf at an index (either may be null:
 * a field added or removed), with the old field's filter as it was. Undo takes the new field off
 * and puts the old one back with that filter, redo undoes that; a sheet-less edit only changes the
 * filter.
 */
public class FieldChangeEdit extends DashboardEdit {
    private final ChartSheet sheet;
    private final DataField oldField;
    private final DataField newField;
    private final int index;
    private final CriteriaFilter oldFilter;
    private CriteriaFilter undoneFilter;

    public FieldChangeEdit(ChartSheet sheet, DataField oldField, DataField newField, int index) {
        this.sheet = sheet;
        this.oldField = oldField;
        this.newField = newField;
        this.index = index;
        this.oldFilter = oldField == null ? null : oldField.getFilterHolder();
    }

    @Override
    public void undo() {
        super.undo();
        if (oldField != null) {
            undoneFilter = oldField.getFilterHolder();
            oldField.setFilterHolder(oldFilter);
        }
        swap(newField, oldField);
    }

    @Override
    public void redo() {
        super.redo();
        swap(oldField, newField);
        if (oldField != null) {
            oldField.setFilterHolder(undoneFilter);
        }
    }

    private void swap(DataField out, DataField in) {
        if (sheet == null) {
            return;
        }
        if (out != null) {
            sheet.getFields().removeFields(Arrays.asList(out));
        }
        if (in != null) {
            sheet.getFields().addFields(Arrays.asList(in), index);
        }
    }
}
