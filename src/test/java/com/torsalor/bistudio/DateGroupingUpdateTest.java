/*
 * Checks that DateGroupingUpdate copies a source field's date grouping onto fields copied from it
 * only when its flag is true: then the copy without a grouping takes Year, the copy that already
 * has Month keeps it, and a field of another name stays without one.
 */
package com.torsalor.bistudio;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.model.DataField;
import com.torsalor.library.desktop.utils.DateGrouping;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DateGroupingUpdateTest {

    @Test
    void aFirstGroupingReachesTheCopiesWithoutOne() {
        DataField source = new DataField("ordered", null);
        DataField bare = new DataField(source);
        DataField grouped = new DataField(source);
        grouped.setDateGrouping(DateGrouping.Month);
        DataField other = new DataField("shipped", null);
        // Set after the copies are made, so bare starts with no grouping.
        source.setDateGrouping(DateGrouping.Year);

        new DateGroupingUpdate(Arrays.asList(bare, grouped, other), source, false).apply();
        assertNull(bare.getDateGrouping());
        new DateGroupingUpdate(Arrays.asList(bare, grouped, other), source, true).apply();
        assertEquals(DateGrouping.Year, bare.getDateGrouping());
        assertEquals(DateGrouping.Month, grouped.getDateGrouping());
        assertNull(other.getDateGrouping());
    }
}
