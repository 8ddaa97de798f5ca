/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.PropertyTableSearchable (JIDE Grids is not
 * served): type-to-search over a property table, on jide-oss's TableSearchable.
 */
package com.jidesoft.grid;

import com.jidesoft.swing.TableSearchable;

import javax.swing.JTable;

public class PropertyTableSearchable extends TableSearchable {
    private boolean recursive;

    public PropertyTableSearchable(JTable table) {
        super(table);
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    public boolean isRecursive() {
        return recursive;
    }
}
