/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.CellRendererManager (JIDE Grids is not served):
 * cell renderers registered by type and editor context.
 */
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

public final class CellRendererManager {
    private static final Map<String, TableCellRenderer> RENDERERS = new HashMap<String, TableCellRenderer>();

    private CellRendererManager() {
    }

    public static void registerRenderer(Class<?> type, TableCellRenderer renderer, EditorContext context) {
        RENDERERS.put(type.getName() + "|" + context.getName(), renderer);
    }

    /** The renderer registered for the type and context; null when there is none. */
    public static TableCellRenderer getRenderer(Class<?> type, EditorContext context) {
        return RENDERERS.get(type.getName() + "|" + context.getName());
    }
}
