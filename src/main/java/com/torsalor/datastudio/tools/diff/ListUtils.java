package com.torsalor.datastudio.tools.diff;

import fuck.BigQueryNames;
import fuck.ColumnInfo;
import fuck.ColumnPrivilege;
import fuck.ColumnRef;
import fuck.ColumnSpec;
import fuck.DatabaseDialect;
import fuck.IndexColumn;
import fuck.IndexInfo;
import fuck.ObjectDescriptor;
import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;
import fuck.ViewInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * List and name helpers of the schema compare.
 */
public class ListUtils
{
    /**
     * This program holds no licence, so the compare runs in demo mode: the PRINT and error-guard
     * lines of Oracle and PostgreSQL scripts are written as DEMO lines.
     */
    public static boolean isDemoMode()
    {
        return true;
    }

    public static <T> void replaceContents(List<T> target, List<T> source)
    {
        if (target != null && target != source)
        {
            target.clear();
            if (source != null)
            {
                target.addAll(source);
            }
        }
    }

    public static boolean isNullOrEmpty(List<?> list)
    {
        return list == null || list.isEmpty();
    }

    /**
     * Whether the list holds this very object.
     */
    public static boolean containsSame(List<?> list, Object item)
    {
        for (Object o : list)
        {
            if (o == item)
            {
                return true;
            }
        }
        return false;
    }

    public static void sortList(List<String> list)
    {
        Collections.sort(list);
    }

    public static boolean isEqual(String left, String right, boolean caseSensitive)
    {
        if (left == null || right == null)
        {
            return left == right;
        }
        return caseSensitive ? left.equals(right) : left.equalsIgnoreCase(right);
    }

    public static boolean equalsName(String left, String right, boolean caseSensitive)
    {
        return isEqual(left, right, caseSensitive);
    }

    /**
     * Identifiers are equal when they match after trimming; blank ones match each other.
     */
    public static boolean isSameIdentifier(String left, String right, boolean caseSensitive)
    {
        String l = StringUtil.isBlank(left) ? "" : left.trim();
        String r = StringUtil.isBlank(right) ? "" : right.trim();
        return isEqual(l, r, caseSensitive);
    }

    public static boolean sameName(String left, String right, boolean caseSensitive)
    {
        return isSameIdentifier(left, right, caseSensitive);
    }

    public static boolean supportsSchemas(DatabaseDialect dialect)
    {
        return dialect != null && !dialect.isMySQL() && !dialect.isSQLite() && !dialect.isHive();
    }

    public static boolean supportsTypes(DatabaseDialect dialect)
    {
        return dialect != null && (dialect.isPostgreSQL() || dialect.isOracle() || dialect.isMssql() || dialect.isDB2() || dialect.isSybaseASE());
    }

    /**
     * The kind of the object in lower case, as scripts and messages name it.
     */
    public static String getTypeLabel(ObjectDescriptor descriptor, DatabaseDialect dialect)
    {
        return descriptor == null ? null : descriptor.getType().toLowerCase();
    }

    public static String getLabel(ObjectDescriptor descriptor, DatabaseDialect dialect)
    {
        return getTypeLabel(descriptor, dialect);
    }

    /**
     * A comment line of the dialect.
     */
    public static String formatComment(DatabaseDialect dialect, String text)
    {
        return "-- " + text;
    }

    /**
     * The columns of a key or index, or of a foreign key its own columns.
     */
    public static List<String> getColumnNames(ColumnRef constraint)
    {
        List<String> names = new ArrayList<String>();
        if (constraint != null)
        {
            for (IndexColumn column : constraint._columns)
            {
                names.add(column.getName());
            }
            if (names.isEmpty() && constraint.foreignKeyColumns != null)
            {
                names.addAll(constraint.foreignKeyColumns);
            }
        }
        return names;
    }

    public static List<ColumnSpec> copyColumnSpecs(BigQueryNames object)
    {
        return object == null || object.getColumnSpecs() == null ? null : new ArrayList<ColumnSpec>(object.getColumnSpecs());
    }

    public static List<ColumnPrivilege> copyColumnPrivileges(BigQueryNames object)
    {
        return object == null || object.getColumnPrivileges() == null ? null : new ArrayList<ColumnPrivilege>(object.getColumnPrivileges());
    }

    /**
     * Leaves the DB2 column specs out of an object compared on another kind.
     */
    public static void adaptToPlatform(DatabaseDialect dialect, BigQueryNames object)
    {
        if (object != null && dialect != null && !dialect.isDB2() && object.getColumnSpecs() != null)
        {
            object.getColumnSpecs().clear();
        }
    }

    /**
     * Gives the DB2 column specs without an identifier the dialect's default one.
     */
    public static void applyDefaults(DatabaseDialect dialect, BigQueryNames object, int level, String identifier, SyncContext context)
    {
        if (object != null && object.getColumnSpecs() != null)
        {
            for (ColumnSpec spec : object.getColumnSpecs())
            {
                if (StringUtil.isBlank(spec.identifier))
                {
                    spec.identifier = identifier;
                }
            }
        }
    }

    /**
     * Two views are equivalent when they have the same columns in the same order, and with a
     * deep context the same column types.
     */
    public static boolean isEquivalent(ViewInfo left, ViewInfo right, SyncContext context)
    {
        if (left == null || right == null)
        {
            return left == right;
        }
        List<ColumnInfo> l = left.getColumns();
        List<ColumnInfo> r = right.getColumns();
        if (l.size() != r.size())
        {
            return false;
        }
        for (int i = 0; i < l.size(); i++)
        {
            if (!context.isEqual(l.get(i).getName(), r.get(i).getName())
                || (context.isDeep() && !context.isEqual(l.get(i).dataType, r.get(i).dataType)))
            {
                return false;
            }
        }
        return true;
    }

    public static <T> List<T> concat(List<T> first, List<T> second)
    {
        List<T> result = new ArrayList<T>(first);
        result.addAll(second);
        return result;
    }

    /**
     * The object alone in a list, or an empty list for null.
     */
    public static <T> List<T> asList(T item)
    {
        List<T> result = new ArrayList<T>();
        if (item != null)
        {
            result.add(item);
        }
        return result;
    }

    public static List<String> indexNames(IndexInfo index)
    {
        return asList(index == null ? null : index.indexName);
    }

    public static void addNames(List<String> target, List<String> names)
    {
        if (names != null)
        {
            target.addAll(names);
        }
    }

    /**
     * The names of a comma separated list; none for a blank one.
     */
    public static List<String> asNameList(String names)
    {
        List<String> result = new ArrayList<String>();
        if (StringUtil.isNotBlank(names))
        {
            for (String name : Arrays.asList(names.split(",")))
            {
                if (StringUtil.isNotBlank(name))
                {
                    result.add(name.trim());
                }
            }
        }
        return result;
    }

    public static void removeDuplicates(List<String> list)
    {
        replaceContents(list, new ArrayList<String>(new LinkedHashSet<String>(list)));
    }
}
