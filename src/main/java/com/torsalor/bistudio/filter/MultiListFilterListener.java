package com.torsalor.bistudio.filter;

import com.jidesoft.list.QuickListFilterField;

import fuck.ConfigPanel;

/** A text card's check box list gets its search field above it. */
final class MultiListFilterListener extends SingleListFilterListener {
    MultiListFilterListener(CategoricalFilterEditorPane pane, ConfigPanel control, QuickListFilterField filter) {
        super(pane, control, filter);
    }
}
