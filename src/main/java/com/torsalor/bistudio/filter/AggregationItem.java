package com.torsalor.bistudio.filter;

import org.apache.commons.collections.keyvalue.DefaultKeyValue;

/** An entry of the Top N dialog's aggregation combo: its label and its aggregation code. */
final class AggregationItem extends DefaultKeyValue {
    final TopNDialog dialog;

    AggregationItem(TopNDialog dialog, String label, int aggregation) {
        super(label, aggregation);
        this.dialog = dialog;
    }

    @Override
    public final String toString() {
        return String.valueOf(getKey());
    }
}
