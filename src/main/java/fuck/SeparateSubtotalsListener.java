package fuck;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Shows the row and column subtotal lists apart while its box is checked, one list otherwise. */
final class SeparateSubtotalsListener implements ItemListener {
    final FieldSettingsPanel panel;

    SeparateSubtotalsListener(FieldSettingsPanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        panel.setSubtotalsVisible(e.getStateChange() == ItemEvent.SELECTED);
    }
}
