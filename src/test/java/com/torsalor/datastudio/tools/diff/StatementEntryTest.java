/*
 * Checks the display names of StatementEntry: the prefixed name joins prefix, bracketed group,
 * statement text and result set number, while getName cuts text longer than 80 characters and adds
 * three dots.
 */
package com.torsalor.datastudio.tools.diff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StatementEntryTest {

    @Test
    void namesTheStatementWithItsGroupPrefixAndResultSetAndCutsLongOnes() {
        assertEquals("P [G] select 1 - Result Set 2", new StatementEntry(null, 2, "select 1", "G", null, "P").getPrefixedName());
        String longText = "select a from t where b = 1 and c = 2 and d = 3 and e = 4 and f = 5 and g = 6 and h = 7";
        assertEquals(longText.substring(0, 80) + "...", new StatementEntry(null, 0, longText, null, null, "P").getName());
        // A one-space indent after a line break is expected to come back as two spaces.
        assertEquals("select 1\n  from t", new StatementEntry(null, 0, "select 1\n from t", "", null, null).getName());
    }
}
