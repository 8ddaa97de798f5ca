/*
 * Forwards each call, argument unchanged, to FilterBuilder's static method of the same name and
 * returns its result as is. The private constructor allows no instances, so it is used only
 * through its static methods.
 */
package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.calcField.BICompoundValue;
import com.torsalor.bistudio.databindings.BICompoundValueData;
import com.torsalor.bistudio.databindings.BIFilterData;
import com.torsalor.bistudio.databindings.BIValue;
import com.torsalor.bistudio.model.DataField;

import java.util.List;

/**
 * FilterBuilder's workbook XML conversions under the name the chart model uses.
 */
public final class FilterConverter {
    private FilterConverter() {
    }

    /**
     * Any check, null handling or failure comes from FilterBuilder, not from here.
     */
    public static List<BIValue> toBIValues(BICompoundValue compoundValue) {
        return FilterBuilder.toBIValues(compoundValue);
    }

    public static List<Object> readCompoundValues(BICompoundValueData data) {
        return FilterBuilder.readCompoundValues(data);
    }

    public static BIFilterData getFilterData(DataField field) {
        return FilterBuilder.getFilterData(field);
    }
}
