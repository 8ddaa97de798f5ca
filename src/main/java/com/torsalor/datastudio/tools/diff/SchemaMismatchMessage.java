package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

/**
 * The object refers to an object in a schema that is named differently in the target.
 */
public final class SchemaMismatchMessage extends SchemaObjectMessage
{
    public SchemaMismatchMessage(SchemaSyncRow row, String name, String schema)
    {
        super(row, Level.Medium);
        setObject(getDisplayName());
        setSummary(Messages.get("SchemaSyncMessageSchemaMismatch.summary", "Reference to another schema"));
        setDetail(Messages.get("SchemaSyncMessageSchemaMismatch.detail",
            "The object {0} refers to {1} in schema {2}, which does not exist in the target database. Check the reference before deploying.",
            getDisplayName(), name, schema));
    }
}
