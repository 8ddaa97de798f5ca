/*
 * Holds sets of names read from a target connection and answers whether what a deployed object
 * needs is already there. load fills schemas and types from JDBC metadata, then adds roles and
 * type names on PostgreSQL and dbspaces on the matching Sybase IQ version. Lookups ignore case for
 * schemas, objects, dbspaces and indexes but are exact for owners. The missing-name methods filter
 * security policies against one of these sets.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.BigQueryNames;
import fuck.ColumnSpec;
import fuck.DatabaseDialect;
import fuck.IndexDefinition;
import fuck.JdbcUtils;
import fuck.SecurityPolicy;
import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * What the target database already has that deployed objects may need: schemas, owners, types
 * and other named objects, dbspaces and indexes.
 */
public class SchemaMetadata
{
    /**
     * Case-insensitive tree sets treat "dbo" and "DBO" as one entry, and contains ignores case.
     */
    private final Set<String> schemas = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Natural ordering makes owner lookups case-sensitive; findOwnerCandidate covers names that
     * differ only in case.
     */
    private final Set<String> owners = new TreeSet<String>();
    private final Set<String> objects = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    private final Set<String> dbspaces = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Nothing in this class adds to this set; entries arrive only through the live set that
     * getIndexes returns.
     */
    private final Set<String> indexes = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

    /**
     * These getters return the live sets, not copies, so a caller's changes show up in every later
     * lookup.
     */
    public final Set<String> getSchemas()
    {
        return schemas;
    }

    public final Set<String> getOwners()
    {
        return owners;
    }

    public final Set<String> getObjects()
    {
        return objects;
    }

    public final Set<String> getIndexes()
    {
        return indexes;
    }

    /**
     * Reads the schemas, types, (PostgreSQL) roles and (Sybase IQ 15 and later) dbspaces of the
     * target connection.
     */
    public static SchemaMetadata load(DatabaseDialect dialect, Connection connection) throws SQLException
    {
        SchemaMetadata metadata = new SchemaMetadata();
        DatabaseMetaData md = connection.getMetaData();
        // Column 1 of the getSchemas result is the schema name, TABLE_SCHEM.
        ResultSet rs = md.getSchemas();
        try
        {
            while (rs.next())
            {
                metadata.schemas.add(rs.getString(1));
            }
        }
        finally
        {
            // Closing in finally releases the result set even when reading it throws.
            JdbcUtils.close(rs);
        }
        rs = md.getTypeInfo();
        try
        {
            while (rs.next())
            {
                // Type names go into the same set as other named objects, so hasObject and
                // getMissingObjects find them.
                metadata.objects.add(rs.getString("TYPE_NAME"));
            }
        }
        finally
        {
            JdbcUtils.close(rs);
        }
        if (dialect.isPostgreSQL())
        {
            // A single statement runs both queries. The first result set is closed before rs is
            // reused, and finally closes the last result set and the statement.
            Statement statement = connection.createStatement();
            try
            {
                rs = statement.executeQuery("select rolname from pg_roles");
                while (rs.next())
                {
                    metadata.owners.add(rs.getString(1));
                }
                JdbcUtils.close(rs);
                rs = statement.executeQuery("select typname from pg_type");
                while (rs.next())
                {
                    metadata.objects.add(rs.getString(1));
                }
            }
            finally
            {
                JdbcUtils.close(rs);
                JdbcUtils.close(statement);
            }
        }
        // When this version check fails, no dbspaces are read, so hasDbspace returns false and
        // every dbspace policy counts as missing.
        if (dialect.isSybaseIqVersion(4, DatabaseDialect.IQ_SYSIDX_VERSION))
        {
            Statement statement = connection.createStatement();
            try
            {
                rs = statement.executeQuery("select dbspace_name from SYS.SYSDBSPACE");
                while (rs.next())
                {
                    metadata.dbspaces.add(rs.getString(1));
                }
            }
            finally
            {
                JdbcUtils.close(rs);
                JdbcUtils.close(statement);
            }
        }
        return metadata;
    }

    public final boolean hasSchema(String schema)
    {
        return schemas.contains(schema);
    }

    public final boolean hasRequiredSchema(String schema)
    {
        // Has the same answer as hasSchema.
        return hasSchema(schema);
    }

    public final boolean hasObject(String name)
    {
        return objects.contains(name);
    }

    public final boolean hasDbspace(String name)
    {
        return dbspaces.contains(name);
    }

    public final boolean hasIndex(IndexDefinition index)
    {
        // Matches on the index name alone, ignoring case.
        return indexes.contains(index.getName());
    }

    public final DatabaseObject findOwner(String name)
    {
        // Needs an exact-case match; otherwise it returns null.
        return owners.contains(name) ? new DatabaseObject(name) : null;
    }

    /**
     * An owner whose name differs only in case, which the owner clause may mean.
     */
    public final DatabaseObject findOwnerCandidate(String name)
    {
        // Walks the owners in natural order and returns the first case-insensitive match. For
        // example, "Admin" finds "admin"; if both "ADMIN" and "admin" exist, "ADMIN" comes first.
        for (String owner : owners)
        {
            if (owner.equalsIgnoreCase(name))
            {
                return new DatabaseObject(owner);
            }
        }
        return null;
    }

    /**
     * The identifiers the source object's column specs name that are no owner of the target.
     */
    public final List<DatabaseObject> getBatchObjects(SchemaSyncRow row)
    {
        List<DatabaseObject> result = new ArrayList<DatabaseObject>();
        BigQueryNames object = row.getSourceObject();
        // A null source object or null column specs give an empty list.
        if (object != null && object.getColumnSpecs() != null)
        {
            for (ColumnSpec spec : object.getColumnSpecs())
            {
                // Skips blank identifiers and exact-case owner names. An identifier repeated in
                // two specs is added twice.
                if (StringUtil.isNotBlank(spec.identifier) && !owners.contains(spec.identifier))
                {
                    result.add(new DatabaseObject(spec.identifier));
                }
            }
        }
        return result;
    }

    private static List<String> missing(DatabaseDialect dialect, List<SecurityPolicy> policies, Set<String> present)
    {
        List<String> result = new ArrayList<String>();
        for (SecurityPolicy policy : policies)
        {
            // A policy counts only when it applies to the dialect, has a non-blank name, is absent
            // from the set and is not yet listed. For example, two policies named S1 that are
            // missing from the set give [S1]. The duplicate check is exact-case, so "s1" and "S1"
            // would both be listed.
            if (policy.appliesTo(dialect) && StringUtil.isNotBlank(policy.name) && !present.contains(policy.name) && !result.contains(policy.name))
            {
                result.add(policy.name);
            }
        }
        return result;
    }

    public final List<String> getMissingSchemas(DatabaseDialect dialect, List<SecurityPolicy> policies)
    {
        return missing(dialect, policies, schemas);
    }

    public final List<String> getMissingDbspaces(DatabaseDialect dialect, List<SecurityPolicy> policies)
    {
        return missing(dialect, policies, dbspaces);
    }

    public final List<String> getMissingObjects(DatabaseDialect dialect, List<SecurityPolicy> policies)
    {
        return missing(dialect, policies, objects);
    }

    public final List<String> getMissingAseObjects(DatabaseDialect dialect, List<SecurityPolicy> policies)
    {
        // Checks the same objects set as getMissingObjects.
        return missing(dialect, policies, objects);
    }
}
