/*
 * Listens to the column grid's selection and repaints the mapping page once a selection is
 * settled.
 */
package com.torsalor.datastudio.tools.diff;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Repaints the mapping page once the selected column of its column grid changes.
 */
final class ColumnSelectionListener implements ListSelectionListener
{
    final RenameColumnsPanel panel;
    final ListSelectionModel selection;

    ColumnSelectionListener(RenameColumnsPanel panel, ListSelectionModel selection)
    {
        this.panel = panel;
        this.selection = selection;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        // Events that are still adjusting during a drag are skipped, and so is a cleared
        // selection, which has a lead index of -1. This means one repaint is done per settled
        // change.
        if (!e.getValueIsAdjusting() && selection.getLeadSelectionIndex() >= 0)
        {
            panel.repaint();
        }
    }
}
