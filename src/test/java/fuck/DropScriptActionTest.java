/*
 * Runs DropScriptAction against live PostgreSQL and MariaDB servers on localhost. check creates a
 * table with a primary key and an index, builds its drop-and-create script through a tree node,
 * runs that script back and confirms the index returns. node wraps the table name in a DbTreeNode
 * with the given schema, bound to the dialect and connection. The scripts.dropncreate setting is
 * on only while the script is built and is reset in a finally block.
 */
package fuck;

import com.common.ui.tree.DbTreeNode;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import static org.junit.jupiter.api.Assertions.*;

/** The CREATE (and DROP-and-CREATE) script of a tree node's table, loaded from the server and run again. */
class DropScriptActionTest {
    /** Unique a run, so runs from several checkouts on the same servers do not meet. */
    static final String NAME = "scripts_dt_" + ProcessHandle.current().pid();


    static DbTreeNode node(Connection c, DatabaseDialect dialect, String schema) {
        // The anonymous subclass supplies the schema from the caller; it is null for MariaDB.
        DbTreeNode node = new DbTreeNode(NAME) {
            @Override
            public String getSchema() {
                return schema;
            }
        };
        node.setConnection(dialect, c, "backend");
        return node;
    }

    void check(String url, DatabaseDialect dialect, String schema) throws Exception {
        try (Connection c = DriverManager.getConnection(url, "backend", "backend"); Statement s = c.createStatement()) {
            // IF EXISTS clears a table left behind by an earlier failed run.
            s.execute("DROP TABLE IF EXISTS " + NAME);
            s.execute("CREATE TABLE " + NAME + " (id integer NOT NULL PRIMARY KEY, name varchar(30) NULL)");
            s.execute("CREATE INDEX " + NAME + "_name ON " + NAME + " (name)");
            AppSettings.setProperty("scripts.dropncreate", "true");
            String script;
            try {
                script = DropScriptAction.buildDropScript(node(c, dialect, schema), true);
            } finally {
                // Resetting in finally keeps a failed build from leaving drop-and-create on for
                // later tests.
                AppSettings.setProperty("scripts.dropncreate", "false");
            }
            assertNotNull(script);
            // The DROP must come before the CREATE so the script can run against the existing
            // table.
            assertTrue(script.indexOf("DROP TABLE IF EXISTS") < script.indexOf("CREATE TABLE"), script);
            // The script is split on ";\n", so its statements must end that way; blank pieces are
            // skipped.
            for (String statement : script.split(";\n")) {
                if (!statement.trim().isEmpty()) s.execute(statement.trim());
            }
            // The index is looked up in the connection's catalog and the given schema, to prove
            // the script recreated it.
            try (java.sql.ResultSet rs = c.getMetaData().getIndexInfo(c.getCatalog(), schema, NAME, false, false)) {
                boolean found = false;
                while (rs.next()) found |= (NAME + "_name").equals(rs.getString("INDEX_NAME"));
                assertTrue(found, script);
            }
            s.execute("DROP TABLE " + NAME);
            // Once the table is gone, building without drop-and-create gives null.
            assertNull(DropScriptAction.buildDropScript(node(c, dialect, schema), false));
        }
    }

    @Test
    void postgresDropAndCreate() throws Exception {
        check("jdbc:postgresql://localhost:5432/backend", new DatabaseDialect(ServerType.POSTGRES, "15"), "public");
    }

    @Test
    void mariadbDropAndCreate() throws Exception {
        // MariaDB is reached through the MYSQL dialect, with no schema.
        check("jdbc:mariadb://localhost:3306/backend", new DatabaseDialect(ServerType.MYSQL, "8.0"), null);
    }
}
