/*
 * Builds the SQL that adds and drops keys, constraints and indexes, per dialect. constraintClause
 * renders one key from its type and columns, and for a foreign key also its referenced table and
 * columns. columnList writes the parenthesized column lists, and isWrapped decides whether a CHECK
 * condition needs its own parentheses. The add and drop methods wrap one clause in ALTER TABLE,
 * join whole statements with ScriptUtils' statement separator, or join bare ADD or DROP clauses
 * with commas. addConstraints and dropConstraint hand index keys to KeyScript for CREATE or DROP
 * INDEX.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.ColumnRef;
import fuck.DatabaseDialect;
import fuck.IndexColumn;
import fuck.TableInfo;

import java.util.ArrayList;

/** ADD and DROP of keys and constraints, as clauses of ALTER TABLE or whole statements. */
public final class ConstraintScripts {

    /**
     * Writes the quoted names comma-separated inside one pair of parentheses, so an empty list
     * gives (). With withOrder, a descending column gets DESC, as in (a, b DESC); ascending order
     * is never written.
     */
    static String columnList(DatabaseDialect dialect, ArrayList<IndexColumn> columns, String openQuote, String closeQuote, boolean withOrder) {
        StringBuilder b = new StringBuilder("(");
        for (int i = 0; i < columns.size(); i++) {
            IndexColumn column = columns.get(i);
            if (i > 0) b.append(", ");
            b.append(column.quotedName(dialect, false, openQuote, closeQuote));
            if (withOrder && column._order == IndexColumn.DESC) b.append(" DESC");
        }
        return b.append(")").toString();
    }

    /** [CONSTRAINT name] PRIMARY KEY (..) | FOREIGN KEY (..) REFERENCES t (..) | UNIQUE (..) | CHECK (..); MySQL's primary key has no name. */
    public static String constraintClause(DatabaseDialect dialect, ColumnRef key, TableInfo table, String openQuote, String closeQuote,
                                          boolean includeName) {
        StringBuilder b = new StringBuilder();
        // The CONSTRAINT name prefix is left out when includeName is false, when the name is
        // blank, and for a MySQL primary key, which MySQL always names PRIMARY.
        if (includeName && ScriptUtils.isNotBlank(key._name) && !(dialect.isMySQL() && key._type == ColumnRef.PRIMARY_KEY)) {
            b.append("CONSTRAINT ").append(key.getConstraintName(dialect, false, openQuote, closeQuote)).append(' ');
        }
        switch (key._type) {
            case ColumnRef.PRIMARY_KEY:
                b.append("PRIMARY KEY ").append(columnList(dialect, key._columns, openQuote, closeQuote, false));
                break;
            case ColumnRef.FOREIGN_KEY:
                b.append("FOREIGN KEY ").append(columnList(dialect, key._columns, openQuote, closeQuote, false));
                // For example, a foreign key on cust_id referencing sales.customer gives FOREIGN
                // KEY (cust_id) REFERENCES sales.customer (id).
                b.append(" REFERENCES ").append(ScriptUtils.qualify(key.refSchema, key.refTable, openQuote, closeQuote));
                b.append(' ').append(columnList(dialect, key.refColumns, openQuote, closeQuote, false));
                break;
            case ColumnRef.CHECK: {
                // A null condition becomes empty and yields CHECK (). Whitespace is trimmed before
                // the wrap test, so " (x > 0) " is written once as (x > 0) instead of being
                // wrapped again.
                String condition = ScriptUtils.nullToEmpty(key.checkCondition).trim();
                b.append("CHECK ").append(isWrapped(condition) ? condition : "(" + condition + ")");
                break;
            }
            // Any type not matched above, UNIQUE included, is written as UNIQUE over the key's
            // columns.
            default:
                b.append("UNIQUE ").append(columnList(dialect, key._columns, openQuote, closeQuote, false));
        }
        return b.toString();
    }

    /** True when one pair of parentheses holds the whole condition, as in "((id > 0))" but not "(a > 0) AND b < 5". */
    static boolean isWrapped(String condition) {
        // Tracks the nesting depth. If the depth returns to zero before the last character, the
        // first group closes early: in "(a > 0) AND (b < 5)" it reaches zero at index 6, so the
        // result is false. "((x))" reaches zero only at its final character and passes. Text with
        // no parentheses never returns inside the loop and then fails the start test.
        int depth = 0;
        for (int i = 0; i < condition.length(); i++) {
            char c = condition.charAt(i);
            if (c == '(') depth++;
            else if (c == ')' && --depth == 0 && i < condition.length() - 1) return false;
        }
        return condition.startsWith("(") && condition.endsWith(")");
    }

    public static String addConstraint(DatabaseDialect dialect, ColumnRef key, TableInfo table, String indent, String newline,
                                       String openQuote, String closeQuote, boolean qualify, boolean alloc, boolean includeName) {
        // Produces one statement without a terminator, e.g. ALTER TABLE t ADD CONSTRAINT pk_t
        // PRIMARY KEY (id).
        return "ALTER TABLE " + table.getQualifiedName(dialect, qualify, openQuote, closeQuote) + " ADD "
                + constraintClause(dialect, key, table, openQuote, closeQuote, includeName);
    }

    /** One ALTER TABLE ... ADD statement a key; an index gets its CREATE INDEX. */
    public static String addConstraints(DatabaseDialect dialect, ArrayList keys, TableInfo table, String indent, String newline,
                                        String openQuote, String closeQuote, boolean qualify) {
        StringBuilder b = new StringBuilder();
        for (Object o : keys) {
            if (b.length() > 0) b.append(ScriptUtils.statementSeparator(newline, false));
            ColumnRef key = (ColumnRef) o;
            // Index keys become CREATE INDEX statements through KeyScript.createIndex. Every other
            // key becomes an ALTER TABLE ... ADD with its constraint name included.
            b.append(key._type == ColumnRef.INDEX ? KeyScript.createIndex(dialect, key, table, openQuote, closeQuote, qualify)
                    : addConstraint(dialect, key, table, indent, newline, openQuote, closeQuote, qualify, false, true));
        }
        return b.toString();
    }

    /** The ADD clauses of several keys for one ALTER TABLE. */
    public static String addConstraintClauses(DatabaseDialect dialect, ArrayList keys, TableInfo table, String indent, String newline,
                                              String openQuote, String closeQuote, boolean qualify, boolean alloc, boolean includeName) {
        StringBuilder b = new StringBuilder();
        for (Object o : keys) {
            // Clauses after the first go on a new line led by the indent, and each carries its own
            // ADD, e.g. ADD CONSTRAINT pk PRIMARY KEY (id), then ADD UNIQUE (code). The ALTER
            // TABLE prefix comes from the caller.
            if (b.length() > 0) b.append(",").append(ScriptUtils.lineSeparator()).append(ScriptUtils.nullToEmpty(indent));
            b.append("ADD ").append(constraintClause(dialect, (ColumnRef) o, table, openQuote, closeQuote, includeName));
        }
        return b.toString();
    }

    /** DROP CONSTRAINT name; MySQL drops a primary key, foreign key or index by its own words. */
    public static String dropConstraintClause(DatabaseDialect dialect, ColumnRef key, TableInfo table, String indent, String openQuote,
                                              String closeQuote, boolean qualify, boolean batch) {
        String name = key.getConstraintName(dialect, false, openQuote, closeQuote);
        // On MySQL the key type picks the form. Primary keys drop without a name, and a type not
        // listed, such as a check, falls through to DROP CHECK.
        if (dialect.isMySQL()) {
            if (key._type == ColumnRef.PRIMARY_KEY) return "DROP PRIMARY KEY";
            if (key._type == ColumnRef.FOREIGN_KEY) return "DROP FOREIGN KEY " + name;
            if (key._type == ColumnRef.INDEX || key._type == ColumnRef.UNIQUE) return "DROP INDEX " + name;
            return "DROP CHECK " + name;
        }
        // Every other kind drops any key type by name, e.g. DROP CONSTRAINT fk_order.
        return "DROP CONSTRAINT " + name;
    }

    public static String dropConstraint(DatabaseDialect dialect, ColumnRef key, TableInfo table, String indent, String openQuote,
                                        String closeQuote, boolean qualify, boolean batch, String newline) {
        // Outside MySQL an index key is dropped with a standalone DROP INDEX from KeyScript. On
        // MySQL it stays inside ALTER TABLE as DROP INDEX name.
        if (key._type == ColumnRef.INDEX && !dialect.isMySQL()) return KeyScript.dropIndex(dialect, key, table, openQuote, closeQuote, qualify);
        return "ALTER TABLE " + table.getQualifiedName(dialect, qualify, openQuote, closeQuote) + " "
                + dropConstraintClause(dialect, key, table, indent, openQuote, closeQuote, qualify, batch);
    }

    public static String dropConstraintStatements(DatabaseDialect dialect, ArrayList keys, TableInfo table, String indent, String openQuote,
                                                  String closeQuote, boolean qualify, boolean batch, String newline) {
        StringBuilder b = new StringBuilder();
        for (Object o : keys) {
            // The separator is added only between statements, so an empty key list yields an empty
            // string.
            if (b.length() > 0) b.append(ScriptUtils.statementSeparator(newline, false));
            b.append(dropConstraint(dialect, (ColumnRef) o, table, indent, openQuote, closeQuote, qualify, batch, newline));
        }
        return b.toString();
    }

    /** The DROP clauses of several keys for one ALTER TABLE. */
    public static String dropConstraints(DatabaseDialect dialect, ArrayList keys, TableInfo table, String indent, String openQuote,
                                         String closeQuote, boolean qualify, boolean batch) {
        StringBuilder b = new StringBuilder();
        for (Object o : keys) {
            // Joins the DROP clauses with a comma, a new line and the indent; the ALTER TABLE
            // prefix comes from the caller.
            if (b.length() > 0) b.append(",").append(ScriptUtils.lineSeparator()).append(ScriptUtils.nullToEmpty(indent));
            b.append(dropConstraintClause(dialect, (ColumnRef) o, table, indent, openQuote, closeQuote, qualify, batch));
        }
        return b.toString();
    }
}
