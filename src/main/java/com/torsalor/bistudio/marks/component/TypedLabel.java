/*
 * Label tagged with a Class, showing an icon above centered text, with a fixed size, a gradient
 * hover fill and a focus border when highlighted. Hover is driven by LabelMouseListener, which
 * only reacts when the label has an action.
 */
package com.torsalor.bistudio.marks.component;

import fuck.Highlightable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class TypedLabel extends JLabel implements Highlightable
{
	protected static final Color hoverColor = new Color(229, 243, 251, 80);
	/**
	 * Also used by HoverActionLabel for its hover outline.
	 */
	protected static final Color hoverOutlineColor = new Color(112, 192, 231);
	
	private final int preferredHeight;
	private final int preferredWidth;
	private boolean hover = false;
	private boolean highlighted = false;
	final Action action;

	private Class type;

	public TypedLabel(Class type, String text)
	{
		this(type, text, null);
	}

	public TypedLabel(Class type, String text, Icon icon)
	{
		this(type, text, icon, null);
	}

	public TypedLabel(Class type, String text, Icon icon, Action action)
	{
		super(text, icon, SwingConstants.CENTER);

		this.type = type;
		this.action = action;
		setHorizontalTextPosition(SwingConstants.CENTER);
		setVerticalTextPosition(SwingConstants.BOTTOM);

		// Set before the getInsets call below, so the border's insets count toward the fixed
		// height.
		setBorder(new RoundedBorder());

		FontMetrics metrics = getFontMetrics(getFont());
		int textHeight = metrics.getHeight();
		Insets in = getInsets();
		int iconHeight = icon != null ? icon.getIconHeight() + getIconTextGap() : 0;
		// For example, a 16-pixel text line, a 32-pixel icon with a 4-pixel gap, and 3-pixel
		// insets top and bottom give 58. Without an icon, the gap is left out too.
		preferredHeight = textHeight + iconHeight + in.top + in.bottom;
		// Width starts equal to the height, giving a square cell unless getPreferredSize finds the
		// text wider.
		preferredWidth = preferredHeight;

		addMouseListener(new LabelMouseListener(this));
	}

	final void setHover(boolean b) {
		hover = b;
		repaint();
	}

	@Override
	public final void setHighlighted(boolean b)
	{
		if (highlighted == b)
			return;

		highlighted = b;

		// Makes a new border on each change; the fixed height is not recomputed for the new
		// border's insets.
		if (highlighted)
			setBorder(new FocusBorder());
		else
			setBorder(new RoundedBorder());

		repaint();
	}

	@Override
	protected void paintComponent(java.awt.Graphics g) {
		if (hover) {
			paintHover((Graphics2D) g);
		}
		super.paintComponent(g);
	}

	protected void paintHover(Graphics2D g) {
		Dimension size = getSize();
		// Vertical gradient from near-white to light grey, inset 2 pixels on each side.
		g.setPaint(new GradientPaint(0, 2, new Color(254, 254, 254),
				0, getSize().height - 4, new Color(235, 235, 235)));
		g.fillRect(2, 2, size.width - 4, size.height - 4);
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		int width = preferredWidth < dim.width ? dim.width : preferredWidth;

		return new Dimension(width, preferredHeight);
	}

	@Override
	public Dimension getMinimumSize()
	{
		// Minimum and maximum equal the preferred size, so layouts neither stretch nor squeeze the
		// label.
		return getPreferredSize();
	}

	@Override
	public Dimension getMaximumSize()
	{
		return getPreferredSize();
	}

	@Override
	public final boolean isHighlighted()
	{
		return highlighted;
	}

	public final Class getType()
	{
		return type;
	}
}
