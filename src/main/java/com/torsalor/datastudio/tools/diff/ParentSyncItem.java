package com.torsalor.datastudio.tools.diff;

import fuck.TableInfo;

/**
 * A compared table whose indexes are compared as its children.
 */
public interface ParentSyncItem
{
    TableInfo getSourceTable();

    TableInfo getTargetTable();
}
