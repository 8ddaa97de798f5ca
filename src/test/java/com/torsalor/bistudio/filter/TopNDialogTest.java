/*
 * Tests the Top N dialog for the region field of a FilterBuilderTest fixture, and provides two
 * helpers the other filter tests call. all() gathers the components of a type from a container
 * tree, and click() presses the first button with a given text. closeMessages() starts a Swing
 * timer that records and closes message dialogs, and the after-each step stops that timer. Each
 * test here therefore calls closeMessages() first. open() makes a dialog over a TopNCriteria whose
 * callback counts updates, and selects By Field and sales.
 */
package com.torsalor.bistudio.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.filter.FilterCriteria.ByFieldType;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.ValueSpec;


import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TopNDialogTest {
    private final FieldFactory factory;
    private final DataField region;
    private final ChartHost host;
    private final List<String> messages = new ArrayList<String>();
    private int updates;
    private Timer timer;

    TopNDialogTest() {
        FilterBuilderTest data = new FilterBuilderTest();
        factory = data.factory;
        region = data.region;
        host = data.host;
        FilterBuilder.initFilter(region);
    }

    /**
     * The walk is depth-first with each parent before its children, so positions such as "the
     * third combo box" follow component order. Swing components are Containers, so matches are
     * searched inside as well.
     */
    static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    /**
     * Menu items and check boxes count as buttons, being AbstractButtons. A missing text fails the
     * test.
     */
    static void click(Container root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                b.doClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Notes the text of each message shown from now on and closes it. */
    private void closeMessages() {
        // The timer fires on the event thread every 200 ms, so it can read and dispose messages a
        // modal option pane shows while a test's task waits on it. Only dialogs whose first
        // content component is a JOptionPane are counted.
        timer = new Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    messages.add(String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()));
                    w.dispose();
                }
            }
        });
        timer.start();
    }

    @AfterEach
    void stopClosingMessages() {
        timer.stop();
    }

    private static List<Object> kept(Filter filter, Object... values) {
        List<Object> kept = new ArrayList<Object>();
        for (Object value : values) {
            if (!filter.isValueFiltered(value)) {
                kept.add(value);
            }
        }
        return kept;
    }

    /**
     * Lets kept() take a method reference such as region.getFilter()::isValueFiltered.
     */
    private interface Filter {
        boolean isValueFiltered(Object value);
    }

    private TopNDialog open() {
        // The callback counts every update the criteria reports. The title check pins the field
        // name in brackets.
        TopNDialog dialog = new TopNDialog(null, new TopNCriteria(host, region, () -> updates++));
        assertEquals("Top N [region]", dialog.getTitle());
        click(dialog, "By Field");
        // The third combo box is the one the tests use to choose the by-field field. The loop
        // selects sales, and the last match wins if there are several.
        JComboBox<?> fields = all(dialog, JComboBox.class).get(2);
        for (int i = 0; i < fields.getItemCount(); ++i) {
            if ("sales".equals(fields.getItemAt(i).toString())) {
                fields.setSelectedIndex(i);
            }
        }
        return dialog;
    }

    /**
     * Sizes 0, 2.5 and x are each refused with a message, and give neither an update nor a
     * by-field type. Size 3 is accepted, keeps b, c and d by sales, and turns the button second
     * from last into Close.
     */
    @Test
    void aTypedSizeIsCheckedAndThreeKeepsTheTopThree() throws Exception {
        closeMessages();
        SwingUtilities.invokeAndWait(() -> {
            TopNDialog dialog = open();
            dialog.sizeCombo.setSelectedItem("0");
            click(dialog, "Apply");
            dialog.sizeCombo.setSelectedItem("2.5");
            click(dialog, "Apply");
            dialog.sizeCombo.setSelectedItem("x");
            click(dialog, "Apply");
            assertEquals(0, updates);
            assertTrue(region.getFilter().getCriteria().getByFieldType() == null);
            dialog.sizeCombo.setSelectedItem("3");
            click(dialog, "Apply");
            assertEquals("Close", all(dialog, AbstractButton.class).get(all(dialog, AbstractButton.class).size() - 2).getText());
        });
        // These are the messages the timer closed, in the order the three Apply presses showed
        // them.
        assertEquals(Arrays.asList("The filter limit must be greater than zero", "The filter limit must be an integer",
            "'x' is not a valid number."), messages);
        assertEquals(1, updates);
        assertEquals(ByFieldType.Top, region.getFilter().getCriteria().getByFieldType());
        assertEquals(Arrays.asList("b", "c", "d"), kept(region.getFilter()::isValueFiltered, "a", "b", "c", "d", "e"));
    }

    /**
     * Choosing parameter Size, whose value is 2, keeps b and d. A new dialog comes up with Size
     * already selected. TopAndBottom with the typed sizes 1,2 then keeps a, b and e, with no
     * message, and clears the size parameter.
     */
    @Test
    void aParameterGivesTheSizeAndTopAndBottomTakesTwoSizes() throws Exception {
        factory.createParameter("Size", ParameterDataType.Integer, "2", new ValueSpec(), null);
        factory.createParameter("Label", ParameterDataType.String, "x", new ValueSpec(), null);
        closeMessages();
        SwingUtilities.invokeAndWait(() -> {
            TopNDialog dialog = open();
            assertEquals(3, dialog.sizeCombo.getItemCount());
            dialog.sizeCombo.setSelectedItem("Size");
            click(dialog, "OK");
        });
        assertEquals("Size", region.getFilter().getCriteria().getByFieldSizeParameter());
        assertEquals(Arrays.asList("b", "d"), kept(region.getFilter()::isValueFiltered, "a", "b", "c", "d", "e"));
        SwingUtilities.invokeAndWait(() -> {
            TopNDialog dialog = new TopNDialog(null, new TopNCriteria(host, region, () -> updates++));
            assertEquals("Size", dialog.sizeCombo.getSelectedItem());
            JComboBox<?> types = all(dialog, JComboBox.class).get(0);
            types.setSelectedItem(ByFieldType.TopAndBottom);
            dialog.sizeCombo.setSelectedIndex(0);
            dialog.sizeCombo.setSelectedItem("1,2");
            click(dialog, "Apply");
        });
        assertEquals(Arrays.asList(), messages);
        assertEquals(null, region.getFilter().getCriteria().getByFieldSizeParameter());
        assertEquals(Arrays.asList("a", "b", "e"), kept(region.getFilter()::isValueFiltered, "a", "b", "c", "d", "e"));
    }

    /** A local table: region text, sales numbers. */
    static final class Rows extends javax.swing.table.DefaultTableModel {
        /**
         * East appears twice, so grouping by region gives three rows, as the worksheet test
         * expects.
         */
        Rows() {
            super(new Object[][] {{"East", 10.0}, {"West", 20.0}, {"North", 30.0}, {"East", 5.0}}, new Object[] {"region", "sales"});
        }

        @Override
        public Class<?> getColumnClass(int column) {
            // sales reports Double and every other column String.
            return column == 1 ? Double.class : String.class;
        }
    }

    /**
     * Builds a worksheet over Rows with region on rows, sales on columns and region on the filter
     * shelf, which pivots to three rows. OK with top 2 by the second field entry reruns the pivot
     * down to two rows, and no message appears.
     */
    @Test
    void okOnAWorksheetPivotsItAgainWithTheTopValuesOnly() throws Exception {
        closeMessages();
        SwingUtilities.invokeAndWait(() -> {
            Rows rows = new Rows();
            fuck.CalculatedTableModel model = new fuck.CalculatedTableModel(rows);
            model.addColumn(new fuck.DimensionColumn(rows, 0));
            model.addColumn(new fuck.DimensionColumn(rows, 1));
            ChartHost sheet = new com.torsalor.bistudio.StudioWindow(new fuck.DataSourceEvent(model)).addWorksheet().getModel();
            DataField region = sheet.getFieldFactory().getField("region");
            sheet.getFieldFactory().getField("sales").setMode(com.torsalor.bistudio.model.BIFieldMode.Continuous);
            sheet.getShelfModel().getRowItems().add(region);
            sheet.getShelfModel().getColumnItems().add(sheet.getFieldFactory().getField("sales"));
            sheet.getShelfModel().getFilterItems().add(region);
            sheet.reapply();
            assertEquals(3, sheet.getResultModel().getRowCount());
            FilterBuilder.initFilter(region);
            TopNDialog dialog = new TopNDialog(null, new TopNCriteria(sheet, region, () -> updates++));
            click(dialog, "By Field");
            JComboBox<?> fields = all(dialog, JComboBox.class).get(2);
            fields.setSelectedIndex(1);
            dialog.sizeCombo.setSelectedItem("2");
            click(dialog, "OK");
            assertEquals(2, sheet.getResultModel().getRowCount());
        });
        assertEquals(Arrays.asList(), messages);
    }
}
