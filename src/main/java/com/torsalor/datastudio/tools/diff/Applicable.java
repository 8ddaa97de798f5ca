package com.torsalor.datastudio.tools.diff;

/**
 * A page whose changes are applied: the number of them applied is returned.
 */
public interface Applicable
{
    int apply(boolean update, boolean forceupdate, boolean editsync);
}
