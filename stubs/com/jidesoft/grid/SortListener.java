/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.SortListener (JIDE Grids is not served): told
 * before and after a sortable model's sort changes.
 */
package com.jidesoft.grid;

import java.util.EventListener;

public interface SortListener extends EventListener {
    void sortChanging(SortEvent event);

    void sortChanged(SortEvent event);
}
