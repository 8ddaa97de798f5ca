/*
 * Opens a visible StudioWindow over a three-row Region/Kind/Sales table and checks the data pane
 * list, drops on the shelves, the field context menu, and the chart/table toggle with its fit
 * combo. Changes come from a real mouse drag via Robot, direct dropFields calls or menu clicks.
 * Results are read back from both the worksheet's shelf store and the shelf components, with
 * await() polling for updates that arrive later. close() disposes the window after each test, so
 * every test must call open() first.
 */
package com.torsalor.bistudio;

import static com.torsalor.bistudio.CsvExportDialogTest.button;
import static com.torsalor.bistudio.CsvExportDialogTest.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.model.DataField;

import fuck.CalculatedTableModel;
import fuck.ComboBox;
import fuck.DataList;
import fuck.DataSourceEvent;
import fuck.DimensionColumn;
import fuck.FieldInfo;
import fuck.WorksheetPanel;
import fuck.Worksheet;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The studio window's data pane, the drops on the worksheet's shelves, the field menu and the chart/table and fit controls. */
class StudioDataPaneTest {
    /**
     * Set on the event thread by open(); close() relies on it being set.
     */
    private StudioWindow window;

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> window.dispose());
    }

    private void open() throws Exception {
        DefaultTableModel rows = new DefaultTableModel(new Object[][] {{"east", "x", 2.0}, {"west", "y", 4.0}, {"east", "y", 1.0}},
                new Object[] {"Region", "Kind", "Sales"});
        CalculatedTableModel model = new CalculatedTableModel(rows);
        for (int i = 0; i < 3; i++) {
            model.addColumn(new DimensionColumn(rows, i));
        }
        SwingUtilities.invokeAndWait(() -> {
            window = new StudioWindow(new DataSourceEvent(model));
            window.setVisible(true);
        });
        // await() does not fail on timeout; the assertions that follow do.
        await(() -> window.isShowing());
    }

    private WorksheetPanel panel() {
        // The active view is cast to Worksheet, so any other kind of view would throw
        // ClassCastException.
        return ((Worksheet) window.getActiveView()).getWorksheetPanel();
    }

    private List<String> names(List<DataField> fields) {
        List<String> names = new ArrayList<String>();
        for (DataField next : fields) {
            names.add(next.getDisplayName());
        }
        return names;
    }

    /**
     * Every matching row is selected in turn, so with duplicate names the last one stays selected.
     */
    private void select(String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DataList list = window.getDataPane().getList();
            for (int i = 0; i < list.getModel().getSize(); i++) {
                if (name.equals(((DataField) list.getModel().getElementAt(i)).getDisplayName())) {
                    list.setSelectedIndex(i);
                }
            }
        });
    }

    /**
     * Polls at most 100 × 50 ms = 5 s and returns quietly if the condition never holds.
     */
    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    void aFieldDraggedFromTheDataPaneOntoColumnsLandsInTheShelfStore() throws Exception {
        open();
        DataList list = window.getDataPane().getList();
        List<String> listed = new ArrayList<String>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            listed.add(((DataField) list.getModel().getElementAt(i)).getDisplayName());
        }
        // The pane lists fields by name, not in the model's column order Region, Kind, Sales.
        assertEquals(Arrays.asList("Kind", "Region", "Sales"), listed);

        FieldShelf columns = panel().getColumnsShelf();
        Point from = list.getLocationOnScreen();
        // Given that sorted order, index 1 is "Region".
        Rectangle cell = list.getCellBounds(1, 1);
        Point to = columns.getLocationOnScreen();
        // Robot sends real OS mouse input and is refused in a headless environment, so this test
        // needs a display.
        Robot robot = new Robot();
        robot.setAutoDelay(30);
        robot.mouseMove(from.x + cell.x + 10, from.y + cell.y + cell.height / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Moves in 20 linear steps from the cell to 20 px inside the shelf at its mid-height, so
        // Swing sees a drag; at i = 20 the pointer is exactly at that target.
        for (int i = 1; i <= 20; i++) {
            robot.mouseMove(from.x + 10 + (to.x + 20 - from.x - 10) * i / 20,
                    from.y + cell.y + cell.height / 2 + (to.y + columns.getHeight() / 2 - from.y - cell.y - cell.height / 2) * i / 20);
        }
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // The drop is handled asynchronously, so the test waits for the store to fill.
        await(() -> !panel().getShelfStore().getColumnItems().isEmpty());

        assertEquals(Arrays.asList("Region"), names(panel().getShelfStore().getColumnItems()));
        await(() -> !columns.getFields().isEmpty());
        // The shelf component updates separately from the store, so it is awaited on its own.
        assertEquals(Arrays.asList("Region"), names(columns.getFields()));
    }

    @Test
    void fieldsDroppedAgainMoveToTheEndOnceAndAFilterGetsItsCard() throws Exception {
        open();
        DataList list = window.getDataPane().getList();
        List<FieldInfo> all = new ArrayList<FieldInfo>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            final DataField field = (DataField) list.getModel().getElementAt(i);
            // FieldInfo is given as a lambda returning the list's field, one per list entry.
            all.add(() -> field);
        }
        SwingUtilities.invokeAndWait(() -> {
            // All three fields go onto Rows in list order Kind, Region, Sales; dropping Kind again
            // moves it to the end rather than adding a second copy, giving Region, Sales, Kind.
            panel().getRowsShelf().dropFields(all);
            panel().getRowsShelf().dropFields(all.subList(0, 1));
            // Index 1 is Region, which goes onto the filter shelf.
            panel().getFilterShelf().dropFields(all.subList(1, 2));
        });
        assertEquals(Arrays.asList("Region", "Sales", "Kind"), names(panel().getShelfStore().getRowItems()));
        assertEquals(Arrays.asList("Region", "Sales", "Kind"), names(panel().getRowsShelf().getFields()));
        assertEquals(Arrays.asList("Region"), names(panel().getShelfStore().getFilterItems()));
    }

    @Test
    void aDisabledDataPaneGivesNothingToDrag() throws Exception {
        open();
        select("Sales");
        DataList list = window.getDataPane().getList();
        TransferHandler handler = list.getTransferHandler();
        // While enabled the list offers COPY; once disabled it offers NONE, and its tooltip
        // mentions "Query result".
        assertEquals(TransferHandler.COPY, handler.getSourceActions(list));
        SwingUtilities.invokeAndWait(() -> window.getDataPane().setEnabled(false));
        assertEquals(TransferHandler.NONE, handler.getSourceActions(list));
        assertFalse(window.getDataPane().isEnabled());
        assertTrue(list.getToolTipText().contains("Query result"));
    }

    @Test
    void theFieldMenuPutsTheSelectedFieldOnColumns() throws Exception {
        open();
        select("Kind");
        // The context menu acts on the current selection, here Kind.
        SwingUtilities.invokeAndWait(() -> button(new FieldContextMenu(window), "Add to Columns").doClick());
        assertEquals(Arrays.asList("Kind"), names(panel().getShelfStore().getColumnItems()));
    }

    /** The item of the selected fields' Field submenu (or of its submenu) with the text. */
    private AbstractButton fieldItem(String submenu, String text) {
        // Walks to items through each menu's popup, since submenu items live in the popup and not
        // in the JMenu itself.
        javax.swing.JMenu field = (javax.swing.JMenu) button(new FieldContextMenu(window), "Field");
        javax.swing.JMenu menu = submenu == null ? field : (javax.swing.JMenu) button(field.getPopupMenu(), submenu);
        return button(menu.getPopupMenu(), text);
    }

    @Test
    void theFieldSubmenuDeletesACalculatedFieldAndKeepsARoleTheFieldCannotTake() throws Exception {
        open();
        select("Region");
        // The calculated-field dialog is modal, so it is opened with invokeLater; each showing
        // JDialog then gets a name, a formula and an OK click.
        SwingUtilities.invokeLater(() -> fieldItem("Create", "Calculated Field...").doClick());
        await(() -> Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof javax.swing.JDialog));
        SwingUtilities.invokeAndWait(() -> Arrays.stream(java.awt.Window.getWindows()).filter(w -> w.isShowing() && w instanceof javax.swing.JDialog)
            .forEach(w -> {
                find((java.awt.Container) w, javax.swing.JTextField.class).setText("Double");
                find((java.awt.Container) w, javax.swing.JTextArea.class).setText("[Sales] * 2");
                button((java.awt.Container) w, "OK").doClick();
            }));
        select("Region");
        // Latitude is chosen for Region, yet its geographic role stays None.
        SwingUtilities.invokeAndWait(() -> fieldItem("Geographic Role", "Latitude").doClick());
        assertEquals(com.torsalor.bistudio.model.BIFieldGeographicRole.None, window.getDataSource().getFieldFactory().getField("Region").getGeoRole());
        select("Double");
        // Deleting the calculated field removes it from the field factory, so lookup gives null.
        SwingUtilities.invokeAndWait(() -> fieldItem(null, "Delete").doClick());
        assertEquals(null, window.getDataSource().getFieldFactory().getField("Double"));
    }

    @Test
    void theChartTableButtonFlipsTheCardsAndTheFitModeSetsTheChartsFit() throws Exception {
        open();
        // The toggle is driven by a MOUSE_RELEASED event sent straight to the button.
        AbstractButton toggle = button(window.getContentPane(), "Chart / Table");
        ComboBox fit = find(window.getContentPane(), ComboBox.class);
        // The fit combo is disabled while the table is shown.
        assertFalse(fit.isEnabled());
        SwingUtilities.invokeAndWait(() -> toggle.dispatchEvent(new MouseEvent(toggle, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false)));
        assertTrue(panel().isChartShown());
        assertTrue(fit.isEnabled());
        // Fit Width sets the width fit only and leaves the height fit off.
        SwingUtilities.invokeAndWait(() -> fit.setSelectedItem("Fit Width"));
        assertTrue(panel().getModel().getSettings().isFitWidth());
        assertFalse(panel().getModel().getSettings().isFitHeight());

        // A second release flips back to the grid and disables the fit combo again.
        SwingUtilities.invokeAndWait(() -> toggle.dispatchEvent(new MouseEvent(toggle, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false)));
        assertTrue(panel().isGridShown());
        assertFalse(fit.isEnabled());
    }
}
