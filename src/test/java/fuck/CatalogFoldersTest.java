/*
 * Checks catalog tree folders for several server kinds by the SQL they send and the children they
 * build from the answer. server() returns a Connection proxy whose statements add each SQL string
 * to the shared statements list and answer with a cursor over fixed rows made by rows(). Each test
 * sets a folder's connection, reads its children, which runs the catalog query, and then compares
 * the children and the recorded SQL. JUnit Jupiter makes a new instance per test method by
 * default, so each test starts with an empty list.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.common.ui.tree.BaseTreeNode;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Folders of servers that can't be had here (Sybase, Informix, DB2, SQL Anywhere/IQ, Teradata,
 * Greenplum), checked on the SQL they run: a connection stand-in records each statement and answers
 * the catalog query with given rows.
 */
class CatalogFoldersTest {
    /**
     * All proxy statements made by this instance add to this list; tests that drive a second
     * folder clear it first, so index 0 holds the new query.
     */
    private final List<String> statements = new ArrayList<>();

    /** A connection whose statements are recorded; a SELECT answers the given rows. */
    private Connection server(Object[]... rows) {
        // Only createStatement is answered; every other Connection call returns null.
        return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class}, (p, m, a) -> {
            if (m.getName().equals("createStatement")) {
                return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Statement.class}, (sp, sm, sa) -> {
                    switch (sm.getName()) {
                        case "execute":
                            statements.add((String) sa[0]);
                            // execute reports true only for SQL that starts with "select" in any
                            // case after trimming, telling the caller a result set follows;
                            // "DATABASE stores" gets false.
                            return ((String) sa[0]).trim().toLowerCase().startsWith("select");
                        case "executeQuery":
                            statements.add((String) sa[0]);
                            // Each executeQuery or getResultSet call gets a new cursor over the
                            // same rows, so a second read starts again at the first row.
                            return rows(rows);
                        case "getResultSet":
                            // getResultSet records nothing, since its SQL was already recorded by
                            // execute.
                            return rows(rows);
                        default:
                            return null;
                    }
                });
            }
            return null;
        });
    }

    /**
     * Cursor over the given rows: next moves to the following row and reports whether one exists,
     * and the getters index into the current row.
     */
    private static ResultSet rows(Object[]... rows) {
        Iterator<Object[]> it = Arrays.asList(rows).iterator();
        // A one-element array holds the current row, so the lambda can replace it.
        Object[][] current = new Object[1][];
        return (ResultSet) Proxy.newProxyInstance(CatalogFoldersTest.class.getClassLoader(), new Class<?>[] {ResultSet.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "next":
                    current[0] = it.hasNext() ? it.next() : null;
                    return current[0] != null;
                case "getString":
                case "getObject":
                    // JDBC column indices start at 1, so getString(2) reads element 1 of the row.
                    Object v = current[0][(Integer) a[0] - 1];
                    // getString turns a non-null value into text, so an Integer 1 reads as "1";
                    // getObject returns the value as it is, and null stays null for both.
                    return v == null ? null : m.getName().equals("getString") ? v.toString() : v;
                case "getInt":
                    // getInt needs a Number in that position; a String there would fail the cast.
                    return ((Number) current[0][(Integer) a[0] - 1]).intValue();
                default:
                    return null;
            }
        });
    }

    private static List<String> children(BaseTreeNode node) {
        // Children are compared through their String.valueOf text.
        return ((List<?>) node.getChildren()).stream().map(String::valueOf).collect(Collectors.toList());
    }

    @Test
    void sybaseDevicesListTheDatabaseDevicesOfSysdevices() {
        DeviceListNode devices = new DeviceListNode();
        devices.setConnection(new DatabaseDialect(ServerType.SYBASE_ASE), server(new Object[] {"master"}, new Object[] {"data1"}), "master");
        // Each row's first column becomes one child, in row order.
        assertEquals(List.of("master", "data1"), children(devices));
        assertEquals(List.of("select name from master.dbo.sysdevices where cntrltype = 0"), statements);
    }

    @Test
    void informixUsersSwitchToTheDatabaseAndBackAndListTheNonGroupUsers() {
        InformixUsersNode users = new InformixUsersNode();
        users.setConnection(new DatabaseDialect(ServerType.INFORMIX), server(new Object[] {"ann   "}, new Object[] {"bob"}), "stores");
        // The trailing blanks of "ann   " are gone from the child, and the sort removes any
        // dependence on child order.
        assertEquals(List.of("ann", "bob"), children(users).stream().sorted().collect(Collectors.toList()));
        // The folder switches to the given database, runs the user query, and then switches back
        // to sysmaster.
        assertEquals(List.of("DATABASE stores", "select username from informix.sysusers where usertype != 'G' order by username",
                "DATABASE sysmaster"), statements);
    }

    @Test
    void db2AliasesIncludeSequenceAndModuleAliasesFromRelease97() {
        Db2AliasesNode aliases = new Db2AliasesNode("APP");
        // The row holds alias name, base name, base schema, a flag and a type code; "A1" on "T1"
        // with code "T" shows as base type "Table" and sets systemObject.
        aliases.setConnection(new DatabaseDialect(ServerType.DB2, 9, 7), server(new Object[] {"A1", "T1", "APP", "1", "T"}), "SAMPLE");
        AliasNode alias = (AliasNode) aliases.getChildren().get(0);
        assertEquals("A1", alias.getObjectName());
        assertEquals("T1", alias.baseName);
        assertEquals("Table", alias.baseType);
        assertTrue(alias.systemObject);
        // From release 9.7 the query also reads sequence and module aliases.
        assertTrue(statements.get(0).contains("FROM syscat.sequences s") && statements.get(0).contains("FROM syscat.modules a"));

        statements.clear();
        // The quote in schema "O'B" must be doubled in the SQL, and release 9.5 gets the
        // table-only query shown below.
        Db2AliasesNode older = new Db2AliasesNode("O'B");
        older.setConnection(new DatabaseDialect(ServerType.DB2, 9, 5), server(), "SAMPLE");
        // With no rows, getChildren is called only to make the folder run its query.
        older.getChildren();
        assertEquals("SELECT t.TABNAME, COALESCE(t.BASE_TABNAME,''), COALESCE(t.BASE_TABSCHEMA,''), CASE COALESCE (o.TABNAME, '') WHEN '' THEN 0 ELSE 1 END, o.type "
                + "FROM syscat.TABLES t LEFT JOIN syscat.TABLES o ON (t.BASE_TABSCHEMA = o.TABSCHEMA AND t.BASE_TABNAME = o.TABNAME) "
                + "WHERE t.TYPE = 'A' AND t.TABSCHEMA = 'O''B' ORDER BY t.TABNAME", statements.get(0));
    }

    @Test
    void sqlAnywhereIndexesQuoteUniqueByDialectAndIqAddsItsIndexTable() {
        IndexListNode indexes = new IndexListNode(false, "dba", "orders");
        indexes.setConnection(new DatabaseDialect(ServerType.SYBASE_ANYWHERE), server(new Object[] {"ix1", "orders", "dba", "dba", "N", "CMP"}), "db");
        IndexNode index = (IndexNode) indexes.getChildren().get(0);
        assertEquals("ix1", index.getObjectName());
        assertEquals("orders", index.getTableName());
        // SQL Anywhere brackets the unique column as [unique] and does not join the IQ index
        // table.
        assertTrue(statements.get(0).contains("i.[unique] != 'U'") && !statements.get(0).contains("sys.sysiqidx"), statements.get(0));

        statements.clear();
        // A null table name lists indexes across the owner's tables.
        IndexListNode iq = new IndexListNode(false, "dba", null);
        iq.setConnection(new DatabaseDialect(ServerType.SYBASE_IQ, 15, 4), server(), "db");
        iq.getChildren();
        // The IQ server adds a leg over sys.sysiqidx joined by UNION to the regular index query.
        assertTrue(statements.get(0).contains("INNER JOIN sys.sysiqidx ix") && statements.get(0).contains(" UNION "));
        assertTrue(statements.get(0).endsWith("AND UPPER(tu.name) != 'SYS' ORDER BY index_name "), statements.get(0));
    }

    @Test
    void sqlAnywhereIndexColumnsShowTheirSortOrder() {
        IndexNode2 index = new IndexNode2("dba", "orders", "ix1", null);
        index.setConnection(new DatabaseDialect(ServerType.SYBASE_ANYWHERE), server(new Object[] {"dba", "ix1", "orders", "id", 1, "D", "N"}), "db");
        // The "D" in the sixth column shows as "(DESC)" after the column name.
        assertEquals(List.of("id (DESC)"), children(index));
        // The index name is compared upper-cased, so "ix1" appears as 'IX1'.
        assertTrue(statements.get(0).contains("from sysixcol ixcol, sysindex ind") && statements.get(0).contains("UPPER(index_name) = 'IX1'"));
    }

    @Test
    void teradataAndGreenplumFoldersNameTheirCatalogs() {
        TableListQuery tables = new TableListQuery();
        tables.setConnection(new DatabaseDialect(ServerType.TERADATA), server(new Object[] {"sales ", "orders"}), "sales");
        // Only the second column, the table name, becomes a child; the padded database name is not
        // shown.
        assertEquals(List.of("orders"), children(tables));
        assertEquals("SELECT DatabaseName, TableName FROM DBC.TablesV WHERE TableKind IN ('T', 'O') AND DatabaseName = 'sales' ORDER BY TableName",
                statements.get(0));
        // Both partition queries are built from their constructor arguments alone, with no
        // connection set.
        assertEquals("SELECT partitiontablename FROM pg_catalog.pg_partitions WHERE schemaname='s' AND tablename='t' AND "
                + "parentpartitiontablename IS NULL ORDER BY partitionposition", new PartitionTablesQuery("s", "t").getQuery());
        assertEquals("SELECT partitiontablename FROM pg_catalog.pg_partitions WHERE schemaname='s' AND tablename='t' AND "
                + "parentpartitiontablename='p1' ORDER BY partitionposition", new PartitionNode("s", "t", "p1").getQuery());
    }

    @Test
    void sqlServerUserTypesShowTheirBaseTypeWithNationalLengthsInCharacters() {
        UserDefinedTypeList types = new UserDefinedTypeList("dbo");
        types.setConnection(new DatabaseDialect(ServerType.SQLSERVER), server(new Object[] {"phone", "dbo", "nvarchar", "40", "0", "0"},
                new Object[] {"amount", "dbo", "decimal", "9", "10", "2"}, new Object[] {"code", "sales", "char", "3", "0", "0"}), "db");
        // The nvarchar length of 40 shows as 20, so national lengths are halved to characters;
        // decimal takes precision 10 and scale 2 from the fifth and sixth columns rather than the
        // 9 in the fourth; the row in schema "sales" does not appear among the children.
        assertEquals(List.of("amount (decimal(10, 2))", "phone (nvarchar(20))"), children(types).stream().sorted().collect(Collectors.toList()));
        assertTrue(statements.get(0).startsWith("SELECT t.name, schema_name(t.schema_id), st.name"));
    }
}
