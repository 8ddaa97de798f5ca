/*
 * Drives the SSH terminal from the File menu to its close. The prompt dialog takes a
 * user@host:port target and opens the terminal window. The test waits for that window to print the
 * failed connection in its terminal, then closes it through its own menu. Lookup helpers come from
 * GitPanelTest, and after each test every open window is disposed.
 */
package fuck;

import static fuck.GitPanelTest.find;
import static fuck.GitPanelTest.waitFor;
import static fuck.GitPanelTest.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;


import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.netbeans.lib.terminalemulator.Term;

class SshTerminalWindowTest {
    @AfterEach
    void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    /**
     * Joins rows 0 through the cursor row inclusive, one line per row, so only rows written so far
     * are read.
     */
    static String text(Term term) {
        StringBuilder text = new StringBuilder();
        for (int row = 0; row <= term.getCursorRow(); row++) text.append(term.getRowText(row)).append('\n');
        return text.toString();
    }

    @Test
    void theTerminalWindowOpensFromTheFileMenuReportsTheRefusedConnectionAndCloses() throws Exception {
        GitPanelTest.chooseFromTheFileMenu("TOOLS_SSH_TERMINAL");
        JDialog ask = waitFor(() -> window(JDialog.class));
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = find(ask.getContentPane(), JTextField.class);
            field.setText("me@localhost:1");
            GitPanelTest.button(ask.getContentPane(), "OK").doClick();
        });
        SshTerminalWindow terminal = waitFor(() -> window(SshTerminalWindow.class));
        Term term = find(terminal.getContentPane(), Term.class);
        // Polls because the connection attempt ends asynchronously, after the window is already
        // showing.
        waitFor(() -> text(term).contains("Connection failed: "));
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("SSH Terminal", terminal.getTitle());
            // The first row must hold the connecting message with the exact target typed into the
            // dialog; trim drops surrounding blanks of the row.
            assertEquals("Connecting to me@localhost:1 ...", text(term).split("\n")[0].trim());
            JMenu menu = terminal.getJMenuBar().getMenu(0);
            assertEquals("Reconnect", menu.getItem(0).getText());
            assertEquals("QUIT", menu.getItem(4).getActionCommand());
            // Clicking item 3 must dispose the window, leaving it no longer displayable.
            menu.getItem(3).doClick();
            assertFalse(terminal.isDisplayable());
        });
    }
}
