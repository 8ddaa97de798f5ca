/*
 * Sorts tree nodes so that rank 0 nodes come before rank 1 file nodes. Within the same rank, nodes
 * are ordered by their toString text using the default locale's collator.
 */
package fuck;

import java.text.Collator;
import java.util.Comparator;

import javax.swing.tree.DefaultMutableTreeNode;

public final class TreeNodeComparator implements Comparator<DefaultMutableTreeNode> {
    Collator collator = Collator.getInstance();

    @Override
    public final int compare(DefaultMutableTreeNode node, DefaultMutableTreeNode other) {
        int rank = this.getSortRank(node);
        int otherRank = this.getSortRank(other);
        // Ranks are only 0 or 1, so the subtraction cannot overflow. For example, a file compared
        // with a non-file gives 1 - 0 = 1, placing the file after it.
        return rank == otherRank ? this.collator.compare(node.toString(), other.toString()) : rank - otherRank;
    }

    protected final int getSortRank(DefaultMutableTreeNode node) {
        if (node instanceof FileNode) {
            return 1;
        } else if (node instanceof FileSystemNode) {
            // A FileSystemNode ranks as a file only when isFile is true; every other node ranks 0.
            return ((FileSystemNode) node).isFile() ? 1 : 0;
        } else {
            return 0;
        }
    }
}
