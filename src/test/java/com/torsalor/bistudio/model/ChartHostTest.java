/*
 * Checks a chart host built over a field factory: it exposes the factory's calculated model,
 * delivers a change only to listeners of the matching property name, and counts nested update
 * calls. It also checks that a host kept alive only by its own listener can be garbage-collected.
 */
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
        // The host hands back the very calculated model that was given to the field factory.
        assertSame(rows, host.getCalculatedModel());

        List<Object> told = new ArrayList<Object>();
        // Listeners are keyed by property name: a Color change reaches this listener with its new
        // value, and the Shape change is not delivered.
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

    @Test
    void aDiscardedHostIsFreedWithItsListeners() throws Exception {
        java.lang.ref.WeakReference<ChartHost> freed = discardedHost();
        // System.gc only requests a collection, so the loop retries up to 50 times with 20 ms
        // pauses, about one second in all, until the reference clears.
        for (int i = 0; i < 50 && freed.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(freed.get());
    }

    /** A host whose listener holds it, as a worksheet's panels do, and nothing else. */
    private static java.lang.ref.WeakReference<ChartHost> discardedHost() {
        // The host is built in a separate method so that no local variable in the test keeps it
        // reachable. The lambda captures the host, so the only link to it runs from the host's own
        // listener back to the host.
        ChartHost host = new ChartHost(new FieldFactory(new CalculatedTableModel(new DefaultTableModel(new Object[][] {{"a", 1}}, new Object[] {"region", "sales"}))));
        host.addPropertyChangeListener("Color", e -> host.getSettings());
        return new java.lang.ref.WeakReference<ChartHost>(host);
    }
}
