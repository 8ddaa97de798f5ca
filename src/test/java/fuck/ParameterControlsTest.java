/*
 * Tests the controls built for dashboard parameters from ParameterField2 definitions. Holder
 * stands in for the model a control receives and counts commits; rangeParameter builds a field
 * limited to a min/max/step range. Each test builds a control on the event thread, calls
 * initComponents and then loadValue, and checks the widget's state. It also checks that a user
 * change writes the field's current value and commits exactly once, while loading alone never
 * commits.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import com.jidesoft.combobox.DateChooserPanel;
import com.torsalor.bistudio.model.field.parameter.AllowableValueType;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.torsalor.bistudio.model.field.parameter.ValueRange;
import com.torsalor.bistudio.model.field.parameter.ValueSpec;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ParameterControlsTest {

    /** What a dashboard hands a parameter's control. */
    static class Holder implements ParameterControlModel {
        /**
         * The field is shared with the control under test, which writes its current value, and
         * commits counts calls to commit.
         */
        final ParameterField2 field;
        int commits;

        Holder(ParameterField2 field) {
            this.field = field;
        }

        @Override
        public ParameterField2 getParameterField() {
            return field;
        }

        @Override
        public String getPrompt() {
            return field.getName();
        }

        @Override
        public void commit() {
            ++commits;
        }
    }

    /**
     * The range goes into a ValueSpec marked Range, and the field's name is also set after
     * construction.
     */
    static ParameterField2 rangeParameter(String name, ParameterDataType type, Object current, Object min, Object max, Object step) {
        ValueSpec spec = new ValueSpec();
        spec.setAllowableValueType(AllowableValueType.Range);
        spec.setValueRange(new ValueRange(type, min, max, step));
        ParameterField2 field = new ParameterField2(name, type, current, spec, null);
        field.setName(name);
        return field;
    }

    /**
     * Only the panel's direct children are searched, and null is returned when there is no slider.
     */
    private static JSlider slider(RangeSliderPanel panel) {
        for (java.awt.Component c : panel.getComponents()) {
            if (c instanceof JSlider) {
                return (JSlider) c;
            }
        }
        return null;
    }

    @Test
    void anIntegerRangeIsASliderWhoseMoveSetsTheParameter() throws Exception {
        // The range is 1 to 10 in steps of 1, with 4 as the current value.
        Holder holder = new Holder(rangeParameter("P1", ParameterDataType.Integer, 4, 1, 10, 1));
        SwingUtilities.invokeAndWait(() -> {
            RangeSliderPanel panel = new RangeSliderPanel(holder);
            panel.initComponents();
            panel.loadValue();
            JSlider slider = slider(panel);
            assertTrue(slider.isEnabled());
            // The slider counts steps rather than values: (10 - 1) / 1 = 9 steps, and 4 sits at
            // step (4 - 1) / 1 = 3.
            assertEquals(0, slider.getMinimum());
            assertEquals(9, slider.getMaximum());
            assertEquals(3, slider.getValue());
            // The label shows the prompt, which Holder takes from the field name, followed by the
            // value.
            assertEquals("P1: 4", panel.label.getText());
            // Loading the value does not commit.
            assertEquals(0, holder.commits);
            // Step 9 maps to 1 + 9 × 1 = 10, which is written to the field and committed once.
            slider.setValue(9);
            assertEquals("P1: 10", panel.label.getText());
            assertEquals(10, holder.field.getCurrentValue());
            assertEquals(1, holder.commits);
        });
    }

    @Test
    void floatAndDateRangesStepAndAnEmptyRangeDisablesTheSlider() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            RangeSliderPanel panel = new RangeSliderPanel(new Holder(rangeParameter("F", ParameterDataType.Float, 0.6f, 0f, 1f, 0.25f)));
            panel.initComponents();
            panel.loadValue();
            // From 0 to 1 in steps of 0.25 there are 4 steps. The current 0.6 falls between 0.5
            // and 0.75 and is shown at step 2, and step 3 is 0.75.
            assertEquals(4, slider(panel).getMaximum());
            assertEquals(2, slider(panel).getValue());
            assertEquals(0.75f, panel.model.getValue(3));
            RangeSliderPanel days = new RangeSliderPanel(new Holder(rangeParameter("D", ParameterDataType.Date, java.sql.Date.valueOf("2024-03-03"),
                java.sql.Date.valueOf("2024-03-01"), java.sql.Date.valueOf("2024-03-10"), null)));
            days.initComponents();
            days.loadValue();
            // With no step, a date range moves by days: March 1 to March 10 is 9 steps, and March
            // 3 is step 2.
            assertEquals(9, slider(days).getMaximum());
            assertEquals(2, slider(days).getValue());
            // Step 4 from March 1 is March 5.
            slider(days).setValue(4);
            assertEquals(java.sql.Date.valueOf("2024-03-05"), days.getValue());
            RangeSliderPanel empty = new RangeSliderPanel(new Holder(rangeParameter("E", ParameterDataType.Integer, 5, 5, 5, 1)));
            empty.initComponents();
            empty.loadValue();
            // When min and max are both 5 there is no step to move to, so the slider is disabled.
            assertFalse(slider(empty).isEnabled());
        });
    }

    @Test
    void theDateComboTakesADayPickedInItsPopup() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ParameterDateComboBox box = new ParameterDateComboBox();
            Calendar day = Calendar.getInstance();
            day.set(2024, Calendar.MARCH, 1);
            // day comes from Calendar.getInstance, so it keeps the current time of day, and only
            // the day and month are checked below.
            box.setDate(day.getTime());
            // The popup the combo creates is linked to it, so picking a date in the popup's
            // selection model changes the combo's date.
            DateChooserPanel popup = (DateChooserPanel) box.createPopupComponent();
            day.set(2024, Calendar.MARCH, 15);
            popup.getSelectionModel().setSelectedDate(day.getTime());
            Date picked = box.getDate();
            Calendar got = Calendar.getInstance();
            got.setTime(picked);
            assertEquals(15, got.get(Calendar.DAY_OF_MONTH));
            assertEquals(Calendar.MARCH, got.get(Calendar.MONTH));
        });
    }

    @Test
    void aListParameterIsChosenFromItsValuesAndATypedValueMustBeOfItsType() throws Exception {
        ValueSpec spec = new ValueSpec();
        spec.setAllowableValueType(AllowableValueType.List);
        spec.setValueList(java.util.Arrays.asList((Object) "east", "west"));
        ParameterField2 region = new ParameterField2("Region", ParameterDataType.String, "east", spec, null);
        Holder list = new Holder(region);
        Holder count = new Holder(new ParameterField2("N", ParameterDataType.Integer, 3, new ValueSpec(), null));
        SwingUtilities.invokeAndWait(() -> {
            // A field whose allowed values are a List gets a combo box of those values. The
            // Integer field with an empty ValueSpec gets a text field below.
            ParameterControl control = ParameterControls.createControl(list);
            control.initComponents();
            control.loadValue();
            javax.swing.JComboBox<?> values = (javax.swing.JComboBox<?>) control.getFocusComponent();
            assertEquals(2, values.getItemCount());
            assertEquals(0, list.commits);
            values.setSelectedItem("west");
            // Picking an item writes it to the field and commits once.
            assertEquals("west", region.getCurrentValue());
            assertEquals(1, list.commits);

            ParameterControl text = ParameterControls.createControl(count);
            text.initComponents();
            text.loadValue();
            javax.swing.JTextField field = (javax.swing.JTextField) text.getFocusComponent();
            assertEquals("3", field.getText());
            field.setText("many");
            // postActionEvent acts like pressing Enter. Text that is not an integer is refused, so
            // the value stays 3 and nothing is committed.
            field.postActionEvent();
            assertEquals(3, count.field.getCurrentValue());
            assertEquals(0, count.commits);
            field.setText("7");
            field.postActionEvent();
            // Valid text is stored as the Integer 7 and committed once.
            assertEquals(7, count.field.getCurrentValue());
            assertEquals(1, count.commits);
        });
    }
}
