/*
 * Fills in the underline parts of a StyleToggleAction: reading the underline attribute from a
 * style and applying the new state through the owning RichTextPanel.
 */
package fuck;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Turns underline on or off (see StyleToggleAction).
 */
final class UnderlineAction extends StyleToggleAction {
    UnderlineAction(RichTextPanel owner) {
        super(owner);
    }

    @Override
    boolean isSet(AttributeSet style) {
        // StyleConstants yields false when the style has no underline attribute.
        return StyleConstants.isUnderline(style);
    }

    @Override
    void apply(boolean set) {
        owner.applyUnderline(set);
    }
}
