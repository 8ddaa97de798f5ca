/*
 * Builds a studio window over a five-row table of name, x and day, with x and day set to
 * continuous, and drives filter cards on worksheets' Filters shelves. card() drops a field on a
 * sheet's shelf and returns the editor pane from the sheet's filter deck. click() fires an item of
 * a FilterSheet menu over that deck, and drag() sets both thumbs of a range slider and then ends
 * the adjustment. kept() reports which of the given values a field's filter lets through. Most
 * checks run inside invokeAndWait. The selected-worksheets test drives modal dialogs from the test
 * thread and waits for them with showing().
 */
package com.torsalor.bistudio.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.filter.shared.SharedFilterType;
import com.torsalor.bistudio.model.BIFieldMode;
import com.torsalor.bistudio.model.DataField;

import fuck.CalculatedTableModel;
import fuck.DataSourceEvent;
import fuck.DimensionColumn;
import fuck.GridView;
import fuck.Worksheet;

import com.torsalor.bistudio.filter.shared.SharedWorksheetDialog;

import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/** Range and date range cards on a worksheet's Filters shelf, and filters shared between worksheets. */
class RangeAndSharedFilterTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with its own window,
     * fields and dates.
     */
    private final StudioWindow window;
    private final DataField x;
    private final DataField day;
    private final Date now = new Date();
    private final Date lastYear;

    RangeAndSharedFilterTest() throws Exception {
        // lastYear is one calendar year before construction and now comes from the field
        // initializer, so the rows hold two distinct dates and row e has none.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        lastYear = calendar.getTime();
        // The x values 5, 1, 3, 2 and 4 sorted ascending give the range card the possible values
        // 1.0 to 5.0. Row e's null day lets the date tests drop an undated row.
        DefaultTableModel rows = new DefaultTableModel(new Object[][] {
            {"a", 5.0, now}, {"b", 1.0, lastYear}, {"c", 3.0, now}, {"d", 2.0, lastYear}, {"e", 4.0, null}}, new Object[] {"name", "x", "day"}) {
            // DefaultTableModel reports Object for every column unless this is overridden. Here
            // the columns report String, Double and Date.
            public Class<?> getColumnClass(int column) {
                return new Class<?>[] {String.class, Double.class, Date.class}[column];
            }
        };
        CalculatedTableModel model = new CalculatedTableModel(rows);
        // One DimensionColumn is added for each of the three table columns, indexes 0 to 2.
        for (int i = 0; i < 3; ++i) {
            model.addColumn(new DimensionColumn(rows, i));
        }
        StudioWindow[] made = new StudioWindow[1];
        // The window is built on the event thread and handed out through a one-element array.
        SwingUtilities.invokeAndWait(() -> made[0] = new StudioWindow(new DataSourceEvent(model)));
        window = made[0];
        x = window.getDataSource().getFieldFactory().getField("x");
        day = window.getDataSource().getFieldFactory().getField("day");
        // Both fields start continuous. The discrete date test switches day to Discrete itself.
        x.setMode(BIFieldMode.Continuous);
        day.setMode(BIFieldMode.Continuous);
    }

    /**
     * Returns the given values the field's filter keeps, in the order given. null may be passed,
     * as the range tests do.
     */
    private static List<Object> kept(DataField field, Object... values) {
        List<Object> kept = new ArrayList<Object>();
        for (Object value : values) {
            if (!field.getFilter().isValueFiltered(value)) {
                kept.add(value);
            }
        }
        return kept;
    }

    /** The field dropped on the sheet's Filters shelf; its card. */
    private static FilterEditorPane card(Worksheet sheet, DataField field) {
        // The card is read from the deck for the field after the field is added, so the pane
        // returned is the one the deck holds for that field.
        sheet.getFields().addFields(Collections.singletonList(field), -1);
        return sheet.getPanel().getFilterDeck().getDeckFor(field).getEditorPane();
    }

    /** Clicks the item of the deck's menu with the text. */
    private static void click(Worksheet sheet, DataField field, String text) {
        // A new FilterSheet is built over the deck on every call, so its items are read as they
        // stand at that moment. doClick runs the item's action before returning.
        JPopupMenu menu = new FilterSheet(sheet.getPanel().getFilterDeck(), sheet.getPanel().getFilterDeck().getDeckFor(field));
        for (java.awt.Component item : menu.getComponents()) {
            if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText())) {
                ((JMenuItem) item).doClick();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** The thumbs moved and let go, as the slider's mouse handling does. */
    private static void drag(RangeFilterPanel card, int low, int high) {
        // The thumb values are slider positions, not data values. For example, 1 and 3 over the
        // sorted possible values 1.0 to 5.0 keep 2.0, 3.0 and 4.0.
        card.rangeSlider.setLowValue(low);
        card.rangeSlider.setHighValue(high);
        card.rangeSlider.setValueIsAdjusting(false);
    }

    /**
     * Polls up to 200 times, 50 ms apart, which is about ten seconds. It runs on the test thread,
     * so the event thread stays free to open the window being waited for.
     */
    private static Window showing(Predicate<Window> test) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && test.test(w)) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no such window");
    }

    /**
     * Before any drag everything is kept, null included. Thumbs at 1 and 3 keep 2.0 to 4.0 under
     * the between factory. Not Between keeps 1.0, 5.0 and null, and Less Than keeps 1.0 to 3.0.
     */
    @Test
    void theRangeCardKeepsTheValuesBetweenItsThumbsAsTheFactoryChosenSays() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Worksheet sheet = window.getWorkbook().getWorksheets().get(0);
            RangeFilterPanel card = (RangeFilterPanel) card(sheet, x);
            assertEquals(Arrays.asList(1.0, 2.0, 3.0, 4.0, 5.0), card.getPossibleValues());
            assertEquals(Arrays.asList(1.0, 2.0, 3.0, 4.0, 5.0, null), kept(x, 1.0, 2.0, 3.0, 4.0, 5.0, null));
            drag(card, 1, 3);
            assertEquals(Arrays.asList(2.0, 3.0, 4.0), kept(x, 1.0, 2.0, 3.0, 4.0, 5.0, null));
            assertEquals("between", x.getFilter().getFilterFactoryName());
            click(sheet, x, "Not Between");
            assertEquals(Arrays.asList(1.0, 5.0, null), kept(x, 1.0, 2.0, 3.0, 4.0, 5.0, null));
            click(sheet, x, "Less Than");
            assertEquals(Arrays.asList(1.0, 2.0, 3.0), kept(x, 1.0, 2.0, 3.0, 4.0, 5.0, null));
            // The filter is written to filter data and rebuilt onto the field, and it must still
            // keep the same values afterwards.
            x.setFilterHolder(FilterBuilder.fromFilterData(sheet.getModel(), FilterBuilder.toFilterData(x, x.getFilter()), x));
            assertEquals(Arrays.asList(1.0, 2.0, 3.0), kept(x, 1.0, 2.0, 3.0, 4.0, 5.0, null));
            click(sheet, x, "Greater Than");
            assertEquals(Arrays.asList(3.0, 4.0, 5.0), kept(x, 1.0, 2.0, 3.0, 4.0, 5.0, null));
        });
    }

    /**
     * Thumbs at 2 and 4 keep 3.0 to 5.0. Rebuilding the deck for x makes a new card whose slider
     * again sits at 2 and 4, so the bounds come from the field's filter rather than from the old
     * card.
     */
    @Test
    void aRangeCardMadeAgainShowsTheBoundsTheFieldKeeps() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Worksheet sheet = window.getWorkbook().getWorksheets().get(0);
            RangeFilterPanel card = (RangeFilterPanel) card(sheet, x);
            drag(card, 2, 4);
            sheet.getPanel().getFilterDeck().updateFilterDeck(x);
            RangeFilterPanel again = (RangeFilterPanel) sheet.getPanel().getFilterDeck().getDeckFor(x).getEditorPane();
            assertEquals(2, again.rangeSlider.getLowValue());
            assertEquals(4, again.rangeSlider.getHighValue());
            assertEquals(Arrays.asList(3.0, 4.0, 5.0), kept(x, 1.0, 2.0, 3.0, 4.0, 5.0));
        });
    }

    @Test
    void theDateCardFiltersBetweenDatesOrRelativeToToday() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Worksheet sheet = window.getWorkbook().getWorksheets().get(0);
            DateRangePanel card = (DateRangePanel) card(sheet, day);
            // The first timer listener is called directly instead of waiting for the timer to
            // fire, so the filter is applied within this lambda. Raising the low thumb to 1 drops
            // lastYear.
            card.rangeSlider.setLowValue(1);
            card.timer.getActionListeners()[0].actionPerformed(null);
            assertEquals(Arrays.asList(now), kept(day, lastYear, now));
            // Relative Date first keeps only now. Setting the from spinner to -1 and applying
            // again keeps lastYear as well.
            click(sheet, day, "Relative Date");
            assertEquals("relativeDate", day.getFilter().getFilterFactoryName());
            assertEquals(Arrays.asList(now), kept(day, lastYear, now));
            card.fromSpinner.setValue(-1);
            card.timer.getActionListeners()[0].actionPerformed(null);
            assertEquals(Arrays.asList(lastYear, now), kept(day, lastYear, now));
        });
    }

    @Test
    void aDiscreteDateGetsTheDateCardAndItsBetweenLeavesTheGridThoseRows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Worksheet sheet = window.getWorkbook().getWorksheets().get(0);
            // day is made discrete before its card is made, and it still gets a DateRangePanel.
            // With name on rows and x on columns, the two rows left match a and c, the rows dated
            // now.
            day.setMode(BIFieldMode.Discrete);
            sheet.getFields().getRowItems().add(window.getDataSource().getFieldFactory().getField("name"));
            sheet.getFields().getColumnItems().add(x);
            DateRangePanel card = (DateRangePanel) card(sheet, day);
            card.rangeSlider.setLowValue(1);
            card.timer.getActionListeners()[0].actionPerformed(null);
            assertEquals(2, sheet.getModel().getResultModel().getRowCount());
        });
    }

    /**
     * Share With All Worksheets puts x on the second sheet's shelf too. That sheet's card follows
     * a drag on the first sheet's card, shown by its high thumb at 1, and the share type stays
     * AllWorksheets. Only This Worksheet takes x off the second sheet, keeps it on the first and
     * sets NotShared.
     */
    @Test
    void aSharedFilterStandsOnTheOtherWorksheetsAndFollowsItsChangesUntilKeptToOne() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Worksheet first = window.getWorkbook().getWorksheets().get(0);
            Worksheet second = window.addWorksheet();
            RangeFilterPanel card = (RangeFilterPanel) card(first, x);
            click(first, x, "Share With All Worksheets");
            assertSame(x, second.getFields().findFilter(x));
            assertEquals(SharedFilterType.AllWorksheets, x.getFilter().getCriteria().getSharedType());
            RangeFilterPanel other = (RangeFilterPanel) second.getPanel().getFilterDeck().getDeckFor(x).getEditorPane();
            drag(card, 0, 1);
            assertEquals(1, other.rangeSlider.getHighValue());
            assertEquals(SharedFilterType.AllWorksheets, x.getFilter().getCriteria().getSharedType());
            click(first, x, "Only This Worksheet");
            assertNull(second.getFields().findFilter(x));
            assertSame(x, first.getFields().findFilter(x));
            assertEquals(SharedFilterType.NotShared, x.getFilter().getCriteria().getSharedType());
        });
    }

    @Test
    void aDimensionFilteredToTwoValuesLeavesTheWorksheetsChartAndGridJustThose() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Worksheet sheet = window.getWorkbook().getWorksheets().get(0);
            DataField name = window.getDataSource().getFieldFactory().getField("name");
            x.setMode(BIFieldMode.Continuous);
            sheet.getFields().getRowItems().add(name);
            sheet.getFields().getColumnItems().add(x);
            sheet.getModel().applyChanges(true);
            assertEquals(5, sheet.getModel().getResultModel().getRowCount());
            ValueListFilter card = (ValueListFilter) card(sheet, name);
            javax.swing.JList<?> list = TopNDialogTest.all(card, javax.swing.JList.class).get(0);
            // Index 0 is (All), so selecting it unchecks everything. Indexes 1 and 3 then check a
            // and c, leaving two grid rows whose x values are 5.0 and 3.0.
            list.setSelectionInterval(0, 0);
            list.setSelectionInterval(1, 1);
            list.setSelectionInterval(3, 3);
            assertEquals(Arrays.asList("a", "c"), kept(name, "a", "b", "c", "d", "e"));
            assertEquals(2, sheet.getModel().getResultModel().getRowCount());
            assertEquals(5.0, ((Number) sheet.getModel().getResultModel().getValueAt(0, 0)).doubleValue());
            assertEquals(3.0, ((Number) sheet.getModel().getResultModel().getValueAt(1, 0)).doubleValue());
        });
        // A separate invokeAndWait runs after any tasks the filter change queued earlier, so the
        // grid's row count is read once they are done.
        SwingUtilities.invokeAndWait(() -> assertEquals(2, TopNDialogTest.all(window, GridView.class).get(0).getPivotTable().getRowCount()));
    }

    @Test
    void shareWithSelectedWorksheetsWantsTwoSheetsThenPutsTheFilterOnThoseChosen() throws Exception {
        Worksheet[] sheets = new Worksheet[3];
        SwingUtilities.invokeAndWait(() -> {
            sheets[0] = window.getWorkbook().getWorksheets().get(0);
            sheets[1] = window.addWorksheet();
            sheets[2] = window.addWorksheet();
            card(sheets[0], x);
        });
        // The menu item opens a modal SharedWorksheetDialog, so it is clicked with invokeLater
        // while the test thread waits for the dialog with showing().
        SwingUtilities.invokeLater(() -> click(sheets[0], x, "Share With Selected Worksheets..."));
        Window dialog = showing(w -> w instanceof SharedWorksheetDialog);
        SwingUtilities.invokeLater(() -> TopNDialogTest.click((Container) dialog, "Share"));
        // Pressing Share here brings up an error owned by the dialog, whose message asks for at
        // least two worksheets.
        Window error = showing(w -> w instanceof JDialog && w.getOwner() == dialog);
        assertEquals("Select at least 2 Worksheets to Share", TopNDialogTest.all((Container) error, JOptionPane.class).get(0).getMessage());
        SwingUtilities.invokeAndWait(() -> {
            error.dispose();
            JTable table = TopNDialogTest.all((Container) dialog, JTable.class).get(0);
            // The row whose column 1 holds the third sheet's title gets its column 0 set to true,
            // choosing that sheet.
            for (int row = 0; row < table.getRowCount(); ++row) {
                if (sheets[2].getTitle().equals(table.getValueAt(row, 1))) {
                    table.setValueAt(Boolean.TRUE, row, 0);
                }
            }
        });
        SwingUtilities.invokeLater(() -> TopNDialogTest.click((Container) dialog, "Share"));
        // Waits up to five seconds for the dialog to close after the second Share.
        for (int i = 0; i < 100 && dialog.isShowing(); ++i) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            // Only the chosen sheet gets x and the second does not, under SelectedWorksheets.
            // Change Shared Filter Type then turns the sharing to all worksheets, which puts x on
            // the second sheet too.
            assertSame(x, sheets[2].getFields().findFilter(x));
            assertNull(sheets[1].getFields().findFilter(x));
            assertEquals(SharedFilterType.SelectedWorksheets, x.getFilter().getCriteria().getSharedType());
            click(sheets[0], x, "Change Shared Filter Type");
            assertSame(x, sheets[1].getFields().findFilter(x));
            assertEquals(SharedFilterType.AllWorksheets, x.getFilter().getCriteria().getSharedType());
        });
    }
}
