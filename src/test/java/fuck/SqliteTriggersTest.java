/*
 * Checks trigger loading against an in-memory SQLite database over JDBC. Tables t and u each get
 * one trigger. The trigger on t is fetched by name through TriggerLoader, and the trigger on u is
 * scripted through a TriggerNode bound to the same connection. Listing by table t must then return
 * only its own trigger. The DDL checks use startsWith, so only the leading text of each stored
 * statement is pinned.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Triggers of an in-process SQLite database. */
class SqliteTriggersTest {

    @Test
    void triggerOfATableComesBackWithItsDdl() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite::memory:"); Statement s = c.createStatement()) {
            s.execute("CREATE TABLE t (id INTEGER, n INTEGER)");
            s.execute("CREATE TABLE u (id INTEGER)");
            s.execute("CREATE TRIGGER tr AFTER INSERT ON t BEGIN UPDATE t SET n = 1; END");
            s.execute("CREATE TRIGGER tu AFTER INSERT ON u BEGIN DELETE FROM u; END");
            DatabaseDialect sqlite = new DatabaseDialect(ServerType.SQLITE);
            TriggerInfo trigger = TriggerLoader.getTrigger(sqlite, c, null, null, "tr", null, "t");
            assertTrue(trigger.createText.startsWith("CREATE TRIGGER tr AFTER INSERT ON t"), trigger.createText);
            TriggerNode node = new TriggerNode(null, "tu", "u");
            node.setConnection(sqlite, c, null);
            String script = node.scriptCREATE();
            assertTrue(script.startsWith("CREATE TRIGGER tu AFTER INSERT ON u"), script);
            // The trigger on u gives the table filter something to leave out, so a one-element
            // result shows that listing really filters by t.
            List<?> onT = TriggerLoader.listTriggers(sqlite, c, null, null, null, "t");
            assertEquals(1, onT.size());
            assertEquals("tr", ((TriggerInfo) onT.get(0))._name);
        }
    }
}
