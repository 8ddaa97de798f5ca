/*
 * Builds a high-level warning that the target lacks indexes the row's object needs. The
 * constructor first collects each index's name in list order, then sets the object, summary and
 * detail on the base message.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.IndexDefinition;
import fuck.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * Indexes the object needs that the target lacks.
 */
public final class MissingIndexMessage extends SchemaObjectMessage
{
    public MissingIndexMessage(List<IndexDefinition> indexes, SchemaSyncRow row)
    {
        super(row, Level.High);
        // Only the names reach the detail text, so two indexes named IX_A and IX_B show as "IX_A,
        // IX_B".
        List<String> names = new ArrayList<String>();
        for (IndexDefinition index : indexes)
        {
            names.add(index.getName());
        }
        setObject(getDisplayName());
        setSummary(Messages.get("SchemaSyncMessageMissingIndex.summary", "Required indexes missing in target"));
        setDetail(Messages.get("SchemaSyncMessageMissingIndex.detail",
            "The object {0} needs the indexes {1}, which were not found in the target database. If they do not exist there, the deployment script will fail.",
            getDisplayName(), String.join(", ", names)));
    }
}
