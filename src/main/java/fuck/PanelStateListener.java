package fuck;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that reacts only to selection, not deselection. It has its owner apply the
 * selection first and then update its buttons.
 */
final class PanelStateListener implements ItemListener {

    final PanelOwner owner;

    PanelStateListener(PanelOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        if(e.getStateChange() == ItemEvent.SELECTED) {
            owner.applySelection();
            owner.updateButtons();
        }
    }
}
