package com.torsalor.aquacore.open.rdbms.core.schema.script;

import com.common.StringUtil;
import fuck.DatabaseDialect;
import fuck.JsonFormatter;
import fuck.ColumnInfo;
import fuck.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection of methods for generating scripts and queries for collections and tables.
 */
public final class CollectionScriptBuilder
{
    /**
     * Creates the Create Collection statement for the given collection.
     * 
     * @param dialect
     *            The DatabaseDialect.
     * @param aCollection
     *            The collection .
     * @return The DDL script statement.
     */
    public static String     createCollection(final DatabaseDialect dialect, final TableInfo aCollection)
    {
        final StringBuilder script = new StringBuilder();
        // db.createCollection( <collection name>, {capped: <boolean>, autoIndexId: <boolean>, size:
        // <number>, max: <number>,
        // storageEngine: <document>, validator: <document>, validationLevel: <string>, validationAction:
        // <string>,
        // indexOptionDefaults: <document>, viewOn: <string>, pipeline: <pipeline> } )
        script.append("db.createCollection( \"").append(aCollection._name).append("\"");
        final StringBuilder args = new StringBuilder();
        boolean needComma = false;
        if (aCollection.capped)
        {
            args.append("capped: true");
            args.append(", size: ").append(aCollection.cappedSize);
            if (StringUtil.isNotEmpty(aCollection.maxDocuments))
            {
                args.append(", max: ").append(aCollection.maxDocuments);
            }
            needComma = true;
        }
        else
        {
            if (dialect.mongoVersionMatches(DatabaseDialect.AT_MOST, DatabaseDialect.MONGO_COLLECTION_SIZE_VERSION))
            {
                if (StringUtil.isNotEmpty(aCollection.size))
                {
                    args.append("size: ").append(aCollection.size);
                    needComma = true;
                }
            }
        }
        if (dialect.mongoVersionMatches(4, DatabaseDialect.MONGO_VALIDATION_VERSION))
        {
            if (StringUtil.isNotEmpty(aCollection.validator))
            {
                if (needComma)
                {
                    args.append(", ");
                }
                args.append("validator: ").append(aCollection.validator);
                needComma = true;
            }
            if (StringUtil.isNotEmpty(aCollection.validationLevel))
            {
                if (needComma)
                {
                    args.append(", ");
                }
                args.append("validationLevel: \"").append(aCollection.validationLevel).append("\"");
                needComma = true;
            }
            if (StringUtil.isNotEmpty(aCollection.validationAction))
            {
                if (needComma)
                {
                    args.append(", ");
                }
                args.append("validationAction: \"").append(aCollection.validationAction).append("\"");
                needComma = true;
            }
        }
        if (dialect.mongoVersionMatches(4, DatabaseDialect.MONGO_COLLATION_VERSION))
        {
            if (aCollection.collation != null)
            {
                if (needComma)
                {
                    args.append(", ");
                }
                args.append("collation: ").append(JsonFormatter.format(aCollection.collation));
            }
        }
        if (args.length() > 0)
        {
            script.append(", { ").append(args.toString()).append(" }");
        }
        script.append(" )");
        return script.toString();
    }

    /**
     * Creates the Select statement for the given collection.
     *
     * @param dialect
     *            The DatabaseDialect that defines the type of database being targeted.
     * @param aCollection
     *            The collection to select.
     * @param aPrefix
     *            The opening delimiter for the collection name.
     * @param aSuffix
     *            The closing delimiter for the collection name.
     * @param aFlatQryFlag
     *            Flag is true for NoSQL flat query mode
     * @return The query as a select/from sql query.
     */
    public static String selectAll(final DatabaseDialect dialect, final TableInfo aCollection,
            final String aEnd, final String aStart, final String aPrefix, final String aSuffix, final boolean aFlatQryFlag)
    {
        return buildSelect(dialect, aCollection, aEnd, aStart, aPrefix, aSuffix, aFlatQryFlag, aFlatQryFlag, null);
    }

    /**
     * Creates the Select statement for the given collection.
     *
     * @param dialect
     *            The DatabaseDialect that defines the type of database being targeted.
     * @param aCollection
     *            The collection to select.
     * @param aPrefix
     *            The opening delimiter for the collection name.
     * @param aSuffix
     *            The closing delimiter for the collection name.
     * @param aFlatQryFlag
     *            Flag is true for NoSQL flat query mode
     * @param aHint
     *            Keyword written after SELECT for MongoDB instead of FLATTEN.
     * @return The query as a select/from sql query.
     */
    public static String selectAllWithHint(DatabaseDialect dialect, TableInfo aCollection, String aEnd, String aStart, String aPrefix, String aSuffix, boolean aFlatQryFlag,
            String aHint)
    {
        return buildSelect(dialect, aCollection, aEnd, aStart, aPrefix, aSuffix, aFlatQryFlag, aFlatQryFlag, aHint);
    }

    /**
     * Creates a new select sql statement for the given collection.
     * 
     * @param dialect
     *            The DatabaseDialect that defines the type of database being targeted.
     * 
     * @param aCollection
     *            The collection to select.
     * @return The new select sql query.
     */
    public static String buildSelect(final DatabaseDialect dialect, final TableInfo aCollection, final String aEnd, final String aStart, final String aPrefix, final String aSuffix,
            final boolean aIncSchemaFlag, final boolean aFlatQryFlag, String aHint)
    {
        final StringBuilder select = new StringBuilder("SELECT ");
        if (dialect.isMongoDB())
        {
        	if (StringUtil.isEmpty(aHint)) {
                select.append("FLATTEN ");
        	}
        	else {
                select.append(aHint).append(" ");
        	}
        }
        else if (dialect.isExcel() && dialect.isNoHeaderRow())
        {
            select.append("NO_HEADER_ROW ");
        }
        select.append("* ");
        select.append("FROM ");
        if (dialect.isCassandra())
        {
            select.append(aCollection.getFullName(dialect, aIncSchemaFlag, aFlatQryFlag, aPrefix, aSuffix));
        }
        else if (dialect.isBigQuery())
        {
            if (dialect.isFlattenEnabled() && aCollection.repeatedFieldCount > 1)
            {
                appendFlattenedFields(dialect, aCollection, aPrefix, aSuffix, aIncSchemaFlag, aFlatQryFlag, select);
            }
            else
            {
                select.append(aCollection.getFullName(dialect, aIncSchemaFlag, aFlatQryFlag, aPrefix, aSuffix));
            }
        }
        else
        {
            select.append(aCollection.getQualifiedName(dialect, aFlatQryFlag, aPrefix, aSuffix));
        }

        return select.toString();
    }

    public static String selectLimit(final DatabaseDialect aDialect, final TableInfo aCollection, final String aEnd,
            final String aStart, final boolean aIncSchemaFlag, final boolean aFlatQryFlag, final int aQueryLimit)
    {
        final StringBuilder select = new StringBuilder();
        if (aDialect.isMySQL())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" LIMIT ").append(aQueryLimit);
        }
        else if (aDialect.isPostgreSQL())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" LIMIT ").append(aQueryLimit);
        }
        else if (aDialect.isVoltDB())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" LIMIT ").append(aQueryLimit);
        }

        else if (aDialect.isRedshift())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" LIMIT ").append(aQueryLimit);
        }
        else if (aDialect.isGreenplum())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" LIMIT ").append(aQueryLimit);
        }
        else if (aDialect.isParAccel())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" LIMIT ").append(aQueryLimit);
        }
        else if (aDialect.isCassandra())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" LIMIT ").append(aQueryLimit);
        }
        else if (aDialect.isInformix())
        {
            if (aDialect.informixVersionMatches(4, DatabaseDialect.INFORMIX_LIMIT_VERSION))
            {
                select.append("SELECT * FROM ");
                select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
                select.append(" LIMIT ").append(aQueryLimit);
            }
            else
            {
                select.append("SELECT FIRST ").append(aQueryLimit).append(" * FROM ");
                select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            }
        }
        else if (aDialect.isBigQuery())
        {
            select.append("SELECT * FROM ");
            if (aDialect.isFlattenEnabled() && aCollection.repeatedFieldCount > 1)
            {
                appendFlattenedFields(aDialect, aCollection, aEnd, aStart, aIncSchemaFlag, aFlatQryFlag, select);
            }
            else
            {
                select.append(aCollection.getFullName(aDialect, aIncSchemaFlag, aFlatQryFlag, aEnd, aStart));
            }
            select.append(" LIMIT ").append(aQueryLimit);
        }
        else if (aDialect.isVertica())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" LIMIT ").append(aQueryLimit);
        }
        else if (aDialect.isNetezza())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" LIMIT ").append(aQueryLimit);
        }
        else if (aDialect.isNCluster())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" LIMIT ").append(aQueryLimit);
        }
        else if (aDialect.isHive())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" LIMIT ").append(aQueryLimit);
        }
        else if (aDialect.isSQLite())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" LIMIT ").append(aQueryLimit);
        }
        else if (aDialect.isMongoDB())
        {
                select.append("SELECT FLATTEN * FROM ");
                select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
                select.append(" LIMIT ").append(aQueryLimit);
        }
        else if (aDialect.rowNumberVersionMatches(4, DatabaseDialect.ROW_NUMBER_VERSION))
        {
            select.append("SELECT * FROM (SELECT ROW_NUMBER() OVER() AS rownum, ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(".* FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(") AS ").append(aCollection.getQualifiedName(aDialect, false, aEnd, aStart)).append(" WHERE rownum <= ");
            select.append(aQueryLimit);
        }
        else if (aDialect.isSybaseASE())
        {
            select.append("SELECT TOP ").append(aQueryLimit).append(" * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
        }
        else if (aDialect.isMssql())
        {
            select.append("SELECT TOP ").append(aQueryLimit).append(" * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
        }
        else if (aDialect.isAzure())
        {
            select.append("SELECT TOP ").append(aQueryLimit).append(" * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
        }
        else if (aDialect.isSybaseAnywhere())
        {
            select.append("SELECT TOP ").append(aQueryLimit).append(" * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
        }
        else if (aDialect.isSybaseIQ())
        {
            select.append("SELECT TOP ").append(aQueryLimit).append(" * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
        }
        else if (aDialect.isExcel())
        {
            select.append("SELECT TOP ").append(aQueryLimit).append(" * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
        }
        else if (aDialect.isHana())
        {
            select.append("SELECT TOP ").append(aQueryLimit).append(" * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
        }
        else if (aDialect.isTeradata())
        {
            select.append("SELECT TOP ").append(aQueryLimit).append(" * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
        }
        else if (aDialect.isOracle())
        {
            // Newer Oracle versions use the OFFSET/FETCH syntax, older ones the ROWNUM pseudocolumn.
            if (aDialect.oracleVersionMatches(4, DatabaseDialect.ORACLE_FETCH_VERSION))
            {
                select.append("SELECT * FROM ");
                select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
                select.append(" OFFSET 0 ROWS FETCH NEXT ").append(aQueryLimit).append(" ROWS ONLY ");
            }
            else
            {
                select.append("SELECT * FROM ");
                select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
                select.append(" WHERE ROWNUM <= ").append(aQueryLimit);
            }
        }
        else if (aDialect.isDB2())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" FETCH FIRST ").append(aQueryLimit).append(" ROWS ONLY");
        }
        else if (aDialect.isDB2iSeries())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" FETCH FIRST ").append(aQueryLimit).append(" ROWS ONLY");
        }
        else if (aDialect.isDB2zOS())
        {
            select.append("SELECT * FROM ");
            select.append(aCollection.getQualifiedName(aDialect, aFlatQryFlag, aEnd, aStart));
            select.append(" FETCH FIRST ").append(aQueryLimit).append(" ROWS ONLY");
        }
        /*
         * No row limit query is generated for the remaining dialects.
         */
        else if (!aDialect.isDerby() && !aDialect.isFirebird() && !aDialect.isInterBase() && !aDialect.isOpenEdge()
                && !aDialect.isFrontBase() && !aDialect.isPervasive() && !aDialect.isTimesTen() && !aDialect.isSolid())
        {
            aDialect.isGeneric();
        }
        return select.toString();
    }

    /**
     * Creates a query to select all rows from the given collection.
     * 
     * @param dialect
     *            The DatabaseDialect type that defines the type of database being targeted.
     * @param collection
     *            The collection.
     * @return The DDL script statement.
     */
    public static String     findAll(final DatabaseDialect dialect, final TableInfo collection)
    {
        final StringBuilder script = new StringBuilder();
        // db.<collection>.find()
        script.append("db.");
        script.append(collection._name);
        script.append(".find()");

        return script.toString();
    }

    private static void appendFlattenedFields(final DatabaseDialect aDialect, final TableInfo aCollection, final String aEnd,
            final String aStart, final boolean aIncSchemaFlag, final boolean aFlatQryFlag, final StringBuilder select)
    {
        /*
         * Need to generate a nested flatten qry using syntax that looks like this:
         * 
         * SELECT FLATTEN(FLATTEN(table, repeated_field1), repeat_field2) FROM table;
         */
        final String table = aCollection.getFullName(aDialect, aIncSchemaFlag, aFlatQryFlag, aEnd, aStart);
        ArrayList<ColumnInfo> columns;
        if ((columns = aCollection.getColumns()) != null && columns.size() > 0)
        {
            for (int i = 0; i < aCollection.repeatedFieldCount; i++)
            {
                select.append("FLATTEN(");
            }
            select.append(table);
            for (ColumnInfo column : columns)
            {
                if (column.repeated)
                {
                    select.append(", ").append(aEnd).append(column._name).append(aStart);
                    select.append(")");
                }
            }
        }
        else
        {
            select.append(table);
        }
    }

    /**
     * Creates the projection column names query syntax.
     * 
     * @param dialect
     *            The DatabaseDialect type that defines the type of database being targeted.
     * @param collection
     *            The collection.
     * @return The DDL script statement.
     */
    public static String     findProjection(DatabaseDialect dialect, TableInfo collection)
    {
        final StringBuilder script = new StringBuilder();
        // db.<collection>.find(<query>, { </field1>: <1 or true>, <field2>: <1 or
        // true> ... } )
        script.append("db.");
        script.append(collection._name);
        script.append(".find( { }, { ");
        boolean first = true;
        for (ColumnInfo column : collection.getColumns())
        {
            if (column.selected)
            {
                if (!first)
                {
                    script.append(", ");
                }
                script.append("\"").append(column._name).append("\": 1");
                first = false;
            }
        }
        script.append(" } )");

        return script.toString();
    }

    /**
     * Creates a select columns sql statement from the given collection.
     * 
     * @param dialect
     *            The DatabaseDialect that defines the type of database being targeted.
     * 
     * @param aCollection
     *            The collection to select.
     * @return The new select columns sql query.
     */
    public static String selectColumns(final DatabaseDialect dialect, final TableInfo aCollection, final String aModifier,
            final String aEnd, final String aStart, final boolean aIncSchemaFlag)
    {
        return buildSelectColumns(dialect, aCollection, aModifier, aEnd, aStart, aIncSchemaFlag, aIncSchemaFlag);
    }

    /*
     * aModifier is written before FROM when the collection has columns.
     */
    public static String buildSelectColumns(final DatabaseDialect dialect, final TableInfo aCollection,
            String aModifier, final String aEnd, final String aStart, final boolean aIncSchemaFlag,
            final boolean aFlatQryFlag)
    {
        final StringBuilder select = new StringBuilder("SELECT ");
        if (dialect.isMongoDB())
        {
            select.append("FLATTEN ");
        }
        else if (dialect.isExcel() && dialect.isNoHeaderRow())
        {
            select.append("NO_HEADER_ROW ");
        }
        int count = 0;
        if ((count = aCollection.getColumnCount()) <= 0)
        {
            select.append("*");
        }
        else
        {
            if (dialect.isInformix())
            {
                /*
                 * Informix column list is written without delimiters.
                 */
                select.append(aCollection.getColumnList(dialect, false, true, "", ""));
            }
            else if (dialect.isTeradata())
            {
                select.append(aCollection.getColumnList(dialect, false, true, "\"", "\""));
            }
            else if (dialect.isVertica() && aCollection.objectProjection)
            {
                select.append(aCollection.getColumnListEscaped(dialect, false, true, aEnd, aStart, true));
            }
            else
            {
                select.append(aCollection.getColumnList(dialect, false, true, aEnd, aStart));
            }
        }
        select.append(" ");
        if (count > 0)
            select.append(aModifier);
        select.append("FROM ");
        if (dialect.isTeradata())
        {
            select.append(aCollection.getQualifiedName(dialect, aFlatQryFlag, "\"", "\""));
        }

        else
        {
            if (dialect.isCassandra())
                select.append(aCollection.getFullName(dialect, aIncSchemaFlag, aFlatQryFlag, aEnd, aStart));
            else if (dialect.isVoltDB())
                select.append(aCollection.getFullName(dialect, false, false, aEnd, aStart));
            else if (dialect.isBigQuery())
            {
                if (dialect.isFlattenEnabled() && aCollection.repeatedFieldCount > 1)
                {
                    appendFlattenedFields(dialect, aCollection, aEnd, aStart, aIncSchemaFlag, aFlatQryFlag, select);
                }
                else
                {
                    select.append(aCollection.getFullName(dialect, aIncSchemaFlag, aFlatQryFlag, aEnd, aStart));
                }
            }
            else
            {
                select.append(aCollection.getQualifiedName(dialect, aFlatQryFlag, aEnd, aStart));
            }
        }
        return select.toString();
    }

    /**
     * Generates a count rows query for the given target collection.
     *
     * @param dialect
     *            The type of database.
     * @param aCollection
     *            target collection.
     * @param aEnd
     *            The opening delimiter for the collection name.
     * @param aStart
     *            The closing delimiter for the collection name.
     * @param aFlatQuery
     *            Flag is true when in flat query mode
     * @return The new DB specific query.
     */
    public static String countRows(final DatabaseDialect dialect, final TableInfo aCollection, final String aModifier,
            final String aEnd, final String aStart, final boolean aFlatQuery)
    {
        final StringBuilder select = new StringBuilder();

        select.append("SELECT ");
        if (dialect.isExcel() && dialect.isNoHeaderRow())
        {
            select.append("NO_HEADER_ROW ");
        }
        select.append("count(*) ");
        select.append("FROM ");
        if (dialect.isCassandra())
        {
            select.append(aCollection.getFullName(dialect, aFlatQuery, aFlatQuery, aEnd, aStart));
        }
        else if (dialect.isBigQuery())
        {
            select.append(aCollection.getFullName(dialect, aFlatQuery, aFlatQuery, aEnd, aStart));
        }
        else
        {
            select.append(aCollection.getQualifiedName(dialect, aFlatQuery, aEnd, aStart));
        }
        return select.toString();
    }

    /**
     * Creates the insert DML statement for the collection with the selected columns as the insert field names.
     * 
     * @param dialect
     *            The DatabaseDialect type that defines the type of database being targeted.
     * @param collection
     *            The collection.
     * @return The insert DML object fields.
     */
    public static String     insertScript(DatabaseDialect dialect, TableInfo collection)
    {
        final StringBuilder script = new StringBuilder();
        // db.<collection>.insert( <field1>: value1, <field2>: value2 ... )
        script.append("db.");
        script.append(collection._name);
        script.append(".insert( ");
        script.append(CollectionScriptBuilder.selectFields(dialect, collection, null));
        script.append(" )");

        return script.toString();
    }

    /**
     * Creates field projection string for the table.
     * 
     * @param dialect
     *            The DatabaseDialect type that defines the type of database being targeted.
     * @param fieldValues
     *            The collection field values. Nullable.
     * @return The projection fields string.
     */
    public static String     selectFields(DatabaseDialect dialect, TableInfo collection, List<String> fieldValues)
    {
        return DmlScriptGenerator.buildNestedJson(dialect, collection.getColumns(), collection, fieldValues);
    }

}
