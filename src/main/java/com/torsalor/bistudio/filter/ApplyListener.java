package com.torsalor.bistudio.filter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The card's Apply button: the checked values become the filter. */
final class ApplyListener implements ActionListener {
    final CategoricalFilterEditorPane pane;

    ApplyListener(CategoricalFilterEditorPane pane) {
        this.pane = pane;
    }

    public final void actionPerformed(ActionEvent e) {
        pane.applyFilter();
        pane.snapshotValues();
    }
}
