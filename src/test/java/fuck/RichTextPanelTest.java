/*
 * Runs one event-thread task that checks the pane's menu-shortcut B binding bolds only the
 * selected text, that the toolbar's bold button follows it, and that the Z binding undoes it.
 * Values are collected in seen and asserted afterwards on the test thread, outside invokeAndWait.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

class RichTextPanelTest {

    private static void press(JTextPane pane, int key, int modifiers) {
        // The action is looked up in the pane's own input map; a key with no binding there gives
        // null and a NullPointerException on the next line.
        Action action = (Action) pane.getInputMap().get(KeyStroke.getKeyStroke(key, modifiers));
        action.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, ""));
    }

    @Test
    void ctrlBOnASelectedWordMakesItBoldAndTheToolbarShowsBoldUntilUndone() throws Exception {
        List<Object> seen = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            RichTextPanel panel = new RichTextPanel(null);
            JTextPane pane = panel.getTextPane();
            pane.replaceSelection("hello world");
            seen.add(pane.getText());
            // The range 6 to 11 is "world"; index 8 lies inside it and index 2 inside "hello".
            pane.select(6, 11);
            press(pane, KeyEvent.VK_B, PlatformKeys.getMenuShortcutKeyMask());
            seen.add(StyleConstants.isBold(pane.getStyledDocument().getCharacterElement(8).getAttributes()));
            seen.add(StyleConstants.isBold(pane.getStyledDocument().getCharacterElement(2).getAttributes()));
            seen.add(panel.toolBar.getToolBar().getToolButton("BI_TEXT_BOLD").isSelected());
            press(pane, KeyEvent.VK_Z, PlatformKeys.getMenuShortcutKeyMask());
            // The caret moves into the formerly bold word, so the button's state after the undo is
            // read from the text that was bold.
            pane.setCaretPosition(9);
            seen.add(StyleConstants.isBold(pane.getStyledDocument().getCharacterElement(8).getAttributes()));
            seen.add(panel.toolBar.getToolBar().getToolButton("BI_TEXT_BOLD").isSelected());
        });
        assertEquals("hello world", seen.get(0));
        assertTrue((Boolean) seen.get(1));
        assertFalse((Boolean) seen.get(2));
        assertEquals(true, seen.get(3));
        assertFalse((Boolean) seen.get(4));
        assertEquals(false, seen.get(5));
    }
}
