package fuck;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows a summary number of a field settings combo box under its name, through the renderer it
 * wraps.
 */
class SummaryTypeRenderer implements ListCellRenderer<Object> {
    final FieldSettingsPanel panel;
    private final ListCellRenderer<Object> renderer;

    @SuppressWarnings("unchecked")
    SummaryTypeRenderer(FieldSettingsPanel panel, ListCellRenderer<?> renderer) {
        this.panel = panel;
        this.renderer = (ListCellRenderer<Object>) renderer;
    }

    /** The name of the summary; the value as it is when it is no summary number. */
    Object nameOf(Object value) {
        return value instanceof Integer ? panel.dataModel.getSummaryCalculator().getSummaryName(panel.getLocale(), (Integer) value) : value;
    }

    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        return renderer.getListCellRendererComponent((JList<Object>) list, nameOf(value), index, isSelected, cellHasFocus);
    }
}
