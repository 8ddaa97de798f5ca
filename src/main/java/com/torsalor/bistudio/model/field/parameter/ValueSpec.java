package com.torsalor.bistudio.model.field.parameter;

import java.util.List;

import javax.swing.JTextPane;

/**
 * What a parameter accepts (all values, a list or a range) and its tooltip.
 */
public class ValueSpec {
    private AllowableValueType allowableValueType = AllowableValueType.All;
    private List<Object> valueList;
    private ValueRange valueRange;
    private JTextPane tooltip;

    public AllowableValueType getAllowableValueType() {
        return allowableValueType;
    }

    public void setAllowableValueType(AllowableValueType allowableValueType) {
        this.allowableValueType = allowableValueType;
    }

    public List<Object> getValueList() {
        return valueList;
    }

    public void setValueList(List<Object> valueList) {
        this.valueList = valueList;
    }

    public ValueRange getValueRange() {
        return valueRange;
    }

    public void setValueRange(ValueRange valueRange) {
        this.valueRange = valueRange;
    }

    public JTextPane getTooltip() {
        return tooltip;
    }

    public void setTooltip(JTextPane tooltip) {
        this.tooltip = tooltip;
    }
}
