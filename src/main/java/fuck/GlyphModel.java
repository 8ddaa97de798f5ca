package fuck;

import javax.swing.tree.TreeNode;

/** The model a {@link GlyphViewer} shows. */
public interface GlyphModel {
    TreeNode getRootNode();
}
