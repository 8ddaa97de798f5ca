package com.torsalor.datastudio.tools.diff;

/**
 * The row messages' other name.
 */
public class SchemaMessageBase extends SchemaObjectMessage
{
    public SchemaMessageBase(SchemaSyncRow change, Level level)
    {
        super(change, level);
    }
}
