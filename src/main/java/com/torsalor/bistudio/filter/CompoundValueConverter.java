package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.calcField.BICompoundValue;
import com.torsalor.bistudio.databindings.BICompoundValueData;
import com.torsalor.bistudio.databindings.BIValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes compound values to workbook XML and reads them back.
 */
public final class CompoundValueConverter {
    private CompoundValueConverter() {
    }

    /** One BIValue per sub-value; a nested compound becomes a BICompoundValueData. */
    public static List<BIValue> toBIValues(BICompoundValue compoundValue) {
        List<BIValue> values = new ArrayList<BIValue>();
        for (int i = 0; i < compoundValue.getCount(); ++i) {
            Object value = compoundValue.getValue(i);
            if (value instanceof BICompoundValue) {
                BICompoundValueData nested = new BICompoundValueData();
                nested.values = toBIValues((BICompoundValue) value);
                values.add(nested);
            } else {
                values.add(BIValue.createBindingData(value));
            }
        }
        return values;
    }

    /** The sub-values again, nested compounds as BICompoundValues; null without data. */
    public static List<Object> readCompoundValues(BICompoundValueData data) {
        if (data == null || data.values == null) {
            return null;
        }
        List<Object> values = new ArrayList<Object>();
        for (BIValue value : data.values) {
            if (value instanceof BICompoundValueData) {
                values.add(new BICompoundValue(readCompoundValues((BICompoundValueData) value).toArray()));
            } else {
                values.add(value.getObject());
            }
        }
        return values;
    }
}
