package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;

/**
 * Offers the header cells of the chosen filter field's side as the filter keys: the row header's
 * for a row field, the column header's for a column field.
 */
final class FilterFieldListener implements ActionListener {
    final FieldSettingsPanel panel;

    FilterFieldListener(FieldSettingsPanel panel) {
        this.panel = panel;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void actionPerformed(ActionEvent e) {
        Object field = panel.filterFieldCombo.getSelectedItem();
        if (!(field instanceof CellSpan2)) {
            return;
        }
        Object key = panel.filterKeyCombo.getSelectedItem();
        PivotTableModel header = ((CellSpan2) field).getAreaType() == 0 ? panel.dataModel.getRowHeaderModel() : panel.dataModel.getColumnHeaderModel();
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for (Object value : header.getKeys()) {
            model.addElement(value);
        }
        panel.filterKeyCombo.setModel(model);
        panel.filterKeyCombo.setSelectedItem(key);
    }
}
