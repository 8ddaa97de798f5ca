/*
 * Tells the rename columns panel that a row was selected once a list selection change has settled,
 * ignoring events while the selection is still adjusting.
 */
package com.torsalor.datastudio.tools.diff;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener implements ListSelectionListener
{
	final RenameColumnsPanel owner;

	SelectionChangeListener( RenameColumnsPanel owner )
	{
		this.owner = owner;
	}

@Override
    public final void valueChanged( ListSelectionEvent e )
	{
		if (!e.getValueIsAdjusting())
		{
			this.owner.onRowSelected();
		}
	}
}
