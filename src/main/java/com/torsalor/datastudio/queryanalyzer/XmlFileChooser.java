/*
 * File chooser that holds a reference to its PivotTablePane and gives its dialog a localized title
 * for loading an XML file.
 */
package com.torsalor.datastudio.queryanalyzer;

import fuck.Messages;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

final class XmlFileChooser extends JFileChooser {
    final PivotTablePane owner;

    XmlFileChooser(PivotTablePane owner) {
        super();
        this.owner = owner;
    }

    @Override
	protected final JDialog createDialog(final Component parent) {
        // The standard dialog is built first, and only its title is replaced afterwards.
        final JDialog dlg = super.createDialog(parent);
        dlg.setTitle(Messages.get("PivotTablePaneView.Title-LoadFile",
                "Load an \".xml\" file"));
        return dlg;
    }
}
