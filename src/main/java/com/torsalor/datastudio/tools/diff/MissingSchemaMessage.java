/*
 * Builds a high-level warning that the schema of the row's own object is absent from the target,
 * so the deployment script would fail.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

/**
 * The object's own schema is not in the target.
 */
public final class MissingSchemaMessage extends SchemaObjectMessage
{
    public MissingSchemaMessage(SchemaSyncRow row, String schema)
    {
        super(row, Level.High);
        setObject(getDisplayName());
        setSummary(Messages.get("SchemaSyncMessageMissingSchema.summary", "Schema missing in target"));
        // The schema fills the first placeholder and the object's display name the second.
        setDetail(Messages.get("SchemaSyncMessageMissingSchema.detail",
            "Schema {0} of the object {1} was not found in the target database. If it does not exist there, the deployment script will fail.",
            schema, getDisplayName()));
    }
}
