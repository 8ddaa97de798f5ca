package com.torsalor.datastudio.tools.diff;

import fuck.RefreshableView;

/** A view of a synchronization's result. */
public interface SyncResultView
{
    RefreshableView getSyncModel();
}
