/*
 * Builds COMMENT ON statements for tables, columns, PostgreSQL keys and views, plus MySQL's ALTER
 * TABLE ... COMMENT, turning each comment into a single-quoted literal through literal.
 * usesCommentOn decides which dialects get COMMENT ON text. tableComments combines the table's
 * comment with one column statement for each column that has a non-blank comment, joined by the
 * terminator from ScriptUtils.statementEnd. Except for columnComment, the methods return an empty
 * string for a blank comment or an excluded dialect.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.ColumnInfo;
import fuck.ColumnRef;
import fuck.DatabaseDialect;
import fuck.EscapeUtils;
import fuck.TableInfo;
import fuck.ViewDefinition;

/** COMMENT ON statements of tables, columns, keys and views, for the kinds that keep comments apart from the DDL. */
public class CommentScripts {

    /**
     * EscapeUtils escapes the single quote before the text is wrapped in quotes, so a comment
     * containing an apostrophe stays one literal.
     */
    private static String literal(String text) {
        return "'" + EscapeUtils.escape(text, '\'') + "'";
    }

    /** Kinds whose comments are COMMENT ON statements; MySQL, Hive and BigQuery write them inside the DDL. */
    private static boolean usesCommentOn(DatabaseDialect dialect) {
        return dialect.isPostgreSqlCompatible() || dialect.isOracle() || dialect.isDB2() || dialect.isDB2zOS() || dialect.isDB2iSeries()
                || dialect.isHana() || dialect.isVertica() || dialect.isNetezza() || dialect.isSybaseAnywhere() || dialect.isSybaseIQ()
                || dialect.isTeradata();
    }

    public static String columnComment(DatabaseDialect dialect, TableInfo table, ColumnInfo column, String openQuote, String closeQuote,
                                       boolean qualify) {
        // This method checks neither blankness nor dialect; the callers shown here skip columns
        // with blank comments before calling it.
        return "COMMENT ON COLUMN " + table.getQualifiedName(dialect, qualify, openQuote, closeQuote) + "."
                + column.quotedName(dialect, false, openQuote, closeQuote) + " IS " + literal(column.comment);
    }

    /** The comment of the table alone. */
    public static String tableComment(DatabaseDialect dialect, TableInfo table, String terminator, String openQuote, String closeQuote,
                                      boolean qualify, boolean alter) {
        if (ScriptUtils.isBlank(table.remarks)) return "";
        // MySQL keeps the table comment as a table option, so a statement is written only when
        // alter is set. Otherwise nothing is returned here.
        if (dialect.isMySQL()) {
            return alter ? "ALTER TABLE " + table.getQualifiedName(dialect, qualify, openQuote, closeQuote) + " COMMENT = " + literal(table.remarks) : "";
        }
        if (!usesCommentOn(dialect)) return "";
        return "COMMENT ON TABLE " + table.getQualifiedName(dialect, qualify, openQuote, closeQuote) + " IS " + literal(table.remarks);
    }

    /** The comments of the table and its columns, one statement each. */
    public static String tableComments(DatabaseDialect dialect, TableInfo table, String terminator, String openQuote, String closeQuote,
                                       boolean qualify, boolean alter) {
        // This check runs before tableComment, so MySQL never reaches its ALTER TABLE ... COMMENT
        // branch through this method.
        if (!usesCommentOn(dialect)) return "";
        StringBuilder b = new StringBuilder(tableComment(dialect, table, terminator, openQuote, closeQuote, qualify, alter));
        for (ColumnInfo column : table.getColumns()) {
            if (ScriptUtils.isBlank(column.comment)) continue;
            // The terminator is added only between statements. A table without remarks therefore
            // starts directly with its first COMMENT ON COLUMN.
            if (b.length() > 0) b.append(ScriptUtils.statementEnd(terminator, false));
            b.append(columnComment(dialect, table, column, openQuote, closeQuote, qualify));
        }
        return b.toString();
    }

    /** PostgreSQL: the comment of a key. */
    public static String keyComments(DatabaseDialect dialect, ColumnRef key, TableInfo table, String openQuote, String closeQuote, boolean qualify) {
        // Only PostgreSQL gets constraint comments here; a null key or a blank comment returns an
        // empty string.
        if (key == null || ScriptUtils.isBlank(key.comment) || !dialect.isPostgreSQL()) return "";
        return "COMMENT ON CONSTRAINT " + key.getConstraintName(dialect, false, openQuote, closeQuote) + " ON "
                + table.getQualifiedName(dialect, qualify, openQuote, closeQuote) + " IS " + literal(key.comment);
    }

    /** The comment of a view. */
    public static String buildCommentScript(DatabaseDialect dialect, ViewDefinition view, String lineBreak, String openQuote, String closeQuote,
                                            boolean qualify, boolean alter) {
        if (ScriptUtils.isBlank(view.comment) || !usesCommentOn(dialect)) return "";
        // Oracle comments on views with COMMENT ON TABLE, while the other kinds use COMMENT ON
        // VIEW.
        String kind = dialect.isOracle() ? "TABLE" : "VIEW";
        return "COMMENT ON " + kind + " " + view.qualifiedName(dialect, qualify, openQuote, closeQuote) + " IS " + literal(view.comment);
    }
}
