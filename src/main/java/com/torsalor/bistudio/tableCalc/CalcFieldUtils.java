package com.torsalor.bistudio.tableCalc;

import com.torsalor.bistudio.databindings.BIRunningSummaryData;
import com.torsalor.bistudio.model.CalculatedField;
import com.torsalor.bistudio.model.ChartHost;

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
}
