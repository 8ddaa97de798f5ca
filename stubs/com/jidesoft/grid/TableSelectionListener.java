/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.TableSelectionListener (JIDE Grids is not
 * served).
 */
package com.jidesoft.grid;

import java.util.EventListener;

public interface TableSelectionListener extends EventListener {
    void valueChanged(TableSelectionEvent e);
}
