/*
 * Tests a note editor dialog: OK gives back the edited text and a font with the chosen family but
 * the original style and size, and Cancel leaves both getters null. Buttons are found by their
 * text with a recursive search of the content pane.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TextNoteEditorDialogTest {

    /**
     * Depth-first search by button text; returns the first match, or null when nothing under root
     * matches.
     */
    private static AbstractButton button(Container root, String text) {
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void okGivesTheEditedTextInTheChosenFontAndCancelGivesNothing() throws Exception {
        Font font = new Font(Font.MONOSPACED, Font.BOLD, 14);
        SwingUtilities.invokeAndWait(() -> {
            TextNoteEditorDialog ok = new TextNoteEditorDialog(null, "first line", font);
            ok.textEditor.setText("edited note");
            ok.fontCombo.setSelectedItem(Font.SERIF);
            // Picking a family in the combo changes the editor's font at once.
            assertEquals(Font.SERIF, ok.textEditor.getFont().getFamily());
            button(ok.getContentPane(), "OK").doClick();
            assertEquals("edited note", ok.getText());
            // The family becomes serif while bold and 14 come from the font passed in.
            assertEquals(new Font(Font.SERIF, Font.BOLD, 14), ok.getFont());

            TextNoteEditorDialog cancel = new TextNoteEditorDialog(null, "kept?", font);
            button(cancel.getContentPane(), "Cancel").doClick();
            // Cancel gives back nothing, not even the initial text or font.
            assertNull(cancel.getText());
            assertNull(cancel.getFont());
        });
    }
}
