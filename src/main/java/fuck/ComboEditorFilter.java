/*
 * Filters a text editor's document so that only digit strings get in. Inserts go through the same
 * check as replacements, and a replacement containing any non-digit is dropped whole.
 */
package fuck;

import java.awt.Component;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/** Lets only digits be typed or pasted into a combo's editor (the TextFormatPanel's font size). */
final class ComboEditorFilter extends DocumentFilter {
    static void install(Component editor, ComboEditorFilter filter) {
        // An editor that is not a text component backed by an AbstractDocument is left unfiltered.
        if (editor instanceof JTextComponent && ((JTextComponent) editor).getDocument() instanceof AbstractDocument) {
            ((AbstractDocument) ((JTextComponent) editor).getDocument()).setDocumentFilter(filter);
        }
    }

    @Override
    public void insertString(FilterBypass bypass, int offset, String text, AttributeSet attributes) throws BadLocationException {
        // An insert is a replacement of zero characters, so both paths share the digit check.
        replace(bypass, offset, 0, text, attributes);
    }

    @Override
    public void replace(FilterBypass bypass, int offset, int length, String text, AttributeSet attributes) throws BadLocationException {
        // A null text passes. Text such as "12a" is rejected entirely rather than cut to "12".
        if (text == null || text.chars().allMatch(Character::isDigit)) {
            super.replace(bypass, offset, length, text, attributes);
        }
    }
}
