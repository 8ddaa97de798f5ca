package fuck;

import com.common.ui.tree.NavigatorNode;

import java.awt.event.ActionEvent;

/**
 * Opens an editor for the node of this action, if an editor exists for it.
 */
final class OpenEditorAction extends ActionNode {
    OpenEditorAction(String childClass) {
        super(childClass);
    }
    
    @Override
    public final void perform(ActionContext context, ActionEvent e) {
        final NavigatorNode node = getNode();
        // Without an editor factory for the node, the action does nothing.
        final NodeEditorFactory editorFactory = NodeEditorFactory.forNode(node);
        if (editorFactory != null) {
            // A new editor window is opened on every invocation.
            new EditorWindow(context, node, editorFactory).open();
        }
    }
}
