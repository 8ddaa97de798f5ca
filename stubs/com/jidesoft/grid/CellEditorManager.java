/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.CellEditorManager (JIDE Grids is not served):
 * cell editors registered by type and editor context.
 */
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellEditor;

public final class CellEditorManager {
    private static final Map<String, TableCellEditor> EDITORS = new HashMap<String, TableCellEditor>();

    private CellEditorManager() {
    }

    public static void registerEditor(Class<?> type, TableCellEditor editor, EditorContext context) {
        EDITORS.put(type.getName() + "|" + context.getName(), editor);
    }

    /** The editor registered for the type and context; null when there is none. */
    public static TableCellEditor getEditor(Class<?> type, EditorContext context) {
        return EDITORS.get(type.getName() + "|" + context.getName());
    }
}
