package com.torsalor.bistudio.filter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The card's Cancel button: the values applied last are checked again. */
final class CancelListener implements ActionListener {
    final CategoricalFilterEditorPane pane;

    CancelListener(CategoricalFilterEditorPane pane) {
        this.pane = pane;
    }

    public final void actionPerformed(ActionEvent e) {
        pane.onCancel();
    }
}
