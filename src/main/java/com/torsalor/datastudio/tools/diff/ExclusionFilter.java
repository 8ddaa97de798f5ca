package com.torsalor.datastudio.tools.diff;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects of the target that the deployment leaves out of the column specs and privileges it
 * writes.
 */
public class ExclusionFilter
{
    private final List<DatabaseObject> excludedObjects = new ArrayList<DatabaseObject>();

    public final List<DatabaseObject> getExcludedObjects()
    {
        return excludedObjects;
    }
}
