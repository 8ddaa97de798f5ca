package fuck;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Enables the data filter's field, key and value choices while its box is checked. */
final class FilterEnableListener implements ItemListener {
    final FieldSettingsPanel panel;

    FilterEnableListener(FieldSettingsPanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        boolean enabled = e.getStateChange() == ItemEvent.SELECTED;
        panel.filterFieldCombo.setEnabled(enabled);
        panel.filterKeyCombo.setEnabled(enabled);
        panel.filterEditor.setEnabled(enabled);
    }
}
