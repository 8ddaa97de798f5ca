package com.torsalor.bistudio.model;

import java.util.List;

/**
 * Rules on the dimensions that place marks on a chart's axes.
 */
public final class GeoUtils {
    private GeoUtils() {
    }

    /**
     * Whether the field can show the empty rows or columns of its values (complete its domain): a
     * discrete dimension that stands among the axis fields given.
     */
    public static boolean canCompleteDomain(DataField field, List<DataField> axisFields) {
        return field.isDiscrete() && !field.isMeasure() && axisFields.contains(field);
    }
}
