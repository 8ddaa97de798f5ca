package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class IndexLoader extends BaseMetadataLoader {
    /**
     * Tells whether the index name has the form {@code <table>_<column>_idx}.
     *
     * @param tableName  table name
     * @param columnName column name
     * @param indexName  index name to test
     * @return true if all arguments are non-null and the index name matches
     */
    public static boolean isGeneratedIndexName(String tableName, String columnName, String indexName) {
        boolean matches = false;
        if (tableName != null && columnName != null && indexName != null) {
            String generatedName;
            // Case-sensitive. For example, table "orders" and column "id" match only
            // "orders_id_idx".
            matches = (generatedName = tableName + "_" + columnName + "_idx").equals(indexName);
        }
        return matches;
    }
    /**
     * Reads one row per (index, table column) pair and folds consecutive rows with the same table,
     * schema and index name into one IndexInfo. This works only because the ORDER BY keeps the
     * rows of one index together. On an SQL error, the list built so far is returned unless
     * raiseError is set.
     */
    private static ArrayList<IndexInfo> loadIndexes(DatabaseDialect dialect, Connection connection, String databaseName, String schemaName, TableRef tableRef, boolean raiseError) {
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
                // Selecting a literal null when compression is unsupported keeps the column count
                // fixed, so the positional reads below stay aligned.
                sb.append(dialect.supports(4, DatabaseDialect.COMPRESSION_FEATURE) ? "ni.compresslevel " : "null ");
                sb.append("FROM nc_user_indexes ni ");
                sb.append("LEFT JOIN nc_user_tables nt on ni.tableid = nt.tableid ");
                sb.append("LEFT JOIN nc_user_schemas ns on nt.schemaid = ns.schemaid ");
                // The join matches on table id only, so each index row repeats for every column of
                // the table. The collist test below keeps just the columns that belong to the
                // index.
                sb.append("LEFT JOIN nc_user_columns nc on ni.tableid = nc.relid ");
                if (tableRef == null) {
                    if (schemaName != null)
                        sb.append("WHERE ns.schemaname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
                    sb.append("ORDER BY ns.schemaname, nt.tablename, ni.indexname, nc.colnum");
                } else {
                    // tableId is filled in by the loadTableId call above, so that call must come
                    // before this line.
                    sb.append("WHERE ni.tableid = ").append(tableRef.tableId).append(" ");
                    sb.append("ORDER BY ni.indexname, nc.colnum");
                }
                statement = connection.createStatement();
                resultSet = statement.executeQuery(sb.toString());
                while (resultSet.next()) {
                    int colnum = 0;
                    // The ++colnum reads must follow the SELECT list order exactly. The second
                    // column (index id) is read and discarded to keep that order.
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
                    // Normalizes the level to an upper-case constant. Any other value, including
                    // the null selected when compression is unsupported, becomes "".
                    if ("HIGH".equalsIgnoreCase(compressLevel2))
                        compressLevel = "HIGH";
                    else if ("MEDIUM".equalsIgnoreCase(compressLevel2))
                        compressLevel = "MEDIUM";
                    else if ("LOW".equalsIgnoreCase(compressLevel2))
                        compressLevel = "LOW";
                    else
                        compressLevel = "";

                    boolean nonUnique = !isPrimary;
                    int storageKind = isPrimary ? 1 : 0;
                    int indexCategory = 7;
                    if (index == null) {
                        index = new IndexInfo(databaseName, _schemaName, _indexName, nonUnique, storageKind, indexCategory);

                        indexList.add(index);
                        if (colnum2 != null && collist != null) {
                            // collist holds space-separated column numbers. A column's position in
                            // the index is its slot in that list. For example, collist "3 1" and
                            // colnum "1" give position 1.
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
                    // Copied on every row so the name comparison above sees this row's values on
                    // the next iteration.
                    index.schemaName = _schemaName;
                    index._tableName = _tableName;
                    index.tableId = tableId;
                    index.tableOwner = tableOwner;
                    index.isPrimary = isPrimary;
                    index.columnList = collist;
                    index.indexDef = indexdef;
                    index.compressLevel = compressLevel;
                }
                // Only the IndexInfo current when the loop ends reaches this call.
                if (index != null) {
                    index.finish();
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
    public static List<String> splitWords(String name) {
        List<String> list;
        if ((list = new ArrayList<String>()) != null) {
            if (name == null)
                name = "";

            // Splits on runs of whitespace. Empty parts, such as the one produced by leading
            // whitespace, are dropped. For example, " a  b" gives [a, b], and null or blank input
            // gives an empty list.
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
        String inClause = "";
        if (list != null && list.size() > 0) {
            inClause = "";
            String separator = "";
            for (String _value : list) {
                // Values are inserted verbatim with no quoting, so callers must pass literals that
                // are already valid SQL. For example, ['a', 'b'] in quotes gives IN ('a', 'b').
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
    private static ArrayList<IndexInfo> loadTeradataIndexes(DatabaseDialect dialect, Connection connection, String schemaName, String databaseName, TableRef tableRef, boolean raiseError, boolean qp) {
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
                // The schema name is always part of the filter. Quotes are escaped because the
                // name is embedded as a string literal.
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

                    // Unnamed indexes get a generated name so the map key stays distinct per index
                    // number. For example, type "K" with number 1 becomes "_ADS_PKEY_1".
                    if (iName.length() <= 0) {
                        iName = defaultIndexName(iName, iType, iNumber);
                        defaultIndexName = true;
                    }

                    // Only type K counts as unique here. The storage value comes from the unique
                    // flag instead.
                    boolean nonUnique = !iType.equalsIgnoreCase("K");
                    int storage = IndexInfo.isTrue(uFlag) ? 1 : 0;
                    int indexCategory = 7;

                    if (index != null && iType.equals("I")) {
                        index.columnName = colName;
                        continue;
                    }
                    // Rows of one index share this key, so later rows add their columns to the
                    // IndexInfo created by the first row.
                    String key = dName + "." + tName + "." + iName;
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
                    // Value-ordered types (O, V) and hash types (H, N) record the first column's
                    // name and a storage kind. O and H also set uniqueFlag.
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
                    // ColumnPosition is 1-based, while IndexColumn takes a 0-based position. For
                    // example, position 1 is stored as 0.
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
    private static String buildIndexSql(DatabaseDialect dialect, String databaseName, String schemaName, String tableName, boolean getColumns, String orderBy, boolean upperCaseColList, boolean showQuoted, boolean includePK) {
        // Same as buildIndexQuery with null as its last argument.
        return buildIndexQuery(dialect, databaseName, schemaName, tableName, getColumns, orderBy, upperCaseColList, showQuoted, includePK, null);
    }
}
