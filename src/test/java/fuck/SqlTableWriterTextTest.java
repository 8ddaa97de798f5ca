package fuck;

import com.torsalor.openapi.data.AQDataRow;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The INSERTs the table writer builds for kinds with no server here: each kind's literals. */
class SqlTableWriterTextTest {
    static SqlTableWriter writer(ServerType kind, String... columns) {
        TableInfo table = new TableInfo("S", "T");
        table.dialect = new DatabaseDialect(kind);
        for (int i = 0; i < columns.length; i += 2) {
            table.addColumn(new ColumnInfo(SqlDataType.lookup(columns[i + 1]), columns[i], columns[i + 1], "YES"));
        }
        return new SqlTableWriter(table);
    }

    static String insert(SqlTableWriter writer, Object... values) throws Exception {
        AQDataRow row = writer.newDataRow();
        for (int i = 0; i < values.length; i++) {
            row.set(i, values[i]);
        }
        return writer.buildInsertSql(row);
    }

    @Test
    void eachKindWritesItsOwnLiterals() throws Exception {
        SqlTableWriter oracle = writer(ServerType.ORACLE, "ID", "number", "NAME", "varchar2", "BORN", "date", "AT", "timestamp");
        assertEquals("INSERT INTO \"S\".\"T\"(\"ID\", \"NAME\", \"BORN\", \"AT\") VALUES (1, 'O''Brien', DATE '2020-01-02',"
                + " TIMESTAMP '2020-01-02 03:04:05.0')",
                insert(oracle, 1, "O'Brien", java.sql.Date.valueOf("2020-01-02"), "2020-01-02 03:04:05"));
        // an unset column is left out, a null one written as NULL
        assertEquals("INSERT INTO \"S\".\"T\"(\"NAME\", \"BORN\") VALUES (NULL, DATE '2020-01-02')",
                insert(oracle, Placeholders.EMPTY, null, java.sql.Date.valueOf("2020-01-02"), Placeholders.EMPTY));

        // MySQL reads backslashes as escapes; a number's text takes a lone comma as its decimal point, an empty one is NULL
        SqlTableWriter mysql = writer(ServerType.MYSQL, "name", "varchar", "x", "double", "y", "int");
        assertEquals("INSERT INTO `S`.`T`(`name`, `x`, `y`) VALUES ('a\\\\b''c', 1.5, NULL)", insert(mysql, "a\\b'c", " 1,5", ""));

        // a date or a time given as text alone; national text keeps its N, but SQLite has no N''
        assertEquals("INSERT INTO \"S\".\"T\"(\"D\", \"T\") VALUES (DATE '2020-01-02', '03:04:05')",
                insert(writer(ServerType.ORACLE, "D", "date", "T", "time"), "2020-01-02", "03:04:05"));
        assertTrue(insert(writer(ServerType.SQLSERVER, "n", "nvarchar"), "\u00e4").endsWith("VALUES (N'\u00e4')"));
        assertTrue(insert(writer(ServerType.SQLITE, "n", "nvarchar"), "a").endsWith("VALUES ('a')"));

        // Teradata writes bytes as 'hex'XB
        assertTrue(insert(writer(ServerType.TERADATA, "b", "varbinary"), "hi").endsWith("VALUES ('6869'xb)"));

        // MongoDB's inserts write its own value types
        SqlTableWriter mongo = writer(ServerType.MONGODB, "_id", "ObjectId", "ok", "boolean", "k", "maxkey", "n", "number");
        assertEquals("INSERT INTO \"S\".\"T\"(\"_id\", \"ok\", \"k\", \"n\") VALUES (ObjectId('5f1d7b2e9c1a4b3d2e1f0a9b'), true, MaxKey(), 5)",
                insert(mongo, "5f1d7b2e9c1a4b3d2e1f0a9b", "yes", "MaxKey", 5));
    }
}
