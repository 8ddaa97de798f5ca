package com.torsalor.bistudio.model;

import fuck.TableCalculation;
import java.util.ArrayList;
import java.util.List;

/**
 * A field computed from other fields, such as a measure made from a dimension.
 */
public class CalculatedField extends DataField {
    private final List<TableCalculation> tableCalcs = new ArrayList<TableCalculation>();
    private boolean tableCalcEnabled;

    public CalculatedField(DataField source) {
        super(source);
    }

    @Override
    public boolean isCalculated() {
        return true;
    }

    /** The table calculations applied to this field's values, first the main one. */
    public List<TableCalculation> getTableCalcs() {
        return tableCalcs;
    }

    public boolean hasTableCalcs() {
        return !tableCalcs.isEmpty();
    }

    public void clearTableCalcs() {
        tableCalcs.clear();
    }

    /** Whether the field is computed through its table calculations. */
    public boolean isTableCalculation() {
        return tableCalcEnabled;
    }

    public void setTableCalcEnabled(boolean enabled) {
        tableCalcEnabled = enabled;
    }
}
