/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.TableSelectionEvent (JIDE Grids is not served):
 * the cell selection of a table changed.
 */
package com.jidesoft.grid;

import java.util.EventObject;

public class TableSelectionEvent extends EventObject {
    private final boolean valueIsAdjusting;

    public TableSelectionEvent(Object source, boolean valueIsAdjusting) {
        super(source);
        this.valueIsAdjusting = valueIsAdjusting;
    }

    public boolean getValueIsAdjusting() {
        return valueIsAdjusting;
    }
}
