/*
 * Shows or hides a card's search field above its list according to whether the card is searchable.
 */
package com.torsalor.bistudio.filter;

import com.jidesoft.list.QuickListFilterField;

import fuck.ConfigPanel;
import fuck.FilterListener;

import java.awt.BorderLayout;

/** A text card's list gets its search field above it. */
class SingleListFilterListener implements FilterListener {
    final CategoricalFilterEditorPane pane;
    final ConfigPanel control;
    final QuickListFilterField filter;

    SingleListFilterListener(CategoricalFilterEditorPane pane, ConfigPanel control, QuickListFilterField filter) {
        this.pane = pane;
        this.control = control;
        this.filter = filter;
    }

    public final void update() {
        // The field is handed to the pane either way. Only its placement and its search state
        // depend on searchability.
        pane.setSearchField(filter);
        filter.setSearchEnabled(pane.isSearchable());
        if (pane.isSearchable()) {
            control.add(filter, BorderLayout.NORTH);
        } else {
            control.remove(filter);
        }
        // Revalidates so the layout picks up the field just added or removed.
        control.revalidate();
    }
}
