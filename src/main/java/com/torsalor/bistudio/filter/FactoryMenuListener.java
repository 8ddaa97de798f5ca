package com.torsalor.bistudio.filter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A card's menu item of a filter factory: switches the card to it. */
final class FactoryMenuListener implements ActionListener {
    final FilterEditorPane pane;
    final BIFilterFactory factory;

    FactoryMenuListener(FilterEditorPane pane, BIFilterFactory factory) {
        this.pane = pane;
        this.factory = factory;
    }

    public final void actionPerformed(ActionEvent e) {
        pane.setFilterFactory(factory);
    }
}
