package com.torsalor.bistudio.filter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** The values a card may list have been worked out again: its editor lists them. */
final class PossibleValuesChangeListener implements PropertyChangeListener {
    final ValueListFilter pane;

    PossibleValuesChangeListener(ValueListFilter pane) {
        this.pane = pane;
    }

    public final void propertyChange(PropertyChangeEvent e) {
        pane.rebuildEditor(pane.getCurrentFactory(), false);
        pane.notifyFilterListeners();
    }
}
