/*
 * Shows a ColorBox's hover colour while the mouse is over it, but only if the box is enabled.
 * Depending on the HighlightTarget, the colour goes either on the box's indicator border or on its
 * background; the background case also gets the outer/inner compound border. When the mouse
 * leaves, the box's own updateSelection restores its normal look.
 */
package com.torsalor.bistudio.marks.component;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;

/**
 * Handles when the mouse hover over a color box
 */
final class ColorHoverListener extends MouseAdapter {
	final HighlightTarget target;
	final ColorBox panel;
	/**
	 * Constructor
	 * 
	 * @param panel
	 * @param target
	 *            Target under inspection
	 */
	ColorHoverListener(ColorBox panel, HighlightTarget target) {
		super();
		this.panel = panel;
		this.target = target;
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
		if (panel.isEnabled()) {
			// The Border target only recolours the existing indicator border, so an explicit
			// repaint is needed for the change to show.
			if (target == HighlightTarget.Border) {
				panel.indicatorBorder.setColor(panel.hoverColor);
				panel.repaint();
			} else if (target == HighlightTarget.Background) {
				panel.setBackground(panel.hoverColor);
				panel.setBorder(BorderFactory.createCompoundBorder(panel.outerBorder, panel.innerBorder));
			}
		}
	}

	@Override
	public final void mouseExited(MouseEvent e) {
		// Runs even when the box is disabled, so leaving the box always reapplies its selection
		// styling.
		panel.updateSelection();
	}
}
