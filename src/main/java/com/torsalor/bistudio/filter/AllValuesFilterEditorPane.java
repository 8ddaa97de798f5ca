/*
 * Provides a filter editor pane that restricts nothing. Its filter wraps an AllFilter with new
 * criteria, and it offers no editor controls, menu items or candidate values. Initialization runs
 * the base setup and then loads the pane's state from the field.
 */
package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.jidesoft.filter.AllFilter;
import com.jidesoft.filter.Filter;
import com.jidesoft.filter.FilterFactory;

import java.util.Collections;
import java.util.List;

import javax.swing.JPopupMenu;

public final class AllValuesFilterEditorPane extends FilterEditorPane {

    public AllValuesFilterEditorPane(ChartHost host) {
        super(host);
    }

    public final void initialize(DataField field, List<BIFilterFactory> builtinFactories) {
        super.initialize(field, builtinFactories);
        loadFromField(field);
    }

    /**
     * The factory argument is ignored: every call returns a new CriteriaFilter over a new
     * AllFilter and a new FilterCriteriaImpl.
     */
    protected final Filter createFilter(FilterFactory factory) {
        return new CriteriaFilter(new AllFilter(), new FilterCriteriaImpl());
    }

    protected final void rebuildEditor(FilterFactory factory, boolean init) {
        finishEditor();
    }

    protected final void refreshValues(DataField field) {
    }

    public final void populateMenu(JPopupMenu menu) {
    }

    public final List getPossibleValues() {
        return Collections.emptyList();
    }
}
