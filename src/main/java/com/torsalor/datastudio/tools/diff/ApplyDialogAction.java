/*
 * A Swing action with a display title that, when fired, calls apply on its target with all three
 * flags false.
 */
package com.torsalor.datastudio.tools.diff;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ApplyDialogAction extends AbstractAction
{
	final Applicable target;

	ApplyDialogAction( Applicable target, String title )
	{
		super(title);
		this.target = target;
	}

	@Override
	public final void actionPerformed( ActionEvent e )
	{
		this.target.apply(false, false, false);
	}
}
