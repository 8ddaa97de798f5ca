/*
 * Tests dashboards over a live studio window on a three-row local table with two worksheets. Each
 * test opens the window on the event thread and works it with synthetic mouse events, sent
 * straight to the listeners of panels, charts and headers. Menus are found through the menu
 * selection manager, and bars are located by scanning a chart for a group key. The tests cover the
 * Use as Filter action and its survival of a JAXB save and reload, the worksheet menu commands,
 * duplication with a calculated field and its colours, filter and parameter submenus with undo and
 * redo, and the worksheet selection list. The window is disposed after each test.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.databindings.BISheetData;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.BIFieldMode;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.ModelBase;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.xml.bind.JAXB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Dashboards: filter action, worksheet menu, supporting items, worksheet list. */
class DashboardTest {
    /** A local table: Sales a number, the rest text. */
    static final class Rows extends DefaultTableModel implements ModelBase {
        /**
         * Two rows share USA and one is France, so a filter on a country leaves one or two rows,
         * and Sales sums to 15 for USA and 7 for France.
         */
        Rows() {
            super(new Object[][] {{"USA", "Boston", 10}, {"USA", "Denver", 5}, {"France", "Paris", 7}}, new Object[] {"Country", "City", "Sales"});
        }

        @Override
        public Class<?> getColumnClass(int column) {
            // Sales is declared Integer so it is read as a number, and the other columns as text.
            return column == 2 ? Integer.class : String.class;
        }
    }

    static {
        try {
            // MouseEvent's class set-up takes the toolkit lock: done here, before a window shows,
            // not on the event thread while the toolkit thread waits for the class
            Class.forName(MouseEvent.class.getName(), true, DashboardTest.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // A failed class load is rethrown as an initializer error, which makes the whole test
            // class fail at once.
            throw new ExceptionInInitializerError(e);
        }
    }

    private StudioWindow window;
    private Worksheet a;
    private Worksheet b;
    private DashboardView dash;

    /** A window on a local table with sheets A and B (Country on Rows, Sales on Columns) on a dashboard. */
    private void open() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // the rows with room for calculated columns, as the Pivot Grid tab's Worksheet... gives them
            CalculatedTableModel rows = new CalculatedTableModel(new Rows());
            // Adds one DimensionColumn for each source column, 0 to 2, over the model it wraps.
            for (int i = 0; i < 3; i++) {
                rows.addColumn(new DimensionColumn(rows.getActualModel(), i));
            }
            window = new StudioWindow(new DataSourceEvent(rows));
            // Sales is set continuous before the sheets use it.
            factory().getField("Sales").setMode(BIFieldMode.Continuous);
            a = (Worksheet) window.getActiveView();
            b = window.addWorksheet();
            for (Worksheet sheet : Arrays.asList(a, b)) {
                // Both sheets get the same shelves, Country on Rows and Sales on Columns, so each
                // draws one bar per country.
                ChartHost host = sheet.getPanel().getModel();
                host.getShelfModel().getRowItems().add(factory().getField("Country"));
                host.getShelfModel().getColumnItems().add(factory().getField("Sales"));
            }
            dash = window.addDashboard();
            dash.addSheet(a);
            dash.addSheet(b);
            // A fixed size with validate gives the charts real bounds, which the bar search
            // depends on.
            window.setSize(1200, 800);
            window.setVisible(true);
            window.validate();
        });
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> window.dispose());
    }

    private FieldFactory factory() {
        return window.getCurrentDataSource().getFieldFactory();
    }

    /** Right-clicks the sheet's panel on the dashboard and gives the menu it shows. */
    private JPopupMenu menu(Worksheet sheet) {
        ItemPanel panel = dash.getModel().findSheetView(sheet);
        for (java.awt.event.MouseListener l : panel.getMouseListeners()) {
            // Sends a right-button press, marked as a popup trigger, straight to each of the
            // panel's listeners. The menu that opens is then read from the menu selection path.
            l.mousePressed(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
        }
        for (MenuElement path : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
            if (path instanceof JPopupMenu) {
                return (JPopupMenu) path;
            }
        }
        throw new AssertionError("no menu");
    }

    /** The menu item (in the menu or a submenu) with the text. */
    private static AbstractButton item(MenuElement menu, String text) {
        for (MenuElement e : menu.getSubElements()) {
            // Text is compared with every "&" removed from both sides. Submenus are searched depth
            // first, and null is returned when nothing matches.
            if (e instanceof AbstractButton && text.replace("&", "").equals(((AbstractButton) e).getText().replace("&", ""))) {
                return (AbstractButton) e;
            }
            AbstractButton found = item(e, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search of the component tree for the first instance of the type, or null.
     */
    static <T extends Component> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the sheet's chart on the dashboard on the bars of the country. */
    private void clickBar(Worksheet sheet, String country) {
        ItemPanel panel = dash.getModel().findSheetView(sheet);
        ChartView chart = panel.getChartView();
        // Scans every second pixel on both axes for the first group key holding the country, then
        // sends a single left click at that point to each chart listener.
        for (int y = 0; y < chart.getHeight(); y += 2) {
            for (int x = 0; x < chart.getWidth(); x += 2) {
                List<Object> key = chart.getGroupKeyAt(x, y);
                if (key != null && key.contains(country)) {
                    for (java.awt.event.MouseListener l : chart.getMouseListeners()) {
                        l.mouseClicked(new MouseEvent(chart, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
                    }
                    return;
                }
            }
        }
        fail("no bar of " + country);
    }

    /** The values B's dashboard filter keeps, of the table's countries. */
    private List<String> keptInB() {
        // The action filter is added to sheet B as a field named Action(Country).
        DataField filter = b.getFields().findField("Action(Country)");
        assertNotNull(filter, "B has the action's filter");
        List<String> kept = new java.util.ArrayList<>();
        for (String country : Arrays.asList("France", "USA")) {
            // Only the two countries of the table are tested, so the result lists those the filter
            // does not exclude.
            if (!filter.getFilter().isValueFiltered(country)) {
                kept.add(country);
            }
        }
        return kept;
    }

    @Test
    void aBarSelectedInASheetUsedAsFilterFiltersTheOtherSheetAlsoAfterSaveAndReopen() throws Exception {
        open();
        SwingUtilities.invokeAndWait(() -> {
            // Turns on Use as Filter for A, then clicks its USA bar, which leaves only USA through
            // B's filter.
            item(menu(a), "Use as Filter").doClick();
            clickBar(a, "USA");
            assertEquals(Collections.singletonList("USA"), keptInB());
            b.getModel().applyChanges(true);
            // Once B is applied, its result has a single row, the USA row.
            assertEquals(1, b.getModel().getResultModel().getRowCount());
            assertTrue(dash.isSelectedColor(a));

            StringWriter xml = new StringWriter();
            // Round-trips the dashboard's data through JAXB text, then rebuilds a new dashboard
            // from it.
            JAXB.marshal(dash.toSheetData(), xml);
            BISheetData saved = JAXB.unmarshal(new StringReader(xml.toString()), BISheetData.class);
            // The old dashboard is closed before the reopened one takes its place, so only the
            // reloaded filter wiring is tested.
            dash.onClose();
            DashboardView reopened = window.addDashboard();
            reopened.applyData(saved.dashboard);
            dash = reopened;
            window.selectView(dash);
            window.validate();
            assertEquals(Arrays.asList(a, b), dash.getSheets());
            // After the reload, clicking France in A moves B's filter to France, so the filter
            // action was saved.
            clickBar(a, "France");
            assertEquals(Collections.singletonList("France"), keptInB());
        });
    }

    @Test
    void aClickBesideTheBarsTakesTheFilterBackAndASheetNoMoreUsedAsFilterDropsIt() throws Exception {
        open();
        SwingUtilities.invokeAndWait(() -> {
            item(menu(a), "Use as Filter").doClick();
            clickBar(a, "France");
            ChartView chart = dash.getModel().findSheetView(a).getChartView();
            for (java.awt.event.MouseListener l : chart.getMouseListeners()) {
                // A click at the chart's bottom right corner is tested as a click beside the bars.
                // It restores both countries in B and empties A's selection.
                l.mouseClicked(new MouseEvent(chart, MouseEvent.MOUSE_CLICKED, 0, 0, chart.getWidth() - 1, chart.getHeight() - 1, 1, false, MouseEvent.BUTTON1));
            }
            assertEquals(Arrays.asList("France", "USA"), keptInB());
            assertTrue(a.getSettings().getSelection().getItems().isEmpty());

            clickBar(a, "USA");
            // The menu item shows its on state, and a second click turns the action off. That
            // clears the dashboard's filter action and removes the filter field from B.
            assertTrue(item(menu(a), "Use as Filter").isSelected());
            item(menu(a), "Use as Filter").doClick();
            assertNull(dash.getFilter().getFilterAction());
            assertNull(b.getFields().findField("Action(Country)"));
        });
    }

    @Test
    void theWorksheetMenuHidesTheTitleGoesToTheSheetAndRemovesIt() throws Exception {
        open();
        SwingUtilities.invokeAndWait(() -> {
            ItemFrame frame = dash.getFrame(a);
            // Hiding the title both hides the frame's title component and sets titleHidden on the
            // first worksheet item of the saved data.
            item(menu(a), DashboardWorksheetMenu.menuTitle).doClick();
            assertFalse(frame.getTitleComponent().isVisible());
            assertTrue(dash.toSheetData().dashboard.worksheetItems.get(0).titleHidden);

            item(menu(a), DashboardWorksheetMenu.menuGoTo).doClick();
            assertSame(a, window.getActiveView());

            // Go To left the dashboard, so it is selected again before each further menu command.
            window.selectView(dash);
            int views = window.getWorkbook().getViews().size();
            item(menu(a), DashboardWorksheetMenu.menuDuplicate).doClick();
            // Duplicate and duplicate-as-pivot each add one view to the workbook.
            assertEquals(views + 1, window.getWorkbook().getViews().size());
            window.selectView(dash);
            item(menu(a), DashboardWorksheetMenu.menuDuplicatePivot).doClick();
            assertEquals(views + 2, window.getWorkbook().getViews().size());
            window.selectView(dash);
            item(menu(a), DashboardWorksheetMenu.menuRemove).doClick();
            // Remove leaves B as the only sheet on the dashboard.
            assertEquals(Collections.singletonList(b), dash.getSheets());
        });
    }

    @Test
    void aDuplicatedSheetKeepsACalculatedFieldBesideItsNumberOnColumnsWithItsSumsAndTheirMeasureNames() throws Exception {
        open();
        SwingUtilities.invokeAndWait(() -> {
            // Opens the calculated field dialog for Twice = [Sales] * 2. The button clicked on the
            // next line creates the field that the sheet then uses.
            Container dialog = new com.torsalor.bistudio.calcField.CalcFieldDialog(factory(), null, true, true, "Twice", "[Sales] * 2").getContentPane();
            ((AbstractButton) ((Container) dialog.getComponent(2)).getComponent(0)).doClick();
            a.getFields().getColumnItems().add(factory().getField("Twice"));
            a.getModel().applyChanges(true);
            java.util.Map<String, Integer> legend = measureNameColors(a);
            // With two measures on Columns, the Measure Names legend lists Sales and Twice, in
            // that order and in different colours.
            assertEquals(Arrays.asList("Sales", "Twice"), new java.util.ArrayList<>(legend.keySet()));
            assertNotEquals(legend.get("Sales"), legend.get("Twice"));
            // Gives Twice a fixed colour, to check that the duplicate keeps the colour map.
            a.getModel().getMarkModel().addColorMap(a.getModel().getMeasureNamesField(),
                    new java.util.HashMap<>(Collections.singletonMap(factory().getField("Twice"), java.awt.Color.MAGENTA)));
            item(menu(a), DashboardWorksheetMenu.menuDuplicate).doClick();
            // Duplicating makes the copy the active view.
            Worksheet copy = (Worksheet) window.getActiveView();
            assertNotSame(a, copy);
            assertEquals("Twice", copy.getFields().getColumnItems().get(1).getName());
            assertTrue(copy.getFields().getColumnItems().get(1).isMeasure());
            copy.getModel().applyChanges(true);
            // 30.0 is twice USA's 10 + 5, and 14.0 is twice France's 7, so row 0 is USA and column
            // 1 holds Twice.
            assertEquals(30.0, ((Number) copy.getModel().getResultModel().getValueAt(0, 1)).doubleValue());
            assertEquals(14.0, ((Number) copy.getModel().getResultModel().getValueAt(1, 1)).doubleValue());
            assertEquals(java.awt.Color.MAGENTA.getRGB(), measureNameColors(copy).get("Twice"));
        });
    }

    /** The Measure Names legend's entries with the colour of each swatch. */
    private static java.util.Map<String, Integer> measureNameColors(Worksheet sheet) {
        java.util.Map<String, Integer> legend = new java.util.LinkedHashMap<>();
        // One 12 by 12 image is reused for every swatch. Each icon is painted at the origin, and
        // pixel (5, 5) is read as its colour.
        java.awt.image.BufferedImage dot = new java.awt.image.BufferedImage(12, 12, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // LinkedHashMap keeps the legend's order, which the caller compares as a list.
        for (Component label : find(sheet.getPanel().getDeckManager().findLegend(ChartHost.MEASURE_NAMES), javax.swing.Box.class).getComponents()) {
            ((javax.swing.JLabel) label).getIcon().paintIcon(label, dot.getGraphics(), 0, 0);
            legend.put(((javax.swing.JLabel) label).getText(), dot.getRGB(5, 5));
        }
        return legend;
    }

    @Test
    void theFiltersAndParametersSubmenusShowAFilterCardAndASliderForAnIntegerRangeUndoably() throws Exception {
        open();
        ParameterField2 p1 = ParameterControlsTest.rangeParameter("P1", ParameterDataType.Integer, 4, 1, 10, 1);
        SwingUtilities.invokeAndWait(() -> {
            factory().addParameter(p1);
            DataField city = factory().getField("City");
            // Adds City to sheet A so the Filters submenu offers it. The position -1 is passed as
            // given.
            a.getFields().addFields(Collections.singletonList(city), -1);

            item(menu(a), "City").doClick();
            // Clicking City shows its filter card, and clicking P1 shows its parameter control,
            // which here includes a slider.
            assertTrue(dash.isFilterShown(a, city));
            item(menu(a), "P1").doClick();
            assertTrue(dash.isParameterControlShown(p1));
            assertNotNull(find(dash.getModel().getDockManager(), JSlider.class));

            assertTrue(item(menu(a), "City").isSelected());
            item(menu(a), "City").doClick();
            assertFalse(dash.isFilterShown(a, city));
            // The first undo restores the City filter that was just hidden, and the second undoes
            // showing P1. Redo then shows P1 again.
            dash.getModel().getActionMap().get("undo").actionPerformed(null);
            assertTrue(dash.isFilterShown(a, city));
            dash.getModel().getActionMap().get("undo").actionPerformed(null);
            assertFalse(dash.isParameterControlShown(p1));
            dash.getModel().getActionMap().get("redo").actionPerformed(null);
            assertTrue(dash.isParameterControlShown(p1));
        });
    }

    @Test
    void theWorksheetListKeepsTheCurrentSheetCheckedAndChecksOnlyTheRowsTheSearchShowsWithACompactMenu() throws Exception {
        open();
        SwingUtilities.invokeAndWait(() -> {
            Worksheet c = window.addWorksheet();
            // A is passed as the current sheet and C as already chosen. The current sheet's row
            // cannot be edited, but other rows can.
            WorksheetSelectPanel list = new WorksheetSelectPanel(window.getCurrentDataSource(), a.getName(), a.getTitle(),
                    Collections.singleton(c.getName()), true);
            assertEquals(Arrays.asList(a.getName(), c.getName()), new java.util.ArrayList<>(list.getSelectedNames()));
            DefaultTableModel rows = (DefaultTableModel) list.tableModel;
            assertFalse(rows.isCellEditable(0, 0));
            assertTrue(rows.isCellEditable(1, 0));

            list.getSearchField().setText(b.getName());
            // Searching for B's name leaves one visible row. The list's own search field builds a
            // one-item menu, while the same field built with false builds four items.
            assertEquals(1, list.getTable().getRowCount());
            assertEquals(1, ((CompactFilterField) list.getSearchField()).createContextMenu().getComponentCount());
            assertEquals(4, new CompactFilterField(list, rows, false).createContextMenu().getComponentCount());
            // A click on header cell 0 with the search active checks only the visible row, B, and
            // leaves A and C as they were.
            java.awt.Rectangle header = list.getTable().getTableHeader().getHeaderRect(0);
            for (java.awt.event.MouseListener l : list.getTable().getTableHeader().getMouseListeners()) {
                l.mouseClicked(new MouseEvent(list.getTable().getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, header.x + 2, header.y + 2, 1, false, MouseEvent.BUTTON1));
            }
            assertEquals(Arrays.asList(a.getName(), b.getName(), c.getName()), new java.util.ArrayList<>(list.getSelectedNames()));

            list.getSearchField().setText("");
            for (java.awt.event.MouseListener l : list.getTable().getTableHeader().getMouseListeners()) {
                l.mouseClicked(new MouseEvent(list.getTable().getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, header.x + 2, header.y + 2, 1, false, MouseEvent.BUTTON1));
            }
            // With the search cleared, the same header click unchecks every row but the current
            // sheet, which stays checked.
            assertEquals(Collections.singletonList(a.getName()), new java.util.ArrayList<>(list.getSelectedNames()));
        });
    }
}
