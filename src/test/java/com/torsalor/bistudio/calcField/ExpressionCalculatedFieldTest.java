/*
 * Checks calculated fields built from expression strings against a small in-memory table: row
 * values, aggregates, pivot cells, table and window calculations, copying between models and
 * parameter-driven measures. The model helper wraps a DefaultTableModel in three DimensionColumns,
 * so the first calculated field lands at column index 3. The add helper appends a field to the
 * model and only then calls init, so the model already holds the field when its expression is
 * resolved. Fields added later in a test can name fields added earlier, and every add changes the
 * model shared by the rest of that test.
 */
package com.torsalor.bistudio.calcField;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.filter.FilterValue;
import com.torsalor.bistudio.model.ArgumentExpression;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ChartSettings;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.ModelBase;
import com.torsalor.bistudio.model.RowSource;
import com.torsalor.bistudio.model.field.parameter.ParameterField;

import fuck.CalculatedTableModel;
import fuck.PivotField;
import fuck.DefaultPivotValues;
import fuck.DimensionColumn;
import fuck.PivotData;
import fuck.PivotTableExpandableValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class ExpressionCalculatedFieldTest {

    /** Columns region (String), a and b (Double) over the rows given. */
    private static CalculatedTableModel model(Object[]... rows) {
        // DefaultTableModel reports Object for every column, so this override makes column 0 a
        // String and a and b Doubles, which lets the expressions treat a and b as numbers.
        DefaultTableModel source = new DefaultTableModel(rows, new Object[] {"region", "a", "b"}) {
            @Override
            public Class<?> getColumnClass(int column) {
                return column == 0 ? String.class : Double.class;
            }
        };
        CalculatedTableModel model = new CalculatedTableModel(source);
        // One DimensionColumn per source column, 0 through 2, so the model mirrors the source
        // before any calculated field is added.
        for (int i = 0; i < 3; ++i) {
            model.addColumn(new DimensionColumn(source, i));
        }
        return model;
    }

    /**
     * Builds a pivot header from the given values; with no arguments the list is empty, and the
     * tests use that empty cell as the column side of every pivot cell.
     */
    private static DefaultPivotValues cell(Object... values) {
        List<PivotTableExpandableValue> cell = new ArrayList<PivotTableExpandableValue>();
        for (Object value : values) {
            cell.add(new PivotTableExpandableValue(value));
        }
        return new DefaultPivotValues(cell);
    }

    private static ExpressionCalculatedField add(CalculatedTableModel model, String name, String expression) {
        ExpressionCalculatedField field = new ExpressionCalculatedField(model, name, expression, false);
        model.addColumn(field);
        field.init();
        return field;
    }

    @Test
    void aRowExpressionIsEvaluatedOnEachRow() {
        // Row 1 has a null b, so [a]*[b] gives null there, while row 0 gives 2 * 3 = 6.
        CalculatedTableModel model = model(new Object[] {"east", 2.0, 3.0}, new Object[] {"west", 4.0, null});
        ExpressionCalculatedField field = add(model, "c", "[a]*[b]");
        assertTrue(field.isValid());
        assertEquals(6.0, field.getRowValue(0));
        // The same 6.0 is read through the model at column 3, after the three dimension columns.
        assertEquals(6.0, model.getValueAt(0, 3));
        assertNull(field.getRowValue(1));
        assertFalse(field.isAggregate() || field.isTableCalc() || field.isAttribute());
        assertTrue(field.dependsOnDimensionField());
        assertEquals(double.class, field.getReturnType());
        // a field over the calculated field, and a field naming a missing column
        assertEquals(12.0, add(model, "d", "[c]*2").getRowValue(0));
        assertEquals(2.0, add(model, "m", "MOD([c], 4)").getRowValue(0));
        assertFalse(add(model, "e", "[nothing]+1").isValid());
    }

    @Test
    void badExpressionsAreRefused() {
        CalculatedTableModel model = model(new Object[] {"east", 2.0, 3.0});
        ExpressionCalculatedField field = add(model, "c", "[a]");
        // A field whose expression names itself is refused with an exception.
        IllegalArgumentException circular = assertThrows(IllegalArgumentException.class, () -> field.setExpressionString("[c]*2"));
        assertEquals("This expression would create a circular field reference.", circular.getMessage());
        // the editor puts the last good expression back after a refused one
        field.setExpressionString("[a]");
        ExpressionCalculatedField other = add(model, "d", "[c]+1");
        // d already reads [c], so pointing c at [d] would close a loop c to d to c and is refused
        // as well.
        assertThrows(IllegalArgumentException.class, () -> field.setExpressionString("[d]"));
        field.setExpressionString("[a]");

        // Adding through the helper throws while init runs, so a refused expression surfaces as an
        // exception from add itself.
        assertEquals("Cannot mix aggregate and non aggregate columns.",
            assertThrows(IllegalArgumentException.class, () -> add(model, "mix", "SUM([a])+[b]")).getMessage());
        assertEquals("All fields must be aggregate or constant when table calculation functions are used.",
            assertThrows(IllegalArgumentException.class, () -> add(model, "running", "RUNNING_SUM([a])")).getMessage());
        assertThrows(IllegalArgumentException.class, () -> add(model, "syntax", "[a] * * 2"));
        // c is back to [a] = 2, so d = [c]+1 still gives 3 after all the refused expressions.
        assertEquals(3.0, other.getRowValue(0));
    }

    @Test
    void aggregatesAndRowFunctionsOverTheModel() {
        CalculatedTableModel model = model(new Object[] {"east", 2.0, 3.0}, new Object[] {"east", 4.0, 5.0}, new Object[] {"west", 6.0, null});
        // A parameter named rate whose value is 10.0, usable in expressions as [rate].
        model.addColumn(new ParameterField(model, "rate", Double.class, null, 10.0, null));
        ExpressionCalculatedField sum = add(model, "total", "SUM([a])*[rate]");
        assertTrue(sum.isAggregate());
        // For an aggregate field getRowValue returns the field itself rather than a number;
        // evaluateRow gives the aggregated value.
        assertSame(sum, sum.getRowValue(0));
        // SUM over a is 2 + 4 + 6 = 12, times rate 10 gives 120.
        assertEquals(120.0, sum.evaluateRow(0));
        // COUNT skips the null b of row 2, so it counts 2 of the 3 rows.
        assertEquals(2.0, add(model, "n", "COUNT([b])").evaluateRow(0));
        // The sample standard deviation of 2, 4 and 6 is sqrt((4 + 0 + 4) / 2) = 2.
        assertEquals(2.0, add(model, "sd", "STDEV([a])").evaluateRow(0));
        // an aggregate over an aggregate field
        assertEquals(240.0, add(model, "twice", "[total]*2").evaluateRow(1));
        assertEquals(2, add(model, "row", "ROWID()").getRowValue(2));
        assertEquals(12.5, add(model, "num", "_NUMBERINTERPRET('12.5')").getRowValue(0));
    }

    @Test
    void pivotCellsAndTableCalculations() {
        CalculatedTableModel model = model(new Object[] {"east", 2.0, 3.0}, new Object[] {"east", 4.0, 5.0}, new Object[] {"west", 6.0, 1.0});
        ExpressionCalculatedField share = add(model, "share", "SUM([a])/SUM([b])");
        ExpressionCalculatedField running = add(model, "running", "RUNNING_SUM(SUM([a]))");
        ExpressionCalculatedField region = add(model, "region2", "ATTR([region])");
        assertTrue(running.isTableCalc() && running.usesRunningFunc());
        // Groups by column 0 on the rows with no column grouping, and sums a (column 1) and b
        // (column 2) as the pivot's values.
        RowSource pivot = new RowSource(model, new int[] {0}, new int[0], new PivotField[] {
            new PivotField("SUM([a])", 1, PivotField.SUMMARY_SUM), new PivotField("SUM([b])", 2, PivotField.SUMMARY_SUM)});
        DefaultPivotValues east = cell("east");
        DefaultPivotValues west = cell("west");
        DefaultPivotValues all = cell();

        // For east, SUM a = 2 + 4 = 6 and SUM b = 3 + 5 = 8, giving 0.75.
        assertEquals(0.75, share.evaluateAt(pivot, east, all));
        assertEquals("east", region.evaluateAt(pivot, east, all));
        // rows that disagree give the wildcard, which ATTR's context treats as no value
        assertNull(region.evaluateAt(pivot, all, all));
        List<ArgumentExpression> cells = Arrays.asList(new ArgumentExpression(east, all), new ArgumentExpression(west, all));
        // Cells run east (SUM a = 6) then west (6), so the running sum is 6 at position 0 and 12
        // at position 1.
        assertEquals(6.0, running.evaluateRowAt(pivot, 0, cells));
        assertEquals(12.0, running.evaluateRowAt(pivot, 1, cells));
        // At position 1 INDEX() is 2 and WINDOW_MAX is 6, so 2 * 6 / 6 = 2.
        assertEquals(2.0, add(model, "index", "INDEX()*WINDOW_MAX(SUM([a]))/6").evaluateRowAt(pivot, 1, cells));
        // An offset of 1 from east reads the next cell, west, whose SUM a is 6.
        assertEquals(6.0, add(model, "next", "LOOKUP(SUM([a]), 1)").evaluateRowAt(pivot, 0, cells));

        // the values a filter on the field offers: one per pivot row, with its source rows
        ChartHost host = new ChartHost() {
            @Override
            public PivotData getPivotData() {
                return pivot;
            }

            @Override
            public ChartSettings getSettings() {
                return null;
            }

            @Override
            public ModelBase getModel() {
                return null;
            }

            @Override
            public FieldFactory getFieldFactory() {
                return null;
            }
        };
        // east gives 0.75 from source rows 0 and 1, west gives 6 / 1 = 6.
        List<FilterValue> values = share.computeColumn(host);
        assertEquals(2, values.size());
        assertEquals(0.75, values.get(0).getValue());
        assertEquals(Arrays.asList(0, 1), values.get(0).getRowIndexes());
        assertEquals(6.0, values.get(1).getValue());
    }

    @Test
    void windowFunctionsWorkAlongTheCells() {
        CalculatedTableModel model = model(new Object[] {"r1", 1.0, 10.0}, new Object[] {"r2", 2.0, 20.0},
            new Object[] {"r3", 4.0, 10.0}, new Object[] {"r4", 8.0, 30.0});
        RowSource pivot = new RowSource(model, new int[] {0}, new int[0], new PivotField[] {
            new PivotField("SUM([a])", 1, PivotField.SUMMARY_SUM), new PivotField("SUM([b])", 2, PivotField.SUMMARY_SUM)});
        DefaultPivotValues all = cell();
        List<ArgumentExpression> cells = Arrays.asList(new ArgumentExpression(cell("r1"), all),
            new ArgumentExpression(cell("r2"), all),
            new ArgumentExpression(cell("r3"), all),
            new ArgumentExpression(cell("r4"), all));
        // Each case is an expression, the cell position to evaluate and the expected value, over
        // SUM a = 1, 2, 4, 8 and SUM b = 10, 20, 10, 30.
        String[][] cases = {
            {"MOVINGAVERAGE(SUM([a]), 2)", "3", "6.0"},
            {"EMA(SUM([a]), 2)", "1", String.valueOf(2 * 2.0 / 3 + 1.0 / 3)},
            {"MOMENTUM(SUM([a]), 2)", "3", "6.0"},
            {"PROC(SUM([a]), 1)", "1", "100.0"},
            {"RSI(SUM([a]), 3)", "3", "100.0"},
            {"HHIGH(SUM([a]), 2)", "2", "4.0"},
            {"LINFIT_SLOPE(SUM([a]))", "0", "2.3"},
            {"OBV(SUM([a]), SUM([b]))", "3", "60.0"},
            {"WINDOW_SUM(SUM([a]), -1, 0)", "2", "6.0"},
            {"RUNNING_AVG(SUM([a]))", "2", String.valueOf(7.0 / 3)},
            {"LAST_P() + FIRST_P() + SIZE()", "1", "5.0"},
        };
        for (String[] c : cases) {
            // Naming each field by the hash of its expression gives every case its own field name
            // in the shared model.
            Object value = add(model, "f" + c[0].hashCode(), c[0]).evaluateRowAt(pivot, Integer.parseInt(c[1]), cells);
            // Results are compared as doubles within 1e-9, with the expression as the failure
            // message.
            assertEquals(Double.parseDouble(c[2]), ((Number) value).doubleValue(), 1e-9, c[0]);
        }
        // 1, 2, 4, 8 is exactly 2 to the power of the position, so the exponential fit at position
        // 2 gives 4.
        assertEquals(4.0, ((Number) add(model, "exp", "EXPFIT(SUM([a]))").evaluateRowAt(pivot, 2, cells)).doubleValue(), 1e-9);
        // At position 1 there is no cell two back, so MOMENTUM with span 2 gives null.
        assertNull(add(model, "early", "MOMENTUM(SUM([a]), 2)").evaluateRowAt(pivot, 1, cells));
        assertNull(add(model, "r", "SCRIPT_REAL('x', SUM([a]))").evaluateRowAt(pivot, 0, cells));
    }

    @Test
    void calculatedFieldsAreCopiedToAnotherModel() {
        CalculatedTableModel source = model(new Object[] {"east", 2.0, 3.0});
        // The source holds a calculated field and a parameter; the target has its own calculated
        // field old.
        add(source, "c", "[a]*[b]");
        source.addColumn(new ParameterField(source, "p", Double.class, null, 1.5, null));
        CalculatedTableModel target = model(new Object[] {"west", 5.0, 2.0});
        add(target, "old", "[a]");
        ExpressionCalculatedField.copyCalculatedColumns(source, target);
        // Three dimension columns plus c and p make 5, so the target's own old field is not among
        // its columns after the copy.
        assertEquals(5, target.getColumnCount());
        assertEquals("c", target.getColumnName(3));
        // c is evaluated on the target's data: 5 * 2 = 10.
        assertEquals(10.0, target.getValueAt(0, 3));
        assertEquals(1.5, target.getValueAt(0, 4));
    }

    @Test
    void aCalculatedFieldOverAParameterIsAMeasureThatFollowsTheParametersValue() {
        // a decimal column, as a numeric column of a database gives
        DefaultTableModel source = new DefaultTableModel(new Object[][] {{new java.math.BigDecimal("2")}, {new java.math.BigDecimal("4")}}, new Object[] {"a"}) {
            @Override
            public Class<?> getColumnClass(int column) {
                return java.math.BigDecimal.class;
            }
        };
        CalculatedTableModel model = new CalculatedTableModel(source);
        model.addColumn(new DimensionColumn(source, 0));
        FieldFactory factory = new FieldFactory(model);
        // An Integer parameter P whose value is 3.
        com.torsalor.bistudio.model.field.parameter.ParameterField2 p = factory.createParameter("P",
            com.torsalor.bistudio.model.field.parameter.ParameterDataType.Integer, "3", new com.torsalor.bistudio.model.field.parameter.ValueSpec(), null);
        // The dialog, applied, creates field c with the expression [a] * [P] through the factory.
        new CalcFieldDialog(factory, null, true, true, "c", "[a] * [P]").apply();
        com.torsalor.bistudio.model.DataField c = factory.getField("c");
        assertTrue(c.isMeasure());
        // Row 0: 2 * 3 = 6, returned as a Double.
        assertEquals(6.0, model.getValueAt(0, c.getColumnIndex()));
        p.setTypedValue(p.getDataType(), 2);
        // After P becomes 2, row 1 gives 4 * 2 = 8, so the field reads the parameter's current
        // value rather than the one it had when created.
        assertEquals(8.0, model.getValueAt(1, c.getColumnIndex()));
    }
}
