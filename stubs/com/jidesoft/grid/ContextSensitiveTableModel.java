/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.ContextSensitiveTableModel (JIDE Grids is not
 * served): a table model that gives each cell the converter context its value is shown with and
 * the editor context of its editor and renderer.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import javax.swing.table.TableModel;

public interface ContextSensitiveTableModel extends TableModel {
    ConverterContext getConverterContextAt(int row, int column);

    /** The context the cell's editor and renderer are registered under; none by default. */
    default EditorContext getEditorContextAt(int row, int column) {
        return null;
    }
}
