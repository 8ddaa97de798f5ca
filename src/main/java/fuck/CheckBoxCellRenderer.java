/*
 * Draws the check flag of a WorksheetSelectPanel row as a centred check box, one component reused
 * for every cell, greyed out on the row that CheckBoxHeaderSupport reports locked for the given
 * title.
 */
package fuck;

import com.torsalor.common.CheckBoxHeaderSupport;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/** The check flag of a WorksheetSelectPanel row: a centred check box, disabled on the locked row. */
final class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {
    /**
     * The title handed to CheckBoxHeaderSupport.isLocked for each row to decide whether that row's
     * box is disabled.
     */
    private final String lockedTitle;

    CheckBoxCellRenderer(WorksheetSelectPanel owner, String lockedTitle) {
        this.lockedTitle = lockedTitle;
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    /**
     * Swing reuses this one component for every cell, so the check, the enabled state and the
     * background are all set anew on each call.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Only Boolean.TRUE shows checked; null or any other value shows unchecked.
        setSelected(Boolean.TRUE.equals(value));
        setEnabled(!CheckBoxHeaderSupport.isLocked(table.getModel(), row, lockedTitle));
        // Selected rows take the table's selection background and the others its plain background,
        // so no colour carries over between rows.
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return this;
    }
}
