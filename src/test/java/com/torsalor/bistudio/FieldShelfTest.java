package com.torsalor.bistudio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.model.DataField;
import fuck.DeckItem;
import java.util.Arrays;
import java.util.Collections;
import org.junit.jupiter.api.Test;

class FieldShelfTest {
    @Test
    void groupedShelvesKeepOneSelectionAndNewFieldsClearIt() {
        FieldShelf rows = new FieldShelf();
        FieldShelf columns = new FieldShelf();
        ShelfGroup group = new ShelfGroup();
        group.register(columns);
        group.register(rows);
        assertTrue(rows.isEmpty());

        rows.applyFields(Arrays.asList(new DataField("region", null)));
        assertFalse(rows.isEmpty());
        DeckItem region = new DeckItem(new DataField("region", null));
        DeckItem sales = new DeckItem(new DataField("sales", null));
        rows.setSelectedEntry(region);
        columns.setSelectedEntry(sales);
        assertNull(rows.getSelectedEntry());
        assertSame(sales, columns.getSelectedEntry());

        columns.applyFields(Collections.<DataField>emptyList());
        assertTrue(columns.isEmpty());
        assertNull(columns.getSelectedEntry());
    }
}
