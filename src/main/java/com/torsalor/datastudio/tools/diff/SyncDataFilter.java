package com.torsalor.datastudio.tools.diff;

import fuck.SyncData;

/**
 * Changes what a row hands its script builder, after the row has filled it.
 */
public interface SyncDataFilter
{
    void apply(SyncData data);
}
