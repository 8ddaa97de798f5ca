/*
 * Builds DB2 for i LABEL ON statements: one for the table when it has a label, then one for each
 * column with a non-blank title. Each text is escaped into a single-quoted literal. Statements are
 * joined by the terminator from ScriptUtils.statementEnd only between them, so a table with no
 * labels gives an empty string.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.ColumnInfo;
import fuck.DatabaseDialect;
import fuck.EscapeUtils;
import fuck.TableInfo;

/** DB2 for iSeries LABEL ON statements of a table and its columns. */
public final class ISeriesScript {

    public static String labelStatements(DatabaseDialect dialect, TableInfo table, String terminator, String startQuote, String endQuote,
                                         boolean qualify, boolean alter) {
        StringBuilder b = new StringBuilder();
        String name = table.getQualifiedName(dialect, qualify, startQuote, endQuote);
        if (ScriptUtils.isNotBlank(table._label)) {
            b.append("LABEL ON TABLE ").append(name).append(" IS '").append(EscapeUtils.escape(table._label, '\'')).append("'");
        }
        for (ColumnInfo column : table.getColumns()) {
            if (ScriptUtils.isBlank(column.title)) continue;
            // When the table has no label the builder is still empty here, so the first column
            // label is not preceded by a terminator.
            if (b.length() > 0) b.append(ScriptUtils.statementEnd(terminator, false));
            b.append("LABEL ON COLUMN ").append(name).append('.').append(column.quotedName(dialect, false, startQuote, endQuote));
            b.append(" IS '").append(EscapeUtils.escape(column.title, '\'')).append("'");
        }
        return b.toString();
    }
}
