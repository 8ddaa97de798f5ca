/*
 * Checks two shelves registered in one ShelfGroup: selecting an entry on the columns shelf clears
 * the rows shelf's selection, so the group keeps at most one selected entry. Passing the columns
 * shelf's only field to applyFields leaves that shelf empty with no selection.
 */
package com.torsalor.bistudio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.model.DataField;
import fuck.ColumnsShelf;
import fuck.RowsShelf;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class FieldShelfTest {
    @Test
    void groupedShelvesKeepOneSelectionAndFieldsTakenOffClearIt() {
        FieldShelf rows = new RowsShelf(null, null, null);
        FieldShelf columns = new ColumnsShelf(null, null, null);
        ShelfGroup group = new ShelfGroup();
        group.register(columns);
        group.register(rows);
        assertTrue(rows.isEmpty());

        DataField sales = new DataField("sales", null);
        rows.setFields(Arrays.asList(new DataField("region", null)));
        columns.setFields(Arrays.asList(sales));
        assertFalse(rows.isEmpty());
        rows.setSelectedEntry(rows.getItems().get(0));
        columns.setSelectedEntry(columns.getItems().get(0));
        assertNull(rows.getSelectedEntry());
        assertSame(sales, columns.getShelfItem().getField());

        columns.applyFields(Arrays.asList(sales));
        assertTrue(columns.isEmpty());
        assertNull(columns.getSelectedEntry());
    }
}
