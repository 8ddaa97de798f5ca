/*
 * Checks the table models behind the schema browser's object lists by filling them with info
 * objects set field by field, then reading back header texts, cell values and column classes.
 * Column indexes in the asserts follow each model's own layout, and the last test also checks size
 * unit conversion through TableFilter.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The object list grids of the schema browser: columns, header texts and rows of the info rows. */
class ObjectGridsTest {
    /**
     * Only the name and the transition function are set; the other fields keep their defaults.
     */
    private static AggregateInfo aggregate(String name) {
        AggregateInfo a = new AggregateInfo();
        a._name = name;
        a.transitionFunction = "int4pl";
        return a;
    }

    @Test
    void aggregatesGridListsItsRowsUnderItsHeaders() {
        AggregatesModel model = new AggregatesModel(new ArrayList<>(Arrays.asList(aggregate("sum_a"), aggregate("sum_b"))));
        assertEquals(2, model.getRowCount());
        // There are five columns, with Name at index 1 and Transition Function at 2, so column 0
        // holds something other than the name.
        assertEquals(5, model.getColumnCount());
        assertEquals("Name", model.getColumnName(1));
        assertEquals("Transition Function", model.getColumnName(2));
        assertEquals("sum_a", model.getValueAt(0, 1));
        assertEquals("int4pl", model.getValueAt(1, 2));
    }

    @Test
    void tableListShowsExtentsOnlyForPartitionedTables() {
        TableEntry plain = new TableEntry();
        plain._name = "t1";
        plain.rowCount = 7;
        plain.extentCount = 3L;
        TableEntry parted = new TableEntry();
        parted._name = "t2";
        parted.partitioned = true;
        parted.extentCount = 4L;
        TableListModel model = new TableListModel(new ArrayList<>(Arrays.asList(plain, parted)));
        // The row count comes back as a Long, 7L; column 3 shows NO for the plain table, and
        // column 4 is null even though its extentCount is 3, while the partitioned t2 shows 4L.
        assertEquals(7L, model.getValueAt(0, 2));
        assertEquals(NodeNames.NO, model.getValueAt(0, 3));
        assertNull(model.getValueAt(0, 4));
        assertEquals(NodeNames.YES, model.getValueAt(1, 3));
        assertEquals(4L, model.getValueAt(1, 4));
    }

    @Test
    void synonymGridDeclaresTheClassOfTheValueInEachColumn() {
        SynonymInfo s = new SynonymInfo();
        s.refTable = "orders";
        s.createDate = new Timestamp(0);
        NetezzaSynonymsTableModel model = new NetezzaSynonymsTableModel(new ArrayList<>(Arrays.asList(s)));
        // Column 0 and null cells are skipped; every other cell must be exactly of its column's
        // declared class.
        for (int col = 1; col < model.getColumnCount(); col++) {
            Object value = model.getValueAt(0, col);
            if (value != null) {
                assertEquals(model.getColumnClass(col), value.getClass(), "column " + col);
            }
        }
    }

    @Test
    void listGridsGiveCellsOfRowObjectsAndSizesInTheChosenUnit() {
        Db2BufferPool pool = new Db2BufferPool();
        pool.name = "IBMDEFAULTBP";
        pool.extendedStorage = "Y";
        Db2BufferPoolTableModel pools = new Db2BufferPoolTableModel(new ArrayList<>(Arrays.asList(pool)));
        assertEquals("Partition Group", pools.getColumnName(1));
        // Column 0 shows the pool name, the header of column 1 is Partition Group, and the stored
        // flag Y is shown as Yes at column 4.
        assertEquals("IBMDEFAULTBP", pools.getValueAt(0, 0));
        assertEquals("Yes", pools.getValueAt(0, 4));

        VerticaStorageRow row = new VerticaStorageRow();
        row.usedSpace = new BigDecimal(2 * 1024 * 1024);
        VerticaStorageFileSystemModel storage = new VerticaStorageFileSystemModel();
        storage.setList(new ArrayList<>(Arrays.asList(row)));
        // Without a filter, the used space comes back as the raw 2097152; that is 2 x 1024 x 1024,
        // which reads as 2.00 once SIZE_MBYTES is set.
        assertEquals(row.usedSpace, storage.getValueAt(0, VerticaStorageFileSystemModel.COL_USED_SPACE));
        storage.setFilter(TableFilter.SIZE_MBYTES);
        assertEquals(new BigDecimal("2.00"), storage.getValueAt(0, VerticaStorageFileSystemModel.COL_USED_SPACE));
        // Converting 1 from megabytes to kilobytes gives the text 1024.
        assertEquals("1024", TableFilter.convertSize(TableFilter.SIZE_MBYTES, "1", TableFilter.SIZE_KBYTES));
    }
}
