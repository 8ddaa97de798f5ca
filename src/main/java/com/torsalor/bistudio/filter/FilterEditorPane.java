package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.filter.relative.RelativeDateRange;
import com.torsalor.bistudio.filter.shared.FilterEditor;
import com.torsalor.bistudio.filter.shared.SharedFilterType;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.jidesoft.filter.Filter;
import com.jidesoft.filter.FilterFactory;
import com.jidesoft.list.QuickListFilterField;

import fuck.ValueListModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * A quick filter card of a field: it holds the criteria of the field's filter while they are
 * edited, offers the field's filter factories on its menu, and applies the filter it makes to the
 * field.
 */
public abstract class FilterEditorPane extends JPanel implements FilterCriteria, ActionListener, FilterEditor {
    private final ChartHost host;
    private final FilterCriteria criteria = new FilterCriteriaImpl();
    DataField field;
    private List<BIFilterFactory> factories = Collections.emptyList();
    private BIFilterFactory currentFactory;
    private QuickListFilterField searchField;
    /** Whether the card is the one its host shows; only then are pending edits reset. */
    protected boolean active = true;
    /** Re-read the field's criteria into the current editor. */
    protected final List<CriteriaHandler> bindings = new ArrayList<CriteriaHandler>();

    public FilterEditorPane(ChartHost host) {
        super(new BorderLayout());
        this.host = host;
    }

    public ChartHost getHost() {
        return host;
    }

    public DataField getField() {
        return field;
    }

    public BIFilterFactory getCurrentFactory() {
        return currentFactory;
    }

    /** The factory the field's filter was made by, or else the first one offered. */
    public void initialize(DataField field, List<BIFilterFactory> factories) {
        this.field = field;
        this.factories = factories;
        currentFactory = factories.isEmpty() ? null : factories.get(0);
        String name = field.hasFilter() ? field.getFilter().getFilterFactoryName() : null;
        for (BIFilterFactory factory : factories) {
            if (factory.getName().equals(name)) {
                currentFactory = factory;
            }
        }
    }

    /** Reads the field's filter and builds the editor of the current factory. */
    protected final void loadFromField(DataField field) {
        refreshValues(field);
        rebuildEditor(currentFactory, true);
    }

    protected final void finishEditor() {
        revalidate();
        repaint();
    }

    public final boolean isReady() {
        return field != null && currentFactory != null;
    }

    protected abstract Filter createFilter(FilterFactory factory);

    protected abstract void rebuildEditor(FilterFactory factory, boolean init);

    protected abstract void refreshValues(DataField field);

    public abstract void populateMenu(JPopupMenu menu);

    public abstract List getPossibleValues();

    /**
     * The field's filter becomes the one this card makes; the host works its chart out again, the
     * sheets sharing the filter are told.
     */
    public void applyFilter() {
        field.setFilterHolder((CriteriaFilter) createFilter(currentFactory));
        host.markModified();
        host.applyFilterEvent(true, true, null, false);
        host.getDataSource().getSharedFilters().fireFilterChanged(this, field);
    }

    /** Switches to the factory and builds its editor. */
    public final void setFilterFactory(BIFilterFactory factory) {
        setFilterFactory(factory, true);
    }

    /** Switches to the factory and builds its editor; the filter is applied when asked. */
    public final void setFilterFactory(BIFilterFactory factory, boolean apply) {
        currentFactory = factory;
        rebuildEditor(factory, false);
        if (apply) {
            applyFilter();
        }
    }

    /** The factory offered under the name, null when there is none. */
    public final BIFilterFactory findFilterFactory(String name) {
        for (BIFilterFactory factory : factories) {
            if (factory.getName().equals(name)) {
                return factory;
            }
        }
        return null;
    }

    /** Lets the bindings read the field's criteria again. */
    protected void resetPending() {
        synchronized (bindings) {
            for (CriteriaHandler binding : bindings) {
                binding.reset();
                binding.apply(field.getFilter().getCriteria());
            }
        }
    }

    /**
     * The distinct values of the field in the host's data (a combined field's joined), in the
     * order they come, the null value last; sorted when asked.
     */
    protected final List fetchPossibleValues(boolean sorted) {
        Set<Object> values = new LinkedHashSet<Object>();
        boolean hasNull = false;
        for (int row = 0; host.getModel() != null && row < host.getModel().getRowCount(); ++row) {
            Object value = field.getValueAt(host.getModel(), row);
            if (value == null) {
                hasNull = true;
            } else {
                values.add(value);
            }
        }
        List<Object> list = new ArrayList<Object>(values);
        if (sorted) {
            Collections.sort(list, FilterEditorPane::compareValues);
        }
        if (hasNull) {
            list.add(null);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        return a instanceof Comparable && a.getClass().isInstance(b) ? ((Comparable<Object>) a).compareTo(b) : String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** The text a value shows: "Null" for the null value. */
    public String getDisplayName(Object value) {
        return value == null ? ChartHost.NULL_STRING : String.valueOf(value);
    }

    public QuickListFilterField getSearchField() {
        return searchField;
    }

    final void setSearchField(QuickListFilterField searchField) {
        this.searchField = searchField;
    }

    /** Text fields can be searched. */
    public final boolean isSearchable() {
        return field != null && field.getValueClass() == String.class;
    }

    /** Adds a radio item for each factory, the current one selected. */
    protected final void addMenuItems(JPopupMenu menu) {
        for (BIFilterFactory factory : factories) {
            JMenuItem item = new JRadioButtonMenuItem(factory.getConditionString(getLocale()), factory == currentFactory);
            item.addActionListener(new FactoryMenuListener(this, factory));
            menu.add(item);
        }
    }

    /** The selection of a categorical card's check box list bound to the values of the model. */
    final SelectionAdapter createSelectionAdapter(ValueListModel model, List values, List selection) {
        return new SelectionAdapter((CategoricalFilterEditorPane) this, model, values, selection);
    }

    /** Include, Exclude, "Include All Values When Empty": the menu item holds the choice. */
    public void actionPerformed(ActionEvent event) {
        applyFilter();
    }

    public boolean isAll() {
        return criteria.isAll();
    }

    public void setAll(boolean all) {
        criteria.setAll(all);
    }

    public boolean isInclude() {
        return criteria.isInclude();
    }

    public void setInclude(boolean include) {
        criteria.setInclude(include);
    }

    public boolean isIgnoreEmpty() {
        return criteria.isIgnoreEmpty();
    }

    public void setIgnoreEmpty(boolean ignoreEmpty) {
        criteria.setIgnoreEmpty(ignoreEmpty);
    }

    public boolean isMatchWhole() {
        return criteria.isMatchWhole();
    }

    public void setMatchWhole(boolean matchWhole) {
        criteria.setMatchWhole(matchWhole);
    }

    public boolean isCaseSensitive() {
        return criteria.isCaseSensitive();
    }

    public void setCaseSensitive(boolean caseSensitive) {
        criteria.setCaseSensitive(caseSensitive);
    }

    public WildcardType getWildcardType() {
        return criteria.getWildcardType();
    }

    public void setWildcardType(WildcardType wildcardType) {
        criteria.setWildcardType(wildcardType);
    }

    public String getPattern() {
        return criteria.getPattern();
    }

    public void setPattern(String pattern) {
        criteria.setPattern(pattern);
    }

    public List<Object> getSelectedValues() {
        return criteria.getSelectedValues();
    }

    public void setSelectedValues(List<Object> values) {
        criteria.setSelectedValues(values);
    }

    public String getSourceRange() {
        return criteria.getSourceRange();
    }

    public void setSourceRange(String sourceRange) {
        criteria.setSourceRange(sourceRange);
    }

    public RelativeDateRange getRelativeRange() {
        return criteria.getRelativeRange();
    }

    public void setRelativeRange(RelativeDateRange range) {
        criteria.setRelativeRange(range);
    }

    public ByFieldType getByFieldType() {
        return criteria.getByFieldType();
    }

    public void setByFieldType(ByFieldType type) {
        criteria.setByFieldType(type);
    }

    public int getByFieldSize() {
        return criteria.getByFieldSize();
    }

    public void setByFieldSize(int size) {
        criteria.setByFieldSize(size);
    }

    public String getByFieldSizeParameter() {
        return criteria.getByFieldSizeParameter();
    }

    public void setByFieldSizeParameter(String parameter) {
        criteria.setByFieldSizeParameter(parameter);
    }

    public int getByFieldSizeMin() {
        return criteria.getByFieldSizeMin();
    }

    public void setByFieldSizeMin(int top) {
        criteria.setByFieldSizeMin(top);
    }

    public int getByFieldSizeMax() {
        return criteria.getByFieldSizeMax();
    }

    public void setByFieldSizeMax(int bottom) {
        criteria.setByFieldSizeMax(bottom);
    }

    public int getByFieldCount() {
        return criteria.getByFieldCount();
    }

    public void setByFieldCount(int aggregation) {
        criteria.setByFieldCount(aggregation);
    }

    public String getRelativeParameter() {
        return criteria.getRelativeParameter();
    }

    public void setRelativeParameter(String fieldName) {
        criteria.setRelativeParameter(fieldName);
    }

    public int getRelativeCount() {
        return criteria.getRelativeCount();
    }

    public void setRelativeCount(int columnIndex) {
        criteria.setRelativeCount(columnIndex);
    }

    public SharedFilterType getSharedType() {
        return criteria.getSharedType();
    }

    public void setSharedType(SharedFilterType type) {
        criteria.setSharedType(type);
    }

    public boolean isApplyEnabled() {
        return criteria.isApplyEnabled();
    }

    public void setApplyEnabled(boolean enabled) {
        criteria.setApplyEnabled(enabled);
    }
}
