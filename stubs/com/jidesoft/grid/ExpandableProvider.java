/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.ExpandableProvider (JIDE Grids is not served):
 * gives the expandable node shown at a cell.
 */
package com.jidesoft.grid;

public interface ExpandableProvider {
    Expandable getExpandableAt(int row, int column);
}
