package com.torsalor.bistudio.model;

import java.util.List;

/** FieldLists under the name ChartFieldModel's mark lookups use. */
public class MarkLookup extends FieldLists {
    public static FieldMark find(List<FieldMark> marks, FieldMark mark, boolean sameRole) {
        return findSame(marks, mark, sameRole);
    }
}
