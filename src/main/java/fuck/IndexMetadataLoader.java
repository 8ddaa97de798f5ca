/*
 * Reads index metadata over a JDBC connection and turns it into a list of IndexInfo objects, each
 * holding its ordered IndexColumn entries. The one public method tests the dialect predicates in a
 * fixed order and runs only the first branch that matches. Each branch issues its own catalog
 * query or queries, decodes the rows by ordinal position, and returns. Most branches get one row
 * per index column: they create the IndexInfo on the first row for a composite key in a shared
 * TreeMap, add a column on each later row, then copy the map values out in key order.
 * SQLExceptions are logged rather than thrown, so a failing branch returns an empty or partial
 * list. The private helpers at the end only forward to IndexLoader.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;
import com.torsalor.jdbc.common.mongodb.MongoDocument;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeMap;

/**
 * All members are static and keep their working state in locals created for each call, so separate
 * calls do not share collections or statements declared here.
 */
public final class IndexMetadataLoader extends BaseMetadataLoader {

    /**
     * 读取索引元数据，按数据库类型分别查询并组装成 IndexInfo 对象列表返回。
     */
    public static ArrayList listIndexes(DatabaseDialect dialect, Connection connection,
            String catalog, String schema,
            boolean includePartial, boolean includeFiltered, boolean includeHints,
            boolean includeStats, String tableName) {
        // The result list. Every branch returns this list, or a list built by a delegate loader.
        // It is still empty when no dialect predicate matches, or when a map-based branch fails
        // before its copy step.
        ArrayList indexes = new ArrayList();
        // Read once for the whole call. Only the isApacheDerby branch uses it, to put UNION
        // between the per-column SELECT statements it builds.
        String lineSeparator = StringUtil.lineSeparator();
        // Shared accumulator for the map-based branches. The key is built per dialect, usually
        // schema.index.table and sometimes the bare index name, and the value is the IndexInfo
        // being filled. Because this is a TreeMap, the output order is the lexical order of those
        // keys, not the order of the query rows. The isMssql branch clears it between its two
        // passes.
        TreeMap indexMap = new TreeMap();

        // Some connections need the catalog switched before the catalog views are queried. A
        // failure here is only logged, and the dialect branch below still runs against whatever
        // catalog is current.
        if (ConnectionSupport.requiresCatalog(connection)) {
            try {
                dialect.setCatalog(connection, catalog);
            } catch (SQLException e) {
                log.error(e);
            }
        }

        // isAzure branch. There is one row per index column, and values are read by ordinal
        // position, so the SELECT built by buildIndexSql must keep exactly this column order.
        // Columns 5 and 9 to 17 must be present even when a value is ignored.
        if (dialect.isAzure()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                // Arguments go positionally to IndexLoader.buildIndexSql. Only the schema filter
                // and includeFiltered come from the caller, so includePartial, includeHints,
                // includeStats and tableName have no effect in this branch.
                String sql = buildIndexSql(dialect, null, schema, null, false, null, includeFiltered, true, false);
                stmt = connection.createStatement();
                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String indexSchema = rs.getString(1);
                    String indexTable = rs.getString(2);
                    String indexName = rs.getString(3);
                    String columnName = rs.getString(4);
                    rs.getInt(5);
                    int uniqueFlag = rs.getInt(6);
                    int clusteredFlag = rs.getInt(7);
                    String descFlag = rs.getString(8);
                    int fillFactor = rs.getInt(9);
                    // wasNull reports on the most recent getter call, so this test must stay
                    // directly after getInt(9). A read placed between them would make it test the
                    // wrong column. A NULL and a stored 0 both end up as -1, so the two cannot be
                    // told apart afterwards.
                    if (rs.wasNull()) {
                        fillFactor = -1;
                    }
                    if (fillFactor == 0) {
                        fillFactor = -1;
                    }
                    String fileGroup = rs.getString(11);
                    int keyOrdinal = rs.getInt(12);
                    int statusFlags = rs.getInt(15);
                    boolean hasFilter = rs.getBoolean(16);
                    String filterDefinition = rs.getString(17);
                    boolean padded = false;
                    // Column 10 is read out of ordinal order so that wasNull follows it directly.
                    // Only the exact text "1" sets padded; NULL, "0" or any other text leaves it
                    // false.
                    String paddedFlag = rs.getString(10);
                    if (!rs.wasNull() && paddedFlag.equals("1")) {
                        padded = true;
                    }
                    boolean noPageLocks = false;
                    String pageLocks = rs.getString(13);
                    // The lock flags are inverted. A missing value or "0" makes noPageLocks true,
                    // and any other text, such as "1", leaves it false. The row-lock flag below
                    // follows the same rule.
                    if (pageLocks == null || pageLocks.equals("0")) {
                        noPageLocks = true;
                    }
                    boolean noRowLocks = false;
                    String rowLocks = rs.getString(14);
                    if (rowLocks == null || rowLocks.equals("0")) {
                        noRowLocks = true;
                    }
                    int category = 0;
                    int direction;
                    // Only the exact text "1" gives DESC. NULL, "0" and any other value give ASC.
                    if (descFlag != null && descFlag.equals("1")) {
                        direction = IndexColumn.DESC;
                    } else {
                        direction = IndexColumn.ASC;
                    }
                    // Any nonzero unique flag maps to 1 and zero maps to 0. A nonzero clustered
                    // flag maps to 6 and zero maps to 7, the same pair the other branches use for
                    // clustered and non-clustered indexes.
                    int uniqueness = uniqueFlag == 0 ? 0 : 1;
                    int clustering = clusteredFlag == 0 ? 7 : 6;
                    // statusFlags is treated as a bit set. Bit 0 sets ignoreDupKey and bit 24
                    // (0x1000000) sets noRecompute. For example, 0x1000001 sets both, 0x1000000
                    // sets only noRecompute, and 0 sets neither.
                    boolean ignoreDupKey = (statusFlags & 1) != 0;
                    boolean noRecompute = (statusFlags & 0x1000000) != 0;
                    // The key includes the table, so same-named indexes on different tables stay
                    // separate. Only the first row for a key creates the object, so the options
                    // passed to the constructor and the four lock and recompute flags come from
                    // that row alone.
                    String key = indexSchema + "." + indexName + "." + indexTable;
                    IndexInfo idx = (IndexInfo) indexMap.get(key);
                    if (idx == null) {
                        // The object is built with the schema parameter rather than the row's
                        // schema. The fields set just below overwrite _schema and tableSchema with
                        // the row's value.
                        idx = new IndexInfo(catalog, schema, indexName, true, uniqueness, clustering, -1, -1, false, false, fillFactor, padded);
                        idx.noRowLocks = noRowLocks;
                        idx.noPageLocks = noPageLocks;
                        idx.ignoreDupKey = ignoreDupKey;
                        idx.noRecompute = noRecompute;
                        indexMap.put(key, idx);
                    }
                    // These fields are reassigned on every row for this key, so the last row read
                    // decides them. The filter text is kept only when the has-filter column reads
                    // true; otherwise it is cleared to null.
                    idx._schema = indexSchema;
                    idx._tableName = indexTable;
                    idx.tableSchema = indexSchema;
                    idx.fileGroup = fileGroup;
                    idx.filterDefinition = hasFilter ? filterDefinition : null;
                    // The position is the count of key columns already collected, so positions
                    // follow row order, not a catalog ordinal. The duplicate test looks only at
                    // _columns.
                    int position = idx._columns.size();
                    IndexColumn col = new IndexColumn(columnName, direction, position);
                    if (!idx._columns.contains(col)) {
                        // A key ordinal above zero marks a key column. Zero, which is also what
                        // getInt returns for NULL, marks an included column.
                        if (keyOrdinal > 0) {
                            idx._columns.add(col);
                        } else {
                            idx.includedColumns.add(col);
                        }
                    }
                }
                // Copies the finished entries in key order. If the loop throws, this step is
                // skipped and the branch returns an empty list.
                for (Iterator iter = indexMap.values().iterator(); iter.hasNext();)
                    indexes.add((IndexInfo) iter.next());
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
            return indexes;
        }
        // isHana branch. Entries are keyed by the index name alone, unlike the schema.index.table
        // keys used in most other branches. Columns 1 to 24 are read by position from the
        // buildIndexSql query.
        if (dialect.isHana()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = connection.createStatement();
                String sql = buildIndexSql(dialect, null, schema, null, false, null, includeFiltered, true, false);
                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String indexSchema = StringUtil.clean(rs.getString(1));
                    String indexTable = StringUtil.clean(rs.getString(2));
                    String indexName = StringUtil.clean(rs.getString(3));
                    String indexType = StringUtil.clean(rs.getString(4));
                    int typeNum = 0;
                    // typeNum is 1 when the type text contains UNIQUE, 3 when it is exactly
                    // FULLTEXT, and 0 otherwise. A constraint value of exactly UNIQUE also forces
                    // 1 further down. For example, a type text of "CPBTREE UNIQUE" gives typeNum 1
                    // and structure CPBTREE.
                    if (indexType.contains("UNIQUE")) {
                        typeNum = 1;
                    } else if (indexType.equals("FULLTEXT")) {
                        typeNum = 3;
                    }
                    String indexStructure = null;
                    // CPBTREE must be tested before BTREE because "CPBTREE" also contains "BTREE".
                    // With the tests the other way round, every CPBTREE index would be recorded as
                    // BTREE. A type text containing neither leaves the structure null.
                    if (indexType.contains("CPBTREE")) {
                        indexStructure = "CPBTREE";
                    } else if (indexType.contains("BTREE")) {
                        indexStructure = "BTREE";
                    }
                    String constraint = StringUtil.defaultIfNull(rs.getString(5), "");
                    if (constraint.equals("UNIQUE")) {
                        typeNum = 1;
                    }
                    int indexParameter = rs.getInt(6);
                    String colName = StringUtil.clean(rs.getString(7));
                    int posInIndex = rs.getInt(8);
                    // The direction is ASC when column 9 reads true and DESC otherwise. That
                    // includes NULL, which getBoolean reads as false.
                    int direction = rs.getBoolean(9) ? IndexColumn.ASC : IndexColumn.DESC;
                    String languageColumn = StringUtil.clean(rs.getString(10));
                    String languageDetection = StringUtil.clean(rs.getString(11));
                    String mimeTypeColumn = StringUtil.clean(rs.getString(12));
                    boolean fuzzySearchIndex = StringUtil.getBooleanValueFromString(StringUtil.clean(rs.getString(13)));
                    boolean searchOnly = StringUtil.getBooleanValueFromString(StringUtil.clean(rs.getString(14)));
                    boolean fastPreprocess = StringUtil.getBooleanValueFromString(StringUtil.clean(rs.getString(15)));
                    // A NULL user-defined value becomes "TRUE" before parsing, so a missing flag
                    // counts as user-defined.
                    boolean userDefined = StringUtil.getBooleanValueFromString(StringUtil.defaultIfNull(rs.getString(16), "TRUE"));
                    int flushEveryMinutes = -1;
                    // NULL becomes "-1" before parsing, and text that Integer.valueOf rejects is
                    // swallowed, leaving -1. For example, "30" gives 30 and "abc" gives -1. The
                    // flush-after-documents value below follows the same rule.
                    try {
                        flushEveryMinutes = Integer.valueOf(StringUtil.defaultIfNull(rs.getString(17), "-1")).intValue();
                    } catch (Exception e) {
                    }
                    int flushAfterDocuments = -1;
                    try {
                        flushAfterDocuments = Integer.valueOf(StringUtil.defaultIfNull(rs.getString(18), "-1")).intValue();
                    } catch (Exception e) {
                    }
                    String configuration = StringUtil.clean(rs.getString(19));
                    String mimeType = StringUtil.clean(rs.getString(20));
                    boolean textAnalysis = StringUtil.getBooleanValueFromString(StringUtil.clean(rs.getString(21)));
                    boolean textMining = StringUtil.getBooleanValueFromString(StringUtil.clean(rs.getString(22)));
                    String tokenSeparators = StringUtil.clean(rs.getString(23));
                    String textMiningConfiguration = StringUtil.clean(rs.getString(24));
                    IndexInfo idx = (IndexInfo) indexMap.get(indexName);
                    if (idx == null) {
                        // indexParameter goes into the constructor slot where the isAzure and
                        // isMssql branches pass their fill factor. All the full-text settings
                        // below are copied only from the first row of each index.
                        idx = new IndexInfo(catalog, indexSchema, indexName, true, typeNum, -1, -1, -1, false, false, indexParameter, false);
                        idx.tableSchema = indexSchema;
                        idx._tableName = indexTable;
                        // The primary-key flag is tested case-insensitively on the constraint text
                        // of the first row only.
                        idx.primaryKey = constraint.toUpperCase().contains("PRIMARY KEY");
                        idx.indexStructure = indexStructure;
                        idx.languageColumn = languageColumn;
                        idx.languageDetection = languageDetection;
                        idx.mimeTypeColumn = mimeTypeColumn;
                        idx.fuzzySearchIndex = fuzzySearchIndex;
                        idx.searchOnly = searchOnly;
                        idx.fastPreprocess = fastPreprocess;
                        idx.userDefined = userDefined;
                        idx.flushEveryMinutes = flushEveryMinutes;
                        idx.flushAfterDocuments = flushAfterDocuments;
                        idx.configuration = configuration;
                        idx.mimeType = mimeType;
                        idx.textAnalysis = textAnalysis;
                        idx.textMining = textMining;
                        idx.tokenSeparators = tokenSeparators;
                        idx.textMiningConfiguration = textMiningConfiguration;
                        indexMap.put(indexName, idx);
                    }
                    // Positions arrive 1-based and are reduced by one to match the 0-based
                    // positions other branches produce. For example, the second column, read as 2,
                    // is stored at 1. Every row adds a column, with no duplicate check.
                    IndexColumn indexColumn = new IndexColumn(colName, direction, posInIndex - 1);
                    idx._columns.add(indexColumn);
                }
                for (Iterator iter = indexMap.values().iterator(); iter.hasNext();)
                    indexes.add((IndexInfo) iter.next());
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
            return indexes;
        }
        // isDB2 branch. Unlike the isAzure and isMssql calls, it passes includeHints and
        // includeStats through to buildIndexSql. It reads 38 columns per row, so the built query
        // must keep that exact order.
        if (dialect.isDB2()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = connection.createStatement();
                String sql = buildIndexSql(dialect, null, schema, null, false, null, includeFiltered,
                        includeHints, includeStats);
                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String indexSchema = StringUtil.clean(rs.getString(1));
                    String indexName = StringUtil.clean(rs.getString(2));
                    String colName = rs.getString(3);
                    int posInIndex = rs.getInt(4);
                    String colOrder = rs.getString(5);
                    String indexTable = StringUtil.clean(rs.getString(6));
                    String tableSchema = StringUtil.clean(rs.getString(7));
                    int userDefinedFlag = rs.getInt(8);
                    String uniqueRule = rs.getString(9);
                    String madeUnique = rs.getString(10);
                    String indexKind = rs.getString(11);
                    // The position arrives 1-based and is decremented here, before any column is
                    // built. A column read as position 1 becomes 0.
                    posInIndex--;
                    int pctFree = rs.getInt(12);
                    int minPctUsed = rs.getInt(13);
                    String reverseScansFlag = rs.getString(14);
                    Timestamp createTime = rs.getTimestamp(15);
                    int colCount = rs.getInt(16);
                    int levels = rs.getInt(17);
                    Object unusedValue = null;
                    // The cardinality is read as BigDecimal, which can hold values beyond int
                    // range, and truncated to a BigInteger. NULL or any exception during the read
                    // gives -1. For example, 1234.0 becomes 1234.
                    BigInteger fullKeyCard;
                    try {
                        BigDecimal fullKeyCardDec = rs.getBigDecimal(18);
                        if (fullKeyCardDec != null) {
                            fullKeyCard = fullKeyCardDec.toBigInteger();
                        } else {
                            fullKeyCard = new BigInteger("-1");
                        }
                    } catch (Exception e) {
                        fullKeyCard = new BigInteger("-1");
                    }
                    int leafPages = rs.getInt(19);
                    int clusterRatio = rs.getInt(20);
                    int sequentialPages = rs.getInt(21);
                    String statisticsOption = decodeStatisticsOption(dialect, rs.getString(22));
                    String extensionFlag = rs.getString(23);
                    String splitOption = decodeSplitOption(rs.getString(24));
                    int partitionedCount = rs.getInt(25);
                    int partitionCount = rs.getInt(26);
                    String remarks = rs.getString(27);
                    // NULL becomes an empty string before upper-casing, so these five fields are
                    // never null. The extension and collation values below get the same empty
                    // default but keep their case.
                    String compressionCode = StringUtil.defaultIfNull(rs.getString(28), "").toUpperCase();
                    String pageSplit = StringUtil.defaultIfNull(rs.getString(29), "").toUpperCase();
                    String nullKeys = StringUtil.defaultIfNull(rs.getString(30), "").toUpperCase();
                    String xmlPattern = StringUtil.defaultIfNull(rs.getString(31), "").toUpperCase();
                    String xmlValueType = StringUtil.defaultIfNull(rs.getString(32), "").toUpperCase();
                    String extensionSchema = StringUtil.defaultIfNull(rs.getString(33), "");
                    String extensionName = StringUtil.defaultIfNull(rs.getString(34), "");
                    String extensionArguments = StringUtil.defaultIfNull(rs.getString(35), "");
                    String collationSchema = StringUtil.defaultIfNull(rs.getString(36), "");
                    String collationName = StringUtil.defaultIfNull(rs.getString(37), "");
                    String columnText = StringUtil.defaultIfNull(rs.getString(38), "");
                    int uniqueness = 0;
                    int indexCategory = 0;
                    int clustering = 7;
                    boolean userDefined = false;
                    int defaultDirection = IndexColumn.ASC;
                    boolean reverseScans = false;
                    String partitioning = null;
                    // The partitioning text is set only when the partition count in column 26 is
                    // positive. A positive count in column 25 then gives "PARTITIONED", and zero
                    // gives "NOT PARTITIONED". For example, (26=3, 25=0) gives NOT PARTITIONED,
                    // and 26=0 leaves null.
                    if (partitionCount > 0) {
                        if (partitionedCount > 0) {
                            partitioning = "PARTITIONED";
                        } else {
                            partitioning = "NOT PARTITIONED";
                        }
                    }
                    boolean hasExtension = false;
                    if (StringUtil.isNotBlank(extensionFlag)) {
                        hasExtension = true;
                    }
                    if (userDefinedFlag != 0) {
                        userDefined = true;
                    }
                    int direction;
                    // Only the exact code "A" is ascending. Every other code, including "I",
                    // yields DESC here, but "I" rows are sent to the included columns with ASC
                    // further down, so this value matters only for key columns.
                    if (colOrder.equals("A")) {
                        direction = IndexColumn.ASC;
                    } else {
                        direction = IndexColumn.DESC;
                    }
                    // Uniqueness needs both the rule "U" and the made-unique value "N". Rule "U"
                    // with any other made-unique value stays 0, as does any other rule.
                    if (uniqueRule.equals("U") && madeUnique.equals("N")) {
                        uniqueness = 1;
                    }
                    if (reverseScansFlag.equals("Y")) {
                        reverseScans = true;
                    }
                    // Kind "CLUS" sets clustering to 6. Kind "XVIL" keeps clustering at 7 but sets
                    // indexCategory to 8. Any other kind keeps 7 and category 0.
                    if (indexKind.equals("CLUS")) {
                        clustering = 6;
                    } else if (indexKind.equals("XVIL")) {
                        indexCategory = 8;
                    }
                    String key = indexSchema + "." + indexName + "." + indexTable;
                    IndexInfo idx = (IndexInfo) indexMap.get(key);
                    if (idx == null) {
                        // User-defined, uniqueness, clustering, pct free, min pct used and reverse
                        // scans come from the first row seen for the key, and so do all the
                        // statistics fields below. Later rows of the same index only add columns.
                        idx = new IndexInfo(catalog, indexSchema, indexName, userDefined, uniqueness, clustering, pctFree, minPctUsed,
                                reverseScans, false, -1, false);
                        idx._tableName = indexTable;
                        idx.tableSchema = tableSchema;
                        idx.createTime = createTime;
                        idx._numColumns = colCount;
                        idx.indexLevels = levels;
                        idx.fullKeyCardinality = fullKeyCard;
                        idx.leafPages = leafPages;
                        idx.clusterRatio = clusterRatio;
                        idx.sequentialPages = sequentialPages;
                        idx.statisticsOption = statisticsOption;
                        idx.splitOption = splitOption;
                        idx.hasIndexExtension = hasExtension;
                        idx.compressionOption = decodeCompression(dialect, compressionCode);
                        idx.partitioning = partitioning;
                        idx.remarks = remarks;
                        idx.pageSplit = pageSplit;
                        idx.indexCategory = indexCategory;
                        idx.nullKeys = nullKeys;
                        idx.xmlPattern = xmlPattern;
                        idx.xmlValueType = xmlValueType;
                        idx.indexExtensionName = extensionName;
                        idx.indexExtensionArguments = extensionArguments;
                        idx.indexExtensionSchema = extensionSchema;
                        indexMap.put(key, idx);
                    }
                    // "I" in any case marks an included column, which is always stored ASC in
                    // includedColumns rather than _columns. Collation schema, collation name and
                    // column text are copied onto both kinds.
                    if (colOrder.equalsIgnoreCase("I")) {
                        IndexColumn col = new IndexColumn(colName, IndexColumn.ASC, posInIndex);
                        col.collationSchema = collationSchema;
                        col.collationName = collationName;
                        col._text = columnText;
                        idx.includedColumns.add(col);
                    } else {
                        IndexColumn col = new IndexColumn(colName, direction, posInIndex);
                        col.collationSchema = collationSchema;
                        col.collationName = collationName;
                        col._text = columnText;
                        idx._columns.add(col);
                    }
                }
                for (Iterator iter = indexMap.values().iterator(); iter.hasNext();)
                    indexes.add((IndexInfo) iter.next());
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
            return indexes;
        }
        // isDB2iSeries branch. It runs only when isDB2 returned false, and builds its own SQL over
        // the QSYS2 views instead of calling buildIndexSql. The dialect's schema separator is
        // placed between QSYS2 and each view name.
        if (dialect.isDB2iSeries()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = connection.createStatement();
                String library = dialect.getSchemaSeparator();
                StringBuilder sql = new StringBuilder();
                sql.append("SELECT c.INDEX_SCHEMA, c.INDEX_NAME, c.COLUMN_NAME, c.ORDINAL_POSITION, c.ORDERING, ");
                sql.append("i.TABLE_NAME, i.TABLE_SCHEMA, i.IS_UNIQUE, i.COLUMN_COUNT, i.SYSTEM_INDEX_NAME ");
                sql.append("FROM QSYS2" + library + "SYSKEYS c, QSYS2" + library + "SYSINDEXES i ");
                sql.append("WHERE c.INDEX_SCHEMA = i.INDEX_SCHEMA AND c.INDEX_NAME = i.INDEX_NAME ");
                if (schema != null) {
                    // The schema is inlined as a quoted literal after SqlText.escapeQuotes. A null
                    // schema drops the filter entirely.
                    sql.append("AND i.INDEX_SCHEMA = '" + SqlText.escapeQuotes(schema) + "' ");
                }
                rs = stmt.executeQuery(sql.toString());
                while (rs.next()) {
                    String indexSchema = StringUtil.clean(rs.getString(1));
                    String indexName = StringUtil.clean(rs.getString(2));
                    String colName = rs.getString(3);
                    int posInIndex = rs.getInt(4);
                    String ordering = rs.getString(5);
                    String indexTable = rs.getString(6);
                    String tableSchema = rs.getString(7);
                    String isUnique = rs.getString(8);
                    int colCount = rs.getInt(9);
                    String sysIndexName = StringUtil.clean(rs.getString(10));
                    int typeNum = 0;
                    int partitionTypeNum = 0;
                    int indexSubtype = 0;
                    boolean uniqueWhereNotNull = false;
                    // The codes decode as follows. "U" is unique. "V" is unique with
                    // uniqueWhereNotNull set. "E" leaves typeNum 0 but sets indexSubtype 5. NULL
                    // or any other code leaves all three defaults.
                    if (isUnique != null) {
                        if (isUnique.equals("U")) {
                            typeNum = 1;
                        } else if (isUnique.equals("V")) {
                            typeNum = 1;
                            uniqueWhereNotNull = true;
                        } else if (isUnique.equals("E")) {
                            indexSubtype = 5;
                        }
                    }
                    int defaultDirection = IndexColumn.ASC;
                    int attrVal;
                    // Only "A" is ascending. Positions here are stored as read, without the
                    // decrement that the isDB2 and isDB2zOS branches apply.
                    if (ordering.equals("A")) {
                        attrVal = IndexColumn.ASC;
                    } else {
                        attrVal = IndexColumn.DESC;
                    }
                    // Keyed by the index name alone, so the first row for a name decides the
                    // table, schema, uniqueness and column count recorded for it.
                    IndexInfo idx = (IndexInfo) indexMap.get(indexName);
                    if (idx == null) {
                        idx = new IndexInfo(catalog, indexSchema, indexName, false, typeNum, partitionTypeNum);
                        idx._tableName = indexTable;
                        idx.tableSchema = tableSchema;
                        idx.uniqueWhereNotNull = uniqueWhereNotNull;
                        idx.indexSubtype = indexSubtype;
                        idx._numColumns = colCount;
                        idx.systemIndexName = sysIndexName;
                        indexMap.put(indexName, idx);
                    }
                    IndexColumn col = new IndexColumn(colName, attrVal, posInIndex);
                    idx._columns.add(col);
                }
                for (Iterator iter = indexMap.values().iterator(); iter.hasNext();)
                    indexes.add((IndexInfo) iter.next());
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
            return indexes;
        }
        // isDB2zOS branch. The query is built inline. Its ORDER BY on index name and column
        // sequence keeps each index's rows together, which makes column order follow COLSEQ.
        if (dialect.isDB2zOS()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = connection.createStatement();
                String sql = "SELECT i.CREATOR, i.NAME, c.COLNAME, c.COLSEQ, c.ORDERING, i.TBNAME, i.TBCREATOR, i.UNIQUERULE, i.CLUSTERING, i.CREATEDTS, i.COLCOUNT, ";
                sql = sql + "i.NLEVELS, i.FULLKEYCARDF, i.NLEAF, i.PADDED, i.CLOSERULE, i.COPY ";
                sql = sql + "FROM SYSIBM.SYSINDEXES i LEFT JOIN SYSIBM.SYSKEYS c ON (i.CREATOR = c.IXCREATOR AND i.NAME = c.IXNAME) ";
                if (schema != null) {
                    sql = sql + "WHERE i.CREATOR = '" + SqlText.escapeQuotes(schema) + "' ";
                }
                sql = sql + "ORDER BY i.NAME, c.COLSEQ ";
                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String indexSchema = StringUtil.clean(rs.getString(1));
                    String indexName = StringUtil.clean(rs.getString(2));
                    String colName = rs.getString(3);
                    int posInIndex = rs.getInt(4);
                    String ordering = rs.getString(5);
                    String indexTable = StringUtil.clean(rs.getString(6));
                    String tableSchema = StringUtil.clean(rs.getString(7));
                    String uniqueRule = rs.getString(8);
                    String clusteringFlag = rs.getString(9);
                    // COLSEQ is 1-based and is turned into a 0-based position before the columns
                    // are built.
                    posInIndex--;
                    Timestamp createTime = rs.getTimestamp(10);
                    int colCount = rs.getInt(11);
                    int levels = rs.getInt(12);
                    Object unusedValue = null;
                    BigInteger fullKeyCard;
                    try {
                        BigDecimal fullKeyCardDec = rs.getBigDecimal(13);
                        if (fullKeyCardDec != null) {
                            fullKeyCard = fullKeyCardDec.toBigInteger();
                        } else {
                            fullKeyCard = new BigInteger("-1");
                        }
                    } catch (Exception e) {
                        fullKeyCard = new BigInteger("-1");
                    }
                    int leafPages = rs.getInt(14);
                    // padded is tri-state: "N" gives 0, "Y" gives 1, and anything else stays -1.
                    // It is stored as a byte on the index. The close-rule and copy flags below are
                    // true only for "Y".
                    int padded = -1;
                    if (rs.getString(15).equals("N")) {
                        padded = 0;
                    } else if (rs.getString(15).equals("Y")) {
                        padded = 1;
                    }
                    boolean closeRule = false;
                    if (rs.getString(16).equals("Y")) {
                        closeRule = true;
                    }
                    boolean copyEnabled = false;
                    if (rs.getString(17).equals("Y")) {
                        copyEnabled = true;
                    }
                    boolean uniqueWhereNotNull = false;
                    int uniqueness = 0;
                    int clustering = 7;
                    int defaultDirection = IndexColumn.ASC;
                    int direction;
                    if (ordering.equals("A")) {
                        direction = IndexColumn.ASC;
                    } else {
                        direction = IndexColumn.DESC;
                    }
                    // Rules U, P, C, R and G all count as unique. Rule N counts as unique only
                    // where not null, so it also sets uniqueWhereNotNull. Any other rule stays
                    // non-unique.
                    if (uniqueRule.equals("U") || uniqueRule.equals("P") || uniqueRule.equals("C") || uniqueRule.equals("R") || uniqueRule.equals("G")) {
                        uniqueness = 1;
                    } else if (uniqueRule.equals("N")) {
                        uniqueness = 1;
                        uniqueWhereNotNull = true;
                    }
                    // Only "Y" gives clustering 6; every other value keeps 7.
                    if (clusteringFlag.equals("Y")) {
                        clustering = 6;
                    }
                    String key = indexSchema + "." + indexName + "." + indexTable;
                    IndexInfo idx = (IndexInfo) indexMap.get(key);
                    if (idx == null) {
                        // The two free-space arguments are passed as 0 here instead of being read
                        // from the row, and user-defined is false for every index in this branch.
                        idx = new IndexInfo(catalog, indexSchema, indexName, false, uniqueness, clustering, 0, 0, false, false, -1, false);
                        idx._tableName = indexTable;
                        idx.tableSchema = tableSchema;
                        idx.createTime = createTime;
                        idx._numColumns = colCount;
                        idx.indexLevels = levels;
                        idx.fullKeyCardinality = fullKeyCard;
                        idx.leafPages = leafPages;
                        idx.uniqueWhereNotNull = uniqueWhereNotNull;
                        idx.closeRule = closeRule;
                        idx.copyEnabled = copyEnabled;
                        idx.padded = (byte) padded;
                        indexMap.put(key, idx);
                    }
                    IndexColumn col = new IndexColumn(colName, direction, posInIndex);
                    idx._columns.add(col);
                }
                for (Iterator iter = indexMap.values().iterator(); iter.hasNext();)
                    indexes.add((IndexInfo) iter.next());
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
            return indexes;
        }
        // isMssql branch. It has two passes. The regular indexes are read first, and then
        // full-text indexes are read when the version check passes. Both sets end up in the same
        // result list.
        if (dialect.isMssql()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                String sql = buildIndexSql(dialect, null, schema, null, false, null, includeFiltered,
                        true, includeStats);
                // The catalog is set again right before the query. A failure here is not caught on
                // its own: it ends the regular pass through the outer handler, but the full-text
                // pass below still runs.
                dialect.setCatalog(connection, catalog);
                stmt = connection.createStatement();
                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String indexSchema = rs.getString(1);
                    String indexTable = rs.getString(2);
                    String indexName = rs.getString(3);
                    String columnName = rs.getString(4);
                    int uniqueness = rs.getInt(5) == 0 ? 0 : 1;
                    int clustering = rs.getInt(6) == 0 ? 7 : 6;
                    // NULL counts as "0". Only "1" gives DESC.
                    int direction = StringUtil.defaultIfNull(rs.getString(7), "0").equals("1") ? IndexColumn.DESC : IndexColumn.ASC;
                    int fillFactor = rs.getInt(8);
                    // wasNull directly follows getInt(8), so NULL and 0 both become -1.
                    if (rs.wasNull() || fillFactor == 0) {
                        fillFactor = -1;
                    }
                    boolean padded = false;
                    String paddedFlag = rs.getString(9);
                    if (!rs.wasNull() && paddedFlag.equals("1")) {
                        padded = true;
                    }
                    String fileGroup = rs.getString(10);
                    int keyOrdinal = rs.getInt(11);
                    // Same inversion as in the isAzure branch. NULL defaults to "0", so a missing
                    // value makes noPageLocks or noRowLocks true.
                    boolean noPageLocks = StringUtil.defaultIfNull(rs.getString(12), "0").equals("0");
                    boolean noRowLocks = StringUtil.defaultIfNull(rs.getString(13), "0").equals("0");
                    int statusFlags = rs.getInt(14);
                    boolean hasFilter = rs.getBoolean(15);
                    String filterDefinition = rs.getString(16);
                    byte indexKind = rs.getByte(17);
                    int columnStoreOrdinal = rs.getInt(18);
                    String compressionDescription = rs.getString(19);
                    String partitionScheme = rs.getString(21);

                    String key = indexSchema + "." + indexName + "." + indexTable;
                    IndexInfo idx = (IndexInfo) indexMap.get(key);
                    if (idx == null) {
                        idx = new IndexInfo(catalog, schema, indexName, true, uniqueness, clustering, -1, -1, false, false, fillFactor, padded);
                        idx.noRowLocks = noRowLocks;
                        idx.noPageLocks = noPageLocks;
                        idx.ignoreDupKey = (statusFlags & 1) != 0;
                        idx.noRecompute = (statusFlags & 0x1000000) != 0;
                        indexMap.put(key, idx);
                    }
                    idx._schema = indexSchema;
                    idx._tableName = indexTable;
                    idx.tableSchema = indexSchema;
                    idx.fileGroup = fileGroup;
                    idx.filterDefinition = hasFilter ? filterDefinition : null;

                    // The index kind, compression description and partition scheme are set on
                    // every row for the key. This happens before the column is classified, so
                    // isColumnStore below is asked after setIndexKind has run for this row.
                    idx.setIndexKind(indexKind);
                    idx.compressionDescription = compressionDescription;
                    idx.partitionScheme = partitionScheme;

                    // A column goes to _columns when its key ordinal is positive, or when the
                    // index reports column store and the column-store ordinal is positive. All
                    // other columns become included columns. The duplicate test looks only at
                    // _columns, and the position is its current size.
                    IndexColumn col = new IndexColumn(columnName, direction, idx._columns.size());
                    if (!idx._columns.contains(col)) {
                        if (keyOrdinal > 0) {
                            idx._columns.add(col);
                        } else if (idx.isColumnStore() && columnStoreOrdinal > 0) {
                            idx._columns.add(col);
                        } else {
                            idx.includedColumns.add(col);
                        }
                    }
                }
                for (Iterator iter = indexMap.values().iterator(); iter.hasNext();)
                    indexes.add((IndexInfo) iter.next());
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
            // Runs after the first finally block, reusing the stmt and rs variables. The shared
            // map is cleared first, so full-text entries are gathered on their own. The regular
            // entries were already copied into indexes and stay there.
            if (dialect.checkMssqlVersion(4, DatabaseDialect.MSSQL_FULLTEXT_VERSION)) {
                try {
                    indexMap.clear();
                    stmt = connection.createStatement();
                    rs = stmt.executeQuery(buildFullTextIndexSql(dialect, null, schema, null));
                    while (rs.next()) {
                        String indexSchema = rs.getString(1);
                        String indexTable = rs.getString(2);
                        String indexName = rs.getString(3);
                        String columnName = rs.getString(4);
                        int direction = rs.getInt(5);
                        String typeColumn = rs.getString(6);
                        String language = rs.getString(7);
                        int semanticsFlag = rs.getInt(8);
                        String fulltextCatalog = rs.getString(9);
                        String fulltextKeyIndex = rs.getString(10);
                        String changeTracking = rs.getString(11);
                        rs.getString(12);
                        rs.getString(13);
                        String stopListId = rs.getString(14);
                        String stopListName = rs.getString(15);
                        String propertyList = rs.getString(16);
                        String fulltextFileGroup = rs.getString(17);
                        rs.getString(18);
                        IndexInfo idx = (IndexInfo) indexMap.get(indexName);
                        if (idx == null) {
                            // Full-text entries are keyed by the index name alone and get index
                            // kind 13. The catalog, key index, change tracking, stop list,
                            // property list and file group are taken from their first row.
                            idx = new IndexInfo(catalog, schema, indexName, true, -1, -1);
                            idx.setIndexKind((byte) 13);
                            idx._schema = indexSchema;
                            idx._tableName = indexTable;
                            idx.tableSchema = indexSchema;
                            idx.fulltextCatalog = fulltextCatalog;
                            idx.fulltextKeyIndex = fulltextKeyIndex;
                            idx.changeTracking = changeTracking;
                            // A NULL stop-list id leaves no stop list. An id of "0" with no name
                            // becomes "SYSTEM". Any other combination uses the name, which may
                            // itself be null.
                            if (stopListId == null) {
                                idx.stopList = null;
                            } else if (stopListId.equals("0") && stopListName == null) {
                                idx.stopList = "SYSTEM";
                            } else {
                                idx.stopList = stopListName;
                            }
                            idx.propertyList = propertyList;
                            idx.fulltextFileGroup = fulltextFileGroup;
                            indexMap.put(indexName, idx);
                        }
                        // The direction is column 5's raw integer, not mapped through the
                        // IndexColumn constants. Statistical semantics is true only when column 8
                        // equals 1.
                        IndexColumn col = new IndexColumn(columnName, direction, idx._columns.size());
                        col.typeColumn = typeColumn;
                        col._language = language;
                        col.statisticalSemantics = semanticsFlag == 1;
                        if (!idx._columns.contains(col)) {
                            idx._columns.add(col);
                        }
                    }
                    for (Iterator iter = indexMap.values().iterator(); iter.hasNext();) {
                        indexes.add(iter.next());
                    }
                } catch (SQLException e) {
                    log.error(e);
                    // On failure the method returns at once with the regular indexes already
                    // collected. The finally block still closes the statement before the return
                    // completes.
                    return indexes;
                } finally {
                    JdbcUtils.close(rs);
                    JdbcUtils.close(stmt);
                }
            }
            return indexes;
        }
        // isOracle branch. It is the only one that forwards includePartial and tableName, through
        // buildIndexQuery rather than buildIndexSql, and it reads 41 columns per row.
        if (dialect.isOracle()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = connection.createStatement();
                String sql = buildIndexQuery(dialect, null, schema, null, includePartial, null,
                        includeFiltered, includeHints, false, tableName);
                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String indexName = rs.getString(1);
                    String indexOwner = rs.getString(2);
                    String columnName = rs.getString(3);
                    int posInIndex = rs.getInt(4);
                    String descend = rs.getString(5);
                    String generated = rs.getString(6);
                    String uniqueness = rs.getString(7);
                    String compression = rs.getString(8);
                    int iniTrans = rs.getInt(9);
                    int maxTrans = rs.getInt(10);
                    int pctFree = rs.getInt(11);
                    int pctThreshold = rs.getInt(12);
                    String logging = rs.getString(13);
                    String indexType = rs.getString(14);
                    String columnExpression = rs.getString(15);
                    String tableOwner = rs.getString(16);
                    String indexTable = rs.getString(17);
                    String status = rs.getString(18);
                    String tablespace = rs.getString(19);
                    String partitioned = rs.getString(20);
                    String degree = rs.getString(21);
                    String instances = rs.getString(22);
                    String initialExtent = StringUtil.clean(rs.getString(23));
                    String nextExtent = StringUtil.clean(rs.getString(24));
                    String minExtents = StringUtil.clean(rs.getString(25));
                    String maxExtents = StringUtil.clean(rs.getString(26));
                    String pctIncrease = StringUtil.clean(rs.getString(27));
                    String freelists = StringUtil.clean(rs.getString(28));
                    String freelistGroups = StringUtil.clean(rs.getString(29));
                    String bufferPool = StringUtil.clean(rs.getString(30));
                    String flashCache = StringUtil.clean(rs.getString(31));
                    String visibility = rs.getString(32);
                    String domainIndexOwner = rs.getString(33);
                    String domainIndexType = rs.getString(34);
                    String parameters = rs.getString(35);
                    String prefixLength = rs.getString(36);
                    String maxSize = rs.getString(37);
                    String maxExtentsLimit = rs.getString(38);
                    String maxSizeLimit = rs.getString(39);
                    boolean temporary = StringUtil.getBooleanValueFromString(rs.getString(40));
                    String domainIndexStatus = rs.getString(41);
                    // Max size is compared with its limit as longs. At or above the limit it
                    // becomes "UNLIMITED"; otherwise it is shifted left by 3, which multiplies it
                    // by 8. For example, 100 with a limit of 1000 becomes "800". Text that is not
                    // a valid long throws NumberFormatException, which the SQLException handler
                    // does not catch.
                    if (maxSize != null && maxSizeLimit != null && Long.valueOf(maxSize) >= Long.valueOf(maxSizeLimit)) {
                        maxSize = "UNLIMITED";
                    } else if (maxSize != null) {
                        maxSize = Long.toString(Long.valueOf(maxSize).longValue() << 3);
                    }
                    // Max extents becomes "UNLIMITED" at or above its limit. Below the limit it
                    // keeps its text unscaled.
                    if (maxExtents != null && maxExtentsLimit != null && Long.valueOf(maxExtents) >= Long.valueOf(maxExtentsLimit)) {
                        maxExtents = "UNLIMITED";
                    }
                    boolean functionBased = false;
                    // The position is made 0-based before the column is built. A first column read
                    // as 1 becomes 0.
                    --posInIndex;
                    int indexTypeNum = 0;
                    int descNum = IndexColumn.ASC;
                    int unusedFlag = 0;
                    int prefix = -1;
                    boolean loggingEnabled = false;
                    if (logging != null && logging.equals("YES")) {
                        loggingEnabled = true;
                    }
                    // Any compression value other than "DISABLED" sets a prefix: the reported
                    // prefix length if present, otherwise 1. With compression disabled, prefix
                    // stays -1. For example, compression "ENABLED" with prefix "2" gives 2.
                    if (!compression.equals("DISABLED")) {
                        if (prefixLength != null) {
                            prefix = Integer.valueOf(prefixLength);
                        } else {
                            prefix = 1;
                        }
                    }
                    // UNIQUE sets 1 first, then a type text longer than five characters that ends
                    // in BITMAP overrides it to 2. So a unique bitmap index ends with typeNum 2.
                    if (uniqueness.equals("UNIQUE")) {
                        indexTypeNum = 1;
                    }
                    if (indexType != null && indexType.length() > 5 && indexType.endsWith("BITMAP")) {
                        indexTypeNum = 2;
                    }
                    // Reverse is true for any type text ending in "REV". A type of exactly
                    // "CLUSTER" marks a cluster index.
                    boolean reverse = indexType != null && indexType.length() > 2 && indexType.endsWith("REV");
                    boolean clusterIndex = StringUtil.isNotBlank(indexType) && indexType.equals("CLUSTER");
                    if (!descend.equals("ASC")) {
                        descNum = IndexColumn.DESC;
                    }
                    // When the row carries an expression, it replaces the column name and marks
                    // the index function-based. One pair of surrounding double quotes is stripped
                    // only when no other quote is inside. For example, "COL" in quotes becomes
                    // COL, while a text like "A"||"B" is kept whole.
                    if (columnExpression != null) {
                        boolean useExpression = true;
                        if (useExpression) {
                            if (columnExpression.startsWith("\"") && columnExpression.endsWith("\"")
                                    && !columnExpression.substring(1, columnExpression.length() - 1).contains("\"")) {
                                columnExpression = columnExpression.substring(1, columnExpression.length() - 1);
                            }
                            columnName = columnExpression;
                            functionBased = true;
                        }
                    }
                    boolean userDefined;
                    // Only a generated flag of "N" counts as user-defined; any other value gives
                    // false.
                    if (generated.equals("N")) {
                        userDefined = true;
                    } else {
                        userDefined = false;
                    }
                    // The key is owner.index without the table, so every row of one index maps to
                    // one entry whatever table owner is reported.
                    String key = indexOwner + "." + indexName;
                    IndexInfo idx = (IndexInfo) indexMap.get(key);
                    if (idx == null) {
                        // Clustering is fixed at 7 for this dialect. The first row for a key fixes
                        // the free-space values, trans settings, prefix and logging, together with
                        // the StorageOptions built below.
                        idx = new IndexInfo(catalog, indexOwner, indexName, userDefined, indexTypeNum, 7,
                                pctFree, pctThreshold, false, false, -1, false, iniTrans, maxTrans, prefix, loggingEnabled);
                        idx.tableSchema = tableOwner;
                        idx._tableName = indexTable;
                        idx.status = status;
                        idx.tablespace = tablespace;
                        idx.partitionedText = partitioned;
                        idx.degree = degree;
                        idx.instances = instances;
                        idx.functionBased = functionBased;
                        idx.visibility = visibility;
                        idx.domainIndexOwner = domainIndexOwner;
                        idx.domainIndexType = domainIndexType;
                        idx.clusterIndex = clusterIndex;
                        idx.temporary = temporary;
                        idx.parameters = parameters;
                        idx.domainIndexStatus = domainIndexStatus;
                        // The storage options are built once per index from the first row. Numeric
                        // pct free and trans values are converted to strings, and the compression
                        // prefix and reverse flag are repeated here alongside the index fields.
                        StorageOptions storage = new StorageOptions();
                        storage.tablespace = StringUtil.clean(tablespace);
                        storage.pctFree = StringUtil.clean(Integer.toString(pctFree));
                        storage.initTrans = StringUtil.clean(Integer.toString(iniTrans));
                        storage.maxTrans = StringUtil.clean(Integer.toString(maxTrans));
                        storage.initialExtent = initialExtent;
                        storage.nextExtent = nextExtent;
                        storage.minExtents = minExtents;
                        storage.maxExtents = maxExtents;
                        storage.pctIncrease = pctIncrease;
                        storage.freelists = freelists;
                        storage.freelistGroups = freelistGroups;
                        storage.bufferPool = bufferPool;
                        storage.logging = StringUtil.clean(logging);
                        storage.flashCache = flashCache;
                        storage.compression = StringUtil.clean(compression);
                        storage.reverse = reverse;
                        storage.prefixLength = prefix;
                        storage.maxSize = StringUtil.clean(maxSize);
                        idx.storage = storage;
                        indexMap.put(key, idx);
                    }
                    IndexColumn col = new IndexColumn(columnName, descNum, posInIndex);
                    idx._columns.add(col);
                }
                for (Iterator iter = indexMap.values().iterator(); iter.hasNext();) {
                    indexes.add(iter.next());
                }
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
            return indexes;
        }
        // isSybaseASE branch. The query runs through StatementRunner, and a null result set is
        // tolerated: the loop simply does not run and the list stays empty.
        if (dialect.isSybaseASE()) {
            Statement statement = null;
            ResultSet rs = null;
            try {
                String sql = buildIndexSql(dialect, catalog, schema, null, false, null, includeFiltered,
                        includeHints, false);
                dialect.setCatalog(connection, catalog);
                statement = connection.createStatement();
                rs = StatementRunner.executeQuery(statement, sql);
                while (rs != null && rs.next()) {
                    String indexSchema = rs.getString(1);
                    String indexName = rs.getString(2);
                    String indexTable = rs.getString(3);
                    short status = rs.getShort(4);
                    short status2 = rs.getShort(5);
                    String uniqueFlag = rs.getString(6);
                    String clusteredFlag = rs.getString(7);
                    String segmentName = rs.getString(8);
                    int indexId = rs.getInt(9);
                    BigDecimal rowCount = rs.getBigDecimal(10);
                    BigDecimal pageCount = rs.getBigDecimal(11);
                    BigDecimal reservedPages = rs.getBigDecimal(12);
                    BigDecimal usedPages = rs.getBigDecimal(13);
                    Timestamp createdAt = rs.getTimestamp(14);
                    int fillFactor = rs.getInt(15);
                    int maxRowsPerPage = rs.getInt(16);
                    int reservePageGap = rs.getInt(17);
                    int optionFlags = rs.getInt(18);
                    // With 31 name slots starting at 19 and 31 order slots after them, columns 19
                    // to 80 are used. The two extra flag columns therefore sit at 81 and 82.
                    int status3 = rs.getInt(81);
                    int partitionFlags = rs.getInt(82);
                    int uniqueness = 0;
                    int clustering = 7;
                    // The index is unique when the flag text is "2". It is clustered when the flag
                    // text is "16", when the index id is 1, or when the id is above 1 and bit
                    // 0x200 of status2 is set. For example, id 3 with status2 0x0201 is clustered.
                    if (uniqueFlag.equals("2")) {
                        uniqueness = 1;
                    }
                    if (clusteredFlag.equals("16")) {
                        clustering = 6;
                    }
                    if (indexId == 1) {
                        clustering = 6;
                    } else if (indexId > 1 && (status2 & 0x200) == 512) {
                        clustering = 6;
                    }
                    String key = indexSchema + "." + indexName + "." + indexTable;
                    IndexInfo idx = (IndexInfo) indexMap.get(key);
                    if (idx == null) {
                        idx = new IndexInfo(catalog, indexSchema, indexName, true, uniqueness, clustering);
                        idx._tableName = indexTable;
                        idx.tableSchema = indexSchema;
                        idx.segmentName = segmentName;
                        idx.rowCount = rowCount;
                        idx.pageCount = pageCount;
                        idx.reservedPages = reservedPages;
                        idx.usedPages = usedPages;
                        idx.fillFactor = fillFactor;
                        idx.maxRowsPerPage = maxRowsPerPage;
                        idx.reservePageGap = reservePageGap;
                        // Bit 8 of the option flags decides suffix compression. For example, 9
                        // sets it and 1 does not.
                        if ((optionFlags & 8) == 8) {
                            idx.suffixCompression = true;
                        } else {
                            idx.suffixCompression = false;
                        }
                        idx.createTime = createdAt;
                        // Duplicate-row option 3 is first set from bits 0x4000 or 0x8000 of
                        // status3, but only for non-unique clustered indexes. The status checks
                        // below run later and win: bit 4 gives 2, otherwise bit 0x40 gives 3. If
                        // neither is set, the status3 result stays.
                        if (((status3 & 0x4000) == 16384 || (status3 & 0x8000) == 32768) && uniqueness != 1 && clustering == 6) {
                            idx.duplicateRowOption = 3;
                        }
                        if ((status & 1) == 1) {
                            idx.ignoreDupKey = true;
                        } else {
                            idx.ignoreDupKey = false;
                        }
                        if ((status & 4) == 4) {
                            idx.duplicateRowOption = 2;
                        } else if ((status & 0x40) == 64) {
                            idx.duplicateRowOption = 3;
                        }
                        // Bit 0x200 of status marks sorted data, and bit 2 of status2 marks a
                        // constraint index. Neither is cleared when the bit is absent, so both
                        // keep the IndexInfo's initial value.
                        if ((status & 0x200) == 512) {
                            idx.sortedData = true;
                        }
                        if ((status2 & 2) == 2) {
                            idx.constraintIndex = true;
                        }
                        // Both low bits must be set. For example, partition flags 3 or 7 mark a
                        // local index, while 1 or 2 do not.
                        if ((partitionFlags & 3) == 3) {
                            idx.localIndex = true;
                        }
                        indexMap.put(key, idx);
                    }
                    // column names start at column 19, their sort orders follow 31 columns later
                    int firstColumn = 19;
                    int columnSlots = 31;
                    // Every row scans all 31 slots. A NULL name skips its slot, but the position
                    // stays the slot number, so an index using slots 0 and 2 gets positions 0 and
                    // 2. Only the exact order text "ASC" is ascending.
                    for (int i = 0; i <= columnSlots - 1; ++i) {
                        String colName = rs.getString(firstColumn + i);
                        String order = rs.getString(firstColumn + i + columnSlots);
                        int position = i;
                        if (colName != null) {
                            int defaultDirection = IndexColumn.ASC;
                            int direction;
                            if (order.equals("ASC")) {
                                direction = IndexColumn.ASC;
                            } else {
                                direction = IndexColumn.DESC;
                            }
                            IndexColumn col = new IndexColumn(colName, direction, position);
                            idx._columns.add(col);
                        }
                    }
                }
                for (Iterator it = indexMap.values().iterator(); it.hasNext();)
                    indexes.add((IndexInfo) it.next());
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(statement);
            }
            return indexes;
        }
        // isSybaseAnywhere branch. The schema is upper-cased, and null becomes an empty string
        // before being passed to buildIndexSql.
        if (dialect.isSybaseAnywhere()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = connection.createStatement();
                String schema1 = schema == null ? "" : schema.toUpperCase();
                String sql = buildIndexSql(dialect, null, schema1, null, false, null, includeFiltered,
                        true, false);
                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String indexSchema = StringUtil.cleanIdentifier(rs.getString(1));
                    String indexName = StringUtil.cleanIdentifier(rs.getString(2));
                    String indexTable = StringUtil.cleanIdentifier(rs.getString(3));
                    String columnName = StringUtil.cleanIdentifier(rs.getString(4));
                    int posInIndex = rs.getInt(5);
                    String strAscDesc = rs.getString(6);
                    String strUnique = rs.getString(7);
                    String clusterFlag = rs.getString(8);
                    String indexType = StringUtil.clean(rs.getString(9));
                    String dbspace = StringUtil.clean(rs.getString(10));
                    int uniqueKind = rs.getInt(11);
                    String remarks = rs.getString(12);
                    // Direction is DESC for any non-null code other than "A", and NULL defaults to
                    // ASC. Uniqueness is 1 for any non-null value other than "N".
                    int direction = strAscDesc != null && !strAscDesc.equals("A") ? IndexColumn.DESC : IndexColumn.ASC;
                    int uniqueness = strUnique != null && !strUnique.equals("N") ? 1 : 0;
                    String key = indexSchema + "." + indexName + "." + indexTable;
                    IndexInfo idx = (IndexInfo) indexMap.get(key);
                    if (idx == null) {
                        idx = new IndexInfo(catalog, indexSchema, indexName, true, uniqueness, 7);
                        idx._tableName = indexTable;
                        idx.tableSchema = indexSchema;
                        idx.indexType = indexType;
                        idx.dbspace = dbspace;
                        // A unique kind of 5 sets uniqueWhereNotNull; all other kinds leave it
                        // false.
                        idx.uniqueWhereNotNull = uniqueKind == 5;
                        idx.remarks = remarks;
                        indexMap.put(key, idx);
                    }
                    // The position is stored as read from the row, with no decrement.
                    IndexColumn col = new IndexColumn(columnName, direction, posInIndex);
                    idx._columns.add(col);
                    // Clustering is applied on every row to the shared object. Any non-empty flag
                    // on any row of the index sets it to 6, and no row resets it.
                    if (clusterFlag != null && !clusterFlag.equals("")) {
                        idx.clustering = 6;
                    }
                }
                for (Iterator it = indexMap.values().iterator(); it.hasNext();)
                    indexes.add((IndexInfo) it.next());
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
            return indexes;
        }
        // isVoltDB branch. It uses the standard DatabaseMetaData.getIndexInfo rather than catalog
        // SQL. Null catalog, schema and table are passed, with unique false, which asks for all
        // indexes and not only unique ones, and approximate false.
        if (dialect.isVoltDB()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                DatabaseMetaData metaData = connection.getMetaData();
                try {
                    rs = metaData.getIndexInfo(null, null, null, false, false);
                } catch (SQLException e) {
                    if (!connection.isClosed()) {
                        if (rs != null) {
                            rs.close();
                        }
                        throw e;
                    }
                    rs = metaData.getIndexInfo(null, null, null, false, false);
                }
                while (rs.next()) {
                    String tableSchema = rs.getString(2);
                    String indexTable = rs.getString(3);
                    // JDBC column 4 is NON_UNIQUE, so it is inverted: false, read as 0, means
                    // unique. The other columns are read at their standard JDBC positions: schema
                    // 2, table 3, index name 6, ordinal 8, column 9 and direction 10.
                    int unique = rs.getInt(4) == 0 ? 1 : 0;
                    String indexName = rs.getString(6);
                    int position = rs.getInt(8);
                    String columnName = StringUtil.clean(rs.getString(9));
                    // A NULL ASC_OR_DESC defaults to "A". Only "A" is ascending.
                    String ascDesc = StringUtil.defaultIfNull(rs.getString(10), "A");
                    int direction = ascDesc.equals("A") ? IndexColumn.ASC : IndexColumn.DESC;
                    IndexInfo idx = (IndexInfo) indexMap.get(indexName);
                    if (idx == null) {
                        // The table schema fills both the catalog and schema slots, and entries
                        // are keyed by index name alone. ORDINAL_POSITION is 1-based in JDBC and
                        // is stored as is.
                        idx = new IndexInfo(tableSchema, tableSchema, indexName, true, unique, 1);
                        idx._tableName = indexTable;
                        idx.tableSchema = tableSchema;
                        indexMap.put(indexName, idx);
                    }
                    IndexColumn col = new IndexColumn(columnName, direction, position);
                    idx._columns.add(col);
                }
                for (Iterator iter = indexMap.values().iterator(); iter.hasNext();) {
                    indexes.add(iter.next());
                }
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
            return indexes;
        }
        if (dialect.isSybaseIQ()) {
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                statement = connection.createStatement();
                StringBuilder sql = new StringBuilder();
                // The three version checks choose identifier quoting, whether the newer index
                // query is added, and whether text-index configuration columns are selected in it.
                boolean odbc = dialect.checkSybaseIqVersion(4, DatabaseDialect.SYBASE_IQ_BRACKET_VERSION);
                boolean newerversion = dialect.checkSybaseIqVersion(4, DatabaseDialect.SYBASE_IQ_SYSIDX_VERSION);
                boolean hastextIndex = dialect.checkSybaseIqVersion(4, DatabaseDialect.SYBASE_IQ_TEXT_INDEX_VERSION);
                // With the bracket version, order and unique are quoted with brackets; otherwise
                // double quotes are used.
                String openBracket = odbc ? "[" : "\"";
                String closeBracket = odbc ? "]" : "\"";
                // For newer versions, a query over sysidx and sysiqidx comes first and is joined
                // by UNION to the legacy query, which is always included. Both parts must return
                // the same 13 columns in the same order, because the loop reads them by position.
                if (newerversion) {
                    sql.append("SELECT us.name, index_name, table_name, column_name, ixcol.sequence, ");
                    sql.append(openBracket).append("order").append(closeBracket).append(", ");
                    // The newer part turns its numeric unique flag into 'Y' or 'N', so rows from
                    // both parts can be tested as text in the loop.
                    sql.append("CASE ").append(openBracket).append("unique").append(closeBracket).append(" WHEN 1 THEN 'Y' ELSE 'N' END, ");
                    sql.append("siqi.index_type, dbs.dbspace_name, siqi.delimited_by, siqi.limit, ");
                    // Without text-index support, NULL placeholders with the same aliases keep the
                    // column count at 13.
                    sql.append(hastextIndex ? "stc.text_config_name, us1.name " : "null as text_config_name, null as name ");
                    sql.append("FROM sysidxcol ixcol ");
                    sql.append("INNER JOIN sys.sysidx ind on ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id and ind.[unique] != 2 ");
                    sql.append("INNER JOIN sys.syscolumn col on ixcol.column_id = col.column_id and ixcol.table_id = col.table_id ");
                    sql.append("INNER JOIN sys.systable tab on col.table_id = tab.table_id ");
                    sql.append("INNER JOIN sysusers us on tab.creator = us.uid ");
                    sql.append("LEFT JOIN sys.sysdbspace dbs on ind.dbspace_id = dbs.dbspace_id ");
                    sql.append("INNER JOIN sys.sysiqidx siqi on ind.table_id = siqi.table_id and ind.index_id = siqi.index_id and siqi.index_owner = 'USER' ");
                    sql.append("LEFT JOIN systextidx sti on ind.object_id = sti.index_id ");
                    sql.append("LEFT JOIN systextconfig stc on sti.text_config = stc.object_id ");
                    sql.append("LEFT JOIN sysusers us1 on stc.creator = us1.uid ");
                    if (StringUtil.isNotBlank(schema)) {
                        // The schema filter compares upper-cased owner names. The escaped schema
                        // text is upper-cased before it is inlined.
                        sql.append("WHERE UPPER(us.name) = '").append(SqlText.escapeQuotes(schema.toUpperCase())).append("' ");
                    }
                    sql.append(" UNION ");
                }
                sql.append("SELECT us.name, index_name, table_name, column_name, ixcol.sequence, ");
                sql.append(openBracket).append("order").append(closeBracket).append(", ");
                sql.append(openBracket).append("unique").append(closeBracket).append(", ");
                sql.append("ind.index_type, ");
                sql.append(newerversion ? "dbs.dbspace_name as dbspace_name, " : "null as dbspace_name, ");
                sql.append("null as delimited_by, null as limit, null as text_config_name, null as name ");
                sql.append("FROM sysixcol ixcol, sysindex ind, syscolumn col, systable tab, sysusers us").append(newerversion ? ", sys.sysdbspace dbs " : " ");
                sql.append("WHERE ");
                // For newer versions the *= outer-join operator links the dbspace table, so
                // indexes with no dbspace match still return rows.
                sql.append(newerversion ? "ind.file_id *= dbs.dbspace_id AND " : "");
                sql.append("(ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id) ");
                sql.append("AND (ixcol.column_id = col.column_id and ixcol.table_id = col.table_id) ");
                sql.append("AND col.table_id = tab.table_id and ind.creator = us.uid ");
                sql.append("AND ind.").append(openBracket).append("unique").append(closeBracket).append(" != 'U' and ind.index_owner = 'USER' ");
                if (StringUtil.isNotBlank(schema)) {
                    sql.append("AND UPPER(us.name) = '").append(SqlText.escapeQuotes(schema.toUpperCase())).append("' ");
                }
                // The ORDER BY applies to the whole UNION result and sorts rows by index name,
                // table, order and sequence.
                sql.append("ORDER BY index_name, table_name, ").append(openBracket).append("order").append(closeBracket).append(", sequence");
                resultSet = statement.executeQuery(sql.toString());
                while (resultSet.next()) {
                    String schemaName = StringUtil.cleanIdentifier(resultSet.getString(1));
                    String indexName = StringUtil.cleanIdentifier(resultSet.getString(2));
                    String indexTable = StringUtil.cleanIdentifier(resultSet.getString(3));
                    String columnName = StringUtil.cleanIdentifier(resultSet.getString(4));
                    int sequence = resultSet.getInt(5);
                    String order = resultSet.getString(6);
                    String unique = resultSet.getString(7);
                    String indexType = StringUtil.clean(resultSet.getString(8));
                    String dbspaceName = StringUtil.clean(resultSet.getString(9));
                    String delimitedBy = resultSet.getString(10);
                    String limit = StringUtil.clean(resultSet.getString(11));
                    String textConfigName = StringUtil.clean(resultSet.getString(12));
                    String textConfigOwner = StringUtil.defaultIfNull(resultSet.getString(13), "");
                    // Only "A" is ascending. Only "N" is non-unique; any other value, including
                    // "Y" or "U", gives 1.
                    int direction = order.equals("A") ? IndexColumn.ASC : IndexColumn.DESC;
                    int unId = unique.equals("N") ? 0 : 1;
                    // The key includes the index type, so same-named indexes of different types on
                    // one table become separate entries.
                    String key = schemaName + "." + indexType + "." + indexName + "." + indexTable;
                    IndexInfo idx = (IndexInfo) indexMap.get(key);
                    if (idx == null) {
                        idx = new IndexInfo(catalog, schemaName, indexName, true, unId, 7);
                        idx._tableName = indexTable;
                        idx.tableSchema = schemaName;
                        idx.indexType = indexType;
                        idx.delimitedBy = delimitedBy;
                        idx.textLimit = limit;
                        // The default_char configuration owned by SYS is blanked to an empty
                        // string. The owner is kept only when a configuration name remains. For
                        // example, (default_char, SYS) gives two empty strings, while (cfg1, U1)
                        // keeps both.
                        idx.textConfigName = (StringUtil.isEqual(textConfigName, "default_char").booleanValue() && StringUtil.isEqual(textConfigOwner, "SYS").booleanValue() ? "" : textConfigName);
                        idx.textConfigOwner = (StringUtil.isNotBlank(idx.textConfigName) ? textConfigOwner : "");
                        indexMap.put(schemaName + "." + idx.indexType + "." + indexName + "." + indexTable, idx);
                    }
                    // The dbspace is overwritten by any later non-blank value for the same key, so
                    // the last such row wins.
                    if (StringUtil.isNotBlank(dbspaceName)) {
                        idx.dbspace = dbspaceName;
                    }
                    IndexColumn col = new IndexColumn(columnName, direction, sequence);
                    if (!idx._columns.contains(col)) {
                        idx._columns.add(col);
                    }
                }
                for (Iterator<?> iter = indexMap.values().iterator(); iter.hasNext();) {
                    indexes.add((IndexInfo) iter.next());
                }
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
            return indexes;
        }
        // isInformix branch. The version checks decide whether indexattr and the extent sizes are
        // selected. When they are not, constants fill those slots so the ordinal positions read
        // below stay the same.
        if (dialect.isInformix()) {
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                boolean attrFlagsAvailable = dialect.checkInformixVersion(2, DatabaseDialect.INFORMIX_INDEXATTR_VERSION);
                boolean ixFileExtSizeExists = dialect.checkInformixVersion(4, DatabaseDialect.INFORMIX_SYSINDICES_VERSION);
                StringBuilder sql = new StringBuilder();
                sql.append("SELECT st.tabname, si.owner, sc.colname, si.idxname, si.clustered, si.idxtype, sc.colno, ");
                sql.append("si.part1, si.part2, si.part3, si.part4, si.part5, si.part6, si.part7, si.part8, o.state, ");
                sql.append(attrFlagsAvailable ? "i.indexattr, " : "0, ");
                sql.append(ixFileExtSizeExists ? "i.fextsize, i.nextsize, " : "'', '', ");
                sql.append("st.owner ");
                sql.append("FROM informix.systables st, informix.sysindexes si, informix.syscolumns sc, OUTER informix.sysobjstate o ");
                sql.append(ixFileExtSizeExists ? ", OUTER informix.sysindices i " : "");
                sql.append("WHERE st.tabid = si.tabid AND sc.tabid = st.tabid AND st.tabid = o.tabid AND si.idxname = o.name AND o.objtype = 'I' ");
                sql.append(ixFileExtSizeExists ? "AND si.tabid = i.tabid AND si.idxname = i.idxname " : "");
                if (StringUtil.isNotBlank(schema)) {
                    sql.append("AND upper(st.owner) = '" + SqlText.escapeQuotes(schema.toUpperCase()) + "' ");
                }
                // Each column row is matched against the absolute value of the eight part numbers,
                // because a negative part number marks a descending column.
                sql.append("AND (sc.colno = ABS(si.part1) OR sc.colno = ABS(si.part2) ");
                sql.append("OR sc.colno = ABS(si.part3) OR sc.colno = ABS(si.part4) ");
                sql.append("OR sc.colno = ABS(si.part5) OR sc.colno = ABS(si.part6) ");
                sql.append("OR sc.colno = ABS(si.part7) OR sc.colno = ABS(si.part8) ) ");
                dialect.setCatalog(connection, catalog);
                statement = connection.createStatement();
                resultSet = statement.executeQuery(sql.toString());
                int position = 0;
                HashMap ixSysIndicesMap = new HashMap();
                while (resultSet.next()) {
                    String indexTable = StringUtil.clean(resultSet.getString(1));
                    String indexOwner = StringUtil.clean(resultSet.getString(2));
                    String columnName = resultSet.getString(3);
                    String indexName = resultSet.getString(4);
                    String clustered = resultSet.getString(5);
                    String idxType = resultSet.getString(6);
                    int colNo = resultSet.getInt(7);
                    int part1 = resultSet.getInt(8);
                    int part2 = resultSet.getInt(9);
                    int part3 = resultSet.getInt(10);
                    int part4 = resultSet.getInt(11);
                    int part5 = resultSet.getInt(12);
                    int part6 = resultSet.getInt(13);
                    int part7 = resultSet.getInt(14);
                    int part8 = resultSet.getInt(15);
                    int direction = IndexColumn.ASC;
                    String state = StringUtil.defaultIfNull(resultSet.getString(16), "E");
                    int indexAttrs = resultSet.getInt(17);
                    String fExtsize = resultSet.getString(18);
                    String nExtsize = resultSet.getString(19);
                    String tableOwner = StringUtil.clean(resultSet.getString(20));
                    // Bit 2 of the index attributes sets hasIndexAttribute. When the attribute
                    // column is not selected, the constant 0 leaves it false.
                    boolean hasIndexAttribute = (indexAttrs & 2) == 2;
                    String indexOwnerS = TextUtil.rightTrim(indexOwner);
                    String columnNameS = TextUtil.rightTrim(columnName);
                    String indexNameS = TextUtil.rightTrim(indexName);
                    boolean isUserIndex = true;
                    // An index name whose first character is a space is treated as not
                    // user-defined.
                    if ((indexNameS != null) && (indexNameS.length() > 0) && (indexNameS.startsWith(" "))) {
                        isUserIndex = false;
                    }
                    // Finds which of the eight parts holds this column; the first match wins. The
                    // position becomes 1 to 8 and is then decremented to 0 to 7, and a negative
                    // part sets DESC. For example, part1=3 and part2=-5 with column number 5 give
                    // position 1, DESC.
                    if (colNo == Math.abs(part1)) {
                        position = 1;
                        if (part1 < 0)
                            direction = IndexColumn.DESC;
                    } else if (colNo == Math.abs(part2)) {
                        position = 2;
                        if (part2 < 0)
                            direction = IndexColumn.DESC;
                    } else if (colNo == Math.abs(part3)) {
                        position = 3;
                        if (part3 < 0)
                            direction = IndexColumn.DESC;
                    } else if (colNo == Math.abs(part4)) {
                        position = 4;
                        if (part4 < 0)
                            direction = IndexColumn.DESC;
                    } else if (colNo == Math.abs(part5)) {
                        position = 5;
                        if (part5 < 0)
                            direction = IndexColumn.DESC;
                    } else if (colNo == Math.abs(part6)) {
                        position = 6;
                        if (part6 < 0)
                            direction = IndexColumn.DESC;
                    } else if (colNo == Math.abs(part7)) {
                        position = 7;
                        if (part7 < 0)
                            direction = IndexColumn.DESC;
                    } else if (colNo == Math.abs(part8)) {
                        position = 8;
                        if (part8 < 0)
                            direction = IndexColumn.DESC;
                    }
                    --position;
                    int typeNum = 7;
                    int indexTypeNum = 0;
                    boolean disabledType = false;
                    // Only "C" gives 6. The index types map U and u to 1, D and d to 0, and G and
                    // g to 4, and the lowercase codes also set disabledType, which goes into the
                    // constructor.
                    if (clustered.equals("C")) {
                        typeNum = 6;
                    }

                    if (idxType.equals("U")) {
                        indexTypeNum = 1;
                    } else if (idxType.equals("D")) {
                        indexTypeNum = 0;
                    } else if (idxType.equals("G")) {
                        indexTypeNum = 4;
                    } else if (idxType.equals("u")) {
                        indexTypeNum = 1;
                        disabledType = true;
                    } else if (idxType.equals("d")) {
                        indexTypeNum = 0;
                        disabledType = true;
                    } else if (idxType.equals("g")) {
                        indexTypeNum = 4;
                        disabledType = true;
                    }

                    // Non-user indexes are skipped unless includeFiltered is true. The skip
                    // happens before any map entry is made, so no entry exists for them.
                    if (!includeFiltered && !isUserIndex)
                    {
                        continue;
                    }

                    String key = indexOwnerS + "." + indexNameS + "." + indexTable;
                    IndexInfo idx = (IndexInfo) indexMap.get(key);

                    if (idx == null) {
                        idx = new IndexInfo(catalog, indexOwnerS, indexNameS, true, indexTypeNum, typeNum, -1, -1, false, disabledType, -1, false);
                        idx._tableName = indexTable;
                        idx.tableSchema = tableOwner;
                        idx.userDefined = isUserIndex;
                        idx.hasIndexAttribute = hasIndexAttribute;

                        // StorageOptions is attached only when either extent size is non-blank. It
                        // is built from the first row for the key.
                        if (StringUtil.isNotBlank(fExtsize) || StringUtil.isNotBlank(nExtsize))
                        {
                            StorageOptions opts = new StorageOptions();
                            opts.initialExtent = StringUtil.clean(fExtsize);
                            opts.nextExtent = StringUtil.clean(nExtsize);
                            idx.storage = opts;
                        }

                        indexMap.put(key, idx);
                    }

                    IndexColumn iCol = new IndexColumn(columnNameS, direction, position);
                    if (!idx._columns.contains(iCol))
                    {
                        idx._columns.add(iCol);
                    }

                    // The object state is reassigned on every row, so the last row read for the
                    // index decides it. A missing state defaults to "E".
                    idx.objectState = state;
                }

                Iterator<IndexInfo> it = indexMap.values().iterator();
                while (it.hasNext())
                {
                    IndexInfo idx = it.next();
                    // The query has no ORDER BY, so columns arrive in catalog row order.
                    // sortColumns runs on each index before it is added to the result.
                    idx.sortColumns();
                    indexes.add(idx);
                }
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }

            return indexes;
        }
        // isPostgresVariant branch. A single query returns one row per index attribute. Expression
        // text from pg_get_expr is split and handed out in order to the attributes named
        // pg_expression.
        if (dialect.isPostgresVariant()) {
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                statement = connection.createStatement();
                StringBuilder sql = new StringBuilder();
                sql.append("SELECT us.nspname, inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, ");
                sql.append("pg_get_expr(ind.indexprs, ind.indrelid) as colexpr ");
                sql.append("FROM pg_catalog.pg_attribute at, pg_catalog.pg_index ind, pg_catalog.pg_class tab, pg_catalog.pg_class inde, pg_catalog.pg_namespace us ");
                sql.append("WHERE at.attrelid = ind.indexrelid AND ind.indrelid = tab.oid ");
                sql.append("AND ind.indexrelid = inde.oid AND inde.relnamespace = us.oid ");
                // The schema is inlined as an escaped literal. A null schema returns indexes from
                // every namespace.
                if (schema != null) {
                    sql.append("AND us.nspname = '" + SqlText.escapeQuotes(schema) + "' ");
                }
                sql.append("ORDER BY inde.relname, at.attnum ");
                resultSet = statement.executeQuery(sql.toString());
                HashMap ixSysIndicesExpression = new HashMap();
                String indexSeparator = ", ";
                while (resultSet.next()) {
                    String schemaName = resultSet.getString(1);
                    String indexName = resultSet.getString(2);
                    String indexTable = resultSet.getString(3);
                    String columnName = resultSet.getString(4);
                    int position = resultSet.getInt(5);
                    String clustered = resultSet.getString(6);
                    String unique = resultSet.getString(7);
                    resultSet.getString(8);
                    String colExpression = resultSet.getString(9);
                    --position;
                    int typeNum = 7;
                    int indexTypeNum = 0;
                    if (clustered.equals("t")) {
                        typeNum = 6;
                    }

                    if (unique.equals("t")) {
                        indexTypeNum = 1;
                    }

                    String key = schemaName + "." + indexName + "." + indexTable;
                    IndexInfo idx = (IndexInfo) indexMap.get(key);
                    if (idx == null) {
                        idx = new IndexInfo(catalog, schemaName, indexName, true, indexTypeNum, typeNum);
                        idx._tableName = indexTable;
                        idx.tableSchema = schemaName;
                        if ((colExpression != null) && (colExpression.length() > 0)) {
                            // String.split treats ", " as a regular expression, and here it
                            // matches the literal comma followed by a space. Each piece becomes
                            // one queued expression for the key.
                            String[] expresions = colExpression.split(indexSeparator);
                            ArrayList indexExpressions = new ArrayList();

                            for (int j = 0; j < expresions.length; ++j) {
                                indexExpressions.add(expresions[j]);
                            }

                            ixSysIndicesExpression.put(key, indexExpressions);
                        }

                        indexMap.put(key, idx);
                    }

                    // Attributes whose name starts with pg_expression stand for expression
                    // columns. Each takes the next queued expression text for this index, so
                    // expressions are matched to these attributes by order. Once the queue is used
                    // up, further expression attributes add no column.
                    if (columnName.startsWith("pg_expression")) {
                        ArrayList colExpressions = (ArrayList) ixSysIndicesExpression.get(key);
                        if (!colExpressions.isEmpty()) {
                            String exprColumn = (String) colExpressions.remove(0);
                            IndexColumn iCol = new IndexColumn(exprColumn, IndexColumn.ASC, position);
                            idx._columns.add(iCol);
                        }
                    } else {
                        IndexColumn iCol = new IndexColumn(columnName, IndexColumn.ASC, position);
                        idx._columns.add(iCol);
                    }
                }

                Iterator<IndexInfo> indexIter = indexMap.values().iterator();
                while (indexIter.hasNext()) {
                    indexes.add(indexIter.next());
                }
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }

            return indexes;
        }
        // isPostgreSQL branch. Three query shapes are chosen by version. Each returns 15 columns
        // in the same order, with NULL or empty placeholders where older catalogs lack data, so
        // the loop reads all shapes the same way.
        if (dialect.isPostgreSQL()) {
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                statement = connection.createStatement();
                String sql = "";
                if (dialect.checkPostgresVersion(4, DatabaseDialect.POSTGRES_INDEX_OPTIONS_VERSION)) {
                    sql = sql + "SELECT us.nspname, inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, ";
                    sql = sql + "pg_get_expr(ind.indexprs, ind.indrelid), inde.reloptions, pg_get_expr(ind.indpred, ind.indrelid), ts.spcname, ind.indoption, ind.indclass, ";
                    sql = sql + "pg_get_indexdef(ind.indexrelid, at.attnum, true) ";
                    sql = sql + "FROM pg_catalog.pg_attribute AT INNER JOIN pg_catalog.pg_index ind ON AT.attrelid = ind.indexrelid ";
                    sql = sql + "INNER JOIN pg_catalog.pg_class tab ON ind.indrelid = tab.oid ";
                    sql = sql + "INNER JOIN pg_catalog.pg_class inde ON ind.indexrelid = inde.oid ";
                    sql = sql + "INNER JOIN pg_catalog.pg_namespace us ON inde.relnamespace = us.oid ";
                    // When includeHints is false, the LEFT JOIN through pg_depend and
                    // pg_constraint finds indexes that depend on a constraint, and the const.oid
                    // IS NULL filter added below removes them.
                    if (!includeHints) {
                        sql = sql + "LEFT JOIN (SELECT const.oid, dep.objid FROM pg_catalog.pg_depend dep INNER JOIN pg_catalog.pg_constraint const ";
                        sql = sql + "ON const.oid = dep.refobjid) const ON const.objid = inde.oid ";
                    }
                    sql = sql + "LEFT JOIN pg_tablespace ts ON ts.OID = inde.reltablespace ";
                    if (schema != null) {
                        sql = sql + "WHERE us.nspname = '" + SqlText.escapeQuotes(schema) + "' ";
                    }
                    if (!includeHints) {
                        // WHERE is used when no schema filter was written and AND otherwise, so
                        // the clause joins correctly in both cases.
                        sql = sql + (schema == null ? "WHERE " : "AND ");
                        sql = sql + "const.oid IS NULL ";
                    }
                    sql = sql + "ORDER BY inde.relname, at.attnum";
                } else if (dialect.checkPostgresVersion(4, DatabaseDialect.POSTGRES_SCHEMA_VERSION)) {
                    sql = sql + "select us.nspname, inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, ";
                    // A second version check picks between an empty expression column and
                    // pg_get_expr together with pg_get_indexdef. Both keep the column count at 15.
                    if (dialect.checkPostgresVersion(DatabaseDialect.AT_MOST, DatabaseDialect.POSTGRES_SCHEMA_VERSION)) {
                        sql = sql + "'' as colexpr, null, null, null, null, null, null ";
                    } else {
                        sql = sql + "pg_get_expr(ind.indexprs, ind.indrelid) as colexpr, null, null, null, null, null, pg_get_indexdef(ind.indexrelid, at.attnum, true) ";
                    }
                    sql = sql + "from pg_catalog.pg_attribute at, pg_catalog.pg_index ind, pg_catalog.pg_class tab, pg_catalog.pg_class inde, pg_catalog.pg_namespace us ";
                    sql = sql + "where at.attrelid = ind.indexrelid ";
                    sql = sql + "and ind.indrelid = tab.oid ";
                    sql = sql + "and ind.indexrelid = inde.oid ";
                    sql = sql + "and inde.relnamespace = us.oid ";
                    if (schema != null) {
                        sql = sql + "and us.nspname = '" + SqlText.escapeQuotes(schema) + "' ";
                    }
                    sql = sql + "order by inde.relname, at.attnum ";
                } else {
                    // The oldest shape selects an empty schema name and has no namespace table, so
                    // the schema parameter is not applied.
                    sql = sql + "select '' as schemaname, inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, '', null, null, null, null, null, null ";
                    sql = sql + "from pg_attribute at, pg_index ind, pg_class tab, pg_class inde ";
                    sql = sql + "where at.attrelid = ind.indexrelid ";
                    sql = sql + "and ind.indrelid = tab.oid ";
                    sql = sql + "and ind.indexrelid = inde.oid ";
                    sql = sql + "order by inde.relname, at.attnum ";
                }

                resultSet = statement.executeQuery(sql);
                HashMap ixSysIndicesExpression = new HashMap();
                String defaultSeparator = ", ";
                String pgExpressionSeparator;
                // With ", " the expression text is split by PgIndexNode.splitExpressions. With "
                // AND " it is split by a plain String.split on that separator.
                if (dialect.checkPostgresVersion(4, DatabaseDialect.POSTGRES_COMMA_EXPRESSION_VERSION)) {
                    pgExpressionSeparator = ", ";
                } else {
                    pgExpressionSeparator = " AND ";
                }
                while (resultSet.next()) {
                    String schemaName = resultSet.getString(1);
                    String indexName = resultSet.getString(2);
                    String indexTable = resultSet.getString(3);
                    String columnName = resultSet.getString(4);
                    int position = resultSet.getInt(5);
                    String clustered = resultSet.getString(6);
                    String unique = resultSet.getString(7);
                    resultSet.getString(8);
                    String colExpression = resultSet.getString(9);
                    String reloptions = resultSet.getString(10);
                    String indPred = resultSet.getString(11);
                    String indSpc = resultSet.getString(12);
                    String indOption = resultSet.getString(13);
                    String indClass = resultSet.getString(14);
                    String indDef = resultSet.getString(15);
                    int unusedFlag = 0;
                    // Options are looked up in the reloptions text through IndexLoader. A null
                    // fill factor leaves the IndexInfo's fill factor untouched; otherwise the
                    // trimmed text goes through Integer.parseInt.
                    String fillFactor = getRelOption("FILLFACTOR", reloptions);
                    String fastupdate = getRelOption("FASTUPDATE", reloptions);
                    --position;
                    int typeNum = 7;
                    int indexTypeNum = 0;
                    if (clustered.equals("t")) {
                        typeNum = 6;
                    }

                    if (unique.equals("t")) {
                        indexTypeNum = 1;
                    }

                    String key = schemaName + "." + indexName + "." + indexTable;
                    IndexInfo idx = (IndexInfo) indexMap.get(key);
                    if (idx == null) {
                        idx = new IndexInfo(catalog, schemaName, indexName, true, indexTypeNum, typeNum);
                        idx._tableName = indexTable;
                        idx.tableSchema = schemaName;
                        idx.tablespace = indSpc;
                        if (fillFactor != null) {
                            idx.fillFactor = Integer.parseInt(fillFactor.trim());
                        }

                        idx.fastUpdate = fastupdate;
                        idx.predicate = indPred;
                        if ((colExpression != null) && (colExpression.length() > 0)) {
                            String[] indexExpressions = pgExpressionSeparator.equals(defaultSeparator) ? PgIndexNode.splitExpressions(colExpression) : colExpression.split(pgExpressionSeparator);
                            ArrayList expressions = new ArrayList();

                            for (int j = 0; j < indexExpressions.length; ++j) {
                                expressions.add(indexExpressions[j]);
                            }

                            ixSysIndicesExpression.put(key, expressions);
                        }

                        indexMap.put(key, idx);
                    }

                    if (columnName.startsWith("pg_expression")) {
                        ArrayList colExpressions = (ArrayList) ixSysIndicesExpression.get(key);
                        if (!colExpressions.isEmpty()) {
                            String exprColumn = (String) colExpressions.remove(0);
                            IndexColumn iCol = new IndexColumn(exprColumn, IndexColumn.ASC, position);
                            idx._columns.add(iCol);
                        }
                    } else {
                        IndexColumn iCol = new IndexColumn(columnName, IndexColumn.ASC, position);
                        // The per-column indoption value is picked by the 0-based position. 0
                        // gives ASC nulls last, 1 DESC nulls last, 2 ASC nulls first and 3 DESC
                        // nulls first, so read as bits, 1 means descending and 2 means nulls
                        // first. Any other value gives ASC with no nulls order.
                        switch (getIndexOption(position, indOption)) {
                            case 0:
                                iCol._order = IndexColumn.ASC;
                                iCol.nullsOrder = "LAST";
                                break;
                            case 1:
                                iCol._order = IndexColumn.DESC;
                                iCol.nullsOrder = "LAST";
                                break;
                            case 2:
                                iCol._order = IndexColumn.ASC;
                                iCol.nullsOrder = "FIRST";
                                break;
                            case 3:
                                iCol._order = IndexColumn.DESC;
                                iCol.nullsOrder = "FIRST";
                                break;
                            default:
                                iCol._order = IndexColumn.ASC;
                                iCol.nullsOrder = null;
                        }

                        // The op class oid is picked from indclass by the same position and kept
                        // on the column for the lookup phase below. The column definition comes
                        // from pg_get_indexdef.
                        String opType = getOpClassOid(position, indClass);
                        iCol.definition = indDef;
                        iCol.opClassOid = opType;
                        idx._columns.add(iCol);
                    }
                }

                Iterator<IndexInfo> indexIter = indexMap.values().iterator();
                while (indexIter.hasNext()) {
                    IndexInfo indice = indexIter.next();
                    indexes.add(indice);
                }
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
            // Second phase, only for the newest query shape, and it runs even if the first phase
            // failed. For every collected column, a separate query looks up the op class name and
            // access method by the stored oid. The index keeps the access method from its last
            // column lookup that returned a row.
            try {
                if (dialect.checkPostgresVersion(4, DatabaseDialect.POSTGRES_INDEX_OPTIONS_VERSION)) {
                    Iterator<IndexInfo> indexIter = indexes.iterator();
                    while (indexIter.hasNext()) {
                        IndexInfo indice = indexIter.next();
                        String accessMethod = null;
                        Iterator<IndexColumn> columnIter = indice._columns.iterator();
                        while (columnIter.hasNext()) {
                            IndexColumn column = columnIter.next();
                            // The previous statement and result set are closed before the next
                            // pair is opened, so at most one pair is open during the lookups.
                            JdbcUtils.close(resultSet);
                            JdbcUtils.close(statement);
                            statement = connection.createStatement();
                            String sql = "SELECT c.opcname, m.amname ";
                            sql = sql + "FROM pg_opclass c INNER JOIN pg_am m ON m.OID = c.opcmethod ";
                            // The oid text is inlined into the WHERE clause. It comes from the
                            // indclass token picked for the column's position.
                            sql = sql + "WHERE c.OID = " + column.opClassOid;
                            resultSet = statement.executeQuery(sql);
                            while (resultSet.next()) {
                                String opClass = resultSet.getString(1);
                                accessMethod = resultSet.getString(2);
                                column.opClassName = opClass;
                            }

                        }

                        indice.accessMethod = accessMethod;
                    }
                }
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }

            return indexes;
        }
        // isGreenplum branch. Columns 10 to 14 are selected as NULL, so the reloptions, predicate,
        // tablespace, index option and op class inputs are all null here. The decoding below
        // receives null for each of them.
        if (dialect.isGreenplum()) {
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                statement = connection.createStatement();
                String sql = "";
                sql = sql + "select us.nspname, inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, ";
                sql = sql + "pg_get_expr(ind.indexprs, ind.indrelid) as colexpr, null, null, null, null, null ";
                sql = sql + "from pg_catalog.pg_attribute at, pg_catalog.pg_index ind, pg_catalog.pg_class tab, pg_catalog.pg_class inde, pg_catalog.pg_namespace us ";
                sql = sql + "where at.attrelid = ind.indexrelid ";
                sql = sql + "and ind.indrelid = tab.oid ";
                sql = sql + "and ind.indexrelid = inde.oid ";
                sql = sql + "and inde.relnamespace = us.oid ";
                if (schema != null) {
                    sql = sql + "and us.nspname = '" + SqlText.escapeQuotes(schema) + "' ";
                }
                sql = sql + "order by inde.relname, at.attnum ";
                resultSet = statement.executeQuery(sql);
                HashMap ixSysIndicesExpression = new HashMap();
                String pgExpressionSeparator = ", ";
                while (resultSet.next()) {
                    String schemaName = resultSet.getString(1);
                    String indexName = resultSet.getString(2);
                    String indexTable = resultSet.getString(3);
                    String columnName = resultSet.getString(4);
                    int position = resultSet.getInt(5);
                    String clustered = resultSet.getString(6);
                    String unique = resultSet.getString(7);
                    resultSet.getString(8);
                    String colExpression = resultSet.getString(9);
                    String reloptions = resultSet.getString(10);
                    String indPred = resultSet.getString(11);
                    String indSpc = resultSet.getString(12);
                    String indOption = resultSet.getString(13);
                    String indClass = resultSet.getString(14);
                    int unusedFlag = 0;
                    String fillFactor = getRelOption("FILLFACTOR", reloptions);
                    String fastupdate = getRelOption("FASTUPDATE", reloptions);
                    --position;
                    int typeNum = 7;
                    int indexTypeNum = 0;
                    if (clustered.equals("t")) {
                        typeNum = 6;
                    }

                    if (unique.equals("t")) {
                        indexTypeNum = 1;
                    }

                    String key = schemaName + "." + indexName + "." + indexTable;
                    IndexInfo idx = (IndexInfo) indexMap.get(key);
                    if (idx == null) {
                        idx = new IndexInfo(catalog, schemaName, indexName, true, indexTypeNum, typeNum);
                        idx._tableName = indexTable;
                        idx.tableSchema = schemaName;
                        idx.tablespace = indSpc;
                        if (fillFactor != null) {
                            idx.fillFactor = Integer.parseInt(fillFactor.trim());
                        }

                        idx.fastUpdate = fastupdate;
                        idx.predicate = indPred;
                        if ((colExpression != null) && (colExpression.length() > 0)) {
                            // Expressions are always split with PgIndexNode.splitExpressions in
                            // this branch, with no version choice.
                            String[] indexExpressions = PgIndexNode.splitExpressions(colExpression);
                            ArrayList expressions = new ArrayList();

                            for (int j = 0; j < indexExpressions.length; ++j) {
                                expressions.add(indexExpressions[j]);
                            }

                            ixSysIndicesExpression.put(key, expressions);
                        }

                        indexMap.put(key, idx);
                    }

                    if (columnName.startsWith("pg_expression")) {
                        ArrayList colExpressions = (ArrayList) ixSysIndicesExpression.get(key);
                        if (!colExpressions.isEmpty()) {
                            String exprColumn = (String) colExpressions.remove(0);
                            IndexColumn iCol = new IndexColumn(exprColumn, IndexColumn.ASC, position);
                            idx._columns.add(iCol);
                        }
                    } else {
                        IndexColumn iCol = new IndexColumn(columnName, IndexColumn.ASC, position);
                        switch (getIndexOption(position, indOption)) {
                            case 0:
                                iCol._order = IndexColumn.ASC;
                                iCol.nullsOrder = "LAST";
                                break;
                            case 1:
                                iCol._order = IndexColumn.DESC;
                                iCol.nullsOrder = "LAST";
                                break;
                            case 2:
                                iCol._order = IndexColumn.ASC;
                                iCol.nullsOrder = "FIRST";
                                break;
                            case 3:
                                iCol._order = IndexColumn.DESC;
                                iCol.nullsOrder = "FIRST";
                                break;
                            default:
                                iCol._order = IndexColumn.ASC;
                                iCol.nullsOrder = null;
                        }

                        iCol.opClassOid = getOpClassOid(position, indClass);
                        idx._columns.add(iCol);
                    }
                }

                Iterator<IndexInfo> indexIter = indexMap.values().iterator();
                while (indexIter.hasNext()) {
                    IndexInfo indice = indexIter.next();
                    indexes.add(indice);
                }
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }

            return indexes;
        }
        // isParAccel branch. It uses the same query shape as the isGreenplum branch, but
        // expressions are split with a plain String.split on ", ".
        if (dialect.isParAccel()) {
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                statement = connection.createStatement();
                String sql = "";
                sql = sql + "select us.nspname, inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, ";
                sql = sql + "pg_get_expr(ind.indexprs, ind.indrelid) as colexpr, null, null, null, null, null ";
                sql = sql + "from pg_catalog.pg_attribute at, pg_catalog.pg_index ind, pg_catalog.pg_class tab, pg_catalog.pg_class inde, pg_catalog.pg_namespace us ";
                sql = sql + "where at.attrelid = ind.indexrelid ";
                sql = sql + "and ind.indrelid = tab.oid ";
                sql = sql + "and ind.indexrelid = inde.oid ";
                sql = sql + "and inde.relnamespace = us.oid ";
                if (schema != null) {
                    sql = sql + "and us.nspname = '" + SqlText.escapeQuotes(schema) + "' ";
                }

                sql = sql + "order by inde.relname, at.attnum ";
                resultSet = statement.executeQuery(sql);
                HashMap ixSysIndicesExpression = new HashMap();
                String pgExpressionSeparator = ", ";
                while (resultSet.next()) {
                    String schemaName = resultSet.getString(1);
                    String indexName = resultSet.getString(2);
                    String indexTable = resultSet.getString(3);
                    String columnName = resultSet.getString(4);
                    int position = resultSet.getInt(5);
                    String clustered = resultSet.getString(6);
                    String unique = resultSet.getString(7);
                    resultSet.getString(8);
                    String colExpression = resultSet.getString(9);
                    String reloptions = resultSet.getString(10);
                    String indPred = resultSet.getString(11);
                    String indSpc = resultSet.getString(12);
                    String indOption = resultSet.getString(13);
                    String indClass = resultSet.getString(14);
                    int unusedFlag = 0;
                    String fillFactor = getRelOption("FILLFACTOR", reloptions);
                    String fastupdate = getRelOption("FASTUPDATE", reloptions);
                    --position;
                    int typeNum = 7;
                    int indexTypeNum = 0;
                    if (clustered.equals("t")) {
                        typeNum = 6;
                    }

                    if (unique.equals("t")) {
                        indexTypeNum = 1;
                    }

                    String key = schemaName + "." + indexName + "." + indexTable;
                    IndexInfo idx = (IndexInfo) indexMap.get(key);
                    if (idx == null) {
                        idx = new IndexInfo(catalog, schemaName, indexName, true, indexTypeNum, typeNum);
                        idx._tableName = indexTable;
                        idx.tableSchema = schemaName;
                        idx.tablespace = indSpc;
                        if (fillFactor != null) {
                            idx.fillFactor = Integer.parseInt(fillFactor.trim());
                        }

                        idx.fastUpdate = fastupdate;
                        idx.predicate = indPred;
                        if ((colExpression != null) && (colExpression.length() > 0)) {
                            String[] indexExpressions = colExpression.split(pgExpressionSeparator);
                            ArrayList expressions = new ArrayList();

                            for (int j = 0; j < indexExpressions.length; ++j) {
                                expressions.add(indexExpressions[j]);
                            }

                            ixSysIndicesExpression.put(key, expressions);
                        }

                        indexMap.put(key, idx);
                    }

                    if (columnName.startsWith("pg_expression")) {
                        ArrayList colExpressions = (ArrayList) ixSysIndicesExpression.get(key);
                        if (!colExpressions.isEmpty()) {
                            String exprColumn = (String) colExpressions.remove(0);
                            IndexColumn iCol = new IndexColumn(exprColumn, IndexColumn.ASC, position);
                            idx._columns.add(iCol);
                        }
                    } else {
                        IndexColumn iCol = new IndexColumn(columnName, IndexColumn.ASC, position);
                        switch (getIndexOption(position, indOption)) {
                            case 0:
                                iCol._order = IndexColumn.ASC;
                                iCol.nullsOrder = "LAST";
                                break;
                            case 1:
                                iCol._order = IndexColumn.DESC;
                                iCol.nullsOrder = "LAST";
                                break;
                            case 2:
                                iCol._order = IndexColumn.ASC;
                                iCol.nullsOrder = "FIRST";
                                break;
                            case 3:
                                iCol._order = IndexColumn.DESC;
                                iCol.nullsOrder = "FIRST";
                                break;
                            default:
                                iCol._order = IndexColumn.ASC;
                                iCol.nullsOrder = null;
                        }

                        iCol.opClassOid = getOpClassOid(position, indClass);
                        idx._columns.add(iCol);
                    }
                }

                Iterator<IndexInfo> indexIter = indexMap.values().iterator();
                while (indexIter.hasNext()) {
                    IndexInfo indice = indexIter.next();
                    indexes.add(indice);
                }
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }

            return indexes;
        }
        // isNCluster branch. Delegates with no table and raiseError false, so none of the include
        // flags reach the loader.
        if (dialect.isNCluster()) {
            indexes = loadIndexes(dialect, connection, catalog, schema, null, false);
            return indexes;
        }
        // isApacheDerby branch. There is one row per index. Column numbers are parsed from the
        // descriptor text and resolved to names by a second query per index, and each index is
        // added directly to the result without the map.
        if (dialect.isApacheDerby()) {
            Statement statement = null;
            ResultSet resultSet = null;
            Statement columnStatement = null;
            ResultSet columnResultSet = null;
            try {
                statement = connection.createStatement();
                String sql = buildIndexSql(dialect, null, schema, null, false, null, includeFiltered, true,
                        false);
                resultSet = statement.executeQuery(sql);
                while (resultSet.next()) {
                    String indexName = resultSet.getString(1);
                    String descriptor = resultSet.getString(2);
                    String indexSchema = resultSet.getString(3);
                    String tableSchema = resultSet.getString(4);
                    String indexTable = resultSet.getString(5);
                    int systemFlag = resultSet.getInt(6);
                    int typeNum = 0;
                    String columnList = null;
                    ArrayList columnNumbers = new ArrayList();
                    HashMap indexWithDirections = new HashMap();
                    if (descriptor != null) {
                        // The index is unique when the descriptor text starts with UNIQUE;
                        // otherwise typeNum stays 0.
                        if (descriptor.startsWith("UNIQUE")) {
                            typeNum = 1;
                        }
                        // The column list is the text between the first "(" and the last ")". It
                        // is split on commas followed by optional spaces. For example, a list "(2,
                        // 5 DESC)" gives numbers 2 and 5 with directions ASC and DESC.
                        if (descriptor.contains("(") && descriptor.contains(")")) {
                            int openIndex = descriptor.indexOf("(");
                            int closeIndex = descriptor.lastIndexOf(")");
                            if (closeIndex > openIndex) {
                                columnList = descriptor.substring(openIndex + 1, closeIndex);
                            }
                        }
                        if (columnList != null) {
                            String[] parts = columnList.split(",\\s*");
                            for (int i = 0; i < parts.length; i++) {
                                String part = parts[i];
                                String unusedText = "";
                                String direction;
                                if (part.endsWith("DESC")) {
                                    // replaceAll removes every occurrence of DESC from the part,
                                    // and the trim below removes the space that remains.
                                    part = part.replaceAll("DESC", "");
                                    direction = "DESC";
                                } else {
                                    direction = "ASC";
                                }
                                String columnNumber = part.trim();
                                columnNumbers.add(columnNumber);
                                indexWithDirections.put(columnNumber, direction);
                            }
                        }
                    }

                    // Clustering is passed as 0. A positive system flag marks the index as not
                    // user-defined.
                    IndexInfo idx = new IndexInfo(catalog, indexSchema, indexName, true, typeNum, 0);
                    idx.tableSchema = tableSchema;
                    idx._tableName = indexTable;
                    if (systemFlag > 0) {
                        idx.userDefined = false;
                    } else {
                        idx.userDefined = true;
                    }
                    try {
                        columnStatement = connection.createStatement();
                        String columnSql = "";
                        // One SELECT is built per column number, joined by UNION. Each tags its
                        // row with the number's place in the parsed list as COLPOSITION, and
                        // ordering by COLPOSITION restores descriptor order. For example, numbers
                        // [2, 5] give positions 0 and 1.
                        for (Iterator iter = columnNumbers.iterator(); iter.hasNext(); ) {
                            String column = (String) iter.next();
                            if (columnSql.length() > 0) {
                                columnSql = columnSql + lineSeparator + "UNION" + lineSeparator;
                            }
                            columnSql = columnSql + "SELECT C.COLUMNNAME, C.COLUMNNUMBER, " + columnNumbers.indexOf(column) + " AS COLPOSITION ";
                            columnSql = columnSql + "from SYS.SYSCOLUMNS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ";
                            columnSql = columnSql + "where C.REFERENCEID = T.TABLEID AND T.SCHEMAID = S.SCHEMAID ";
                            columnSql = columnSql + "and CAST(T.TABLENAME AS VARCHAR(128)) = '" + SqlText.escapeQuotes(indexTable) + "' AND CAST(S.SCHEMANAME AS VARCHAR(128)) = '" + SqlText.escapeQuotes(tableSchema) + "' ";
                            columnSql = columnSql + "and C.COLUMNNUMBER = " + column + " ";
                        }

                        // With no parsed numbers the statement is only the ORDER BY text. It then
                        // fails, the failure is logged by the inner handler, and the index is
                        // still added with no columns.
                        columnResultSet = columnStatement.executeQuery(columnSql + "order by COLPOSITION");
                        while (columnResultSet.next()) {
                            String columnName = columnResultSet.getString(1);
                            String columnNumber = columnResultSet.getString(2);
                            // The direction stays -1 when the returned column number has no entry
                            // in the direction map.
                            int direction = -1;
                            String ascDesc = (String) indexWithDirections.get(columnNumber);
                            if (ascDesc != null) {
                                if (ascDesc.equalsIgnoreCase("DESC")) {
                                    direction = IndexColumn.DESC;
                                } else {
                                    direction = IndexColumn.ASC;
                                }

                            }

                            int position = columnResultSet.getInt(3);
                            IndexColumn iCol = new IndexColumn(columnName, direction, position);
                            idx._columns.add(iCol);
                        }
                    } catch (SQLException e) {
                        log.error(e);
                    } finally {
                        JdbcUtils.close(columnResultSet);
                        JdbcUtils.close(columnStatement);
                    }

                    indexes.add(idx);
                }
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }

            return indexes;
        }
        // Teradata-style loaders are delegated with no table and raiseError false; only
        // includeHints is passed on.
        if (dialect.usesTeradataIndexLoader()) {
            indexes = loadTeradataIndexes(dialect, connection, catalog, schema, null, false, includeHints);
            return indexes;
        }
        // isSQLite branch. The query gives one row per index with name and table, and no schema is
        // set. An index is user-defined unless its name starts with SQLITE_, ignoring case.
        if (dialect.isSQLite()) {
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                statement = connection.createStatement();
                String sql = buildIndexSql(dialect, null, null, null, false, null, includeFiltered, true,
                        false);
                resultSet = statement.executeQuery(sql);
                while (resultSet.next()) {
                    String sqliteIndexName = resultSet.getString(1);
                    String sqliteTableName = resultSet.getString(2);
                    Integer sqliteUniqueFlag = null;
                    IndexInfo idx = new IndexInfo(catalog, "", sqliteIndexName,
                            !sqliteIndexName.toUpperCase().startsWith("SQLITE_"), 0, 0);
                    idx._tableName = sqliteTableName;
                    Statement pragmaStatement = null;
                    ResultSet pragmaResultSet = null;
                    try {
                        pragmaStatement = connection.createStatement();
                        // The table name is wrapped in double quotes with any embedded double
                        // quote doubled, as SQLite identifier quoting needs.
                        String sql2 = "PRAGMA index_list(\"" + sqliteTableName.replace("\"", "\"\"") + "\")";
                        pragmaResultSet = pragmaStatement.executeQuery(sql2);
                        while (pragmaResultSet.next()) {
                            if (sqliteIndexName.equals(pragmaResultSet.getString(2))) {
                                sqliteUniqueFlag = pragmaResultSet.getInt(3);
                                break;
                            }
                        }

                        if ((sqliteUniqueFlag != null) && (sqliteUniqueFlag.intValue() != 0)) {
                            idx.uniqueness = 1;
                        }
                    } catch (SQLException e) {
                        SQLException sqle = e;
                        // Errors with code 0 or 101 are not logged; all others are. In every case
                        // the index is still added, and it stays non-unique unless a nonzero flag
                        // was read.
                        if ((e.getErrorCode() != 0) && (sqle.getErrorCode() != 101)) {
                            log.error(sqle);
                        }

                    } finally {
                        JdbcUtils.close(pragmaResultSet);
                        JdbcUtils.close(pragmaStatement);
                    }

                    indexes.add(idx);
                }
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }

            return indexes;
        }
        // isMongoDB branch. Columns are read by the named constants of MongoIndexColumns. There is
        // one row per index and no column list is built.
        if (dialect.isMongoDB()) {
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                statement = connection.createStatement();
                String sql = buildIndexSql(dialect, catalog, null, null, false, null, includeFiltered, true,
                        false);
                resultSet = statement.executeQuery(sql);
                while (resultSet.next()) {
                    String indexName = resultSet.getString(MongoIndexColumns.INDEX_NAME);
                    String indexTable = resultSet.getString(MongoIndexColumns.TABLE_NAME);
                    Boolean idxUnique = resultSet.getBoolean(MongoIndexColumns.UNIQUE);
                    Boolean idxSparse = resultSet.getBoolean(MongoIndexColumns.SPARSE);
                    Boolean idxBackground = resultSet.getBoolean(MongoIndexColumns.BACKGROUND);
                    Boolean idxDropDups = resultSet.getBoolean(MongoIndexColumns.DROP_DUPS);
                    String idxPartialFilter = resultSet.getString(MongoIndexColumns.PARTIAL_FILTER);
                    Object indexDocument = resultSet.getObject(MongoIndexColumns.INDEX_DOCUMENT);
                    // The _id_ index is skipped unless includeFiltered is true. When it is kept,
                    // it is the one index marked not user-defined.
                    if (!includeFiltered && (indexName.equals("_id_"))) {
                        continue;
                    }
                    IndexInfo idx = new IndexInfo(catalog, "", indexName, !indexName.equals("_id_"),
                            idxUnique.booleanValue() ? 1 : 0, 0);
                    idx._tableName = indexTable;

                    idx.sparse = idxSparse;
                    idx.background = idxBackground;
                    if (idxDropDups != null)
                        idx.dropDups = idxDropDups;
                    if (idxPartialFilter != null)
                        idx.partialFilter = idxPartialFilter;
                    // The key document is stored only when the value is a MongoDocument, after
                    // passing through MongoDocuments.stripVersion; any other type is ignored.
                    if (indexDocument != null) {
                        if ((indexDocument instanceof MongoDocument)) {
                            idx.keyDocument = MongoDocuments
                                    .stripVersion((MongoDocument) indexDocument);
                        }
                    }
                    indexes.add(idx);
                }
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }

            return indexes;
        }
        // isCassandra branch. The filter argument passed to buildIndexSql is always true. Each new
        // IndexInfo is added to the result as soon as it is created, so the list follows row
        // order, not key order.
        if (dialect.isCassandra()) {
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                statement = connection.createStatement();
                String query = buildIndexSql(dialect, catalog, null, null, false, null, true,
                        true, false);
                resultSet = statement.executeQuery(query);
                while (resultSet.next()) {
                    // The counter restarts for every row and walks ordinals 1 to 4: table, then
                    // the options map or the column, then the index name, then the type.
                    int counter = 0;

                    counter++;
                    String indexTable = resultSet.getString(counter);

                    String columnName = null;

                    // From the options version on, column 2 is an options map, and the column name
                    // is the text of its "target" entry. A value that is not a LinkedHashMap
                    // leaves the column name null.
                    if (dialect.checkCassandraVersion(4, DatabaseDialect.CASSANDRA_INDEX_OPTIONS_VERSION)) {
                        counter++;

                        Object optionsObj = resultSet.getObject(counter);

                        if ((optionsObj instanceof LinkedHashMap)) {
                            LinkedHashMap options = (LinkedHashMap) optionsObj;
                            columnName = options.get("target").toString();
                        }
                    } else {
                        counter++;
                        columnName = resultSet.getString(counter);
                    }

                    counter++;
                    String indexName = resultSet.getString(counter);

                    counter++;
                    String type = resultSet.getString(counter);

                    // Rows with a null or empty index name are skipped.
                    if ((indexName != null) && (indexName.length() > 0)) {
                        IndexInfo ii = (IndexInfo) indexMap.get(indexName);

                        if (ii == null) {
                            boolean userDefined = !isSystemIndex(indexTable, columnName,
                                    indexName);
                            ii = new IndexInfo(catalog, "", indexName, userDefined, 0,
                                    0);

                            ii._tableName = indexTable;
                            ii.indexType = type;

                            indexes.add(ii);
                        }

                        int direction = IndexColumn.ASC;

                        // The position is the number of columns already on the entry, and the
                        // direction is always ASC.
                        int position = ii._columns.size();

                        IndexColumn ixColumn = new IndexColumn(columnName, direction, position);

                        ii._columns.add(ixColumn);
                    }
                }
            } catch (SQLException e) {
                log.error(e);
            } finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }

            return indexes;
        }
        // No dialect matched. No query is run, and the still-empty list is returned.
        dialect.isGeneric();
        return indexes;
    }

    /**
     * The private helpers from here on each forward to an IndexLoader method, sometimes under a
     * different name. The branches above rely on their argument order matching those calls.
     */
    private static String getRelOption(String key, String options) {
        return IndexLoader.findOptionValue(key, options);
    }

    /**
     * Called with the 0-based column position to pick that column's entry from the indoption text,
     * then decoded as an int.
     */
    private static int getIndexOption(int index, String value) {
        return IndexLoader.parseIntToken(index, value);
    }

    /**
     * Called with the same 0-based position to pick that column's op class oid from the indclass
     * text. The oid is used later in the lookup query.
     */
    private static String getOpClassOid(int index, String value) {
        return IndexLoader.getToken(index, value);
    }

    private static String decodeSplitOption(String value) {
        return IndexLoader.pageSplitClause(value);
    }

    private static String decodeStatisticsOption(DatabaseDialect dialect, String value) {
        return IndexLoader.statisticsClause(dialect, value);
    }

    private static String decodeCompression(DatabaseDialect dialect, String value) {
        return IndexLoader.compressOptionClause(value);
    }

    private static boolean isSystemIndex(String tableName, String columnName, String indexName) {
        return IndexLoader.isGeneratedIndexName(tableName, columnName, indexName);
    }

    /**
     * Most branches build their index query here. The arguments pass through unchanged, so the
     * column order the branches read by position is decided by IndexLoader.buildIndexSql.
     */
    private static String buildIndexSql(DatabaseDialect dialect, String databaseName, String schemaName, String tableName, boolean getColumns,
            String orderBy, boolean upperCaseColList, boolean showQuoted, boolean includePK) {
        return IndexLoader.buildIndexSql(dialect, databaseName, schemaName, tableName, getColumns, orderBy, upperCaseColList, showQuoted, includePK);
    }

    private static String buildIndexQuery(DatabaseDialect dialect, String parent, String schema, String tableName, boolean useDbas,
            String oracleTableType, boolean withSystem, boolean userDefinedOnly, boolean systemTable, String h2TableType) {
        return IndexLoader.buildIndexQuery(dialect, parent, schema, tableName, useDbas, oracleTableType, withSystem, userDefinedOnly, systemTable, h2TableType);
    }

    private static String buildFullTextIndexSql(DatabaseDialect dialect, String database, String schema, String tableName) {
        return IndexLoader.fulltextIndexSql(dialect, database, schema, tableName);
    }

    /**
     * Used only by the isNCluster branch, which passes no table and raiseError false.
     */
    private static ArrayList<IndexInfo> loadIndexes(DatabaseDialect dialect, Connection connection, String database, String schema,
            TableInfo table, boolean raiseError) {
        return IndexLoader.loadIndexList(dialect, connection, database, schema, table, raiseError);
    }

    /**
     * Used only for Teradata-style dialects. The flag passed as qp is the caller's includeHints.
     */
    private static ArrayList<IndexInfo> loadTeradataIndexes(DatabaseDialect dialect, Connection connection, String schema, String database,
            TableInfo table, boolean raiseError, boolean qp) {
        return IndexLoader.loadTeradataIndexes(dialect, connection, schema, database, table, raiseError, qp);
    }
}
