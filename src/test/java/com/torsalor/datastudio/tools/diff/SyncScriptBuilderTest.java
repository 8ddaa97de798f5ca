/*
 * Checks the SQL that SyncScriptBuilder writes to copy rows from a table's old copy, T_old, into
 * its new definition. table parses column specs: one word gives a nullable integer column, two or
 * more make it NOT NULL, and a third word becomes its default. connection wraps a
 * ComparisonContext for one dialect, quoting with that dialect's identifiers, in a DbConnection
 * over T_old. The tests then pair columns with rename and addMissingColumn before building the
 * SQL.
 */
package com.torsalor.datastudio.tools.diff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fuck.ColumnInfo;
import fuck.DatabaseDialect;
import fuck.ServerType;
import fuck.StatementOptions;
import fuck.TableDefinition;
import fuck.TableInfo;

import org.junit.jupiter.api.Test;

/** The INSERT ... SELECT that keeps a rebuilt table's rows. */
class SyncScriptBuilderTest {

    static TableDefinition table(String name, String... columns) {
        TableInfo table = new TableInfo("s", name);
        for (String column : columns) {
            String[] parts = column.split(" ");
            ColumnInfo c = new ColumnInfo(parts[0], "integer", null, parts.length < 2);
            if (parts.length > 2) c.defaultValue = parts[2];
            table.columnList.add(c);
        }
        return new TableDefinition(table);
    }

    static DbConnection connection(DatabaseDialect dialect, TableDefinition source, TableDefinition target) {
        ComparisonContext context = new ComparisonContext(dialect, source, target,
            new StatementOptions("\n", dialect.getLeadingColumnQuoteIdentifier(), dialect.getTrailingColumnQuoteIdentifier(), true));
        return new DbConnection(context, table("T_old"), false);
    }

    @Test
    void pairsColumnsByNameAndRenameAndFillsNullsOfNotNullColumnsWithTheirDefault() {
        DatabaseDialect pg = new DatabaseDialect(ServerType.POSTGRES, 15, 0);
        // Target column A is NOT NULL with default 0, so its copy of source column a is expected
        // to be wrapped in COALESCE with that default; target column c takes its values from
        // source column x through the rename.
        DbConnection connection = connection(pg, table("T", "a", "x", "old"), table("T", "A notnull 0", "c", "new"));
        connection.rename("c", "x");
        connection.addMissingColumn("a");
        assertEquals("INSERT INTO \"s\".\"T\"(\"A\", \"c\", \"new\") \nSELECT COALESCE(\"a\", 0), \"x\", \"old\" \nFROM \"s\".\"T_old\"",
            new SyncScriptBuilder(connection.getComparison()).buildMigrationSql());
    }

    @Test
    void wrapsByKindAndGivesNothingWithoutACommonColumn() {
        DbConnection mysql = connection(new DatabaseDialect(ServerType.MYSQL, 8, 0), table("T", "a"), table("T", "a notnull 1"));
        mysql.addMissingColumn("a");
        // MySQL is expected to use IFNULL where PostgreSQL uses COALESCE.
        assertEquals("INSERT INTO `s`.`T`(`a`) \nSELECT IFNULL(`a`, 1) \nFROM `s`.`T_old`", new SyncScriptBuilder(mysql.getComparison()).buildMigrationSql());
        // SQL Server leaves the target's defaults out, so its nulls are copied as they are
        DbConnection mssql = connection(new DatabaseDialect(ServerType.SQLSERVER, 15, 0), table("T", "a"), table("T", "a notnull 1"));
        mssql.addMissingColumn("a");
        assertEquals("INSERT INTO [s].[T]([a]) \nSELECT [a] \nFROM [s].[T_old]", new SyncScriptBuilder(mssql.getComparison()).buildMigrationSql());
        // With no column name in common and nothing paired, the builder is expected to return null
        // instead of SQL.
        assertNull(new SyncScriptBuilder(connection(new DatabaseDialect(ServerType.POSTGRES, 15, 0), table("T", "a"), table("T", "b")).getComparison())
            .buildMigrationSql());
    }
}
