/*
 * Builds a low-level schema message for one compare row, naming the row's object in its object
 * field and summary text.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

import java.util.List;

/**
 * DB2 column specs whose identifiers differ from the target's default.
 */
public final class Db2IdentifierMessage extends SchemaObjectMessage
{
    public Db2IdentifierMessage(SchemaSyncRow row, List<String> identifiers)
    {
        super(row, Level.Low);
        setObject(getDisplayName());
        setSummary(Messages.get("SchemaSyncMessageDb2Identifier.summary", "Identifiers differ"));
        // The detail fills {0} with the display name and {1} with the identifiers joined by comma
        // and space, such as "A, B".
        setDetail(Messages.get("SchemaSyncMessageDb2Identifier.detail",
            "The object {0} uses the identifiers {1}, which differ between source and target.",
            getDisplayName(), String.join(", ", identifiers)));
    }
}
