package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Has no instance state. Each call builds its own map and writes its results into the given table.
 */
public final class ConstraintLoader extends BaseMetadataLoader {

  // Loads the constraints of a table, choosing a query and its reading logic for each database product.
  public static TableObject loadConstraints(DatabaseDialect dialectInfo, Connection connection, TableObject table, boolean useDba, boolean singleEntry) {
    // Joined catalog queries return one row per constraint column. This map, keyed as
    // owner.table.name, collapses those rows so that the first row creates the entry and later
    // rows are ignored or only add columns. The loop that copies the map into table.constraints
    // follows HashMap iteration order, not the query's ORDER BY.
    HashMap<String, ColumnRef> constraintMap = new HashMap<>();
    String lineEnd = StringUtil.lineSeparator();
    
    // The list is cleared before any branch runs, so reloading never duplicates entries. Branches
    // that load nothing, and branches that fail, leave the table with an empty or partial list.
    table.constraints.clear();
    
    if (dialectInfo.isAzure()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isDB2()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isDB2iSeries()) {
      // nothing is loaded for DB2 iSeries
    } else if (dialectInfo.isDB2zOS()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isHana()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isApacheDerby()) {
      ResultSet resultSet = null;
      
      // Derby specific constraint query
      try {
        Statement stmt = connection.createStatement();
        
        StringBuilder sql = new StringBuilder();
        // Derby uses no map. The three SELECTs (keys, foreign keys and checks) are joined with
        // UNION, which drops identical rows, and each remaining row is added directly. Every
        // SELECT needs its own schema and table filters because the WHERE clauses are separate.
        sql.append("SELECT S.SCHEMANAME, T.TABLENAME, C.CONSTRAINTNAME, C.TYPE, C.STATE ");
        sql.append("FROM SYS.SYSCONSTRAINTS C, SYS.SYSKEYS K, SYS.SYSCONGLOMERATES G, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ");
        sql.append("WHERE C.TABLEID = T.TABLEID AND C.SCHEMAID = S.SCHEMAID ");
        sql.append("AND (C.TYPE = 'P' OR C.TYPE = 'U') AND C.CONSTRAINTID = K.CONSTRAINTID AND G.CONGLOMERATEID = K.CONGLOMERATEID ");
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND CAST(S.SCHEMANAME AS VARCHAR(128)) = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND CAST(T.TABLENAME AS VARCHAR(128)) = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        sql.append(lineEnd);
        sql.append("union");
        sql.append(lineEnd);
        sql.append("SELECT S.SCHEMANAME, T.TABLENAME, C.CONSTRAINTNAME, C.TYPE, C.STATE ");
        sql.append("FROM SYS.SYSCONSTRAINTS C, SYS.SYSFOREIGNKEYS F, SYS.SYSCONGLOMERATES G, SYS.SYSTABLES T, SYS.SYSSCHEMAS S, ");
        sql.append("SYS.SYSCONSTRAINTS RC, SYS.SYSTABLES RT, SYS.SYSSCHEMAS RS, SYS.SYSCONGLOMERATES RG, SYS.SYSKEYS RK ");
        sql.append("WHERE C.TABLEID = T.TABLEID AND C.SCHEMAID = S.SCHEMAID AND C.TYPE = 'F' AND C.CONSTRAINTID = F.CONSTRAINTID ");
        sql.append("AND G.CONGLOMERATEID = F.CONGLOMERATEID AND RC.CONSTRAINTID = RK.CONSTRAINTID AND RG.CONGLOMERATEID = RK.CONGLOMERATEID ");
        sql.append("AND RC.CONSTRAINTID = F.KEYCONSTRAINTID AND RC.TABLEID = RT.TABLEID AND RC.SCHEMAID = RS.SCHEMAID ");
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND CAST(S.SCHEMANAME AS VARCHAR(128)) = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND CAST(T.TABLENAME AS VARCHAR(128)) = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }

        sql.append(lineEnd);
        sql.append("union");
        sql.append(lineEnd);
        sql.append("SELECT S.SCHEMANAME, T.TABLENAME, C.CONSTRAINTNAME, C.TYPE, C.STATE ");
        sql.append("FROM SYS.SYSCONSTRAINTS C, SYS.SYSCHECKS K, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ");
        sql.append("WHERE C.TABLEID = T.TABLEID AND C.SCHEMAID = S.SCHEMAID AND C.TYPE = 'C' AND K.CONSTRAINTID = C.CONSTRAINTID ");
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND CAST(S.SCHEMANAME AS VARCHAR(128)) = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND CAST(T.TABLENAME AS VARCHAR(128)) = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }

        resultSet = stmt.executeQuery(sql.toString());
        while (resultSet.next()) {
          String schemaName = resultSet.getString(1);
          String tableName = resultSet.getString(2);
          String constName = resultSet.getString(3);
          String constType = resultSet.getString(4);
          String constState = resultSet.getString(5);

          ColumnRef constraint = null;
          if (constType != null) {
            // The same kind codes are used in every branch: 0 for a primary key, 1 for a foreign
            // key, 2 for unique and 3 for a check. Sybase also uses 4 for rules and 5 for
            // defaults.
            if (constType.equals("P")) {
              constraint = new ColumnRef(constName, 0, "");
            } else if (constType.equals("U")) {
              constraint = new ColumnRef(constName, 2, "");
            } else if (constType.equals("F")) {
              constraint = new ColumnRef(constName, 1, "");
            } else if (constType.equals("C")) {
              constraint = new ColumnRef(constName, 3, "");
            }

            constraint.schemaName = schemaName;
            constraint.tableName = tableName;

            // state
            if (constraint != null && constState != null) {
              // Only E and D are mapped. Other states leave status unset. These use mixed-case
              // text, while Informix uses upper case.
              if (constState.equals("E")) {
                constraint.status = "Enabled";
              } else if (constState.equals("D")) {
                constraint.status = "Disabled";
              }
            }

            // setup object
            table.constraints.add(constraint);
          }
        }
      } catch (Exception sqle) {
        // Rows added before the failure stay in table.constraints.
        log.exception(sqle);
      } finally {
        JdbcUtils.close(resultSet);
      }

    } else if (dialectInfo.isMssql()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isOracle()) {
      String statement3 = useDba ? "DBA" : "ALL";
      Statement statement = null;
      ResultSet result = null;
      ColumnRef newConstraint = null;
      StringBuilder sql = new StringBuilder();

      // get constraints
      try {
        // The database is selected before the statement is created, so the catalog views are read
        // for table._database.
        dialectInfo.useDatabase(connection, table._database);

        statement = connection.createStatement();
        sql.setLength(0);
        sql.append("SELECT " +
          "c.owner, " +
          "c.table_name, " +
          "c.constraint_name, " +
          "k.constraint_type, " +
          "k.search_condition, " +
          "k.R_OWNER, " +
          "null as TABLE_NAME, " +
          "k.DELETE_RULE, " +
          "k.STATUS, " +
          "i.status, " +
          "i.tablespace_name, " +
          "i.partitioned, " +
          "tc.NULLABLE, " +
          "c.column_name, " +
          "tc.COLUMN_NAME ");
        sql.append("FROM " + statement3 + "_constraints k ");
        if (StringUtil.isNotBlank(table._name)) {
          // With a table name given, each joined view is pre-filtered to that table and owner, so
          // joining on the constraint name alone is enough. Without one, the joins below must
          // match owner and table name as well.
          sql.append("LEFT JOIN (select * from " + statement3 + "_indexes where table_name = '" + SqlUtils.escapeQuotes(table._name) + "' AND owner = '" + SqlUtils.escapeQuotes(table._schema) + "') i ON k.constraint_name = i.index_name ");
          sql.append("LEFT JOIN (select * from " + statement3 + "_cons_columns where table_name = '" + SqlUtils.escapeQuotes(table._name) + "' AND owner = '" + SqlUtils.escapeQuotes(table._schema) + "') c ON k.constraint_name = c.constraint_name ");
          sql.append("LEFT JOIN (select * from " + statement3 + "_tab_columns where table_name = '" + SqlUtils.escapeQuotes(table._name) + "' AND owner = '" + SqlUtils.escapeQuotes(table._schema) + "') tc ON c.COLUMN_NAME = tc.COLUMN_NAME ");
        } else {
          sql.append("LEFT JOIN " + statement3 + "_indexes i ON k.constraint_name = i.index_name AND k.owner = i.OWNER ");
          sql.append("LEFT JOIN " + statement3 + "_cons_columns c ON k.constraint_name = c.constraint_name AND k.table_name = c.table_name AND k.owner = c.owner ");
          sql.append("LEFT JOIN " + statement3 + "_tab_columns tc ON c.OWNER = tc.OWNER AND c.TABLE_NAME = tc.TABLE_NAME AND c.COLUMN_NAME = tc.COLUMN_NAME ");
        }
        sql.append("WHERE k.owner = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        if (StringUtil.isNotBlank(table._name)) {
          sql.append("AND k.table_name = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        // The first pass skips foreign keys ('R'); the singleEntry pass below loads them. Both
        // passes share constraintMap, and an entry already keyed from the first pass is never
        // replaced.
        sql.append("AND k.CONSTRAINT_TYPE != 'R' ");
        // Rows come in constraint name and column position order, so the row that creates each
        // entry is the one with its lowest column position.
        sql.append("ORDER BY c.CONSTRAINT_NAME, k.CONSTRAINT_TYPE, c.POSITION ");

        result = statement.executeQuery(sql.toString());

        while (result.next()) {
          String owner = result.getString(1);
          String tableName = result.getString(2);
          String constName = result.getString(3);
          // Default to U in case of NULL.
          String constType = StringUtil.nvl(result.getString(4), "U");
          String condition = result.getString(5);
          String delRule = result.getString(8);
          String status = result.getString(9);
          String status2 = result.getString(10);
          String tbsp = result.getString(11);
          String part = result.getString(12);
          StringUtil.nvl(result.getString(13), "N");
          result.getString(14);
          boolean realCons = true;

          // realConstraint is true only when column 15 (the matched table column name) is null or
          // empty and the type is not C. Any row that joined to a table column, or any check
          // constraint, sets it to false. Only the first row of each constraint is kept, so that
          // row alone decides the value.
          if (StringUtil.nvl(result.getString(15), "").length() <= 0 && !constType.equals("C")) {
            realCons = true;
          } else {
            realCons = false;
          }

          newConstraint = constraintMap.get(owner + "." + tableName + "." + constName);
          if (newConstraint == null && constName != null && constName.length() > 0) {
            if (constType.equals("P")) {
              newConstraint = new ColumnRef(constName, 0, "");
            } else if (constType.equals("C")) {
              // The check condition is wrapped in parentheses. In the pg_constraint branches the
              // condition is stored as it is.
              newConstraint = new ColumnRef(constName, 3, "(" + condition + ")");
            } else if (constType.equals("U")) {
              newConstraint = new ColumnRef(constName, 2, "");
            }

            // delete rule and status
            if (newConstraint != null) {
              // These attributes come only from the first row of each constraint.
              newConstraint.deleteRule = delRule;
              newConstraint.status = status;
              newConstraint.indexStatus = status2;
              newConstraint.tablespace = tbsp;
              newConstraint.partitioned = part;
              newConstraint.schemaName = owner;
              newConstraint.tableName = tableName;
              newConstraint.realConstraint = realCons;
              // tableTypeFlag is true only when tableType is 1.
              newConstraint.tableTypeFlag = table.tableType == 1 ? true : false;
              constraintMap.put(owner + "." + tableName + "." + constName, newConstraint);
            }
          }
        }
      } catch (Exception sqle) {
        log.exception(sqle);
      } finally {
        JdbcUtils.close(result);
        JdbcUtils.close(statement);
      }

      // get foreign keys
      if (singleEntry) {
        // Foreign keys are read only for a single entry. Otherwise Oracle tables get no foreign
        // key constraints from this method. A failure in the first pass is logged, and this pass
        // still runs.
        try {
          dialectInfo.useDatabase(connection, table._database);

          statement = connection.createStatement();
          sql.setLength(0);
          sql.append("SELECT c.owner, c.table_name, c.constraint_name, k.constraint_type, k.search_condition, k.R_OWNER, ");
          sql.append("rk.TABLE_NAME, k.DELETE_RULE, k.STATUS, i.status, i.tablespace_name, i.partitioned, tc.NULLABLE, ");
          sql.append("c.column_name, tc.COLUMN_NAME ");
          sql.append("FROM " + statement3 + "_constraints k ");
          // rk is the primary or unique constraint the foreign key points to, matched by R_OWNER
          // and R_CONSTRAINT_NAME. Its TABLE_NAME becomes the referenced table. With no match, the
          // LEFT JOIN leaves rTable null.
          sql.append("LEFT JOIN (select * from " + statement3 + "_constraints where CONSTRAINT_TYPE IN ('P','U')) rk ON k.R_OWNER = rk.OWNER AND k.R_CONSTRAINT_NAME = rk.CONSTRAINT_NAME ");
          if (StringUtil.isNotBlank(table._name)) {
            sql.append("LEFT JOIN (select * from " + statement3 + "_indexes where table_name = '" + SqlUtils.escapeQuotes(table._name) + "' AND owner = '" + SqlUtils.escapeQuotes(table._schema) + "') i ON k.constraint_name = i.index_name ");
            sql.append("LEFT JOIN (select * from " + statement3 + "_cons_columns where table_name = '" + SqlUtils.escapeQuotes(table._name) + "' AND owner = '" + SqlUtils.escapeQuotes(table._schema) + "') c ON k.constraint_name = c.constraint_name ");
            sql.append("LEFT JOIN (select * from " + statement3 + "_tab_columns where table_name = '" + SqlUtils.escapeQuotes(table._name) + "' AND owner = '" + SqlUtils.escapeQuotes(table._schema) + "') tc ON c.COLUMN_NAME = tc.COLUMN_NAME ");
          } else {
            sql.append("LEFT JOIN " + statement3 + "_indexes i ON k.constraint_name = i.index_name AND k.owner = i.OWNER ");
            sql.append("LEFT JOIN " + statement3 + "_cons_columns c ON k.constraint_name = c.constraint_name AND k.table_name = c.table_name AND k.owner = c.owner ");
            sql.append("LEFT JOIN " + statement3 + "_tab_columns tc ON c.OWNER = tc.OWNER AND c.TABLE_NAME = tc.TABLE_NAME AND c.COLUMN_NAME = tc.COLUMN_NAME ");
          }
          sql.append("WHERE k.owner = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
          if (StringUtil.isNotBlank(table._name)) {
            sql.append("AND k.table_name = '" + SqlUtils.escapeQuotes(table._name) + "' ");
          }
          sql.append("AND k.CONSTRAINT_TYPE = 'R' ");
          sql.append("ORDER BY c.CONSTRAINT_NAME, k.CONSTRAINT_TYPE, c.POSITION ");

          result = statement.executeQuery(sql.toString());

          while (result.next()) {
            String owner = result.getString(1);
            String tableName = result.getString(2);
            String constName = result.getString(3);
            // Default to U in case of NULL.
            String constType = StringUtil.nvl(result.getString(4), "U");
            result.getString(5);
            String rOwner = result.getString(6);
            // rOwner is cleared when the column was SQL NULL, so the referenced table is built
            // with a null schema.
            if (result.wasNull()) {
              rOwner = null;
            }
            String rTable = result.getString(7);
            String delRule = result.getString(8);
            String status = result.getString(9);
            String status2 = result.getString(10);
            String tbsp = result.getString(11);
            String part = result.getString(12);
            StringUtil.nvl(result.getString(13), "N");
            result.getString(14);
            boolean realCons = true;

            if (StringUtil.nvl(result.getString(15), "").length() <= 0 && !constType.equals("C")) {
              realCons = true;
            } else {
              realCons = false;
            }

            newConstraint = constraintMap.get(owner + "." + tableName + "." + constName);
            if (newConstraint == null && constName != null && constName.length() > 0) {
              if (constType.equals("R")) {
                newConstraint = new ColumnRef(constName, 1, "");
                // The referenced table is always placed in this table's database, even when its
                // owner differs.
                newConstraint.referencedTable = new TableObject(table._database, rOwner, rTable);
              }

              // delete rule and status
              if (newConstraint != null) {
                newConstraint.deleteRule = delRule;
                newConstraint.status = status;
                newConstraint.indexStatus = status2;
                newConstraint.tablespace = tbsp;
                newConstraint.partitioned = part;
                newConstraint.schemaName = owner;
                newConstraint.tableName = tableName;
                newConstraint.realConstraint = realCons;
                newConstraint.tableTypeFlag = table.tableType == 1 ? true : false;
                constraintMap.put(owner + "." + tableName + "." + constName, newConstraint);
              }
            }
          }
        } catch (Exception sqle) {
          log.exception(sqle);
        } finally {
          JdbcUtils.close(result);
          JdbcUtils.close(statement);
        }
      }

      // setup constraints object
      for (ColumnRef constraint : constraintMap.values()) {
        table.constraints.add(constraint);
      }

    } else if (dialectInfo.isSybaseASE()) {
      ColumnRef constraint = null;
      Statement stmt = null;
      ResultSet resultSet = null;

      try {
        dialectInfo.useDatabase(connection, table._database);
        stmt = connection.createStatement();

        // constraint loaders
        StringBuilder constStmt = new StringBuilder();
        // The five queries are joined with UNION, so each must return the same number and order of
        // columns. The final ORDER BY names const_name and colid, so every query must expose those
        // names.
        constStmt.append(foreignKeyQuery(dialectInfo, null, table, -1)).append(lineEnd).append("UNION").append(lineEnd);
        constStmt.append(checkConstraintQuery(dialectInfo, table)).append(lineEnd).append("UNION").append(lineEnd);
        constStmt.append(indexConstraintQuery(dialectInfo, table)).append(lineEnd).append("UNION").append(lineEnd);
        constStmt.append(defaultConstraintQuery(dialectInfo, table)).append(lineEnd).append("UNION").append(lineEnd);
        constStmt.append(ruleConstraintQuery(dialectInfo, table));
        constStmt.append(lineEnd).append("ORDER BY const_name, colid");

        // read it
        try {
          // If the combined query fails, resultSet stays null. Nothing is loaded for Sybase ASE
          // and nothing is logged. Only failures while reading rows reach the outer catch.
          resultSet = stmt.executeQuery(constStmt.toString());
        } catch (Exception e1) {
          resultSet = null;
        }
        constraint = null;
        if (resultSet != null) {
          while (resultSet.next()) {
            // get values
            String schemaName = resultSet.getString(1);
            String tableName = resultSet.getString(2);
            String colName = resultSet.getString(3);
            // Column 114 holds the constraint column used to build the default (D) and rule (R)
            // entries below.
            String constCol = resultSet.getString(114);
            String constName = resultSet.getString(4);
            String constType = resultSet.getString(5);
            String segName = resultSet.getString("segname");
            int indid = resultSet.getInt("indid");
            int fillfac = resultSet.getInt("fill_factor");
            int maxrow = resultSet.getInt("maxrowsperpage");
            int reserve = resultSet.getInt("res_page_gap");

            // constraint type
            if (constType.equals("2048")) {
              constType = "PK";
            }
            if (!constType.equals("PK") && !constType.equals("FK") && !constType.equals("C") && !constType.equals("D") && !constType.equals("R"))
              constType = "U";
            String comment = resultSet.getString(37);

            // The Sybase key also includes the mapped type. Two entries with the same name but
            // different kinds (for example a default and a rule on different columns) therefore
            // stay separate. Changing the type mapping above changes these keys.
            constraint = constraintMap.get(schemaName + "." + tableName + "." + constName + "." + constType);
            // first result column of the foreign key column names
            int fkColumnBase = 43;
            int auxstatus = resultSet.getInt(fkColumnBase + 32);
            int ctype = resultSet.getInt(fkColumnBase + 33);
            if (constraint == null) {
              if (constType.equalsIgnoreCase("PK")) {
                constraint = new ColumnRef(constName, 0, "");
                constraint.segmentName = segName;
              } else if (constType.equalsIgnoreCase("FK")) {
                constraint = new ColumnRef(constName, 1, "");
                constraint.foreignKeyColumns = new ArrayList<String>();
                String refColName = "";
                String colName2 = "";
                // Null names are skipped instead of stored, so the lists hold only the columns
                // that are present, in slot order.
                for (int i = 0; i < 16; i++) {
                  colName2 = resultSet.getString(i + fkColumnBase);
                  if (resultSet.wasNull()) {
                    colName2 = null;
                  }
                  if (colName2 != null) {
                    constraint.foreignKeyColumns.add(colName2);
                    constraint.addColumn(new IndexColumn(schemaName, tableName, colName2));
                  }
                }
                constraint.hasAuxStatus = auxstatus > 0 ? true : false;
                refColName = resultSet.getString(38);
                // The referenced table and columns are only filled in when column 38 is null or
                // empty. Otherwise referencedTable and referencedColumns stay unset.
                if (refColName == null || refColName.equals("")) {
                  // setup foreign key reference table
                  String refTableSchema = resultSet.getString(41);
                  String refTableName = resultSet.getString(42);
                  constraint.referencedTable = new TableObject(table._database, refTableSchema, refTableName);
                  // setup foreign key reference columns
                  constraint.referencedColumns = new ArrayList<String>();
                  for (int j = 0; j < 16; j++) {
                    colName2 = resultSet.getString(j + 16 + fkColumnBase);
                    if (resultSet.wasNull()) {
                      colName2 = null;
                    }
                    if (colName2 != null) {
                      constraint.referencedColumns.add(colName2);
                    }
                  }
                }
              } else if (constType.equalsIgnoreCase("C")) {
                constraint = new ColumnRef(constName, 3, comment);
              } else if (constType.equalsIgnoreCase("U")) {
                constraint = new ColumnRef(constName, 2, "");
                // A unique constraint is not real only when bit 0x2 is set in both auxstatus and
                // ctype. It is nullable only when bit 0x2 is set in auxstatus and the constraint
                // is still real. For example, auxstatus 2 with ctype 0 gives real true and
                // nullable true, while auxstatus 2 with ctype 2 gives real false and nullable
                // false.
                constraint.realConstraint = (((auxstatus & 0x2) != 0x2) || ((ctype & 0x2) != 0x2));
                constraint.nullable = ((auxstatus & 0x2) == 0x2 && constraint.realConstraint);
                constraint.segmentName = segName;
              } else if (constType.equalsIgnoreCase("D")) {
                constraint = new ColumnRef(constCol, constName, 5);
              } else if (constType.equalsIgnoreCase("R")) {
                constraint = new ColumnRef(constCol, constName, 4);
              } else {
                constraint = new ColumnRef(constName, 2, "");
                constraint.segmentName = segName;
              }
              // constraint attributes
              constraint.clustered = (auxstatus & 16) == 16 ? true : false;
              constraint.hasIndex = (ctype & 0x8) == 8 ? false : true;
              constraint.schemaName = schemaName;
              constraint.tableName = tableName;
              constraintMap.put(schemaName + "." + tableName + "." + constName + "." + constType, constraint);
            } else {
              // concatenate long check clause info
              constraint.condition = constraint.condition + comment;
            }

            if (constType.equalsIgnoreCase("U") || constType.equalsIgnoreCase("PK")) {
              // index id 1 is the clustered index
              constraint.clustered = ((auxstatus & 16) == 16) || indid == 1 || (indid > 1 && (ctype & 512) == 512) ? true : false;
              // fillFactor is only set when it is above 0. maxRowsPerPage and reservePageGap
              // accept 0. JDBC getInt returns 0 for SQL NULL, so a NULL in those two columns is
              // stored as 0.
              if (fillfac > 0)
                constraint.fillFactor = fillfac;
              if (maxrow >= 0)
                constraint.maxRowsPerPage = maxrow;
              if (reserve >= 0)
                constraint.reservePageGap = reserve;

              // add to index column list
              for (int g = 6; g <= 36; g++) {
                String colNamex = resultSet.getString(g);
                String sortType = StringUtil.nvl(resultSet.getString(g + 77), "ASC");
                if (StringUtil.isNotBlank(colNamex)) {
                  IndexColumn constCol2 = new IndexColumn(schemaName, tableName, colNamex);
                  constCol2._order = sortType.equals("ASC") ? IndexColumn.ASC : IndexColumn.DESC;
                  constraint.addColumn(constCol2);
                }
              }
            } else {
              // Kinds other than U and PK append column 3 once per row, including the first row.
              // For FK this comes on top of the columns added when the entry was created.
              constraint._columns.add(new IndexColumn(schemaName, tableName, colName));
            }
          }
          for (ColumnRef constraint2 : constraintMap.values()) {
            table.constraints.add(constraint2);
          }

        }
      } catch (Exception exp) {
        log.exception(exp);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(stmt);
      }
    } else if (dialectInfo.isSybaseAnywhere()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isSybaseIQ()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isInformix()) {
      ColumnRef constraint = null;
      Statement stmt = null;
      ResultSet resultSet = null;
      StringBuilder sql = new StringBuilder();

      try {
        dialectInfo.useDatabase(connection, table._database);
        stmt = connection.createStatement();

        sql.append("SELECT so.constrname, st.tabname, st.owner, so.constrtype, os.state ");
        sql.append("FROM informix.sysconstraints so, informix.sysobjstate os, informix.systables st, informix.sysindexes si, informix.syscolumns sc ");
        sql.append("WHERE st.tabid = so.tabid AND so.idxname = si.idxname AND (so.constrtype = 'P' OR so.constrtype = 'U') AND sc.tabid = st.tabid ");
        sql.append("AND so.tabid = os.tabid AND os.objtype = 'C' AND os.name = so.constrname AND os.owner = so.owner ");
        // A key row is kept when the column number matches any of the 16 index parts. This gives
        // one row per key column, which the map later collapses.
        sql.append("AND (sc.colno = si.part1 OR sc.colno = si.part2 OR sc.colno = si.part3 OR sc.colno = si.part4 OR sc.colno = si.part5 OR sc.colno = si.part6 OR sc.colno = si.part7 OR sc.colno = si.part8 ");
        sql.append("OR sc.colno = si.part9 OR sc.colno = si.part10 OR sc.colno = si.part11 OR sc.colno = si.part12 OR sc.colno = si.part13 OR sc.colno = si.part14 OR sc.colno = si.part15 OR sc.colno = si.part16) ");
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND st.tabname = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND st.owner = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }

        sql.append("UNION ");
        sql.append("SELECT so.constrname, st.tabname, st.owner, so.constrtype, os.state ");
        sql.append("FROM informix.sysconstraints so, informix.sysreferences re, informix.sysobjstate os, informix.systables st, informix.sysindexes si, informix.syscolumns sc ");
        sql.append("WHERE st.tabid = so.tabid AND so.idxname = si.idxname AND sc.tabid = st.tabid AND so.constrid = re.constrid ");
        sql.append("AND so.tabid = os.tabid AND os.objtype = 'C' AND os.name = so.constrname AND os.owner = so.owner ");
        sql.append("AND (sc.colno = si.part1 OR sc.colno = si.part2 OR sc.colno = si.part3 OR sc.colno = si.part4 OR sc.colno = si.part5 OR sc.colno = si.part6 OR sc.colno = si.part7 OR sc.colno = si.part8 ");
        sql.append("OR sc.colno = si.part9 OR sc.colno = si.part10 OR sc.colno = si.part11 OR sc.colno = si.part12 OR sc.colno = si.part13 OR sc.colno = si.part14 OR sc.colno = si.part15 OR sc.colno = si.part16) ");
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND st.tabname = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND st.owner = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }

        sql.append("UNION ");
        sql.append("SELECT so.constrname, st.tabname, st.owner, so.constrtype, os.state ");
        sql.append("FROM informix.sysconstraints so, informix.sysobjstate os, informix.systables st, informix.syschecks sc ");
        // Only check rows with type 'T' are joined, so each check constraint gives one row for
        // each such syschecks entry.
        sql.append("WHERE so.constrid = sc.constrid AND sc.type = 'T' AND st.tabid = so.tabid AND so.constrtype = 'C' ");
        sql.append("AND so.tabid = os.tabid AND os.objtype = 'C' AND os.name = so.constrname AND os.owner = so.owner ");
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND st.tabname = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND st.owner = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }

        // Rows are sorted by constraint name, which is the first column.
        sql.append("ORDER BY 1 ");

        resultSet = stmt.executeQuery(sql.toString());
        constraint = null;
        while (resultSet.next()) {
          // get values
          String constName = resultSet.getString(1);
          String tableName = resultSet.getString(2);
          String ownerName = resultSet.getString(3);
          String constType = resultSet.getString(4);
          String constStat = resultSet.getString(5);

          // Names are right-trimmed before they form the key, so values that differ only by
          // trailing blanks map to the same entry.
          ownerName = TextUtils.rightTrim(ownerName);
          tableName = TextUtils.rightTrim(tableName);
          constName = TextUtils.rightTrim(constName);

          constraint = constraintMap.get(ownerName + "." + tableName + "." + constName);
          if (constraint == null) {
            // constraint type
            if (constType.equalsIgnoreCase("P")) {
              constraint = new ColumnRef(constName, 0, "");
            } else if (constType.equalsIgnoreCase("R")) {
              constraint = new ColumnRef(constName, 1, "");
            } else if (constType.equalsIgnoreCase("C")) {
              constraint = new ColumnRef(constName, 3, "");
            } else if (constType.equalsIgnoreCase("U")) {
              constraint = new ColumnRef(constName, 2, "");
            } else {
              // Unknown Informix types fall back to the unique kind, code 2.
              constraint = new ColumnRef(constName, 2, "");
            }
            // state
            if (constStat != null) {
              if (constStat.equalsIgnoreCase("D")) {
                constraint.status = "DISABLED";
              } else if (constStat.equalsIgnoreCase("E")) {
                constraint.status = "ENABLED";
              } else if (constStat.equalsIgnoreCase("G")) {
                constraint.status = "FILTERING WITH ERROR";
              } else if (constStat.equalsIgnoreCase("F")) {
                constraint.status = "FILTERING WITHOUT ERROR";
              }
            }
            // setup object
            constraint.schemaName = ownerName;
            constraint.tableName = tableName;
            constraintMap.put(ownerName + "." + tableName + "." + constName, constraint);
          }
        }

        // setup constraints
        for (ColumnRef constraint2 : constraintMap.values()) {
          table.constraints.add(constraint2);
        }

      } catch (Exception exp) {
        log.exception(exp);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(stmt);
      }
    } else if (dialectInfo.isProductType(2, DatabaseDialect.DBPRODUCT)) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isVoltDB()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isVertica()) {
      ColumnRef constraint = null;
      ResultSet resultSet = null;
      Statement stmt = null;
      try {
        stmt = connection.createStatement();

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT cc.table_schema, cc.table_name, cc.column_name, cc.constraint_name, cc.constraint_type, cc.reference_table_schema, ");
        sql.append("cc.reference_table_name, cc.reference_column_name,tc.predicate");
        sql.append(" FROM v_catalog.constraint_columns as cc left join v_catalog.table_constraints as tc on(cc.constraint_id=tc.constraint_id)  ");
        // The schema filter is added here with no null check, and it is added again below when a
        // schema is given.
        sql.append("WHERE cc.constraint_type in ('c','f','u','p') " + "AND cc.table_schema = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND cc.table_schema = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND cc.table_name = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        sql.append("ORDER BY cc.constraint_name ");

        resultSet = stmt.executeQuery(sql.toString());

        while (resultSet.next()) {
          String tsname = resultSet.getString(1); // table schema
          String ttname = resultSet.getString(2); // table name
          String cname = resultSet.getString(3); // column name
          String serialnum = resultSet.getString(4); // constraint_name
          // A null type becomes an empty string, so the comparisons below never see null.
          // Lower-case catalog values are upper-cased to match.
          String sy_Constraint_Type = StringUtil.nvl(resultSet.getString(5), "").toUpperCase(); // constraint_type
          String rtsname = resultSet.getString(6); // reference_table_schema
          String rtname = resultSet.getString(7); // reference_table_name
          String rcname = resultSet.getString(8); // reference_column_name
          String predicate = resultSet.getString(9);
          // search for the constraint
          constraint = constraintMap.get(tsname + "." + ttname + "." + serialnum);
          if (constraint == null) {
            if (sy_Constraint_Type.equals("P")) {
              constraint = new ColumnRef(serialnum, 0, "");
            } else if (sy_Constraint_Type.equals("U")) {
              constraint = new ColumnRef(serialnum, 2, "");
            } else if (sy_Constraint_Type.equals("F")) {
              constraint = new ColumnRef(serialnum, 1, "");
            } else if (sy_Constraint_Type.equals("C")) {
              constraint = new ColumnRef(serialnum, 3, predicate);
            }
            constraint.schemaName = tsname;
            constraint.tableName = ttname;
            // setup object
            constraintMap.put(tsname + "." + ttname + "." + serialnum, constraint);
          }
          // Foreign key rows append the local and the referenced column in parallel, so index i of
          // both lists forms one pair. The first row fixes the referenced table, and its database
          // is the empty string.
          if (sy_Constraint_Type.equals("F")) {
            if (constraint.foreignKeyColumns == null) {
              constraint.foreignKeyColumns = new ArrayList<String>();
            }
            if (constraint.referencedColumns == null) {
              constraint.referencedColumns = new ArrayList<String>();
            }
            if (constraint.referencedTable == null) {
              constraint.referencedTable = new TableObject("", rtsname, rtname);
            }
            constraint.referencedColumns.add(rcname);
            constraint.foreignKeyColumns.add(cname);
          } else {
            constraint._columns.add(new IndexColumn(tsname, ttname, cname));
          }
        }
        //setup return object
        for (ColumnRef constraint2 : constraintMap.values()) {
          table.constraints.add(constraint2);
        }

      } catch (Exception exp) {
        log.exception(exp);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(stmt);
      }
    } else if (dialectInfo.usesPgConstraintCatalog()) {

      // read from pg_constraint
      ColumnRef constraint = null;
      Statement stmt = null;
      ResultSet resultSet = null;
      StringBuilder sql = new StringBuilder();

      try {
        dialectInfo.useDatabase(connection, table._database);
        stmt = connection.createStatement();

        // contype is upper-cased in SQL, so type comparisons use P, F, C and U. The action and
        // match codes are compared without regard to case after trimming.
        sql.append("SELECT ns.nspname, cl.relname, co.conname, UPPER(co.contype), co.consrc, ");
        sql.append("co.condeferrable, co.condeferred, co.confmatchtype, co.confdeltype, co.confupdtype ");
        sql.append("FROM pg_constraint co, pg_class cl, pg_namespace ns ");
        sql.append("WHERE co.conrelid = cl.oid AND cl.relnamespace = ns.oid ");
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND cl.relname = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND ns.nspname = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }

        if ((resultSet = stmt.executeQuery(sql.toString())) != null) {
          while (resultSet.next()) {
            // get values
            String schemaName = resultSet.getString(1);
            String tableName = resultSet.getString(2);
            String constName = resultSet.getString(3);
            String constType = resultSet.getString(4);
            String condefini = resultSet.getString(5);
            String conderfob = resultSet.getString(6);
            String cond2dofb = resultSet.getString(7);
            String condematb = resultSet.getString(8);
            String condeltyp = resultSet.getString(9);
            String conupdlty = resultSet.getString(10);

            // search the constraint
            constraint = constraintMap.get(schemaName + "." + tableName + "." + constName);
            if (constraint == null) {
              if (constType.equals("P")) {
                constraint = new ColumnRef(constName, 0, "");
              } else if (constType.equals("F")) {
                constraint = new ColumnRef(constName, 1, "");
                if (conderfob != null) {
                  String tmpobj = conderfob.trim();
                  if (tmpobj.equalsIgnoreCase("t")) {
                    constraint.deferrable = true;
                  } else if (tmpobj.equalsIgnoreCase("f")) {
                    constraint.deferrable = false;
                  }
                }
                if (cond2dofb != null) {
                  String tmpobj = cond2dofb.trim();
                  if (tmpobj.equalsIgnoreCase("t")) {
                    constraint.initiallyDeferred = true;
                  } else if (tmpobj.equalsIgnoreCase("f")) {
                    constraint.initiallyDeferred = false;
                  }
                }
                if (condeltyp != null) {
                  String tmpobj = condeltyp.trim();
                  // The delete action codes map as a to 0, c to 1, r to 2, n to 3 and d to 4, and
                  // the update actions below use the same mapping. Any other code leaves the field
                  // unchanged.
                  if (tmpobj.equalsIgnoreCase("a")) {
                    constraint.deleteAction = 0;
                  } else if (tmpobj.equalsIgnoreCase("r")) {
                    constraint.deleteAction = 2;
                  } else if (tmpobj.equalsIgnoreCase("c")) {
                    constraint.deleteAction = 1;
                  } else if (tmpobj.equalsIgnoreCase("n")) {
                    constraint.deleteAction = 3;
                  } else if (tmpobj.equalsIgnoreCase("d")) {
                    constraint.deleteAction = 4;
                  }
                }
                if (conupdlty != null) {
                  String tmpobj = conupdlty.trim();
                  if (tmpobj.equalsIgnoreCase("a")) {
                    constraint.updateAction = 0;
                  } else if (tmpobj.equalsIgnoreCase("r")) {
                    constraint.updateAction = 2;
                  } else if (tmpobj.equalsIgnoreCase("c")) {
                    constraint.updateAction = 1;
                  } else if (tmpobj.equalsIgnoreCase("n")) {
                    constraint.updateAction = 3;
                  } else if (tmpobj.equalsIgnoreCase("d")) {
                    constraint.updateAction = 4;
                  }
                }
                if (condematb != null) {
                  String tmpobj = condematb.trim();
                  // This branch maps only u to SIMPLE and f to FULL. Any other match code leaves
                  // matchType unset.
                  if (tmpobj.equalsIgnoreCase("u")) {
                    constraint.matchType = "SIMPLE";
                  } else if (tmpobj.equalsIgnoreCase("f")) {
                    constraint.matchType = "FULL";
                  }
                }
              } else if (constType.equals("C")) {
                constraint = new ColumnRef(constName, 3, condefini);
              } else if (constType.equals("U")) {
                constraint = new ColumnRef(constName, 2, "");
              } else {
                // Any other contype is stored as the unique kind, code 2.
                constraint = new ColumnRef(constName, 2, "");
              }
              // setup object
              constraint.schemaName = schemaName;
              constraint.tableName = tableName;
              constraintMap.put(schemaName + "." + tableName + "." + constName, constraint);
            }
          }
        }
      } catch (Exception exp) {
        log.exception(exp);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(stmt);
      }

      // setup constraints
      for (ColumnRef constraint2 : constraintMap.values()) {
        table.constraints.add(constraint2);
      }

    } else if (dialectInfo.isProductVersion(4, DatabaseDialect.PRODUCT_GROUP)) {

      // read from pg_constraint
      ColumnRef constraint = null;
      Statement stmt = null;
      ResultSet resultSet = null;
      StringBuilder sql = new StringBuilder();

      try {
        dialectInfo.useDatabase(connection, table._database);
        stmt = connection.createStatement();

        sql.append("SELECT ns.nspname, cl.relname, co.conname, UPPER(co.contype), co.consrc, ");
        sql.append("co.condeferrable, co.condeferred, co.confmatchtype, co.confdeltype, co.confupdtype ");
        sql.append("FROM pg_constraint co, pg_class cl, pg_namespace ns ");
        // Rows whose contype is 'T' are excluded in this branch only.
        sql.append("WHERE co.conrelid = cl.oid AND cl.relnamespace = ns.oid AND UPPER(co.contype) != 'T' ");
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND cl.relname = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND ns.nspname = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }

        if ((resultSet = stmt.executeQuery(sql.toString())) != null) {
          while (resultSet.next()) {
            // get values
            String schemaName = resultSet.getString(1);
            String tableName = resultSet.getString(2);
            String constName = resultSet.getString(3);
            String constType = resultSet.getString(4);
            String condefini = resultSet.getString(5);
            String conderfob = resultSet.getString(6);
            String cond2dofb = resultSet.getString(7);
            String condematb = resultSet.getString(8);
            String condeltyp = resultSet.getString(9);
            String conupdlty = resultSet.getString(10);

            // search the constraint
            constraint = constraintMap.get(schemaName + "." + tableName + "." + constName);
            if (constraint == null) {
              if (constType.equals("P")) {
                constraint = new ColumnRef(constName, 0, "");
              } else if (constType.equals("F")) {
                constraint = new ColumnRef(constName, 1, "");
                if (conderfob != null) {
                  String tmpobj = conderfob.trim();
                  if (tmpobj.equalsIgnoreCase("t")) {
                    constraint.deferrable = true;
                  } else if (tmpobj.equalsIgnoreCase("f")) {
                    constraint.deferrable = false;
                  }
                }
                if (cond2dofb != null) {
                  String tmpobj = cond2dofb.trim();
                  if (tmpobj.equalsIgnoreCase("t")) {
                    constraint.initiallyDeferred = true;
                  } else if (tmpobj.equalsIgnoreCase("f")) {
                    constraint.initiallyDeferred = false;
                  }
                }
                if (condeltyp != null) {
                  String tmpobj = condeltyp.trim();
                  if (tmpobj.equalsIgnoreCase("a")) {
                    constraint.deleteAction = 0;
                  } else if (tmpobj.equalsIgnoreCase("r")) {
                    constraint.deleteAction = 2;
                  } else if (tmpobj.equalsIgnoreCase("c")) {
                    constraint.deleteAction = 1;
                  } else if (tmpobj.equalsIgnoreCase("n")) {
                    constraint.deleteAction = 3;
                  } else if (tmpobj.equalsIgnoreCase("d")) {
                    constraint.deleteAction = 4;
                  }
                }
                if (conupdlty != null) {
                  String tmpobj = conupdlty.trim();
                  if (tmpobj.equalsIgnoreCase("a")) {
                    constraint.updateAction = 0;
                  } else if (tmpobj.equalsIgnoreCase("r")) {
                    constraint.updateAction = 2;
                  } else if (tmpobj.equalsIgnoreCase("c")) {
                    constraint.updateAction = 1;
                  } else if (tmpobj.equalsIgnoreCase("n")) {
                    constraint.updateAction = 3;
                  } else if (tmpobj.equalsIgnoreCase("d")) {
                    constraint.updateAction = 4;
                  }
                }
                if (condematb != null) {
                  String tmpobj = condematb.trim();
                  // Unlike the branch above, s is also accepted as SIMPLE here.
                  if (tmpobj.equalsIgnoreCase("u") || tmpobj.equalsIgnoreCase("s")) {
                    constraint.matchType = "SIMPLE";
                  } else if (tmpobj.equalsIgnoreCase("f")) {
                    constraint.matchType = "FULL";
                  }
                }
              } else if (constType.equals("C")) {
                constraint = new ColumnRef(constName, 3, condefini);
              } else if (constType.equals("U")) {
                constraint = new ColumnRef(constName, 2, "");
              } else {
                constraint = new ColumnRef(constName, 2, "");
              }
              // setup object
              constraint.schemaName = schemaName;
              constraint.tableName = tableName;
              constraintMap.put(schemaName + "." + tableName + "." + constName, constraint);
            }
          }
        }
      } catch (Exception exp) {
        log.exception(exp);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(stmt);
      }

      // setup constraints
      for (ColumnRef constraint2 : constraintMap.values()) {
        table.constraints.add(constraint2);
      }

    } else if (dialectInfo.isGreenplum()) {

      // The return value of this call is not used. This method returns table, whose list was
      // cleared above.
      GreenplumLoader.loadConstraints(dialectInfo, connection, table, useDba);

    } else if (dialectInfo.isParAccel()) {
      // nothing is loaded for ParAccel
    } else if (dialectInfo.isNetezza()) {
      // The second flag is true unless the dialect is in limited mode.
      return openWithTwoFlags(dialectInfo, connection, table, useDba, !dialectInfo.isLimitedMode());
    } else if (dialectInfo.isNCluster()) {
      Statement statement = null;
      ResultSet result = null;
      ColumnRef newConstraint = null;
      StringBuilder nsql = new StringBuilder();
      nsql.append("SELECT ns.schemaname, nt.tablename, nc.conname, nc.contype ");
      nsql.append("FROM nc_user_constraints nc LEFT JOIN nc_user_tables nt ON nc.tableid = nt.tableid ");
      nsql.append("LEFT JOIN nc_user_schemas ns ON nt.schemaid = ns.schemaid ");
      // WHERE is added only when a schema or a table name is given, and AND only when both are
      // given.
      if (((table._schema != null && table._schema.length() > 0))
        || ((table._name != null && table._name.length() > 0))) {
        boolean bindSchema = false;
        nsql.append("WHERE ");
        // Use schemaname
        if (table._schema != null && table._schema.length() > 0) {
          nsql.append("ns.schemaname = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
          bindSchema = true;
        }
        // Use tablename
        if (table._name != null && table._name.length() > 0) {
          if (bindSchema) {
            nsql.append("AND ");
          }
          nsql.append("nt.tablename = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
      }
      nsql.append("ORDER BY nc.conname");

      try {
        dialectInfo.useDatabase(connection, table._database);
        statement = connection.createStatement();
        result = statement.executeQuery(nsql.toString());

        while (result.next()) {
          String owner = StringUtil.normalize(result.getString(1));
          String tableName = StringUtil.normalize(result.getString(2));
          String constName = result.getString(3);
          String constType = StringUtil.normalize(result.getString(4));
          int conType = -1;

          // Only p (code 0) and c (code 3) are kept. Other types are logged and skipped before the
          // map is touched.
          if (constType.equalsIgnoreCase("p")) {
            conType = 0;
          } else if (constType.equalsIgnoreCase("c")) {
            conType = 3;
          } else {
            log.warn("NCluster: unknown constraint type [" + constType + "] retrieved from database, ignored!");
            continue;
          }

          newConstraint = constraintMap.get(owner + "." + tableName + "." + constName);
          if (newConstraint == null) {
            // setup constraint type
            newConstraint = new ColumnRef(constName, conType, "");
            newConstraint.schemaName = owner;
            newConstraint.tableName = tableName;
            constraintMap.put(owner + "." + tableName + "." + constName, newConstraint);
          }
        }
      } catch (Exception sqle) {
        log.exception(sqle);
      } finally {
        JdbcUtils.close(result);
        JdbcUtils.close(statement);
      }

      // set value to table object
      for (ColumnRef cons : constraintMap.values()) {
        table.constraints.add(cons);
      }
    } else if (dialectInfo.isGeneric()) {
      // nothing is loaded for generic connections
    } else if (dialectInfo.supportsJdbcMetadata()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    }
    return table;
  }

}
