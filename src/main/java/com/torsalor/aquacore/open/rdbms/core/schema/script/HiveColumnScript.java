/*
 * Writes the column lines of a Hive CREATE TABLE, passing each quoted name through padRight with
 * the given width before the type. A COMMENT literal is added when either comment flag is set and
 * the column has a non-blank comment.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.ColumnInfo;
import fuck.DatabaseDialect;
import fuck.EscapeUtils;

import java.util.ArrayList;

/** The column list of a Hive CREATE TABLE: name type [COMMENT '...'], one a line. */
public final class HiveColumnScript {

    public static String columnDefinitions(DatabaseDialect dialect, ArrayList<ColumnInfo> columns, String crlf, boolean includeComments,
                                           boolean includeDescription, int width, String startQuote, String endQuote) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            ColumnInfo column = columns.get(i);
            b.append(com.common.StringUtil.padRight(column.quotedName(dialect, false, startQuote, endQuote), " ", width));
            b.append(' ').append(column.getTypeText(dialect) + column.getSizeText(dialect));
            if ((includeComments || includeDescription) && ScriptUtils.isNotBlank(column.comment)) {
                b.append(" COMMENT '").append(EscapeUtils.escape(column.comment, '\'')).append("'");
            }
            // Every line ends with crlf, including the last, but only lines before the last get a
            // comma; for two columns the text is id INT, a line break, name STRING and a final
            // line break.
            if (i < columns.size() - 1) b.append(",");
            b.append(crlf);
        }
        return b.toString();
    }
}
