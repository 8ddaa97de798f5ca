/*
 * Opens the main frame on the event thread and clicks the window menu's docking-frame item. It
 * then finds the visible SimpleDockingFrame and records the tab titles and visibility of four tool
 * windows, along with the frame's title. It also restores the frame from empty properties, saves
 * it, and records whether the bounds were written. The results are collected in a list and
 * asserted after invokeAndWait, so failures are raised on the test thread.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SimpleDockingFrameTest {

    /**
     * Returns the first menu entry with the given action command, and fails with that command's
     * name if there is none.
     */
    private static AbstractButton item(JMenu menu, String command) {
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand())) return (AbstractButton) c;
        }
        throw new AssertionError(command);
    }

    @Test
    void theWindowMenuOpensTheDockingFrameWithItsToolWindowsAndEditors() throws Exception {
        List<String> seen = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            QueryAnalyzerFrame main = Main.createFrame();
            try {
                // Relies on the window menu being at index 5 of the menu bar.
                item(main.getJMenuBar().getMenu(5), "WINDOW_SIMPLEDOCKINGFRAME").doClick();
                for (Frame f : Frame.getFrames()) {
                    if (f instanceof SimpleDockingFrame && f.isVisible()) {
                        SimpleDockingFrame frame = (SimpleDockingFrame) f;
                        ToolWindowFrameManager windows = frame.getToolWindowManager();
                        // Tool window keys differ from their tab titles: Scripts is shown as Files
                        // and Detail as "Details: Tab-Title".
                        for (String key : new String[] { "Servers", "Scripts", "Projects", "Detail" }) {
                            seen.add(key + ":" + windows.getWindowInfo(key).getTabTitle() + ":" + windows.getWindowInfo(key).isVisible());
                        }
                        seen.add(frame.getTitle());
                        // Saving after a restore from empty properties is still expected to write
                        // main.bounds.
                        frame.restoreState("main", new Properties());
                        Properties state = new Properties();
                        frame.saveState("main", state);
                        seen.add(String.valueOf(state.getProperty("main.bounds") != null));
                        frame.dispose();
                    }
                }
            } finally {
                main.dispose();
            }
        });
        assertEquals("Servers:Servers:true", seen.get(0));
        assertEquals("Scripts:Files:true", seen.get(1));
        assertEquals("Projects:Projects:true", seen.get(2));
        assertEquals("Detail:Details: Tab-Title:true", seen.get(3));
        assertTrue(seen.get(4).startsWith("Simple Docking Frame - frame"));
        assertEquals("true", seen.get(5));
    }
}
