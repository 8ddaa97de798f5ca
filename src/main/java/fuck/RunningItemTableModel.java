/*
 * Shows the panel's runningItems list in a JIDE grid, one RunningItem per row. The four columns
 * read and write the item's running type, base field, base item and compare-to type. Per-column
 * converter and editor contexts from FieldSettingsPanel decide how each cell is shown and edited.
 * The model keeps no copy and reads panel.runningItems on every call; it fires only single-cell
 * updates.
 */
package fuck;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;

import javax.swing.table.AbstractTableModel;

/**
 * The running items of a field settings panel, one row each: running type, base field, base item
 * and what it compares to, each shown and edited in the panel's contexts.
 */
final class RunningItemTableModel extends AbstractTableModel implements ContextSensitiveTableModel {
    /**
     * These four arrays are indexed by column number and must keep the same length and order,
     * since getColumnCount uses COLUMNS.length for all of them.
     */
    private static final String[] COLUMNS = {"Type", "Base Field", "Base Item", "Compare To"};
    private static final Class<?>[] CLASSES = {Integer.class, PivotField.class, Object.class, RunningTotalValueType.class};
    /**
     * Base Item has null contexts, so that column gets no special converter or editor.
     */
    private static final ConverterContext[] CONVERTER_CONTEXTS = {FieldSettingsPanel.runningTypeConverterContext, FieldSettingsPanel.pivotFieldConverterContext, null, PivotConverterContext.CONTEXT};
    private static final EditorContext[] EDITOR_CONTEXTS = {FieldSettingsPanel.runningTypeEditorContext, FieldSettingsPanel.pivotFieldEditorContext, null, FieldSettingsPanel.compareToEditorContext};

    final FieldSettingsPanel panel;

    RunningItemTableModel(FieldSettingsPanel panel) {
        this.panel = panel;
    }

    public int getRowCount() {
        // A null list counts as zero rows. getValueAt and setValueAt do no null check, so they
        // rely on the grid asking only for rows below this count.
        return panel.runningItems == null ? 0 : panel.runningItems.size();
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        // The key ends in the column number; for example, column 2 looks up "...RunningColumn.2"
        // and falls back to "Base Item".
        return Translations.get("com.jidesoft.pivot.FieldSettingsPanel.RunningColumn." + column, COLUMNS[column]);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return CLASSES[column];
    }

    public ConverterContext getConverterContextAt(int row, int column) {
        return CONVERTER_CONTEXTS[column];
    }

    @Override
    public EditorContext getEditorContextAt(int row, int column) {
        return EDITOR_CONTEXTS[column];
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Every cell, including Type and Compare To, can be edited.
        return true;
    }

    public Object getValueAt(int row, int column) {
        RunningItem item = panel.runningItems.get(row);
        switch (column) {
        case 0:
            // The int is boxed to Integer, which matches the column class.
            return item.getRunningType();
        case 1:
            return item.getBaseField();
        case 2:
            return item.getBaseItem();
        // Column 3, or any higher number, reads the compare-to type; the item's compareToValue is
        // not shown in this table.
        default:
            return item.getCompareToType();
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        RunningItem item = panel.runningItems.get(row);
        switch (column) {
        case 0:
            // The cast unboxes the value, so a null from the editor would throw
            // NullPointerException.
            item.setRunningType((Integer) value);
            break;
        case 1:
            item.setBaseField((PivotField) value);
            break;
        case 2:
            item.setBaseItem(value);
            break;
        default:
            item.setCompareToType((RunningTotalValueType) value);
        }
        // Only this cell is reported as changed; the row count does not move here.
        fireTableCellUpdated(row, column);
    }
}
