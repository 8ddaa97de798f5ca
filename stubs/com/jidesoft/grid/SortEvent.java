/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.SortEvent (JIDE Grids is not served): the sort
 * of a sortable model changes.
 */
package com.jidesoft.grid;

import java.util.EventObject;

public class SortEvent extends EventObject {
    public SortEvent(Object source) {
        super(source);
    }
}
