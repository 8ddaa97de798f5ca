/*
 * Shows each SizeVariation in the dialog's combo by its display name. It does this by handing that
 * name, rather than the enum itself, to the renderer the combo had before this one was installed,
 * so that renderer's look is kept. It must be constructed after dialog.variationCombo holds the
 * combo it will render.
 */
package com.torsalor.bistudio.marks.component;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renderer for the list box
 */
final class SizeVariationRenderer extends DefaultListCellRenderer {
	ListCellRenderer delegateRenderer;
	final SizeEditorDialog dialog;
	/**
	 * Constructor
	 * 
	 * @param dialog
	 */
	SizeVariationRenderer(SizeEditorDialog dialog) {
		super();
		this.dialog = dialog;
		this.delegateRenderer = dialog.variationCombo.getRenderer();
	}

	@Override
	public final Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Every item is cast to SizeVariation, so the combo must contain only SizeVariation
		// values.
		return delegateRenderer.getListCellRendererComponent(list, ((SizeVariation) value).getDisplayName(), index, isSelected, cellHasFocus);
	}
}
