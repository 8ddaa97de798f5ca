package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

import java.util.List;

import javax.swing.JPopupMenu;

/** The quick filter card that lists a field's values: as a list, a drop-down or check boxes. */
public class ValueListFilter extends CategoricalFilterEditorPane {
    public ValueListFilter(ChartHost host) {
        super(host);
    }

    /** Builds the editor of the field's filter, with the search field of a text field. */
    public void initialize(DataField field, List<BIFilterFactory> factories) {
        super.initialize(field, factories);
        rebuildEditor(getCurrentFactory(), true);
        notifyFilterListeners();
    }

    /** Include / Exclude, the factories, then Top N and, for the check box list, Show Apply Button. */
    public void populateMenu(JPopupMenu menu) {
        super.populateMenu(menu);
        menu.addSeparator();
        menu.add(topNItem);
        addMultiValueMenuItem(menu, getCurrentFactory());
    }
}
