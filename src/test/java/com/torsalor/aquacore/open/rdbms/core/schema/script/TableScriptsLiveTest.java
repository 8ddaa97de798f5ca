/*
 * Runs the scripts that TableScriptBuilder, TableScripts and AlterTableScripts generate against
 * live PostgreSQL and MariaDB servers on localhost with the backend account, and checks what each
 * script did through JDBC metadata rather than by reading the SQL. check drives one full cycle per
 * dialect: it drops any leftover table, creates the model table, verifies columns, primary key,
 * index and remark, adds a column, widens and tightens another, then drops the table and confirms
 * nothing remains. run executes a script piece by piece, so every script handed to it must
 * separate statements with a semicolon directly followed by a newline. The MariaDB options test
 * changes only character set and collation between two models.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.ColumnInfo;
import fuck.ColumnRef;
import fuck.DatabaseDialect;
import fuck.HiveStorageOptions;
import fuck.ServerType;
import fuck.TableInfo;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import static org.junit.jupiter.api.Assertions.*;

/** CREATE, ALTER and DROP scripts of a table model, run on the local PostgreSQL and MariaDB. */
class TableScriptsLiveTest {
    /** Unique a run, so runs from several checkouts on the same servers do not meet. */
    static final String NAME = "scripts_t_" + ProcessHandle.current().pid();


    /**
     * Builds a fresh model on each call, so a test can change one copy (as the options test does
     * with characterSet) without touching another; the table has a non-null integer id as primary
     * key, a nullable varchar(20) name with its own index, and a remark that check reads back.
     */
    static TableInfo model(String schema) {
        TableInfo table = new TableInfo(schema, NAME);
        table.addColumn(new ColumnInfo("id", "integer", null, false));
        table.addColumn(new ColumnInfo("name", "varchar", "20", true));
        table.remarks = "made by the script test";
        table.addKey(new ColumnRef(NAME + "_pk", ColumnRef.PRIMARY_KEY, "").addColumn("id"));
        ColumnRef index = new ColumnRef(NAME + "_ix", ColumnRef.INDEX, "").addColumn("name");
        table.addKey(index);
        return table;
    }

    /**
     * Splits on the exact two-character separator ";\n", so "A;\nB;\n" becomes the two statements
     * A and B, each trimmed; blank pieces are skipped so no empty statement reaches the driver,
     * and a statement ended by ";" with no newline after it is sent with its semicolon.
     */
    static void run(Connection c, String script) throws Exception {
        try (Statement s = c.createStatement()) {
            for (String statement : script.split(";\n")) {
                if (!statement.trim().isEmpty()) s.execute(statement.trim());
            }
        }
    }

    /**
     * Returns the table's column names in lower case, so the assertions hold whether the server
     * reports them as written or folded; JDBC orders getColumns rows by ordinal position, which is
     * why callers compare against an ordered list, and an empty list means no such table.
     */
    static ArrayList<String> columns(Connection c, String schema) throws Exception {
        ArrayList<String> names = new ArrayList<>();
        DatabaseMetaData md = c.getMetaData();
        try (ResultSet rs = md.getColumns(c.getCatalog(), schema, NAME, null)) {
            while (rs.next()) names.add(rs.getString("COLUMN_NAME").toLowerCase());
        }
        return names;
    }

    void check(DatabaseDialect dialect, String url, String schema, String q1, String q2) throws Exception {
        TableInfo table = model(schema);
        // The create script is built with ";" and "\n" as its separator parts to match what run
        // splits on, and the script is the failure message so a broken script shows in the report.
        String create = TableScriptBuilder.buildCreateTableScript(dialect, table, ";", "\n", false, q1, q2, false, true, true, false, true, true);
        assertTrue(create.contains("CREATE TABLE"), create);
        try (Connection c = DriverManager.getConnection(url, "backend", "backend")) {
            // Dropping first removes a table of this name left by an earlier run that stopped
            // before its own drop, so the CREATE below does not fail on it.
            run(c, TableScripts.dropTableBasic(dialect, table, ";", q1, q2, true, true));
            run(c, create);
            assertEquals(java.util.List.of("id", "name"), columns(c, schema));
            DatabaseMetaData md = c.getMetaData();
            // The primary key must report at least one row, and its first column must be id.
            try (ResultSet rs = md.getPrimaryKeys(c.getCatalog(), schema, NAME)) {
                assertTrue(rs.next());
                assertEquals("id", rs.getString("COLUMN_NAME").toLowerCase());
            }
            boolean indexed = false;
            // unique=false asks for every index, not only unique ones; the index is matched by
            // name regardless of the case the server reports, and indexed stays true once any row
            // matches.
            try (ResultSet rs = md.getIndexInfo(c.getCatalog(), schema, NAME, false, false)) {
                while (rs.next()) indexed |= (NAME + "_ix").equalsIgnoreCase(rs.getString("INDEX_NAME"));
            }
            assertTrue(indexed, create);
            // REMARKS must equal the model's remark, which shows the create script also wrote the
            // table comment.
            try (ResultSet rs = md.getTables(c.getCatalog(), schema, NAME, null)) {
                assertTrue(rs.next());
                assertEquals("made by the script test", rs.getString("REMARKS"));
            }

            ArrayList<ColumnInfo> added = new ArrayList<>();
            added.add(new ColumnInfo("note", "varchar", "40", true));
            // Only an added column is passed (the changed list is empty) and ";\n" is the
            // separator so run can split the result; the new column must appear last, after id and
            // name.
            String alter = AlterTableScripts.buildAlterTable(dialect, added, new ArrayList<>(), null, null, null, table, ";\n", " ", null, false,
                    q1, q2, true, false, false, null, false);
            run(c, alter);
            assertEquals(java.util.List.of("id", "name", "note"), columns(c, schema), alter);

            ArrayList<ColumnInfo> changed = new ArrayList<>();
            // The new definition of name widens varchar(20) to varchar(50) and turns nullable off;
            // both show in metadata as COLUMN_SIZE 50 and NULLABLE equal to columnNoNulls.
            changed.add(new ColumnInfo("name", "varchar", "50", false));
            String change = AlterTableScripts.buildAlterTable(dialect, new ArrayList<>(), changed, null, null, null, table, ";\n", " ", null, false,
                    q1, q2, true, false, false, null, false);
            run(c, change);
            try (ResultSet rs = c.getMetaData().getColumns(c.getCatalog(), schema, NAME, "name")) {
                assertTrue(rs.next());
                assertEquals(50, rs.getInt("COLUMN_SIZE"), change);
                assertEquals(DatabaseMetaData.columnNoNulls, rs.getInt("NULLABLE"), change);
            }

            // After the final drop no columns are found for the table name, which is how removal
            // is checked.
            run(c, TableScripts.dropTableBasic(dialect, table, ";", q1, q2, true, false));
            assertTrue(columns(c, schema).isEmpty());
        }
    }

    @Test
    void postgresCreateAlterDrop() throws Exception {
        // PostgreSQL quotes identifiers with double quotes and keeps the table in schema public.
        check(new DatabaseDialect(ServerType.POSTGRES, "15.0"), "jdbc:postgresql://localhost:5432/backend", "public", "\"", "\"");
    }

    @Test
    void mariadbCreateAlterDrop() throws Exception {
        // The MariaDB driver is used with the MYSQL server type; identifiers are quoted with
        // backticks and the schema is left null.
        check(new DatabaseDialect(ServerType.MYSQL, "8.0.30"), "jdbc:mariadb://localhost:3306/backend", null, "`", "`");
    }

    @Test
    void mariadbTableOptionsAlter() throws Exception {
        DatabaseDialect dialect = new DatabaseDialect(ServerType.MYSQL, "8.0.30");
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/backend", "backend", "backend")) {
            // oldTable only describes the current state for the comparison; it is never created,
            // and the real table below is made by hand with just an id column in latin1.
            TableInfo oldTable = model(null);
            oldTable.characterSet = "latin1";
            run(c, TableScripts.dropTableBasic(dialect, oldTable, ";", "`", "`", true, true));
            run(c, "CREATE TABLE " + NAME + " (id integer NOT NULL) CHARACTER SET latin1");
            TableInfo newTable = model(null);
            newTable.characterSet = "utf8mb4";
            newTable.collation = "utf8mb4_bin";
            // Both models come from model(null) and both storage options are default-constructed,
            // so character set and collation are what differ between old and new.
            String alter = TableScripts.alterTableProperties(dialect, oldTable, newTable, new HiveStorageOptions(), new HiveStorageOptions(), ";", "\n",
                    "`", "`", false);
            run(c, alter);
            // table_schema = DATABASE() limits the lookup to the database the connection uses,
            // which is where the unqualified CREATE put the table.
            try (java.sql.PreparedStatement ps = c.prepareStatement(
                    "SELECT table_collation FROM information_schema.tables WHERE table_schema = DATABASE() AND table_name = ?")) {
                ps.setString(1, NAME);
                try (ResultSet rs = ps.executeQuery()) {
                    assertTrue(rs.next());
                    assertEquals("utf8mb4_bin", rs.getString(1), alter);
                }
            }
            run(c, TableScripts.dropTableBasic(dialect, newTable, ";", "`", "`", true, false));
        }
    }
}
