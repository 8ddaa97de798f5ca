/*
 * Shows a hover highlight on a cell when the mouse enters, by recolouring either its outline
 * border or its background. When the mouse leaves, it calls the cell's updateSelection.
 */
package com.torsalor.bistudio.marks.component;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;

final class HighlightMouseListener extends MouseAdapter
{
	final HighlightTarget target;
	final HighlightCell cell;

	HighlightMouseListener(HighlightCell cell, HighlightTarget target)
	{
		this.cell = cell;
		this.target = target;
	}

	@Override
	public final void mouseEntered(MouseEvent mouseEvent)
	{
		// Disabled cells get no hover effect, but leaving them still calls updateSelection.
		if (!cell.isEnabled())
			return;
		if (target == HighlightTarget.Border) {
			cell.outlineBorder.setColor(cell.hoverColor);
			cell.repaint();
		} else if (target == HighlightTarget.Background) {
			cell.setBackground(cell.hoverColor);
			cell.setBorder(BorderFactory.createCompoundBorder(
					cell.outerBorder, cell.innerBorder));
		}
	}

	@Override
	public final void mouseExited(MouseEvent mouseEvent)
	{
		cell.updateSelection();
	}
}
