package fuck;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows a pivot field of the filter field combo box by its title. */
final class FilterFieldRenderer extends DefaultListCellRenderer {
    final FieldSettingsPanel panel;

    FilterFieldRenderer(FieldSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        return super.getListCellRendererComponent(list, value instanceof PivotField ? ((PivotField) value).getTitle() : value, index, isSelected, cellHasFocus);
    }
}
