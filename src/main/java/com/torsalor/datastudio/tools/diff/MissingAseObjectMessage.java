package com.torsalor.datastudio.tools.diff;

/**
 * A Sybase ASE object (a segment, a login) the compared object needs is not in the target.
 */
public final class MissingAseObjectMessage extends MissingObjectMessage
{
    public MissingAseObjectMessage(String object, SchemaSyncRow row)
    {
        super(object, row);
    }
}
