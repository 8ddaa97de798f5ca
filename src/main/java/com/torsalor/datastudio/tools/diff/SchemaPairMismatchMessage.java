package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

/**
 * A part of the object names something in one schema while the target has it in another.
 */
public final class SchemaPairMismatchMessage extends SchemaObjectMessage
{
    public SchemaPairMismatchMessage(SchemaSyncRow row, String name, String targetSchema, String sourceSchema)
    {
        super(row, Level.Medium);
        setObject(getDisplayName());
        setSummary(Messages.get("SchemaSyncMessageSchemaPairMismatch.summary", "Reference to another schema"));
        setDetail(Messages.get("SchemaSyncMessageSchemaPairMismatch.detail",
            "{0} of the object {1} names {2} in schema {3}, which does not exist in the target database.",
            name, getDisplayName(), targetSchema, sourceSchema));
    }
}
