/*
 * Paints an antialiased two-tone rounded frame in the theme's focus colours, with an inner outline
 * one pixel inside an outer one.
 */
package com.torsalor.bistudio.marks.component;

import fuck.ThemeColors;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.Border;

public final class FocusBorder implements Border
{
	@Override
	public final void paintBorder(Component component, Graphics context, int left, int top, int width, int height)
	{
		Graphics2D g = (Graphics2D) context;

		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g.setColor(ThemeColors.focusInnerColor);
		// For a width of 100, the outer outline spans x 0 to 99 and this one spans 1 to 98.
		g.drawRoundRect(left + 1, top + 1, width - 3, height - 3, 7, 7);

		g.setColor(ThemeColors.focusOuterColor);
		g.drawRoundRect(left, top, width - 1, height - 1, 8, 8);
	}

	@Override
	public final Insets getBorderInsets(Component component)
	{
		// Four pixels on every side leave room for both outlines inside the component.
		return new Insets(4, 4, 4, 4);
	}

	@Override
	public final boolean isBorderOpaque()
	{
		// Not opaque, so the parent's background shows past the rounded corners.
		return false;
	}
}
