/*
 * Builds one line of text from a ColumnHeaderModel key's values before the default renderer paints
 * it; any other value, including null, is passed through unchanged.
 */
package fuck;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows a header cell of the filter key combo box by its values, as "East; 2020". */
final class FilterKeyRenderer extends DefaultListCellRenderer {
    final FieldSettingsPanel panel;

    FilterKeyRenderer(FieldSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Object text = value;
        // The separator goes before every value except the first, so a single value shows on its
        // own and a key with no values shows an empty label.
        if (value instanceof ColumnHeaderModel) {
            StringBuilder values = new StringBuilder();
            ColumnHeaderModel key = (ColumnHeaderModel) value;
            for (int i = 0; i < key.getValueCount(); i++) {
                values.append(i > 0 ? "; " : "").append(key.getValueAt(i).getValue());
            }
            text = values.toString();
        }
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
    }
}
