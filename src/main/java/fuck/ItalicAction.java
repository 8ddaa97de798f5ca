/*
 * Specializes the style toggle for italic: reads the italic attribute of a style and has the
 * owning rich text panel apply it.
 */
package fuck;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Turns italic on or off (see StyleToggleAction).
 */
final class ItalicAction extends StyleToggleAction {
    ItalicAction(RichTextPanel owner) {
        super(owner);
    }

    @Override
    boolean isSet(AttributeSet style) {
        return StyleConstants.isItalic(style);
    }

    @Override
    void apply(boolean set) {
        owner.applyItalic(set);
    }
}
