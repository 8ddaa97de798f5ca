/*
 * Gives a TypedLabel button-like behaviour: hover on entry and exit, and a click runs its action
 * with the label as source. Labels without an action ignore the mouse.
 */
package com.torsalor.bistudio.marks.component;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LabelMouseListener extends MouseAdapter
{
	final TypedLabel label;
	
	LabelMouseListener(TypedLabel label)
	{
		this.label = label;
	}

	@Override
	public final void mouseEntered(MouseEvent e)
	{
		if (label.action != null)
			label.setHover(true);
	}

	@Override
	public final void mouseExited(MouseEvent e)
	{
		if (label.action != null)
			label.setHover(false);
	}

	@Override
	public final void mouseClicked(MouseEvent e)
	{
		if (label.action != null)
			label.action.actionPerformed(new ActionEvent(label, 1000, null));
	}
}
