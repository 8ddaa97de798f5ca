/*
 * Reads index definitions for a table, or for a whole schema, over a live JDBC connection and
 * turns them into IndexInfo objects that hold IndexColumn lists. The findObjectInfo and
 * describeTable overload chains fill in defaults and end in describeTableOfType, which forwards to
 * the large loadIndexes method. That method picks one branch by asking the DatabaseDialect
 * predicates in a fixed order, runs a catalog query (often built by buildIndexSql and
 * buildIndexQuery), groups the rows of each index in a local map and appends the result to
 * TableInfo.indexes. Small static helpers build query text, split option and token strings and
 * format compression clauses, and the listIndexes chain hands schema-wide listing to
 * IndexMetadataLoader. Every member is static, so calls share nothing but the connection and the
 * objects passed in.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.TextUtils;
import java.sql.Connection;
import com.torsalor.aquacore.open.rdbms.core.schema.script.TextUtil;
import com.torsalor.jdbc.common.mongodb.MongoDocument;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;
import java.util.List;
import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptStrings;
import org.apache.commons.lang.StringUtils;
import java.util.HashSet;

/**
 * All members are static and the class declares no fields, so nothing carries over from one call
 * to the next; each method works only on the DatabaseDialect, Connection and metadata objects it
 * is given, and reports SQL failures through log.
 */
public final class IndexLoader extends BaseMetadataLoader {

    /**
     * Create a new IndexInfo for the given catalog, schema and name
     */
    public static IndexInfo createObjectInfo(DatabaseDialect dialect, Connection conn, String catalog,
                                             String schema, String name)
    {
        // The dialect and conn arguments are not read and no query runs: the result is a new
        // IndexInfo built from the three names plus the fixed values true, 0 and 7. The name-only
        // overload near the end passes null for everything except dialect and name, and that is
        // how the isDB2 branch of loadIndexes fills objectInfo from a catalog column.
        return new IndexInfo(catalog, schema, name, true, 0, 7);
    }

    /**
     * Retrieve a single index, reading all indexes of its table
     */
    public static IndexInfo findObjectInfo(DatabaseDialect dialect, Connection conn, String catalog, String schema, String idx_catalog, String idx_schema, String tbl)
    {
        // Passes useAllIndexes as true; in the main overload that value reaches
        // describeTableOfType in the withSynonyms slot and so arrives in loadIndexes as
        // extractHive.
        return findObjectInfo(dialect, conn, catalog, schema, idx_catalog, idx_schema, tbl, true);
    }

    /**
     * Retrieve a single index
     */
    public static IndexInfo findObjectInfo(DatabaseDialect dialect, Connection conn, String catalog, String schema, String idx_catalog, String idx_schema, String tbl, boolean useAllIndexes)
    {
        // withKeys defaults to false; in the main overload it lands in the noColumn slot of
        // loadIndexes, so branches that honour noColumn still read their comment and remark
        // columns.
        return findObjectInfo(dialect, conn, catalog, schema, idx_catalog, idx_schema, tbl, useAllIndexes, false);
    }

    public static IndexInfo findObjectInfo(DatabaseDialect dialect, Connection conn, String catalog, String schema, String idx_catalog, String idx_schema, String tbl, boolean useAllIndexes, boolean withKeys)
    {
        // A null updateCode switches off the index-type test in the main overload, so the first
        // index whose catalog, schema and table names pass is returned.
        return findObjectInfo(dialect, conn, catalog, schema, idx_catalog, idx_schema, tbl, useAllIndexes, withKeys, null);
    }

    /**
     * Retrieve a single index, optionally restricted to the given index type
     */
    public static IndexInfo findObjectInfo(DatabaseDialect dialect, Connection conn, String catalog, String schema, String idx_catalog, String idx_schema, String idx_name, boolean useAllIndexes, boolean withKeys, String updateCode)
    {
        // Holds the candidate; it is reset to null after every index that fails the test, so it is
        // still null at the end when the table has no indexes or none of them match.
        IndexInfo indexInfo = null;

        TableInfo table = null;
        // Only isOracle dialects read the table first through DbMetadataLoader.readTable;
        // idx_schema is passed as its schema and idx_name as the table name, while the catalog
        // comes from the catalog argument. The table read here supplies columnRefs, which the
        // isOracle branch of loadIndexes consults when it decides whether an index entry is an
        // expression.
        if (dialect.isOracle())
            table = DbMetadataLoader.readTable(dialect, conn, catalog, idx_schema, idx_name, false, false, true);
        // When readTable returned null, or for any other dialect, a TableInfo built from catalog,
        // idx_schema and idx_name is used; most branches of loadIndexes read only its database,
        // schema and name, and the isMySQL branch also its primary keys.
        if (table == null)
            table = new TableInfo(catalog, idx_schema, idx_name);
        // Positional mapping: useDba gets the dba property test, useAllIndexes true,
        // useAllDbaTables false, withKeys false, useViews true, withSynonyms useAllIndexes, type
        // TABLE, delim false and noColumn withKeys. describeTableOfType then hands these to
        // loadIndexes as tableCheck, partCheck, viewCheck, exceptionOut, moreCheck, extractHive,
        // addsSub, delim and noColumn. Because exceptionOut ends up false, a SQL failure is only
        // logged and this method returns null unless a matching index had already been added.
        table = describeTableOfType(dialect, conn, table, 
            dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false), true, false, false, 
            true, useAllIndexes, 
            "TABLE", false, withKeys);
        int idxN = table.indexes.size();
        for (int i = 0; i < idxN; i++) {
            indexInfo = table.indexes.get(i);
            // An index matches when TextUtils.differs finds no difference between its _catalog and
            // idx_catalog, its _schema and schema, and its _tableName and idx_name, and, only when
            // updateCode is not blank, when its _indexType equals updateCode exactly;
            // String.equals is case-sensitive, so with updateCode UNIQUE an index whose type reads
            // unique is skipped. The first match leaves the loop with indexInfo still set.
            if ((!TextUtils.differs(indexInfo._catalog, idx_catalog) && !TextUtils.differs(indexInfo._schema, schema) && !TextUtils.differs(indexInfo._tableName, idx_name)) &&
                (!TextUtils.isNotBlank(updateCode) || updateCode.equals(indexInfo._indexType))
               )
                break;
            // Cleared so that running off the end of the loop returns null rather than the last
            // index examined.
            indexInfo = null;
        }

        return (indexInfo);
    }

    /**
     * Retrieve index information of a table
     */
    public static TableInfo describeTable(DatabaseDialect dialect, Connection conn, TableInfo tbl)
    {
        // The useDba default is true only for isOracle dialects whose property.usedba setting is
        // on, with false when the property is unset; every other dialect gets false.
        return describeTable(dialect, conn, tbl, dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false), true);
    }

    public static TableInfo describeTable(DatabaseDialect dialect, Connection conn, TableInfo tbl, 
        boolean useDba, boolean useAllIndexes)
    {
        // Fills useAllDbaTables and withKeys with false; through describeTableOfType these become
        // the viewCheck and exceptionOut flags of loadIndexes, so calls through this overload
        // never rethrow SQL errors.
        return describeTable(dialect, conn, tbl, useDba, useAllIndexes, false, false);
    }

    public static TableInfo describeTable(DatabaseDialect dialect, Connection conn, TableInfo tbl, 
        boolean useDba, boolean useAllIndexes, boolean useAllDbaTables, boolean withKeys)
    {
        // useViews and withSynonyms default to true; they reach loadIndexes as moreCheck and
        // extractHive, so the isOracle branch keeps its userDefinedOnly filter off and builds
        // storage options for non-partitioned indexes.
        return describeTable(dialect, conn, tbl, useDba, useAllIndexes, useAllDbaTables, withKeys, true, true);
    }

    public static TableInfo describeTable(DatabaseDialect dialect, Connection conn, TableInfo tbl, 
        boolean useDba, boolean useAllIndexes, boolean useAllDbaTables, boolean withKeys, boolean useViews, boolean withSynonyms)
    {
        // The type is fixed to TABLE; it arrives in loadIndexes as addsSub and, for isOracle, is
        // passed on as the final argument of buildIndexSqlWithFilter.
        return describeTableOfType(dialect, conn, tbl, useDba, useAllIndexes, useAllDbaTables, withKeys, useViews, withSynonyms, "TABLE");
    }

    public static TableInfo describeTableOfType(DatabaseDialect dialect, Connection conn, TableInfo tbl, 
        boolean useDba, boolean useAllIndexes, boolean useAllDbaTables, boolean withKeys, boolean useViews, boolean withSynonyms, String type)
    {
        // delim and noColumn default to false, so the branches that test noColumn read comments,
        // remarks and descriptions.
        return describeTableOfType(dialect, conn, tbl, useDba, useAllIndexes, useAllDbaTables, withKeys, useViews, withSynonyms, type, false, false);
    }




    /**
     * Fills tableInfo.indexes for one table and returns tableInfo, except that the isMySQL branch
     * may swap in the object returned by ConstraintLoader.openWithDbaCheck, so callers must use
     * the return value. At most one branch of the else-if chain runs, the first whose dialect
     * predicate answers true, so the order of the tests matters for a dialect that satisfies more
     * than one. Most branches group rows in indexMap and append its values only after the loop, in
     * HashMap order; a SQLException is logged and rethrown as RuntimeException only when
     * exceptionOut is set.
     */
    public static TableInfo loadIndexes(DatabaseDialect dialect, Connection connection, TableInfo tableInfo, boolean tableCheck, boolean partCheck,
            boolean viewCheck, boolean exceptionOut, boolean moreCheck, boolean extractHive, String addsSub, boolean delim, boolean noColumn) {
        // Shared by whichever branch runs; the key differs per branch (schema.index.table,
        // creator.index, owner.index, the bare name, or a four-part key for isSybaseIQ), and the
        // isMssql branch clears it before its full-text pass.
        HashMap<String, IndexInfo> indexMap = new HashMap<String, IndexInfo>();
        // Used only by the isApacheDerby branch, where it separates the per-column SELECTs it
        // joins with UNION.
        String lineSeparator = TextUtil.lineSeparator();
        // Declared outside the branches so that every finally block can close them; several
        // branches reassign them for follow-up queries once the first result has been consumed.
        ResultSet resultSet = null;
        Statement statement = null;
        if (dialect.isAzure()) {
            try {
                // Through buildIndexSql this becomes buildIndexQuery with useDbas false, no table
                // type, withSystem = partCheck, userDefinedOnly true and systemTable false, so
                // partCheck alone decides whether system objects of type S are listed too.
                String sqlQuery = buildIndexSql(dialect, null, tableInfo._schema, tableInfo._name, false, null, partCheck, true, false);
                statement = connection.createStatement();
                resultSet = statement.executeQuery(sqlQuery);
                // One row per index column arrives, ordered by table, index and key ordinal; rows
                // that share schema, index and table are merged into one IndexInfo below.
                while (resultSet.next()) {
                    String indexSchema = resultSet.getString(1);
                    String tableName = resultSet.getString(2);
                    String indexName = resultSet.getString(3);
                    String columnName = resultSet.getString(4);
                    // Column 5 is fetched and its value dropped; only its position in the SELECT
                    // list matters here.
                    resultSet.getInt(5);
                    int isUnique = resultSet.getInt(6);
                    int isClustered = resultSet.getInt(7);
                    String isDescending = resultSet.getString(8);
                    int fillFactor = resultSet.getInt(9);
                    // wasNull reports on the most recent getter, so it must come straight after
                    // getInt(9); a NULL fill factor and, just below, a fill factor of 0 both
                    // become -1, so only a positive value is kept.
                    if (resultSet.wasNull()) {
                        fillFactor = -1;
                    }
                    if (fillFactor == 0) {
                        fillFactor = -1;
                    }
                    String fileGroup = resultSet.getString(11);
                    int keyOrdinal = resultSet.getInt(12);
                    int status = resultSet.getInt(15);
                    boolean hasFilter = resultSet.getBoolean(16);
                    String filterDefinition = resultSet.getString(17);
                    boolean padded = false;
                    // The pad flag counts only when it is non-NULL and reads exactly 1; the
                    // wasNull test refers to this getString(10) call, which is why the read sits
                    // directly before it.
                    String paddedValue = resultSet.getString(10);
                    if (!resultSet.wasNull() && paddedValue.equals("1")) {
                        padded = true;
                    }
                    boolean allowRowLocks = false;
                    // A NULL or 0 in the lock-disallowed columns means the lock is allowed, so
                    // allowRowLocks and allowPageLocks start false and flip to true only in that
                    // case; any other text, such as 1, leaves them false.
                    String rowLocksDisallowed = resultSet.getString(13);
                    if (rowLocksDisallowed == null || rowLocksDisallowed.equals("0")) {
                        allowRowLocks = true;
                    }
                    boolean allowPageLocks = false;
                    String pageLocksDisallowed = resultSet.getString(14);
                    if (pageLocksDisallowed == null || pageLocksDisallowed.equals("0")) {
                        allowPageLocks = true;
                    }
                    int order;
                    // Only the exact text 1 gives DESC; NULL or any other text gives ASC.
                    if (isDescending != null && isDescending.equals("1")) {
                        order = IndexColumn.DESC;
                    }
                    else {
                        order = IndexColumn.ASC;
                    }
                    int uniqueType;
                    // Any nonzero isUnique gives uniqueType 1 and zero gives 0; any nonzero
                    // isClustered gives clustering 6 and zero gives 7.
                    if (isUnique == 0) {
                        uniqueType = 0;
                    }
                    else {
                        uniqueType = 1;
                    }
                    int clustering;
                    if (isClustered == 0) {
                        clustering = 7;
                    }
                    else {
                        clustering = 6;
                    }
                    boolean ignoreDupKey = false;
                    // Column 15 is tested bit by bit: bit 1 sets ignoreDupKey and bit 0x1000000
                    // sets noRecompute.
                    if ((status & 1) != 0) {
                        ignoreDupKey = true;
                    }
                    boolean noRecompute = false;
                    if ((status & 0x1000000) != 0) {
                        noRecompute = true;
                    }
                    // The key joins schema, index name and table name with dots, so same-named
                    // indexes on different tables or schemas stay apart; the fill factor, pad
                    // flag, lock flags and status bits are taken from the first row of each index
                    // only.
                    IndexInfo info = indexMap.get(indexSchema + "." + indexName + "." + tableName);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, tableInfo._schema, indexName, true, uniqueType, clustering, -1, -1, false, false,
                                fillFactor, padded);
                        info.allowPageLocks = allowPageLocks;
                        info.allowRowLocks = allowRowLocks;
                        info.ignoreDupKey = ignoreDupKey;
                        info.noRecompute = noRecompute;
                        indexMap.put(indexSchema + "." + indexName + "." + tableName, info);
                    }
                    // These fields are reassigned on every row of the index, so the last row
                    // decides them; filterDefinition is kept only when has_filter is true and is
                    // null otherwise.
                    info._schema = indexSchema;
                    info._tableName = tableName;
                    info._owner = indexSchema;
                    info.fileGroup = fileGroup;
                    info.filterDefinition = hasFilter ? filterDefinition : null;
                    // The new column's position is the current size of _columns, even when it goes
                    // into includeColumns; a column that _columns already contains is skipped, a
                    // positive key ordinal makes it a key column, and a key ordinal of 0, which
                    // getInt also returns for NULL, sends it to includeColumns.
                    IndexColumn column = new IndexColumn(columnName, order, info._columns.size());
                    if (!info._columns.contains(column)) {
                        if (keyOrdinal > 0) {
                            info._columns.add(column);
                            continue;
                        }
                        info.includeColumns.add(column);
                    }
                }
                // Indexes are appended only after every row has been read, in HashMap iteration
                // order; when the query fails, nothing from this branch is appended.
                for (IndexInfo indexInfo : indexMap.values()) {
                    tableInfo.indexes.add(indexInfo);
                }
            } catch (SQLException e) {
                // The error is always logged; it becomes a RuntimeException only when exceptionOut
                // is set, otherwise the method carries on and returns tableInfo without this
                // branch's indexes.
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                // The finally block closes both objects on every path, including after a rethrow.
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isDB2()) {
            try {
                statement = connection.createStatement();
                // Here moreCheck arrives as userDefinedOnly and viewCheck as systemTable; with
                // moreCheck false the query also joins the constraint tables and keeps only
                // user-defined indexes that back no constraint.
                resultSet = statement.executeQuery(buildIndexSql(dialect, null, tableInfo._schema, tableInfo._name, false, null, partCheck, moreCheck,
                        viewCheck));
                // Columns 1 to 38 are read by position and must stay in step with the SELECT list
                // that buildIndexQuery writes for isDB2, where each version check puts a constant
                // in place of a missing catalog column so the count never changes.
                while (resultSet.next()) {
                    String indexCreator = TextUtil.trim(resultSet.getString(1));
                    String indexName = TextUtil.trim(resultSet.getString(2));
                    String columnName = resultSet.getString(3);
                    int columnSeq = resultSet.getInt(4);
                    String columnOrdering = resultSet.getString(5);
                    String tableName = resultSet.getString(6);
                    String tableCreator = TextUtil.trim(resultSet.getString(7));
                    int userDefined = resultSet.getInt(8);
                    String uniqueRule = resultSet.getString(9);
                    String uniqueFlag = resultSet.getString(10);
                    String type = resultSet.getString(11);
                    // The sequence is shifted down by one, so a COLSEQ of 1 becomes position 0.
                    columnSeq--;
                    int pctFreeSetting = resultSet.getInt(12);
                    int minPctUsedSetting = resultSet.getInt(13);
                    String reverseFlag = resultSet.getString(14);
                    Timestamp createTime = resultSet.getTimestamp(15);
                    int numCols = resultSet.getInt(16);
                    int levels = resultSet.getInt(17);
                    BigInteger entryCount;
                    // Read as BigDecimal so large counts fit; a NULL, or any exception during the
                    // read or conversion, gives -1, and toBigInteger drops a fraction, so 12.7
                    // becomes 12.
                    try {
                        BigDecimal value = resultSet.getBigDecimal(18);
                        if (value != null) {
                            entryCount = value.toBigInteger();
                        }
                        else {
                            entryCount = new BigInteger("-1");
                        }
                    } catch (Exception ex) {
                        entryCount = new BigInteger("-1");
                    }
                    int leafPages = resultSet.getInt(19);
                    int clusterRatio = resultSet.getInt(20);
                    int percentFree = resultSet.getInt(21);
                    // pageSplitClause and compressOptionClause turn the one-letter codes into
                    // clause text, or null for an empty or unknown code.
                    String pageSplit = pageSplitClause(resultSet.getString(22));
                    String pageSize = resultSet.getString(23);
                    String compressOption = compressOptionClause(resultSet.getString(24));
                    int partitionedFlag = resultSet.getInt(25);
                    int partitionCount = resultSet.getInt(26);
                    String comment = resultSet.getString(27);
                    // These text columns are defaulted to empty strings, and the first five also
                    // upper-cased, so later code can compare and store them without null checks.
                    String objectName = TextUtil.defaultIfNull(resultSet.getString(28), "").toUpperCase();
                    String reverseScans = TextUtil.defaultIfNull(resultSet.getString(29), "").toUpperCase();
                    String collectStatistics = TextUtil.defaultIfNull(resultSet.getString(30), "").toUpperCase();
                    String systemRequired = TextUtil.defaultIfNull(resultSet.getString(31), "").toUpperCase();
                    String enforced = TextUtil.defaultIfNull(resultSet.getString(32), "").toUpperCase();
                    String extensionSchema = TextUtil.defaultIfNull(resultSet.getString(33), "");
                    String extensionName = TextUtil.defaultIfNull(resultSet.getString(34), "");
                    String extensionArguments = TextUtil.defaultIfNull(resultSet.getString(35), "");
                    String typeSchema = TextUtil.defaultIfNull(resultSet.getString(36), "");
                    String typeName = TextUtil.defaultIfNull(resultSet.getString(37), "");
                    String columnText = TextUtil.defaultIfNull(resultSet.getString(38), "");
                    int uniqueType = 0;
                    int subType = 0;
                    int clustering = 7;
                    boolean userIndex = false;
                    boolean reverseAllowed = false;
                    String partitionClause = null;
                    // A partition clause is set only when column 26 is positive: then a positive
                    // column 25 gives PARTITIONED and zero gives NOT PARTITIONED. Counts of 3 and
                    // 2 give PARTITIONED, 0 and 2 give NOT PARTITIONED, and any value with 0 in
                    // column 26 leaves the clause null.
                    if (partitionCount > 0) {
                        if (partitionedFlag > 0) {
                            partitionClause = "PARTITIONED";
                        }
                        else {
                            partitionClause = "NOT PARTITIONED";
                        }
                    }
                    boolean hasPageSize = false;
                    // hasPageSize records only whether column 23 held non-blank text; the text
                    // itself is not stored.
                    if (TextUtil.isNotBlank(pageSize)) {
                        hasPageSize = true;
                    }
                    if (userDefined != 0) {
                        userIndex = true;
                    }
                    int order;
                    if (columnOrdering.equals("A")) {
                        order = IndexColumn.ASC;
                    }
                    else if (columnOrdering.equals("R")) {
                        order = IndexColumn.RAND;
                    }
                    else {
                        order = IndexColumn.DESC;
                    }
                    // uniqueType becomes 1 only for unique rule U together with flag N; every
                    // other pair keeps 0.
                    if (uniqueRule.equals("U") && uniqueFlag.equals("N")) {
                        uniqueType = 1;
                    }
                    if (reverseFlag.equals("Y")) {
                        reverseAllowed = true;
                    }
                    // Index type CLUS sets clustering 6 and XVIL sets subType 8; any other type
                    // keeps clustering 7 and subType 0.
                    if (type.equals("CLUS")) {
                        clustering = 6;
                    }
                    else if (type.equals("XVIL")) {
                        subType = 8;
                    }

                    // Keyed by creator and name; all per-index values below, statistics and
                    // comment included, come from the first row of each index.
                    IndexInfo info = indexMap.get(indexCreator + "." + indexName);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, indexCreator, indexName, userIndex, uniqueType, clustering, pctFreeSetting,
                                minPctUsedSetting, reverseAllowed, false, -1, false);
                        info._tableName = tableName;
                        info._owner = tableCreator;
                        info.createTime = createTime;
                        info._numColumns = numCols;
                        info.levelCount = levels;
                        info.fullKeyCardinality = entryCount;
                        info.leafPages = leafPages;
                        info.clusterRatio = clusterRatio;
                        info.percentFree = percentFree;
                        info.pageSplit = pageSplit;
                        info.compressOption = compressOption;
                        info.hasPageSize = hasPageSize;
                        // objectInfo comes from column 28 through the name-only createObjectInfo,
                        // which builds an IndexInfo without running a query.
                        info.objectInfo = createObjectInfo(dialect, objectName);
                        info.reverseScans = reverseScans;
                        info.subType = subType;
                        info.collectStatistics = collectStatistics;
                        info.systemRequired = systemRequired;
                        info.enforced = enforced;
                        info.extensionName = extensionName;
                        info.extensionArguments = extensionArguments;
                        info.extensionSchema = extensionSchema;
                        info.partitionClause = partitionClause;
                        info.comment = comment;
                        indexMap.put(indexCreator + "." + indexName, info);
                    }

                    if (columnOrdering.equalsIgnoreCase("I")) {
                        // include columns
                        IndexColumn column = new IndexColumn(columnName, IndexColumn.ASC, columnSeq);
                        column.typeSchema = typeSchema;
                        column.typeName = typeName;
                        column._text = columnText;
                        info.includeColumns.add(column);
                        continue;
                    }
                    IndexColumn column = new IndexColumn(columnName, order, columnSeq);
                    column.typeSchema = typeSchema;
                    column.typeName = typeName;
                    column._text = columnText;
                    info._columns.add(column);
                }
                for (IndexInfo indexInfo : indexMap.values()) {
                    tableInfo.indexes.add(indexInfo);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isDB2iSeries()) {
            try {
                // The separator comes from the dialect and is placed between QSYS2 and each
                // catalog table name, so the same text serves whichever separator the dialect
                // reports.
                String separator = dialect.getLibrarySeparator();
                statement = connection.createStatement();

                StringBuilder sbSql = new StringBuilder();

                sbSql.append("SELECT col.INDEX_SCHEMA, col.INDEX_NAME, col.COLUMN_NAME, col.ORDINAL_POSITION, ");
                sbSql.append("col.ORDERING, ind.TABLE_NAME, ind.TABLE_SCHEMA, ind.IS_UNIQUE, ind.COLUMN_COUNT, ind.SYSTEM_INDEX_NAME ");
                sbSql.append("FROM QSYS2").append(separator)
                        .append("SYSKEYS col, QSYS2").append(separator).append("SYSINDEXES ind ");
                sbSql.append("WHERE col.INDEX_SCHEMA = ind.INDEX_SCHEMA and col.INDEX_NAME = ind.INDEX_NAME ");
                // Schema and table name are inlined as quoted literals after
                // SqlEscaper.escapeQuotes; rows are ordered by index name and ordinal position so
                // each index's columns arrive together and in order.
                sbSql.append("AND ind.TABLE_SCHEMA = '").append(SqlEscaper.escapeQuotes(tableInfo._schema)).append("' ");
                sbSql.append("AND ind.TABLE_NAME = '").append(SqlEscaper.escapeQuotes(tableInfo._name)).append("' ");
                sbSql.append("ORDER BY ind.INDEX_NAME, col.ORDINAL_POSITION ");

                resultSet = statement.executeQuery(sbSql.toString());
                while (resultSet.next()) {
                    String indexCreator = TextUtil.trim(resultSet.getString(1));
                    String indexName = TextUtil.trim(resultSet.getString(2));
                    String columnName = resultSet.getString(3);
                    int columnSeq = resultSet.getInt(4);
                    String columnOrdering = resultSet.getString(5);
                    String tableName = resultSet.getString(6);
                    String tableCreator = resultSet.getString(7);
                    String unique = resultSet.getString(8);
                    int numCols = resultSet.getInt(9);
                    String sysIndexName = TextUtil.trim(resultSet.getString(10));

                    // Defaults are uniqueness 0, clustering 0 and kind 0; the unique code then
                    // decides: U gives 1, V gives 1 plus uniqueWhereNotNull, E gives kind 5, and
                    // NULL or any other code keeps the defaults.
                    int indexedType = 0;
                    int clustering = 0;
                    int indexKind = 0;
                    boolean uniqueWhereNotNull = false;

                    if (unique != null) {
                        if (unique.equals("U")) {
                            indexedType = 1;
                        }
                        else if (unique.equals("V")) {
                            indexedType = 1;
                            uniqueWhereNotNull = true;
                        }
                        else if (unique.equals("E")) {
                            indexKind = 5;
                        }
                    }

                    int order;
                    // Only A is ascending; any other ordering code is treated as DESC.
                    if (columnOrdering.equals("A")) {
                        order = IndexColumn.ASC;
                    }
                    else {
                        order = IndexColumn.DESC;
                    }

                    // Keyed by the bare index name; the first row also fixes the owner, the kind,
                    // the column count and the system index name.
                    IndexInfo info = indexMap.get(indexName);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, indexCreator, indexName, false, indexedType, clustering);
                        info._tableName = tableName;
                        info._owner = tableCreator;
                        info.uniqueWhereNotNull = uniqueWhereNotNull;
                        // The kind is stored as text, so 5 becomes 5 as a string and the default
                        // becomes 0 as a string.
                        info.indexKind = String.valueOf(indexKind);
                        info._numColumns = numCols;
                        info.systemName = sysIndexName;
                        indexMap.put(indexName, info);
                    }

                    // The ordinal position is stored zero-based, one less than the catalog value.
                    info._columns.add(new IndexColumn(columnName, order, columnSeq - 1));
                }

                for (IndexInfo indexInfo : indexMap.values()) {
                    tableInfo.indexes.add(indexInfo);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isDB2zOS()) {
            try {
                statement = connection.createStatement();
                // This branch writes its own SQL instead of using buildIndexQuery; the LEFT JOIN
                // keeps an index row even when no key row matches, and ordering by index name and
                // COLSEQ keeps each index's columns together.
                String query = "SELECT i.CREATOR, i.NAME, c.COLNAME, c.COLSEQ, c.ORDERING, i.TBNAME, i.TBCREATOR, i.UNIQUERULE, i.CLUSTERING, ";
                query += "i.CREATEDTS, i.COLCOUNT, i.NLEVELS, i.FULLKEYCARDF, i.NLEAF, i.PADDED, i.CLOSERULE, i.COPY ";
                query += "FROM SYSIBM.SYSINDEXES i LEFT JOIN SYSIBM.SYSKEYS c ON (i.CREATOR = c.IXCREATOR AND i.NAME = c.IXNAME) ";
                query += "WHERE i.TBCREATOR = '" + SqlEscaper.escapeQuotes(tableInfo._schema) + "' and i.TBNAME = '" + SqlEscaper.escapeQuotes(tableInfo._name)
                        + "' ";
                query += "ORDER BY i.NAME, c.COLSEQ ";
                resultSet = statement.executeQuery(query);

                while (resultSet.next()) {
                    String indexCreator = TextUtil.trim(resultSet.getString(1));
                    String indexName = TextUtil.trim(resultSet.getString(2));
                    String columnName = resultSet.getString(3);
                    int columnSeq = resultSet.getInt(4);
                    String columnOrdering = resultSet.getString(5);
                    String tableName = TextUtil.trim(resultSet.getString(6));
                    String tableCreator = TextUtil.trim(resultSet.getString(7));
                    String unique = resultSet.getString(8);
                    String clustering = resultSet.getString(9);
                    // COLSEQ is shifted to a zero-based position.
                    columnSeq--;
                    Timestamp createTS = resultSet.getTimestamp(10);
                    int numCols = resultSet.getInt(11);
                    int nLevel = resultSet.getInt(12);
                    BigInteger fullKeyCard;
                    try {
                        BigDecimal value = resultSet.getBigDecimal(13);
                        if (value != null) {
                            fullKeyCard = value.toBigInteger();
                        }
                        else {
                            fullKeyCard = new BigInteger("-1");
                        }
                    } catch (Exception ex) {
                        fullKeyCard = new BigInteger("-1");
                    }
                    int nLeaf = resultSet.getInt(14);
                    // The pad flag becomes a three-valued byte: N gives 0, Y gives 1, and anything
                    // else keeps -1.
                    int padded = -1;
                    if (resultSet.getString(15).equals("N")) {
                        padded = 0;
                    }
                    else if (resultSet.getString(15).equals("Y")) {
                        padded = 1;
                    }
                    // The close rule and copy flags count as true only for exactly Y.
                    boolean closeRule = false;
                    if (resultSet.getString(16).equals("Y")) {
                        closeRule = true;
                    }
                    boolean copy = false;
                    if (resultSet.getString(17).equals("Y")) {
                        copy = true;
                    }

                    boolean uniqueWhereNotNull = false;
                    int indexedType = 0;
                    int clusterType = 7;
                    int order;
                    if (columnOrdering.equals("A")) {
                        order = IndexColumn.ASC;
                    }
                    else {
                        order = IndexColumn.DESC;
                    }

                    // Unique rules U, P, C, R and G all give uniqueness 1; N also gives 1 but
                    // additionally sets uniqueWhereNotNull; any other rule keeps 0.
                    if (unique.equals("U") || unique.equals("P") || unique.equals("C") || unique.equals("R") || unique.equals("G")) {
                        indexedType = 1;
                    }
                    else if (unique.equals("N")) {
                        indexedType = 1;
                        uniqueWhereNotNull = true;
                    }

                    // Clustering Y gives cluster type 6, otherwise 7.
                    if (clustering.equals("Y")) {
                        clusterType = 6;
                    }

                    // Keyed by creator and name; the constructor receives 0 in the two slots where
                    // the isDB2 branch passes its percent-free values, and -1 as fill factor.
                    IndexInfo info = indexMap.get(indexCreator + "." + indexName);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, indexCreator, indexName, true, indexedType, clusterType, 0, 0, false, false, -1, false);
                        info._tableName = tableName;
                        info._owner = tableCreator;
                        info.createTime = createTS;
                        info._numColumns = numCols;
                        info.levelCount = nLevel;
                        info.fullKeyCardinality = fullKeyCard;
                        info.leafPages = nLeaf;
                        info.uniqueWhereNotNull = uniqueWhereNotNull;
                        info.closeRule = closeRule;
                        info.copy = copy;
                        info.padded = (byte) padded;
                        indexMap.put(indexCreator + "." + indexName, info);
                    }

                    info._columns.add(new IndexColumn(columnName, order, columnSeq));
                }

                for (IndexInfo indexInfo : indexMap.values()) {
                    tableInfo.indexes.add(indexInfo);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isHana()) {
            try {
                statement = connection.createStatement();
                // Rows arrive ordered by schema, table, index and position from the query that
                // buildIndexQuery writes for isHana; partCheck only reaches the withSystem slot,
                // which that query does not use.
                resultSet = statement.executeQuery(buildIndexSql(dialect, null, tableInfo._schema, tableInfo._name, false, null, partCheck, true,
                        viewCheck));
                while (resultSet.next()) {
                    String indexCreator = resultSet.getString(1);
                    String tableName = resultSet.getString(2);
                    String indexName = resultSet.getString(3);
                    String constraint = TextUtil.trim(resultSet.getString(4));
                    // Column 4 is trimmed and scanned: containing UNIQUE gives type 1, being
                    // exactly FULLTEXT gives 3, and anything else gives 0.
                    int indexedType = constraint.contains("UNIQUE") ? 1 : constraint.equals("FULLTEXT") ? 3 : 0;
                    String indexSubType = null;
                    // CPBTREE is tested before BTREE because the longer name contains the shorter
                    // one; in the other order every CPBTREE index would be labelled BTREE.
                    if (constraint.contains("CPBTREE")) {
                        indexSubType = "CPBTREE";
                    }
                    else if (constraint.contains("BTREE")) {
                        indexSubType = "BTREE";
                    }
                    // Column 5, with NULL treated as empty, raises the type to 1 when it reads
                    // exactly UNIQUE, and further down it marks primaryKeyIndex when it contains
                    // PRIMARY KEY in any case.
                    String uniqueRule = TextUtil.defaultIfNull(resultSet.getString(5), "");
                    if (uniqueRule.equals("UNIQUE")) {
                        indexedType = 1;
                    }
                    int fillFactor = resultSet.getInt(6);
                    String columnName = resultSet.getString(7);
                    int columnSeq = resultSet.getInt(8);
                    // A true ascending flag gives ASC; false, or NULL which getBoolean reports as
                    // false, gives DESC.
                    int order = resultSet.getBoolean(9) ? IndexColumn.ASC : IndexColumn.DESC;
                    String languageColumn = TextUtil.trim(resultSet.getString(10));
                    String languageDetection = TextUtil.trim(resultSet.getString(11));
                    String mimeTypeColumn = TextUtil.trim(resultSet.getString(12));
                    boolean fuzzySearchIndex = TextUtil.getBooleanValueFromString(TextUtil.trim(resultSet.getString(13)));
                    boolean searchOnly = TextUtil.getBooleanValueFromString(TextUtil.trim(resultSet.getString(14)));
                    boolean fastPreprocess = TextUtil.getBooleanValueFromString(TextUtil.trim(resultSet.getString(15)));
                    // enabled defaults to TRUE when its column is NULL, unlike the other flags,
                    // which go through getBooleanValueFromString on the trimmed value.
                    boolean enabled = TextUtil.getBooleanValueFromString(TextUtil.defaultIfNull(resultSet.getString(16), "TRUE"));
                    int flushEvery = -1;
                    try {
                        // A NULL count is turned into -1 before parsing, and text that
                        // Integer.valueOf rejects also leaves -1, so these fields are never left
                        // unset.
                        flushEvery = Integer.valueOf(TextUtil.defaultIfNull(resultSet.getString(17), "-1"));
                    } catch (Exception e) {
                        // not a number: keep -1
                    }
                    int flushAfterDocuments = -1;
                    try {
                        flushAfterDocuments = Integer.valueOf(TextUtil.defaultIfNull(resultSet.getString(18), "-1"));
                    } catch (Exception e) {
                        // not a number: keep -1
                    }
                    String configuration = TextUtil.trim(resultSet.getString(19));
                    String tokenSeparators = TextUtil.trim(resultSet.getString(20));
                    boolean textMining = TextUtil.getBooleanValueFromString(TextUtil.trim(resultSet.getString(21)));
                    boolean textAnalysis = TextUtil.getBooleanValueFromString(TextUtil.trim(resultSet.getString(22)));
                    String mimeType = TextUtil.trim(resultSet.getString(23));
                    String textMiningConfiguration = TextUtil.trim(resultSet.getString(24));

                    // Keyed by bare index name; every full-text setting is copied from the index's
                    // first row only, and the fill factor from column 6 goes straight into the
                    // constructor.
                    IndexInfo info = indexMap.get(indexName);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, indexCreator, indexName, true, indexedType, -1, -1, -1, false, false, fillFactor, false);
                        info._owner = indexCreator;
                        info._tableName = tableName;
                        info.primaryKeyIndex = uniqueRule.toUpperCase().contains("PRIMARY KEY");
                        info.indexSubType = indexSubType;
                        info.languageColumn = languageColumn;
                        info.languageDetection = languageDetection;
                        info.mimeTypeColumn = mimeTypeColumn;
                        info.fuzzySearchIndex = fuzzySearchIndex;
                        info.searchOnly = searchOnly;
                        info.fastPreprocess = fastPreprocess;
                        info.enabled = enabled;
                        info.flushEvery = flushEvery;
                        info.flushAfterDocuments = flushAfterDocuments;
                        info.configuration = configuration;
                        info.tokenSeparators = tokenSeparators;
                        info.textMining = textMining;
                        info.textAnalysis = textAnalysis;
                        info.mimeType = mimeType;
                        info.textMiningConfiguration = textMiningConfiguration;
                        indexMap.put(indexName, info);
                    }

                    // Positions are stored zero-based, one less than the position column.
                    info._columns.add(new IndexColumn(columnName, order, columnSeq - 1));
                }

                for (IndexInfo indexInfo : indexMap.values()) {
                    tableInfo.indexes.add(indexInfo);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isMssql()) {
            try {
                statement = connection.createStatement();
                // partCheck arrives as withSystem and viewCheck as systemTable; in the isMssql
                // query these choose between user objects only, user plus system objects, or
                // system objects alone, while statistics, hypothetical and constraint-backed
                // indexes are always left out.
                resultSet = statement.executeQuery(buildIndexSql(dialect, null, tableInfo._schema, tableInfo._name, false, null, partCheck, true,
                        viewCheck));
                // Collects compression names for the current index; it is emptied whenever a new
                // index starts and whenever a row is neither the first key column nor the first
                // column-store column, so dataCompression is built from a run of consecutive rows
                // for that first column.
                ArrayList<String> compressionAlgos = new ArrayList<String>();
                while (resultSet.next()) {
                    String indexSchemaName = resultSet.getString(1);
                    String tableName = resultSet.getString(2);
                    String indexName = resultSet.getString(3);
                    String columnName = resultSet.getString(4);
                    // Any nonzero isUnique gives 1 and any nonzero isClustered gives 6, zero
                    // giving 7; isDesc counts as descending only when it reads 1, with NULL
                    // treated as 0.
                    int uniqueType = resultSet.getInt(5) == 0 ? 0 : 1;
                    int clustering = resultSet.getInt(6) == 0 ? 7 : 6;
                    int order = TextUtil.defaultIfNull(resultSet.getString(7), "0").equals("1") ? IndexColumn.DESC : IndexColumn.ASC;
                    int fillFactor = resultSet.getInt(8);
                    // wasNull still refers to getInt(8) because no other getter runs in between;
                    // NULL and 0 both become -1.
                    if (resultSet.wasNull() || fillFactor == 0) {
                        fillFactor = -1;
                    }
                    boolean padded = false;
                    String paddedValue = resultSet.getString(9);
                    if (!resultSet.wasNull() && paddedValue.equals("1")) {
                        padded = true;
                    }
                    String fileGroup = resultSet.getString(10);
                    int keyOrdinal = resultSet.getInt(11);
                    // A NULL disallow flag is treated as 0, so a lock counts as allowed unless its
                    // column reads something other than 0.
                    boolean allowRowLocks = TextUtil.defaultIfNull(resultSet.getString(12), "0").equals("0");
                    boolean allowPageLocks = TextUtil.defaultIfNull(resultSet.getString(13), "0").equals("0");
                    int status = resultSet.getInt(14);
                    boolean hasFilter = resultSet.getBoolean(15);
                    String filterDefinition = resultSet.getString(16);
                    // Column 17 is the index type code and column 18 the column-store ordinal; the
                    // older form of the query selects -1 and 0 there, so when the catalog-view
                    // query is not used no column reaches the column-store path. Column 20 holds
                    // the partition's data compression code in the newer query and NULL in the
                    // older.
                    byte typeCode = resultSet.getByte(17);
                    int columnStoreOrdinal = resultSet.getInt(18);
                    String dataSpaceName = TextUtil.defaultIfNull(resultSet.getString(20), "");
                    String fileStreamGroup = resultSet.getString(21);

                    // Keyed by bare index name; the lock flags and the status bits (1 for
                    // ignoreDupKey, 0x1000000 for noRecompute) come from the first row only, and
                    // starting a new index empties compressionAlgos.
                    IndexInfo info = indexMap.get(indexName);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, tableInfo._schema, indexName, true, uniqueType, clustering, -1, -1, false, false,
                                fillFactor, padded);
                        info.allowPageLocks = allowPageLocks;
                        info.allowRowLocks = allowRowLocks;
                        info.ignoreDupKey = (status & 1) != 0;
                        info.noRecompute = (status & 0x1000000) != 0;
                        compressionAlgos.clear();
                        indexMap.put(indexName, info);
                    }

                    // Names, file group, filter, compression delay, file-stream group and type
                    // code are reassigned on every row, so the last row of the index decides them;
                    // setTypeCode runs before isColumnStore is consulted below.
                    info._tableName = tableName;
                    info._owner = indexSchemaName;
                    info._schema = indexSchemaName;
                    info.fileGroup = fileGroup;
                    info.filterDefinition = hasFilter ? filterDefinition : null;
                    info.compressionDelay = resultSet.getInt(22);
                    info.fileStreamGroup = fileStreamGroup;
                    info.setTypeCode(typeCode);

                    // Position is the current column count; a column that _columns already
                    // contains is skipped, a positive key ordinal or, for a column-store index, a
                    // positive column-store ordinal makes it a key column, and anything else goes
                    // to includeColumns.
                    IndexColumn column = new IndexColumn(columnName, order, info._columns.size());
                    if (!info._columns.contains(column)) {
                        if (keyOrdinal > 0) {
                            info._columns.add(column);
                        }
                        else if (info.isColumnStore() && columnStoreOrdinal > 0) {
                            info._columns.add(column);
                        }
                        else { // write to include columns.
                            info.includeColumns.add(column);
                        }
                    }

                    // Only a row for the first key column, or for the first column-store column,
                    // contributes a compression name; compressionName returns null for codes other
                    // than 0 to 4, and a null name is not added.
                    String compressionAlgorithm = null;
                    if (info.isColumnStore() && columnStoreOrdinal == 1) {
                        compressionAlgorithm = compressionName(dataSpaceName);
                    }
                    else if (keyOrdinal == 1) {
                        compressionAlgorithm = compressionName(dataSpaceName);
                    }

                    if (compressionAlgorithm != null) {
                        compressionAlgos.add(compressionAlgorithm);
                    }

                    // Any other row empties the list and leaves dataCompression as it was.
                    // Example: rows with key ordinals 1, 1, 2 and codes 1, 2, 1 build [ROW], then
                    // [ROW, PAGE] with a clause naming ROW for partition 1 and PAGE for partition
                    // 2, and the third row only clears the list.
                    if (keyOrdinal != 1 && (!info.isColumnStore() || columnStoreOrdinal != 1)) {
                        // clear if last column processed is not a key column.
                        compressionAlgos.clear();
                        continue;
                    }
                    info.dataCompression = buildCompressionClause(compressionAlgos);
                }

                for (IndexInfo indexInfo : indexMap.values()) {
                    tableInfo.indexes.add(indexInfo);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }

            // Full-text indexes.
            if (dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_FULLTEXT_VERSION)) {
                try {
                    // The map is emptied because its indexes were already appended above; reusing
                    // it without clearing would append them a second time. statement and resultSet
                    // are reused after the previous finally block closed them.
                    indexMap.clear();
                    statement = connection.createStatement();
                    // The full-text query returns 18 columns per full-text column and names each
                    // index schema.table.fulltext, so every column of a table's full-text index
                    // collects under that one key; columns 12, 13 and 18 are fetched and dropped.
                    resultSet = statement.executeQuery(buildFullTextIndexSql(dialect, null, tableInfo._schema, tableInfo._name));
                    while (resultSet.next()) {
                        String indexSchemaName = resultSet.getString(1);
                        String tableName = resultSet.getString(2);
                        String indexName = resultSet.getString(3);
                        String columnName = resultSet.getString(4);
                        int columnOrder = resultSet.getInt(5);
                        String typeColumn = resultSet.getString(6);
                        String language = resultSet.getString(7);
                        int statisticalSemantics = resultSet.getInt(8);
                        String keyIndexName = resultSet.getString(9);
                        String catalogName = resultSet.getString(10);
                        String changeTracking = resultSet.getString(11);
                        resultSet.getString(12);
                        resultSet.getString(13);
                        String stopListId = resultSet.getString(14);
                        String stopListName = resultSet.getString(15);
                        String propertyList = resultSet.getString(16);
                        String fileGroupName = resultSet.getString(17);
                        resultSet.getString(18);

                        IndexInfo info = indexMap.get(indexName);
                        if (info == null) {
                            // A full-text index is created with -1 for uniqueness and clustering
                            // and type code 13; its key index, catalog, change tracking, stop
                            // list, property list and file group come from its first row.
                            info = new IndexInfo(tableInfo._database, indexSchemaName, indexName, true, -1, -1);
                            info.setTypeCode((byte) 13);
                            info._schema = indexSchemaName;
                            info._tableName = tableName;
                            info._owner = indexSchemaName;
                            info.keyIndexName = keyIndexName;
                            info.catalogName = catalogName;
                            info.changeTracking = changeTracking;
                            // The stop list is null when no stop-list id is present, SYSTEM when
                            // the id is 0 and no name was joined, and otherwise the joined
                            // stop-list name.
                            if (stopListId == null) {
                                info.stopList = null;
                            }
                            else if (stopListId.equals("0") && stopListName == null) {
                                info.stopList = "SYSTEM";
                            }
                            else {
                                info.stopList = stopListName;
                            }
                            info.propertyList = propertyList;
                            info.fullTextFileGroup = fileGroupName;
                            indexMap.put(indexName, info);
                        }
                        // Position is the current column count; statistical semantics is set only
                        // when column 8 equals 1, and a column that _columns already contains is
                        // not added again.
                        IndexColumn column = new IndexColumn(columnName, columnOrder, info._columns.size());
                        column.typeColumn = typeColumn;
                        column._language = language;
                        column.statisticalSemantics = statisticalSemantics == 1;
                        if (!info._columns.contains(column)) {
                            info._columns.add(column);
                        }
                    }
                    for (IndexInfo indexInfo : indexMap.values()) {
                        tableInfo.indexes.add(indexInfo);
                    }
                } catch (SQLException e) {
                    log.error(e);
                    if (exceptionOut) {
                        throw new RuntimeException(e);
                    }
                } finally {
                    JdbcUtils.close(resultSet);
                    JdbcUtils.close(statement);
                }
            }
        }
        else if (dialect.isOracle()) {
            try {
                statement = connection.createStatement();
                // buildIndexSqlWithFilter hands its arguments straight to buildIndexQuery, so
                // tableCheck picks DBA_ instead of ALL_ views, partCheck is withSystem, moreCheck
                // is userDefinedOnly and addsSub fills the last slot. With moreCheck false the
                // query drops nested-table indexes, names starting I_MLOG$_ and, where
                // ORACLE_TEMPORARY applies, constraint-backed indexes.
                resultSet = statement.executeQuery(buildIndexSqlWithFilter(dialect, null, tableInfo._schema, tableInfo._name, tableCheck, null, partCheck,
                        moreCheck, false, addsSub));

                // Columns 1 to 41 are read by position and must match the SELECT list
                // buildIndexQuery writes for isOracle, where version checks substitute constants
                // so the count stays at 41.
                while (resultSet.next()) {
                    String indexName = resultSet.getString(1);
                    String indexOwner = resultSet.getString(2);
                    String columnName = resultSet.getString(3);
                    int columnSeq = resultSet.getInt(4);
                    String columnOrdering = resultSet.getString(5);
                    String generated = resultSet.getString(6);
                    String uniqueness = resultSet.getString(7);
                    String funcStatus = resultSet.getString(8);
                    int initTrans = resultSet.getInt(9);
                    int maxTrans = resultSet.getInt(10);
                    int pctFree = resultSet.getInt(11);
                    int pctThreshold = resultSet.getInt(12);
                    String logging = resultSet.getString(13);
                    String indexType = resultSet.getString(14);
                    String expression = TextUtil.trim(resultSet.getString(15));
                    String tableOwner = resultSet.getString(16);
                    String tableName = resultSet.getString(17);
                    String tableType = resultSet.getString(18);
                    String tablespace = resultSet.getString(19);
                    String indexStatus = resultSet.getString(20);
                    String domainOwner = resultSet.getString(21);
                    String domainName = resultSet.getString(22);
                    String initialExtent = TextUtil.trim(resultSet.getString(23));
                    String nextExtent = TextUtil.trim(resultSet.getString(24));
                    String minExtents = TextUtil.trim(resultSet.getString(25));
                    String maxExtents = TextUtil.trim(resultSet.getString(26));
                    String pctIncrease = TextUtil.trim(resultSet.getString(27));
                    String freeLists = TextUtil.trim(resultSet.getString(28));
                    String freeListGroups = TextUtil.trim(resultSet.getString(29));
                    String bufferPool = TextUtil.trim(resultSet.getString(30));
                    String flashCache = TextUtil.trim(resultSet.getString(31));
                    String parameters = resultSet.getString(32);
                    String visibility = resultSet.getString(33);
                    String prefixCompression = resultSet.getString(34);
                    String degree = resultSet.getString(35);
                    String enabledDegree = resultSet.getString(36);
                    String maxSize = resultSet.getString(37);
                    String maxExtentsLimit = resultSet.getString(38);
                    String maxSizeLimit = resultSet.getString(39);
                    Boolean partitioned = TextUtil.getBooleanValueFromString(resultSet.getString(40));
                    String instances = resultSet.getString(41);
                    // Sizes are compared as longs: a maximum at or above its limit becomes
                    // UNLIMITED, otherwise the size is multiplied by 8 through the left shift.
                    // With 100 and a limit of 200 the result is 800; with 300 and 200 it is
                    // UNLIMITED; a NULL limit skips the comparison and still scales.
                    if (maxSize != null && maxSizeLimit != null && Long.valueOf(maxSize) >= Long.valueOf(maxSizeLimit)) {
                        maxSize = "UNLIMITED";
                    }
                    else if (maxSize != null) {
                        maxSize = Long.toString(Long.valueOf(maxSize).longValue() << 3);
                    }
                    // Extent counts get only the UNLIMITED test, without scaling, and otherwise
                    // stay as read.
                    if (maxExtents != null && maxExtentsLimit != null && Long.valueOf(maxExtents) >= Long.valueOf(maxExtentsLimit)) {
                        maxExtents = "UNLIMITED";
                    }
                    boolean expressionBased = false;
                    // COLUMN_POSITION is shifted to a zero-based position.
                    columnSeq--;
                    int indexedType = 0;
                    int order = IndexColumn.ASC;
                    int funcDegree = -1;
                    boolean isLogging = logging != null && logging.equals("YES");
                    // The degree is set only when the status column reads exactly ENABLED: the
                    // parsed enabledDegree, or 1 when that is NULL; any other status leaves -1.
                    if (funcStatus.equals("ENABLED")) {
                        if (enabledDegree != null) {
                            funcDegree = Integer.valueOf(enabledDegree);
                        }
                        else {
                            funcDegree = 1;
                        }
                    }
                    // UNIQUE gives type 1, and an index type ending in BITMAP then overrides it
                    // with 2; a type ending in REV marks a reverse index and exactly CLUSTER a
                    // cluster index, both used further down.
                    if (uniqueness.equals("UNIQUE")) {
                        indexedType = 1;
                    }
                    if (indexType != null && indexType.length() > 5 && indexType.endsWith("BITMAP")) {
                        indexedType = 2;
                    }
                    boolean isReverse = indexType != null && indexType.length() > 2 && indexType.endsWith("REV");
                    boolean isCluster = TextUtil.isNotBlank(indexType) && indexType.equals("CLUSTER");
                    // Anything other than exactly ASC in the descend column counts as DESC.
                    if (!columnOrdering.equals("ASC")) {
                        order = IndexColumn.DESC;
                    }
                    if (expression != null) {
                        // Use the expression unless the name is a real column of the table.
                        boolean useExpression = true;
                        for (NamedItem ref : tableInfo.columnRefs) {
                            if (columnName.equals(ref.getName())) {
                                useExpression = false;
                            }
                        }
                        if (useExpression) {
                            // One pair of enclosing double quotes is removed only when no other
                            // quote lies inside, so a quoted ABC becomes ABC, while a quoted A"B
                            // keeps its quotes; a name found among columnRefs keeps the plain
                            // column name and leaves expressionBased false.
                            if (expression.startsWith("\"") && expression.endsWith("\"")
                                    && !expression.substring(1, expression.length() - 1).contains("\"")) {
                                expression = expression.substring(1, expression.length() - 1);
                            }
                            columnName = expression;
                            expressionBased = useExpression;
                        }
                    }
                    boolean notGenerated;
                    // GENERATED N makes the fourth constructor argument true; any other value
                    // makes it false.
                    if (generated.equals("N")) {
                        notGenerated = true;
                    }
                    else {
                        notGenerated = false;
                    }

                    // Keyed by owner and index name; every index-level value, storage options
                    // included, comes from the first row of each index.
                    IndexInfo info = indexMap.get(indexOwner + "." + indexName);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, indexOwner, indexName, notGenerated, indexedType, 7, pctFree, pctThreshold, false, false, -1,
                                false, initTrans, maxTrans, funcDegree, isLogging);
                        info._owner = tableOwner;
                        info._tableName = tableName;
                        info.tableType = tableType;
                        info.tablespace = tablespace;
                        info.indexStatus = indexStatus;
                        info.domainOwner = domainOwner;
                        info.domainName = domainName;
                        info.expressionBased = expressionBased;
                        info.parameters = parameters;
                        info.visibility = visibility;
                        info.prefixCompression = prefixCompression;
                        info.clusterIndex = isCluster;
                        info.partitioned = partitioned;
                        info.degree = degree;
                        info.instances = instances;
                        // Storage options are built only for non-partitioned indexes and only when
                        // extractHive is set; numbers are turned into trimmed text, and the degree
                        // is the computed funcDegree rather than the raw column.
                        if (!partitioned && extractHive) {
                            HiveStorageOptions options = new HiveStorageOptions();
                            options.tablespace = TextUtil.trim(tablespace);
                            options.pctFree = TextUtil.trim(Integer.toString(pctFree));
                            options.initTrans = TextUtil.trim(Integer.toString(initTrans));
                            options.maxTrans = TextUtil.trim(Integer.toString(maxTrans));
                            options.initialExtent = initialExtent;
                            options.nextExtent = nextExtent;
                            options.minExtents = minExtents;
                            options.maxExtents = maxExtents;
                            options.pctIncrease = pctIncrease;
                            options.freeLists = freeLists;
                            options.freeListGroups = freeListGroups;
                            options.bufferPool = bufferPool;
                            options.logging = logging;
                            options.flashCache = flashCache;
                            options.status = TextUtil.trim(funcStatus);
                            options.reverse = isReverse;
                            options.degree = String.valueOf(funcDegree);
                            options.maxSize = TextUtil.trim(maxSize);
                            info.storageOptions = options;
                        }
                        indexMap.put(indexOwner + "." + indexName, info);
                    }

                    // Every row adds one column; for an expression entry the expression text
                    // stands as the column name.
                    info._columns.add(new IndexColumn(columnName, order, columnSeq));
                }

                for (IndexInfo indexInfo : indexMap.values()) {
                    tableInfo.indexes.add(indexInfo);
                }

            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isSybaseASE()) {
            try {
                statement = connection.createStatement();
                // The statement goes through SybaseQueries.executeQuery instead of
                // Statement.executeQuery, and the loop tolerates a null result; the SQL begins
                // with a declare and an assignment before the main SELECT.
                resultSet = SybaseQueries.executeQuery(statement, buildIndexSql(dialect, tableInfo._database, tableInfo._schema, tableInfo._name, false, null,
                        partCheck, moreCheck, false));
                // One row per index: key column names and orders come as fixed blocks of columns
                // in the same row, not as separate rows.
                while (resultSet != null && resultSet.next()) {
                    String owner = resultSet.getString(1);
                    String indexName = resultSet.getString(2);
                    String tableName = resultSet.getString(3);
                    short status = resultSet.getShort(4);
                    short status2 = resultSet.getShort(5);
                    String uniqueFlag = resultSet.getString(6);
                    String clusteredFlag = resultSet.getString(7);
                    String segmentName = resultSet.getString(8);
                    int keyCount = resultSet.getInt(9);
                    // Page and row counts are read as BigDecimal and stored as read, NULL staying
                    // null; columns 15 to 17, which the oldest versions select as 0, give fill
                    // factor, rows per page and page gap.
                    BigDecimal dataPages = resultSet.getBigDecimal(10);
                    BigDecimal rowCount = resultSet.getBigDecimal(11);
                    BigDecimal leafCount = resultSet.getBigDecimal(12);
                    BigDecimal emptyPages = resultSet.getBigDecimal(13);
                    Timestamp createTime = resultSet.getTimestamp(14);
                    int fillFactor = resultSet.getInt(15);
                    int maxRowsPerPage = resultSet.getInt(16);
                    int reservePageGap = resultSet.getInt(17);
                    int status3 = resultSet.getInt(18);
                    int extendedStatus = resultSet.getInt(81);
                    int extendedStatus2 = resultSet.getInt(82);

                    // The query computes the unique and clustered values as status & 2 and status
                    // & 16, so they read back as 2 or 0 and 16 or 0; only 2 gives uniqueness 1 and
                    // only 16 gives clustering 6.
                    int uniqueType = 0;
                    int clustering = 7;
                    if (uniqueFlag.equals("2")) {
                        uniqueType = 1;
                    }
                    if (clusteredFlag.equals("16")) {
                        clustering = 6;
                    }
                    // Column 9 holds ind.indid, read as keyCount: the value 1 forces clustering 6,
                    // and a larger value does so too when status2 has bit 0x200 set.
                    if (keyCount == 1) {
                        clustering = 6;
                    }
                    else if (keyCount > 1 && (status2 & 0x200) == 512) {
                        clustering = 6;
                    }

                    // Keyed by bare index name; all flags are decoded from the first row of each
                    // name.
                    IndexInfo info = indexMap.get(indexName);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, tableInfo._schema, indexName, true, uniqueType, clustering);
                        info._tableName = tableName;
                        info._owner = owner;
                        info.segmentName = segmentName;
                        info.dataPages = dataPages;
                        info.rowCount = rowCount;
                        info.leafCount = leafCount;
                        info.emptyPages = emptyPages;
                        info.fillFactor = fillFactor;
                        info.maxRowsPerPage = maxRowsPerPage;
                        info.reservePageGap = reservePageGap;
                        // status3 bit 8 sets sortedData, and bit 0x400 or 0x200 sets compressed;
                        // compressed is never set back to false here.
                        if ((status3 & 8) == 8) {
                            info.sortedData = true;
                        }
                        else {
                            info.sortedData = false;
                        }
                        if ((status3 & 0x400) == 1024 || (status3 & 0x200) == 512) {
                            info.compressed = true;
                        }
                        info.createTime = createTime;
                        // Duplicate option 3 from extended-status bit 0x4000 or 0x8000 applies
                        // only to non-unique indexes whose clustering ended up 6.
                        if (((extendedStatus & 0x4000) == 16384 || (extendedStatus & 0x8000) == 32768) && uniqueType != 1 && clustering == 6) {
                            info.duplicateOption = 3;
                        }
                        if ((status & 1) == 1) {
                            info.ignoreDupKey = true;
                        }
                        else {
                            info.ignoreDupKey = false;
                        }
                        // These tests run after the extended-status one, so status bit 4 (giving
                        // 2) or bit 0x40 (giving 3) replaces whatever it chose.
                        if ((status & 4) == 4) {
                            info.duplicateOption = 2;
                        }
                        else if ((status & 0x40) == 64) {
                            info.duplicateOption = 3;
                        }
                        // Status bit 0x200 marks the index suspect, status2 bit 2 marks a primary
                        // key, and latchFree needs both low bits of column 82 set.
                        if ((status & 0x200) == 512) {
                            info.suspect = true;
                        }
                        if ((status2 & 2) == 2) {
                            info.primaryKey = true;
                        }
                        if ((extendedStatus2 & 3) == 3) {
                            info.latchFree = true;
                        }
                        indexMap.put(indexName, info);
                    }

                    // Key column names and their orders come in two blocks of columns.
                    int firstKeyColumn = 19;
                    // Names sit in columns 19 to 49 and orders in columns 50 to 80: slot i reads
                    // column 19 + i and column 50 + i, so slot 0 uses 19 and 50 and slot 30 uses
                    // 49 and 80.
                    int maxKeyColumns = 31;
                    for (int i = 0; i <= maxKeyColumns - 1; i++) {
                        String keyColumn = resultSet.getString(firstKeyColumn + i);
                        String keyOrder = resultSet.getString(firstKeyColumn + i + maxKeyColumns);
                        // A NULL name skips the slot but the position stays i, so positions follow
                        // slot numbers; an order other than exactly ASC counts as DESC.
                        if (keyColumn != null) {
                            int order;
                            if (keyOrder.equals("ASC")) {
                                order = IndexColumn.ASC;
                            }
                            else {
                                order = IndexColumn.DESC;
                            }
                            info._columns.add(new IndexColumn(keyColumn, order, i));
                        }
                    }
                }

                for (IndexInfo index : indexMap.values()) {
                    tableInfo.indexes.add(index);
                }

            } catch (SQLException e) {
                log.error(e);

                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }

            // Computed column expressions of the index columns.
            if (dialect.isSybaseAseVersion(4, DatabaseDialect.SYBASE_ASE_COMPUTED_COLUMN_VERSION)) {
                // Runs one query per index column against the table's column definitions; errors
                // here are only logged, whatever exceptionOut says, and a single statement serves
                // all these queries.
                try {
                    statement = connection.createStatement();
                    for (int i = 0; i < tableInfo.indexes.size(); i++) {
                        IndexInfo tmpIndex = tableInfo.indexes.get(i);
                        for (int j = 0; j < tmpIndex._columns.size(); j++) {
                            IndexColumn tmpCol = tmpIndex._columns.get(j);
                            StringBuilder sbClob = new StringBuilder();
                            String lib = tableInfo._database;
                            String schemaName = tableInfo._schema;
                            String tabName = tableInfo._name;
                            // A non-blank database name, followed by a dot, qualifies the catalog
                            // tables; otherwise they are named without a database.
                            if (!TextUtil.isBlank(lib)) {
                                lib = lib + ".";
                            }
                            StringBuilder sbSql = new StringBuilder();
                            sbSql.append("SELECT s.text ");
                            sbSql.append("FROM ").append(lib).append("dbo.sysobjects t ");
                            sbSql.append("LEFT JOIN ").append(lib).append("dbo.syscolumns c ON c.id = t.id ");
                            sbSql.append("LEFT JOIN ").append(lib).append("dbo.syscomments s ON c.computedcol = s.id ");
                            sbSql.append("WHERE (c.status3 & 1) = 1 AND s.text IS NOT NULL ");
                            sbSql.append("AND t.name = '").append(SqlEscaper.escapeQuotes(tabName)).append("' ");
                            sbSql.append("AND UPPER(USER_NAME(t.uid)) = '").append(SqlEscaper.escapeQuotes(schemaName).toUpperCase()).append("' ");
                            sbSql.append("AND c.name = '").append(SqlEscaper.escapeQuotes(tmpCol._name)).append("' ");
                            sbSql.append("ORDER BY s.colid");
                            // Executing again on the same Statement closes its previous result
                            // set, so each column's query replaces the last one's result.
                            resultSet = statement.executeQuery(sbSql.toString());
                            // The text pieces are concatenated in colid order to rebuild the whole
                            // computed-column definition.
                            while (resultSet.next()) {
                                sbClob.append(resultSet.getString(1));
                            }
                            // Example: AS a + b MATERIALIZED loses the leading AS (substring from
                            // index 2, then trim) and the trailing 13 characters of the
                            // MATERIALIZED suffix with its space, leaving a + b; a column without
                            // text rows keeps its expression unset.
                            if (sbClob.length() > 0) {
                                String expr = sbClob.toString().trim();
                                if (expr.startsWith("AS ")) {
                                    expr = expr.substring(2, expr.length()).trim();
                                }
                                if (expr.endsWith(" MATERIALIZED")) {
                                    expr = expr.substring(0, expr.length() - 13);
                                }
                                tmpCol.expression = expr.trim();
                            }
                        }
                    }
                } catch (SQLException e) {
                    log.error(e);
                } finally {
                    JdbcUtils.close(resultSet);
                    JdbcUtils.close(statement);
                }
            }
        }
        else if (dialect.isSybaseAnywhere()) {
            try {
                statement = connection.createStatement();
                // Schema and table name are upper-cased here and again inside the query, where
                // they are compared with UPPER() columns, so matching ignores case.
                resultSet = statement.executeQuery(buildIndexSql(dialect, null, tableInfo._schema.toUpperCase(), tableInfo._name.toUpperCase(), false, null,
                        partCheck, true, false));
                while (resultSet.next()) {
                    String indexCreator = TextUtil.trimName(resultSet.getString(1));
                    String indexName = TextUtil.trimName(resultSet.getString(2));
                    String tableName = TextUtil.trimName(resultSet.getString(3));
                    String columnName = TextUtil.trimName(resultSet.getString(4));
                    int columnSeq = resultSet.getInt(5);
                    String orderFlag = TextUtil.trim(resultSet.getString(6));
                    String unique = TextUtil.trim(resultSet.getString(7));
                    String clusteredFlag = resultSet.getString(8);
                    String indexType = TextUtil.trim(resultSet.getString(9));
                    String dbSpace = TextUtil.trim(resultSet.getString(10));
                    int category = resultSet.getInt(11);
                    String comment = resultSet.getString(12);

                    // A NULL order flag counts as ASC and any flag other than A as DESC;
                    // uniqueness is 1 for any non-NULL value other than N.
                    int order = orderFlag != null && !orderFlag.equals("A") ? IndexColumn.DESC : IndexColumn.ASC;
                    int uniqueType = unique != null && !unique.equals("N") ? 1 : 0;

                    // Keyed by bare index name; category 5 in column 11 sets uniqueWhereNotNull,
                    // and the dbspace and comment come from the first row.
                    IndexInfo info = indexMap.get(indexName);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, tableInfo._schema, indexName, true, uniqueType, 7);
                        info._tableName = tableName;
                        info._owner = indexCreator;
                        info.indexType = indexType;
                        info.dbSpace = dbSpace;
                        info.uniqueWhereNotNull = category == 5;
                        info.comment = comment;
                        indexMap.put(indexName, info);
                    }

                    info._columns.add(new IndexColumn(columnName, order, columnSeq));
                    // Any row with a non-empty clustered value marks the whole index with
                    // clustering 6, even when earlier rows of it had none.
                    if (clusteredFlag != null && !clusteredFlag.equals("")) {
                        info.clustering = 6;
                    }
                }

                for (IndexInfo info : indexMap.values()) {
                    tableInfo.indexes.add(info);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isSybaseIQ()) {
            try {
                statement = connection.createStatement();
                StringBuilder sbSql = new StringBuilder();
                // Each version flag switches part of the SQL: bracket or double-quote quoting of
                // the order and unique column names, the extra sysidx SELECT joined by UNION, and
                // whether the text-configuration and remarks columns are real or null.
                boolean bracketQuotes = dialect.isSybaseIqVersion(4, DatabaseDialect.IQ_BRACKET_QUOTE_VERSION);
                boolean hasSysIdx = dialect.isSybaseIqVersion(4, DatabaseDialect.IQ_SYSIDX_VERSION);
                boolean hasRemarks = dialect.isSybaseIqVersion(4, DatabaseDialect.IQ_REMARKS_VERSION);
                boolean hasTextConfig = dialect.isSybaseIqVersion(4, DatabaseDialect.IQ_TEXT_CONFIG_VERSION);
                String quotation1 = bracketQuotes ? "[" : "\"";
                String quotation2 = bracketQuotes ? "]" : "\"";
                // Both halves of the UNION must yield the same 14 columns in the same order; the
                // legacy half fills delimiter, limit, text configuration, its owner and remarks
                // with null.
                if (hasSysIdx) {
                    sbSql.append("SELECT us.name, index_name, table_name, column_name, ixcol.sequence, ");
                    sbSql.append(quotation1).append("order").append(quotation2).append(", ");
                    sbSql.append("CASE ").append(quotation1).append("unique").append(quotation2).append(" WHEN 1 THEN 'Y' ELSE 'N' END, ");
                    sbSql.append("siqi.index_type, dbs.dbspace_name, siqi.delimited_by, siqi.limit, ");
                    sbSql.append(hasTextConfig ? "stc.text_config_name, us1.name, " : "null as text_config_name, null as name, ");
                    sbSql.append(hasRemarks ? "sr.remarks " : "null as remarks ");
                    sbSql.append("FROM sysidxcol ixcol ");
                    sbSql.append(
                            "INNER JOIN sys.sysidx ind on ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id and ind.[unique] != 2 ");
                    sbSql.append("INNER JOIN sys.syscolumn col on ixcol.column_id = col.column_id and ixcol.table_id = col.table_id ");
                    sbSql.append("INNER JOIN sys.systable tab on col.table_id = tab.table_id ");
                    sbSql.append("INNER JOIN sysusers us on tab.creator = us.uid ");
                    sbSql.append("LEFT JOIN sys.sysdbspace dbs on ind.dbspace_id = dbs.dbspace_id ");
                    sbSql.append(
                            "INNER JOIN sys.sysiqidx siqi on ind.table_id = siqi.table_id and ind.index_id = siqi.index_id and siqi.index_owner = 'USER' ");
                    sbSql.append("LEFT JOIN systextidx sti on ind.object_id = sti.index_id ");
                    sbSql.append("LEFT JOIN systextconfig stc on sti.text_config = stc.object_id ");
                    sbSql.append("LEFT JOIN sysusers us1 on stc.creator = us1.uid ");
                    sbSql.append(hasRemarks ? "LEFT JOIN sysremark sr ON sr.object_id = ind.object_id " : "");
                    sbSql.append("WHERE ");
                    sbSql.append("UPPER(table_name) = '").append(SqlEscaper.escapeQuotes(tableInfo._name.toUpperCase())).append("' ");
                    sbSql.append("AND UPPER(us.name) = '").append(SqlEscaper.escapeQuotes(tableInfo._schema.toUpperCase())).append("' ");
                    // The sysidx half leaves out indexes whose unique code is 2 and the legacy
                    // half those whose code is U; both keep only index_owner USER and filter
                    // schema and table by upper-cased name.
                    sbSql.append(" UNION ");
                }
                sbSql.append("SELECT us.name, index_name, table_name, column_name, ixcol.sequence, ");
                sbSql.append(quotation1).append("order").append(quotation2).append(", ");
                sbSql.append(quotation1).append("unique").append(quotation2).append(", ");
                sbSql.append("ind.index_type, ");
                sbSql.append(hasSysIdx ? "dbs.dbspace_name as dbspace_name, " : "null as dbspace_name, ");
                sbSql.append("null as delimited_by, null as limit, null as text_config_name, null as name, null as remarks ");
                sbSql.append("FROM sysixcol ixcol, sysindex ind, syscolumn col, systable tab, sysusers us").append(hasSysIdx ? ", sys.sysdbspace dbs " : " ");
                sbSql.append("WHERE ");
                sbSql.append(hasSysIdx ? "ind.file_id *= dbs.dbspace_id AND " : "");
                sbSql.append("(ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id) ");
                sbSql.append("AND (ixcol.column_id = col.column_id and ixcol.table_id = col.table_id) ");
                sbSql.append("AND col.table_id = tab.table_id and ind.creator = us.uid ");
                sbSql.append("AND ind.").append(quotation1).append("unique").append(quotation2).append(" != 'U' and ind.index_owner = 'USER' ");
                sbSql.append("AND UPPER(table_name) = '").append(SqlEscaper.escapeQuotes(tableInfo._name.toUpperCase())).append("' ");
                sbSql.append("AND UPPER(us.name) = '").append(SqlEscaper.escapeQuotes(tableInfo._schema.toUpperCase())).append("' ");
                sbSql.append("ORDER BY index_name, table_name, ").append(quotation1).append("order").append(quotation2).append(", sequence ");
                resultSet = statement.executeQuery(sbSql.toString());

                while (resultSet.next()) {
                    String indexCreator = TextUtil.defaultIfNull(resultSet.getString(1), "");
                    String indexName = TextUtil.defaultIfNull(resultSet.getString(2), "");
                    String tableName = TextUtil.defaultIfNull(resultSet.getString(3), "");
                    String columnName = TextUtil.defaultIfNull(resultSet.getString(4), "");
                    int columnSeq = resultSet.getInt(5);
                    String orderFlag = TextUtil.defaultIfNull(resultSet.getString(6), "");
                    String unique = TextUtil.defaultIfNull(resultSet.getString(7), "");
                    String indexType = TextUtil.trim(resultSet.getString(8));
                    // The dbspace is read only when extractHive is set and remarks only when
                    // noColumn is false; otherwise both stay null and leave the index fields
                    // untouched below.
                    String dbSpace = extractHive ? TextUtil.trim(resultSet.getString(9)) : null;
                    String delimitedBy = resultSet.getString(10);
                    String limit = TextUtil.trim(resultSet.getString(11));
                    String textConfigName = TextUtil.trim(resultSet.getString(12));
                    String textConfigOwner = TextUtil.defaultIfNull(resultSet.getString(13), "");
                    String remarks = noColumn ? null : TextUtil.trim(resultSet.getString(14));

                    // Only A is ascending, and only N is non-unique, so any other text, including
                    // the empty string a NULL becomes, gives uniqueness 1.
                    int order = orderFlag.equals("A") ? IndexColumn.ASC : IndexColumn.DESC;
                    int uniqueType = unique.equals("N") ? 0 : 1;

                    // The key includes the index type, so an index name that appears with two
                    // different types yields two IndexInfo objects.
                    IndexInfo info = indexMap.get(indexCreator + "." + indexType + "." + indexName + "." + tableName);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, tableInfo._schema, indexName, true, uniqueType, 7);
                        info._tableName = tableName;
                        info._owner = indexCreator;
                        info.indexType = indexType;
                        info.delimitedBy = delimitedBy;
                        info.limit = limit;
                        // A text configuration named default_char and owned by SYS, as judged by
                        // TextUtil.sameText, is blanked; the owner is kept only when a
                        // configuration name remains.
                        info.textConfigName = TextUtil.sameText(textConfigName, "default_char").booleanValue()
                                && TextUtil.sameText(textConfigOwner, "SYS").booleanValue() ? "" : textConfigName;
                        info.textConfigOwner = TextUtil.isNotBlank(info.textConfigName) ? textConfigOwner : "";
                        indexMap.put(indexCreator + "." + info.indexType + "." + indexName + "." + tableName, info);
                    }

                    // Non-null dbspace and remarks overwrite the index fields on every row, so the
                    // last non-null value wins.
                    if (dbSpace != null) {
                        info.dbSpace = dbSpace;
                    }

                    if (remarks != null) {
                        info.comment = remarks;
                    }

                    IndexColumn column = new IndexColumn(columnName, order, columnSeq);
                    // A column that _columns already contains is not added again.
                    if (!info._columns.contains(column)) {
                        info._columns.add(column);
                    }
                }

                for (IndexInfo info : indexMap.values()) {
                    tableInfo.indexes.add(info);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isInformix()) {
            try {
                // The connection is switched to the table's database first, because the catalog
                // tables are named without a database prefix.
                dialect.useDatabase(connection, tableInfo._database);
                statement = connection.createStatement();
                StringBuilder sbSql = new StringBuilder();
                // legacyQuery picks an eight-part form that pads columns 17 to 28 with constants;
                // the newer form reads sixteen parts, the object state, index attributes and
                // extent sizes, substituting 0 or empty strings where a version lacks them. Both
                // forms return 29 columns with the table owner last.
                boolean legacyQuery = dialect.isInformixVersion(DatabaseDialect.AT_MOST, DatabaseDialect.INFORMIX_LEGACY_INDEX_VERSION);
                boolean sixteenParts = dialect.isInformixVersion(4, DatabaseDialect.INFORMIX_SIXTEEN_PARTS_VERSION);
                boolean hasExtentSizes = dialect.isInformixVersion(4, DatabaseDialect.INFORMIX_EXTENT_SIZE_VERSION);
                boolean hasIndexAttr = dialect.isInformixVersion(2, DatabaseDialect.INFORMIX_INDEX_ATTR_VERSION);
                if (legacyQuery) {
                    sbSql.append(
                            "SELECT st.tabname, si.owner, sc.colname, si.idxname, si.clustered, si.idxtype, sc.colno, so.constrname, ");
                    sbSql.append("si.part1, si.part2, si.part3, si.part4, si.part5, si.part6, si.part7, si.part8, 0, 0, 0, 0, 0, 0, 0, 0, 'E', 0, '', '', st.owner ");
                    sbSql.append("FROM informix.sysindexes si, outer informix.sysconstraints so, informix.systables st, informix.syscolumns sc ");
                    sbSql.append("WHERE UPPER(st.tabname) = '").append(SqlEscaper.escapeQuotes(tableInfo._name.toUpperCase())).append("' ");
                    sbSql.append("AND st.tabid = si.tabid AND sc.tabid = st.tabid ");
                    if (TextUtil.isNotBlank(tableInfo._schema)) {
                        sbSql.append("AND UPPER(st.owner) = '").append(SqlEscaper.escapeQuotes(tableInfo._schema.toUpperCase())).append("' ");
                    }
                    sbSql.append("AND si.idxname = so.idxname AND si.tabid = so.tabid ");
                    // Each index is joined to every table column whose number equals the absolute
                    // value of one of its parts, giving one row per index column; the sign of the
                    // part is read later as the direction.
                    sbSql.append("AND (sc.colno = ABS(si.part1) OR sc.colno = ABS(si.part2) ");
                    sbSql.append("OR sc.colno = ABS(si.part3) OR sc.colno = ABS(si.part4) ");
                    sbSql.append("OR sc.colno = ABS(si.part5) OR sc.colno = ABS(si.part6) ");
                    sbSql.append("OR sc.colno = ABS(si.part7) OR sc.colno = ABS(si.part8) ) ");
                }
                else {
                    sbSql.append(
                            "SELECT st.tabname, si.owner, sc.colname, si.idxname, si.clustered, si.idxtype, sc.colno, so.constrname, ");
                    sbSql.append("si.part1, si.part2, si.part3, si.part4, si.part5, si.part6, si.part7, si.part8, si.part9, si.part10, ");
                    sbSql.append("si.part11, si.part12, si.part13, si.part14, si.part15, si.part16, s.state, ");
                    sbSql.append(hasIndexAttr ? "i.indexattr, " : "0, ");
                    sbSql.append(hasExtentSizes ? "i.fextsize, i.nextsize, " : "'', '', ").append("st.owner ");
                    sbSql.append("FROM informix.sysindexes si ");
                    sbSql.append("LEFT JOIN informix.sysconstraints so ON (si.idxname = so.idxname AND si.tabid = so.tabid) ");
                    sbSql.append("INNER JOIN informix.systables st ON st.tabid = si.tabid ");
                    sbSql.append("INNER JOIN informix.syscolumns sc ON sc.tabid = st.tabid ");
                    sbSql.append("LEFT JOIN informix.sysobjstate s ON (sc.tabid = s.tabid AND si.idxname = s.name AND s.objtype = 'I') ");
                    if (hasExtentSizes) {
                        sbSql.append("LEFT JOIN informix.sysindices i ON si.tabid = i.tabid AND si.idxname = i.idxname ");
                    }
                    sbSql.append("WHERE UPPER(st.tabname) = '").append(SqlEscaper.escapeQuotes(tableInfo._name.toUpperCase())).append("' ");
                    if (TextUtil.isNotBlank(tableInfo._schema)) {
                        sbSql.append("AND UPPER(st.owner) = '").append(SqlEscaper.escapeQuotes(tableInfo._schema.toUpperCase())).append("' ");
                    }
                    sbSql.append("AND (sc.colno = ABS(si.part1) OR sc.colno = ABS(si.part2) OR sc.colno = ABS(si.part3) OR sc.colno = ABS(si.part4) ");
                    sbSql.append("OR sc.colno = ABS(si.part5) OR sc.colno = ABS(si.part6) OR sc.colno = ABS(si.part7) OR sc.colno = ABS(si.part8) ");
                    sbSql.append("OR sc.colno = ABS(si.part9) OR sc.colno = ABS(si.part10) OR sc.colno = ABS(si.part11) OR sc.colno = ABS(si.part12) ");
                    sbSql.append("OR sc.colno = ABS(si.part13) OR sc.colno = ABS(si.part14)  OR sc.colno = ABS(si.part15) OR sc.colno = ABS(si.part16) )");
                }
                resultSet = statement.executeQuery(sbSql.toString());

                // Kept across rows: a row that matches no part keeps the previous position.
                int colSeq = 0;
                while (resultSet.next()) {
                    String tabName = TextUtil.trim(resultSet.getString(1));
                    String owner = TextUtil.trim(resultSet.getString(2));
                    String columnName = resultSet.getString(3);
                    String indexName = resultSet.getString(4);
                    String clustered = resultSet.getString(5);
                    String indexType = resultSet.getString(6);
                    int colNo = resultSet.getInt(7);
                    resultSet.getString(8);
                    // isConstraint is true for a blank name or a name that does not start with a
                    // space; rows failing it are skipped below unless partCheck is set, and the
                    // value is stored as enabled.
                    boolean isConstraint = !TextUtil.isNotBlank(indexName) || !indexName.startsWith(" ");
                    int p01 = resultSet.getInt(9);
                    int p02 = resultSet.getInt(10);
                    int p03 = resultSet.getInt(11);
                    int p04 = resultSet.getInt(12);
                    int p05 = resultSet.getInt(13);
                    int p06 = resultSet.getInt(14);
                    int p07 = resultSet.getInt(15);
                    int p08 = resultSet.getInt(16);
                    int p09 = 0;
                    int p10 = 0;
                    int p11 = 0;
                    int p12 = 0;
                    int p13 = 0;
                    int p14 = 0;
                    int p15 = 0;
                    int p16 = 0;
                    if (sixteenParts) {
                        p09 = resultSet.getInt(17);
                        p10 = resultSet.getInt(18);
                        p11 = resultSet.getInt(19);
                        p12 = resultSet.getInt(20);
                        p13 = resultSet.getInt(21);
                        p14 = resultSet.getInt(22);
                        p15 = resultSet.getInt(23);
                        p16 = resultSet.getInt(24);
                    }
                    // A NULL state becomes E; bit 2 of the attribute column marks the index
                    // compressed.
                    String state = TextUtil.defaultIfNull(resultSet.getString(25), "E");
                    int attr = resultSet.getInt(26);
                    boolean isCompressed = (attr & 2) == 2;
                    String fragSize = resultSet.getString(27);
                    String fNextSize = resultSet.getString(28);
                    String schema = TextUtil.trim(resultSet.getString(29));

                    int colSequence = IndexColumn.ASC;
                    String indexOwner = StringUtil.rightTrim(owner);
                    String colName = StringUtil.rightTrim(columnName);
                    String idxName = StringUtil.rightTrim(indexName);

                    // The first eight parts are tested in order and the first whose absolute value
                    // equals the row's column number sets colSeq, a negative part meaning DESC.
                    // Example: parts 3 and -5 with column number 5 give colSeq 2 and DESC, stored
                    // as position 1 after the decrement below.
                    if (colNo == Math.abs(p01)) {
                        colSeq = 1;
                        if (p01 < 0) {
                            colSequence = IndexColumn.DESC;
                        }
                    }
                    else if (colNo == Math.abs(p02)) {
                        colSeq = 2;
                        if (p02 < 0) {
                            colSequence = IndexColumn.DESC;
                        }
                    }
                    else if (colNo == Math.abs(p03)) {
                        colSeq = 3;
                        if (p03 < 0) {
                            colSequence = IndexColumn.DESC;
                        }
                    }
                    else if (colNo == Math.abs(p04)) {
                        colSeq = 4;
                        if (p04 < 0) {
                            colSequence = IndexColumn.DESC;
                        }
                    }
                    else if (colNo == Math.abs(p05)) {
                        colSeq = 5;
                        if (p05 < 0) {
                            colSequence = IndexColumn.DESC;
                        }
                    }
                    else if (colNo == Math.abs(p06)) {
                        colSeq = 6;
                        if (p06 < 0) {
                            colSequence = IndexColumn.DESC;
                        }
                    }
                    else if (colNo == Math.abs(p07)) {
                        colSeq = 7;
                        if (p07 < 0) {
                            colSequence = IndexColumn.DESC;
                        }
                    }
                    else if (colNo == Math.abs(p08)) {
                        colSeq = 8;
                        if (p08 < 0) {
                            colSequence = IndexColumn.DESC;
                        }
                    }
                    // With sixteen parts, parts 9 to 16 are tested separately and a match there
                    // overrides one found among the first eight.
                    if (sixteenParts) {
                        if (colNo == Math.abs(p09)) {
                            colSeq = 9;
                            if (p09 < 0) {
                                colSequence = IndexColumn.DESC;
                            }
                        }
                        else if (colNo == Math.abs(p10)) {
                            colSeq = 10;
                            if (p10 < 0) {
                                colSequence = IndexColumn.DESC;
                            }
                        }
                        else if (colNo == Math.abs(p11)) {
                            colSeq = 11;
                            if (p11 < 0) {
                                colSequence = IndexColumn.DESC;
                            }
                        }
                        else if (colNo == Math.abs(p12)) {
                            colSeq = 12;
                            if (p12 < 0) {
                                colSequence = IndexColumn.DESC;
                            }
                        }
                        else if (colNo == Math.abs(p13)) {
                            colSeq = 13;
                            if (p13 < 0) {
                                colSequence = IndexColumn.DESC;
                            }
                        }
                        else if (colNo == Math.abs(p14)) {
                            colSeq = 14;
                            if (p14 < 0) {
                                colSequence = IndexColumn.DESC;
                            }
                        }
                        else if (colNo == Math.abs(p15)) {
                            colSeq = 15;
                            if (p15 < 0) {
                                colSequence = IndexColumn.DESC;
                            }
                        }
                        else if (colNo == Math.abs(p16)) {
                            colSeq = 16;
                            if (p16 < 0) {
                                colSequence = IndexColumn.DESC;
                            }
                        }
                    }

                    // colSeq is moved to a zero-based position.
                    colSeq--;

                    int clustering = 7;
                    int clusterType = 0;
                    boolean isFunction = false;
                    // Clustered C gives 6, otherwise 7; index types U, D and G give 1, 0 and 4,
                    // their lower-case forms give the same values with isFunction set, and any
                    // other type keeps 0.
                    if (clustered.equals("C")) {
                        clustering = 6;
                    }
                    if (indexType.equals("U")) {
                        clusterType = 1;
                    }
                    else if (indexType.equals("D")) {
                        clusterType = 0;
                    }
                    else if (indexType.equals("G")) {
                        clusterType = 4;
                    }
                    else if (indexType.equals("u")) {
                        clusterType = 1;
                        isFunction = true;
                    }
                    else if (indexType.equals("d")) {
                        clusterType = 0;
                        isFunction = true;
                    }
                    else if (indexType.equals("g")) {
                        clusterType = 4;
                        isFunction = true;
                    }

                    // When partCheck is false, rows whose index name starts with a space stop
                    // here.
                    if (!partCheck && !isConstraint) {
                        continue;
                    }

                    // Keyed by right-trimmed index name; the constructor receives the
                    // right-trimmed index owner, while _owner is then set to the trimmed table
                    // owner from column 29.
                    IndexInfo info = indexMap.get(idxName);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, indexOwner, idxName, true, clusterType, clustering, -1, -1, false, isFunction, -1, false);
                        info._tableName = tabName;
                        info._owner = schema;
                        info.enabled = isConstraint;
                        info.compressed = isCompressed;
                        // Extent sizes become storage options only when at least one of them is
                        // non-blank.
                        if (TextUtil.isNotBlank(fragSize) || TextUtil.isNotBlank(fNextSize)) {
                            HiveStorageOptions hsOptions = new HiveStorageOptions();
                            hsOptions.initialExtent = TextUtil.trim(fragSize);
                            hsOptions.nextExtent = TextUtil.trim(fNextSize);
                            info.storageOptions = hsOptions;
                        }
                        indexMap.put(idxName, info);
                    }

                    IndexColumn column = new IndexColumn(colName, colSequence, colSeq);
                    if (!info._columns.contains(column)) {
                        info._columns.add(column);
                    }
                    // The state is reassigned on every row, so the last row of the index decides
                    // it.
                    info.state = state;
                }

                for (IndexInfo info : indexMap.values()) {
                    // Only this branch calls finishLoading before an index is appended.
                    info.finishLoading();
                    tableInfo.indexes.add(info);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isMySQL()) {
            // When the table carries no primary keys yet, ConstraintLoader.openWithDbaCheck is
            // asked for them and tableInfo is replaced by what it returns; from here on, and in
            // the return value, that object is used.
            if (tableInfo.getPrimaryKeys().size() == 0) {
                tableInfo = ConstraintLoader.openWithDbaCheck(dialect, connection, tableInfo);
            }

            ArrayList keys = tableInfo.getPrimaryKeys();
            // Maps each primary-key column name to itself; an index is flagged primaryKey when its
            // name is PRIMARY or when its name equals one of these column names.
            HashMap<String, String> pKeyColumns = new HashMap<String, String>();
            for (int i = 0; i < keys.size(); i++) {
                String tmpName = ((ColumnRef) keys.get(i)).getName();
                pKeyColumns.put(tmpName, tmpName);
            }

            try {
                statement = connection.createStatement();
                // For isMySQL the query is SHOW INDEX FROM with the database and table names in
                // backticks, so the columns are fetched by label rather than by position.
                resultSet = statement.executeQuery(buildIndexSql(dialect, tableInfo._database, null, tableInfo._name, false, null, true, true, false));
                while (resultSet.next()) {
                    String indexCreator = tableInfo._schema;
                    String keyName = resultSet.getString("Key_name");
                    String colName = resultSet.getString("Column_name");
                    int keySeq = resultSet.getInt("Seq_in_index");
                    String collation = resultSet.getString("Collation");
                    int nonUnique = resultSet.getInt("Non_Unique");
                    int subPart = resultSet.getInt("Sub_part");
                    String indexType = resultSet.getString("Index_type");
                    String comment = null;
                    // The comment label is read only on versions that have it and only when
                    // noColumn is false.
                    if (!noColumn && dialect.isMySqlVersion(4, DatabaseDialect.MYSQL_INDEX_COMMENT_VERSION)) {
                        comment = resultSet.getString("Index_Comment");
                    }
                    // Seq_in_index is shifted to a zero-based position.
                    keySeq--;
                    String indexMode;
                    // Newer versions report the index kind in Index_type and older ones in
                    // Comment; FULLTEXT there overrides uniqueness with 3.
                    if (dialect.isMySqlVersion(4, DatabaseDialect.MYSQL_INDEX_TYPE_VERSION)) {
                        indexMode = resultSet.getString("Index_type");
                    }
                    else {
                        indexMode = resultSet.getString("Comment");
                    }

                    int unique = 0;
                    // Non_Unique of 0 gives uniqueness 1.
                    if (nonUnique == 0) {
                        unique = 1;
                    }
                    if (indexMode.equals("FULLTEXT")) {
                        unique = 3;
                    }

                    IndexInfo info = indexMap.get(keyName);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, tableInfo._schema, keyName, true, unique, 7);
                        info._tableName = tableInfo._name;
                        info._owner = indexCreator;
                        info.indexType = indexType;
                        info.comment = comment;
                        indexMap.put(keyName, info);
                        if (keyName.equals("PRIMARY")) {
                            info.primaryKey = true;
                        }
                        if (pKeyColumns.get(keyName) != null) {
                            info.primaryKey = true;
                        }
                    }

                    // Collation D gives DESC; anything else, NULL included, gives ASC. Sub_part is
                    // 0 when NULL, as getInt reports.
                    IndexColumn columnNew = new IndexColumn(colName, "D".equals(collation) ? IndexColumn.DESC : IndexColumn.ASC, keySeq);
                    columnNew.subPart = subPart;
                    info._columns.add(columnNew);
                }
                for (IndexInfo index : indexMap.values()) {
                    tableInfo.indexes.add(index);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isVertica()) {
            // Vertica indexes are not loaded.
        }
        else if (dialect.isVoltDB()) {
            try {
                // Uses DatabaseMetaData.getIndexInfo with null catalog and schema, unique false
                // and approximate false. On failure an open connection makes the error propagate
                // after any result is closed, while a closed connection leads to one more attempt
                // with the same metadata object.
                DatabaseMetaData metaData = connection.getMetaData();
                try {
                    resultSet = metaData.getIndexInfo(null, null, tableInfo._name, false, false);
                } catch (SQLException e) {
                    if (!connection.isClosed()) {
                        if (resultSet != null) {
                            resultSet.close();
                        }
                        throw e;
                    }
                    resultSet = metaData.getIndexInfo(null, null, tableInfo._name, false, false);
                }
                while (resultSet.next()) {
                    // Columns follow the getIndexInfo layout: 2 schema, 3 table, 4 NON_UNIQUE, 6
                    // index name, 8 ordinal position, 9 column name and 10 ASC_OR_DESC, where NULL
                    // counts as A.
                    String schema = resultSet.getString(2);
                    String tableName = resultSet.getString(3);
                    boolean nonUnique = resultSet.getBoolean(4);
                    String indexName = resultSet.getString(6);
                    int position = resultSet.getInt(8);
                    String columnName = TextUtil.trim(resultSet.getString(9));
                    int order = TextUtil.defaultIfNull(resultSet.getString(10), "A").equals("A") ? IndexColumn.ASC : IndexColumn.DESC;
                    IndexInfo info = indexMap.get(indexName);
                    if (info == null) {
                        // The schema serves as both database and schema of the IndexInfo,
                        // clustering is passed as 1, and the ordinal position is stored as given,
                        // without shifting.
                        info = new IndexInfo(schema, schema, indexName, true, nonUnique ? 0 : 1, 1);
                        info._tableName = tableName;
                        info._owner = schema;
                        indexMap.put(indexName, info);
                    }
                    info._columns.add(new IndexColumn(columnName, order, position));
                }
                for (IndexInfo info : indexMap.values()) {
                    tableInfo.indexes.add(info);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isPostgresVariant()) {
            try {
                statement = connection.createStatement();
                // This form always reads nine columns; the index expressions in column 9 are split
                // on comma-space into concatMap.
                StringBuilder sbSql = new StringBuilder();
                sbSql.append("SELECT us.nspname, inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ");
                sbSql.append("ind.indisprimary, pg_get_expr(ind.indexprs, ind.indrelid) ");
                sbSql.append("FROM pg_catalog.pg_attribute at, pg_catalog.pg_index ind, pg_catalog.pg_class tab, pg_catalog.pg_class inde, ");
                sbSql.append("pg_catalog.pg_namespace us ");
                sbSql.append("WHERE at.attrelid = ind.indexrelid AND ind.indrelid = tab.oid AND ind.indexrelid = inde.oid AND inde.relnamespace = us.oid ");
                sbSql.append("AND tab.relname = '").append(SqlEscaper.escapeQuotes(tableInfo._name))
                        .append("' AND us.nspname = '").append(SqlEscaper.escapeQuotes(tableInfo._schema)).append("' ");
                sbSql.append("ORDER BY inde.relname, at.attnum ");
                resultSet = statement.executeQuery(sbSql.toString());
                // Holds, per index, the expressions not yet assigned; each pg_expression row takes
                // the next one from the front of its list, so the n-th expression slot of an index
                // receives the n-th expression text.
                HashMap<String, ArrayList<String>> concatMap = new HashMap<String, ArrayList<String>>();
                String separator = ", ";
                while (resultSet.next()) {
                    String indexCreator = resultSet.getString(1);
                    String indexname = resultSet.getString(2);
                    String colName = resultSet.getString(4);
                    int keySeq = resultSet.getInt(5);
                    String isClustered = resultSet.getString(6);
                    String isUnique = resultSet.getString(7);
                    String isPrimary = resultSet.getString(8);
                    String arrayColums = resultSet.getString(9);
                    String tableName = tableInfo._name;
                    // attnum of the index attribute is shifted to a zero-based position.
                    keySeq--;
                    // The fourth constructor argument is true unless indisprimary reads true or t,
                    // so a primary-key index gets false; clustered and unique count only for
                    // exactly t.
                    boolean isPrimaryKey = true;
                    if (isPrimary != null && (isPrimary.equalsIgnoreCase("true") || isPrimary.equalsIgnoreCase("t"))) {
                        isPrimaryKey = false;
                    }
                    int clustering = 7;
                    int uniqueType = 0;
                    if (isClustered.equals("t")) {
                        clustering = 6;
                    }
                    if (isUnique.equals("t")) {
                        uniqueType = 1;
                    }
                    IndexInfo info = indexMap.get(indexname);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, tableInfo._schema, indexname, isPrimaryKey, uniqueType, clustering);
                        info._tableName = tableName;
                        info._owner = indexCreator;
                        if (arrayColums != null && arrayColums.length() > 0) {
                            String[] idxCols = arrayColums.split(separator);
                            ArrayList<String> indexColList = new ArrayList<String>();
                            for (int i = 0; i < idxCols.length; i++) {
                                indexColList.add(idxCols[i]);
                            }
                            concatMap.put(indexname, indexColList);
                        }
                        indexMap.put(indexname, info);
                    }
                    // Expression slots show up as attribute names starting with pg_expression;
                    // such a row takes the next stored expression instead of its own name and adds
                    // nothing once the list is used up.
                    if (colName.startsWith("pg_expression")) {
                        ArrayList<String> indexedColumns = concatMap.get(indexname);
                        if (!indexedColumns.isEmpty()) {
                            String expression = indexedColumns.remove(0);
                            info._columns.add(new IndexColumn(expression, IndexColumn.ASC, keySeq));
                        }
                        continue;
                    }
                    // Plain column rows are always ASC in this branch.
                    info._columns.add(new IndexColumn(colName, IndexColumn.ASC, keySeq));
                }
                for (IndexInfo indexInfo : indexMap.values()) {
                    tableInfo.indexes.add(indexInfo);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isPostgreSQL()) {
            // Version flags choose which of the three SELECT forms is built, whether expression
            // text is fetched, whether collation columns are joined, and how expressions are
            // split.
            boolean noExpressions = dialect.isPostgreSqlVersion(DatabaseDialect.AT_MOST, DatabaseDialect.POSTGRES_CATALOG_VERSION);
            boolean hasCatalogSchema = dialect.isPostgreSqlVersion(4, DatabaseDialect.POSTGRES_CATALOG_VERSION);
            boolean commaSeparated = dialect.isPostgreSqlVersion(4, DatabaseDialect.POSTGRES_COMMA_EXPRESSION_VERSION);
            boolean extendedQuery = dialect.isPostgreSqlVersion(4, DatabaseDialect.POSTGRES_EXTENDED_INDEX_VERSION);
            boolean hasCollation = dialect.isPostgreSqlVersion(4, DatabaseDialect.POSTGRES_COLLATION_VERSION);

            try {
                statement = connection.createStatement();
                StringBuilder sbSql = new StringBuilder();
                // All three forms return at least 18 columns, padding with nulls where a form
                // lacks a value, because the loop below reads columns 1 to 18 by position.
                if (extendedQuery) {
                    sbSql.append(
                            "SELECT us.nspname, inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, ");
                    sbSql.append(
                            "pg_get_expr(ind.indexprs, ind.indrelid), inde.reloptions, pg_get_expr(ind.indpred, ind.indrelid), ts.spcname, ind.indoption, ind.indclass, ");
                    sbSql.append("pg_get_indexdef(ind.indexrelid, at.attnum, true), pd.description, ");
                    sbSql.append(hasCollation ? "pn.nspname, pc.collname " : "null AS nspname, null AS collname ");
                    sbSql.append(", null, null, null ");
                    sbSql.append("FROM pg_catalog.pg_attribute AT INNER JOIN pg_catalog.pg_index ind ON AT.attrelid = ind.indexrelid ");
                    sbSql.append("INNER JOIN pg_catalog.pg_class tab ON ind.indrelid = tab.oid ");
                    sbSql.append("INNER JOIN pg_catalog.pg_class inde ON ind.indexrelid = inde.oid ");
                    sbSql.append("INNER JOIN pg_catalog.pg_namespace us ON inde.relnamespace = us.oid ");
                    // With moreCheck false, indexes that a pg_depend row ties to a pg_constraint
                    // entry are dropped by this LEFT JOIN together with the const.oid IS NULL test
                    // below.
                    if (!moreCheck) {
                        sbSql.append(
                                "LEFT JOIN (SELECT const.oid, dep.objid FROM pg_catalog.pg_depend dep INNER JOIN pg_catalog.pg_constraint const ");
                        sbSql.append("ON const.oid = dep.refobjid) const ON const.objid = inde.oid ");
                    }
                    sbSql.append("LEFT JOIN pg_tablespace ts ON ts.OID = inde.reltablespace ");
                    sbSql.append("LEFT JOIN pg_catalog.pg_description pd ON ind.indexrelid = pd.objoid ");
                    if (hasCollation) {
                        sbSql.append("LEFT JOIN pg_catalog.pg_collation pc ON AT.attcollation = pc.oid ");
                        sbSql.append("LEFT JOIN pg_catalog.pg_namespace pn ON pc.collnamespace = pn.oid ");
                    }
                    sbSql.append("WHERE tab.relname = '").append(SqlEscaper.escapeQuotes(tableInfo._name)).append("' ");
                    sbSql.append("AND us.nspname = '").append(SqlEscaper.escapeQuotes(tableInfo._schema)).append("' ");
                    sbSql.append(moreCheck ? "" : "AND const.oid IS NULL ");
                    sbSql.append("ORDER BY inde.relname, at.attnum");
                }
                else if (hasCatalogSchema) {
                    sbSql.append(
                            "SELECT us.nspname, inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, ");
                    // Without expression support column 9 is an empty string, so no expression
                    // list is stored.
                    if (noExpressions) {
                        sbSql.append("'', null, null, null, null, null, null ");
                    }
                    else {
                        sbSql.append(
                                "pg_get_expr(ind.indexprs, ind.indrelid), null, null, null, null, null, pg_get_indexdef(ind.indexrelid, at.attnum, true) ");
                    }
                    sbSql.append(", null, null, null ");
                    sbSql.append(
                            "FROM pg_catalog.pg_attribute at, pg_catalog.pg_index ind, pg_catalog.pg_class tab, pg_catalog.pg_class inde, pg_catalog.pg_namespace us ");
                    sbSql.append("WHERE at.attrelid = ind.indexrelid AND ind.indrelid = tab.oid AND ind.indexrelid = inde.oid AND inde.relnamespace = us.oid ");
                    sbSql.append("AND tab.relname = '").append(SqlEscaper.escapeQuotes(tableInfo._name)).append("' ");
                    sbSql.append("AND us.nspname = '").append(SqlEscaper.escapeQuotes(tableInfo._schema)).append("' ");
                    sbSql.append("ORDER BY inde.relname, at.attnum");
                }
                else {
                    // The oldest form has no schema column and leaves columns 9 to 18 empty or
                    // null; it is also the only form with no schema filter, matching on the table
                    // name alone.
                    sbSql.append("SELECT '' as schemaname, inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, '', null, ");
                    sbSql.append("null, null, null, null, null, null, null, null ");
                    sbSql.append("FROM pg_attribute at, pg_index ind, pg_class tab, pg_class inde ");
                    sbSql.append("WHERE at.attrelid = ind.indexrelid ");
                    sbSql.append("AND ind.indrelid = tab.oid ");
                    sbSql.append("AND ind.indexrelid = inde.oid ");
                    if (tableInfo != null) {
                        sbSql.append("AND tab.relname = '").append(SqlEscaper.escapeQuotes(tableInfo._name)).append("' ");
                    }
                    sbSql.append("ORDER BY inde.relname, at.attnum");
                }

                resultSet = statement.executeQuery(sbSql.toString());
                HashMap<String, ArrayList<String>> concatMap = new HashMap<String, ArrayList<String>>();
                // Without commaSeparated the expression list is split on the text AND with
                // surrounding spaces; with it, PgIndexNode.splitExpressions is used and this
                // separator is not.
                String separator = commaSeparated ? ", " : " AND ";
                while (resultSet.next()) {
                    String indexCreator = resultSet.getString(1);
                    String indexname = resultSet.getString(2);
                    String colName = resultSet.getString(4);
                    int keySeq = resultSet.getInt(5);
                    String isClustered = resultSet.getString(6);
                    String isUnique = resultSet.getString(7);
                    String isPrimary = resultSet.getString(8);
                    String arrayColums = resultSet.getString(9);
                    String tableName = tableInfo._name;
                    String options = resultSet.getString(10);
                    String predicate = resultSet.getString(11);
                    String tabspace = resultSet.getString(12);
                    String indoption = resultSet.getString(13);
                    String oids = resultSet.getString(14);
                    String indexDef = resultSet.getString(15);
                    // The description is skipped when noColumn is set.
                    String description = noColumn ? null : resultSet.getString(16);
                    String collationSchema = resultSet.getString(17);
                    String collationName = resultSet.getString(18);

                    // Storage options are looked up by key in the reloptions text; a value such as
                    // {fillfactor=70} yields 70 for FILLFACTOR, and a missing key gives null.
                    String fillFactor = findOptionValue("FILLFACTOR", options);
                    String fastupdate = findOptionValue("FASTUPDATE", options);
                    String buffering = findOptionValue("BUFFERING", options);
                    String pendingList = findOptionValue("gin_pending_list_limit", options);
                    String pagesPerRange = findOptionValue("pages_per_range", options);

                    keySeq--;

                    boolean isPrimaryKey = true;
                    if (isPrimary != null && (isPrimary.equalsIgnoreCase("true") || isPrimary.equalsIgnoreCase("t"))) {
                        isPrimaryKey = false;
                    }

                    int clustering = 7;
                    int uniqueType = 0;
                    if (isClustered.equals("t")) {
                        clustering = 6;
                    }
                    if (isUnique.equals("t")) {
                        uniqueType = 1;
                    }

                    // A collation of pg_catalog and default, as matched by
                    // TextUtil.equalsWithOptions, is blanked, so only other collations are
                    // recorded on the column.
                    if (TextUtil.equalsWithOptions(collationSchema, "pg_catalog", true, true)
                            && TextUtil.equalsWithOptions(collationName, "default", true, true)) {
                        collationSchema = "";
                        collationName = "";
                    }

                    IndexInfo info = indexMap.get(indexname);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, tableInfo._schema, indexname, isPrimaryKey, uniqueType, clustering);
                        info._tableName = tableName;
                        info._owner = indexCreator;
                        info.tablespace = tabspace;
                        // The fill factor text is trimmed and parsed as an int; the other options
                        // are kept as text.
                        if (fillFactor != null) {
                            info.fillFactor = Integer.parseInt(fillFactor.trim());
                        }
                        info.fastUpdate = fastupdate;
                        info.buffering = buffering;
                        info.predicate = predicate;
                        info.expressions = arrayColums;
                        info.ginPendingListLimit = pendingList;
                        info.pagesPerRange = pagesPerRange;
                        info.comment = description;
                        // The raw expression list is stored on the index and, once split, queued
                        // in concatMap for the pg_expression rows.
                        if (arrayColums != null && arrayColums.length() > 0) {
                            String[] idxCols = commaSeparated ? PgIndexNode.splitExpressions(arrayColums) : arrayColums.split(separator);
                            ArrayList<String> indexColList = new ArrayList<String>();
                            for (int i = 0; i < idxCols.length; i++) {
                                indexColList.add(idxCols[i]);
                            }
                            concatMap.put(indexname, indexColList);
                        }
                        indexMap.put(indexname, info);
                    }
                    if (colName.startsWith("pg_expression")) {
                        ArrayList<String> indexedColumns = concatMap.get(indexname);
                        if (!indexedColumns.isEmpty()) {
                            String expression = indexedColumns.remove(0);
                            info._columns.add(new IndexColumn(expression, IndexColumn.ASC, keySeq));
                        }
                        continue;
                    }
                    // parseIntToken picks the keySeq-th space-separated value of indoption; a
                    // missing value gives -1 and falls into the default case, which leaves the
                    // null order unset. Example: indoption 0 3 with keySeq 1 gives 3, so DESC with
                    // NULLS FIRST.
                    IndexColumn column = new IndexColumn(colName, IndexColumn.ASC, keySeq);
                    // indoption: bit 1 = DESC, bit 2 = NULLS FIRST
                    switch (parseIntToken(keySeq, indoption)) {
                    case 0:
                        column._order = IndexColumn.ASC;
                        column.nullsOrder = "LAST";
                        break;
                    case 1:
                        column._order = IndexColumn.DESC;
                        column.nullsOrder = "LAST";
                        break;
                    case 2:
                        column._order = IndexColumn.ASC;
                        column.nullsOrder = "FIRST";
                        break;
                    case 3:
                        column._order = IndexColumn.DESC;
                        column.nullsOrder = "FIRST";
                        break;
                    default:
                        column._order = IndexColumn.ASC;
                        column.nullsOrder = null;
                        break;
                    }
                    // The operator-class oid is the keySeq-th token of indclass, kept as text for
                    // the lookup pass below.
                    String opClassOid = getToken(keySeq, oids);
                    column.definition = indexDef;
                    column.opClassOid = opClassOid;
                    column.collationName = collationName;
                    column.collationSchema = collationSchema;
                    info._columns.add(column);
                }

                for (IndexInfo indexInfo : indexMap.values()) {
                    tableInfo.indexes.add(indexInfo);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }

            // Operator class and access method of each index column.
            try {
                // Runs only for the extended form, the only one that fills indclass. Each column
                // gets a fresh statement after the previous one and its result are closed, and the
                // index's access method is whatever the last column's lookup returned.
                if (extendedQuery) {
                    for (IndexInfo indexInfo : tableInfo.indexes) {
                        String accessMethod = null;
                        for (IndexColumn colInfo : indexInfo._columns) {
                            JdbcUtils.close(resultSet);
                            JdbcUtils.close(statement);
                            statement = connection.createStatement();
                            String query = "SELECT c.opcname, m.amname FROM pg_opclass c INNER JOIN pg_am m ON m.OID = c.opcmethod ";
                            // A column without an oid adds = null to the query, which matches no
                            // row in SQL, so it gets no operator class.
                            query += "WHERE c.OID = " + colInfo.opClassOid;
                            resultSet = statement.executeQuery(query);
                            while (resultSet.next()) {
                                String opClassName = resultSet.getString(1);
                                accessMethod = resultSet.getString(2);
                                colInfo.opClassName = opClassName;
                            }
                        }
                        indexInfo.accessMethod = accessMethod;
                    }
                }
            } catch (SQLException e) {
                // Errors in this pass are only logged, whatever exceptionOut says.
                log.error(e);
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isGreenplum() || dialect.isParAccel()) {
            try {
                statement = connection.createStatement();
                String query = "";
                // Columns 10 to 14 are selected as null, so options, predicate, tablespace,
                // indoption and indclass are always null here: no fill factor is set and
                // parseIntToken returns -1, leaving every column ASC with no null order.
                query += "select us.nspname, inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, ";
                query += "pg_get_expr(ind.indexprs, ind.indrelid), null, null, null, null, null ";
                query += "from pg_catalog.pg_attribute at, pg_catalog.pg_index ind, pg_catalog.pg_class tab, pg_catalog.pg_class inde, pg_catalog.pg_namespace us ";
                query += "where at.attrelid = ind.indexrelid ";
                query += "and ind.indrelid = tab.oid ";
                query += "and ind.indexrelid = inde.oid ";
                query += "and inde.relnamespace = us.oid ";
                query += "and tab.relname = '" + SqlEscaper.escapeQuotes(tableInfo._name) + "' ";
                query += "and us.nspname = '" + SqlEscaper.escapeQuotes(tableInfo._schema) + "' ";
                query += "order by inde.relname, at.attnum ";
                resultSet = statement.executeQuery(query);
                HashMap<String, ArrayList<String>> concatMap = new HashMap<String, ArrayList<String>>();
                String separator = ", ";
                while (resultSet.next()) {
                    String indexCreator = resultSet.getString(1);
                    String indexname = resultSet.getString(2);
                    String colName = resultSet.getString(4);
                    int keySeq = resultSet.getInt(5);
                    String isClustered = resultSet.getString(6);
                    String isUnique = resultSet.getString(7);
                    String isPrimary = resultSet.getString(8);
                    String arrayColums = resultSet.getString(9);
                    String tableName = tableInfo._name;
                    String options = resultSet.getString(10);
                    String predicate = resultSet.getString(11);
                    String tabspace = resultSet.getString(12);
                    String indoption = resultSet.getString(13);
                    String oids = resultSet.getString(14);

                    String fillFactor = findOptionValue("FILLFACTOR", options);
                    String fastupdate = findOptionValue("FASTUPDATE", options);

                    keySeq--;

                    boolean isPrimaryKey = true;
                    if (isPrimary != null && (isPrimary.equalsIgnoreCase("true") || isPrimary.equalsIgnoreCase("t"))) {
                        isPrimaryKey = false;
                    }

                    int clustering = 7;
                    int uniqueType = 0;
                    if (isClustered.equals("t")) {
                        clustering = 6;
                    }
                    if (isUnique.equals("t")) {
                        uniqueType = 1;
                    }

                    IndexInfo info = indexMap.get(indexname);
                    if (info == null) {
                        info = new IndexInfo(tableInfo._database, tableInfo._schema, indexname, isPrimaryKey, uniqueType, clustering);
                        info._tableName = tableName;
                        info._owner = indexCreator;
                        info.tablespace = tabspace;
                        if (fillFactor != null) {
                            info.fillFactor = Integer.parseInt(fillFactor.trim());
                        }
                        info.fastUpdate = fastupdate;
                        info.predicate = predicate;
                        if (arrayColums != null && arrayColums.length() > 0) {
                            // This branch always uses PgIndexNode.splitExpressions; the separator
                            // declared above is not used.
                            String[] idxCols = PgIndexNode.splitExpressions(arrayColums);
                            ArrayList<String> indexColList = new ArrayList<String>();
                            for (int i = 0; i < idxCols.length; i++) {
                                indexColList.add(idxCols[i]);
                            }
                            concatMap.put(indexname, indexColList);
                        }
                        indexMap.put(indexname, info);
                    }
                    if (colName.startsWith("pg_expression")) {
                        ArrayList<String> indexedColumns = concatMap.get(indexname);
                        if (!indexedColumns.isEmpty()) {
                            String expression = indexedColumns.remove(0);
                            info._columns.add(new IndexColumn(expression, IndexColumn.ASC, keySeq));
                        }
                        continue;
                    }
                    IndexColumn column = new IndexColumn(colName, IndexColumn.ASC, keySeq);
                    switch (parseIntToken(keySeq, indoption)) {
                    case 0:
                        column._order = IndexColumn.ASC;
                        column.nullsOrder = "LAST";
                        break;
                    case 1:
                        column._order = IndexColumn.DESC;
                        column.nullsOrder = "LAST";
                        break;
                    case 2:
                        column._order = IndexColumn.ASC;
                        column.nullsOrder = "FIRST";
                        break;
                    case 3:
                        column._order = IndexColumn.DESC;
                        column.nullsOrder = "FIRST";
                        break;
                    default:
                        column._order = IndexColumn.ASC;
                        column.nullsOrder = null;
                        break;
                    }
                    column.opClassOid = getToken(keySeq, oids);
                    info._columns.add(column);
                }
                for (IndexInfo indexInfo : indexMap.values()) {
                    tableInfo.indexes.add(indexInfo);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isNCluster()) {
            // Delegates to the static loadIndexes through loadIndexList, passing the table's
            // database and schema and exceptionOut as raiseError; the returned list is appended in
            // its own order.
            ArrayList<IndexInfo> indexes = loadIndexList(dialect, connection, tableInfo._database, tableInfo._schema, tableInfo, exceptionOut);
            for (IndexInfo info : indexes) {
                tableInfo.indexes.add(info);
            }
        }
        else if (dialect.isGeneric()) {
            ResultSet genericIndexResultSet;
            try {
                DatabaseMetaData dbmd = connection.getMetaData();
                String database = tableInfo._database;
                String schema = tableInfo._schema;
                // A database or schema equal to <DEFAULT> is passed as null, which getIndexInfo
                // treats as no filter.
                if (database != null && database.equals("<DEFAULT>")) {
                    database = null;
                }
                if (schema != null && schema.equals("<DEFAULT>")) {
                    schema = null;
                }
                // unique false and approximate true are passed; any exception while getting the
                // metadata or the result, not only SQLException, leaves the result null without
                // logging, and the branch then adds nothing.
                genericIndexResultSet = dbmd.getIndexInfo(database, schema, tableInfo._name, false, true);
            } catch (Exception ex) {
                genericIndexResultSet = null;
            }
            if (genericIndexResultSet != null) {
                try {
                    while (genericIndexResultSet.next()) {
                        String indexSchema = genericIndexResultSet.getString(2);
                        String tableName = genericIndexResultSet.getString(3);
                        boolean nonUnique = genericIndexResultSet.getBoolean(4);
                        String indexName = genericIndexResultSet.getString(6);
                        // Type 1 is DatabaseMetaData.tableIndexClustered and gives clustering 6; a
                        // row without an index name, as getIndexInfo reports table statistics, is
                        // named IndexStatistic.
                        short type = genericIndexResultSet.getShort(7);
                        int clustering = 7;
                        int uniqueType;
                        if (nonUnique) {
                            uniqueType = 0;
                        }
                        else {
                            uniqueType = 1;
                        }
                        if (type == 1) {
                            clustering = 6;
                        }
                        if (indexName == null) {
                            indexName = "IndexStatistic";
                        }
                        // Only the first row of each name creates an IndexInfo; no columns are
                        // added in this branch, so these indexes carry names and flags only.
                        if (indexMap.get(indexName) == null) {
                            IndexInfo index = new IndexInfo(tableInfo._database, indexSchema, indexName, true, uniqueType, clustering);
                            index._tableName = tableName;
                            index._owner = indexSchema;
                            indexMap.put(indexName, index);
                        }
                    }
                } catch (Exception e) {
                    // When reading fails and exceptionOut is false, the indexes collected so far
                    // are still appended after the finally block.
                    log.error(e);
                    if (exceptionOut) {
                        throw new RuntimeException(e);
                    }
                } finally {
                    JdbcUtils.close(genericIndexResultSet);
                }
                for (IndexInfo index : indexMap.values()) {
                    tableInfo.indexes.add(index);
                }
            }
        }
        else if (dialect.isApacheDerby()) {
            // A separate statement serves the per-index column query, so the outer result set on
            // statement stays open while it is being read.
            ResultSet colpositionResult = null;
            Statement colpositionStmt = null;
            try {
                statement = connection.createStatement();
                String objType = null;
                if (tableInfo instanceof ViewInfo) {
                    objType = "V";
                }
                else if (tableInfo instanceof TableInfo) {
                    objType = "T";
                }
                // Each row is one index with its descriptor text; there is no map, so every row
                // adds its own IndexInfo.
                resultSet = statement.executeQuery(buildIndexSql(dialect, null, tableInfo._schema, tableInfo._name, false, objType, partCheck, true, false));
                while (resultSet.next()) {
                    String indexName = resultSet.getString(1);
                    String indexDefinition = resultSet.getString(2);
                    String schemaName = resultSet.getString(3);
                    String tableSchema = resultSet.getString(4);
                    String tableName = resultSet.getString(5);
                    int constraintCount = resultSet.getInt(6);
                    int indexedType = 0;

                    String columnExpressionString = null;
                    ArrayList<String> cregex = new ArrayList<String>();
                    HashMap<String, String> orderdex = new HashMap<String, String>();
                    // A descriptor starting with UNIQUE gives type 1. The text between the first
                    // opening and the last closing parenthesis is split on commas: for (2, 1 DESC)
                    // the list becomes [2, 1] with 2 ascending and 1 descending.
                    if (indexDefinition != null) {
                        if (indexDefinition.startsWith("UNIQUE")) {
                            indexedType = 1;
                        }
                        if (indexDefinition.contains("(") && indexDefinition.contains(")")) {
                            int openBracketIndex = indexDefinition.indexOf("(");
                            int closeBracketIndex = indexDefinition.lastIndexOf(")");
                            if (closeBracketIndex > openBracketIndex) {
                                // column numbers, each optionally followed by DESC
                                columnExpressionString = indexDefinition.substring(openBracketIndex + 1, closeBracketIndex);
                            }
                        }
                        if (columnExpressionString != null) {
                            String[] colList = columnExpressionString.split(",\\s*");
                            for (int j = 0; j < colList.length; j++) {
                                String colindex = colList[j];
                                String orderstr;
                                if (colindex.endsWith("DESC")) {
                                    colindex = colindex.replaceAll("DESC", "");
                                    orderstr = "DESC";
                                }
                                else {
                                    orderstr = "ASC";
                                }
                                String colStr = colindex.trim();
                                cregex.add(colStr);
                                orderdex.put(colStr, orderstr);
                            }
                        }
                    }
                    // enabled is false whenever column 6 reads as a positive number and true
                    // otherwise; the index schema comes from column 3 and the owner from the table
                    // schema in column 4.
                    IndexInfo indexInfo = new IndexInfo(tableInfo._database, schemaName, indexName, true, indexedType, 0);
                    indexInfo._owner = tableSchema;
                    indexInfo._tableName = tableName;
                    if (constraintCount > 0) {
                        indexInfo.enabled = false;
                    }
                    else {
                        indexInfo.enabled = true;
                    }
                    try {
                        colpositionStmt = connection.createStatement();
                        // One SELECT per listed column number is joined with UNION; COLPOSITION is
                        // the number's index in the list, so ordering by it restores the
                        // definition order. For [2, 1] the column numbered 2 comes first with
                        // position 0.
                        String sqlQry = "";
                        for (String indexCol : cregex) {
                            if (sqlQry.length() > 0) {
                                sqlQry += lineSeparator + "UNION" + lineSeparator;
                            }
                            sqlQry += "SELECT C.COLUMNNAME, C.COLUMNNUMBER, " + cregex.indexOf(indexCol) + " AS COLPOSITION ";
                            sqlQry += "from SYS.SYSCOLUMNS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ";
                            sqlQry += "where C.REFERENCEID = T.TABLEID AND T.SCHEMAID = S.SCHEMAID ";
                            sqlQry += "and CAST(T.TABLENAME AS VARCHAR(128)) = '" + SqlEscaper.escapeQuotes(tableName) + "' AND CAST(S.SCHEMANAME AS VARCHAR(128)) = '"
                                    + SqlEscaper.escapeQuotes(tableSchema) + "' ";
                            sqlQry += "and C.COLUMNNUMBER = " + indexCol + " ";
                        }
                        colpositionResult = colpositionStmt.executeQuery(sqlQry + "order by COLPOSITION");
                        while (colpositionResult.next()) {
                            String columnName = colpositionResult.getString(1);
                            String colNumber = colpositionResult.getString(2);
                            int colSequence = -1;
                            // The direction is looked up by the column number as text; a number
                            // missing from orderdex gives -1 as the order.
                            String order = orderdex.get(colNumber);
                            if (order != null) {
                                if (order.equalsIgnoreCase("DESC")) {
                                    colSequence = IndexColumn.DESC;
                                }
                                else {
                                    colSequence = IndexColumn.ASC;
                                }
                            }
                            int ordinalNumber = colpositionResult.getInt(3);
                            IndexColumn column = new IndexColumn(columnName, colSequence, ordinalNumber);
                            indexInfo._columns.add(column);
                        }
                    } catch (SQLException e) {
                        // Failures of the column query are only logged, and the index is still
                        // appended, possibly without columns.
                        log.error(e);
                    } finally {
                        JdbcUtils.close(colpositionResult);
                        JdbcUtils.close(colpositionStmt);
                    }
                    tableInfo.indexes.add(indexInfo);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isSQLite()) {
            try {
                statement = connection.createStatement();
                resultSet = statement.executeQuery(buildIndexSql(dialect, tableInfo._database, null, tableInfo._name, false, null, true, true, false));
                while (resultSet.next()) {
                    String indexName = resultSet.getString(1);
                    String tableName = resultSet.getString(2);
                    Integer unique = null;

                    IndexInfo info = indexMap.get(indexName);
                    if (info == null) {
                        // The user flag is false for names starting with SQLITE_ in any case; the
                        // database name is used with an empty schema.
                        info = new IndexInfo(tableInfo._database, "", indexName, !indexName.toUpperCase().startsWith("SQLITE_"), 0, 0);
                        info._tableName = tableName;
                        indexMap.put(indexName, info);
                    }

                    ResultSet indexes = null;
                    Statement stmtIndex = null;

                    // Check if index is unique.
                    try {
                        stmtIndex = connection.createStatement();
                        indexes = stmtIndex.executeQuery(new StringBuilder("PRAGMA index_list(\"").append(tableName).append("\")").toString());
                        while (indexes.next()) {
                            if (indexName.equals(indexes.getString(2))) {
                                unique = indexes.getInt(3);
                                break;
                            }
                        }
                        if (unique != null && unique.intValue() != 0) {
                            info.uniqueType = 1;
                        }
                    } catch (SQLException ex) {
                        // Error codes 0 and 101 are not logged; any other code is.
                        if (ex.getErrorCode() != 0 && ex.getErrorCode() != 101) {
                            log.error(ex);
                        }
                    } finally {
                        JdbcUtils.close(indexes);
                        JdbcUtils.close(stmtIndex);
                    }

                    try {
                        stmtIndex = connection.createStatement();
                        indexes = stmtIndex.executeQuery(new StringBuilder("PRAGMA index_info(\"").append(indexName).append("\")").toString());
                        while (indexes.next()) {
                            Integer index = indexes.getInt(1);
                            String columnName = indexes.getString(3);
                            IndexColumn column = new IndexColumn(columnName, IndexColumn.ASC, index);
                            info._columns.add(column);
                        }
                    } catch (SQLException ex) {
                        if (ex.getErrorCode() != 0 && ex.getErrorCode() != 101) {
                            log.error(ex);
                        }
                    } finally {
                        JdbcUtils.close(indexes);
                        JdbcUtils.close(stmtIndex);
                    }

                    // Appended once per row of the index query, right after its columns are read.
                    tableInfo.indexes.add(info);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.usesSharedIndexLoader()) {
            // loadTeradataIndexes takes schemaName before databaseName, so the table's database
            // lands in schemaName, which its query compares with DatabaseName; moreCheck becomes
            // qp, so Q and P indexes are included only when it is set.
            ArrayList<IndexInfo> indexes = loadTeradataIndexes(dialect, connection, tableInfo._database, tableInfo._schema, tableInfo, exceptionOut, moreCheck);
            for (IndexInfo info : indexes) {
                tableInfo.indexes.add(info);
            }
        }
        else if (dialect.isMongoDB() && !(tableInfo instanceof ViewInfo)) {
            try {
                statement = connection.createStatement();
                resultSet = statement.executeQuery(buildIndexSql(dialect, tableInfo._database, null, tableInfo._name, false, null, true, true, false));
                while (resultSet.next()) {
                    // Columns are fetched by the MetadataNames labels; getBoolean gives false for
                    // NULL.
                    String indexName = TextUtil.trim(resultSet.getString(MetadataNames.INDEX_NAME_LABEL_COLUMN));
                    String collectionName = TextUtil.trim(resultSet.getString(MetadataNames.COLLECTION_NAME_LABEL_COLUMN));
                    Boolean isUnique = resultSet.getBoolean(MetadataNames.INDEX_UNIQUE_COLUMN);
                    Boolean isSparse = resultSet.getBoolean(MetadataNames.INDEX_SPARSE_COLUMN);
                    Boolean isBackground = resultSet.getBoolean(MetadataNames.INDEX_BACKGROUND_COLUMN);
                    Boolean isDropDups = resultSet.getBoolean(MetadataNames.INDEX_DROP_DUPS_COLUMN);
                    String partFilterExpress = resultSet.getString(MetadataNames.INDEX_PARTIAL_FILTER_COLUMN);
                    Object indexKey = resultSet.getObject(MetadataNames.INDEX_KEY_COLUMN);

                    IndexInfo info = indexMap.get(indexName);
                    if (info == null) {
                        // The user flag is false only for the index named _id_; a MongoDocument
                        // key is stored after MongoDocuments.stripVersion, and any other key
                        // object is ignored.
                        info = new IndexInfo(tableInfo._database, "", indexName, !indexName.equals("_id_"), isUnique.booleanValue() ? 1 : 0, 0);
                        info._tableName = collectionName;
                        info.sparse = isSparse;
                        info.background = isBackground;
                        if (isDropDups != null) {
                            info.dropDups = isDropDups;
                        }
                        if (partFilterExpress != null) {
                            info.partialFilter = partFilterExpress;
                        }
                        if (indexKey != null && indexKey instanceof MongoDocument) {
                            info.keys = MongoDocuments.stripVersion((MongoDocument) indexKey);
                        }
                        indexMap.put(indexName, info);
                    }
                    // A separate statement per index keeps the outer result set open while the
                    // field list is read.
                    Statement stmtIndex = null;
                    ResultSet indexes = null;

                    try {
                        stmtIndex = connection.createStatement();
                        // Double quotes inside the table and index names are doubled before they
                        // go into the quoted statement; each field row is one column, numbered
                        // from 0 in row order, and a type of DESC in any case gives DESC.
                        indexes = stmtIndex.executeQuery(new StringBuilder("SHOW INDEXFIELDS IN \"")
                                .append(tableInfo._name.replace("\"", "\"\"")).append("\" IN \"")
                                .append(tableInfo._database).append("\" FOR INDEX \"")
                                .append(indexName.replace("\"", "\"\"")).append("\"").toString());
                        int index = 0;
                        while (indexes.next()) {
                            String columnName = indexes.getString(MetadataNames.INDEX_FIELD_NAME_COLUMN);
                            String type = indexes.getString(MetadataNames.INDEX_TYPE_COLUMN);
                            int order = IndexColumn.ASC;
                            if (type != null && type.equalsIgnoreCase("DESC")) {
                                order = IndexColumn.DESC;
                            }
                            IndexColumn column = new IndexColumn(columnName, order, index++);
                            column._type = type;
                            info._columns.add(column);
                        }
                    } catch (SQLException ex) {
                        // Field-list errors are only logged; the index is still appended, possibly
                        // with no columns.
                        log.error(ex);
                    } finally {
                        JdbcUtils.close(indexes);
                        JdbcUtils.close(stmtIndex);
                    }
                    tableInfo.indexes.add(info);
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isCassandra()) {
            try {
                statement = connection.createStatement();
                resultSet = statement.executeQuery(buildIndexSql(dialect, tableInfo._database, null, tableInfo._name, false, null, true, true, false));
                while (resultSet.next()) {
                    // index steps through columns 1 to 4 in order: table name, options, index name
                    // and kind.
                    int index = 0;
                    index++;
                    String tableName = resultSet.getString(index);
                    String columnKey = null;
                    String className = null;
                    StringBuilder options = new StringBuilder();
                    index++;
                    Object obj = resultSet.getObject(index);
                    // Only a LinkedHashMap in column 2 is taken apart: target becomes the column
                    // key, class_name the class name, and every other entry is written into
                    // options as 'key' : 'value' inside braces. Any other object, such as text,
                    // leaves the column key null and options empty.
                    if (obj instanceof LinkedHashMap) {
                        LinkedHashMap map = (LinkedHashMap) obj;
                        for (Object key : map.keySet()) {
                            if (key.equals("target")) {
                                columnKey = map.get(key).toString();
                                continue;
                            }
                            if (key.equals("class_name")) {
                                className = map.get(key).toString();
                                continue;
                            }
                            TextUtil.appendIfNotEmpty(options, ", ");
                            TextUtil.appendIfEmpty(options, "{ ");
                            options.append("'").append(key.toString()).append("' : '").append(map.get(key).toString()).append("'");
                        }
                        TextUtil.appendIfNotEmpty(options, " }");
                    }
                    index++;
                    String indexName = resultSet.getString(index);
                    index++;
                    String type = resultSet.getString(index);
                    // Rows without an index name are skipped. The user flag is false when the name
                    // equals table_column_idx, so users_email_idx for table users and column email
                    // counts as generated; new indexes are appended at once.
                    if (TextUtil.isNotBlank(indexName)) {
                        IndexInfo info = indexMap.get(indexName);
                        if (info == null) {
                            boolean isCreateIdx = !isIndexName(tableName, columnKey, indexName);
                            info = new IndexInfo(tableInfo._database, "", indexName, isCreateIdx, 0, 0);
                            info._tableName = tableName;
                            info.indexType = type;
                            info._className = className;
                            info.options = options.toString();
                            indexMap.put(indexName, info);
                            tableInfo.indexes.add(info);
                        }
                        // Each row adds one ASC column at the next position, even when the column
                        // key is null.
                        IndexColumn column = new IndexColumn(columnKey, IndexColumn.ASC, info._columns.size());
                        info._columns.add(column);
                    }
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isHive() && !dialect.isHiveWithoutIndexes()) {
            try {
                // The connection is switched to the table's database before SHOW INDEX runs.
                dialect.useDatabase(connection, tableInfo._database);
                statement = connection.createStatement();
                resultSet = statement.executeQuery(buildIndexSql(dialect, tableInfo._database, null, tableInfo._name, false, null, true, true, false));
                HashMap<String, String[]> columnTable = new HashMap<String, String[]>();
                // hasRawIndexOutput chooses between tab-separated single-column rows and labelled
                // columns; both fill the same six values, and only the first row with a given name
                // creates an index.
                if (dialect.hasRawIndexOutput()) {
                    // Each row is one tab-separated line.
                    while (resultSet.next()) {
                        String rowVal = StringUtil.clean(resultSet.getString(1));
                        if (TextUtil.isNotBlank(rowVal)) {
                            String[] row = rowVal.split("\t");
                            String indexName = null;
                            String tableName = null;
                            String columnNames = null;
                            String indexTableName = null;
                            String indexType = null;
                            String comment = null;
                            if (row.length > 0) {
                                indexName = StringUtil.clean(row[0]);
                            }
                            if (row.length >= 2) {
                                tableName = StringUtil.clean(row[1]);
                            }
                            if (row.length >= 3) {
                                columnNames = StringUtil.clean(row[2]);
                            }
                            if (row.length >= 4) {
                                indexTableName = StringUtil.clean(row[3]);
                            }
                            if (row.length >= 5) {
                                indexType = StringUtil.clean(row[4]);
                            }
                            if (row.length >= 6) {
                                comment = StringUtil.clean(row[5]);
                            }
                            // Column names are split on commas followed by optional spaces and
                            // kept per index name for the describe pass; new indexes are appended
                            // immediately.
                            if (TextUtil.isNotBlank(indexName) && indexMap.get(indexName) == null) {
                                IndexInfo info = new IndexInfo(tableInfo._database, "", indexName, true, 0, 0);
                                info._tableName = tableName;
                                info.indexType = indexType;
                                info.indexTableName = indexTableName;
                                info.comment = comment;
                                info.hiveIndex = true;
                                columnTable.put(indexName, columnNames.split(",[ ]*"));
                                indexMap.put(indexName, info);
                                tableInfo.indexes.add(info);
                            }
                        }
                    }
                }
                else {
                    while (resultSet.next()) {
                        String indexName = StringUtil.clean(resultSet.getString("idx_name"));
                        String tableName = StringUtil.clean(resultSet.getString("tab_name"));
                        String indexType = StringUtil.clean(resultSet.getString("idx_type"));
                        String indexTableName = StringUtil.clean(resultSet.getString("idx_tab_name"));
                        String comment = StringUtil.clean(resultSet.getString("comment"));
                        String columnNames = StringUtil.clean(resultSet.getString("col_names"));
                        if (indexName != null && indexName.length() > 0 && indexMap.get(indexName) == null) {
                            IndexInfo info = new IndexInfo(tableInfo._database, "", indexName, true, 0, 0);
                            info._tableName = tableName;
                            info.indexType = indexType;
                            info.indexTableName = indexTableName;
                            info.comment = comment;
                            info.hiveIndex = true;
                            columnTable.put(indexName, columnNames.split(",[ ]*"));
                            indexMap.put(indexName, info);
                            tableInfo.indexes.add(info);
                        }
                    }
                }
                // Second pass over every index in tableInfo: the index table is described, and
                // each described column whose name is in the stored list becomes an ASC column at
                // the next position, in described order.
                for (IndexInfo indexInfo : tableInfo.indexes) {
                    String indexTableDataSql = HiddenNames.buildDescribeSql(indexInfo.indexTableName, dialect);
                    // The previous result and statement, starting with the SHOW INDEX one, are
                    // closed before each describe query; that is why all index rows were read into
                    // the map first.
                    JdbcUtils.close(resultSet);
                    JdbcUtils.close(statement);
                    statement = connection.createStatement();
                    resultSet = statement.executeQuery(indexTableDataSql);
                    ArrayList<TableDescription> list = HiddenNames.parseDescription(resultSet, indexInfo.indexTableName, connection, dialect);
                    String[] columnNames = columnTable.get(indexInfo.indexName);
                    indexInfo.storageOptions = new HiveStorageOptions();
                    for (TableDescription column : list) {
                        if (column.name != null && column.isColumn() && ArrayUtil.contains(columnNames, column.name)) {
                            int order = indexInfo._columns.size();
                            IndexColumn resultColumn = new IndexColumn(column.name, IndexColumn.ASC, order);
                            indexInfo._columns.add(resultColumn);
                        }
                        else if (column.isSerDeLibrary() && !"Storage Handler".equals(indexInfo.storageOptions.storedAs)) {
                            if (column.isCustomSerDe()) {
                                indexInfo.storageOptions.storedAs = "Row Format SerDe";
                                indexInfo.storageOptions.serDeRowFormat = column.value;
                            }
                            else {
                                indexInfo.storageOptions.storedAs = "Row Format Delimited";
                            }
                        }
                        else if (column.isInputFormatLine() && !"Storage Handler".equals(indexInfo.storageOptions.storedAs)) {
                            indexInfo.storageOptions.inputFormat = column.value;
                        }
                        else if (column.isOutputFormatLine() && !"Storage Handler".equals(indexInfo.storageOptions.storedAs)) {
                            indexInfo.storageOptions.outputFormat = column.value;
                            // The output format picks the file format, starting from the generic
                            // note and replaced by the first format test that matches.
                            indexInfo.storageOptions.fileFormat = "<See below for INPUT and OUTPUT Formats>";
                            if (column.isSequenceFileOutput()) {
                                indexInfo.storageOptions.fileFormat = "SEQUENCEFILE";
                            }
                            else if (column.isIgnoreKeyTextOutput()) {
                                indexInfo.storageOptions.fileFormat = "TEXTFILE";
                            }
                            else if (column.isRcFileOutput()) {
                                indexInfo.storageOptions.fileFormat = "RCFILE";
                            }
                            else if (column.isParquetOutput()) {
                                indexInfo.storageOptions.fileFormat = "PARQUET";
                            }
                            else if (column.isOrcOutput()) {
                                indexInfo.storageOptions.fileFormat = "ORC";
                            }
                            else if (column.isAvroOutput()) {
                                indexInfo.storageOptions.fileFormat = "AVRO";
                            }
                        }
                        else if (column.isFieldDelimiter()) {
                            // Delimiters and the storage handler are taken from the comment field
                            // of their description lines, while formats and the SerDe class use
                            // the value field.
                            indexInfo.storageOptions.fieldDelimiter = column.comment;
                        }
                        else if (column.isCollectionDelimiter()) {
                            indexInfo.storageOptions.collectionDelimiter = column.comment;
                        }
                        else if (column.isMapKeyDelimiter()) {
                            indexInfo.storageOptions.mapkeyDelimiter = column.comment;
                        }
                        else if (column.isLineDelimiter()) {
                            indexInfo.storageOptions.lineDelimiter = column.comment;
                        }
                        else if (column.isEscapeDelimiter()) {
                            indexInfo.storageOptions.escapeDelimiter = column.comment;
                        }
                        else if (column.isStorageHandler()) {
                            indexInfo.storageOptions.storedAs = "Storage Handler";
                            indexInfo.storageOptions.storageHandler = column.comment;
                        }
                        else if (column.isTableParameter()) {
                            // Table properties are collected as 'key'='value' joined with a comma
                            // and space, so a=1 and b=2 give 'a'='1', 'b'='2'; storage parameters
                            // follow the same rule with double quotes.
                            String tablepropertyvalues = new StringBuilder("'").append(column.value).append("'='").append(column.comment).append("'")
                                    .toString();
                            indexInfo.storageOptions.tablePropertiesValues = indexInfo.storageOptions.tablePropertiesValues == null
                                    ? tablepropertyvalues : indexInfo.storageOptions.tablePropertiesValues + ", " + tablepropertyvalues;
                        }
                        else if (column.isStorageParameter()) {
                            String storageParameterValue = new StringBuilder("\"").append(column.value).append("\"=\"").append(column.comment).append("\"")
                                    .toString();
                            indexInfo.storageOptions.storageParameterValue = indexInfo.storageOptions.storageParameterValue == null
                                    ? storageParameterValue
                                    : indexInfo.storageOptions.storageParameterValue + ", " + storageParameterValue;
                        }
                    }
                }
            } catch (SQLException e) {
                log.error(e);
                if (exceptionOut) {
                    throw new RuntimeException(e);
                }
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }

        // May differ from the tableInfo passed in, because the isMySQL branch can replace it.
        return tableInfo;
    }

    public static ArrayList<IndexInfo> listDefaultIndexes(DatabaseDialect dialect, Connection connection, String database, String schema) {
        // retain is true only for isOracle with property.usedba on, and generate is true.
        return listIndexes(dialect, connection, database, schema, dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false), true);
    }

    public static ArrayList listIndexes(DatabaseDialect dialect, Connection connection, String database, String schema, boolean retain, boolean generate) {
        // Chain of defaults: init true here, then virtual false, then type TABLE, ending in
        // IndexMetadataLoader.listIndexes.
        return listIndexesFlagged(dialect, connection, database, schema, retain, generate, true);
    }

    public static ArrayList<IndexInfo> listIndexesFlagged(DatabaseDialect dialect, Connection connection, String database, String schema, boolean retain, boolean generate,
            boolean init) {
        return listIndexesByKind(dialect, connection, database, schema, retain, generate, init, false);
    }

    public static ArrayList listIndexesByKind(DatabaseDialect dialect, Connection connection, String database, String schema, boolean retain, boolean generate,
            boolean init, boolean virtual) {
        return listIndexesOfType(dialect, connection, database, schema, retain, generate, init, virtual, "TABLE");
    }


    /**
     * Tells whether the index name has the form {@code <table>_<column>_idx}.
     *
     * @param tableName  table name
     * @param columnName column name
     * @param indexName  index name to test
     * @return true if all arguments are non-null and the index name matches
     */
    public static boolean isGeneratedIndexName(String tableName, String columnName, String indexName) {
        // Plain case-sensitive equality with table + _ + column + _idx: orders, id and
        // orders_id_idx give true, ORDERS_ID_IDX gives false, and any null argument gives false.
        boolean matches = false;
        if (tableName != null && columnName != null && indexName != null) {
            String generatedName;
            matches = (generatedName = tableName + "_" + columnName + "_idx").equals(indexName);
        }
        return matches;
    }
    /**
     * Loads indexes from the nc_user catalog views for one table, or for a schema when tableRef is
     * null, and returns them in query order; the isNCluster branch of the main loader reaches it
     * through loadIndexList.
     */
    static ArrayList<IndexInfo> loadIndexes(DatabaseDialect dialect, Connection connection, String databaseName, String schemaName, TableInfo tableRef, boolean raiseError) {
        ArrayList<IndexInfo> indexList;
        if ((indexList = new ArrayList<IndexInfo>()) != null) {
            Statement statement = null;
            ResultSet resultSet = null;
            IndexInfo index = null;
            try {
                StringBuilder sb;
                // load the table id up front
                DbMetadataLoader.loadTableId(dialect, connection, tableRef);
                (sb = new StringBuilder()).append("SELECT ni.tableid, ni.indexid, ni.indexname, ni.collist, ni.isprimary, ni.indexdef, ");
                sb.append("nt.tablename, nt.tableowner, ns.schemaname, nc.colname, nc.colnum, ");
                // The compression level is a real column only when COMPRESSION_FEATURE is
                // supported and null otherwise, so the result has 12 columns either way.
                sb.append(dialect.supports(4, DatabaseDialect.COMPRESSION_FEATURE) ? "ni.compresslevel " : "null ");
                sb.append("FROM nc_user_indexes ni ");
                sb.append("LEFT JOIN nc_user_tables nt on ni.tableid = nt.tableid ");
                sb.append("LEFT JOIN nc_user_schemas ns on nt.schemaid = ns.schemaid ");
                // Joining every column of the table yields one row per table column for each
                // index; the collist test below keeps only those in the index.
                sb.append("LEFT JOIN nc_user_columns nc on ni.tableid = nc.relid ");
                // With no table the optional schema filter applies and rows run by schema, table,
                // index and column number; with a table the filter is its tableId. Either way each
                // index's rows arrive together, which the grouping below depends on.
                if (tableRef == null) {
                    if (schemaName != null)
                        sb.append("WHERE ns.schemaname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
                    sb.append("ORDER BY ns.schemaname, nt.tablename, ni.indexname, nc.colnum");
                } else {
                    sb.append("WHERE ni.tableid = ").append(tableRef.tableId).append(" ");
                    sb.append("ORDER BY ni.indexname, nc.colnum");
                }
                statement = connection.createStatement();
                resultSet = statement.executeQuery(sb.toString());
                while (resultSet.next()) {
                    // colnum is a running column counter; column 2 is read and dropped.
                    int colnum = 0;
                    int tableId = resultSet.getInt(++colnum);
                    resultSet.getInt(++colnum);
                    String _indexName = resultSet.getString(++colnum);
                    String collist = resultSet.getString(++colnum);
                    boolean isPrimary = resultSet.getBoolean(++colnum);
                    String indexdef = resultSet.getString(++colnum);
                    String _tableName = resultSet.getString(++colnum);
                    String tableOwner = resultSet.getString(++colnum);
                    String _schemaName = resultSet.getString(++colnum);
                    String colname = StringUtil.trim(
                            resultSet.getString(++colnum));
                    String colnum2 = StringUtil.trim(
                            resultSet.getString(++colnum));
                    String compressLevel2 = resultSet.getString(++colnum);
                    String compressLevel;
                    // HIGH, MEDIUM and LOW are normalized to upper case from any input case;
                    // anything else, NULL included, becomes empty.
                    if ("HIGH".equalsIgnoreCase(compressLevel2))
                        compressLevel = "HIGH";
                    else if ("MEDIUM".equalsIgnoreCase(compressLevel2))
                        compressLevel = "MEDIUM";
                    else if ("LOW".equalsIgnoreCase(compressLevel2))
                        compressLevel = "LOW";
                    else
                        compressLevel = "";

                    // A primary index gets false as fourth and 1 as fifth constructor argument,
                    // any other index true and 0.
                    boolean nonUnique = !isPrimary;
                    int storageKind = isPrimary ? 1 : 0;
                    int indexCategory = 7;
                    // Grouping works on consecutive rows: the first row starts an index, a row
                    // with the same table, schema and name (ignoring case) adds to it, and any
                    // other row finishes it and starts the next. The comparison reads _tableName
                    // and schemaName, set at the bottom of each iteration, so those assignments
                    // must stay after the branches.
                    if (index == null) {
                        index = new IndexInfo(databaseName, _schemaName, _indexName, nonUnique, storageKind, indexCategory);

                        indexList.add(index);
                        if (colnum2 != null && collist != null) {
                            // collist is a space-separated list of column numbers, and the row's
                            // column is added at the index where its number appears: collist 3 1
                            // with column number 1 gives position 1, and an unlisted column adds
                            // nothing.
                            String[] split = collist.split("[ ]+");
                            for (int i = 0; i < split.length; ++i) {
                                if (split[i].equals(colnum2)) {
                                    IndexColumn indexColumn = new IndexColumn(colname, IndexColumn.ASC, i);
                                    index._columns.add(indexColumn);
                                }
                            }
                        }
                    } else if (index._tableName.equalsIgnoreCase(_tableName) && index.schemaName.equalsIgnoreCase(_schemaName) && index.indexName.equalsIgnoreCase(_indexName)) {
                        if (colnum2 != null && collist != null) {
                            String[] split = collist.split("[ ]+");
                            for (int i = 0; i < split.length; ++i) {
                                if (split[i].equals(colnum2)) {
                                    IndexColumn indexColumn = new IndexColumn(colname, IndexColumn.ASC, i);
                                    index._columns.add(indexColumn);
                                }
                            }
                        }
                    } else {
                        index.finish();
                        index = new IndexInfo(databaseName, _schemaName, _indexName, nonUnique, storageKind, indexCategory);

                        indexList.add(index);
                        if (colnum2 != null && collist != null) {
                            String[] split = collist.split("[ ]+");
                            for (int i = 0; i < split.length; ++i) {
                                if (split[i].equals(colnum2)) {
                                    IndexColumn indexColumn = new IndexColumn(colname, IndexColumn.ASC, i);
                                    index._columns.add(indexColumn);
                                }
                            }
                        }
                    }
                    index.schemaName = _schemaName;
                    index._tableName = _tableName;
                    // These fields are overwritten by every row of the index, so the last row's
                    // values remain.
                    index.tableId = tableId;
                    index.tableOwner = tableOwner;
                    index.isPrimary = isPrimary;
                    index.columnList = collist;
                    index.indexDef = indexdef;
                    index.compressLevel = compressLevel;
                }
                // The last index is finished here; each earlier one when the next began.
                if (index != null) {
                    index.finish();
                }
            } catch (SQLException e) {
                log.error(e);
                // With raiseError false the list built so far is returned from the catch, and the
                // index in progress has not had finish called.
                if (raiseError)
                    throw new RuntimeException(e);
                else
                    return indexList;
            } finally {
                DbUtil.close(resultSet);
                DbUtil.close(statement);
            }
        }
        return indexList;
    }
    public static List<String> splitWords(String name) {
        List<String> list;
        if ((list = new ArrayList<String>()) != null) {
            // A null name yields an empty list; splitting on whitespace runs, trimming and
            // dropping empty parts turns a string like " a  b " into [a, b].
            if (name == null)
                name = "";

            for (String part : name.split("\\s[\\s]*")) {
                String value = StringUtil.trim(part);
                if (value.length() > 0) {
                    list.add(value);
                }
            }
        }
        return list;
    }
    /**
     * Builds an 'IN' SQL clause with the elements of <code>list</code>. If
     * <code>list</code> is empty or <code>null</code> then an empty string is
     * returned.
     *
     * @param list the list of strings to process
     *
     * @return a string of the form "IN (value1, value2, ...)"
     */
    public static String toInClause(List<String> list) {
        // Values are joined as given, without quotes or escaping, so [1, 2] gives IN (1, 2).
        String inClause = "";
        if (list != null && list.size() > 0) {
            inClause = "";
            String separator = "";
            for (String _value : list) {
                inClause += separator + _value;
                separator = ", ";
            }
            inClause = "IN (" + inClause + ")";
        }
        return inClause;
    }
    /**
     * Loads all indexes associated with the given database and table.
     *
     * @param connection   database connection
     * @param schemaName   database whose indexes are loaded
     * @param databaseName not used
     * @param tableRef     table to load indexes form or null for all tables
     * @param raiseError   if true then an SQL error is rethrown
     * @param qp           if true then include Q and P indexes in the resulting list
     * @return list of all indexes for given table or tables
     */
    static ArrayList<IndexInfo> loadTeradataIndexes(DatabaseDialect dialect, Connection connection, String schemaName, String databaseName, TableInfo tableRef, boolean raiseError, boolean qp) {
        StringBuilder sb;
        ArrayList<IndexInfo> indexList;
        if ((indexList = new ArrayList<IndexInfo>()) != null) {
            String sql = null;
            Statement statement = null;
            ResultSet resultSet = null;
            IndexInfo index = null;
            try {
                String dbmsSuffix = dialect.getSchemaSuffix();
                (sb = new StringBuilder()).append("SELECT DatabaseName, TableName, IndexName, IndexNumber, IndexType, UniqueFlag, ColumnName, ColumnPosition ");
                sb.append("FROM DBC.Indices").append(dbmsSuffix).append(" ");
                sb.append("WHERE IndexType NOT IN ('U', 'K', 'I', 'J') ");
                if (!qp) {
                    sb.append("AND IndexType NOT IN ('Q', 'P') ");
                }
                sb.append("AND DatabaseName = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
                if (tableRef != null) {
                    sb.append("AND TableName = '").append(SqlUtil.escapeQuotes(tableRef.getName())).append("' ");
                }
                sb.append("ORDER BY DatabaseName, TableName, IndexNumber, ColumnPosition");
                sql = sb.toString();
                statement = connection.createStatement();
                resultSet = statement.executeQuery(sql);

                // Keyed by database + "." + table + "." + index name, holds the IndexInfo
                // built for that key so that later rows can add their columns to it.
                HashMap<String, IndexInfo> map = new HashMap<String, IndexInfo>();
                while (resultSet.next()) {
                    String dName = StringUtil.trim(
                            resultSet.getString(1));
                    String tName = StringUtil.trim(
                            resultSet.getString(2));
                    String iName = StringUtil.defaultIfNull(resultSet.getString(3), "");
                    int iNumber = resultSet.getInt(4);
                    String iType = StringUtil.trim(
                            resultSet.getString(5));
                    String uFlag = StringUtil.trim(
                            resultSet.getString(6));
                    String colName = StringUtil.trim(
                            resultSet.getString(7));
                    int colPos = resultSet.getInt(8);
                    boolean defaultIndexName = false;

                    // An empty index name is replaced by one from defaultIndexName, and
                    // defaultName records that it was generated.
                    if (iName.length() <= 0) {
                        iName = defaultIndexName(iName, iType, iNumber);
                        defaultIndexName = true;
                    }

                    // nonUnique is false only for type K, and storage is 1 when IndexInfo.isTrue
                    // accepts the unique flag.
                    boolean nonUnique = !iType.equalsIgnoreCase("K");
                    int storage = IndexInfo.isTrue(uFlag) ? 1 : 0;
                    int indexCategory = 7;

                    if (index != null && iType.equals("I")) {
                        index.columnName = colName;
                        continue;
                    }
                    String key = dName + "." + tName + "." + iName;
                    // Indexes are found by database, table and name, so the same name on two
                    // tables stays separate; each new one is appended to the list in first-seen
                    // order.
                    if ((index = map.get(key)) == null) {
                        index = new IndexInfo(schemaName, "", iName, nonUnique, storage, indexCategory);
                        index.schemaName = schemaName;
                        index._tableName = tName;
                        index.indexNumber = iNumber;
                        index.indexType = iType;
                        index.defaultName = defaultIndexName;

                        map.put(key, index);
                        indexList.add(index);
                    }
                    // Types O and V get VALUES storage and H and N get HASH, the first non-blank
                    // column name becoming columnName; uniqueFlag is set when the current row's
                    // type is O or H.
                    if ((index.indexType.equals("O") || index.indexType.equals("V"))) {
                        if (StringUtil.isBlank((index.columnName)))
                            index.columnName = colName;
                        index.storageKind = "VALUES";
                        if (iType.equals("O"))
                            index.uniqueFlag = true;
                    } else if (index.indexType.equals("H") || index.indexType.equals("N")) {
                        if (StringUtil.isBlank((index.columnName)))
                            index.columnName = colName;
                        index.storageKind = "HASH";
                        if (iType.equals("H"))
                            index.uniqueFlag = true;
                    }
                    // ColumnPosition is shifted to a zero-based position.
                    IndexColumn indexColumn = new IndexColumn(colName, IndexColumn.ASC, colPos - 1);
                    index._columns.add(indexColumn);
                }
            } catch (SQLException e) {
                log.error(e);
                if (raiseError)
                    throw new RuntimeException(e);
                else
                    return indexList;
            } finally {
                DbUtil.close(resultSet);
                DbUtil.close(statement);
            }
        }
        return indexList;
    }
    //// Utilities ////
    public static String defaultIndexName(String iName, String iType, int iNumber) {
        String defaultNamePrefix = "_ADS_";

        // A non-empty name is returned unchanged; otherwise the prefix, a kind and the number are
        // joined: type K with number 3 gives _ADS_PKEY_3, U gives _ADS_UNIC_3, and any other type,
        // null included, gives _ADS_INDEX_3.
        if ((iName = StringUtil.defaultIfNull(iName, "")).length() <= 0) {
            iType = StringUtil.defaultIfNull(iType, "");
            String iStr = "INDEX";
            if (iType.equalsIgnoreCase("K"))
                iStr = "PKEY";
            else if (iType.equalsIgnoreCase("U"))
                iStr = "UNIC";
            return defaultNamePrefix + iStr + "_" + String.valueOf(iNumber);
        }
        return iName;
    }
    static String buildIndexSql(DatabaseDialect dialect, String databaseName, String schemaName, String tableName, boolean getColumns, String orderBy, boolean upperCaseColList, boolean showQuoted, boolean includePK) {
        // Parameters map by position: getColumns becomes useDbas, orderBy oracleTableType,
        // upperCaseColList withSystem, showQuoted userDefinedOnly and includePK systemTable, and
        // h2TableType is always null.
        return buildIndexQuery(dialect, databaseName, schemaName, tableName, getColumns, orderBy, upperCaseColList, showQuoted, includePK, null);
    }



	/**
	 * Returns a SQL statement that will list all of the indexes for a given database,
	 * constrained by the other parameters if set
	 *
	 * @param dialect
	 * 		The DatabaseDialect to build the query for
	 * @param parent
	 * 		The parent catalog
	 * @param schema
	 * 		The parent schema
	 * @param tableName
	 * 		The name of the table to list the indexes for
	 * @param useDbas
	 * 		Use DBA level views
	 * @param oracleTableType
	 * 		The type of tables to use for Oracle
	 * @param withSystem
	 * 		Whether or not to include system objects
	 * @param userDefinedOnly
	 * 		When false, indexes that back constraints or are otherwise generated are left out
	 * @param systemTable
	 * 		Whether or not to only retrieve system tables
	 * @param h2TableType
	 * 		The table type to filter on (V or T), or null for both
	 * @return A SQL statement that may be executed to fetch a list of indexes
	 */
	static String buildIndexQuery(DatabaseDialect dialect, String parent, String schema, String tableName, boolean useDbas, String oracleTableType, boolean withSystem, boolean userDefinedOnly, boolean systemTable, String h2TableType) {
		// A dialect that none of the branches tests gets an empty string; every branch inlines
		// names as literals after escapeQuotes or after doubling the quote character.
		StringBuilder query = new StringBuilder();

		if (dialect.isAzure()) {
			query.append("SELECT distinct schema_name(tab.uid) as owner, tab.name table_name, i.name index_name, col.name column_name, col.colorder, ");
			query.append("INDEXPROPERTY ( tab.id , i.name , 'IsUnique' ) isUnique, INDEXPROPERTY ( tab.id , i.name , 'IsClustered' ) isClustered, ");
			query.append("ik.is_descending_key, ");
			query.append("INDEXPROPERTY ( tab.id, i.name , 'IndexFillFactor' ) indexFillFactor, INDEXPROPERTY ( tab.id, i.name, 'IsPadIndex' ) isPadIndex, ");
			query.append("null as filegroup, ik.key_ordinal as keyno, ");
			query.append("INDEXPROPERTY (tab.id, i.name, 'IsRowLockDisallowed') rowLockDisallowed, INDEXPROPERTY (tab.id, i.name, 'IsPageLockDisallowed') pageLockDisallowed, ");
			query.append("CASE i.ignore_dup_key WHEN 'true' THEN 1 ELSE 0 END, ");
			query.append("i.has_filter, i.filter_definition ");
			query.append("FROM ((sysobjects tab LEFT JOIN sys.index_columns ik on tab.id = ik.object_id) ");
			query.append("LEFT JOIN sys.indexes i on ik.index_id = i.index_id and ik.object_id = i.object_id) ");
			query.append("LEFT JOIN syscolumns col on ik.column_id = col.colid and ik.object_id = col.id ");
			// withSystem adds system objects of type S to user tables and views.
			if (withSystem) {
				query.append("WHERE tab.type IN (N'U',N'V',N'S')");
			} else {
				query.append("WHERE tab.type IN (N'U',N'V')");
			}
			// Statistics, hypothetical indexes and indexes named like a constraint of the same
			// object are excluded; schema and table filters are added only when non-blank, and
			// rows are ordered by table, index and key ordinal.
			query.append("and INDEXPROPERTY(i.object_id, i.name, N'IsStatistics') = 0.0 ");
			query.append("and INDEXPROPERTY(i.object_id, i.name, N'IsHypothetical') = 0.0 and i.name not in ");
			query.append("(select O.name from dbo.sysobjects O where O.parent_obj = i.object_id and OBJECTPROPERTY(O.id, N'isConstraint') = 1.0 ) ");
			if (ScriptStrings.isNotBlank(schema)) {
				query.append("and schema_name(tab.uid) = N'").append(QueryStrings.escapeQuotes(schema)).append("' ");
			}
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append("and tab.name = N'").append(QueryStrings.escapeQuotes(tableName)).append("' ");
			}
			query.append("order by tab.name, i.name, ik.key_ordinal ");
		} else if (dialect.isDB2()) {
			// Each version flag selects either the real catalog column or a constant in the same
			// position, so the SELECT list has the same length on every version; joins are added
			// only for flags that use them.
			boolean hasXmlPatterns = dialect.isDb2Version(4, DatabaseDialect.DB2_XML_PATTERNS);
			boolean hasStatsTime = dialect.isDb2Version(4, DatabaseDialect.DB2_STATS_TIME);
			boolean hasCompression = dialect.isDb2Version(4, DatabaseDialect.DB2_COMPRESSION);
			boolean hasPeriods = dialect.isDb2Version(4, DatabaseDialect.DB2_PERIODS);
			boolean hasVirtualColumns = dialect.isDb2Version(4, DatabaseDialect.DB2_VIRTUAL_COLUMNS);
			
			query.append("SELECT c.INDSCHEMA, c.INDNAME, c.COLNAME, c.COLSEQ, c.COLORDER, i.TABNAME, i.TABSCHEMA, i.USER_DEFINED, i.UNIQUERULE, ");
			query.append("i.MADE_UNIQUE, i.INDEXTYPE, i.PCTFREE, i.MINPCTUSED, i.REVERSE_SCANS, i.CREATE_TIME, i.COLCOUNT, i.NLEVELS, ");
			query.append("i.FULLKEYCARD, i.NLEAF, i.SEQUENTIAL_PAGES, ");
			query.append(hasXmlPatterns ? "i.LEVEL2PCTFREE, i.PAGESPLIT, " : "-1, '', ");
			query.append(hasStatsTime ? "i.STATS_TIME, " : "'', ");
			if (hasCompression) {
				query.append("i.COMPRESSION, ");
				query.append("(select count(*) from syscat.INDEXPARTITIONS p WHERE p.INDSCHEMA = i.INDSCHEMA AND p.INDNAME = i.INDNAME), ");
				query.append("(select count(*) from syscat.DATAPARTITIONEXPRESSION d WHERE d.TABSCHEMA = i.TABSCHEMA AND d.TABNAME = i.TABNAME), ");
			} else {
				query.append("'', 0, 0, ");
			}
			query.append(hasCompression ? "i.REMARKS, i.COLLECTSTATISTICS " : "i.REMARKS, '' ");
			query.append(hasVirtualColumns ? ", i.NULLKEYS, " : ", '' AS NULLKEYS, ");
			if (hasXmlPatterns) {
				query.append("ixp.TYPEMODEL, ixp.DATATYPE, ixp.HASHED, ixp.PATTERN, ixp.LENGTH, ");
			} else {
				query.append("cast(null as varchar(1)) as TYPEMODEL, cast(null as varchar(1)) as DATATYPE, cast(null as varchar(1)) as HASHED, cast(null as varchar(1)) as PATTERN, cast(null as varchar(1)) as LENGTH, ");
			}
			query.append(hasPeriods ? "ixp.SCALE " : "'' AS SCALE ");
			query.append(hasPeriods ? ", p.PERIODTYPE " : ", '' AS PERIODTYPE ");
			query.append(hasVirtualColumns ? ", c.VIRTUAL , c.TEXT " : ", '' AS VIRTUAL , '' AS TEXT ");
			query.append("FROM syscat.indexcoluse c ");
			query.append("LEFT JOIN syscat.indexes i ON c.INDSCHEMA = i.INDSCHEMA and c.INDNAME = i.INDNAME ");
			if (!userDefinedOnly) {
				query.append("LEFT JOIN syscat.CONSTDEP d ON i.INDNAME = d.BNAME and i.INDSCHEMA = d.BSCHEMA AND i.TABNAME = d.TABNAME AND i.TABSCHEMA = d.TABSCHEMA ");
				query.append("LEFT JOIN syscat.tabconst tc ON d.CONSTNAME = tc.CONSTNAME and d.TABSCHEMA = tc.TABSCHEMA AND d.TABNAME = tc.TABNAME ");
			}
			if (hasXmlPatterns) {
				query.append("LEFT JOIN syscat.INDEXXMLPATTERNS ixp ON i.INDNAME = ixp.INDNAME AND i.INDSCHEMA = ixp.INDSCHEMA ");
			}
			if (hasPeriods) {
				query.append("LEFT JOIN syscat.periods p ON i.TABNAME = p.TABNAME AND i.TABSCHEMA = p.TABSCHEMA AND (p.BEGINCOLNAME = c.COLNAME OR p.ENDCOLNAME = c.COLNAME) ");
			}
			// firstClause starts the first filter with WHERE and the rest with AND; with no
			// schema, no table and userDefinedOnly true there is no WHERE at all.
			boolean firstClause = true;
			if (ScriptStrings.isNotBlank(schema)) {
				query.append(firstClause ? "WHERE" : "AND");
				firstClause = false;
				query.append(" i.tabschema = '").append(QueryStrings.escapeQuotes(schema)).append("' ");
			}
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append(firstClause ? "WHERE" : "AND");
				firstClause = false;
				query.append(" i.tabName = '").append(QueryStrings.escapeQuotes(tableName)).append("' ");
			}
			if (!userDefinedOnly) {
				query.append(firstClause ? "WHERE" : "AND");
				firstClause = false;
				// With userDefinedOnly false, only user-defined indexes that match no constraint
				// are kept.
				query.append(" tc.CONSTNAME IS NULL AND USER_DEFINED = 1 ");
			}
			query.append("ORDER BY c.indname, c.colseq ");
		} else if (dialect.isMySQL()) {
			char delim = 96;
			query.append("SHOW INDEX FROM ");
			// Names are wrapped in delim with any embedded backtick doubled; the dot appears only
			// when both names are present, so a blank database gives SHOW INDEX FROM followed by
			// the table alone.
			if (ScriptStrings.isNotBlank(parent)) {
				query.append(delim).append(parent.replace("`", "``")).append(delim);
			}
			if (ScriptStrings.isNotBlank(parent) && ScriptStrings.isNotBlank(tableName)) {
				query.append(".");
			}
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append(delim).append(tableName.replace("`", "``")).append(delim);
			}
		} else if (dialect.isSybaseASE()) {
			boolean hasStatus2 = dialect.isSybaseAseVersion(4, DatabaseDialect.ASE_RESERVED_PAGES);
			boolean hasStatSysTable = dialect.isSybaseAseVersion(4, DatabaseDialect.ASE_RESERVED_PGS);
			boolean hasStatus4 = dialect.isSybaseAseVersion(4, DatabaseDialect.ASE_STATUS4);
			// The first two statements store a scale value in @low, declared bigint or int by
			// version, and the kb columns multiply page counts by it; versions without the page
			// functions select zeros and NULL, so the column positions stay the same.
			query.append(hasStatus2 ? "declare @low bigint " : "declare @low int ");
			query.append("SELECT @low = d.low/1024 from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ");
			query.append("SELECT USER_NAME(tab.uid), ind.name, tab.name, ind.status, ind.status2, ");
			query.append("bunique = (ind.status & 2), bclustered = (ind.status & 16), seg.name, ind.indid, ");
			if (hasStatus2) {
				query.append("index_size_kb = @low * data_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'), ind.id, ind.indid), ");
				query.append("index_reserved_kb = case ind.indid when 1 ");
				query.append("then @low * (reserved_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'),ind.id, 0) + reserved_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'),ind.id, ind.indid)) ");
				query.append("else @low * (reserved_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'),ind.id, ind.indid)) end, ");
				query.append("index_data_kb = case ind.indid when 1 ");
				query.append("then @low * data_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'), ind.id, 0) ");
				query.append("else @low * data_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'), ind.id, ind.doampg) end, ");
				query.append("index_unused_kb = case ind.indid when 1 ");
				query.append("then @low * ((reserved_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'),ind.id, 0) + reserved_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'),ind.id, ind.indid)) ");
				query.append("- (data_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'), ind.id, 0) + data_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'), ind.id, ind.indid))) ");
				query.append("else @low * (reserved_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'),ind.id, ind.indid) - data_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'), ind.id, ind.indid)) end, ");
				query.append("ind.crdate, ");
			} else if (hasStatSysTable) {
				query.append("index_size_kb = @low * (data_pgs(ind.id, ind.ioampg)), ");
				query.append("index_reserved_kb = @low * (reserved_pgs(ind.id, ind.doampg) + reserved_pgs(ind .id, ind.ioampg)), ");
				query.append("index_data_kb = @low * (data_pgs(ind.id, ind.doampg)), ");
				query.append("index_unused_kb = @low *( (reserved_pgs(ind.id, ind.doampg) + reserved_pgs(ind. id, ind.ioampg) - (data_pgs(ind.id, ind.doampg) + data_pgs(ind.id, ind. ioampg) ))), ");
				query.append("ind.crdate, ");
			} else {
				query.append("index_size_kb = 0, index_reserved_kb = 0, index_data_kb = 0, index_unused_kb = 0, NULL as crdate, ");
			}
			// This part fills columns 15 to 18; the oldest versions select 0 for fill factor, page
			// gap and status3.
			if (hasStatus2) {
				query.append("ind.fill_factor, ind.maxrowsperpage, ind.res_page_gap, ind.status3, ");
			} else if (hasStatSysTable) {
				query.append("ind.fill_factor, ind.maxrowsperpage, ind.res_page_gap, 0, ");
			} else {
				query.append("0, ind.maxrowsperpage, 0, 0, ");
			}
			// Columns 19 to 49 hold index_col for key slots 1 to 31, and columns 50 to 80 hold
			// either index_colorder for the same slots or the constant ASC, so the loader reads
			// slot i at 19 + i and 50 + i.
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 17), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 18), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 19), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 20), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 21), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 22), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 23), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 24), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 25), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 26), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 27), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 28), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 29), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 30), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 31), ");
			if (dialect.isSybaseAseVersion(4, DatabaseDialect.ASE_INDEX_COLORDER)) {
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 17), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 18), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 19), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 20), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 21), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 22), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 23), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 24), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 25), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 26), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 27), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 28), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 29), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 30), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 31), ");
			} else {
				query.append("'ASC' as asc1, 'ASC' as asc2, 'ASC' as asc3, 'ASC' as asc4, 'ASC' as asc5, 'ASC' as asc6, ");
				query.append("'ASC' as asc7, 'ASC' as asc8, 'ASC' as asc9, 'ASC' as asc10, 'ASC' as asc11, 'ASC' as asc12,  ");
				query.append("'ASC' as asc13, 'ASC' as asc14, 'ASC' as asc15, 'ASC' as asc16, 'ASC' as asc17, 'ASC' as asc18, ");
				query.append("'ASC' as asc19, 'ASC' as asc20, 'ASC' as asc21, 'ASC' as asc22, 'ASC' as asc23, 'ASC' as asc24, ");
				query.append("'ASC' as asc25, 'ASC' as asc26, 'ASC' as asc27, 'ASC' as asc28, 'ASC' as asc29, 'ASC' as asc30, ");
				query.append("'ASC' as asc31, ");
			}
			// Columns 81 and 82, which the loader reads as extended status values.
			query.append("tab.sysstat2, ");
			query.append(hasStatus4 ? "ind.status4 " : "0 ");
			query.append("FROM sysindexes ind, sysobjects tab, syssegments seg ");
			// Only index ids between 0 and 255 are listed; system objects are excluded unless
			// withSystem, and with userDefinedOnly false so are indexes with status2 bit 2.
			// Ordering is by the clustered bit alone.
			query.append("WHERE ind.id = tab.id AND ind.indid > 0.0 AND ind.indid < 255.0 AND ind.segment = seg.segment ");
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append("AND tab.name = '").append(QueryStrings.escapeQuotes(tableName)).append("' ");
			}
			if (ScriptStrings.isNotBlank(schema)) {
				query.append("AND UPPER(USER_NAME(tab.uid)) = '").append(QueryStrings.escapeQuotes(schema.toUpperCase())).append("' ");
			}
			if (!withSystem) {
				query.append("AND tab.type != 'S' ");
			}
			if (!userDefinedOnly) {
				query.append("AND (ind.status2 & 2) != 2 ");
			}
			query.append("ORDER BY (ind.status & 16) ");
		} else if (dialect.isMssql()) {
			// hasFilteredIndexes chooses the catalog-view query; inside it has2012Degression and
			// the other flags replace unavailable columns with null, -1 or 0 so the list stays at
			// 22 columns.
			boolean hasCompressionDelayColumn = dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_COMPRESSION_DELAY);
			boolean hasIndexColumnIdColumn = dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_INDEX_COLUMN_ID);
			boolean has2012Degression = dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_FILTERED_INDEXES);
			boolean hasFilteredIndexes = dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_CATALOG_VIEWS);
			if (hasFilteredIndexes) {
				query.append("SELECT distinct schema_name(t.schema_id) as owner, ");
				query.append("t.name table_name, ");
				query.append("i.name index_name, ");
				query.append("c.name column_name, ");
				query.append("INDEXPROPERTY(t.object_id, i.name, 'IsUnique') isUnique, ");
				query.append("INDEXPROPERTY(t.object_id, i.name, 'IsClustered') isClustered, ");
				query.append("ic.is_descending_key isDesc, ");
				query.append("INDEXPROPERTY(t.object_id, i.name, 'IndexFillFactor') indexFillFactor, ");
				query.append("INDEXPROPERTY(t.object_id, i.name, 'IsPadIndex') isPadIndex, ");
				query.append("f.groupname as filegroup, ");
				query.append("ic.key_ordinal as keyno, ");
				query.append("INDEXPROPERTY(t.object_id, i.name, 'IsRowLockDisallowed') rowLockDisallowed, ");
				query.append("INDEXPROPERTY(t.object_id, i.name, 'IsPageLockDisallowed') pageLockDisallowed, ");
				query.append("si.status, ");
				query.append(has2012Degression ? "i.has_filter, " : "null, ");
				query.append(has2012Degression ? "i.filter_definition, " : "null, ");
				query.append(has2012Degression ? "i.type, " : "-1, ");
				query.append(hasIndexColumnIdColumn ? "ic.index_column_id, " : "0, ");
				query.append("p.name AS Auth ");
				query.append(has2012Degression ? ", ps.data_compression " : ", null ");
				query.append(has2012Degression ? ", ds.name as filestream_data_space " : ", null ");
				query.append(hasCompressionDelayColumn ? ", i.compression_delay " : ", 0 ");
				query.append("FROM sys.objects t ");
				query.append("LEFT JOIN sys.indexes i on t.object_id = i.object_id ");
				query.append("LEFT JOIN sys.index_columns ic ON i.object_id = ic.object_id AND i.index_id = ic.index_id ");
				query.append("LEFT JOIN sys.columns c on ic.object_id = c.object_id AND ic.column_id = c.column_id ");
				query.append("LEFT OUTER JOIN dbo.sysfilegroups f ON f.groupid = i.data_space_id ");
				query.append("LEFT JOIN sys.database_principals p ON OBJECTPROPERTY(t.object_id, 'OwnerID') = p.principal_id ");
				query.append("LEFT JOIN sysindexes si on i.object_id = si.id AND i.index_id = si.indid ");
				
				if (has2012Degression) {
					query.append("LEFT JOIN sys.partitions ps ON si.indid = ps.index_id AND si.id = ps.object_id ");
					query.append("LEFT JOIN sys.data_spaces ds ON ps.filestream_filegroup_id = ds.data_space_id ");
				}
				
				query.append("WHERE i.index_id > 0.0 ");
				query.append("AND INDEXPROPERTY(i.object_id, i.name, N'IsStatistics') = 0.0 ");
				// systemTable takes precedence and lists only types S and IT; otherwise withSystem
				// adds those to user tables and views.
				if (systemTable) {
					query.append("AND t.type IN (N'S',N'IT') ");
				} else if (withSystem) {
					query.append("AND t.type IN (N'U',N'V',N'S',N'IT') ");
				} else {
					query.append("AND t.type IN (N'U',N'V') ");
				}
				query.append("AND i.is_hypothetical = 0.0 ");
				query.append("AND i.name NOT IN (SELECT o.name FROM dbo.sysobjects o WHERE o.parent_obj = i.object_id AND OBJECTPROPERTY(o.id, N'isConstraint') = 1.0) ");
				if (ScriptStrings.isNotBlank(schema)) {
					query.append("AND schema_name(t.schema_id) = N'").append(QueryStrings.escapeQuotes(schema)).append("' ");
				}
				if (ScriptStrings.isNotBlank(tableName)) {
					query.append("AND t.name = N'").append(QueryStrings.escapeQuotes(tableName)).append("' ");
				}
				query.append("ORDER BY t.name, i.name, ic.key_ordinal");
				// When index_column_id exists it orders rows with equal key ordinals.
				query.append(hasIndexColumnIdColumn ? ", ic.index_column_id " : "");
			} else {
				// The older form fills columns 15 to 22 with constants, and reads the descending
				// flag through INDEXKEY_PROPERTY unless the version is at most
				// MSSQL_NO_DESCENDING_KEYS, where it is empty.
				boolean is2005 = dialect.isMssqlVersion(DatabaseDialect.AT_MOST, DatabaseDialect.MSSQL_NO_DESCENDING_KEYS);
				query.append("SELECT distinct user_name(tab.uid) as owner, tab.name table_name, i.name index_name, col.name column_name, ");
				query.append("INDEXPROPERTY ( tab.id , i.name , 'IsUnique' ) isUnique, INDEXPROPERTY ( tab.id , i.name , 'IsClustered' ) isClustered, ");
				query.append(is2005 ? "'' as isDesc, " : "INDEXKEY_PROPERTY(ik.id, ik.indid, ik.keyno, 'IsDescending') isDesc, ");
				query.append("INDEXPROPERTY(tab.id, i.name, 'IndexFillFactor') indexFillFactor, INDEXPROPERTY(tab.id, i.name, 'IsPadIndex') isPadIndex, ");
				query.append("fgrp.groupname as filegroup, ik.keyno as keyno, ");
				query.append("INDEXPROPERTY(tab.id, i.name, 'IsRowLockDisallowed') rowLockDisallowed, INDEXPROPERTY(tab.id, i.name, 'IsPageLockDisallowed') pageLockDisallowed, ");
				query.append("i.status, null, null, -1, 0, null, null, null, 0 ");
				query.append("FROM sysobjects tab LEFT JOIN sysindexkeys ik ON tab.id = ik.id ");
				query.append("LEFT JOIN sysindexes i ON ik.indid = i.indid AND ik.id = i.id ");
				query.append("LEFT JOIN syscolumns col ON ik.colid = col.colid AND ik.id = col.id ");
				query.append("LEFT OUTER JOIN dbo.sysfilegroups fgrp ON fgrp.groupid = i.groupid ");
				query.append("WHERE i.indid > 0.0 AND i.indid < 255.0 AND INDEXPROPERTY(i.id, i.name, N'IsStatistics') = 0.0 ");
				if (systemTable) {
					query.append("AND tab.type IN (N'S',N'IT') ");
				} else if (withSystem) {
					query.append("AND tab.type IN (N'U',N'V',N'S',N'IT') ");
				} else {
					query.append("AND tab.type IN (N'U',N'V') ");
				}
				query.append("AND INDEXPROPERTY(i.id, i.name, N'IsHypothetical') = 0.0 AND i.name NOT IN ");
				query.append("(SELECT O.name FROM dbo.sysobjects O WHERE O.parent_obj = i.id AND OBJECTPROPERTY(O.id, N'isConstraint') = 1.0) ");
				if (ScriptStrings.isNotBlank(schema)) {
					query.append("AND user_name(tab.uid) = N'").append(QueryStrings.escapeQuotes(schema)).append("' ");
				}
				if (ScriptStrings.isNotBlank(tableName)) {
					query.append("AND tab.name = N'").append(QueryStrings.escapeQuotes(tableName)).append("' ");
				}
				query.append("ORDER BY tab.name, i.name, ik.keyno");
			}
		} else if (dialect.isOracle()) {
			// useDbas switches the index views from ALL_ to DBA_ and the tablespace views from
			// USER_ to DBA_.
			String DBA = useDbas ? "DBA" : "ALL";
			String TBS_ATTR = useDbas ? "DBA" : "USER";
			boolean hasTemporary = dialect.isOracleVersion(4, DatabaseDialect.ORACLE_TEMPORARY);
			boolean hasVisibility = (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_VISIBILITY));
			boolean hasIndexing = (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_INDEXING));
			
			query.append("SELECT c.INDEX_NAME, c.INDEX_OWNER, c.COLUMN_NAME, c.COLUMN_POSITION, c.DESCEND, i.GENERATED, i.UNIQUENESS, i.COMPRESSION, ");
			// Each storage attribute uses the index's own value and falls back to the
			// partitioned-index default, unless that default reads DEFAULT, which gives null.
			query.append("decode(i.ini_trans, null, decode(p.def_ini_trans, 'DEFAULT', null, p.def_ini_trans), i.ini_trans), ");
			query.append("decode(i.max_trans, null, decode(p.def_max_trans, 'DEFAULT', null, p.def_max_trans), i.max_trans), ");
			query.append("decode(i.pct_free, null, decode(p.def_pct_free, 'DEFAULT', null, p.def_pct_free), i.pct_free), ");
			query.append("i.PCT_THRESHOLD, ");
			query.append("decode(i.logging, null, decode(p.def_logging, 'DEFAULT', null, p.def_logging), i.logging), ");
			query.append("i.INDEX_TYPE, e.COLUMN_EXPRESSION, i.TABLE_OWNER, i.TABLE_NAME, i.STATUS, ");
			query.append("decode(i.tablespace_name, null, decode(p.def_tablespace_name, 'DEFAULT', null, p.def_tablespace_name), i.tablespace_name), ");
			query.append("i.BLEVEL, i.DISTINCT_KEYS, i.PARTITIONED, ");
			if (hasTemporary) {
				// Extent defaults are multiplied by the tablespace block size, or by 8192 when
				// that is null; without ORACLE_TEMPORARY the factor is always 8192.
				query.append("decode(i.initial_extent, null, (decode(p.def_initial_extent, 'DEFAULT', null, p.def_initial_extent)*decode(pt.block_size, null, 8192, pt.block_size)), i.initial_extent), ");
				query.append("decode(i.next_extent, null, (decode(p.def_next_extent, 'DEFAULT', null, p.def_next_extent)*decode(pt.block_size, null, 8192, pt.block_size)), i.next_extent), ");
			} else {
				query.append("decode(i.initial_extent, null, (decode(p.def_initial_extent, 'DEFAULT', null, p.def_initial_extent)*8192), i.initial_extent), ");
				query.append("decode(i.next_extent, null, (decode(p.def_next_extent, 'DEFAULT', null, p.def_next_extent)*8192), i.next_extent), ");
			}
			query.append("decode(i.min_extents, null, decode(p.def_min_extents, 'DEFAULT', null, p.def_min_extents), i.min_extents), ");
			query.append("decode(i.max_extents, null, decode(p.def_max_extents, 'DEFAULT', null, p.def_max_extents), i.max_extents), ");
			query.append("decode(i.pct_increase, null, decode(p.def_pct_increase, 'DEFAULT', null, p.def_pct_increase), i.pct_increase), ");
			query.append("decode(i.freelists, null, decode(p.def_freelists, 'DEFAULT', null, 0, null, p.def_freelists), i.freelists), ");
			query.append("decode(i.freelist_groups, null, decode(p.def_freelist_groups, 'DEFAULT', null, 0, null, p.def_freelist_groups), i.freelist_groups), ");
			query.append("i.DEGREE, ");
			query.append("decode(i.buffer_pool, null, decode(p.def_buffer_pool, 'DEFAULT', null, p.def_buffer_pool), i.buffer_pool), ");
			query.append("i.ITYP_OWNER, i.ITYP_NAME, ");
			if (hasTemporary) {
				query.append("decode(i.parameters, null, decode(p.DEF_PARAMETERS, 'DEFAULT', null, p.DEF_PARAMETERS), i.parameters), ");
			} else {
				query.append("i.parameters, ");
			}
			if (hasVisibility) {
				query.append("i.VISIBILITY, i.prefix_length, ");
				query.append("decode(p.def_max_size, 'DEFAULT', null, p.def_max_size*decode(pt.block_size, null, 8192, pt.block_size)), ");
				query.append("t.max_extents, t.max_size ");
			} else {
				query.append("null, i.prefix_length, null, t.max_extents, null ");
			}
			query.append(hasTemporary ? ", i.TEMPORARY " : ", 'N' AS TEMPORARY ");
			query.append(hasIndexing ? ", i.INDEXING " : ", '' AS INDEXING ");
			query.append("FROM ").append(DBA).append("_ind_columns c, ");
			query.append(DBA).append("_indexes i, ");
			query.append(DBA).append("_ind_expressions e, ");
			query.append(TBS_ATTR).append("_tablespaces t, ");
			query.append(DBA).append("_part_indexes p, ");
			query.append(TBS_ATTR).append("_tablespaces pt ");
			// With userDefinedOnly false, extra views are joined so that constraint indexes (where
			// ORACLE_TEMPORARY applies) and indexes of nested tables can be excluded.
			if (!userDefinedOnly) {
				if (hasTemporary) {
					query.append(", ").append(DBA).append("_constraints ic ");
				}
				query.append(", ").append(DBA).append("_tables o "); // Used to determine if it's a nested table
				query.append(", ").append(DBA).append("_object_tables ot ");
			}
			// All optional views are outer-joined with (+), so indexes without expressions,
			// partition defaults or tablespace rows still appear.
			query.append("WHERE c.INDEX_OWNER = i.OWNER AND c.INDEX_NAME = i.INDEX_NAME AND e.INDEX_OWNER (+) = c.INDEX_OWNER AND e.INDEX_NAME (+) = c.INDEX_NAME  ");
			query.append("AND e.TABLE_NAME (+) = c.TABLE_NAME AND e.TABLE_OWNER (+) = c.TABLE_OWNER AND e.COLUMN_POSITION (+) = c.COLUMN_POSITION ");
			query.append("AND t.TABLESPACE_NAME (+) = i.TABLESPACE_NAME AND p.owner (+) = i.owner AND p.index_name (+) = i.index_name AND pt.tablespace_name (+) = p.def_tablespace_name ");
			if (ScriptStrings.isNotBlank(schema)) {
				query.append("AND c.TABLE_OWNER = '").append(QueryStrings.escapeQuotes(schema)).append("' ");
			}
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append("AND c.TABLE_NAME = '").append(QueryStrings.escapeQuotes(tableName)).append("' ");
			}
			if (!userDefinedOnly) {
				if (hasTemporary) {
					query.append("AND i.OWNER = ic.OWNER (+) AND i.INDEX_NAME = ic.INDEX_NAME (+) AND ic.OWNER IS NULL ");
				}
				query.append("AND i.table_owner = o.owner(+) and i.table_name = o.table_name(+) AND (o.NESTED IS NULL OR o.NESTED != 'YES') ");
				query.append("AND i.table_owner = ot.owner(+) and i.table_name = ot.table_name(+) AND (ot.NESTED IS NULL OR ot.NESTED != 'YES') ");
				query.append("AND c.INDEX_NAME NOT LIKE 'I_MLOG$_%' "); // Ignore indexes that are a part of materialized view logs
			}
			// oracleTableType narrows the rows to one TABLE_TYPE when it is not blank; the
			// isOracle branch of loadIndexes passes null here.
			if (ScriptStrings.isNotBlank(oracleTableType)) {
				query.append("AND i.TABLE_TYPE = '").append(QueryStrings.escapeQuotes(oracleTableType)).append("' ");
			}
			query.append("ORDER BY c.INDEX_NAME, c.COLUMN_POSITION ");
		} else if (dialect.isApacheDerby()) {
			
			/*
			 Query for all indexes in a java db (derby) schema
			 Overall structure: conglomerates "are" indexes
			 There are several identifiers we get here
			 Name is C.CONGLOMERATENAME + C.DESCRIPTOR,
			 Schema is S.SCHEMANAME + the table schema
			 Table is T.TABLENAME
			 */
			query.append("SELECT C.CONGLOMERATENAME, C.DESCRIPTOR, S.SCHEMANAME, TS.SCHEMANAME, T.TABLENAME, C.ISCONSTRAINT ");
			query.append("from SYS.SYSCONGLOMERATES C, SYS.SYSTABLES T, SYS.SYSSCHEMAS TS, SYS.SYSSCHEMAS S ");
			query.append("where C.ISINDEX = 'true' AND C.TABLEID = T.TABLEID AND C.SCHEMAID = S.SCHEMAID AND T.SCHEMAID = TS.SCHEMAID ");
			if (ScriptStrings.isNotBlank(schema)) {
				query.append("AND CAST(TS.SCHEMANAME AS VARCHAR(128)) = '").append(QueryStrings.escapeQuotes(schema)).append("' ");
			}
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append("AND CAST(T.TABLENAME AS VARCHAR(128)) = '").append(QueryStrings.escapeQuotes(tableName)).append("' ");
			}
			// h2TableType null lists both views and tables, V or T only that kind, and any other
			// value adds no type filter; withSystem false drops constraint conglomerates.
			if (h2TableType == null) {
				query.append("AND CAST(TABLETYPE AS VARCHAR(128)) IN ('V','T') ");
			} else if (h2TableType.equals("V")) {
				query.append("AND CAST(TABLETYPE AS VARCHAR(128)) = 'V' ");
			} else if (h2TableType.equals("T")) {
				query.append("AND CAST(TABLETYPE AS VARCHAR(128)) = 'T' ");
			}
			if (!withSystem) {
				query.append("AND CAST(ISCONSTRAINT AS VARCHAR(128)) = 'false' ");
			}
		} else if (dialect.isSQLite()) {
			// The table name is normalized with Identifiers.normalize, upper-cased and compared
			// with UPPER(tbl_name); withSystem false excludes names starting with sqlite_, the
			// underscore escaped so it matches literally.
			query.append("SELECT name, tbl_name FROM sqlite_master WHERE type='index' ");
			if (StringUtils.isNotEmpty(tableName)) {
				query.append("AND UPPER(tbl_name) = '").append(QueryStrings.escapeQuotes(StringUtils.upperCase(Identifiers.normalize(tableName, false)))).append("' ");
			}
			if (!withSystem) {
				query.append("AND name NOT LIKE 'sqlite\\_%' ESCAPE '\\' ");
			}
			query.append("ORDER BY name");
		} else if (dialect.isSybaseAnywhere()) {
			// SA_SYSIDX selects the newer form, which joins sysidx for column 11; the older form
			// selects 0 there. Both return 12 columns ordered by index, table and order.
			if (dialect.isSybaseAnywhereVersion(4, DatabaseDialect.SA_SYSIDX)) {
				query.append("SELECT u.name, i.index_name, t.table_name, c.column_name, x.sequence, x.[order], i.[unique], ");
				query.append("a.clustered_index_id, 'SA', d.dbspace_name, z.[unique], i.remarks ");
				query.append("FROM sysindex i ");
				query.append("LEFT JOIN systab a ON i.table_id = a.table_id AND a.table_type_str = 'BASE' AND i.index_id = a.clustered_index_id ");
				query.append("LEFT JOIN sysixcol x ON x.index_id = i.index_id AND x.table_id = i.table_id ");
				query.append("LEFT JOIN syscolumn c ON x.column_id = c.column_id AND x.table_id = c.table_id ");
				query.append("LEFT JOIN systable t ON c.table_id = t.table_id ");
				query.append("LEFT JOIN sysusers u ON i.creator = u.uid ");
				query.append("LEFT JOIN sysdbspace d ON i.dbspace_id = d.dbspace_id ");
				query.append("LEFT JOIN sysidx z ON i.object_id = z.object_id ");
				query.append("WHERE t.table_type IN ('BASE','GBL TEMP','MAT VIEW') AND i.[unique] IN ('Y','N') ");
				if (ScriptStrings.isNotBlank(tableName)) {
					// Both sides are upper-cased, so names match in any case.
					query.append("AND UPPER(t.table_name) = '").append(QueryStrings.escapeQuotes(StringUtils.upperCase(tableName))).append("' ");
				}
				if (ScriptStrings.isNotBlank(schema)) {
					query.append("AND UPPER(u.name) = '").append(QueryStrings.escapeQuotes(StringUtils.upperCase(schema))).append("' ");
				}
				query.append("ORDER BY i.index_name, t.table_name, x.[order] ");
			} else {
				query.append("SELECT us.name, index_name, tab.table_name, column_name, ixcol.sequence, [order], [unique], ");
				// Up to SA_SYSATTRIBUTE the clustered value comes from sysattribute, later from
				// systab; either way it lands in column 8.
				if (dialect.isSybaseAnywhereVersion(DatabaseDialect.AT_MOST, DatabaseDialect.SA_SYSATTRIBUTE)) {
					query.append("satt.attribute_value AS attr, ");
				} else {
					query.append("satt.clustered_index_id AS attr, ");
				}
				query.append("'SA' AS index_type, '', 0, null ");
				query.append("FROM sysindex ind ");
				if (dialect.isSybaseAnywhereVersion(DatabaseDialect.AT_MOST, DatabaseDialect.SA_SYSATTRIBUTE)) {
					query.append("LEFT JOIN sysattribute satt ON (ind.table_id = satt.object_id AND ind.index_id = satt.attribute_value AND satt.object_type = 'T' AND satt.attribute_id = 2 ) ");
				} else {
					query.append("LEFT JOIN systab satt ON (ind.table_id = satt.table_id AND table_type_str = 'BASE' AND ind.index_id = satt.clustered_index_id) ");
				}
				query.append(", sysixcol ixcol, syscolumn col, systable tab, sysusers us ");
				query.append("WHERE (ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id) ");
				query.append("AND (ixcol.column_id = col.column_id and ixcol.table_id = col.table_id) ");
				query.append("AND col.table_id = tab.table_id ");
				query.append("AND ind.creator = us.uid ");
				query.append("AND tab.table_type IN ('BASE','GBL TEMP','MAT VIEW') ");
				query.append("AND ind.[unique] IN ('Y','N') ");
				if (ScriptStrings.isNotBlank(tableName)) {
					query.append("AND UPPER(tab.table_name) = '").append(QueryStrings.escapeQuotes(StringUtils.upperCase(tableName))).append("' ");
				}
				if (ScriptStrings.isNotBlank(schema)) {
					query.append("AND UPPER(us.name) = '").append(QueryStrings.escapeQuotes(StringUtils.upperCase(schema))).append("' ");
				}
				query.append("ORDER BY index_name, tab.table_name, [order] ");
			}
		} else if (dialect.isHana()) {
			// Returns 24 columns ordered by schema, table, index and position, the full-text
			// settings left-joined so ordinary indexes get nulls.
			query.append("SELECT i.schema_name, i.table_name, i.index_name, i.index_type, i.constraint, i.btree_fill_factor, c.column_name, c.position, ");
			query.append("c.ascending_order, f.language_column, f.mime_type_column, f.language_detection, f.fast_preprocess, f.fuzzy_search_index, ");
			query.append("f.search_only, f.is_explicit, f.flush_after_documents, f.flush_every_minutes, f.configuration, f.phrase_index_ratio, ");
			query.append("f.text_mining, f.text_analysis, f.mime_type, f.token_separators ");
			query.append("FROM indexes i ");
			query.append("LEFT JOIN index_columns c ON i.index_oid = c.index_oid ");
			query.append("LEFT JOIN fulltext_indexes f ON i.index_oid = f.index_oid ");
			query.append("WHERE i.index_name IS NOT NULL ");
			if (ScriptStrings.isNotBlank(schema)) {
				query.append("AND i.schema_name = '").append(QueryStrings.escapeQuotes(schema)).append("' ");
			}
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append("AND i.table_name = '").append(QueryStrings.escapeQuotes(tableName)).append("' ");
			}
			query.append("ORDER BY i.schema_name, i.table_name, i.index_name, c.position");
		} else if (dialect.isMongoDB()) {
			// The database name is required and is quoted with embedded double quotes doubled; the
			// collection filter is added only for a non-empty table name.
			query.append("SHOW INDEXES IN \"").append(parent.replace("\"", "\"\"")).append("\"");
			if (StringUtils.isNotEmpty(tableName)) {
				query.append(" FOR COLLECTION \"").append(tableName.replace("\"", "\"\"")).append("\"");
			}
		} else if (dialect.isCassandra()) {
			// Newer versions read System_Schema.indexes, where column 2 is an options map; older
			// ones read system.schema_columns, where column 2 is the column name.
			if (dialect.isCassandraVersion(4, DatabaseDialect.CASSANDRA_SYSTEM_SCHEMA)) {
				query.append("SELECT table_name, options, index_name, kind ");
				query.append("FROM System_Schema.indexes ");
				query.append("WHERE keyspace_name = '").append(QueryStrings.escapeQuotes(parent)).append("'");
				if (StringUtils.isNotEmpty(tableName)) {
					query.append(" AND table_name = '").append(QueryStrings.escapeQuotes(tableName)).append("'");
				}
			} else {
				query.append("SELECT columnfamily_name, column_name, index_name, index_type ");
				query.append("FROM system.schema_columns ");
				query.append("WHERE keyspace_name = '").append(QueryStrings.escapeQuotes(parent)).append("'");
				if (StringUtils.isNotEmpty(tableName)) {
					query.append(" AND columnfamily_name = '").append(QueryStrings.escapeQuotes(tableName)).append("'");
				}
			}
		} else if (dialect.isHive()) {
			// The table name is required; backticks in names are doubled, and the database is
			// added with FROM only when non-empty.
			query.append("SHOW INDEX ON `").append(tableName.replace("`", "``")).append("`");
			if (StringUtils.isNotEmpty(parent)) {
				query.append(" FROM `").append(parent.replace("`", "``")).append("`");
			}
		}

		return query.toString();
	}



	/**
	 * Case-insensitive: L, H and S give the LOW, HIGH and SYMMETRIC clauses; NULL or any other
	 * code gives null.
	 */
	protected static String pageSplitClause(String bpageSplit) {
		if ("L".equalsIgnoreCase(bpageSplit)) {
			return "PAGE SPLIT LOW";
		}
		else if ("H".equalsIgnoreCase(bpageSplit)) {
			return "PAGE SPLIT HIGH";
		}
		else if ("S".equalsIgnoreCase(bpageSplit)) {
			return "PAGE SPLIT SYMMETRIC";
		}
		return null;
	}
	
	/**
	 * Case-insensitive Y and N give COMPRESS YES and COMPRESS NO; anything else gives null.
	 */
	protected static String compressOptionClause(String bcompress) {
		if ("Y".equalsIgnoreCase(bcompress)) {
			return "COMPRESS YES";
		}
		else if ("N".equalsIgnoreCase(bcompress)) {
			return "COMPRESS NO";
		}
		return null;		
	}

	/**
	 * Returns the text after the = of the first comma-separated entry whose key equals key
	 * ignoring case, up to any further =. Example: {fillfactor=70,fastupdate=off} with FILLFACTOR
	 * gives 70 and with BUFFERING gives null. Entries are not trimmed, so a space after a comma
	 * stays part of the next key.
	 */
	protected static String findOptionValue(String key, String options) {
		if (options != null) {
			// Strip curly braces if found
			if (options.startsWith("{") && options.endsWith("}")) {
				options = options.substring(1, options.length() - 1);
			}
			// Let's pull out what we're looking for
			String[] tokens = options.split(",");
			String temp[];
			for (int i=0;i<tokens.length;i++) {
				if ((temp = tokens[i].split("="))[0].equalsIgnoreCase(key)) {
					return temp[1];
				}
			}
		}
		return null;
	}
		
	/**
	 * Splits on single spaces and parses the trimmed token at the zero-based index; a null value
	 * or too few tokens gives -1, and a non-numeric token throws NumberFormatException. Example:
	 * index 1 of 0 3 gives 3.
	 */
	public static int parseIntToken(int index, String value) {
		if (value != null) {
			String[] tokens = value.split(" ");
			if (tokens.length > index) {
				return Integer.parseInt(tokens[index].trim());
			}
		}
		return -1;
	}
	
	/**
	 * Same token rule as parseIntToken, but returns the raw text, or null.
	 */
	protected static String getToken(int index, String value) {
		if (value != null) {
			String[] tokens = value.split(" ");
			if (tokens.length > index) {
				return tokens[index];
			}
		}
		return null;
	}

	/**
	 * Case-sensitive codes: Y gives COLLECT STATISTICS, D the detailed form (with UNSAMPLED when
	 * the dialect has that option), S the sampled detailed form, and anything else, null included,
	 * an empty string.
	 */
	static String statisticsClause(DatabaseDialect dialect, String bsampling) {
		if ("Y".equals(bsampling)) {
			return "COLLECT STATISTICS";
		}
		else if ("D".equals(bsampling)) {
			if (dialect.hasOption(4, DatabaseDialect.UNSAMPLED_STATISTICS)) {
				return "COLLECT UNSAMPLED DETAILED STATISTICS";
			} 
			else {
				return "COLLECT DETAILED STATISTICS";
			}
		}
		else if ("S".equals(bsampling)) {
			return "COLLECT SAMPLED DETAILED STATISTICS";
		}
		return "";
	}

	/**
	 * Attaches the extended-property descriptions of one index, querying only on dialects with
	 * FULLTEXT_COLUMNS_VERSION, and returns the same IndexInfo.
	 */
	public static IndexInfo loadIndexDescriptions(DatabaseDialect dialect, Connection connection, IndexInfo index) {
		Statement statement = null;
		ResultSet resultSet = null;
		String indexName = index.indexName, schemaName = index._schema, database = index._database, tableName = index._tableName, owner = index.owner;
		// For case-insensitive dialects the names used in the query are upper-cased; the
		// ExtendedProperty objects still carry the index's original names.
		if (!dialect.isCaseSensitive()) {
			if (index.indexName != null) {
				indexName = index.indexName.toUpperCase();
			}
			if (index._schema != null) {
				schemaName = index._schema.toUpperCase();
			}
			if (index._database != null) {
				database = index._database.toUpperCase();
			}
			if (index._tableName != null) {
				tableName = index._tableName.toUpperCase();
			}
			if (index.owner != null) {
				owner = index.owner.toUpperCase();
			}
		}
		if (dialect.hasVersion(4, DatabaseDialect.FULLTEXT_COLUMNS_VERSION)) {
			// Grab the Index Descriptions
			try {
				// Collected descriptions of the index
				index.descriptions = new ArrayList<ExtendedProperty>();
				// The list is replaced on every call before the query runs, so a failed query
				// leaves an empty list; the connection is then switched to the index's database.
				dialect.useDatabase(connection, database);
				// A blank schema falls back to dbo; the filter below compares schema_name(o.uid)
				// with the owner value.
				if (schemaName == null || schemaName.length() <=0) {
					schemaName = "dbo";
				}
				StringBuilder sql = new StringBuilder();
				sql.append("SELECT e.name, ");
				sql.append("CAST(e.value AS NVARCHAR(255)), ");
				sql.append("o.type ");
				sql.append("FROM sys.extended_properties e ");
				sql.append("LEFT JOIN sys.sysindexes i ON e.major_id = i.id AND e.minor_id = i.indid ");
				sql.append("LEFT JOIN sys.sysobjects o ON e.major_id = o.id ");
				// Only class 7 properties are read; major_id and minor_id are matched against the
				// index's object id and index id through sysindexes.
				sql.append("WHERE e.class = 7 ");
				sql.append("AND i.name = N'").append(SqlUtils.escapeQuotes(indexName)).append("' ");
				sql.append("AND o.name = N'").append(SqlUtils.escapeQuotes(tableName)).append("' ");
				sql.append("AND schema_name(o.uid) = N'").append(SqlUtils.escapeQuotes(owner)).append("' ");
				sql.append("ORDER BY e.name");
				statement = connection.createStatement();
				resultSet = statement.executeQuery(sql.toString());

				// Run through the description records
				while (resultSet.next()) {
					String key = TextUtils.clean(resultSet.getString(1));
					String description = TextUtils.clean(resultSet.getString(2));
					String objType = TextUtils.clean(resultSet.getString(3));
					
					// Table or View
					if ("U".equalsIgnoreCase(objType)) {
						objType = "Table";
					}
					else {
						objType = "View";
					}
					ExtendedProperty desc = new ExtendedProperty(key, description, "Schema", index._schema, objType, index._tableName, "Index", index.indexName);
					// Each property starts with state 0 and keeps its current value as
					// originalValue as well.
					desc.setState((byte) 0);
					desc.originalValue = description;
					index.descriptions.add(desc);
				}
			}
			catch (SQLException e) {
				log.error(e);
			}
			finally {
				JdbcUtils.close(resultSet);
				JdbcUtils.close(statement);
			}
		}
		
		return index;
	}

    static String fulltextIndexSql(DatabaseDialect dialect, String database, String schema, String tableName) {
        StringBuilder sql = new StringBuilder();
        // Only isMssql with FULLTEXT_COLUMNS_VERSION produces SQL; every other case returns an
        // empty string.
        if (dialect.isMssql()) {
            boolean bfulltextIndexCol = dialect.hasVersion(4, DatabaseDialect.FULLTEXT_COLUMNS_VERSION);
            boolean bfulltextIndexOptions = dialect.hasVersion(4, DatabaseDialect.FULLTEXT_OPTIONS_VERSION);
            boolean bfulltextIndexStateSmantic = dialect.hasVersion(4, DatabaseDialect.FULLTEXT_SEMANTICS_VERSION);
            
            if (bfulltextIndexCol) {
                // Each index is named schema.table.fulltext in the SQL, which is the key the
                // loader groups columns by; older versions select null for semantics, stop list,
                // property list and file group, so 18 columns always come back.
                sql.append("SELECT schema_name(o.schema_id) tableSchema, o.name tableName, schema_name(o.schema_id)+'.'+o.name+'.'+'fulltext' indexName, ");
                sql.append("oc.name columnName, c.column_id columnOrder, tc.name typeColumnName, cl.name LanguageID, ");
                
                sql.append(bfulltextIndexStateSmantic ? "c.statistical_semantics, " : "null AS statistical_semantics, ");
                
                sql.append("ti.name keyIndex, l.name catalogName, i.change_tracking_state_desc, i.crawl_start_date, ");
                sql.append("i.crawl_end_date, ");
                sql.append(bfulltextIndexOptions ? "i.stoplist_id stopListID, sl.name stopListName, " : "null as stopListID, null as stopListName, ");
                
                sql.append(bfulltextIndexStateSmantic ? "pl.name PropertyListname, " : "null AS PropertyListname, ");
                
                sql.append(bfulltextIndexOptions ? "fg.name FileGroupName, " : "null as FileGroupName, ");
                sql.append("i.is_enabled ");
                sql.append("FROM sys.objects o ");
                sql.append("INNER JOIN sys.fulltext_indexes i ON o.object_id = i.object_id ");
                sql.append("INNER JOIN sys.fulltext_index_columns c ON i.object_id = c.object_id ");
                sql.append("INNER JOIN sys.fulltext_catalogs l ON i.fulltext_catalog_id = l.fulltext_catalog_id ");
                sql.append("INNER JOIN sys.columns oc ON o.object_id = oc.object_id and c.column_id = oc.column_id ");
                sql.append("LEFT JOIN sys.columns tc ON o.object_id = tc.object_id and c.type_column_id = tc.column_id ");
                sql.append("INNER JOIN sys.indexes ti ON o.object_id = ti.object_id and i.unique_index_id = ti.index_id ");
                if (bfulltextIndexOptions) {
                    sql.append("LEFT JOIN sys.fulltext_stoplists sl ON i.stoplist_id = sl.stoplist_id ");
                    sql.append("LEFT JOIN sys.filegroups fg ON i.data_space_id = fg.data_space_id ");
                }
                if (bfulltextIndexStateSmantic) {
                    sql.append("LEFT JOIN sys.registered_search_property_lists pl ON i.property_list_id = pl.property_list_id ");
                }
                sql.append("INNER JOIN sys.fulltext_languages cl ON c.language_id = cl.lcid ");
                sql.append("WHERE o.type IN (N'U',N'V') ");
                if (TextUtils.isNotBlank(schema)) {
                    sql.append("AND schema_name(o.schema_id) = N'").append(SqlUtils.escapeQuotes(schema)).append("' ");
                }
                if (TextUtils.isNotBlank(tableName)) {
                    sql.append("AND o.name = N'").append(SqlUtils.escapeQuotes(tableName)).append("' ");
                }
                sql.append("ORDER BY o.name, c.column_id ");
            }
        }
        return sql.toString();
    }

    /**
     * Maps codes 0 to 4 to NONE, ROW, PAGE, COLUMNSTORE and COLUMNSTORE_ARCHIVE; NULL is treated
     * as empty, and any other code gives null.
     */
    private static String compressionName(String compresion_desc) {
        String compression = null;
        compresion_desc = TextUtils.defaultString(compresion_desc, "");
        if (compresion_desc.equals("0")) {
            compression = "NONE";
        }
        else if (compresion_desc.equals("1")) {
            compression = "ROW";
        }
        else if (compresion_desc.equals("2")) {
            compression = "PAGE";
        }
        else if (compresion_desc.equals("3")) {
            compression = "COLUMNSTORE";
        }
        else if (compresion_desc.equals("4")) {
            compression = "COLUMNSTORE_ARCHIVE";
        }
        return compression;
    }
    
    /**
     * Builds the DATA_COMPRESSION text from one name per partition, in list order; a null or empty
     * list gives an empty string.
     */
    private static String buildCompressionClause(ArrayList<String> compression_desc) {
        StringBuilder compression = new StringBuilder();
        StringBuilder none = new StringBuilder();
        StringBuilder row = new StringBuilder();
        StringBuilder page = new StringBuilder();
        StringBuilder columnstore = new StringBuilder();
        StringBuilder columnstore_archive = new StringBuilder();
        
        String tabStr = TextUtils.tab();
        String n = TextUtils.newLine();
        if (compression_desc != null && !compression_desc.isEmpty()) {
            // A single distinct name yields one clause without partitions, so [PAGE, PAGE] gives
            // DATA_COMPRESSION = PAGE after the tab and two newline strings.
            if (new HashSet<String>(compression_desc).size() == 1) {
                compression.append(tabStr).append(n).append(n);
                compression.append("DATA_COMPRESSION = ").append(compression_desc.get(0));
            }
            else {
                // Otherwise each name collects the 1-based positions where it occurs, unknown
                // names counting as NONE. [ROW, ROW, PAGE] gives ROW ON PARTITIONS (1, 2) and,
                // after a comma, PAGE ON PARTITIONS (3); clauses follow the fixed order NONE, ROW,
                // PAGE, COLUMNSTORE, COLUMNSTORE_ARCHIVE.
                none.append("("); row.append("("); page.append("(");
                columnstore.append("("); columnstore_archive.append("(");
                for (int i = 0; i < compression_desc.size(); i++) {
                    if (compression_desc.get(i).equals("NONE")) {
                        none.append("(".equals(none.toString()) ? "" : ", ").append(i + 1);
                    }
                    else if (compression_desc.get(i).equals("ROW")) {
                        row.append("(".equals(row.toString()) ? "" : ", ").append(i + 1);
                    }
                    else if (compression_desc.get(i).equals("PAGE")) {
                        page.append("(".equals(page.toString()) ? "" : ", ").append(i + 1);
                    }
                    else if (compression_desc.get(i).equals("COLUMNSTORE")) {
                        columnstore.append("(".equals(columnstore.toString()) ? "" : ", ").append(i + 1);
                    }
                    else if (compression_desc.get(i).equals("COLUMNSTORE_ARCHIVE")) {
                        columnstore_archive.append("(".equals(columnstore_archive.toString()) ? "" : ", ").append(i + 1);
                    }
                    else {
                        none.append("(".equals(none.toString()) ? "" : ", ").append(i + 1);
                    }
                }
                none.append(")"); row.append(")"); page.append(")"); columnstore.append(")");
                columnstore_archive.append(")");
                
                // A group still reading () had no members and is left out; a comma goes before
                // every clause except the first one written.
                if (!"()".equals(none.toString())) {
                    compression.append(tabStr).append(n).append(n);
                    compression.append("DATA_COMPRESSION = NONE ON PARTITIONS ").append(none);
                }
                if (!"()".equals(row.toString())) {
                    compression.append("".equals(compression.toString()) ? "" : ",");
                    compression.append(tabStr).append(n).append(n);
                    compression.append("DATA_COMPRESSION = ROW ON PARTITIONS ").append(row);
                }
                if (!"()".equals(page.toString())) {
                    compression.append("".equals(compression.toString()) ? "" : ",");
                    compression.append(tabStr).append(n).append(n);
                    compression.append("DATA_COMPRESSION = PAGE ON PARTITIONS ").append(page);
                }
                if (!"()".equals(columnstore.toString())) {
                    compression.append("".equals(compression.toString()) ? "" : ",");
                    compression.append(tabStr).append(n).append(n);
                    compression.append("DATA_COMPRESSION = COLUMNSTORE ON PARTITIONS ").append(columnstore);
                }
                if (!"()".equals(columnstore_archive.toString())) {
                    compression.append("".equals(compression.toString()) ? "" : ",");
                    compression.append(tabStr).append(n).append(n);
                    compression.append("DATA_COMPRESSION = COLUMNSTORE_ARCHIVE ON PARTITIONS ").append(columnstore_archive);
                }
            }
        }

        return compression.toString();
    }

    /** createObjectInfo for an object known by name only. */
    public static IndexInfo createObjectInfo(DatabaseDialect dialect, String name) {
        // Leaves connection, catalog and schema null, so the result carries only the name and the
        // fixed defaults.
        return createObjectInfo(dialect, null, null, null, name);
    }

    public static TableInfo describeTableOfType(DatabaseDialect dialect, Connection conn, TableInfo tbl, boolean useDba,
            boolean useAllIndexes, boolean useAllDbaTables, boolean withKeys, boolean useViews, boolean withSynonyms,
            String type, boolean delim, boolean noColumn) {
        // Positional hand-off: useDba becomes tableCheck, useAllIndexes partCheck, useAllDbaTables
        // viewCheck, withKeys exceptionOut, useViews moreCheck, withSynonyms extractHive and type
        // addsSub, with delim and noColumn passed unchanged.
        return loadIndexes(dialect, conn, tbl, useDba, useAllIndexes, useAllDbaTables, withKeys, useViews, withSynonyms, type, delim, noColumn);
    }

    static String buildIndexSqlWithFilter(DatabaseDialect dialect, String parent, String schema, String tableName, boolean useDbas,
            String oracleTableType, boolean withSystem, boolean userDefinedOnly, boolean systemTable, String h2TableType) {
        // Arguments pass through unchanged, so h2TableType reaches buildIndexQuery here, unlike
        // buildIndexSql, which always sends null.
        return buildIndexQuery(dialect, parent, schema, tableName, useDbas, oracleTableType, withSystem, userDefinedOnly, systemTable, h2TableType);
    }

    static String buildFullTextIndexSql(DatabaseDialect dialect, String database, String schema, String tableName) {
        // Same arguments as fulltextIndexSql, which produces the SQL only for isMssql.
        return fulltextIndexSql(dialect, database, schema, tableName);
    }

    static ArrayList<IndexInfo> loadIndexList(DatabaseDialect dialect, Connection connection, String databaseName, String schemaName,
            TableInfo table, boolean raiseError) {
        // raiseError decides whether a SQL error is rethrown or the partial list returned.
        return loadIndexes(dialect, connection, databaseName, schemaName, table, raiseError);
    }

    public static boolean isIndexName(String tableName, String columnName, String indexName) {
        // Same test as isGeneratedIndexName; the isCassandra branch uses it to set the user flag
        // of each index.
        return isGeneratedIndexName(tableName, columnName, indexName);
    }

    public static ArrayList listIndexesOfType(DatabaseDialect dialect, Connection connection, String database, String schema,
            boolean retain, boolean generate, boolean init, boolean virtual, String type) {
        // Every schema-wide listing in this file ends here in IndexMetadataLoader.listIndexes.
        return IndexMetadataLoader.listIndexes(dialect, connection, database, schema, retain, generate, init, virtual, type);
    }

    /** The index-column listing the index tree nodes ask for: all indexes of a schema. */
    public static ArrayList loadIndexes(DatabaseDialect dialect, Connection connection, String database, String schema,
            boolean retain, boolean generate) {
        // Same result as listIndexes with the same arguments; the overload that takes a TableInfo
        // is the per-table loader.
        return listIndexes(dialect, connection, database, schema, retain, generate);
    }
}
