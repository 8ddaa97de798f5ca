package fuck;

import java.awt.Component;
import java.util.Objects;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * A date-time pattern option edited in a property grid through the combo box the subclass makes;
 * a changed pick is written to the option when editing stops.
 */
public abstract class BaseDateTimeOptionEditor extends DbProperty {
    protected BaseDateTimeOptionEditor(PreferenceBase base) {
        super(base, true);
    }

    protected abstract DateTimeComboBox createDateTimeComboBox();

    @Override
    protected void initEditorAndRenderer() {
        setEditorAndRenderer(new DateTimeCellEditor(createDateTimeComboBox()));
    }

    final class DateTimeCellEditor extends DefaultCellEditor implements PropertyCellEditor {
        private final DateTimeComboBox comboBox;

        DateTimeCellEditor(DateTimeComboBox comboBox) {
            super(comboBox);
            this.comboBox = comboBox;
        }

        @Override
        public void reinitialize() {
            comboBox.setSelectedItem(getValue());
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            reinitialize();
            return comboBox;
        }

        /** A pick other than the shown value is written to the option; the same one leaves it as it is. */
        @Override
        public boolean stopCellEditing() {
            if (!Objects.equals(comboBox.getSelectedItem(), getValue())) {
                setValue(comboBox.getSelectedItem());
            }
            return super.stopCellEditing();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                       int row, int column) {
            return new JLabel(String.valueOf(getValue()));
        }
    }
}
