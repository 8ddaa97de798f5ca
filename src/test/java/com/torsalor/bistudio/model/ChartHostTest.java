package com.torsalor.bistudio.model;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import fuck.CalculatedTableModel;

class ChartHostTest {

    @Test
    void aNewWorksheetHostWorksOnItsDataSourceAndTellsItsListeners() {
        CalculatedTableModel rows = new CalculatedTableModel(new DefaultTableModel(new Object[][] {{"a", 1}}, new Object[] {"region", "sales"}));
        FieldFactory fields = new FieldFactory(rows);
        ChartHost host = new ChartHost(fields);
        assertSame(rows, host.getCalculatedModel());

        List<Object> told = new ArrayList<Object>();
        host.addPropertyChangeListener("Color", e -> told.add(e.getNewValue()));
        host.fireChange(ChangeType.Color, Color.RED);
        host.fireChange(ChangeType.Shape, null);
        assertEquals(List.of(Color.RED), told);

        // updates nest: the host stays updating until the outer one ends
        host.beginUpdate();
        host.beginUpdate();
        host.endUpdate();
        assertTrue(host.isUpdating());
        host.endUpdate();
        assertFalse(host.isUpdating());
    }
}
