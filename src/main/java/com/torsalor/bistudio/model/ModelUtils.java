package com.torsalor.bistudio.model;

import java.util.ArrayList;
import java.util.List;

/** Helpers over the items the filter and menu classes hand on (field names as FieldUtils gives them). */
public final class ModelUtils {
    private ModelUtils() {
    }

    /** The items of the type, in order; the list may hold items of any kind. */
    public static <T> List<T> filterByType(List<?> items, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Object item : items) {
            if (type.isInstance(item)) {
                found.add(type.cast(item));
            }
        }
        return found;
    }

    public static String getFieldName(DataField field, boolean withAggregation) {
        return FieldUtils.getDisplayName(field, withAggregation);
    }

    /** The fields as the items a menu works on. */
    public static List<ModelItem> toItemList(List<? extends ModelItem> fields) {
        return new ArrayList<ModelItem>(fields);
    }
}
