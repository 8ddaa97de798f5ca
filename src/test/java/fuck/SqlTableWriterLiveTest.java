/*
 * Runs SqlTableWriter against a local PostgreSQL server, which must be running with the given
 * credentials. It recreates a scratch table and wraps the connection in a proxy that counts commit
 * calls. It then writes one row directly and five rows through a reader in batches of two. It
 * checks the stored rows, the commit count and the restored autocommit, and that an empty row is
 * refused. The table is dropped in the finally block.
 */
package fuck;

import com.torsalor.openapi.data.AQDataRow;
import com.torsalor.openapi.io.AQDataReader;
import org.junit.jupiter.api.Test;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The scripting API's table writer on the local PostgreSQL: rows one by one and in batches. */
class SqlTableWriterLiveTest {
    static final String URL = "jdbc:postgresql://localhost/backend";
    /**
     * Incremented by the proxy; each test instance starts with zero.
     */
    int commits;

    /** The server's connection, counting its commits. */
    Connection counting(Connection real) {
        // Forwards every call to the real connection; unwrapping InvocationTargetException lets
        // callers see the driver's own exception.
        return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class}, (p, m, a) -> {
            if (m.getName().equals("commit")) commits++;
            try {
                return m.invoke(real, a);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    static List<String> rows(Connection c) throws Exception {
        List<String> rows = new ArrayList<>();
        // Rows are read as "id:name" in id order; a null name shows as "null" through string
        // concatenation.
        try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT id, name FROM p12_t ORDER BY id")) {
            while (rs.next()) rows.add(rs.getInt(1) + ":" + rs.getString(2));
        }
        return rows;
    }

    @Test
    void writesRowsPlainAndInBatchesOfTheBatchSize() throws Exception {
        try (Connection real = DriverManager.getConnection(URL, "backend", "backend"); Statement s = real.createStatement()) {
            s.execute("DROP TABLE IF EXISTS p12_t");
            s.execute("CREATE TABLE p12_t(id int, name varchar(20), born date)");
            try {
                // Only calls made through c pass the proxy, so the commit count below covers only
                // what goes through this connection.
                Connection c = counting(real);
                DatabaseDialect dialect = DatabaseDialect.forConnection(c);
                TableInfo table = DbMetadataLoader.readTable(dialect, c, null, "public", "p12_t", false, true, true);
                SqlTableWriter writer = new SqlTableWriter(table);

                // one row, the unset column left out
                AQDataRow row = writer.newDataRow();
                // Only id and name are set; born stays unset and is left out of the insert, and
                // the quote in the name is stored intact.
                row.set(0, 1);
                row.set(1, "O'Brien");
                writer.write(row);
                assertEquals(List.of("1:O'Brien"), rows(real));

                // five rows in batches of two: three commits, autocommit given back
                s.execute("DELETE FROM p12_t");
                writer.setBatchTransactionType();
                // Five rows in batches of two make batches of 2, 2 and 1, hence the three commits
                // expected below.
                writer.setBatchSize(2);
                Iterator<Object[]> values = List.of(new Object[] {1, "O'Brien", null}, new Object[] {2, "b", "2020-01-02 00:00:00"},
                        new Object[] {3, "c", null}, new Object[] {4, null, null}, new Object[] {5, "e", null}).iterator();
                // The reader returns null once the values run out, which ends the write.
                AQDataReader reader = () -> values.hasNext() ? new DataRowImpl(values.next()) : null;
                writer.write(reader);
                assertEquals(3, commits);
                assertTrue(real.getAutoCommit());
                assertEquals(List.of("1:O'Brien", "2:b", "3:c", "4:null", "5:e"), rows(real));
                // Row 2's born was given as a timestamp string, and the date column is expected to
                // hold only its date part.
                try (ResultSet rs = s.executeQuery("SELECT born FROM p12_t WHERE id = 2")) {
                    rs.next();
                    assertEquals("2020-01-02", rs.getString(1));
                }

                // an empty row is refused
                Exception empty = assertThrows(Exception.class, () -> writer.write(writer.newDataRow()));
                assertEquals("Can not insert an empty row", empty.getMessage());
            } finally {
                s.execute("DROP TABLE IF EXISTS p12_t");
            }
        }
    }
}
