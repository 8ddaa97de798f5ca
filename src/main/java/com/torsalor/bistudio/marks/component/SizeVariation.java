package com.torsalor.bistudio.marks.component;

import fuck.Messages;

/**
 * How mark sizes vary over a field's values: from zero up to the largest value (one slider, the
 * maximum size), or over the values' range (two sliders).
 */
public enum SizeVariation {
    FROM_ZERO(Messages.get("BIEditSizeDialog.variation.fromZero", "From zero")),
    BY_RANGE(Messages.get("BIEditSizeDialog.variation.byRange", "By range"));

    private final String displayName;

    SizeVariation(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
