/*
 * Checks a table model of tickable column names. Rows follow the table's column order, not the
 * order of the chosen list, so the chosen B and A come back as A then B; unticking B leaves only
 * A.
 */
package com.torsalor.datastudio.tools.diff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ColumnSelectionModelTest {

    @Test
    void checksTheChosenColumnsInTableOrderAndUntickingDropsOne() {
        ColumnSelectionModel model = new ColumnSelectionModel(
                new ArrayList<>(List.of("B", "A")), new ArrayList<>(List.of("A", "B", "C")));

        assertEquals(3, model.getRowCount());
        assertEquals("A", model.getValueAt(0, 0));
        assertEquals(true, model.getValueAt(0, 1));
        assertEquals(true, model.getValueAt(1, 1));
        assertEquals(false, model.getValueAt(2, 1));
        assertEquals(List.of("A", "B"), model.getSelectedColumns());

        model.setValueAt(Boolean.FALSE, 1, 1);
        assertEquals(List.of("A"), model.getSelectedColumns());
    }
}
