/*
 * Checks the table-calculation dialog and its TableCalcModel on a worksheet with region on Rows
 * and sales as a continuous measure on Columns. worksheet() builds a window that is never shown
 * and returns its ChartHost. open() launches the dialog for the first Columns field and waits for
 * it to show, and choose() selects a calculation type by text. Committing puts a CalculatedField
 * in that Columns slot, and calcOnShelf() reads its first CalcSummary for the checks.
 */
package com.torsalor.bistudio;

import static com.torsalor.bistudio.CsvExportDialogTest.all;
import static com.torsalor.bistudio.CsvExportDialogTest.button;
import static com.torsalor.bistudio.CsvExportDialogTest.showing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.model.BIFieldMode;
import com.torsalor.bistudio.model.CalculatedField;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.tableCalc.CalcFieldUtils;
import com.torsalor.bistudio.tableCalc.TableCalcDialog;
import com.torsalor.bistudio.tableCalc.TableCalcModel;
import com.torsalor.common.CalcSummary;

import fuck.CalculatedTableModel;
import fuck.DataSourceEvent;
import fuck.DimensionColumn;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.stat.ranking.TiesStrategy;

import org.junit.jupiter.api.Test;

/** Add/Edit Table Calculation on a measure of a worksheet's shelves. */
class TableCalcDialogTest {

    /** A worksheet with region on Rows and the measure sales on Columns; gives its host. */
    static ChartHost worksheet() throws Exception {
        // Holder so the event-thread lambda can return the host.
        ChartHost[] host = new ChartHost[1];
        DefaultTableModel rows = new DefaultTableModel(new Object[][]{{"a", 1}, {"b", 2}, {"c", 3}}, new Object[]{"region", "sales"});
        CalculatedTableModel model = new CalculatedTableModel(rows);
        model.addColumn(new DimensionColumn(rows, 0));
        model.addColumn(new DimensionColumn(rows, 1));
        SwingUtilities.invokeAndWait(() -> {
            StudioWindow window = new StudioWindow(new DataSourceEvent(model));
            // The host is the workbook's worksheet panel model; the window itself is never made
            // visible.
            host[0] = window.getWorkbook().getWorksheetPanel().getModel();
            DataField sales = host[0].getFieldFactory().getField("sales");
            // Continuous makes sales a measure, which is why the formulas wrap it in SUM.
            sales.setMode(BIFieldMode.Continuous);
            host[0].getShelfModel().getRowItems().add(host[0].getFieldFactory().getField("region"));
            host[0].getShelfModel().getColumnItems().add(sales);
        });
        return host[0];
    }

    private static JDialog open(ChartHost host) throws Exception {
        DataField field = host.getShelfModel().getColumnItems().get(0);
        // The dialog is modal, so it is opened with invokeLater and no parent.
        SwingUtilities.invokeLater(() -> CalcFieldUtils.openTableCalc(null, host, field));
        return (JDialog) showing(w -> w instanceof TableCalcDialog);
    }

    private static void choose(JDialog dialog, String type) {
        // Scans every combo box in dialog order and selects the first item equal to the text; if
        // none matches, it throws an AssertionError naming the type.
        for (JComboBox<?> combo : CsvExportDialogTest.<JComboBox<?>>all(dialog, JComboBox.class)) {
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (type.equals(combo.getItemAt(i))) {
                    combo.setSelectedIndex(i);
                    return;
                }
            }
        }
        throw new AssertionError(type);
    }

    private static CalcSummary calcOnShelf(ChartHost host) {
        // Casting fails unless a commit has already replaced the plain field on Columns.
        CalculatedField field = (CalculatedField) host.getShelfModel().getColumnItems().get(0);
        assertTrue(CalcFieldUtils.isTableCalculation(field));
        return (CalcSummary) field.getTableCalcs().get(0);
    }

    @Test
    void addingARunningTotalPutsTheCalculatedMeasureOnTheShelf() throws Exception {
        ChartHost host = worksheet();
        DataField sales = host.getShelfModel().getColumnItems().get(0);
        JDialog dialog = open(host);
        assertEquals("Add Table Calculation - sales", dialog.getTitle());
        SwingUtilities.invokeAndWait(() -> {
            choose(dialog, "Running Total");
            button(dialog, "OK").doClick();
        });
        assertFalse(dialog.isShowing());
        // OK replaces the shelf entry with a new object instead of changing the old field.
        assertNotSame(sales, host.getShelfModel().getColumnItems().get(0));
        CalcSummary sum = calcOnShelf(host);
        // A running total has type 4 and runs down the region rows, not across.
        assertEquals(4, sum.getCalcType());
        assertEquals("RUNNING_SUM(SUM([sales]))", sum.getFormula());
        assertFalse(sum.isAcross(), "runs down the rows of region");
    }

    @Test
    void editingAppliesWhileOpenAndCancelTurnsIntoClose() throws Exception {
        ChartHost host = worksheet();
        JDialog first = open(host);
        // OK without choosing a type commits the first entry, difference from the previous row.
        SwingUtilities.invokeAndWait(() -> button(first, "OK").doClick());
        assertEquals("SUM([sales]) - LOOKUP(SUM([sales]), -1)", calcOnShelf(host).getFormula(), "the first type, difference from");

        JDialog dialog = open(host);
        // A field that already has a calculation opens the dialog in edit mode, with Apply and
        // Close.
        assertEquals("Edit Table Calculation - sales", dialog.getTitle());
        SwingUtilities.invokeAndWait(() -> {
            // Apply stays disabled until something changes.
            assertFalse(button(dialog, "Apply").isEnabled(), "nothing changed yet");
            choose(dialog, "Moving Calculation");
            assertTrue(button(dialog, "Apply").isEnabled());
            button(dialog, "Apply").doClick();
        });
        // Apply commits while the dialog stays open; the default moving window is the two previous
        // rows plus the current one.
        assertTrue(dialog.isShowing());
        assertEquals("WINDOW_AVG(SUM([sales]), -2, 0)", calcOnShelf(host).getFormula());
        // After Apply, the cancel button reads Close and shuts the dialog.
        SwingUtilities.invokeAndWait(() -> button(dialog, "Close").doClick());
        assertFalse(dialog.isShowing());
    }

    @Test
    void theModelCommitsTheTypesDefaultsOrKeepsTheExistingWindow() throws Exception {
        ChartHost host = worksheet();
        CalculatedField calc = new CalculatedField(host.getShelfModel().getColumnItems().get(0));
        host.getShelfModel().getColumnItems().set(0, calc);
        // Per the assertion message, type 8 is a formula calculation, which counts as dirty
        // because it needs the field's expression.
        TableCalcModel formula = new TableCalcModel(host, calc, 8, null, null, true);
        assertTrue(formula.isDirty(calc), "a formula calculation needs the field's expression");

        // Commits on the event thread; the rank (type 6) defaults are MINIMUM ties, sort order -1,
        // and no formula form.
        SwingUtilities.invokeAndWait(() -> new TableCalcModel(host, calc, 6, null, null, true).commitIfValid());
        CalcSummary rank = calcOnShelf(host);
        assertEquals(TiesStrategy.MINIMUM, rank.getTiesStrategy());
        assertEquals(-1, rank.getSortOrder());
        assertFalse(rank.isAvailable(), "a rank has no formula form");

        CalculatedField ranked = (CalculatedField) host.getShelfModel().getColumnItems().get(0);
        // The stored summary's type and window start are changed directly before recommitting.
        rank.setRunningType(5);
        rank.setWindowStart(4);
        // With the last argument false, the existing window start of 4 survives the commit.
        SwingUtilities.invokeAndWait(() -> new TableCalcModel(host, ranked, 5, null, null, false).commitIfValid());
        assertEquals(4, calcOnShelf(host).getWindowStart(), "the existing calculation's window is kept");
        CalculatedField moving = (CalculatedField) host.getShelfModel().getColumnItems().get(0);
        // With the last argument true, the type's default window start of 2 replaces the existing
        // one.
        SwingUtilities.invokeAndWait(() -> new TableCalcModel(host, moving, 5, null, null, true).commitIfValid());
        assertEquals(2, calcOnShelf(host).getWindowStart(), "the default window");
    }
}
