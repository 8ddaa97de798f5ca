/*
 * Reads catalog metadata for one table-like DbObject over a JDBC connection and writes the results
 * back onto that same object: LOB storage attributes, extended-property comments for the table and
 * its columns, and a numeric table id, plus a check of an identifier-case server setting. Each
 * method builds a query string for the dialect, escapes its name literals with
 * SqlStrings.escapeQuotes, runs it on a new Statement, and closes the ResultSet and Statement in
 * finally. SQL errors are logged rather than thrown, except in isDowncaseIdentifiers when the
 * caller asks, so callers always get the object back, possibly only partly filled.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptStringUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public final class DbMetadataLoader extends BaseMetadataLoader
{
  /**
   * Builds one LobInfo per LOB column of dbObj and replaces dbObj.lobs with that list. When the
   * LOB_STORAGE check fails, the object comes back untouched. On a SQL error dbObj.lobs keeps its
   * previous value, because the assignment only happens after the loop finishes.
   */
  private static DbObject loadLobColumns(DatabaseDialect dialect, Connection connection, DbObject dbObj, boolean dba) {
    if (dialect.supports(4, DatabaseDialect.LOB_STORAGE)
        ) {
      // Objects with objectType 1 are returned unchanged, without running any query.
      if (dbObj.objectType == 1) {
        return dbObj;
      }

      // With dba, every view uses the DBA prefix; otherwise the LOB, partition and column views
      // use ALL and the tablespace view uses USER.
      String viewPrefix = dba ? "DBA" : "ALL";
      String subViewPrefix = dba ? "DBA" : "USER";

      ArrayList<LobInfo> lobs = new ArrayList<LobInfo>();
      Statement st = null;
      ResultSet rs = null;
      try {
        st = connection.createStatement();

        // Every feature branch appends either a real column or a literal null, so the twenty
        // result positions read below stay fixed; dropping a placeholder would shift every later
        // getString index.
        String query = "SELECT l.column_name, l.segment_name, ";
        if (dialect.supports(4, DatabaseDialect.TABLESPACE_INFO)) {
          query += "l.tablespace_name, ";
        } else {
          query += "null, ";
        }
        if (dialect.supports(4, DatabaseDialect.SECUREFILE)) {
          query += "l.securefile, ";
        } else {
          query += "null, ";
        }
        query += "l.chunk, l.pctversion, l.retention, l.freepools, l.cache, l.logging, l.in_row, ";
        if (dialect.supports(4, DatabaseDialect.TABLESPACE_INFO)) {
          // Partition extents are treated as block counts and multiplied into bytes by the
          // tablespace block size, using 8192 when the tablespace join found no block size. For
          // example, def_initial_extent 16 with block_size 4096 gives 65536, and with no
          // tablespace row it gives 131072; the 'DEFAULT' marker maps to null.
          query += "decode(p.def_initial_extent, 'DEFAULT', null, decode(s.block_size, null, p.def_initial_extent*8192, p.def_initial_extent*s.block_size)), ";
          query += "decode(p.def_next_extent, 'DEFAULT', null, decode(s.block_size, null, p.def_next_extent*8192, p.def_next_extent*s.block_size)), ";
        } else {
          query += "decode(p.def_initial_extent, 'DEFAULT', null, p.def_initial_extent*8192), ";
          query += "decode(p.def_next_extent, 'DEFAULT', null, p.def_next_extent*8192), ";
        }
        query += "decode(p.def_min_extents, 'DEFAULT', null, p.def_min_extents), ";
        query += "decode(p.def_max_extents, 'DEFAULT', null, p.def_max_extents), ";
        query += "decode(p.def_pct_increase, 'DEFAULT', null, p.def_pct_increase), ";
        query += "decode(p.def_freelists, 'DEFAULT', null, p.def_freelists), ";
        query += "decode(p.def_freelist_groups, 'DEFAULT', null, p.def_freelist_groups), ";
        query += "p.def_buffer_pool, ";
        if (dialect.supports(4, DatabaseDialect.TABLESPACE_INFO)) {
          query += "s.max_extents ";
        } else {
          query += "null ";
        }
        // The LEFT JOINs keep LOBs that have no partition default row, so their p.* values and the
        // extents derived from them come back null. The join to tab_columns exists only so that
        // ORDER BY column_id returns the LOBs in table column order.
        query += "FROM " + viewPrefix + "_lobs l LEFT JOIN " + viewPrefix + "_part_lobs p on " +
                 "l.owner = p.table_owner and l.table_name = p.table_name and l.column_name = p.column_name ";
        if (dialect.supports(4, DatabaseDialect.TABLESPACE_INFO)) {
          query += "LEFT JOIN " + subViewPrefix + "_tablespaces s on " +
                   "l.tablespace_name = s.tablespace_name ";
        }         
        query += "LEFT JOIN " + viewPrefix + "_tab_columns c ON (l.owner = c.owner AND l.table_name = c.table_name AND l.column_name = c.column_name) ";
        query += "WHERE l.table_name = '" + SqlStrings.escapeQuotes(dbObj._name) + "' AND l.owner = '" + 
                 SqlStrings.escapeQuotes(dbObj._schema) + "' ";
        query += "ORDER BY c.column_id";

        rs = st.executeQuery(query);
        while (rs.next()) {
          String columnName = ScriptStringUtils.normalize(rs.getString(1));
          String segmentName = ScriptStringUtils.normalize(rs.getString(2));
          String tablespaceName = ScriptStringUtils.normalize(rs.getString(3));
          String securefile = ScriptStringUtils.normalize(rs.getString(4));
          String chunk = ScriptStringUtils.normalize(rs.getString(5));
          String pctversion = ScriptStringUtils.normalize(rs.getString(6));
          String retention = ScriptStringUtils.normalize(rs.getString(7));
          String freepools = ScriptStringUtils.normalize(rs.getString(8));
          String cache = ScriptStringUtils.normalize(rs.getString(9));
          String logging = ScriptStringUtils.normalize(rs.getString(10));
          String inRow = ScriptStringUtils.normalize(rs.getString(11));
          String initialExtent = ScriptStringUtils.normalize(rs.getString(12));
          String nextExtent = ScriptStringUtils.normalize(rs.getString(13));
          String minExtents = ScriptStringUtils.normalize(rs.getString(14));
          String maxExtents = ScriptStringUtils.normalize(rs.getString(15));
          String pctIncrease = ScriptStringUtils.normalize(rs.getString(16));
          String freeLists = ScriptStringUtils.normalize(rs.getString(17));
          String freeListGroups = ScriptStringUtils.normalize(rs.getString(18));
          String bufferPool = ScriptStringUtils.normalize(rs.getString(19));
          String defaultMaxExtents = ScriptStringUtils.normalize(rs.getString(20));

          String cacheOption = null;
          String loggingOption = null;
          String inRowOption = null;

          // Only the three listed flag values map to a keyword; any other value, or null, leaves
          // cacheOption null.
          if (cache != null) {
            if (cache.equalsIgnoreCase("YES")) {
              cacheOption = "CACHE";
            } else if (cache.equalsIgnoreCase("NO")) {
              cacheOption = "NOCACHE";
            } else if (cache.equalsIgnoreCase("CACHEREADS")) {
              cacheOption = "CACHE READS";
            }
          }

          if (logging != null) {
            if (logging.equalsIgnoreCase("YES")) {
              loggingOption = "LOGGING";
              // With logging on, use CACHE READS instead of CACHE where supported
              if (dialect.supports(5, DatabaseDialect.TABLESPACE_INFO)) {
                if (cacheOption != null && cacheOption.equalsIgnoreCase("CACHE")) {
                  cacheOption = "CACHE READS";
                }
              }
            } else if (logging.equalsIgnoreCase("NO")) {
              loggingOption = "NOLOGGING";
            }
          }

          // Check pool value
          String pool = null;
          // Any other buffer pool name, or null, leaves lob.bufferPool null.
          if (bufferPool != null && bufferPool.equalsIgnoreCase("DEFAULT")) {
            pool = "DEFAULT";
          } else if (bufferPool != null && bufferPool.equalsIgnoreCase("RECYCLE")) {
            pool = "RECYCLE";
          } else if (bufferPool != null && bufferPool.equalsIgnoreCase("KEEP")) {
            pool = "KEEP";
          }

          // RETENTION is used only when no PCTVERSION is set
          String retentionOption = null;
          // Only the keyword is stored, not the numeric retention. For example, pctversion null
          // with retention 900 gives "RETENTION", while pctversion 10 gives a null retention
          // regardless of its value.
          if (pctversion == null && retention != null) {
            retentionOption = "RETENTION";
          }

          // FREEPOOLS is dropped when freelist groups are set
          if (freeListGroups != null) {
            // As a result, lob.freePools and lob.freeListGroups are never both non-null.
            freepools = null;
          }

          if (inRow != null) {
            if (inRow.equalsIgnoreCase("YES")) {
              inRowOption = "ENABLE STORAGE IN ROW";
            } else if (inRow.equalsIgnoreCase("NO")) {
              inRowOption = "DISABLE STORAGE IN ROW";
            }
          }

          // Max extents at or above the tablespace's max extents is
          // treated as unlimited
          if (maxExtents != null && defaultMaxExtents != null &&
            Long.valueOf(maxExtents) >= Long.valueOf(defaultMaxExtents)) {
            maxExtents = "UNLIMITED";
          }

          LobInfo lob = new LobInfo(dbObj._schema, dbObj._name, segmentName, columnName);
          lob.tablespaceName = tablespaceName;
          lob.chunk = chunk;
          lob.pctVersion = pctversion;
          lob.retention = retentionOption;
          lob.freePools = freepools;
          lob.cache = cacheOption;
          lob.logging = loggingOption;
          lob.storageInRow = inRowOption;
          lob.initialExtent = initialExtent;
          lob.nextExtent = nextExtent;
          lob.minExtents = minExtents;
          lob.maxExtents = maxExtents;
          lob.pctIncrease = pctIncrease;
          lob.freeLists = freeLists;
          lob.freeListGroups = freeListGroups;
          lob.bufferPool = pool;
          lob.securefile = securefile;

          lobs.add(lob);
        }

        // Replaces any earlier list rather than merging into it.
        dbObj.lobs = lobs;
      } catch (SQLException e) {
        log.logException(e);
      } finally {
        JdbcUtils.close(rs);
        JdbcUtils.close(st);
      }
    }

    return dbObj;
  }

  /**
   * Runs only when EXTENDED_PROPERTIES is supported. It resets dbObj.comments to a new list for
   * table-level properties and appends column-level ones to the matching ColumnInfo.comments. For
   * column comments to attach, dbObj.columns must already be loaded and non-null.
   */
  public static DbObject loadComments(DatabaseDialect dialect, Connection connection, DbObject dbObj) {
    Statement st = null;
    ResultSet rs = null;
    String tableName = dbObj._name;
    String schemaName = dbObj._schema;
    String db = dbObj._database;

    // The uppercased names are used only as query literals; the comments built below still carry
    // dbObj's original _schema and _name.
    if (!dialect.isCaseSensitive()) {     
      if (tableName != null) tableName = tableName.toUpperCase();
      if (schemaName != null) schemaName = schemaName.toUpperCase();
      if (db != null) db = db.toUpperCase();
    }

    if (dialect.isSupported(4, DatabaseDialect.EXTENDED_PROPERTIES)) {
      try {
        dbObj.comments = new ArrayList<>();
        
        // The connection stays on db afterwards; nothing here switches it back.
        dialect.changeDatabase(connection, db);

        // The "dbo" default applies only to the query filter, not to dbObj.
        if (schemaName == null || schemaName.length() <= 0) {
          schemaName = "dbo";
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT e.name, ");
        sb.append("CAST(e.value AS NVARCHAR(255)), ");
        sb.append("c.name ");
        sb.append("FROM sys.extended_properties e ");
        sb.append("LEFT JOIN sys.all_objects o ON e.major_id = o.object_id ");
        // The minor_id != 0 condition means table-level rows get a null c.name, which
        // valueOrDefault below turns into "".
        sb.append("LEFT JOIN sys.syscolumns c ON o.object_id = c.id and e.minor_id = c.colid and e.minor_id != 0 ");
        sb.append("WHERE e.class = 1 AND o.type IN ('U','S','V','IF','TF','FT','IT','TT') ");
        sb.append("AND o.name = N'").append(SqlStrings.escapeQuotes(tableName)).append("' ");
        sb.append("AND schema_name(o.schema_id) = N'").append(SqlStrings.escapeQuotes(schemaName)).append("' ");
        sb.append("ORDER BY e.name");
        
        st = connection.createStatement();
        rs = st.executeQuery(sb.toString());
        while (rs.next()) {
          String propertyName = ScriptStringUtils.normalize(rs.getString(1));
          String propertyValue = ScriptStringUtils.normalize(rs.getString(2));
          String columnName = ScriptStringUtils.valueOrDefault(rs.getString(3), "");
          // An empty column name marks a table-level property, which goes to dbObj.comments.
          if (columnName.length() <= 0) {
            ExtendedPropertyComment comment = new ExtendedPropertyComment(propertyName, propertyValue, "Schema", dbObj._schema, "Table", dbObj._name, null, null);
            comment.setStatus((byte)0);
            comment.text = propertyValue;
            dbObj.comments.add(comment);
          } else {
            ExtendedPropertyComment comment = new ExtendedPropertyComment(propertyName, propertyValue, "Schema", dbObj._schema, "Table", dbObj._name, "Column", columnName);
            comment.setStatus((byte)0);
            comment.text = propertyValue;
            ArrayList<ColumnInfo> columns = dbObj.columns;
            // This is a linear, case-sensitive search on _name in which the first match wins. If
            // no column matches, the comment is silently dropped.
            for (int colIndex = 0 ; colIndex < columns.size() ; colIndex++) {
              ColumnInfo col = (ColumnInfo)columns.get(colIndex);
              if (col._name.equals(columnName)) {
            	if (col.comments == null) col.comments = new ArrayList<>();
                col.comments.add(comment);
                break;
              }
            }
          }
        }
      } catch (SQLException e) {
        log.logException(e);
      } finally {
        JdbcUtils.close(rs);
        JdbcUtils.close(st);
      }
    }

    return dbObj;
  }

  /**
   * Fills dbObj.tableId only while it is negative. ExtendedTable instances are handed to
   * ExtendedTableLoader. A null connection or dbObj, or an id that is already set, returns the
   * argument unchanged with no query.
   */
  public static DbObject loadTableId(DatabaseDialect dialect, Connection connection, DbObject dbObj) {
    if (connection != null && dbObj != null && dbObj.tableId < 0) {
      if (dbObj instanceof ExtendedTable) {
        return ExtendedTableLoader.loadTableId(dialect, connection, (ExtendedTable)dbObj);
      } else {
        Statement st = null;
        ResultSet rs = null;        
        try {
          String tableName = dbObj._name;
          String schemaName = dbObj._schema;
          // An empty or null _database falls back to the dialect's current database.
          String db = ScriptStringUtils.valueOrDefault(dbObj._database, "");
          if (db.length() <= 0) {
            db = dialect.getDatabase();
          }
          
          StringBuilder buffer = new StringBuilder();
          buffer.append("SELECT nt.tableid ");
          buffer.append("FROM nc_user_tables nt ");
          buffer.append("LEFT JOIN nc_user_schemas ns ON nt.schemaid = ns.schemaid ");
          buffer.append("WHERE nt.tablename = '").append(SqlStrings.escapeQuotes(tableName)).append("' ");
          buffer.append("AND ns.schemaname = '").append(SqlStrings.escapeQuotes(schemaName)).append("' ");
          buffer.append("AND ns.dbname = '").append(SqlStrings.escapeQuotes(db)).append("' ");
          
          st = connection.createStatement();
          rs = st.executeQuery(buffer.toString());
          // Each row is assigned only while tableId is still negative, so the first non-negative
          // id wins. With no rows the id stays negative, and a later call will query again.
          while (rs.next()) {
            int colIndex = 1;
            int tableId = rs.getInt(colIndex++);
            
            if (dbObj.tableId < 0) {
              dbObj.tableId = tableId;
            }
          }
        } catch (Exception e)  {
          log.error(e);
        } finally {
          JdbcUtils.close(rs);
          JdbcUtils.close(st);
        }
      }
    }
    return dbObj;
  }
  
  // Returns false if downcase_delimited_identifier is set to a value other than "on"
  public static boolean isDowncaseIdentifiers(Connection conn, boolean exceptionIfError) {
    boolean downcaseIdentifiers = true;

    Statement st = null;
    ResultSet rs = null;
    try {
      st  = conn.createStatement();

      StringBuilder buffer = new StringBuilder();
      buffer.append("SHOW downcase_delimited_identifier");
      rs = st.executeQuery(buffer.toString());
      while (rs.next()) {
        String idConv = rs.getString(1);
        if (StringUtils.isNotEmpty(idConv) &&
            !idConv.equals("on"))
          downcaseIdentifiers = false;
      }
    } catch (SQLException e) {
      log.logException(e);
      // After logging, the SQLException is wrapped and rethrown only on request, with the finally
      // block still closing both resources; otherwise the method returns true.
      if (exceptionIfError)
        throw new RuntimeException(e);
    } finally {
      JdbcUtils.close(rs);
      JdbcUtils.close(st);
    }

    return downcaseIdentifiers;
  }

}
