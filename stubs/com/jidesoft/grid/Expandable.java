/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.Expandable (JIDE Grids is not served): a node
 * whose children can be shown (expanded) or folded into it.
 */
package com.jidesoft.grid;

public interface Expandable extends Node {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    boolean isExpandable();

    boolean hasChildren();

    int getChildrenCount();

    int getAllVisibleChildrenCount();
}
