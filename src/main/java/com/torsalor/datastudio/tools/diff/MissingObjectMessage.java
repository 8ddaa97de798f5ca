package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

/**
 * An object the compared object needs (a type, a default) is not in the target.
 */
public class MissingObjectMessage extends SchemaObjectMessage
{
    public MissingObjectMessage(String object, SchemaSyncRow row)
    {
        super(row, Level.High);
        setObject(getDisplayName());
        setSummary(Messages.get("SchemaSyncMessageMissingObject.summary", "Required object missing in target"));
        setDetail(Messages.get("SchemaSyncMessageMissingObject.detail",
            "The object {0} needs {1}, which was not found in the target database. If it does not exist there, the deployment script will fail.",
            getDisplayName(), object));
    }
}
