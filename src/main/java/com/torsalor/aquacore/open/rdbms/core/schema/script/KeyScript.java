/*
 * Produces index and key SQL for table scripts. createIndex and dropIndex write standalone CREATE
 * and DROP INDEX per dialect. keyStatement chooses among an index, a SQLite inline clause and
 * ALTER TABLE ... ADD, and inlineKeyClauses renders keys for the column list of CREATE TABLE.
 * Non-index keys go through ConstraintScripts.constraintClause, and index column lists go through
 * ConstraintScripts.columnList with ordering. ConstraintScripts calls back into createIndex and
 * dropIndex for index keys.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.ColumnRef;
import fuck.DatabaseDialect;
import fuck.TableInfo;

import java.util.ArrayList;

/** The index, key and foreign key statements written after a CREATE TABLE, and the keys written inside it. */
public final class KeyScript {

    /** CREATE [UNIQUE] [CLUSTERED] INDEX name ON table (columns). */
    public static String createIndex(DatabaseDialect dialect, ColumnRef key, TableInfo table, String openQuote, String closeQuote, boolean qualify) {
        StringBuilder b = new StringBuilder("CREATE ");
        if (key.unique) b.append("UNIQUE ");
        // On MySQL, FULLTEXT and SPATIAL are written before INDEX; any other index type is not
        // written here.
        if (dialect.isMySQL() && ("FULLTEXT".equalsIgnoreCase(key.indexType) || "SPATIAL".equalsIgnoreCase(key.indexType))) {
            b.append(key.indexType.toUpperCase()).append(' ');
        }
        // SQL Server always states clustering, e.g. CREATE UNIQUE NONCLUSTERED INDEX ix ON t (a).
        if (dialect.isMssql()) b.append(key.clustered ? "CLUSTERED " : "NONCLUSTERED ");
        b.append("INDEX ");
        // PostgreSQL-compatible kinds, MySQL, SQL Server and SQLite get the bare index name. Other
        // kinds get the name from getQualifiedConstraintName with the table's schema.
        if (dialect.isPostgreSqlCompatible() || dialect.isMySQL() || dialect.isMssql() || dialect.isSQLite()) {
            b.append(key.getConstraintName(dialect, false, openQuote, closeQuote));
        } else {
            b.append(key.getQualifiedConstraintName(dialect, qualify, table._schema, openQuote, closeQuote));
        }
        b.append(" ON ").append(table.getQualifiedName(dialect, qualify, openQuote, closeQuote)).append(' ');
        b.append(ConstraintScripts.columnList(dialect, key._columns, openQuote, closeQuote, true));
        return b.toString();
    }

    /** DROP INDEX, with the table where the kind needs it. */
    public static String dropIndex(DatabaseDialect dialect, ColumnRef key, TableInfo table, String openQuote, String closeQuote, boolean qualify) {
        String name = key.getConstraintName(dialect, false, openQuote, closeQuote);
        // MySQL and SQL Server scope an index name to its table, so DROP INDEX names the table
        // with ON. Other kinds drop the index by its schema-qualified name.
        if (dialect.isMySQL() || dialect.isMssql()) return "DROP INDEX " + name + " ON " + table.getQualifiedName(dialect, qualify, openQuote, closeQuote);
        return "DROP INDEX " + key.getQualifiedConstraintName(dialect, qualify, table._schema, openQuote, closeQuote);
    }

    /** An index as CREATE INDEX; any other key as ALTER TABLE ... ADD, but on SQLite as the clause its CREATE TABLE holds. */
    public static String keyStatement(DatabaseDialect dialect, ColumnRef key, TableInfo table, String crlf, String escChar, String startQuote,
                                      String endQuote, boolean addTableOwner, boolean includeConstraintName) {
        if (key._type == ColumnRef.INDEX) return createIndex(dialect, key, table, startQuote, endQuote, addTableOwner);
        // On SQLite a non-index key returns only its constraint clause, without ALTER TABLE,
        // because SQLite's ALTER TABLE cannot add constraints.
        if (dialect.isSQLite()) return ConstraintScripts.constraintClause(dialect, key, table, startQuote, endQuote, includeConstraintName);
        return "ALTER TABLE " + table.getQualifiedName(dialect, addTableOwner, startQuote, endQuote) + " ADD "
                + ConstraintScripts.constraintClause(dialect, key, table, startQuote, endQuote, includeConstraintName);
    }

    /** Keys written inside the column list of CREATE TABLE, comma separated. */
    public static String inlineKeyClauses(DatabaseDialect dialect, ArrayList<ColumnRef> keys, TableInfo table, String separator, String escChar,
                                          String startQuote, String endQuote, boolean addTableOwner, boolean includeConstraintName,
                                          boolean trailingComma) {
        StringBuilder b = new StringBuilder();
        for (ColumnRef key : keys) {
            if (b.length() > 0) b.append(",").append(separator);
            if (key._type == ColumnRef.INDEX) {
                String name = key.getConstraintName(dialect, false, startQuote, endQuote);
                if (dialect.isMssql()) {
                    // SQL Server's inline form is INDEX name CLUSTERED or NONCLUSTERED followed by
                    // the columns.
                    b.append("INDEX ").append(name).append(key.clustered ? " CLUSTERED " : " NONCLUSTERED ");
                } else {
                    // Other kinds use KEY, prefixed by UNIQUE or the upper-cased index type.
                    // UNIQUE takes precedence, so a unique FULLTEXT index is written as UNIQUE KEY
                    // uk (code).
                    String kind = key.unique ? "UNIQUE " : ScriptUtils.isNotBlank(key.indexType) ? key.indexType.toUpperCase() + " " : "";
                    b.append(kind).append("KEY ").append(name).append(' ');
                }
                b.append(ConstraintScripts.columnList(dialect, key._columns, startQuote, endQuote, true));
            } else {
                b.append(ConstraintScripts.constraintClause(dialect, key, table, startQuote, endQuote, includeConstraintName));
            }
        }
        // The trailing comma is added only when at least one key was written, so an empty key list
        // stays empty and leaves no stray comma.
        if (trailingComma && b.length() > 0) b.append(",");
        return b.toString();
    }
}
