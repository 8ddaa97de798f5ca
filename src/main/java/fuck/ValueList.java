/*
 * Holds a data type and its own list of the offered values; getValues hands out that internal
 * list, so callers' changes and clear() both alter it.
 */
package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterDataType;

import java.util.ArrayList;
import java.util.List;

/** The values a List parameter offers, of one data type. */
public class ValueList {
    private final ParameterDataType dataType;
    private final List<ParameterValue> values = new ArrayList<ParameterValue>();

    public ValueList(ParameterDataType dataType, List<ParameterValue> values) {
        this.dataType = dataType;
        // addAll copies the references, so later changes to the caller's list do not reach this
        // one; a null list throws.
        this.values.addAll(values);
    }

    public ParameterDataType getDataType() {
        return dataType;
    }

    public List<ParameterValue> getValues() {
        return values;
    }

    public void clear() {
        values.clear();
    }
}
