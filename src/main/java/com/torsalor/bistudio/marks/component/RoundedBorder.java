/*
 * Paints a grey, antialiased outline with 8-pixel rounded corners and reserves 4 pixels of inset
 * on every side. It reports itself as not opaque, so whatever lies behind the rounded corners
 * stays visible.
 */
package com.torsalor.bistudio.marks.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.Border;

/**
 * Rounded corner border
 */
final class RoundedBorder implements Border {

	@Override
	public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Graphics2D g2D = (Graphics2D) g;
		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2D.setColor(new Color(0xA5, 0xA5, 0xA5));
		// Subtracting one from width and height keeps the right and bottom strokes inside the
		// component, because drawRoundRect covers width+1 by height+1 pixels.
		g2D.drawRoundRect(x, y, width - 1, height - 1, 8, 8);
	}

	@Override
	public final Insets getBorderInsets(Component c) {
		return new Insets(4, 4, 4, 4);
	}

	@Override
	public final boolean isBorderOpaque() {
		return false;
	}
}
