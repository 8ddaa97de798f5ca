package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.TextUtils;
import java.sql.Connection;

public final class IndexLoader extends BaseMetadataLoader {

    /**
     * Create a new IndexInfo for the given catalog, schema and name
     */
    public static IndexInfo createObjectInfo(DatabaseDialect dialect, Connection conn, String catalog,
                                             String schema, String name)
    {
        // Builds the info object only; the connection and dialect are not used.
        IndexInfo io = new IndexInfo(catalog, schema, name, true, 0, 7);

        return io;
    }

    /**
     * Retrieve a single index, reading all indexes of its table
     */
    public static IndexInfo findObjectInfo(DatabaseDialect dialect, Connection conn, String catalog, String schema, String idx_catalog, String idx_schema, String tbl)
    {
        // Defaults to reading all indexes of the table.
        return findObjectInfo(dialect, conn, catalog, schema, idx_catalog, idx_schema, tbl, true);
    }

    /**
     * Retrieve a single index
     */
    public static IndexInfo findObjectInfo(DatabaseDialect dialect, Connection conn, String catalog, String schema, String idx_catalog, String idx_schema, String tbl, boolean useAllIndexes)
    {
        return findObjectInfo(dialect, conn, catalog, schema, idx_catalog, idx_schema, tbl, true, false);
    }

    public static IndexInfo findObjectInfo(DatabaseDialect dialect, Connection conn, String catalog, String schema, String idx_catalog, String idx_schema, String tbl, boolean useAllIndexes, boolean withKeys)
    {
        return findObjectInfo(dialect, conn, catalog, schema, idx_catalog, idx_schema, tbl, true, false, null);
    }

    /**
     * Retrieve a single index, optionally restricted to the given index type
     */
    public static IndexInfo findObjectInfo(DatabaseDialect dialect, Connection conn, String catalog, String schema, String idx_catalog, String idx_schema, String idx_name, boolean useAllIndexes, boolean withKeys, String updateCode)
    {
        IndexInfo indexInfo = null;

        TableInfo table = null;
        // On Oracle the table is read first; if that yields null, or on other dialects, a bare
        // TableInfo is described instead.
        if (dialect.isOracle())
            table = DbMetadataLoader.readTable(dialect, conn, catalog, idx_schema, idx_name, false, false, true);
        if (table == null)
            table = new TableInfo(catalog, idx_schema, idx_name);
        // DBA views are used only on Oracle with property.usedba set; the property defaults to
        // false.
        table = describeTableOfType(dialect, conn, table, 
            dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false), true, false, false, 
            true, useAllIndexes, 
            "TABLE", false, withKeys);
        int idxN = table.indexes.size();
        for (int i = 0; i < idxN; i++) {
            indexInfo = table.indexes.get(i);
            // The first index whose catalog, schema and table name all match is returned, so a
            // later duplicate match is never seen.
            if ((!TextUtils.differs(indexInfo._catalog, idx_catalog) && !TextUtils.differs(indexInfo._schema, schema) && !TextUtils.differs(indexInfo._tableName, idx_name)) &&
                (!TextUtils.isNotBlank(updateCode) || updateCode.equals(indexInfo._indexType))
               )
                break;
            // Reset so that null, not the last index examined, comes back when no index matches.
            indexInfo = null;
        }

        return (indexInfo);
    }

    /**
     * Retrieve index information of a table
     */
    public static TableInfo describeTable(DatabaseDialect dialect, Connection conn, TableInfo tbl)
    {
        // Same DBA rule as in findObjectInfo, with all indexes read.
        return describeTable(dialect, conn, tbl, dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false), true);
    }

    public static TableInfo describeTable(DatabaseDialect dialect, Connection conn, TableInfo tbl, 
        boolean useDba, boolean useAllIndexes)
    {
        return describeTable(dialect, conn, tbl, useDba, useAllIndexes, false, false);
    }

    public static TableInfo describeTable(DatabaseDialect dialect, Connection conn, TableInfo tbl, 
        boolean useDba, boolean useAllIndexes, boolean useAllDbaTables, boolean withKeys)
    {
        // Views and synonyms are included by default.
        return describeTable(dialect, conn, tbl, useDba, useAllIndexes, useAllDbaTables, withKeys, true, true);
    }

    public static TableInfo describeTable(DatabaseDialect dialect, Connection conn, TableInfo tbl, 
        boolean useDba, boolean useAllIndexes, boolean useAllDbaTables, boolean withKeys, boolean useViews, boolean withSynonyms)
    {
        // Describes the object as type "TABLE".
        return describeTableOfType(dialect, conn, tbl, useDba, useAllIndexes, useAllDbaTables, withKeys, useViews, withSynonyms, "TABLE");
    }

    public static TableInfo describeTableOfType(DatabaseDialect dialect, Connection conn, TableInfo tbl, 
        boolean useDba, boolean useAllIndexes, boolean useAllDbaTables, boolean withKeys, boolean useViews, boolean withSynonyms, String type)
    {
        // The two trailing flags default to false.
        return describeTableOfType(dialect, conn, tbl, useDba, useAllIndexes, useAllDbaTables, withKeys, useViews, withSynonyms, type, false, false);
    }

}
