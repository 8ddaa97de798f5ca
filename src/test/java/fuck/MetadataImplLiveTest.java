/*
 * Reads metadata through MetadataImpl, built from an OpenApiContext and a ServerNode, against
 * local PostgreSQL and MariaDB servers. Each test creates objects under prefixed names, reads them
 * back and drops them in finally. PostgreSQL reads take a schema and no database, and MariaDB
 * reads a database and no schema. The checks cover counts per kind, missing-parameter messages,
 * null for an absent object and failure after the context is closed.
 */
package fuck;

import com.torsalor.aquacore.open.OpenApiContext;
import com.torsalor.openapi.AQException;
import com.torsalor.openapi.rdbms.schema.AQSchema;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** The scripting API's metadata of a registered PostgreSQL server, read through the present loaders. */
class MetadataImplLiveTest {
    static final String URL = "jdbc:postgresql://localhost/backend";

    @Test
    void extractsASchemasObjectsAndAsksForTheSchema() throws Exception {
        try (Connection c = DriverManager.getConnection(URL, "backend", "backend"); Statement s = c.createStatement()) {
            // Dropping first lets a schema left by an interrupted run not break CREATE SCHEMA.
            s.execute("DROP SCHEMA IF EXISTS p12_s CASCADE");
            s.execute("CREATE SCHEMA p12_s");
            s.execute("CREATE TABLE p12_s.a(id int PRIMARY KEY, name varchar(10))");
            s.execute("CREATE TABLE p12_s.b(id int)");
            s.execute("CREATE VIEW p12_s.v AS SELECT id FROM p12_s.a");
            // The schema holds one sequence, one function, one rule and one procedure, so each
            // count below is exactly 1.
            s.execute("CREATE SEQUENCE p12_s.q INCREMENT 5");
            s.execute("CREATE FUNCTION p12_s.f(x int) RETURNS int AS 'SELECT x' LANGUAGE sql");
            s.execute("CREATE RULE r AS ON DELETE TO p12_s.b DO INSTEAD NOTHING");
            s.execute("CREATE PROCEDURE p12_s.p() LANGUAGE sql AS 'SELECT 1'");
            try {
                OpenApiContext context = new OpenApiContext();
                ServerNode server = new ServerNode(new ServerConnection("p12", URL, "backend", "backend"), null);
                MetadataImpl metadata = new MetadataImpl(context, server);

                // Sorting by schema.name makes the comparison independent of extraction order; the
                // view v is not among the tables.
                assertEquals(List.of("p12_s.a", "p12_s.b"), Arrays.stream(metadata.extractTables(null, "p12_s"))
                        .map(t -> t.getSchema() + "." + t.getName()).sorted().collect(Collectors.toList()));
                assertNotNull(metadata.extractTable(null, "p12_s", "a"));
                assertEquals("v", metadata.extractView(null, "p12_s", "v").getName());
                assertEquals(1, metadata.extractSequences(null, "p12_s").length);
                assertEquals(1, metadata.extractFunctions(null, "p12_s").length);
                assertEquals(1, metadata.extractRules(null, "p12_s").length);
                // PostgreSQL's procedures are read as functions, found among the driver's procedures
                assertEquals(1, metadata.extractProcedures(null, "p12_s").length);
                // The primary key of table a gives at least one index.
                assertTrue(metadata.extractIndexes(null, "p12_s").length >= 1);
                assertTrue(Arrays.stream(metadata.extractSchemas(null)).map(AQSchema::getName).anyMatch("p12_s"::equals));
                assertTrue(metadata.extractLanguages().length >= 1);

                // An empty schema is rejected with a message naming the schema parameter.
                AQException noSchema = assertThrows(AQException.class, () -> metadata.extractTables(null, ""));
                assertEquals("The schema parameter needs to be specified for the extraction of tables.", noSchema.getMessage());
                // Once the context is closed, the same extraction that succeeded above throws.
                context.close();
                assertThrows(AQException.class, () -> metadata.extractTables(null, "p12_s"));
            } finally {
                // CASCADE removes every object created in the schema.
                s.execute("DROP SCHEMA IF EXISTS p12_s CASCADE");
            }
        }
    }

    @Test
    void onMariaDbTheDatabaseIsAskedForAndItsEventsListed() throws Exception {
        String url = "jdbc:mariadb://localhost/backend";
        try (Connection c = DriverManager.getConnection(url, "backend", "backend"); Statement s = c.createStatement()) {
            s.execute("DROP TABLE IF EXISTS p12_m");
            s.execute("DROP EVENT IF EXISTS p12_e");
            s.execute("CREATE TABLE p12_m(id int)");
            // DISABLE keeps the event from ever running against the table.
            s.execute("CREATE EVENT p12_e ON SCHEDULE EVERY 1 DAY DISABLE DO DELETE FROM p12_m");
            try {
                MetadataImpl metadata = new MetadataImpl(new OpenApiContext(), new ServerNode(new ServerConnection("p12", url, "backend", "backend"), null));
                // A database name of only a space counts as missing, as the empty schema does on
                // PostgreSQL.
                AQException noDatabase = assertThrows(AQException.class, () -> metadata.extractTables(" ", null));
                assertEquals("The database parameter needs to be specified for the extraction of tables.", noDatabase.getMessage());
                assertEquals("backend", metadata.extractTable("backend", null, "p12_m").getDatabase());
                // An absent table gives null rather than an exception.
                assertNull(metadata.extractTable("backend", null, "p12_none"));
                assertNotNull(metadata.extractEvent("backend", null, "p12_e"));
            } finally {
                s.execute("DROP EVENT IF EXISTS p12_e");
                s.execute("DROP TABLE IF EXISTS p12_m");
            }
        }
    }
}
