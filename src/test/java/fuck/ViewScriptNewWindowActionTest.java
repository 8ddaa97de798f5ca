package fuck;

import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import static org.junit.jupiter.api.Assertions.*;

/** The CREATE VIEW script of a schema tree view, loaded from the server and run again after the view is dropped. */
class ViewScriptNewWindowActionTest {

    void check(String url, DatabaseDialect dialect, String schema, String database) throws Exception {
        try (Connection c = DriverManager.getConnection(url, "backend", "backend"); Statement s = c.createStatement()) {
            s.execute("DROP VIEW IF EXISTS scripts_v");
            s.execute("CREATE VIEW scripts_v AS SELECT 1 AS one");
            ViewNode node = new ViewNode(schema, "scripts_v", 0);
            node.setConnection(dialect, c, database);
            String script = ViewScriptNewWindowAction.buildScript(node);
            assertNotNull(script);
            assertTrue(script.startsWith("CREATE VIEW"), script);
            s.execute("DROP VIEW scripts_v");
            s.execute(script.trim().replaceAll(";$", ""));
            assertTrue(c.getMetaData().getTables(c.getCatalog(), dialect.isSchemaSupported() ? schema : null, "scripts_v", null).next(), script);
            s.execute("DROP VIEW scripts_v");
            assertNull(ViewScriptNewWindowAction.buildScript(node));
        }
    }

    @Test
    void postgresView() throws Exception {
        check("jdbc:postgresql://localhost:5432/backend", new DatabaseDialect(ServerType.POSTGRES, "15"), "public", "backend");
    }

    @Test
    void mariadbView() throws Exception {
        check("jdbc:mariadb://localhost:3306/backend", new DatabaseDialect(ServerType.MYSQL, "8.0"), null, "backend");
    }
}
