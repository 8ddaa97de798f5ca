package com.torsalor.datastudio.tools.diff;

/**
 * A warning about a compared sequence.
 */
public class SequenceSyncMessage extends SchemaObjectMessage
{
    public SequenceSyncMessage(SequenceDiffRow change, Level level)
    {
        super(change, level);
    }
}
