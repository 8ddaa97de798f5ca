/*
 * Builds a worksheet over four region, sales and day rows, then drives the chart's context menus
 * and checks the model state their items change. Menus come either from right-clicks dispatched to
 * the shown window or from constructing AxisMenu, DataLabelMenu and DimensionFieldMenu directly.
 * Swing work runs on the event thread through invokeAndWait. Clicks that open a modal dialog are
 * posted with invokeLater, and the test thread then polls Window.getWindows for the option pane
 * and answers it by setting its value. Several tests also check computed numbers: region sums, a
 * linear trend, reference values, quartiles and pixel counts of the drawn chart.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.DataLabelTarget;
import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.BIDataModel.ChartType;
import com.torsalor.bistudio.model.BIFieldMode;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ChartOption;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.ModelBase;
import com.torsalor.bistudio.model.ReferenceDefinition;
import com.torsalor.bistudio.model.label.BIDataLabelFormat;
import com.torsalor.bistudio.refline.model.ReferenceType;
import com.torsalor.library.desktop.utils.DateGrouping;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/** The chart's context menus: axis (range, trend lines, reference lines), title, data labels, dimension fields. */
class ChartMenusTest {

    /** A worksheet on region / sales rows, region on Rows and sales on Columns. */
    static final class Rows extends DefaultTableModel implements ModelBase {
        /**
         * Calendar months count from zero here, so date(2020, 4, 17) is 17 May 2020. East appears
         * twice, with sales 10 and 5, so its sum is 15.
         */
        Rows() {
            super(new Object[][] {{"East", 10.0, date(2020, 4, 17)}, {"West", 20.0, date(2020, 6, 2)}, {"North", 30.0, date(2020, 6, 3)},
                    {"East", 5.0, date(2020, 8, 9)}}, new Object[] {"region", "sales", "day"});
        }

        @Override
        public Class<?> getColumnClass(int column) {
            // DefaultTableModel reports Object for every column; this override gives sales Double
            // and day Date, and every other column String.
            return column == 1 ? Double.class : column == 2 ? Date.class : String.class;
        }
    }

    /**
     * Fills the shelves on the event thread: region goes on Rows, and sales is set to continuous
     * before it goes on Columns. reapply comes last, after both shelves are filled. The
     * one-element array carries the worksheet out of the lambda, because a lambda can only capture
     * effectively final locals.
     */
    private static Worksheet sheet() throws Exception {
        Worksheet[] sheet = new Worksheet[1];
        SwingUtilities.invokeAndWait(() -> {
            sheet[0] = new StudioWindow(new DataSourceEvent(new Rows())).addWorksheet();
            ChartHost host = sheet[0].getModel();
            host.getShelfModel().getRowItems().add(field(host, "region"));
            field(host, "sales").setMode(BIFieldMode.Continuous);
            host.getShelfModel().getColumnItems().add(field(host, "sales"));
            host.reapply();
        });
        return sheet[0];
    }

    /**
     * GregorianCalendar months are zero-based: month 4 is May and month 3 is April.
     */
    private static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month, day).getTime();
    }

    private static DataField field(ChartHost host, String name) {
        return host.getFieldFactory().getField(name);
    }

    /** The first item of the menu (or of its submenus) whose text is the one given. */
    private static AbstractButton item(Component menu, String text) {
        // A JMenu keeps its items in its popup, reached through getMenuComponents, while a
        // JPopupMenu holds them directly. The search checks each component and then descends into
        // it if it is a JMenu before moving on. So the first match in depth-first order wins, and
        // null means no item has the text.
        Component[] items = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : ((JPopupMenu) menu).getComponents();
        for (Component c : items) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            AbstractButton inner = c instanceof JMenu ? item(c, text) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Right-clicks the worksheet's chart (or its title) at the point and gives the menu it shows. */
    private static JPopupMenu rightClick(Worksheet sheet, int x, int y, boolean title) throws Exception {
        // The window is sized and shown, and validated after showChart, so the chart panel has a
        // size and a layout before the press. The press is flagged as a popup trigger with button
        // 3. The menu it opens is read as the first element of MenuSelectionManager's selected
        // path. The menu is then hidden and the window disposed; the returned menu can still be
        // searched and its items clicked.
        JPopupMenu[] shown = new JPopupMenu[1];
        SwingUtilities.invokeAndWait(() -> {
            Window window = SwingUtilities.getWindowAncestor(sheet.getPanel());
            window.setSize(800, 600);
            window.setVisible(true);
            sheet.getPanel().showChart();
            window.validate();
            Component on = title ? sheet.getPanel().titleBox.getComponent() : sheet.getPanel().getChartPanel();
            on.dispatchEvent(new MouseEvent(on, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, true, MouseEvent.BUTTON3));
            shown[0] = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
            shown[0].setVisible(false);
            window.dispose();
        });
        return shown[0];
    }

    @Test
    void clearAxisRangeIsOfferedForASetRangeThatIsNotFixedAndClearsIt() throws Exception {
        Worksheet sheet = sheet();
        ChartHost host = sheet.getModel();
        DataField sales = field(host, "sales");
        // With no range set, Clear Axis Range is disabled. A fixed range (third argument true)
        // leaves it disabled too. Only the non-fixed range of 0 to 50 enables it, and that range
        // is also listed as a text item.
        assertFalse(item(rightClick(sheet, 5, 2, false), "Clear Axis Range").isEnabled());
        AxisModel axis = new AxisModel(host, sales);
        axis.setRange(0f, 50f, true);
        assertFalse(item(rightClick(sheet, 5, 2, false), "Clear Axis Range").isEnabled());
        axis.setRange(0f, 50f, false);
        JPopupMenu menu = rightClick(sheet, 5, 2, false);
        assertEquals("Range: 0.0 to 50.0", item(menu, "Range: 0.0 to 50.0").getText());
        item(menu, "Clear Axis Range").doClick();
        // Clearing removes the stored minimum from the settings as well as the axis model's range.
        assertNull(host.getSettings().getRangeMin(sales));
        assertFalse(axis.hasAxisRange());
    }

    /** The option pane a dialog shows, waited for up to the tenths of a second given; null when none shows. */
    private static JOptionPane shownPane(int tenths) throws Exception {
        // Polls every 100 ms, so tenths is a count of tries: shownPane(10) gives up after about
        // one second. A match is a showing JDialog whose content pane has a JOptionPane as its
        // first component.
        for (int i = 0; i < tenths; i++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                    return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Answers the axis menu's Format... with the pattern; gives the message shown after it, if any. */
    private static Object formatAxis(Worksheet sheet, String pattern) throws Exception {
        // Format... is clicked through invokeLater because the modal input dialog would block the
        // event thread, and invokeAndWait with it, until the dialog is answered. Setting the input
        // value and then the value OK stands for typing the pattern and pressing OK. Any second
        // pane seen within about a second is taken as the error message: it is dismissed and its
        // message returned.
        AbstractButton format = item(rightClick(sheet, 5, 2, false), "Format...");
        SwingUtilities.invokeLater(format::doClick);
        JOptionPane input = shownPane(100);
        SwingUtilities.invokeAndWait(() -> {
            input.setInputValue(pattern);
            input.setValue(JOptionPane.OK_OPTION);
        });
        JOptionPane error = shownPane(10);
        if (error == null) {
            return null;
        }
        SwingUtilities.invokeAndWait(() -> error.setValue(JOptionPane.OK_OPTION));
        return error.getMessage();
    }

    @Test
    void theAxisFormatTakesOnlyAPatternTheNumberFormatRuleAccepts() throws Exception {
        Worksheet sheet = sheet();
        DataField sales = field(sheet.getModel(), "sales");
        // A pattern with two decimal points is refused and leaves sales without a format. #,##0.00
        // is kept as a DecimalFormat with that pattern, and the grid's first data cell then shows
        // East's 10 + 5 as 15.00.
        assertEquals("The specified format is invalid. Please enter a valid format.", formatAxis(sheet, "#,##0.00.0"));
        assertNull(sales.getFieldFormat());
        assertNull(formatAxis(sheet, "#,##0.00"));
        assertEquals("#,##0.00", ((DecimalFormat) sales.getFieldFormat().getFormat()).toPattern());
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JTable cells = sheet.getPanel().getPivotTable().getRowHeader().getPivot().getDataTable();
            assertEquals("15.00", ((javax.swing.JLabel) cells.prepareRenderer(cells.getCellRenderer(0, 0), 0, 0)).getText());
        });
    }

    /** Right-clicks the Rows shelf's first field, clicks the menu's Format... and picks the entry in the date panel that opens. */
    private static void formatRowField(Worksheet sheet, int entry) throws Exception {
        // Right-clicks the first pill on the Rows shelf. The window is shown but not disposed
        // here, because the chooser opened later still needs it. The chosen entry is the index
        // selected in the list inside the date panel's scroll pane.
        JPopupMenu[] shown = new JPopupMenu[1];
        SwingUtilities.invokeAndWait(() -> {
            Component pill = sheet.getPanel().getRowsShelf().getComponent(0);
            Window window = SwingUtilities.getWindowAncestor(sheet.getPanel());
            window.setVisible(true);
            pill.dispatchEvent(new MouseEvent(pill, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, true, MouseEvent.BUTTON3));
            shown[0] = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
            shown[0].setVisible(false);
        });
        SwingUtilities.invokeLater(item(shown[0], "Format...")::doClick);
        JOptionPane chooser = shownPane(100);
        SwingUtilities.invokeAndWait(() -> {
            com.torsalor.bistudio.format.DateFormatPanel panel = (com.torsalor.bistudio.format.DateFormatPanel) chooser.getMessage();
            assertEquals("Date Format [day]", panel.getTitle());
            ((javax.swing.JList<?>) ((javax.swing.JScrollPane) panel.getComponent(0)).getViewport().getView()).setSelectedIndex(entry);
            chooser.setValue(JOptionPane.OK_OPTION);
        });
    }

    @Test
    void aDateOnRowsTakesTheFormatChosenInItsDatePanelAndTheGridShowsIt() throws Exception {
        Worksheet sheet = sheet();
        ChartHost host = sheet.getModel();
        SwingUtilities.invokeAndWait(() -> {
            // Clears Rows and puts day on it through the shelf, so the date panel that opens is
            // for day.
            host.getShelfModel().getRowItems().clear();
            sheet.getPanel().getRowsShelf().supply(Arrays.asList(field(host, "day")));
        });
        // Entry 3 gives year-month-day, and the first row header shows the earliest date, 17 May
        // 2020.
        formatRowField(sheet, 3);
        SwingUtilities.invokeAndWait(() -> assertEquals("2020-05-17", sheet.getPanel().getPivotTable().getRowHeader().getValueAtInString(0, 0, null)));
        // Custom asks for the pattern: one the custom date rule refuses leaves the format as it was
        for (String pattern : new String[] {"yyyy-qq", "yyyy/MM"}) {
            // Entry 9 asks for a custom pattern. The assertion requires an error pane for yyyy-qq
            // and none for yyyy/MM. After the refusal the grid keeps the year-month-day format;
            // the accepted pattern turns it into 2020/05.
            formatRowField(sheet, 9);
            JOptionPane input = shownPane(100);
            SwingUtilities.invokeAndWait(() -> {
                input.setInputValue(pattern);
                input.setValue(JOptionPane.OK_OPTION);
            });
            JOptionPane error = shownPane(10);
            assertEquals(pattern.equals("yyyy-qq"), error != null);
            if (error != null) {
                SwingUtilities.invokeAndWait(() -> error.setValue(JOptionPane.OK_OPTION));
                assertEquals("The specified format is invalid. Please enter a valid format.", error.getMessage());
                SwingUtilities.invokeAndWait(() -> assertEquals("2020-05-17", sheet.getPanel().getPivotTable().getRowHeader().getValueAtInString(0, 0, null)));
            }
        }
        SwingUtilities.invokeAndWait(() -> assertEquals("2020/05", sheet.getPanel().getPivotTable().getRowHeader().getValueAtInString(0, 0, null)));
    }

    @Test
    void trendLinesAreShownFromTheMenuAndTheirModelDescribed() throws Exception {
        // Describe Trend Model... is disabled until trend lines are shown. The menu is built again
        // after each toggle, so each new menu reflects the state when it was made. The expected
        // coefficients match a least-squares fit over x = 1, 2, 3 and y = 15, 30, 20. With mean x
        // 2 and mean y 21.6667, the slope is ((-1)(-6.6667) + (1)(-1.6667)) / 2 = 2.5 and the
        // intercept is 21.6667 - 2.5 * 2 = 16.6667.
        ChartHost host = sheet().getModel();
        AxisModel axis = new AxisModel(host, field(host, "sales"));
        AxisMenu menu = new AxisMenu(axis, "Axis");
        assertFalse(item(menu, "Describe Trend Model...").isEnabled());
        item(menu, "Show Trend Lines").doClick();
        assertTrue(axis.isTrendLinesShown());
        assertTrue(item(new AxisMenu(axis, "Axis"), "Describe Trend Model...").isEnabled());
        // sums by region East 15, North 30, West 20, in the chart's order
        assertEquals(Arrays.asList(15.0, 30.0, 20.0), Arrays.asList(axis.getValues()[0], axis.getValues()[1], axis.getValues()[2]));
        assertTrue(axis.describeTrend().startsWith("Linear trend model of"), axis.describeTrend());
        assertTrue(axis.describeTrend().contains("2.5 * x + 16.6667"), axis.describeTrend());
        item(new AxisMenu(axis, "Axis"), "Show Trend Lines").doClick();
        assertFalse(axis.isTrendLinesShown());
    }

    @Test
    void aTrendLineKeepsTheSlotOfAGroupWithoutValues() throws Exception {
        // Group b has no sales value. The fitted line still has four slots, one per group, and b's
        // slot holds a value on the line. The points a = 1, c = 3 and d = 4 sit on a line of slope
        // 1 per slot, so b gets 2 and d gets 4. The table model class is declared inside the
        // lambda so the window is built on the event thread.
        ChartHost[] host = new ChartHost[1];
        SwingUtilities.invokeAndWait(() -> {
            class Gap extends DefaultTableModel implements ModelBase {
                Gap() {
                    super(new Object[][] {{"a", 1.0}, {"b", null}, {"c", 3.0}, {"d", 4.0}}, new Object[] {"group", "sales"});
                }

                @Override
                public Class<?> getColumnClass(int column) {
                    return column == 1 ? Double.class : String.class;
                }
            }
            host[0] = new StudioWindow(new DataSourceEvent(new Gap())).addWorksheet().getModel();
            host[0].getShelfModel().getRowItems().add(field(host[0], "group"));
            field(host[0], "sales").setMode(BIFieldMode.Continuous);
            host[0].getShelfModel().getColumnItems().add(field(host[0], "sales"));
            host[0].reapply();
        });
        AxisModel axis = new AxisModel(host[0], field(host[0], "sales"));
        axis.toggleTrendLines();
        double[] line = axis.getTrendValues();
        assertEquals(4, line.length);
        assertEquals(2.0, line[1], 1e-9);
        assertEquals(4.0, line[3], 1e-9);
    }

    @Test
    void referenceLinesAreListedForEditAndRemovedOneByOneOrAll() throws Exception {
        ChartHost host = sheet().getModel();
        DataField sales = field(host, "sales");
        AxisModel axis = new AxisModel(host, sales);
        AxisMenu menu = new AxisMenu(axis, "Axis");
        // With no references, item finds no edit entry and returns null.
        assertEquals(null, item(menu, "Edit Reference Line, Band, or Box"));
        ReferenceDefinition average = new ReferenceDefinition(ReferenceType.Line, sales, "Average", "Maximum");
        ReferenceDefinition band = new ReferenceDefinition(ReferenceType.Band, sales, "Minimum", "40");
        host.getSettings().putReference(null, average);
        // one reference: plain edit and remove items
        menu = new AxisMenu(axis, "Axis");
        // The average line over the region sums is (15 + 30 + 20) / 3 = 21.67. The band from
        // Minimum to 40 evaluates to 15 and 40.
        assertEquals("21.67", axis.getLineReferences().get(average).toString());
        item(menu, "Remove Reference Line, Band, or Box").doClick();
        assertFalse(axis.hasReferences());
        host.getSettings().putReference(null, average);
        host.getSettings().putReference(null, band);
        assertEquals("15, 40", axis.getBandReferences().get(band).toString());
        // several: submenus naming each, and Remove All
        menu = new AxisMenu(axis, "Axis");
        // With two references, each gets an item named after its type and bounds. The first such
        // item found depth-first is the one that removes the band, leaving only the average line.
        item(menu, "Band : Minimum - 40").doClick();
        assertEquals(Arrays.asList(average), host.getSettings().getReferences(sales));
        host.getSettings().putReference(null, band);
        item(new AxisMenu(axis, "Axis"), "Remove All Reference Lines").doClick();
        assertTrue(host.getSettings().getReferences(sales).isEmpty());
    }

    @Test
    void titleMenuResetsOnlyAChangedTitleAndHidesIt() throws Exception {
        Worksheet sheet = sheet();
        assertFalse(item(rightClick(sheet, 2, 2, true), "Reset Title").isEnabled());
        SwingUtilities.invokeAndWait(() -> sheet.setTitle(new SheetTitle("Sales by region", false)));
        JPopupMenu menu = rightClick(sheet, 2, 2, true);
        SwingUtilities.invokeAndWait(() -> {
            item(menu, "Reset Title").doClick();
            assertTrue(sheet.getSheetTitle().isDefault());
            item(menu, "Hide Title").doClick();
            assertFalse(sheet.getPanel().isTitleVisible());
        });
    }

    @Test
    void dataLabelMenuSetsWhenTheLabelShowsItsLeaderLineAndPlace() throws Exception {
        // The label is for mark (0, 1). Its offset is set to 4, 5 first, so Reset Position has
        // something to bring back to 0, 0. Once the chart type is Table, the same menu disables
        // Reset Position and Show Leader Line.
        ChartHost host = sheet().getModel();
        DataLabelTarget target = new DataLabelTarget(host, 0, 1);
        BIDataLabelFormat format = host.getSettings().getLabelModel().getFormat(0, 1);
        format.setOffset(4f, 5f);
        DataLabelMenu menu = new DataLabelMenu("Mark Label", target);
        item(menu, "Always Show").doClick();
        item(menu, "Show Leader Line").doClick();
        item(menu, "Reset Position").doClick();
        assertEquals(BIDataLabelFormat.MarkType.ALWAYS_SHOW, format.getMarkType());
        assertTrue(format.isShowLine());
        assertEquals(Arrays.asList(0f, 0f), Arrays.asList(format.getOffsetX(), format.getOffsetY()));
        // a table's labels stay in their cells
        host.getSettings().setChartType(ChartType.Table);
        menu = new DataLabelMenu("Mark Label", target);
        assertFalse(item(menu, "Reset Position").isEnabled());
        assertFalse(item(menu, "Show Leader Line").isEnabled());
    }

    @Test
    void dimensionMenuShowsEmptyRowsAndMeasureLabelsSetTheFieldsOptions() throws Exception {
        // Show Empty Rows marks the field's domain as completed, and Remove is the menu's last
        // item. Show Mark Labels toggles ShowDataLabels for sales, so a second click on a new menu
        // clears it. Remove on the first menu then empties Columns, where sales was the only
        // field.
        ChartHost host = sheet().getModel();
        DataField region = field(host, "region");
        DimensionFieldMenu menu = new DimensionFieldMenu(host, FieldItem.of(Arrays.asList(region)));
        AbstractButton empty = item(menu, "Show Empty Rows");
        assertTrue(empty.isEnabled());
        empty.doClick();
        assertTrue(region.isDomainCompleted());
        assertEquals("Remove", ((AbstractButton) menu.getMenuComponent(menu.getMenuComponentCount() - 1)).getText());

        List<DataField> sales = Arrays.asList(field(host, "sales"));
        DimensionFieldMenu labels = new DimensionFieldMenu(host, FieldItem.of(sales));
        item(labels, "Show Mark Labels").doClick();
        assertTrue(host.getSettings().isOptionSet(sales, ChartOption.ShowDataLabels));
        item(new DimensionFieldMenu(host, FieldItem.of(sales)), "Show Mark Labels").doClick();
        assertFalse(host.getSettings().isOptionSet(sales, ChartOption.ShowDataLabels));
        item(labels, "Remove").doClick();
        assertTrue(host.getShelfModel().getColumnItems().isEmpty());
    }

    @Test
    void missingValuesOfADateGroupingAreOfferedUnderItsPartsName() throws Exception {
        // For a MonthYear grouping, the missing-values item is named Show Missing Months.
        ChartHost host = sheet().getModel();
        DataField day = field(host, "day");
        day.setDateGrouping(DateGrouping.MonthYear);
        host.getShelfModel().getRowItems().add(day);
        item(new DimensionFieldMenu(host, FieldItem.of(Arrays.asList(day))), "Show Missing Months").doClick();
        assertTrue(day.showsMissingValues());
        // a date cut to its month, and to its quarter: 17 May 2020 gives 1 May and 1 April 2020
        assertEquals(date(2020, 4, 1), DateGrouping.MonthYear.getGrouper().getValue(date(2020, 4, 17)));
        assertEquals(date(2020, 3, 1), DateGrouping.QuarterYear.getGrouper().getValue(date(2020, 4, 17)));
    }

    @Test
    void boxesAndDistributionsStandAtTheQuartilesAndPercentilesOfTheAxisValues() throws Exception {
        // The expected quartiles match a rank of p * (n + 1) with linear interpolation over the
        // sorted values. For 1 to 5, 0.25 * 6 = 1.5 gives 1.5 and 0.75 * 6 = 4.5 gives 4.5; the
        // unsorted input shows that evaluate sorts. The distribution steps of 20 percent give 1.2,
        // 2.4, 3.6 and 4.8 the same way. For the axis sums 15, 20 and 30, ranks 1, 2 and 3 give
        // 15, 15, 20, 30, 30.
        ChartHost host = sheet().getModel();
        DataField sales = field(host, "sales");
        ReferenceDefinition box = new ReferenceDefinition(ReferenceType.Box, sales, "Average", "Maximum");
        assertEquals("1, 1.5, 3, 4.5, 5", box.evaluate(new double[] {5, 1, 3, 2, 4}).toString());
        assertEquals("1.2, 2.4, 3.6, 4.8", new ReferenceDefinition(ReferenceType.Distribution, sales, "Average", "Maximum")
                .evaluate(new double[] {1, 2, 3, 4, 5}).toString());
        host.getSettings().putReference(null, box);
        assertEquals("15, 15, 20, 30, 30", new AxisModel(host, sales).getBoxReferences().get(box).toString());
    }

    /** How many pixels of the chart, drawn at 400 x 600, are of the first measure's colour, and how many of the text colour. */
    private static int[] drawn(ChartView chart) {
        // The mask drops the alpha byte, so only exact colour matches count; blended edge pixels
        // are counted as neither colour.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(400, 600, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        chart.setSize(400, 600);
        chart.paint(g);
        g.dispose();
        int[] count = new int[2];
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 600; y++) {
                int rgb = image.getRGB(x, y) & 0xFFFFFF;
                count[0] += rgb == 0x4E79A7 ? 1 : 0;
                count[1] += rgb == (chart.getForeground().getRGB() & 0xFFFFFF) ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    void theChartDrawsTheAxisRangeTheLabelsAndTheEmptyRowsThatAreSet() throws Exception {
        Worksheet sheet = sheet();
        ChartHost host = sheet.getModel();
        SwingUtilities.invokeAndWait(() -> {
            ChartView chart = sheet.getPanel().getChartPanel();
            int[] before = drawn(chart);
            // A fixed axis of 0 to 500 shrinks bars whose largest sum is 30, so fewer than a tenth
            // of the earlier series pixels must remain. Always Show then adds label text, which
            // raises the count of foreground pixels.
            new AxisModel(host, field(host, "sales")).setRange(0f, 500f, true);
            int[] ranged = drawn(chart);
            assertTrue(ranged[0] * 10 < before[0], ranged[0] + " of " + before[0]);
            item(new DataLabelMenu("Mark Label", new DataLabelTarget(host, 0, 0)), "Always Show").doClick();
            assertTrue(drawn(chart)[1] > ranged[1]);

            sheet.getPanel().getRowsShelf().supply(Arrays.asList(field(host, "day")));
            item(new DimensionFieldMenu(host, FieldItem.of(Arrays.asList(field(host, "day")))), "Show Empty Rows").doClick();
        });
        // The checks are in a second invokeAndWait, so events posted while the first block ran are
        // handled before them. Group keys are sampled down the column at x = 5 over the full
        // height, and duplicates fall away in the set.
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(3 * 4 + 3, sheet.getPanel().getPivotTable().getRowCount());
            ChartView chart = sheet.getPanel().getChartPanel();
            java.util.Set<List<Object>> groups = new java.util.HashSet<List<Object>>();
            chart.display();
            for (int y = 0; y < 600; y++) {
                if (chart.getGroupKeyAt(5, y) != null) {
                    groups.add(chart.getGroupKeyAt(5, y));
                }
            }
            assertEquals(12, groups.size());
        });
    }

    @Test
    void theRowHeadersColumnHeaderShowsWithOnlyAMeasureOnColumnsAndADraggedFieldRegroups() throws Exception {
        MouseEvent.getMouseModifiersText(0); // its class set up here, not on the event thread (see DashboardTest)
        Worksheet sheet = sheet();
        SwingUtilities.invokeAndWait(() -> sheet.getPanel().getRowsShelf().supply(Arrays.asList(field(sheet.getModel(), "day"))));
        SwingUtilities.invokeAndWait(() -> {
            Window window = SwingUtilities.getWindowAncestor(sheet.getPanel());
            window.setSize(800, 600);
            window.setVisible(true);
            window.validate();
        });
        // Drags from 5 pixels inside the first header column to 5 pixels inside the right edge of
        // the second, in 5-pixel steps with button 1 held. After the release, day is expected as
        // the first field on Rows.
        SwingUtilities.invokeAndWait(() -> {
            HeaderTable rows = sheet.getPanel().getPivotTable().getRowHeader();
            javax.swing.table.JTableHeader header = rows.getTableHeader();
            assertTrue(header.getHeight() > 0);
            int from = header.getHeaderRect(0).x + 5;
            int to = header.getHeaderRect(1).x + header.getHeaderRect(1).width - 5;
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, from, 5, 1, false, MouseEvent.BUTTON1));
            for (int x = from; x <= to; x += 5) {
                header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, 5, 1, false, MouseEvent.BUTTON1));
            }
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_RELEASED, 0, 0, to, 5, 1, false, MouseEvent.BUTTON1));
            assertEquals("day", rows.getPivot().getDataModel().getSheet().getRows().getFields()[0].getTitle());
            SwingUtilities.getWindowAncestor(sheet.getPanel()).dispose();
        });
    }
}
