package com.torsalor.datastudio.tools.diff;

import fuck.ColumnInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The source column each unknown target column of a table is renamed to, while it is edited;
 * a target column without one is dropped.
 */
public class ColumnMapping
{
    private final TableSyncRow table;
    private final Map<String, String> mappings;

    ColumnMapping(TableSyncRow table, Map<String, String> applied)
    {
        this.table = table;
        this.mappings = new LinkedHashMap<String, String>(applied);
    }

    public final TableSyncRow getTable()
    {
        return table;
    }

    public final Map<String, String> getMappings()
    {
        return mappings;
    }

    public final String getMapping(String targetColumn)
    {
        return mappings.get(targetColumn);
    }

    /**
     * Maps the target column to a source column; null drops it.
     */
    public final void setMapping(String targetColumn, String sourceColumn)
    {
        if (sourceColumn == null)
        {
            mappings.remove(targetColumn);
        }
        else
        {
            mappings.put(targetColumn, sourceColumn);
        }
    }

    public final List<ColumnInfo> getUnmappedColumns()
    {
        List<ColumnInfo> result = table.getUnknownColumns();
        result.removeIf(c -> mappings.containsKey(c.getName()));
        return result;
    }

    /**
     * No two target columns are mapped to one source column.
     */
    public final boolean isValid()
    {
        return mappings.values().stream().distinct().count() == mappings.size();
    }
}
