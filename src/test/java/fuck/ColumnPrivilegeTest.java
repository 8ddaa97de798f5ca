/*
 * Tests how column privileges are turned into the text of grant, revoke and deny clauses for
 * Oracle, SQL Server and PostgreSQL. Each case builds a privilege, sets its select, insert and
 * update states directly, and then reads one clause for a given dialect. The single-column clauses
 * give bare keywords. The qualified and list forms wrap column names in the given quote strings
 * and group them under each keyword.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Grant, revoke and deny clauses of column privileges, per dialect. */
class ColumnPrivilegeTest {

    /**
     * Builds a privilege for the named column with fixed other constructor arguments, then writes
     * the three state fields directly so each test chooses every state.
     */
    static ColumnPrivilege column(String name, int select, int insert, int update) {
        ColumnPrivilege p = new ColumnPrivilege("t", "s", name, "o");
        p.selectState = select;
        p.insertState = insert;
        p.updateState = update;
        return p;
    }

    @Test
    void oracleGrantsAndRevokesItsColumnPrivileges() {
        DatabaseDialect oracle = new DatabaseDialect(ServerType.ORACLE, "19.0");
        ColumnPrivilege p = column("c", ColumnPrivilege.REVOKE, ColumnPrivilege.GRANT, ColumnPrivilege.GRANT);
        // With select REVOKE and insert and update GRANT, Oracle's grant clause joins INSERT and
        // UPDATE in that order. Its revoke clause is REFERENCES rather than SELECT, and its deny
        // clause is always empty.
        assertEquals("INSERT, UPDATE", p.grantClause(oracle));
        assertEquals("REFERENCES", p.revokeClause(oracle));
        assertEquals("", p.denyClause(oracle));
    }

    @Test
    void sqlServerDeniesAndQualifiesWithTheColumn() {
        DatabaseDialect mssql = new DatabaseDialect(ServerType.SQLSERVER, "15.0");
        ColumnPrivilege p = column("c", ColumnPrivilege.DENY, ColumnPrivilege.GRANT, ColumnPrivilege.GRANT);
        // Insert is GRANT here too, yet SQL Server's grant clause holds only UPDATE, and the DENY
        // select state shows up in the deny clause.
        assertEquals("UPDATE", p.grantClause(mssql));
        assertEquals("SELECT", p.denyClause(mssql));
        // The qualified form puts the grant keywords first and the deny keywords after them. Each
        // keyword is wrapped with the other column's name between the opening and closing strings,
        // so column d with "[" and "]" gives UPDATE([d]).
        assertEquals("UPDATE([d]), SELECT([d])", p.qualifiedClause(mssql, column("d", 0, 0, 0), "[", "]"));
        // REFERENCES is a column privilege from SQL Server 2005 on
        assertEquals("", p.revokeClause(new DatabaseDialect(ServerType.SQLSERVER, "8.0")));
    }

    @Test
    void listClausesGroupTheColumnsOfEachKeyword() {
        DatabaseDialect pg = new DatabaseDialect(ServerType.POSTGRES, "15.0");
        ArrayList<ColumnPrivilege> list = new ArrayList<>(List.of(
                column("a", ColumnPrivilege.DENY, ColumnPrivilege.GRANT, ColumnPrivilege.GRANT),
                column("b", ColumnPrivilege.REVOKE, ColumnPrivilege.REVOKE, ColumnPrivilege.GRANT)));
        // Column a grants INSERT and UPDATE, and column b grants only UPDATE. The grant list
        // therefore gives INSERT("a") and UPDATE("a", "b"), with each keyword written once and its
        // columns listed in list order.
        assertEquals("INSERT(\"a\"), UPDATE(\"a\", \"b\")", ColumnPrivilege.grantListClause(pg, list, "\"", "\""));
        assertEquals("SELECT(\"a\")", ColumnPrivilege.denyListClause(pg, list, "\"", "\""));
        // An empty list gives an empty string, not a dangling keyword.
        assertEquals("", ColumnPrivilege.grantListClause(pg, new ArrayList<>(), "\"", "\""));
    }
}
