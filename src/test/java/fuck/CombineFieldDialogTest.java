/*
 * Drives the dialog that joins several data fields into one combined field, from creation through
 * editing. A small two-column table (Country, City) backs a data source whose field factory
 * supplies the fields. Each dialog is built and worked on the Swing event thread through
 * invokeAndWait. A test listens on the static StudioEvent channel for the FieldCreatedEvent that
 * saving raises. Reordering is simulated by moving a table column and calling the header
 * listener's mouseReleased, and the tests check the preview rows, the separator, validation
 * messages, and the saved field's name, order and expression.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.model.CombinedField;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.ModelBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class CombineFieldDialogTest {

    /**
     * A DefaultTableModel that is also a ModelBase, with headers Country and City, so it can stand
     * as the rows of a DataSourceEvent.
     */
    static class Rows extends DefaultTableModel implements ModelBase {
        Rows(Object[][] rows) {
            super(rows, new Object[] {"Country", "City"});
        }
    }

    private static FieldFactory source(Object[]... rows) {
        // Wraps the rows in a data source and returns its field factory, which supplies the fields
        // and, after saving, holds the combined field.
        return new DataSourceEvent(new Rows(rows)).getFieldFactory();
    }

    private static String text(JTable table, int row, int column) {
        // String.valueOf turns any cell into text, so a cell the dialog left null reads as "null"
        // rather than failing.
        return String.valueOf(table.getValueAt(row, column));
    }

    @Test
    void countryAndCityPreviewJoinedAndTheFieldIsCreated() throws Exception {
        // The first two rows are equal, so the preview should show two distinct combinations, not
        // three rows.
        FieldFactory source = source(new Object[] {"USA", "Boston"}, new Object[] {"USA", "Boston"}, new Object[] {"USA", "Denver"});
        List<DataField> fields = new ArrayList<DataField>(source.getDataFields());
        List<FieldCreatedEvent> created = new ArrayList<FieldCreatedEvent>();
        // Keeps only FieldCreatedEvent instances, so other studio events raised while the dialog
        // works do not change the count checked below.
        Consumer<StudioEvent> listener = e -> { if (e instanceof FieldCreatedEvent) created.add((FieldCreatedEvent) e); };
        // The listener is registered on a static list, so it is removed in the finally block to
        // keep it from reaching other tests.
        StudioEvent.addListener(listener);
        try {
            SwingUtilities.invokeAndWait(() -> {
                CombineFieldDialog dialog = new CombineFieldDialog(null, fields, true);
                assertEquals("Create Combined Field", dialog.getTitle());
                // The proposed name joins the field names with " & ".
                assertEquals("Country & City", dialog.nameField.getText());
                // Column 0 of the main table is the joined preview, and columns 1 and 2 hold each
                // field's own value in the current field order.
                JTable table = dialog.fieldsPanel.getMainTable();
                // distinct combinations only
                assertEquals(2, table.getRowCount());
                assertEquals("USA, Boston", text(table, 0, 0));
                assertEquals("USA", text(table, 0, 1));
                assertEquals("Boston", text(table, 0, 2));
                // dragging City before Country reorders the fields and the preview
                table.getColumnModel().moveColumn(2, 1);
                new HeaderMouseListener(dialog).mouseReleased(null);
                assertEquals("Boston, USA", text(dialog.fieldsPanel.getMainTable(), 0, 0));
                // Saving creates the field and raises the event collected above. The assertions
                // after invokeAndWait run once the event thread has finished.
                dialog.saveAndClose();
            });
        } finally {
            StudioEvent.removeListener(listener);
        }
        assertEquals(1, created.size());
        CombinedField field = (CombinedField) created.get(0).getField();
        assertEquals("Country & City", field.getName());
        assertEquals(", ", field.getSeparator());
        // The dependent fields follow the dragged order, City then Country, and not the source
        // order.
        assertEquals(Arrays.asList(fields.get(1), fields.get(0)), field.getDependentFields());
        assertSame(field, source.getField("Country & City"));
        // The expression names each field in brackets in the new order, with the separator as a
        // quoted literal between them.
        assertEquals("CONCAT([City], \", \", [Country])", field.getExpression());
    }

    @Test
    void aTypedSeparatorAndAnEmptyFirstValueAreJoined() throws Exception {
        // The first row has an empty Country and the second a null one, to show how each is
        // rendered in the preview.
        FieldFactory source = source(new Object[] {"", "Boston"}, new Object[] {null, "Denver"});
        SwingUtilities.invokeAndWait(() -> {
            CombineFieldDialog dialog = new CombineFieldDialog(null, source.getDataFields(), true);
            // Finds the separator combo and types into its editor text field. Both separator
            // fields change as the text changes, with no commit step.
            JTextField editor = (JTextField) ((javax.swing.JComboBox<?>) findSeparatorBox(dialog)).getEditor().getEditorComponent();
            editor.setText(" / ");
            assertEquals(" / ", dialog.separator);
            assertEquals(" / ", dialog.customSeparator);
            JTable table = dialog.fieldsPanel.getMainTable();
            // An empty value adds nothing before the separator, giving " / Boston", while a null
            // is shown as "(null)".
            assertEquals(" / Boston", text(table, 0, 0));
            assertEquals("(null) / Denver", text(table, 1, 0));
            // Disposed without saving, so this test creates no field.
            dialog.dispose();
        });
    }

    @Test
    void editingRefusesAnEmptyOrTakenNameAndRenamesTheField() throws Exception {
        FieldFactory source = source(new Object[] {"USA", "Boston"});
        // Creates an existing combined field named Place over both source fields, which the dialog
        // then edits.
        DataField combined = source.createCombinedField("Place", "", source.getDataFields(), false, ", ");
        SwingUtilities.invokeAndWait(() -> {
            CombineFieldDialog dialog = new CombineFieldDialog(null, combined);
            assertEquals("Edit Combined Field", dialog.getTitle());
            // The message area is the first read-only text area found in the dialog.
            JTextArea messages = messageArea(dialog);
            // A name of spaces only counts as empty.
            dialog.nameField.setText("  ");
            dialog.saveAndClose();
            assertEquals("Please enter a name.", messages.getText());
            dialog.nameField.setText("City");
            // City is already a field in the same source, so that name is refused.
            dialog.saveAndClose();
            assertEquals("A field named 'City' already exists.", messages.getText());
            dialog.nameField.setText("Location");
            // A free name clears the message, saves and closes, which leaves the dialog no longer
            // displayable.
            dialog.saveAndClose();
            assertEquals("", messages.getText());
            assertFalse(dialog.isDisplayable());
        });
        // The edited field itself is renamed in place, not replaced.
        assertEquals("Location", combined.getName());
    }

    @Test
    void editingKeepsANewFieldOrderWhenTheNameIsTypedBack() throws Exception {
        FieldFactory source = source(new Object[] {"USA", "Boston"});
        List<DataField> fields = new ArrayList<DataField>(source.getDataFields());
        CombinedField combined = (CombinedField) source.createCombinedField("Place", "", fields, false, ", ");
        SwingUtilities.invokeAndWait(() -> {
            CombineFieldDialog dialog = new CombineFieldDialog(null, combined);
            dialog.fieldsPanel.getMainTable().getColumnModel().moveColumn(2, 1);
            new HeaderMouseListener(dialog).mouseReleased(null);
            // Typing another name and then the original one again must not lose the column reorder
            // made above.
            dialog.nameField.setText("Town");
            dialog.nameField.setText("Place");
            dialog.saveAndClose();
        });
        assertEquals(Arrays.asList(fields.get(1), fields.get(0)), combined.getDependentFields());
    }

    /**
     * Depth-first search of the component tree that returns the first SeparatorCombo, or null when
     * there is none.
     */
    private static java.awt.Component findSeparatorBox(java.awt.Container root) {
        for (java.awt.Component c : root.getComponents()) {
            if (c instanceof SeparatorCombo) {
                return c;
            }
            if (c instanceof java.awt.Container) {
                java.awt.Component found = findSeparatorBox((java.awt.Container) c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first non-editable JTextArea, or null. The dialog's
     * message area is assumed to be the first such area in tree order.
     */
    private static JTextArea messageArea(java.awt.Container root) {
        for (java.awt.Component c : root.getComponents()) {
            if (c instanceof JTextArea && !((JTextArea) c).isEditable()) {
                return (JTextArea) c;
            }
            if (c instanceof java.awt.Container) {
                JTextArea found = messageArea((java.awt.Container) c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
