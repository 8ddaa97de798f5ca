package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.ChartHost;

import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

/**
 * Listens for "aggFilterPossibleValues" changes, and suppresses
 * possible values while the results are being calculated.
 *
 * @see PossibleValuesChangeListener
 */
public final class PossibleValuesFilter extends ValueListFilter {
    PossibleValuesFilter(ChartHost host) {
        super(host);
    }

    @Override
    public final void addNotify() {
        // Listens only while the panel is displayed. removeNotify unregisters this same listener
        // instance, so the host does not keep notifying a removed panel.
        getHost().addPropertyChangeListener("aggFilterPossibleValues",
                possibleValuesListener);
        super.addNotify();
    }

    @Override
    public final void removeNotify() {
        getHost().removePropertyChangeListener("aggFilterPossibleValues",
                possibleValuesListener);
        super.removeNotify();
    }

    @Override
    public final List getPossibleValues() {
        // clients accessing the filter get a zero-length list
        // while the results are being calculated
        if (getHost().isCalculating()) {
            // The list is empty and immutable, so callers must not add to it.
            return Collections.emptyList();
        }
        return super.getPossibleValues();
    }

    // Fields ---------------------------------------------------------------

    private final PropertyChangeListener possibleValuesListener =
            new PossibleValuesChangeListener(this);
}
