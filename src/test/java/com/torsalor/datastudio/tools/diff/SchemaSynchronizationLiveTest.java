package com.torsalor.datastudio.tools.diff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fuck.DatabaseDialect;
import fuck.ServerType;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Compares two PostgreSQL schemas and deploys the difference on the target. */
class SchemaSynchronizationLiveTest {
    static final String SRC = "p13_src_" + ProcessHandle.current().pid();
    static final String TGT = "p13_tgt_" + ProcessHandle.current().pid();
    private Connection connection;

    static void run(Connection c, String... statements) throws Exception {
        try (Statement s = c.createStatement()) {
            for (String sql : statements) s.execute(sql);
        }
    }

    @BeforeEach
    void open() throws Exception {
        connection = DriverManager.getConnection("jdbc:postgresql://localhost/backend", "backend", "backend");
        schemas(connection);
    }

    /** Two schemas with a table each; the source's has one more column, an index, a unique key and a rule, and a sequence. */
    void schemas(Connection connection) throws Exception {
        for (String schema : new String[] {SRC, TGT}) {
            run(connection, "drop schema if exists " + schema + " cascade", "create schema " + schema,
                "create table " + schema + ".orders (id integer primary key, customer varchar(20) not null)");
        }
        run(connection, "alter table " + SRC + ".orders add column amount integer",
            "create index orders_customer on " + SRC + ".orders (customer)",
            "alter table " + SRC + ".orders add constraint orders_customer_uk unique (customer, id)",
            "create rule orders_keep as on delete to " + SRC + ".orders do instead nothing",
            "create sequence " + SRC + ".order_numbers increment by 5");
    }

    @AfterEach
    void close() throws Exception {
        drop(connection);
    }

    static void drop(Connection connection) throws Exception {
        run(connection, "drop schema if exists " + SRC + " cascade", "drop schema if exists " + TGT + " cascade");
        connection.close();
    }

    private SchemaSynchronization compare() throws Exception {
        DatabaseDialect pg = new DatabaseDialect(ServerType.POSTGRES, connection.getMetaData().getDatabaseProductVersion());
        return SchemaSynchronization.compare(pg, connection, "backend", SRC, pg, connection, "backend", TGT);
    }

    @Test
    void compareShowsColumnIndexAndConstraintAndTheScriptMakesTheTargetLikeTheSource() throws Exception {
        SchemaSynchronization sync = compare();
        List<String> changes = new ArrayList<>();
        for (SchemaSyncRow row : sync.getChanges()) {
            changes.add(row.getTypeName() + " " + row.getDiffName());
        }
        assertEquals(List.of("TABLE orders", "INDEX orders.orders_customer", "CONSTRAINT orders.orders_customer_uk", "RULE orders_keep",
            "SEQUENCE order_numbers"), changes);
        String script = sync.getDeploymentScript();
        assertTrue(script.contains("ADD") && script.contains("amount"), script);
        assertTrue(script.contains("CREATE INDEX \"orders_customer\" ON \"" + TGT + "\".\"orders\""), script);
        assertTrue(script.contains("ADD CONSTRAINT \"orders_customer_uk\" UNIQUE"), script);
        assertTrue(script.contains("CREATE RULE orders_keep AS\n    ON DELETE TO " + TGT + ".orders DO INSTEAD NOTHING"), script);
        assertTrue(script.indexOf("CREATE SEQUENCE \"" + TGT + "\".\"order_numbers\" INCREMENT BY 5") < script.indexOf("ALTER TABLE"), script);
        assertEquals(5, sync.deploy(connection));
        assertEquals(List.of(), compare().getChanges());
    }
}
