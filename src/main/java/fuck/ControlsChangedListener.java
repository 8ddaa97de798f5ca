package fuck;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that, on any item state change, makes its owner refresh its controls first and its
 * preview second.
 */
final class ControlsChangedListener implements ItemListener {

    final PanelRefresher owner;

    ControlsChangedListener(final PanelRefresher owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        owner.refreshControls();
        owner.refreshPreview();
    }
}
