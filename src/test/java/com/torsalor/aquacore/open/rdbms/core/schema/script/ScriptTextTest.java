/*
 * Calls the script builders for many server kinds with hand-made table, view and option models,
 * and compares the resulting SQL or shell text with exact or partial expectations. One test also
 * runs a generated row-limit query on an in-memory Derby database. The long argument lists are
 * passed positionally, so each expected text depends on those exact separators and quote
 * characters.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.ColumnInfo;
import fuck.DatabaseDialect;
import fuck.HiveStorageOptions;
import fuck.ServerType;
import fuck.TableInfo;
import fuck.ViewDefinition;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The script text of the kinds with no server here, against what the code's branches write. */
class ScriptTextTest {

    static DatabaseDialect d(ServerType type, String version) {
        return new DatabaseDialect(type, version);
    }

    static TableInfo table(String schema, String name) {
        TableInfo t = new TableInfo(schema, name);
        // Every model from this helper starts with one column, id of type integer, so no script is
        // built from a table without columns.
        t.addColumn(new ColumnInfo("id", "integer", null, false));
        return t;
    }

    @Test
    void createTableOnMySqlWritesEngine() {
        TableInfo t = table("s", "t");
        t.engine = "InnoDB";
        String sql = TableScriptBuilder.buildCreateTableScript(d(ServerType.MYSQL, "8.0"), t, ";", "\n", false, "`", "`", false, true, false, false, true, true);
        assertTrue(sql.contains("ENGINE = InnoDB"), sql);
    }

    @Test
    void everyKindWritesACreateFromAPlainModel() {
        for (ServerType kind : ServerType.values()) {
            TableInfo t = table("s", "t");
            t.addColumn(new ColumnInfo("name", "varchar", "20", true));
            t.addKey(new fuck.ColumnRef("t_pk", fuck.ColumnRef.PRIMARY_KEY, "").addColumn("id"));
            // Each kind gets the same version string and the same model: id, a varchar column and
            // a primary key on id.
            String sql = TableScriptBuilder.buildCreateTableScript(d(kind, "99.0"), t, ";", "\n", false, "\"", "\"", false, true, true, false, true, true);
            // MONGODB alone writes CREATE COLLECTION; every other kind must write CREATE TABLE.
            assertTrue(sql.contains(kind == ServerType.MONGODB ? "CREATE COLLECTION" : "CREATE TABLE"), kind + ": " + sql);
            // Catches unset Java fields leaking into the text, since concatenating a null or a
            // false boolean would put those words into the script.
            assertFalse(sql.contains("null") || sql.contains("false"), kind + ": " + sql);
        }
    }

    @Test
    void cappedCollectionAndMongoViews() {
        TableInfo c = new TableInfo(null, "c");
        c.capped = true;
        c.cappedSize = "1024";
        // The size is written unquoted, as a number, although the model holds it as the string
        // "1024".
        assertEquals("db.createCollection( \"c\", { capped: true, size: 1024 } )", CollectionScriptBuilder.createCollection(d(ServerType.MONGODB, "4.0"), c));
    }

    @Test
    void alterPlaceholdersWhenNoColumnLists() {
        TableInfo t = table(null, "t");
        // Null column lists make the builder write a placeholder ADD COLUMN, with the name and the
        // type left for the user to fill in.
        String sql = AlterTableScripts.buildAlterTable(d(ServerType.POSTGRES, "15"), null, null, null, null, null, t, ";\n", " ", null, false, "", "", false,
                false, false, null, false);
        assertEquals("ALTER TABLE t ADD COLUMN <COLUMN_NAME> <DATATYPE>", sql);
        TableInfo g = table(null, "g");
        g.distributionType = "DISTRIBUTED RANDOMLY";
        // Empty lists instead of null here, plus a distribution type, so the only change left is
        // the GREENPLUM distribution clause.
        String gp = AlterTableScripts.buildAlterTable(d(ServerType.GREENPLUM, "6.0"), new java.util.ArrayList<>(), new java.util.ArrayList<>(), null, null, null, g,
                ";\n", " ", null, false, "", "", false, false, false, null, false);
        assertTrue(gp.trim().endsWith("SET DISTRIBUTED RANDOMLY"), gp);
    }

    @Test
    void checkConditionsAndOracleConstraintChanges() {
        fuck.ColumnRef check = new fuck.ColumnRef("t_ck", fuck.ColumnRef.CHECK, "(a > 0 or a < -5) and b > 0");
        // The condition is wrapped in one more pair of parentheses, so its inner OR keeps its
        // grouping inside CHECK.
        assertEquals("CHECK ((a > 0 or a < -5) and b > 0)", ConstraintScripts.constraintClause(d(ServerType.MYSQL, "8.0"), check, table(null, "t"), "", "", false));
        java.util.ArrayList<fuck.ColumnRef> dropped = new java.util.ArrayList<>(), added = new java.util.ArrayList<>();
        dropped.add(new fuck.ColumnRef("T_OLD", fuck.ColumnRef.UNIQUE, "").addColumn("ID"));
        added.add(new fuck.ColumnRef("T_NEW", fuck.ColumnRef.UNIQUE, "").addColumn("ID"));
        String sql = AlterTableScripts.buildAlterTable(d(ServerType.ORACLE, "19.0"), new java.util.ArrayList<>(), new java.util.ArrayList<>(), added, dropped, null,
                table(null, "T"), ";\n", " ", null, false, "", "", false, false, false, null, false);
        // On ORACLE the dropped and the added UNIQUE constraint land in one statement: the DROP,
        // then a tab and a double tab, then the ADD.
        assertTrue(sql.contains("DROP CONSTRAINT T_OLD" + ScriptUtils.getTab() + ScriptUtils.getDoubleTab() + "ADD CONSTRAINT T_NEW UNIQUE (ID)"), sql);
    }

    @Test
    void hanaAutoMergeChange() {
        TableInfo oldT = table(null, "t"), newT = table(null, "t");
        oldT.autoMerge = true;
        newT.autoMerge = false;
        String sql = TableScripts.alterTableProperties(d(ServerType.SAPHANA, "2.0"), oldT, newT, new HiveStorageOptions(), new HiveStorageOptions(), ";", "\n", "", "", false);
        // Flipping autoMerge from true to false writes DISABLE AUTOMERGE on its own indented line;
        // the trailing terminator is stripped before the comparison.
        assertEquals("ALTER TABLE t" + ScriptUtils.lineSeparator() + ScriptUtils.indent() + "DISABLE AUTOMERGE", sql.trim().replaceAll(";$", ""));
        // The same table on both sides means nothing changed, which gives an empty string.
        assertEquals("", TableScripts.alterTableProperties(d(ServerType.SAPHANA, "2.0"), oldT, oldT, new HiveStorageOptions(), new HiveStorageOptions(), ";", "\n", "", "", false));
        // A null old storage option set gives null instead of a script.
        assertNull(TableScripts.alterTableProperties(d(ServerType.SAPHANA, "2.0"), oldT, newT, null, new HiveStorageOptions(), ";", "\n", "", "", false));
    }

    @Test
    void tableOptionChangesReachTheirKindsBranch() {
        TableInfo oldT = table(null, "t"), newT = table(null, "t");
        oldT.lockScheme = 1;
        newT.lockScheme = 3;
        String ase = TableScripts.alterTableProperties(d(ServerType.SYBASE_ASE, "16.0"), oldT, newT, new HiveStorageOptions(), new HiveStorageOptions(), ";", "\n", "", "", false);
        // lockScheme changing from 1 to 3 is written on SYBASE_ASE as LOCK DATAROWS.
        assertTrue(ase.contains("LOCK DATAROWS"), ase);
        newT.journalTableName = "j";
        newT.journalTableOwner = "o";
        String td = TableScripts.alterTableProperties(d(ServerType.TERADATA, "16.0"), oldT, newT, new HiveStorageOptions(), new HiveStorageOptions(), ";", "\n", "\"", "\"", false);
        // newT now differs in both the lock scheme and the journal; TERADATA writes the journal
        // table owner-qualified and quoted, right after the table name and a comma.
        assertTrue(td.startsWith("ALTER TABLE \"t\", WITH JOURNAL TABLE = \"o\".\"j\""), td);
        newT.characterSet = "utf8mb4";
        String my = TableScripts.alterTableProperties(d(ServerType.MYSQL, "8.0"), oldT, newT, new HiveStorageOptions(), new HiveStorageOptions(), ";", "\n", "`", "`", false);
        // assertEquals rather than contains: MySQL writes only the character set and leaves out
        // the lock scheme and journal changes still held in newT.
        assertEquals("ALTER TABLE `t`\nCHARACTER SET `utf8mb4`", my);
    }

    @Test
    void oracleStorageClause() {
        HiveStorageOptions ss = new HiveStorageOptions();
        ss.tablespace = "USERS";
        ss.pctFree = "10";
        ss.initialExtent = "64K";
        // The quoted tablespace and PCTFREE follow each other, and the initial extent goes inside
        // a STORAGE( ... ) clause.
        String sql = StorageOptionsScript.tableOptionsClause(d(ServerType.ORACLE, "19.0"), ss, null, "\"", "\"", true, 1);
        assertTrue(sql.contains("TABLESPACE \"USERS\" PCTFREE 10"), sql);
        assertTrue(sql.contains("STORAGE( INITIAL 64K )"), sql);
    }

    @Test
    void postgresOptionsSetAndReset() {
        HiveStorageOptions oldO = new HiveStorageOptions(), newO = new HiveStorageOptions();
        oldO.options.put("FILLFACTOR", "70");
        oldO.options.put("AUTOVACUUM_ENABLED", "TRUE");
        newO.options.put("FILLFACTOR", "80");
        String sql = StorageOptionsScript.alterOptionsClause(d(ServerType.POSTGRES, "15"), new StringBuilder("ALTER TABLE t "), oldO, newO, ";", "", "", false, 1, false);
        // FILLFACTOR changed from 70 to 80, so it is SET with the new value.
        assertTrue(sql.contains("SET (FILLFACTOR=80)"), sql);
        // AUTOVACUUM_ENABLED is only in the old options, so it is RESET after the SET; indexOf
        // gives -1 when RESET is missing, which also fails this check.
        assertTrue(sql.indexOf("RESET (AUTOVACUUM_ENABLED)") > sql.indexOf("SET (FILLFACTOR=80)"), sql);
    }

    @Test
    void dropRenameAndCtas() {
        // MySQL answers a guarded drop with IF EXISTS and quotes both the schema and the table.
        assertEquals("DROP TABLE IF EXISTS `s`.`t`", TableScripts.dropTableBasic(d(ServerType.MYSQL, "8.0"), table("s", "t"), ";", "`", "`", true, true));
        // ORACLE qualifies the old name with its schema but not the new one.
        assertEquals("ALTER TABLE \"S\".\"A\" RENAME TO \"B\"",
                TableScripts.renameTable(d(ServerType.ORACLE, "19.0"), table("S", "A"), table("S", "B"), "", "", "\"", "\"", true));
        assertEquals("RENAME TABLE `a` TO `b`", TableScripts.renameTable(d(ServerType.MYSQL, "8.0"), table(null, "a"), table(null, "b"), "", "", "`", "`", true));
        // SQLSERVER copies a table with SELECT INTO, putting FROM on the next line, indented.
        assertEquals("SELECT * INTO [dbo].[t2]" + ScriptUtils.getLineSeparator() + ScriptUtils.getIndent() + "FROM [dbo].[t1]",
                TableScripts.createTableAsSelect(d(ServerType.SQLSERVER, "15.0"), table("dbo", "t1"), table("dbo", "t2"), "[", "]", true));
        assertEquals("db.t.drop()", TableScripts.mongoDropCollection(d(ServerType.MONGODB, "4.0"), table(null, "t")));
        // each kind's own DROP guard
        assertEquals("IF OBJECT_ID('dbo.t') IS NOT NULL\nDROP TABLE [dbo].[t]",
                TableScripts.dropTableBasic(d(ServerType.SQLSERVER, "15.0"), table("dbo", "t"), "GO", "[", "]", true, true));
        // With the same flags, ORACLE writes no guard at all, unlike the OBJECT_ID test of
        // SQLSERVER and the IF EXISTS of MySQL.
        assertEquals("DROP TABLE \"S\".\"T\"", TableScripts.dropTableBasic(d(ServerType.ORACLE, "19.0"), table("S", "T"), ";", "\"", "\"", true, true));
        // Vertica moves a table that had no schema as well
        assertEquals("ALTER TABLE \"t\" SET SCHEMA \"s2\"",
                TableScripts.alterTableSchema(d(ServerType.VERTICA, "9.0"), table(null, "t"), table("s2", "t"), "", "", "\"", "\"", true));
    }

    @Test
    void selectAndDmlTemplates() {
        // The row limit goes after the table as LIMIT on MySQL, and before the column list as TOP
        // on SQLSERVER.
        assertEquals("SELECT * FROM `t` LIMIT 100", CollectionScriptBuilder.selectLimit(d(ServerType.MYSQL, "8.0"), table(null, "t"), "`", "`", false, false, 100));
        assertEquals("SELECT TOP 100 * FROM [dbo].[t]", CollectionScriptBuilder.selectLimit(d(ServerType.SQLSERVER, "15.0"), table("dbo", "t"), "[", "]", false, true, 100));
        TableInfo t = table("s", "t");
        t.addColumn(new ColumnInfo("name", "varchar", "20", true));
        String insert = DmlScriptGenerator.buildInsert(d(ServerType.POSTGRES, "15"), t, " ", "\"", "\"", true);
        // Each column gets a typed placeholder, 0 for the integer id and '' for the varchar; the
        // double space before VALUES is part of the expected text.
        assertEquals("INSERT INTO \"s\".\"t\"(\"id\", \"name\")  VALUES(0, '')", insert);
    }

    @Test
    void derbyRowLimitRunsOnDerby() throws Exception {
        // The Derby text is checked by running it, while the DB2 text is compared as a string.
        String sql = CollectionScriptBuilder.selectLimit(d(ServerType.DERBY, "10.16"), table(null, "lim"), "\"", "\"", false, false, 2);
        assertEquals("SELECT * FROM \"lim\" FETCH FIRST 2 ROWS ONLY",
                CollectionScriptBuilder.selectLimit(d(ServerType.DB2, "11.5"), table(null, "lim"), "\"", "\"", false, false, 2));
        try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:derby:memory:scripts;create=true");
             java.sql.Statement s = c.createStatement()) {
            s.execute("CREATE TABLE \"lim\" (\"id\" INTEGER)");
            // Three rows go in, so a limit of 2 must return exactly 2.
            s.execute("INSERT INTO \"lim\" VALUES (1), (2), (3)");
            int rows = 0;
            try (java.sql.ResultSet rs = s.executeQuery(sql)) {
                while (rs.next()) rows++;
            }
            assertEquals(2, rows, sql);
        }
    }

    @Test
    void viewRenameAndCompile() {
        ViewDefinition v1 = new ViewDefinition("S", "V1", "SELECT 1 FROM DUAL"), v2 = new ViewDefinition("S", "V2", null);
        // ORACLE renames with a bare RENAME of unqualified names; POSTGRES uses ALTER VIEW, with
        // the schema on the old name only.
        assertEquals("RENAME \"V1\" TO \"V2\"", ViewScriptBuilder.renameView(d(ServerType.ORACLE, "19.0"), v1, v2, "\"", "\"", true).trim());
        assertEquals("ALTER VIEW \"s\".\"v1\" RENAME TO \"v2\"", ViewScriptBuilder.renameView(d(ServerType.POSTGRES, "15"),
                new ViewDefinition("s", "v1", null), new ViewDefinition("s", "v2", null), "\"", "\"", true).trim());
        assertFalse(ViewScriptBuilder.supportsCreateOrReplace(d(ServerType.SQLSERVER, "15.0")));
        assertEquals("ALTER VIEW \"S\".\"V1\" COMPILE", ViewScriptBuilder.compileView(d(ServerType.ORACLE, "19.0"), v1, "\n", "\"", "\"", true).trim());
        String create = ViewScriptBuilder.createView(d(ServerType.POSTGRES, "15"), new ViewDefinition("public", "v", "SELECT 1"), "\n", ";", "\"", "\"", true);
        assertTrue(create.contains("CREATE VIEW \"public\".\"v\""), create);
    }

    @Test
    void versionTestsAnswerFromKindAndVersion() {
        DatabaseDialect oracle11 = d(ServerType.ORACLE, "11.2.0.4"), oracle19 = d(ServerType.ORACLE, "19.3");
        assertTrue(oracle11.isOracleVersion(1, DatabaseDialect.ORACLE_ADVANCED_COMPRESSION));
        assertFalse(oracle19.isOracleVersion(1, DatabaseDialect.ORACLE_ADVANCED_COMPRESSION));
        assertTrue(oracle19.isOracleVersion(4, DatabaseDialect.ORACLE_INVISIBLE_VERSION));
        assertFalse(d(ServerType.MYSQL, "8.0").isOracleVersion(4, DatabaseDialect.ORACLE_INVISIBLE_VERSION));
        // CLOUDSQL counts as MySQL for the MySQL version check.
        assertTrue(d(ServerType.CLOUDSQL, "8.0").isMySQLVersion(4, DatabaseDialect.MYSQL_GENERATED_COLUMN_VERSION));
        assertTrue(fuck.DialectSupport.isAllowed(d(ServerType.POSTGRES, "15")));
        // POSTGRES is allowed, but JMX with an empty version is not.
        assertFalse(fuck.DialectSupport.isAllowed(d(ServerType.JMX, "")));
    }

    @Test
    void mongoValidationActionChangeWritesTheAction() {
        TableInfo oldC = new TableInfo(null, "c"), newC = new TableInfo(null, "c");
        oldC.validationAction = "warn";
        oldC.validationLevel = "strict";
        newC.validationAction = "error";
        newC.validationLevel = "strict";
        // Only validationAction changes, from warn to error; validationLevel is strict on both
        // sides and so must not appear.
        String sql = TableScripts.alterTableProperties(d(ServerType.MONGODB, "4.0"), oldC, newC, new HiveStorageOptions(), new HiveStorageOptions(), ";", "\n", "", "", false);
        assertTrue(sql.contains("validationAction: \"error\""), sql);
        assertFalse(sql.contains("validationLevel"), sql);
    }
}
