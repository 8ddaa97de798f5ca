/*
 * Runs SchemaSynchronization end to end against a live PostgreSQL server and, in two tests, a
 * MariaDB server. Each test builds a source and a target schema that differ, compares them and
 * checks the deployment script text; most then deploy it on the target and compare again,
 * expecting no changes. Schema names end in the process id, so two runs at once on one server use
 * different schemas. open rebuilds both schemas before each test, and close drops them and closes
 * the connection afterwards. The MariaDB tests open their own connection and drop their databases
 * in a finally block.
 */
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

    /**
     * Executes the statements in order on one Statement, closed afterwards; the first one that
     * fails throws and the rest are skipped.
     */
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

    /** Two schemas with a table each; the source's has one more column, an index, a unique key, a rule and a trigger, and a sequence. */
    void schemas(Connection connection) throws Exception {
        // Dropping with cascade first removes any schema of that name together with its objects,
        // so setup starts from empty even when an earlier run ended before close.
        for (String schema : new String[] {SRC, TGT}) {
            run(connection, "drop schema if exists " + schema + " cascade", "create schema " + schema,
                "create table " + schema + ".orders (id integer primary key, customer varchar(20) not null)");
        }
        // Only the source gets these objects, so six change rows are expected from them; the
        // trigger needs the touch function, which is created just before it.
        run(connection, "alter table " + SRC + ".orders add column amount integer",
            "create index orders_customer on " + SRC + ".orders (customer)",
            "alter table " + SRC + ".orders add constraint orders_customer_uk unique (customer, id)",
            "create rule orders_keep as on delete to " + SRC + ".orders do instead nothing",
            "create sequence " + SRC + ".order_numbers increment by 5",
            "create function " + SRC + ".touch() returns trigger language plpgsql as 'begin return new; end'",
            "create trigger orders_touch before update on " + SRC + ".orders for each row execute function " + SRC + ".touch()");
    }

    @AfterEach
    void close() throws Exception {
        drop(connection);
    }

    /**
     * Drops both schemas and then closes the connection, so this is the last use of that
     * connection in a test.
     */
    static void drop(Connection connection) throws Exception {
        run(connection, "drop schema if exists " + SRC + " cascade", "drop schema if exists " + TGT + " cascade");
        connection.close();
    }

    /**
     * Builds the dialect from the live server's version and compares SRC as source with TGT as
     * target over the same connection; the tests call it again after deploy to see what still
     * differs.
     */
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
        // The order is asserted too: table, index, constraint, rule, trigger, then sequence.
        assertEquals(List.of("TABLE orders", "INDEX orders.orders_customer", "CONSTRAINT orders.orders_customer_uk", "RULE orders_keep",
            "TRIGGER orders_touch", "SEQUENCE order_numbers"), changes);
        String script = sync.getDeploymentScript();
        assertTrue(script.contains("ADD") && script.contains("amount"), script);
        assertTrue(script.contains("CREATE INDEX \"orders_customer\" ON \"" + TGT + "\".\"orders\""), script);
        assertTrue(script.contains("ADD CONSTRAINT \"orders_customer_uk\" UNIQUE"), script);
        assertTrue(script.contains("CREATE RULE orders_keep AS\n    ON DELETE TO " + TGT + ".orders DO INSTEAD NOTHING"), script);
        // The sequence must be created before any ALTER TABLE in the script.
        assertTrue(script.indexOf("CREATE SEQUENCE \"" + TGT + "\".\"order_numbers\" INCREMENT BY 5") < script.indexOf("ALTER TABLE"), script);
        assertTrue(script.contains("CREATE TRIGGER orders_touch BEFORE UPDATE ON " + TGT + ".orders"), script);
        // deploy is expected to return 6, matching the six change rows. A fresh compare afterwards
        // must find nothing, which shows that the script made the target match the source.
        assertEquals(6, sync.deploy(connection));
        assertEquals(List.of(), compare().getChanges());
    }

    @Test
    void aForeignKeyIsAddedReferencingTheTargetsTable() throws Exception {
        for (String schema : new String[] {SRC, TGT}) {
            run(connection, "create table " + schema + ".customers (id integer primary key)", "alter table " + schema + ".orders add column customer_id integer");
        }
        // Both schemas have customers and customer_id; only the source has the foreign key, and it
        // references the source's own customers table.
        run(connection, "alter table " + SRC + ".orders add constraint orders_customer_fk foreign key (customer_id) references " + SRC + ".customers (id)");
        String script = compare().getDeploymentScript();
        // The expected script points the reference at the target schema's customers table, not the
        // source's.
        assertTrue(script.contains("ALTER TABLE \"" + TGT + "\".\"orders\" ADD CONSTRAINT \"orders_customer_fk\" FOREIGN KEY (\"customer_id\") REFERENCES \""
            + TGT + "\".\"customers\" (\"id\")"), script);
        compare().deploy(connection);
        assertEquals(List.of(), compare().getChanges());
    }

    @Test
    void changedColumnsTheirDefaultsAndACheckAreDeployedUntilTheSchemasMatch() throws Exception {
        // The source's customer column is widened to varchar(40), gets default 'none' and gains a
        // check. The target's amount column has a default of 3 that the source's lacks, so the
        // script must set one default and drop the other.
        run(connection, "alter table " + SRC + ".orders alter column customer type varchar(40)", "alter table " + SRC + ".orders alter column customer set default 'none'",
            "alter table " + SRC + ".orders add constraint orders_id_check check (id > 0)", "alter table " + TGT + ".orders add column amount integer default 3");
        String script = compare().getDeploymentScript();
        assertTrue(script.contains("ALTER COLUMN \"customer\" SET DEFAULT 'none'") && script.contains("ALTER COLUMN \"amount\" DROP DEFAULT")
            && script.contains("CHECK ((id > 0))"), script);
        compare().deploy(connection);
        assertEquals(List.of(), compare().getChanges());
    }

    @Test
    void onMariaDbAPrimaryKeyIsAddedWithoutANameAndTheDatabasesThenCompareEqual() throws Exception {
        // In MariaDB a database is the namespace for tables, so SRC and TGT become databases and
        // are passed as the catalog arguments with null schemas.
        try (Connection maria = DriverManager.getConnection("jdbc:mariadb://localhost/backend", "backend", "backend")) {
            run(maria, "drop database if exists " + SRC, "create database " + SRC, "drop database if exists " + TGT, "create database " + TGT);
            try {
                run(maria, "create table " + SRC + ".t (id int primary key)", "create table " + TGT + ".t (id int not null)");
                DatabaseDialect maria10 = new DatabaseDialect(ServerType.MYSQL, maria.getMetaData().getDatabaseProductVersion());
                SchemaSynchronization sync = SchemaSynchronization.compare(maria10, maria, SRC, null, maria10, maria, TGT, null);
                String script = sync.getDeploymentScript();
                // The key is expected to be added without a constraint name, on a table named
                // without its database.
                assertTrue(script.contains("ALTER TABLE `t` ADD PRIMARY KEY (`id`)"), script);
                // Because the script names the table without its database, the current catalog is
                // set to TGT so that deploy alters the target's table.
                maria.setCatalog(TGT);
                sync.deploy(maria);
                assertEquals(List.of(), SchemaSynchronization.compare(maria10, maria, SRC, null, maria10, maria, TGT, null).getChanges());
            } finally {
                run(maria, "drop database if exists " + SRC, "drop database if exists " + TGT);
            }
        }
    }

    @Test
    void onMySqlBeforeSeveralTriggersOfOneTimeAndEventEachIsAHighWarning() throws Exception {
        try (Connection maria = DriverManager.getConnection("jdbc:mariadb://localhost/backend", "backend", "backend")) {
            run(maria, "drop database if exists " + SRC, "create database " + SRC, "drop database if exists " + TGT, "create database " + TGT);
            try {
                run(maria, "create table " + SRC + ".t (a int)", "create table " + TGT + ".t (a int)",
                    "create trigger " + SRC + ".t_one before insert on " + SRC + ".t for each row set new.a = 1",
                    "create trigger " + SRC + ".t_two before insert on " + SRC + ".t for each row set new.a = 2");
                // The dialect is fixed at MySQL 5.6 instead of read from the server. Each
                // trigger's row is expected to carry one message naming the other trigger with the
                // same time and event.
                DatabaseDialect old = new DatabaseDialect(ServerType.MYSQL, 5, 6);
                SchemaSynchronization sync = SchemaSynchronization.compare(old, maria, SRC, SRC, old, maria, TGT, TGT);
                List<String> warnings = new ArrayList<>();
                for (SchemaSyncRow row : sync.getChanges()) {
                    for (SchemaSyncMessage message : row.getMessages()) {
                        warnings.add(row.getDiffName() + ": " + message.getDetail());
                    }
                }
                assertEquals(List.of("t_one: The trigger `" + SRC + "`.`t_one` on table t has the same action time and event defined as trigger `t_two`. Multiple"
                    + " triggers with the same action time and event for one table is not supported in the target database version. If you run"
                    + " the deployment script, deployment will fail.",
                    "t_two: The trigger `" + SRC + "`.`t_two` on table t has the same action time and event defined as trigger `t_one`. Multiple"
                    + " triggers with the same action time and event for one table is not supported in the target database version. If you run"
                    + " the deployment script, deployment will fail."), warnings);
            } finally {
                run(maria, "drop database if exists " + SRC, "drop database if exists " + TGT);
            }
        }
    }
}
