package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.ModelUtils;
import com.google.common.collect.Iterables;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JMenuItem;

/**
 * Listens for a new list value and, if:
 *  - the list includes a DataField instance, and
 *  - the source is not filter,
 *  Then passes the DataField's FilterCriteria to the filter's CriteriaHandlers.
 */
final class FilterSelectionListener implements PropertyChangeListener {
    FilterSelectionListener(FilterPanel filter) {
        this.filter = filter;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent e) {
        // Events not fired by a FilterPanel give null, which never equals filter, so such events
        // are always handled.
        FilterPanel sourceFilter = e.getSource() instanceof FilterPanel ?
                (FilterPanel) e.getSource() : null;
        List np;
        // Only the first DataField in a List new value counts. Any other new value, or a list
        // without DataFields, leaves field null and the event is ignored.
        DataField field =
                e.getNewValue() instanceof List &&
                !(np = ModelUtils.filterByType((List) e.getNewValue(), DataField.class))
                    .isEmpty() ?
                (DataField) Iterables.getFirst(np, null) : null;
        // Events fired by this filter itself are skipped, so it does not reapply its own
        // selection.
        if (field != null && (sourceFilter != filter)) {
            if (field.isSameField(filter.field)) {
                if (filter instanceof FactoryMenuFilterPanel) {
                    String fieldFactoryName = field.getFilterSpec().getFilterFactoryName();
                    if (!filter.getFilterFactory().getName().equals(fieldFactoryName)) {
                        // switch the filter factory to the one named by the field
                        JMenuItem mi = filter.findFactoryMenuItem(fieldFactoryName);
                        if (mi != null) {
                            filter.factoryButtonGroup.setSelected(mi.getModel(), true);
                        }
                        filter.setFilterFactory(filter.findFilterFactory(fieldFactoryName), false);
                    }
                }
                // let the CriteriaHandlers process the field's FilterCriteria
                // while criteria notification is switched off
                try {
                    // The finally block turns notification back on even if a handler throws.
                    filter.notifyCriteriaChanges = false;
                    // Holds the list's lock for the whole loop, so code that also synchronizes on
                    // criteriaHandlers cannot change it mid-iteration.
                    synchronized (filter.criteriaHandlers) {
                        for (CriteriaHandler criteriaHandler : filter.criteriaHandlers) {
                            criteriaHandler.apply(field.getFilterSpec().getFilterCriteria());
                        }
                    }
                }
                finally {
                    filter.notifyCriteriaChanges = true;
                }
            }
        }
    }

    final FilterPanel filter;
}
