package com.torsalor.bistudio.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection helpers of the BI part.
 */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    /** The values that are not null, in their order; an empty list for null. */
    public static <T> List<T> filterNonNull(List<T> values) {
        List<T> result = new ArrayList<T>();
        if (values != null) {
            for (T value : values) {
                if (value != null) {
                    result.add(value);
                }
            }
        }
        return result;
    }
}
