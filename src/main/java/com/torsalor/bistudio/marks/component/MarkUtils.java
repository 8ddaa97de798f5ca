package com.torsalor.bistudio.marks.component;

import java.util.Objects;

/** Helpers of the mark size editors. */
final class MarkUtils {
    private MarkUtils() {
    }

    static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Whether only the largest size is set, sizes growing from zero. */
    static boolean isMaxOnly(RangeModel model) {
        return model.getSizeVariation() == SizeVariation.FROM_ZERO;
    }
}
