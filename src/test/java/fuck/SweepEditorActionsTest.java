/*
 * Checks small editor actions one by one, each given a lambda or an anonymous owner that records
 * the calls it receives. Covered are the delegating and execute actions, the controller action's
 * enabling rule and go-to-line's one-based conversion. The two refresh actions, the New action and
 * the actions that open editor windows are covered too. Tests that show windows build them on the
 * event thread and dispose what they opened.
 */
package fuck;

import com.common.ui.tree.NavigatorNode;
import com.common.ui.tree.TreePanel;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import org.junit.jupiter.api.Test;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import static org.junit.jupiter.api.Assertions.*;

/** The sweep's editor-side actions: each forwards to its owner as its lines say. */
class SweepEditorActionsTest {

    /**
     * An event with no input event and a fresh presentation, which is enough for update and
     * actionPerformed here.
     */
    static AnActionEvent event() {
        return new AnActionEvent(null, new Presentation());
    }

    /**
     * Collects the visible windows of the given type, so a test can count what an action opened.
     */
    static List<Window> shown(Class<?> type) {
        List<Window> windows = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isVisible()) windows.add(w);
        }
        return windows;
    }

    @Test
    void delegatingActionRunsItsControllerAndHidesWhileInputIsDisabled() {
        // One-element arrays let the anonymous controller read and change values that the test
        // flips between calls.
        boolean[] enabled = {false};
        int[] runs = {0};
        DelegatingAction2 action = new DelegatingAction2(new DialogController() {
            public void runAction() {
                runs[0]++;
            }

            public boolean isInputEnabled() {
                return enabled[0];
            }
        }, "Run", "Runs", null);
        AnActionEvent e = event();
        action.update(e);
        // While input is disabled, update must leave the action neither visible nor enabled.
        assertFalse(e.getPresentation().isVisible() || e.getPresentation().isEnabled());
        enabled[0] = true;
        action.update(e);
        assertTrue(e.getPresentation().isVisible() && e.getPresentation().isEnabled());
        action.actionPerformed(e);
        assertEquals(1, runs[0]);
        int[] executed = {0};
        // The execute action runs its runnable even when the event is null.
        new ExecuteAction2(() -> executed[0]++, "Execute", null, null).actionPerformed(null);
        assertEquals(1, executed[0]);
    }

    @Test
    void controllerActionLooksUpTheFocusedEntryWithoutAnInputEventAndTheSelectedOneWithIt() {
        List<String> asked = new ArrayList<>();
        boolean[] navigated = {true};
        // Each lookup records key:index. Index 0 yields null, and any other index yields a lambda
        // answering index == 1, so index 1 answers true and index 2 answers false.
        NavigationController controller = new NavigationController((key, index) -> {
            asked.add(key + ":" + index);
            return index == 0 ? null : () -> index == 1;
        }) {
            void navigate(boolean flag) {
                navigated[0] = flag;
            }

            int getFocusedIndex() {
                return 1;
            }

            int getSelectedIndex() {
                return 2;
            }

            Object getCurrentKey() {
                return "k";
            }

            boolean isInputEnabled() {
                return true;
            }
        };
        ControllerAction action = new ControllerAction(controller, "Go", null, null);
        AnActionEvent noInput = event();
        // With no input event, the focused index 1 is looked up and answers true, so the action is
        // enabled.
        action.update(noInput);
        assertTrue(noInput.getPresentation().isEnabled());
        AnActionEvent withInput = new AnActionEvent(new KeyEvent(new JPanel(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F3, ' '),
                null, "place", new Presentation(), null, 0);
        // A key event switches the lookup to the selected index 2, which answers false, so the
        // action turns disabled; the asked list then reads k:1 before k:2.
        action.update(withInput);
        assertFalse(withInput.getPresentation().isEnabled());
        assertEquals(Arrays.asList("k:1", "k:2"), asked);
        // Performing the action must call navigate with false, overwriting the true the flag
        // started with.
        action.actionPerformed(noInput);
        assertFalse(navigated[0]);
    }

    @Test
    void goToLineGoesToTheLineAfterTheZeroBasedOne() {
        int[] line = {-1};
        GoToLineAction action = new GoToLineAction(n -> line[0] = n);
        action.setLine(41);
        action.actionPerformed(null);
        assertEquals(42, line[0]);
    }

    @Test
    void refreshActionsReloadTheirViews() {
        List<String> calls = new ArrayList<>();
        JPanel component = new JPanel();
        // Each view callback records its name and both flag arguments; getComponent is overridden
        // to hand the panel a plain component.
        ViewPanel panel = new ViewPanel(new TreePairView((a, b) -> calls.add("primary " + a + b), (a, b) -> calls.add("secondary " + a + b))) {
            JComponent getComponent() {
                return component;
            }
        };
        new RefreshAction(panel, "Refresh", null, null).actionPerformed(null);
        // RefreshAction reloads both views, primary first, each with false and false.
        assertEquals(Arrays.asList("primary falsefalse", "secondary falsefalse"), calls);
        new RefreshAction2(() -> calls.add("view"), "&Refresh").actionPerformed(null);
        // RefreshAction2 runs its callback, which lands third after the two calls above.
        assertEquals("view", calls.get(2));
    }

    @Test
    void newActionOpensANewObjectDialogEachTime() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            NewAction action = new NewAction();
            assertEquals("New", action.getTemplatePresentation().getText());
            // Two performs must give two dialogs, so no open dialog is reused.
            action.actionPerformed(event());
            action.actionPerformed(event());
        });
        List<Window> dialogs = shown(NewObjectDialog.class);
        assertEquals(2, dialogs.size());
        SwingUtilities.invokeAndWait(() -> dialogs.forEach(Window::dispose));
    }

    /**
     * A tree node that makes its own editor: a label naming the node, which lets the test read the
     * window's content.
     */
    static class EditableNode extends NavigatorNode implements NodeEditorFactory {
        EditableNode(String key) {
            super(key);
        }

        public JComponent createEditor(ActionContext context, NavigatorNode node) {
            return new JLabel("editing " + node);
        }
    }

    @Test
    void openEditorOpensAnEditorWindowForTheSelectedNodeThatHasAFactory() throws Exception {
        QueryAnalyzerFrame[] frame = new QueryAnalyzerFrame[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = Main.createFrame();
                TreePanel panel = frame[0].getTreePanel(0);
                NavigatorNode plain = new NavigatorNode("plain");
                EditableNode editable = new EditableNode("orders");
                DefaultTreeModel model = (DefaultTreeModel) panel.getTree().getModel();
                model.insertNodeInto(plain, panel.getTree().getRootNode(), 0);
                model.insertNodeInto(editable, panel.getTree().getRootNode(), 1);
                frame[0].getDockingManager().showToolWindow("Servers");
                panel.getTree().setSelectionPath(new TreePath(plain.getPath()));
                // The plain node has no editor factory, so with it selected the action opens no
                // window.
                new OpenEditorAction("OPEN_EDITOR").execute(frame[0], null, null);
                assertTrue(shown(EditorWindow.class).isEmpty());
                panel.getTree().setSelectionPath(new TreePath(editable.getPath()));
                new OpenEditorAction("OPEN_EDITOR").execute(frame[0], null, null);
            });
            List<Window> windows = shown(EditorWindow.class);
            assertEquals(1, windows.size());
            EditorWindow window = (EditorWindow) windows.get(0);
            assertEquals("orders", window.getTitle());
            assertEquals("editing orders", ((JLabel) window.getContentPane().getComponent(0)).getText());
            SwingUtilities.invokeAndWait(window::dispose);
        } finally {
            // Runs even when an assertion fails, so the frame never outlives the test.
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }

    @Test
    void openObjectEditorShowsTheEditorInAWindowTitledByTheKey() throws Exception {
        JLabel editor = new JLabel("object");
        // Runs on the event thread with a fresh owner frame and a supplier of the label, which
        // must become the window's content unchanged.
        SwingUtilities.invokeAndWait(() -> new OpenObjectEditorAction(new JFrame(), () -> editor, "Edit Table").actionPerformed(null));
        List<Window> windows = shown(EditorWindow.class);
        assertEquals(1, windows.size());
        assertEquals("Edit Table", ((Frame) windows.get(0)).getTitle());
        assertSame(editor, ((EditorWindow) windows.get(0)).getContentPane().getComponent(0));
        SwingUtilities.invokeAndWait(() -> windows.get(0).dispose());
    }
}
