/*
 * Checks the text of catalog queries from QueryBuilder, ConstraintLoader, IndexLoader and
 * IndexColumnsLoader without a server: the width of each select list per ServerType, quote
 * escaping of names, the choice of query by version or link, and DatabaseDialect's version and
 * case predicates, plus the parsers for type text. selectColumns counts the items of a query's
 * first select list so each count can be compared with the positions its loader reads.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The catalog SQL of the servers that cannot run here, checked on its text: the loaders read the
 * results by position, so each select list must hold every position its loader reads.
 */
class CatalogQueryTextTest {

    /** Number of items in the first select list (top-level commas outside quotes and parentheses). */
    static int selectColumns(String sql) {
        // The upper-cased copy finds "SELECT " in any case, and adding 7 skips the keyword itself.
        int start = sql.toUpperCase().indexOf("SELECT ") + 7;
        int depth = 0;
        // The count starts at 1 because n items are split by n - 1 commas.
        int count = 1;
        boolean quoted = false;
        for (int i = start; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '\'') {
                // A quote flips the quoted state, so a doubled quote as in 'O''B' flips twice and
                // ends unquoted, and commas inside literals are not counted.
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && c == ')') {
                depth--;
            } else if (!quoted && depth == 0 && c == ',') {
                count++;
            } else if (!quoted && depth == 0 && sql.regionMatches(true, i, " FROM ", 0, 6)) {
                return count;
            }
        }
        // -1 when no top-level FROM follows, which never matches an expected count.
        return -1;
    }

    private static String columnsQuery(ServerType type, String version) {
        // The query is for catalog "db", schema "s" and table "t", with the view prefix "ALL".
        return QueryBuilder.buildColumnsQuery(new DatabaseDialect(type, version), "db", "s", "t", "t", true, true, "ALL");
    }

    @Test
    void columnQueriesHoldTheLoadersPositions() {
        Object[][] positions = {
            {ServerType.AZURE, 14}, {ServerType.SQLSERVER, 40}, {ServerType.DB2, 43}, {ServerType.DB2i, 30},
            {ServerType.DB2zOS, 26}, {ServerType.MYSQL, 15}, {ServerType.ORACLE, 36}, {ServerType.VERTICA, 20},
            {ServerType.REDSHIFT, 14}, {ServerType.POSTGRES, 26}, {ServerType.GREENPLUM, 13}, {ServerType.PARACCEL, 16},
            {ServerType.SAPHANA, 33}, {ServerType.NETEZZA, 12}, {ServerType.NCLUSTER, 18}, {ServerType.SYBASE_ASE, 28},
            {ServerType.SYBASE_ANYWHERE, 17}, {ServerType.SYBASE_IQ, 19}, {ServerType.INFORMIX, 12}, {ServerType.DERBY, 8},
            {ServerType.TERADATA, 47}};
        for (Object[] row : positions) {
            // Every server kind is given version "16.0" here.
            String sql = columnsQuery((ServerType) row[0], "16.0");
            assertEquals(row[1], selectColumns(sql), row[0] + ": " + sql);
            // MySQL keeps tables in databases, so it filters on the catalog.
            String owner = row[0] == ServerType.MYSQL ? "'db'" : "'s'";
            assertTrue(sql.contains(owner) && sql.contains("'t'"), row[0] + " filters on owner and table: " + sql);
        }
        assertTrue(columnsQuery(ServerType.POSTGRES, "11.5").contains("false, a.attinhcount"), "no attgenerated before 12");
        // A server kind with no columns query makes buildColumnsQuery throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> columnsQuery(ServerType.MONGODB, "4.0"));
    }

    @Test
    void storageQueriesHoldTheLoadersPositions() {
        Object[][] positions = {{ServerType.ORACLE, 29}, {ServerType.MYSQL, 11}, {ServerType.DB2, 18}, {ServerType.DB2zOS, 10},
            {ServerType.SQLSERVER, 6}, {ServerType.SYBASE_ASE, 9}, {ServerType.SYBASE_ANYWHERE, 3}, {ServerType.SYBASE_IQ, 2}};
        for (Object[] row : positions) {
            // Each storage query is for schema "s" and table "t", with both trailing arguments
            // null.
            String sql = QueryBuilder.getStorageQuery(new DatabaseDialect((ServerType) row[0], "16.0"), "s", "t", null, null);
            assertEquals(row[1], selectColumns(sql), row[0] + ": " + sql);
        }
    }

    @Test
    void namesAreEscapedInTheQueries() {
        // The quote in "O'NEIL" must come out doubled, and "DBA" picks the DBA_ views over the
        // ALL_ ones.
        String sql = QueryBuilder.buildColumnsQuery(new DatabaseDialect(ServerType.ORACLE, "19.0"), null, "O'NEIL", "T", "T", true,
            true, "DBA");
        assertTrue(sql.contains("c.OWNER = 'O''NEIL'"), sql);
        assertTrue(sql.contains("FROM DBA_TAB_COLUMNS c"), sql);
    }

    @Test
    void oracleIndexColumnsNodeQuery() {
        DatabaseDialect oracle = new DatabaseDialect(ServerType.ORACLE, "19.0");
        IndexColumnsLoader node = new IndexColumnsLoader("SCOTT", "EMP", "SCOTT", "EMP_IX", null);
        node.setConnection(oracle, null, "ORCL");
        String local = node.buildIndexQuery();
        // With no link name the query reads the local ALL_ views.
        assertTrue(local.contains("FROM ALL_ind_columns c, ALL_indexes i, ALL_ind_expressions e "), local);
        assertTrue(local.contains("c.TABLE_OWNER = 'SCOTT' AND c.TABLE_NAME = 'EMP'") && local.contains("c.INDEX_NAME = 'EMP_IX'"), local);
        node = new IndexColumnsLoader("SCOTT", "EMP", "SCOTT", "EMP_IX", "REMOTE");
        node.setConnection(oracle, null, "ORCL");
        String linked = node.buildIndexQuery();
        // A link name is added after each view as @ and the quoted name.
        assertTrue(linked.contains("ALL_ind_columns@\"REMOTE\" c"), linked);
    }

    @Test
    void sybaseConstraintQueriesShareOneLayout() {
        TableInfo table = new TableInfo("sales", "dbo", "orders");
        for (String version : new String[] {"12.0", "15.7"}) {
            DatabaseDialect ase = new DatabaseDialect(ServerType.SYBASE_ASE, version);
            int columns = selectColumns(ConstraintLoader.foreignKeyQuery(ase, "sales", table, -1));
            // All the constraint queries keep the same 115-item layout, as the UNION of their legs
            // below requires.
            assertEquals(115, columns, version);
            assertEquals(columns, selectColumns(ConstraintLoader.checkConstraintQuery(ase, table)), version);
            assertEquals(columns, selectColumns(ConstraintLoader.indexConstraintQuery(ase, table)), version);
        }
        DatabaseDialect ase = new DatabaseDialect(ServerType.SYBASE_ASE, "15.7");
        assertEquals(115, selectColumns(ConstraintLoader.defaultConstraintQuery(ase, table)));
        assertEquals(115, selectColumns(ConstraintLoader.ruleConstraintQuery(ase, table)));
        // On version 12.0 the default constraint query is empty.
        assertEquals("", ConstraintLoader.defaultConstraintQuery(new DatabaseDialect(ServerType.SYBASE_ASE, "12.0"), table));
        // the older server's combined query leaves out the empty default and rule legs
        RecordingConnection db = new RecordingConnection();
        ConstraintLoader.loadConstraints(new DatabaseDialect(ServerType.SYBASE_ASE, "12.0"), db.connection(), table, false, false);
        // The combined query is the last one the recording connection saw.
        String combined = db.queries.get(db.queries.size() - 1);
        // split("UNION") gives one more piece than there are UNIONs, so 3 pieces mean two UNIONs
        // joining three legs.
        assertEquals(2, combined.split("UNION").length - 1, combined);
    }

    @Test
    void sybaseAnywhereIndexQueryMatchesNamesInAnyCase() {
        String sql = IndexLoader.buildIndexQuery(new DatabaseDialect(ServerType.SYBASE_ANYWHERE, "16.0"), null, "dba", "Orders", false,
            null, false, false, false, null);
        // Table and owner names are compared upper-cased on both sides, so "Orders" matches as
        // 'ORDERS'.
        assertTrue(sql.contains("UPPER(t.table_name) = 'ORDERS'") && sql.contains("UPPER(u.name) = 'DBA'"), sql);
    }

    @Test
    void constraintCatalogFollowsTheServerVersion() {
        // pg_constraint.consrc, which the PostgreSQL branches read, is gone from version 12 on:
        // newer servers are read through the driver's metadata instead.
        assertTrue(new DatabaseDialect(ServerType.POSTGRES, "11.5").isProductVersion(4, DatabaseDialect.PRODUCT_GROUP));
        // Product group 4 holds version 11.5 but not 15.2 or 9.2, so both newer and older servers
        // fall outside it.
        assertFalse(new DatabaseDialect(ServerType.POSTGRES, "15.2").isProductVersion(4, DatabaseDialect.PRODUCT_GROUP));
        assertFalse(new DatabaseDialect(ServerType.POSTGRES, "9.2").isProductVersion(4, DatabaseDialect.PRODUCT_GROUP));
        assertTrue(new DatabaseDialect(ServerType.REDSHIFT, "1.0").usesPgConstraintCatalog());
        assertTrue(new DatabaseDialect(ServerType.POSTGRES, "15.2").supportsJdbcMetadata());
        assertFalse(new DatabaseDialect(ServerType.GENERIC, "").supportsJdbcMetadata());
        // Servers that store unquoted names in upper case get upper-case lookups unless told otherwise.
        assertFalse(new DatabaseDialect(ServerType.ORACLE, "19.0").isCaseSensitive());
        DatabaseDialect mysql = new DatabaseDialect(ServerType.MYSQL, "10.11");
        // An explicit setting overrides the server kind's default case rule.
        mysql.caseSensitive = false;
        assertFalse(mysql.isCaseSensitive());
    }

    @Test
    void catalogTextParsers() {
        assertEquals("decimal", QueryBuilder.parseTypeName("decimal(10,2) unsigned"));
        // The digits are the precision before the comma, "10"; the "unsigned" suffix is ignored.
        assertEquals("10", QueryBuilder.parseTypeDigits("decimal(10,2) unsigned", null));
        // An enum has no size, but its quoted list comes back as the values.
        assertEquals("", QueryBuilder.parseTypeSize("enum('a','b')"));
        assertEquals("'a','b'", QueryBuilder.parseTypeValues("enum('a','b')"));
        assertTrue(QueryBuilder.isUnsigned("int(10) unsigned zerofill") && QueryBuilder.isZeroFill("int(10) unsigned zerofill"));
        assertNull(QueryBuilder.formatDefaultValue("NULL", "int", "YES"));
        assertEquals("SECOND", QueryBuilder.datetimeQualifier(10));
        // The modifier 24 carries an offset of 4, so the varchar size is 24 - 4 = 20.
        ColumnTypeInfo varchar = ColumnTypeInfo.resolveForTable(null, "varchar", -1, 24, "varchar", null, null);
        assertEquals("20", varchar.typeSize);
        // The modifier packs precision into the high 16 bits and scale into the low bits above the
        // same offset of 4: (10 << 16) + 2 + 4 decodes to 10 and 2.
        ColumnTypeInfo numeric = ColumnTypeInfo.resolveForTable(null, "numeric", -1, (10 << 16) + 2 + 4, "numeric", null, null);
        assertEquals("10", numeric.typeDigits);
        assertEquals("2", numeric.typeDecimals);
        // Type code "CV" with length 40 and the value 2 resolves to VARCHAR of size 20, i.e. 40 /
        // 2.
        ColumnTypeInfo unicode = ColumnTypeInfo.resolve(null, "CV", 40, 2, null, null, null);
        assertEquals("VARCHAR", unicode.typeName);
        assertEquals("20", unicode.typeSize);
    }
}
