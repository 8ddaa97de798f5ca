/*
 * Holds the state of one table's data-keeping rebuild: the source table, target-to-source column
 * renames, the columns noted as missing, and the child rebuilds that go with it. The constructor
 * registers the new object with its comparison context, and options are read through that context.
 * Name checks in isMissingColumn and containsColumn follow the case-sensitivity flag, while
 * mappedName is an exact map lookup.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ColumnInfo;
import fuck.StatementOptions;
import fuck.TableDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Where a rebuilt table's rows are read from: the table holding them, its columns renamed in the
 * target, the columns that may hold NULLs the target refuses, and the rebuilds of the tables that
 * go with it.
 */
public class DbConnection
{
    private final ComparisonContext comparison;
    private final TableDefinition table;
    private final boolean caseSensitive;
    private final Map<String, String> renames = new HashMap<String, String>();
    private final List<String> missingColumns = new ArrayList<String>();
    private final List<DbConnection> children = new ArrayList<DbConnection>();

    public DbConnection(ComparisonContext comparison, TableDefinition table, boolean caseSensitive)
    {
        this.comparison = comparison;
        this.table = table;
        this.caseSensitive = caseSensitive;
        // Registration comes last, so the context receives an object whose fields are already set.
        comparison.setConnection(this);
    }

    public final ComparisonContext getComparison()
    {
        return comparison;
    }

    public final TableDefinition getTable()
    {
        return table;
    }

    public final boolean isCaseSensitive()
    {
        return caseSensitive;
    }

    public final StatementOptions getOptions()
    {
        return comparison.getOptions();
    }

    /**
     * Names the source column a target column is filled from.
     */
    public final void rename(String targetColumn, String sourceColumn)
    {
        // A later call for the same target column replaces the earlier source name, and the key is
        // stored exactly as given, whatever the case flag.
        renames.put(targetColumn, sourceColumn);
    }

    public final String mappedName(String targetColumn)
    {
        // Returns null for a column that was never renamed; because the lookup is exact, a
        // differently cased name misses even when the compare ignores case.
        return renames.get(targetColumn);
    }

    public final void addMissingColumn(String column)
    {
        missingColumns.add(column);
    }

    public final boolean isMissingColumn(String column)
    {
        for (String name : missingColumns)
        {
            // Matching follows the case flag, so with case-insensitive compare "ID" is found for
            // "id".
            if (ListUtils.isEqual(name, column, caseSensitive))
            {
                return true;
            }
        }
        return false;
    }

    public final boolean containsColumn(String column)
    {
        for (ColumnInfo c : table.getColumns())
        {
            if (ListUtils.isEqual(c.getName(), column, caseSensitive))
            {
                return true;
            }
        }
        return false;
    }

    public final List<DbConnection> getChildConnections()
    {
        // The live list is returned, so callers add child rebuilds to it directly.
        return children;
    }

    public final List<DbConnection> getChildren()
    {
        return getChildConnections();
    }
}
