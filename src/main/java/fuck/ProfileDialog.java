/*
 * Builds a modal, read-only dialog from one scan of one column of a field's table model. The scan
 * counts rows, null values and distinct non-null values, and tracks the least and greatest
 * Comparable value. The five measures are then shown as a two-column table centered on the window.
 */
package fuck;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.DataField;

import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/** The profile of a field's values in its data source: rows, empty values, distinct values, least and greatest. */
final class ProfileDialog extends JDialog {
    ProfileDialog(StudioWindow window, DataField field) {
        super(window, Messages.get("ProfileDialog.title", "Profile of {0}", field.getDisplayName()), true);
        TableModel rows = field.getFieldFactory().getModel();
        int column = field.getColumnIndex();
        int empty = 0;
        Set<Object> distinct = new HashSet<Object>();
        Comparable least = null;
        Comparable greatest = null;
        // The guard makes a missing model or a negative column index scan no rows, so every count
        // stays 0 and least and greatest stay null.
        for (int row = 0; rows != null && column >= 0 && row < rows.getRowCount(); row++) {
            Object value = rows.getValueAt(row, column);
            // Nulls count as empty and are kept out of the distinct set and the range.
            if (value == null) {
                empty++;
                continue;
            }
            distinct.add(value);
            // A value that is not Comparable still counts as distinct but never moves least or
            // greatest; for 3, null, 1, 3 the table shows rows 4, empty 1, distinct 2, least 1,
            // greatest 3.
            if (value instanceof Comparable) {
                least = least == null || least.compareTo(value) > 0 ? (Comparable) value : least;
                greatest = greatest == null || greatest.compareTo(value) < 0 ? (Comparable) value : greatest;
            }
        }
        Object[][] profile = {
            {Messages.get("ProfileDialog.rows", "Rows"), rows == null ? 0 : rows.getRowCount()},
            {Messages.get("ProfileDialog.empty", "Empty values"), empty},
            {Messages.get("ProfileDialog.distinct", "Distinct values"), distinct.size()},
            {Messages.get("ProfileDialog.least", "Least"), least},
            {Messages.get("ProfileDialog.greatest", "Greatest"), greatest}};
        JTable table = new JTable(profile, new Object[] {Messages.get("ProfileDialog.measure", "Measure"), Messages.get("ProfileDialog.value", "Value")});
        table.setEnabled(false);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        setSize(320, 180);
        setLocationRelativeTo(window);
    }
}
