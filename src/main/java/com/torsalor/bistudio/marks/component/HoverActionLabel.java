/*
 * Centered, non-focusable label that can show a hover fill and a highlight border. The hover fill
 * is painted beneath the label's own text and icon, and highlighting swaps between two borders
 * that the constructor creates once.
 */
package com.torsalor.bistudio.marks.component;

import fuck.DefaultBorder;
import fuck.HighlightBorder;
import fuck.Highlightable;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public final class HoverActionLabel extends JLabel implements Highlightable
{
	protected static final Color hoverColor = new Color(229, 243, 251);
	private boolean hover = false;
	private boolean highlighted = false;

	private Border normalBorder;
	private Border highlightBorder;
	/**
	 * Stored as given; it is null when the one-argument constructor is used.
	 */
	final Action action;

	public HoverActionLabel(String text)
	{
		this(text, null);
	}

	public HoverActionLabel(String text, Action action)
	{
		super(text);

		this.action = action;

		normalBorder = new DefaultBorder();
		highlightBorder = new HighlightBorder();

		setBorder(normalBorder);
		setHorizontalAlignment(SwingConstants.CENTER);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.CENTER);
		setVerticalTextPosition(SwingConstants.CENTER);
		addMouseListener(new HoverMouseListener(this));
		setFocusable(false);
	}

	/**
	 * Package-private. It returns early on an unchanged value, which avoids needless repaints.
	 */
	final void setHover(boolean b) {
		if (hover == b)
			return;
		hover = b;
		repaint();
	}

	@Override
	public final void setHighlighted(boolean b)
	{
		if (highlighted == b)
			return;

		highlighted = b;

		if (highlighted)
			setBorder(highlightBorder);
		else
			setBorder(normalBorder);

		repaint();
	}

	@Override
	public final boolean isHighlighted()
	{
		return highlighted;
	}

	@Override
	protected final void paintComponent(Graphics g)
	{
		// Painted before super so the text and icon land on top of the fill.
		if (hover) {
			paintHover((Graphics2D) g);
		}
		super.paintComponent(g);
	}

	/**
	 * Fills a rounded rectangle with the light hover colour, then outlines it with the outline
	 * colour shared from TypedLabel.
	 */
	protected final void paintHover(Graphics2D g) {
		g.setColor(hoverColor);
		g.fillRoundRect(1, 1, super.getWidth() - 1,
				getHeight() - 1, 5, 5);
		g.setColor(TypedLabel.hoverOutlineColor);
		g.drawRoundRect(1, 1, getWidth() - 2, getHeight() - 2,
				5, 5);
	}
}
