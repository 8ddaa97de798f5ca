package fuck;

import java.awt.BorderLayout;

import javax.swing.JComponent;

/**
 * A window of its own holding an editor.
 */
public class EditorWindow extends AppFrame {

    public EditorWindow(String title, JComponent editor) {
        super(title);
        getContentPane().add(editor, BorderLayout.CENTER);
        setSize(800, 600);
    }

    /** The window of a node's editor, as its factory makes it. */
    public EditorWindow(ActionContext context, com.common.ui.tree.NavigatorNode node, EditorFactory2 factory) {
        this(String.valueOf(node), factory.createEditor(context, node));
    }

    public final void open() {
        setVisible(true);
    }
}
