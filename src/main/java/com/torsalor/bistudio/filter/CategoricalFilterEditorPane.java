/*
 * Edits filters on categorical fields. It copies the field's filter criteria into its own state,
 * builds a single-value list, single-value dropdown or multi-value list editor chosen by the
 * factory name, and turns the selection into a CriteriaFilter. FilterBuilder wraps that filter in
 * a top-N filter when a by-field limit is set. Menu items and the Top N dialog change the state,
 * while the registered IncludeListeners, FilterListeners and bindings keep the chosen editor in
 * step. In multi-value mode an optional Apply/Cancel pair stages edits against a saved snapshot,
 * and the host's filter-apply-button-changed property shares the apply-button setting between
 * panes.
 */
package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.CalculatedField;
import com.torsalor.bistudio.model.ChartElement;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.NumberFormats;
import com.jidesoft.filter.Filter;
import com.jidesoft.filter.FilterFactory;
import com.jidesoft.list.QuickListFilterField;

import fuck.AppLogger;
import fuck.BrowseButton;
import fuck.ConfigPanel;
import fuck.FilterListener;
import fuck.IncludeListener;
import fuck.MenuItemGroup;
import fuck.Messages;
import fuck.OsUtil;
import fuck.ScrollWrapper;
import fuck.ValueListModel;
import fuck.ValueSource;
import fuck.ValueSourceProvider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.apache.commons.collections.CollectionUtils;

/**
 * Abstract FilterEditorPane class to hold values and handle logic for filters based on categorical data.
 *
 */
public abstract class CategoricalFilterEditorPane extends FilterEditorPane {

    private static final AppLogger LOG=AppLogger.getInstance();
    
    public static final String INCLUDE_VALUES_LABEL=Messages.get("CategoricalFilterEditorPane.include","Include Values");
    public static final String EXCLUDE_VALUES_LABEL=Messages.get("CategoricalFilterEditorPane.exclude","Exclude Values");
    /**
     * The menu labels also serve as action commands: actionPerformed compares the event command
     * with TOPN and SHOW_APPLY_BUTTON_LABEL, so the translated text drives the dispatch.
     */
    public static final String TOPN=Messages.get("CategoricalFilterEditorPane.topN","Top N...");
    public static final String SHOW_APPLY_BUTTON_LABEL=Messages.get("CategoricalFilterEditorPane.showApplyButton","Show Apply Button");

    protected JMenuItem includeItem = new JRadioButtonMenuItem(INCLUDE_VALUES_LABEL);
    protected JMenuItem excludeItem = new JRadioButtonMenuItem(EXCLUDE_VALUES_LABEL);
    protected JMenuItem topNItem = new JMenuItem(TOPN);
    protected JLabel summaryLabel;
    protected JMenuItem applyButtonItem = new JCheckBoxMenuItem(SHOW_APPLY_BUTTON_LABEL);

    /**
     * Backs both isIncludeNull and isIgnoreEmpty.
     */
    private JMenuItem includeNullItem = new JCheckBoxMenuItem(Messages.get("CategoricalFilterEditorPane.includeNull","Include All Values When Empty"));
    
    /**
     * Each build*Editor method replaces the contents of these lists, and every iteration holds a
     * lock on the list itself.
     */
    private final List<FilterListener> filterListeners = new ArrayList<FilterListener>();
    private final List<IncludeListener> changeListeners = new ArrayList<IncludeListener>();

    /**
     * Snapshot of the selection taken when the Apply/Cancel panel is built. onCancel and
     * rebuildEditor restore it, and it stays null until the first snapshot.
     */
    private List savedValues;
    BrowseButton applyButton;
    private BrowseButton cancelButton;
    /**
     * Changed only through setButtonsEnabled, which requires both buttons to exist. True means the
     * selection differs from savedValues.
     */
    private boolean pendingChanges;
    /**
     * True only while actionPerformed stores the Show Apply Button toggle and fires the host's
     * property change.
     */
    boolean applyingFilter;

    /**
     * A null byFieldType means no by-field limit. FilterCriteriaImpl.copyCriteria fills these
     * settings from the field's criteria.
     */
    private ByFieldType byFieldType;
    /**
     * limitCount sizes single-direction limits. topCount and bottomCount size the TopAndBottom
     * limit, and each starts at 5.
     */
    private int limitCount = 5;
    private String byFieldSizeParameter;
    private int topCount = 5;
    private int bottomCount = 5;
    private int extraCount;
    private int aggregateIndex;
    private String byFieldName;

    /**
     * Set only by buildMultiValueListEditor. updateSelection binds to it, so it stays null until a
     * multi-value editor is built.
     */
    MultiValueListEditor listComponent = null;

    private final PropertyChangeListener filterApplyListener = new FilterApplyListener(this);

    public CategoricalFilterEditorPane(ChartHost host) {
        super(host);
    }

    public void initialize(DataField field, List<BIFilterFactory> supportedFactories) {
        super.initialize(field, supportedFactories);

        new MenuItemGroup(includeItem, excludeItem);
        includeItem.addActionListener(this);
        excludeItem.addActionListener(this);
        includeNullItem.addActionListener(this);
        // Calculated fields get no Top N listener, so for them that menu item does nothing.
        if(!(field instanceof CalculatedField)){
            topNItem.addActionListener(this);
        }

        // summaryLabel exists only after initialize has run, and rebuildEditor, resetLayout and
        // updateSummary all use it.
        summaryLabel = new JLabel(null, null, SwingConstants.LEFT);
        summaryLabel.setBorder(new EmptyBorder(10, 2, 2, 2));

        refreshValues(field);
    }

    /**
     * Re-reads the field's criteria into this pane. When 'all' is set the selection becomes every
     * possible value, otherwise it becomes the filter's stored selected values.
     */
    protected final void refreshValues(DataField dataField) {
        CriteriaFilter filter = dataField.getFilter();
        FilterCriteria criteria = filter.getCriteria();
        FilterCriteriaImpl.copyCriteria(criteria, this);

        if(isAll()){
            //fetch all available
            setSelectedValues(getPossibleValues());
        }else{
            setSelectedValues(filter.getSelectedValues());
        }
    }

    /**
     * The listener is registered only while the pane is attached and is removed again in
     * removeNotify, so a detached pane receives no apply-button notifications.
     */
    public void addNotify() {
        getHost().addPropertyChangeListener("filter-apply-button-changed", filterApplyListener);
        super.addNotify();
    }

    public void removeNotify() {
        getHost().removePropertyChangeListener("filter-apply-button-changed", filterApplyListener);
        super.removeNotify();
    }

    /**
     * Only an active pane resets. Staged Apply/Cancel edits are rolled back before the base reset
     * runs, and the summary is refreshed afterward.
     */
    protected final void resetPending() {
        if (active) {
            if (pendingChanges) {
                onCancel();
            }
            super.resetPending();
            updateSummary();
        }
    }
    
    public void actionPerformed(ActionEvent event) {
        // Events that arrive before the pane is ready are dropped.
        if (!isReady()) {
            return;
        }
        // special handling for Top N menu item
        if (TOPN.equals(event.getActionCommand())) {
            // The dialog's parent is the nearest JFrame ancestor. The callback given to
            // TopNCriteria re-reads the field's criteria and redraws the summary.
            final JFrame window = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this);
            final TopNDialog dialog = new TopNDialog(window, new TopNCriteria(getHost(), getField(), () -> { refreshValues(getField()); updateSummary(); }));
            dialog.setVisible(true);
        } else if (SHOW_APPLY_BUTTON_LABEL.equals(event.getActionCommand())) {
            // The toggle is stored in the field's criteria as well as in this pane, so it
            // persists. Only then are the other panes notified and the host marked modified.
            applyingFilter = true;
            setApplyEnabled(applyButtonItem.isSelected());
            getField().getFilter().getCriteria().setApplyEnabled(isApplyEnabled());
            getHost().firePropertyChange("filter-apply-button-changed");
            applyingFilter = false;
            getHost().markModified();
        } else {
            // Include, exclude and include-null actions go to the base class. Each include
            // listener then receives the current include flag so the editor can show it.
            super.actionPerformed(event);
            synchronized (changeListeners) {
                for (IncludeListener listener : changeListeners) {
                    listener.setInclude(isInclude());
                }
            }
        }
    }

    /**
     * The label is visible only for by-field filters. The counts pass through
     * FilterBuilder.getTopNCount together with the size parameter and the stored count. For
     * example, TopAndBottom with resolved counts 3 and 2 renders "Top 3 and Bottom 2 by …". Other
     * types render the type name and the resolved limitCount.
     */
    protected final void updateSummary() {
        summaryLabel.setVisible(isByFieldFilter());
        if (isByFieldFilter()) {
            String format;
            if (getByFieldType() == ByFieldType.TopAndBottom) {
                String topCount = String.valueOf(FilterBuilder.getTopNCount(getHost(), getByFieldSizeParameter(), getTopCount()));
                String bottomCount = String.valueOf(FilterBuilder.getTopNCount(getHost(), getByFieldSizeParameter(), getBottomCount()));
                format = Messages.get("CategoricalFilterEditorPane.Limit.1", "<html><b>Limit</b><br>Top {0} and Bottom {1} by {2}({3})</html>", topCount, bottomCount, NumberFormats.format(aggregateIndex), getByFieldName());
            } else {
                format = Messages.get("CategoricalFilterEditorPane.Limit.2", "<html><b>Limit</b><br>{0} {1} by {2}({3})</html>", getByFieldType().toString(), String.valueOf(FilterBuilder.getTopNCount(getHost(), getByFieldSizeParameter(), getLimitCount())), NumberFormats.format(aggregateIndex), getByFieldName());
            }
            summaryLabel.setText(format);
        }
    }

    /**
     * The value filter is wrapped by FilterBuilder.applyTopNFilter only when a by-field type is
     * set.
     */
    protected final Filter createFilter(FilterFactory factory) {
        CriteriaFilter filter = createValueFilter(factory);
        if (isByFieldFilter()) {
            return FilterBuilder.applyTopNFilter(getHost(), getField(), filter);
        }
        return filter;
    }

    /**
     * The selected values are passed to the factory as an array, and the factory's result is cast
     * to CriteriaFilter.
     */
    protected CriteriaFilter createValueFilter(FilterFactory factory) {
        return (CriteriaFilter) factory.createFilter(getSelectedValues().toArray());
    }

    protected void rebuildEditor(FilterFactory factory, boolean init) {
        if (getSearchField() != null) {
            getSearchField().setSearchEnabled(isSearchable());
        }
        // If edits are staged, the 'all' flag is restored from the field's criteria and the
        // selection from the snapshot, so a rebuild discards them.
        if (pendingChanges) {
            setAll(getField().getFilter().getCriteria().isAll());
            setSelectedValues(savedValues);
            pendingChanges = false;
        }

        ConfigPanel control = new ConfigPanel();
        control.setBackground(null);
        // Factory names outside these three build no editor, but the summary panel is still added.
        if ("singleValueList".equals(factory.getName())) {
            buildListEditor();
        } else if ("singleValueDropdown".equals(factory.getName())) {
            buildDropdownEditor();
        } else if ("multiValueList".equals(factory.getName())) {
            // The listener is removed before it is added, so repeated rebuilds leave exactly one
            // registration.
            applyButtonItem.removeActionListener(this);
            applyButtonItem.addActionListener(this);
            if (isApplyEnabled()) {
                control.add(createApplyCancelPanel(), "Center");
            }
            buildMultiValueListEditor();
        }
        // This is added after the build method, because each build method calls removeAll, which
        // would otherwise discard this panel.
        control.add(summaryLabel, "South");
        add(control, "South");
        updateSummary();
        revalidate();
        repaint();
    }

    /**
     * The checkbox shows whether an Apply button currently exists.
     */
    protected final void addMultiValueMenuItem(JPopupMenu menu, FilterFactory factory) {
        if ("multiValueList".equals(factory.getName())) {
            menu.addSeparator();
            menu.add(applyButtonItem);
            applyButtonItem.setSelected(applyButton != null);
        }
    }
    
    /**
     * Replaces the last child, which is the South panel added by rebuildEditor or by an earlier
     * resetLayout. Without Apply mode, staged edits are cancelled and both buttons are dropped,
     * which makes setButtonsEnabled a no-op.
     */
    final void resetLayout(){
        ConfigPanel control = new ConfigPanel();
        control.setBackground(null);
        
        remove(getComponentCount() - 1);
        
        if (isApplyEnabled() && getCurrentFactory() != null && "multiValueList".equals(getCurrentFactory().getName())) {
            control.add(createApplyCancelPanel(), "Center");
        } else {
        	onCancel();
        	applyButton=null;
        	cancelButton=null;
        }
        
        control.add(summaryLabel, "South");
        add(control, "South");
        updateSummary();
        revalidate();
        repaint();
    }

    /**
     * Builds a two-column, single-row panel and places Cancel first in right-to-left locales.
     */
    private ConfigPanel createApplyCancelPanel() {
        ConfigPanel control = new ConfigPanel();
        control.setBackground(null);
        control.setLayout(new double[] {-1.0, -1.0}, new double[] {-2.0}, 0, 1);
        if (OsUtil.isRightToLeft()) {
            control.add(0, 0, createCancelButton());
            control.add(1, 0, createApplyButton());
        } else {
            control.add(0, 0, createApplyButton());
            control.add(1, 0, createCancelButton());
        }
        // The snapshot is taken after both buttons exist, so setButtonsEnabled(false) actually
        // disables them and clears pendingChanges.
        snapshotValues();
        return control;
    }
    
    final void snapshotValues(){
        // The selection is copied into a new LinkedList, so later selection changes leave the
        // snapshot intact.
        savedValues = new LinkedList(getSelectedValues());
        setButtonsEnabled(false);
    }

    private BrowseButton createApplyButton() {
        applyButton = new BrowseButton(Messages.get("CategoricalFilterEditorPane.apply","Apply"));
        applyButton.addActionListener(new ApplyListener(this));
        return applyButton;
    }

    private BrowseButton createCancelButton() {
        cancelButton = new BrowseButton(Messages.get("CategoricalFilterEditorPane.cancel","Cancel"));
        cancelButton.addActionListener(new CancelListener(this));
        return cancelButton;
    }

    /**
     * Does nothing without staged edits. An empty snapshot clears the 'all' flag. The multi-value
     * list is re-bound to the snapshot before the pane's selection is reset, and then the buttons
     * are disabled.
     */
    final void onCancel() {
        if (pendingChanges) {
            if (savedValues.isEmpty()) {
                setAll(false);
            }
            updateSelection(null, getPossibleValues(), savedValues);
            setSelectedValues(savedValues);
            setButtonsEnabled(false);
        }
    }

    /**
     * When either button is missing, nothing changes and pendingChanges keeps its value.
     */
    private void setButtonsEnabled(boolean enabled) {
        if (applyButton != null && cancelButton != null) {
            pendingChanges = enabled;
            applyButton.setEnabled(enabled);
            cancelButton.setEnabled(enabled);
        }
    }

    /**
     * Returns null until a snapshot has been taken.
     */
    public final List getSavedValues() {
        return savedValues;
    }

    /**
     * The dropdown's minimum size equals its preferred size. The single-value list is kept at
     * least 25 pixels tall.
     */
    public Dimension getMinimumSize() {
        FilterFactory factory = getCurrentFactory();
        if (factory != null) {
            if ("singleValueDropdown".equals(factory.getName())) {
                return getPreferredSize();
            }
            if ("singleValueList".equals(factory.getName())) {
                return new Dimension(super.getMinimumSize().width, Math.max(super.getMinimumSize().height, 25));
            }
        }
        return super.getMinimumSize();
    }

    public List getPossibleValues() {
        return super.fetchPossibleValues(true);
    }

    /**
     * Selects the first selected value found among the possible values. It falls back to the ALL
     * entry when the selection is empty or 'all' is set. This method also replaces the include
     * listeners and bindings, and clears the pane's children.
     */
    private void buildDropdownEditor() {
        final List values = getPossibleValues();
        final ValueListModel model = new ValueListModel(this, values);
        final JComboBox combo = new JComboBox(model);
        combo.addItemListener(new ComboSelectionListener(this, model, values, combo));
        combo.setRenderer(new ComboRenderer(this, model));
        final List selection = getSelectedValues();
        if (!CollectionUtils.isEmpty(selection) && !isAll()) {
            combo.setSelectedIndex(model.indexOf(findInitialValue(values, selection)));
        } else {
            combo.setSelectedIndex(model.getAllEntryIndex());
        }
        // Fixes the preferred size at the value computed for the current items.
        combo.setPreferredSize(combo.getPreferredSize());
        // The combo's font depends on whether exclude, rather than include, is selected.
        combo.setFont(FontUtil.deriveFont(combo.getFont(), !includeItem.isSelected()));
        synchronized (changeListeners) {
            changeListeners.clear();
            changeListeners.add(new ComboIncludeListener(this, combo));
        }
        synchronized (bindings) {
            bindings.clear();
            bindings.add(new ComboBinding(this, model, combo));
        }
        final JPanel control = new JPanel(new BorderLayout());
        control.add(combo, "North");
        control.setBackground(Colors.PANEL_BACKGROUND);
        removeAll();
        add(control, "Center");
    }

    /**
     * Needs a non-empty selection, which every caller checks first. With values [A, B, C] and
     * selection [X, B] it returns B. With selection [X] it returns X even though X is not among
     * the values.
     */
    private Object findInitialValue(List values, List selection) {
        for (Object obj : selection) {
            if (values.contains(obj)) {
                return obj;
            }
        }
        return selection.get(0);
    }

    /**
     * Same initial-selection rule as the dropdown, but the list sits behind a quick-filter field.
     * This method registers the filter, include and binding listeners for that list.
     */
    private void buildListEditor() {
        final List values = getPossibleValues();
        final ValueListModel model = new ValueListModel(this, values);
        final QuickListFilterField filter = new FixedSizeQuickListFilterField(model);
        final ListEditor list = new ListEditor(this, filter.getDisplayListModel(), model, getValueSource());
        final List selection = getSelectedValues();
        if (!CollectionUtils.isEmpty(selection) && !isAll()) {
            list.setSelectedIndex(model.indexOf(findInitialValue(values, selection)));
        } else {
            list.setSelectedIndex(model.getAllEntryIndex());
        }

        final ConfigPanel control = new ConfigPanel();
        control.setCenter(new ScrollWrapper(list));
        control.setBackground(Colors.PANEL_BACKGROUND);

        synchronized (filterListeners) {
            filterListeners.clear();
            filterListeners.add(new SingleListFilterListener(this, control, filter));
        }
        synchronized (changeListeners) {
            changeListeners.clear();
            changeListeners.add(new ListIncludeListener(this, list));
        }
        synchronized (bindings) {
            bindings.clear();
            bindings.add(new CriteriaBinder(this, model, list));
        }
        removeAll();
        add(control, "Center");
    }

    /**
     * The selection is applied through a SelectionAdapter bound to the new listComponent, rather
     * than by index as in the single-value editors.
     */
    private void buildMultiValueListEditor() {
        final List values = getPossibleValues();
        final ValueListModel model = new ValueListModel(this, values);
        final QuickListFilterField filter = new FixedSizeQuickListFilterField(model);

        listComponent = new MultiValueListEditor(this, filter.getDisplayListModel(), model, getValueSource());
        SelectionAdapter sa = createSelectionAdapter(model, values, getSelectedValues());
        sa.bind(listComponent);

        ConfigPanel control = new ConfigPanel();
        control.setCenter(new ScrollWrapper(listComponent));
        control.setBackground(Colors.PANEL_BACKGROUND);

        synchronized (filterListeners) {
            filterListeners.clear();
            filterListeners.add(new MultiListFilterListener(this, control, filter));
        }
        synchronized (changeListeners) {
            changeListeners.clear();
            changeListeners.add(new MultiValueIncludeListener(this));
        }
        synchronized (bindings) {
            bindings.clear();
            bindings.add(new MultiValueBinding(this, model));
        }
        removeAll();
        add(control, "Center");
    }

    /**
     * Builds a model when none is given. Requires listComponent, so it works only after a
     * multi-value editor has been built.
     */
    final void updateSelection(ValueListModel model, List values, List selection) {
        if (model == null) {
            model = new ValueListModel(this, values);
        }
        SelectionAdapter sa = createSelectionAdapter(model, values, selection);
        sa.bind(listComponent);
    }

    /**
     * Returns null when the host window has no source provider.
     */
    private ValueSource getValueSource() {
        ValueSourceProvider provider = getHost().getWindow().getSourceProvider();
        ValueSource source = null;
        if (provider != null) {
            source = provider.getValueSource();
        }
        return source;
    }

    public void populateMenu(JPopupMenu menu) {
        menu.add(includeItem);
        menu.add(excludeItem);
        menu.add(includeNullItem);
        menu.addSeparator();

        addMenuItems(menu);
    }

    public final boolean isInclude() {
        return includeItem.isSelected();
    }

    /**
     * False selects the exclude item. Every include listener is then told the new state.
     */
    public final void setInclude(boolean include) {
        if (include) {
            includeItem.setSelected(true);
        } else {
            excludeItem.setSelected(true);
        }
        synchronized (changeListeners) {
            for (IncludeListener listener : changeListeners) {
                listener.setInclude(include);
            }
        }
    }

    public final boolean isIncludeNull() {
        return includeNullItem.isSelected();
    }

    public final void setIncludeNull(boolean includeNull) {
        includeNullItem.setSelected(includeNull);
    }

    /**
     * The ALL entry is matched by identity and shown as itself.
     */
    public final String getDisplayName(Object value) {
        if (value == ChartElement.ALL_ENTRY) {
            return ChartElement.ALL_ENTRY;
        }
        return super.getDisplayName(value);
    }

    public final void notifyFilterListeners() {
        synchronized (filterListeners) {
            for (FilterListener listener : filterListeners) {
                listener.update();
            }
        }
    }

    public final boolean isByFieldFilter() {
        return byFieldType != null;
    }

    public final ByFieldType getByFieldType() {
        return byFieldType;
    }

    public final void setByFieldType(ByFieldType type) {
        byFieldType = type;
    }

    public final int getLimitCount() {
        return limitCount;
    }

    public final void setLimitCount(int count) {
        limitCount = count;
    }

    public final String getByFieldSizeParameter() {
        return byFieldSizeParameter;
    }

    public final void setByFieldSizeParameter(String parameter) {
        byFieldSizeParameter = parameter;
    }

    public final int getTopCount() {
        return topCount;
    }

    public final void setTopCount(int count) {
        topCount = count;
    }

    public final int getBottomCount() {
        return bottomCount;
    }

    public final void setBottomCount(int count) {
        bottomCount = count;
    }

    public final int getAggregateIndex() {
        return aggregateIndex;
    }

    public final void setAggregateIndex(int index) {
        aggregateIndex = index;
    }

    public final String getByFieldName() {
        return byFieldName;
    }
    
    public final void setByFieldName(String name) {
        byFieldName = name;
    }
    
    public final int getExtraCount() {
        return extraCount;
    }
    
    public final void setExtraCount(int count) {
        extraCount = count;
    }
    
    /**
     * With Apply enabled, the buttons go live only when values differ from the snapshot, and
     * List.equals compares the elements in order. For example, with saved [A, B], [A, B] disables
     * the buttons while [B, A] enables them. savedValues must already exist when Apply is enabled.
     */
    public final void setValues(List values){
        if(isApplyEnabled()){
            setButtonsEnabled(!savedValues.equals(values));
        }
        setSelectedValues(values);
    }

    /**
     * The methods below are aliases: byFieldSize maps to limitCount, Min to topCount, Max to
     * bottomCount, Count to aggregateIndex, RelativeParameter to byFieldName and IgnoreEmpty to
     * includeNull.
     */
    public final int getByFieldSize() {
        return getLimitCount();
    }

    public final void setByFieldSize(int size) {
        setLimitCount(size);
    }

    public final int getByFieldSizeMin() {
        return getTopCount();
    }

    public final void setByFieldSizeMin(int top) {
        setTopCount(top);
    }

    public final int getByFieldSizeMax() {
        return getBottomCount();
    }

    public final void setByFieldSizeMax(int bottom) {
        setBottomCount(bottom);
    }

    public final int getByFieldCount() {
        return getAggregateIndex();
    }

    public final void setByFieldCount(int aggregation) {
        setAggregateIndex(aggregation);
    }

    public final String getRelativeParameter() {
        return getByFieldName();
    }

    public final void setRelativeParameter(String fieldName) {
        setByFieldName(fieldName);
    }

    public final boolean isIgnoreEmpty() {
        return isIncludeNull();
    }

    public final void setIgnoreEmpty(boolean ignoreEmpty) {
        setIncludeNull(ignoreEmpty);
    }
}
