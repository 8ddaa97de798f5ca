/*
 * Event-thread tests of the rich-text formatting controls, one through the tooltip editor of a new
 * parameter dialog and one through a standalone rich text panel. The first applies bold, right
 * alignment, red and size 20 to a selected word and reads the attributes back from the styled
 * document. It then moves the caret to check that the toolbar and size combo follow the text under
 * it, and finally clears the styles. The second checks that plain text opens with bold unpressed
 * and that the size editor drops non-digit input.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.StudioWindow;

import java.awt.Color;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

/** The text formatting panel of a parameter's tooltip editor: toolbar, font size and colour choosers. */
class TextFormatPanelTest {

    /**
     * Attributes of the character run that contains offset.
     */
    private static AttributeSet at(JTextPane pane, int offset) {
        return pane.getStyledDocument().getCharacterElement(offset).getAttributes();
    }

    @Test
    void tooltipTextIsStyledFromThePanelAndThePanelFollowsTheCaret() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            StudioWindow window = new StudioWindow();
            window.setCurrentDataSource(new DataSourceEvent(null));
            ParameterDialog dialog = ParameterDialog.createForNew(null, window);
            TextFormatPanel panel = dialog.tooltipEditor.toolBar;
            TextFormatToolBar toolBar = panel.getToolBar();
            JTextPane pane = dialog.getTooltipPane();
            pane.replaceSelection("hello world");
            // Selects "world", offsets 6 to 11 of "hello world".
            pane.select(6, 11);
            toolBar.getToolButton("BI_TEXT_BOLD").doClick();
            toolBar.getToolButton("BI_TEXT_RIGHT_ALIGN").doClick();
            ColorChooserButton textColor = ParameterDialogTest.all(panel, ColorChooserButton.class).get(0);
            textColor.setSelectedColor(Color.RED);
            // After the colour is set, firing the change pushes it to the selected text.
            textColor.fireColorChanged();
            List<JComboBox> combos = ParameterDialogTest.all(panel, JComboBox.class);
            // The second combo is the font size.
            combos.get(1).setSelectedItem("20");
            assertTrue(StyleConstants.isBold(at(pane, 8)));
            // Offset 2 lies in "hello", outside the selection, so it stays plain.
            assertFalse(StyleConstants.isBold(at(pane, 2)));
            assertEquals(Color.RED, StyleConstants.getForeground(at(pane, 8)));
            assertEquals(20, StyleConstants.getFontSize(at(pane, 8)));
            // Alignment is a paragraph attribute, so it is read from the paragraph element and not
            // the character run.
            assertEquals(StyleConstants.ALIGN_RIGHT, StyleConstants.getAlignment(pane.getStyledDocument().getParagraphElement(0).getAttributes()));

            pane.setCaretPosition(2);
            assertFalse(toolBar.getToolButton("BI_TEXT_BOLD").isSelected());
            pane.setCaretPosition(9);
            assertTrue(toolBar.getToolButton("BI_TEXT_BOLD").isSelected());
            // The combo now holds the Integer 20, though the item set earlier was the string "20".
            assertEquals(20, combos.get(1).getSelectedItem());

            pane.select(6, 11);
            // Clear resets the selection to plain: no bold and black text.
            toolBar.getToolButton("BI_TEXT_CLEAR").doClick();
            assertFalse(StyleConstants.isBold(at(pane, 8)));
            assertEquals(Color.BLACK, StyleConstants.getForeground(at(pane, 8)));
            dialog.dispose();
            window.dispose();
        });
    }

    @Test
    void unstyledTextOpensUnpressedAndTheSizeTakesDigitsOnly() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextPane source = new JTextPane();
            source.setText("plain");
            RichTextPanel editor = new RichTextPanel(source);
            assertFalse(editor.toolBar.getToolBar().getToolButton("BI_TEXT_BOLD").isSelected());
            JComboBox size = ParameterDialogTest.all(editor.toolBar, JComboBox.class).get(1);
            JTextField field = (JTextField) size.getEditor().getEditorComponent();
            // Typed one character at a time through replaceSelection; the x is dropped, leaving
            // "14".
            field.setText("");
            field.replaceSelection("1");
            field.replaceSelection("x");
            field.replaceSelection("4");
            assertEquals("14", field.getText());
        });
    }
}
