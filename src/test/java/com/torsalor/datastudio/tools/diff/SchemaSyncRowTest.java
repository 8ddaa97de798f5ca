/*
 * Builds small table, index, constraint and sequence descriptions in memory and runs them through
 * SchemaSynchronization's compare steps without a database. It then checks the change rows, their
 * labels and messages, and the deployment script text for several server kinds. The helpers feed
 * most tests: table gives each table one column, index adds an index on it, and compare puts at
 * most one table on each side, keyed by name. Sources sit in schema dbo and targets in dbo2, which
 * is why expected scripts name dbo2. Only the Sybase IQ test opens a connection, to an in-memory
 * H2 database.
 */
package com.torsalor.datastudio.tools.diff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fuck.ColumnInfo;
import fuck.ColumnRef;
import fuck.DatabaseDialect;
import fuck.IndexColumn;
import fuck.IndexInfo;
import fuck.SequenceInfo;
import fuck.ServerType;
import fuck.TableInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Sync rows and their deployment script text, for kinds with no server here. */
class SchemaSyncRowTest {

    /**
     * Every table starts with column a of type int; the false flag makes it NOT NULL, as the NOT
     * NULL change test expects ("to int NOT NULL"), and tests add or adjust columns after this.
     */
    static TableInfo table(String schema, String name) {
        TableInfo table = new TableInfo(schema, name);
        table.columnList.add(new ColumnInfo("a", "int", null, false));
        return table;
    }

    /**
     * Always indexes column a; uniqueness 1 is reported as a unique index (the SQL Server test
     * expects that label) and 0 as a plain one, so two indexes that differ only in this value make
     * a changed index row.
     */
    static IndexInfo index(String schema, String table, String name, int uniqueness) {
        IndexInfo index = new IndexInfo(null, schema, name, true, uniqueness, 0);
        index._tableName = table;
        index._columns.add(new IndexColumn("a"));
        return index;
    }

    /**
     * Source and target share one dialect and get schemas dbo and dbo2 with empty metadata. A null
     * table leaves its side's map empty, so a null source models a table only in the target and a
     * null target models one only in the source. compareTables runs before generateMessages, and
     * tests read messages only after both.
     */
    static SchemaSynchronization compare(DatabaseDialect dialect, TableInfo source, TableInfo target) {
        SchemaSynchronization sync = new SchemaSynchronization(dialect, "dbo", dialect, "dbo2", new SchemaMetadata());
        Map<String, TableInfo> sources = new LinkedHashMap<>();
        Map<String, TableInfo> targets = new LinkedHashMap<>();
        if (source != null) sources.put(source._name, source);
        if (target != null) targets.put(target._name, target);
        sync.compareTables(sources, targets);
        sync.generateMessages();
        return sync;
    }

    @Test
    void sqlServerUniqueIndexAndPrimaryKeyGetTheirScriptsWithPrintAndNoexec() {
        TableInfo source = table("dbo", "T");
        source.indexes.add(index("dbo", "T", "IX_A", 1));
        ColumnRef pk = new ColumnRef("PK_ORDERS", ColumnRef.PRIMARY_KEY, "").addColumn("a");
        pk.table = source;
        source.constraints.add(pk);
        // The target table has no index and no key, so two rows are expected: the unique index
        // first, then the primary key, whose diff name is its table and constraint name.
        SchemaSynchronization sync = compare(new DatabaseDialect(ServerType.SQLSERVER, 15, 0), source, table("dbo2", "T"));
        List<SchemaSyncRow> changes = sync.getChanges();
        assertEquals(2, changes.size());
        IndexDiffRow index = (IndexDiffRow) changes.get(0);
        assertEquals("INDEX.dbo:-none-.IX_A[T]", index.getID());
        assertEquals("unique index", index.getCreateLabel());
        assertEquals("T.PK_ORDERS", changes.get(1).getDiffName());
        assertEquals("primary key constraint", changes.get(1).getCreateLabel());

        // With both options on, the SQL Server script opens each change with a PRINT of its label
        // and a GO separator, and checks @@ERROR to set NOEXEC ON, so batches after a failure are
        // compiled but not run.
        sync.setPrintEnabled(true);
        sync.setErrorHandling(true);
        String script = sync.getDeploymentScript();
        assertTrue(script.contains("PRINT N'Create unique index dbo2.IX_A'\nGO\n"), script);
        assertTrue(script.contains("CREATE UNIQUE INDEX [IX_A] ON [dbo2].[T]"), script);
        assertTrue(script.contains("ALTER TABLE [dbo2].[T] ADD CONSTRAINT [PK_ORDERS] PRIMARY KEY"), script);
        assertTrue(script.contains("\nGO\nIF @@ERROR <> 0 SET NOEXEC ON"), script);
    }

    @Test
    void dropsRebuildsAndTheOptionsByKind() {
        // a table only in the target is dropped, from the target's object
        SchemaSynchronization drop = compare(new DatabaseDialect(ServerType.POSTGRES, 15, 0), null, table("dbo2", "old"));
        // A null source with a table in the target yields a drop built from the target's object,
        // so the name is dbo2.old in PostgreSQL double quotes.
        assertTrue(drop.getDeploymentScript().contains("DROP TABLE \"dbo2\".\"old\""), drop.getDeploymentScript());

        // an index changed on an unchanged table is dropped and created again
        TableInfo source = table("dbo", "T");
        source.indexes.add(index("dbo", "T", "IX_A", 1));
        TableInfo target = table("dbo2", "T");
        // Uniqueness 1 in the source against 0 in the target is the only difference; the indexOf
        // check needs the DROP to come before the CREATE in the script.
        target.indexes.add(index("dbo2", "T", "IX_A", 0));
        SchemaSynchronization rebuild = compare(new DatabaseDialect(ServerType.POSTGRES, 15, 0), source, target);
        String script = rebuild.getDeploymentScript();
        assertTrue(script.indexOf("DROP INDEX \"dbo2\".\"IX_A\"") < script.indexOf("CREATE UNIQUE INDEX \"IX_A\""), script);
        assertTrue(rebuild.getChanges().get(0).isForcedChange());

        // PostgreSQL has no PRINT: with the option on, the demo mode writes DEMO lines
        rebuild.setPrintEnabled(true);
        assertTrue(rebuild.getDeploymentScript().contains("DEMO PRINT N'Drop index dbo2.IX_A'"), rebuild.getDeploymentScript());
        // SQL Server writes no PRINT while the option is off
        assertFalse(compare(new DatabaseDialect(ServerType.SQLSERVER, 15, 0), source, table("dbo2", "T")).getDeploymentScript().contains("PRINT"));
    }

    @Test
    void constraintCommentOnMySqlIsAHighWarning() {
        TableInfo source = table("dbo", "t");
        ColumnRef key = new ColumnRef("uk", ColumnRef.UNIQUE, "").addColumn("a");
        key.table = source;
        key.constraintComment = "kept unique";
        source.constraints.add(key);
        // On a MySQL 8.0 target the unique key carries a COMMENT, and the test expects the row to
        // hold exactly one High message saying the constraint is deployed without that clause.
        SchemaSynchronization sync = compare(new DatabaseDialect(ServerType.MYSQL, 8, 0), source, table("dbo2", "t"));
        List<SchemaSyncMessage> messages = sync.getChanges().get(0).getMessages();
        assertEquals(1, messages.size());
        SchemaSyncMessage message = messages.get(0);
        assertEquals(SchemaSyncMessage.Level.High, message.getLevel());
        assertEquals("Unsupported constraint clause", message.getSummary());
        assertEquals("The constraint `uk` uses clause COMMENT that is not supported on the target database version."
            + " The constraint will be deployed without this clause.", message.getDetail());
    }

    @Test
    void onOracleOnlyACheckOnANotNullColumnRepeatsItsNotNull() {
        TableInfo table = table("dbo", "T");
        table.columnList.add(new ColumnInfo("pa", "int", null, true));
        DatabaseDialect oracle = new DatabaseDialect(ServerType.ORACLE, 19, 0);
        // The condition names column a through a table qualifier and extra spaces, and a is NOT
        // NULL, so it only repeats the column's rule and is expected to be detected; on column pa,
        // which allows nulls, it is not.
        ColumnRef check = new ColumnRef("ck", ColumnRef.CHECK, "( t.a  IS NOT NULL )");
        check.table = table;
        assertTrue(ConstraintSyncRow.isCheckOnNotNullOnOracle(oracle, check));
        check.checkCondition = "(pa IS NOT NULL)";
        assertFalse(ConstraintSyncRow.isCheckOnNotNullOnOracle(oracle, check));
    }

    @Test
    void aNotNullCheckOnANullableColumnIsDeployedAndOneOnANotNullColumnIsNot() {
        TableInfo source = table("dbo", "T");
        source.columnList.add(new ColumnInfo("pa", "int", null, true));
        ColumnRef check = new ColumnRef("ck", ColumnRef.CHECK, "((pa IS NOT NULL))");
        check.table = source;
        source.constraints.add(check);
        TableInfo target = table("dbo2", "T");
        target.columnList.add(new ColumnInfo("pa", "int", null, true));
        // Column pa allows nulls on both sides, so the check adds a real rule, and its CHECK
        // clause is expected in the script exactly as written.
        String script = compare(new DatabaseDialect(ServerType.POSTGRES, 15, 0), source, target).getDeploymentScript();
        assertTrue(script.contains("ADD CONSTRAINT \"ck\" CHECK ((pa IS NOT NULL))"), script);
        // Pointed at column a, which is NOT NULL on both sides, the same check is expected to give
        // an empty script, so the row yields nothing to deploy.
        check.checkCondition = "((a IS NOT NULL))";
        assertEquals("", compare(new DatabaseDialect(ServerType.POSTGRES, 15, 0), source, target).getDeploymentScript());
    }

    @Test
    void theMetadataOfASybaseIqTargetHoldsItsDbspaces() throws Exception {
        // A named H2 in-memory database lives as long as this connection, which the try block
        // closes. The SYS.SYSDBSPACE table with its single row is what load is expected to read
        // for a Sybase IQ dialect, so IQ_MAIN must show up as a known dbspace.
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:iq61"); Statement s = c.createStatement()) {
            s.execute("create schema SYS");
            s.execute("create table SYS.SYSDBSPACE (dbspace_name varchar(128))");
            s.execute("insert into SYS.SYSDBSPACE values ('IQ_MAIN')");
            SchemaMetadata metadata = SchemaMetadata.load(new DatabaseDialect(ServerType.SYBASE_IQ, 16, 0), c);
            assertTrue(metadata.hasDbspace("IQ_MAIN"));
        }
    }

    @Test
    void aColumnMadeNotNullWarnsOfItsChangeAndOfNullsInTheTarget() {
        TableInfo target = table("dbo2", "T");
        // Only the target column allows nulls. Making it NOT NULL is expected to give a Medium
        // message about the definition change, which names the source table, and a High one about
        // NULL values already in the target.
        target.columnList.get(0).nullable = true;
        SchemaSynchronization sync = compare(new DatabaseDialect(ServerType.POSTGRES, 15, 0), table("dbo", "T"), target);
        SchemaSyncRow row = sync.getChanges().get(0);
        List<SchemaSyncMessage> messages = row.getMessages();
        assertEquals(2, messages.size());
        assertEquals(SchemaSyncMessage.Level.Medium, messages.get(0).getLevel());
        assertEquals("The definition of column \"a\" on table \"dbo\".\"T\" will be changed from int NULL to int NOT NULL.", messages.get(0).getDetail());
        assertEquals(SchemaSyncMessage.Level.High, messages.get(1).getLevel());
        assertEquals("Ensure no NULL data in column", messages.get(1).getSummary());
        assertTrue(row.buildAlterScript().contains("ALTER TABLE \"dbo2\".\"T\""), row.buildAlterScript());
    }

    @Test
    void aColumnMadeSmallerIsAnOptionWithATruncationWarning() {
        TableInfo source = table("dbo", "T");
        // The column shrinks from varchar(20) to varchar(10). The row's first action is expected
        // to be a TruncateColumnAction, its second message a High truncation warning, and the
        // option built on that action to report one warning.
        source.columnList.get(0).dataType = "varchar";
        source.columnList.get(0).sizeText = "10";
        TableInfo target = table("dbo2", "T");
        target.columnList.get(0).dataType = "varchar";
        target.columnList.get(0).sizeText = "20";
        SchemaSynchronization sync = compare(new DatabaseDialect(ServerType.POSTGRES, 15, 0), source, target);
        SchemaSyncRow row = sync.getChanges().get(0);
        assertTrue(row.getActions().get(0) instanceof TruncateColumnAction);
        SchemaSyncMessage message = row.getMessages().get(1);
        assertEquals(SchemaSyncMessage.Level.High, message.getLevel());
        assertEquals("Column \"a\" on table \"dbo2\".\"T\" will be changed from varchar(20) NOT NULL to varchar(10) NOT NULL."
            + " Values that do not fit the new type are cut or make the deployment script fail.", message.getDetail());
        assertEquals("Data must be truncated in this column (1 Warnings)", new WarningsOption(row.getActions().get(0)).getValueAt(0));
    }

    @Test
    void aSequenceKeepsItsValueWhenAlteredUnlessItFallsOutsideTheNewLimits() {
        SchemaSynchronization sync = new SchemaSynchronization(new DatabaseDialect(ServerType.POSTGRES, 15, 0), "dbo",
            new DatabaseDialect(ServerType.POSTGRES, 15, 0), "dbo2", new SchemaMetadata());
        // The target allows values up to 1000 and its current value is 500, while the source caps
        // at 100. Since 500 falls outside the new limits, the alter is expected to reset the value
        // and to explain this in a message.
        SequenceInfo target = new fuck.SequenceInfo(null, "dbo2", "s", "1", "1", "1", "1000", false, null, false);
        target.lastValue = 500L;
        Map<String, SequenceInfo> sources = new LinkedHashMap<>();
        sources.put("s", new fuck.SequenceInfo(null, "dbo", "s", "1", "1", "1", "100", false, null, false));
        Map<String, SequenceInfo> targets = new LinkedHashMap<>();
        targets.put("s", target);
        sync.compareSequences(sources, targets);
        SchemaSyncRow row = sync.getRows().get(0);
        // PostgreSQL alters the sequence in place, copying the source's increment, limits and
        // no-cycle setting.
        assertEquals("ALTER SEQUENCE \"dbo2\".\"s\" INCREMENT BY 1 MINVALUE 1 MAXVALUE 100 NO CYCLE", row.buildAlterScript());
        assertEquals("The current value of the target sequence (500) will be lost because it is not within the MINVALUE (1) and MAXVALUE (100)"
            + " limits of the source sequence. The current value will be reset to source default value.", row.getMessages().get(0).getDetail());
        // Every review action collected from the rows is expected to be non-null.
        assertFalse(sync.getReviewActions().contains(null));

        // a kind without ALTER SEQUENCE drops and creates a changed sequence, so its current value is lost
        SchemaSynchronization mysql = new SchemaSynchronization(new DatabaseDialect(ServerType.MYSQL, 8, 0), "dbo",
            new DatabaseDialect(ServerType.MYSQL, 8, 0), "dbo2", new SchemaMetadata());
        mysql.compareSequences(sources, targets);
        assertEquals("Sequence current value will be lost", mysql.getRows().get(0).getMessages().get(0).getSummary());
        assertTrue(mysql.getRows().get(0).isForcedChange());
    }
}
