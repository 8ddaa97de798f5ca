/*
 * Builds a medium-level deployment warning for a row whose definitions of one category are not
 * carried over. It names the object and puts the category and the joined definition names into the
 * detail text.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

import java.util.List;

/**
 * Definitions of the object that the deployment does not carry over.
 */
public final class MissingDefinitionsMessage extends SchemaObjectMessage
{
    public MissingDefinitionsMessage(SchemaSyncRow row, List<String> names, DefinitionCategory category)
    {
        super(row, Level.Medium);
        setObject(getDisplayName());
        setSummary(Messages.get("SchemaSyncMessageMissingDefinitions.summary", "Definitions not deployed: {0}", category));
        // The names are joined with a comma and a space, so [a, b] shows as "a, b"; an empty list
        // leaves that placeholder empty.
        setDetail(Messages.get("SchemaSyncMessageMissingDefinitions.detail",
            "The {0} {1} of the object {2} are not deployed. Create them on the target after the deployment.",
            category, String.join(", ", names), getDisplayName()));
    }
}
