/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.TableModelWrapperUtils (JIDE Grids is not
 * served): maps a row shown through wrapping models to the row of the innermost model, and finds
 * the model of a class among the wrapping ones.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

public final class TableModelWrapperUtils {
    private TableModelWrapperUtils() {
    }

    public static int getActualRowAt(TableModel model, int row) {
        while (model instanceof TableModelWrapper && row >= 0) {
            row = ((TableModelWrapper) model).getActualRowAt(row);
            model = ((TableModelWrapper) model).getActualModel();
        }
        return row;
    }

    /** The first model of the class, the given one or one it wraps; null when none is. */
    public static TableModel getActualTableModel(TableModel model, Class<?> type) {
        while (model != null && !type.isInstance(model)) {
            model = model instanceof TableModelWrapper ? ((TableModelWrapper) model).getActualModel() : null;
        }
        return model;
    }
}
