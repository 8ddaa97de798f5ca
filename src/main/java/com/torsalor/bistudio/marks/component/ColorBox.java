package com.torsalor.bistudio.marks.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/** A cell of a colour palette: a box painted in its colour, highlighted under the mouse. */
public class ColorBox extends HighlightCell {
	final Outline indicatorBorder = outlineBorder;
	private final Color color;

	public ColorBox(Color color, HighlightTarget target) {
		super(null);
		this.color = color;
		setPreferredSize(new Dimension(20, 20));
		addMouseListener(new ColorHoverListener(this, target));
	}

	public Color getColor() {
		return color;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(color);
		g.fillRect(4, 4, getWidth() - 8, getHeight() - 8);
	}
}
