/*
 * Exercises the pivot table at three levels. The first is PivotSheet computing grouped sums from a
 * small in-memory table. The second is the Swing PivotComponent with its row header, column header
 * and data tables. The third is FieldSettingsPanel editing a field's summary, running items and
 * filter. Most tests build the sheet from a DefaultTableModel through field and sheet. The last
 * four run a real query window against a local PostgreSQL database through salesPivot and pick the
 * pivot's fields from its combo boxes. The tests call saveData and refresh before reading tables
 * back.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.model.CellRegion;
import com.torsalor.bistudio.model.PivotSheet;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.junit.jupiter.api.Test;

class PivotGridTest {
    /**
     * Builds a summing field over source column index. The area follows the constructor slots used
     * in this file: 0 for row fields, 1 for column fields and 3 for data fields.
     */
    private static PivotField field(String title, int index, int area) {
        PivotField span = new PivotField(title, index, PivotField.SUMMARY_SUM);
        span.setType(area);
        return span;
    }

    private static PivotSheet sheet(PivotField... dataFields) {
        // Four records: East 2020 sums 10 + 3 = 13, West 2020 is 5, East 2021 is 7, and the grand
        // total is 25. Units sum the same way from 1, 1, 2 and 4.
        DefaultTableModel table = new DefaultTableModel(new Object[][] {
            {"East", 2020, 10.0, 1.0}, {"West", 2020, 5.0, 1.0}, {"East", 2021, 7.0, 2.0}, {"East", 2020, 3.0, 4.0}},
            new Object[] {"Region", "Year", "Sales", "Units"});
        // Region is the one row field and Year the one column field, while the data fields vary
        // per test.
        return new PivotSheet(table, new PivotField[] {field("Region", 0, 0)}, new PivotField[] {field("Year", 1, 1)}, dataFields);
    }

    @Test
    void summaryOfSelectedCellsListsHeadersAndTheMeasure() {
        PivotSheet sheet = sheet(field("Sales", 2, 3));
        // rows East, West, total; columns 2020, 2021, total
        assertEquals(13.0, sheet.getValueAt(0, 0));
        // West has no 2021 record, so its cell is null rather than 0.
        assertEquals(null, sheet.getValueAt(1, 1));
        assertEquals(25.0, sheet.getValueAt(2, 2));

        // Two cell regions are summarised. Each summary row gives the row header value, the column
        // header value and the measure of one covered cell, four rows in all.
        SummaryTableModel summary = new SummaryTableModel(sheet, Arrays.asList(new CellRegion(0, 0, 0, 1), new CellRegion(0, 1, 2, 1)));
        assertEquals(Arrays.asList("Region", "Year", "SUM(Sales)"), Arrays.asList(summary.getColumnName(0), summary.getColumnName(1), summary.getColumnName(2)));
        assertEquals(4, summary.getRowCount());
        assertEquals(Arrays.asList("East", 2020, 13.0), Arrays.asList(summary.getValueAt(0, 0), summary.getValueAt(0, 1), summary.getValueAt(0, 2)));
        // Row 3 is the grand-total row's 2021 cell, where the region header reads All.
        assertEquals(Arrays.asList("All", 2021, 7.0), Arrays.asList(summary.getValueAt(3, 0), summary.getValueAt(3, 1), summary.getValueAt(3, 2)));
    }

    @Test
    void severalMeasuresGetNameAndValueColumns() {
        PivotField sales = field("Sales", 2, 3);
        PivotSheet sheet = sheet(sales, field("Units", 3, 3));
        // The region row field is excluded before one cell region is summarised.
        sheet.excludeField(sheet.getRowSpans()[0]);
        SummaryTableModel summary = new SummaryTableModel(sheet, Arrays.asList(new CellRegion(1, 0, 1, 1)));
        // With two measures the summary adds Measure Name and Measure Value columns, followed by
        // one column per measure.
        assertEquals(Arrays.asList("Year", "Measure Name", "Measure Value", "SUM(Sales)", "SUM(Units)"),
            Arrays.asList(summary.getColumnName(0), summary.getColumnName(1), summary.getColumnName(2), summary.getColumnName(3), summary.getColumnName(4)));
        // Row 1 names SUM(Units) with its value 1.0, while the last two columns still hold both
        // measures, Sales 5.0 and Units 1.0.
        assertEquals(Arrays.asList(2020, "SUM(Units)", 1.0, 5.0, 1.0),
            Arrays.asList(summary.getValueAt(1, 0), summary.getValueAt(1, 1), summary.getValueAt(1, 2), summary.getValueAt(1, 3), summary.getValueAt(1, 4)));
    }

    @Test
    void fieldSettingsSaveTheSummaryRunningItemsAndAFilterThePivotApplies() {
        PivotField sales = field("Sales", 2, 3);
        PivotSheet sheet = sheet(sales);
        PivotComponent pivot = new PivotComponent(new TableModelHolder(sheet));
        FieldSettingsPanel panel = new FieldSettingsPanel(pivot);
        panel.setField(sales);
        panel.loadData();
        // A numeric data field offers five summary types.
        assertEquals(5, panel.summaryTypeCombo.getItemCount());
        panel.nameField.setText("Revenue");
        panel.summaryTypeCombo.setSelectedItem(PivotField.SUMMARY_MAX);

        panel.runningConfigBox.setSelected(true);
        assertTrue(panel.runningPanel.isVisible());
        panel.addButton.doClick();
        panel.addButton.doClick();
        // Sets the running type of the second row to 3; removing the first row then leaves that
        // one item.
        panel.runningTable.setValueAt(3, 1, 0);
        panel.runningTable.setRowSelectionInterval(0, 0);
        panel.removeButton.doClick();

        panel.filterEnableBox.setSelected(true);
        panel.filterFieldCombo.setSelectedItem(sheet.getRowSpans()[0]);
        // The filter field Region offers two keys, and the second is keyed by 2021, as read back
        // below.
        assertEquals(2, panel.filterKeyCombo.getItemCount());
        panel.filterKeyCombo.setSelectedIndex(1);
        // The filter editor's value list sits inside a scroll pane, its first component.
        JList<?> values = (JList<?>) ((JScrollPane) panel.filterEditor.getComponent(0)).getViewport().getView();
        values.setSelectedIndex(2);
        panel.saveData();
        pivot.refresh();
        // Max replaces Sum, so East's 2020 cell is max(10, 3) = 10. The filter leaves West out, so
        // the grand total is also 10.
        assertEquals(Arrays.asList("East", "Grand Total"), column(pivot.getRowHeaderTable(), 0));
        assertEquals(Arrays.asList(10.0, 10.0), column(pivot.getDataTable(), 0));

        assertEquals("Revenue", sales.getTitle());
        assertEquals(PivotField.SUMMARY_MAX, sales.getSummaryType());
        assertEquals(1, sales.getRunningItems().size());
        assertEquals(3, sales.getRunningItems().get(0).getRunningType());
        assertEquals("Region", sales.getFilterField().getTitle());
        assertEquals(2021, sales.getFilterKey().getValueAt(0).getValue());

        // Unchecking the box hides the panel and empties the running table.
        panel.runningConfigBox.setSelected(false);
        assertFalse(panel.runningPanel.isVisible());
        assertEquals(0, panel.runningTable.getRowCount());
    }

    @Test
    void textFieldsOfferOnlyTheCountAndSubtotalsCanBeSetApart() {
        PivotField region = field("Region", 0, 0);
        PivotSheet sheet = new PivotSheet(new DefaultTableModel(new Object[][] {{"East", 1.0}}, new Object[] {"Region", "Sales"}),
            new PivotField[] {region}, new PivotField[0], new PivotField[] {field("Sales", 1, 3)});
        FieldSettingsPanel panel = new FieldSettingsPanel(new PivotComponent(new TableModelHolder(sheet)));
        panel.setField(region);
        panel.loadData();
        // A text field offers a single summary type.
        assertEquals(1, panel.summaryTypeCombo.getItemCount());
        // Separate subtotals swap the shared row-and-column subtotal controls for row-specific
        // ones.
        panel.separateSubtotalsBox.setSelected(true);
        assertFalse(panel.rowColSubtotals.isVisible());
        assertTrue(panel.rowSubtotals.isVisible());
        panel.saveData();
        assertTrue(region.isSeparateSubtotalSettings());
        // No filter was set, so the field's filters stay null.
        assertEquals(null, region.getFilters());
    }

    /**
     * Looks at top-level items and one level of submenus; a missing label fails the test with its
     * text.
     */
    private static JMenuItem item(JPopupMenu menu, String text) {
        for (Component c : menu.getComponents()) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
            if (c instanceof JMenu) {
                for (Component sub : ((JMenu) c).getMenuComponents()) {
                    if (sub instanceof JMenuItem && text.equals(((JMenuItem) sub).getText())) {
                        return (JMenuItem) sub;
                    }
                }
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Values of one column in row order, as displayed.
     */
    private static List<Object> column(JTable table, int column) {
        List<Object> values = new ArrayList<Object>();
        for (int row = 0; row < table.getRowCount(); row++) {
            values.add(table.getValueAt(row, column));
        }
        return values;
    }

    @Test
    void pivotGridShowsHeadersSummariesAndSubtotalsAndCollapsesOnTheIcon() {
        // Two row fields: East holds Boston (10 in 2020, 3 in 2021) and NYC (7 in 2021), and West
        // holds LA (5 in 2020).
        DefaultTableModel table = new DefaultTableModel(new Object[][] {
            {"East", "Boston", 2020, 10.0}, {"West", "LA", 2020, 5.0}, {"East", "NYC", 2021, 7.0}, {"East", "Boston", 2021, 3.0}},
            new Object[] {"Region", "City", "Year", "Sales"});
        PivotComponent pivot = new PivotComponent(new TableModelHolder(new PivotSheet(table,
            new PivotField[] {field("Region", 0, 0), field("City", 1, 0)}, new PivotField[] {field("Year", 2, 1)}, new PivotField[] {field("Sales", 3, 3)})));
        HeaderTable rows = pivot.getRowHeaderTable();
        // Six header rows: Boston, NYC, East Total, LA, West Total and Grand Total. The outer
        // column repeats the region on each.
        assertEquals(Arrays.asList("East", "East", "East", "West", "West", "Grand Total"), column(rows, 0));
        assertEquals(2, rows.getCellSpanAt(1, 0).getRowSpan());
        assertEquals("East Total", rows.getValueAtInString(2, 0, null));
        // Subtotal and grand-total rows have no city.
        assertEquals(Arrays.asList("Boston", "NYC", null, "LA", null, null), column(rows, 1));
        assertEquals(Arrays.asList(2020, 2021, "Grand Total"), Arrays.asList(pivot.getColumnHeaderTable().getValueAt(0, 0), pivot.getColumnHeaderTable().getValueAt(0, 1), pivot.getColumnHeaderTable().getValueAt(0, 2)));
        // The 2020 column reads Boston 10, NYC none, East 10, LA 5, West 5 and total 15.
        assertEquals(Arrays.asList(10.0, null, 10.0, 5.0, 5.0, 15.0), column(pivot.getDataTable(), 0));
        // The total column reads Boston 13, NYC 7, East 20, LA 5, West 5 and grand total 25.
        assertEquals(Arrays.asList(13.0, 7.0, 20.0, 5.0, 5.0, 25.0), column(pivot.getDataTable(), 2));

        // Sizing the table to its preferred size gives cells real bounds for getCellRect.
        rows.setSize(rows.getPreferredSize());
        Rectangle east = rows.getCellRect(0, 0, false);
        // Aims at the middle of the collapse icon, which this formula places centred in a 16-pixel
        // slot starting 2 pixels into the cell.
        int x = east.x + (16 - rows.getCollapsedIcon().getIconWidth()) / 2 + 2 + rows.getCollapsedIcon().getIconWidth() / 2;
        rows.dispatchEvent(new MouseEvent(rows, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, east.y + 5, 1, false, MouseEvent.BUTTON1));
        // Once collapsed, East is one row spanning both header columns and keeps its 2020 value of
        // 10.
        assertEquals(Arrays.asList("East", "West", "West", "Grand Total"), column(rows, 0));
        assertEquals(2, rows.getCellSpanAt(0, 0).getColumnSpan());
        assertEquals(Arrays.asList(10.0, 5.0, 5.0, 15.0), column(pivot.getDataTable(), 0));
        // The menu on row 1 offers collapsing the whole Region field. On the collapsed East row it
        // offers expanding East, which brings back six rows.
        assertEquals("Collapse \"Region\"", item(rows.createPopupMenu(1, 0), "Collapse \"Region\"").getText());
        item(rows.createPopupMenu(0, 0), "Expand \"East\"").doClick();
        assertEquals(6, rows.getRowCount());

        PivotField region = pivot.getDataModel().getRowFields()[0];
        // Subtotal type 2 uses the custom list, so East gets a Count row and a Max row. East has
        // three records, so Count is 3, and the largest of 10, 7 and 3 is 10.
        region.setSubtotalType(2);
        region.setCustomSubtotals(new int[] {PivotField.SUMMARY_COUNT, PivotField.SUMMARY_MAX});
        pivot.refresh();
        assertEquals(Arrays.asList("East Count", "East Max"), Arrays.asList(rows.getValueAtInString(2, 0, null), rows.getValueAtInString(3, 0, null)));
        assertEquals(Arrays.asList(3.0, 10.0), Arrays.asList(pivot.getDataTable().getValueAt(2, 2), pivot.getDataTable().getValueAt(3, 2)));
        // Type 1 leaves four rows, the three cities and the grand total, without the subtotal
        // rows.
        region.setSubtotalType(1);
        pivot.refresh();
        assertEquals(4, rows.getRowCount());
    }

    @Test
    void anOuterGroupCollapsesOverThreeRowFields() {
        DefaultTableModel table = new DefaultTableModel(new Object[][] {
            {"East", "MA", "Boston", 10.0}, {"East", "NY", "NYC", 7.0}, {"West", "CA", "LA", 5.0}},
            new Object[] {"Region", "State", "City", "Sales"});
        PivotSheet sheet = new PivotSheet(table, new PivotField[] {field("Region", 0, 0), field("State", 1, 0), field("City", 2, 0)},
            new PivotField[0], new PivotField[] {field("Sales", 3, 3)});
        // Collapse is keyed by the path of outer values. calculate rebuilds the row keys, after
        // which East is a single key summing 10 + 7 = 17.
        sheet.getRows().setCollapsed(Arrays.asList("East"), true);
        sheet.calculate();
        assertEquals(Arrays.asList("East"), sheet.getRows().getKeys().get(0));
        assertEquals(17.0, sheet.getValueAt(0, 0));
    }

    @Test
    void headerAndDataMenusSortFilterHideAndTotal() {
        PivotSheet sheet = sheet(field("Sales", 2, 3));
        PivotComponent pivot = new PivotComponent(new TableModelHolder(sheet));
        HeaderTable rows = pivot.getRowHeaderTable();
        PivotDataTable data = (PivotDataTable) pivot.getDataTable();

        // Descending on the region header puts West first. Descending on the 2020 data column
        // orders by value, so East (13) comes before West (5).
        item(rows.createPopupMenu(0, 0), "Sort Descending").doClick();
        assertEquals(Arrays.asList("West", "East", "Grand Total"), column(rows, 0));
        item(data.createPopupMenu(0, 0), "Sort Descending").doClick();
        assertEquals(Arrays.asList("East", "West", "Grand Total"), column(rows, 0));

        // Selecting row header 1 also selects its data cells, such as the total column 2.
        pivot.selectHeaderCell(true, 1, 0, false);
        assertTrue(data.getTableSelectionModel().isSelected(1, 2));
        rows.getTableSelectionModel().addSelection(1, 0);
        // Row 1 is West after the sort, so only West and the grand total remain.
        item(rows.createPopupMenu(1, 0), "Keep Selected Values").doClick();
        assertEquals(Arrays.asList("West", "Grand Total"), column(rows, 0));
        assertEquals(Arrays.asList(5.0, 5.0), column(data, 1));
        // The first item of the Show submenu brings back the values removed above.
        JMenu show = (JMenu) Arrays.stream(rows.createPopupMenu(0, 0).getComponents()).filter(c -> c instanceof JMenu && "Show".equals(((JMenu) c).getText())).findFirst().get();
        ((JMenuItem) show.getMenuComponent(0)).doClick();
        assertEquals(Arrays.asList("East", "West", "Grand Total"), column(rows, 0));

        // This item toggles the grand total row off here.
        item(rows.createPopupMenu(0, 0), "Show Grand Total").doClick();
        assertEquals(Arrays.asList("East", "West"), column(rows, 0));
        // Hiding sets the width to 0 in both the data table and the column header table, which
        // keeps them aligned. Showing all restores the preferred width of 75.
        item(data.createPopupMenu(0, 1), "Hide This Column").doClick();
        assertEquals(0, data.getColumnModel().getColumn(1).getWidth());
        assertEquals(0, pivot.getColumnHeaderTable().getColumnModel().getColumn(1).getWidth());
        item(data.createPopupMenu(0, 0), "Show All Hidden Columns").doClick();
        assertEquals(75, data.getColumnModel().getColumn(1).getPreferredWidth());
    }

    @Test
    void draggingARowFieldColumnRegroupsTheRows() {
        // Boston appears under both regions, so regrouping by City puts East 10 and West 5 under
        // one Boston group.
        DefaultTableModel table = new DefaultTableModel(new Object[][] {{"East", "Boston", 10.0}, {"West", "Boston", 5.0}, {"East", "NYC", 7.0}},
            new Object[] {"Region", "City", "Sales"});
        PivotComponent pivot = new PivotComponent(new TableModelHolder(new PivotSheet(table,
            new PivotField[] {field("Region", 0, 0), field("City", 1, 0)}, new PivotField[0], new PivotField[] {field("Sales", 2, 3)})));
        HeaderTable rows = pivot.getRowHeaderTable();
        TableColumn region = rows.getColumnModel().getColumn(0);
        // Mirrors a header drag: the dragged column is set, the column is moved, then the dragged
        // column is cleared.
        rows.getTableHeader().setDraggedColumn(region);
        rows.getColumnModel().moveColumn(0, 1);
        rows.getTableHeader().setDraggedColumn(null);
        assertEquals("City", rows.getColumnName(0));
        // City is now outer: Boston (East, West, Boston total), then NYC (East, NYC total), then
        // the grand total. The totals are 15, 7 and 22.
        assertEquals(Arrays.asList("Boston", "Boston", "Boston", "NYC", "NYC", "Grand Total"), column(rows, 0));
        assertEquals(Arrays.asList("East", "West", null, "East", null, null), column(rows, 1));
        assertEquals(Arrays.asList(10.0, 5.0, 15.0, 7.0, 7.0, 22.0), column(pivot.getDataTable(), 0));
    }

    /**
     * Values of one row over columns from, inclusive, to to, exclusive.
     */
    private static List<Object> row(JTable table, int row, int from, int to) {
        List<Object> values = new ArrayList<Object>();
        for (int column = from; column < to; column++) {
            values.add(table.getValueAt(row, column));
        }
        return values;
    }

    @Test
    void runningItemsShowBesideTheirDataField() {
        PivotField sales = field("Sales", 2, 3);
        PivotSheet sheet = sheet(sales);
        // Three running items on Sales: a running total across Year, a difference from the
        // previous Year value, and a share of type 4 over Region.
        RunningItem total = new RunningItem();
        total.setRunningType(3);
        total.setBaseField(sheet.getColumnSpans()[0]);
        RunningItem difference = new RunningItem();
        difference.setBaseField(sheet.getColumnSpans()[0]);
        difference.setCompareToType(RunningTotalValueType.PREVIOUS_VALUE);
        RunningItem share = new RunningItem();
        share.setRunningType(4);
        share.setBaseField(sheet.getRowSpans()[0]);
        sales.setRunningItems(Arrays.asList(total, difference, share));
        PivotComponent pivot = new PivotComponent(new TableModelHolder(sheet));
        pivot.refresh();
        assertEquals("SUM(Sales) (Running Total)", pivot.getColumnHeaderTable().getValueAt(1, 1));
        JTable data = pivot.getDataTable();
        // Each year has four columns: Sales, then the three items. For East 2020 that is 13,
        // running 13, null because there is no previous year, and a share of 13 out of the 2020
        // total of 18.
        assertEquals(Arrays.asList(13.0, 13.0, null, 13.0 / 18), row(data, 0, 0, 4));
        // East 2021 gives 7, running 13 + 7 = 20, difference 7 - 13 = -6, and a share of 1.0
        // because East holds all of 2021.
        assertEquals(Arrays.asList(7.0, 20.0, -6.0, 1.0), row(data, 0, 4, 8));
        assertEquals(Arrays.asList(5.0, 5.0, null, 5.0 / 18), row(data, 1, 0, 4));
        sales.setHideOriginalData(true);
        pivot.refresh();
        // With the original data hidden, three column groups (2020, 2021, total) times three items
        // give 9 columns.
        assertEquals(9, data.getColumnCount());
    }

    /** A component of the class inside the container, the n-th met in a depth-first walk. */
    private static <T> T find(Container container, Class<T> type, int[] n) {
        // n is a countdown shared across the recursion. Every match decrements it, and the match
        // met while it was 0 is returned, so {0} gives the first match and {2} the third.
        for (Component c : container.getComponents()) {
            if (type.isInstance(c) && n[0]-- == 0) {
                return type.cast(c);
            }
            T found = c instanceof Container ? find((Container) c, type, n) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A query window runs select region, city, amount, qty from vpo.sales on PostgreSQL (amounts
     * are numeric, BigDecimal), and its Pivot Grid tab's Rows, Columns and Data are picked.
     */
    private static PivotComponent salesPivot(String rows, String columns, String data) throws Exception {
        // Holds the component found on the event thread.
        Object[] pivot = new Object[1];
        try (Connection db = DriverManager.getConnection("jdbc:postgresql://localhost/backend", "backend", "backend"); Statement st = db.createStatement()) {
            // Recreates the schema from scratch, so each call starts with the same twelve rows.
            st.execute("DROP SCHEMA IF EXISTS vpo CASCADE");
            st.execute("CREATE SCHEMA vpo");
            st.execute("CREATE TABLE vpo.sales (region varchar(10), city varchar(20), amount numeric(10,2), qty integer)");
            st.execute("INSERT INTO vpo.sales VALUES ('East','Tokyo',200.00,2), ('East','Osaka',150.00,1), ('East','Seoul',120.00,3),"
                + " ('North','Oslo',90.00,1), ('North','Helsinki',80.00,2), ('North','Oslo',60.00,1), ('South','Rome',110.00,4),"
                + " ('South','Madrid',70.00,2), ('South','Rome',40.00,1), ('West','Lima',130.00,2), ('West','Quito',50.00,1), ('West','Lima',30.00,3)");
            // The query window is built, run and searched on the event thread.
            SwingUtilities.invokeAndWait(() -> {
                QueryAnalyzerSettings query = new QueryAnalyzerSettings("vpo", db);
                query.setText("select region, city, amount, qty from vpo.sales");
                query.execute();
                JTabbedPane tabs = find(query, JTabbedPane.class, new int[1]);
                // The Pivot Grid tab's first three combo boxes, in depth-first order, choose the
                // row, column and data fields.
                Container tab = (Container) tabs.getComponentAt(tabs.indexOfTab("Pivot Grid"));
                String[] picked = {rows, columns, data};
                for (int i = 0; i < 3; i++) {
                    find(tab, JComboBox.class, new int[] {i}).setSelectedItem(picked[i]);
                }
                pivot[0] = find(tab, PivotComponent.class, new int[1]);
            });
            // The schema is dropped before returning, so the tests rely on the pivot already
            // holding the query's rows.
            st.execute("DROP SCHEMA vpo CASCADE");
        }
        return (PivotComponent) pivot[0];
    }

    @Test
    void ctrlClickInTheRowHeaderAddsTheGroupToTheSelectionKept() throws Exception {
        PivotComponent pivot = salesPivot("region", "(None)", "amount");
        HeaderTable rows = pivot.getRowHeaderTable();
        // Gives the cells real bounds before click points are computed.
        rows.setSize(rows.getPreferredSize());
        Rectangle east = rows.getCellRect(0, 0, false);
        Rectangle north = rows.getCellRect(1, 0, false);
        // Presses land near the right edge of each cell, clear of the collapse icon on its left.
        // The second press holds Ctrl, which adds North to the selection instead of replacing
        // East.
        rows.dispatchEvent(new MouseEvent(rows, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, east.x + east.width - 5, east.y + 5, 1, false, MouseEvent.BUTTON1));
        rows.dispatchEvent(new MouseEvent(rows, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK | InputEvent.CTRL_DOWN_MASK, north.x + north.width - 5, north.y + 5, 1, false, MouseEvent.BUTTON1));
        item(rows.createPopupMenu(1, 0), "Keep Selected Values").doClick();
        // East and North are kept, while South and West drop out.
        assertEquals(Arrays.asList("East", "North", "Grand Total"), column(rows, 0));
    }

    @Test
    void ctrlClickedDataColumnsAreHiddenTillAllAreShown() throws Exception {
        PivotComponent pivot = salesPivot("region", "city", "amount");
        PivotDataTable data = (PivotDataTable) pivot.getDataTable();
        javax.swing.JFrame frame = new javax.swing.JFrame();
        SwingUtilities.invokeAndWait(() -> {
            ((JTabbedPane) pivot.getParent().getParent()).setSelectedComponent(pivot.getParent());
            Component window = pivot;
            while (window.getParent() != null) {
                window = window.getParent();
            }
            frame.add(window);
            frame.setSize(900, 400);
            frame.setVisible(true);
            for (int column = 0; column < 2; column++) {
                Rectangle cell = data.getCellRect(0, column, false);
                // The first press selects column 0, and the second adds column 1 with Ctrl.
                data.dispatchEvent(new MouseEvent(data, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK | (column == 0 ? 0 : InputEvent.CTRL_DOWN_MASK), cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
            }
            item(data.createPopupMenu(0, 0), "Hide Selected Columns").doClick();
            frame.validate();
        });
        frame.dispose();
        List<Integer> widths = new ArrayList<Integer>();
        for (int column = 0; column < 3; column++) {
            widths.addAll(Arrays.asList(data.getColumnModel().getColumn(column).getWidth(), pivot.getColumnHeaderTable().getColumnModel().getColumn(column).getWidth()));
        }
        // Columns 0 and 1 are 0 wide in both tables, while column 2 keeps 75.
        assertEquals(Arrays.asList(0, 0, 0, 0, 75, 75), widths);
        item(data.createPopupMenu(0, 0), "Show All Hidden Columns").doClick();
        assertEquals(Arrays.asList(75, 75, 75, 75), Arrays.asList(data.getColumnModel().getColumn(0).getWidth(), pivot.getColumnHeaderTable().getColumnModel().getColumn(0).getWidth(),
            data.getColumnModel().getColumn(1).getWidth(), pivot.getColumnHeaderTable().getColumnModel().getColumn(1).getWidth()));
    }

    private static FieldSettingsPanel dataFieldSettings(PivotComponent pivot) {
        FieldSettingsPanel panel = new FieldSettingsPanel(pivot);
        // Edits the first data field, the amount.
        panel.setField(pivot.getDataModel().getDataFields()[0]);
        panel.loadData();
        return panel;
    }

    @Test
    void runningItemsAreEditedAndShownInTheirContexts() throws Exception {
        PivotComponent pivot = salesPivot("region", "(None)", "amount");
        FieldSettingsPanel panel = dataFieldSettings(pivot);
        panel.runningConfigBox.setSelected(true);
        panel.addButton.doClick();
        JTable table = panel.runningTable;
        List<String> shown = new ArrayList<String>();
        for (int column = 0; column < 2; column++) {
            // The renderers show the default new row: type Difference with base field region.
            shown.add(((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(0, column), 0, column)).getText());
        }
        assertEquals(Arrays.asList("Difference", "region"), shown);
        // Column 3 holds the compare-to setting and edits through a combo box.
        assertTrue(table.editCellAt(0, 3));
        ((JComboBox<?>) table.getEditorComponent()).setSelectedItem(RunningTotalValueType.PREVIOUS_VALUE);
        panel.saveData();
        pivot.refresh();
        // Column 1 is the difference beside the amount. Region totals are East 470, North 230,
        // South 220 and West 210, so the rows read null, 230 - 470 = -240, 220 - 230 = -10, 210 -
        // 220 = -10, and null for the grand total.
        assertEquals(Arrays.asList(null, -240.0, -10.0, -10.0, null), column(pivot.getDataTable(), 1));
    }

    @Test
    void theDataFilterKeepsTheGroupWhoseSummaryIsTheNumberKept() throws Exception {
        PivotComponent pivot = salesPivot("region", "city", "amount");
        FieldSettingsPanel panel = dataFieldSettings(pivot);
        panel.filterEnableBox.setSelected(true);
        // The filter field is the column field city. Its keys are region values, and the loop
        // picks the one for East.
        panel.filterFieldCombo.setSelectedItem(pivot.getDataModel().getColumnFields()[0]);
        for (int i = 0; i < panel.filterKeyCombo.getItemCount(); i++) {
            Object key = panel.filterKeyCombo.getItemAt(i);
            if (key instanceof DefaultPivotValues && "East".equals(((DefaultPivotValues) key).getValueAt(0).getValue())) {
                panel.filterKeyCombo.setSelectedIndex(i);
            }
        }
        JList<?> values = (JList<?>) ((JScrollPane) panel.filterEditor.getComponent(0)).getViewport().getView();
        for (int i = 0; i < values.getModel().getSize(); i++) {
            // Amounts arrive as BigDecimal, whose equals compares scale too, so the value is
            // matched as 200.00.
            if (new BigDecimal("200.00").equals(values.getModel().getElementAt(i))) {
                values.setSelectedIndex(i);
            }
        }
        panel.saveData();
        pivot.refresh();
        // Within East, 200.00 is the sum of Tokyo alone, so Tokyo is the only city column left
        // beside the grand total.
        assertEquals(Arrays.asList("Tokyo", "Grand Total"), row(pivot.getColumnHeaderTable(), 0, 0, pivot.getColumnHeaderTable().getColumnCount()));
    }
}
