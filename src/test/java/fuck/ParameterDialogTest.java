/*
 * Drives ParameterDialog to create and edit parameters and checks the StudioEvent traffic that
 * follows. A listener added before each test and removed after it collects every event in events.
 * Dialogs are built and driven inside invokeAndWait, and results are checked afterwards on the
 * field, the field factory and events. all, click and fields find widgets by type and text, and
 * created picks the new parameter out of the events. LineSheet and answer serve the case where
 * changing a parameter's type would remove reference lines and OK first raises a yes/no question.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.field.parameter.AllowableValueType;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.ReferenceFieldItem;
import com.torsalor.bistudio.model.ReferenceKey;
import com.torsalor.bistudio.refline.model.ReferenceType;

import java.awt.Window;
import java.util.LinkedHashMap;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ParameterDialogTest {
    /**
     * Events are kept in the order they are posted.
     */
    private final List<StudioEvent> events = new ArrayList<StudioEvent>();
    /**
     * One Consumer instance is kept so removeListener gets the same object that addListener
     * registered.
     */
    private final Consumer<StudioEvent> listener = events::add;

    @BeforeEach
    void listen() {
        StudioEvent.addListener(listener);
    }

    @AfterEach
    void stop() {
        StudioEvent.removeListener(listener);
    }

    private static StudioWindow studio(DataSourceEvent source) {
        StudioWindow window = new StudioWindow();
        window.setCurrentDataSource(source);
        return window;
    }

    /**
     * Depth-first search of the whole tree. The visibility check only decides what is added:
     * invisible containers are still searched, so visible children inside them are found.
     */
    static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && c.isVisible()) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    /**
     * The first button in depth-first order with exactly this text is clicked, and the test fails
     * if none has it.
     */
    private static void click(Container root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                b.doClick();
                return;
            }
        }
        fail("no button " + text);
    }

    /**
     * Finds the first visible component of the editor class and returns its text fields in
     * depth-first order. The match is cast to Container, and null is returned when there is none.
     */
    private static List<JTextField> fields(Container root, Class<?> editor) {
        for (Component c : all(root, Component.class)) {
            if (editor.isInstance(c)) {
                return all((Container) c, JTextField.class);
            }
        }
        return null;
    }

    /**
     * Returns the field of the first FieldAddedEvent posted, or null when no field was added.
     */
    private ParameterField2 created() {
        for (StudioEvent e : events) {
            if (e instanceof FieldAddedEvent) {
                return (ParameterField2) ((FieldAddedEvent) e).getField();
            }
        }
        return null;
    }

    @Test
    void anIntegerParameterOfRange1To10IsShownAsASlider() throws Exception {
        DataSourceEvent data = new DataSourceEvent(null);
        // The factory is the one the studio window's data source uses, so a submitted dialog adds
        // the new parameter to it.
        FieldFactory source = data.getFieldFactory();
        SwingUtilities.invokeAndWait(() -> {
            // A new dialog proposes the name "P1".
            ParameterDialog dialog = ParameterDialog.createForNew(null, studio(data));
            assertEquals("Create Parameter", dialog.getTitle());
            assertEquals("P1", dialog.getNameText());
            dialog.selectIntegerType();
            // Choosing Range shows the range editor, whose first three text fields are read here
            // as minimum, maximum and step.
            click(dialog, "Range");
            List<JTextField> range = fields(dialog, NumberRangeEditor.class);
            range.get(0).setText("1");
            range.get(1).setText("10");
            range.get(2).setText("1");
            fields(dialog, ParameterValuePanel.class).get(0).setText("4");
            click(dialog, "OK");
            assertTrue(dialog.isSubmitted());
        });
        ParameterField2 p1 = created();
        // The parameter posted in the event is the same instance the factory now holds under "P1".
        assertSame(p1, source.getField("P1"));
        assertEquals(ParameterDataType.Integer, p1.getDataType());
        assertEquals(AllowableValueType.Range, p1.getAllowableValueType());
        assertEquals(4, p1.getCurrentValue());
        // The new field goes through the same control path as in ParameterControlsTest: a 1 to 10
        // range with step 1 and value 4 gives a slider with a maximum of 9 at step 3.
        ParameterControlsTest.Holder holder = new ParameterControlsTest.Holder(p1);
        SwingUtilities.invokeAndWait(() -> {
            ParameterControl control = ParameterControls.createControl(holder);
            assertTrue(control instanceof RangeSliderPanel);
            control.initComponents();
            control.loadValue();
            JSlider slider = all((Container) control.getComponent(), JSlider.class).get(0);
            assertEquals(9, slider.getMaximum());
            assertEquals(3, slider.getValue());
        });
    }

    @Test
    void listedValuesAreKeptSortedAndABadNameOrValueIsRefused() throws Exception {
        DataSourceEvent data = new DataSourceEvent(null);
        FieldFactory source = data.getFieldFactory();
        SwingUtilities.invokeAndWait(() -> {
            ParameterDialog dialog = ParameterDialog.createForNew(null, studio(data));
            // The first visible text area is where the dialog shows its error messages.
            JTextArea error = all(dialog, JTextArea.class).get(0);
            dialog.selectIntegerType();
            fields(dialog, ParameterValuePanel.class).get(0).setText("x");
            click(dialog, "OK");
            // "x" is not an integer, so OK is refused and the error quotes the bad text.
            assertFalse(dialog.isSubmitted());
            assertTrue(error.getText().contains("x"), error.getText());
            click(dialog, "List");
            JTextField value = fields(dialog, ListValuesEditor.class).get(0);
            // Values are entered out of order and Enter is posted for each. "2x" is refused with a
            // message, and the other three end up sorted as 10, 20, 30.
            for (String v : new String[] {"30", "10", "20", "2x"}) {
                value.setText(v);
                value.postActionEvent();
            }
            assertTrue(error.getText().contains("2x"), error.getText());
            // The first text field is the name, and a ']' in it is refused with the exact message
            // below.
            all(dialog, JTextField.class).get(0).setText("a]b");
            click(dialog, "OK");
            assertEquals("The field name cannot contain ']'.", error.getText());
            all(dialog, JTextField.class).get(0).setText("Top");
            click(dialog, "OK");
            assertTrue(dialog.isSubmitted());
        });
        ParameterField2 top = created();
        assertEquals(Arrays.asList(10, 20, 30), top.getValueList());
        // The test expects 30 as the current value once the list is saved.
        assertEquals(30, top.getCurrentValue());
    }

    @Test
    void aLargeFloatValueKeepsItsDigitsWhenTheTypeTurnsInteger() throws Exception {
        DataSourceEvent data = new DataSourceEvent(null);
        SwingUtilities.invokeAndWait(() -> {
            ParameterDialog dialog = ParameterDialog.createForNew(null, studio(data));
            // 16777217 is 2^24 + 1, the smallest positive integer a float cannot hold exactly.
            // Passing the text through a float on the type change would therefore turn it into
            // 16777216.
            fields(dialog, ParameterValuePanel.class).get(0).setText("16777217");
            dialog.selectIntegerType();
            assertEquals("16777217", fields(dialog, ParameterValuePanel.class).get(0).getText());
            // The dialog was never submitted, so it is disposed here.
            dialog.dispose();
        });
    }

    @Test
    void editingRenamesTheParameterAndPostsTheChange() throws Exception {
        DataSourceEvent data = new DataSourceEvent(null);
        FieldFactory source = data.getFieldFactory();
        // The parameter is made directly through the factory as a Float with the text "2.5", and
        // the dialog then edits this instance.
        ParameterField2 p = source.createParameter("P1", ParameterDataType.Float, "2.5", new com.torsalor.bistudio.model.field.parameter.ValueSpec(), null);
        SwingUtilities.invokeAndWait(() -> {
            ParameterDialog dialog = new ParameterDialog(studio(data), p, false, true, null);
            assertEquals("Edit Parameter", dialog.getTitle());
            assertEquals("P1", dialog.getNameText());
            assertEquals("2.5", fields(dialog, ParameterValuePanel.class).get(0).getText());
            all(dialog, JTextField.class).get(0).setText("Rate");
            fields(dialog, ParameterValuePanel.class).get(0).setText("3.5");
            click(dialog, "OK");
            assertTrue(dialog.isSubmitted());
        });
        assertEquals("Rate", p.getName());
        assertEquals(3.5f, p.getCurrentValue());
        // A rename posts a ReferenceCommand that carries the old name and a FieldChangedEvent
        // whose before state still has the old name.
        assertTrue(events.stream().anyMatch(e -> e instanceof ReferenceCommand && "P1".equals(((ReferenceCommand) e).getOldName())));
        assertTrue(events.stream().anyMatch(e -> e instanceof FieldChangedEvent && ((FieldChangedEvent) e).getBefore().getName().equals("P1")));
    }

    /** A sheet with a reference line on a field. */
    static class LineSheet implements ReferenceSheet {
        /**
         * Holds the sheet's reference lines, which the dialog may remove, and insertion order is
         * kept.
         */
        final LinkedHashMap<ReferenceKey, ReferenceFieldItem> lines = new LinkedHashMap<ReferenceKey, ReferenceFieldItem>();

        LineSheet(DataField field) {
            // The single entry ties a Line reference to the given field, with a key that returns
            // the same field.
            lines.put(() -> field, new ReferenceFieldItem() {
                @Override
                public ReferenceType getType() {
                    return ReferenceType.Line;
                }

                @Override
                public DataField getField() {
                    return field;
                }

                @Override
                public DataField getSecondField() {
                    return null;
                }
            });
        }

        /**
         * Every field counts as used, so the dialog always treats this sheet as one to check.
         */
        @Override
        public boolean uses(DataField field) {
            return true;
        }

        @Override
        public ReferenceModel getReferenceModel() {
            // The model hands out the live map, so lines removed through it show up in
            // sheet.lines.
            return () -> lines;
        }

        @Override
        public String getTitle() {
            return "Sheet 1";
        }

        @Override
        public Shelf getShelf() {
            // The shelf holds no fields, and refresh does nothing.
            return new Shelf() {
                @Override
                public List<DataField> getFields(BIItemType type) {
                    return new ArrayList<DataField>();
                }

                @Override
                public void refresh(boolean all) {
                }
            };
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public FilterManager getFilterManager() {
            return null;
        }

        @Override
        public boolean isSelected() {
            return false;
        }
    }

    /** Answers the next question with the button of that text. */
    private static void answer(String button) {
        // A single tick after 300 ms clicks the button in any showing dialog whose first content
        // component is a JOptionPane. It is armed before OK is clicked, because the question
        // blocks inside the OK handler and the tick arrives through that modal dialog's event
        // loop.
        Timer timer = new Timer(300, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    click((Container) w, button);
                }
            }
        });
        timer.setRepeats(false);
        timer.start();
    }

    @Test
    void aTypeChangeThatDropsReferenceLinesIsAskedFirst() throws Exception {
        DataSourceEvent data = new DataSourceEvent(null);
        FieldFactory source = data.getFieldFactory();
        ParameterField2 p = source.createParameter("P1", ParameterDataType.Integer, "4", new com.torsalor.bistudio.model.field.parameter.ValueSpec(), null);
        StudioWindow[] window = new StudioWindow[1];
        // The window is built on the event thread and handed out through a one-element array.
        SwingUtilities.invokeAndWait(() -> window[0] = studio(data));
        LineSheet sheet = new LineSheet(p);
        // Adding the sheet to the workbook lets the dialog find the reference line on the
        // parameter.
        window[0].getWorkbook().getSheets().add(sheet);
        ParameterDialog[] dialog = new ParameterDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new ParameterDialog(window[0], p, false, true, null);
            all(dialog[0], JTextField.class).get(0).setText("Q1");
            // The first combo box is the data type. Moving from Integer to String is the change
            // that would drop the line.
            all(dialog[0], JComboBox.class).get(0).setSelectedItem(ParameterDataType.String);
            answer("No");
            click(dialog[0], "OK");
            // Answering No keeps the dialog open, puts the type back to Integer, keeps the line
            // and posts no ReferenceCommand, even though a rename is also pending.
            assertFalse(dialog[0].isSubmitted());
            assertEquals(ParameterDataType.Integer, dialog[0].getDataType());
            assertEquals(1, sheet.lines.size());
            assertFalse(events.stream().anyMatch(e -> e instanceof ReferenceCommand));
            // The type is chosen again, since the No answer put it back.
            all(dialog[0], JComboBox.class).get(0).setSelectedItem(ParameterDataType.String);
            answer("Yes");
            click(dialog[0], "OK");
            assertTrue(dialog[0].isSubmitted());
        });
        // With Yes the type change is saved, the line is removed from the sheet and a
        // ReferenceLinesRemovedEvent is posted.
        assertEquals(ParameterDataType.String, p.getDataType());
        assertTrue(sheet.lines.isEmpty());
        assertTrue(events.stream().anyMatch(e -> e instanceof ReferenceLinesRemovedEvent));
    }
}
