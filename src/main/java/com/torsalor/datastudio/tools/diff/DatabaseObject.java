package com.torsalor.datastudio.tools.diff;

import fuck.ColumnPrivilege;
import fuck.ColumnSpec;

import java.util.List;

/**
 * A named object of the target database that compared objects refer to: a user, role or
 * dbspace.
 */
public class DatabaseObject
{
    private final String name;

    public DatabaseObject(String name)
    {
        this.name = name;
    }

    /**
     * An object with no name of its own, such as a grantee.
     */
    protected DatabaseObject()
    {
        this(null);
    }

    /**
     * What maps this object to its counterpart; a plain object has none.
     */
    public DerivedObject createMapper()
    {
        return null;
    }

    /**
     * The review action the row takes on this object; a plain object has none.
     */
    public ReviewAction createAction(SchemaSyncRow change)
    {
        return null;
    }

    public final String getName()
    {
        return name;
    }

    /**
     * The object of the list that the spec or privilege names, or null.
     */
    public static DatabaseObject find(Object item, List<DatabaseObject> list, boolean caseSensitive)
    {
        String name = item instanceof ColumnSpec ? ((ColumnSpec) item).identifier
            : item instanceof ColumnPrivilege ? ((ColumnPrivilege) item)._columnName : String.valueOf(item);
        for (DatabaseObject object : list)
        {
            if (ListUtils.isEqual(object.getName(), name, caseSensitive))
            {
                return object;
            }
        }
        return null;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
