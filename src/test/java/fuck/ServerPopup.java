/*
 * Test helpers that save a server registration file, create and show the main window, and find a
 * server node and a popup menu item in the first tree panel of that window. register writes into
 * the application's connection folder, start builds the frame on the event thread, and server and
 * item read that frame's tree. start and item wait by polling with 50 ms sleeps for at most 100
 * rounds, about 5 seconds, and return whatever they have when the time runs out.
 */
package fuck;

import com.common.ui.tree.CTree;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/** Registers a server, starts the window, and finds a command on a server's popup in Servers. */
final class ServerPopup {
    static {
        // Calling a static method forces MouseEvent to be loaded and initialized before any test
        // builds a window.
        MouseEvent.getMouseModifiersText(0);
    }

    /** Registers the server (settings as connection key, value pairs); its file. */
    static File register(String name, ServerType kind, String... settings) throws Exception {
        DatabaseDialect d = new DatabaseDialect(kind);
        d.setProperty("connection.name", name);
        d.setProperty("connection.rdbms", kind.name());
        // settings is read two at a time as key, value. For example "host", "localhost", "port",
        // "5432" sets connection.host and connection.port. An odd count throws
        // ArrayIndexOutOfBoundsException when settings[i + 1] is read.
        for (int i = 0; i < settings.length; i += 2) {
            d.setProperty("connection." + settings[i], settings[i + 1]);
        }
        // Without this flag the password is saved as an empty string, as
        // passwordIsLeftOutUnless... in ServerRegistrationTest shows.
        d.setBoolean("connection.savepassword", true);
        ConnectionFileStore.saveConnection(AppContext.getConnectionFolder(), d);
        // The path is built from the name, not returned by the store, so it assumes the store
        // names the file name + ".conn".
        return new File(AppContext.getConnectionFolder(), name + ".conn");
    }

    static QueryAnalyzerFrame start() throws Exception {
        // A one-element array lets the lambda run on the event thread hand the frame back to this
        // thread.
        QueryAnalyzerFrame[] frame = {null};
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = Main.createFrame();
            frame[0].setVisible(true);
        });
        // Waits up to 100 × 50 ms for the window to take focus, then returns the frame whether or
        // not it is focused.
        for (int i = 0; i < 100 && !frame[0].isFocused(); i++) {
            Thread.sleep(50);
        }
        return frame[0];
    }

    static ServerNode server(QueryAnalyzerFrame frame, String name) {
        CTree servers = frame.getTreePanel(0).getTree();
        for (int i = 0; i < servers.getRootNode().getChildCount(); i++) {
            // Only the root's direct children are compared by their toString, so a server inside a
            // mounted folder is not found and the name is thrown as an AssertionError.
            if (name.equals(servers.getRootNode().getChildAt(i).toString())) {
                return (ServerNode) servers.getRootNode().getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /** Right-clicks the server and gives the popup's item that sends the command. */
    static JMenuItem item(QueryAnalyzerFrame frame, ServerNode node, String command) throws Exception {
        CTree servers = frame.getTreePanel(0).getTree();
        SwingUtilities.invokeAndWait(() -> {
            // The press lands 2 pixels inside the node's row bounds, so it hits the node and not
            // the row's edge.
            java.awt.Rectangle r = servers.getPathBounds(new TreePath(node.getPath()));
            // The event has popupTrigger set to true and button 3, which is what makes the tree
            // open its popup, as if right-clicked.
            servers.dispatchEvent(new MouseEvent(servers, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        JMenuItem[] item = {null};
        // The popup may open after the press event is handled, so the open menu path is polled up
        // to 100 times. If several items carry the command, the last one wins. If none does, null
        // is returned.
        for (int i = 0; i < 100 && item[0] == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()) {
                    for (Component c : e instanceof JPopupMenu ? ((JPopupMenu) e).getComponents() : new Component[0]) {
                        if (c instanceof JMenuItem && command.equals(((JMenuItem) c).getActionCommand())) {
                            item[0] = (JMenuItem) c;
                        }
                    }
                }
            });
        }
        return item[0];
    }
}
