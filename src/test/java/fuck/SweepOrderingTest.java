/*
 * Unit tests that fix how several comparators order their entries and how a row mapper turns
 * result-set rows into objects. Each test builds its inputs directly, through the column and ref
 * helpers or through lambdas for single-method types. It then asserts on the order, sign or fields
 * that come back. The row-mapper test reads a two-row in-memory SQLite query and collects the
 * mapped objects into a list in row order.
 */
package fuck;

import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The sweep's comparators and row mapper: how they order entries and read rows. */
class SweepOrderingTest {

    /**
     * Only the name varies between columns built here and the other three arguments are fixed, so
     * any difference in order comes from the name.
     */
    static ColumnInfo column(String name) {
        return new ColumnInfo(name, "int", null, true);
    }

    /**
     * Sets only the _database field of a fresh ref; nothing else on it is filled in.
     */
    static DatabaseRef ref(String database) {
        DatabaseRef ref = new DatabaseRef();
        ref._database = database;
        return ref;
    }

    @Test
    void columnsSortByCollatedNameWithNullsFirst() {
        // A null sits among the names; the expected order puts it first, then Alpha, beta, gamma.
        List<ColumnInfo> columns = new ArrayList<>(Arrays.asList(column("beta"), null, column("Alpha"), column("gamma")));
        columns.sort(new ColumnComparator(new TableInfo()));
        assertNull(columns.get(0));
        assertEquals(Arrays.asList("Alpha", "beta", "gamma"), Arrays.asList(columns.get(1).getName(), columns.get(2).getName(), columns.get(3).getName()));
        // Two nulls compare equal, so the null-first rule returns 0 instead of ordering them.
        assertEquals(0, new ColumnComparator(new TableInfo()).compare(null, null));
    }

    @Test
    void databaseNamesCompareIgnoringCase() {
        DatabaseNameComparator comparator = new DatabaseNameComparator();
        assertEquals(0, comparator.compare(ref("Sales"), ref("sales")));
        // archive sorts before Sales even though raw String order puts it after, since 'S' is 83
        // and 'a' is 97, so case is folded.
        assertTrue(comparator.compare(ref("archive"), ref("Sales")) < 0);
        // compare accepts any object here, and a non-ref argument ends in ClassCastException
        // instead of a result.
        assertThrows(ClassCastException.class, () -> comparator.compare("sales", ref("sales")));
    }

    @Test
    void connectionEntriesCompareByTheOwnersNameOrderAndAnEntryWithoutInfoIsBlank() {
        List<String> asked = new ArrayList<>();
        // The view records each pair it is asked to compare, so the test can see which strings the
        // comparator derives from the entries.
        SortableView view = (a, b) -> {
            asked.add(a + "|" + b);
            return a.compareTo(b);
        };
        // An entry whose info is null; the recorded pair "|hr" shows it is compared as an empty
        // name.
        ConnectionEntry none = () -> null;
        ConnectionEntry hr = () -> ref("hr");
        // "".compareTo("hr") is -2, so the entry without info sorts first.
        assertTrue(new ConnectionDatabaseComparator(view).compare(none, hr) < 0);
        // Exactly one call reached the view, blank name first, so name ordering is delegated to
        // the view with the arguments in their given order.
        assertEquals(Arrays.asList("|hr"), asked);
    }

    @Test
    void statesOrderByTheirDifference() {
        StateEntry three = () -> 3, five = () -> 5;
        StateComparator comparator = new StateComparator(null, true);
        // compare returns the raw difference 3 - 5 = -2 rather than just a sign; reversed it is 5
        // - 3 = 2.
        assertEquals(-2, comparator.compare(three, five));
        assertEquals(2, comparator.compare(five, three));
    }

    @Test
    void consumerGroupRowsAreReadByColumnNameInRowOrder() throws Exception {
        // Raw list, as the mapper's constructor takes it; each mapped row is appended here.
        ArrayList list = new ArrayList();
        ConsumerGroupRowMapper mapper = new ConsumerGroupRowMapper(list);
        // The column aliases match the names the mapper reads, and the second row's COMMENTS is
        // NULL.
        try (Connection conn = DriverManager.getConnection("jdbc:sqlite::memory:"); Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery("SELECT 'SYS_GROUP' AS CONSUMER_GROUP, 'EMPHASIS' AS CPU_METHOD, 'system' AS COMMENTS,"
                        + " 'ACTIVE' AS STATUS, 'YES' AS MANDATORY UNION ALL SELECT 'BATCH', 'ROUND-ROBIN', NULL, 'ACTIVE', 'NO'")) {
            while (rs.next()) {
                // Called once per row while the cursor is on it, so the mapper reads the current
                // row only.
                mapper.mapRow(rs);
            }
        }
        assertEquals(2, list.size());
        // The casts rely on the mapper adding ConsumerGroup objects in row order.
        ConsumerGroup first = (ConsumerGroup) list.get(0), second = (ConsumerGroup) list.get(1);
        assertEquals("SYS_GROUP", first.name);
        assertEquals("EMPHASIS", first.cpuMethod);
        assertEquals("system", first.comments);
        assertEquals("YES", first.mandatory);
        assertEquals("BATCH", second.name);
        // A SQL NULL comes back as a Java null, not an empty string.
        assertNull(second.comments);
        assertEquals("NO", second.mandatory);
    }
}
