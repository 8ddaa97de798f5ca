package fuck;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Editor and renderer of one option value in a property grid.
 */
public interface PropertyCellEditor extends TableCellEditor, TableCellRenderer {
    /** Loads the property's current value into the editor. */
    void reinitialize();
}
