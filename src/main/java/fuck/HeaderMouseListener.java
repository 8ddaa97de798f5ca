/*
 * Runs after a column of the combine dialog's field table is dragged and dropped. It rebuilds the
 * field list in the table's current visual column order and hands it to the dialog before
 * refreshing the preview.
 */
package fuck;

import com.torsalor.bistudio.model.DataField;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumnModel;

/**
 * When a dragged preview column is dropped, takes the fields in the order their columns now
 * stand (the Preview column aside) and renews the preview.
 */
final class HeaderMouseListener extends MouseAdapter {
    private final CombineFieldDialog dialog;

    HeaderMouseListener(CombineFieldDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // No drag was recorded, or the column was dropped where it started, so only the source
        // index is reset and the order is kept.
        if (dialog.columnFromIndex == -1 || dialog.columnFromIndex == dialog.columnToIndex) {
            dialog.columnFromIndex = -1;
            return;
        }
        dialog.columnFromIndex = -1;
        dialog.columnToIndex = -1;
        // The model columns index into fields when the dialog has no field, and into
        // dependentFields otherwise.
        List<DataField> current = dialog.field == null ? dialog.fields : dialog.dependentFields;
        List<DataField> ordered = new ArrayList<DataField>();
        TableColumnModel columns = dialog.fieldsPanel.getMainTable().getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); ++i) {
            int modelIndex = columns.getColumn(i).getModelIndex();
            // Model column 0 is the Preview column, so a field column at model index 3 maps to
            // current.get(2).
            if (modelIndex > 0) {
                ordered.add(current.get(modelIndex - 1));
            }
        }
        // The new order is stored before the preview is rebuilt, so the preview shows it.
        dialog.setFields(ordered);
        dialog.updatePreview();
    }
}
