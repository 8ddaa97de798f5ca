/*
 * Builds the SQL text that adds, retypes, renames and replaces table columns, branching on the
 * dialect's kind checks for each database's syntax. Adding and changing go through
 * columnDefinition or changeClause, which read the column's quoted name, type text plus size text,
 * default and nullability. The single-column methods wrap a clause in ALTER TABLE with the table's
 * qualified name. The list methods either join clauses with commas for one ALTER TABLE the caller
 * writes, or join whole statements with ScriptUtils' statement separator. No state is kept between
 * calls, and no method appends a terminator after its last statement.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.ColumnInfo;
import fuck.ColumnRef;
import fuck.DatabaseDialect;
import fuck.TableInfo;

import java.util.ArrayList;

/** ADD, ALTER, RENAME and REPLACE of table columns. */
public final class ColumnScripts {

    /** name type [DEFAULT value] NULL|NOT NULL, as a column of CREATE or ALTER TABLE writes it. */
    public static String columnDefinition(DatabaseDialect dialect, ColumnInfo column, String openQuote, String closeQuote) {
        // The clause starts with the column's quoted name. For example, a nullable column qty of
        // type INT with default 0 yields qty INT DEFAULT 0 NULL, with quotes around qty when the
        // caller passes them.
        StringBuilder b = new StringBuilder(column.quotedName(dialect, false, openQuote, closeQuote));
        // Type text and size text are concatenated with no space, so any parentheses or spacing
        // the size needs must come from getSizeText itself, as in VARCHAR followed by (50).
        b.append(' ').append(column.getTypeText(dialect) + column.getSizeText(dialect));
        // A blank default adds nothing. A non-blank default is written verbatim, so any quoting a
        // text default needs must already be in the stored value.
        if (ScriptUtils.isNotBlank(column.getDefaultValue())) b.append(" DEFAULT ").append(column.getDefaultValue());
        // Nullability is written in both cases, NULL as well as NOT NULL, so the result never
        // depends on the database's default nullability.
        b.append(column.isNullable() ? " NULL" : " NOT NULL");
        return b.toString();
    }

    /**
     * Vertica gets ADD COLUMN even when the dialect does not report support for the keyword. Every
     * other kind without that support gets plain ADD.
     */
    private static String addKeyword(DatabaseDialect dialect) {
        return dialect.supportsAddColumnKeyword() || dialect.isVertica() ? "ADD COLUMN " : "ADD ";
    }

    /** ALTER TABLE t ADD [COLUMN] definition. */
    public static String addColumn(DatabaseDialect dialect, ColumnInfo column, TableInfo table, String indent, boolean host,
                                   String openQuote, String closeQuote, boolean qualify, String newline) {
        String definition = columnDefinition(dialect, column, openQuote, closeQuote);
        // Oracle takes the added column in parentheses, giving ALTER TABLE t ADD (c NUMBER NULL).
        if (dialect.isOracle()) definition = "(" + definition + ")";
        return "ALTER TABLE " + table.getQualifiedName(dialect, qualify, openQuote, closeQuote) + " " + addKeyword(dialect) + definition;
    }

    /** The ADD clauses of several columns, for one ALTER TABLE. */
    public static String addColumns(DatabaseDialect dialect, ArrayList columns, TableInfo table, String indent, boolean host,
                                    String openQuote, String closeQuote, boolean qualify) {
        StringBuilder b = new StringBuilder();
        // Oracle, Hive and Teradata take all columns in one parenthesized list after a single
        // keyword, e.g. Hive's ADD COLUMNS (a INT NULL, b STRING NULL). The result carries no
        // ALTER TABLE prefix.
        if (dialect.isOracle() || dialect.isHive() || dialect.isTeradata()) {
            b.append(dialect.isHive() ? "ADD COLUMNS (" : "ADD (");
            for (int i = 0; i < columns.size(); i++) {
                if (i > 0) b.append(", ");
                b.append(columnDefinition(dialect, (ColumnInfo) columns.get(i), openQuote, closeQuote));
            }
            return b.append(")").toString();
        }
        // Other kinds get one clause per line, with clauses after the first on a new line led by
        // the indent. The ADD keyword is repeated only where the dialect supports ADD COLUMN or is
        // MySQL. For columns a and b on a kind with neither, the text is ADD a ... followed by a
        // new line, the indent and b ... with no keyword.
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) b.append(",").append(ScriptUtils.lineSeparator()).append(ScriptUtils.nullToEmpty(indent));
            if (i == 0 || dialect.supportsAddColumnKeyword() || dialect.isMySQL()) b.append(addKeyword(dialect));
            b.append(columnDefinition(dialect, (ColumnInfo) columns.get(i), openQuote, closeQuote));
        }
        return b.toString();
    }

    /** One ALTER TABLE ... ADD statement a column. */
    public static String addColumnStatements(DatabaseDialect dialect, ArrayList columns, TableInfo table, String indent, String newline,
                                             String prefix, boolean host, String openQuote, String closeQuote, boolean qualify) {
        StringBuilder b = new StringBuilder();
        for (Object column : columns) {
            // The separator goes only between statements, so a single column yields one bare
            // statement and an empty list yields an empty string.
            if (b.length() > 0) b.append(ScriptUtils.statementSeparator(newline, false));
            b.append(addColumn(dialect, (ColumnInfo) column, table, indent, host, openQuote, closeQuote, qualify, newline));
        }
        return b.toString();
    }

    /** The comments of added columns, written after the columns are added. */
    public static String addColumnPostStatements(DatabaseDialect dialect, ArrayList columns, TableInfo table, String indent, String newline,
                                                 String prefix, boolean host, String openQuote, String closeQuote, boolean qualify) {
        StringBuilder b = new StringBuilder();
        for (Object o : columns) {
            ColumnInfo column = (ColumnInfo) o;
            // Columns with a blank comment produce nothing. Because the separator is added only
            // when the builder already holds text, skipped columns never leave doubled separators.
            if (ScriptUtils.isBlank(column.comment)) continue;
            if (b.length() > 0) b.append(ScriptUtils.statementSeparator(newline, false));
            b.append(CommentScripts.columnComment(dialect, table, column, openQuote, closeQuote, qualify));
        }
        return b.toString();
    }

    /** The change of one column's type and nullability as a clause (PostgreSQL family) or MODIFY. */
    private static String changeClause(DatabaseDialect dialect, ColumnInfo column, String openQuote, String closeQuote) {
        String name = column.quotedName(dialect, false, openQuote, closeQuote);
        // MySQL and Oracle restate the full column definition, so the default and nullability are
        // rewritten along with the type. Oracle wraps the definition in parentheses after MODIFY.
        if (dialect.isMySQL()) return "MODIFY COLUMN " + columnDefinition(dialect, column, openQuote, closeQuote);
        if (dialect.isOracle()) return "MODIFY (" + columnDefinition(dialect, column, openQuote, closeQuote) + ")";
        // These kinds change type and nullability through ALTER COLUMN name type NULL or NOT NULL,
        // without a default. The order of these checks decides the branch for a dialect that
        // reports more than one kind.
        if (dialect.isMssql() || dialect.isSybaseAnywhere() || dialect.isSybaseIQ() || dialect.isHana()) {
            return "ALTER COLUMN " + name + " " + column.getTypeText(dialect) + column.getSizeText(dialect) + (column.isNullable() ? " NULL" : " NOT NULL");
        }
        if (dialect.isSybaseASE()) return "MODIFY " + name + " " + column.getTypeText(dialect) + column.getSizeText(dialect) + (column.isNullable() ? " NULL" : " NOT NULL");
        // PostgreSQL-compatible kinds and Vertica need two ALTER COLUMN actions, one for the type
        // and one for nullability, joined by a comma. For example, age INT NOT NULL gives ALTER
        // COLUMN age TYPE INT, ALTER COLUMN age SET NOT NULL.
        if (dialect.isPostgreSqlCompatible() || dialect.isVertica()) {
            return "ALTER COLUMN " + name + " TYPE " + column.getTypeText(dialect) + column.getSizeText(dialect) + ", ALTER COLUMN " + name
                    + (column.isNullable() ? " DROP NOT NULL" : " SET NOT NULL");
        }
        // Any remaining kind falls back to SET DATA TYPE, which changes only the type. Nullability
        // and the default are not written.
        return "ALTER COLUMN " + name + " SET DATA TYPE " + column.getTypeText(dialect) + column.getSizeText(dialect);
    }

    public static String changeColumn(DatabaseDialect dialect, ColumnInfo column, TableInfo table, String indent, String openQuote,
                                      String closeQuote, boolean qualify, boolean batch) {
        // Prefixes changeClause's text with ALTER TABLE and the table's qualified name, giving one
        // full statement for a single column.
        return "ALTER TABLE " + table.getQualifiedName(dialect, qualify, openQuote, closeQuote) + " " + changeClause(dialect, column, openQuote, closeQuote);
    }

    public static String changeColumns(DatabaseDialect dialect, ArrayList columns, TableInfo table, String indent, String openQuote,
                                       String closeQuote, boolean qualify, boolean batch) {
        StringBuilder b = new StringBuilder();
        for (Object column : columns) {
            // Joins the clauses with a comma, a new line and the indent, leaving the ALTER TABLE
            // prefix to the caller. On PostgreSQL each column already contributes two comma-joined
            // actions, so the whole text stays one action list.
            if (b.length() > 0) b.append(",").append(ScriptUtils.lineSeparator()).append(ScriptUtils.nullToEmpty(indent));
            b.append(changeClause(dialect, (ColumnInfo) column, openQuote, closeQuote));
        }
        return b.toString();
    }

    /** Renames the column from its oldName to its name. */
    public static String renameColumn(DatabaseDialect dialect, ColumnInfo column, TableInfo table, String indent, String openQuote,
                                      String closeQuote, boolean qualify) {
        String tableName = table.getQualifiedName(dialect, qualify, openQuote, closeQuote);
        String oldName = ScriptUtils.quote(column.oldName, openQuote, closeQuote);
        if (dialect.isMssql()) {
            // SQL Server renames through sp_rename, whose first argument is a string literal. The
            // table name is therefore qualified with empty quote characters and the old name is
            // written unquoted, e.g. 'dbo.orders.qty', 'quantity', 'COLUMN' when qualified.
            return "EXEC sp_rename '" + table.getQualifiedName(dialect, qualify, "", "") + "." + column.oldName + "', '" + column._name + "', 'COLUMN'";
        }
        if (dialect.isHive()) {
            // Hive renames with CHANGE, which takes the old name, the new name and the type again,
            // so the column's current type and size text are restated.
            return "ALTER TABLE " + tableName + " CHANGE " + oldName + " " + column.quotedName(dialect, false, openQuote, closeQuote) + " "
                    + column.getTypeText(dialect) + column.getSizeText(dialect);
        }
        // All other kinds use RENAME COLUMN old TO new, with both names quoted.
        return "ALTER TABLE " + tableName + " RENAME COLUMN " + oldName + " TO " + column.quotedName(dialect, false, openQuote, closeQuote);
    }

    /** Hive: REPLACE COLUMNS with the given list. */
    public static String replaceColumns(DatabaseDialect dialect, ArrayList columns, TableInfo table, String indent, boolean host,
                                        String openQuote, String closeQuote, boolean qualify) {
        // Writes only the clause, without ALTER TABLE, and lists each column's name and type but
        // not its default or nullability. REPLACE COLUMNS replaces the whole column set, so the
        // list must hold every column the table keeps.
        StringBuilder b = new StringBuilder("REPLACE COLUMNS (");
        for (int i = 0; i < columns.size(); i++) {
            ColumnInfo column = (ColumnInfo) columns.get(i);
            if (i > 0) b.append(", ");
            b.append(column.quotedName(dialect, false, openQuote, closeQuote)).append(' ').append(column.getTypeText(dialect) + column.getSizeText(dialect));
        }
        return b.append(")").toString();
    }

    /** Attaches the original column's default to the added copy: a named constraint on SQL Server, SET DEFAULT elsewhere. */
    public static String addDefaultConstraint(DatabaseDialect dialect, ColumnInfo added, ColumnInfo original, TableInfo table, String newline,
                                              String cmdEnd, boolean host, String openQuote, String closeQuote, boolean qualify, boolean alloc) {
        // When the original column has no default, no statement is produced and the result is an
        // empty string.
        if (ScriptUtils.isBlank(original.getDefaultValue())) return "";
        String tableName = table.getQualifiedName(dialect, qualify, openQuote, closeQuote);
        String column = added.quotedName(dialect, false, openQuote, closeQuote);
        if (dialect.isMssql() || dialect.isSybaseASE()) {
            // SQL Server and Sybase ASE attach the default as a constraint. The original's
            // constraint name is reused when it has one, e.g. ALTER TABLE t ADD CONSTRAINT df_x
            // DEFAULT 0 FOR c; otherwise the database names the constraint.
            String name = ScriptUtils.isBlank(original._defaultName) ? "" : "CONSTRAINT " + ScriptUtils.quote(original._defaultName, openQuote, closeQuote) + " ";
            return "ALTER TABLE " + tableName + " ADD " + name + "DEFAULT " + original.getDefaultValue() + " FOR " + column;
        }
        // Other kinds set the default directly on the added column with ALTER COLUMN ... SET
        // DEFAULT.
        return "ALTER TABLE " + tableName + " ALTER COLUMN " + column + " SET DEFAULT " + original.getDefaultValue();
    }
}
