package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.filter.relative.RelativeDateRange;
import com.torsalor.bistudio.model.ChartHost;
import com.jidesoft.filter.Filter;
import com.jidesoft.filter.FilterFactory;

import fuck.Messages;

import java.awt.Component;
import java.awt.FlowLayout;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.Timer;

/**
 * The quick filter card of a continuous date field: the range slider over its dates (between,
 * starting date), or, for a relative date filter, the periods from one offset to another counted
 * from the current one (last three months: Months, -2 to 0). An edit is applied a moment after the
 * last one.
 */
public class DateRangePanel extends RangeFilterPanel {
    private static final int[] UNITS = {Calendar.DAY_OF_MONTH, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR};
    /** Whether the card filters relative to today (its factory is "relativeDate"). */
    boolean relative;
    final DateRangeModel model = new DateRangeModel();
    final Timer timer = new Timer(400, new DelayedApplyListener(this));
    private final JComboBox<String> unitCombo = new JComboBox<String>(new String[] {
        Messages.get("DateRangePanel.days", "Days"), Messages.get("DateRangePanel.weeks", "Weeks"),
        Messages.get("DateRangePanel.months", "Months"), Messages.get("DateRangePanel.years", "Years")});
    final JSpinner fromSpinner = new JSpinner(new SpinnerNumberModel(0, -9999, 9999, 1));
    private final JSpinner toSpinner = new JSpinner(new SpinnerNumberModel(0, -9999, 9999, 1));
    private final JPanel relativeEditor = new JPanel(new FlowLayout(FlowLayout.LEFT));

    public DateRangePanel(ChartHost host) {
        super(host);
        relativeEditor.add(unitCombo);
        relativeEditor.add(new JLabel(Messages.get("DateRangePanel.from", "from")));
        relativeEditor.add(fromSpinner);
        relativeEditor.add(new JLabel(Messages.get("DateRangePanel.to", "to")));
        relativeEditor.add(toSpinner);
        unitCombo.addActionListener(e -> edited());
        fromSpinner.addChangeListener(e -> edited());
        toSpinner.addChangeListener(e -> edited());
        timer.setRepeats(false);
    }

    private void edited() {
        if (rangeChangeSupport.isAttached()) {
            timer.restart();
        }
    }

    /** Slider moves wait for the timer too. */
    @Override
    void rangeChosen() {
        timer.restart();
    }

    @Override
    protected void rebuildEditor(FilterFactory factory, boolean init) {
        relative = factory != null && FilterDefaults.isRelativeDateName(factory.getName());
        super.rebuildEditor(factory, init);
    }

    @Override
    Component getRangeEditor() {
        return relative ? relativeEditor : super.getRangeEditor();
    }

    /** The relative editors show the criteria's relative range too; the dates' labels hide then. */
    @Override
    void refreshView() {
        rangeChangeSupport.detach(this);
        RelativeDateRange range = getRelativeRange();
        if (range != null) {
            for (int i = 0; i < UNITS.length; ++i) {
                if (UNITS[i] == range.getUnit()) {
                    unitCombo.setSelectedIndex(i);
                }
            }
            fromSpinner.setValue(range.getFrom());
            toSpinner.setValue(range.getTo());
        }
        super.refreshView();
        labels.setVisible(!relative);
    }

    /** A date shows as the locale's date. */
    @Override
    public String getDisplayName(Object value) {
        return value instanceof Date ? DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale()).format((Date) value) : super.getDisplayName(value);
    }

    /** The editors' range goes into the model. */
    void prepareRange() {
        model.unit = UNITS[Math.max(0, unitCombo.getSelectedIndex())];
        model.relativeStart = (Integer) fromSpinner.getValue();
        model.relativeEnd = (Integer) toSpinner.getValue();
        if (rangeModel != null) {
            model.absoluteStart = rangeModel.getSelectedLow();
            model.absoluteEnd = rangeModel.getSelectedHigh();
        }
    }

    /** Filters to the range: offsets of the model's unit when relative, else two dates. */
    void applyRange(Object start, Object end) {
        if (relative) {
            setRelativeRange(new RelativeDateRange(model.unit, (Integer) start, (Integer) end,
                    getField().getDataModel() == null ? null : getField().getDataModel().getTimeZone()));
        } else if (rangeModel != null) {
            rangeModel.setBounds(start, end);
        }
        applyFilter();
    }

    @Override
    protected Filter createFilter(FilterFactory factory) {
        if (relative) {
            if (getRelativeRange() == null) {
                prepareRange();
                setRelativeRange(new RelativeDateRange(model.unit, model.relativeStart, model.relativeEnd, null));
            }
            setAll(false);
            return factory.createFilter(getRelativeRange());
        }
        return super.createFilter(factory);
    }

    /** The range a date card last read from its editors. */
    static final class DateRangeModel {
        int unit = Calendar.YEAR;
        int relativeStart;
        int relativeEnd;
        Object absoluteStart;
        Object absoluteEnd;

        Integer getRelativeStart() {
            return relativeStart;
        }

        Integer getRelativeEnd() {
            return relativeEnd;
        }

        Object getAbsoluteStart() {
            return absoluteStart;
        }

        Object getAbsoluteEnd() {
            return absoluteEnd;
        }
    }
}
