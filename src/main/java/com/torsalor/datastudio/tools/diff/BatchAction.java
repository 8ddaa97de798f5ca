package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * In strict mode, the objects of the target that a row's column specs and privileges name: they
 * are left out of the deployment, or in skip mode only the ones chosen to skip.
 */
public class BatchAction implements OptionModel
{
    private final SchemaSyncRow row;
    private final List<DatabaseObject> objects;
    private boolean skip;
    private final List<DatabaseObject> skippedObjects = new ArrayList<DatabaseObject>();

    public BatchAction(SchemaSyncRow row, List<DatabaseObject> objects)
    {
        this.row = row;
        this.objects = objects;
    }

    public final List<DatabaseObject> getObjects()
    {
        return objects;
    }

    public final boolean isSkip()
    {
        return skip;
    }

    public final void setSkip(boolean skip)
    {
        this.skip = skip;
    }

    public final List<DatabaseObject> getSkippedObjects()
    {
        return skippedObjects;
    }

    @Override
    public String getDescription()
    {
        return Messages.get("BatchAction.description", "Leave out {0} objects of {1}", objects.size(), row.getDisplayName());
    }
}
