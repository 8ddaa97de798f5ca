/*
 * Checks the dependency SQL built for servers that are not at hand by running each finder against
 * a RecordingConnection, then reading back the text it recorded and the objects it built from
 * canned rows. Each test makes a fresh RecordingConnection and adds rows only when it wants
 * results. It builds a DatabaseDialect from a server type and a version string, then calls
 * DependencyFinder.findDependencies, SchemaMetadataQueries.listDependencies, a folder's
 * getChildren or a query builder directly. The version string picks the SQL form, as the Oracle
 * 19.0, 8.1 and 7.3 cases show, and queries.get(0) is the first statement the code sent.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Dependency SQL of the servers that can't be had here, checked on its text and on the rows it reads. */
class DependencySqlTextTest {

    @Test
    void oracleDependenciesReadTheDictionaryAndTurnRowsIntoObjects() {
        RecordingConnection db = new RecordingConnection();
        // Each row is owner, name and type; the type column decides the class of the object built,
        // so VIEW gives a ViewInfo and PACKAGE BODY a PackageBodyInfo.
        db.rows.add(new Object[] {"HR", "EMP_V", "VIEW"});
        db.rows.add(new Object[] {"HR", "EMP_PKG", "PACKAGE BODY"});
        DatabaseDialect oracle = new DatabaseDialect(ServerType.ORACLE, "19.0");
        // The name O'EMP carries a quote so the next assertions can see it doubled to 'O''EMP'
        // inside the SQL literal.
        List<?> found = DependencyFinder.findDependencies(oracle, db.connection(), null, "HR", "O'EMP", DependencyFinder.TABLE, true, true);
        String sql = db.queries.get(0);
        // Version 19.0 gets the ANSI form, with LEFT JOINs over the DBA_ dictionary views.
        assertTrue(sql.contains("FROM DBA_DEPENDENCIES d LEFT JOIN DBA_COLL_TYPES t"), sql);
        assertTrue(sql.contains("AND d.REFERENCED_NAME = 'O''EMP' AND d.REFERENCED_TYPE IN ('TABLE') AND d.OWNER <> 'SYS'"), sql);
        // The found objects keep the order of the rows, so index 0 is EMP_V and index 1 is the
        // package body.
        assertTrue(found.get(0) instanceof ViewInfo && "EMP_V".equals(((ViewInfo) found.get(0))._name), found.toString());
        assertTrue(found.get(1) instanceof PackageBodyInfo, found.toString());
    }

    @Test
    void aRefusedQueryGivesAnEmptyListAndTheFolderStillShowsItsObject() {
        RecordingConnection db = new RecordingConnection();
        // With refuse set, the connection turns queries down, and both entry points below are
        // expected to answer with an empty list rather than throw.
        db.refuse = true;
        DatabaseDialect mssql = new DatabaseDialect(ServerType.SQLSERVER, "15.0");
        assertTrue(DependencyFinder.findDependencies(mssql, db.connection(), "sales", "dbo", "orders", DependencyFinder.TABLE, false, false).isEmpty());
        assertTrue(SchemaMetadataQueries.listDependencies(mssql, db.connection(), "sales", "dbo", "orders", DependencyFinder.TABLE, false, false, null, null, null, null, null).isEmpty());
        // Even with its query refused, the DB2 folder holds exactly one child, a
        // DependencyOwnerItem for the object itself.
        Db2DependencyNode folder = new Db2DependencyNode("S", "T", DependencyFinder.TABLE);
        folder.setConnection(new DatabaseDialect(ServerType.DB2, "11.5"), db.connection(), "SAMPLE");
        assertEquals(1, folder.getChildren().size());
        assertTrue(folder.getChildren().get(0) instanceof DependencyOwnerItem);
    }

    @Test
    void eachPostgresKindOfServerTakesItsOwnQuery() {
        // Each pair is a ServerType enum name and the prefix its query must start with; all three
        // use version 9.4, so only the server type differs.
        String[][] kinds = {{"GREENPLUM", "SELECT view_schema as objSchema"}, {"REDSHIFT", "SELECT cs.nspname as objSchema, c.conname"},
            {"POSTGRES", "SELECT pn.nspname AS objSchema, pt1.typname AS objName"}};
        for (String[] kind : kinds) {
            RecordingConnection db = new RecordingConnection();
            // No rows are added, since only the text of the first query is checked.
            DependencyFinder.findDependencies(new DatabaseDialect(ServerType.valueOf(kind[0]), "9.4"), db.connection(), "d", "s", "t", DependencyFinder.TABLE, false, false);
            assertTrue(db.queries.get(0).startsWith(kind[1]), kind[0] + ": " + db.queries.get(0));
        }
    }

    @Test
    void oldOracleJoinsTheViewsWithOuterJoinMarks() {
        RecordingConnection db = new RecordingConnection();
        // Version 7.3 gets the old form: ALL_ views in a comma-separated FROM list, joined with
        // (+) outer-join marks.
        DependencyFinder.findDependencies(new DatabaseDialect(ServerType.ORACLE, "7.3"), db.connection(), null, "HR", "EMP", DependencyFinder.TABLE, false, false);
        String sql = db.queries.get(0);
        assertTrue(sql.contains("FROM ALL_DEPENDENCIES d, ALL_COLL_TYPES t, ALL_MVIEWS m"), sql);
        assertTrue(sql.contains("d.NAME = t.TYPE_NAME (+)"), sql);
    }

    @Test
    void oracleWithoutAnsiJoinsListsEveryJoinedViewInItsFromList() {
        RecordingConnection db = new RecordingConnection();
        // With the second boolean set, the FROM list grows from three views to five, and it still
        // uses no JOIN keyword.
        SchemaMetadataQueries.listDependencies(new DatabaseDialect(ServerType.ORACLE, "8.1"), db.connection(), null, "HR", "EMP",
            DependencyFinder.TABLE, false, true, null, null, null, null, null);
        String sql = db.queries.get(0);
        assertTrue(sql.contains("FROM ALL_DEPENDENCIES d, ALL_COLL_TYPES t, ALL_MVIEWS m, ALL_MVIEW_LOGS ml , ALL_NESTED_TABLES n WHERE"), sql);
        // The (+) outer join onto ALL_NESTED_TABLES, together with n.TABLE_NAME IS NULL, keeps
        // only the rows that match no nested table.
        assertTrue(sql.contains("AND n.TABLE_NAME IS NULL") && sql.contains("d.REFERENCED_NAME = n.TABLE_NAME (+)"), sql);
        assertFalse(sql.contains(" JOIN "), sql);
    }

    @Test
    void sybaseReferencingKeysReadTheSystemTablesOfTheOtherDatabase() {
        // the system tables of a database belong to dbo, whatever the schema of the table
        String sql = DependencyQueryBuilder.referencingKeysQuery("sales", "app", "o'rders");
        assertTrue(sql.startsWith("SELECT owner = fsu.name, object_name(ftab.id) as name, 'Table' as type, "), sql);
        assertTrue(sql.contains("FROM sales.dbo.sysreferences sr, sysusers fsu, sales.dbo.sysusers rsu"), sql);
        assertTrue(sql.endsWith("AND rsu.name = 'app' AND rtab.name = 'o''rders' "), sql);
        // A null database must leave the system tables unqualified rather than prefixed with
        // "null.".
        assertFalse(DependencyQueryBuilder.referencingKeysQuery(null, "dbo", "t").contains("null."));
    }

    @Test
    void db2DependencyFolderListsWhatTheObjectUsesAndItself() {
        RecordingConnection db = new RecordingConnection();
        // The folder named CHILD lists itself first and then PARENT, even though the PARENT row
        // comes first.
        db.rows.add(new Object[] {"PARENT", "S", "T", "", ""});
        db.rows.add(new Object[] {"CHILD", "S", "T", "", ""});
        Db2DependencyNode folder = new Db2DependencyNode("S", "CHILD", DependencyFinder.TABLE);
        folder.setConnection(new DatabaseDialect(ServerType.DB2, "11.5"), db.connection(), "SAMPLE");
        List<String> names = new ArrayList<>();
        for (Object node : folder.getChildren()) {
            names.add(node.toString());
        }
        assertEquals(List.of("CHILD", "PARENT"), names);
        assertTrue(db.queries.get(0).contains("SYSCAT.TABDEP"), db.queries.get(0));
    }

    @Test
    void db2TypeAndIqIndexDependencyQueriesAreWholeStatements() {
        RecordingConnection db = new RecordingConnection();
        SchemaMetadataQueries.listDependencies(new DatabaseDialect(ServerType.DB2, "11.5"), db.connection(), "SAMPLE", "S", "UT",
            DependencyFinder.USER_DEFINED_TYPE, false, false, null, null, null, null, null);
        // The DB2 user-defined type query must carry a whole CASE expression ending in ELSE
        // METATYPE END OBJTYPE, followed by more columns.
        assertTrue(db.queries.get(0).contains("ELSE METATYPE END OBJTYPE, "), db.queries.get(0));
        db = new RecordingConnection();
        // For an IQ index, the table owner and table name come in the later arguments, DBA and
        // orders, and the query filters on tname before a UNION with a second SELECT.
        SchemaMetadataQueries.listDependencies(new DatabaseDialect(ServerType.SYBASE_IQ, "16.0"), db.connection(), "iq", "DBA", "ix",
            DependencyFinder.INDEX, false, false, null, "DBA", "orders", null, null);
        assertTrue(db.queries.get(0).contains("AND tname = 'orders'  UNION SELECT u.name as objectOwner"), db.queries.get(0));
    }

    @Test
    void sqlAnywhereDependencyQueryUnionsObjectsIndexesAndTriggers() {
        // The query is built from the folder's fields alone, so a null connection is enough.
        DependencyQuery folder = new DependencyQuery("DBA", "orders", DependencyFinder.TABLE);
        folder.setConnection(new DatabaseDialect(ServerType.SYBASE_IQ, "16.0"), null, "iq");
        String sql = folder.buildQuery();
        assertTrue(sql.contains("FROM SYS.SYSDEPENDENCY d") && sql.contains("WHERE dr.name = 'orders' AND ru.name = 'DBA'"), sql);
        assertTrue(sql.contains("ix.index_type as extra"), sql);
        // Pointing the same folder at SQL Anywhere drops the IQ index part that reads sysiqidx.
        folder.setConnection(new DatabaseDialect(ServerType.SYBASE_ANYWHERE, "16.0"), null, "sa");
        assertFalse(folder.buildQuery().contains("sysiqidx"));
        // A PROCEDURE folder that was never given a connection builds an empty string.
        assertEquals("", new DependencyQuery("DBA", "p", DependencyFinder.PROCEDURE).buildQuery());
    }
}
