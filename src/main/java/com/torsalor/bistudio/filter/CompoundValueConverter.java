package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.calcField.BICompoundValue;
import com.torsalor.bistudio.databindings.BICompoundValueData;
import com.torsalor.bistudio.databindings.BIValue;

import java.util.List;

/**
 * Writes compound values to workbook XML and reads them back.
 */
public final class CompoundValueConverter {
    private CompoundValueConverter() {
    }

    /** One BIValue per sub-value; a nested compound becomes a BICompoundValueData. */
    public static List<BIValue> toBIValues(BICompoundValue compoundValue) {
        return FilterBuilder.toBIValues(compoundValue);
    }

    /** The sub-values again, nested compounds as BICompoundValues; null without data. */
    @SuppressWarnings("unchecked")
    public static List<Object> readCompoundValues(BICompoundValueData data) {
        return FilterBuilder.readCompoundValues(data);
    }
}
