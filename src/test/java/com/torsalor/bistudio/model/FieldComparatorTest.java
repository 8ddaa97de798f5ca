/*
 * Checks field sorting. Values named in a custom order come first, in the listed order. The rest
 * follow by the chosen direction, with the blank marker last. The plain descending comparator
 * orders numbers by value.
 */
package com.torsalor.bistudio.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class FieldComparatorTest {

    @Test
    void aCustomOrderComesFirstThenTheRestByDirectionBlanksLast() {
        TreeSet<Object> values = new TreeSet<Object>(new FieldComparator(Arrays.asList("west", "east"), SortComparators.ASCENDING));
        values.addAll(Arrays.asList("north", BlankMarker.BLANK, "east", "south", "west"));
        // west and east come first, in listed order. north and south follow ascending, and BLANK
        // is last even though it was added early.
        assertEquals(Arrays.asList("west", "east", "north", "south", BlankMarker.BLANK), Arrays.asList(values.toArray()));

        TreeSet<Object> reversed = new TreeSet<Object>(new FieldComparator(Arrays.asList("west", "east"), SortComparators.DESCENDING));
        reversed.addAll(Arrays.asList("north", "east", "south", "west"));
        // Descending also reverses the custom part, so east comes before west, and then south
        // before north.
        assertEquals(Arrays.asList("east", "west", "south", "north"), Arrays.asList(reversed.toArray()));

        TreeSet<Object> numbers = new TreeSet<Object>(SortComparators.DESCENDING);
        numbers.addAll(Arrays.asList(2, 10, 1));
        // 10 sorts before 2, so numbers are compared by value rather than as text.
        assertEquals(Arrays.asList(10, 2, 1), Arrays.asList(numbers.toArray()));
    }
}
