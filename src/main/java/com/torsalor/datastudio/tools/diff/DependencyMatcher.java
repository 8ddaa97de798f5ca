/*
 * Decides whether one compare row depends on another by the table names its object points at.
 * getReferencedNames collects an index's table name, or a key's own table plus any referenced
 * table. matches then tests the candidate row's effective name against each of those names, using
 * the row's own name comparison.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.BigQueryNames;
import fuck.ColumnRef;
import fuck.IndexInfo;
import fuck.SchemaObjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether a row's object names another row's object: an index or key its table, a foreign key
 * also the table it references.
 */
final class DependencyMatcher
{
    private final SchemaSyncRow row;
    private final List<Class<? extends SchemaObjectInfo>> ignoreList;

    DependencyMatcher(SchemaSyncRow row, List<Class<? extends SchemaObjectInfo>> ignoreList)
    {
        this.row = row;
        this.ignoreList = ignoreList;
    }

    private List<String> getReferencedNames()
    {
        List<String> names = new ArrayList<String>();
        BigQueryNames object = row.getEffectiveObject();
        if (object instanceof IndexInfo)
        {
            names.add(((IndexInfo) object)._tableName);
        }
        else if (object instanceof ColumnRef)
        {
            ColumnRef key = (ColumnRef) object;
            // The table object's name wins, and the stored tableName is used only when no table
            // object is set.
            names.add(key.table != null ? key.table.getName() : key.tableName);
            if (key.referencedTable != null)
            {
                names.add(key.referencedTable.getName());
            }
        }
        return names;
    }

    boolean matches(SchemaSyncRow dependency)
    {
        BigQueryNames object = dependency.getEffectiveObject();
        // A row never matches itself, and a row with no effective object matches nothing.
        if (dependency == row || object == null)
        {
            return false;
        }
        if (ignoreList != null)
        {
            // A candidate whose object is an instance of any ignored type is rejected before any
            // name is compared.
            for (Class<? extends SchemaObjectInfo> type : ignoreList)
            {
                if (type.isInstance(object))
                {
                    return false;
                }
            }
        }
        for (String name : getReferencedNames())
        {
            if (row.isEqual(name, dependency.getEffectiveName()))
            {
                return true;
            }
        }
        return false;
    }
}
