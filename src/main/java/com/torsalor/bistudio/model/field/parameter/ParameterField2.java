/*
 * Holds a runtime parameter as a model field: a data type, a current value, and a ValueSpec with
 * the allowable value kind, its list or range, and a tooltip pane. setTypedValue keeps the base
 * field's data class, value class, default format, discrete or continuous mode and date grouping
 * in step with the data type; the value constructor and copyFrom go through it. createBindingData
 * and readBindingData turn the field into BIParameterFieldData and back. They write values as
 * strings through the data type and keep only the list or the range that the allowable value kind
 * selects. The typed getters and isPositive parse the current value's text when they are called.
 */
package com.torsalor.bistudio.model.field.parameter;

import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.databindings.BIModelFieldData;
import com.torsalor.bistudio.databindings.BIParameterFieldData;
import com.torsalor.bistudio.databindings.ListData;
import com.torsalor.bistudio.format.FieldFormat;
import com.torsalor.bistudio.model.BIFieldMode;
import com.torsalor.bistudio.model.BIFieldRole;
import com.torsalor.bistudio.model.ModelField;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.FieldFormats;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.AppContext;
import com.torsalor.bistudio.model.ParameterFieldKind;
import com.torsalor.library.desktop.utils.DateGrouping;

import fuck.PivotField;
import fuck.AppLogger;
import fuck.TypeUtils;
import fuck.RichTextModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextPane;

/**
 * A field for runtime parameter. <BR>
 * This class also includes fields in elements of parameter field. For example, parameter data type, current value,
 * list of values, tooltip text and so on. <BR>
 */
public class ParameterField2 extends DataField implements ParameterFieldKind {

    /**
     * Shared logger that records failed Integer and Float conversions.
     */
    private static final AppLogger _logger = AppLogger.getInstance();

    /**
     * Stays null until setTypedValue or readBindingData assigns it; setTypedValue compares against
     * it to decide whether the base field must be reconfigured.
     */
    private ParameterDataType dataType;
    private Object currentValue;
    /**
     * Owned by this field for its whole life: the constructors, setValueSpec and readBindingData
     * write into this instance instead of replacing it, so a spec obtained from getValueSpec stays
     * the live one.
     */
    private ValueSpec valueSpec = new ValueSpec();

    /**
     * Leaves the data type and current value null until setTypedValue or readBindingData sets
     * them.
     */
    public ParameterField2(String parentId, FieldFactory fieldFactory) {
        super(parentId, fieldFactory);
        setMinColumnWidth(16);
    }

    /**
     * Since dataType is still null here, setTypedValue sees a change for any non-null type and
     * sets the classes, default format, mode and date grouping. The given spec's members are then
     * copied into this field's own spec, so the ValueSpec object itself is not shared.
     */
    public ParameterField2(String parentId,
                           ParameterDataType dataType,
                           Object currentValue,
                           ValueSpec pPlaceVNew,
                           FieldFactory fieldFactory) {

        super(parentId, fieldFactory);
        setMinColumnWidth(16);
        setFieldMode(TypeUtils.isDiscrete(dataType) ? BIFieldMode.Discrete : BIFieldMode.Continuous);
        setTypedValue(dataType, currentValue);
        valueSpec.setAllowableValueType(pPlaceVNew.getAllowableValueType());
        valueSpec.setValueList(pPlaceVNew.getValueList());
        valueSpec.setValueRange(pPlaceVNew.getValueRange());
        valueSpec.setTooltip(pPlaceVNew.getTooltip());
    }

    /**
     * Takes type and value as they are, without going through setTypedValue, and copies the four
     * spec members into a fresh spec so the copy and the source do not share one ValueSpec object.
     */
    public ParameterField2(final ParameterField2 source) {
        super(source);
        dataType = source.dataType;
        currentValue = source.currentValue;
        valueSpec.setAllowableValueType(source.getAllowableValueType());
        valueSpec.setValueList(source.getValueList());
        valueSpec.setValueRange(source.getValueRange());
        valueSpec.setTooltip(source.getTooltip());
    }

    @Override
    public final boolean isParameter() {
        return true;
    }

    public final ValueSpec getValueSpec() {
        return valueSpec;
    }

    /**
     * Copies the allowable kind, list, range and tooltip of value into the existing spec; the
     * passed object itself is not kept.
     */
    public final void setValueSpec(ValueSpec value) {
        valueSpec.setAllowableValueType(value.getAllowableValueType());
        valueSpec.setValueList(value.getValueList());
        valueSpec.setValueRange(value.getValueRange());
        valueSpec.setTooltip(value.getTooltip());
    }

    public final AllowableValueType getAllowableValueType() {
        return valueSpec.getAllowableValueType();
    }

    public final JTextPane getTooltip() {
        return valueSpec.getTooltip();
    }

    public final List<Object> getValueList() {
        return valueSpec.getValueList();
    }

    public final ValueRange getValueRange() {
        return valueSpec.getValueRange();
    }

    /**
     * copy, copyDataField and copyModelField each return a new field built by the copy
     * constructor.
     */
    public final ParameterField2 copy() {
        return new ParameterField2(this);
    }

    @Override
    public final BIFieldRole getFieldRole() {
        return BIFieldRole.Parameter;
    }

    /**
     * Nothing happens without a span; with one, base initialization runs, a linked field then
     * copies from the span, and if this field has no format the span's minimum width, text
     * alignment and vertical location are reset.
     */
    @Override
    public final void initCell(ChartHost chartHost, PivotField cellSpan) {
        if (cellSpan != null) {
            super.initCell(chartHost, cellSpan);

            if (isLinked()) {
                copyFrom(cellSpan);

                if (getFieldFormat() == null) {
                    cellSpan.setMinColumnWidth(0);
                    cellSpan.setTextAlignment(0);
                    cellSpan.setTextVerticalLocation(3);
                }
            }
        }
    }

    public final ParameterDataType getDataType() {
        return dataType;
    }

    public final boolean isFloat() {
        return (getDataType() == ParameterDataType.Float);
    }

    public final boolean isInteger() {
        return (getDataType() == ParameterDataType.Integer);
    }

    public final String getValue() {
        return getCurrentValueString();
    }

    public final String getCurrentValueString() {
        return getDataType().toValueString(getCurrentValue());
    }

    public final Object getCurrentValue() {
        return currentValue;
    }

    /**
     * The base field is reconfigured only when the type actually changes; assigning the same type
     * again just replaces the value.
     */
    public final void setTypedValue(ParameterDataType dataType, Object currentValue) {
        if (this.dataType != dataType) {
            this.dataType = dataType;
            setDataClass(dataType.getValueClass());
            setValueClass(dataType.getValueClass());
            // Computed from this field after both class setters have run, so it reflects the new
            // value class.
            setDefaultFormat(FieldFormats.defaultFormat(this, false));
            setFieldMode(TypeUtils.isDiscrete(dataType) ? BIFieldMode.Discrete : BIFieldMode.Continuous);
            // Date types get exact-date grouping; any other type clears the grouping.
            setDateGrouping(TypeUtils.isDateType(dataType) ? DateGrouping.ExactDate : null);
        }
        // The value is stored as given; no conversion to the type's value class happens here.
        this.currentValue = currentValue;
    }

    /**
     * Unlike the copy constructor this goes through setTypedValue, so a change of type also
     * updates classes, format, mode and grouping.
     */
    public final void copyFrom(ParameterField2 src) {
        // pull the data type and current value from the source
        setTypedValue(src.getDataType(), src.getCurrentValue());
        // pull inside settings for value field from the source
        setValueSpec(src.getValueSpec());
    }

    @Override
    public final BIModelFieldData createBindingData() {
        // Base field data is built first and a BIParameterFieldData is attached to it; type and
        // allowable kind are written as binding strings, the value as the type's value string.
        BIModelFieldData fieldData = super.createBindingData();

        BIParameterFieldData data = new BIParameterFieldData();
        fieldData.parameterData = data;
        data.dataType = AggregationRules.toBindingString(dataType);
        data.currentValue = dataType.toValueString(currentValue);
        data.allowableValueType = AggregationRules.toBindingString(valueSpec.getAllowableValueType());

        // Write tool tip text into model data
        RichTextModel richTextModel = (valueSpec.getTooltip() == null) ? null : new RichTextModel(
            valueSpec.getTooltip());
        // A field with no tooltip pane writes no tooltip text.
        data.tooltipText = (richTextModel == null) ? null : richTextModel.toModelData();

        // Write lists or range properties to model data depending on allowable value type
        switch (valueSpec.getAllowableValueType()) {
        case List:
            if (getValueList() != null) {
                // toListData returns null for an empty list, so an empty list leaves listData
                // unset.
                data.listData = toListData(dataType, getValueList());
            }
            break;
        case Range:
            if (getValueRange() != null) {
                data.rangeData = getValueRange().createBindingData();
            }
            break;
        }

        return fieldData;
    }

    @Override
    public final void readBindingData(final BIModelFieldData fieldData) throws ClassNotFoundException {
        // A null input leaves the field unchanged.
        if (fieldData == null) {
            return;
        }
        // read base field data
        super.readBindingData(fieldData);

        if (fieldData.parameterData != null) {
            // dataType is assigned directly here, so this branch does not recompute classes, mode
            // and grouping as setTypedValue would.
            dataType = AggregationRules.fromBindingString(ParameterDataType.class, fieldData.parameterData.dataType);
            // An unrecognised type string falls back to a disabled String parameter with an empty
            // value, no format and no date grouping. It returns before the spec is read, so the
            // spec keeps its previous contents and isActive then reports false.
            if (dataType == null) {
                dataType = ParameterDataType.String;
                currentValue = new String("");
                setEnabled(false);
                setDataClass(String.class);
                setValueClass(String.class);
                setFieldMode(BIFieldMode.Discrete);
                setMinColumnWidth(0);
                setDateGrouping((DateGrouping) null);
                setFieldFormat((FieldFormat) null);
                return;
            }
            else {

                // A missing value keeps whatever currentValue held before.
                if (fieldData.parameterData.currentValue != null) {
                    currentValue = dataType.toValueObject(fieldData.parameterData.currentValue);
                }
                valueSpec.setAllowableValueType(
                    AllowableValueType.readBindingData(fieldData.parameterData.allowableValueType));

                // Only the list or range for the stored kind is read; the other member of the spec
                // is left as it was.
                switch (valueSpec.getAllowableValueType()) {
                case List:
                    // Missing list data yields an empty list, not null.
                    valueSpec.setValueList(toValueList(dataType, fieldData.parameterData.listData));
                    break;
                case Range:
                    valueSpec.setValueRange(ValueRange.readBindingData(dataType, fieldData.parameterData.rangeData));
                    break;
                }

                // The tooltip is replaced only when text was stored; otherwise the previous pane
                // stays.
                if (fieldData.parameterData.tooltipText != null) {
                    JTextPane tooltipText = RichTextModel.toTextPane(RichTextModel
                        .fromModelData(fieldData.parameterData.tooltipText));
                    valueSpec.setTooltip(tooltipText);
                }
            }
        }
    }

    /**
     * Active state follows enabled state, so a parameter whose type could not be read is inactive.
     */
    @Override
    public final boolean isActive() {
        return isEnabled();
    }

    /**
     * Converts each entry to its value string; a null or empty list gives null instead of an empty
     * ListData, so createBindingData then writes no listData.
     */
    private ListData toListData(ParameterDataType type, List<Object> list) {
        List<String> values = new ArrayList<String>();
        if ((list != null) && (list.size() > 0)) {
            for (Object value : list) {
                values.add(type.toValueString(value));
            }
        }
        if (values.isEmpty()) {
            return null;
        }
        ListData listData = new ListData();
        listData.values = values;
        return listData;
    }

    /**
     * Inverse of toListData: each string is parsed by the type's toValueObject, and null list data
     * or null values give an empty list.
     */
    private List<Object> toValueList(ParameterDataType type, ListData listData) {
        List<Object> values = new ArrayList<Object>();
        // an empty list is written without list data
        if ((listData != null) && (listData.values != null) && (listData.values.size() > 0)) {
            for (String val : listData.values) {
                values.add(type.toValueObject(val));
            }
        }
        return values;
    }

    /**
     * Parses the text of the current value only for Integer parameters; for example text 12 gives
     * 12, while text 1.5 or a null value throws, is caught and logged, and gives null. Other types
     * also give null.
     */
    public final Integer getIntegerValue() {
        Integer intValue = null;
        if (isInteger()) {
            try {
                intValue = Integer.parseInt(getCurrentValue().toString());
            }
            catch (Throwable exc) {
                _logger.error("Integer conversion failed: " + exc.getMessage());
            }
        }
        return intValue;
    }

    /**
     * Same pattern for Float parameters: text 2.5 gives 2.5f, and an unparsable or null value is
     * logged and gives null.
     */
    public final Float getFloatValue() {
        Float floatValue = null;
        if (isFloat()) {
            try {
                floatValue = Float.parseFloat(getCurrentValue().toString());
            }
            catch (Throwable exc) {
                _logger.error("Float conversion failed: " + exc.getMessage());
            }
        }
        return floatValue;
    }

    /**
     * True only for a parsed Integer or Float above zero; other types give false. When the given
     * context is in strict mode, a positive value must also be defined: a parsed Integer always
     * counts as defined, a Float only when AggregationRules.isDefinedValue accepts it. For example
     * Integer 5 gives true, Integer 0 or -3 gives false, and a null app skips the strict check.
     */
    public final boolean isPositive(AppContext app) {
        boolean result = false, valueIsDefined = false;
        if (isInteger()) {
            Integer intVal = getIntegerValue();
            if (intVal != null) {
                valueIsDefined = true;
                result = (intVal > 0);
            }
        }
        else if (isFloat()) {
            Float floatVal = getFloatValue();
            if (floatVal != null) {
                valueIsDefined = AggregationRules.isDefinedValue(floatVal);
                result = (floatVal > 0);
            }
        }
        if (result) {
            if (app != null) {
                if (app.isStrictMode()) {
                    result = valueIsDefined;
                }
            }
        }
        return result;
    }

    /**
     * Builds the base info text followed by parameter-data-type=[type], value=,
     * allowable-value-type=, value-range= and value-list=, all separated by commas.
     */
    @Override
    public final String getInfo() {
        StringBuilder info = new StringBuilder();

        info.append(super.getInfo()).append(", ");

        info
            .append("parameter-data-type=[").append(getDataType()).append("]")
            .append(", ")
            .append("value=").append(getCurrentValueString()).append(", ");
        info
            .append("allowable-value-type=").append(getAllowableValueType())
            .append(", ")
            .append("value-range=").append(getValueRange())
            .append(", ")
            .append("value-list=").append(getValueList());

        return info.toString();
    }

    @Override
    public final DataField copyDataField() {
        return copy();
    }

    @Override
    public final ModelField copyModelField() {
        return copy();
    }

    /** A whole number can give a count, such as a Top N size. */
    public final boolean isUsable() {
        return isInteger();
    }
}
