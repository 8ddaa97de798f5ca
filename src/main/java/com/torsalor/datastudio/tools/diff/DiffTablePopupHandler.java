/*
 * Builds the right-click menu for the change table by asking the owning ChangeTableModel for one,
 * passing the stored showAll flag, false, and whether any row of owner.changeTable is selected.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.TablePopupHandler;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Popup menu handler class which populates this menu with actions provided by the ChangeTableModel.
 */
final
class DiffTablePopupHandler
    extends TablePopupHandler
{
    final boolean showAll;
    final ChangeTableModel owner;

    DiffTablePopupHandler(ChangeTableModel owner, JTable table, boolean showAll) {
        super(table);
        this.owner = owner;
        this.showAll = showAll;
    }

    @Override
    public final JPopupMenu createPopupMenu() {
        int[] rows;
        // The selection is read each time a menu is created, so the menu reflects the rows
        // selected at the moment of the click.
        if ((rows = owner.changeTable.getSelectedRows()).length > 0) {
            return owner.buildPopupMenu(/** showAll */ this.showAll, false, true);
        } else {
            return owner.buildPopupMenu(/** showAll */ this.showAll, false, false);
        }
    }
}
