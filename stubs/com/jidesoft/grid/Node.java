/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.Node (JIDE Grids is not served): a node of a
 * tree shown in a table, at its depth.
 */
package com.jidesoft.grid;

public interface Node {
    int getLevel();
}
