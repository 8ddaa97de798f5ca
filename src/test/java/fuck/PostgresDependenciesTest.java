/*
 * Builds a throwaway schema and role on a PostgreSQL server and checks what the metadata loaders
 * read back from them. The server comes from BACKEND_PG_URL or a localhost default. A table, view,
 * enum, serial table, domain, trigger function and trigger are created once in `create`, and the
 * tests share the static connection and dialect. Each test looks up an object by its class and its
 * public `_name` field. `drop` removes the schema with everything in it, then the role, then
 * closes the connection.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Dependencies, types, roles and triggers read from the local PostgreSQL. */
class PostgresDependenciesTest {
    static final String URL = System.getenv().getOrDefault("BACKEND_PG_URL", "jdbc:postgresql://localhost:5432/backend");
    /**
     * Takes the first 8 hex digits of a random UUID with the dashes removed, e.g. `3f2a9c1b`,
     * giving schema `deps_3f2a9c1b` and role `deps_r_3f2a9c1b`, so each run gets names of its own;
     * lowercase hex keeps them valid unquoted identifiers.
     */
    static final String SUFFIX = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    static final String SCHEMA = "deps_" + SUFFIX;
    static final String ROLE = "deps_r_" + SUFFIX;
    static Connection connection;
    static DatabaseDialect dialect;

    @BeforeAll
    static void create() throws Exception {
        connection = DriverManager.getConnection(URL, "backend", "backend");
        dialect = new DatabaseDialect(ServerType.POSTGRES, connection.getMetaData().getDatabaseProductVersion());
        try (Statement s = connection.createStatement()) {
            s.execute("CREATE SCHEMA " + SCHEMA);
            // Later statements use unqualified names, so this makes them land in the new schema
            // instead of the default one.
            s.execute("SET search_path TO " + SCHEMA);
            s.execute("CREATE TABLE t(id int primary key)");
            s.execute("CREATE VIEW v AS SELECT * FROM t");
            s.execute("CREATE TYPE mood AS ENUM('a','b')");
            // Roles belong to the whole server, not the schema, so `drop` must remove this one
            // separately after the cascade.
            s.execute("CREATE ROLE " + ROLE);
            // `serial` creates the sequence `s_id_seq` for `id`, which the dependency test
            // expects; `n` gets a plain default that involves no sequence.
            s.execute("CREATE TABLE s (id serial PRIMARY KEY, m mood, n int DEFAULT 0)");
            s.execute("CREATE DOMAIN posint AS int CHECK (VALUE > 0)");
            s.execute("CREATE FUNCTION tf() RETURNS trigger LANGUAGE plpgsql AS $$BEGIN RETURN NEW; END$$");
            // The `EXECUTE PROCEDURE` form is what `triggerDdlComesBack` expects to find in the
            // regenerated DDL.
            s.execute("CREATE TRIGGER tr BEFORE INSERT ON t FOR EACH ROW EXECUTE PROCEDURE tf()");
        }
    }

    @AfterAll
    static void drop() throws Exception {
        try (Statement s = connection.createStatement()) {
            s.execute("DROP SCHEMA " + SCHEMA + " CASCADE");
            s.execute("DROP ROLE " + ROLE);
        }
        connection.close();
    }

    /**
     * True when any element is an instance of `kind` whose `_name` equals `name`; an empty list
     * gives false.
     */
    static boolean holds(List<?> list, Class<?> kind, String name) {
        return list.stream().anyMatch(o -> kind.isInstance(o) && name.equals(nameOf(o)));
    }

    static Object nameOf(Object o) {
        try {
            // `getField` finds only public fields, inherited ones included; a missing field fails
            // the test with an AssertionError rather than counting as no match.
            return o.getClass().getField("_name").get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    void findDependenciesOfTableListsView() {
        // The table's view and its trigger must both show up as dependencies of `t`.
        List<?> found = DependencyFinder.findDependencies(dialect, connection, "backend", SCHEMA, "t", DependencyFinder.TABLE, false, false);
        assertTrue(holds(found, ViewInfo.class, "v"), found.toString());
        assertTrue(holds(found, TriggerInfo.class, "tr"), found.toString());
    }

    @Test
    void listDependenciesOfViewListsTable() {
        List<?> found = SchemaMetadataQueries.listDependencies(dialect, connection, "backend", SCHEMA, "v", DependencyFinder.VIEW, false, false, null, null, null, null, null);
        assertTrue(holds(found, TableInfo.class, "t"), found.toString());
        // `findDependents` on the view must also report the table, as `listDependencies` does
        // above.
        List<?> same = DependencyFinder.findDependents(dialect, connection, "backend", SCHEMA, "v", DependencyFinder.VIEW, false, false);
        assertTrue(holds(same, TableInfo.class, "t"), same.toString());
    }

    @Test
    void tableUsesItsTypeAndItsOwnSequenceOnlyWhenOwnersAreNotResolved() {
        List<?> plain = SchemaMetadataQueries.listDependencies(dialect, connection, "backend", SCHEMA, "s", DependencyFinder.TABLE, false, false, null, null, null, null, null);
        assertTrue(holds(plain, ObjectTypeInfo.class, "mood"), plain.toString());
        assertTrue(holds(plain, SequenceInfo.class, "s_id_seq"), plain.toString());
        // With the eighth argument true, the enum must still be listed but the serial's sequence
        // must not.
        List<?> resolved = SchemaMetadataQueries.listDependencies(dialect, connection, "backend", SCHEMA, "s", DependencyFinder.TABLE, false, true, null, null, null, null, null);
        assertTrue(holds(resolved, ObjectTypeInfo.class, "mood") && !holds(resolved, SequenceInfo.class, "s_id_seq"), resolved.toString());
        // the other column's default does not pair the sequence with a column it does not serve
        List<?> dependents = DependencyFinder.findDependencies(dialect, connection, "backend", SCHEMA, "s", DependencyFinder.TABLE, false, true);
        assertTrue(!holds(dependents, SequenceInfo.class, "s_id_seq"), dependents.toString());
    }

    @Test
    void typesHoldEnum() {
        // The enum `mood` is read by `DbTypeLoader`; `UserTypeReader` below must list only the
        // domain.
        List<?> types = DbTypeLoader.listTypes(dialect, connection, "backend", SCHEMA);
        assertTrue(holds(types, ObjectTypeInfo.class, "mood"), types.toString());
        // the user-defined data types of PostgreSQL are its domains, with their checks
        List<?> userTypes = UserTypeReader.listTypes(dialect, connection, "backend", SCHEMA);
        assertTrue(holds(userTypes, DataTypeInfo.class, "posint") && !holds(userTypes, DataTypeInfo.class, "mood"));
        DataTypeInfo domain = UserTypeReader.findType(dialect, connection, "backend", SCHEMA, "posint");
        // PostgreSQL returns the domain check with surrounding parentheses, so the expected text
        // includes them.
        assertEquals("(VALUE > 0)", domain.constraints.get(0).checkCondition);
    }

    @Test
    void rolesHoldRole() {
        // Builds the navigator tree from a new connection description, using the same URL and
        // credentials, and walks it down to the roles folder.
        ServerNode server = new ServerNode(new ServerConnection("pg", URL, "backend", "backend"), null);
        com.common.ui.tree.BaseTreeNode security = null;
        for (Object node : server.getChildren()) {
            if (node instanceof FolderSecurityNode) {
                security = (com.common.ui.tree.BaseTreeNode) node;
            }
        }
        // Takes the first child that is either kind of role node and casts it to a SecurityFolder;
        // `get()` throws when there is none.
        SecurityFolder roles = (SecurityFolder) security.getChildren().stream()
                .filter(n -> n instanceof RoleSecurityNode || n instanceof LegacyRoleSecurityNode).findFirst().get();
        assertTrue(roles.getChildren().stream().anyMatch(r -> ROLE.equals(r.toString())), roles.getChildren().toString());
        assertEquals(ROLE, RoleLoader.loadRole(dialect, connection, ROLE)._name);
    }

    @Test
    void triggerDdlComesBack() {
        // The schema is passed twice, once before the trigger name and once before its table `t`.
        TriggerInfo trigger = TriggerLoader.getTrigger(dialect, connection, "backend", SCHEMA, "tr", SCHEMA, "t");
        assertNotNull(trigger);
        assertTrue(trigger.createText.startsWith("CREATE TRIGGER tr"), trigger.createText);
        assertTrue(trigger.createText.contains("EXECUTE PROCEDURE"), trigger.createText);
    }
}
