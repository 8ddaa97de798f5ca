package com.torsalor.datastudio.tools.diff;

/**
 * How two definitions are compared: names by the synchronization's case rule, and with deep set
 * their parts as well.
 */
public class SyncContext
{
    private final SchemaSynchronization synchronization;
    private final boolean deep;

    public SyncContext(SchemaSyncRow row, boolean deep)
    {
        this(row.getSynchronization(), deep);
    }

    public SyncContext(SchemaSynchronization synchronization, boolean deep)
    {
        this.synchronization = synchronization;
        this.deep = deep;
    }

    public final boolean isDeep()
    {
        return deep;
    }

    public final boolean isEqual(String left, String right)
    {
        return ListUtils.isEqual(left, right, synchronization.isCaseSensitive());
    }
}
