package fuck;

import com.common.ui.tree.NavigatorNode;

import javax.swing.JComponent;

/**
 * Makes the editor of a node. A node that can make its own editor is its own factory.
 */
public interface NodeEditorFactory {
    JComponent createEditor(ActionContext context, NavigatorNode node);

    /** The factory of the node's editor, or null when the node has none. */
    static NodeEditorFactory forNode(NavigatorNode node) {
        return node instanceof NodeEditorFactory ? (NodeEditorFactory) node : null;
    }
}
