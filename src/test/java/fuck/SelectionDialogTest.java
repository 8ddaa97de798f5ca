/*
 * Tests the modal selection dialog, with a two-item list as its content whose selection listener
 * sets the dialog's selected object. showAndGet is started with invokeLater because a modal dialog
 * blocks until it closes. Meanwhile the test thread clicks buttons through invokeAndWait and then
 * waits on a future for the result.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/** The modal picker: Select gives the highlighted item, Cancel nothing; Select waits for an item. */
class SelectionDialogTest {

    /**
     * Holds the fixed items a and b, so index 1 is b.
     */
    static class Items extends JList<String> implements BrowserView {
        Items() {
            super(new String[] {"a", "b"});
        }
    }

    /**
     * Depth-first search for a button with this text; a container that holds it is searched twice,
     * once to test and once to return.
     */
    static JButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton && text.equals(((JButton) child).getText())) {
                return (JButton) child;
            }
            if (child instanceof Container && button((Container) child, text) != null) {
                return button((Container) child, text);
            }
        }
        return null;
    }

    static String pick(boolean select) throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        // A one-element array, since the lambda can't assign a local variable.
        SelectionDialog<String>[] dialog = new SelectionDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new SelectionDialog<String>(null, "Pick", true) {
                {
                    Items items = new Items();
                    addContent(items, null);
                    // Each change of selection sets the object that Select returns and that
                    // enables the Select button.
                    items.addListSelectionListener(e -> setSelectedObject(items.getSelectedValue()));
                }
            };
        });
        // The future is completed only when showAndGet returns, that is, after a button closes the
        // dialog.
        SwingUtilities.invokeLater(() -> answer.complete(dialog[0].showAndGet()));
        // Waits for at most 100 polls of 50 ms, about five seconds, for the dialog to appear.
        for (int i = 0; i < 100 && !dialog[0].isShowing(); i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            JButton selectButton = button(dialog[0].getContentPane(), "Select");
            assertFalse(selectButton.isEnabled());
            // The list is read as the view of the scroll pane at index 1 of the content pane.
            Items items = (Items) ((javax.swing.JScrollPane) dialog[0].getContentPane().getComponent(1)).getViewport().getView();
            items.setSelectedIndex(1);
            assertTrue(selectButton.isEnabled());
            button(dialog[0].getContentPane(), select ? "Select" : "Cancel").doClick();
        });
        // The five-second limit makes a dialog that never closes fail the test instead of hanging
        // it.
        return answer.get(5, TimeUnit.SECONDS);
    }

    @Test
    void selectGivesTheHighlightedItemAndCancelNothing() throws Exception {
        assertEquals("b", pick(true));
        // Cancel gives null even though b was highlighted.
        assertNull(pick(false));
    }
}
