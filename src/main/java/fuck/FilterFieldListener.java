package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;

/**
 * Offers the header cells of the other side than the chosen filter field's as the filter keys: the
 * column header's for a row field, the row header's for a column field; the filter reads the data
 * field's summary of each group of the field in the key's group.
 */
final class FilterFieldListener implements ActionListener {
    final FieldSettingsPanel panel;

    FilterFieldListener(FieldSettingsPanel panel) {
        this.panel = panel;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void actionPerformed(ActionEvent e) {
        Object field = panel.filterFieldCombo.getSelectedItem();
        if (!(field instanceof PivotField)) {
            return;
        }
        Object key = panel.filterKeyCombo.getSelectedItem();
        PivotTableModel header = ((PivotField) field).getAreaType() == 0 ? panel.dataModel.getColumnHeaderModel() : panel.dataModel.getRowHeaderModel();
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for (Object value : header.getKeys()) {
            model.addElement(value);
        }
        panel.filterKeyCombo.setModel(model);
        panel.filterKeyCombo.setSelectedItem(key);
    }
}
