package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterDataType;

import java.text.Format;

/** A parameter value with its data type. */
public class ParameterValue {
    private final ParameterDataType dataType;
    private final Object value;

    public ParameterValue(ParameterDataType dataType, Object value) {
        this.dataType = dataType;
        this.value = value;
    }

    public ParameterDataType getDataType() {
        return dataType;
    }

    public Object getValue() {
        return value;
    }

    /** The value as it is typed: in the type's edit format when it has one; empty for none. */
    public String getFormattedValue() {
        Format format = dataType.getEditFormat();
        return value == null ? "" : format == null ? value.toString() : format.format(value);
    }

    @Override
    public String toString() {
        return getFormattedValue();
    }
}
