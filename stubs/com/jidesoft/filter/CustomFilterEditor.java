/*
 * Stand-in for JIDE's commercial com.jidesoft.filter.CustomFilterEditor (JIDE Grids is not
 * served): picks the values a filter keeps out of a field's possible values; the filter it gives
 * keeps the values picked (an InFilter), none when nothing is picked.
 */
package com.jidesoft.filter;

import com.jidesoft.converter.ConverterContext;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CustomFilterEditor extends JPanel {
    private final JList<Object> valueList = new JList<Object>();

    public CustomFilterEditor(FilterFactoryManager manager) {
        super(new BorderLayout());
        valueList.setVisibleRowCount(4);
        add(new JScrollPane(valueList));
    }

    public void reset(FilterFactoryManager manager, Class<?> type, ConverterContext context, Object[] possibleValues) {
        valueList.setListData(possibleValues == null ? new Object[0] : possibleValues);
    }

    @SuppressWarnings("rawtypes")
    public Filter getFilter() {
        List<Object> picked = valueList.getSelectedValuesList();
        return picked.isEmpty() ? null : new InFilter(picked.toArray());
    }

    @SuppressWarnings("rawtypes")
    public void setFilter(Filter filter) {
        valueList.clearSelection();
        if (filter instanceof InFilter) {
            List<Object> kept = Arrays.asList(((InFilter) filter).getValues());
            for (int i = 0; i < valueList.getModel().getSize(); i++) {
                if (kept.contains(valueList.getModel().getElementAt(i))) {
                    valueList.addSelectionInterval(i, i);
                }
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        valueList.setEnabled(enabled);
    }
}
