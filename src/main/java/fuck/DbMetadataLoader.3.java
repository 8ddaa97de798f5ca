/*
 * Reads a table's physical storage settings over a live JDBC connection and records them on the
 * TableInfo it is given. One branch runs per database dialect: loadLobColumns runs first, then
 * each branch issues catalog queries and copies columns into a new HiveStorageOptions and into
 * TableInfo fields. Some queries come from QueryBuilder.getStorageQuery and others are built
 * inline. A SQLException is logged and swallowed, so callers get a partly filled meta rather than
 * an exception. The Informix branch switches the connection's current database and switches it
 * back, and dialects without a catalog query only copy values already on meta.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringHelper;
import com.torsalor.jdbc.common.mongodb.MongoDocument;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Holds only the static loader; the log used in every catch block is inherited from
 * BaseMetadataLoader.
 */
public final class DbMetadataLoader extends BaseMetadataLoader {

   /**
    * The caller's meta is replaced by whatever loadLobColumns returns, and that object is then
    * mutated and returned. The only other use of ignoreErrors is in the Oracle branch, where it
    * chooses the catalog view prefixes. A dialect that matches no branch gets no storage settings
    * beyond what loadLobColumns set.
    */
   public static TableInfo loadTableDetails(DatabaseDialect dialect, Connection connection, TableInfo meta, boolean ignoreErrors) {
      meta = loadLobColumns(dialect, connection, meta, ignoreErrors);
      if(dialect.isOracle()) {
         Statement stmt = null;
         ResultSet rs = null;
         // By default the storage query gets "ALL" and "USER" as prefixes; with ignoreErrors both
         // become "DBA", and both strings go to QueryBuilder.getStorageQuery.
         String user = "USER";
         String db = "ALL";
         if(ignoreErrors) {
            db = "DBA";
            user = db;
         }

         try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(QueryBuilder.getStorageQuery(dialect, meta._schema, meta._name, db, user));

            // Every row builds a fresh options object and overwrites meta.storageOptions and
            // meta.lastAnalyzed, so the last row wins; with no rows, meta keeps what
            // loadLobColumns left.
            while(rs.next()) {
               HiveStorageOptions options = new HiveStorageOptions();
               options.tablespace = StringHelper.trimToNull(rs.getString(1));
               long pctFree = rs.getLong(2);
               long pctUsed = rs.getLong(3);
               long iniTrans = rs.getLong(4);
               long maxTrans = rs.getLong(5);
               // Counts of zero or less stay null, so they are left unset; for example pctFree 10
               // becomes "10", while 0 leaves options.pctFree null.
               if(pctFree > 0L) {
                  options.pctFree = String.valueOf(pctFree);
               }

               if(pctUsed > 0L) {
                  options.pctUsed = String.valueOf(pctUsed);
               }

               if(iniTrans > 0L) {
                  options.iniTrans = String.valueOf(iniTrans);
               }

               if(maxTrans > 0L) {
                  options.maxTrans = String.valueOf(maxTrans);
               }

               options.initialExtent = StringHelper.trimToNull(rs.getString(6));
               options.nextExtent = StringHelper.trimToNull(rs.getString(7));
               options.minExtents = StringHelper.trimToNull(rs.getString(8));
               String maxExtents = StringHelper.trimToNull(rs.getString(9));
               options.pctIncrease = StringHelper.trimToNull(rs.getString(10));
               options.freeLists = StringHelper.trimToNull(rs.getString(11));
               options.freeListGroups = StringHelper.trimToNull(rs.getString(12));
               options.optimal = StringHelper.trimToNull(rs.getString(13));
               // Logging is not trimmed. A null value becomes "" and is kept as ""; only the exact
               // value "NONE" is turned into null.
               options.logging = StringHelper.defaultIfNull(rs.getString(14), "");
               if(options.logging.equals("NONE")) {
                  options.logging = null;
               }

               options.bufferPool = StringHelper.trimToNull(rs.getString(15));
               options.cache = StringHelper.trimToNull(rs.getString(16));
               options.flashCache = StringHelper.trimToNull(rs.getString(17));
               options.cellFlashCache = StringHelper.trimToNull(rs.getString(18));
               options.parallelDegree = StringHelper.trimToNull(rs.getString(19));
               options.compression = StringHelper.trimToNull(rs.getString(20));
               options.compressFor = StringHelper.trimToNull(rs.getString(21));
               String maxSize = StringHelper.trimToNull(rs.getString(22));
               String maxSizeLimit = StringHelper.trimToNull(rs.getString(23));
               String maxExtentsLimit = StringHelper.trimToNull(rs.getString(24));
               // A null table type counts as PERMANENT, and only the exact string "TEMPORARY"
               // marks the options as temporary.
               String tableType = StringHelper.defaultIfNull(rs.getString(25), "PERMANENT");
               boolean temporary = tableType.equals("TEMPORARY");
               options.duration = StringHelper.trimToNull(rs.getString(26));
               String lastAnalyzed = StringHelper.trimToNull(rs.getString(27));
               String readOnly = StringHelper.trimToNull(rs.getString(28));
               options.readOnly = StringHelper.getBooleanValueFromString(readOnly);
               options.temporary = temporary;
               options.segmentCreation = rs.getString(29);
               // values at or above the limit mean no limit
               if(maxSize != null && maxSizeLimit != null && Long.valueOf(maxSize).longValue() >= Long.valueOf(maxSizeLimit).longValue()) {
                  options.maxSize = "UNLIMITED";
               } else {
                  options.maxSize = maxSize;
               }

               // Same rule as maxSize. For example, maxExtents "500" with limit "400" gives
               // "UNLIMITED", and "300" stays "300". A non-numeric value makes Long.valueOf throw
               // NumberFormatException, which the SQLException handler below does not catch.
               if(maxExtents != null && maxExtentsLimit != null && Long.valueOf(maxExtents).longValue() >= Long.valueOf(maxExtentsLimit).longValue()) {
                  options.maxExtents = "UNLIMITED";
               } else {
                  options.maxExtents = maxExtents;
               }

               // Only "Y" maps to "YES"; any other non-null value maps to "NO", and a null cache
               // stays null.
               if(options.cache != null) {
                  if(options.cache.equals("Y")) {
                     options.cache = "YES";
                  } else {
                     options.cache = "NO";
                  }
               }

               meta.lastAnalyzed = lastAnalyzed;
               meta.storageOptions = options;
            }
         } catch (SQLException e) {
            // Options from rows already read stay on meta; a failure before the first row leaves
            // meta.storageOptions as loadLobColumns left it.
            log.error(e);
         } finally {
            JdbcUtils.close(rs);
            JdbcUtils.close(stmt);
         }
      } else if(dialect.isInformix()) {
         Statement stmt = null;
         ResultSet rs = null;
         // Created once before any query, so the systables read, the replication probe and the
         // dbspace lookup all fill the same object. It is attached to meta at the end even when
         // some queries fail.
         HiveStorageOptions options = new HiveStorageOptions();

         try {
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT t.fextsize, t.nextsize, ");
            // Older servers select constant placeholders instead, which keeps the security policy
            // in column 3 and flags in column 4 whatever the version.
            if(dialect.isInformixVersion(2, DatabaseDialect.INFORMIX_SECURITY_POLICIES)) {
               sql.append("sec.secpolicyname as secpolicy, ");
            } else {
               sql.append("\'\' as secpolicy, ");
            }

            if(dialect.isInformixVersion(4, DatabaseDialect.INFORMIX_TABLE_FLAGS)) {
               sql.append("t.flags ");
            } else {
               sql.append("0 as flags ");
            }

            sql.append("from systables t ");
            if(dialect.isInformixVersion(2, DatabaseDialect.INFORMIX_SECURITY_POLICIES)) {
               sql.append("left join syssecpolicies sec on(t.secpolicyid = sec.secpolicyid) ");
            }

            // Table and owner names are passed through SqlUtils.escapeQuotes before being placed
            // inside quotes.
            sql.append("WHERE t.tabname = \'").append(SqlUtils.escapeQuotes(meta._name)).append("\' ");
            sql.append("AND t.owner = \'").append(SqlUtils.escapeQuotes(meta._schema)).append("\' ");
            rs = stmt.executeQuery(sql.toString());

            // Each matching row overwrites the previous values, so the last row wins; with no row
            // the fields stay unset and replicated stays as constructed.
            while(rs.next()) {
               options.initialExtent = rs.getString(1);
               options.nextExtent = rs.getString(2);
               options.securityPolicy = rs.getString(3);
               Integer flags = Integer.valueOf(rs.getInt(4));
               // Bit 8 of the table flags sets replicated. For example, flags 12 gives 12 & 8 = 8,
               // which is true, and flags 4 gives 0, which is false.
               options.replicated = (flags.intValue() & 8) == 8;
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rs);
            JdbcUtils.close(stmt);
         }

         // When this version check passes, the probe result replaces the flag-derived value from
         // the query above. The connection first switches to the table's database, and where 1=0
         // means no rows come back; only success or a SQLException matters.
         if(dialect.isInformixVersion(3, DatabaseDialect.INFORMIX_TABLE_FLAGS)) {
            boolean replicated = false;

            // the query only succeeds when the table has the cdrserver and cdrtime shadow columns
            try {
               dialect.setDatabase(connection, meta._database);
               String query = "select cdrserver, cdrtime from " + meta._schema + "." + meta._name + " where 1=0";
               stmt = connection.createStatement();
               rs = stmt.executeQuery(query);
               replicated = true;
            } catch (SQLException e) {
               replicated = false;
            } finally {
               JdbcUtils.close(rs);
               JdbcUtils.close(stmt);
            }

            options.replicated = replicated;
         }

         try {
            // The extent catalogs live in sysmaster, so the connection is switched there; the
            // block after this one switches it back.
            dialect.setDatabase(connection, "sysmaster");
            stmt = connection.createStatement();
            String query = "";
            // Newer versions join extents to chunks by their chunk column. Older versions compute
            // the chunk number from the extent start, using the sysmaster: prefix syntax.
            if(dialect.isInformixVersion(4, DatabaseDialect.INFORMIX_EXTENT_CHUNKS)) {
               query = "SELECT DISTINCT db.NAME FROM informix.syschunks ch INNER JOIN informix.sysdbspaces db ON ch.dbsnum = db.dbsnum WHERE ch.chknum in (select x.chunk from informix.sysextents x WHERE x.dbsname = \'" + SqlUtils.escapeQuotes(meta._database) + "\' AND x.tabname = \'" + SqlUtils.escapeQuotes(meta._name) + "\')";
            } else {
               query = "SELECT DISTINCT db.NAME FROM sysmaster:syschunks ch INNER JOIN sysmaster:sysdbspaces db ON ch.dbsnum = db.dbsnum WHERE ch.chknum in (select round(x.START/1048576,0) from sysmaster:sysextents x WHERE x.dbsname = \'" + SqlUtils.escapeQuotes(meta._database) + "\' AND x.tabname = \'" + SqlUtils.escapeQuotes(meta._name) + "\')";
            }

            rs = stmt.executeQuery(query);

            while(rs.next()) {
               String dbspace = StringHelper.trimToNull(rs.getString(1));
               // Names are added in query order and skipped when already listed, so each dbspace
               // appears once even though the query already uses DISTINCT.
               if(!options.dbspaces.contains(dbspace)) {
                  options.dbspaces.add(dbspace);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rs);
            JdbcUtils.close(stmt);
         }

         // switch back to the table's own database
         try {
            // Any exception is discarded here, so if this switch fails the connection stays on
            // sysmaster for whoever uses it next.
            dialect.setDatabase(connection, meta._database);
         } catch (Exception e) {
            ;
         }

         meta.storageOptions = options;
      } else if(dialect.isMySqlVersion(4, DatabaseDialect.MYSQL_TABLE_OPTIONS)) {
         Statement stmt = null;
         ResultSet rs = null;
         meta.storageOptions = new HiveStorageOptions();
         // The storage query is keyed by meta._schema, so the schema is overwritten with the
         // database name first. The change stays on meta after this method returns.
         meta._schema = meta._database;

         try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(QueryBuilder.getStorageQuery(dialect, meta._schema, meta._name, (String)null, (String)null));
            // Only the first row is read, and column 1 is not used.
            if(rs.next()) {
               String engine = rs.getString(2);
               String rowFormat = rs.getString(3);
               Timestamp createTime = rs.getTimestamp(4);
               Timestamp updateTime = rs.getTimestamp(5);
               Timestamp checkTime = rs.getTimestamp(6);
               String collation = rs.getString(7);
               int autoIncrement = rs.getInt(8);
               String createOptions = rs.getString(9);
               String characterSet = rs.getString(10);
               String comment = rs.getString(11);
               meta.engine = engine;
               meta.rowFormat = rowFormat;
               meta.tableCollation = collation;
               meta.createTime = createTime;
               meta.updateTime = updateTime;
               meta.checkTime = checkTime;
               meta.tableComment = comment;
               meta.characterSet = characterSet;
               meta.storageOptions.autoIncrement = autoIncrement;
               // A value of exactly "partitioned", an empty string or null leaves the options map
               // as constructed.
               if(createOptions != null && createOptions.length() > 0 && !"partitioned".equals(createOptions)) {
                  // space separated key=value pairs: the last word of each value is the next key
                  StringTokenizer tokenizer = new StringTokenizer(createOptions, "=");
                  String nextKey = null;

                  while(tokenizer.hasMoreElements()) {
                     // Worked example for "max_rows=100 min_rows=5": the tokens are "max_rows",
                     // "100 min_rows" and "5". The first pass takes key "max_rows", splits "100
                     // min_rows" at its last space, stores "100" and carries "min_rows" as
                     // nextKey. The second pass uses that key with value "5", and since no tokens
                     // remain nothing is split.
                     String key = StringHelper.trimToNull(nextKey == null?(String)tokenizer.nextElement():nextKey);
                     String value = StringHelper.trimToNull((String)tokenizer.nextElement());
                     if(value != null && tokenizer.hasMoreElements()) {
                        int index = value.lastIndexOf(32);
                        nextKey = value.substring(index + 1);
                        value = value.substring(0, index);
                     }

                     if(key != null && value != null) {
                        // Keys are upper-cased; a repeated key overwrites the earlier value.
                        meta.storageOptions.options.put(key.toUpperCase(), value);
                     }
                  }
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rs);
            JdbcUtils.close(stmt);
         }

         // The table is looked up under the "database/table" name. A tablespace whose name equals
         // the table's own name is excluded by the join, so in that case meta.tablespace stays
         // unset.
         if(dialect.isMySqlVersion(2, DatabaseDialect.MYSQL_INNODB_TABLESPACES)) {
            try {
               stmt = connection.createStatement();
               StringBuilder sql = new StringBuilder();
               String innodbName = SqlUtils.escapeQuotes(meta._database) + "/" + SqlUtils.escapeQuotes(meta._name);
               sql.append("SELECT ts.name ");
               sql.append("FROM INFORMATION_SCHEMA.INNODB_SYS_TABLES t ");
               sql.append("INNER JOIN INFORMATION_SCHEMA.INNODB_SYS_TABLESPACES ts ON t.SPACE = ts.SPACE AND t.name != ts.name ");
               sql.append("WHERE t.name = \'").append(innodbName).append("\'");
               rs = stmt.executeQuery(sql.toString());
               if(rs.next()) {
                  meta.tablespace = rs.getString(1);
               }
            } catch (SQLException e) {
               log.error(e);
            } finally {
               JdbcUtils.close(rs);
               JdbcUtils.close(stmt);
            }
         }
      } else if(dialect.isDB2()) {
         Statement stmt = null;
         ResultSet rs = null;
         meta.storageOptions = new HiveStorageOptions();

         try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(QueryBuilder.getStorageQuery(dialect, meta._schema, meta._name, (String)null, (String)null));

            while(rs.next()) {
               // The query repeats the table-level columns on every row alongside one attribute
               // pair in columns 7 and 8. Table fields are parsed while options is still empty,
               // which means until the first non-null pair has been stored.
               if(meta.storageOptions.options.isEmpty()) {
                  String tablespace = rs.getString(1);
                  String indexTablespace = rs.getString(2);
                  String longTablespace = rs.getString(3);
                  String partitionMode = rs.getString(4);
                  String dataCapture = rs.getString(5);
                  int volatileFlag = rs.getInt(6);
                  String compression = rs.getString(9);
                  String encoding = StringHelper.defaultIfNull(rs.getString(10), "");
                  String securityPolicy = rs.getString(11);
                  String dropRule = rs.getString(12);
                  String appendMode = rs.getString(13);
                  int pctFree = rs.getInt(14);
                  String compressionMode = StringHelper.defaultIfNull(rs.getString(15), "").toUpperCase();
                  String tableOrganization = StringHelper.defaultIfNull(rs.getString(16), "R");
                  String rangeFlags = StringHelper.defaultIfNull(rs.getString(17), "").toUpperCase();
                  StringBuilder rangeExpression = new StringBuilder(StringHelper.defaultIfNull(rs.getString(18), ""));
                  // Worked example: "(C1 >= 1 AND C1 <= 10)(C2 >= 0 AND C2 <= 5)" becomes "( C1
                  // STARTING FROM 1 ENDING AT 10,C2 STARTING FROM 0 ENDING AT 5 )". Characters
                  // outside parentheses are ignored, and an empty "()" adds an empty entry.
                  if(rangeExpression.length() > 0) {
                     ArrayList ranges = new ArrayList();
                     StringBuilder range = new StringBuilder();
                     boolean inRange = false;

                     // each "(COL >= a AND COL <= b)" becomes "COL STARTING FROM a ENDING AT b"
                     for(int i = 0; i < rangeExpression.length(); ++i) {
                        char c = rangeExpression.charAt(i);
                        if(!inRange) {
                           if(c == '(') {
                              inRange = true;
                           }
                        } else if(inRange && c == ')') {
                           String condition = range.toString();
                           range.setLength(0);
                           if(!condition.isEmpty()) {
                              // The start value is the text between ">=" and " AND ", and the
                              // column name is everything before ">=", so each condition must have
                              // that shape.
                              String start = condition.substring(condition.indexOf(">=") + 2, condition.indexOf(" AND ")).trim();
                              String end = condition.substring(condition.indexOf("<=") + 2).trim();
                              range.append(condition.substring(0, condition.indexOf(">=")).trim()).append(" STARTING FROM ").append(start);
                              range.append(" ENDING AT ").append(end);
                           }

                           ranges.add(range.toString());
                           range.setLength(0);
                           inRange = false;
                        } else if(inRange) {
                           range.append(c);
                        }
                     }

                     // The buffer is reused to join the converted ranges with commas and no
                     // spaces, with no trailing comma after the last one.
                     rangeExpression.setLength(0);

                     for(int i = 0; i < ranges.size(); ++i) {
                        if(i < ranges.size() - 1) {
                           rangeExpression.append((String)ranges.get(i)).append(",");
                        } else {
                           rangeExpression.append((String)ranges.get(i));
                        }
                     }

                     meta.storageOptions.rangeClustering = "( " + rangeExpression.toString() + " )";
                     // Overflow is only evaluated when a range expression exists; without one,
                     // allowOverflow keeps its constructed value.
                     meta.storageOptions.allowOverflow = StringHelper.contains(rangeFlags, "RCT_OFLOW");
                  }

                  if("Y".equals(appendMode)) {
                     meta.storageOptions.appendMode = true;
                  } else {
                     meta.storageOptions.appendMode = false;
                  }

                  meta.tablespace = tablespace;
                  meta.indexTablespace = indexTablespace;
                  meta.longTablespace = longTablespace;
                  meta.pctFree = pctFree;
                  if(partitionMode != null) {
                     // "H" maps to HASH and "R" to REPLICATION; any other code leaves
                     // partitionMode unchanged.
                     if(partitionMode.equals("H")) {
                        meta.storageOptions.partitionMode = "HASH";
                     } else if(partitionMode.equals("R")) {
                        meta.storageOptions.partitionMode = "REPLICATION";
                     }
                  }

                  if(dataCapture != null) {
                     // Both "Y" and "L" map to CHANGES and "N" maps to NONE; any other value
                     // leaves dataCapture unchanged.
                     if(!dataCapture.equals("Y") && !dataCapture.equals("L")) {
                        if(dataCapture.equals("N")) {
                           meta.storageOptions.dataCapture = "NONE";
                        }
                     } else {
                        meta.storageOptions.dataCapture = "CHANGES";
                     }
                  }

                  if(compression != null) {
                     String compressionFlag = compression.toUpperCase();
                     // The letter is upper-cased first. "B" means row and value compression, "R"
                     // row only, "V" value only and "N" neither; any other letter changes nothing.
                     if(compressionFlag.equals("B")) {
                        meta.storageOptions.rowCompression = "YES";
                        meta.storageOptions.valueCompression = true;
                     } else if(compressionFlag.equals("R")) {
                        meta.storageOptions.rowCompression = "YES";
                        meta.storageOptions.valueCompression = false;
                     } else if(compressionFlag.equals("V")) {
                        meta.storageOptions.rowCompression = "NO";
                        meta.storageOptions.valueCompression = true;
                     } else if(compressionFlag.equals("N")) {
                        meta.storageOptions.rowCompression = "NO";
                        meta.storageOptions.valueCompression = false;
                     }

                     // When this version check passes, rowCompression is cleared but
                     // valueCompression keeps the value set above.
                     if(dialect.isDb2Version(3, DatabaseDialect.DB2_PARTITION_KEYS)) {
                        meta.storageOptions.rowCompression = null;
                     }
                  }

                  // The mode was upper-cased and null became "", so only "S" and "A" set a mode,
                  // giving STATIC and ADAPTIVE.
                  if(compressionMode.equals("S")) {
                     meta.storageOptions.rowCompressionMode = "STATIC";
                  } else if(compressionMode.equals("A")) {
                     meta.storageOptions.rowCompressionMode = "ADAPTIVE";
                  }

                  if(volatileFlag == 1) {
                     meta.storageOptions.volatileTable = true;
                  } else {
                     meta.storageOptions.volatileTable = false;
                  }

                  // Only "A" and "U" are expanded; any other code is stored as it came, and null
                  // is stored as "".
                  if(encoding.equals("A")) {
                     encoding = "ASCII";
                  } else if(encoding.equals("U")) {
                     encoding = "UNICODE";
                  }

                  meta.storageOptions._encoding = encoding;
                  // A null organization counts as "R". A row-organized table reports KEYSEQUENCE
                  // when the range clustering parsed above is non-blank, so that parse must run
                  // before this check.
                  if(tableOrganization.equals("R")) {
                     if(StringHelper.isNotBlank(meta.storageOptions.rangeClustering)) {
                        meta.storageOptions.organizeBy = "KEYSEQUENCE";
                     } else {
                        meta.storageOptions.organizeBy = "ROW";
                     }
                  } else if(tableOrganization.equals("C")) {
                     meta.storageOptions.organizeBy = "COLUMN";
                  }

                  if(dropRule != null && dropRule.equals("R")) {
                     meta.storageOptions.dropRule = "RESTRICT";
                  }

                  meta.storageOptions.securityPolicy = securityPolicy;
               }

               // Read on every row, including the first, so each non-null name/value pair is
               // stored; a repeated name overwrites the earlier value.
               String attrName = rs.getString(7);
               String attrValue = rs.getString(8);
               if(attrName != null && attrValue != null) {
                  meta.storageOptions.options.put(attrName, attrValue);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rs);
            JdbcUtils.close(stmt);
         }

         if(dialect.isDb2Version(4, DatabaseDialect.DB2_DIMENSIONS)) {
            try {
               stmt = connection.createStatement();
               StringBuilder sql = new StringBuilder();
               sql.append("SELECT DIMENSION, COLNAME, COLSEQ ");
               sql.append("FROM SYSCAT.COLUSE ");
               sql.append("WHERE TABSCHEMA = \'").append(SqlUtils.escapeQuotes(meta._schema)).append("\' ");
               sql.append("AND TABNAME = \'").append(SqlUtils.escapeQuotes(meta._name)).append("\' ");
               sql.append("ORDER BY DIMENSION desc");
               rs = stmt.executeQuery(sql.toString());
               // dimensionIndex advances on every row, so rows get keys 1, 2, 3 in the query's
               // descending DIMENSION order. Each inner TreeMap holds that row's column keyed by
               // COLSEQ.
               int dimensionIndex = 0;

               while(rs.next()) {
                  String colName = rs.getString(2);
                  rs.getObject(2);
                  int colSeq = rs.getInt(3);
                  Integer dimension = Integer.valueOf(++dimensionIndex);
                  TreeMap columns = meta.storageOptions.dimensions.get(dimension);
                  if(columns == null) {
                     columns = new TreeMap();
                     meta.storageOptions.dimensions.put(dimension, columns);
                  }

                  columns.put(Integer.valueOf(colSeq), colName);
               }
            } catch (SQLException e) {
               log.error(e);
            } finally {
               JdbcUtils.close(rs);
               JdbcUtils.close(stmt);
            }
         }

         if(dialect.isDb2Version(4, DatabaseDialect.DB2_PARTITION_KEYS)) {
            try {
               stmt = connection.createStatement();
               String query = "select COLNAME, PARTKEYSEQ from SYSCAT.COLUMNS where TABSCHEMA = \'" + SqlUtils.escapeQuotes(meta._schema) + "\' and TABNAME = \'" + SqlUtils.escapeQuotes(meta._name) + "\' ";
               rs = stmt.executeQuery(query);

               while(rs.next()) {
                  String colName = rs.getString(1);
                  int colIndex = rs.getInt(2);
                  // Columns with PARTKEYSEQ of 0 or less are skipped. The rest are keyed by their
                  // sequence, for example B with 1 and A with 2 give {1=B, 2=A}.
                  if(colIndex > 0) {
                     meta.storageOptions.partitionKeys.put(Integer.valueOf(colIndex), colName);
                  }
               }
            } catch (SQLException e) {
               log.error(e);
            } finally {
               JdbcUtils.close(rs);
               JdbcUtils.close(stmt);
            }
         }
      } else if(dialect.isDB2zOS()) {
         Statement stmt = null;
         ResultSet rs = null;
         meta.storageOptions = new HiveStorageOptions();

         try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(QueryBuilder.getStorageQuery(dialect, meta._schema, meta._name, (String)null, (String)null));

            while(rs.next()) {
               // Nothing in this branch adds to options, so the guard gives the same result for
               // every row; when it passes, each row reapplies its values and the last row wins.
               if(meta.storageOptions.options.isEmpty()) {
                  String dbspace = StringHelper.trimToNull(rs.getString(1));
                  String tablespace = StringHelper.trimToNull(rs.getString(2));
                  String encoding = StringHelper.defaultIfNull(rs.getString(3), "");
                  String trackModifications = StringHelper.defaultIfNull(rs.getString(4), "");
                  String memberCluster = StringHelper.defaultIfNull(rs.getString(5), "");
                  String editProc = StringHelper.defaultIfNull(rs.getString(6), "");
                  String audit = StringHelper.defaultIfNull(rs.getString(7), "");
                  String dataCapture = StringHelper.defaultIfNull(rs.getString(8), "");
                  String appendMode = rs.getString(9);
                  String volatileFlag = rs.getString(10);
                  meta.dbspace = dbspace;
                  meta.tablespace = tablespace;
                  // On z/OS, append mode and the volatile flag are stored on meta itself, while
                  // the DB2 branch above keeps them in storageOptions.
                  meta.appendMode = appendMode.equals("Y");
                  meta.volatileTable = volatileFlag.equals("Y");
                  meta.storageOptions.trackModifications = trackModifications.equals("Y");
                  meta.storageOptions.memberCluster = memberCluster.equals("Y");
                  // "A", "E" and "U" map to ASCII, EBCDIC and UNICODE; any other code leaves
                  // _encoding unchanged.
                  if(encoding.equals("A")) {
                     meta.storageOptions._encoding = "ASCII";
                  } else if(encoding.equals("E")) {
                     meta.storageOptions._encoding = "EBCDIC";
                  } else if(encoding.equals("U")) {
                     meta.storageOptions._encoding = "UNICODE";
                  }

                  if(editProc.length() > 0) {
                     meta.storageOptions.editProc = editProc;
                  }

                  // "A" maps to ALL and "C" to CHANGES; anything else, including a null that
                  // became "", maps to NONE.
                  if(audit.equals("A")) {
                     meta.storageOptions.audit = "ALL";
                  } else if(audit.equals("C")) {
                     meta.storageOptions.audit = "CHANGES";
                  } else {
                     meta.storageOptions.audit = "NONE";
                  }

                  // Only "Y" gives CHANGES; every other value, including "" from null, gives NONE.
                  meta.storageOptions.dataCapture = dataCapture.equals("Y")?"CHANGES":"NONE";
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rs);
            JdbcUtils.close(stmt);
         }
      } else if(dialect.isDB2iSeries()) {
         // No storage query runs for iSeries; only an empty options object is attached.
         meta.storageOptions = new HiveStorageOptions();
      } else if(dialect.isMssql()) {
         Statement stmt = null;
         ResultSet rs = null;

         try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(QueryBuilder.getStorageQuery(dialect, meta._schema, meta._name, (String)null, (String)null));
            ArrayList compressionOptions = new ArrayList();

            // Each row describes one index of the table. The file groups for text/image and
            // filestream data are written on every row, so the last row's values remain.
            while(rs.next()) {
               int indexType = rs.getInt(1);
               String fileGroup = rs.getString(2);
               String textImageFileGroup = rs.getString(3);
               String fileStreamFileGroup = rs.getString(4);
               String compression = StringHelper.defaultIfNull(rs.getString(5), "");
               String option = rs.getString(6);
               // Because of fall-through, types 0 and 1 record the file group and compression and
               // set indexOption, xmlIndexOption and spatialIndexOption to the same value. Type 2
               // sets the last three, type 3 the last two and type 4 only the spatial option; any
               // other type sets none.
               switch(indexType) {
               case 0:
               case 1:
                  {
                     meta.fileGroup = fileGroup;
                     // A compression string that QueryBuilder maps to null adds nothing to the
                     // list.
                     String compressionOption = QueryBuilder.toCompressionOption(compression);
                     if(compressionOption != null) {
                        compressionOptions.add(compressionOption);
                     }
                  }
                  // falls through
               case 2:
                  meta.indexOption = option;
                  // falls through
               case 3:
                  meta.xmlIndexOption = option;
                  // falls through
               case 4:
                  meta.spatialIndexOption = option;
                  break;
               default:
                  break;
               }

               meta.textImageFileGroup = textImageFileGroup;
               meta.fileStreamFileGroup = fileStreamFileGroup;
            }

            // The compression options collected from all rows are joined once after the loop.
            // storageOptions is assigned only on success, so a SQLException leaves the previous
            // value in place.
            meta.compressionOptions = QueryBuilder.joinCompressionOptions(compressionOptions);
            meta.storageOptions = new HiveStorageOptions();
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rs);
            JdbcUtils.close(stmt);
         }
      } else if(dialect.isPostgresVersion(4, DatabaseDialect.POSTGRES_TABLE_OPTIONS)) {
         Statement stmt = null;
         ResultSet rs = null;
         meta.storageOptions = new HiveStorageOptions();

         try {
            stmt = connection.createStatement();
            String query = "select c.reltablespace, ts.spcname, c.relhasoids, ";
            // Older servers select empty strings instead, which the length checks below skip, so
            // only OIDS and the tablespace get set.
            if(dialect.isPostgresVersion(2, DatabaseDialect.POSTGRES_RELOPTIONS)) {
               query = query + "c.reloptions, tc.reloptions as toast_parameters ";
            } else {
               query = query + "\'\' as reloptions, \'\' as toast_parameters ";
            }

            query = query + "from pg_catalog.pg_class c left join pg_catalog.pg_tablespace ts on(c.reltablespace = ts.oid) left join pg_class tc on c.reltoastrelid = tc.oid ";
            query = query + "where c.relname = \'" + SqlUtils.escapeQuotes(meta._name) + "\' ";
            rs = stmt.executeQuery(query);
            if(rs.next()) {
               int tablespaceOid = rs.getInt(1);
               String tablespaceName = rs.getString(2);
               boolean hasOids = rs.getBoolean(3);
               String relOptions = rs.getString(4);
               String toastParameters = rs.getString(5);
               // Tablespace oid 0 is reported as "pg_default"; otherwise the joined tablespace
               // name is used.
               if(tablespaceOid == 0) {
                  meta.storageOptions.tablespace = "pg_default";
               } else {
                  meta.storageOptions.tablespace = tablespaceName;
               }

               // OIDS is always recorded, TRUE or FALSE, whenever a row is found.
               if(hasOids) {
                  meta.storageOptions.options.put("OIDS", "TRUE");
               } else {
                  meta.storageOptions.options.put("OIDS", "FALSE");
               }

               // Array text such as "{fillfactor=70,autovacuum_enabled=false}" loses its braces
               // and becomes FILLFACTOR=70 and AUTOVACUUM_ENABLED=FALSE; keys and values are
               // upper-cased.
               if(relOptions != null && relOptions.length() > 0) {
                  if(relOptions.startsWith("{") && relOptions.endsWith("}")) {
                     relOptions = relOptions.substring(1, relOptions.length() - 1);
                  }

                  if(relOptions.length() > 0) {
                     String[] pairs = relOptions.split(",");

                     for(int i = 0; i < pairs.length; ++i) {
                        String[] keyValue = pairs[i].split("=");
                        // A pair that does not split into exactly two parts, such as "a=b=c" or
                        // "a", is skipped.
                        if(keyValue.length == 2 && keyValue[0] != null) {
                           meta.storageOptions.options.put(keyValue[0].toUpperCase(), keyValue[1].toUpperCase());
                        }
                     }
                  }
               }

               if(StringHelper.isNotBlank(toastParameters)) {
                  if(toastParameters.startsWith("{") && toastParameters.endsWith("}")) {
                     toastParameters = toastParameters.substring(1, toastParameters.length() - 1);
                  }

                  if(toastParameters.length() > 0) {
                     String[] pairs = toastParameters.split(",");

                     for(int i = 0; i < pairs.length; ++i) {
                        String[] keyValue = pairs[i].split("=");
                        if(keyValue.length == 2 && keyValue[0] != null) {
                           // TOAST parameters are parsed the same way but stored with a "TOAST."
                           // prefix, for example TOAST.AUTOVACUUM_ENABLED=FALSE, so they cannot
                           // clash with table options.
                           meta.storageOptions.options.put("TOAST." + keyValue[0].toUpperCase(), keyValue[1].toUpperCase());
                        }
                     }
                  }
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rs);
            JdbcUtils.close(stmt);
         }
      } else if(dialect.isGreenplum()) {
         Statement stmt = null;
         ResultSet rs = null;
         meta.storageOptions = new HiveStorageOptions();

         try {
            stmt = connection.createStatement();
            // Same catalog read as the Postgres branch, but there are no version checks and no
            // TOAST parameters.
            String query = "select c.reltablespace, ts.spcname, c.relhasoids, ";
            query = query + "c.reloptions ";
            query = query + "from pg_catalog.pg_class c left join pg_catalog.pg_tablespace ts on(c.reltablespace = ts.oid) ";
            query = query + "where c.relname = \'" + SqlUtils.escapeQuotes(meta._name) + "\' ";
            rs = stmt.executeQuery(query);
            if(rs.next()) {
               int tablespaceOid = rs.getInt(1);
               String tablespaceName = rs.getString(2);
               boolean hasOids = rs.getBoolean(3);
               String relOptions = rs.getString(4);
               if(tablespaceOid == 0) {
                  meta.storageOptions.tablespace = "pg_default";
               } else {
                  meta.storageOptions.tablespace = tablespaceName;
               }

               if(hasOids) {
                  meta.storageOptions.options.put("OIDS", "TRUE");
               } else {
                  meta.storageOptions.options.put("OIDS", "FALSE");
               }

               if(StringUtils2.isNotBlank(relOptions)) {
                  if(relOptions.startsWith("{") && relOptions.endsWith("}")) {
                     relOptions = relOptions.substring(1, relOptions.length() - 1);
                  }

                  if(StringUtils2.isNotBlank(relOptions)) {
                     String[] pairs = relOptions.split(",");
                     if(pairs != null) {
                        String separator = "=";

                        for(int i = 0; i < pairs.length; ++i) {
                           String pair = pairs[i];
                           // Blank pairs and pairs without "=" are skipped. A pair such as "a=b=c"
                           // keeps only the first two parts, giving A=B.
                           if(!StringUtils2.isBlank(pair) && pair.contains(separator)) {
                              String[] keyValue = pair.split(separator);
                              meta.storageOptions.options.put(keyValue[0].toUpperCase(), keyValue[1].toUpperCase());
                           }
                        }
                     }
                  }
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rs);
            JdbcUtils.close(stmt);
         }
      } else if(dialect.isSybaseASE()) {
         Statement stmt = null;
         ResultSet rs = null;
         meta.storageOptions = new HiveStorageOptions();

         try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(QueryBuilder.getStorageQuery(dialect, meta._schema, meta._name, (String)null, (String)null));
            if(rs.next()) {
               String segment = rs.getString(1);
               int maxRowsPerPage = rs.getInt(2);
               int expRowSize = rs.getInt(3);
               int reservePageGap = rs.getInt(4);
               int fillFactor = rs.getInt(5);
               String partitionClause = StringHelper.trimToNull(rs.getString(6));
               int lockFlags = rs.getInt(7);
               int storageFlags = rs.getInt(8);
               int identityGap = rs.getInt(9);
               meta.segment = segment;
               // The lock scheme is copied from meta, not from the query, so it must already be
               // set on meta before this call.
               meta.storageOptions.lockScheme = meta.lockScheme;
               meta.storageOptions.maxRowsPerPage = maxRowsPerPage;
               meta.storageOptions.expRowSize = expRowSize;
               meta.storageOptions.reservePageGap = reservePageGap;
               meta.storageOptions.fillFactor = fillFactor;
               meta.identityGap = identityGap;
               // Bit 1 of the lock flags gives PAGE lock level. For cache strategy, bit 2 gives 1
               // and bit 4 gives 2, and bit 2 wins when both are set.
               if((lockFlags & 1) == 1) {
                  meta.storageOptions.lockLevel = "PAGE";
               }

               if((lockFlags & 2) == 2) {
                  meta.storageOptions.cacheStrategy = 1;
               } else if((lockFlags & 4) == 4) {
                  meta.storageOptions.cacheStrategy = 2;
               }

               if((lockFlags & 0x20) == 32) {
                  meta.storageOptions.concurrencyOptimization = true;
               }

               if((storageFlags & 0x8000) == 32768) {
                  meta.storageOptions.deallocateFirstTextPage = true;
               }

               // For example, storage flags 0x1001 give ROW compression and FULL logging. Bit
               // 0x1000 wins over 0x2000, and when neither is set the value is NONE; logging
               // follows the same pattern with bits 1 and 2.
               if((storageFlags & 0x1000) == 4096) {
                  meta.storageOptions.compression = "ROW";
               } else if((storageFlags & 0x2000) == 8192) {
                  meta.storageOptions.compression = "PAGE";
               } else {
                  meta.storageOptions.compression = "NONE";
               }

               if((storageFlags & 1) == 1) {
                  meta.storageOptions.logging = "FULL";
               } else if((storageFlags & 2) == 2) {
                  meta.storageOptions.logging = "MINIMAL";
               } else {
                  meta.storageOptions.logging = "DEFAULT";
               }

               // meta.identityGap is always set above, but the storage options copy is made only
               // when bit 0x800 is set.
               if((storageFlags & 0x800) == 2048) {
                  meta.storageOptions.identityGap = identityGap;
               }

               if((storageFlags & 0x80) == 128) {
                  meta.storageOptions.allocation = "DEFERRED_ALLOCATION";
               }

               meta.partitionClause = partitionClause;
               rs.next();
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rs);
            JdbcUtils.close(stmt);
         }
      } else if(dialect.isSybaseAnywhere()) {
         Statement stmt = null;
         ResultSet rs = null;
         meta.storageOptions = new HiveStorageOptions();

         try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(QueryBuilder.getStorageQuery(dialect, meta._schema, meta._name, (String)null, (String)null));
            if(rs.next()) {
               String dbspace = rs.getString(1);
               int pctFree = rs.getInt(2);
               String encrypted = StringHelper.trimToNull(rs.getString(3));
               meta.dbspace = dbspace;
               meta.pctFree = pctFree;
               // Only "Y" and "N" set the encrypted flag; null or any other value leaves it
               // unchanged.
               if(encrypted != null) {
                  if(encrypted.equals("Y")) {
                     meta.encrypted = true;
                  } else if(encrypted.equals("N")) {
                     meta.encrypted = false;
                  }
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rs);
            JdbcUtils.close(stmt);
         }
      } else if(dialect.isSybaseIQ()) {
         Statement stmt = null;
         ResultSet rs = null;
         meta.storageOptions = new HiveStorageOptions();

         try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(QueryBuilder.getStorageQuery(dialect, meta._schema, meta._name, (String)null, (String)null));
            // Both dbspace names are trimmed to null, so blank values are stored as null.
            if(rs.next()) {
               String dbspace = StringHelper.trimToNull(rs.getString(1));
               String secondaryDbspace = StringHelper.trimToNull(rs.getString(2));
               meta.dbspace = dbspace;
               meta.secondaryDbspace = secondaryDbspace;
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rs);
            JdbcUtils.close(stmt);
         }
      } else if(dialect.isNCluster()) {
         // No query runs for this dialect; storage options are built from distribution,
         // compression, storage type and partition values already on meta.
         HiveStorageOptions options = new HiveStorageOptions();
         options.distributionKey = meta.distributionKey;
         options.compressionLevel = meta.compressionLevel;
         options.storageType = meta.storageType;
         options.logicalPartition = meta.logicalPartition;
         meta.storageOptions = options;
      } else if(dialect.isHive()) {
         HiveStorageOptions options = new HiveStorageOptions();
         options.clusteredBy = meta.clusteredBy;
         options.storedAs = meta.storedAs;
         meta.storageOptions = options;
      } else if(dialect.isNetezza()) {
         HiveStorageOptions options = new HiveStorageOptions();
         // The match is exact and case-sensitive, so only "RANDOM" sets randomDistribution, and a
         // null distributeOn gives false.
         options.randomDistribution = "RANDOM".equals(meta.distributeOn);
         meta.storageOptions = options;
      } else if(dialect.isCassandra()) {
         meta.storageOptions = new HiveStorageOptions();
      } else if(dialect.isMongoDB()) {
         Statement stmt = null;
         ResultSet rs = null;
         meta.storageOptions = new HiveStorageOptions();

         try {
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            // Double quotes in the collection name are doubled, so a"b is sent as "a""b". The
            // database name is inserted as it stands.
            sql.append("SHOW COLLECTIONS IN \"").append(meta._database).append("\" FOR COLLECTION \"").append(meta._name.replace("\"", "\"\"")).append("\"");
            rs = stmt.executeQuery(sql.toString());
            if(rs.next()) {
               // Columns are read by the labels defined in MetadataNames, not by position, and
               // only the first row is used.
               meta.collectionSize = rs.getString(MetadataNames.COLLECTIONS_SIZE_COLUMN);
               meta.capped = rs.getBoolean(MetadataNames.COLLECTIONS_CAPPED_COLUMN);
               meta.cappedSize = rs.getString(MetadataNames.COLLECTIONS_CAPPED_SIZE_COLUMN);
               meta.cappedMax = rs.getString(MetadataNames.COLLECTIONS_MAX_CAP_COLUMN);
               meta.validator = rs.getString(MetadataNames.COLLECTIONS_VALIDATOR_COLUMN);
               meta.validationLevel = rs.getString(MetadataNames.COLLECTIONS_VALIDATION_LEVEL_COLUMN);
               meta.validationAction = rs.getString(MetadataNames.COLLECTIONS_VALIDATION_ACTION_COLUMN);
               Object collation = rs.getObject(MetadataNames.COLLECTIONS_COLLATION_COLUMN);
               // A collation that is not a MongoDocument, or is null, leaves meta.collation
               // unchanged; otherwise MongoDocumentUtils.stripVersion's result is stored.
               if(collation != null && collation instanceof MongoDocument) {
                  meta.collation = MongoDocumentUtils.stripVersion((MongoDocument)collation);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rs);
            JdbcUtils.close(stmt);
         }
      }

      // This is the same object that loadLobColumns returned, now holding whatever the dialect
      // branch managed to load.
      return meta;
   }

}
