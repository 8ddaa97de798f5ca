/*
 * Checks field matching. Some helpers match fields by name, and others need the very same field
 * instance. Marks are found by field together with role, and two mark lists are compared field by
 * field.
 */
package com.torsalor.bistudio.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class FieldUtilsTest {

    @Test
    void marksAndFieldsAreMatchedByNameOrByFieldAndRole() {
        DataField region = new DataField("region", null);
        DataField copy = new DataField("region", null);
        DataField sales = new DataField("sales", null);
        List<DataField> fields = Arrays.asList(region, sales);

        // a copy matches by name but is not the field itself
        assertTrue(FieldUtils.containsMatch(fields, copy));
        assertFalse(FieldUtils.containsField(fields, copy));
        // intersect keeps region out even though its copy is in the second list, so it needs the
        // same instance, not a matching name.
        assertEquals(Arrays.asList(sales), FieldUtils.intersect(fields, Arrays.asList(copy, sales)));

        List<FieldMark> marks = Arrays.asList(new FieldMark(FieldRole.HIDDEN_COLOR_FIELD, region), new FieldMark(FieldRole.HIDDEN_SHAPE_FIELD, region));
        // indexOf needs both the same instance and the role, so the copy is not found.
        assertEquals(1, FieldUtils.indexOf(marks, region, FieldRole.HIDDEN_SHAPE_FIELD));
        assertEquals(-1, FieldUtils.indexOf(marks, copy, FieldRole.HIDDEN_SHAPE_FIELD));
        assertTrue(FieldUtils.containsMatching(marks, copy));

        List<FieldMark> other = Arrays.asList(new FieldMark(FieldRole.HIDDEN_COLOR_FIELD, sales), new FieldMark(FieldRole.HIDDEN_SHAPE_FIELD, region));
        // The lists differ in their first mark's field (region against sales), so they are not the
        // same fields.
        assertFalse(FieldUtils.sameFields(marks, other));
    }
}
