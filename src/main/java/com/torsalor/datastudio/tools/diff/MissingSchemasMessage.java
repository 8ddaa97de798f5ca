/*
 * Builds a high-level warning that lists the schemas the row's object needs but the target lacks.
 * The names are joined with a comma and a space into a single detail line.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

import java.util.List;

/**
 * Schemas the object needs that the target lacks.
 */
public final class MissingSchemasMessage extends SchemaObjectMessage
{
    public MissingSchemasMessage(SchemaSyncRow row, List<String> schemas)
    {
        super(row, Level.High);
        setObject(getDisplayName());
        setSummary(Messages.get("SchemaSyncMessageMissingSchemas.summary", "Schemas missing in target"));
        // With an empty list, the {1} placeholder gets an empty string.
        setDetail(Messages.get("SchemaSyncMessageMissingSchemas.detail",
            "The object {0} needs the schemas {1}, which were not found in the target database. If they do not exist there, the deployment script will fail.",
            getDisplayName(), String.join(", ", schemas)));
    }
}
