/*
 * Builds a high-level message for a table sync row warning that the listed columns use a keyword
 * the target database version does not support, so running the deployment script would fail. The
 * keyword goes into the summary, and the detail names the columns, the table and the keyword; the
 * message object is the table name.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;
import fuck.ElementRef;

import java.util.List;

/**
 * Informs user that columns use a keyword not supported on the target database version
 */
public final class UnsupportedKeywordMessage extends ColumnSyncMessage {

    public UnsupportedKeywordMessage(TableSyncRow tableSync, List<ElementRef> nameList, ConstraintIssue constraintType) {
        super(tableSync, nameList, SchemaSyncMessage.Level.High);
        String columns = describeColumns();
        String tableName = describeTable(getSourceDefinition());

        String summary, description;

        summary = Messages.get("SchemaSyncMessageUnsupportedScriptedColumns.summary", "Unsupported {0} keyword",
                constraintType);

        // More than one column selects the plural wording; a single column, or none at all, falls
        // through to the singular text.
        if (getColumnCount() > 1) {
            description = Messages.get("SchemaSyncMessageUnsupportedScriptedColumns.p.detail",
                    "The columns {0} on table {1} use keyword {2} that is not supported on the target database version. " +
                            "If you run the deployment script, deployment will fail.",
                    columns, tableName, constraintType);
        } else {
            description = Messages.get("SchemaSyncMessageUnsupportedScriptedColumns.s.detail",
                    "The column {0} on table {1} uses keyword {2} that is not supported on the target database version. " +
                            "If you run the deployment script, deployment will fail.",
                    columns, tableName, constraintType);
        }

        setObject(tableName);
        setSummary(summary);
        setDetail(description);
    }
}
