package com.torsalor.datastudio.tools.diff;

import fuck.JdbcUtils;
import fuck.ViewInfo;

/**
 * A row of a compared view; the kinds of view scripts are written by its subclasses.
 */
public abstract class ViewSyncRow extends SchemaSyncRow
{
    public ViewSyncRow(SchemaSynchronization synchronization, SchemaItem comparison)
    {
        super(synchronization, comparison);
    }

    public final ViewInfo getSourceView()
    {
        return JdbcUtils.as(getSourceObject(), ViewInfo.class);
    }

    public final ViewInfo getTargetView()
    {
        return JdbcUtils.as(getTargetObject(), ViewInfo.class);
    }

    @Override
    public final boolean isView()
    {
        return true;
    }
}
