package com.torsalor.bistudio.model;

import java.util.List;

/** FieldLists under the name ChartFieldModel's field swaps use. */
public class FieldIndexes extends FieldLists {
    public static int indexOfMatch(List<FieldMark> marks, DataField field, FieldRole role) {
        return indexOf(marks, field, role);
    }
}
