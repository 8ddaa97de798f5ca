package fuck;

import javax.swing.text.DefaultCaret;

/**
 * The caret of formatted text: it keeps the selection shown while the toolbar has the focus.
 */
final class CustomCaret extends DefaultCaret {
    @Override
    public void setSelectionVisible(boolean visible) {
        super.setSelectionVisible(true);
    }
}
