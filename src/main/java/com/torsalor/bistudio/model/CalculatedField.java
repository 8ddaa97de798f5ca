package com.torsalor.bistudio.model;

import com.torsalor.common.CalcSummary;

import fuck.TableCalculation;
import java.util.ArrayList;
import java.util.List;

/**
 * A field computed from other fields, such as a measure made from a dimension.
 */
public class CalculatedField extends DataField {
    private final List<TableCalculation> tableCalcs = new ArrayList<TableCalculation>();
    private boolean tableCalcEnabled;
    /** The field the table calculations run over. */
    private DataField baseField;

    public CalculatedField(DataField source) {
        super(source);
        baseField = source;
    }

    @Override
    public boolean isCalculated() {
        return true;
    }

    /** The table calculations applied to this field's values, first the main one. */
    public List<TableCalculation> getTableCalcs() {
        return tableCalcs;
    }

    public List<TableCalculation> getSummaries() {
        return getTableCalcs();
    }

    public boolean hasTableCalcs() {
        return !tableCalcs.isEmpty();
    }

    public boolean hasSummaries() {
        return hasTableCalcs();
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

    /** The field the table calculations run over (the one this field was made from). */
    public DataField getBaseField() {
        return baseField;
    }

    /** Whether the main table calculation is a formula (calculation type 8). */
    public boolean isFormulaBased() {
        return hasTableCalcs() && tableCalcs.get(0).getCalcType() == 8;
    }

    /** Whether the field's values are aggregates. */
    public boolean isAggregated() {
        return isAggregate();
    }

    /** A copy with the expression and copies of the table calculations, to edit apart from this one. */
    public CalculatedField cloneField() {
        CalculatedField copy = new CalculatedField(this);
        copy.baseField = baseField;
        copy.setFormula(getFormula());
        copy.tableCalcEnabled = tableCalcEnabled;
        for (TableCalculation calc : tableCalcs) {
            copy.tableCalcs.add(calc instanceof CalcSummary ? ((CalcSummary) calc).copy() : calc);
        }
        return copy;
    }
}
