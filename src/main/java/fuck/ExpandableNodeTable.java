package fuck;

import com.jidesoft.grid.Node;

/**
 * A table that decides which of its nodes may have children, and so show an expand icon.
 */
public interface ExpandableNodeTable {
    boolean canHaveChildren(Node node);
}
