package com.torsalor.datastudio.tools.diff;

/**
 * The row messages' other name.
 */
public class SyncRowMessage extends SchemaObjectMessage
{
    public SyncRowMessage(SchemaSyncRow change, Level level)
    {
        super(change, level);
    }
}
