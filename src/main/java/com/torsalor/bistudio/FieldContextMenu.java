package com.torsalor.bistudio;

import com.torsalor.bistudio.model.CombinedField;
import com.torsalor.bistudio.model.DataField;

import fuck.CombineFieldDialog;
import fuck.Messages;
import fuck.ModelPopupMenu;
import fuck.ParameterDialog;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;

/**
 * The popup menu of the fields selected in the studio window's data pane: Add to Columns, the
 * parameter and combined field editors (after which the pane lists the fields anew), and their
 * field menu.
 */
public class FieldContextMenu extends JPopupMenu {
    public FieldContextMenu(final StudioWindow window) {
        final List<DataField> fields = window.getDataPane().getList().getSelectedFields();
        final DataField field = fields.size() == 1 ? fields.get(0) : null;
        add(new FieldPlaceInColumnAction(this, window)).setText(Messages.get("FieldContextMenu.placeInColumns", "Add to Columns"));
        addSeparator();
        item(window, "FieldContextMenu.createParameter", "Create Parameter...", e -> ParameterDialog.createForNew(window, window).setVisible(true));
        if (field != null && field.isParameter()) {
            item(window, "FieldContextMenu.editParameter", "Edit Parameter...", e -> new ParameterDialog(window, field, false, true, field.getName()).setVisible(true));
        }
        if (field instanceof CombinedField) {
            item(window, "FieldContextMenu.editCombined", "Edit Combined Field...", e -> new CombineFieldDialog(window, field).setVisible(true));
        }
        final List<DataField> dimensions = new ArrayList<DataField>();
        for (DataField next : fields) {
            if (next.isDimension()) {
                dimensions.add(next);
            }
        }
        if (dimensions.size() >= 2) {
            item(window, "FieldContextMenu.combine", "Combine Fields...", e -> new CombineFieldDialog(window, dimensions, true).setVisible(true));
        }
        if (!fields.isEmpty()) {
            add(new ModelPopupMenu(window, fields));
        }
    }

    /** An item opening a (modal) editor; the data pane then lists the data source's fields as they are now. */
    private void item(final StudioWindow window, String key, String text, final ActionListener editor) {
        add(Messages.get(key, text)).addActionListener(e -> {
            editor.actionPerformed(e);
            window.getDataPane().onDataSourceChanged(window.getDataSource());
        });
    }
}
