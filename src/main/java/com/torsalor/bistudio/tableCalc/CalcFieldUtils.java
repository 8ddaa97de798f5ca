package com.torsalor.bistudio.tableCalc;

import com.torsalor.bistudio.databindings.BIRunningSummaryData;
import com.torsalor.bistudio.model.CalculatedField;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.common.FormulaCalculation;

/** Helpers for the table calculations of calculated fields. */
public final class CalcFieldUtils {
    private CalcFieldUtils() {
    }

    /** A field is computed as a table calculation when that is turned on and it has one. */
    public static boolean isTableCalculation(CalculatedField field) {
        return field.isTableCalculation() && field.hasTableCalcs();
    }

    /**
     * The running summary saved with a field reference: written only when running aggregates are
     * included and the field is a table calculation, otherwise none.
     */
    public static BIRunningSummaryData createRunningSummaryData(ChartHost host, CalculatedField field, boolean includeRunningAgg) {
        return includeRunningAgg && isTableCalculation(field) ? new BIRunningSummaryData() : null;
    }

    /** A field read back with a running summary is computed through its table calculations again. */
    public static void applyRunningSummary(ChartHost host, BIRunningSummaryData data, CalculatedField field) {
        if (data != null && field != null) {
            field.setTableCalcEnabled(true);
        }
    }

    /**
     * Gives the field, whose expression became a table calculation, the table calculation of that
     * formula (calculation type 8) on the host's chart.
     */
    public static FormulaCalculation createTableCalc(ChartHost host, CalculatedField field) {
        FormulaCalculation calc = new FormulaCalculation();
        calc.setCalcType(8);
        calc.setFormula(field.getExpression());
        field.getTableCalcs().add(calc);
        return calc;
    }
}
