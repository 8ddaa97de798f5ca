package com.torsalor.bistudio.tableCalc;

import com.torsalor.bistudio.databindings.BIRunningSummaryData;
import com.torsalor.bistudio.model.CalculatedField;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.common.CalcSummary;
import com.torsalor.common.Pair;

import fuck.PivotField;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Helpers for the table calculations of calculated fields. */
public final class CalcFieldUtils {
    /** The text of the default addressing (PivotConstants.DEFAULT) in a list. */
    public static final String PIVOT_TEXT = "Table (Default)";

    /** The order dimensions are offered in: by source column, then title; one entry a column. */
    public static final Comparator<PivotField> DIMENSION_ORDER = Comparator.comparingInt(PivotField::getModelIndex)
            .thenComparing(PivotField::getTitle, Comparator.nullsFirst(Comparator.<String>naturalOrder()));

    private CalcFieldUtils() {
    }

    /** The pivot cells of the dimensions among the shelf items. */
    public static PivotField[] getDimensions(List<DataField> items, ChartHost host) {
        List<PivotField> dimensions = new ArrayList<PivotField>();
        for (DataField item : items) {
            PivotField span = item.isMeasure() ? null : host.getCellSpan(item);
            if (span != null) {
                dimensions.add(span);
            }
        }
        return dimensions.toArray(new PivotField[0]);
    }

    /**
     * A summary makes a table calculation of the field when it has a calculation type (0-8), runs
     * over the table or along a dimension, and, as a formula (8), has a formula.
     */
    public static boolean isValid(CalculatedField field, Pair<CalcSummary, SummarizeFromType> summary) {
        if (field == null || summary == null || summary.first == null) {
            return false;
        }
        CalcSummary sum = summary.first;
        int type = sum.getCalcType();
        return type >= 0 && type <= 8 && (summary.second != null || sum.getDimension() != null)
                && (type != 8 || sum.getFormula() != null && !sum.getFormula().trim().isEmpty());
    }

    /**
     * Gives the field the calculation (its formula form where it has one) as its table calculation,
     * puts the field in the original's place among the data source's fields and on the shelves, and
     * with notify refreshes the chart. False when the calculation is not valid.
     */
    public static boolean replaceTableCalc(ChartHost host, CalculatedField original, CalculatedField field, CalcSummary sum,
            SummarizeFromType from, boolean notify) {
        if (!isValid(field, new Pair<CalcSummary, SummarizeFromType>(sum, from))) {
            return false;
        }
        String formula = sum.applyCalculation(field.getBaseField());
        if (formula != null) {
            sum.setFormula(formula);
        }
        field.clearTableCalcs();
        field.getTableCalcs().add(sum);
        field.setTableCalcEnabled(true);
        FieldFactory factory = field.getFieldFactory();
        if (original != field && factory != null && factory.getDataFields().contains(original)) {
            factory.getDataFields().set(factory.getDataFields().indexOf(original), field);
        }
        host.getShelfModel().replace(original, field);
        if (notify) {
            host.markModified();
            host.refreshData();
        }
        return true;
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
     * Opens the table calculation dialog on a shelf field ("Add/Edit Table Calculation..."): a field
     * that is no calculated field yet is edited as a calculated field made from it, which takes its
     * place on the shelves when the calculation is applied.
     */
    public static void openTableCalc(java.awt.Component parent, final ChartHost host, final DataField field) {
        final CalculatedField calc = field instanceof CalculatedField ? (CalculatedField) field : new CalculatedField(field);
        java.awt.Window window = parent == null ? null : javax.swing.SwingUtilities.getWindowAncestor(parent);
        TableCalcDialog dialog = new TableCalcDialog(window instanceof javax.swing.JFrame ? (javax.swing.JFrame) window : null, host,
                new fuck.FieldItem(calc), !calc.hasTableCalcs(), supplier -> {
                    host.getShelfModel().replace(field, calc);
                    supplier.get();
                });
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
    }

    /**
     * Gives the field, whose expression became a table calculation, the table calculation of that
     * formula (calculation type 8) on the host's chart.
     */
    public static CalcSummary createTableCalc(ChartHost host, CalculatedField field) {
        CalcSummary calc = new CalcSummary();
        calc.setCalcType(8);
        calc.setFormula(field.getExpression());
        field.getTableCalcs().add(calc);
        return calc;
    }
}
