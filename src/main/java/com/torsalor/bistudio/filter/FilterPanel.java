package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.filter.shared.SharedFilterManager;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * A quick filter card whose criteria handlers take the criteria of its field, also when the card
 * of the same field on another worksheet that shares the filter applies it; the card then applies
 * nothing itself.
 */
public abstract class FilterPanel extends FilterEditorPane {
    /** The handlers given the field's criteria (the card's bindings). */
    final List<CriteriaHandler> criteriaHandlers = bindings;
    /** Off while the handlers take the field's criteria: no filter is applied then. */
    boolean notifyCriteriaChanges = true;
    final ButtonGroup factoryButtonGroup = new ButtonGroup();
    /** A radio item for each factory offered, its action command the factory's name. */
    final List<JMenuItem> factoryItems = new ArrayList<JMenuItem>();
    private final PropertyChangeListener selectionListener = new FilterSelectionListener(this);

    public FilterPanel(ChartHost host) {
        super(host);
    }

    @Override
    public void initialize(DataField field, List<BIFilterFactory> factories) {
        super.initialize(field, factories);
        for (BIFilterFactory factory : factories) {
            JMenuItem item = new JRadioButtonMenuItem(factory.getConditionString(getLocale()), factory == getCurrentFactory());
            item.setActionCommand(factory.getName());
            item.addActionListener(new FactoryMenuListener(this, factory));
            factoryButtonGroup.add(item);
            factoryItems.add(item);
        }
        getSharedFilters().addFilterListener(selectionListener);
    }

    final BIFilterFactory getFilterFactory() {
        return getCurrentFactory();
    }

    final JMenuItem findFactoryMenuItem(String name) {
        for (JMenuItem item : factoryItems) {
            if (item.getActionCommand().equals(name)) {
                return item;
            }
        }
        return null;
    }

    /** Applies the filter unless criteria are being taken. */
    @Override
    public void applyFilter() {
        if (notifyCriteriaChanges) {
            super.applyFilter();
        }
    }

    private SharedFilterManager getSharedFilters() {
        return getHost().getDataSource().getSharedFilters();
    }

    /** The card is off its sheet: it follows the shared filters no more (it does from its initialize). */
    void release() {
        getSharedFilters().removeFilterListener(selectionListener);
    }
}
