package fuck;

import javax.swing.tree.TreeNode;

/** A tree that shows a model from its root node. */
public interface GlyphTreePanel {
    void showModel(TreeNode root);
}
