package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.jidesoft.filter.Filter;
import com.jidesoft.filter.FilterFactory;
import com.jidesoft.range.IntegerRange;
import com.jidesoft.range.Range;
import com.jidesoft.swing.RangeSlider;

import fuck.Messages;
import fuck.RangeListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The quick filter card of a continuous field: a slider over the field's values, lowest to
 * highest, whose two thumbs give the bounds of the filter; the factory chosen on the card's menu
 * (between, not between, greater or less than) says how they filter.
 */
public class RangeFilterPanel extends FactoryMenuFilterPanel {
    /** Tells the card of the slider's moves while attached. */
    final ChangeSupport rangeChangeSupport = new ChangeSupport();
    /** Tells the card that the host worked its values out again while attached. */
    final ChangeSupport modelChangeSupport = new ChangeSupport();
    IndexRangeModel rangeModel;
    RangeSlider rangeSlider;
    private final JLabel lowLabel = new JLabel();
    private final JLabel highLabel = new JLabel("", SwingConstants.RIGHT);
    final JPanel labels = new JPanel(new BorderLayout());
    private final RangeListener rangeListener = new RangeRefreshListener(this);
    private final PropertyChangeListener valuesListener = e -> {
        if (modelChangeSupport.isAttached()) {
            readCriteria();
        }
    };

    public RangeFilterPanel(ChartHost host) {
        super(host);
        labels.add(lowLabel, BorderLayout.WEST);
        labels.add(highLabel, BorderLayout.EAST);
        add(labels, BorderLayout.SOUTH);
    }

    @Override
    public void initialize(DataField field, List<BIFilterFactory> factories) {
        super.initialize(field, factories);
        bindings.add(new RangeCriteriaHandler(this));
        loadFromField(field);
    }

    /** The field's values sorted, null left out; null when it has none. */
    IndexRangeModel createRangeModel() {
        List<Object> values = new ArrayList<Object>(fetchPossibleValues(true));
        values.remove(null);
        return values.isEmpty() ? null : new IndexRangeModel(values);
    }

    /** With no values to range over the card keeps every value and shows no slider. */
    void clearFilter() {
        rangeModel = null;
        setAll(true);
        setSelectedValues(new ArrayList<Object>());
        refreshView();
    }

    /** The range is read again from the host's values, the bounds from the field's criteria. */
    private void readCriteria() {
        rangeModel = createRangeModel();
        if (rangeModel == null) {
            clearFilter();
        } else {
            resetPending();
        }
    }

    @Override
    protected void refreshValues(DataField field) {
        readCriteria();
    }

    @Override
    protected void rebuildEditor(FilterFactory factory, boolean init) {
        refreshView();
        finishEditor();
    }

    /** The slider and its labels show the model's selection; the card follows changes again. */
    void refreshView() {
        rangeChangeSupport.detach(this);
        if (rangeModel == null) {
            setEditor(new JLabel(Messages.get("RangeFilterPanel.noValues", "No values")));
            lowLabel.setText("");
            highLabel.setText("");
        } else {
            Range<Integer> range = rangeModel.getIndexRange();
            if (rangeSlider == null || rangeSlider.getMaximum() != rangeModel.size() - 1) {
                rangeSlider = new RangeSlider(0, rangeModel.size() - 1, range.lower(), range.upper());
                rangeSlider.addChangeListener(e -> {
                    if (rangeChangeSupport.isAttached()) {
                        rangeListener.rangeChanged(new IntegerRange(rangeSlider.getLowValue(), rangeSlider.getHighValue()));
                    }
                });
            } else {
                rangeSlider.setLowValue(range.lower());
                rangeSlider.setHighValue(range.upper());
            }
            setEditor(getRangeEditor());
            updateLabels();
        }
        rangeChangeSupport.attach(this);
        modelChangeSupport.attach(this);
    }

    /** What the card shows in its middle: the slider. */
    Component getRangeEditor() {
        return rangeSlider;
    }

    private void setEditor(Component editor) {
        Component current = ((BorderLayout) getLayout()).getLayoutComponent(BorderLayout.CENTER);
        if (current != editor) {
            if (current != null) {
                remove(current);
            }
            add(editor, BorderLayout.CENTER);
            finishEditor();
        }
    }

    private void updateLabels() {
        lowLabel.setText(getDisplayName(rangeModel.getSelectedLow()));
        highLabel.setText(getDisplayName(rangeModel.getSelectedHigh()));
    }

    /** A thumb moved: the selection follows it, and the filter once the thumb is let go. */
    void handleRangeChange() {
        rangeModel.setSelectedRange(rangeSlider.getLowValue(), rangeSlider.getHighValue());
        updateLabels();
        if (!rangeSlider.getValueIsAdjusting()) {
            rangeChosen();
        }
    }

    void rangeChosen() {
        applyFilter();
    }

    /** The bounds are the selected lowest and highest value; the whole range filters nothing. */
    @Override
    protected Filter createFilter(FilterFactory factory) {
        if (rangeModel != null) {
            setSelectedValues(new ArrayList<Object>(Arrays.asList(rangeModel.getSelectedLow(), rangeModel.getSelectedHigh())));
            setAll(rangeModel.isFullRange() && "between".equals(factory.getName()));
        }
        return factory.createFilter(getSelectedValues().toArray());
    }

    @Override
    public List getPossibleValues() {
        return rangeModel == null ? Collections.emptyList() : rangeModel.values;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        getHost().addPropertyChangeListener("aggFilterPossibleValues", valuesListener);
    }

    @Override
    public void removeNotify() {
        getHost().removePropertyChangeListener("aggFilterPossibleValues", valuesListener);
        super.removeNotify();
    }

    /** Passes changes on to the card while it is attached; criteria being applied detach it. */
    static final class ChangeSupport {
        private RangeFilterPanel target;

        void attach(RangeFilterPanel panel) {
            target = panel;
        }

        void detach(RangeFilterPanel panel) {
            if (target == panel) {
                target = null;
            }
        }

        boolean isAttached() {
            return target != null;
        }
    }

    /** A range card's values in order, and the indexes of the lowest and highest one selected. */
    static final class IndexRangeModel {
        final List<Object> values;
        private int low;
        private int high;

        IndexRangeModel(List<Object> values) {
            this.values = values;
            high = values.size() - 1;
        }

        int size() {
            return values.size();
        }

        Object getValue(int index) {
            return values.get(Math.max(0, Math.min(index, values.size() - 1)));
        }

        Object getLowestValue() {
            return values.get(0);
        }

        Object getHighestValue() {
            return values.get(values.size() - 1);
        }

        /** Selects from the first value not below the low bound to the last not above the high. */
        void setBounds(Object lowBound, Object highBound) {
            for (low = 0; low < values.size() - 1 && FilterFactoryType.compare(values.get(low), lowBound) < 0; ++low) {
            }
            for (high = values.size() - 1; high > low && FilterFactoryType.compare(values.get(high), highBound) > 0; --high) {
            }
        }

        Range<Integer> getIndexRange() {
            return new IntegerRange(low, high);
        }

        void setSelectedRange(int low, int high) {
            this.low = low;
            this.high = high;
        }

        Object getSelectedLow() {
            return getValue(low);
        }

        Object getSelectedHigh() {
            return getValue(high);
        }

        boolean isFullRange() {
            return low == 0 && high == values.size() - 1;
        }
    }
}
