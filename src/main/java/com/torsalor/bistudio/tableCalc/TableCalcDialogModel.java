package com.torsalor.bistudio.tableCalc;

import com.torsalor.bistudio.model.CalculatedField;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.common.CalcSummary;
import com.torsalor.common.Pair;

import fuck.PivotField;
import fuck.PivotConstants;
import fuck.RunningTotalValueType;

import java.awt.GridLayout;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The model of TableCalcDialog: the table calculation being edited for a field (calculation type,
 * what it runs over, what it compares with), starting from the field's own one. A change of the
 * calculation fires "summary-changed"; setDirty fires "dirty-prop".
 */
public final class TableCalcDialogModel {
    /** The calculation types, by running type. */
    static final String[] TYPE_NAMES = {"Difference From", "Percent Difference From", "Percent From", "Percent of Total",
        "Running Total", "Moving Calculation", "Rank", "Percentile", "Formula"};
    /** What differences compare with, by RunningTotalValueType. */
    static final String[] RELATIVE_NAMES = {"Previous (Default)", "Previous", "Next"};
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private CalculatedField field;
    private CalcSummary summary;
    /** What the calculation runs over: a SummarizeFromType or a dimension (PivotField). */
    private Object over;
    /** The choices of what it runs over (TableCalcModel's). */
    private final List<Object> types;
    private final boolean modified;

    public TableCalcDialogModel(ChartHost host, CalculatedField field) {
        this.field = field;
        modified = !(field.hasSummaries() && field.getSummaries().get(0) instanceof CalcSummary);
        summary = modified ? new CalcSummary() : ((CalcSummary) field.getSummaries().get(0)).copy();
        types = new TableCalcModel(host, field, summary.getCalcType(), SummarizeFromType.TABLE_ACROSS, null, true).types;
        over = summary.getDimension() != null ? summary.getDimension() : types.isEmpty() ? null
                : modified || !types.contains(SummarizeFromType.TABLE_DOWN) || summary.isAcross() ? types.get(0) : SummarizeFromType.TABLE_DOWN;
        if (modified) {
            setRunningType(0);
        }
    }

    /** Whether the field has no table calculation of its own yet, so the dialog's one is new. */
    public boolean isModified() {
        return modified;
    }

    public void setField(CalculatedField field) {
        this.field = field;
    }

    public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
        support.addPropertyChangeListener(name, listener);
    }

    public void setDirty(boolean dirty) {
        support.firePropertyChange("dirty-prop", null, dirty);
    }

    /** Whether the calculation as it stands makes a valid table calculation of the field. */
    public boolean isValidCalc() {
        return CalcFieldUtils.isValid(field, buildSummary());
    }

    /** A copy of the calculation as it stands, with the table direction it runs over (null for a dimension). */
    public Pair<CalcSummary, SummarizeFromType> buildSummary() {
        CalcSummary sum = summary.copy();
        sum.setPartitionDimension(over instanceof PivotField ? (PivotField) over : null);
        sum.setAcross(over == SummarizeFromType.TABLE_ACROSS || over instanceof PivotField && ((PivotField) over).getOrientation() == 1);
        return new Pair<CalcSummary, SummarizeFromType>(sum, over instanceof SummarizeFromType ? (SummarizeFromType) over : null);
    }

    /** A new calculation of the type, with that type's defaults (as TableCalcModel gives them). */
    void setRunningType(int type) {
        CalcSummary sum = new CalcSummary();
        sum.setRunningType(type);
        sum.setAddressing(PivotConstants.DEFAULT);
        sum.setSummaryValue(RunningTotalValueType.DEFAULT);
        if (type == 5) {
            sum.setWindowFunction(3);
            sum.setWindowStart(2);
        }
        sum.setSortOrder(type == 7 ? 1 : -1);
        sum.setFormula(type == 8 ? field.getExpression() : null);
        summary = sum;
        changed();
    }

    private void changed() {
        support.firePropertyChange("summary-changed", null, summary);
    }

    /** The calculation type, what it runs over and what it compares with, bound to this model. */
    public JComponent createForm() {
        final JComboBox<String> type = new JComboBox<String>(TYPE_NAMES);
        type.setSelectedIndex(summary.getCalcType());
        final JComboBox<Object> from = new JComboBox<Object>(types.toArray());
        from.setRenderer(new TableCalcListRenderer(from.getRenderer()));
        from.setSelectedItem(over);
        final JComboBox<String> relative = new JComboBox<String>(RELATIVE_NAMES);
        relative.setSelectedIndex(summary.getSummaryValue() instanceof RunningTotalValueType ? ((RunningTotalValueType) summary.getSummaryValue()).ordinal() : 0);
        relative.setEnabled(summary.getCalcType() <= 2);
        type.addActionListener(e -> {
            setRunningType(type.getSelectedIndex());
            relative.setEnabled(type.getSelectedIndex() <= 2);
            relative.setSelectedIndex(RunningTotalValueType.DEFAULT.ordinal());
        });
        from.addActionListener(e -> {
            over = from.getSelectedItem();
            changed();
        });
        relative.addActionListener(e -> {
            summary.setSummaryValue(RunningTotalValueType.values()[relative.getSelectedIndex()]);
            changed();
        });
        JPanel form = new JPanel(new GridLayout(0, 2, 8, 6));
        form.add(new JLabel("Calculation Type:"));
        form.add(type);
        form.add(new JLabel("Summarize Over:"));
        form.add(from);
        form.add(new JLabel("Relative To:"));
        form.add(relative);
        return form;
    }
}
