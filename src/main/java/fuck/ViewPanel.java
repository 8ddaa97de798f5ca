package fuck;

import javax.swing.JComponent;

/**
 * The owner of a RefreshAction: a panel showing a view of two trees.
 */
abstract class ViewPanel {
    final TreePairView view;

    ViewPanel(TreePairView view) {
        this.view = view;
    }

    abstract JComponent getComponent();
}
