/*
 * Passes the combo box's current selection, read from the box rather than from the event, to the
 * owning panel on each item state change.
 */
package fuck;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 下拉列表事件监听器
 */
final class ComboBoxListener implements ItemListener {

    final ComboBoxPanel owner;

    ComboBoxListener(ComboBoxPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        String selectedProvider = (String) owner.comboBox.getSelectedItem();
        this.owner.selectItem(selectedProvider);
    }
}
