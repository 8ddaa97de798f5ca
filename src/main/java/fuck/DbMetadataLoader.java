/*
 * Reads one table's columns and table-level properties through a JDBC connection and returns them
 * as a TableInfo that holds ColumnInfo entries. The public entry points are thin wrappers
 * that each fix one more flag and hand the call to readTableMetadata. That method picks one branch
 * per database dialect. Most branches run the query from QueryBuilder.buildColumnsQuery, read one
 * row per column by position, normalize type name, size, digits and decimals, and call addColumn;
 * some then run further queries for inheritance, distribution, external tables or series data.
 * When no column row was seen, a dialect-specific existence check decides between returning the
 * empty result and returning null.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import com.torsalor.aquacore.open.rdbms.core.schema.script.StringHelper;
import com.torsalor.jdbc.common.mongodb.MongoDocument;
import java.util.StringTokenizer;
import java.util.TreeMap;
import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptStringUtils;
import java.sql.Types;

/**
 * {@code DbMetadataLoader} loads column and table metadata for a specific table.
 */
public final class DbMetadataLoader extends BaseMetadataLoader {
  /**
   * _logger receives only the Redshift and ParAccel identity parse failures; every other error
   * goes to log, which this class does not declare itself.
   */
  private static AppLogger _logger = AppLogger.getInstance();

  /**
   * Shortest entry point: it goes through readTable with useCatalog and exactName false, so there
   * is no catalog switch and, on a case-insensitive dialect, the name is matched upper-cased.
   * Comments are read, and a SQL failure gives a partial or null result instead of an exception.
   */
  public static TableInfo lookupTable(DatabaseDialect dialect, Connection connection, String catalog,
      String schema, String tableName, boolean selectAll) {
    return readTable(dialect, connection, catalog, schema, tableName, selectAll, false, false);
  }

  /**
   * useDbAdminViews is true only when the dialect is Oracle and its property.usedba flag is set;
   * for every other dialect it is false, so the DBA views never come into play. internalUse is
   * fixed to false here, so comments are loaded.
   */
  public static TableInfo readTable(DatabaseDialect dialect, Connection connection, String catalog,
      String schema, String tableName, boolean selectAll, boolean useCatalog, boolean exactName) {
    return readTableWithoutComments(dialect, connection, catalog, schema, tableName, selectAll, useCatalog,
        exactName, dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false), false);
  }

  /**
   * Same derivation of the DBA flag as readTable, but the caller chooses internalUse; passing true
   * makes every branch that honours it leave column and table comments unset.
   */
  public static TableInfo readTableDba(DatabaseDialect dialect, Connection connection, String catalog,
      String schema, String tableName, boolean selectAll, boolean useCatalog, boolean exactName,
      boolean internalUse) {
    return readTableWithoutComments(dialect, connection, catalog, schema, tableName, selectAll, useCatalog,
        exactName, dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false), internalUse);
  }

  /**
   * Comments are still read unless internalUse is true; the only effect of this layer is to pin
   * exceptionMode to false, so a SQL failure is logged and the caller gets a partial or null
   * result rather than an exception.
   */
  static TableInfo readTableWithoutComments(DatabaseDialect dialect, Connection connection, String catalog,
      String schema, String tableName, boolean selectAll, boolean useCatalog, boolean exactName,
      boolean useDbAdminViews, boolean internalUse) {
    return readTableChecked(dialect, connection, catalog, schema, tableName, selectAll, useCatalog, exactName,
        useDbAdminViews, internalUse, false);
  }

  /**
   * Pins loadExtendedInfo to true, so every call that arrives through the wrappers above reads the
   * Sybase IQ index-type column 19; only a direct call to readTableMetadata can leave it out.
   */
  public static TableInfo readTableChecked(DatabaseDialect dialect, Connection connection, String catalog,
      String schema, String tableName, boolean selectAll, boolean useCatalog, boolean exactName,
      boolean useDbAdminViews, boolean internalUse, boolean exceptionMode) {
    return readTableMetadata(dialect, connection, catalog, schema, tableName, selectAll, useCatalog, exactName,
        useDbAdminViews, internalUse, exceptionMode, true);
  }

  /**
   * Loads the columns and table level properties of one table.
   * @param dialect - database vendor specific settings
   * @param connection - database connection
   * @param catalog - catalog of the table
   * @param schema - schema of the table
   * @param tableName - name of the table
   * @param selectAll - when true the owner is left out of the where clauses
   * @param useCatalog - switch to the catalog before loading
   * @param exactName - match the table name as given instead of upper cased
   * @param useDbAdminViews - use DBA views instead of ALL views (Oracle)
   * @param internalUse - when true comments are not loaded
   * @param exceptionMode - rethrow load errors as {@code RuntimeException}
   * @param loadExtendedInfo - load additional column information (Sybase IQ)
   * @return metadata, or null if the table was not found
   */
  public static TableInfo readTableMetadata(DatabaseDialect dialect, Connection connection, String catalog,
      String schema, String tableName, boolean selectAll, boolean useCatalog, boolean exactName,
      boolean useDbAdminViews, boolean internalUse, boolean exceptionMode, boolean loadExtendedInfo) {
    // A null or blank table name becomes the empty string, so the upper-casing and the quoted
    // names built into queries below never see null. The result object exists before any query and
    // starts with the catalog, schema and name as given; many branches later overwrite _name and
    // _schema with the values the catalog returns.
    String searchName = StringUtil.isBlank(tableName) ? "" : tableName;
    TableInfo dbmd = new TableInfo(catalog, schema, searchName);
    dbmd.dialect = dialect;
    int columnCount = 0;
    // originalName keeps the caller's spelling for exactName queries, while searchName is the form
    // used for ordinary matching; on a case-insensitive dialect a request for Orders leaves
    // originalName as Orders and turns searchName into ORDERS.
    String originalName = searchName;
    if (!dialect.isCaseSensitive()) {
      searchName = searchName.toUpperCase();
    }
    // This catalog switch needs both useCatalog and refresh support on the connection, and a
    // failure is only logged, never rethrown even in exceptionMode. Several branches below switch
    // catalogs again on their own whenever useCatalog is set.
    if (useCatalog && ConnectionHelper.supportsRefresh(connection)) {
      try {
        if (false) {
          throw (SQLException) null;
        }
        dialect.useCatalog(connection, catalog);
      } catch (SQLException e) {
        log.error(e);
      }
    }
    // Azure reads one row per column. A missing schema defaults to dbo and is also written into
    // the result, so the query and the returned metadata agree on the schema.
    if (dialect.isAzure()) {
      Statement statement = null;
      ResultSet resultSet = null;
      if (schema == null || schema.length() <= 0) {
        schema = "dbo";
        dbmd._schema = schema;
      }
      try {
        String queryString = QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName, originalName,
            selectAll, exactName, null);
        resultSet = (statement = connection.createStatement()).executeQuery(queryString);
        while (resultSet.next()) {
          columnCount++;
          // Columns are read by position: 1 to 8 are name, size, type name, nullability, digits,
          // decimals, default and auto-increment, 9 and 10 the identity seed and step, 11 and 12
          // the column and default collations, 13 the base type and 14 the column's schema. The
          // order has to match the Azure select built by buildColumnsQuery.
          String columnName = resultSet.getString(1);
          String typeSize = resultSet.getString(2);
          String typeName = resultSet.getString(3);
          String nullable = resultSet.getString(4);
          String typeDigits = resultSet.getString(5);
          String typeDecimals = StringUtil.trim(resultSet.getString(6));
          String typeDefault = resultSet.getString(7);
          String autoIncrement = resultSet.getString(8);
          String encryptionKey = null;
          String identityStart = resultSet.getString(9);
          String identityIncrement = resultSet.getString(10);
          String computedText = null;
          boolean computed = false;
          String baseTypeName = resultSet.getString(13);
          String columnSchema = resultSet.getString(14);
          String collation = StringUtil.trim(resultSet.getString(11));
          String defaultCollation = StringUtil.trim(resultSet.getString(12));
          // Only a collation that differs from the default one is kept.
          if (collation != null && (defaultCollation == null || !collation.equals(defaultCollation))) {
            // A kept collation is carried in computedText and ends in column.collation; computed
            // is never set to true in this branch, so no Azure column is reported as computed.
            computedText = collation;
          }
          // nchar and nvarchar sizes are reported in bytes.
          if (typeName != null
              && (typeName.equalsIgnoreCase("NVARCHAR") || typeName.equalsIgnoreCase("NCHAR"))) {
            int sizeAdjustment = 0;
            int declaredSize;
            try {
              declaredSize = Integer.parseInt(typeSize);
            } catch (Exception e) {
              declaredSize = -1;
            }
            // A size that fails to parse is treated as -1 and, like any negative size, left as
            // reported; otherwise the byte count is halved with integer division, so a reported
            // 100 becomes 50 and an odd 7 becomes 3.
            if (declaredSize >= 0) {
              typeSize = String.valueOf(declaredSize / 2);
            }
          }
          // A row with a null column name was already counted in columnCount but adds no column,
          // so such a row alone keeps the final check from treating the table as missing.
          if (columnName != null) {
            // The SQL type comes from the base type in column 13, while the column keeps the
            // displayed type name from column 3 as its type text.
            SqlDataType sqlType = ColumnInfo.lookupType(dialect, baseTypeName, null);
            ColumnInfo column = new ColumnInfo(sqlType, columnName, typeName, typeSize, typeDigits,
                typeDecimals, nullable, typeDefault, "", "", autoIncrement, identityStart, identityIncrement, "",
                null);
            column.computed = computed;
            column.collation = computedText;
            column.encryptionKeyName = encryptionKey;
            column.schemaName = columnSchema;
            dbmd.addColumn(column);
          }
        }
      } catch (SQLException e) {
        log.error(e);
        // Without exceptionMode a failed query keeps whatever columns were added before the error,
        // and the method falls through to the columnCount check at the end, which may return null
        // when nothing was read.
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isDB2()) {
      // DB2 returns one row per column with table-level values such as comment, compression and
      // base name repeated on each; since every row writes them into the result again, the last
      // row's values are the ones kept.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String columnName = resultSet.getString(1);
          String typeName = resultSet.getString(2);
          String typeSize = resultSet.getString(3);
          // typeDigits starts empty and is filled only for DECIMAL and DECFLOAT below; other types
          // keep their size from column 3.
          String typeDigits = "";
          String typeDecimals = StringUtil.trim(resultSet.getString(4));
          String typeDefault = resultSet.getString(5);
          String nullable = resultSet.getString(6);
          String identity = resultSet.getString(7);
          String generated = resultSet.getString(8);
          String incrementValue = resultSet.getString(9);
          String startValue = resultSet.getString(10);
          String cacheValue = resultSet.getString(11);
          String expression = resultSet.getString(12);
          String baseTableName = StringUtil.trim(resultSet.getString(13));
          String baseSchema = StringUtil.trim(resultSet.getString(14));
          String columnComment = resultSet.getString(15);
          String tableComment = resultSet.getString(16);
          int codePage = resultSet.getInt(17);
          String securityLabel = StringUtil.trim(resultSet.getString(18));
          String securityPolicy = StringUtil.trim(resultSet.getString(19));
          String compress = resultSet.getString(20);
          String tableTypeCode = resultSet.getString(21);
          String onCommitCode = resultSet.getString(22);
          String typeSchemaText;
          // Columns 23 to 27 are trimmed and blank text becomes null rather than an empty string,
          // so an empty type schema or sequence attribute reads as absent.
          String typeSchemaName = StringUtil.isBlank(typeSchemaText = StringUtil.trim(resultSet.getString(23)))
              ? null : typeSchemaText;
          String cycleText;
          String cycle = StringUtil.isBlank(cycleText = StringUtil.trim(resultSet.getString(24))) ? null : cycleText;
          String orderText;
          String order = StringUtil.isBlank(orderText = StringUtil.trim(resultSet.getString(25))) ? null : orderText;
          String minText;
          String minValue = StringUtil.isBlank(minText = StringUtil.trim(resultSet.getString(26))) ? null : minText;
          String maxText;
          String maxValue = StringUtil.isBlank(maxText = StringUtil.trim(resultSet.getString(27))) ? null : maxText;
          boolean isNullable = StringUtil.getBooleanValueFromString(resultSet.getString(28));
          boolean isUnique = StringUtil.getBooleanValueFromString(resultSet.getString(29));
          boolean isPK = StringUtil.getBooleanValueFromString(resultSet.getString(30));
          boolean isIndexed = StringUtil.getBooleanValueFromString(resultSet.getString(31));
          boolean isHidden = StringUtil.isEqualIgnoreCase(resultSet.getString(32), "I");
          String tableKindCode = StringUtil.defaultIfNull(resultSet.getString(33), "");
          String enforcedCode = StringUtil.defaultIfNull(resultSet.getString(34), "");
          String optimizationCode = StringUtil.defaultIfNull(resultSet.getString(35), "");
          String compressionType = StringUtil.defaultIfNull(resultSet.getString(36), "");
          String appendMode = StringUtil.defaultIfNull(resultSet.getString(37), "");
          String lobText = resultSet.getString(38);
          String compressionMode = StringUtil.defaultIfNull(resultSet.getString(39), "");
          String inlineLength = StringUtil.defaultIfNull(resultSet.getString(40), "");
          String dataCapture = StringUtil.defaultIfNull(resultSet.getString(41), "");
          String tableOrganization = StringUtil.defaultIfNull(resultSet.getString(42), "");
          String columnAttribute = StringUtil.defaultIfNull(resultSet.getString(43), "");
          dbmd.dataCapture = dataCapture;
          dbmd.tableOrganization = tableOrganization;
          // nonEnforced needs table kind F together with either enforced code N or optimization
          // code F: kind F with enforced N gives true, kind F with neither code gives false, and
          // any other kind always gives false.
          dbmd.nonEnforced = (StringUtil.isEqual(enforcedCode, "N") || StringUtil.isEqual(optimizationCode, "F"))
              && StringUtil.isEqualIgnoreCase(tableKindCode, "F");
          dbmd.compressionType = compressionType;
          dbmd.appendMode = "Y".equals(appendMode);
          // The catalog's base table name and schema replace the caller's values, so a case-folded
          // or differently spelled request ends with the names as stored.
          dbmd._name = baseTableName;
          dbmd._schema = baseSchema;
          if (expression != null) {
            // Keep only the text after the first '='.
            StringBuilder sb = new StringBuilder();
            // state switches to 1 at the first '=' and every later character is copied, further
            // '=' signs included; the input X = A+B leaves ' A+B' in the builder, trimmed to A+B,
            // and an expression without any '=' leaves the builder empty.
            int state = 0;
            for (int index = 0; index < expression.length(); index++) {
              char c = expression.charAt(index);
              if (state == 0) {
                if (c == '=') {
                  state = 1;
                }
              } else {
                sb.append(c);
              }
            }
            String remainder;
            expression = StringUtil.trim(remainder = sb.toString());
          }
          // A becomes ALWAYS and D becomes DEFAULT; any other non-null code goes to the column
          // unchanged, and a null code stays null.
          if (generated != null) {
            if (generated.equals("A")) {
              generated = "ALWAYS";
            } else if (generated.equals("D")) {
              generated = "DEFAULT";
            }
          }
          // For DECIMAL the length from column 3 moves into typeDigits and the size is cleared; a
          // DECIMAL reported with length 10 and scale 2 ends with digits 10, decimals 2 and an
          // empty size.
          if (typeName.equalsIgnoreCase("DECIMAL")) {
            typeDigits = typeSize;
            typeSize = "";
          }
          // DECFLOAT digits follow the stored length: 16 gives 34, 8 gives 16, anything else
          // leaves digits empty. Unlike DECIMAL, the length stays in typeSize.
          if (typeName.equalsIgnoreCase("DECFLOAT")) {
            if (typeSize.compareTo("16") == 0) {
              typeDigits = "34";
            } else if (typeSize.compareTo("8") == 0) {
              typeDigits = "16";
            } else {
              typeDigits = "";
            }
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, typeName, null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, typeName, typeSize, typeDigits,
              typeDecimals, nullable, typeDefault, "", generated, identity, startValue, incrementValue, cacheValue,
              expression);
          column.minValue = minValue;
          column.maxValue = maxValue;
          column.cycle = cycle;
          column.order = order;
          column.typeSchema = typeSchemaName;
          column.nullableFlag = isNullable;
          column.uniqueFlag = isUnique;
          column.pkFlag = isPK;
          column.indexedFlag = isIndexed;
          column._hidden = isHidden;
          column.compressionMode = compressionMode;
          column.inlineLength = inlineLength;
          // A VARCHAR column whose code page in column 17 is 0 is flagged forBitData; a SQL NULL
          // code page also reads as 0 through getInt.
          if (sqlType != null && sqlType.jdbcType == Types.VARCHAR && codePage == 0) {
            column.forBitData = true;
          }
          // The security label and policy are only assigned when present, so a null from the
          // catalog leaves the column's own value untouched.
          if (securityLabel != null) {
            column.securityLabel = securityLabel;
          }
          if (securityPolicy != null) {
            column.securityPolicy = securityPolicy;
          }
          // Compress code S sets compressSystemDefault to true and O sets it to false; any other
          // value, or null, does not touch the field.
          if (compress != null) {
            if (compress.equalsIgnoreCase("S")) {
              column.compressSystemDefault = true;
            } else if (compress.equalsIgnoreCase("O")) {
              column.compressSystemDefault = false;
            }
          }
          // Table type code G sets tableType to 1 and nothing in this branch resets it. The
          // on-commit code maps P to 0, D to 1 and any other non-null code to -1, while a null
          // code leaves onCommit as it was.
          if (tableTypeCode.equals("G")) {
            dbmd.tableType = 1;
          }
          if (onCommitCode != null) {
            if (onCommitCode.equals("P")) {
              dbmd.onCommit = 0;
            } else if (onCommitCode.equals("D")) {
              dbmd.onCommit = 1;
            } else {
              dbmd.onCommit = -1;
            }
          }
          // With internalUse the column comment is never assigned, and the table comment a few
          // lines below is skipped in the same way.
          if (!internalUse) {
            column.comment = columnComment;
          }
          column.schemaName = baseSchema;
          // Without exactName each column also carries the catalog's table name; with exactName
          // the caller's spelling was already used for matching and _tableName is not set.
          if (!exactName) {
            column._tableName = baseTableName;
          }
          dbmd.addColumn(column);
          if (!internalUse) {
            dbmd.comment = tableComment;
          }
          // Both checks use the same version constant; below that level lobText and the systemType
          // and userType flags are not assigned.
          if (dialect.checkDb2Version(4, DatabaseDialect.DB2_VERSION_COLUMN_ATTRIBUTES)) {
            column.lobText = StringUtil.isBlank(lobText) ? null : lobText;
          }
          if (dialect.checkDb2Version(4, DatabaseDialect.DB2_VERSION_COLUMN_ATTRIBUTES)) {
            column.systemType = columnAttribute.equals("S");
            column.userType = columnAttribute.equals("U");
          }
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isDB2iSeries()) {
      // DB2 for i also returns one row per column with table-level data repeated on each; names
      // and types are trimmed before any comparison or mapping.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String columnName = StringUtil.trim(resultSet.getString(1));
          String typeName = StringUtil.trim(resultSet.getString(2));
          String typeSize = resultSet.getString(3);
          String typeDigits = "";
          // Time, timestamp, timestmp and date types get an empty size. For other types column 4
          // is read into typeDigits, and when it is non-empty the size is cleared, so a type that
          // reports digits keeps them in place of a size.
          if (typeName != null) {
            if (!typeName.equalsIgnoreCase("time") && !typeName.equalsIgnoreCase("timestamp")
                && !typeName.equalsIgnoreCase("timestmp") && !typeName.equalsIgnoreCase("date")) {
              if ((typeDigits = resultSet.getString(4)) != null && typeDigits.length() > 0) {
                typeSize = "";
              }
            } else {
              typeSize = "";
            }
          }
          String typeDecimals = resultSet.getString(7);
          String typeDefault = resultSet.getString(8);
          String nullable = resultSet.getString(9);
          String identity = resultSet.getString(12);
          String generated = resultSet.getString(13);
          String startValue = resultSet.getString(14);
          String incrementValue = resultSet.getString(15);
          String minValue = resultSet.getString(16);
          String maxValue = resultSet.getString(17);
          String cycle = resultSet.getString(18);
          String cacheValue = resultSet.getString(19);
          String order = resultSet.getString(20);
          String baseTableName = resultSet.getString(21);
          String baseSchema = resultSet.getString(22);
          String columnComment = resultSet.getString(23);
          String tableLabel = StringUtil.trim(resultSet.getString(24));
          String tableComment = resultSet.getString(25);
          String distinctType = StringUtil.trim(resultSet.getString(26));
          String ccsid = StringUtil.trim(resultSet.getString(27));
          String systemTableName = StringUtil.trim(resultSet.getString(28));
          String columnLabel = StringUtil.trim(resultSet.getString(29));
          String systemColumnName = StringUtil.trim(resultSet.getString(30));
          // A label ending in a double quote is treated as quoted and loses its first and last
          // characters, so "Sales" becomes Sales; the length check keeps a lone quote character
          // from being cut.
          if (tableLabel != null && tableLabel.length() > 1 && tableLabel.charAt(tableLabel.length() - 1) == '"') {
            tableLabel = tableLabel.substring(1, tableLabel.length() - 1);
          }
          if (columnLabel != null) {
            if (columnLabel.length() > 1 && columnLabel.charAt(columnLabel.length() - 1) == '"') {
              columnLabel = columnLabel.substring(1, columnLabel.length() - 1);
            }
            // A label equal to the column name is dropped to null so only labels that add
            // information are kept; the system column name below is handled the same way.
            if (columnLabel.equals(columnName)) {
              columnLabel = null;
            }
          }
          if (systemColumnName != null) {
            if (systemColumnName.length() > 1 && systemColumnName.charAt(systemColumnName.length() - 1) == '"') {
              systemColumnName = systemColumnName.substring(1, systemColumnName.length() - 1);
            }
            if (systemColumnName.equals(columnName)) {
              systemColumnName = null;
            }
          }
          // Short catalog names map to full SQL names: TIMESTMP, VARG, CHAR and VARBIN become
          // TIMESTAMP, VARGRAPHIC, CHARACTER and VARBINARY, and DISTINCT takes the distinct type
          // name from column 26. This runs after the size handling above, which compared against
          // the short names.
          if (typeName.equalsIgnoreCase("TIMESTMP")) {
            typeName = "TIMESTAMP";
          } else if (typeName.equalsIgnoreCase("VARG")) {
            typeName = "VARGRAPHIC";
          } else if (typeName.equalsIgnoreCase("CHAR")) {
            typeName = "CHARACTER";
          } else if (typeName.equalsIgnoreCase("VARBIN")) {
            typeName = "VARBINARY";
          } else if (typeName.equalsIgnoreCase("DISTINCT")) {
            typeName = distinctType;
          }
          // Table name, schema and system table name are rewritten from every row, so the last
          // row's values remain.
          dbmd._name = baseTableName;
          dbmd._schema = baseSchema;
          dbmd.systemTableName = systemTableName;
          // ALWAYS is kept and BY DEFAULT becomes DEFAULT, the same words the DB2 LUW branch
          // produces from A and D; other values pass through.
          if (generated != null) {
            if (generated.equals("ALWAYS")) {
              generated = "ALWAYS";
            } else if (generated.equals("BY DEFAULT")) {
              generated = "DEFAULT";
            }
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, typeName, null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, typeName, typeSize, typeDigits,
              typeDecimals, nullable, typeDefault, "", generated, identity, startValue, incrementValue, cacheValue,
              null);
          column.minValue = minValue;
          column.maxValue = maxValue;
          column.cycle = cycle;
          column.order = order;
          column.ccsid = ccsid;
          column._label = columnLabel;
          column.systemColumnName = systemColumnName;
          if (!internalUse) {
            column.comment = columnComment;
          }
          column.schemaName = baseSchema;
          if (!exactName) {
            column._tableName = baseTableName;
          }
          dbmd.addColumn(column);
          if (!internalUse) {
            dbmd.comment = tableComment;
          }
          // The table comment and label are rewritten on every row, so the last row's values
          // remain; internalUse skips only the comment, not the label.
          dbmd._label = tableLabel;
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isDB2zOS()) {
      // DB2 for z/OS: the type name is normalized first, sizes then depend on the normalized name,
      // and default text, identity and generation are all derived from one default code in column
      // 7.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String columnName = StringUtil.trim(resultSet.getString(1));
          String typeName;
          typeName = StringUtil.trim(resultSet.getString(2)).toUpperCase();
          // DISTINCT takes its name from column 25; TIMESTMP becomes TIMESTAMP, VARG and LONGVARG
          // become VARGRAPHIC, CHARACTER becomes CHAR and VARBIN becomes VARBINARY; any other name
          // passes through unchanged.
          if (typeName.equals("DISTINCT")) {
            typeName = resultSet.getString(25);
          } else if (typeName.equals("TIMESTMP")) {
            typeName = "TIMESTAMP";
          } else if (!typeName.equals("VARG") && !typeName.equals("LONGVARG")) {
            if (typeName.equals("CHARACTER")) {
              typeName = "CHAR";
            } else if (typeName.equals("VARBIN")) {
              typeName = "VARBINARY";
            }
          } else {
            typeName = "VARGRAPHIC";
          }
          String typeSize = StringUtil.trim(resultSet.getString(3));
          String lengthOverride;
          // At the extended-length version a non-zero column 26 replaces the length from column 3;
          // a null there is treated as "0" and keeps the original length.
          if (dialect.checkDb2zOSVersion(4, DatabaseDialect.DB2ZOS_VERSION_EXTENDED_LENGTH)
              && !(lengthOverride = StringUtil.defaultIfNull(resultSet.getString(26), "0")).equals("0")) {
            typeSize = lengthOverride;
          }
          String typeDigits = "";
          String upperType = typeName.toUpperCase();
          if (typeName != null) {
            // DECIMAL moves its length into typeDigits and clears the size; TIME, TIMESTAMP and
            // DATE lose their size; DECFLOAT gets 34 digits when the length is 16 and 16
            // otherwise; BLOB and CLOB, when checkDb2zOSVersion(3, ...) passes, report their
            // length plus one, so 1048575 becomes 1048576.
            if (upperType.equals("DECIMAL")) {
              typeDigits = typeSize;
              typeSize = "";
            } else if (!upperType.equals("TIME") && !upperType.equals("TIMESTAMP") && !upperType.equals("TIMESTMP")
                && !upperType.equals("DATE")) {
              if (!upperType.equals("BLOB") && !upperType.equals("CLOB")) {
                if (upperType.equals("DECFLOAT")) {
                  typeDigits = typeSize.equals("16") ? "34" : "16";
                }
              } else if (dialect.checkDb2zOSVersion(3, DatabaseDialect.DB2ZOS_VERSION_EXTENDED_LENGTH)) {
                typeSize = Integer.toString(Integer.parseInt(typeSize) + 1);
              }
            } else {
              typeSize = "";
            }
          }
          String typeDecimals = resultSet.getString(4);
          String typeDefault = resultSet.getString(5);
          String nullable = resultSet.getString(6);
          String defaultCode = resultSet.getString(7);
          String identity = "false";
          String generated = "";
          // The default code tells how the default value is to be quoted.
          if (!defaultCode.equals("1") && !defaultCode.equals("2") && !defaultCode.equals("3")
              && !defaultCode.equals("4") && !defaultCode.equals("5") && !defaultCode.equals("6")
              && !defaultCode.equals("7") && !defaultCode.equals("8")) {
            typeDefault = "";
          } else if (!defaultCode.equals("1") && !defaultCode.equals("7") && !defaultCode.equals("8")) {
            if (defaultCode.equals("5")) {
              typeDefault = "X'" + typeDefault + "'";
            } else if (defaultCode.equals("6")) {
              typeDefault = "UX'" + typeDefault + "'";
            }
          } else {
            typeDefault = "'" + typeDefault + "'";
          }
          if (defaultCode.equals("I") || defaultCode.equals("J")) {
            identity = "true";
          }
          if (!defaultCode.equals("A") && !defaultCode.equals("I")) {
            if (defaultCode.equals("D") || defaultCode.equals("J")) {
              generated = "DEFAULT";
            }
          } else {
            generated = "ALWAYS";
          }
          String baseTableName = StringUtil.trim(resultSet.getString(8));
          String baseSchema = StringUtil.trim(resultSet.getString(9));
          String columnComment = resultSet.getString(10);
          String tableComment = resultSet.getString(11);
          String tableTypeCode = resultSet.getString(13);
          String subtypeCode = resultSet.getString(14);
          String sequenceColumn = StringUtil.defaultIfNull(resultSet.getString(15), "");
          String incrementValue = "";
          String startValue = "";
          String maxValue = "";
          String minValue = "";
          String cycle = "";
          String cacheValue = "";
          String restartWith = "";
          String sequenceDataType = "";
          String order = "";
          // The sequence attributes in columns 16 to 24 belong to the one column named in column
          // 15; for every other column they stay empty strings.
          if (sequenceColumn.equals(columnName)) {
            incrementValue = resultSet.getString(16);
            startValue = resultSet.getString(17);
            maxValue = resultSet.getString(18);
            minValue = resultSet.getString(19);
            cycle = resultSet.getString(20);
            cacheValue = resultSet.getString(21);
            restartWith = resultSet.getString(22);
            sequenceDataType = resultSet.getString(23);
            order = resultSet.getString(24);
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, typeName, null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, typeName, typeSize, typeDigits,
              typeDecimals, nullable, typeDefault, "", generated, identity, startValue, incrementValue, cacheValue,
              null);
          column.minValue = minValue;
          column.maxValue = maxValue;
          column.cycle = cycle;
          column.order = order;
          column.restartWith = restartWith;
          column.sequenceDataType = sequenceDataType;
          // Character subtype codes B, M and S become BIT, MIXED and SBCS; other codes and
          // non-character types leave characterSubtype null.
          if (QueryBuilder.isCharacterType(typeName)) {
            if (subtypeCode.equals("B")) {
              column.characterSubtype = "BIT";
            } else if (subtypeCode.equals("M")) {
              column.characterSubtype = "MIXED";
            } else if (subtypeCode.equals("S")) {
              column.characterSubtype = "SBCS";
            } else {
              column.characterSubtype = null;
            }
          } else {
            column.characterSubtype = null;
          }
          if (!internalUse) {
            column.comment = columnComment;
          }
          column.schemaName = baseSchema;
          if (!exactName) {
            column._tableName = baseTableName;
          }
          // Base name, schema, temporary type G and comment are rewritten from each row, so the
          // last row's values remain; tableType is only ever set, never cleared.
          dbmd._name = baseTableName;
          dbmd._schema = baseSchema;
          if (tableTypeCode.equals("G")) {
            dbmd.tableType = 1;
          }
          dbmd.addColumn(column);
          if (!internalUse) {
            dbmd.comment = tableComment;
          }
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isMssql()) {
      // The MSSQL query may yield more than one row for a column, so map keeps the
      // schema.table.column keys already seen and only the first row per key creates a column;
      // every row still counts in columnCount and still rewrites the text/image group, filestream
      // group and lock escalation.
      Statement statement = null;
      ResultSet resultSet = null;
      HashMap map = new HashMap<>();
      // As with Azure, an empty schema becomes dbo both for the query and in the returned
      // metadata.
      if (schema == null || schema.length() <= 0) {
        schema = "dbo";
        dbmd._schema = schema;
      }
      try {
        // This switch runs even when the one at the top of the method was skipped for lack of
        // refresh support, and here a failure goes to the branch's catch.
        if (useCatalog) {
          dialect.useCatalog(connection, catalog);
        }
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String columnName = resultSet.getString(1);
          String ownerTable = resultSet.getString(2);
          String columnSchema = resultSet.getString(3);
          String userTypeName = StringUtil.trim(resultSet.getString(4));
          String typeSize = StringUtil.trim(resultSet.getString(5));
          String typeDigits = StringUtil.trim(resultSet.getString(6));
          String typeDecimals = StringUtil.trim(resultSet.getString(7));
          String nullable = StringUtil.trim(resultSet.getString(8));
          String autoIncrement = StringUtil.trim(resultSet.getString(9));
          String identityStart = StringUtil.trim(resultSet.getString(10));
          String identityIncrement = StringUtil.trim(resultSet.getString(11));
          String typeDefault = resultSet.getString(12);
          int rowGuidFlag = resultSet.getInt(13);
          String defaultName = resultSet.getString(14);
          String defaultObjectName = resultSet.getString(15);
          String defaultObjectOwner = resultSet.getString(16);
          String typeName = StringUtil.defaultIfNull(resultSet.getString(17), "");
          String computedDefinition = StringUtil.trim(resultSet.getString(18));
          String collation = null;
          // The collation columns 19 and 20 are read only at the collation version level; a
          // collation equal to the database default is dropped, so only explicit ones are kept.
          if (dialect.checkMssqlVersion(4, DatabaseDialect.MSSQL_VERSION_COLLATION)) {
            String columnCollation = StringUtil.trim(resultSet.getString(19));
            String defaultCollation = StringUtil.trim(resultSet.getString(20));
            if (columnCollation != null && (defaultCollation == null || !columnCollation.equals(defaultCollation))) {
              collation = columnCollation;
            }
          }
          boolean sparse = resultSet.getBoolean(21);
          String ruleOwner = resultSet.getString(22);
          String ruleName = resultSet.getString(23);
          String historySchema = StringUtil.trim(resultSet.getString(24));
          String historyTable = StringUtil.trim(resultSet.getString(25));
          String temporalFlag = StringUtil.trim(resultSet.getString(26));
          String fileGroup = StringUtil.trim(resultSet.getString(27));
          String encryptionKeyName = StringUtil.trim(resultSet.getString(28));
          String encryptionAlgorithm = StringUtil.trim(resultSet.getString(29));
          String encryptionType = StringUtil.trim(resultSet.getString(30));
          boolean fileStream = resultSet.getBoolean(31);
          // notForReplication is the negation of the flag in column 32, so a true value there
          // gives false on the column.
          boolean notForReplication = !StringUtil.getBooleanValueFromString(resultSet.getString(32));
          boolean persisted = resultSet.getBoolean(33);
          boolean columnSet = resultSet.getBoolean(34);
          String typeSchema = StringUtil.trim(resultSet.getString(35));
          boolean userType = resultSet.getBoolean(36);
          int generatedAlwaysType = resultSet.getInt(37);
          String textImageFileGroup = resultSet.getString(38);
          String fileStreamGroup = resultSet.getString(39);
          String lockEscalation = resultSet.getString(40);
          boolean computed = false;
          if (computedDefinition != null && computedDefinition.length() > 0) {
            computed = true;
          }
          String baseTypeName = typeName;
          String existing = (String) map.get(columnSchema + "." + ownerTable + "." + columnName);
          // A computed column shows its definition as the type, AS followed by the text from
          // column 18, and loses its size fields; a user type name different from the system type
          // replaces it, clears size fields and marks userType; otherwise the listed fixed types
          // lose only typeDecimals.
          if (computed) {
            typeName = "AS " + computedDefinition;
            typeSize = "";
            typeDigits = "";
            typeDecimals = "";
          } else if (userTypeName != null && !userTypeName.equals(typeName)) {
            typeName = userTypeName;
            typeSize = "";
            typeDigits = "";
            typeDecimals = "";
            userType = true;
          } else if (typeName.equalsIgnoreCase("char")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("varchar")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("integer")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("smallint")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("date")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("binary")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("bit")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("datetime")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("image")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("long")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("oldbit")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("smalldatetime")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("sysname")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("text")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("timestamp")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("tinyint")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("unsigned")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("int")) {
            typeDecimals = "";
          } else if (typeName.equalsIgnoreCase("varbinary")) {
            typeDecimals = "";
          }
          // nchar and nvarchar sizes are reported in bytes.
          if (typeName.equalsIgnoreCase("NVARCHAR") || typeName.equalsIgnoreCase("NCHAR")) {
            int sizeAdjustment = 0;
            int declaredSize;
            try {
              declaredSize = Integer.parseInt(typeSize);
            } catch (Exception e) {
              declaredSize = -1;
            }
            // As in the Azure branch a byte size is halved; computed types start with AS and user
            // types have an empty size, so they are not affected unless a user type is itself
            // named NVARCHAR or NCHAR and even then the empty size fails to parse.
            if (declaredSize >= 0) {
              typeSize = String.valueOf(declaredSize / 2);
            }
          }
          if (existing == null) {
            map.put(columnSchema + "." + ownerTable + "." + columnName, columnName);
            // The SQL type comes from the upper-cased system type saved in baseTypeName before any
            // replacement, so computed and user-typed columns still map to their storage type.
            SqlDataType sqlType = ColumnInfo.lookupType(dialect, baseTypeName.toUpperCase(), null);
            ColumnInfo column = new ColumnInfo(sqlType, columnName, typeName, typeSize, typeDigits,
                typeDecimals, nullable, typeDefault, "", "", autoIncrement, identityStart, identityIncrement, "",
                null);
            column._defaultName = defaultName;
            column.notForReplication = notForReplication;
            column.defaultObjectName = defaultObjectName;
            column.defaultObjectOwner = defaultObjectOwner;
            column.computed = computed;
            column.collation = collation;
            column.rowGuid = rowGuidFlag == 1;
            column.sparse = sparse;
            column.ruleOwner = ruleOwner;
            column.ruleName = ruleName;
            column.encryptionKeyName = encryptionKeyName;
            column.encryptionAlgorithm = encryptionAlgorithm;
            column.encryptionType = encryptionType;
            column.fileStream = fileStream;
            column.persisted = persisted ? 1 : 0;
            column.columnSet = columnSet;
            column.typeSchema = typeSchema;
            column.userType = userType;
            column.generatedAlwaysType = generatedAlwaysType;
            if (computed) {
              column.setLocalName(baseTypeName);
            }
            column.schemaName = columnSchema;
            // The table name is stored on the column only when the dialect is case-insensitive.
            if (!dialect.isCaseSensitive()) {
              column._tableName = ownerTable;
            }
            dbmd.addColumn(column);
          }
          // File group and system-versioning data are taken from the first row only; with temporal
          // flag 1 the history schema and table come along with it.
          if (columnCount == 1) {
            dbmd.fileGroup = fileGroup;
            if (temporalFlag != null && temporalFlag.equals("1")) {
              dbmd.systemVersioned = true;
              dbmd.historySchema = historySchema;
              dbmd.historyTable = historyTable;
            }
          }
          dbmd.textImageFileGroup = textImageFileGroup;
          dbmd.fileStreamGroup = fileStreamGroup;
          dbmd.lockEscalation = lockEscalation;
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
      // Foreign keys are loaded through ForeignKeyLoader after the column query and its statement
      // have been closed, using the same connection and the result built so far.
      if (dbmd != null) {
        dbmd.foreignKeys = ForeignKeyLoader.load(dialect, connection, dbmd, null, true);
      }
    } else if (dialect.isMySQL()) {
      Statement statement = null;
      ResultSet resultSet = null;
      // dbmd._database is copied into _schema, so MySQL results carry the database name as their
      // schema.
      dbmd._schema = dbmd._database;
      try {
        // Columns 6 to 9 and 11 to 14 exist only at the information-schema version level; below it
        // those values stay null and are never read from the row.
        boolean hasInfoSchema = dialect.checkMySQLVersion(4, DatabaseDialect.MYSQL_VERSION_INFO_SCHEMA);
        if (useCatalog) {
          dialect.useCatalog(connection, catalog);
        }
        statement = connection.createStatement();
        if ((resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null))) != null) {
          while (resultSet.next()) {
            columnCount++;
            String columnName = resultSet.getString(1);
            String columnType;
            // The full column type text is handed to the QueryBuilder parse helpers for name,
            // size, digits, decimals and value list, and to isUnsigned and isZeroFill for the two
            // flags.
            String typeName = StringUtil.trim(QueryBuilder.parseTypeName(columnType = resultSet.getString(2)));
            String typeSize = QueryBuilder.parseTypeSize(columnType);
            String typeDigits = QueryBuilder.parseTypeDigits(columnType, dialect);
            String typeDecimals = QueryBuilder.parseTypeDecimals(columnType);
            String typeValues = QueryBuilder.parseTypeValues(columnType);
            boolean unsigned = QueryBuilder.isUnsigned(columnType);
            boolean zeroFill = QueryBuilder.isZeroFill(columnType);
            String nullable = StringUtil.defaultIfNull(resultSet.getString(3), "");
            String typeDefault = QueryBuilder.formatDefaultValue(resultSet.getString(5), typeName, nullable);
            String charset = hasInfoSchema ? resultSet.getString(6) : null;
            String collation = hasInfoSchema ? resultSet.getString(7) : null;
            String tableCollation = hasInfoSchema ? resultSet.getString(8) : null;
            String columnComment = hasInfoSchema ? resultSet.getString(9) : null;
            String privileges = StringUtil.defaultIfNull(resultSet.getString(10), "");
            String generationExpression = hasInfoSchema ? resultSet.getString(11) : null;
            String defaultCharset = hasInfoSchema ? resultSet.getString(12) : null;
            String rowFormat = hasInfoSchema ? resultSet.getString(13) : null;
            String createOptions = hasInfoSchema ? resultSet.getString(14) : null;
            String extra;
            // The Extra column is read by name; exactly auto_increment gives YES. An Extra
            // starting with ON UPDATE CURRENT_TIMESTAMP is kept upper-cased as the on-update
            // clause, and VIRTUAL GENERATED or STORED GENERATED give VIRTUAL or STORED.
            String autoIncrement = (extra = StringUtil.defaultIfNull(resultSet.getString("Extra"), ""))
                .equalsIgnoreCase("auto_increment") ? "YES" : "NO";
            String generated = null;
            String onUpdate = null;
            if (extra.toUpperCase().startsWith("ON UPDATE CURRENT_TIMESTAMP")) {
              onUpdate = extra.toUpperCase();
            } else if (extra.equalsIgnoreCase("VIRTUAL GENERATED")) {
              generated = "VIRTUAL";
            } else if (extra.equalsIgnoreCase("STORED GENERATED")) {
              generated = "STORED";
            }
            // Table collation, charset, create options and row format are rewritten from every
            // row, so the last row's values remain.
            dbmd.collation = tableCollation;
            dbmd.defaultCharset = defaultCharset;
            dbmd.createOptions = createOptions;
            dbmd.rowFormat = rowFormat;
            SqlDataType sqlType = ColumnInfo.lookupType(dialect, typeName, null);
            ColumnInfo column = new ColumnInfo(sqlType, columnName, typeName, typeSize, typeDigits,
                typeDecimals, nullable, typeDefault, "", generated, autoIncrement, null, null, "", null);
            column.typeValues = typeValues;
            column.unsigned = unsigned;
            column.zeroFill = zeroFill;
            column._charset = charset;
            column.collation = collation;
            column.comment = internalUse ? null : columnComment;
            column.generationExpression = generationExpression;
            column.privileges = privileges;
            column.onUpdate = onUpdate;
            dbmd.addColumn(column);
          }
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
      // A second query reads engine and comment from information_schema.tables, using the catalog
      // as table_schema and skipping views; its failures are only logged, even in exceptionMode.
      if (dialect.checkMySQLVersion(4, DatabaseDialect.MYSQL_VERSION_INFO_SCHEMA)) {
        Statement tableStatement = null;
        ResultSet tableResultSet = null;
        try {
          if (useCatalog) {
            dialect.useCatalog(connection, catalog);
          }
          tableStatement = connection.createStatement();
          StringBuilder infoSchemaSql = new StringBuilder();
          infoSchemaSql.append("SELECT ENGINE, TABLE_COMMENT ");
          infoSchemaSql.append("FROM information_schema.tables ");
          infoSchemaSql.append("WHERE table_schema = '").append(StringEscaper.escapeQuotes(catalog)).append("' ");
          infoSchemaSql.append("AND table_name = '").append(StringEscaper.escapeQuotes(searchName)).append("' ");
          infoSchemaSql.append("AND table_type != 'VIEW'");
          if ((tableResultSet = tableStatement.executeQuery(infoSchemaSql.toString())).next()) {
            String engineType = StringUtil.trim(tableResultSet.getString(1));
            String tableComment;
            if ((tableComment = StringUtil.trim(tableResultSet.getString(2))) != null) {
              int indexOfEngine;
              // Text from the engine name on is cut from the comment and semicolons are removed:
              // the comment Orders table; InnoDB free: 10240 kB with engine InnoDB becomes Orders
              // table followed by a space.
              if ((indexOfEngine = tableComment.indexOf(engineType)) >= 0) {
                tableComment = tableComment.substring(0, indexOfEngine);
              }
              tableComment = tableComment.replace(";", "");
            }
            dbmd.storageEngine = engineType;
            dbmd.comment = internalUse ? null : tableComment;
          }
        } catch (SQLException e) {
          log.error(e);
        } finally {
          JdbcUtils.close(tableResultSet);
          JdbcUtils.close(tableStatement);
        }
      }
    } else if (dialect.isOracle()) {
      // DBA or ALL prefixes every dictionary view in this branch, chosen by useDbAdminViews.
      String tableQualifier = useDbAdminViews ? "DBA" : "ALL";
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        // A blank schema falls back to the dialect's current schema; if that lookup throws, the
        // schema becomes the empty string and the owner filters below compare against it.
        if (StringUtil.isBlank(schema)) {
          schema = dialect.getCurrentSchema();
        }
      } catch (Exception e) {
        schema = "";
      }
      int clusterColumnCount = 0;
      // At the cluster version level the number of columns in the table's cluster is counted; that
      // count bounds which key positions later become key columns. Errors here are ignored and
      // leave the count at 0, so no key columns are collected.
      if (dialect.checkOracleVersion(4, DatabaseDialect.ORACLE_VERSION_CLUSTERS)) {
        try {
          statement = connection.createStatement();
          StringBuilder clusterColSql = new StringBuilder();
          clusterColSql.append("SELECT count(*) ");
          clusterColSql.append("FROM SYS.").append(tableQualifier).append("_TABLES t ");
          clusterColSql.append("INNER JOIN ").append(tableQualifier)
              .append("_TAB_COLS c ON t.CLUSTER_OWNER = c.OWNER AND t.CLUSTER_NAME = c.TABLE_NAME ");
          clusterColSql.append("WHERE ");
          // With exactName the name and owner are compared as given; otherwise both sides are
          // upper-cased, so orders in schema sales matches ORDERS owned by SALES.
          if (exactName) {
            clusterColSql.append("t.TABLE_NAME = '").append(StringEscaper.escapeQuotes(originalName)).append("' ");
            clusterColSql.append("AND t.OWNER = '").append(StringEscaper.escapeQuotes(schema)).append("' ");
          } else {
            clusterColSql.append("UPPER(t.TABLE_NAME) = '")
                .append(StringEscaper.escapeQuotes(searchName.toUpperCase())).append("' ");
            clusterColSql.append("AND UPPER(t.OWNER) = '").append(StringEscaper.escapeQuotes(schema.toUpperCase()))
                .append("' ");
          }
          resultSet = statement.executeQuery(clusterColSql.toString());
          while (resultSet.next()) {
            clusterColumnCount = resultSet.getInt(1);
          }
        } catch (SQLException e) {
        } finally {
          JdbcUtils.close(resultSet);
          JdbcUtils.close(statement);
        }
      }
      try {
        // Key position to column name, for the cluster key columns.
        HashMap pkeyMap = new HashMap<>();
        // The column query reads the DBA or ALL views through the qualifier; each row also carries
        // table-level data that is written into the result again.
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, tableQualifier));
        while (resultSet.next()) {
          columnCount++;
          String columnName = resultSet.getString(1);
          String typeName = StringUtil.defaultIfNull(resultSet.getString(2), "<unknown>");
          String typeSize = resultSet.getString(3);
          String typeDigits = resultSet.getString(4);
          String typeDecimals = resultSet.getString(5);
          String nullable = resultSet.getString(6);
          String typeDefault = StringUtil.trim(resultSet.getString(7));
          String columnComment = resultSet.getString(8);
          String tableComment = resultSet.getString(9);
          String baseTableName = resultSet.getString(10);
          String baseSchema = resultSet.getString(11);
          String charLength = resultSet.getString(12);
          String temporaryFlag = resultSet.getString(13);
          String duration = resultSet.getString(14);
          String ofTypeOwner = resultSet.getString(15);
          String ofTypeName = resultSet.getString(16);
          String iotType = resultSet.getString(17);
          String charUsed = resultSet.getString(18);
          boolean virtualColumn = StringUtil.getBooleanValueFromString(resultSet.getString(19));
          boolean hidden = StringUtil.getBooleanValueFromString(resultSet.getString(20));
          boolean defaultOnNull = StringUtil.getBooleanValueFromString(resultSet.getString(21));
          String typeSchemaText;
          String typeSchema = StringUtil.isBlank(typeSchemaText = StringUtil.trim(resultSet.getString(22))) ? null
              : typeSchemaText;
          String tdeAlgorithm = StringUtil.trim(resultSet.getString(23));
          String tdeSalt = StringUtil.trim(resultSet.getString(24));
          String tdeIntegrity = StringUtil.trim(resultSet.getString(25));
          String clusterOwner = StringUtil.trim(resultSet.getString(26));
          String clusterName = StringUtil.trim(resultSet.getString(27));
          int keyPosition = resultSet.getInt(28);
          String identity;
          // When column 29 says the column is an identity, its default is dropped, and when column
          // 30 is null its generation defaults to ALWAYS; a null column 29 counts as NO.
          if (StringUtil.getBooleanValueFromString(identity = StringUtil.defaultIfNull(resultSet.getString(29),
              "NO"))) {
            typeDefault = null;
          }
          String identityGeneration = StringUtil.defaultIfNull(resultSet.getString(30),
              StringUtil.getBooleanValueFromString(identity) ? "ALWAYS" : null);
          String identityOptions = StringUtil.trim(resultSet.getString(31));
          String defaultCollation = StringUtil.trim(resultSet.getString(32));
          String bitmapIndex = StringUtil.trim(resultSet.getString(33));
          String inMemoryCompression = StringUtil.trim(resultSet.getString(34));
          String inMemory = StringUtil.trim(resultSet.getString(35));
          String inMemoryDuplicate = StringUtil.trim(resultSet.getString(36));
          // Base name, schema, comment, OF type, IOT type and cluster are rewritten from each row,
          // so the last row's values remain.
          dbmd._name = baseTableName;
          dbmd._schema = baseSchema;
          dbmd.comment = !internalUse ? tableComment : null;
          dbmd.ofTypeOwner = ofTypeOwner;
          dbmd.ofTypeName = ofTypeName;
          dbmd.iotType = iotType;
          dbmd.clusterOwner = clusterOwner;
          dbmd.clusterName = clusterName;
          String lengthSemantics = null;
          String upperType = typeName.toUpperCase();
          String normalizedType = QueryBuilder.normalizeTypeName(typeName);
          // VARCHAR2, NVARCHAR2, CHAR and NCHAR take their size from the char length in column 12;
          // for VARCHAR2 and CHAR after normalizing, char-used C or B gives CHAR or BYTE length
          // semantics. XMLTYPE columns never keep default-on-null.
          if (!upperType.equals("VARCHAR2") && !upperType.equals("NVARCHAR2") && !upperType.equals("CHAR")
              && !upperType.equals("NCHAR")) {
            if (upperType.equals("XMLTYPE")) {
              defaultOnNull = false;
            }
          } else {
            typeSize = charLength;
            if (normalizedType.equalsIgnoreCase("VARCHAR2") || normalizedType.equalsIgnoreCase("CHAR")) {
              if (StringUtil.matches(charUsed, "C", true, true)) {
                lengthSemantics = "CHAR";
              } else if (StringUtil.matches(charUsed, "B", true, true)) {
                lengthSemantics = "BYTE";
              }
            }
          }
          // A typed table keeps no column list: columnDefinitions is cleared and this row's column
          // is not added, yet columnCount still grows so the table is not reported missing.
          if (dbmd.ofTypeName != null) {
            dbmd.columnDefinitions = null;
          } else {
            SqlDataType sqlType;
            // A normalized type with no SqlDataType loses its size.
            if ((sqlType = ColumnInfo.lookupType(dialect, normalizedType, null)) == null) {
              typeSize = "";
            }
            ColumnInfo column = new ColumnInfo(sqlType, columnName, normalizedType, typeSize, typeDigits,
                typeDecimals, nullable, typeDefault, "", "", identity, null, null, "", null);
            // Identity options arrive as comma separated key:value pairs; START WITH: 1, INCREMENT
            // BY: 5, CYCLE_FLAG: N sets startWith 1, incrementBy 5 and cycle NO. Pairs that do not
            // split into exactly two parts, and unknown keys, are skipped.
            if (StringUtil.isNotBlank(identityOptions)) {
              String[] options = identityOptions.split(",");
              for (String option : options) {
                String[] keyValue;
                if ((keyValue = option.split(":")) != null && keyValue.length == 2) {
                  String key = StringUtil.trim(keyValue[0]);
                  String value = StringUtil.trim(keyValue[1]);
                  switch (key) {
                    case "START WITH":
                      column.startWith = value;
                      break;
                    case "INCREMENT BY":
                      column.incrementBy = value;
                      break;
                    case "MAX_VALUE":
                      column.maxValue = value;
                      break;
                    case "MIN_VALUE":
                      column.minValue = value;
                      break;
                    case "CYCLE_FLAG":
                      column.cycle = StringUtil.getBooleanValueFromString(value) ? "YES" : "NO";
                      break;
                    case "CACHE_SIZE":
                      column.cacheSize = value;
                      break;
                    case "ORDER_FLAG":
                      column.order = StringUtil.getBooleanValueFromString(value) ? "YES" : "NO";
                      break;
                    default:
                      break;
                  }
                }
              }
            }
            column.identityGeneration = identityGeneration;
            column.lengthSemantics = lengthSemantics;
            column.virtualColumn = virtualColumn;
            column._hidden = hidden;
            column.defaultOnNull = defaultOnNull;
            column.typeSchema = typeSchema;
            column.tdeAlgorithm = tdeAlgorithm;
            column.tdeSalt = tdeSalt;
            column.tdeIntegrity = tdeIntegrity;
            column.defaultCollation = defaultCollation;
            if (!internalUse) {
              column.comment = columnComment;
            }
            column.schemaName = baseSchema;
            if (!exactName) {
              column._tableName = baseTableName;
            }
            // Key positions from 1 up to the cluster column count map to the column name; position
            // 0 and positions beyond the count are ignored.
            if (keyPosition > 0 && keyPosition <= clusterColumnCount) {
              pkeyMap.put(keyPosition, columnName);
            }
            if (StringUtil.isNotBlank(bitmapIndex)) {
              column.bitmapIndexed = true;
            }
            if ("YES".equals(inMemory)) {
              column.inMemory = true;
            }
            column.inMemoryCompression = inMemoryCompression;
            column.inMemoryDuplicate = inMemoryDuplicate;
            dbmd.addColumn(column);
          }
          // Temporary flag Y marks a temporary table.
          if (temporaryFlag != null && temporaryFlag.equals("Y")) {
            dbmd.tableType = 1;
          }
          // Duration SYS$SESSION gives onCommit 0 and SYS$TRANSACTION gives 1; the continue only
          // skips the second test, since nothing else follows in the loop body.
          if (duration != null) {
            if (duration.equals("SYS$SESSION")) {
              dbmd.onCommit = 0;
              continue;
            }
            if (duration.equals("SYS$TRANSACTION")) {
              dbmd.onCommit = 1;
            }
          }
        }
        // Key columns are laid out by position, so positions 1 and 2 mapped to B and A give
        // keyColumns B then A.
        if (pkeyMap.size() > 0) {
          dbmd.keyColumns = new String[pkeyMap.size()];
          for (int position = 1; position <= pkeyMap.size(); position++) {
            dbmd.keyColumns[position - 1] = (String) pkeyMap.get(position);
          }
        }
      } catch (SQLException e) {
        // On failure the result becomes null, unlike most branches, which keep a partial result.
        dbmd = null;
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
      // External-table details come from the external tables view left-joined to the locations
      // view for the same owner and table.
      if (dialect.checkOracleVersion(4, DatabaseDialect.ORACLE_VERSION_EXTERNAL_TABLES)) {
        try {
          statement = connection.createStatement();
          String selectPart = "SELECT ET.TYPE_NAME,ET.DEFAULT_DIRECTORY_NAME,ET.REJECT_LIMIT,ET.ACCESS_PARAMETERS,EL.LOCATION "
              + "FROM SYS." + tableQualifier + "_EXTERNAL_TABLES ET LEFT JOIN SYS." + tableQualifier
              + "_EXTERNAL_LOCATIONS EL ON ET.OWNER = EL.OWNER AND ET.TABLE_NAME = EL.TABLE_NAME ";
          String wherePart = selectPart + "WHERE ";
          String externalQuery;
          // Owner filtering is added only when selectAll is false, while the cluster-count query
          // above always filters by owner.
          if (exactName) {
            externalQuery = wherePart + "ET.TABLE_NAME = '" + StringEscaper.escapeQuotes(originalName) + "' ";
            if (!selectAll) {
              externalQuery = externalQuery + "AND ET.OWNER = '" + StringEscaper.escapeQuotes(schema) + "' ";
            }
          } else {
            externalQuery = wherePart + "UPPER(ET.TABLE_NAME) = '"
                + StringEscaper.escapeQuotes(searchName.toUpperCase()) + "' ";
            if (!selectAll) {
              externalQuery = externalQuery + "AND UPPER(ET.OWNER) = '"
                  + StringEscaper.escapeQuotes(schema.toUpperCase()) + "' ";
            }
          }
          resultSet = statement.executeQuery(externalQuery);
          while (resultSet.next()) {
            String externalTypeName = resultSet.getString(1);
            String defaultDirectory = resultSet.getString(2);
            String rejectLimit = resultSet.getString(3);
            String accessParameters = resultSet.getString(4);
            String location = resultSet.getString(5);
            // Further rows only add locations.
            if (dbmd.externalType.length() > 0) {
              dbmd.locations.add(location);
              continue;
            }
            // The first row fills the external-table fields and starts a new location list with
            // its location; each later row only appends its location, so a table with three
            // locations yields one list of three entries.
            dbmd.externalType = "EXTERNAL";
            dbmd.externalTypeName = externalTypeName;
            dbmd.defaultDirectory = defaultDirectory;
            dbmd.rejectLimit = rejectLimit;
            dbmd.accessParameters = accessParameters;
            dbmd.locations = new ArrayList<>();
            dbmd.locations.add(location);
          }
        } catch (SQLException e) {
          // A failure here also nulls the result, discarding the columns read above.
          dbmd = null;
          log.error(e);
          if (exceptionMode) {
            throw new RuntimeException(e);
          }
        } finally {
          JdbcUtils.close(resultSet);
          JdbcUtils.close(statement);
        }
      }
    } else if (dialect.isVoltDB()) {
      // A blank table name returns the empty metadata at once, before any query.
      if (StringUtil.isBlank(dbmd._name)) {
        return dbmd;
      }
      Statement statement = null;
      ResultSet resultSet = null;
      HashMap map = new HashMap<>();
      try {
        // Columns come from DatabaseMetaData.getColumns using the standard positions: 4 name, 6
        // type name, 7 size, 9 decimal digits, 11 nullability, 12 remarks, 13 default, 16 octet
        // length, 17 ordinal position and 23 auto-increment.
        DatabaseMetaData meta = connection.getMetaData();
        ResultSet tableColumns = null;
        try {
          tableColumns = meta.getColumns(null, null, dbmd._name, null);
        } catch (SQLException e) {
          // If getColumns fails while the connection is still open the error goes to the outer
          // catch; only when the connection reports closed is the same call tried once more.
          if (!connection.isClosed()) {
            if (tableColumns != null) {
              tableColumns.close();
            }
            throw e;
          }
          tableColumns = meta.getColumns(null, null, dbmd._name, null);
        }
        while (tableColumns.next()) {
          tableColumns.getString(2);
          tableColumns.getString(3);
          String columnName = tableColumns.getString(4);
          String dataType = tableColumns.getString(6);
          String columnSize = String.valueOf(tableColumns.getInt(7));
          int decimalDigits;
          String typeDecimals = String.valueOf(decimalDigits = tableColumns.getInt(9));
          // Nullability 1 gives TRUE; any other value, including unknown, gives FALSE.
          String nullable = tableColumns.getInt(11) == 1 ? "TRUE" : "FALSE";
          String remarks = tableColumns.getString(12);
          String columnDefault = tableColumns.getString(13);
          String octetLength = String.valueOf(tableColumns.getInt(16));
          int ordinalPosition = tableColumns.getInt(17);
          String autoIncrement = tableColumns.getString(23);
          String dataSize = columnSize;
          // String.valueOf of an int is never empty, so the octet length always replaces the
          // column size as the data size, while the column size goes into the digits argument.
          if (octetLength.length() > 0) {
            dataSize = octetLength;
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, dataType, null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, dataType, dataSize, columnSize,
              typeDecimals, nullable, columnDefault, "", "", autoIncrement, "", "", "", "", "", null);
          // A non-blank remark marks the partition column; with several such columns the last one
          // in result order wins.
          if (!StringUtil.isBlank(remarks)) {
            dbmd.partitionColumn = columnName;
          }
          // Columns are added in ordinal order below.
          column.sortPosition = ordinalPosition;
          map.put(ordinalPosition, column);
        }
        // Columns are added for positions 1 to map.size() in order, and columnCount counts these
        // additions rather than the rows read.
        for (int position = 1; position <= map.size(); position++) {
          columnCount++;
          dbmd.addColumn((ColumnInfo) map.get(Integer.valueOf(position)));
        }
      } catch (Exception e) {
        // This branch catches Exception, not only SQLException, so any failure is logged and, in
        // exceptionMode, rethrown.
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isVertica()) {
      // Vertica rows repeat a column once for each node name in column 10; colMap keeps the first
      // row per schema.table.column, and nodeMap remembers node names already seen so the node
      // list can be summarized.
      Statement statement = null;
      ResultSet resultSet = null;
      HashMap colMap = new HashMap<>();
      HashMap nodeMap = new HashMap<>();
      try {
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String tableSchema = StringUtil.trim(resultSet.getString(1));
          String columnTable = StringUtil.trim(resultSet.getString(2));
          boolean temporary = resultSet.getBoolean(3);
          String owner = StringUtil.trim(resultSet.getString(4));
          String columnName = resultSet.getString(5);
          String dataType = StringUtil.trim(resultSet.getString(6));
          String nullable = Boolean.toString(resultSet.getBoolean(7));
          String columnDefault = StringUtil.trim(resultSet.getString(8));
          String identity = Boolean.toString(resultSet.getBoolean(9));
          String nodeName = StringUtil.trim(resultSet.getString(10));
          Boolean segmented = resultSet.getBoolean(11);
          String position = StringUtil.trim(resultSet.getString(12));
          String encoding = StringUtil.trim(resultSet.getString(13));
          int accessRank = resultSet.getInt(14);
          String identityCache = StringUtil.trim(resultSet.getString(15));
          String identityIncrement = StringUtil.trim(resultSet.getString(16));
          String identityStart = StringUtil.trim(resultSet.getString(17));
          Boolean partitioned = resultSet.getBoolean(18);
          Boolean flattened = resultSet.getBoolean(20);
          String unusedText = "";
          String typeSize = "";
          String typeDigits = "";
          String typeDecimals = "";
          int openIndex;
          String typeName;
          // A type with parentheses is split: numeric(10,2) gives name numeric, digits 10 and
          // decimals 2, while varchar(80) gives 80 as both digits and size; a type without '('
          // keeps empty size fields.
          if ((openIndex = dataType.indexOf("(")) != -1) {
            typeName = dataType.substring(0, openIndex);
            String arguments;
            int commaIndex;
            if ((commaIndex = (arguments = dataType.substring(openIndex + 1, dataType.length() - 1)).indexOf(","))
                != -1) {
              typeDigits = arguments.substring(0, commaIndex);
              typeDecimals = arguments.substring(commaIndex + 1, arguments.length());
            } else {
              typeDigits = arguments;
              typeSize = arguments;
            }
          } else {
            typeName = dataType;
          }
          ColumnInfo existing = (ColumnInfo) colMap.get(tableSchema + "." + columnTable + "." + columnName);
          String nodeKey = (String) nodeMap.get(nodeName);
          // nodes holds the single node name while only one has been seen and becomes ALL NODES
          // once a second distinct node appears: column a on n1 sets nodes to n1, and a later row
          // for a on n2 turns it into ALL NODES.
          if (existing != null) {
            if (StringUtil.isBlank(nodeKey)) {
              if (StringUtil.isBlank(dbmd.nodes)) {
                dbmd.nodes = nodeName;
              } else {
                dbmd.nodes = "ALL NODES";
              }
            }
          } else {
            SqlDataType sqlType = ColumnInfo.lookupType(dialect, typeName, null);
            ColumnInfo column = new ColumnInfo(sqlType, columnName, typeName, typeSize, typeDigits,
                typeDecimals, nullable, columnDefault, "", "", identity, identityStart, identityIncrement,
                identityCache, null, "", null);
            // A sort position that does not parse is ignored and the column keeps its default.
            if (position != null) {
              try {
                column.sortPosition = Integer.parseInt(position);
              } catch (Exception e) {
              }
            }
            column.encodingName = encoding;
            column.accessRank = accessRank;
            column.schemaName = tableSchema;
            dbmd.addColumn(column);
            // Only the first row sets the temporary flag, owner, segmented and flattened values;
            // partitioned is set by any row that reports it and never cleared.
            if (columnCount == 1) {
              if (temporary) {
                dbmd.tableType = 1;
              }
              dbmd.ownerName = owner;
              dbmd.segmented = segmented;
              dbmd.flattened = flattened;
            }
            if (StringUtil.isBlank(nodeKey)) {
              if (StringUtil.isBlank(dbmd.nodes)) {
                dbmd.nodes = nodeName;
              } else {
                dbmd.nodes = "ALL NODES";
              }
            }
            if (partitioned) {
              dbmd.partitioned = true;
            }
            colMap.put(tableSchema + "." + columnTable + "." + columnName, column);
          }
          if (StringUtil.isBlank(nodeKey)) {
            nodeMap.put(nodeName, nodeName);
          }
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isRedshift()) {
      // Redshift reads one row per column with PostgreSQL-style type length and modifier values
      // that are turned into size, digits and decimals; table-level fields are rewritten on every
      // row.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = connection.createStatement();
        // interleaved acts as a 0/1 flag across all rows, so the table is marked interleaved as
        // soon as any column had a negative sort position.
        int interleaved = 0;
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String schemaName = resultSet.getString(1);
          String columnName = resultSet.getString(2);
          String type = resultSet.getString(3);
          int typelen = resultSet.getInt(4);
          int typemod = resultSet.getInt(5);
          int attributeLength = -1;
          String typeDigits = "";
          String unusedText = "";
          boolean notNull = resultSet.getBoolean(6);
          resultSet.getBoolean(7);
          String defaultval = StringUtil.trim(resultSet.getString(8));
          String tableComment = internalUse ? null : resultSet.getString(9);
          String columnComment = internalUse ? null : resultSet.getString(10);
          boolean distKey = resultSet.getBoolean(11);
          int sortPosition;
          // A negative sort key position marks an interleaved sort key.
          if ((sortPosition = resultSet.getInt(12)) < 0) {
            // The stored sort position is the absolute value, so -2 becomes 2.
            interleaved = 1;
            sortPosition = Math.abs(sortPosition);
          }
          int encodingType = resultSet.getInt(13);
          int distStyleCode = resultSet.getInt(14);
          String encodingText = "RAW";
          // Encoding codes not listed, such as 6, keep the RAW default.
          switch (encodingType) {
            case 0:
              encodingText = "RAW";
              break;
            case 1:
              encodingText = "BYTEDICT";
              break;
            case 2:
              encodingText = "DELTA";
              break;
            case 3:
              encodingText = "LZO";
              break;
            case 4:
              encodingText = "RUNLENGTH";
              break;
            case 5:
              encodingText = "DELTA32K";
              break;
            case 7:
              encodingText = "TEXT255";
              break;
            case 15:
              encodingText = "MOSTLY8";
              break;
            case 16:
              encodingText = "MOSTLY16";
              break;
            case 17:
              encodingText = "MOSTLY32";
              break;
            case 18:
              encodingText = "TEXT32K";
              break;
            case 19:
              encodingText = "ZSTD";
              break;
            default:
              break;
          }
          boolean isNullable = !notNull;
          // bpchar is shown as char before the size logic, so the char case below handles it.
          if (type.equalsIgnoreCase("bpchar")) {
            type = "char";
          }
          String nullable = Boolean.toString(isNullable);
          String.valueOf(typelen);
          // For a negative length the length is re-read and reduced by 4; only typelen changes
          // here, and the switch below may replace it. For an unmatched type such as text, -1
          // becomes -5 and the size ends empty.
          if (typelen < 0) {
            typelen = resultSet.getInt(4);
            typelen -= 4;
            if (typelen < 0) {
              String emptySize = "";
            } else {
              String.valueOf(typelen);
            }
          }
          // numeric keeps the precision from the upper 16 bits of the modifier: numeric(10,2) has
          // modifier 655366, giving 10; an unspecified modifier -1 gives -1 and empty digits.
          if (type.equals("numeric")) {
            typelen = (~0xffff & typemod) >> 16;
            int precision;
            if ((precision = (~0xffff & typemod) >> 16) == -1) {
              typeDigits = "";
            } else {
              typeDigits = String.valueOf(precision);
            }
          } else if (type.equals("int2")) {
            typelen = 5;
          } else if (type.equals("int4")) {
            typelen = 10;
          } else if (type.equals("int8")) {
            typelen = 19;
          } else if (type.equals("float4")) {
            typelen = 6;
          } else if (type.equals("float8")) {
            typelen = 15;
          } else if (!type.equals("varchar") && !type.equals("bpchar") && !type.equals("char")) {
            if (type.equals("varbit") || type.equals("bit")) {
              typelen = typemod;
            }
          } else {
            // Character types drop the 4 added to the modifier, so varchar(20) with modifier 24
            // gives size 20, while bit types use the modifier as is.
            typelen = typemod - 4;
          }
          int scaleValue;
          if (type.equals("numeric")) {
            scaleValue = (0xffff & typemod) - 4;
          } else if (!type.equals("int2") && !type.equals("int4") && !type.equals("int8")) {
            if (!type.equals("float4")) {
              type.equals("float8");
            }
            scaleValue = -1;
          } else {
            scaleValue = -1;
          }
          String typeSize;
          if (typelen < 0) {
            typeSize = "";
          } else {
            typeSize = String.valueOf(typelen);
          }
          String typeDecimals;
          // Scale is the low 16 bits minus 4, so numeric(10,2) gives 2; an unspecified modifier -1
          // gives 65535 - 4 = 65531, which is excluded along with negatives and yields empty
          // decimals.
          if (scaleValue != 65531 && scaleValue >= 0) {
            typeDecimals = String.valueOf(scaleValue);
          } else {
            typeDecimals = "";
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, type, null);
          String identity = "";
          String identitySeed = null;
          String identityStep = null;
          // The default is split on single quotes and any piece starting with
          // <table>_<column>_seq, bare or schema-qualified, turns the column into a serial type
          // and drops the default; for table t, column id and nextval('t_id_seq'::regclass) the
          // piece t_id_seq matches. int2 becomes smallserial, int8 bigserial, everything else
          // serial.
          if (defaultval != null) {
            if (defaultval.toLowerCase().startsWith("nextval(")) {
              String seqName = searchName + "_" + columnName + "_seq";
              String qualifiedSeqName = schemaName + "." + searchName + "_" + columnName + "_seq";
              String[] parts = defaultval.split("'");
              for (String part : parts) {
                String unquoted;
                if ((unquoted = StringUtil.unquote(part)).startsWith(seqName)
                    || unquoted.startsWith(qualifiedSeqName)) {
                  if (type.equalsIgnoreCase("int2")) {
                    type = "smallserial";
                  } else if (!type.equalsIgnoreCase("int4") && type.equalsIgnoreCase("int8")) {
                    type = "bigserial";
                  } else {
                    type = "serial";
                  }
                  defaultval = null;
                }
              }
            } else if (defaultval.toLowerCase().startsWith("\"identity\"")
                || defaultval.toLowerCase().startsWith("identity")) {
              String identityText = defaultval;
              // The pattern takes the two numbers inside the quoted pair before ::, so
              // identity(100, 0, '5,10'::text) gives seed 5 and step 10; the default is cleared
              // only on a match, otherwise it stays and an error is logged.
              Pattern autoIncrementPattern = Pattern.compile("identity.*'(\\d\\d*)\\s*,\\s*(\\d\\d*)'::");
              Matcher matcher = autoIncrementPattern.matcher(identityText);
              if (matcher.find()) {
                identity = Boolean.toString(true);
                identitySeed = matcher.group(1);
                identityStep = matcher.group(2);
                defaultval = null;
              } else {
                _logger.error("RedShift: failed to parse IDENTITY meta data [" + identityText + "]");
              }
            }
          }
          ColumnInfo column = new ColumnInfo(sqlType, columnName, type, typeSize, typeDigits, typeDecimals,
              nullable, defaultval, "", "", identity, identitySeed, identityStep, "", null, "", columnComment);
          column.encodingName = encodingText;
          column.sortPosition = sortPosition;
          column.distKey = distKey;
          column.schemaName = schemaName;
          dbmd.addColumn(column);
          // Comment, tablespace, dist style and a new storage object are set again on every row;
          // the dist style code is translated by RedshiftTypes.toDistStyle.
          dbmd.comment = tableComment;
          dbmd.tablespace = "";
          dbmd.distStyle = RedshiftTypes.toDistStyle(distStyleCode);
          dbmd.storageOptions = new HiveStorageOptions();
          if (interleaved != 0) {
            dbmd.interleavedSortKey = true;
          }
          // A schema starting with pg_temp marks a temporary table.
          if (schemaName != null && schemaName.startsWith("pg_temp")) {
            dbmd.tableType = 1;
          }
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
      // Inheritance parents are found by child table name alone through pg_inherits; errors are
      // logged and never rethrown.
      try {
        statement = connection.createStatement();
        StringBuilder queryString = new StringBuilder();
        queryString.append("SELECT p.relname ");
        queryString.append("FROM pg_catalog.pg_class c ");
        queryString.append("INNER JOIN pg_catalog.pg_inherits i ON i.inhrelid = c.oid ");
        queryString.append("LEFT JOIN pg_catalog.pg_class p ON i.inhparent = p.oid ");
        queryString.append("WHERE c.relname = '").append(StringEscaper.escapeQuotes(searchName)).append("' ");
        resultSet = statement.executeQuery(queryString.toString());
        while (resultSet.next()) {
          String inherTable;
          if ((inherTable = resultSet.getString(1)) != null) {
            dbmd.parentTables.add(inherTable);
          }
        }
      } catch (SQLException e) {
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isPostgreSQL()) {
      // PostgreSQL reads one row per column with raw type name, length and modifier; size, digits
      // and decimals come from the modifier by type, and serial columns are recognized from their
      // nextval default and owning sequence.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String columnSchema = StringUtil.defaultIfNull(resultSet.getString(1), "");
          StringUtil.defaultIfNull(resultSet.getString(2), "");
          String columnName = resultSet.getString(3);
          int attributeNumber = resultSet.getInt(4);
          String typeSchema = StringUtil.defaultIfNull(resultSet.getString(5), "");
          String rawType = StringUtil.defaultIfNull(resultSet.getString(6), "");
          int typeLength = resultSet.getInt(7);
          int typeModifier = resultSet.getInt(8);
          boolean notNull = resultSet.getBoolean(9);
          int dimensions = resultSet.getInt(10);
          boolean hasDefault = resultSet.getBoolean(11);
          String columnDefault = resultSet.getString(12);
          String columnComment = internalUse ? null : resultSet.getString(14);
          String tablespace = StringUtil.defaultIfNull(resultSet.getString(15), "");
          String collationSchema = StringUtil.trim(resultSet.getString(16));
          String collation = StringUtil.trim(resultSet.getString(17));
          // Columns 19 to 22 name the sequence owned by this column, if any; the serial check
          // below compares them with the requested schema, table and column.
          String seqSchema = resultSet.getString(19);
          String seqTable = resultSet.getString(20);
          String seqColumn = resultSet.getString(21);
          String seqName = resultSet.getString(22);
          boolean generated = resultSet.getBoolean(23);
          int inheritCount = resultSet.getInt(24);
          String ofTypeName = StringUtil.trim(resultSet.getString(25));
          String ofTypeOwner = StringUtil.trim(resultSet.getString(26));
          boolean isArray = false;
          // Array types are named with a leading underscore.
          if (rawType.startsWith("_")) {
            isArray = true;
            rawType = rawType.substring(1);
          }
          String originalType = rawType;
          String columnType = StringUtil.toTypeName(dialect, rawType);
          // All must hold: a non-blank nextval default, the sequence owned by the requested
          // schema, table and column, and the quoted name in the default equal to the sequence
          // name, bare or schema-qualified. For nextval('orders_id_seq'::regclass) splitting on '
          // gives parts[1] orders_id_seq. smallint, integer and bigint then become smallserial,
          // serial and bigserial and the default is emptied.
          if (hasDefault && StringUtil.isNotBlank(columnDefault) && columnDefault.toLowerCase().startsWith("nextval(")
              && schema.equals(seqSchema) && searchName.equals(seqTable) && columnName.equals(seqColumn)) {
            String qualifiedSeqName = columnSchema + "." + seqName;
            String[] parts;
            String defaultSeq;
            if ((parts = columnDefault.split("'")).length > 1
                && ((defaultSeq = StringUtil.unquote(parts[1])).equals(seqName)
                    || defaultSeq.equals(qualifiedSeqName))) {
              if (columnType.equalsIgnoreCase("smallint")) {
                columnType = "smallserial";
              } else if (columnType.equalsIgnoreCase("integer")) {
                columnType = "serial";
              } else if (columnType.equalsIgnoreCase("bigint")) {
                columnType = "bigserial";
              }
              columnDefault = "";
            }
          }
          // A type from pg_catalog gets an empty type schema, and the default collation in
          // pg_catalog is dropped to empty strings, so only explicit type schemas and collations
          // are kept.
          if (typeSchema.equalsIgnoreCase("pg_catalog")) {
            typeSchema = "";
          }
          if (collationSchema != null && collationSchema.equalsIgnoreCase("pg_catalog") && collation != null
              && collation.equalsIgnoreCase("default")) {
            collationSchema = "";
            collation = "";
          }
          // An array column with no recorded dimensions counts as one-dimensional.
          if (isArray && dimensions <= 0) {
            dimensions = 1;
          }
          if (columnType.equalsIgnoreCase("bpchar")) {
            columnType = "char";
          }
          // A negative length is reduced by 4, so -1 becomes -5 and a type not handled by the
          // switch ends with an empty size; a positive length such as 4 for date stays and becomes
          // the size.
          if (typeLength < 0) {
            typeLength -= 4;
          }
          int unusedScale = -1;
          int unusedPrecision = -1;
          String unusedText = "";
          String typeDigits = "";
          String nullable = Boolean.toString(!notNull);
          String.valueOf(typeLength);
          // numeric takes precision from the upper 16 bits, so numeric(10,2) with modifier 655366
          // gives 10; integer and float types get fixed display lengths; varchar and char drop the
          // 4 added to the modifier, so varchar(20) with 24 gives 20; bit types use the modifier
          // as is.
          switch (columnType) {
            case "numeric":
              {
                typeLength = (~0xffff & typeModifier) >> 16;
                int precision;
                typeDigits = (precision = (~0xffff & typeModifier) >> 16) == -1 ? "" : String.valueOf(precision);
                break;
              }
            case "interval":
              // An interval with a modifier takes fractional digits from its low four bits and
              // leaves them empty above 6; time and timestamp types use the modifier itself, so
              // timestamp(3) gives 3 and an unspecified -1 gives empty.
              if (typeModifier != -1) {
                int fractionDigits;
                typeDigits = (fractionDigits = 0xf & typeModifier) > 6 ? "" : String.valueOf(fractionDigits);
              }
              break;
            case "time":
            case "time with time zone":
            case "timestamp":
            case "timestamp with time zone":
              typeDigits = typeModifier == -1 ? "" : String.valueOf(typeModifier);
              break;
            case "smallint":
              typeLength = 5;
              break;
            case "integer":
              typeLength = 10;
              break;
            case "bigint":
              typeLength = 19;
              break;
            case "real":
              typeLength = 6;
              break;
            case "double precision":
              typeLength = 15;
              break;
            case "varchar":
            case "bpchar":
            case "char":
              typeLength = typeModifier - 4;
              break;
            case "bit varying":
            case "bit":
              typeLength = typeModifier;
              break;
            default:
              break;
          }
          int scaleValue;
          switch (columnType) {
            case "numeric":
              scaleValue = (0xffff & typeModifier) - 4;
              break;
            default:
              scaleValue = -1;
              break;
          }
          String typeSize = typeLength < 0 ? "" : String.valueOf(typeLength);
          // Scale is the low 16 bits minus 4 for numeric only; an unspecified modifier yields
          // 65531, which is excluded together with negatives and leaves the decimals empty.
          String typeDecimals = scaleValue >= 0 && scaleValue != 65531 ? String.valueOf(scaleValue) : "";
          // A bpchar that was shown as char above goes back to bpchar when no size came out of the
          // modifier.
          if (originalType != null && originalType.equalsIgnoreCase("bpchar")
              && (typeSize == null || typeSize.length() <= 0)) {
            columnType = "bpchar";
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, columnType, null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, columnType, typeSize, typeDigits,
              typeDecimals, nullable, columnDefault, "", "", "", null, null, "", null, "", columnComment);
          // Without a SqlDataType match the column gets empty create parameters and literal prefix
          // and suffix.
          if (sqlType == null) {
            column.createParams = "";
            column.literalPrefix = "";
            column.literalSuffix = "";
          }
          column.schemaName = columnSchema;
          column.arrayDimensions = dimensions;
          column.array = isArray;
          column.collation = collation;
          column.attributeNumber = attributeNumber;
          column.typeSchema = typeSchema;
          column.collationSchema = collationSchema;
          column.generated = generated;
          column.userType = StringUtil.isEqual(typeSchema, "");
          // A column counts as inherited when its inheritance count in column 24 is above zero.
          column.inherited = inheritCount > 0;
          dbmd.addColumn(column);
          dbmd.tablespace = tablespace;
          // A schema starting with pg_temp marks a temporary table; an OF type is kept only when
          // both its name and owner are non-blank.
          if (columnSchema.startsWith("pg_temp")) {
            dbmd.tableType = 1;
          }
          if (StringUtil.isNotBlank(ofTypeName) && StringUtil.isNotBlank(ofTypeOwner)) {
            dbmd.ofTypeName = ofTypeName;
            dbmd.ofTypeOwner = ofTypeOwner;
          }
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
      // The second query finds inheritance parents, owner and description for the table in the
      // given schema; at the roles version level owner and description come from pg_roles and
      // pg_description, below it both are empty strings.
      try {
        statement = connection.createStatement();
        StringBuilder queryString = new StringBuilder();
        queryString.append("SELECT p.relname, pn.nspname, ");
        if (dialect.checkPostgreSQLVersion(4, DatabaseDialect.POSTGRESQL_VERSION_ROLES)) {
          queryString.append("u.rolname AS table_owner, td.description AS table_description ");
        } else {
          queryString.append("'' AS table_owner, '' AS table_description ");
        }
        queryString.append("FROM pg_catalog.pg_class c LEFT JOIN pg_catalog.pg_inherits i ON i.inhrelid = c.oid LEFT JOIN pg_catalog.pg_class p ON i.inhparent = p.oid ");
        queryString.append("LEFT JOIN pg_catalog.pg_namespace cn ON cn.oid = c.relnamespace LEFT JOIN pg_catalog.pg_namespace pn ON pn.oid = p.relnamespace ");
        queryString.append("LEFT JOIN pg_catalog.pg_roles u ON c.relowner = u.oid ");
        queryString.append("LEFT JOIN pg_catalog.pg_description td ON c.oid = td.objoid AND td.objsubid = 0 ");
        queryString.append("WHERE c.relname = '").append(StringEscaper.escapeQuotes(searchName)).append("' ");
        queryString.append("AND cn.nspname = '").append(StringEscaper.escapeQuotes(schema)).append("' ");
        resultSet = statement.executeQuery(queryString.toString());
        while (resultSet.next()) {
          String parentName = resultSet.getString(1);
          String parentSchema = resultSet.getString(2);
          String tableOwner = resultSet.getString(3);
          String tableDescription = internalUse ? null : resultSet.getString(4);
          // Each non-null parent name is added to dbmd.inheritedTables as a TableInfo with the
          // parent's schema; owner and comment are rewritten per row, so with internalUse the
          // comment ends null.
          if (parentName != null) {
            TableInfo parentTable = new TableInfo(catalog, parentSchema, parentName);
            dbmd.inheritedTables.add(parentTable);
          }
          dbmd.owner = tableOwner;
          dbmd.comment = tableDescription;
        }
      } catch (SQLException e) {
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isGreenplum()) {
      // Greenplum reads columns in the Redshift style plus an attribute number, a distribution key
      // list and an owner; its inheritance lookup below rethrows in exceptionMode, unlike the
      // Redshift and ParAccel ones.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        List distCols = null;
        while (resultSet.next()) {
          columnCount++;
          String schemaName = resultSet.getString(1);
          String columnName = resultSet.getString(2);
          String columnType = resultSet.getString(3);
          int typeLength = resultSet.getInt(4);
          int typeModifier = resultSet.getInt(5);
          int attributeLength = -1;
          String typeDigits = "";
          String unusedText = "";
          boolean notNull = resultSet.getBoolean(6);
          resultSet.getBoolean(7);
          String columnDefault = resultSet.getString(8);
          String tableComment = internalUse ? null : resultSet.getString(9);
          String columnComment = internalUse ? null : resultSet.getString(10);
          String attributeNumber = resultSet.getString(11);
          String distribution = resultSet.getString(12);
          String owner = StringUtil.trim(resultSet.getString(13));
          // Serial detection matches any quoted piece of the nextval default starting with
          // <table>_<column>_seq, bare or schema-qualified; int8 becomes bigserial, every other
          // type serial, and the default is emptied.
          if (columnDefault != null && columnDefault.toLowerCase().startsWith("nextval(")) {
            String seqName = searchName + "_" + columnName + "_seq";
            String qualifiedSeqName = schemaName + "." + searchName + "_" + columnName + "_seq";
            String[] parts = columnDefault.split("'");
            for (String part : parts) {
              String unquoted;
              if ((unquoted = StringUtil.unquote(part)).startsWith(seqName) || unquoted.startsWith(qualifiedSeqName)) {
                if (!columnType.equalsIgnoreCase("int4") && columnType.equalsIgnoreCase("int8")) {
                  columnType = "bigserial";
                } else {
                  columnType = "serial";
                }
                columnDefault = "";
              }
            }
          }
          // Distribution is decided once, on the first row. A null distribution gives DISTRIBUTED
          // RANDOMLY; otherwise braces are stripped and the comma separated attribute numbers
          // kept, so {1,3} gives keys 1 and 3 and the policy DISTRIBUTED BY. A value with no
          // non-blank keys leaves the policy unset.
          if (distCols == null) {
            distCols = new ArrayList<>();
            if (distribution == null) {
              dbmd.distributionPolicy = "DISTRIBUTED RANDOMLY";
            } else {
              if (distribution.startsWith("{") && distribution.endsWith("}")) {
                distribution = distribution.substring(1, distribution.length() - 1);
              }
              if (StringUtil.isNotBlank(distribution)) {
                String[] keys = distribution.split(",");
                for (String key : keys) {
                  if (StringUtil.isNotBlank(key)) {
                    distCols.add(key);
                  }
                }
                if (!distCols.isEmpty()) {
                  dbmd.distributionPolicy = "DISTRIBUTED BY";
                }
              }
            }
          }
          boolean isNullable = !notNull;
          if (columnType.equalsIgnoreCase("bpchar")) {
            columnType = "char";
          }
          String nullable = Boolean.toString(isNullable);
          String.valueOf(typeLength);
          if (typeLength < 0) {
            typeLength = resultSet.getInt(4);
            typeLength -= 4;
            if (typeLength < 0) {
              String emptySize = "";
            } else {
              String.valueOf(typeLength);
            }
          }
          if (columnType.equals("numeric")) {
            typeLength = (~0xffff & typeModifier) >> 16;
            int precision;
            if ((precision = (~0xffff & typeModifier) >> 16) == -1) {
              typeDigits = "";
            } else {
              typeDigits = String.valueOf(precision);
            }
          } else if (columnType.equals("int2")) {
            typeLength = 5;
          } else if (columnType.equals("int4")) {
            typeLength = 10;
          } else if (columnType.equals("int8")) {
            typeLength = 19;
          } else if (columnType.equals("float4")) {
            typeLength = 6;
          } else if (columnType.equals("float8")) {
            typeLength = 15;
          } else if (!columnType.equals("varchar") && !columnType.equals("bpchar") && !columnType.equals("char")) {
            if (columnType.equals("varbit") || columnType.equals("bit")) {
              typeLength = typeModifier;
            }
          } else {
            typeLength = typeModifier - 4;
          }
          int scaleValue;
          if (columnType.equals("numeric")) {
            scaleValue = (0xffff & typeModifier) - 4;
          } else if (!columnType.equals("int2") && !columnType.equals("int4") && !columnType.equals("int8")) {
            if (!columnType.equals("float4")) {
              columnType.equals("float8");
            }
            scaleValue = -1;
          } else {
            scaleValue = -1;
          }
          String typeSize;
          if (typeLength < 0) {
            typeSize = "";
          } else {
            typeSize = String.valueOf(typeLength);
          }
          String typeDecimals;
          if (scaleValue != 65531 && scaleValue >= 0) {
            typeDecimals = String.valueOf(scaleValue);
          } else {
            typeDecimals = "";
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, columnType, null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, columnType, typeSize, typeDigits,
              typeDecimals, nullable, columnDefault, "", "", "", null, null, "", null, "", columnComment);
          // distKey compares the attribute number from column 11, as text, against those keys, so
          // the column with attribute number 3 matches key 3.
          if (distCols.contains(attributeNumber)) {
            column.distKey = true;
          }
          column.schemaName = schemaName;
          dbmd.addColumn(column);
          dbmd.comment = tableComment;
          dbmd.owner = owner;
          // A schema starting with pg_temp marks a temporary table; comment and owner are
          // rewritten from every row.
          if (schemaName != null && schemaName.startsWith("pg_temp")) {
            dbmd.tableType = 1;
          }
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
      // The parent lookup matches the child by table name only and adds every non-null parent
      // name.
      try {
        statement = connection.createStatement();
        String queryString = "select p.relname "
            + "from pg_catalog.pg_class c inner join pg_catalog.pg_inherits i on(i.inhrelid = c.oid) left join pg_catalog.pg_class p on(i.inhparent = p.oid) ";
        resultSet = statement.executeQuery(queryString + "where c.relname = '"
            + StringEscaper.escapeQuotes(searchName) + "' ");
        while (resultSet.next()) {
          String inherTable;
          if ((inherTable = resultSet.getString(1)) != null) {
            dbmd.parentTables.add(inherTable);
          }
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isParAccel()) {
      // ParAccel reads columns in the Redshift style, with sort key, encoding, distribution and
      // dist style codes translated by ParAccelEncoding.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String schemaName = resultSet.getString(1);
          String columnName = resultSet.getString(2);
          String columnType = resultSet.getString(3);
          int typeLength = resultSet.getInt(4);
          int typeModifier = resultSet.getInt(5);
          int attributeLength = -1;
          String typeDigits = "";
          String unusedText = "";
          boolean notNull = resultSet.getBoolean(6);
          resultSet.getBoolean(7);
          String columnDefault = resultSet.getString(8);
          String tableComment = internalUse ? null : resultSet.getString(9);
          String columnComment = internalUse ? null : resultSet.getString(10);
          boolean distKey = resultSet.getBoolean(11);
          int sortKeyCode = resultSet.getInt(12);
          int encodingCode = resultSet.getInt(13);
          int distributionCode = resultSet.getInt(14);
          int distStyleCode = resultSet.getInt(15);
          String owner = StringUtil.defaultIfNull(resultSet.getString(16), "");
          // The serial check is the same as in the Redshift branch: int2 gives smallserial, int8
          // bigserial, everything else serial.
          if (columnDefault != null && columnDefault.toLowerCase().startsWith("nextval(")) {
            String seqName = searchName + "_" + columnName + "_seq";
            String qualifiedSeqName = schemaName + "." + searchName + "_" + columnName + "_seq";
            String[] parts = columnDefault.split("'");
            for (String part : parts) {
              String unquoted;
              if ((unquoted = StringUtil.unquote(part)).startsWith(seqName) || unquoted.startsWith(qualifiedSeqName)) {
                if (columnType.equalsIgnoreCase("int2")) {
                  columnType = "smallserial";
                } else if (!columnType.equalsIgnoreCase("int4") && columnType.equalsIgnoreCase("int8")) {
                  columnType = "bigserial";
                } else {
                  columnType = "serial";
                }
                columnDefault = "";
              }
            }
          }
          boolean isNullable = !notNull;
          if (columnType.equalsIgnoreCase("bpchar")) {
            columnType = "char";
          }
          String nullable = Boolean.toString(isNullable);
          String.valueOf(typeLength);
          if (typeLength < 0) {
            typeLength = resultSet.getInt(4);
            typeLength -= 4;
            if (typeLength < 0) {
              String emptySize = "";
            } else {
              String.valueOf(typeLength);
            }
          }
          if (columnType.equals("numeric")) {
            typeLength = (~0xffff & typeModifier) >> 16;
            int precision;
            if ((precision = (~0xffff & typeModifier) >> 16) == -1) {
              typeDigits = "";
            } else {
              typeDigits = String.valueOf(precision);
            }
          } else if (columnType.equals("int2")) {
            typeLength = 5;
          } else if (columnType.equals("int4")) {
            typeLength = 10;
          } else if (columnType.equals("int8")) {
            typeLength = 19;
          } else if (columnType.equals("float4")) {
            typeLength = 6;
          } else if (columnType.equals("float8")) {
            typeLength = 15;
          } else if (!columnType.equals("varchar") && !columnType.equals("bpchar") && !columnType.equals("char")) {
            if (columnType.equals("varbit") || columnType.equals("bit")) {
              typeLength = typeModifier;
            }
          } else {
            typeLength = typeModifier - 4;
          }
          int scaleValue;
          if (columnType.equals("numeric")) {
            scaleValue = (0xffff & typeModifier) - 4;
          } else if (!columnType.equals("int2") && !columnType.equals("int4") && !columnType.equals("int8")) {
            if (!columnType.equals("float4")) {
              columnType.equals("float8");
            }
            scaleValue = -1;
          } else {
            scaleValue = -1;
          }
          String typeSize;
          if (typeLength < 0) {
            typeSize = "";
          } else {
            typeSize = String.valueOf(typeLength);
          }
          String typeDecimals;
          if (scaleValue != 65531 && scaleValue >= 0) {
            typeDecimals = String.valueOf(scaleValue);
          } else {
            typeDecimals = "";
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, columnType, null);
          String identity = "";
          String identitySeed = null;
          String identityStep = null;
          // Encoding code 14 or a default containing identity starts the identity parse;
          // identity(7, 0, '1,1'::text) yields seed 1 and step 1. The default is cleared whether
          // or not the pattern matched, and a failed match is only logged.
          if (encodingCode == 14 || columnDefault != null && columnDefault.toLowerCase().contains("identity")) {
            String identityText = columnDefault;
            Pattern autoIncrementPattern = Pattern.compile("identity.*'(\\d\\d*)\\s*,\\s*(\\d\\d*)'::");
            Matcher matcher = autoIncrementPattern.matcher(identityText);
            if (matcher.find()) {
              identity = Boolean.toString(true);
              identitySeed = matcher.group(1);
              identityStep = matcher.group(2);
            } else {
              _logger.error("ParAccel: failed to parse IDENTITY meta data [" + identityText + "]");
            }
            columnDefault = null;
          }
          ColumnInfo column = new ColumnInfo(sqlType, columnName, columnType, typeSize, typeDigits,
              typeDecimals, nullable, columnDefault, "", "", identity, identitySeed, identityStep, "", null, "",
              columnComment);
          column.distKey = distKey;
          column.sortPosition = ParAccelEncoding.toSortKeyPosition(sortKeyCode);
          column.encodingName = ParAccelEncoding.toEncodingName(encodingCode);
          column.distributionType = ParAccelEncoding.toDistributionType(distributionCode);
          column.schemaName = schemaName;
          dbmd.addColumn(column);
          dbmd.owner = owner;
          dbmd.comment = tableComment;
          dbmd.distStyle = ParAccelEncoding.toDistStyle(distStyleCode);
          if (schemaName != null && schemaName.startsWith("pg_temp")) {
            dbmd.tableType = 1;
          }
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
      try {
        statement = connection.createStatement();
        String queryString = "select p.relname "
            + "from pg_catalog.pg_class c inner join pg_catalog.pg_inherits i on(i.inhrelid = c.oid) left join pg_catalog.pg_class p on(i.inhparent = p.oid) ";
        resultSet = statement.executeQuery(queryString + "where c.relname = '"
            + StringEscaper.escapeQuotes(searchName) + "' ");
        while (resultSet.next()) {
          String inherTable;
          if ((inherTable = resultSet.getString(1)) != null) {
            dbmd.parentTables.add(inherTable);
          }
        }
      } catch (SQLException e) {
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isHana()) {
      // SAP HANA returns one row per column with table-level values repeated; table fields are
      // taken from the first row only, and a second query reads series-table data.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String schemaName = resultSet.getString(1);
          String baseTableName = resultSet.getString(2);
          String columnName = resultSet.getString(3);
          String typeName = StringUtil.defaultIfNull(resultSet.getString(4), "(null)");
          String nullable = Boolean.toString(resultSet.getBoolean(5));
          String columnDefault = resultSet.getString(6);
          String typeSize = StringUtil.trim(resultSet.getString(7));
          String typeDecimals = StringUtil.trim(resultSet.getString(8));
          String columnComment = internalUse ? null : resultSet.getString(9);
          String sequenceText = StringUtil.trim(resultSet.getString(10));
          String collation = resultSet.getString(11);
          StringUtil.trim(resultSet.getString(12));
          boolean fuzzySearchIndex = StringUtil.getBooleanValueFromString(StringUtil.trim(resultSet.getString(13)));
          boolean persistedMergedIndex = StringUtil.getBooleanValueFromString(
              StringUtil.trim(resultSet.getString(14)));
          String fuzzySearchMode = StringUtil.trim(resultSet.getString(15));
          String storeType = StringUtil.trim(resultSet.getString(16));
          String temporaryType = StringUtil.defaultIfNull(resultSet.getString(17), "");
          String tableComment = internalUse ? null : StringUtil.trim(resultSet.getString(18));
          boolean autoMerge = StringUtil.getBooleanValueFromString(StringUtil.trim(resultSet.getString(19)));
          String sessionType = StringUtil.trim(resultSet.getString(20));
          StringUtil.trim(resultSet.getString(21));
          String identityText = StringUtil.trim(resultSet.getString(22));
          String loadUnit;
          // Load unit keeps only PAGE or COLUMN; anything else becomes null.
          if (!(loadUnit = StringUtil.defaultIfNull(resultSet.getString(23), "")).equals("PAGE")
              && !loadUnit.equals("COLUMN")) {
            loadUnit = null;
          }
          boolean dataAging = StringUtil.getBooleanValueFromString(StringUtil.trim(resultSet.getString(24)));
          String partitionType = StringUtil.trim(resultSet.getString(25));
          String partitionSpec = StringUtil.trim(resultSet.getString(26));
          String location = StringUtil.trim(resultSet.getString(27));
          String ownerName = StringUtil.trim(resultSet.getString(28));
          String commitAction = StringUtil.trim(resultSet.getString(29));
          boolean preload = resultSet.getBoolean(30);
          String unloadPriority = resultSet.getString(31);
          String memoryThreshold = resultSet.getString(33);
          StringBuilder tableCreationType = new StringBuilder();
          // tableCreationType starts as GLOBAL TEMPORARY for global temporary tables or HISTORY
          // for history sessions, then a COLUMN store appends COLUMN; with neither prefix the
          // store type itself is used. A global temporary column table gives GLOBAL TEMPORARY
          // COLUMN, a plain row table ROW, a global row table GLOBAL TEMPORARY.
          if (StringUtil.isNotBlank(temporaryType) && temporaryType.equals("GLOBAL")) {
            tableCreationType.append("GLOBAL TEMPORARY");
          } else if (StringUtil.isNotBlank(sessionType) && sessionType.equals("HISTORY")) {
            if (tableCreationType.length() > 0) {
              tableCreationType.append(" ");
            }
            tableCreationType.append("HISTORY");
          }
          if (StringUtil.isNotBlank(storeType)) {
            if (tableCreationType.length() > 0) {
              if (storeType.equals("COLUMN")) {
                tableCreationType.append(" COLUMN");
              }
            } else {
              tableCreationType.append(storeType);
            }
          }
          int onCommit = -1;
          // onCommit is set only for global temporary tables with a commit action: PRESERVE gives
          // 0, DELETE gives 1, otherwise -1.
          if (temporaryType.equals("GLOBAL") && StringUtil.isNotBlank(commitAction)) {
            if (commitAction.equals("PRESERVE")) {
              String onCommitText = "ON COMMIT PRESERVE ROWS";
              onCommit = 0;
            } else if (commitAction.equals("DELETE")) {
              String onCommitText = "ON COMMIT DELETE ROWS";
              onCommit = 1;
            }
          }
          int tableType = 0;
          // tableType is 1 for GLOBAL, 2 for NO LOGGING and 0 otherwise, and a HISTORY session
          // changes the store type to HISTORY COLUMN.
          if (temporaryType.equals("GLOBAL")) {
            tableType = 1;
          } else if (temporaryType.equals("NO LOGGING")) {
            tableType = 2;
          }
          if (sessionType != null && sessionType.equals("HISTORY")) {
            storeType = "HISTORY COLUMN";
          }
          String identity = null;
          String startValue = null;
          String incrementValue = null;
          String cacheValue = null;
          String minValue = null;
          String maxValue = null;
          String cycle = null;
          // Non-blank identity text makes the column an identity; its sequence options are parsed
          // only when sequence text is present.
          if (StringUtil.isNotBlank(identityText)) {
            identity = "TRUE";
            if (StringUtil.isNotBlank(sequenceText)) {
              // Normalize the sequence definition into single-space separated words.
              String text = sequenceText.replace("\t", "").replace("\n", "").replace("\r", "").toUpperCase().trim();
              while (text.indexOf("  ") != -1) {
                text = text.replaceAll("  ", " ");
              }
              // The collapsed text is read word by word: START WITH, INCREMENT BY, MAXVALUE,
              // MINVALUE and CACHE take the following word, NO MAXVALUE and the like store the
              // two-word phrase, and CYCLE gives YES. START WITH 100 INCREMENT BY 5 NO CYCLE CACHE
              // 20 gives start 100, increment 5, cycle NO CYCLE, cache 20.
              String[] words = text.split(" ");
              for (int index = 0; index < words.length; index++) {
                if (words[index].equals("START")) {
                  if (words[index + 1].equals("WITH")) {
                    index++;
                    index++;
                    startValue = words[index];
                  }
                } else if (words[index].equals("INCREMENT")) {
                  if (words[index + 1].equals("BY")) {
                    index++;
                    index++;
                    incrementValue = words[index];
                  }
                } else if (words[index].equals("NO")) {
                  if (words[index + 1].equals("MAXVALUE")) {
                    index++;
                    maxValue = "NO MAXVALUE";
                  } else if (words[index + 1].equals("MINVALUE")) {
                    index++;
                    minValue = "NO MINVALUE";
                  } else if (words[index + 1].equals("CACHE")) {
                    index++;
                    cacheValue = "NO CACHE";
                  } else if (words[index + 1].equals("CYCLE")) {
                    index++;
                    cycle = "NO CYCLE";
                  }
                } else if (words[index].equals("MAXVALUE")) {
                  index++;
                  maxValue = words[index];
                } else if (words[index].equals("MINVALUE")) {
                  index++;
                  minValue = words[index];
                } else if (words[index].equals("CACHE")) {
                  index++;
                  cacheValue = words[index];
                } else if (words[index].equals("CYCLE")) {
                  cycle = "YES";
                }
              }
            }
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, typeName, null);
          // typeSize is passed both as size and as digits, and the raw sequence text goes to the
          // constructor next to the parsed parts.
          ColumnInfo column = new ColumnInfo(sqlType, columnName, typeName, typeSize, typeSize, typeDecimals,
              nullable, columnDefault, null, sequenceText, identity, startValue, incrementValue, cacheValue, null,
              null, columnComment);
          column.cycle = cycle;
          column.maxValue = maxValue;
          column.minValue = minValue;
          column.collation = collation;
          column.identityGeneration = identityText;
          column.loadUnit = loadUnit;
          column.persistedMergedIndex = persistedMergedIndex;
          column.fuzzySearchMode = fuzzySearchMode;
          column.fuzzySearchIndex = fuzzySearchIndex;
          column.memoryThreshold = memoryThreshold;
          column.schemaName = schemaName;
          if (!exactName) {
            column._tableName = baseTableName;
          }
          dbmd.addColumn(column);
          // Only the first row fills schema, name, table type, kind, storage and the other table
          // fields, so later rows cannot change them.
          if (columnCount == 1) {
            dbmd._schema = schemaName;
            dbmd._name = baseTableName;
            dbmd.tableType = tableType;
            dbmd._type = storeType;
            dbmd.tableKind = tableCreationType.toString();
            dbmd.autoMerge = autoMerge;
            dbmd.partitionType = partitionType;
            dbmd.partitionSpec = partitionSpec;
            dbmd.location = location;
            dbmd.ownerName = ownerName;
            dbmd.unloadPriority = unloadPriority;
            dbmd.preload = preload;
            dbmd.onCommit = onCommit;
            dbmd.comment = tableComment;
            dbmd.dataAging = dataAging;
            dbmd.storageOptions = new HiveStorageOptions();
            dbmd.storageOptions.tableStorage = tableCreationType.toString();
          }
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
      Statement seriesStatement = null;
      ResultSet seriesResultSet = null;
      StringBuilder sb = new StringBuilder();
      try {
        seriesStatement = connection.createStatement();
        sb.append("SELECT c.column_name, s.is_equidistant, s.is_missing_allowed, s.increment_by, s.min_value, s.max_value, ");
        sb.append("s.period_instant_column, s.period_start_column, s.period_end_column ");
        sb.append("FROM series_tables s ");
        sb.append("LEFT JOIN series_key_columns c ON s.schema_name = c.schema_name AND s.table_name = c.table_name ");
        // The series query uses the same exact or upper-cased matching as the other queries and
        // filters by schema only when selectAll is false; rows come ordered by key column
        // position.
        if (exactName) {
          sb.append("WHERE s.table_name = '").append(StringEscaper.escapeQuotes(originalName)).append("' ");
          if (!selectAll) {
            sb.append("AND s.schema_name = '").append(StringEscaper.escapeQuotes(schema)).append("' ");
          }
        } else {
          sb.append("WHERE UPPER(s.table_name) = '").append(StringEscaper.escapeQuotes(searchName.toUpperCase()))
              .append("' ");
          if (!selectAll) {
            sb.append("AND UPPER(s.schema_name) = '").append(StringEscaper.escapeQuotes(schema.toUpperCase()))
                .append("' ");
          }
        }
        sb.append("ORDER BY c.position");
        seriesResultSet = seriesStatement.executeQuery(sb.toString());
        int first = 1;
        while (seriesResultSet.next()) {
          String key = StringUtil.trim(seriesResultSet.getString(1));
          boolean equidistant = seriesResultSet.getBoolean(2);
          boolean missingAllowed = seriesResultSet.getBoolean(3);
          String increment = StringUtil.trim(seriesResultSet.getString(4));
          String min = StringUtil.trim(seriesResultSet.getString(5));
          String max = StringUtil.trim(seriesResultSet.getString(6));
          String periodInstant = StringUtil.trim(seriesResultSet.getString(7));
          String periodStart = StringUtil.trim(seriesResultSet.getString(8));
          String periodEnd = StringUtil.trim(seriesResultSet.getString(9));
          // The first row marks a series table and copies increment, range and period columns;
          // each later row only appends its key column, so keys a, b and c give a,b,c. A period
          // instant column wins over a start and end pair, which is joined as start,end.
          if (first != 0) {
            dbmd.seriesTable = true;
            dbmd.seriesKeyColumns = key;
            dbmd.equidistant = equidistant;
            dbmd.missingAllowed = missingAllowed;
            dbmd.seriesIncrement = increment;
            dbmd.seriesMinValue = min;
            dbmd.seriesMaxValue = max;
            if (StringUtil.isNotBlank(periodInstant)) {
              dbmd.periodColumns = periodInstant;
            } else if (StringUtil.isNotBlank(periodStart) && StringUtil.isNotBlank(periodEnd)) {
              dbmd.periodColumns = periodStart + "," + periodEnd;
            }
          } else {
            dbmd.seriesKeyColumns = dbmd.seriesKeyColumns + "," + key;
          }
          first = 0;
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(seriesResultSet);
        JdbcUtils.close(seriesStatement);
      }
    } else if (dialect.isNetezza()) {
      // Netezza reads one row per column with table comment and kind repeated; the distribution is
      // resolved after the loop.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = connection.createStatement();
        String distributionCode = "";
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String tableKind = resultSet.getString(1);
          String columnName = resultSet.getString(2);
          String dataType = StringUtil.defaultIfNull(resultSet.getString(3), "(null)");
          String nullable = Boolean.toString(!resultSet.getBoolean(4));
          String columnDefault = resultSet.getString(5);
          String typeSize = resultSet.getString(6);
          String typeDecimals = resultSet.getString(7);
          String tableComment = internalUse ? null : resultSet.getString(8);
          String columnComment = internalUse ? null : resultSet.getString(9);
          // Only the last row's distribution code survives the loop; with no rows it stays empty
          // and the distribution map is queried.
          distributionCode = StringUtil.defaultIfNull(resultSet.getString(10), "");
          String schemaName = resultSet.getString(11);
          String baseTableName = resultSet.getString(12);
          // bpchar is shown as CHAR, and the size is passed both as size and digits.
          if (dataType.equalsIgnoreCase("bpchar")) {
            dataType = "CHAR";
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, dataType, null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, dataType, typeSize, typeSize,
              typeDecimals, nullable, columnDefault, null, null, null, null, null, null, null, null, null);
          column.comment = columnComment;
          column.schemaName = schemaName;
          if (!exactName) {
            column._tableName = baseTableName;
          }
          dbmd.addColumn(column);
          dbmd.comment = tableComment;
          if (tableKind.equals("TEMP TABLE")) {
            dbmd.tableType = 1;
          }
        }
        // Code 6005 marks a randomly distributed table.
        if (distributionCode.equals("6005")) {
          dbmd.distributionType = "RANDOM";
        } else {
          // isSchemaColumnName chooses whether the filter uses the schema or the owner column of
          // _v_table_dist_map; ordering by distseqno keeps distributionColumns in key order. The
          // same Statement runs this second query after the column query.
          boolean useSchemaColumn = dialect.isSchemaColumnName();
          StringBuilder sb = new StringBuilder();
          sb.append("SELECT attname ");
          sb.append("FROM _v_table_dist_map ");
          if (exactName) {
            sb.append("WHERE tablename = '").append(StringEscaper.escapeQuotes(originalName)).append("' ");
            if (!selectAll) {
              sb.append("AND ").append(useSchemaColumn ? "schema" : "owner").append(" = '")
                  .append(StringEscaper.escapeQuotes(schema)).append("' ");
            }
          } else {
            sb.append("WHERE UPPER(tablename) = '").append(StringEscaper.escapeQuotes(searchName.toUpperCase()))
                .append("' ");
            if (!selectAll) {
              sb.append("AND UPPER(").append(useSchemaColumn ? "schema" : "owner").append(") = '")
                  .append(StringEscaper.escapeQuotes(schema.toUpperCase())).append("' ");
            }
          }
          sb.append("ORDER BY distseqno");
          resultSet = statement.executeQuery(sb.toString());
          while (resultSet.next()) {
            if (dbmd.distributionColumns == null) {
              dbmd.distributionColumns = new ArrayList<>();
            }
            String distColumn = resultSet.getString(1);
            dbmd.distributionColumns.add(distColumn);
          }
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isNCluster()) {
      // nCluster reads one row per column; table id, distribution, compression, partition, parent
      // and storage orientation come from the first row that has a distribution mode.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          int tableId = resultSet.getInt(1);
          String distributionMode = StringUtil.trim(resultSet.getString(2));
          String compressLevel = StringUtil.defaultIfNull(resultSet.getString(3), "");
          String partitionColumn = StringUtil.trim(resultSet.getString(4));
          String parentTableName = StringUtil.trim(resultSet.getString(5));
          String columnName = StringUtil.trim(resultSet.getString(6));
          String typeName = StringUtil.defaultIfNull(resultSet.getString(7), "");
          int typeModifier = resultSet.getInt(8);
          resultSet.getInt(9);
          boolean notNull = resultSet.getBoolean(10);
          boolean local = resultSet.getBoolean(11);
          boolean inherited = resultSet.getBoolean(12);
          String columnDefault = StringUtil.trim(resultSet.getString(13));
          String baseType = StringUtil.trim(resultSet.getString(14));
          int typeLength = resultSet.getInt(15);
          String storageCode = StringUtil.defaultIfNull(resultSet.getString(16), "");
          String owner = StringUtil.defaultIfNull(resultSet.getString(17), "");
          String schemaName = StringUtil.trim(resultSet.getString(18));
          String orientation;
          // Storage row or column gives ROW or COLUMN and anything else null; compress level low,
          // medium or high gives COMPRESS LOW, MEDIUM or HIGH, anything else NOCOMPRESS.
          if (storageCode.equalsIgnoreCase("row")) {
            orientation = "ROW";
          } else if (storageCode.equalsIgnoreCase("column")) {
            orientation = "COLUMN";
          } else {
            orientation = null;
          }
          String compression;
          if (compressLevel.equalsIgnoreCase("low")) {
            compression = "COMPRESS LOW";
          } else if (compressLevel.equalsIgnoreCase("medium")) {
            compression = "COMPRESS MEDIUM";
          } else if (compressLevel.equalsIgnoreCase("high")) {
            compression = "COMPRESS HIGH";
          } else {
            compression = "NOCOMPRESS";
          }
          // distributionMode null marks that no row has filled the table fields yet; a first row
          // whose mode is null lets the next row fill them again.
          if (dbmd.distributionMode == null) {
            dbmd.tableId = tableId;
            dbmd.distributionMode = distributionMode;
            dbmd.compressLevel = compression;
            dbmd.partitionColumn = partitionColumn;
            dbmd.parentTableName = parentTableName;
            dbmd.storageOrientation = orientation;
          }
          // unknown becomes varchar with length -1, and the without time zone names shorten to
          // time and timestamp, before ColumnTypeInfo.resolveForTable derives the final name,
          // size, digits and decimals; when it returns null all four stay null.
          if (typeName.equalsIgnoreCase("unknown")) {
            typeName = "varchar";
            baseType = "varchar";
            typeLength = -1;
          } else if (typeName.equalsIgnoreCase("time without time zone")) {
            typeName = "time";
            baseType = "time";
          } else if (typeName.equalsIgnoreCase("timestamp without time zone")) {
            typeName = "timestamp";
            baseType = "timestamp";
          }
          ColumnTypeInfo typeInfo = ColumnTypeInfo.resolveForTable(dialect, baseType, typeLength, typeModifier,
              typeName, columnDefault, dbmd);
          String columnType = null;
          String typeSize = null;
          String typeDigits = null;
          String typeDecimals = null;
          if (typeInfo != null) {
            columnType = typeInfo.typeName;
            typeSize = typeInfo.typeSize;
            typeDigits = typeInfo.typeDigits;
            typeDecimals = typeInfo.typeDecimals;
          }
          String nullable = Boolean.toString(!notNull);
          String defaultText = columnDefault;
          // From the no-defaults version level on, the default text is dropped for every column.
          if (dialect.checkNClusterVersion(DatabaseDialect.AT_MOST, DatabaseDialect.NCLUSTER_VERSION_NO_DEFAULTS)) {
            defaultText = null;
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, columnType, null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, columnType, typeSize, typeDigits,
              typeDecimals, nullable, defaultText, "", "", "", null, null, "", null);
          column.local = local;
          column.inherited = inherited;
          column.schemaName = schemaName;
          dbmd.addColumn(column);
          dbmd.owner = owner;
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
      // The parent lookup joins nc_user_inherit from child to parent by table id and matches the
      // child by name only; errors are logged and never rethrown.
      try {
        statement = connection.createStatement();
        String selectPart = "select pt.tablename "
            + "from nc_user_tables pt inner join nc_user_inherit it on pt.tableid = it.parentid ";
        String joinPart = selectPart + "left join nc_user_tables ct on it.childid = ct.tableid ";
        resultSet = statement.executeQuery(joinPart + "where ct.tablename = '"
            + StringEscaper.escapeQuotes(searchName) + "' ");
        while (resultSet.next()) {
          String inherTable;
          if ((inherTable = resultSet.getString(1)) != null) {
            dbmd.parentTables.add(inherTable);
          }
        }
      } catch (SQLException e) {
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isSybaseASE()) {
      // Sybase ASE rows are matched by column name, possibly several for one computed column; the
      // first row also carries the table's lock scheme and proxy data.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        // Unlike the other branches, the catalog switch here also needs a non-empty catalog.
        if (useCatalog && catalog != null && catalog.length() > 0) {
          dialect.useCatalog(connection, catalog);
        }
        statement = connection.createStatement();
        if ((resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null))) != null) {
          while (resultSet.next()) {
            columnCount++;
            String columnName = StringUtil.trim(resultSet.getString(1));
            String columnType = StringUtil.defaultIfNull(resultSet.getString(2), "");
            String typeSize = StringUtil.defaultIfNull(resultSet.getString(3), "");
            String typeDigits = StringUtil.defaultIfNull(resultSet.getString(6), "");
            String typeDecimals = StringUtil.defaultIfNull(resultSet.getString(7), "");
            String nullable = StringUtil.defaultIfNull(resultSet.getString(8), "");
            String defaultValue = StringUtil.trim(resultSet.getString(9));
            String schemaName = StringUtil.trim(resultSet.getString(10));
            String identity = StringUtil.defaultIfNull(resultSet.getString(11), "");
            String defaultObjectName = resultSet.getString(12);
            String defaultObjectOwner = resultSet.getString(13);
            int tableStatus = resultSet.getInt(14);
            String userTypeName = StringUtil.trim(resultSet.getString(15));
            String originalType = columnType;
            // Lock scheme and proxy data come from the first row only. Status 0 or bit 0x2000
            // gives lockScheme 1, 0x4000 gives 2 and 0x8000 gives 3, tested in that order; status
            // 0x4000 yields 2, and a status with none of these bits leaves lockScheme as it was.
            if (columnCount == 1) {
              if (tableStatus == 0) {
                dbmd.lockScheme = 1;
              } else if ((tableStatus & 0x2000) == 8192) {
                dbmd.lockScheme = 1;
              } else if ((tableStatus & 0x4000) == 16384) {
                dbmd.lockScheme = 2;
              } else if ((tableStatus & 0x8000) == 32768) {
                dbmd.lockScheme = 3;
              }
              dbmd.externalLocation = resultSet.getString(16);
              String proxyObject = StringUtil.trim(resultSet.getString(17));
              // Both bits of 0xc00 set give proxyType 1 with table or rpc mapped to TABLE or
              // PROCEDURE; bit 0x400 alone gives proxyType 2 and keeps the object type text;
              // otherwise proxyType is 0. So 0x0c00 yields 1 and 0x0400 yields 2.
              if ((tableStatus & 0xc00) == 3072) {
                dbmd.proxyType = 1;
                if (proxyObject != null) {
                  if (proxyObject.equalsIgnoreCase("table")) {
                    dbmd.proxyObjectType = "TABLE";
                  } else if (proxyObject.equalsIgnoreCase("rpc")) {
                    dbmd.proxyObjectType = "PROCEDURE";
                  }
                }
              } else if ((tableStatus & 0x400) == 1024) {
                dbmd.proxyType = 2;
                dbmd.externalLocation = resultSet.getString(16);
                dbmd.proxyObjectType = proxyObject;
              } else {
                dbmd.proxyType = 0;
              }
            }
            boolean computed = false;
            String computedText = StringUtil.defaultIfNull(resultSet.getString(18), "");
            int ncharSize = resultSet.getInt(19);
            int unicharSize = resultSet.getInt(20);
            String ruleName = resultSet.getString(21);
            String ruleOwner = resultSet.getString(22);
            String lobStorage = StringUtil.trim(resultSet.getString(23));
            int columnStatus = resultSet.getInt(24);
            int lobCompressionLevel = resultSet.getInt(25);
            int status = resultSet.getInt(26);
            String computedObject = StringUtil.defaultIfNull(resultSet.getString(27), "");
            // Bit 8 of column 26 sets computedFlag, which the default handling below uses apart
            // from the computed text in column 18.
            int computedFlag = (status & 8) == 8 ? 1 : 0;
            int userTypeId = resultSet.getInt(28);
            // Column status bit 0x400000 with no explicit LOB storage text gives OFF ROW; bit 0x80
            // marks the column bitmap indexed.
            if ((columnStatus & 0x400000) == 4194304 && StringUtil.isBlank(lobStorage)) {
              lobStorage = "OFF ROW";
            }
            boolean bitmapIndexed = (columnStatus & 0x80) == 128;
            if (StringUtil.isNotBlank(computedText)) {
              computed = true;
            }
            // Default object name and owner survive only when a default exists that does not start
            // with DEFAULT and computedFlag is 0; a null default, a DEFAULT clause or a computed
            // flag all clear them.
            if (defaultValue != null && !defaultValue.toUpperCase().startsWith("DEFAULT")) {
              if (computedFlag != 0) {
                defaultObjectName = null;
                defaultObjectOwner = null;
              }
            } else {
              defaultObjectName = null;
              defaultObjectOwner = null;
            }
            // A DEFAULT clause loses its first eight characters and one more leading space, so
            // DEFAULT  0 becomes 0; a default on a computed-flag column is instead passed to
            // QueryBuilder.resolveComputedDefault with the table, column and computed object.
            if (defaultValue != null && defaultValue.startsWith("DEFAULT ") && defaultValue.length() > 8) {
              if ((defaultValue = defaultValue.substring(8)).startsWith(" ")) {
                defaultValue = defaultValue.substring(1);
              }
            } else if (defaultValue != null && computedFlag != 0) {
              defaultValue = QueryBuilder.resolveComputedDefault(searchName, columnName, computedObject, defaultValue);
            }
            // A user type name different from the system type replaces it and clears size, digits
            // and decimals; otherwise the listed fixed types lose only typeDecimals, and the
            // unichar and nchar families convert bytes to characters.
            if (userTypeName != null && !userTypeName.equals(columnType)) {
              columnType = userTypeName;
              typeSize = "";
              typeDigits = "";
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("char")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("varchar")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("univarchar")) {
              typeDecimals = "";
              // univarchar and unichar sizes are divided by the unichar width from column 20,
              // nvarchar and nchar by the nchar width from column 19; 40 bytes at width 2 gives
              // 20. A size that does not parse, or a width of 0, throws inside the try and keeps
              // the byte size.
              try {
                typeSize = String.valueOf(Integer.parseInt(typeSize) / unicharSize);
              } catch (Exception e) {
              }
            } else if (columnType.equalsIgnoreCase("unichar")) {
              typeDecimals = "";
              try {
                typeSize = String.valueOf(Integer.parseInt(typeSize) / unicharSize);
              } catch (Exception e) {
              }
            } else if (columnType.equalsIgnoreCase("nvarchar")) {
              typeDecimals = "";
              try {
                typeSize = String.valueOf(Integer.parseInt(typeSize) / ncharSize);
              } catch (Exception e) {
              }
            } else if (columnType.equalsIgnoreCase("nchar")) {
              typeDecimals = "";
              try {
                typeSize = String.valueOf(Integer.parseInt(typeSize) / ncharSize);
              } catch (Exception e) {
              }
            } else if (columnType.equalsIgnoreCase("integer")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("smallint")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("date")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("binary")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("bit")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("datetime")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("image")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("long")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("oldbit")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("smalldatetime")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("sysname")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("text")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("time")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("timestamp")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("tinyint")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("unsigned")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("int")) {
              typeDecimals = "";
            } else if (columnType.equalsIgnoreCase("varbinary")) {
              typeDecimals = "";
            }
            // Only NUMERIC, DECIMAL and the character and binary types keep their size fields.
            // FLOAT doubles its size into digits, so 8 becomes 16 and the size is cleared, and a
            // size that does not parse leaves FLOAT as it was; every other type loses size, digits
            // and decimals.
            if (!columnType.equalsIgnoreCase("NUMERIC") && !columnType.equalsIgnoreCase("CHAR")
                && !columnType.equalsIgnoreCase("VARCHAR") && !columnType.equalsIgnoreCase("NCHAR")
                && !columnType.equalsIgnoreCase("UNIVARCHAR") && !columnType.equalsIgnoreCase("UNICHAR")
                && !columnType.equalsIgnoreCase("BINARY") && !columnType.equalsIgnoreCase("VARBINARY")
                && !columnType.equalsIgnoreCase("NVARCHAR") && !columnType.equalsIgnoreCase("DECIMAL")) {
              if (columnType.equalsIgnoreCase("FLOAT")) {
                try {
                  typeDigits = String.valueOf(Integer.valueOf(typeSize).intValue() << 1);
                  typeSize = "";
                } catch (Exception e) {
                }
              } else {
                typeSize = "";
                typeDigits = "";
                typeDecimals = "";
              }
            }
            // A computed column whose text starts with AS shows that expression as its type, so AS
            // a + b stays AS a + b after trimming; every computed column loses its size fields.
            if (computed) {
              if (computedText.startsWith("AS")) {
                columnType = "AS " + StringUtil.trim(computedText.substring(2));
              }
              typeSize = "";
              typeDigits = "";
              typeDecimals = "";
            }
            // dialectType is the type text the column shows, while the SQL type lookup below uses
            // the original catalog type upper-cased, so user-typed and computed columns still map
            // to their underlying type.
            String dialectType = StringUtil.toTypeName(dialect, columnType);
            ColumnInfo existing;
            // A column that was already added only collects further computed text.
            if ((existing = dbmd.getColumn(columnName)) != null) {
              // A repeated computed column appends its computed text to typeDetail after a space;
              // a repeated non-computed column is only counted.
              if (computed) {
                existing.typeDetail = existing.typeDetail + " " + StringUtil.trim(computedText);
              }
              continue;
            }
            SqlDataType sqlType = ColumnInfo.lookupType(dialect, originalType.toUpperCase(), null);
            ColumnInfo column = new ColumnInfo(sqlType, columnName, dialectType, typeSize, typeDigits,
                typeDecimals, nullable, defaultValue, "", "", identity, null, null, "", null);
            column.defaultObjectName = defaultObjectName;
            column.defaultObjectOwner = defaultObjectOwner;
            column.computed = computed;
            column.ruleName = ruleName;
            column.ruleOwner = ruleOwner;
            column.lobStorage = lobStorage;
            column.schemaName = schemaName;
            column.lobCompressionLevel = lobCompressionLevel;
            column.bitmapIndexed = bitmapIndexed;
            // Column status bit 0x20000 sets inRowLob to 1, and user type ids above 99 mark a
            // user-defined type.
            if ((columnStatus & 0x20000) == 131072) {
              column.inRowLob = 1;
            }
            if (userTypeId > 99) {
              column.userType = true;
            }
            dbmd.addColumn(column);
          }
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isSybaseAnywhere()) {
      // SQL Anywhere reads one row per column; names and types are right-trimmed, and table-level
      // values are rewritten from every row so the last row wins.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        if (useCatalog) {
          dialect.useCatalog(connection, catalog);
        }
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String columnName = StringUtil.rtrim(resultSet.getString(1));
          String columnType = StringUtil.rtrim(resultSet.getString(2));
          String typeSize = resultSet.getString(3);
          String typeDigits = resultSet.getString(4);
          String typeDecimals = resultSet.getString(5);
          String nullable = resultSet.getString(6);
          String defaultValue = resultSet.getString(7);
          String userTypeName = StringUtil.rtrim(resultSet.getString(8));
          String tableTypeText = StringUtil.rtrim(resultSet.getString(9));
          int onCommit = resultSet.getInt(10);
          String columnCheck = resultSet.getString(11);
          String tableComment = internalUse ? null : resultSet.getString(12);
          String proxyFlag = StringUtil.trim(resultSet.getString(13));
          String location = resultSet.getString(14);
          String columnComment = internalUse ? null : resultSet.getString(15);
          String schemaName = StringUtil.rtrim(resultSet.getString(16));
          String baseTableName = StringUtil.rtrim(resultSet.getString(17));
          boolean unsignedType = false;
          // A type starting with unsigned sets the unsigned flag and keeps the rest, so unsigned
          // int becomes int; originalType is taken after this, so the SQL type lookup uses the
          // base name.
          if (columnType != null && columnType.startsWith("unsigned")) {
            unsignedType = true;
            columnType = columnType.substring(8).trim();
          }
          String originalType = columnType;
          // Null size fields, nullability and default become empty strings so the comparisons that
          // follow never meet null.
          if (typeSize == null) {
            typeSize = "";
          }
          if (typeDigits == null) {
            typeDigits = "";
          }
          if (typeDecimals == null) {
            typeDecimals = "";
          }
          if (nullable == null) {
            nullable = "";
          }
          if (defaultValue == null) {
            defaultValue = "";
          }
          String autoIncrementText = "";
          // A default of autoincrement, in any case, marks the column auto-increment with YES; the
          // default text itself is kept.
          if (defaultValue.equalsIgnoreCase("autoincrement")) {
            autoIncrementText = "YES";
          }
          // A non-null user type name replaces the type even when it equals the base name, and
          // clears size, digits and decimals.
          if (userTypeName != null) {
            columnType = userTypeName.trim();
            typeSize = "";
            typeDigits = "";
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("char")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("varchar")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("integer")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("smallint")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("date")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("binary")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("bit")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("datetime")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("image")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("long")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("oldbit")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("smalldatetime")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("sysname")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("text")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("time")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("timestamp")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("tinyint")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("unsigned")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("int")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("varbinary")) {
            typeDecimals = "";
          }
          // DECIMAL and NUMERIC move their size into typeDigits; a user-typed column arrives here
          // with empty fields, so the move changes nothing for it.
          if (columnType.equalsIgnoreCase("DECIMAL") || columnType.equalsIgnoreCase("NUMERIC")) {
            typeDigits = typeSize;
            typeSize = "";
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, originalType.toUpperCase(), null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, columnType, typeSize, typeDigits,
              typeDecimals, nullable, defaultValue, "", "", autoIncrementText, null, null, "", null, columnCheck,
              columnComment);
          column.unsigned = unsignedType;
          column.schemaName = schemaName;
          column._tableName = baseTableName;
          dbmd.addColumn(column);
          // GBL TEMP marks a global temporary table and copies the on-commit value from column 10
          // as is; proxy flag Y gives proxyType 1 and N gives 2, and the external location is
          // taken from each row.
          if (tableTypeText != null && tableTypeText.equals("GBL TEMP")) {
            dbmd.tableType = 1;
            dbmd.onCommit = onCommit;
          }
          dbmd.comment = tableComment;
          if (proxyFlag != null) {
            if (proxyFlag.equals("Y")) {
              dbmd.proxyType = 1;
            } else if (proxyFlag.equals("N")) {
              dbmd.proxyType = 2;
            }
          }
          dbmd.externalLocation = location;
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isSybaseIQ()) {
      // Sybase IQ follows the same shape as SQL Anywhere, with an extra unique count, a user type
      // code and, when loadExtendedInfo is set, the index types.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        if (useCatalog) {
          dialect.useCatalog(connection, catalog);
        }
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String columnName = StringUtil.rtrim(resultSet.getString(1));
          String columnType = StringUtil.rtrim(resultSet.getString(2));
          String typeSize = StringUtil.defaultIfNull(resultSet.getString(3), "");
          String typeDigits = StringUtil.defaultIfNull(resultSet.getString(4), "");
          String typeDecimals = StringUtil.defaultIfNull(resultSet.getString(5), "");
          String nullable = StringUtil.defaultIfNull(resultSet.getString(6), "");
          String defaultValue = StringUtil.trim(resultSet.getString(7));
          String userTypeName = StringUtil.trim(resultSet.getString(8));
          String tableTypeText = StringUtil.rtrim(resultSet.getString(9));
          int onCommit = resultSet.getInt(10);
          String tableComment = internalUse ? null : resultSet.getString(11);
          String proxyFlag = StringUtil.trim(resultSet.getString(12));
          String location = resultSet.getString(13);
          String columnComment = internalUse ? null : resultSet.getString(14);
          int uniqueCount = resultSet.getInt(15);
          String schemaName = StringUtil.rtrim(resultSet.getString(16));
          String baseTableName = StringUtil.rtrim(resultSet.getString(17));
          boolean unsignedType = false;
          String userTypeCode = StringUtil.trim(resultSet.getString(18));
          // Column 19 is read only when loadExtendedInfo is true, which every wrapper in this
          // class passes; otherwise indexTypes stays null.
          String indexTypes = loadExtendedInfo ? StringUtil.trim(resultSet.getString(19)) : null;
          if (columnType != null && columnType.startsWith("unsigned")) {
            unsignedType = true;
            columnType = columnType.substring(8).trim();
          }
          String originalType = columnType;
          String autoIncrementText = "";
          if (defaultValue != null && defaultValue.equalsIgnoreCase("autoincrement")) {
            autoIncrementText = "YES";
          }
          if (userTypeName != null) {
            columnType = userTypeName;
            typeSize = "";
            typeDigits = "";
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("char")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("varchar")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("integer")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("smallint")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("date")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("binary")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("bit")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("datetime")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("image")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("long")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("oldbit")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("smalldatetime")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("sysname")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("text")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("time")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("timestamp")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("tinyint")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("unsigned")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("int")) {
            typeDecimals = "";
          } else if (columnType.equalsIgnoreCase("varbinary")) {
            typeDecimals = "";
          }
          if (columnType.equalsIgnoreCase("DECIMAL") || columnType.equalsIgnoreCase("NUMERIC")) {
            typeDigits = typeSize;
            typeSize = "";
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, originalType.toUpperCase(), null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, columnType, typeSize, typeDigits,
              typeDecimals, nullable, defaultValue, "", "", autoIncrementText, null, null, "", null, "",
              columnComment);
          // userType needs a user type name together with user type code 0; a name with any other
          // code only replaces the shown type.
          column.userType = userTypeName != null && StringUtil.isEqual(userTypeCode, "0");
          column.unsigned = unsignedType;
          column.uniqueCount = uniqueCount;
          column.schemaName = schemaName;
          column._tableName = baseTableName;
          dbmd.addColumn(column);
          if (tableTypeText != null && tableTypeText.equals("GBL TEMP")) {
            dbmd.tableType = 1;
            dbmd.onCommit = onCommit;
          }
          dbmd.comment = tableComment;
          if (proxyFlag != null) {
            if (proxyFlag.equals("Y")) {
              dbmd.proxyType = 1;
            } else if (proxyFlag.equals("N")) {
              dbmd.proxyType = 2;
            }
          }
          dbmd.externalLocation = location;
          column.indexTypes = indexTypes;
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isInformix()) {
      // Informix gives type codes as numbers in column 2; the switch below turns them into names,
      // sizes, digits and decimals, and for several types the length packs two values into one
      // integer.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        if (useCatalog) {
          dialect.useCatalog(connection, catalog);
        }
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String columnName = StringUtil.trim(resultSet.getString(1));
          int columnTypeCode = resultSet.getInt(2);
          String unusedText = "";
          String typeSize = resultSet.getString(3);
          String typeDigits = "";
          String typeDecimals = "";
          String unusedScale = "";
          String extendedTypeName = StringUtil.trimType(resultSet.getString(5));
          String defaultValue = StringUtil.defaultIfNull(resultSet.getString(6), "");
          String defaultType = StringUtil.trim(resultSet.getString(7));
          String lockMode = resultSet.getString(8);
          String parentTable = resultSet.getString(9);
          String ofTypeName = resultSet.getString(10);
          String extendedName = resultSet.getString(11);
          int flags;
          // Flag bit 0x200 in column 12 marks row versioning.
          boolean rowVersioned = ((flags = resultSet.getInt(12)) & 0x200) == 512;
          String startQualifier = null;
          String endQualifier = null;
          // Lock modes B and P both become Page, R becomes Row and T becomes Table; any other code
          // is kept as is.
          if (lockMode != null) {
            if (!lockMode.equals("B") && !lockMode.equals("P")) {
              if (lockMode.equals("R")) {
                lockMode = "Row";
              } else if (lockMode.equals("T")) {
                lockMode = "Table";
              }
            } else {
              lockMode = "Page";
            }
          }
          // Type codes of 256 and more mark columns that do not allow nulls.
          String nullable;
          // Code 258 therefore becomes 2, INTEGER, with nullable NO, while code 2 itself stays
          // INTEGER with nullable YES.
          if (columnTypeCode >= 256) {
            columnTypeCode -= 256;
            nullable = "NO";
          } else {
            nullable = "YES";
          }
          String typeName;
          switch (columnTypeCode) {
            case 0:
              typeName = "CHAR";
              break;
            case 1:
              typeName = "SMALLINT";
              typeDigits = "5";
              typeDecimals = "0";
              typeSize = "";
              break;
            case 2:
              typeName = "INTEGER";
              typeDigits = "10";
              typeDecimals = "0";
              typeSize = "";
              break;
            case 3:
              {
                // FLOAT and SMALLFLOAT keep fixed digits 64 and 32 and take decimals from the low
                // byte of the length, so a length of 2051 gives decimals 3.
                typeName = "FLOAT";
                typeDigits = "64";
                int encoded = Integer.parseInt(typeSize);
                int low = encoded % 256;
                int high = (encoded - low) / 256;
                typeDecimals = String.valueOf(low);
                typeSize = "";
                break;
              }
            case 4:
              {
                typeName = "SMALLFLOAT";
                typeDigits = "32";
                int encoded = Integer.parseInt(typeSize);
                int low = encoded % 256;
                int high = (encoded - low) / 256;
                typeDecimals = String.valueOf(low);
                typeSize = "";
                break;
              }
            case 5:
              {
                // DECIMAL and MONEY pack precision in the high byte and scale in the low byte:
                // 4098 = 16 * 256 + 2 gives digits 16 and decimals 2.
                typeName = "DECIMAL";
                int encoded = Integer.parseInt(typeSize);
                int low = encoded % 256;
                int high = (encoded - low) / 256;
                typeDecimals = String.valueOf(low);
                typeDigits = String.valueOf(high);
                typeSize = "";
                break;
              }
            case 6:
              typeName = "SERIAL";
              typeDigits = "10";
              typeDecimals = "0";
              typeSize = "";
              break;
            case 7:
              typeName = "DATE";
              typeSize = "";
              break;
            case 8:
              {
                typeName = "MONEY";
                int encoded = Integer.parseInt(typeSize);
                int low = encoded % 256;
                int high = (encoded - low) / 256;
                typeDecimals = String.valueOf(low);
                typeDigits = String.valueOf(high);
                typeSize = "";
                break;
              }
            case 9:
              typeName = "NULL";
              typeSize = "";
              break;
            case 10:
              {
                int encoded;
                // DATETIME and INTERVAL take the first field from bits 4 to 7 of the low byte and
                // the last field from bits 0 to 3, both passed to QueryBuilder.datetimeQualifier;
                // for 4874 the low byte is 10, giving first 0 and last 10. These qualifiers also
                // shape the default text below.
                int firstField = (encoded = Integer.parseInt(typeSize)) % 256 / 16;
                int lastField = encoded % 16;
                startQualifier = QueryBuilder.datetimeQualifier(firstField);
                endQualifier = QueryBuilder.datetimeQualifier(lastField);
                typeName = "DATETIME";
                int qualifierLength;
                String.valueOf((qualifierLength = (encoded - firstField - (lastField << 4)) / 256) + 1);
                typeSize = "";
                break;
              }
            case 11:
              typeName = "BYTE";
              typeSize = "";
              break;
            case 12:
              typeName = "TEXT";
              typeSize = "";
              break;
            case 13:
              {
                int encoded;
                // VARCHAR and NVARCHAR lengths above 255 keep the low byte as size and the high
                // byte as decimals: 2600 = 10 * 256 + 40 gives size 40 and decimals 10. Lengths up
                // to 255 stay as the size.
                if ((encoded = Integer.parseInt(typeSize)) > 255) {
                  typeDigits = "";
                  typeSize = String.valueOf(encoded % 256);
                  typeDecimals = String.valueOf(encoded / 256);
                }
                typeName = "VARCHAR";
                break;
              }
            case 14:
              {
                int encoded;
                int firstField = (encoded = Integer.parseInt(typeSize)) % 256 / 16;
                int lastField = encoded % 16;
                startQualifier = QueryBuilder.datetimeQualifier(firstField);
                endQualifier = QueryBuilder.datetimeQualifier(lastField);
                typeName = "INTERVAL";
                int qualifierLength;
                String.valueOf((qualifierLength = (encoded - firstField - (lastField << 4)) / 256) + 1);
                typeSize = "";
                break;
              }
            case 15:
              typeName = "NCHAR";
              break;
            case 16:
              {
                int encoded;
                if ((encoded = Integer.parseInt(typeSize)) > 255) {
                  typeDigits = "";
                  typeSize = String.valueOf(encoded % 256);
                  typeDecimals = String.valueOf(encoded / 256);
                }
                typeName = "NVARCHAR";
                break;
              }
            case 17:
              typeName = "INT8";
              typeDigits = "16";
              typeDecimals = "0";
              typeSize = "";
              break;
            case 18:
              {
                typeName = "SERIAL8";
                String serialSize = "8";
                typeSize = "";
                break;
              }
            case 19:
              // SET, MULTISET, LIST and ROW use the extended name from column 11 when there is
              // one, otherwise the generic word.
              if (extendedName != null && extendedName.length() != 0) {
                typeName = extendedName;
              } else {
                typeName = "SET";
              }
              typeSize = "";
              break;
            case 20:
              if (extendedName != null && extendedName.length() != 0) {
                typeName = extendedName;
              } else {
                typeName = "MULTISET";
              }
              typeSize = "";
              break;
            case 21:
              if (extendedName != null && extendedName.length() != 0) {
                typeName = extendedName;
              } else {
                typeName = "LIST";
              }
              typeSize = "";
              break;
            case 22:
              if (extendedName != null && extendedName.length() != 0) {
                typeName = extendedName;
              } else {
                typeName = "ROW";
              }
              typeSize = "";
              break;
            case 23:
              typeName = "COLLECTION";
              typeSize = "";
              break;
            case 24:
              typeName = "ROWREF";
              typeSize = "";
              break;
            case 40:
              typeName = extendedTypeName;
              // Codes 40 and 41 take the name from the extended type in column 5; only lvarchar
              // keeps its length as size. A length that does not parse raises
              // NumberFormatException, which the SQLException handler does not catch.
              if (extendedTypeName.equalsIgnoreCase("lvarchar")) {
                int length;
                typeSize = String.valueOf(length = Integer.parseInt(typeSize));
                break;
              }
              typeSize = "";
              break;
            case 41:
              typeName = extendedTypeName;
              typeSize = "";
              break;
            case 42:
              typeName = "REFSERIAL8";
              typeSize = "";
              break;
            case 52:
              typeName = "BIGINT";
              typeDigits = "20";
              typeDecimals = "0";
              typeSize = "";
              break;
            case 53:
              typeName = "BIGSERIAL";
              typeDigits = "20";
              typeDecimals = "0";
              typeSize = "";
              break;
            default:
              typeName = extendedTypeName;
              typeSize = "";
              break;
          }
          // Default type C gives the current-time keyword, SYSDATE at the Informix version level
          // and CURRENT below it, followed for DATETIME and INTERVAL by the start qualifier, to
          // and the end qualifier; N, S, T and U give NULL, DBSERVERNAME, TODAY and USER.
          if (defaultType != null) {
            if (defaultType.equals("C")) {
              String unusedDefault = "";
              String currentKeyword;
              if (dialect.checkInformixVersion(2, DatabaseDialect.INFORMIX_VERSION_SYSDATE)) {
                currentKeyword = "SYSDATE";
              } else {
                currentKeyword = "CURRENT";
              }
              if (!typeName.equalsIgnoreCase("DATETIME") && !typeName.equalsIgnoreCase("INTERVAL")) {
                defaultValue = currentKeyword;
              } else {
                defaultValue = currentKeyword + " " + startQualifier + " to " + endQualifier;
              }
            } else if (defaultType.equals("N")) {
              defaultValue = "NULL";
            } else if (defaultType.equals("S")) {
              defaultValue = "DBSERVERNAME";
            } else if (defaultType.equals("T")) {
              defaultValue = "TODAY";
            } else if (defaultType.equals("U")) {
              defaultValue = "USER";
            } else if (defaultType.equals("L")) {
              // A literal default for character types is quoted, so abc becomes 'abc'; for other
              // types the text up to the first space is dropped, so x 12.5 keeps 12.5. DATETIME
              // and INTERVAL then wrap the value as TYPE (value) START TO END with upper-cased
              // qualifiers, and an empty literal becomes ''.
              if (defaultValue.length() > 0) {
                if (!typeName.equalsIgnoreCase("char") && !typeName.equalsIgnoreCase("nchar")
                    && !typeName.equalsIgnoreCase("nvarchar") && !typeName.equalsIgnoreCase("varchar")
                    && !typeName.equalsIgnoreCase("lvarchar")) {
                  int spaceIndex;
                  if ((spaceIndex = defaultValue.indexOf(" ")) >= 0) {
                    defaultValue = defaultValue.substring(spaceIndex + 1).trim();
                  }
                } else {
                  defaultValue = "'" + defaultValue + "'";
                }
                if (typeName.equalsIgnoreCase("interval") || typeName.equalsIgnoreCase("datetime")) {
                  defaultValue = typeName.toUpperCase() + " (" + defaultValue + ") " + startQualifier.toUpperCase()
                      + " TO " + endQualifier.toUpperCase();
                }
              } else {
                defaultValue = "''";
              }
            }
          }
          // Lock mode, row versioning and the OF type name are rewritten from each row, and a
          // non-blank parent table is added on every row.
          dbmd.lockMode = lockMode;
          if (StringUtil.isNotBlank(parentTable)) {
            dbmd.parentTables.add(parentTable);
          }
          dbmd.ofTypeName = ofTypeName;
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, typeName, null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, typeName, typeSize, typeDigits,
              typeDecimals, nullable, defaultValue, "", "", "", null, null, "", null);
          column.intervalStart = startQualifier;
          column.intervalEnd = endQualifier;
          dbmd.rowVersioned = rowVersioned;
          dbmd.addColumn(column);
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isGeneric()) {
      // The placeholder <DEFAULT> for catalog or schema becomes null so
      // DatabaseMetaData.getColumns does not filter on it; the column pattern % selects all
      // columns.
      if ("<DEFAULT>".equals(catalog)) {
        catalog = null;
      }
      if ("<DEFAULT>".equals(schema)) {
        schema = null;
      }
      ResultSet columns;
      try {
        DatabaseMetaData meta;
        columns = (meta = connection.getMetaData()).getColumns(catalog, schema, searchName, "%");
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
        columns = null;
      }
      if (columns != null) {
        try {
          while (columns.next()) {
            columnCount++;
            String unusedName = "";
            String unusedType = "";
            String unusedSize = "";
            String unusedDigits = "";
            String unusedDecimals = "";
            String unusedNullable = "";
            String unusedDefault = "";
            String columnName = columns.getString(4);
            String typeName = columns.getString(6);
            String columnSize;
            // Standard getColumns positions are used: 4 name, 6 type name, 7 size, 9 decimal
            // digits, 13 default and 18 IS_NULLABLE; the size is passed both as size and as
            // digits.
            String typeDigits = columnSize = columns.getString(7);
            String typeDecimals = columns.getString(9);
            String columnDefault = columns.getString(13);
            String nullable = columns.getString(18);
            SqlDataType sqlType = ColumnInfo.lookupType(dialect, typeName, null);
            dbmd.addColumn(new ColumnInfo(sqlType, columnName, typeName, columnSize, typeDigits, typeDecimals,
                nullable, columnDefault, "", "", "", null, null, "", null));
          }
        } catch (SQLException e) {
          log.error(e);
          if (exceptionMode) {
            throw new RuntimeException(e);
          }
          // A failure while reading rows nulls the result when exceptionMode did not throw; a
          // failure opening the metadata leaves columns null and the result empty.
          dbmd = null;
        } finally {
          JdbcUtils.close(columns);
        }
      }
    } else if (dialect.isApacheDerby()) {
      // Derby gives the whole type declaration as text in column 2, such as VARCHAR(20) NOT NULL,
      // so nullability, FOR BIT DATA and the bracketed arguments are cut out of it below.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          String columnName = resultSet.getString(1);
          String typeName = StringUtil.trim(resultSet.getString(2));
          String columnDefault = resultSet.getString(3);
          String autoIncrementValue = resultSet.getString(4);
          String startValue = resultSet.getString(5);
          String incrementValue = resultSet.getString(6);
          String baseTableName = resultSet.getString(7);
          String schemaName = resultSet.getString(8);
          String typeSize = "";
          String typeDigits = "";
          String typeDecimals = "";
          String nullable = "";
          String generated = "";
          String autoIncrement = "";
          // A column is auto-increment only when value, start and increment are all non-null; then
          // a null default means ALWAYS, and GENERATED_BY_DEFAULT means DEFAULT and is itself
          // cleared. Any other default on such a column is kept and generation stays empty.
          if (autoIncrementValue != null && startValue != null && incrementValue != null) {
            autoIncrement = "YES";
            if (columnDefault == null) {
              generated = "ALWAYS";
            } else if (columnDefault.equalsIgnoreCase("GENERATED_BY_DEFAULT")) {
              generated = "DEFAULT";
              columnDefault = null;
            }
          }
          String bitData = "";
          if (typeName != null) {
            // A trailing NOT NULL sets nullable NO and is removed; then a trailing FOR BIT DATA
            // sets the bit-data flag and is removed.
            if (typeName.endsWith("NOT NULL")) {
              nullable = "NO";
              typeName = typeName.replace("NOT NULL", "");
            } else {
              nullable = "YES";
            }
            if ((typeName = typeName.trim()).endsWith("FOR BIT DATA")) {
              bitData = "FOR BIT DATA";
              typeName = typeName.replace(bitData, "").trim();
            }
            // Arguments between the first '(' and the last ')' become the size, or digits and
            // decimals when a comma is present: DECIMAL(10, 2) gives digits 10 and decimals 2,
            // CHAR(8) gives size 8.
            if (typeName.contains("(") && typeName.contains(")")) {
              int openIndex = typeName.indexOf("(");
              int closeIndex;
              if ((closeIndex = typeName.lastIndexOf(")")) > openIndex) {
                String arguments = typeName.substring(openIndex + 1, closeIndex);
                if (typeName.contains(",")) {
                  String[] parts;
                  if ((parts = arguments.split(",\\s*")).length >= 2) {
                    typeDigits = parts[0];
                    typeDecimals = parts[1];
                  }
                } else {
                  typeSize = arguments;
                }
                typeName = typeName.substring(0, openIndex);
              }
              typeName = typeName.trim();
            }
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, typeName, null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, typeName, typeSize, typeDigits,
              typeDecimals, nullable, columnDefault, "", generated, autoIncrement, startValue, incrementValue, "",
              null);
          if (bitData != null && bitData.length() > 0) {
            column.forBitData = true;
          }
          column.schemaName = schemaName;
          if (!exactName) {
            column._tableName = baseTableName;
          }
          dbmd.addColumn(column);
        }
      } catch (SQLException e) {
        dbmd = null;
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isShowTable()) {
      // This dialect first runs SHOW TABLE and keeps the text of its last row; failures there are
      // logged and leave the text empty. The text is parsed once into table fields and later
      // searched for period column definitions.
      Statement statement = null;
      ResultSet resultSet = null;
      String showTableText = "";
      try {
        resultSet = (statement = connection.createStatement())
            .executeQuery("SHOW TABLE " + quoteShowTableName(catalog) + "." + quoteShowTableName(searchName));
        while (resultSet.next()) {
          showTableText = resultSet.getString(1);
        }
      } catch (SQLException e) {
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
      // The column query repeats table-level values on every row, with the per-column values from
      // column 24 on.
      try {
        if (useCatalog) {
          dialect.useCatalog(connection, catalog);
        }
        statement = connection.createStatement();
        resultSet = statement.executeQuery(QueryBuilder.buildColumnsQuery(dialect, catalog, schema, searchName,
            originalName, selectAll, exactName, null));
        while (resultSet.next()) {
          columnCount++;
          int version = resultSet.getInt(1);
          String tableKind = StringUtil.trim(resultSet.getString(2));
          String protectionType = resultSet.getString(3);
          String journalFlag = resultSet.getString(4);
          String creatorName = StringUtil.trim(resultSet.getString(5));
          int parentCount = resultSet.getInt(6);
          int childCount = resultSet.getInt(7);
          int checkCount = resultSet.getInt(8);
          String uniqueCheckFlag = resultSet.getString(9);
          String primaryKeyIndexId = resultSet.getString(10);
          String replicationStatus = resultSet.getString(11);
          Timestamp createTime = resultSet.getTimestamp(12);
          String lastAlterName = StringUtil.trim(resultSet.getString(13));
          Timestamp lastAlterTime = resultSet.getTimestamp(14);
          String requestTextOverflow = resultSet.getString(15);
          String accessCount = resultSet.getString(16);
          Timestamp lastAccessTime = resultSet.getTimestamp(17);
          String utilVersion = resultSet.getString(18);
          String queueFlag = resultSet.getString(19);
          String commitOption = resultSet.getString(20);
          String transactionLog = resultSet.getString(21);
          String checkOptionCode = resultSet.getString(22);
          String tableComment = resultSet.getString(23);
          String columnName = StringUtil.trim(resultSet.getString(24));
          String columnTitle = resultSet.getString(25);
          String typeCode = StringUtil.defaultIfNull(resultSet.getString(26), "");
          String udtName = resultSet.getString(27);
          int columnLength = resultSet.getInt(28);
          String columnFormat = resultSet.getString(29);
          String nullable = resultSet.getString(30);
          String columnComment = resultSet.getString(31);
          String decimalTotalDigits = resultSet.getString(32);
          String decimalFractionalDigits = resultSet.getString(33);
          int formatCode = resultSet.getInt(34);
          String caseCode = resultSet.getString(35);
          boolean compressed = "C".equalsIgnoreCase(resultSet.getString(36));
          String compressValueList = resultSet.getString(37);
          String columnConstraint = resultSet.getString(38);
          Timestamp columnCreateTime = resultSet.getTimestamp(39);
          Timestamp columnAlterTime = resultSet.getTimestamp(40);
          int charType = resultSet.getInt(41);
          String columnFormatText = resultSet.getString(42);
          String compressValueText = resultSet.getString(43);
          String defaultValue = StringUtil.trim(resultSet.getString(44));
          String storageFormat = resultSet.getString(45);
          String journalDatabase = StringUtil.trim(resultSet.getString(46));
          String journalTable = StringUtil.trim(resultSet.getString(47));
          // Character types 2 and 4 store two bytes per character.
          switch (charType) {
            case 2:
              columnLength /= 2;
              break;
            case 4:
              columnLength /= 2;
              break;
            default:
              break;
          }
          String caseSpecification;
          // Case code U gives UPPERCASE, C CASESPECIFIC, B UPPERCASE CASESPECIFIC; N, null and any
          // other code give the empty string.
          if (caseCode != null && !caseCode.equalsIgnoreCase("N")) {
            if (caseCode.equalsIgnoreCase("U")) {
              caseSpecification = "UPPERCASE";
            } else if (caseCode.equalsIgnoreCase("C")) {
              caseSpecification = "CASESPECIFIC";
            } else if (caseCode.equalsIgnoreCase("B")) {
              caseSpecification = "UPPERCASE CASESPECIFIC";
            } else {
              caseSpecification = "";
            }
          } else {
            caseSpecification = "";
          }
          // kindCode is still null only while handling the first row, so the table fields are
          // filled once from that row and the SHOW TABLE text.
          if (dbmd.kindCode == null) {
            QueryBuilder.parseShowTable(showTableText, dbmd);
            int onCommit = -1;
            int temporary = 0;
            // Commit option D or P marks a temporary table, P giving onCommit 0 and D giving 1;
            // any other value leaves a permanent table with onCommit -1.
            if (commitOption != null && (commitOption.equalsIgnoreCase("D") || commitOption.equalsIgnoreCase("P"))) {
              temporary = 1;
              if (commitOption.equalsIgnoreCase("P")) {
                onCommit = 0;
              } else if (commitOption.equalsIgnoreCase("D")) {
                onCommit = 1;
              }
            }
            String beforeJournal = "";
            String afterJournal = "";
            // Journal settings are read only when a journal table is named: the first character of
            // column 4 gives the before journal and the second the after journal, each through
            // QueryBuilder.decodeJournalFlag.
            if (journalFlag != null && journalTable != null && journalTable.length() > 0) {
              if (journalFlag.length() > 0) {
                beforeJournal = QueryBuilder.decodeJournalFlag(journalFlag.substring(0, 1));
              }
              if (journalFlag.length() > 1) {
                afterJournal = QueryBuilder.decodeJournalFlag(journalFlag.substring(1, 2));
              }
            }
            String checkOption = QueryBuilder.decodeCheckOption(checkOptionCode);
            dbmd.version = version;
            dbmd.kindCode = tableKind;
            // Table kind O sets noPrimaryIndex; kind T also gets primary index text parsed from
            // the SHOW TABLE text.
            dbmd.noPrimaryIndex = tableKind.equals("O");
            dbmd.protectionType = protectionType;
            dbmd.checkOption = checkOption;
            dbmd.beforeJournal = beforeJournal;
            dbmd.afterJournal = afterJournal;
            dbmd.creatorName = creatorName;
            dbmd.parentCount = parentCount;
            dbmd.childCount = childCount;
            dbmd.checkCount = checkCount;
            dbmd.uniqueCheckFlag = uniqueCheckFlag;
            // Numeric table fields that fail to parse, null included, are skipped and keep their
            // earlier value.
            try {
              dbmd.primaryKeyIndexId = Integer.valueOf(primaryKeyIndexId);
            } catch (Exception e) {
            }
            dbmd.replicationStatus = replicationStatus;
            dbmd.lastAlterName = lastAlterName;
            dbmd.requestTextOverflow = requestTextOverflow;
            try {
              dbmd.accessCount = Integer.valueOf(accessCount);
            } catch (Exception e) {
            }
            dbmd.lastAccessTime = lastAccessTime;
            try {
              dbmd.utilVersion = Integer.valueOf(utilVersion);
            } catch (Exception e) {
            }
            dbmd.queueFlag = queueFlag;
            dbmd.onCommit = onCommit;
            dbmd.transactionLog = transactionLog;
            dbmd.checkOptionCode = checkOptionCode;
            dbmd.tableType = temporary;
            dbmd.journalDatabase = journalDatabase;
            dbmd.journalTable = journalTable;
            dbmd.createTime = createTime;
            dbmd.lastAlterTime = lastAlterTime;
            if (!internalUse) {
              dbmd.comment = tableComment;
            }
            if (dbmd.kindCode != null && dbmd.kindCode.equals("T")) {
              dbmd.primaryIndexText = QueryBuilder.parseShowTableOptions(showTableText);
            }
          }
          ColumnTypeInfo typeInfo;
          // ColumnTypeInfo.resolve turns type code, length, character type, UDT name, default and
          // format into name, size and default; when it returns null the name and default are null
          // and the size is the raw length. Digits and decimals come from the decimal columns
          // through resolveDigits and resolveDecimals.
          String columnDefault = (typeInfo = ColumnTypeInfo.resolve(dialect, typeCode, columnLength, charType,
              udtName, defaultValue, columnFormat)) == null ? null : typeInfo.defaultValue;
          String typeName = typeInfo == null ? null : typeInfo.typeName;
          String typeSize = typeInfo == null ? String.valueOf(columnLength) : typeInfo.typeSize;
          String totalDigits = decimalTotalDigits;
          String fractionalDigits = decimalFractionalDigits;
          String typeDigits = ColumnTypeInfo.resolveDigits(typeCode, totalDigits, fractionalDigits);
          String typeDecimals = ColumnTypeInfo.resolveDecimals(typeCode, typeDigits, fractionalDigits);
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, typeName, null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, typeName, typeSize, typeDigits,
              typeDecimals, nullable, columnDefault, "", "", "", null, null, "", null);
          column.intervalStart = typeInfo == null ? null : typeInfo.intervalStart;
          column.intervalEnd = typeInfo == null ? null : typeInfo.intervalEnd;
          column.typeAlias = typeInfo == null ? null : typeInfo._name;
          column.columnTitle = columnTitle;
          column.typeCode = typeCode;
          column.udtName = udtName;
          column.formatCode = formatCode;
          column.caseSpecification = caseSpecification;
          column.compressed = compressed;
          column.compressValueList = compressValueList;
          // The compress value text is kept only when a compress value list exists.
          if (compressValueList == null) {
            column.compressValueText = null;
          } else {
            column.compressValueText = compressValueText;
          }
          column.columnConstraint = columnConstraint;
          column.columnCreateTime = columnCreateTime;
          column.columnAlterTime = columnAlterTime;
          column.charType = charType;
          column.columnFormat = columnFormatText;
          if (typeInfo != null) {
            column.typeAttributes = typeInfo.typeAttributes;
          }
          // Type code PD pulls the column's definition out of the SHOW TABLE text.
          if (typeCode.equals("PD")) {
            column.periodDefinition = QueryBuilder.extractColumnDefinition(showTableText, columnName);
          }
          column.storageFormat = storageFormat;
          // Outside internal use a null column comment is stored as an empty string.
          if (!internalUse) {
            column.comment = columnComment == null ? "" : columnComment;
          }
          dbmd.addColumn(column);
        }
      } catch (SQLException e) {
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isSQLite()) {
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        resultSet = (statement = connection.createStatement())
            .executeQuery("PRAGMA table_info(\"" + searchName.replace("\"", "\"\"") + "\")");
        while (resultSet.next()) {
          columnCount++;
          String columnName = resultSet.getString(2);
          String typeName = resultSet.getString(3);
          String nullable = resultSet.getInt(4) == 0 ? "YES" : "NO";
          String columnDefault = resultSet.getString(5);
          String typeSize = "";
          String typeDigits = "";
          String typeDecimals = "";
          if (typeName != null) {
            // Arguments between the first '(' and the first ')' become the size, or digits and
            // decimals when there is a comma: NUMERIC(10, 2) gives 10 and 2, VARCHAR(30) gives
            // size 30.
            if (typeName.contains("(") && typeName.contains(")")) {
              int openIndex = typeName.indexOf("(");
              int closeIndex;
              if ((closeIndex = typeName.indexOf(")")) > openIndex) {
                String arguments;
                if ((arguments = typeName.substring(openIndex + 1, closeIndex)).contains(",")) {
                  String[] parts;
                  if ((parts = arguments.split(",\\s*")).length >= 2) {
                    typeDigits = parts[0];
                    typeDecimals = parts[1];
                  } else {
                    typeSize = arguments;
                  }
                } else {
                  typeSize = arguments;
                }
                typeName = typeName.substring(0, openIndex);
              }
            }
            typeName = typeName.trim();
          }
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, typeName, null);
          dbmd.addColumn(new ColumnInfo(sqlType, columnName, typeName, typeSize, typeDigits, typeDecimals,
              nullable, columnDefault, null, null, null, null, null, null, null));
        }
      } catch (SQLException e) {
        // Any failure nulls the result; errors with code 0 or 101 are not logged but are still
        // rethrown in exceptionMode.
        dbmd = null;
        if (e.getErrorCode() != 0 && e.getErrorCode() != 101) {
          log.error(e);
        }
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isMongoDB()) {
      // MongoDB fields come from SHOW FIELDS with name, type, id and parent id read through the
      // MetadataNames column constants; the result is flagged as a document store first.
      dbmd.documentStore = true;
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        if (useCatalog) {
          dialect.useCatalog(connection, catalog);
        }
        statement = connection.createStatement();
        resultSet = statement.executeQuery("SHOW FIELDS IN \"" + searchName.replace("\"", "\"\"") + "\" IN \""
            + catalog + "\"");
        HashMap columnIDMap = new HashMap<>();
        String qualifiedName = null;
        while (resultSet.next()) {
          columnCount++;
          String columnName = resultSet.getString(MetadataNames.HIERARCHY_FIELD_NAME_COLUMN);
          String mongoType = resultSet.getString(MetadataNames.HIERARCHY_DATA_TYPE_COLUMN);
          String columnID = resultSet.getString(MetadataNames.ID_COLUMN);
          String parentID;
          String parentQualifiedName;
          // A field whose parent id was seen earlier gets the parent's full name as prefix, so b
          // under a becomes a.b and c under a.b becomes a.b.c; this needs parents to arrive before
          // their children.
          if ((parentID = resultSet.getString(MetadataNames.PARENT_ID_COLUMN)) != null
              && StringUtils.isNotEmpty(parentQualifiedName = (String) columnIDMap.get(parentID))) {
            columnName = parentQualifiedName + "." + columnName;
          }
          columnIDMap.put(columnID, columnName);
          // Only the field named _id gets YES in that argument; every field is nullable and has no
          // size.
          String primaryKey = columnName.equals("_id") ? "YES" : "NO";
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, mongoType, null);
          ColumnInfo column = new ColumnInfo(sqlType, columnName, mongoType, "", "", "", "YES", "", null,
              null, primaryKey, null, null, null, null);
          column.topLevel = !columnName.contains(".");
          column.record = mongoType.contains("record");
          column.nativeType = mongoType;
          // An array[...] type keeps its element type between the last '[' and the first ']', so
          // array[int32] gives int32, and a bare array gives string. Both set qualifiedName so
          // following fields starting with that prefix are nested; the first field outside it
          // resets the prefix.
          if (mongoType.startsWith("array[")) {
            column.array = true;
            column.typeDetail = mongoType.substring(mongoType.lastIndexOf("[") + 1, mongoType.indexOf("]"));
            qualifiedName = columnName + ".";
          } else if (mongoType.equals("array")) {
            column.array = true;
            column.typeDetail = "string";
            qualifiedName = columnName + ".";
          } else if (StringUtils.isNotEmpty(qualifiedName) && columnName.startsWith(qualifiedName)) {
            column.array = false;
            column.nested = true;
          } else {
            column.array = false;
            qualifiedName = null;
          }
          dbmd.addColumn(column);
        }
      } catch (SQLException e) {
        dbmd = null;
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isCassandra()) {
      // Cassandra table options and columns come from the system keyspaces: system_schema tables
      // at the system-schema version level, system.schema_columnfamilies and schema_columns below
      // it. A missing table raises TableNotFoundException, which yields a null result.
      Statement statement = null;
      ResultSet resultSet = null;
      Statement columnStatement = null;
      ResultSet columnResultSet = null;
      try {
        StringBuilder sb = new StringBuilder();
        statement = connection.createStatement();
        if (dialect.checkCassandraVersion(4, DatabaseDialect.CASSANDRA_VERSION_SYSTEM_SCHEMA)) {
          sb.append("SELECT bloom_filter_fp_chance, caching, comment, compaction, compression, gc_grace_seconds, dclocal_read_repair_chance, read_repair_chance, crc_check_chance, flags ");
          sb.append("FROM system_schema.tables ");
          sb.append("WHERE keyspace_name = '").append(StringEscaper.escapeQuotes(catalog))
              .append("' AND table_name = '").append(StringEscaper.escapeQuotes(searchName)).append("'");
          resultSet = statement.executeQuery(sb.toString());
          int found = 0;
          while (resultSet.next()) {
            found = 1;
            dbmd.bloomFilterFpChance = resultSet.getString(1);
            Object caching = resultSet.getObject(2);
            StringBuilder cachingText = new StringBuilder();
            // Map-valued caching becomes {'key':'value',...} in key order, such as
            // {'keys':'ALL','rows_per_partition':'NONE'}; a non-map value leaves caching empty.
            if (caching instanceof LinkedHashMap) {
              for (Object key : ((LinkedHashMap) caching).keySet()) {
                cachingText.append(cachingText.length() == 0 ? "{" : ",");
                cachingText.append("'").append(key.toString()).append("':'");
                Object value = ((LinkedHashMap) caching).get(key.toString());
                cachingText.append(value != null ? value : "").append("'");
              }
              cachingText.append(cachingText.length() > 0 ? "}" : "");
            }
            dbmd.caching = cachingText.toString();
            dbmd.comment = resultSet.getString(3);
            Object compaction;
            // From the compaction map the class entry goes to compactionClass and the other
            // entries become {"key":"value",...}; a map holding only class gives empty options.
            if ((compaction = resultSet.getObject(4)) instanceof LinkedHashMap) {
              StringBuilder options = new StringBuilder();
              for (Object key : ((LinkedHashMap) compaction).keySet()) {
                if ("class".equals(key.toString())) {
                  Object value = ((LinkedHashMap) compaction).get("class");
                  dbmd.compactionClass = value != null ? value.toString() : "";
                  continue;
                }
                options.append(options.length() == 0 ? "{" : ",");
                options.append("\"").append(key.toString()).append("\":\"")
                    .append(((LinkedHashMap) compaction).get(key.toString())).append("\"");
              }
              options.append(options.length() > 0 ? "}" : "");
              dbmd.compactionOptions = options.toString();
            }
            Object compression;
            // Compression entries are written like compaction options, except class becomes
            // sstable_compression and chunk_length_in_kb becomes chunk_length_kb; a non-blank
            // crc_check_chance from column 9 is added as one more entry.
            if ((compression = resultSet.getObject(5)) instanceof LinkedHashMap) {
              StringBuilder options = new StringBuilder();
              for (Object key : ((LinkedHashMap) compression).keySet()) {
                options.append(options.length() == 0 ? "{" : ",");
                if ("class".equals(key.toString())) {
                  Object value = ((LinkedHashMap) compression).get(key.toString());
                  options.append("\"sstable_compression\":\"").append(value != null ? value.toString() : "")
                      .append("\"");
                  continue;
                }
                if ("chunk_length_in_kb".equals(key.toString())) {
                  Object value = ((LinkedHashMap) compression).get(key.toString());
                  options.append("\"chunk_length_kb\":\"").append(value != null ? value.toString() : "")
                      .append("\"");
                  continue;
                }
                Object value = ((LinkedHashMap) compression).get(key.toString());
                options.append("\"").append(key.toString()).append("\":\"")
                    .append(value != null ? value.toString() : "").append("\"");
              }
              String crcCheckChance;
              if (StringUtil.isNotBlank(crcCheckChance = resultSet.getString(9))) {
                options.append(options.length() == 0 ? "{" : ",").append("\"crc_check_chance\":\"")
                    .append(crcCheckChance).append("\"");
              }
              options.append(options.length() > 0 ? "}" : "");
              dbmd.compressionOptions = options.toString();
            }
            dbmd.gcGraceSeconds = resultSet.getString(6);
            dbmd.localReadRepairChance = resultSet.getString(7);
            dbmd.readRepairChance = resultSet.getString(8);
            Object flags;
            // A dense entry in the flags set marks dense storage.
            if ((flags = resultSet.getObject(10)) instanceof LinkedHashSet) {
              for (Object flag : (LinkedHashSet) flags) {
                if (flag instanceof String && "dense".equals((String) flag)) {
                  dbmd.denseStorage = new DenseStorage(true);
                }
              }
            }
          }
          // No row means the table is not in that keyspace; the exception is caught below and the
          // result becomes null.
          if (found == 0) {
            throw new TableNotFoundException("Table '" + searchName + "' not found in keyspace '" + catalog + "'");
          }
          if (internalUse) {
            dbmd.comment = null;
          }
          dbmd.indexes = new TableIndexes(dbmd);
          dbmd.keys = new TableKeys(dbmd);
          dbmd.constraints = new TableConstraints(dbmd);
          HashMap clusteringMap = new HashMap<>();
          StringBuilder comparator = new StringBuilder();
          Statement kindStatement = connection.createStatement();
          sb.setLength(0);
          sb.append("SELECT column_name, kind, position, type ");
          sb.append("FROM system_schema.columns ");
          sb.append("WHERE keyspace_name = '").append(StringEscaper.escapeQuotes(catalog))
              .append("' AND table_name = '").append(StringEscaper.escapeQuotes(searchName)).append("'");
          ResultSet kindResultSet = kindStatement.executeQuery(sb.toString());
          List columns = new ArrayList<>();
          while (kindResultSet.next()) {
            String columnName = kindResultSet.getString(1);
            String kind = kindResultSet.getString(2);
            int position = Integer.valueOf(StringUtil.defaultIfNull(kindResultSet.getString(3), "-1"));
            String dataType = kindResultSet.getString(4);
            // Partition key columns are appended in result order as quoted names, with their types
            // in keyValidator: a of text and b of int give "a","b" and text,int. Clustering
            // columns are keyed by position, and both kinds add their type to the comparator.
            if (StringUtil.isNotBlank(kind) && kind.toLowerCase().equals("partition_key")) {
              dbmd.partitionKey = dbmd.partitionKey == null ? "" : dbmd.partitionKey + ",";
              dbmd.keyValidator = dbmd.keyValidator == null ? "" : dbmd.keyValidator + ",";
              dbmd.partitionKey = dbmd.partitionKey + "\"" + columnName + "\"";
              dbmd.keyValidator = dbmd.keyValidator + dataType;
              comparator.append(comparator.length() == 0 ? "" : ",").append(dataType);
            } else if (StringUtil.isNotBlank(kind) && kind.toLowerCase().equals("clustering")) {
              clusteringMap.put(position, columnName);
              comparator.append(comparator.length() == 0 ? "" : ",").append(dataType);
            }
            ColumnRecord record = new ColumnRecord();
            record.catalog = catalog;
            record.tableName = searchName;
            record.columnName = columnName;
            record.dataType = dataType;
            record.kind = kind;
            columns.add(record);
          }
          StringBuilder clusteringKey = new StringBuilder();
          ArrayList clusteringColumns = new ArrayList<>();
          // Clustering names are read for positions 0 up to the count minus one, so positions 0
          // and 1 mapped to c1 and c2 give ["c1","c2"]; no clustering columns leave the key empty.
          if (clusteringMap.size() > 0) {
            for (int position = 0; position < clusteringMap.size(); position++) {
              clusteringColumns.add(position, clusteringMap.get(Integer.valueOf(position)));
            }
          }
          for (String key : (ArrayList<String>) clusteringColumns) {
            clusteringKey.append(clusteringKey.length() > 0 ? "," : "[");
            clusteringKey.append("\"").append(key).append("\"");
          }
          clusteringKey.append(clusteringKey.length() > 0 ? "]" : "");
          dbmd.clusteringKey = clusteringKey.toString();
          dbmd.comparator = comparator.toString();
          // CassandraEscaper.loadColumns builds the columns from the collected records, so
          // columnCount is read from the result afterwards instead of counted per row.
          CassandraEscaper.loadColumns(dialect, dbmd, columns);
          columnCount = dbmd.getColumns().size();
        } else {
          // The older layout reads options from one row of system.schema_columnfamilies;
          // replicate_on_write and the two alias columns join the select only at their version
          // levels.
          sb.append("SELECT bloom_filter_fp_chance, caching, comment, compaction_strategy_class, compaction_strategy_options, comparator, ");
          sb.append("compression_parameters, gc_grace_seconds, key_validator, local_read_repair_chance, read_repair_chance ");
          if (dialect.checkCassandraVersion(DatabaseDialect.AT_MOST, DatabaseDialect.CASSANDRA_VERSION_REPLICATE_ON_WRITE)) {
            sb.append(", replicate_on_write ");
          }
          if (dialect.checkCassandraVersion(DatabaseDialect.AT_MOST, DatabaseDialect.CASSANDRA_VERSION_ALIASES)) {
            sb.append(", column_aliases, key_aliases ");
          }
          sb.append("FROM system.schema_columnfamilies ");
          sb.append("WHERE keyspace_name = '").append(StringEscaper.escapeQuotes(catalog))
              .append("' AND columnfamily_name = '").append(StringEscaper.escapeQuotes(searchName)).append("'");
          resultSet = statement.executeQuery(sb.toString());
          int found = 0;
          while (resultSet.next()) {
            found = 1;
            // index follows the select list, so the optional columns line up with what was
            // appended above: with both optional groups, replicate_on_write is 12 and the aliases
            // are 13 and 14.
            int index = 0;
            index++;
            dbmd.bloomFilterFpChance = resultSet.getString(index);
            index++;
            dbmd.caching = resultSet.getString(index);
            index++;
            dbmd.comment = resultSet.getString(index);
            index++;
            dbmd.compactionClass = resultSet.getString(index);
            index++;
            dbmd.compactionOptions = resultSet.getString(index);
            index++;
            dbmd.comparator = resultSet.getString(index);
            index++;
            dbmd.compressionOptions = resultSet.getString(index);
            index++;
            dbmd.gcGraceSeconds = resultSet.getString(index);
            index++;
            dbmd.keyValidator = resultSet.getString(index);
            index++;
            dbmd.localReadRepairChance = resultSet.getString(index);
            index++;
            dbmd.readRepairChance = resultSet.getString(index);
            if (dialect.checkCassandraVersion(DatabaseDialect.AT_MOST, DatabaseDialect.CASSANDRA_VERSION_REPLICATE_ON_WRITE)) {
              index++;
              dbmd.replicateOnWrite = resultSet.getString(index);
            }
            if (dialect.checkCassandraVersion(DatabaseDialect.AT_MOST, DatabaseDialect.CASSANDRA_VERSION_ALIASES)) {
              index++;
              dbmd.clusteringKey = resultSet.getString(index);
              index++;
              dbmd.partitionKey = resultSet.getString(index);
            }
          }
          if (found == 0) {
            throw new TableNotFoundException("Table '" + searchName + "' not found in keyspace '" + catalog + "'");
          }
          if (internalUse) {
            dbmd.comment = null;
          }
          dbmd.indexes = new TableIndexes(dbmd);
          dbmd.keys = new TableKeys(dbmd);
          dbmd.constraints = new TableConstraints(dbmd);
          // At the column-kind level the partition key comes from schema_columns as ["name"], and
          // clustering columns are ordered by component index as above; the resulting
          // clusteringKey replaces the alias value read earlier.
          if (dialect.checkCassandraVersion(4, DatabaseDialect.CASSANDRA_VERSION_COLUMN_KIND)) {
            HashMap clusteringMap = new HashMap<>();
            Statement kindStatement = connection.createStatement();
            sb.setLength(0);
            sb.append("SELECT column_name, type, component_index ");
            sb.append("FROM system.schema_columns ");
            sb.append("WHERE keyspace_name = '").append(StringEscaper.escapeQuotes(catalog))
                .append("' AND columnfamily_name = '").append(StringEscaper.escapeQuotes(searchName)).append("'");
            ResultSet kindResultSet = kindStatement.executeQuery(sb.toString());
            while (kindResultSet.next()) {
              String columnName = kindResultSet.getString(1);
              String kind = kindResultSet.getString(2);
              int componentIndex = Integer.valueOf(StringUtil.defaultIfNull(kindResultSet.getString(3), "-1"));
              if (StringUtil.isNotBlank(kind) && kind.toLowerCase().equals("partition_key")) {
                dbmd.partitionKey = "[\"" + columnName + "\"]";
                continue;
              }
              if (StringUtil.isNotBlank(kind) && kind.toLowerCase().equals("clustering_key")) {
                clusteringMap.put(componentIndex, columnName);
              }
            }
            ArrayList clusteringColumns = new ArrayList<>();
            if (clusteringMap.size() > 0) {
              for (int position = 0; position < clusteringMap.size(); position++) {
                clusteringColumns.add(position, clusteringMap.get(Integer.valueOf(position)));
              }
            }
            StringBuilder clusteringKey = new StringBuilder();
            for (String key : (ArrayList<String>) clusteringColumns) {
              clusteringKey.append(clusteringKey.length() > 0 ? "," : "[");
              clusteringKey.append("\"").append(key).append("\"");
            }
            clusteringKey.append(clusteringKey.length() > 0 ? "]" : "");
            dbmd.clusteringKey = clusteringKey.toString();
          }
          // Columns and their validators come from a separate query on schema_columns and reach
          // CassandraEscaper.loadColumns as ColumnRecord items without a kind.
          columnStatement = connection.createStatement();
          sb.setLength(0);
          sb.append("SELECT column_name, validator ");
          sb.append("FROM system.schema_columns ");
          sb.append("WHERE keyspace_name = '").append(StringEscaper.escapeQuotes(catalog))
              .append("' AND columnfamily_name = '").append(StringEscaper.escapeQuotes(searchName)).append("'");
          columnResultSet = columnStatement.executeQuery(sb.toString());
          List columns = new ArrayList<>();
          while (columnResultSet.next()) {
            int index = 0;
            ColumnRecord record = new ColumnRecord();
            record.catalog = catalog;
            record.tableName = searchName;
            index++;
            record.columnName = columnResultSet.getString(index);
            index++;
            record.dataType = columnResultSet.getString(index);
            columns.add(record);
          }
          CassandraEscaper.loadColumns(dialect, dbmd, columns);
          columnCount = dbmd.getColumns().size();
        }
      } catch (TableNotFoundException e) {
        // A missing table is logged only when CassandraEscaper tracing is on, unlike SQL errors,
        // which are always logged.
        dbmd = null;
        if (CassandraEscaper.isTraceOn()) {
          log.error(e);
        }
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } catch (SQLException e) {
        dbmd = null;
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(columnResultSet);
        JdbcUtils.close(columnStatement);
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isExcel()) {
      // Columns come from SHOW COLUMNS over the sheet, catalog and schema in brackets, with
      // NO_HEADER_ROW when the dialect has no header row; column 4 is the name and 5 the type, and
      // every column is nullable with no size.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        if (useCatalog) {
          dialect.useCatalog(connection, catalog);
        }
        statement = connection.createStatement();
        StringBuilder querySB = new StringBuilder();
        querySB.append("SHOW ");
        if (dialect.hasNoHeaderRow()) {
          querySB.append("NO_HEADER_ROW ");
        }
        querySB.append("COLUMNS [").append(searchName).append("] [").append(catalog).append("] [").append(schema)
            .append("]");
        resultSet = statement.executeQuery(querySB.toString());
        while (resultSet.next()) {
          columnCount++;
          String columnName = resultSet.getString(4);
          String typeName = resultSet.getString(5);
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, typeName, null);
          dbmd.addColumn(new ColumnInfo(sqlType, columnName, typeName, "", "", "", "YES", "", null, null, null,
              null, null, null, null));
        }
      } catch (SQLException e) {
        dbmd = null;
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    } else if (dialect.isHive()) {
      // The describe output is parsed by HiveDescribeParser into TableDescription items; each item
      // is tested against the kinds below in order and the first match ends its handling.
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        if (useCatalog) {
          dialect.useCatalog(connection, catalog);
        }
        statement = connection.createStatement();
        resultSet = statement.executeQuery(HiveDescribeParser.buildDescribeQuery(searchName, dialect));
        ArrayList items = HiveDescribeParser.parseTableDescription(resultSet, searchName, connection, dialect);
        // A new HiveStorageOptions is attached to the result before parsing, and the storage
        // fields below all write into it.
        HiveStorageOptions storage = dbmd.storageOptions = new HiveStorageOptions();
        for (TableDescription item : (ArrayList<TableDescription>) items) {
          // Column items are counted and added; partition items go to a separate list, get no SQL
          // type and do not count toward columnCount.
          if (item.name != null && item.isColumn()) {
            columnCount++;
            SqlDataType sqlType = ColumnInfo.lookupType(dialect, item.value, null);
            ColumnInfo column = new ColumnInfo(sqlType, item.name, item.value, "true");
            if (!internalUse) {
              column.comment = item.comment;
            }
            dbmd.addColumn(column);
            continue;
          }
          if (item.name != null && item.isPartition()) {
            ColumnInfo column = new ColumnInfo(null, item.name, item.value, "true");
            if (!internalUse) {
              column.comment = item.comment;
            }
            dbmd.addPartitionColumn(column);
            continue;
          }
          if (item.isTableComment()) {
            dbmd.comment = item.comment;
            continue;
          }
          // Description lines are joined with a line break between them.
          if (item.isDescription()) {
            if (StringUtils.isNotEmpty(dbmd.extraDetails)) {
              dbmd.extraDetails = dbmd.extraDetails + "\n";
              dbmd.extraDetails = dbmd.extraDetails + item.value;
              continue;
            }
            dbmd.extraDetails = item.value;
            continue;
          }
          // Once a storage handler line has set rowFormat to Storage Handler, later SerDe, input
          // and output format lines are ignored; before that a custom SerDe gives Row Format SerDe
          // with its library and any other SerDe gives Row Format Delimited.
          if (item.isSerDeLibrary() && !"Storage Handler".equals(storage.rowFormat)) {
            if (item.isCustomSerDe()) {
              storage.rowFormat = "Row Format SerDe";
              storage.serdeLib = item.value;
              continue;
            }
            storage.rowFormat = "Row Format Delimited";
            continue;
          }
          if (item.isInputFormatLine() && !"Storage Handler".equals(storage.rowFormat)) {
            storage.inputFormat = item.value;
            continue;
          }
          if (item.isOutputFormatLine() && !"Storage Handler".equals(storage.rowFormat)) {
            storage.outputFormat = item.value;
            // The output format sets formatName: sequence file, ignore-key text, RC file, Parquet,
            // ORC and Avro outputs map to their names, and any other output keeps the placeholder
            // pointing to the explicit input and output formats.
            storage.formatName = "<See below for INPUT and OUTPUT Formats>";
            if (item.isSequenceFileOutput()) {
              storage.formatName = "SEQUENCEFILE";
              continue;
            }
            if (item.isIgnoreKeyTextOutput()) {
              storage.formatName = "TEXTFILE";
              continue;
            }
            if (item.isRcFileOutput()) {
              storage.formatName = "RCFILE";
              continue;
            }
            if (item.isParquetOutput()) {
              storage.formatName = "PARQUET";
              continue;
            }
            if (item.isOrcOutput()) {
              storage.formatName = "ORC";
              continue;
            }
            if (item.isAvroOutput()) {
              storage.formatName = "AVRO";
            }
            continue;
          }
          if (item.isFieldDelimiter()) {
            storage.fieldDelimiter = item.comment;
            continue;
          }
          if (item.isCollectionDelimiter()) {
            storage.collectionDelimiter = item.comment;
            continue;
          }
          if (item.isMapKeyDelimiter()) {
            storage.mapKeyDelimiter = item.comment;
            continue;
          }
          if (item.isLineDelimiter()) {
            storage.lineDelimiter = item.comment;
            continue;
          }
          if (item.isEscapeDelimiter()) {
            storage.escapeChar = item.comment;
            continue;
          }
          if (item.isNullFormat()) {
            storage.nullFormat = item.comment;
            continue;
          }
          if (item.isStorageHandler()) {
            storage.rowFormat = "Storage Handler";
            storage.storageHandlerClass = item.comment;
            continue;
          }
          if (item.isExternal()) {
            storage.external = true;
            continue;
          }
          if (item.isLocation()) {
            storage.location = item.value;
            continue;
          }
          // Table parameters collect as 'key'='value' and storage parameters as "key"="value",
          // each list comma separated in encounter order.
          if (item.isTableParameter()) {
            String parameter = "'" + item.value + "'='" + item.comment + "'";
            storage.tableProperties = storage.tableProperties == null ? parameter
                : storage.tableProperties + ", " + parameter;
            continue;
          }
          if (item.isStorageParameter()) {
            String parameter = "\"" + item.value + "\"=\"" + item.comment + "\"";
            storage.storageProperties = storage.storageProperties == null ? parameter
                : storage.storageProperties + ", " + parameter;
            continue;
          }
          if (item.isNumBuckets()) {
            storage.numBuckets = item.value;
            continue;
          }
          // Bucket columns given as [a, b] are split on commas, trimmed and quoted by the dialect,
          // then joined with commas without spaces; a value without brackets is quoted as one
          // name.
          if (item.isBucketColumns()) {
            if (item.value != null) {
              StringBuffer sb = new StringBuffer();
              if (item.value.startsWith("[")) {
                String bucketString = item.value.substring(1, item.value.lastIndexOf("]"));
                StringBuffer bucketColumn = new StringBuffer();
                for (int index = 0; index < bucketString.length(); index++) {
                  char c;
                  if ((c = bucketString.charAt(index)) == ',') {
                    sb.append(dialect.quoteString(bucketColumn.toString().trim()));
                    sb.append(',');
                    bucketColumn.delete(0, bucketColumn.length());
                  } else {
                    bucketColumn.append(c);
                  }
                }
                if (bucketColumn.length() > 0) {
                  sb.append(dialect.quoteString(bucketColumn.toString().trim()));
                }
              } else {
                sb.append(dialect.quoteString(item.value));
              }
              storage.bucketColumnsList = sb.toString();
            }
            continue;
          }
          // Sort columns change only when the value is longer than two characters, so [] leaves an
          // empty string. Each col:<name> up to the next comma gives a quoted key, and the
          // character after the next order: gives DESC for 0 and ASC otherwise; [Order(col:a,
          // order:1), Order(col:b, order:0)] yields a ASC, b DESC.
          if (item.isSortColumns()) {
            storage.sortColumns = "";
            if (item.value.length() > 2) {
              String unusedText = "";
              String sortText;
              if (item.value.startsWith("[")) {
                sortText = item.value.substring(1, item.value.lastIndexOf("]"));
              } else {
                sortText = item.value;
              }
              ArrayList sortKeys = new ArrayList<>();
              int colIndex = sortText.indexOf("col:", 0);
              int unusedIndex = 0;
              int commaIndex;
              // Entries look like "col:<name>,order:<0|1>".
              for (; colIndex >= 0; colIndex = sortText.indexOf("col:", commaIndex)) {
                int keyEnd = sortText.indexOf(",", colIndex);
                String key = dialect.quoteString(sortText.substring(colIndex + 4, keyEnd));
                commaIndex = keyEnd;
                int orderIndex = sortText.indexOf("order:", commaIndex) + 6;
                String order;
                String sortKey;
                if ((order = sortText.substring(orderIndex, orderIndex + 1)).equals("0")) {
                  sortKey = key + " DESC";
                } else {
                  sortKey = key + " ASC";
                }
                if (sortKey.length() > 0) {
                  sortKeys.add(sortKey);
                }
              }
              String columnKeys = "";
              if (sortKeys.size() > 0) {
                columnKeys = (String) sortKeys.get(0);
                for (int index = 1; index < sortKeys.size(); index++) {
                  columnKeys = columnKeys + ", " + (String) sortKeys.get(index);
                }
              }
              if (columnKeys.length() > 0) {
                storage.sortColumns = columnKeys;
              }
            }
            continue;
          }
          if (item.isSkewedColumns()) {
            // Skewed columns lose their surrounding brackets; skewed values swap every [ and ] for
            // ( and ), so [[1],[2]] becomes ((1),(2)).
            if (item.value.startsWith("[")) {
              storage.skewedColumns = item.value.substring(1, item.value.lastIndexOf("]"));
              continue;
            }
            storage.skewedColumns = item.value;
            continue;
          }
          if (item.isSkewedValues()) {
            storage.skewedValues = item.value.replace("[", "(").replace("]", ")");
            continue;
          }
          // Stored as sub-directories counts only for the exact value Yes after trimming.
          if (item.isStoredAsSubDirectories() && "Yes".equals(item.value.trim())) {
            storage.storedAsDirectories = "STORED AS DIRECTORIES";
          }
        }
      } catch (SQLException e) {
        dbmd = null;
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
      // parseHiveComplexTypes gets the result last and its return value replaces it.
      dbmd = parseHiveComplexTypes(dialect, connection, dbmd);
    } else if (dialect.isBigQuery()) {
      Statement statement = null;
      ResultSet resultSet = null;
      try {
        statement = connection.createStatement();
        // Table properties come from SHOW TABLES on [project:dataset.table] with dataset and table
        // quoted by BigQueryNames; a failure here nulls the result.
        resultSet = statement.executeQuery("SHOW TABLES [" + catalog + ":" + BigQueryNames.quoteIdentifier(schema, true)
            + "." + BigQueryNames.quoteIdentifier(searchName, true) + "]");
        while (resultSet.next()) {
          String friendlyName = resultSet.getString("FRIENDLY_NAME");
          String description = resultSet.getString("DESCRIPTION");
          String expiration = resultSet.getString("EXPIRATION_TIME");
          dbmd.friendlyName = friendlyName;
          if (!internalUse) {
            dbmd.comment = description;
          }
          // EXPIRATION_TIME must be in Timestamp.valueOf form, yyyy-mm-dd hh:mm:ss with an
          // optional fraction; other text leaves expiration null.
          if (StringUtil.isNotBlank(expiration)) {
            try {
              dbmd.expiration = Timestamp.valueOf(expiration);
            } catch (Exception e) {
              dbmd.expiration = null;
            }
          }
        }
      } catch (SQLException e) {
        dbmd = null;
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
      try {
        statement = connection.createStatement();
        resultSet = statement.executeQuery("SHOW FIELDS [" + catalog + ":" + BigQueryNames.quoteIdentifier(schema, true)
            + "." + BigQueryNames.quoteIdentifier(searchName, true) + "]");
        String qualifiedName = null;
        while (resultSet.next()) {
          columnCount++;
          String columnName = resultSet.getString("COLUMN");
          String type = resultSet.getString("DATA_TYPE");
          String mode = resultSet.getString("COLUMN_MODE");
          String description = resultSet.getString("DESCRIPTION");
          SqlDataType sqlType = ColumnInfo.lookupType(dialect, type, null);
          // Mode REQUIRED gives nullable NO and every other mode YES; the field has no size,
          // digits or decimals.
          ColumnInfo column = new ColumnInfo(sqlType, columnName, type, "", "", "",
              mode.equalsIgnoreCase("REQUIRED") ? "NO" : "YES", "", null, null, null, null, null, null, null);
          column.nativeType = type;
          column.topLevel = !columnName.contains(".");
          // While qualifiedName holds a repeated field's prefix, fields starting with it are
          // nested and get the parent name without the trailing dot; the first field outside
          // resets it. A REPEATED field adds to repeatedCount and starts a prefix only when none
          // is active, so for tags then tags.x, the second is nested under tags.
          if (StringUtils.isNotEmpty(qualifiedName) && columnName.startsWith(qualifiedName)) {
            column.nested = true;
            column.parentName = qualifiedName.substring(0, qualifiedName.length() - 1);
          } else {
            qualifiedName = null;
          }
          if (type.equalsIgnoreCase("RECORD")) {
            column.record = true;
          }
          if (mode.equalsIgnoreCase("REPEATED")) {
            column.array = true;
            dbmd.repeatedCount++;
            if (qualifiedName == null) {
              qualifiedName = columnName + ".";
            }
          }
          if (!internalUse) {
            column.comment = description;
          }
          dbmd.addColumn(column);
        }
      } catch (SQLException e) {
        dbmd = null;
        log.error(e);
        if (exceptionMode) {
          throw new RuntimeException(e);
        }
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }
    }
    if (columnCount == 0) {
      // No columns found: check whether the table exists at all.
      if (dialect.checkPostgreSQLVersion(4, DatabaseDialect.POSTGRESQL_VERSION_PG_TABLES)) {
        // With no column rows the table may still exist; when checkPostgreSQLVersion passes for
        // pg_tables, a count by schema and searchName decides: 0 gives null, any other count keeps
        // the empty result, and a query error returns the result unchanged.
        Statement statement = null;
        ResultSet resultSet = null;
        try {
          statement = connection.createStatement();
          resultSet = statement.executeQuery("select count(1) from pg_tables where schemaname = '"
              + StringEscaper.escapeQuotes(schema) + "' and tablename = '" + StringEscaper.escapeQuotes(searchName)
              + "' ");
          while (resultSet.next()) {
            if (resultSet.getInt(1) <= 0) {
              dbmd = null;
            }
          }
        } catch (SQLException e) {
          log.error(e);
          return dbmd;
        } finally {
          JdbcUtils.close(resultSet);
          JdbcUtils.close(statement);
        }
        return dbmd;
      }
      // Below that level PostgreSQL keeps the empty result without checking; Cassandra does the
      // same further down, its missing tables having already become null through
      // TableNotFoundException.
      if (dialect.isPostgreSQL()) {
        return dbmd;
      }
      // Greenplum and Redshift use the same pg_tables count by schema and searchName.
      if (dialect.isGreenplum()) {
        Statement statement = null;
        ResultSet resultSet = null;
        try {
          statement = connection.createStatement();
          resultSet = statement.executeQuery("select count(1) from pg_tables where schemaname = '"
              + StringEscaper.escapeQuotes(schema) + "' and tablename = '" + StringEscaper.escapeQuotes(searchName)
              + "' ");
          while (resultSet.next()) {
            if (resultSet.getInt(1) <= 0) {
              dbmd = null;
            }
          }
        } catch (SQLException e) {
          log.error(e);
          return dbmd;
        } finally {
          JdbcUtils.close(resultSet);
          JdbcUtils.close(statement);
        }
        return dbmd;
      }
      if (dialect.isMongoDB()) {
        Statement statement = null;
        ResultSet resultSet = null;
        try {
          statement = connection.createStatement();
          // MongoDB lists collection names in the catalog and keeps the empty result only when one
          // equals searchName exactly, case included.
          resultSet = statement.executeQuery("SHOW COLLECTIONS IN \"" + catalog + "\" NAMES_ONLY");
          int found = 0;
          while (resultSet.next()) {
            String name;
            if ((name = resultSet.getString(MetadataNames.COLLECTIONS_NAME_COLUMN)).equals(searchName)) {
              found = 1;
              break;
            }
          }
          if (found == 0) {
            dbmd = null;
          }
          return dbmd;
        } catch (SQLException e) {
          log.error(e);
          return dbmd;
        } finally {
          JdbcUtils.close(resultSet);
          JdbcUtils.close(statement);
        }
      }
      if (dialect.isCassandra()) {
        return dbmd;
      }
      // Excel lists the sheets and looks for searchName in column 3; here every exception is
      // caught, not only SQL ones.
      if (dialect.isExcel()) {
        Statement statement = null;
        ResultSet resultSet = null;
        try {
          resultSet = (statement = connection.createStatement())
              .executeQuery("SHOW TABLES [" + catalog + "] [" + schema + "]");
          int found = 0;
          while (resultSet.next()) {
            String name;
            if ((name = resultSet.getString(3)).equals(searchName)) {
              found = 1;
              break;
            }
          }
          if (found == 0) {
            dbmd = null;
          }
          return dbmd;
        } catch (Exception e) {
          log.error(e);
          if (exceptionMode) {
            throw new RuntimeException(e);
          }
          return dbmd;
        } finally {
          JdbcUtils.close(resultSet);
          JdbcUtils.close(statement);
        }
      }
      if (dialect.isRedshift()) {
        Statement statement = null;
        ResultSet resultSet = null;
        try {
          statement = connection.createStatement();
          resultSet = statement.executeQuery("select count(1) from pg_tables where schemaname = '"
              + StringEscaper.escapeQuotes(schema) + "' and tablename = '" + StringEscaper.escapeQuotes(searchName)
              + "' ");
          while (resultSet.next()) {
            if (resultSet.getInt(1) <= 0) {
              dbmd = null;
            }
          }
        } catch (SQLException e) {
          log.error(e);
          return dbmd;
        } finally {
          JdbcUtils.close(resultSet);
          JdbcUtils.close(statement);
        }
        return dbmd;
      }
      // Every other dialect with no column rows is treated as a missing table.
      return null;
    }
    // A non-empty load returns the result, which can still be null for branches that null it on
    // errors, such as Oracle, Derby, SQLite, MongoDB, Excel, Hive and BigQuery.
    return dbmd;
  }

/*
 * Splits Hive column type strings into a bare type name plus detail fields, and loads table
 * details with a dialect-dependent DBA flag. parseHiveComplexTypes changes each ColumnInfo of the
 * given TableInfo in place and returns the same object. It calls isComplexType to decide whether
 * an array or map value type is itself nested, and leaves length and precision parsing to
 * QueryBuilder. Columns whose type matches none of the handled prefixes are left untouched.
 */



    /**
     * 补齐hive表描述信息：拆解复杂类型及带长度/精度的类型
     *
     * @param dialect   数据库方言
     * @param conn      数据库连接
     * @param tableInfo 表信息
     * @return 处理后的表信息
     */
    public static TableInfo parseHiveComplexTypes(DatabaseDialect dialect, Connection conn, TableInfo tableInfo) {
        // A null table, or any non-Hive dialect, is returned unchanged; dialect must be non-null
        // whenever tableInfo is.
        if (tableInfo == null || !dialect.isHive() ) {
            return tableInfo;
        }

        for (ColumnInfo columnInfo : tableInfo.columns) {
            // 复杂类型----Start
            if (columnInfo.dataType.startsWith("struct<")) {
                // The 7 characters of "struct<" and the last ">" are stripped, so nested brackets
                // survive: "struct<a:int,b:array<int>>" gives "a:int,b:array<int>".
                columnInfo.complexTypeDefinition = columnInfo.dataType.substring(7, columnInfo.dataType.lastIndexOf(">"));
                columnInfo.dataType = "struct";
            } else if (columnInfo.dataType.startsWith("uniontype<")) {
                columnInfo.complexTypeDefinition = columnInfo.dataType.substring(10, columnInfo.dataType.lastIndexOf(">"));
                columnInfo.dataType = "uniontype";
            } else if (columnInfo.dataType.startsWith("array<")) {
                String actualType = columnInfo.dataType.substring(6, columnInfo.dataType.lastIndexOf(">"));
                // For "array<map<string,int>>" the inner type "map<string,int>" is complex, so
                // elementType becomes "<OTHER>" and the full inner text is kept as its definition.
                if (isComplexType(actualType)) {
                    columnInfo.elementType = "<OTHER>";
                    columnInfo.elementTypeDefinition = actualType;
                } else {
                    columnInfo.elementType = actualType;
                    columnInfo.elementTypeDefinition = null;
                }
                columnInfo.dataType = "array";
            } else if (columnInfo.dataType.startsWith("map<")) {
                // 键类型为 decimal(p,s) 时，键值分隔符是第二个逗号
                int index = columnInfo.dataType.indexOf(",");
                String token = columnInfo.dataType.substring(4);
                // For "map<decimal(10,2),string>" the first comma lies inside the decimal, so the
                // second comma separates key and value: key "decimal(10,2)", value "string".
                if (token.startsWith("decimal(")) {
                    index = StringUtils.ordinalIndexOf(columnInfo.dataType, ",", 2);
                }


                // For "map<string,array<int>>" the index is 10, giving keyType "string" and value
                // "array<int>", which is complex.
                String keyType = columnInfo.dataType.substring(4, index);
                String actualType = columnInfo.dataType.substring(index + 1, columnInfo.dataType.lastIndexOf(">"));
                columnInfo.keyType = keyType;
                if (isComplexType(actualType)) {
                    columnInfo.elementType = "<OTHER>";
                    columnInfo.elementTypeDefinition = actualType;
                } else {
                    columnInfo.elementType = actualType;
                    columnInfo.elementTypeDefinition = null;
                }
                columnInfo.dataType = "map";
            } else if (columnInfo.dataType.startsWith("char(")) {
                String precision = QueryBuilder.parseLength(columnInfo.dataType);
                columnInfo.columnLength = precision;
                columnInfo.dataType = "char";
            } else if (columnInfo.dataType.startsWith("varchar(")) {
                String precision = QueryBuilder.parseLength(columnInfo.dataType);
                columnInfo.columnLength = precision;
                columnInfo.dataType = "varchar";
            } else if (columnInfo.dataType.startsWith("decimal(")) {
                String[] precisionScale = QueryBuilder.parsePrecisionScale(columnInfo.dataType);
                // The returned array must hold at least two entries, precision then scale, or this
                // indexing throws.
                columnInfo.decimalPrecision = precisionScale[0];
                columnInfo.decimalScale = precisionScale[1];
                columnInfo.dataType = "decimal";
                // 复杂类型----End
            }
        }
        return tableInfo;
    }

    /**
     * hive复杂对象判断
     *
     * @param typeName 类型名
     * @return 是否为复杂类型
     */
    public static boolean isComplexType(String typeName) {
        // Only the four prefixes count, each including "<", so a bare "struct" or a null name
        // yields false.
        boolean result = false;
        if (typeName != null && (typeName.startsWith("struct<") || typeName.startsWith("uniontype<")
                || typeName.startsWith("array<") || typeName.startsWith("map<"))) {
            result = true;
        }
        return result;
    }


    /**
     * load table detail; Oracle 下按配置决定是否使用 DBA 视图
     *
     * @param dialect   数据库方言
     * @param conn      数据库连接
     * @param tableInfo 表信息
     * @return 表信息
     */
    public static TableInfo loadWithOptionalDba(DatabaseDialect dialect, Connection conn, TableInfo tableInfo) {
        // The DBA flag is true only for Oracle with "property.usedba" set to true; it defaults to
        // false when absent, and all other dialects always pass false.
        return loadTableDetails(dialect, conn, tableInfo, dialect.isOracle()
                        && dialect.getBoolean("property.usedba", false));
    }

/*
 * Reads a table's physical storage settings over a live JDBC connection and records them on the
 * TableInfo it is given. One branch runs per database dialect: loadLobColumns runs first, then
 * each branch issues catalog queries and copies columns into a new HiveStorageOptions and into
 * TableInfo fields. Some queries come from QueryBuilder.getStorageQuery and others are built
 * inline. A SQLException is logged and swallowed, so callers get a partly filled meta rather than
 * an exception. The Informix branch switches the connection's current database and switches it
 * back, and dialects without a catalog query only copy values already on meta.
 */



/**
 * Holds only the static loader; the log used in every catch block is inherited from
 * BaseMetadataLoader.
 */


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
                  TreeMap columns = meta.storageOptions.dimensionColumns.get(dimension);
                  if(columns == null) {
                     columns = new TreeMap();
                     meta.storageOptions.dimensionColumns.put(dimension, columns);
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

               if(StringUtil.isNotBlank(relOptions)) {
                  if(relOptions.startsWith("{") && relOptions.endsWith("}")) {
                     relOptions = relOptions.substring(1, relOptions.length() - 1);
                  }

                  if(StringUtil.isNotBlank(relOptions)) {
                     String[] pairs = relOptions.split(",");
                     if(pairs != null) {
                        String separator = "=";

                        for(int i = 0; i < pairs.length; ++i) {
                           String pair = pairs[i];
                           // Blank pairs and pairs without "=" are skipped. A pair such as "a=b=c"
                           // keeps only the first two parts, giving A=B.
                           if(!StringUtil.isBlank(pair) && pair.contains(separator)) {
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
                  meta.collation = new org.bson.Document(MongoDocumentUtils.stripVersion((MongoDocument)collation)).toJson();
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


/*
 * Reads catalog metadata for one table-like TableInfo over a JDBC connection and writes the results
 * back onto that same object: LOB storage attributes, extended-property comments for the table and
 * its columns, and a numeric table id, plus a check of an identifier-case server setting. Each
 * method builds a query string for the dialect, escapes its name literals with
 * SqlStrings.escapeQuotes, runs it on a new Statement, and closes the ResultSet and Statement in
 * finally. SQL errors are logged rather than thrown, except in isDowncaseIdentifiers when the
 * caller asks, so callers always get the object back, possibly only partly filled.
 */

  /**
   * Builds one LobInfo per LOB column of dbObj and replaces dbObj.lobs with that list. When the
   * LOB_STORAGE check fails, the object comes back untouched. On a SQL error dbObj.lobs keeps its
   * previous value, because the assignment only happens after the loop finishes.
   */
  private static TableInfo loadLobColumns(DatabaseDialect dialect, Connection connection, TableInfo dbObj, boolean dba) {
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
              if (dialect.supports(DatabaseDialect.AT_MOST, DatabaseDialect.TABLESPACE_INFO)) {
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
  public static TableInfo loadComments(DatabaseDialect dialect, Connection connection, TableInfo dbObj) {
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
              ColumnInfo col = columns.get(colIndex);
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
  public static TableInfo loadTableId(DatabaseDialect dialect, Connection connection, TableInfo dbObj) {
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
  
  // Wraps a name in double quotes, doubling any embedded double quote; null stays null.
  private static String quoteShowTableName(String name) {
    if (name == null) {
      return null;
    }
    return "\"" + name.replace("\"", "\"\"") + "\"";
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
