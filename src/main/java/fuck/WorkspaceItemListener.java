package fuck;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the folder of the workspace chosen in a WorkspaceSelector.
 */
final class WorkspaceItemListener implements ItemListener {
    private final WorkspaceSelector selector;

    WorkspaceItemListener(WorkspaceSelector selector) {
        this.selector = selector;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        selector.updateFolderField();
    }
}
