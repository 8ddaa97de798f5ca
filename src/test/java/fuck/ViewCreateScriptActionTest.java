package fuck;

import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import static org.junit.jupiter.api.Assertions.*;

/** The CREATE VIEW script of a schema tree view, loaded from the server and run again after the view is dropped. */
class ViewCreateScriptActionTest {
    /** Unique a run, so runs from several checkouts on the same servers do not meet. */
    static final String NAME = "scripts_v_" + ProcessHandle.current().pid();


    void check(String url, DatabaseDialect dialect, String schema, String database) throws Exception {
        try (Connection c = DriverManager.getConnection(url, "backend", "backend"); Statement s = c.createStatement()) {
            s.execute("DROP VIEW IF EXISTS " + NAME);
            s.execute("CREATE VIEW " + NAME + " AS SELECT 1 AS one");
            ViewNode node = new ViewNode(schema, NAME, 0);
            node.setConnection(dialect, c, database);
            String script = ViewCreateScriptAction.buildScript(node);
            assertNotNull(script);
            assertTrue(script.startsWith("CREATE VIEW"), script);
            s.execute("DROP VIEW " + NAME);
            s.execute(script.trim().replaceAll(";$", ""));
            assertTrue(c.getMetaData().getTables(c.getCatalog(), dialect.isSchemaSupported() ? schema : null, NAME, null).next(), script);
            s.execute("DROP VIEW " + NAME);
            assertNull(ViewCreateScriptAction.buildScript(node));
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
