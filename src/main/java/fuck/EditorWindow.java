package fuck;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * A window of its own holding an editor. Its shared action "WINDOW_EDITORWINDOW" brings the
 * editor window opened last to the front.
 */
public class EditorWindow extends AppFrame {
    private static final List<EditorWindow> openWindows = new ArrayList<>();

    private static final ActionNode INSTANCE = new ActionNode("WINDOW_EDITORWINDOW") {
        @Override
        public void perform(ActionContext context, ActionEvent event) {
            if (!openWindows.isEmpty()) {
                openWindows.get(openWindows.size() - 1).toFront();
            }
        }
    };

    public EditorWindow(String title, JComponent editor) {
        super(title);
        getContentPane().add(editor, BorderLayout.CENTER);
        setSize(800, 600);
    }

    /** The window of a node's editor, as its factory makes it. */
    public EditorWindow(ActionContext context, com.common.ui.tree.NavigatorNode node, NodeEditorFactory factory) {
        this(String.valueOf(node), factory.createEditor(context, node));
    }

    public static ActionNode getInstance() {
        return INSTANCE;
    }

    public final void open() {
        openWindows.add(this);
        setVisible(true);
    }

    @Override
    public void dispose() {
        openWindows.remove(this);
        super.dispose();
    }
}
