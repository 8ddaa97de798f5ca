package com.torsalor.bistudio.model;

import java.util.List;

/**
 * Lookups in lists of fields and of marks, where a field matches a copy of itself
 * (DataField.isSameAs: the same id).
 */
public class FieldLists {
    /** Whether the list holds the field or a copy of it. */
    public static boolean containsSame(List<DataField> fields, DataField field) {
        for (DataField next : fields) {
            if (field.isSameAs(next)) {
                return true;
            }
        }
        return false;
    }

    /** The first mark of the list on the mark's field (and, with sameRole, in its role), or null. */
    public static FieldMark findSame(List<FieldMark> marks, FieldMark mark, boolean sameRole) {
        for (FieldMark next : marks) {
            if (mark.getField().isSameAs(next.getField()) && (!sameRole || next.getRole() == mark.getRole())) {
                return next;
            }
        }
        return null;
    }

    /** The place of the first mark of the list on the field in the role; -1 when there is none. */
    public static int indexOf(List<FieldMark> marks, DataField field, FieldRole role) {
        for (int i = 0; i < marks.size(); i++) {
            if (marks.get(i).getRole() == role && field.isSameAs(marks.get(i).getField())) {
                return i;
            }
        }
        return -1;
    }
}
