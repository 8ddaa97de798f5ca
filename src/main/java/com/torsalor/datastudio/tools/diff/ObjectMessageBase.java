package com.torsalor.datastudio.tools.diff;

/**
 * The row messages' other name.
 */
public class ObjectMessageBase extends SchemaObjectMessage
{
    public ObjectMessageBase(SchemaSyncRow change, Level level)
    {
        super(change, level);
    }
}
