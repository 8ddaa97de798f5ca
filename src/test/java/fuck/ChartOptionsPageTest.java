/*
 * Opens the Options dialog at its Charts page and edits the property grid the way a user would. It
 * checks the row count and some names and values, picks 8 samples in the combo editor and presses
 * OK. It then checks the stored properties. The finally block clears the samples setting and
 * disposes the dialog even when an assertion fails. The test is skipped on a headless machine.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.torsalor.datastudio.options.DatastudioPlatOptions;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** File › Options… › General › Charts: the chart switch and the OpenGL settings. */
class ChartOptionsPageTest {

    /**
     * Depth-first in component order: the first component of the type is returned, or null when
     * there is none.
     */
    static <T extends Component> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static JDialog waitForOptions() throws InterruptedException {
        // Makes 200 tries 50 ms apart, about ten seconds in all, and matches the dialog by its
        // title.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && "Options".equals(((JDialog) w).getTitle())) return (JDialog) w;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no Options dialog");
    }

    @Test
    void chartPageListsTheChartOptionsAndSavesAChoice() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // Posted with invokeLater, because opening a modal dialog would block the calling thread
        // until it closes.
        SwingUtilities.invokeLater(() -> DatastudioPlatOptions.open(null, "General~Charts"));
        JDialog dialog = waitForOptions();
        try {
            SwingUtilities.invokeAndWait(() -> {
                JTable table = find(dialog, PropertyGridPanel.class).getTable();
                assertEquals(9, table.getRowCount());
                assertEquals("Charts Enabled", table.getValueAt(0, 0));
                assertEquals(Boolean.TRUE, table.getValueAt(0, 1));
                // the analytics offscreen mode comes before the text renderer
                assertEquals("Visual Analytics Offscreen Drawing", table.getValueAt(7, 0));
                assertEquals("Samples", table.getValueAt(4, 0));
                assertEquals("4", table.getValueAt(4, 1));
                // Samples is row 4. Its editor is a combo box with four choices.
                table.editCellAt(4, 1);
                JComboBox<?> box = (JComboBox<?>) table.getEditorComponent();
                assertEquals(4, box.getItemCount());
                box.setSelectedItem("8");
                // Stopping the edit commits the combo box choice to the table before OK is
                // pressed.
                if (table.isEditing()) table.getCellEditor().stopCellEditing();
                findButton(dialog.getRootPane(), "OK").doClick();
            });
            assertEquals("8", Quiz.getProperty("ads.chart.jogl.numsamples"));
            assertNull(Quiz.getProperty("chart.enabled"));
        } finally {
            Quiz.set("ads.chart.jogl.numsamples", null);
            SwingUtilities.invokeAndWait(dialog::dispose);
        }
    }

    static AbstractButton findButton(Container root, String text) {
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return (AbstractButton) c;
            if (c instanceof Container) {
                AbstractButton found = findButton((Container) c, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
