/*
 * Database tree node for a process, drawn with the process icon. It shows and prints its display
 * name, while getObjectName returns the separately kept object name. Its popup is the PROCESS node
 * menu.
 */
package fuck;

import com.common.ui.tree.DbTreeNode;

import javax.swing.JPopupMenu;

public final class ProcessNode extends DbTreeNode {
    private String objectName;
    private String displayName;

    public ProcessNode(String objectName, String displayName) {
        super(displayName, IconLoader.getIcon("/database/process.png"));
        this.objectName = objectName;
        this.displayName = displayName;
    }

    @Override
    public final String getObjectName() {
        return this.objectName;
    }

    @Override
    public final String toString() {
        return this.displayName;
    }

    @Override
    public final JPopupMenu createPopupMenu(MenuContext context) {
        return PopupMenus.createNodeMenu(this, context, MenuIds.PROCESS, false);
    }
}
