package fuck;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** A statistics object's copy: its own copy of the owner table, whose lists are the copy's own. */
class StatisticsInfoTest {

    @Test
    void copyGivesTheStatisticsTheirOwnTable() {
        TableInfo table = new TableInfo("db", "dbo", "orders");
        table.columnList.add(new ColumnInfo("id", "int", null, false));
        table.keys.add(null);
        StatisticsInfo stats = new StatisticsInfo(table, "st_orders", false, false, true, "about orders");
        stats.addColumn(table.columnList.get(0));

        StatisticsInfo copy = (StatisticsInfo) stats.duplicate();
        assertNotSame(stats, copy);
        assertEquals("st_orders", copy.getName());
        assertTrue(copy.isTemporary);
        assertEquals("", copy.getDescription());
        assertEquals("Statistics", copy.getTypeName());
        TableInfo owner = copy.owner;
        assertNotSame(table, owner);
        assertEquals("orders", owner.getName());
        assertEquals(table.columnList, owner.columnList);
        assertNotSame(table.columnList, owner.columnList);
        assertSame(owner.columnList, owner._fields); // names sharing a list still share one
        assertNotSame(table.keys, owner.keys);
        assertSame(table.options, owner.options);
        owner.columnList.add(new ColumnInfo("total", "numeric", "10,2", true));
        assertEquals(1, table.columnList.size());
        copy.addColumn(owner.columnList.get(1));
        assertEquals(1, stats._columns.size());

        // with no owner the owner's copy fails and the clone keeps no owner
        assertNull(new StatisticsInfo(null, "s", false, false, false, null).copy().owner);
    }
}
