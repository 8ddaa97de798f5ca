/*
 * Checks three field types. A date field type keeps its data type, value class and icons when
 * duplicated. A cached-value field merges the source values of a set of rows into one shared
 * value, or the wildcard when they differ. A row-index field returns the row number as an Integer.
 */
package com.torsalor.bistudio.model;

import static org.junit.jupiter.api.Assertions.*;

import com.common.BIFieldDataType;
import com.torsalor.common.AttributeWildcard;

import java.util.Arrays;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class FieldTypesTest {

    @Test
    void aDateFieldTypeCopiesWithItsIcons() {
        // duplicate() keeps the Date data type, the java.sql.Date value class and all three icons.
        FieldType copy = new DateFieldType().duplicate();
        assertEquals(BIFieldDataType.Date, copy.getDataType());
        assertEquals(java.sql.Date.class, copy.getValueClass());
        assertNotNull(copy.getIcon());
        assertNotNull(copy.getGreenIcon());
        assertNotNull(copy.getBlueIcon());
    }

    @Test
    void cachedValuesMergeToOneValueOrTheWildcard() {
        DefaultTableModel source = new DefaultTableModel(new Object[][] {{"a"}, {"a"}, {null}, {"b"}}, new Object[] {"name"});
        CachedValueField field = new CachedValueField(source, 0, "merged");
        // Rows 0 to 2 hold "a", "a" and null. The null is skipped, so all three rows merge to "a".
        field.mergeValues(Arrays.asList(0, 1, 2));
        assertEquals("a", field.getValueAt(2));
        // Rows 1 and 3 hold "a" and "b", which conflict, so the merged value is the wildcard. Row
        // 0 keeps the "a" from the earlier merge.
        field.mergeValues(Arrays.asList(1, 3));
        assertSame(AttributeWildcard.instance, field.getValueAt(3));
        assertEquals("a", field.getValueAt(0));
        // reset() drops every cached value, so rows read null, but the key given at construction
        // stays.
        field.reset();
        assertNull(field.getValueAt(0));
        assertEquals("merged", field.getKey());

        RowIndexField index = new RowIndexField(source, "Row");
        // The value at a row is the row index itself, so row 3 gives 3.
        assertEquals(3, index.getValueAt(3));
        assertEquals(Integer.class, index.getReturnType());
    }
}
