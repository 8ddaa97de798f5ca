package fuck;

import com.torsalor.bistudio.model.field.parameter.AllowableValueType;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.RangeSettings;

import java.awt.Dimension;

/**
 * A parameter as its editors see it while it is edited: data type, allowable values, current value,
 * list and range, and the sizes the editors' labels line up with.
 */
public interface ParameterModel {
    ParameterDataType getDataType();

    AllowableValueType getAllowableValueType();

    AllowableValueType getPendingValueType();

    void setPendingValueType(AllowableValueType pendingValueType);

    ParameterValue getCurrentValue();

    void setCurrentValue(ParameterValue currentValue);

    ValueList getListValues();

    RangeSettings getRangeSettings();

    void setDataTypeEnabled(boolean enabled);

    Dimension getAllowableValuesLabelSize();

    Dimension getNameFieldSize();

    Dimension getSpacerSize();

    void clearError();

    void setError(Exception e);

    default ParameterDataType getValueDataType() {
        return getDataType();
    }

    default ParameterValue getValue() {
        return getCurrentValue();
    }

    default void setValue(ParameterValue value) {
        setCurrentValue(value);
    }
}
