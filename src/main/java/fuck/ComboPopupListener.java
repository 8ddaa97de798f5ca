package fuck;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/** When a TextFormatPanel combo's list closes, the focus goes back to the text. */
final class ComboPopupListener extends TextFormatPanelListener implements PopupMenuListener {
    ComboPopupListener(TextFormatPanel owner) {
        super(owner, null);
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        focusText();
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent event) {
    }
}
