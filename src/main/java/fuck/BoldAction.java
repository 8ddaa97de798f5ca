/*
 * Binds the bold style to StyleToggleAction: isSet reads bold from a style, and apply has the
 * owning panel set or clear it.
 */
package fuck;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Turns bold on or off (see StyleToggleAction).
 */
final class BoldAction extends StyleToggleAction {
    BoldAction(RichTextPanel owner) {
        super(owner);
    }

    @Override
    boolean isSet(AttributeSet style) {
        return StyleConstants.isBold(style);
    }

    @Override
    void apply(boolean set) {
        owner.applyBold(set);
    }
}
