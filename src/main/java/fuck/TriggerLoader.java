/*
 * Reads trigger metadata for many database dialects and turns catalog rows into TriggerInfo
 * objects. Single lookups run getTrigger, then loadTrigger, then loadTriggerDetails, and listings
 * run listTriggers, then queryTriggers; each tests the dialect checks in a fixed order and runs
 * only the first branch that matches. Teradata goes through the shared queryTriggerList, and the
 * SQL Server and Azure database-level and server-level methods read sys.triggers or
 * sys.server_triggers. Several branches switch the connection's current database before querying,
 * and that switch stays in effect for the caller. Result sets and statements are closed through
 * JdbcUtils in finally blocks.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import com.common.TextUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Every method is static and the class declares no fields of its own; the log used in each catch
 * block comes from outside this class. All methods take the dialect and an open connection from
 * the caller and never close the connection, only the statements and result sets they create.
 */
public final class TriggerLoader extends BaseMetadataLoader {

   /**
    * Entry point for one trigger that only works out the usedba flag before delegating. Name,
    * schema and database select the trigger; tableSchema and tableName are used only by the
    * PostgreSQL, Greenplum, Sybase Anywhere, Sybase IQ, Derby, Teradata and SQLite lookups, whose
    * queries filter on the table.
    */
   public static TriggerInfo getTrigger(DatabaseDialect dialect, Connection connection, String database, String schema, String name, String tableSchema, String tableName) {
      // DBA views are used only for Oracle, and only when property.usedba is set. Every other
      // dialect passes false.
      boolean usedba = dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false);
      // For example, an Oracle dialect with property.usedba set to true makes the lookup read
      // DBA_triggers joined with DBA_OBJECTS, while any other setting, or any other dialect, reads
      // the ALL_ views.
      return loadTrigger(dialect, connection, database, schema, name, tableSchema, tableName, usedba);
   }

   /**
    * Public variant for callers that choose usedba themselves. It forwards every argument
    * unchanged and fixes only the nowild flag.
    */
   public static TriggerInfo loadTrigger(DatabaseDialect dialect, Connection connection, String database, String schema, String name, String tableSchema, String tableName, boolean usedba) {
      // nowild is false here, so the PostgreSQL description and the Sybase IQ remarks are loaded.
      return loadTriggerDetails(dialect, connection, database, schema, name, tableSchema, tableName, usedba, false);
   }

   /**
    * This returns the trigger for the current dialect, or null if no row matches or the dialect
    * has none of these branches. In most branches, when several rows match, the last one wins. SQL
    * errors are logged and give null or a partly built result.
    */
   public static TriggerInfo loadTriggerDetails(DatabaseDialect dialect, Connection connection, String database, String schema, String name, String tableSchema, String tableName, boolean usedba, boolean nowild) {
      // Declared before the branches because every branch assigns it and the method has one shared
      // return at the bottom. Only the z/OS catch returns early, and it returns this same
      // variable.
      TriggerInfo tinfo = null;
      // delim and term are fetched once so every branch assembles script text with the same
      // separators. The MySQL, Oracle, PostgreSQL and Greenplum branches are the ones that put
      // them into text.
      String delim = ScriptUtils.getDelimiter();
      String term = ScriptUtils.getTerminator();
      // The database switch is tried only on switchable connections. A failure is logged and the
      // lookup runs against whatever database is current.
      if (ConnectionChecks.isSwitchable(connection)) {
         try {
            // The switch is attempted before any dialect branch, so the catalog queries below run
            // against the requested database whenever it succeeds. The SQL Server, Sybase ASE and
            // Informix branches switch again inside their own try blocks.
            dialect.setCurrentDatabase(connection, database);
         } catch (SQLException e) {
            log.error(e);
         }
      }

      // Only one branch runs. Azure is tested ahead of the SQL Server branch, so a dialect that
      // reports Azure never reaches the SQL Server query, whatever its other checks return.
      if (dialect.isAzure()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            // Owner and name come back as empty strings. The TriggerInfo takes its schema and name
            // from the method arguments, not from the row.
            String sql = "select owner = '', name = '', sm.definition, schema_name(so.uid), st.name, null, so.crdate ";
            // The self-join of sysobjects links the trigger row (so) to its parent table (st)
            // through parent_obj, which yields the table name in column 5. sys.sql_modules, joined
            // on the object id, supplies the definition text in column 3.
            sql = sql + "from (sysobjects so inner join sysobjects st on so.parent_obj = st.id) INNER JOIN sys.sql_modules sm ON sm.object_id=so.id ";
            sql = sql + "where so.type = N'TR' ";
            // Trigger name and schema are compared through N'...' Unicode literals after quote
            // doubles any single quote, so a schema written dev's is sent as N'dev''s'.
            sql = sql + "and so.name = N'" + quote(name) + "' ";
            sql = sql + "and schema_name(so.uid) = N'" + quote(schema) + "' ";
            stmt = connection.createStatement();
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               // definition sits outside the loop so each row's text is appended to the text of
               // the rows before it. Starting from an empty string makes the result a plain
               // concatenation with no separators between chunks.
               String definition = "";

               while(rset.next()) {
                  String owner_name = schema;
                  String trigName = name;
                  String text = rset.getString(3);
                  String ownername = rset.getString(4);
                  String tabname = rset.getString(5);
                  Timestamp creationDate = rset.getTimestamp(7);
                  // The text is concatenated over rows as in the SQL Server branch, and the last
                  // row's object holds all of it.
                  definition = definition + ScriptUtils.defaultString(text, "");
                  // The create text is the accumulated definition and the alter text is derived
                  // from it by DdlScripts.toAlterScript on every row, so the final object has both
                  // scripts built from the full text. The replace script stays empty.
                  tinfo = new TriggerInfo(database, owner_name, trigName, ownername, tabname, DdlScripts.toAlterScript(definition), definition, "");
                  // Besides the text, only the creation date is copied from the row; column 4 has
                  // already gone into the constructor as the table schema.
                  tinfo.createdTime = creationDate;
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isHana()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            // HANA's triggers view exposes timing, event, level, validity and enablement as
            // separate columns, so this branch copies them into fields instead of assembling any
            // script text.
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT schema_name, trigger_name, owner_name, subject_table_schema, subject_table_name, ");
            sql.append("trigger_action_time, trigger_event, triggered_action_level, is_valid, is_enabled, definition ");
            sql.append("FROM triggers ");
            sql.append("WHERE trigger_name = '").append(quote(name)).append("' ");
            sql.append("AND schema_name = '").append(quote(schema)).append("' ");
            sql.append("ORDER BY schema_name, trigger_name");
            rset = stmt.executeQuery(sql.toString());
            if (rset != null) {
               while(rset.next()) {
                  String schemaname = rset.getString(1);
                  String trigName = rset.getString(2);
                  String ownername = rset.getString(3);
                  String tableSchemaName = rset.getString(4);
                  String tabName = rset.getString(5);
                  // The five flag columns pass through trimToEmpty, so a null becomes an empty
                  // string and surrounding spaces are removed. The definition in column 11 is kept
                  // exactly as read, including a null.
                  String triggerTime = ScriptUtils.trimToEmpty(rset.getString(6));
                  String triggerEvent = ScriptUtils.trimToEmpty(rset.getString(7));
                  String triggerLevel = ScriptUtils.trimToEmpty(rset.getString(8));
                  String triggerValid = ScriptUtils.trimToEmpty(rset.getString(9));
                  String triggerEnabled = ScriptUtils.trimToEmpty(rset.getString(10));
                  String definition = rset.getString(11);
                  // Schema and name come from the row rather than the arguments. The definition
                  // becomes the create text while alter and replace scripts stay empty, and the
                  // owner is kept in ownerName apart from the schema.
                  tinfo = new TriggerInfo(database, schemaname, trigName, tableSchemaName, tabName, "", definition, "");
                  tinfo.ownerName = ownername;
                  tinfo.actionTime = triggerTime;
                  tinfo.triggerEvent = triggerEvent;
                  tinfo.actionLevel = triggerLevel;
                  tinfo.validFlag = triggerValid;
                  tinfo.enabledStatus = triggerEnabled;
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isDB2()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            // The branch reads the trigger text from one column per row, so unlike the SQL Server
            // and Sybase ASE branches there is no concatenation across rows.
            String sql = "SELECT TRIGSCHEMA, TRIGNAME, TEXT, TABSCHEMA, TABNAME ";
            sql = sql + "FROM SYSCAT.TRIGGERS ";
            // Trigger name and schema are matched exactly as given, so callers must pass them in
            // the case stored in the catalog.
            sql = sql + "WHERE TRIGNAME = '" + quote(name) + "' ";
            sql = sql + "AND TRIGSCHEMA = '" + quote(schema) + "' ";
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  // Schema and name are trimmed before use, while table schema and table name are
                  // stored exactly as read.
                  String trigschema = rset.getString(1).trim();
                  String trigname = rset.getString(2).trim();
                  String trigtext = rset.getString(3);
                  String tabschema = rset.getString(4);
                  String tabname = rset.getString(5);
                  // The text becomes the create script. None of the timing, event, validity or
                  // granularity fields are set by this single lookup, although the DB2 list query
                  // maps all of them.
                  tinfo = new TriggerInfo(database, trigschema, trigname, tabschema, tabname, "", trigtext, "");
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isDB2iSeries()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            String qsys = dialect.getCatalogSeparator();
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            // Seventeen columns are read by position in the loop, so the order of this select list
            // must match the getString indexes. The iSeries list query uses the same order and
            // adds TRIG.CREATED as an eighteenth column.
            sql.append("SELECT TRIG.TRIGGER_SCHEMA, TRIG.TRIGGER_NAME, TRIG.EVENT_OBJECT_SCHEMA, TRIG.EVENT_OBJECT_TABLE, ");
            sql.append("TRIG.EVENT_MANIPULATION, TRIG.ACTION_CONDITION, TRIG.ACTION_STATEMENT, TRIG.ACTION_ORIENTATION, ");
            sql.append("TRIG.ACTION_TIMING, TRIG.TRIGGER_MODE, TRIG.ACTION_REFERENCE_OLD_ROW, TRIG.ACTION_REFERENCE_NEW_ROW, ");
            sql.append("TRIG.ACTION_REFERENCE_OLD_TABLE, TRIG.ACTION_REFERENCE_NEW_TABLE, TRIG.OPERATIVE, TRIG.ENABLED, COL.TRIGGERED_UPDATE_COLUMNS ");
            // The separator between QSYS2 and the view name comes from the dialect, not a literal
            // dot.
            sql.append("FROM QSYS2").append(qsys).append("SYSTRIGGERS TRIG LEFT JOIN QSYS2").append(qsys).append("SYSTRIGUPD COL ");
            // The join matches trigger schema, trigger name, event schema and event table
            // together, so only update columns belonging to this trigger on this table are
            // attached.
            sql.append("ON(TRIG.TRIGGER_SCHEMA = COL.TRIGGER_SCHEMA AND TRIG.TRIGGER_NAME = COL.TRIGGER_NAME ");
            sql.append("AND TRIG.EVENT_OBJECT_SCHEMA = COL.EVENT_OBJECT_SCHEMA AND TRIG.EVENT_OBJECT_TABLE = COL.EVENT_OBJECT_TABLE) ");
            // Both names are compared as given here, while the iSeries list query upper-cases the
            // schemas it filters on.
            sql.append("WHERE TRIG.TRIGGER_NAME = '").append(quote(name)).append("' AND TRIG.TRIGGER_SCHEMA = '").append(quote(schema)).append("' ");
            rset = stmt.executeQuery(sql.toString());

            // The loop visits one row per triggered update column, or a single row whose column 17
            // is null when the trigger has none.
            while(rset.next()) {
               String trigschema = ScriptUtils.trimToEmpty(rset.getString(1));
               String trigname = ScriptUtils.trimToEmpty(rset.getString(2));
               String tabschema = rset.getString(3);
               String tabname = rset.getString(4);
               String eventmanip = rset.getString(5);
               // trimToEmpty makes actionCondition an empty string when the catalog holds no
               // condition, so the field is never null for this dialect.
               String actioncond = ScriptUtils.trimToEmpty(rset.getString(6));
               String actionstmt = rset.getString(7);
               String actionorient = rset.getString(8);
               String actiontiming = rset.getString(9);
               String triggerMode = rset.getString(10);
               String oRow = rset.getString(11);
               String nRow = rset.getString(12);
               String oTable = rset.getString(13);
               String nTable = rset.getString(14);
               String operative = rset.getString(15);
               String enabled = rset.getString(16);
               String updateColumn = rset.getString(17);
               // Only the first row sets the trigger's fields. Later rows exist only because of
               // the update-column join and add one column each at the bottom.
               if (tinfo == null) {
                  // The action statement becomes the create text; alter and replace scripts stay
                  // empty for this dialect.
                  tinfo = new TriggerInfo(database, trigschema, trigname, tabschema, tabname, "", actionstmt, "");
                  tinfo.triggerEvent = eventmanip;
                  tinfo.actionCondition = actioncond;
                  if (actiontiming != null) {
                     if (actiontiming.equalsIgnoreCase("BEFORE")) {
                        // BEFORE is written as NO CASCADE BEFORE so that the text matches DB2
                        // trigger syntax. INSTEAD becomes INSTEAD OF, and any other timing leaves
                        // triggerTime unset.
                        tinfo.triggerTime = "NO CASCADE BEFORE";
                     } else if (actiontiming.equalsIgnoreCase("AFTER")) {
                        tinfo.triggerTime = "AFTER";
                     } else if (actiontiming.equalsIgnoreCase("INSTEAD")) {
                        tinfo.triggerTime = "INSTEAD OF";
                     }
                  }

                  // The orientation chooses the reference pair. ROW copies the old and new row
                  // names from columns 11 and 12, any other orientation copies the old and new
                  // table names from columns 13 and 14, and a null column leaves its field
                  // unchanged.
                  if (actionorient != null) {
                     if (actionorient.equalsIgnoreCase("ROW")) {
                        tinfo.triggerType = "ROW";
                        if (oRow != null) {
                           tinfo.oldReference = oRow;
                        }

                        if (nRow != null) {
                           tinfo.newReference = nRow;
                        }
                     } else if (actionorient.equalsIgnoreCase("STATEMENT")) {
                        tinfo.triggerType = "STATEMENT";
                        if (oTable != null) {
                           tinfo.oldReference = oTable;
                        }

                        if (nTable != null) {
                           tinfo.newReference = nTable;
                        }
                     } else {
                        // An orientation other than ROW or STATEMENT is treated as STATEMENT and
                        // takes the table references.
                        tinfo.triggerType = "STATEMENT";
                        if (oTable != null) {
                           tinfo.oldReference = oTable;
                        }

                        if (nTable != null) {
                           tinfo.newReference = nTable;
                        }
                     }
                  }

                  // Only Y and N are recognised, ignoring case. Any other value, or null, leaves
                  // enabledStatus at whatever the constructor gave it.
                  if (enabled != null) {
                     if (enabled.equalsIgnoreCase("Y")) {
                        tinfo.enabledStatus = "ENABLED";
                     } else if (enabled.equalsIgnoreCase("N")) {
                        tinfo.enabledStatus = "DISABLED";
                     }
                  }

                  // Operative needs Y ignoring case. Every other non-null value, N or blank
                  // included, is reported as INOPERATIVE, and a null leaves validStatus unset.
                  if (operative != null) {
                     if (operative.equalsIgnoreCase("Y")) {
                        tinfo.validStatus = "OPERATIVE";
                     } else {
                        tinfo.validStatus = "INOPERATIVE";
                     }
                  }

                  if (actionorient != null && actionorient.equalsIgnoreCase("ROW")) {
                     if (oRow != null) {
                        tinfo.oldReference = oRow;
                     }

                     if (nRow != null) {
                        tinfo.newReference = nRow;
                     }
                  }

                  // The mode is copied as returned, with no mapping, and a null mode leaves the
                  // field unchanged.
                  if (triggerMode != null) {
                     tinfo.triggerMode = triggerMode;
                  }
               }

               // This runs for every row, including the first, so each update column from the join
               // is collected once per row.
               if (updateColumn != null) {
                  tinfo.updateColumns.add(updateColumn);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isDB2zOS()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            // Unlike the z/OS list query, this single lookup does not join SYSIBM.SYSPACKAGE, so
            // validStatus is never set here.
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT SCHEMA, NAME, ");
            // Newer z/OS catalogs hold the trigger text in STATEMENT and older ones in TEXT.
            // Either way the text is read as column 3.
            if (dialect.isDb2zOsVersion(4, DatabaseDialect.DB2_ZOS_STATEMENT_VERSION)) {
               sql.append("STATEMENT, ");
            } else {
               sql.append("TEXT, ");
            }

            // Columns 4 to 9 give the table owner, table name, creation timestamp and the
            // one-letter time, event and granularity codes decoded in the loop.
            sql.append("TBOWNER, TBNAME, CREATEDTS, TRIGTIME, TRIGEVENT, GRANULARITY ");
            sql.append("FROM SYSIBM.SYSTRIGGERS ");
            // Name and schema are compared as given, whereas the z/OS list query upper-cases the
            // schema before comparing.
            sql.append("WHERE NAME = '").append(quote(name)).append("' AND SCHEMA = '").append(quote(schema)).append("' ");
            rset = stmt.executeQuery(sql.toString());
            if (rset != null) {
               while(rset.next()) {
                  String trigschema = ScriptUtils.trimToEmpty(rset.getString(1));
                  String trigname = ScriptUtils.trimToEmpty(rset.getString(2));
                  String trigtext = rset.getString(3);
                  String tabschema = rset.getString(4);
                  String tabname = rset.getString(5);
                  Timestamp timestamp = rset.getTimestamp(6);
                  String trigtime = rset.getString(7);
                  String trigevent = rset.getString(8);
                  String granularity = rset.getString(9);
                  // A new object is built per row, so with several matches the last row wins. The
                  // three code fields below are assigned on every path, never left at the
                  // constructor's value.
                  tinfo = new TriggerInfo(database, trigschema, trigname, tabschema, tabname, "", trigtext, "");
                  tinfo.createdTime = timestamp;
                  if (trigtime != null) {
                     // z/OS codes map as follows. Time A/B becomes After/Before Event, event I/D/U
                     // becomes Insert/Delete/Update, and granularity S/R becomes Statement/Row.
                     // Anything else, or null, becomes an empty string.
                     if (trigtime.equals("A")) {
                        tinfo.triggerTime = "After Event";
                     } else if (trigtime.equals("B")) {
                        tinfo.triggerTime = "Before Event";
                     } else {
                        tinfo.triggerTime = "";
                     }
                  } else {
                     tinfo.triggerTime = "";
                  }

                  if (trigevent != null) {
                     if (trigevent.equals("I")) {
                        tinfo.triggerEvent = "Insert";
                     } else if (trigevent.equals("D")) {
                        tinfo.triggerEvent = "Delete";
                     } else if (trigevent.equals("U")) {
                        tinfo.triggerEvent = "Update";
                     } else {
                        tinfo.triggerEvent = "";
                     }
                  } else {
                     tinfo.triggerEvent = "";
                  }

                  if (granularity != null) {
                     if (granularity.equals("S")) {
                        tinfo.granularity = "Statement";
                     } else if (granularity.equals("R")) {
                        tinfo.granularity = "Row";
                     } else {
                        tinfo.granularity = "";
                     }
                  } else {
                     tinfo.granularity = "";
                  }
               }
            }
         } catch (SQLException e) {
            // On an SQL error this branch logs it and returns what it has so far. The finally
            // block still closes the statement and result set.
            log.error(e);
            return tinfo;
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isMssql()) {
         Statement stmt = null;
         ResultSet rset = null;
         // From 2005 on, the owning namespace is read with schema_name. Older servers use
         // user_name. The same function is used for both the select list and the filter.
         boolean sverver2005 = dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_2005_VERSION);
         // namespaceFunc defaults to user_name and is replaced only when the version check passes.
         // The chosen function name is spliced into both the select list and the WHERE clause, so
         // old and new servers compare the same kind of name.
         String namespaceFunc = "user_name";
         if (sverver2005) {
            namespaceFunc = "schema_name";
         }

         try {
            // Columns 1 to 12 are the same for every version: text chunk, owning namespace, table
            // name, chunk number, creation date and seven OBJECTPROPERTY flags read as integers.
            String sql = "SELECT text, " + namespaceFunc + "(so.uid), st.name, sc.colid, so.crdate, ";
            sql = sql + "OBJECTPROPERTY(so.id, N'ExecIsAfterTrigger') AS isAfterTrigger, ";
            sql = sql + "OBJECTPROPERTY(so.id, N'ExecIsFirstDeleteTrigger') AS isFirstDelete, ";
            sql = sql + "OBJECTPROPERTY(so.id, N'ExecIsFirstInsertTrigger') AS isFirstInsert, ";
            sql = sql + "OBJECTPROPERTY(so.id, N'ExecIsFirstUpdateTrigger') AS isFirstUpdate, ";
            sql = sql + "OBJECTPROPERTY(so.id, N'ExecIsLastDeleteTrigger') AS isLastDelete, ";
            sql = sql + "OBJECTPROPERTY(so.id, N'ExecIsLastInsertTrigger') AS isLastInsertTrigger, ";
            sql = sql + "OBJECTPROPERTY(so.id, N'ExecIsLastUpdateTrigger') AS isLastUpdate, ";
            if (sverver2005) {
               // On newer servers columns 13 to 25 come from the principal, assembly and
               // sys.triggers joins added below. Each CASE turns a non-zero deltrig, instrig or
               // updtrig value on the table row into 1, and zero stays 0.
               sql = sql + "pp.name AS Auth, schema_name(a.principal_id), a.name AS assembly_name, am.assembly_class, am.assembly_method, am.execute_as_principal_id, ";
               sql = sql + "p.name AS executeAsName, so.type, CASE(st.deltrig) WHEN 0 THEN 0 ELSE 1 END AS isDelete, ";
               sql = sql + "CASE(st.instrig) WHEN 0 THEN 0 ELSE 1 END AS isInsert, CASE(st.updtrig) WHEN 0 THEN 0 ELSE 1 END AS isUpdate, ";
               sql = sql + "t.is_instead_of_trigger, t.is_not_for_replication ";
            } else {
               // Older servers get NULL and zero placeholders. Columns 13 to 25 stay at the same
               // positions, so the read loop below works for both versions.
               sql = sql + "NULL, null, null, null, null, null, null, so.type, 0, 0, 0, 0, 0 ";
            }

            // isEncrypted is appended after the version-dependent part, which keeps it at column
            // 26 on every version.
            sql = sql + ", OBJECTPROPERTY(so.id, N'isEncrypted') as isEncrypted ";
            sql = sql + "FROM sysobjects so ";
            sql = sql + "INNER JOIN sysobjects st ON so.parent_obj = st.id ";
            // syscomments is a LEFT JOIN, so a trigger with no comment rows still returns one row
            // with a null text, which defaultString in the loop turns into an empty chunk.
            sql = sql + "LEFT JOIN syscomments sc ON so.id = sc.id ";
            if (sverver2005) {
               sql = sql + "LEFT JOIN sys.database_principals pp ON OBJECTPROPERTY(so.id, 'OwnerID') = pp.principal_id ";
               // The assembly joins apply only to rows whose type is TA, so for ordinary TR
               // triggers the assembly columns come back null.
               sql = sql + "LEFT JOIN sys.assembly_modules am ON so.id = am.object_id AND so.type = 'TA' ";
               sql = sql + "LEFT JOIN sys.assemblies AS a ON a.assembly_id = am.assembly_id ";
               sql = sql + "LEFT JOIN sys.database_principals p ON am.execute_as_principal_id = p.principal_id ";
               sql = sql + "LEFT JOIN sys.triggers t ON so.id = t.object_id ";
            }

            // Both TR and TA objects match. The schema filter uses the same namespace function as
            // the select list.
            sql = sql + "WHERE so.type IN (N'TR', N'TA') AND so.name = N'" + quote(name) + "' ";
            sql = sql + "AND " + namespaceFunc + "(so.uid) = N'" + quote(schema) + "' ";
            // syscomments splits long trigger text over several rows. Ordering by colid keeps
            // those chunks in order for the concatenation below.
            sql = sql + "ORDER BY sc.colid ";
            // The database is set again just before this query, in addition to the
            // switchable-connection step at the top.
            dialect.setCurrentDatabase(connection, database);
            // The statement is created only after the switch, so the query runs in the requested
            // database. If the switch throws, the catch logs it and the method returns null, since
            // no row has been read yet.
            stmt = connection.createStatement();
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               String definition = "";

               while(rset.next()) {
                  // Owner and trigger name come from the arguments because the select list does
                  // not return them; the table owner comes from column 2.
                  String ownerName = schema;
                  String trigName = name;
                  String text = rset.getString(1);
                  String tabOwner = rset.getString(2);
                  String tabName = rset.getString(3);
                  Timestamp creationDate = rset.getTimestamp(5);
                  int isAfterTrigger = rset.getInt(6);
                  int isFirstDelete = rset.getInt(7);
                  int isFirstInsert = rset.getInt(8);
                  int isFirstUpdate = rset.getInt(9);
                  int isLastDelete = rset.getInt(10);
                  int isLastInsert = rset.getInt(11);
                  int isLastUpdate = rset.getInt(12);
                  String auth = rset.getString(13);
                  String assSchema = rset.getString(14);
                  String assName = rset.getString(15);
                  String assClass = rset.getString(16);
                  String assMethod = rset.getString(17);
                  // execute_as_principal_id is read with getString, so an id of 5 is stored as the
                  // text 5 and a missing one as null.
                  String execAsID = rset.getString(18);
                  String execAsName = rset.getString(19);
                  // A null type is treated as an ordinary trigger, "TR". Only "TA" builds an
                  // AssemblyInfo and sets assemblyTrigger.
                  String type = ScriptUtils.defaultString(rset.getString(20), "TR");
                  boolean isDelete = rset.getBoolean(21);
                  boolean isInsert = rset.getBoolean(22);
                  boolean isUpdate = rset.getBoolean(23);
                  boolean isInsteadOfTrigger = rset.getBoolean(24);
                  boolean isNotForReplication = rset.getBoolean(25);
                  int isEncrypted = rset.getInt(26);
                  // assem stays null for TR rows, so tinfo.assembly is null for every ordinary
                  // trigger.
                  AssemblyInfo assem = null;
                  if (type.equals("TA")) {
                     assem = new AssemblyInfo(database, assSchema, assName, assClass, assMethod);
                  }

                  // The text builds up across rows, and a new TriggerInfo is built on every row.
                  // After the loop, the object from the last row holds the complete definition.
                  definition = definition + ScriptUtils.defaultString(text, "");
                  tinfo = new TriggerInfo(database, ownerName, trigName, tabOwner, tabName, DdlScripts.toAlterScript(definition), definition, "");
                  tinfo.createdTime = creationDate;
                  // OBJECTPROPERTY returns 1 for true, so any value above zero sets the flag. A
                  // NULL reads as 0 and gives false.
                  tinfo.afterTrigger = isAfterTrigger > 0;
                  tinfo.firstDelete = isFirstDelete > 0;
                  tinfo.firstInsert = isFirstInsert > 0;
                  tinfo.firstUpdate = isFirstUpdate > 0;
                  tinfo.lastDelete = isLastDelete > 0;
                  tinfo.lastInsert = isLastInsert > 0;
                  tinfo.lastUpdate = isLastUpdate > 0;
                  // On older servers the placeholder columns make authorization, executeAsId,
                  // executeAsName and the assembly all null.
                  tinfo.authorization = auth;
                  tinfo.assembly = assem;
                  tinfo.executeAsId = execAsID;
                  tinfo.executeAsName = execAsName;
                  tinfo.assemblyTrigger = type.equals("TA");
                  tinfo.deleteTrigger = isDelete;
                  tinfo.insertTrigger = isInsert;
                  tinfo.updateTrigger = isUpdate;
                  tinfo.insteadOf = isInsteadOfTrigger;
                  tinfo.notForReplication = isNotForReplication;
                  // encrypted keeps the raw OBJECTPROPERTY integer rather than a boolean.
                  tinfo.encrypted = isEncrypted;
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isMysqlVersion(4, DatabaseDialect.MYSQL_TRIGGER_VERSION)) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            // information_schema.triggers reports timing, event, orientation and body as separate
            // columns, so the script text below is assembled from them instead of being read
            // whole.
            sql.append("SELECT trigger_schema, trigger_name, event_manipulation, event_object_schema, event_object_table, action_statement, ");
            sql.append("action_orientation, action_timing, definer ");
            sql.append("FROM information_schema.triggers ");
            // The MySQL match uses the database argument as trigger_schema. The schema argument
            // plays no part here.
            sql.append("WHERE trigger_schema = '").append(quote(database)).append("' ");
            // trigger_name is compared exactly; with several matches the last row read becomes the
            // result.
            sql.append("AND trigger_name = '").append(quote(name)).append("'");
            rset = stmt.executeQuery(sql.toString());
            if (rset != null) {
               while(rset.next()) {
                  String schemaName = rset.getString(1);
                  String triggerName = rset.getString(2);
                  String eventManipulation = rset.getString(3);
                  String tabSchema = rset.getString(4);
                  String tabName = rset.getString(5);
                  String actionStatement = rset.getString(6);
                  String actionOrientation = rset.getString(7);
                  String actionTiming = rset.getString(8);
                  String definer = rset.getString(9);
                  // Example: for db.trg, BEFORE, INSERT on db.t, FOR EACH ROW, the text is "db.trg
                  // BEFORE INSERT ON db.t" + delim + "FOR EACH ROW" + delim + body. It is then
                  // prefixed with ALTER, CREATE or CREATE OR REPLACE TRIGGER.
                  String text = schemaName + "." + triggerName + " " + actionTiming + " " + eventManipulation + " ON " + tabSchema + "." + tabName;
                  text = text + delim + "FOR EACH " + actionOrientation + delim + actionStatement;
                  tinfo = new TriggerInfo(database, schemaName, triggerName, tabSchema, tabName, "ALTER TRIGGER " + text, "CREATE TRIGGER " + text, "CREATE OR REPLACE TRIGGER " + text);
                  // body holds only the action statement, while the three scripts carry the full
                  // header. Definer, event, timing and orientation are copied as the server
                  // reports them.
                  tinfo.body = actionStatement;
                  tinfo.definer = definer;
                  tinfo.triggerEvent = eventManipulation;
                  tinfo.actionTiming = actionTiming;
                  tinfo.actionOrientation = actionOrientation;
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isOracle()) {
         String LoadOwns = "ALL";
         if (usedba) {
            LoadOwns = "DBA";
         }

         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            // The query reads column 7, COLUMN_NAME, but the loop never reads it.
            String sql = "select allt.OWNER, allt.TRIGGER_NAME, allt.TRIGGER_BODY, allt.DESCRIPTION, allt.TABLE_OWNER, ";
            sql = sql + "allt.TABLE_NAME, allt.COLUMN_NAME, allo.STATUS, allt.STATUS ENABLED, allt.TRIGGER_TYPE, allt.TRIGGERING_EVENT, WHEN_CLAUSE ";
            // usedba switches the dictionary views from ALL_ to DBA_. The same prefix must be used
            // for both joined views.
            sql = sql + "from " + LoadOwns + "_triggers allt, " + LoadOwns + "_OBJECTS allo ";
            // The join on owner and object name brings in allo.STATUS, which becomes validStatus,
            // while allt.STATUS is aliased ENABLED and becomes enabledStatus. The object_type
            // filter keeps other objects with the same name out of the join.
            sql = sql + "where allt.OWNER = allo.OWNER and allt.TRIGGER_NAME = allo.OBJECT_NAME ";
            // Owner and trigger name are compared exactly, so they must be passed in the case
            // stored in the dictionary; the Oracle list query upper-cases instead.
            sql = sql + "and allt.owner = '" + quote(schema) + "' ";
            sql = sql + "and allt.trigger_name = '" + quote(name) + "' ";
            sql = sql + "and allo.object_type = 'TRIGGER' ";
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  String owner = rset.getString(1);
                  String trigName = rset.getString(2);
                  String definition = rset.getString(3);
                  String desc = rset.getString(4);
                  String table_owner = rset.getString(5);
                  String table_name = rset.getString(6);
                  String status = rset.getString(8);
                  String enabled = rset.getString(9);
                  String type = rset.getString(10);
                  String event = rset.getString(11);
                  String whenClause = rset.getString(12);
                  // disable is filled only when the status is exactly DISABLED in upper case. An
                  // enabled trigger gets an empty string, so nothing is inserted into the script.
                  String disable = "";
                  if (enabled.equals("DISABLED")) {
                     disable = "DISABLE" + delim;
                  }

                  String createText;
                  // The script is the DESCRIPTION header, then DISABLE when the trigger is
                  // disabled, then WHEN (...) if a when clause exists, then the body. delim
                  // separates the parts.
                  if (whenClause != null && whenClause.length() != 0) {
                     createText = desc + disable + "WHEN (" + whenClause + ")" + delim + definition;
                  } else {
                     createText = desc + disable + definition;
                  }

                  // Example: with DESCRIPTION "trg BEFORE INSERT ON t", an enabled trigger and no
                  // when clause, the create script is "CREATE TRIGGER trg BEFORE INSERT ON t"
                  // followed directly by the body text.
                  tinfo = new TriggerInfo(database, owner, trigName, table_owner, table_name, "ALTER TRIGGER " + createText, "CREATE TRIGGER " + createText, "CREATE OR REPLACE TRIGGER " + createText);
                  // body keeps the whole createText, unlike the MySQL branch where body is only
                  // the action statement.
                  tinfo.body = createText;
                  tinfo.validStatus = status;
                  tinfo.enabledStatus = enabled;
                  tinfo.triggerType = type;
                  // Trigger type and triggering event are copied from TRIGGER_TYPE and
                  // TRIGGERING_EVENT as the dictionary reports them.
                  tinfo.triggerEvent = event;
                  // For Oracle, triggerTime holds the WHEN clause text, which may be null.
                  tinfo.triggerTime = whenClause;
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isPostgreSQL()) {
         Statement stmt = null;
         ResultSet rset = null;
         // triggers is a raw TreeMap local to this call, so values are cast back to TriggerInfo
         // when looked up; its key order plays no part in the result.
         TreeMap triggers = new TreeMap();

         try {
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            StringBuilder query = new StringBuilder();
            // The two version flags choose one of three queries: the full query with constraint
            // and description joins, a namespace-aware query, or a query for servers without
            // schemas.
            boolean hasNamespaces = dialect.isPostgresVersion(4, DatabaseDialect.POSTGRES_NAMESPACE_VERSION);
            boolean hasConstraintIndex = dialect.isPostgresVersion(4, DatabaseDialect.POSTGRES_CONSTRAINT_INDEX_VERSION);
            // tgtype is a bit set. Masking with 66 keeps only bit 2 (before) and bit 64 (instead
            // of), so 0 reads as AFTER, 64 as INSTEAD OF, and 2 as BEFORE. For example, tgtype 7
            // (1+2+4) gives BEFORE.
            query.append("CASE pt.tgtype & cast(66 AS int2) WHEN 0 THEN 'AFTER' WHEN 64 THEN 'INSTEAD OF'  ELSE 'BEFORE' END AS trigger_type, ");
            query.append("pt.tgtype AS trigger_event, ");
            // Bit 1 marks a row-level trigger, so tgtype 7 gives ROW and tgtype 6 gives STATEMENT.
            query.append("CASE pt.tgtype & cast(1 AS int2) WHEN 0 then 'STATEMENT' ELSE 'ROW' END AS trigger_target ");
            if (hasConstraintIndex) {
               // DISTINCT removes duplicate rows the many LEFT JOINs can produce. Rows still
               // differ when a trigger has several update columns, and the loop merges those.
               sql.append("SELECT distinct pc.relname AS table_name, tgname AS trigger_name,proname AS trigger_function, pn.nspname, ");
               sql.append(query).append(", ");
               // Deferrable and initially-deferred flags come from pg_trigger only on this path;
               // the older queries select false for both.
               sql.append("pgn.nspname AS function_schema, pt.tgdeferrable, pt.tginitdeferred, ");
               if (dialect.isPostgresVersion(DatabaseDialect.BELOW, DatabaseDialect.POSTGRES_CONSTRAINT_INDEX_VERSION)) {
                  // The two branches send the same regular expression with different backslash
                  // escaping. The Java literal "\\\\(" reaches the server as \\( while "\\("
                  // reaches it as \(. The version check picks which form is sent.
                  sql.append(
                     " CASE WHEN pg_has_role(pc.relowner, 'USAGE'::text) THEN ( SELECT rm.m[1] AS m\nFROM regexp_matches(pg_get_triggerdef(pt.oid), '.{35,} WHEN \\\\((.+)\\\\) EXECUTE PROCEDURE'::text) rm(m) LIMIT 1) ELSE NULL::text END AS action_condition, "
                  );
               } else {
                  sql.append(
                     " CASE WHEN pg_has_role(pc.relowner, 'USAGE'::text) THEN ( SELECT rm.m[1] AS m\nFROM regexp_matches(pg_get_triggerdef(pt.oid), '.{35,} WHEN \\((.+)\\) EXECUTE PROCEDURE'::text) rm(m) LIMIT 1) ELSE NULL::text END AS action_condition, "
                  );
               }

               // event_object_column comes from information_schema.triggered_update_columns,
               // conname from a trigger-type pg_constraint row, and the referenced table and
               // schema from the class that tgconstrrelid points to.
               sql.append(
                  "istuc.event_object_column, pgcons.conname, pgc.relname AS referenced_by_table, pgcn.nspname AS reference_by_schema, "
               );
               // function_arguments is cut out of pg_get_triggerdef text. The search for 'EXECUTE
               // PROCEDURE' starts at character 48, and adding 47 turns a match position in that
               // tail back into a position in the full text. For example, a match at 10 in the
               // tail is position 57 in the definition. The outer substring then starts at the
               // first '(' after that point, so the value begins with the argument list's opening
               // parenthesis and is appended straight after the function name.
               sql.append(
                  "\"substring\"( \"substring\"(pg_get_triggerdef(pt.oid), (\"position\"(\"substring\"(pg_get_triggerdef(pt.oid), 48), 'EXECUTE PROCEDURE'::text) + 47)), \"position\"(\"substring\"(pg_get_triggerdef(pt.oid), (\"position\"(\"substring\"(pg_get_triggerdef(pt.oid), 48), 'EXECUTE PROCEDURE'::text) + 47)), '('::text)) AS function_arguments "
               );
               sql.append(", pd.description ");
               sql.append("FROM pg_catalog.pg_class pc ");
               sql.append("LEFT JOIN pg_catalog.pg_trigger pt ON pc.oid = pt.tgrelid ");
               sql.append("LEFT JOIN pg_catalog.pg_proc pgp ON pt.tgfoid = pgp.oid  ");
               sql.append("LEFT JOIN pg_catalog.pg_namespace pn ON pc.relnamespace = pn.oid ");
               sql.append("LEFT JOIN pg_catalog.pg_namespace pgn ON pgp.pronamespace = pgn.oid ");
               sql.append(
                  "LEFT JOIN information_schema.triggered_update_columns istuc ON pn.nspname = istuc.trigger_schema AND pc.relname = istuc.event_object_table AND pt.tgname = istuc.trigger_name "
               );
               sql.append("LEFT JOIN pg_catalog.pg_constraint pgcons ON pt.tgname=pgcons.conname AND pgcons.contype='t' ");
               sql.append("LEFT JOIN pg_catalog.pg_class pgc ON pt.tgconstrrelid = pgc.oid ");
               sql.append("LEFT JOIN pg_catalog.pg_namespace pgcn ON pgc.relnamespace = pgcn.oid ");
               // pg_description is joined on the trigger oid alone. Its description column is read
               // only when nowild is false.
               sql.append("LEFT JOIN pg_catalog.pg_description pd ON pt.oid = pd.objoid ");
               // Only rows with tgconstrindid 0 are kept. The older branches filter on
               // tgisconstraint = 'f' instead, because they take the path where that column is
               // used.
               sql.append("WHERE  pt.tgconstrindid = 0 ");
               sql.append("AND pt.tgname = '" + quote(name) + "' ");
               sql.append("AND pc.relname = '" + quote(tableName) + "' ");
               sql.append("AND pn.nspname = '" + quote(tableSchema) + "' ");
               sql.append("ORDER BY table_name, trigger_name  ");
            } else {
               if (hasNamespaces) {
                  sql.append("SELECT relname as table_name, tgname as trigger_name, proname as trigger_function, pn.nspname, ");
                  sql.append(query);
                  // The empty-string columns stand in for action_condition through
                  // reference_by_schema, and the null at the end stands in for the description.
                  // They keep columns 11 to 17 at the same positions the read loop uses for every
                  // branch.
                  sql.append(",pgn.nspname as function_schema,false as tgdeferrable, false as tginitdeferred, '', '', '', '', '', ");
                  sql.append(
                     "\"substring\"(pg_get_triggerdef(pt.oid), (\"position\"(\"substring\"(pg_get_triggerdef(pt.oid), 48), '('::text) + 47)) as function_arguments "
                  );
                  sql.append(", null ");
                  sql.append(
                     "FROM pg_catalog.pg_class pc, pg_catalog.pg_trigger pt, pg_catalog.pg_proc, pg_catalog.pg_namespace pn, pg_catalog.pg_namespace pgn "
                  );
                  // Comma joins tie the table, trigger and function rows together by oid; pn gives
                  // the table's schema and pgn the function's schema.
                  sql.append("WHERE pc.oid = tgrelid AND tgfoid = pg_proc.oid AND pc.relnamespace = pn.oid ");
                  sql.append("AND pg_proc.pronamespace = pgn.oid AND pt.tgisconstraint = 'f' ");
                  // Older servers match trigger, table and schema names without regard to case by
                  // upper-casing both sides. The newest branch compares them exactly.
                  sql.append("AND UPPER(tgname) = '" + quote(name.toUpperCase()) + "' ");
                  sql.append("AND UPPER(relname) = '" + quote(tableName.toUpperCase()) + "' ");
                  sql.append("AND UPPER(pn.nspname) = '" + quote(tableSchema.toUpperCase()) + "' ");
                  sql.append("ORDER BY table_name, trigger_name ");
               } else {
                  // Servers without namespaces select '' for both schemas, so the loop leaves
                  // table and function names unqualified and files the trigger under the default
                  // schema.
                  sql.append("SELECT relname as table_name, tgname as trigger_name, proname as trigger_function, '' as nspname, ");
                  sql.append(query);
                  sql.append(", '' as function_schema, false as tgdeferrable, false as tginitdeferred, '', '', '', '', '', ");
                  sql.append(
                     "\"substring\"(pg_get_triggerdef(pt.oid), (\"position\"(\"substring\"(pg_get_triggerdef(pt.oid), 48), '('::text) + 47)) as function_arguments "
                  );
                  sql.append(", null ");
                  sql.append("FROM pg_class, pg_trigger pt, pg_proc ");
                  sql.append("WHERE pg_class.oid = tgrelid AND tgfoid = pg_proc.oid AND pt.tgisconstraint = 'f' ");
                  sql.append("AND UPPER(tgname) = '" + quote(name.toUpperCase()) + "' ");
                  sql.append("AND UPPER(relname) = '" + quote(tableName.toUpperCase()) + "' ");
                  sql.append("ORDER BY table_name, trigger_name ");
               }
            }

            rset = stmt.executeQuery(sql.toString());
            if (rset != null) {
               while(rset.next()) {
                  String tabName = "";
                  String definition = "";
                  String tab_name = rset.getString(1);
                  String trigger_name = rset.getString(2);
                  String trigger_function = rset.getString(3);
                  String nspname = rset.getString(4);
                  String trigger_type = rset.getString(5);
                  // trigger_event is the raw tgtype integer; describeEvents turns its insert,
                  // delete, truncate and update bits into words.
                  int trigger_event = rset.getInt(6);
                  String trigger_target = rset.getString(7);
                  String function_schema = rset.getString(8);
                  boolean tgdeferrable = rset.getBoolean(9);
                  boolean tginitdeferred = rset.getBoolean(10);
                  String action_condition = rset.getString(11);
                  String event_object_column = rset.getString(12);
                  // A non-blank conname means a pg_constraint row of type 't' shares the trigger's
                  // name. That makes this a constraint trigger.
                  boolean conname = ScriptUtils.isNotBlank(rset.getString(13));
                  String referenced_by_table = rset.getString(14);
                  String reference_by_schema = rset.getString(15);
                  String function_arguments = rset.getString(16);
                  // When nowild is set, the description column is not read and remarks stays null.
                  String description = nowild ? null : rset.getString(17);
                  // Both names start bare and gain a schema prefix only when the checks below find
                  // a non-blank schema.
                  String qualifiedTable = tab_name;
                  String qualifiedFunction = trigger_function;
                  // The table and function are qualified only when their schema is non-blank, so
                  // servers without namespaces get bare names.
                  if (BlankChecks.isNotBlank(nspname)) {
                     qualifiedTable = nspname + "." + tab_name;
                  }

                  if (BlankChecks.isNotBlank(function_schema)) {
                     qualifiedFunction = function_schema + "." + trigger_function;
                  }

                  // Example: tgtype 23 (16+4+2+1) gives BEFORE from the type CASE, INSERT OR
                  // UPDATE from describeEvents and ROW from the target CASE, so on public.t the
                  // text is "BEFORE INSERT OR UPDATE ON public.t FOR EACH ROW".
                  String text = trigger_type + " " + describeEvents(dialect, trigger_event) + " ON " + qualifiedTable + " FOR EACH " + trigger_target;
                  // delim and term separate the header from the EXECUTE PROCEDURE clause. For a
                  // trigger whose definition ends in f() with f in schema public, the text ends
                  // with EXECUTE PROCEDURE public.f().
                  text = text + delim + term + " EXECUTE PROCEDURE " + qualifiedFunction + function_arguments;
                  definition = text;
                  // createText puts CREATE TRIGGER and the trigger name, then delim and term,
                  // ahead of the text, while body keeps the text without that prefix.
                  String createText = "CREATE TRIGGER " + trigger_name + delim + term + text;
                  // The join with triggered_update_columns returns one row per update column.
                  // Triggers are therefore keyed by database.schema.name. The first row builds the
                  // object and every later row only adds its column to eventColumns.
                  tinfo = (TriggerInfo)triggers.get(database + "." + nspname + "." + trigger_name);
                  if (tinfo == null) {
                     // A trigger read without a namespace is filed under the dialect's default
                     // schema. The table schema stays as read.
                     tinfo = new TriggerInfo(database, TextUtil.isEmpty(nspname) ? dialect.getDefaultSchema() : nspname, trigger_name, nspname, tab_name, "", createText, "");
                     tinfo.body = text;
                     tinfo.triggerTarget = trigger_target;
                     tinfo.triggerEvent = describeEvents(dialect, trigger_event);
                     tinfo.deferrable = tgdeferrable;
                     tinfo.initiallyDeferred = tginitdeferred;
                     tinfo.actionCondition = action_condition;
                     // A blank column, which the LEFT JOIN gives a trigger without update columns
                     // and the older queries always give, adds nothing.
                     if (ScriptUtils.isNotBlank(event_object_column)) {
                        tinfo.eventColumns.add(event_object_column);
                     }

                     tinfo.constraintTrigger = conname;
                     tinfo.referencedTable = referenced_by_table;
                     tinfo.functionName = trigger_function;
                     tinfo.referencedSchema = reference_by_schema;
                     tinfo.functionSchema = function_schema;
                     tinfo.triggerType = trigger_type;
                     tinfo.functionArguments = function_arguments;
                     tinfo.remarks = description;
                     // The key uses nspname as read, so a trigger without a namespace is stored
                     // under a key like mydb..trg while the object itself carries the default
                     // schema.
                     triggers.put(database + "." + nspname + "." + trigger_name, tinfo);
                  } else if (ScriptUtils.isNotBlank(event_object_column)) {
                     tinfo.eventColumns.add(event_object_column);
                  }
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isGreenplum()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            // Greenplum uses a single query shape: comma joins with both namespaces, the
            // tgisconstraint filter, and event text decoded in SQL rather than in Java.
            sql.append("SELECT relname as table_name, tgname as trigger_name, proname as trigger_function, pn.nspname, ");
            // Greenplum has only the before bit (2) here. Masking with 28 keeps the insert (4),
            // delete (8) and update (16) bits, so tgtype 21 & 28 = 20 reads INSERT OR UPDATE. A
            // combination not listed yields NULL.
            sql.append("CASE pt.tgtype & cast(2 as int2) WHEN 0 THEN 'AFTER' ELSE 'BEFORE' END AS trigger_type, ");
            sql.append("CASE pt.tgtype & cast(28 as int2) WHEN 16 THEN 'UPDATE' WHEN  8 THEN 'DELETE' WHEN  4 THEN 'INSERT' ");
            sql.append("WHEN 20 THEN 'INSERT OR UPDATE' WHEN 28 THEN 'INSERT OR UPDATE OR DELETE' WHEN 24 THEN 'UPDATE OR DELETE' ");
            sql.append("WHEN 12 THEN 'INSERT OR DELETE' END AS trigger_event, CASE pt.tgtype & cast(1 as int2) WHEN 0 then 'STATEMENT' ");
            sql.append("ELSE 'ROW' END AS trigger_target, pgn.nspname as function_schema ");
            sql.append(
               "FROM pg_catalog.pg_class pc, pg_catalog.pg_trigger pt, pg_catalog.pg_proc, pg_catalog.pg_namespace pn, pg_catalog.pg_namespace pgn "
            );
            // Trigger, table and schema names are upper-cased on both sides, so the match ignores
            // case.
            sql.append("WHERE pc.oid = tgrelid AND tgfoid = pg_proc.oid AND pc.relnamespace = pn.oid ");
            sql.append("AND pg_proc.pronamespace = pgn.oid AND pt.tgisconstraint = 'f' ");
            sql.append("AND UPPER(tgname) = '" + quote(name.toUpperCase()) + "' ");
            sql.append("AND UPPER(relname) = '" + quote(tableName.toUpperCase()) + "' ");
            sql.append("AND UPPER(pn.nspname) = '" + quote(tableSchema.toUpperCase()) + "' ");
            sql.append("ORDER BY table_name, trigger_name ");
            rset = stmt.executeQuery(sql.toString());
            if (rset != null) {
               while(rset.next()) {
                  String tabName = "";
                  String definition = "";
                  String tab_name = rset.getString(1);
                  String trigger_name = rset.getString(2);
                  String trigger_function = rset.getString(3);
                  String nspname = rset.getString(4);
                  String trigger_type = rset.getString(5);
                  // The event arrives as text from the CASE above, so describeEvents is not called
                  // in this branch.
                  String trigger_event = rset.getString(6);
                  String trigger_target = rset.getString(7);
                  String function_schema = rset.getString(8);
                  // Both names are always qualified here, even if a schema is null. The PostgreSQL
                  // branch qualifies only when the schema is non-blank.
                  String qualifiedTable = nspname + "." + tab_name;
                  String qualifiedFunction = function_schema + "." + trigger_function;
                  String text = trigger_type + " " + trigger_event + " ON " + qualifiedTable + " FOR EACH " + trigger_target;
                  // Greenplum always appends "()", so arguments are not shown. The PostgreSQL
                  // branch appends the extracted argument list.
                  text = text + delim + term + " EXECUTE PROCEDURE " + qualifiedFunction + "()";
                  definition = text;
                  String createText = "CREATE TRIGGER " + trigger_name + delim + term + text;
                  // Beyond the constructor only body is set. Greenplum objects get none of the
                  // PostgreSQL extras such as deferrable flags, event columns or function details.
                  tinfo = new TriggerInfo(database, TextUtil.isEmpty(nspname) ? dialect.getDefaultSchema() : nspname, trigger_name, nspname, tab_name, "", createText, "");
                  tinfo.body = text;
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isSybaseASE()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            // tSchema and tName are empty placeholders. Owner and name come from the arguments,
            // and USER_NAME(st.uid) gives the table owner in column 4.
            String sql = "SELECT tSchema = '', tName = '', sc.text, USER_NAME(st.uid), st.name, sc.colid, so.crdate, sc1.colid ";
            // syscomments is an INNER JOIN here, so a trigger without comment rows returns no rows
            // and the lookup gives null, unlike the SQL Server LEFT JOIN.
            sql = sql + "FROM sysobjects so INNER JOIN syscomments sc ON so.id = sc.id ";
            sql = sql + "INNER JOIN sysusers su ON so.uid = su.uid ";
            // For a trigger row in sysobjects, deltrig holds the id of the owning table, so this
            // join reaches the table. The same join is used in the list query.
            sql = sql + "INNER JOIN sysobjects st ON so.deltrig = st.id ";
            // The LEFT JOIN fills column 8 only when the trigger backs a constraint. Otherwise
            // constraintId stays null.
            sql = sql + "LEFT JOIN sysconstraints sc1 ON sc1.constrid = so.id ";
            sql = sql + "WHERE so.name = '" + quote(name) + "' ";
            sql = sql + "AND su.name = '" + quote(schema) + "' ";
            sql = sql + "ORDER BY sc.colid";
            // This switch has no catch of its own, so a failure here is logged by the branch catch
            // and the method returns null.
            dialect.setCurrentDatabase(connection, database);
            stmt = connection.createStatement();
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               String definition = "";

               while(rset.next()) {
                  // A new object is built for every chunk and carries all text read so far, so
                  // only the last row's object has the complete definition.
                  String owner_name = schema;
                  String trigName = name;
                  String text = rset.getString(3);
                  String user_name = rset.getString(4);
                  String tabName = rset.getString(5);
                  Timestamp creationDate = rset.getTimestamp(7);
                  String keyName = rset.getString(8);
                  definition = definition + text;
                  // For Sybase ASE the same concatenated text is used as the alter, create and
                  // replace script.
                  tinfo = new TriggerInfo(database, owner_name, trigName, user_name, tabName, definition, definition, definition);
                  tinfo.createdTime = creationDate;
                  tinfo.constraintId = keyName;
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isSybaseAnywhere()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            // u.name is selected twice: column 1 becomes the trigger schema and column 3 the table
            // schema, both taken from the table's creator.
            String sql = "select u.name, tr.trigger_name, u.name, ta.table_name, tr.source, tr.trigger_defn ";
            sql = sql + "from systrigger tr, systable ta, sysusers u ";
            // systrigger links to systable through table_id and systable to sysusers through
            // creator, so the schema filter matches the owner of the table.
            sql = sql + "where tr.table_id = ta.table_id and ta.creator=u.uid ";
            sql = sql + "and tr.trigger_name = '" + quote(name) + "' ";
            sql = sql + "and ta.table_name = '" + quote(tableName) + "' ";
            sql = sql + "and u.name = '" + quote(schema) + "' ";
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  String owner_name = rset.getString(1);
                  String trigName = rset.getString(2);
                  String createOwner = rset.getString(3);
                  String table_name = rset.getString(4);
                  String source = rset.getString(5);
                  String defn = rset.getString(6);
                  // The stored source is preferred, and trigger_defn is the fallback. Both are
                  // trimmed, and if both are null the source stays null.
                  if (source != null) {
                     source = source.trim();
                  } else if (defn != null) {
                     source = defn.trim();
                  }

                  // The alter script is derived from the chosen source. When neither column has
                  // text, source stays null and is passed on as null.
                  tinfo = new TriggerInfo(database, owner_name, trigName, createOwner, table_name, DdlScripts.toAlterScript(source), source, "");
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isSybaseIQ()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            // When the version check passes, source and remarks are read from systrigger;
            // otherwise both are selected as NULL, keeping positions 1 to 7 the same for the loop.
            if (dialect.isSybaseIqVersion(4, DatabaseDialect.SYBASE_IQ_SOURCE_VERSION)) {
               sql.append("SELECT u.name, tr.trigger_name, u.name, ta.table_name, tr.source, tr.trigger_defn, tr.remarks ");
            } else {
               sql.append("SELECT u.name, tr.trigger_name, u.name, ta.table_name, NULL as source, tr.trigger_defn, NULL as remarks ");
            }

            sql.append("FROM systrigger tr, systable ta, sysusers u ");
            sql.append("WHERE tr.table_id = ta.table_id AND ta.creator=u.uid ");
            sql.append("AND tr.trigger_name = '").append(quote(name)).append("' ");
            sql.append("AND ta.table_name = '").append(quote(tableName)).append("' ");
            sql.append("AND u.name = '").append(quote(schema)).append("' ");
            rset = stmt.executeQuery(sql.toString());
            if (rset != null) {
               while(rset.next()) {
                  String owner_name = rset.getString(1);
                  String trigName = rset.getString(2);
                  String createOwner = rset.getString(3);
                  // Table name and trigger_defn are trimmed to empty strings, so source ends up
                  // non-null even when both text columns are null; a non-null source is not
                  // trimmed.
                  String table_name = ScriptUtils.trimToEmpty(rset.getString(4));
                  String defn = ScriptUtils.trimToEmpty(rset.getString(6));
                  String source = rset.getString(5);
                  // When source is null, the trimmed trigger_defn is used in its place. Older
                  // servers always select NULL as source, so they always fall back.
                  source = ScriptUtils.defaultString(source, defn);
                  // When nowild is set, remarks are not read.
                  String remarks = nowild ? null : rset.getString(7);
                  // As for Sybase Anywhere, the alter script is derived from source and the
                  // replace script stays empty.
                  tinfo = new TriggerInfo(database, owner_name, trigName, createOwner, table_name, DdlScripts.toAlterScript(source), source, "");
                  tinfo.remarks = remarks;
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isInformix()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            // Each systrigbody row carries one chunk of trigger text in b.data. Only rows with
            // datakey D or A are selected, and column 9 reads the state from sysobjstate.
            String sql = "SELECT t.owner, t.trigname, b.data, t.trigid, b.datakey, o.owner, o.tabname, b.seqno, s.state ";
            sql = sql + "FROM informix.systriggers t, informix.systrigbody b, informix.systables o, outer informix.sysobjstate s ";
            sql = sql + "WHERE t.trigid = b.trigid AND t.tabid = o.tabid AND b.datakey IN ('D','A') ";
            sql = sql + "AND o.tabid = s.tabid AND t.trigname = s.name AND s.objtype = 'T' ";
            // Trigger name and owner are upper-cased on both sides, so the lookup ignores the case
            // of the arguments.
            sql = sql + "AND UPPER(t.trigname) = '" + quote(name.toUpperCase()) + "' ";
            sql = sql + "AND UPPER(t.owner) = '" + quote(schema.toUpperCase()) + "' ";
            // datakey is sorted descending so that the 'D' rows come before the 'A' rows for each
            // trigger. Within each key, seqno keeps the chunks of text in order.
            sql = sql + "ORDER BY t.trigid, b.datakey DESC, b.seqno ";
            // The switch is inside the try, so a failure skips the query, is logged, and the
            // method returns null.
            dialect.setCurrentDatabase(connection, database);
            stmt = connection.createStatement();
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               // definition is not reset between rows, so it grows with every chunk, in ORDER BY
               // order, for the whole result.
               String definition = "";

               while(rset.next()) {
                  // Owner, name and table fields fall back to empty strings, which lets the checks
                  // below compare them without null tests.
                  String trigOwner = ScriptUtils.defaultString(rset.getString(1), "");
                  String trigName = ScriptUtils.defaultString(rset.getString(2), "");
                  definition = definition + rset.getString(3);
                  String tabOwner = ScriptUtils.defaultString(rset.getString(6), "");
                  String tabName = ScriptUtils.defaultString(rset.getString(7), "");
                  // sysobjstate is joined as an outer table. A trigger with no state row therefore
                  // defaults to "E".
                  String state = ScriptUtils.defaultString(rset.getString(9), "E");
                  // Rows with an empty owner are ignored. Consecutive rows for the same trigger
                  // name update one object, while a new name starts a new object.
                  if (trigOwner.length() > 0) {
                     if (tinfo != null && tinfo._name.equals(trigName)) {
                        // A later chunk replaces the stored definition with the full accumulated
                        // text, untrimmed, while the first chunk went into the constructor
                        // trimmed.
                        tinfo.definition = definition;
                     } else {
                        tinfo = new TriggerInfo(database, trigOwner, trigName, tabOwner, tabName, "", definition.trim(), "");
                     }

                     // state is reassigned on every row, so the object keeps the state of its last
                     // row.
                     tinfo.state = state;
                  }
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isApacheDerby()) {
         Statement stmt = null;
         ResultSet rset = null;
         Statement refstmt = null;
         ResultSet refrset = null;

         try {
            stmt = connection.createStatement();
            // SYSTRIGGERS joins SYSSTATEMENTS for the action statement's VALID flag, SYSTABLES for
            // the subject table, and SYSSCHEMAS twice: S for the trigger's schema and TS for the
            // table's.
            String sql = "SELECT  S.SCHEMANAME, TR.TRIGGERNAME, TR.EVENT, TR.FIRINGTIME, TR.TYPE, TR.STATE, TR.REFERENCEDCOLUMNS, ";
            sql = sql + "TR.TRIGGERDEFINITION, TR.REFERENCINGOLD, TR.REFERENCINGNEW, TR.OLDREFERENCINGNAME, TR.NEWREFERENCINGNAME, ";
            sql = sql + "STMT.VALID, ";
            sql = sql + "TS.SCHEMANAME, T.TABLENAME ";
            sql = sql
               + "from SYS.SYSTRIGGERS TR left join SYS.SYSSTATEMENTS STMT ON(STMT.STMTID=TR.ACTIONSTMTID), SYS.SYSTABLES T, SYS.SYSSCHEMAS TS, SYS.SYSSCHEMAS S ";
            // All four names are compared exactly: table schema, table name, trigger name and
            // trigger schema.
            sql = sql + "where TR.TABLEID = T.TABLEID AND TR.SCHEMAID = S.SCHEMAID AND T.SCHEMAID = TS.SCHEMAID ";
            sql = sql + "AND TS.SCHEMANAME = '" + quote(tableSchema) + "' ";
            sql = sql + "and T.TABLENAME = '" + quote(tableName) + "' ";
            sql = sql + "and TR.TRIGGERNAME = '" + quote(name) + "' ";
            sql = sql + "and S.SCHEMANAME = '" + quote(schema) + "' ";
            sql = sql + "order by TR.TRIGGERNAME";
            rset = stmt.executeQuery(sql);
            // An if rather than a loop: only the first row in trigger-name order is read, and an
            // empty result leaves tinfo null.
            if (rset.next()) {
               String trgSCH = rset.getString(1);
               String trgName = rset.getString(2);
               String trgEvent = rset.getString(3);
               String trgFiringTime = rset.getString(4);
               String trgType = rset.getString(5);
               String trigState = rset.getString(6);
               String referencedCols = rset.getString(7);
               String trgDef = rset.getString(8);
               int bOldSwitch = rset.getInt(9);
               int bNewSwitch = rset.getInt(10);
               String trgOldTabName = rset.getString(11);
               String trgNewTabName = rset.getString(12);
               int bStmtValid = rset.getInt(13);
               String tabSCH = rset.getString(14);
               String tabName = rset.getString(15);
               // The trigger definition becomes the create text; alter and replace scripts stay
               // empty.
               tinfo = new TriggerInfo(database, trgSCH, trgName, tabSCH, tabName, "", trgDef, "");
               if (trgEvent != null) {
                  if (trgEvent.equalsIgnoreCase("U")) {
                     tinfo.triggerEvent = "UPDATE";
                  } else if (trgEvent.equalsIgnoreCase("D")) {
                     tinfo.triggerEvent = "DELETE";
                  } else if (trgEvent.equalsIgnoreCase("I")) {
                     tinfo.triggerEvent = "INSERT";
                  }
               }

               // Firing time B becomes NO CASCADE BEFORE and A becomes AFTER, the same wording the
               // iSeries branch uses; other codes leave triggerTime unset.
               if (trgFiringTime != null) {
                  if (trgFiringTime.equalsIgnoreCase("B")) {
                     tinfo.triggerTime = "NO CASCADE BEFORE";
                  } else if (trgFiringTime.equalsIgnoreCase("A")) {
                     tinfo.triggerTime = "AFTER";
                  }
               }

               // R gives ROW and every other non-null type gives STATEMENT; a null type leaves the
               // field unset.
               if (trgType != null) {
                  if (trgType.equalsIgnoreCase("R")) {
                     tinfo.triggerType = "ROW";
                  } else {
                     trgType.equalsIgnoreCase("S");
                     tinfo.triggerType = "STATEMENT";
                  }
               }

               // E and D become ENABLED and DISABLED, ignoring case; other states leave
               // enabledStatus unset.
               if (trigState != null) {
                  if (trigState.equalsIgnoreCase("E")) {
                     tinfo.enabledStatus = "ENABLED";
                  } else if (trigState.equalsIgnoreCase("D")) {
                     tinfo.enabledStatus = "DISABLED";
                  }
               }

               if (bOldSwitch > 0) {
                  // Old and new reference names are copied only when Derby flags them as present.
                  // Otherwise the fields keep their defaults.
                  tinfo.oldReference = trgOldTabName;
               }

               if (bNewSwitch > 0) {
                  tinfo.newReference = trgNewTabName;
               }

               // A missing SYSSTATEMENTS row makes VALID null, which getInt reads as 0, so the
               // trigger is then reported INVALID.
               if (bStmtValid > 0) {
                  tinfo.validStatus = "VALID";
               } else {
                  tinfo.validStatus = "INVALID";
               }

               // Every Derby trigger is reported with the fixed mode DB2SQL.
               tinfo.triggerMode = "DB2SQL";
               // REFERENCEDCOLUMNS can come back as the text "NULL". That value, like a Java null,
               // skips the column lookup and leaves updateColumns as it is.
               if (referencedCols != null && !referencedCols.trim().equalsIgnoreCase("NULL")) {
                  if (referencedCols.startsWith("(") && referencedCols.endsWith(")")) {
                     // The surrounding parentheses are stripped so the numbers can go into an IN
                     // list. For example, "(1,3)" becomes "1,3".
                     referencedCols = referencedCols.substring(1, referencedCols.length() - 1);
                  }

                  // The split allows spaces after each comma: "1, 3" gives ["1", "3"]. The loop
                  // only uses the array's length.
                  String[] columnList = referencedCols.split(",\\s*");

                  try {
                     // The column lookup uses its own statement and result set, so the outer rset
                     // stays usable. A failure here is logged and the trigger keeps everything set
                     // so far.
                     refstmt = connection.createStatement();
                     String refSql = "";

                     // each pass replaces the query; the IN list already covers every referenced column
                     for(int i = 0; i < columnList.length; ++i) {
                        if (refSql.length() > 0) {
                           String joined = refSql + "/nunion/n";
                        }

                        // COLPOSITION is the loop index, so the final query carries
                        // columnList.length - 1 on every row. For "(1,3)" the list has two entries
                        // and the query selects 1 AS COLPOSITION.
                        String columnQuery = "SELECT C.COLUMNNAME, S.SCHEMANAME, T.TABLENAME, " + i + " AS COLPOSITION ";
                        columnQuery = columnQuery + "from SYS.SYSCOLUMNS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ";
                        columnQuery = columnQuery + "where C.REFERENCEID = T.TABLEID AND T.SCHEMAID = S.SCHEMAID ";
                        // The column numbers are matched against the trigger's subject table,
                        // named by tabName and tabSCH from the outer row.
                        columnQuery = columnQuery + "and T.TABLENAME = '" + quote(tabName) + "' AND S.SCHEMANAME = '" + quote(tabSCH) + "' ";
                        // Each pass passes the whole stripped list into IN, so one query matches
                        // all the referenced column numbers.
                        columnQuery = columnQuery + "and C.COLUMNNUMBER in (" + referencedCols + ") ";
                        refSql = columnQuery + "order by COLPOSITION";
                     }

                     // Only the query built in the final pass runs, and updateColumns is rebuilt
                     // from its rows.
                     refrset = refstmt.executeQuery(refSql);
                     // The column list is replaced, not appended to, so a second call does not
                     // duplicate names.
                     tinfo.updateColumns = new ArrayList();

                     // Each returned column name is added in the order the rows arrive.
                     while(refrset.next()) {
                        String colName = refrset.getString(1);
                        refrset.getString(2);
                        refrset.getString(3);
                        tinfo.updateColumns.add(colName);
                     }
                  } catch (SQLException e) {
                     log.error(e);
                  } finally {
                     JdbcUtils.close(refrset);
                     JdbcUtils.close(refstmt);
                  }
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isTeradata()) {
         try {
            // A blank or null table schema falls back to the database name before the Teradata
            // query runs.
            String trimmedSchema = tableSchema == null ? "" : tableSchema.trim();
            // The trigger name is passed, so queryTriggerList uses its narrowest filter: database,
            // subject schema, table and trigger name together.
            ArrayList list = queryTriggerList(
               dialect, connection, database, schema, name, trimmedSchema.length() > 0 ? trimmedSchema : database, tableName
            );
            // An empty result makes get(0) throw. The empty catch swallows that, so the method
            // returns null just as it does when no row matches.
            tinfo = (TriggerInfo)list.get(0);
         } catch (Exception e) {
         }
      } else if (dialect.isSQLite()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            // sqlite_master stores the CREATE TRIGGER statement in its sql column; it is trimmed
            // and becomes the create text.
            rset = stmt
               .executeQuery(
                  "SELECT sql FROM sqlite_master WHERE type = 'trigger' AND UPPER(tbl_name) = '"
                     + SqlEscaper.escape(tableName.toUpperCase(), false)
                     + "' AND name = '"
                     + quote(name)
                     + "'"
               );
            while(rset.next()) {
               String text = rset.getString(1).trim();
               // SQLite has no schema, so schema and table schema are null and the table name is
               // kept as passed in. The table match ignores case; the trigger name must match
               // exactly.
               tinfo = new TriggerInfo(database, null, name, null, tableName, "", text, "");
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      }

      // Every branch falls through to this one return, so a dialect that matches no check gives
      // null.
      return tinfo;
   }

   /**
    * Lists triggers scoped to a whole database for Azure or for servers passing the SQL Server
    * 2005 check; every other dialect gets an empty list. Errors are logged and the list keeps the
    * entries added before the failure.
    */
   public static ArrayList listDatabaseTriggers(DatabaseDialect dialect, Connection connection, String catalog) {
      ArrayList list = new ArrayList();
      String sql = null;
      Statement stmt = null;
      ResultSet rset = null;
      if (dialect.isAzure()) {
         try {
            sql = "SELECT t.name, t.create_date, t.modify_date, t.is_disabled, m.definition ";
            // The LEFT JOIN keeps triggers without a sql_modules row, which then carry a null
            // definition.
            sql = sql + "FROM sys.triggers t LEFT JOIN sys.sql_modules m ON t.object_id = m.object_id ";
            // parent_class 0 selects triggers defined on the database rather than on a table.
            // Azure rows are flagged serverLevel, SQL Server rows databaseLevel.
            sql = sql + "WHERE t.parent_class = 0 AND t.type = 'TR' ORDER BY t.name";
            stmt = connection.createStatement();
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  String trigName = rset.getString(1);
                  Timestamp createDate = rset.getTimestamp(2);
                  Timestamp modifyDate = rset.getTimestamp(3);
                  boolean isDisabled = rset.getBoolean(4);
                  String definition = rset.getString(5);
                  // Azure entries carry no database, schema or table, and the catalog argument
                  // plays no part on this path.
                  TriggerInfo tinfo = new TriggerInfo(null, null, trigName, null, null, DdlScripts.toAlterScript(definition), definition, "");
                  tinfo.serverLevel = true;
                  tinfo.disabled = isDisabled;
                  tinfo.createdTime = createDate;
                  tinfo.modifiedTime = modifyDate;
                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_2005_VERSION)) {
         try {
            sql = "SELECT t.name, t.create_date, t.modify_date, t.is_disabled, definition ";
            // The INNER JOIN keeps only triggers that have a sql_modules row. Both TR and TA types
            // are listed, whereas the Azure query takes TR only.
            sql = sql + "FROM sys.triggers t INNER JOIN sys.sql_modules m ON t.object_id = m.object_id ";
            sql = sql + "WHERE t.parent_class = 0 AND type IN (N'TR', N'TA') ";
            sql = sql + "ORDER BY t.name";
            stmt = connection.createStatement();
            // The database is switched after the statement is created and before the query runs,
            // so sys.triggers is read from catalog. A failed switch is logged and the list stays
            // empty.
            dialect.setCurrentDatabase(connection, catalog);
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  String trigName = rset.getString(1);
                  Timestamp createDate = rset.getTimestamp(2);
                  Timestamp modifyDate = rset.getTimestamp(3);
                  boolean isDisabled = rset.getBoolean(4);
                  String trigDef = rset.getString(5);
                  // catalog is stored as the database, while schema, table schema and table name
                  // stay null.
                  TriggerInfo tinfo = new TriggerInfo(catalog, null, trigName, null, null, DdlScripts.toAlterScript(trigDef), trigDef, "");
                  tinfo.databaseLevel = true;
                  tinfo.disabled = isDisabled;
                  tinfo.createdTime = createDate;
                  tinfo.modifiedTime = modifyDate;
                  // With the INNER JOIN on sql_modules, a trigger whose definition comes back null
                  // is marked encrypted.
                  if (trigDef == null) {
                     tinfo.encrypted = 1;
                  }

                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      }

      return list;
   }

   public static ArrayList<TriggerInfo> listTriggers(DatabaseDialect dialect, Connection connection, String database, String schema, String tableschema, String tablename) {
      // The usedba rule is the same as in getTrigger, so single and list lookups read the same
      // Oracle views.
      boolean usedba = dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false);
      return queryTriggers(dialect, connection, database, schema, tableschema, tablename, usedba);
   }

   /**
    * Lists the triggers of the current dialect. Most branches filter one of three ways: by table
    * schema and table name when tableschema is given, by schema otherwise, or not at all; Oracle,
    * MySQL, PostgreSQL, Greenplum, Derby, SQLite and Teradata combine the arguments their own way.
    * SQL errors are logged and the list keeps what was added before the failure.
    */
   public static ArrayList queryTriggers(
      DatabaseDialect dialect, Connection connection, String database, String schema, String tableschema, String tablename, boolean usedba
   ) {
      ArrayList list = new ArrayList();
      // tinfo carries the previous row's object between iterations; the Informix branch relies on
      // it to join chunks of the same trigger, and the iSeries branch reuses it for map lookups.
      TriggerInfo tinfo = null;
      String delim = ScriptUtils.getDelimiter();
      String term = ScriptUtils.getTerminator();
      // The same switch rule applies to listing: a failed switch is logged and the query still
      // runs.
      if (ConnectionChecks.isSwitchable(connection)) {
         try {
            dialect.setCurrentDatabase(connection, database);
         } catch (SQLException e) {
            log.error(e);
         }
      }

      if (dialect.isAzure()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            // owner is the trigger's schema and column 4 gives the user that owns it. text is an
            // empty placeholder, so list entries carry no definition.
            String sql = "select owner = schema_name(so.uid), so.name, text = '', user_name(so.uid), st.name, so.crdate, ";
            sql = sql + "OBJECTPROPERTY(so.id, N'ExecIsTriggerDisabled') as isDisabled ";
            sql = sql + "from (sysobjects so inner join sysobjects st on so.parent_obj = st.id) ";
            sql = sql + "where so.type = N'TR' ";
            // A non-null table schema takes priority and also requires the table name. The schema
            // filter is used only without it, and with neither, every trigger is listed.
            if (tableschema == null) {
               if (schema != null) {
                  sql = sql + "and schema_name(so.uid) = N'" + quote(schema) + "' ";
               }
            } else {
               sql = sql + "and schema_name(so.uid) = N'" + quote(tableschema) + "' and st.name = N'" + quote(tablename) + "' ";
            }

            stmt = connection.createStatement();
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  String owner_name = rset.getString(1);
                  String name = rset.getString(2);
                  rset.getString(3);
                  String user_name = rset.getString(4);
                  String tabName = rset.getString(5);
                  Timestamp creationDate = rset.getTimestamp(6);
                  int isDisabled = rset.getInt(7);
                  // All three scripts are empty here; a single-trigger lookup is needed to get the
                  // definition.
                  tinfo = new TriggerInfo(database, owner_name, name, user_name, tabName, "", "", "");
                  tinfo.createdTime = creationDate;
                  if (isDisabled > 0) {
                     tinfo.enabledStatus = "Disabled";
                  } else {
                     tinfo.enabledStatus = "Enabled";
                  }

                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isHana()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT schema_name, trigger_name, owner_name, subject_table_schema, subject_table_name, trigger_action_time, trigger_event, ");
            sql.append("triggered_action_level, is_valid, is_enabled, definition ");
            sql.append("FROM triggers ");
            // A given tableschema switches the filter to the subject table's name and schema.
            // Otherwise schema filters by the trigger's schema, and with neither every trigger is
            // listed.
            if (tableschema == null) {
               if (schema != null) {
                  sql.append("WHERE schema_name = '").append(quote(schema)).append("' ");
               }
            } else {
               sql.append("WHERE subject_table_name = '").append(quote(tablename)).append("' AND subject_table_schema = '").append(quote(tableschema)).append("' ");
            }

            sql.append("ORDER BY schema_name, trigger_name");
            rset = stmt.executeQuery(sql.toString());
            if (rset != null) {
               while(rset.next()) {
                  String schemaname = rset.getString(1);
                  String name = rset.getString(2);
                  String ownername = rset.getString(3);
                  String tableSchemaName = rset.getString(4);
                  String tableName = rset.getString(5);
                  String triggerTime = ScriptUtils.trimToEmpty(rset.getString(6));
                  String triggerEvent = ScriptUtils.trimToEmpty(rset.getString(7));
                  String triggerLevel = ScriptUtils.trimToEmpty(rset.getString(8));
                  String triggerValid = ScriptUtils.trimToEmpty(rset.getString(9));
                  String triggerEnabled = ScriptUtils.trimToEmpty(rset.getString(10));
                  String definition = rset.getString(11);
                  // HANA list entries keep the definition as create text, as the single lookup
                  // does.
                  tinfo = new TriggerInfo(database, schemaname, name, tableSchemaName, tableName, "", definition, "");
                  tinfo.ownerName = ownername;
                  tinfo.actionTime = triggerTime;
                  tinfo.triggerEvent = triggerEvent;
                  tinfo.actionLevel = triggerLevel;
                  tinfo.validFlag = triggerValid;
                  tinfo.enabledStatus = triggerEnabled;
                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isDB2()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            // The list query adds the creation time, validity, timing, event and granularity
            // columns that the single-trigger DB2 lookup does not read.
            String sql = "SELECT TRIGSCHEMA, TRIGNAME, TEXT, TABSCHEMA, TABNAME, CREATE_TIME, VALID, TRIGTIME, TRIGEVENT, GRANULARITY ";
            sql = sql + "FROM SYSCAT.TRIGGERS ";
            // TABSCHEMA with TABNAME filters by table; TRIGSCHEMA filters by the trigger's schema
            // when no table schema is given.
            if (tableschema == null) {
               if (schema != null) {
                  sql = sql + "WHERE TRIGSCHEMA = '" + quote(schema) + "' ";
               }
            } else {
               sql = sql + "WHERE TABSCHEMA = '" + quote(tableschema) + "' AND TABNAME = '" + quote(tablename) + "' ";
            }

            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  // Only schema and name are trimmed; table schema and table name are stored as
                  // read.
                  String trigschema = rset.getString(1).trim();
                  String trigname = rset.getString(2).trim();
                  String trigtext = rset.getString(3);
                  String tabschema = rset.getString(4);
                  String tabname = rset.getString(5);
                  Timestamp creationDate = rset.getTimestamp(6);
                  String valid = rset.getString(7);
                  String trigtime = rset.getString(8);
                  String trigevent = rset.getString(9);
                  String granularity = rset.getString(10);
                  tinfo = new TriggerInfo(database, trigschema, trigname, tabschema, tabname, "", trigtext, "");
                  tinfo.createdTime = creationDate;
                  if (valid != null) {
                     // Y maps to VALID and X to INOPERATIVE. Any other value, or null, gives an
                     // empty status.
                     if (valid.equals("Y")) {
                        tinfo.validStatus = "VALID";
                     } else if (valid.equals("X")) {
                        tinfo.validStatus = "INOPERATIVE";
                     } else {
                        tinfo.validStatus = "";
                     }
                  } else {
                     tinfo.validStatus = "";
                  }

                  if (trigtime != null) {
                     if (trigtime.equals("A")) {
                        tinfo.triggerTime = "After Event";
                     } else if (trigtime.equals("B")) {
                        tinfo.triggerTime = "Before Event";
                     } else if (trigtime.equals("I")) {
                        tinfo.triggerTime = "Instead of Event";
                     } else {
                        tinfo.triggerTime = "";
                     }
                  } else {
                     tinfo.triggerTime = "";
                  }

                  if (trigevent != null) {
                     if (trigevent.equals("I")) {
                        tinfo.triggerEvent = "Insert";
                     } else if (trigevent.equals("D")) {
                        tinfo.triggerEvent = "Delete";
                     } else if (trigevent.equals("U")) {
                        tinfo.triggerEvent = "Update";
                     } else {
                        tinfo.triggerEvent = "";
                     }
                  } else {
                     tinfo.triggerEvent = "";
                  }

                  if (granularity != null) {
                     if (granularity.equals("S")) {
                        tinfo.granularity = "Statement";
                     } else if (granularity.equals("R")) {
                        tinfo.granularity = "Row";
                     } else {
                        tinfo.granularity = "";
                     }
                  } else {
                     tinfo.granularity = "";
                  }

                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isDB2iSeries()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            String qsys = dialect.getCatalogSeparator();
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT TRIG.TRIGGER_SCHEMA, TRIG.TRIGGER_NAME, TRIG.EVENT_OBJECT_SCHEMA, TRIG.EVENT_OBJECT_TABLE, ");
            sql.append("TRIG.EVENT_MANIPULATION, TRIG.ACTION_CONDITION, TRIG.ACTION_STATEMENT, TRIG.ACTION_ORIENTATION, ");
            sql.append("TRIG.ACTION_TIMING, TRIG.TRIGGER_MODE, TRIG.ACTION_REFERENCE_OLD_ROW, TRIG.ACTION_REFERENCE_NEW_ROW, ");
            sql.append("TRIG.ACTION_REFERENCE_OLD_TABLE, TRIG.ACTION_REFERENCE_NEW_TABLE, TRIG.OPERATIVE, TRIG.ENABLED, ");
            sql.append("COL.TRIGGERED_UPDATE_COLUMNS, TRIG.CREATED ");
            sql.append("FROM QSYS2").append(qsys).append("SYSTRIGGERS TRIG LEFT JOIN QSYS2").append(qsys).append("SYSTRIGUPD COL ");
            sql.append("ON(TRIG.TRIGGER_SCHEMA = COL.TRIGGER_SCHEMA AND TRIG.TRIGGER_NAME = COL.TRIGGER_NAME ");
            sql.append("AND TRIG.EVENT_OBJECT_SCHEMA = COL.EVENT_OBJECT_SCHEMA AND TRIG.EVENT_OBJECT_TABLE = COL.EVENT_OBJECT_TABLE) ");
            if (tableschema == null) {
               if (schema != null) {
                  // The schema is upper-cased here, while the single iSeries lookup compares it as
                  // given.
                  sql.append("WHERE TRIG.TRIGGER_SCHEMA = '").append(quote(schema.toUpperCase())).append("' ");
               }
            } else {
               // The table schema is upper-cased but the table name is compared as given, so the
               // name must be passed in its stored case.
               sql.append("WHERE TRIG.EVENT_OBJECT_SCHEMA = '").append(quote(tableschema.toUpperCase())).append("' AND TRIG.EVENT_OBJECT_TABLE = '").append(quote(tablename)).append("' ");
            }

            rset = stmt.executeQuery(sql.toString());
            HashMap map = new HashMap();

            while(rset.next()) {
               String trigschema = ScriptUtils.trimToEmpty(rset.getString(1));
               String trigname = ScriptUtils.trimToEmpty(rset.getString(2));
               String tabschema = rset.getString(3);
               String tabname = rset.getString(4);
               String eventmanip = rset.getString(5);
               String actioncond = ScriptUtils.trimToEmpty(rset.getString(6));
               String actionstmt = rset.getString(7);
               String actionorient = rset.getString(8);
               String actiontiming = rset.getString(9);
               String triggerMode = rset.getString(10);
               String oRow = rset.getString(11);
               String nRow = rset.getString(12);
               String oTable = rset.getString(13);
               String nTable = rset.getString(14);
               String operative = rset.getString(15);
               String enabled = rset.getString(16);
               String updateColumn = rset.getString(17);
               Timestamp timestamp = rset.getTimestamp(18);
               // The LEFT JOIN with SYSTRIGUPD returns one row per triggered update column.
               // Triggers are keyed by schema.name so that all rows for one trigger land on one
               // object.
               tinfo = (TriggerInfo)map.get(trigschema + "." + trigname);
               if (tinfo == null) {
                  // The first row for each schema.name builds the object; timing, orientation,
                  // references and flags below are mapped exactly as in the single lookup.
                  tinfo = new TriggerInfo(database, trigschema, trigname, tabschema, tabname, "", actionstmt, "");
                  tinfo.triggerEvent = eventmanip;
                  tinfo.actionCondition = actioncond;
                  if (actiontiming != null) {
                     if (actiontiming.equalsIgnoreCase("BEFORE")) {
                        tinfo.triggerTime = "NO CASCADE BEFORE";
                     } else if (actiontiming.equalsIgnoreCase("AFTER")) {
                        tinfo.triggerTime = "AFTER";
                     } else if (actiontiming.equalsIgnoreCase("INSTEAD")) {
                        tinfo.triggerTime = "INSTEAD OF";
                     }
                  }

                  if (actionorient != null) {
                     if (actionorient.equalsIgnoreCase("ROW")) {
                        tinfo.triggerType = "ROW";
                        if (oRow != null) {
                           tinfo.oldReference = oRow;
                        }

                        if (nRow != null) {
                           tinfo.newReference = nRow;
                        }
                     } else if (actionorient.equalsIgnoreCase("STATEMENT")) {
                        tinfo.triggerType = "STATEMENT";
                        if (oTable != null) {
                           tinfo.oldReference = oTable;
                        }

                        if (nTable != null) {
                           tinfo.newReference = nTable;
                        }
                     } else {
                        tinfo.triggerType = "STATEMENT";
                        if (oTable != null) {
                           tinfo.oldReference = oTable;
                        }

                        if (nTable != null) {
                           tinfo.newReference = nTable;
                        }
                     }
                  }

                  if (enabled != null) {
                     if (enabled.equalsIgnoreCase("Y")) {
                        tinfo.enabledStatus = "ENABLED";
                     } else if (enabled.equalsIgnoreCase("N")) {
                        tinfo.enabledStatus = "DISABLED";
                     }
                  }

                  if (operative != null) {
                     if (operative.equalsIgnoreCase("Y")) {
                        tinfo.validStatus = "OPERATIVE";
                     } else {
                        tinfo.validStatus = "INOPERATIVE";
                     }
                  }

                  if (actionorient != null && actionorient.equalsIgnoreCase("ROW")) {
                     if (oRow != null) {
                        tinfo.oldReference = oRow;
                     }

                     if (nRow != null) {
                        tinfo.newReference = nRow;
                     }
                  }

                  if (triggerMode != null) {
                     tinfo.triggerMode = triggerMode;
                  }

                  // createdTime comes from TRIG.CREATED, a column the single iSeries lookup does
                  // not select.
                  tinfo.createdTime = timestamp;
                  map.put(trigschema + "." + trigname, tinfo);
               }

               if (updateColumn != null) {
                  tinfo.updateColumns.add(updateColumn);
               }
            }

            // The result follows HashMap iteration order, not the database row order.
            for (TriggerInfo trigger : (Collection<TriggerInfo>) map.values()) {
               list.add(trigger);
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isDB2zOS()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            // The text column switches between STATEMENT and TEXT by version, as in the single
            // lookup, and stays at position 3.
            sql.append("SELECT t.SCHEMA, t.NAME, ");
            if (dialect.isDb2zOsVersion(4, DatabaseDialect.DB2_ZOS_STATEMENT_VERSION)) {
               sql.append("t.STATEMENT, ");
            } else {
               sql.append("t.TEXT, ");
            }

            // IFNULL turns a missing SYSPACKAGE row into 'N' for both flags. The status check
            // below relies on that.
            sql.append("t.TBOWNER, t.TBNAME, t.CREATEDTS, t.TRIGTIME, t.TRIGEVENT, t.GRANULARITY, IFNULL(p.VALID,'N'), IFNULL(p.OPERATIVE,'N') ");
            // SYSPACKAGE is joined on COLLID equal to the trigger schema and NAME equal to the
            // trigger name; it supplies the two flags read in columns 10 and 11.
            sql.append("FROM SYSIBM.SYSTRIGGERS t LEFT JOIN SYSIBM.SYSPACKAGE p ON t.SCHEMA = p.COLLID AND t.NAME = p.NAME ");
            // A table filter compares t.SCHEMA, the trigger's own schema, with the upper-cased
            // table schema, and TBNAME with the table name as given.
            if (tableschema != null) {
               sql.append("WHERE t.SCHEMA = '").append(quote(tableschema.toUpperCase())).append("' AND t.TBNAME = '").append(quote(tablename)).append("' ");
            } else if (schema != null) {
               sql.append("WHERE t.SCHEMA = '").append(quote(schema.toUpperCase())).append("' ");
            }

            rset = stmt.executeQuery(sql.toString());
            if (rset != null) {
               while(rset.next()) {
                  String trigschema = ScriptUtils.trimToEmpty(rset.getString(1));
                  String trigname = ScriptUtils.trimToEmpty(rset.getString(2));
                  String trigtext = rset.getString(3);
                  String tabschema = rset.getString(4);
                  String tabname = rset.getString(5);
                  Timestamp creationDate = rset.getTimestamp(6);
                  String trigtime = rset.getString(7);
                  String trigevent = rset.getString(8);
                  String granularity = rset.getString(9);
                  String valid = ScriptUtils.trimToEmpty(rset.getString(10));
                  String operative = ScriptUtils.trimToEmpty(rset.getString(11));
                  // The object is built as in the single z/OS lookup, with the creation time and
                  // decoded codes added below.
                  tinfo = new TriggerInfo(database, trigschema, trigname, tabschema, tabname, "", trigtext, "");
                  tinfo.createdTime = creationDate;
                  // A missing package row makes both flags 'N' through IFNULL. A trigger is
                  // INVALID only when both VALID and OPERATIVE are 'N'; any other mix counts as
                  // VALID.
                  if (valid.equals("N") && operative.equals("N")) {
                     tinfo.validStatus = "INVALID";
                  } else {
                     tinfo.validStatus = "VALID";
                  }

                  if (trigtime != null) {
                     if (trigtime.equals("A")) {
                        tinfo.triggerTime = "After Event";
                     } else if (trigtime.equals("B")) {
                        tinfo.triggerTime = "Before Event";
                     } else {
                        tinfo.triggerTime = "";
                     }
                  } else {
                     tinfo.triggerTime = "";
                  }

                  if (trigevent != null) {
                     if (trigevent.equals("I")) {
                        tinfo.triggerEvent = "Insert";
                     } else if (trigevent.equals("D")) {
                        tinfo.triggerEvent = "Delete";
                     } else if (trigevent.equals("U")) {
                        tinfo.triggerEvent = "Update";
                     } else {
                        tinfo.triggerEvent = "";
                     }
                  } else {
                     tinfo.triggerEvent = "";
                  }

                  if (granularity != null) {
                     if (granularity.equals("S")) {
                        tinfo.granularity = "Statement";
                     } else if (granularity.equals("R")) {
                        tinfo.granularity = "Row";
                     } else {
                        tinfo.granularity = "";
                     }
                  } else {
                     tinfo.granularity = "";
                  }

                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isMssql()) {
         Statement stmt = null;
         ResultSet rset = null;
         boolean sverver2005 = dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_2005_VERSION);
         String namespaceFunc = "user_name";
         if (sverver2005) {
            namespaceFunc = "schema_name";
         }

         try {
            // The text column is an empty-string placeholder, and the list entries carry no
            // definition.
            String sql = "SELECT owner = " + namespaceFunc + "(so.uid), so.name, text = '', " + namespaceFunc + "(so.uid), st.name, so.crdate, ";
            sql = sql + "OBJECTPROPERTY(so.id, N'ExecIsTriggerDisabled') as isDisabled, ";
            if (sverver2005) {
               // modify_date comes from sys.objects when the version check passes; older servers
               // select null, which leaves modifiedTime null.
               sql = sql + "o.modify_date ";
            } else {
               sql = sql + "null ";
            }

            sql = sql + ", OBJECTPROPERTY(so.id, N'isEncrypted') as isEncrypted ";
            sql = sql + "FROM sysobjects so INNER JOIN sysobjects st ON so.parent_obj = st.id ";
            if (sverver2005) {
               sql = sql + "LEFT JOIN sys.objects o ON so.id = o.object_id ";
            }

            sql = sql + "WHERE so.type IN (N'TR', N'TA') ";
            // A table schema filters by namespace and table name, else schema filters by
            // namespace, and with neither every trigger in the current database is listed.
            if (tableschema != null) {
               sql = sql + "AND " + namespaceFunc + "(so.uid) = N'" + quote(tableschema) + "' AND st.name = N'" + quote(tablename) + "' ";
            } else if (schema != null) {
               sql = sql + "AND " + namespaceFunc + "(so.uid) = N'" + quote(schema) + "' ";
            }

            // The switch is inside the try, so a failure skips the query and the list stays empty.
            dialect.setCurrentDatabase(connection, database);
            stmt = connection.createStatement();
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  String owner_name = rset.getString(1);
                  String name = rset.getString(2);
                  rset.getString(3);
                  String tabOwner = rset.getString(4);
                  String tabName = rset.getString(5);
                  Timestamp creationDate = rset.getTimestamp(6);
                  int isDisabled = rset.getInt(7);
                  Timestamp modifyDate = rset.getTimestamp(8);
                  int isSCEncrypted = rset.getInt(9);
                  tinfo = new TriggerInfo(database, owner_name, name, tabOwner, tabName, "", "", "");
                  tinfo.createdTime = creationDate;
                  tinfo.modifiedTime = modifyDate;
                  // A positive ExecIsTriggerDisabled value reports Disabled. Zero or NULL reports
                  // Enabled.
                  tinfo.enabledStatus = isDisabled > 0 ? "Disabled" : "Enabled";
                  // encrypted keeps the raw isEncrypted integer rather than a boolean.
                  tinfo.encrypted = isSCEncrypted;
                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isMysqlVersion(4, DatabaseDialect.MYSQL_TRIGGER_VERSION)) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT trigger_schema, trigger_name, event_manipulation, event_object_schema, event_object_table, ");
            sql.append("action_statement, action_orientation, action_timing, definer ");
            sql.append("FROM information_schema.triggers ");
            // The list filters on the table's schema (event_object_schema), not on trigger_schema.
            // A blank table name lists every trigger in the database.
            sql.append("WHERE event_object_schema = '").append(quote(database)).append("' ");
            if (ScriptUtils.isNotBlank(tablename)) {
               sql.append("AND event_object_table = '").append(quote(tablename)).append("'");
            }

            rset = stmt.executeQuery(sql.toString());
            if (rset != null) {
               while(rset.next()) {
                  String schemaName = rset.getString(1);
                  String triggerName = rset.getString(2);
                  String eventManipulation = rset.getString(3);
                  String tableSchema = rset.getString(4);
                  String tableName = rset.getString(5);
                  String actionStatement = rset.getString(6);
                  String actionOrientation = rset.getString(7);
                  String actionTiming = rset.getString(8);
                  String definer = rset.getString(9);
                  String text = schemaName + "." + triggerName + " " + actionTiming + " " + eventManipulation + " ON " + tableSchema + "." + tableName
                     + delim + "FOR EACH " + actionOrientation + delim + actionStatement;
                  // Each list entry carries all three scripts, built from the same text as the
                  // single lookup, so no second lookup is needed for MySQL.
                  tinfo = new TriggerInfo(database, schemaName, triggerName, tableSchema, tableName, "ALTER TRIGGER " + text, "CREATE TRIGGER " + text, "CREATE OR REPLACE TRIGGER " + text);
                  tinfo.body = actionStatement;
                  tinfo.definer = definer;
                  tinfo.triggerEvent = eventManipulation;
                  tinfo.actionTiming = actionTiming;
                  tinfo.actionOrientation = actionOrientation;
                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isOracle()) {
         String LoadOwns = "ALL";
         if (usedba) {
            LoadOwns = "DBA";
         }

         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            String sql = "select allt.OWNER, allt.TRIGGER_NAME, allt.TRIGGER_BODY, allt.DESCRIPTION, allt.TABLE_OWNER, ";
            sql = sql + "allt.TABLE_NAME, allt.COLUMN_NAME, allo.STATUS, allt.STATUS ENABLED, allt.TRIGGER_TYPE, allt.TRIGGERING_EVENT, WHEN_CLAUSE ";
            sql = sql + "from " + LoadOwns + "_triggers allt, " + LoadOwns + "_OBJECTS allo ";
            sql = sql + "where allt.OWNER = allo.OWNER and allt.TRIGGER_NAME = allo.OBJECT_NAME ";
            // A non-null schema wins here. The table schema and table name are applied only when
            // schema is null, and all names are compared in upper case.
            if (schema != null) {
               sql = sql + "and UPPER(allt.owner) = '" + quote(schema.toUpperCase()) + "' ";
            } else {
               if (tableschema != null) {
                  sql = sql + "AND UPPER(ALLT.TABLE_OWNER) = '" + quote(tableschema.toUpperCase()) + "' ";
               }

               if (tablename != null) {
                  sql = sql + "AND UPPER(ALLT.TABLE_NAME) = '" + quote(tablename.toUpperCase()) + "' ";
               }
            }

            // The object_type filter is applied after whichever owner or table filters were added.
            sql = sql + "and allo.object_type = 'TRIGGER' ";
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  String owner = rset.getString(1);
                  String name = rset.getString(2);
                  String definition = rset.getString(3);
                  String desc = rset.getString(4);
                  String table_owner = rset.getString(5);
                  String table_name = rset.getString(6);
                  String status = rset.getString(8);
                  String enabled = rset.getString(9);
                  String type = rset.getString(10);
                  String event = rset.getString(11);
                  String whenClause = rset.getString(12);
                  String disable = "";
                  if (enabled.equals("DISABLED")) {
                     disable = "DISABLE" + delim;
                  }

                  String createText;
                  if (whenClause != null && whenClause.length() != 0) {
                     createText = desc + disable + "WHEN (" + whenClause + ")" + delim + definition;
                  } else {
                     createText = desc + disable + definition;
                  }

                  // Script text and fields are assembled exactly as in the single Oracle lookup,
                  // so both paths give the same object for the same row.
                  tinfo = new TriggerInfo(database, owner, name, table_owner, table_name, "ALTER TRIGGER " + createText, "CREATE TRIGGER " + createText, "CREATE OR REPLACE TRIGGER " + createText);
                  tinfo.body = createText;
                  tinfo.validStatus = status;
                  tinfo.enabledStatus = enabled;
                  tinfo.triggerType = type;
                  tinfo.triggerEvent = event;
                  tinfo.triggerTime = whenClause;
                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isPostgreSQL()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            String sql = "";
            // The list reads tgtype as a number and decodes it in Java, unlike the single lookup,
            // which decodes it in SQL.
            if (dialect.isPostgresVersion(4, DatabaseDialect.POSTGRES_NAMESPACE_VERSION)) {
               sql = sql + "select relname as table_name, tgname as trigger_name, tgtype  as trigger_type, ";
               sql = sql + "proname as trigger_function, pn.nspname ";
               sql = sql + "from   pg_catalog.pg_class pc, pg_catalog.pg_trigger pt, pg_catalog.pg_proc, pg_catalog.pg_namespace pn ";
               sql = sql + "where  pc.oid = tgrelid ";
               sql = sql + "and    tgfoid = pg_proc.oid ";
               sql = sql + "and    pc.relnamespace = pn.oid ";
               // Newer servers drop rows with a non-zero tgconstrindid; older ones drop rows
               // flagged tgisconstraint.
               if (dialect.isPostgresVersion(4, DatabaseDialect.POSTGRES_CONSTRAINT_INDEX_VERSION)) {
                  sql = sql + "and    tgconstrindid = 0 ";
               } else {
                  sql = sql + "and    pt.tgisconstraint = 'f' ";
               }

               // Schema and table schema are both applied to nspname. When both are given and
               // differ, nothing matches.
               if (schema != null && schema.length() > 0) {
                  sql = sql + "and pn.nspname = '" + quote(schema) + "' ";
               }

               if (tableschema != null && tableschema.length() > 0) {
                  sql = sql + "and pn.nspname = '" + quote(tableschema) + "' ";
               }

               if (tablename != null && tablename.length() > 0) {
                  sql = sql + "and relname = '" + quote(tablename) + "' ";
               }

               sql = sql + "order by table_name, trigger_name ";
            } else {
               sql = sql + "select relname as table_name, tgname as trigger_name, tgtype  as trigger_type, ";
               sql = sql + "proname as trigger_function, '' as nspname ";
               // Servers without namespaces select '' as nspname, so every entry falls back to the
               // default schema.
               sql = sql + "from   pg_class, pg_trigger, pg_proc ";
               sql = sql + "where  pg_class.oid = tgrelid ";
               sql = sql + "and    tgfoid = pg_proc.oid ";
               sql = sql + "and    tgisconstraint = 'f' ";
               // On this path only the table name filters; schema and tableschema are ignored.
               if (tablename != null) {
                  sql = sql + "and relname = '" + quote(tablename) + "' ";
               }

               sql = sql + "order by table_name, trigger_name ";
            }

            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  String tabName = "";
                  String definition = "";
                  String tab_name = rset.getString(1);
                  String trigger_name = rset.getString(2);
                  // tgtype is read as a string and compared with fixed decimal values below.
                  String tgtype = rset.getString(3);
                  String trigger_function = rset.getString(4);
                  String nspname = rset.getString(5);
                  String trigger_type = "";
                  String trigger_target = "";
                  // tgtype bits: 1 = row, 2 = before, 4 = insert, 8 = delete, 16 = update
                  if (tgtype.equals("5")) {
                     // 5 is 4+1: an insert, row-level trigger without the before bit, hence AFTER
                     // INSERT.
                     String text = "AFTER INSERT" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "INSERT";
                  } else if (tgtype.equals("7")) {
                     String text = "BEFORE INSERT" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "INSERT";
                  } else if (tgtype.equals("9")) {
                     String text = "AFTER DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "DELETE";
                  } else if (tgtype.equals("11")) {
                     String text = "BEFORE DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "DELETE";
                  } else if (tgtype.equals("17")) {
                     String text = "AFTER UPDATE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "UPDATE";
                  } else if (tgtype.equals("19")) {
                     String text = "BEFORE UPDATE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "UPDATE";
                  } else if (tgtype.equals("13")) {
                     String text = "AFTER INSERT OR DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "INSERT OR DELETE";
                  } else if (tgtype.equals("15")) {
                     String text = "BEFORE INSERT OR DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "INSERT OR DELETE";
                  } else if (tgtype.equals("21")) {
                     String text = "AFTER INSERT OR UPDATE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "INSERT OR UPDATE";
                  } else if (tgtype.equals("23")) {
                     String text = "BEFORE INSERT OR UPDATE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "INSERT OR UPDATE";
                  } else if (tgtype.equals("25")) {
                     String text = "AFTER UPDATE OR DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "UPDATE OR DELETE";
                  } else if (tgtype.equals("27")) {
                     String text = "BEFORE UPDATE OR DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "UPDATE OR DELETE";
                  } else if (tgtype.equals("29")) {
                     String text = "AFTER INSERT OR UPDATE OR DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "INSERT OR UPDATE OR DELETE";
                  } else if (tgtype.equals("31")) {
                     String text = "BEFORE INSERT OR UPDATE OR DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "INSERT OR UPDATE OR DELETE";
                  }

                  // Only the listed tgtype values, which are all row-level, produce text. Any
                  // other value, such as a statement-level trigger, leaves the definition, type
                  // and event as empty strings. For example, 29 (16+8+4+1) gives AFTER INSERT OR
                  // UPDATE OR DELETE FOR EACH ROW.
                  String body = definition;
                  // For a tgtype outside the table, the create text is just CREATE TRIGGER, the
                  // name, delim and term, since body is empty.
                  String createText = "CREATE TRIGGER " + trigger_name + delim + term + body;
                  tinfo = new TriggerInfo(database, TextUtil.isEmpty(nspname) ? dialect.getDefaultSchema() : nspname, trigger_name, nspname, tab_name, "", createText, "");
                  tinfo.body = body;
                  // trigger_type holds AFTER EVENT or BEFORE EVENT. The variable trigger_target
                  // carries the event words stored in triggerEvent.
                  tinfo.triggerType = trigger_type;
                  tinfo.triggerEvent = trigger_target;
                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isGreenplum()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            String sql = "";
            // Greenplum lists with the same comma joins and tgtype decoding as the PostgreSQL
            // namespace path, but always uses the tgisconstraint filter.
            sql = sql + "select relname as table_name, tgname as trigger_name, tgtype  as trigger_type, ";
            sql = sql + "proname as trigger_function, pn.nspname ";
            sql = sql + "from   pg_catalog.pg_class pc, pg_catalog.pg_trigger pt, pg_catalog.pg_proc, pg_catalog.pg_namespace pn ";
            sql = sql + "where  pc.oid = tgrelid ";
            sql = sql + "and    tgfoid = pg_proc.oid ";
            sql = sql + "and    pc.relnamespace = pn.oid ";
            sql = sql + "and    pt.tgisconstraint = 'f' ";
            // For Greenplum a non-blank schema wins. The table schema and table name are applied
            // only without it.
            if (schema != null && schema.length() > 0) {
               sql = sql + "and pn.nspname = '" + quote(schema) + "' ";
            } else {
               if (tableschema != null) {
                  sql = sql + "and pn.nspname = '" + quote(tableschema) + "' ";
               }

               if (tablename != null) {
                  sql = sql + "and relname = '" + quote(tablename) + "' ";
               }
            }

            sql = sql + "order by table_name, trigger_name ";
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  String tabName = "";
                  String definition = "";
                  String tab_name = rset.getString(1);
                  String trigger_name = rset.getString(2);
                  String tgtype = rset.getString(3);
                  String trigger_function = rset.getString(4);
                  String nspname = rset.getString(5);
                  String trigger_type = "";
                  String trigger_target = "";
                  // Values not in this table, such as any even tgtype, which lacks the row bit,
                  // leave definition, type and event empty.
                  if (tgtype.equals("5")) {
                     String text = "AFTER INSERT" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "INSERT";
                  } else if (tgtype.equals("7")) {
                     String text = "BEFORE INSERT" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "INSERT";
                  } else if (tgtype.equals("9")) {
                     String text = "AFTER DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "DELETE";
                  } else if (tgtype.equals("11")) {
                     String text = "BEFORE DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "DELETE";
                  } else if (tgtype.equals("17")) {
                     String text = "AFTER UPDATE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "UPDATE";
                  } else if (tgtype.equals("19")) {
                     String text = "BEFORE UPDATE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "UPDATE";
                  } else if (tgtype.equals("13")) {
                     String text = "AFTER INSERT OR DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "INSERT OR DELETE";
                  } else if (tgtype.equals("15")) {
                     String text = "BEFORE INSERT OR DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "INSERT OR DELETE";
                  } else if (tgtype.equals("21")) {
                     String text = "AFTER INSERT OR UPDATE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "INSERT OR UPDATE";
                  } else if (tgtype.equals("23")) {
                     String text = "BEFORE INSERT OR UPDATE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "INSERT OR UPDATE";
                  } else if (tgtype.equals("25")) {
                     String text = "AFTER UPDATE OR DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "UPDATE OR DELETE";
                  } else if (tgtype.equals("27")) {
                     String text = "BEFORE UPDATE OR DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "UPDATE OR DELETE";
                  } else if (tgtype.equals("29")) {
                     String text = "AFTER INSERT OR UPDATE OR DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "AFTER EVENT";
                     trigger_target = "INSERT OR UPDATE OR DELETE";
                  } else if (tgtype.equals("31")) {
                     String text = "BEFORE INSERT OR UPDATE OR DELETE" + " ON " + tab_name + " FOR EACH ROW";
                     definition = text + delim + term + " EXECUTE PROCEDURE " + trigger_function + "()";
                     trigger_type = "BEFORE EVENT";
                     trigger_target = "INSERT OR UPDATE OR DELETE";
                  }

                  String body = definition;
                  String createText = "CREATE TRIGGER " + trigger_name + delim + term + body;
                  // An empty nspname falls back to the dialect's default schema, while the table
                  // schema keeps the value read.
                  tinfo = new TriggerInfo(database, TextUtil.isEmpty(nspname) ? dialect.getDefaultSchema() : nspname, trigger_name, nspname, tab_name, "", createText, "");
                  tinfo.body = body;
                  tinfo.triggerType = trigger_type;
                  tinfo.triggerEvent = trigger_target;
                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isSybaseASE()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            // Column 6 is a constant and column 8 is read but not used. Only the enabled text in
            // column 9 is kept.
            String sql = "select su.name, so.name, text = '', USER_NAME(st.uid), st.name, 1, so.crdate, st.sysstat2, ";
            if (dialect.isSybaseAseVersion(4, DatabaseDialect.SYBASE_ASE_TRIGGER_STATUS_VERSION)) {
               // Each sysstat2 mask is tested only when the table's insert, delete or update slot
               // points at this trigger. A trigger is reported Disabled only for the event it is
               // attached to.
               sql = sql + "case when st.instrig = so.id and (st.sysstat2 & 1048576) = 1048576 then 'Disabled' ";
               sql = sql + "when st.deltrig = so.id and (st.sysstat2 & 2097152) = 2097152 then 'Disabled' ";
               sql = sql + "when st.updtrig = so.id and (st.sysstat2 & 4194304) = 4194304 then 'Disabled' ";
               sql = sql + "else 'Enabled' end enabled ";
            } else {
               // Before the status version the enabled column is an empty string, so enabledStatus
               // comes back as "" and not Enabled or Disabled.
               sql = sql + "'' enabled ";
            }

            sql = sql + "from sysobjects so, sysusers su, sysobjects st ";
            sql = sql + "where so.uid = su.uid ";
            // so.type IN ('TR','IT') keeps both object types, and so.deltrig links each trigger
            // row to its table as in the single lookup.
            sql = sql + "and so.deltrig = st.id and so.type IN ('TR','IT') ";
            if (tableschema == null) {
               if (schema != null) {
                  sql = sql + "and user_name(so.uid) = '" + quote(schema) + "' ";
               }
            } else {
               // With a table filter, su.name, the trigger owner, is compared with the table
               // schema, and st.name with the table name.
               sql = sql + "and su.name = '" + quote(tableschema) + "' and st.name = '" + quote(tablename) + "' ";
            }

            sql = sql + "order by so.name";
            // The switch is inside the try, so a failure skips the query and leaves the list
            // empty.
            dialect.setCurrentDatabase(connection, database);
            stmt = connection.createStatement();
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  String owner_name = rset.getString(1);
                  String name = rset.getString(2);
                  rset.getString(3);
                  String user_name = rset.getString(4);
                  String tabName = rset.getString(5);
                  Timestamp creationDate = rset.getTimestamp(7);
                  rset.getInt(8);
                  String enabled = rset.getString(9);
                  // List entries carry no script text; enabledStatus is Enabled, Disabled, or an
                  // empty string on older servers.
                  tinfo = new TriggerInfo(database, owner_name, name, user_name, tabName, "", "", "");
                  tinfo.createdTime = creationDate;
                  tinfo.enabledStatus = enabled;
                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isSybaseAnywhere()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            String sql = "";
            if (dialect.isSybaseAnywhereVersion(4, DatabaseDialect.SYBASE_ANYWHERE_OBJECT_VERSION)) {
               // From this version on, creation_time comes from sysobject. Older servers return an
               // empty string in that column.
               sql = sql + "select u.name, tr.trigger_name, u.name, ta.table_name, tr.source, tr.trigger_defn, obj.creation_time ";
               sql = sql + "from systrigger tr, systable ta, sysusers u, sysobject obj ";
               // The trigger_name is not null condition excludes systrigger rows that have no
               // name.
               sql = sql + "where tr.table_id = ta.table_id and ta.creator=u.uid and ta.object_id = obj.object_id and tr.trigger_name is not null ";
            } else {
               sql = sql + "select u.name, tr.trigger_name, u.name, ta.table_name, tr.source, tr.trigger_defn, '' creation_time ";
               sql = sql + "from systrigger tr, systable ta, sysusers u ";
               sql = sql + "where tr.table_id = ta.table_id and ta.creator=u.uid and tr.trigger_name is not null ";
            }

            // The filter rules match the other list branches: table schema with table name, else
            // schema, else everything.
            if (tableschema == null) {
               if (schema != null) {
                  sql = sql + "and u.name = '" + quote(schema) + "' ";
               }
            } else {
               sql = sql + "and u.name = '" + quote(tableschema) + "' and ta.table_name = '" + quote(tablename) + "' ";
            }

            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  String owner_name = rset.getString(1);
                  String name = rset.getString(2);
                  String createOwner = rset.getString(3);
                  String table_name = rset.getString(4);
                  String source = rset.getString(5);
                  String defn = rset.getString(6);
                  Timestamp creationDate = rset.getTimestamp(7);
                  // The trimmed source wins and the trimmed trigger_defn is the fallback, as in
                  // the single lookup.
                  if (source != null) {
                     source = source.trim();
                  } else if (defn != null) {
                     source = defn.trim();
                  }

                  // The alter script is derived from the chosen source, and the creation date is
                  // copied onto the entry.
                  tinfo = new TriggerInfo(database, owner_name, name, createOwner, table_name, DdlScripts.toAlterScript(source), source, "");
                  tinfo.createdTime = creationDate;
                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isSybaseIQ()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            StringBuilder sql = new StringBuilder();
            // The two selects differ only in the source column; remarks are not read in the list.
            if (dialect.isSybaseIqVersion(4, DatabaseDialect.SYBASE_IQ_SOURCE_VERSION)) {
               sql.append("SELECT u.name, tr.trigger_name, u.name, ta.table_name, tr.source, tr.trigger_defn ");
            } else {
               sql.append("SELECT u.name, tr.trigger_name, u.name, ta.table_name, '' source, tr.trigger_defn ");
            }

            sql.append("FROM systrigger tr, systable ta, sysusers u ");
            // The trigger_name is not null condition drops unnamed rows.
            sql.append("WHERE tr.table_id = ta.table_id AND ta.creator=u.uid AND tr.trigger_name is not null ");
            // Sybase IQ tests blank rather than null, so an empty table schema falls through to
            // the schema filter.
            if (ScriptUtils.isBlank(tableschema)) {
               if (ScriptUtils.isNotBlank(schema)) {
                  sql.append("AND u.name = '").append(quote(schema)).append("' ");
               }
            } else {
               sql.append("AND u.name = '").append(quote(tableschema)).append("' ");
               sql.append("AND ta.table_name = '").append(quote(tablename)).append("' ");
            }

            rset = stmt.executeQuery(sql.toString());
            if (rset != null) {
               while(rset.next()) {
                  String owner_name = rset.getString(1);
                  String name = rset.getString(2);
                  String createOwner = rset.getString(3);
                  String table_name = ScriptUtils.trimToEmpty(rset.getString(4));
                  String defn = ScriptUtils.trimToEmpty(rset.getString(6));
                  String source = rset.getString(5);
                  source = ScriptUtils.defaultString(source, defn);
                  // source falls back to the trimmed trigger_defn only when the source column is
                  // null.
                  list.add(new TriggerInfo(database, owner_name, name, createOwner, table_name, DdlScripts.toAlterScript(source), source, ""));
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isInformix()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            // The list select matches the single query except for t.event in column 9, which moves
            // the state to column 10.
            String sql = "SELECT t.owner, t.trigname, b.data, t.trigid, b.datakey, o.owner, o.tabname, b.seqno, t.event, s.state ";
            sql = sql + "FROM informix.systriggers t, informix.systrigbody b, informix.systables o, outer informix.sysobjstate s ";
            sql = sql + "WHERE t.trigid = b.trigid AND t.tabid = o.tabid AND b.datakey IN ('D','A') ";
            sql = sql + "AND o.tabid = s.tabid AND t.trigname = s.name AND s.objtype = 'T' ";
            // A table filter compares o.owner and o.tabname as given; a schema filter upper-cases
            // both sides of t.owner.
            if (tableschema != null) {
               sql = sql + "AND o.owner = '" + quote(tableschema) + "' and o.tabname = '" + quote(tablename) + "' ";
            } else if (schema != null) {
               sql = sql + "AND UPPER(t.owner) = '" + quote(schema.toUpperCase()) + "' ";
            }

            // Unlike the single-trigger query, this order has no datakey DESC. The chunks come out
            // by trigid and seqno only.
            sql = sql + "ORDER BY t.trigid, b.seqno ";
            // The switch is inside the try, so a failure skips the query and the list stays empty.
            dialect.setCurrentDatabase(connection, database);
            stmt = connection.createStatement();
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               String definition = "";

               while(rset.next()) {
                  String trigOwner = ScriptUtils.defaultString(rset.getString(1), "");
                  String trigName = ScriptUtils.defaultString(rset.getString(2), "");
                  // definition restarts from the current chunk whenever the trigger name changes,
                  // so each trigger gets only its own chunks; the test reads tinfo before it moves
                  // on to a new object.
                  definition = (tinfo != null && tinfo._name.equals(trigName) ? definition : "") + rset.getString(3);
                  String tabOwner = ScriptUtils.defaultString(rset.getString(6), "");
                  String tabName = ScriptUtils.defaultString(rset.getString(7), "");
                  String state = ScriptUtils.defaultString(rset.getString(10), "E");
                  if (trigOwner.length() > 0) {
                     // Consecutive rows with the same name extend the object already added to the
                     // list. A new name adds a new entry.
                     if (tinfo != null && tinfo._name.equals(trigName)) {
                        tinfo.definition = definition;
                     } else {
                        // The new object is added to the list straight away, and later rows change
                        // it in place through tinfo.
                        tinfo = new TriggerInfo(database, trigOwner, trigName, tabOwner, tabName, "", definition.trim(), "");
                        list.add(tinfo);
                     }

                     // state is reassigned on every row, so each entry keeps the state of its last
                     // row.
                     tinfo.state = state;
                  }
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isApacheDerby()) {
         Statement stmt = null;
         ResultSet rset = null;
         Statement refstmt = null;
         ResultSet refrset = null;

         try {
            stmt = connection.createStatement();
            String sql = "SELECT  S.SCHEMANAME, TR.TRIGGERNAME, TR.EVENT, TR.FIRINGTIME, TR.TYPE, TR.STATE, TR.REFERENCEDCOLUMNS, ";
            sql = sql + "TR.TRIGGERDEFINITION, TR.REFERENCINGOLD, TR.REFERENCINGNEW, TR.OLDREFERENCINGNAME, TR.NEWREFERENCINGNAME, ";
            sql = sql + "STMT.VALID, ";
            sql = sql + "TS.SCHEMANAME, T.TABLENAME ";
            sql = sql
               + "from SYS.SYSTRIGGERS TR left join SYS.SYSSTATEMENTS STMT ON(STMT.STMTID=TR.ACTIONSTMTID), SYS.SYSTABLES T, SYS.SYSSCHEMAS TS, SYS.SYSSCHEMAS S ";
            sql = sql + "where TR.TABLEID = T.TABLEID AND TR.SCHEMAID = S.SCHEMAID AND T.SCHEMAID = TS.SCHEMAID ";
            // Each filter is added on its own when non-null, so table schema, table name and
            // trigger schema combine freely; with all three null every trigger is listed.
            if (tableschema != null) {
               sql = sql + "AND TS.SCHEMANAME = '" + quote(tableschema) + "' ";
            }

            if (tablename != null) {
               sql = sql + "and T.TABLENAME = '" + quote(tablename) + "' ";
            }

            if (schema != null) {
               sql = sql + "and S.SCHEMANAME = '" + quote(schema) + "' ";
            }

            sql = sql + "order by TR.TRIGGERNAME";
            rset = stmt.executeQuery(sql);

            // Every row becomes a separate entry, unlike the single lookup, which reads only the
            // first.
            while(rset.next()) {
               String trgSCH = rset.getString(1);
               String trgName = rset.getString(2);
               String trgEvent = rset.getString(3);
               String trgFiringTime = rset.getString(4);
               String trgType = rset.getString(5);
               String trigState = rset.getString(6);
               String referencedCols = rset.getString(7);
               String trgDef = rset.getString(8);
               int bOldSwitch = rset.getInt(9);
               int bNewSwitch = rset.getInt(10);
               String trgOldTabName = rset.getString(11);
               String trgNewTabName = rset.getString(12);
               int bStmtValid = rset.getInt(13);
               String tabSCH = rset.getString(14);
               String tabName = rset.getString(15);
               tinfo = new TriggerInfo(database, trgSCH, trgName, tabSCH, tabName, "", trgDef, "");
               if (trgEvent != null) {
                  if (trgEvent.equalsIgnoreCase("U")) {
                     tinfo.triggerEvent = "UPDATE";
                  } else if (trgEvent.equalsIgnoreCase("D")) {
                     tinfo.triggerEvent = "DELETE";
                  } else if (trgEvent.equalsIgnoreCase("I")) {
                     tinfo.triggerEvent = "INSERT";
                  }
               }

               if (trgFiringTime != null) {
                  if (trgFiringTime.equalsIgnoreCase("B")) {
                     tinfo.triggerTime = "NO CASCADE BEFORE";
                  } else if (trgFiringTime.equalsIgnoreCase("A")) {
                     tinfo.triggerTime = "AFTER";
                  }
               }

               if (trgType != null) {
                  if (trgType.equalsIgnoreCase("R")) {
                     tinfo.triggerType = "ROW";
                  } else {
                     trgType.equalsIgnoreCase("S");
                     tinfo.triggerType = "STATEMENT";
                  }
               }

               if (trigState != null) {
                  if (trigState.equalsIgnoreCase("E")) {
                     tinfo.enabledStatus = "ENABLED";
                  } else if (trigState.equalsIgnoreCase("D")) {
                     tinfo.enabledStatus = "DISABLED";
                  }
               }

               if (bOldSwitch > 0) {
                  tinfo.oldReference = trgOldTabName;
               }

               if (bNewSwitch > 0) {
                  tinfo.newReference = trgNewTabName;
               }

               if (bStmtValid > 0) {
                  tinfo.validStatus = "VALID";
               } else {
                  tinfo.validStatus = "INVALID";
               }

               tinfo.triggerMode = "DB2SQL";
               // Here only a Java null skips the lookup. Parentheses are stripped as in the
               // single-trigger path.
               if (referencedCols != null) {
                  if (referencedCols.startsWith("(") && referencedCols.endsWith(")")) {
                     referencedCols = referencedCols.substring(1, referencedCols.length() - 1);
                  }

                  try {
                     refstmt = connection.createStatement();
                     // One query fetches every referenced column at once, ordered by column
                     // number.
                     String refSql = "SELECT C.COLUMNNAME, S.SCHEMANAME, T.TABLENAME ";
                     refSql = refSql + "from SYS.SYSCOLUMNS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ";
                     refSql = refSql + "where C.REFERENCEID = T.TABLEID AND T.SCHEMAID = S.SCHEMAID ";
                     refSql = refSql + "and T.TABLENAME = '" + quote(tabName) + "' AND S.SCHEMANAME = '" + quote(tabSCH) + "' ";
                     refSql = refSql + "and C.COLUMNNUMBER in (" + referencedCols + ") ";
                     refSql = refSql + "order by C.COLUMNNUMBER";
                     refrset = refstmt.executeQuery(refSql);
                     // updateColumns is replaced before filling, so the list holds only the names
                     // from this query.
                     tinfo.updateColumns = new ArrayList();

                     while(refrset.next()) {
                        String colName = refrset.getString(1);
                        refrset.getString(2);
                        refrset.getString(3);
                        tinfo.updateColumns.add(colName);
                     }
                  } catch (SQLException e) {
                     log.error(e);
                  } finally {
                     JdbcUtils.close(refrset);
                     JdbcUtils.close(refstmt);
                  }
               }

               // The entry is added even when the column lookup failed.
               list.add(tinfo);
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isSQLite()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = connection.createStatement();
            // type = 'trigger' picks trigger entries from sqlite_master, and tbl_name gives the
            // table each belongs to.
            String sql = "SELECT name, tbl_name, sql FROM sqlite_master WHERE type = 'trigger' ";
            if (!TextUtil.isEmpty(tablename)) {
               // The table name is escaped through SqlEscaper here, not with quote. An empty name
               // lists every trigger.
               sql = sql + "AND UPPER(tbl_name) = '" + SqlEscaper.escape(tablename.toUpperCase(), false) + "' ";
            }

            sql = sql + "ORDER BY name";
            rset = stmt.executeQuery(sql);

            while(rset.next()) {
               String trgName = rset.getString(1);
               String tabName = rset.getString(2);
               String definition = rset.getString(3).trim();
               // SQLite entries have null schema and table schema and use the stored statement as
               // create text.
               list.add(new TriggerInfo(database, null, trgName, null, tabName, "", definition, ""));
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isTeradata()) {
         // As in the single-trigger path, a blank table schema is replaced by the database name.
         // The name filter is passed as null so the whole table or database is listed.
         String trimmedSchema = tableschema == null ? "" : tableschema.trim();
         // Teradata returns the list that queryTriggerList builds, replacing the empty list
         // created above.
         list = queryTriggerList(
            dialect, connection, database, schema, null, trimmedSchema.length() > 0 ? trimmedSchema : database, tablename
         );
      }

      return list;
   }

   public static ArrayList listTriggerObjects(DatabaseDialect dialect, Connection connection, String database, String schema, String name) {
      // Trigger objects are listed through the shared object listing with the type "TRIGGER".
      return ProcedureQueries.listObjects(dialect, connection, database, schema, name, "TRIGGER");
   }

   private static ArrayList<TriggerInfo> queryTriggerList(
      DatabaseDialect dialect, Connection connection, String catalog, String namespace, String name, String tableschema, String tablename
   ) {
      // Blank strings become null here. The null checks below therefore treat "  " the same as a
      // missing value.
      catalog = normalizeString(catalog);
      normalizeString(namespace);
      // Trigger name, table schema and table name are normalized too, so a blank table name counts
      // as absent when the filter is chosen.
      name = normalizeString(name);
      tableschema = normalizeString(tableschema);
      tablename = normalizeString(tablename);
      // Both catch blocks only log, so any failure leaves this list empty or partly filled.
      ArrayList list = new ArrayList();
      String target = dialect.getDictionaryViewSuffix();

      try {
         Statement stmt = null;
         ResultSet rset = null;
         StringBuilder builder = new StringBuilder();
         // Thirteen columns are read by position in the loop, so the order here must match its
         // indexes.
         builder.append("SELECT DatabaseName, SubjectTableDatabaseName, TableName, TriggerName, EnabledFlag, ActionTime, ");
         builder.append("Event, Kind, OrderNumber, TriggerComment, RequestText, CreateTimeStamp, LastAlterTimeStamp ");
         // The dictionary view name takes a dialect-dependent suffix, so the same query can read
         // whichever DBC.Triggers variant the dialect selects.
         builder.append("FROM DBC.Triggers").append(target).append(" ");
         // Three filters are possible. A trigger name needs database, subject schema, table and
         // name together. With no name, a table lists that table's triggers. With neither, all
         // triggers in the catalog are listed.
         if (name != null) {
            builder.append("WHERE DatabaseName = '").append(quote(catalog)).append("' ");
            builder.append("AND SubjectTableDatabaseName = '").append(quote(tableschema)).append("' ");
            builder.append("AND TableName = '").append(quote(tablename)).append("' ");
            builder.append("AND TriggerName = '").append(quote(name)).append("' ");
         } else if (tablename != null) {
            // Without a name, a table lists that table's triggers whatever database holds them,
            // since DatabaseName is not filtered.
            builder.append("WHERE SubjectTableDatabaseName = '").append(quote(tableschema)).append("' ");
            builder.append("AND TableName = '").append(quote(tablename)).append("' ");
         } else {
            // With neither name nor table, every trigger stored in the catalog database is listed.
            builder.append("WHERE DatabaseName = '").append(quote(catalog)).append("' ");
         }

         // Ordering groups the triggers by subject schema and table before name.
         builder.append("ORDER BY SubjectTableDatabaseName, TableName, TriggerName");

         try {
            stmt = connection.createStatement();
            rset = stmt.executeQuery(builder.toString());

            while(rset.next()) {
               String catalogName = ScriptUtils.trimToEmpty(rset.getString(1));
               // The subject schema is only null-defaulted, not trimmed, while the other names are
               // trimmed to empty.
               String schemaName = ScriptUtils.defaultString(rset.getString(2), "");
               String tableName = ScriptUtils.trimToEmpty(rset.getString(3));
               String triggerName = ScriptUtils.trimToEmpty(rset.getString(4));
               ScriptUtils.trimToEmpty(rset.getString(5));
               String actionTime = ScriptUtils.trimToEmpty(rset.getString(6));
               String event = ScriptUtils.trimToEmpty(rset.getString(7));
               String scope = ScriptUtils.trimToEmpty(rset.getString(8));
               rset.getInt(9);
               TextUtil.normalizeText(ScriptUtils.defaultString(rset.getString(10), ""));
               String requestText = TextUtil.normalizeText(ScriptUtils.trimToEmpty(rset.getString(11)));
               Timestamp createTimeStamp = rset.getTimestamp(12);
               Timestamp lastAlterTimeStamp = rset.getTimestamp(13);
               // version is an empty string that goes into the constructor's schema slot, so
               // Teradata triggers have an empty schema and the subject database in the
               // table-schema slot.
               String version = "";
               // When converting the request text yields a blank result, the raw request text is
               // used instead, so the create and replace texts are never left null.
               String compliantSql = normalizeString(DdlScripts.toCreateScript(requestText));
               compliantSql = compliantSql == null ? requestText : compliantSql;
               String serializedForm = normalizeString(DdlScripts.toCreateOrReplaceScript(requestText));
               serializedForm = serializedForm == null ? requestText : serializedForm;
               // The alter text stays empty; create and replace texts are the converted forms, or
               // the raw request text when conversion gives a blank.
               TriggerInfo trigger = new TriggerInfo(catalogName, version, triggerName, schemaName, tableName, "", compliantSql, serializedForm);
               trigger.createdTime = createTimeStamp;
               trigger.modifiedTime = lastAlterTimeStamp;
               // Teradata codes map as follows. Action time B/A becomes BEFORE/AFTER, event U/I/D
               // becomes UPDATE/INSERT/DELETE, and kind S/R becomes STATEMENT/ROW. Any other code
               // leaves the field unset.
               if (actionTime != null) {
                  if (actionTime.equalsIgnoreCase("B")) {
                     trigger.triggerTime = "BEFORE";
                  } else if (actionTime.equalsIgnoreCase("A")) {
                     trigger.triggerTime = "AFTER";
                  }
               }

               if (event != null) {
                  if (event.equalsIgnoreCase("U")) {
                     trigger.triggerEvent = "UPDATE";
                  } else if (event.equalsIgnoreCase("I")) {
                     trigger.triggerEvent = "INSERT";
                  } else if (event.equalsIgnoreCase("D")) {
                     trigger.triggerEvent = "DELETE";
                  }
               }

               if (scope != null) {
                  if (scope.equalsIgnoreCase("S")) {
                     trigger.triggerType = "STATEMENT";
                  } else if (scope.equalsIgnoreCase("R")) {
                     trigger.triggerType = "ROW";
                  }
               }

               // Every row becomes an entry, even when its action time, event or kind code is
               // unknown.
               list.add(trigger);
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } catch (Exception e) {
         log.error(e);
      }

      return list;
   }

   public static TriggerInfo findTrigger(DatabaseDialect dialect, Connection connection, String catalog, String name) {
      // A null name returns null before any query runs. Dialects other than Azure and SQL Server
      // 2005+ also return null.
      if (name == null) {
         return null;
      } else {
         String sql = null;
         TriggerInfo tinfo = null;
         Statement stmt = null;
         ResultSet rset = null;
         // Both branches look up one database-scoped trigger by name; if several rows match, the
         // last row read wins.
         if (dialect.isAzure()) {
            try {
               sql = "SELECT t.name, t.create_date, t.modify_date, t.is_disabled, m.definition ";
               sql = sql + "FROM sys.triggers t LEFT JOIN sys.sql_modules m ON t.object_id = m.object_id ";
               sql = sql + "WHERE t.parent_class = 0 AND t.type = 'TR' AND t.name = '" + quote(name) + "' ";
               sql = sql + "ORDER BY t.name";
               stmt = connection.createStatement();
               rset = stmt.executeQuery(sql);
               if (rset != null) {
                  while(rset.next()) {
                     String trigName = rset.getString(1);
                     Timestamp createDate = rset.getTimestamp(2);
                     Timestamp modifyDate = rset.getTimestamp(3);
                     boolean isDisabled = rset.getBoolean(4);
                     String definition = rset.getString(5);
                     // The Azure object carries no database, schema or table, and catalog plays no
                     // part.
                     tinfo = new TriggerInfo(null, null, trigName, null, null, DdlScripts.toAlterScript(definition), definition, "");
                     tinfo.serverLevel = true;
                     tinfo.disabled = isDisabled;
                     tinfo.createdTime = createDate;
                     tinfo.modifiedTime = modifyDate;
                  }
               }
            } catch (SQLException e) {
               log.error(e);
            } finally {
               JdbcUtils.close(rset);
               JdbcUtils.close(stmt);
            }
         } else if (dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_2005_VERSION)) {
            try {
               sql = "SELECT t.name, t.create_date, t.modify_date, t.is_disabled, definition ";
               sql = sql + "FROM sys.triggers t INNER JOIN sys.sql_modules m ON t.object_id = m.object_id ";
               sql = sql + "WHERE t.parent_class = 0 AND type IN (N'TR', N'TA') AND t.name = '" + quote(name) + "' ";
               sql = sql + "ORDER BY t.name";
               stmt = connection.createStatement();
               // The switch happens after statement creation and before execution, so the lookup
               // reads catalog; a failed switch is logged and null is returned.
               dialect.setCurrentDatabase(connection, catalog);
               rset = stmt.executeQuery(sql);
               if (rset != null) {
                  while(rset.next()) {
                     String trigName = rset.getString(1);
                     Timestamp createDate = rset.getTimestamp(2);
                     Timestamp modifyDate = rset.getTimestamp(3);
                     boolean isDisabled = rset.getBoolean(4);
                     String trigDef = rset.getString(5);
                     // Here the schema is an empty string, while listDatabaseTriggers passes null
                     // for it.
                     tinfo = new TriggerInfo(catalog, "", trigName, null, null, DdlScripts.toAlterScript(trigDef), trigDef, "");
                     tinfo.databaseLevel = true;
                     tinfo.disabled = isDisabled;
                     tinfo.createdTime = createDate;
                     tinfo.modifiedTime = modifyDate;
                     if (trigDef == null) {
                        tinfo.encrypted = 1;
                     }
                  }
               }
            } catch (SQLException e) {
               log.error(e);
            } finally {
               JdbcUtils.close(rset);
               JdbcUtils.close(stmt);
            }
         }

         return tinfo;
      }
   }

   /**
    * Reads one server-scoped trigger from sys.server_triggers. A null name returns null before the
    * connection is used, and no database switch is made.
    */
   public static TriggerInfo getServerTrigger(DatabaseDialect dialect, Connection connection, String name) {
      if (name == null) {
         return null;
      } else {
         String sql = null;
         TriggerInfo tinfo = null;
         Statement stmt = null;
         ResultSet rset = null;
         // Server-level triggers are read only on SQL Server 2005+. Every other dialect gets null.
         if (dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_2005_VERSION)) {
            try {
               sql = "SELECT t.name, t.create_date, t.modify_date, t.is_disabled, m.definition ";
               // The LEFT JOIN keeps a trigger without a module row, giving it a null definition.
               sql = sql + "FROM sys.server_triggers t LEFT JOIN sys.server_sql_modules m ON t.object_id = m.object_id ";
               sql = sql + "WHERE t.name = '" + quote(name) + "' ORDER BY t.name";
               stmt = connection.createStatement();
               rset = stmt.executeQuery(sql);
               if (rset != null) {
                  while(rset.next()) {
                     String trigName = rset.getString(1);
                     Timestamp createDate = rset.getTimestamp(2);
                     Timestamp modifyDate = rset.getTimestamp(3);
                     boolean isDisabled = rset.getBoolean(4);
                     String definition = rset.getString(5);
                     // Server triggers carry no database, schema or table and are flagged
                     // serverLevel with their disabled state and both dates.
                     tinfo = new TriggerInfo(null, null, trigName, null, null, DdlScripts.toAlterScript(definition), definition, "");
                     tinfo.serverLevel = true;
                     tinfo.disabled = isDisabled;
                     tinfo.createdTime = createDate;
                     tinfo.modifiedTime = modifyDate;
                  }
               }
            } catch (SQLException e) {
               log.error(e);
            } finally {
               JdbcUtils.close(rset);
               JdbcUtils.close(stmt);
            }
         }

         return tinfo;
      }
   }

   /**
    * Lists server-level triggers for Azure or servers passing the SQL Server 2005 check; other
    * dialects get an empty list. Unlike getServerTrigger, each entry also gets an Enabled or
    * Disabled text.
    */
   public static ArrayList listServerTriggers(DatabaseDialect dialect, Connection connection) {
      ArrayList list = new ArrayList();
      String sql = null;
      Statement stmt = null;
      ResultSet rset = null;
      // Azure reads database-scoped triggers from sys.triggers without a type filter and flags
      // them serverLevel.
      if (dialect.isAzure()) {
         try {
            sql = "SELECT t.name, t.create_date, t.modify_date, t.is_disabled, m.definition ";
            sql = sql + "FROM sys.triggers t LEFT JOIN sys.sql_modules m ON t.object_id = m.object_id ";
            sql = sql + "WHERE t.parent_class = 0 ";
            sql = sql + "ORDER BY t.name";
            stmt = connection.createStatement();
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  String trigName = rset.getString(1);
                  Timestamp createDate = rset.getTimestamp(2);
                  Timestamp modifyDate = rset.getTimestamp(3);
                  boolean isDisabled = rset.getBoolean(4);
                  String definition = rset.getString(5);
                  TriggerInfo tinfo = new TriggerInfo(null, null, trigName, null, null, DdlScripts.toAlterScript(definition), definition, "");
                  tinfo.serverLevel = true;
                  tinfo.disabled = isDisabled;
                  tinfo.createdTime = createDate;
                  tinfo.modifiedTime = modifyDate;
                  // The enabled text is derived from is_disabled, so it always agrees with the
                  // disabled flag.
                  if (isDisabled) {
                     tinfo.enabledStatus = "Disabled";
                  } else {
                     tinfo.enabledStatus = "Enabled";
                  }

                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      } else if (dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_2005_VERSION)) {
         try {
            sql = "SELECT t.name, t.create_date, t.modify_date, t.is_disabled, m.definition ";
            sql = sql + "FROM sys.server_triggers t LEFT JOIN sys.server_sql_modules m ON t.object_id = m.object_id ";
            sql = sql + "ORDER BY t.name";
            stmt = connection.createStatement();
            rset = stmt.executeQuery(sql);
            if (rset != null) {
               while(rset.next()) {
                  String trigName = rset.getString(1);
                  Timestamp createDate = rset.getTimestamp(2);
                  Timestamp modifyDate = rset.getTimestamp(3);
                  boolean isDisabled = rset.getBoolean(4);
                  String definition = rset.getString(5);
                  TriggerInfo tinfo = new TriggerInfo(null, null, trigName, null, null, DdlScripts.toAlterScript(definition), definition, "");
                  tinfo.serverLevel = true;
                  tinfo.disabled = isDisabled;
                  tinfo.createdTime = createDate;
                  tinfo.modifiedTime = modifyDate;
                  if (isDisabled) {
                     tinfo.enabledStatus = "Disabled";
                  } else {
                     tinfo.enabledStatus = "Enabled";
                  }

                  list.add(tinfo);
               }
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      }

      return list;
   }

   // Trims the value; blank or null becomes null.
   private static String normalizeString(String value) {
      String target = value == null ? "" : value.trim();
      // Example: " abc " becomes "abc", while "   " and null both become null.
      target = target.length() > 0 ? target : null;
      return target;
   }

   // Doubles single quotes so the value can be placed inside a SQL string literal.
   private static String quote(String value) {
      // A null value passes through. When it is concatenated into the SQL it becomes the literal
      // text null, so the filter then looks for 'null'. Example: O'Brien becomes O''Brien.
      return value == null ? null : value.replace("'", "''");
   }

   /**
    * Fills tinfo.extendedProperties from sys.extended_properties when the SQL Server 2005 check
    * passes, then returns the same object it was given, so callers get the changed instance back.
    */
   public static TriggerInfo loadTriggerProperties(DatabaseDialect dialect, Connection connection, TriggerInfo tinfo) {
      Statement stmt = null;
      ResultSet rset = null;
      // Local copies keep the lookup names separate, so the upper-casing below never changes
      // tinfo's own fields.
      String name = tinfo._name;
      String schema = tinfo._schema;
      String database = tinfo._database;
      // On case-insensitive dialects the names are upper-cased before they are used in the lookup.
      if (!dialect.isCaseSensitive()) {
         if (tinfo._name != null) {
            name = tinfo._name.toUpperCase();
         }

         if (tinfo._schema != null) {
            schema = tinfo._schema.toUpperCase();
         }

         if (tinfo._database != null) {
            database = tinfo._database.toUpperCase();
         }
      }

      if (dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_2005_VERSION)) {
         try {
            // The property list is replaced on every call, so loading twice does not duplicate
            // entries. Other dialects return tinfo unchanged.
            tinfo.extendedProperties = new ArrayList();
            // The switch runs inside the try after extendedProperties is reset, so a failed switch
            // leaves an empty list on the object.
            dialect.setCurrentDatabase(connection, database);
            // A missing or empty schema defaults to dbo.
            if (schema == null || schema.length() <= 0) {
               schema = "dbo";
            }

            StringBuilder sql = new StringBuilder();
            sql.append("SELECT e.name, ");
            sql.append("CAST(e.value AS NVARCHAR(255)), ");
            sql.append("t.parent_class ");
            sql.append("FROM sys.extended_properties e ");
            // The joins tie each property's major_id to the trigger row and to its object row,
            // whose schema_id feeds the schema filter.
            sql.append("LEFT JOIN sys.triggers t ON e.major_id = t.object_id ");
            sql.append("LEFT JOIN sys.objects o ON e.major_id = o.object_id ");
            // Classes 0 and 1 cover database-level and object-level properties.
            sql.append("WHERE e.class in (0,1) ");
            sql.append("AND t.name = N'").append(quote(name)).append("' ");
            // A trigger bound to a table is matched by its schema. One without a table name is
            // looked up as a database-level trigger with parent_class 0.
            if (tinfo.tableName != null && tinfo.tableName.trim().length() > 0) {
               sql.append("AND schema_name(o.schema_id) = N'").append(quote(schema)).append("' ");
            } else {
               sql.append("AND t.parent_class = 0 ");
            }

            sql.append("ORDER BY e.name");
            stmt = connection.createStatement();
            rset = stmt.executeQuery(sql.toString());

            // Properties come back ordered by name, and each row adds one entry.
            while(rset.next()) {
               String propName = ScriptUtils.trimToEmpty(rset.getString(1));
               String propValue = ScriptUtils.trimToEmpty(rset.getString(2));
               ExtendedProperty tmpProp;
               // A database-level trigger, with parent_class 0, gets a property scoped to the
               // schema only. A table trigger gets the full Schema/Table/Trigger path.
               if (rset.getInt(3) == 0) {
                  // The schema-only scope uses tinfo.tableSchema as stored, not the upper-cased
                  // lookup schema.
                  tmpProp = new ExtendedProperty(propName, propValue, "Schema", tinfo.tableSchema, null, null, null, null);
                  tmpProp.setScope((byte)0);
                  tmpProp.comment = propValue;
               } else {
                  // The full path uses tinfo's original table and trigger names, not the
                  // upper-cased copies used in the query.
                  tmpProp = new ExtendedProperty(propName, propValue, "Schema", tinfo.tableSchema, "Table", tinfo.tableName, "Trigger", tinfo._name);
                  tmpProp.setScope((byte)0);
                  tmpProp.comment = propValue;
               }

               tinfo.extendedProperties.add(tmpProp);
            }
         } catch (SQLException e) {
            log.error(e);
         } finally {
            JdbcUtils.close(rset);
            JdbcUtils.close(stmt);
         }
      }

      return tinfo;
   }

   // Turns PostgreSQL tgtype event bits into "INSERT OR DELETE ..." text.
   private static String describeEvents(DatabaseDialect dialect, int events) {
      StringBuilder builder = new StringBuilder();
      if (dialect.isPostgreSQL()) {
         // Example: tgtype 13 (8+4+1) gives "INSERT OR DELETE"; the row bit 1 and the before bit 2
         // are ignored here.
         if ((events & 4) == 4) {
            builder.append("INSERT");
         }

         if ((events & 8) == 8) {
            if (builder.length() > 0) {
               builder.append(" OR ");
            }

            builder.append("DELETE");
         }

         // TRUNCATE is tested before UPDATE, so the words follow this order rather than bit order.
         // For example, 56 (8+16+32) gives "DELETE OR TRUNCATE OR UPDATE". Any dialect other than
         // PostgreSQL gets an empty string.
         if ((events & 32) == 32) {
            if (builder.length() > 0) {
               builder.append(" OR ");
            }

            builder.append("TRUNCATE");
         }

         if ((events & 16) == 16) {
            if (builder.length() > 0) {
               builder.append(" OR ");
            }

            builder.append("UPDATE");
         }
      }

      // A value with none of the four event bits set gives an empty string.
      return builder.toString();
   }
}
