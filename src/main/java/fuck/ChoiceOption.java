/*
 * An option edited in a table through a combo box of fixed choices: the same inner object serves
 * as the cell editor and, through a plain text renderer, as the cell renderer.
 */
package fuck;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * An option whose value is one of a fixed list, picked in a combo box.
 */
public class ChoiceOption extends DbProperty {
    private final String[] choices;

    public ChoiceOption(PreferenceBase preference, String[] choices) {
        super(preference, false);
        this.choices = choices;
        // Called here, after choices is assigned, because the override builds its combo box from
        // choices.
        initEditorAndRenderer();
    }

    @Override
    protected void initEditorAndRenderer() {
        // One ChoiceEditor is passed as both the editor and the renderer.
        setEditorAndRenderer(new ChoiceEditor(new JComboBox<String>(choices)));
    }

    private final class ChoiceEditor extends DefaultCellEditor implements PropertyCellEditor {
        /**
         * A separate renderer draws cells as plain text, so the combo box is used only while
         * editing.
         */
        private final DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

        ChoiceEditor(JComboBox<String> comboBox) {
            super(comboBox);
        }

        /**
         * Selects the option's current value; on this non-editable combo a non-null value that is
         * not among the choices leaves the previous selection in place.
         */
        @Override
        public void reinitialize() {
            ((JComboBox<?>) getComponent()).setSelectedItem(getValue());
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Renders the value through DefaultTableCellRenderer, which shows its text.
            return renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }
}
