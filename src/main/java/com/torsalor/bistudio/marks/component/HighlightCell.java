package com.torsalor.bistudio.marks.component;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * A cell of a marks editor that shows itself highlighted under the mouse (its outline or its
 * background, as the target says) and selected or not once the mouse leaves.
 */
public class HighlightCell extends JPanel {
	final Color hoverColor = new Color(0x99, 0xC9, 0xEF);
	final Outline outlineBorder = new Outline(getBackground());
	final Border outerBorder = BorderFactory.createLineBorder(hoverColor.darker());
	final Border innerBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
	private final Color normalColor = getBackground();
	private boolean selected;

	/** A cell highlighted at the target; none when the target is null. */
	public HighlightCell(HighlightTarget target) {
		if (target != null) {
			addMouseListener(new HighlightMouseListener(this, target));
		}
		updateSelection();
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		updateSelection();
	}

	/** The look of the selection state: a selected cell is outlined in the hover colour. */
	void updateSelection() {
		outlineBorder.setColor(selected ? hoverColor.darker() : normalColor);
		setBackground(normalColor);
		setBorder(BorderFactory.createCompoundBorder(outlineBorder, innerBorder));
		repaint();
	}

	/** A line border whose colour changes. */
	static final class Outline extends LineBorder {
		Outline(Color color) {
			super(color, 1);
		}

		void setColor(Color color) {
			lineColor = color;
		}
	}
}
