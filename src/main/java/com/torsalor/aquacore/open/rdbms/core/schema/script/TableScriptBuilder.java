/*
 * Turns one TableInfo model into the DDL that creates it, for many SQL and NoSQL dialects, and
 * returns a single string that may hold several statements separated by statement terminators.
 * buildCreateTableScript works in a fixed order: the CREATE words and table kind, the table name,
 * typed-table or Teradata options, the column definitions, the primary key, keys placed inside the
 * definition, the closing parenthesis, trailing storage, distribution and partition clauses, and
 * then separate index, constraint, foreign key, comment, property and ownership statements.
 * MongoDB collections, proxy tables and Informix typed tables return early along this path. The
 * method also writes back into the model, shortening MySQL comments and clearing a Sybase ASE
 * segment. The other public methods are a MongoDB field-removal template, a null test for the
 * dialect and three forwarding overloads that end in AlterTableScripts.buildAlterTable.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import com.common.CommonText;

import fuck.BigQueryNaming;
import fuck.CassandraTableOptions;
import fuck.ColumnInfo;
import fuck.DatabaseDialect;
import fuck.IndexColumn;
import fuck.IndexInfo;
import fuck.ColumnRef;
import fuck.PartitionColumn;
import fuck.PartitionModel;
import fuck.QuoteEscaper;
import fuck.TableInfo;
import fuck.TextChecks;
import fuck.TextPadding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Groups static script builders with no state kept between calls, so each result depends only on
 * the arguments and the TableInfo passed in, although buildCreateTableScript also writes a few
 * values back into that model.
 */
public final class TableScriptBuilder {

  /***************************************************************
   * build the main body of create table script part
   ***************************************************************/
  public static String buildCreateTableScript(DatabaseDialect dialect, TableInfo table, String escChar, String crlf,
                                              boolean includeCollation, String startQuote, String endQuote, boolean checkReservedWord,
                                              boolean addTableOwner, boolean includeDescription,
                                              boolean forceOptions, boolean includeComments, boolean includeConstraintName) {
    // MongoDB collections with creation options are generated as an EVAL command
    if ((dialect.isMongoDBVersion(4, DatabaseDialect.MONGODB_CREATE_OPTIONS_VERSION) &&
        (CommonText.isNotEmpty(table.validator) || CommonText.isNotEmpty(table.validationLevel)
            || CommonText.isNotEmpty(table.validationAction))) ||
        (dialect.isMongoDBVersion(4, DatabaseDialect.MONGODB_VALIDATION_VERSION) &&
            table.collectionOptions != null)) {
      // Taken when the MongoDB version allows creation options and a validator, validation level
      // or validation action is set, or when the version allows validation and collectionOptions
      // is present; CollectionScriptBuilder then produces the whole command, so no CREATE text,
      // key or option below is written for such a collection.
      String finalScript = CollectionScriptBuilder.createCollection(dialect, table);
      // An empty result from the collection builder yields an empty script, not an empty EVAL( )
      // wrapper, so callers can test the returned string for emptiness.
      return CommonText.isNotEmpty(finalScript) ? "EVAL( " + finalScript + " )" : "";
    }
    // str collects every statement of the result; the inline-key steps further down replace it
    // with a trimmed copy, so only this local reference reaches the current text.
    StringBuilder str = new StringBuilder();
    // These two hold the name and column of the first partition of an MSSQL primary key once its
    // partition prefix has been inserted; the table-level partition step compares against them so
    // the same prefix is not inserted at the front a second time.
    String schemaAndTableName = null;
    String dropActionColumnName = null;
    // Maps a Vertica column's orderPosition to its name while the columns are written; the ORDER
    // BY step drains it in position order. A later column with the same position replaces the
    // earlier one.
    HashMap dist_cols_idx = new HashMap<>();
    // Receives the quoted ORDER BY column list built from dist_cols_idx; it stays empty, and no
    // ORDER BY is written, when no Vertica column was recorded.
    StringBuilder cluster_columns = new StringBuilder();

    // spaceStr and optSpaceStr lay out the clauses after the column list as line break and indent,
    // while the crlf argument separates column entries, so the two kinds of spacing can differ.
    String spaceStr = ScriptHelper.lineBreak();
    String optSpaceStr = ScriptHelper.indent();

    // Oracle NESTED TABLE storage clauses are gathered here during the column loop and appended
    // only after the table options, since they cannot sit inside the column list.
    StringBuilder nestedTableClause = new StringBuilder();
    // Names of the DB2 row-begin and row-end columns, captured in the column loop and used for
    // PERIOD SYSTEM_TIME when the last column is written; they stay null when no such column
    // exists.
    String systemTimeStartColumn = null;
    String systemTimeEndColumn = null;
    // Set to 1 when an Oracle foreign key was written inside the column list for PARTITION BY
    // REFERENCE; the partition step then writes range_sub_col_names_by_ref instead of the usual
    // clause, and the foreign-key loop skips the key at partition_by_reference_index.
    int bTable_Partition_By_Reference_Use = 0;
    String range_sub_col_names_by_ref = "";
    int partition_by_reference_index = -1;
    // Becomes true once a MySQL column has been given a current-timestamp default; after that, any
    // later column whose default is also a current timestamp has its default and default clause
    // blanked, so at most one column carries it.
    boolean skipAlterForKeys = false;

    // Remarks become a leading block comment only with includeDescription; null or empty remarks
    // add nothing and the script starts directly with CREATE.
    if (includeDescription) {
      if (table.remarks != null && table.remarks.length() > 0) {
        str.append("/* " + table.remarks + " */");
        str.append(spaceStr);
      }
    }

    // Sybase ASE past the proxy version branches on proxyType: 1 with no columns produces a
    // complete CREATE PROXY_TABLE statement and returns, 1 with columns continues as CREATE
    // EXISTING TABLE, 2 registers the remote object with sp_addobjectdef first, and any other
    // value is a plain CREATE TABLE.
    if (dialect.isSybaseASEVersion(4, DatabaseDialect.SYBASE_ASE_PROXY_VERSION)) {
      // proxy tables
      if (table.proxyType == 1) {
        // Without columns the proxy table takes its definition from the remote location, so the
        // statement is finished here and no column list, key or option follows.
        if (table.getColumns() == null || table.getColumns().isEmpty()) {
          str.append("CREATE PROXY_TABLE ");
          str.append(table.getQualifiedName(dialect, addTableOwner, startQuote, endQuote));
          if (table.externalType != null && table.externalType.length() > 0) {
            str.append(spaceStr).append("EXTERNAL ").append(table.externalType);
          }
          // The remote location is placed between single quotes exactly as stored, with no
          // escaping of quotes inside it.
          str.append(spaceStr).append("AT '").append(table.remoteLocation).append("' ");
          return str.toString();
        }
        str.append("CREATE EXISTING TABLE ");
      } else if (table.proxyType == 2) {
        str.append("sp_addobjectdef ");
        // The object name here never carries the owner, whatever addTableOwner says, because false
        // is passed in that position.
        str.append(table.getQualifiedName(dialect, false, startQuote, endQuote));
        str.append(", '").append(table.remoteLocation).append("'");
        if (table.externalType != null && table.externalType.length() > 0) {
          str.append(", '").append(table.externalType).append("' ");
        }
        // When the model has no columns the sp_addobjectdef call is the whole script; otherwise a
        // statement terminator separates it from the CREATE TABLE that follows, so both run as
        // separate statements.
        if (table.getColumns() == null || table.getColumns().isEmpty()) {
          return str.toString();
        }
        str.append(ScriptHelper.statementEnd(escChar, false));
        str.append("CREATE TABLE ");
      } else {
        str.append("CREATE TABLE ");
      }
    } else if (dialect.isSybaseAnywhere() || dialect.isSybaseIQ()) {
      // Sybase Anywhere and Sybase IQ: proxyType 1 becomes CREATE EXISTING TABLE, 2 a plain CREATE
      // TABLE, and any other value CREATE TABLE with GLOBAL TEMPORARY when tableType is 1; the IQ
      // remote location is written later, after the closing parenthesis.
      if (table.proxyType == 1) {
        str.append("CREATE EXISTING TABLE ");
      } else if (table.proxyType == 2) {
        str.append("CREATE TABLE ");
      } else {
        str.append("CREATE ");
        if (table != null && table.tableType == 1) {
          str.append("GLOBAL TEMPORARY ");
        }
        str.append("TABLE ");
      }
    } else {   // non-sybase
      // Only the first matching branch of this else-if chain adds a table-kind prefix, so a
      // dialect listed earlier shadows later tests for it; the UNLOGGED, HANA, Vertica and MongoDB
      // words below are added independently and can follow that prefix.
      str.append("CREATE ");
      if ((dialect.isOracle() || dialect.isSybaseAnywhere() || dialect.isDB2zOS() || dialect.isSybaseIQ()) &&
          table != null && table.tableType == 1) {
        str.append("GLOBAL TEMPORARY ");
      } else if (dialect.isDB2Version(4, DatabaseDialect.DB2_TEMP_TABLE_VERSION) && table != null && table.tableType == 1) {
        str.append("GLOBAL TEMPORARY ");
      } else if (dialect.isTeradata() && table != null) {
        // Teradata writes its tableKind text before GLOBAL TEMPORARY, so both appear together when
        // the kind is set and tableType is 1.
        if (!TextChecks.isBlank(table.tableKind)) {
          str.append(table.tableKind + " ");
        }
        if (table.tableType == 1) {
          str.append("GLOBAL TEMPORARY ");
        }
      } else if ((dialect.isPostgreSQL() || dialect.isRedshift() || dialect.isGreenplum() || dialect.isParAccel() || dialect.isNetezza()) &&
          table != null && table.tableType == 1) {
        str.append("TEMPORARY ");
      } else if (dialect.isInformix() &&
          table != null && table.tableType == 1) {
        str.append("TEMP ");
      } else if (dialect.isNCluster()) {
        // An nCluster table type is written uppercased with a trailing space; null or empty writes
        // nothing and the result is a plain CREATE TABLE.
        String table_type = table.nclusterTableType;
        if (table_type != null && table_type.length() > 0)
          str.append(table_type.toUpperCase() + " ");
      } else if (dialect.isHive()
          && table.options != null
          && table.options.externalTable) {
        // Hive writes EXTERNAL only when table.options exists and marks the table external; the
        // LOCATION clause in the Hive options step later depends on the same flag.
        str.append("EXTERNAL ");
      }

      // UNLOGGED is chosen by persistence equal to U in any letter case, for PostgreSQL past the
      // version check and for Redshift; it is independent of the TEMPORARY prefix above, so both
      // words can be written.
      if ((dialect.isPostgreSQLVersion(2, DatabaseDialect.POSTGRESQL_UNLOGGED_VERSION) || dialect.isRedshift())
          && table.persistence != null && table.persistence.equalsIgnoreCase("U"))
        str.append("UNLOGGED ");

      // The HANA table type text is copied verbatim before TABLE; later HANA options test whether
      // it contains COLUMN.
      if (dialect.isHana() && ScriptHelper.isNotBlank(table.hanaTableType)) {
        str.append(table.hanaTableType).append(" ");
      }

      // Vertica flex tables get FLEX here; the column loop later leaves out their columns that
      // have no orderPosition.
      if (dialect.isVertica() && table.flexTable) {
        str.append("FLEX ");
      }
      // Table or Collection, MongoDB specific
      if (dialect.isMongoDB()) {
        // Capped MongoDB collections get CAPPED before COLLECTION; the size step below writes
        // their SIZE and MAX_CAP and then returns.
        if (table.capped)
          str.append("CAPPED ");
        str.append("COLLECTION ");
      } else {
        str.append("TABLE ");
      }
    }

    // Informix global temporary tables use the plain name
    if (dialect.isInformix() && table != null && table.tableType == 1) {
      str.append(table._name);
    } else if (dialect.isCassandra()) {
      // Cassandra and Hive build the name with getFullName; for Hive the reserved-word flag is the
      // negation of forceOptions and the owner is never added, while BigQuery first normalizes
      // schema and table name to the dialect's identifier case and qualifies them with the
      // database.
      str.append(table.getFullName(dialect, checkReservedWord, addTableOwner, startQuote, endQuote));
    } else if (dialect.isHive()) {
      str.append(table.getFullName(dialect, !forceOptions, false, startQuote, endQuote));
    } else if (dialect.isBigQuery()) {
      str.append(BigQueryNaming.qualifiedTableName(dialect, checkReservedWord,
          addTableOwner, startQuote, endQuote, table._database,
          BigQueryNaming.normalizeName(table._schema, dialect.getIdentifierCase()),
          BigQueryNaming.normalizeName(table._name, dialect.getIdentifierCase())));
    } else {
      // Every remaining dialect, including a non-temporary Informix table, is named through
      // getQualifiedName with addTableOwner and the quote strings.
      str.append(table.getQualifiedName(dialect, addTableOwner, startQuote, endQuote));
    }
    // The single space after the name separates it from whatever comes next: OF, a Teradata option
    // list, AS FileTable or the opening parenthesis.
    str.append(" ");

    // Create an Informix type table
    if (dialect.isInformix()) {
      // An Informix typed table is complete with OF TYPE, so the method returns here without a
      // column list, keys, options, comments or properties.
      if ((table.ofTypeName != null) && (table.ofTypeName.length() > 0)) {
        str.append("OF TYPE " + table.ofTypeName + " ");
        return str.toString();
      }
    }
    // Create a Postgres typed table
    else if (dialect.isPostgreSQL()) {
      // A PostgreSQL typed table needs both the type name and its schema; the schema is written
      // when addTableOwner is set or it differs from the table's schema. The column list of such a
      // table is later written in WITH OPTIONS form rather than with data types.
      if ((table.ofTypeName != null) && (table.ofTypeName.length() > 0) && (table.ofTypeSchema != null) && (table.ofTypeSchema.length() > 0)) {
        str.append("OF ");
        if (addTableOwner || ScriptHelper.differs(table.ofTypeSchema, table._schema))
          str.append(ScriptHelper.qualify(table.ofTypeSchema, table.ofTypeName, startQuote, endQuote));
        else
          str.append(ScriptHelper.quote(table.ofTypeName, startQuote, endQuote));
      }
    } else if (dialect.isOracle()) {
      if ((table.ofTypeName != null) && (table.ofTypeName.length() > 0)) {
        str.append("OF ");
        // For an Oracle object table the type schema is prefixed unquoted, except for XMLTYPE,
        // which is written alone even when a schema is recorded.
        if (!table.ofTypeName.equalsIgnoreCase("XMLTYPE") && (table.ofTypeSchema != null) && (table.ofTypeSchema.length() > 0))
          str.append(table.ofTypeSchema + ".");
        str.append(table.ofTypeName + " ");

        // XMLSCHEMA and ELEMENT values are wrapped in double quotes directly, not in startQuote
        // and endQuote.
        if ((table.xmlSchema != null) && (table.xmlSchema.length() > 0))
          str.append("XMLSCHEMA \"" + table.xmlSchema + "\" ");
        if ((table.xmlElement != null) && (table.xmlElement.length() > 0))
          str.append("ELEMENT \"" + table.xmlElement + "\" ");

      }
    } else if (dialect.isTeradata()) {
      // Teradata options follow the table name, each starting with a comma and an indented new
      // line, and are gathered in str1 so nothing is written when none apply. For example,
      // fallback F and logging N add a FALLBACK line and then a NO LOG line.
      String fallBack = table.fallback;
      String logTable = table.logging;
      String beforeJournal = table.queueTable;

      // Null settings are turned into empty strings so the equalsIgnoreCase tests below need no
      // null checks; an empty or unknown code writes nothing.
      fallBack = (fallBack == null ? "" : fallBack.trim());
      logTable = (logTable == null ? "" : logTable.trim());
      beforeJournal = (beforeJournal == null ? "" : beforeJournal.trim());

      String str1 = "";
      // The local named beforeJournal holds table.queueTable; Y there writes QUEUE, which
      // therefore comes first among these options.
      if (beforeJournal.equalsIgnoreCase("Y"))
        str1 += "," + spaceStr + optSpaceStr + "QUEUE";
      if (fallBack.equalsIgnoreCase("F"))
        str1 += "," + spaceStr + optSpaceStr + "FALLBACK";
      else if (fallBack.equalsIgnoreCase("N"))
        str1 += "," + spaceStr + optSpaceStr + "NO FALLBACK";
      if (logTable.equalsIgnoreCase("Y"))
        str1 += "," + spaceStr + optSpaceStr + "LOG";
      else if (logTable.equalsIgnoreCase("N"))
        str1 += "," + spaceStr + optSpaceStr + "NO LOG";
      // The journal fields are copied as stored and followed by BEFORE JOURNAL or AFTER JOURNAL;
      // blank values write nothing.
      if (!TextChecks.isBlank(table.beforeJournal)) {
        str1 += "," + spaceStr + optSpaceStr + table.beforeJournal + " BEFORE JOURNAL";
      }
      if (!TextChecks.isBlank(table.afterJournal)) {
        str1 += "," + spaceStr + optSpaceStr + table.afterJournal + " AFTER JOURNAL";
      }
      // Because && binds tighter than ||, a journal table is named when either journal field is
      // set and not exactly NO, compared case-sensitively. journalSchema is trimmed without a null
      // check, so it has to be non-null whenever journalTable is set.
      if (table.beforeJournal != null && !table.beforeJournal.equals("NO") || table.afterJournal != null && !table.afterJournal.equals("NO")) {
        if (!TextChecks.isBlank(table.journalTable)) {
          str1 += "," + spaceStr + optSpaceStr + "WITH JOURNAL TABLE = ";
          if (!TextChecks.isBlank(table.journalSchema.trim())) {
            str1 += startQuote + table.journalSchema.trim() + endQuote + ".";
          }
          // The journal table name is always wrapped in double quotes, while its schema uses
          // startQuote and endQuote.
          str1 += '"' + table.journalTable.trim() + '"';
        }
      }

      // FREESPACE, MERGEBLOCKRATIO, DATABLOCKSIZE and BLOCKCOMPRESSION are written only past the
      // Teradata block-options version check; CHECKSUM below is outside this check.
      if (dialect.isTeradataVersion(4, DatabaseDialect.TERADATA_BLOCK_OPTIONS_VERSION)) {
        if (ScriptHelper.isNotBlank(table.freeSpace)) {
          str1 += "," + spaceStr + optSpaceStr + "FREESPACE = " + table.freeSpace + " PERCENT";
        }
        if (ScriptHelper.isNotBlank(table.mergeBlockRatio)) {
          // DEFAULT or NO is written as a keyword before MERGEBLOCKRATIO; any other value is taken
          // as a percentage, so 60 becomes MERGEBLOCKRATIO = 60 PERCENT.
          if (table.mergeBlockRatio.equalsIgnoreCase("DEFAULT") || table.mergeBlockRatio.equalsIgnoreCase("NO"))
            str1 += "," + spaceStr + optSpaceStr + table.mergeBlockRatio + " MERGEBLOCKRATIO";
          else
            str1 += "," + spaceStr + optSpaceStr + "MERGEBLOCKRATIO = " + table.mergeBlockRatio + " PERCENT";
        }
        if (ScriptHelper.isNotBlank(table.dataBlockSize)) {
          // The uppercased copy decides the form. DEFAULT, MIN and MAX are tested as substrings
          // first, so MINIMUM and MAXIMUM match too; KILOBYTES and KBYTES are tested before BYTES
          // because both contain BYTES. The number is then taken from the stored text with the
          // unit and any equals sign removed, so 64 KILOBYTES gives DATABLOCKSIZE = 64 KILOBYTES
          // and a bare 32768 gives DATABLOCKSIZE = 32768.
          String str2 = table.dataBlockSize.trim().toUpperCase();
          if (str2.contains("DEFAULT"))
            str1 += "," + spaceStr + optSpaceStr + "DEFAULT DATABLOCKSIZE";
          else if (str2.contains("MIN"))
            str1 += "," + spaceStr + optSpaceStr + "MINIMUM DATABLOCKSIZE";
          else if (str2.contains("MAX"))
            str1 += "," + spaceStr + optSpaceStr + "MAXIMUM DATABLOCKSIZE";
          else {
            if (str2.contains("KILOBYTES")) {
              str2 = table.dataBlockSize.replace("KILOBYTES", "").replace("=", "").trim();
              str1 += "," + spaceStr + optSpaceStr + "DATABLOCKSIZE = " + str2 + " KILOBYTES";
            } else if (str2.contains("KBYTES")) {
              str2 = table.dataBlockSize.replace("KBYTES", "").replace("=", "").trim();
              str1 += "," + spaceStr + optSpaceStr + "DATABLOCKSIZE = " + str2 + " KBYTES";
            } else if (str2.contains("BYTES")) {
              str2 = table.dataBlockSize.replace("BYTES", "").replace("=", "").trim();
              str1 += "," + spaceStr + optSpaceStr + "DATABLOCKSIZE = " + str2 + " BYTES";
            } else {
              str2 = table.dataBlockSize.replace("=", "").trim();
              str1 += "," + spaceStr + optSpaceStr + "DATABLOCKSIZE = " + str2 + " ";
            }
          }
        }
        if (ScriptHelper.isNotBlank(table.blockCompression)) {
          str1 += "," + spaceStr + optSpaceStr + "BLOCKCOMPRESSION = " + table.blockCompression;
        }
      }
      // CHECKSUM is written for any Teradata version, trimmed, after all block options.
      if (!TextChecks.isBlank(table.checksum)) {
        str1 += "," + spaceStr + optSpaceStr + "CHECKSUM = " + table.checksum.trim();
      }

      if (str1.length() > 0)
        str.append(str1);
    } else if (dialect.isMongoDB()) {
      // A capped collection writes SIZE from cappedSize and MAX_CAP only when cappedMax is set; an
      // uncapped one writes SIZE from collectionSize only under the version check. MongoDB then
      // returns, so it never gets columns, keys or options.
      if (table.capped) {
        str.append(spaceStr).append(" SIZE ").append(table.cappedSize);
        if (CommonText.isNotEmpty(table.cappedMax)) {
          str.append(" MAX_CAP ").append(table.cappedMax);
        }
      } else if (dialect.isMongoDBVersion(DatabaseDialect.AT_MOST, DatabaseDialect.MONGODB_SIZE_VERSION) && CommonText.isNotEmpty(table.collectionSize)) {
        str.append(spaceStr).append(" SIZE ").append(table.collectionSize);
      }
      return str.toString();
    }

    // primaryKey may be null. The constraints list is loaded only for a primary key, and the tests
    // constraints == null below mean no primary key clause follows the columns, which decides
    // whether the last column gets a trailing comma.
    ColumnRef primaryKey = table.getPrimaryKey();
    // Despite their names, primaryKeys holds the foreign keys, uniqueKeys the indexes and
    // indexKeys the constraints. Each is later written as its own statement, or inside the column
    // list for SQLite (but its indexes).
    ArrayList<ColumnRef> primaryKeys = table.getForeignKeys();
    ArrayList<ColumnRef> uniqueKeys = table.getIndexes();
    ArrayList<ColumnRef> indexKeys = table.getConstraints();
    ArrayList<IndexColumn> constraints = null;
    String distributionColumn = null;
    // Counts the primary key columns; it stays 0 without a primary key or when its column list is
    // null.
    int numConstraints = 0;
    if (primaryKey != null) {
      constraints = table.getPrimaryKeyColumns();
      numConstraints = constraints != null ? constraints.size() : 0;
    }

    // These counts are taken once; the MSSQL and MySQL inline-key steps below remove a key from
    // its list and decrement the matching count so the separate-statement loops no longer emit it.
    int numPrimaryKeys = (primaryKeys != null ? primaryKeys.size() : 0);
    int numKeys = (uniqueKeys != null ? uniqueKeys.size() : 0);
    int numIndexKeys = (indexKeys != null ? indexKeys.size() : 0);
    // SQLite has no index clause inside CREATE TABLE: its indexes follow the table as CREATE INDEX statements
    int sqliteIndexes = dialect.isSQLite() ? numKeys : 0;
    // For SQLite numKeys drops to 0 and the index count moves to sqliteIndexes, so indexes take no
    // part in the inline key list, yet the index loop near the end, which runs to numKeys +
    // sqliteIndexes, still writes them: with 3 indexes, numKeys is 0 and three index statements
    // follow. Other dialects subtract 0.
    numKeys -= sqliteIndexes;

    // columns may be null; the column-list step is then skipped entirely.
    ArrayList<ColumnInfo> columns = table.getColumns();

    if (dialect.isNCluster()) {
      // The nCluster distribution key is trimmed and a blank value becomes null; null later
      // selects DISTRIBUTE BY REPLICATION and leaves out PARTITION KEY, while a name selects
      // PARTITION KEY or DISTRIBUTE BY HASH depending on version.
      String s = table.distributionKey;
      s = (s == null ? "" : s.trim());
      distributionColumn = (s.length() > 0 ? s : null);
    }

    // for FILETABLE
    if (dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_FILETABLE_VERSION) && table.fileTable) {
      // An MSSQL FileTable has no column list: only its filegroups and WITH list follow, and all
      // of these are written only when table.options exists.
      str.append("AS FileTable ");
      if (table.options != null) {
        if (ScriptHelper.isNotBlank(table.fileGroup))
          str.append(crlf).append("ON ").append(ScriptHelper.quote(table.fileGroup, startQuote, endQuote));
        if (ScriptHelper.isNotBlank(table.fileTableStreamGroup))
          str.append(crlf).append("FILESTREAM_ON ").append(ScriptHelper.quote(table.fileTableStreamGroup, startQuote, endQuote));
        // The WITH list is opened when the collation or directory field is non-null; each entry
        // then appears only if its own value is not blank, and the three constraint names only
        // with includeConstraintName.
        if (table.fileTableCollation != null || table.fileTableDirectory != null) {
          str.append(crlf).append("WITH (");
          StringBuilder strWith = new StringBuilder();
          if (ScriptHelper.isNotBlank(table.fileTableDirectory)) {
            // A comma goes before an entry only when strWith already holds one, so the first entry
            // has none and the others are separated.
            strWith.append((strWith.length() > 0 ? "," : ""));
            strWith.append(crlf).append(optSpaceStr).append("FILETABLE_DIRECTORY = N'").append(table.fileTableDirectory).append("'");
          }
          if (ScriptHelper.isNotBlank(table.fileTableCollation)) {
            strWith.append((strWith.length() > 0 ? "," : ""));
            strWith.append(crlf).append(optSpaceStr).append("FILETABLE_COLLATE_FILENAME = ").append(table.fileTableCollation);
          }
          if (includeConstraintName) {
            if (ScriptHelper.isNotBlank(table.fileTablePrimaryKeyName)) {
              strWith.append((strWith.length() > 0 ? "," : ""));
              strWith.append(crlf).append(optSpaceStr).append("FILETABLE_PRIMARY_KEY_CONSTRAINT_NAME  = ");
              strWith.append(ScriptHelper.quote(table.fileTablePrimaryKeyName, startQuote, endQuote));
            }
            if (ScriptHelper.isNotBlank(table.fileTableStreamIdName)) {
              strWith.append((strWith.length() > 0 ? "," : ""));
              strWith.append(crlf).append(optSpaceStr).append("FILETABLE_STREAMID_UNIQUE_CONSTRAINT_NAME  = ");
              strWith.append(ScriptHelper.quote(table.fileTableStreamIdName, startQuote, endQuote));
            }
            if (ScriptHelper.isNotBlank(table.fileTableFullPathName)) {
              strWith.append((strWith.length() > 0 ? "," : ""));
              strWith.append(crlf).append(optSpaceStr).append("FILETABLE_FULLPATH_UNIQUE_CONSTRAINT_NAME  = ");
              strWith.append(ScriptHelper.quote(table.fileTableFullPathName, startQuote, endQuote));
            }
          }
          str.append(strWith).append(crlf).append(")");
        }
      }
    } else {
      if (dialect.isDB2Version(4, DatabaseDialect.DB2_STAGING_TABLE_VERSION) && table.stagingTable) {
        // A DB2 staging table lists only the column names, unquoted and joined by commas, then
        // names its base table after FOR; it gets no data types or keys, and the closing step
        // below is skipped for staging tables because this list closes itself.
        str.append(crlf).append("(");
        if (columns != null && !columns.isEmpty()) {
          for (int i = 0; i < columns.size(); i++) {
            str.append(columns.get(i)._name).append((i != columns.size() - 1 ? ", " : ""));
          }
        }
        str.append(")"); // end of column list
        str.append(crlf).append("FOR ");
        // The base table is schema-qualified when addTableOwner is set or the staging table's
        // schema differs from the base table's schema.
        if (addTableOwner || ScriptHelper.differs(table._schema, table.baseTableSchema))
          str.append(ScriptHelper.qualify(table.baseTableSchema, table.baseTableName, startQuote, endQuote));
        else
          str.append(ScriptHelper.quote(table.baseTableName, startQuote, endQuote));
        str.append(crlf).append("PROPAGATE IMMEDIATE");
      } else if (columns != null) {
        // The parenthesis opens when there are columns, a primary key, an nCluster distribution
        // column or SQLite inline keys; a PostgreSQL, Greenplum or Redshift table with none of
        // these gets an empty () instead, and other dialects get neither.
        if ((columns != null && !columns.isEmpty()) || (numConstraints > 0) || (distributionColumn != null)
            || (dialect.isSQLite() && (numPrimaryKeys > 0 || numKeys > 0 || numIndexKeys > 0))) {
          str.append(" ( ");
          str.append(crlf);
        } else if (dialect.isPostgreSQL() || dialect.isGreenplum() || dialect.isRedshift()) {
          str.append(" () ");
        }

        // The local nullable holds the width handed to TextPadding.padRight for each column name:
        // 1 under forceOptions, otherwise the width getColumnNameWidth computes for the table.
        int nullable = forceOptions ? 1 : table.getColumnNameWidth(dialect, startQuote, endQuote);
        if (dialect.isHive()) {
          // Hive column definitions, comments included, are built entirely by HiveColumnScript;
          // none of the per-column steps below apply to Hive.
          str.append(HiveColumnScript.columnDefinitions(dialect,
              columns, crlf,
              includeComments, includeDescription, nullable, startQuote, endQuote));
        } else if (dialect.isPostgreSQL() && table.ofTypeName != null && table.ofTypeName.length() > 0) {
          // Columns of a PostgreSQL typed table restate only nullability and default with WITH
          // OPTIONS, since their types come from the OF type. A comma follows each column except
          // the last, and the last too when a primary key clause follows.
          for (int i = 0; i < columns.size(); i++) {
            ColumnInfo column = columns.get(i);
            str.append(TextPadding.padRight(column.getQuotedName(dialect, false, startQuote, endQuote), " ", nullable));
            str.append(" WITH OPTIONS ").append((column.isNullable() ? "NULL" : "NOT NULL"));
            if (column.getDefaultValue().length() > 0) {
              str.append(" DEFAULT ");
              str.append(column.getDefaultValue());
            }
            if (i != (columns.size() - 1) || constraints != null)
              str.append(",");
            str.append(crlf);
          }
        } else {
          // General column loop: each written column appends its own separator, so when a column
          // left out is the last one, the separator already written after the previous column has
          // to be taken back.
          for (int i = 0; i < columns.size(); i++) {
            ColumnInfo column = columns.get(i);

            if (dialect.isVerticaVersion(4, DatabaseDialect.VERTICA_FLEX_VERSION) && table.flexTable && column.orderPosition == null) {
              // flex table column left out: drop the separator written after the previous column
              if (i == columns.size() - 1 && constraints == null) {
                // lastindex is the position just past the last comma-plus-crlf, and it equals the
                // length only when the text ends with that separator. With crlf a single newline
                // and text of length L ending in a comma and newline, the comma sits at L-2,
                // lastindex is L-2+1+1 = L, and the delete covers L-2 to L-1, removing only the
                // comma and keeping the newline.
                int lastindex = str.toString().lastIndexOf("," + crlf) + 1 + crlf.length();
                int totallength = str.length();
                if (lastindex == totallength) {
                  str.delete(lastindex - 1 - crlf.length(), totallength - crlf.length());
                }
              }
            } else if (!column.excluded && (!dialect.isHBase() || column.mapped)) {
              // A column with a periodDefinition is written as a PERIOD FOR entry in place of a
              // column definition; none of the type, nullability or default steps below apply to
              // it.
              if (ScriptHelper.isNotBlank(column.periodDefinition)) {
                str.append("PERIOD FOR ");
                str.append(TextPadding.padRight(column.getQuotedName(dialect, false, startQuote, endQuote), " ", nullable));
                str.append(" ").append(column.periodDefinition);
                if (i != columns.size() - 1)
                  str.append(",");
                str.append(crlf);
              } else {
                // Informix column names are written with empty quote strings, BigQuery names are
                // first normalized to the dialect's identifier case, and every name is padded to
                // the shared width.
                if (dialect.isInformix())
                  str.append(TextPadding.padRight(column.getQuotedName(dialect, false, "", ""), " ", nullable));
                else if (dialect.isBigQuery())
                  str.append(TextPadding.padRight(BigQueryNaming.quotedColumnName(dialect, startQuote, endQuote,
                      BigQueryNaming.normalizeColumnName(column._name, dialect.getIdentifierCase())), " ", nullable));
                else
                  str.append(TextPadding.padRight(column.getQuotedName(dialect, false, startQuote, endQuote), " ", nullable));
                // DB2 for iSeries adds FOR and the system name when it differs from the SQL column
                // name.
                if (dialect.isDB2iSeries() && ScriptHelper.nameChanged(column._name, column.systemName))
                  str.append(optSpaceStr).append("FOR ").append(column.systemName);
                str.append(optSpaceStr);
                // Sybase Anywhere, and Sybase IQ for types that are not user-defined, take
                // UNSIGNED before the type; MySQL writes it after the type further down.
                if ((dialect.isSybaseAnywhere() || (dialect.isSybaseIQ() && !column.userDefinedType)) &&
                    column.unsigned) {
                  str.append("UNSIGNED ");
                }
                // The size text is read here only to decide whether a char column has no length;
                // it is appended to the definition after the type for every dialect.
                String lobFilter = column.getSizeText(dialect);
                // data type
                if (!dialect.isHBase()) {
                  // PostgreSQL char without a length is written in double quotes and bpchar bare;
                  // Greenplum and Redshift quote char the same way. With a length, these types go
                  // through the general type paths below.
                  if (dialect.isPostgreSQL()
                      && (column.dataType.equalsIgnoreCase("char") || column.dataType.equalsIgnoreCase("bpchar"))
                      && (lobFilter == null || lobFilter.length() <= 0)) {
                    if (column.dataType.equalsIgnoreCase("char")) {
                      str.append('"').append(column.dataType).append('"');
                    } else {
                      str.append(column.dataType);
                    }
                  } else if ((dialect.isGreenplum() || dialect.isRedshift()) && column.dataType.equalsIgnoreCase("char")
                      && (lobFilter == null || lobFilter.length() <= 0)) {
                    str.append('"').append(column.dataType).append('"');
                  } else if (dialect.isOracle()) {
                    // For Oracle types with a typeSchema, and for MSSQL and PostgreSQL
                    // user-defined types, the schema is passed to qualify only when addTableOwner
                    // is set, the dialect qualifies type names, or the schema differs from the
                    // table owner; otherwise null is passed in its place.
                    if (column.typeSchema != null) {
                      String tableName = null;
                      if (addTableOwner)
                        tableName = column.typeSchema;
                      else if (dialect.qualifyTypeNames())
                        tableName = column.typeSchema;
                      else if (ScriptHelper.differs(column.typeSchema, table.getOwnerName()))
                        tableName = column.typeSchema;
                      str.append(ScriptHelper.qualify(tableName, column.dataType, startQuote, endQuote));
                    } else
                      str.append(column.getTypeText(dialect));
                  } else if (dialect.isMssql()) {
                    if (column.userDefinedType) {
                      String tableName = null;
                      if (addTableOwner)
                        tableName = column.typeSchema;
                      else if (dialect.qualifyTypeNames())
                        tableName = column.typeSchema;
                      else if (ScriptHelper.differs(column.typeSchema, table.getOwnerName()))
                        tableName = column.typeSchema;
                      str.append(ScriptHelper.qualify(tableName, column.dataType, startQuote, endQuote));
                    } else str.append(column.dataType);
                  } else if (dialect.isVertica() && ColumnInfo.isTrue(column.getIdentity())) {
                    // no data type for Vertica identity columns
                  } else if (dialect.isDB2()) {
                    // DB2 types with a typeSchema are schema-qualified when addTableOwner is set
                    // or the schema differs from the table owner, and otherwise quoted alone;
                    // types without a schema are written raw.
                    if (column.typeSchema != null) {
                      if (addTableOwner || ScriptHelper.differs(column.typeSchema, table.getOwnerName()))
                        str.append(ScriptHelper.qualify(column.typeSchema, column.dataType, startQuote, endQuote));
                      else
                        str.append(ScriptHelper.quote(column.dataType, startQuote, endQuote));
                    } else
                      str.append(column.dataType);
                  } else if (dialect.isPostgreSQL()) {
                    if (column.userDefinedType) {
                      String tableName = null;
                      if (addTableOwner)
                        tableName = column.typeSchema;
                      else if (dialect.qualifyTypeNames())
                        tableName = column.typeSchema;
                      else if (ScriptHelper.differs(column.typeSchema, table.getOwnerName()))
                        tableName = column.typeSchema;
                      str.append(ScriptHelper.qualify(tableName, column.dataType, startQuote, endQuote));
                    } else str.append(column.getTypeText(dialect));
                  } else if (!dialect.isSQLite() || !column.dataType.equalsIgnoreCase("none")) {
                    // All other dialects write the stored type name; a SQLite type of none, in any
                    // case, writes no type at all.
                    str.append(column.dataType);
                  }
                }
                // xml schema collection
                if (dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_AUTHORIZATION_VERSION) && column.xmlContent != null && column.xmlContent.length() > 0) {
                  // For MSSQL xml columns with content set, the content keyword and the schema
                  // collection, each part in startQuote and endQuote, follow the type in
                  // parentheses.
                  str.append("(").append(column.xmlContent);
                  str.append(" ").append(startQuote).append(column.xmlSchemaCollectionSchema).append(endQuote);
                  str.append(".").append(startQuote).append(column.xmlSchemaCollection).append(endQuote).append(")");
                }
                // Size text follows the type for every dialect, including HBase, which writes no
                // type, and a Vertica identity column.
                str.append(column.getSizeText(dialect));
                if (column.forBitData)
                  str.append(" FOR BIT DATA");
                // forData is free text placed between FOR and DATA; forBitData above is the fixed
                // FOR BIT DATA form.
                if (!TextChecks.isBlank(column.forData)) {
                  str.append(" FOR " + column.forData + " DATA");
                }
                if (dialect.isTeradata()) {
                  if (column.title != null && column.title.length() > 0) {
                    // Teradata titles go in single quotes as stored; attributes are copied
                    // verbatim.
                    str.append(" TITLE '" + column.title + "'");
                  }
                  if (column.attributes != null && column.attributes.length() > 0) {
                    str.append(" " + column.attributes);
                  }
                  // Character sets 1 to 5 map to the names in the switch; 0 or any other code
                  // writes nothing, and a typeCode of A1 suppresses the clause for any code.
                  if (column.characterSet != 0 && (column.typeCode == null || !column.typeCode.equalsIgnoreCase("A1"))) {
                    switch (column.characterSet) {
                      case 1:
                        str.append(" CHARACTER SET LATIN");
                        break;
                      case 2:
                        str.append(" CHARACTER SET UNICODE");
                        break;
                      case 3:
                        str.append(" CHARACTER SET KANJISJIS");
                        break;
                      case 4:
                        str.append(" CHARACTER SET GRAPHIC");
                        break;
                      case 5:
                        str.append(" CHARACTER SET KANJI1");
                        break;
                      default:
                        break;
                    }
                  }
                }
                if (dialect.isMySQL()) {
                  if (column.unsigned)
                    str.append(" UNSIGNED");
                  if (column.zeroFill)
                    str.append(" ZEROFILL");
                  // MySQL writes BINARY when the type supports it and the column collation is the
                  // charset name followed by _bin, such as charset utf8 with collation utf8_bin.
                  if (column.supports(dialect, "BINARY") && TextChecks.isNotBlank(column.columnCollation)
                      && column.columnCollation.equals(column._charset + "_bin")) {
                    str.append(" BINARY");
                  }
                }
                // A MySQL column character set is written only with includeCollation, when the
                // type supports it, and when it differs from the table charset as isDifferent
                // judges it or forceOptions is set.
                if (includeCollation && ScriptHelper.isNotBlank(column._charset) && dialect.isMySQL()
                    && column.supports(dialect, "CHARACTER SET") && ScriptHelper.isNotBlank(column._charset)
                    && (ScriptHelper.isDifferent(column._charset, table.charset, true, true) || forceOptions)) {
                  str.append(" CHARACTER SET ").append(ScriptHelper.quote(column._charset, startQuote, endQuote));
                }
                if (includeCollation && ScriptHelper.isNotBlank(column.columnCollation)) {
                  // MSSQL, Azure and SQLite write the collation raw; PostgreSQL past the version
                  // check quotes it and qualifies it with collationSchema when addTableOwner is
                  // set or that schema differs from the column's schemaName; MySQL quotes it only
                  // when it differs from the table collation or forceOptions is set.
                  if (dialect.isMssql() || dialect.isAzure() || dialect.isSQLite()) {
                    str.append(" COLLATE ").append(column.columnCollation);
                  } else if (dialect.isPostgreSQLVersion(4, DatabaseDialect.POSTGRESQL_COLLATE_VERSION)) {
                    str.append(" COLLATE ");
                    if (addTableOwner || ScriptHelper.differs(column.collationSchema, column.schemaName))
                      str.append(ScriptHelper.qualify(column.collationSchema, column.columnCollation, startQuote, endQuote));
                    else
                      str.append(ScriptHelper.quote(column.columnCollation, startQuote, endQuote));
                  } else if (dialect.isMySQL() && column.supports(dialect, "COLLATE") &&
                      ScriptHelper.isNotBlank(column.columnCollation) &&
                      (ScriptHelper.isDifferent(column.columnCollation, table.collation, true, true) || forceOptions)) {
                    str.append(" COLLATE ").append(ScriptHelper.quote(column.columnCollation, startQuote, endQuote));
                  }
                }

                // generated columns
                if (dialect.isMySQLVersion(4, DatabaseDialect.MYSQL_GENERATED_COLUMN_VERSION)
                    && TextChecks.isNotBlank(column.generationStorage) && TextChecks.isNotBlank(column.generationExpression)) {
                  // MySQL generated columns need both a storage word and an expression; the
                  // expression is wrapped in parentheses unless it already starts with ( and ends
                  // with ), so a+b becomes (a+b) followed by the storage word.
                  str.append(" GENERATED ALWAYS AS ");
                  str.append(column.generationExpression.startsWith("(") && column.generationExpression.endsWith(")")
                      ? column.generationExpression : "(" + column.generationExpression + ") ");
                  str.append(column.generationStorage);
                }

                // DB2 column flags: logged and compact are written for Y or N in any case and
                // skipped for anything else; SECURED WITH and IMPLICITLY HIDDEN need the
                // hidden-column version.
                if (dialect.isDB2()) {
                  if (column.logged != null) {
                    if (column.logged.equalsIgnoreCase("Y")) {
                      str.append(" LOGGED");
                    } else if (column.logged.equalsIgnoreCase("N")) {
                      str.append(" NOT LOGGED");
                    }
                  }
                  if (column.compact != null) {
                    if (column.compact.equalsIgnoreCase("Y")) {
                      str.append(" COMPACT");
                    } else if (column.compact.equalsIgnoreCase("N")) {
                      str.append(" NOT COMPACT");
                    }
                  }
                  if (column.compressSystemDefault) {
                    str.append(" COMPRESS SYSTEM DEFAULT");
                  }
                  if (dialect.isDB2Version(4, DatabaseDialect.DB2_HIDDEN_COLUMN_VERSION) && ScriptHelper.isNotBlank(column.securityPolicy)) {
                    str.append(" SECURED WITH ").append(column.securityPolicy);
                  }
                  if (dialect.isDB2Version(4, DatabaseDialect.DB2_HIDDEN_COLUMN_VERSION) && column._hidden)
                    str.append(" IMPLICITLY HIDDEN");
                }
                // Dialect-specific column options come from getColumnOptions and are appended when
                // non-empty.
                String collation = column.getColumnOptions(dialect);
                if (collation.length() > 0) {
                  str.append(collation);
                }

                if (dialect.isMssql()) {
                  // MSSQL writes ROWGUIDCOL and FILESTREAM for any version, SPARSE and COLUMN_SET
                  // only past the sparse version check.
                  if (column.rowGuidCol)
                    str.append(" ROWGUIDCOL");
                  if (column.fileStream)
                    str.append(" FILESTREAM");
                  if (column.sparse && dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_SPARSE_VERSION))
                    str.append(" SPARSE");
                  if (column.columnSet && dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_SPARSE_VERSION)) {
                    str.append(" COLUMN_SET FOR ALL_SPARSE_COLUMNS");
                  }
                }

                // MySQL column comments, cut to the length the server accepts
                if (includeComments && dialect.isMySQL() && ScriptHelper.isNotBlank(column.comment)) {
                  // The cut writes back into column.comment, so the model keeps the shortened text
                  // after this call. A 300-character comment stays whole past the long-comment
                  // version check and is cut to 255 characters before it.
                  if (dialect.isMySQLVersion(4, DatabaseDialect.MYSQL_LONG_COMMENT_VERSION)) {
                    if (column.comment.length() > 1024) {
                      column.comment = column.comment.substring(0, 1024);
                    }
                  } else {
                    if (column.comment.length() > 255) {
                      column.comment = column.comment.substring(0, 255);
                    }
                  }
                  // Single quotes inside the comment are escaped by QuoteEscaper before it is
                  // placed between single quotes.
                  str.append(" COMMENT '").append(QuoteEscaper.escape(column.comment, '\'')).append("'");
                }

                // Defaults are split between this block for Informix, Oracle and Sybase ASE and a
                // later block for all other dialects guarded by the opposite test, so each dialect
                // writes its default in one place only.
                if (dialect.isInformix() || dialect.isOracle() || dialect.isSybaseASE()) {
                  if (dialect.isSybaseASE()) {
                    // Sybase ASE writes an inline default only when there is no bound default or
                    // bound rule and the column is not an identity column.
                    if (column.getDefaultValue().length() > 0 && column.boundDefault == null && column.boundRule == null &&
                        !column.isIdentity()) {
                      str.append(" DEFAULT ");
                      str.append(column.getDefaultValue());
                    }
                  } else if (dialect.isOracle()) {
                    // Oracle writes INVISIBLE before the default; for a virtual column the default
                    // text is the generating expression, wrapped as GENERATED ALWAYS AS (...)
                    // VIRTUAL, and defaultOnNull adds ON NULL before an ordinary default.
                    if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_INVISIBLE_VERSION) && column._hidden) {
                      str.append(" INVISIBLE");
                    }
                    if (column.getDefaultValue().length() > 0) {
                      if (column.virtual) { // Oracle virtual column
                        str.append(" GENERATED ALWAYS AS (")
                            .append(column.getDefaultValue()).append(") VIRTUAL");
                      } else {
                        str.append(" DEFAULT ").append(column.defaultOnNull ? "ON NULL " : "").append(column.getDefaultValue());
                      }
                    }

                    if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_INVISIBLE_VERSION) && ScriptHelper.isNotBlank(column.edition)) {
                      str.append(" EVALUATE USING EDITION ").append(column.edition);
                    }

                    // column encryption
                    if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_ENCRYPT_VERSION) && column.encrypted) {
                      // Oracle column encryption past the version check: the descriptive algorithm
                      // label is matched exactly against the four shown and replaced by its quoted
                      // identifier; the password goes in double quotes, the integrity algorithm in
                      // single quotes, and NO SALT is written when salt is false.
                      str.append(" ENCRYPT");
                      if (column.encryptionAlgorithm != null && column.encryptionAlgorithm.length() > 0) {
                        str.append(" USING ");
                        if (column.encryptionAlgorithm.equals("3 Key Triple DES 168 bits key")) {
                          str.append("'3DES168' ");
                        } else if (column.encryptionAlgorithm.equals("AES 128 bits key")) {
                          str.append("'AES128' ");
                        } else if (column.encryptionAlgorithm.equals("AES 192 bits key")) {
                          str.append("'AES192' ");
                        } else if (column.encryptionAlgorithm.equals("AES 256 bits key")) {
                          str.append("'AES256' ");
                        }
                      }

                      if (column.encryptionPassword != null && column.encryptionPassword.length() > 0) {
                        str.append(" IDENTIFIED BY \"" + column.encryptionPassword + "\"");
                      }

                      if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_INVISIBLE_VERSION) && ScriptHelper.isNotBlank(column.integrityAlgorithm)) {
                        str.append(" '").append(column.integrityAlgorithm).append("'");
                      }

                      if (!column.salt) {
                        str.append(" NO SALT");
                      }
                    }

                  } else if (column.getDefaultValue().length() > 0) {
                    // Informix writes any non-empty default as stored, with no formatting.
                    str.append(" DEFAULT ");
                    str.append(column.getDefaultValue());
                  }
                }

                // MSSQL writes PERSISTED only for calculated columns with persisted equal to 1.
                // Calculated columns then take NOT NULL only when persisted and not nullable and
                // never an explicit NULL, while other columns always get NULL or NOT NULL.
                if (dialect.isMssql() && column.isCalculated() && column.persisted == 1)
                  str.append(" PERSISTED");
                if (dialect.isMssql()) {
                  if (column.isCalculated()) {
                    if (column.persisted == 1)
                      str.append(column.isNullable() ? "" : " NOT NULL");
                  } else {
                    str.append(column.isNullable() ? " NULL" : " NOT NULL");
                  }
                } else if (dialect.isSybaseASE() || dialect.isSybaseAnywhere()) {
                  // Sybase ASE and Anywhere write explicit nullability only for columns that are
                  // not calculated.
                  if (!column.isCalculated())
                    str.append(column.isNullable() ? " NULL" : " NOT NULL");
                } else if (dialect.isCassandra()) {
                  // Cassandra has no nullability; STATIC is written past the version check when
                  // columnKind is static as isSame compares it.
                  if (dialect.isCassandraVersion(4, DatabaseDialect.CASSANDRA_STATIC_VERSION)
                      && ScriptHelper.isSame(column.columnKind, "static", true, true))
                    str.append(" STATIC");
                } else if (dialect.isHBase() || dialect.isExcel()) {
                  // no nullability clause
                } else if (dialect.isBigQuery()) {
                  // BigQuery gives non-repeated columns REQUIRED or NULLABLE and repeated columns
                  // no mode; with includeComments a non-empty comment follows in escaped single
                  // quotes.
                  if (!column.repeated) {
                    if (!column.isNullable())
                      str.append(" REQUIRED");
                    else
                      str.append(" NULLABLE");
                  }
                  if (includeComments && CommonText.isNotEmpty(column.comment)) {
                    str.append(" '").append(QuoteEscaper.escape(column.comment, '\'')).append("'");
                  }
                } else {
                  if (!column.isNullable()) {
                    // The remaining dialects write NOT NULL for non-nullable columns except DB2
                    // generated-always columns; an explicit NULL is written only for dialects
                    // outside the listed group.
                    if (!(dialect.isDB2() && column.generatedAlways))
                      str.append(" NOT NULL");
                  } else {
                    // explicit NULL is not written for these databases
                    if (!(dialect.isVertica() || dialect.isInformix() || dialect.isApacheDerby() ||
                        dialect.isTeradata() || dialect.isDB2() || dialect.isDB2iSeries() || dialect.isDB2zOS()
                        || dialect.isSQLite() || dialect.isHana() || dialect.isVoltDB()))
                      str.append(" NULL");
                  }
                }
                // Sybase IQ writes a column dbspace only with includeCollation, when the table
                // dbspace is not system as isDifferent compares it, and when the column's dbspace
                // differs from the table's.
                if (dialect.isSybaseIQ() && includeCollation && ScriptHelper.isNotBlank(column.columnDbspace) &&
                    ScriptHelper.isDifferent("system", table.dbspace, true, true)
                    && ScriptHelper.notEqual(table.dbspace, column.columnDbspace)) {
                  str.append(" IN ").append(column.columnDbspace);
                }
                // Teradata COMPRESS is followed by the value list unless it is blank or exactly
                // (NULL) after trimming.
                if (dialect.isTeradata() && column.compressed) {
                  str.append(" COMPRESS");
                  if (!TextChecks.isBlank(column.compressValues) && !column.compressValues.trim().equals("(NULL)")) {
                    str.append(" " + column.compressValues.trim());
                  }
                }
                if (dialect.isSybaseASEVersion(4, DatabaseDialect.SYBASE_ASE_IN_ROW_VERSION)) {
                  if (ScriptHelper.isNotBlank(column.inRow)) {
                    // inRow is parsed as an integer: 0 writes IN ROW, 1 to 16384 writes IN ROW
                    // with the value, such as IN ROW (200), and other numbers write nothing. Text
                    // that fails to parse is normalized and written as OFF ROW only if it reads
                    // OFF ROW.
                    try {
                      int inRow;
                      if ((inRow = Integer.valueOf(column.inRow).intValue()) == 0) {
                        str.append(" IN ROW");
                      } else if (inRow > 0 && inRow < 16385) {
                        str.append(" IN ROW (").append(column.inRow).append(")");
                      }
                    } catch (Exception e) {
                      String str1 = ScriptHelper.normalizeText(column.inRow);
                      if (str1.toUpperCase().equals("OFF ROW")) {
                        str.append(" OFF ROW");
                      }
                    }
                  }
                  // NOT COMPRESSED is written when compressionLevel is 255 or notCompressed is 1;
                  // otherwise only levels 1 to 9, 100 and 101 are written, and any other level
                  // writes nothing.
                  if (column.compressionLevel != 255 && column.notCompressed != 1) {
                    if ((column.compressionLevel > 0 && column.compressionLevel <= 9) || column.compressionLevel == 100
                        || column.compressionLevel == 101) {
                      str.append(" COMPRESSED = ").append(column.compressionLevel);
                    }
                  } else {
                    str.append(" NOT COMPRESSED");
                  }
                }

                // default values for the remaining databases
                if (!dialect.isInformix() && !dialect.isOracle() && !dialect.isSybaseASE()) {
                  if (dialect.isMssql()) {
                    // MSSQL names the default as a constraint only with includeConstraintName, a
                    // stored name and namedDefault set; the DEFAULT itself is skipped when a bound
                    // default or rule exists.
                    if (column._defaultName != null && includeConstraintName && column.namedDefault) {
                      str.append(" CONSTRAINT ").append(startQuote).append(column._defaultName).append(endQuote).append(" ");
                    }

                    if (column.getDefaultValue().length() > 0 && column.boundDefault == null && column.boundRule == null) {
                      str.append(" DEFAULT ").append(column.getDefaultValue());
                    }
                  } else {
                    String sysDefaultValue = column.defaultClause;
                    // The default is written when the default value or the default clause is set,
                    // except for DB2 generated-always columns; Vertica, Derby and iSeries also
                    // skip identity columns, Sybase IQ and Anywhere skip identity and calculated
                    // columns, and every other dialect passes.
                    if ((ScriptHelper.isNotBlank(column.getDefaultValue()) || ScriptHelper.isNotBlank(sysDefaultValue))
                        && !(dialect.isDB2() && column.generatedAlways)
                        && (!dialect.isSybaseIQ() && !dialect.isSybaseAnywhere() && !dialect.isApacheDerby()
                        && !dialect.isDB2iSeries() && !dialect.isVertica()
                        || dialect.isVertica() && !column.isIdentity()
                        || dialect.isApacheDerby() && !column.isIdentity()
                        || dialect.isDB2iSeries() && !column.isIdentity()
                        || dialect.isSybaseIQ() && !column.isIdentity() && !column.isCalculated()
                        || dialect.isSybaseAnywhere() && !column.isIdentity() && !column.isCalculated())) {
                      String defaultValue = column.getDefaultValue();
                      if (ScriptHelper.isNotBlank(defaultValue)) {
                        // formatDefault reshapes the stored default for the column's type before
                        // it is written.
                        defaultValue = ScriptHelper.formatDefault(dialect, column.dataType, column.getDefaultValue());
                      }
                      // only the first column gets a current timestamp default
                      if (dialect.isMySQLVersion(DatabaseDialect.AT_MOST, DatabaseDialect.MYSQL_LONG_COMMENT_VERSION)) {
                        // For MySQL under the version check, the formatted default, or failing
                        // that the formatted default clause, is tested for being a current
                        // timestamp. The first column where it is keeps it and sets
                        // skipAlterForKeys; any later such column loses both default and clause.
                        // With two timestamp columns defaulting to the current time, only the
                        // first gets its DEFAULT.
                        boolean isValidDefaultValue = ScriptHelper.isCurrentTimestampDefault(dialect, column.dataType, defaultValue);
                        if (!isValidDefaultValue && ScriptHelper.isNotBlank(sysDefaultValue)) {
                          sysDefaultValue = ScriptHelper.formatDefault(dialect, column.dataType, sysDefaultValue);
                          isValidDefaultValue = ScriptHelper.isCurrentTimestampDefault(dialect, column.dataType, sysDefaultValue);
                        }

                        if (skipAlterForKeys && isValidDefaultValue) {
                          defaultValue = "";
                          sysDefaultValue = "";
                        } else if (isValidDefaultValue) {
                          skipAlterForKeys = true;
                        }
                      }
                      if (ScriptHelper.isNotBlank(defaultValue))
                        str.append(" DEFAULT ").append(defaultValue);
                    }
                    String strDefaultValue;
                    // The default clause is formatted again and written after the default; it is
                    // written even when the DEFAULT test above failed, and nothing is written when
                    // it was blanked above.
                    if (ScriptHelper.isNotBlank(sysDefaultValue)
                        && ScriptHelper.isNotBlank(strDefaultValue = ScriptHelper.formatDefault(dialect, column.dataType, sysDefaultValue)))
                      str.append(" ").append(strDefaultValue);
                  }
                }

                if (dialect.isSybaseIQ()) {
                  // Sybase IQ: IQ UNIQUE is written for a positive count. Partition placements are
                  // joined as name IN dbspace, quoted only with addTableOwner, and the keyword
                  // comes from the subpartition flag of the last placement; placements p1 in d1
                  // and p2 in d2 give PARTITION (p1 IN d1, p2 IN d2).
                  if (column.iqUnique > 0) {
                    str.append(" IQ UNIQUE (").append(column.iqUnique).append(") ");
                  }
                  if (column.partitionPlacements.size() > 0) {
                    boolean subPartition = false;
                    StringBuilder partitionElement = new StringBuilder();
                    for (PartitionModel del : column.partitionPlacements) {
                      subPartition = del.subpartition;
                      ScriptHelper.appendSeparator(partitionElement, ", ");
                      if (addTableOwner) {
                        partitionElement.append(ScriptHelper.quote(del._name, startQuote, endQuote));
                        partitionElement.append(" IN ");
                        partitionElement.append(ScriptHelper.quote(del.partitionDbspace, startQuote, endQuote));
                      } else {
                        partitionElement.append(del._name);
                        partitionElement.append(" IN ");
                        partitionElement.append(del.partitionDbspace);
                      }
                    }
                    if (ScriptHelper.isNotBlank(partitionElement.toString()))
                      str.append(subPartition ? " SUBPARTITION" : " PARTITION").append(" (")
                          .append(partitionElement).append(")");
                  }
                }

                if (dialect.isHana()) {
                  // HANA column options: PAGE LOADABLE needs loadUnit exactly PAGE, and MEMORY
                  // THRESHOLD applies only to BLOB, CLOB and NCLOB types in any case.
                  if (column.schemaFlexibility) {
                    str.append(" ENABLE SCHEMA FLEXIBILITY");
                  }
                  if (ScriptHelper.isNotBlank(column.loadUnit) && column.loadUnit.equals("PAGE")) {
                    str.append(" PAGE LOADABLE ");
                  }
                  if (column.fuzzySearchIndex) {
                    str.append(" FUZZY SEARCH INDEX ON");
                  }
                  if (ScriptHelper.isNotBlank(column.fuzzySearchMode)) {
                    str.append(" FUZZY SEARCH MODE '").append(column.fuzzySearchMode).append("'");
                  }
                  if (ScriptHelper.isNotBlank(column.memoryThreshold) &&
                      (column.dataType.toUpperCase().equals("BLOB") ||
                          column.dataType.toUpperCase().equals("CLOB") ||
                          column.dataType.toUpperCase().equals("NCLOB"))) {
                    str.append(" MEMORY THRESHOLD ").append(column.memoryThreshold);
                  }
                }

                // handling of calculated columns
                if (dialect.isSybaseAnywhere() && column.isCalculated()) {
                  // A Sybase Anywhere computed column takes its expression from the column's
                  // default value.
                  str.append(" compute (").append(column.getDefaultValue()).append(") ");
                }

                if (dialect.isDB2()) {
                  // DB2 system time period columns
                  if (column.rowBegin) {
                    // Row-begin and row-end columns are remembered for the PERIOD SYSTEM_TIME
                    // clause written with the last column.
                    systemTimeStartColumn = column.getName();
                  } else if (column.rowEnd) {
                    systemTimeEndColumn = column.getName();
                  }

                  str.append(column.getSecurityClause(dialect));
                }

                if (dialect.isParAccel()) {
                  // ParAccel writes identity seed and increment, ENCODE, ENCRYPT and DISTKEY;
                  // Redshift below writes the same identity and DISTKEY, skips the RAW encoding
                  // and has no ENCRYPT.
                  if (column.isIdentity()) {
                    str.append(" IDENTITY (").append(column.identitySeed).append(", ").append(column.identityIncrement).append(")");
                  }
                  if (TextChecks.isNotBlank(column.encoding)) {
                    str.append(" ENCODE ").append(column.encoding);
                  }
                  if (TextChecks.isNotBlank(column.encryption)) {
                    str.append(" ENCRYPT ").append(column.encryption);
                  }
                  if (column.distKey) {
                    str.append(" DISTKEY");
                  }
                }

                if (dialect.isRedshift()) {
                  if (column.isIdentity()) {
                    str.append(" IDENTITY (").append(column.identitySeed).append(", ").append(column.identityIncrement).append(")");
                  }
                  if (TextChecks.isNotBlank(column.encoding) && !column.encoding.equals("RAW")) {
                    str.append(" ENCODE ").append(column.encoding);
                  }
                  if (column.distKey) {
                    str.append(" DISTKEY");
                  }
                }

                if (dialect.isVertica()) {
                  // Vertica skips an AUTO encoding in any case and writes ACCESSRANK only when
                  // positive.
                  if (column.encoding != null && column.encoding.length() > 0 && !column.encoding.toUpperCase().equals("AUTO")) {
                    str.append(" ENCODING ").append(column.encoding);
                  }
                  if (column.accessRank > 0) {
                    str.append(" ACCESSRANK ").append(column.accessRank);
                  }
                  // remembered for the ORDER BY clause
                  if (table.ordered && column.orderPosition != null) {
                    // Positions are recorded only for ordered tables and drained into ORDER BY
                    // after the closing parenthesis.
                    dist_cols_idx.put(column.orderPosition, column._name);
                  }
                }

                // Oracle nested tables are added after the column list
                if (dialect.isOracle() && ScriptHelper.isNotBlank(column.nestedTable)) {
                  // Each Oracle nested table column adds its own line naming the storage table and
                  // the RETURN AS form, kept aside until after the table options.
                  nestedTableClause.append(crlf);
                  nestedTableClause.append("NESTED TABLE ").append(ScriptHelper.quote(column.nestedTable, startQuote, endQuote));
                  nestedTableClause.append(" STORE AS ").append(ScriptHelper.quote(column.nestedStorageTable, startQuote, endQuote));
                  nestedTableClause.append(" RETURN AS ").append(column.nestedReturnAs);
                }

                if (dialect.isHBase()) {
                  // HBase TTL and MAX_VERSION are written in single quotes when set.
                  if (column.ttl != null && column.ttl.length() > 0) {
                    str.append(" TTL '").append(column.ttl).append("'");
                  }
                  if (column.maxVersions != null && column.maxVersions.length() > 0) {
                    str.append(" MAX_VERSION '").append(column.maxVersions).append("'");
                  }
                }

                // On the last column, DB2 past the business-time version writes the period clauses
                // after a comma: BUSINESS_TIME uses that last column's businessTimeStart and
                // businessTimeEnd, SYSTEM_TIME the row-begin and row-end names collected so far,
                // null if none was seen. These appear only when the last column is itself written.
                if (i == columns.size() - 1 && dialect.isDB2Version(4, DatabaseDialect.DB2_BUSINESS_TIME_VERSION)) {
                  if (ScriptHelper.isNotBlank(table.businessTimePeriod)) {
                    str.append(",").append(crlf).append("PERIOD BUSINESS_TIME (");
                    str.append(ScriptHelper.quote(column.businessTimeStart, startQuote, endQuote)).append(", ");
                    str.append(ScriptHelper.quote(column.businessTimeEnd, startQuote, endQuote)).append(")");
                  }
                  if (ScriptHelper.isNotBlank(table.systemTimePeriod)) {
                    str.append(",").append(crlf).append("PERIOD SYSTEM_TIME (");
                    str.append(ScriptHelper.quote(systemTimeStartColumn, startQuote, endQuote)).append(", ");
                    str.append(ScriptHelper.quote(systemTimeEndColumn, startQuote, endQuote)).append(")");
                  }
                }

                // The separator after the last column is a comma when a primary key follows, when
                // an nCluster PARTITION KEY follows under the version check, or when SQLite inline
                // keys follow; otherwise it is a space. Every other column gets a comma.
                if (i == columns.size() - 1 && constraints == null) {
                  if (distributionColumn != null && dialect.isNClusterVersion(DatabaseDialect.AT_MOST, DatabaseDialect.NCLUSTER_PARTITION_KEY_VERSION)) {
                    str.append(",");
                  } else if (dialect.isSQLite() && (numPrimaryKeys > 0 || numKeys > 0 || numIndexKeys > 0)) {
                    str.append(",");
                  } else
                    str.append(" ");
                } else
                  str.append(",");

                // The description comment goes after the separator, so the comma stays part of the
                // SQL and the comment ends the line.
                if (includeDescription && column.comment != null && column.comment.length() > 0)
                  str.append(optSpaceStr).append(" /* " + column.comment + " */");
                str.append(crlf);
              }
            } else if (i == columns.size() - 1 && constraints == null && str.lastIndexOf(",") > 0) {
              // last column left out: drop the separator written after the previous column
              String subline = str.substring(0, str.lastIndexOf(","));
              // When the last column is left out and no primary key follows, the text is cut at
              // its last comma and crlf is added, so a text ending in b INT, a comma and a newline
              // ends in b INT and a newline.
              str.setLength(0);
              str.append(subline).append(crlf);
            }
          }
        }
      }

      if (distributionColumn != null && dialect.isNClusterVersion(DatabaseDialect.AT_MOST, DatabaseDialect.NCLUSTER_PARTITION_KEY_VERSION)) {
        // For an nCluster PARTITION KEY the stored name is matched against trimmed column names
        // and replaced by the quoted name; if no column matches, the stored name is written
        // unquoted. A comma follows when a primary key clause comes next.
        String distCol = distributionColumn;
        if (columns != null) {
          for (int i = 0; i < columns.size(); i++) {
            ColumnInfo column = columns.get(i);
            if (distributionColumn.equals(column.getName().trim())) {
              distCol = column.getQuotedName(dialect, false, startQuote, endQuote);
              break;
            }
          }
        }
        str.append("PARTITION KEY(").append(distCol).append(")");
        if (constraints != null)
          str.append(",");
        str.append(crlf);
      }

      // Hive writes no primary key clause. Most dialects prefix CONSTRAINT and the name only for a
      // named key with includeConstraintName; Netezza, Derby and Teradata write it whenever
      // includeConstraintName is set, VoltDB whenever the key has a name, and MySQL, Greenplum,
      // ParAccel, nCluster, HANA, Sybase Anywhere, Sybase IQ, Informix, SQLite and Cassandra
      // never.
      if (constraints != null && !dialect.isHive()) {
        if (dialect.isDB2()) {
          // DB2 and DB2 z/OS take the schema-aware constraint name with qualification off; DB2 for
          // iSeries qualifies it only past its version check and with addTableOwner.
          if (primaryKey.named && includeConstraintName)
            str.append("CONSTRAINT ").append(primaryKey.getQualifiedConstraintName(dialect, false, table._schema, startQuote, endQuote)).
                append(" ");
          str.append("PRIMARY KEY(");
        } else if (dialect.isDB2iSeries()) {
          if (primaryKey.named && includeConstraintName) {
            Boolean isQualified = dialect.isDB2iSeriesVersion(4, DatabaseDialect.DB2_ISERIES_QUALIFIED_NAME_VERSION) && addTableOwner;
            str.append("CONSTRAINT ").append(primaryKey.getQualifiedConstraintName(dialect, isQualified, table._schema, startQuote, endQuote)).append(" ");
          }
          str.append("PRIMARY KEY(");
        } else if (dialect.isDB2zOS()) {
          if (primaryKey.named && includeConstraintName)
            str.append("CONSTRAINT ").append(primaryKey.getQualifiedConstraintName(dialect, false, table._schema, startQuote, endQuote)).
                append(" ");
          str.append("PRIMARY KEY(");
        } else if (dialect.isMssql() || dialect.isAzure()) {
          // MSSQL and Azure always state CLUSTERED or NONCLUSTERED, as does Sybase ASE; Sybase
          // Anywhere writes CLUSTERED only for a clustered key.
          if (primaryKey.named && includeConstraintName)
            str.append("CONSTRAINT ").append(primaryKey.getConstraintName(dialect, false, startQuote, endQuote)).
                append(" ");
          str.append("PRIMARY KEY");
          if (!primaryKey.clustered)
            str.append(" NONCLUSTERED");
          else
            str.append(" CLUSTERED");
          str.append("(");
        } else if (dialect.isMySQL()) {
          str.append("PRIMARY KEY(");
        } else if (dialect.isOracle()) {
          if (primaryKey.named && includeConstraintName)
            str.append("CONSTRAINT ").append(primaryKey.getConstraintName(dialect, false, startQuote, endQuote)).
                append(" ");
          str.append("PRIMARY KEY(");
        } else if (dialect.isPostgreSQL()) {
          if (primaryKey.named && includeConstraintName)
            str.append("CONSTRAINT ").append(primaryKey.getConstraintName(dialect, false, startQuote, endQuote)).
                append(" ");
          str.append("PRIMARY KEY(");
        } else if (dialect.isRedshift()) {
          if (primaryKey.named && includeConstraintName)
            str.append("CONSTRAINT ").append(primaryKey.getConstraintName(dialect, false, startQuote, endQuote)).
                append(" ");
          str.append("PRIMARY KEY(");
        } else if (dialect.isVertica()) {
          if (primaryKey.named && includeConstraintName)
            str.append("CONSTRAINT ").append(primaryKey.getConstraintName(dialect, false, startQuote, endQuote)).
                append(" ");
          str.append("PRIMARY KEY(");
        } else if (dialect.isVoltDB()) {
          if (!ScriptHelper.isBlank(primaryKey._name))
            str.append("CONSTRAINT ").append(primaryKey.getConstraintName(dialect, false, startQuote, endQuote)).
                append(" ");
          str.append("PRIMARY KEY(");
        } else if (dialect.isGreenplum()) {
          str.append("PRIMARY KEY(");
        } else if (dialect.isParAccel()) {
          str.append("PRIMARY KEY(");
        } else if (dialect.isNetezza()) {
          if (includeConstraintName) str.append("CONSTRAINT ").append(primaryKey.getConstraintName(dialect, false, startQuote, endQuote));
          str.append(" PRIMARY KEY(");
        } else if (dialect.isNCluster()) {
          str.append("PRIMARY KEY(");
        } else if (dialect.isHana()) {
          str.append("PRIMARY KEY(");
        } else if (dialect.isSybaseASE()) {
          if (primaryKey.named && includeConstraintName)
            str.append("CONSTRAINT ").append(primaryKey.getConstraintName(dialect, false, startQuote, endQuote)).
                append(" ");
          str.append("PRIMARY KEY");
          if (!primaryKey.clustered)
            str.append(" NONCLUSTERED");
          else
            str.append(" CLUSTERED");
          str.append("(");
        } else if (dialect.isSybaseAnywhere()) {
          str.append("PRIMARY KEY");
          if (primaryKey.clustered)
            str.append(" CLUSTERED");
          str.append("(");
        } else if (dialect.isSybaseIQ()) {
          str.append("PRIMARY KEY(");
        } else if (dialect.isInformix()) {
          str.append("PRIMARY KEY(");
        } else if (dialect.isApacheDerby()) {
          if (includeConstraintName) str.append("CONSTRAINT ").append(primaryKey.getConstraintName(dialect, false, startQuote, endQuote));
          str.append(" PRIMARY KEY(");
        } else if (dialect.isTeradata()) {
          if (includeConstraintName) str.append("CONSTRAINT ").append(primaryKey.getConstraintName(dialect, false, startQuote, endQuote));
          str.append(" PRIMARY KEY(");
        } else if (dialect.isSQLite()) {
          str.append("PRIMARY KEY(");
        } else if (dialect.isCassandra()) {
          str.append("PRIMARY KEY(");
        } else if (dialect.isGeneric()) {
          str.append("PRIMARY KEY(");
        } else {
          str.append("PRIMARY KEY(");
        }
        // primary key columns
        boolean added_bussiness_time_column = false;
        // Key columns: Cassandra leaves the loop at once and is handled after it, and Informix
        // uses unquoted names. For DB2 past the business-time version, columns with periodType A
        // collapse into one BUSINESS_TIME WITHOUT OVERLAPS entry with no comma after them; keys
        // ID, BS and BE, the last two of type A, give ID,BUSINESS_TIME WITHOUT OVERLAPS.
        for (int j = 0; j < numConstraints; j++) {
          if (dialect.isCassandra())
            break;
          IndexColumn col = constraints.get(j);
          if (dialect.isInformix())
            str.append(col.quotedName(dialect, false, "", ""));
          else if (dialect.isDB2Version(4, DatabaseDialect.DB2_BUSINESS_TIME_VERSION) && "A".equals(col.periodType)) {
            if (!added_bussiness_time_column) {
              str.append("BUSINESS_TIME WITHOUT OVERLAPS");
              added_bussiness_time_column = true;
            }
          } else {
            str.append(col.quotedName(dialect, false, startQuote, endQuote));
            // MySQL past the version check adds a prefix length in parentheses; any column of any
            // dialect may end with DESC.
            if (dialect.isMySQLVersion(2, DatabaseDialect.MYSQL_PREFIX_LENGTH_VERSION) && ScriptHelper.isNotBlank(col.prefixLength)) {
              str.append("(").append(col.prefixLength).append(")");
            }
            str.append(col._order == IndexColumn.DESC ? " DESC" : "");
          }
          if (j != numConstraints - 1 && !(dialect.isDB2Version(4, DatabaseDialect.DB2_BUSINESS_TIME_VERSION) &&
              "A".equals(col.periodType) && added_bussiness_time_column))
            str.append(",");
        }
        // Each Cassandra key column is looked up by exact name among the table columns and sorted
        // into partition or clustering keys; a name with no matching column is dropped.
        if (dialect.isCassandra()) {
          List<IndexColumn> partitionKeyColumns = new ArrayList<IndexColumn>();
          List<IndexColumn> clusterKeyColumns = new ArrayList<IndexColumn>();
          for (IndexColumn pk : constraints) {
            String constraintColumnName = pk._name;
            for (ColumnInfo column : table.getColumns()) {
              if (constraintColumnName.equals(column._name)) {
                if (!column.partitionKey) {
                  clusterKeyColumns.add(pk);
                  break;
                }
                partitionKeyColumns.add(pk);
                break;
              }
            }
          }
          boolean needComma = false;
          // Two or more partition keys are wrapped in their own parentheses before the clustering
          // keys; a single one is placed first in the clustering list. Partition keys a and b with
          // clustering c give PRIMARY KEY((a,b),c), while partition key a with clustering c gives
          // PRIMARY KEY(a,c).
          if (partitionKeyColumns.size() > 1) {
            // compound partition key
            str.append("(");
            int iKey = 0, nKeys = partitionKeyColumns.size();
            for (IndexColumn pk : partitionKeyColumns) {
              str.append(pk.quotedName(dialect, false, startQuote, endQuote));
              if (iKey++ != nKeys - 1)
                str.append(",");
            }
            str.append(")");
            needComma = true;
          } else {
            clusterKeyColumns.addAll(0, partitionKeyColumns);
          }
          if (!clusterKeyColumns.isEmpty()) {
            if (needComma)
              str.append(",");
            int iKey = 0, nKeys = clusterKeyColumns.size();
            for (IndexColumn pk : clusterKeyColumns) {
              str.append(pk.quotedName(dialect, false, startQuote, endQuote));
              if (iKey++ != nKeys - 1)
                str.append(",");
            }
          }
        }

        str.append(")");

        if (dialect.isMySQLVersion(4, DatabaseDialect.MYSQL_INDEX_TYPE_VERSION)) {
          // MySQL past the index-type version writes USING and the index type unless it is NONE as
          // differs compares it, and the key comment only past the long-comment version with
          // includeComments.
          if (ScriptHelper.isNotBlank(primaryKey.indexType) &&
              ScriptHelper.differs(primaryKey.indexType, "NONE")) {
            str.append(" USING ").append(primaryKey.indexType);
          }
          if (dialect.isMySQLVersion(4, DatabaseDialect.MYSQL_LONG_COMMENT_VERSION) && includeComments && ScriptHelper.isNotBlank(primaryKey.comment)) {
            str.append(" COMMENT '").append(QuoteEscaper.escape(primaryKey.comment, '\'')).append("'");
          }
        }

        if (dialect.isNetezza()) {
          // Netezza copies deferrability and initial state as stored.
          if (primaryKey.deferrability != null && primaryKey.deferrability.length() > 0) {
            str.append(" ").append(primaryKey.deferrability);
          }
          if (primaryKey.initialState != null && primaryKey.initialState.length() > 0) {
            str.append(" ").append(primaryKey.initialState);
          }
        }

        // Sybase IQ names the key's dbspace, except IQ_SYSTEM_TEMP under the version check, as
        // sameText compares it.
        if (dialect.isSybaseIQ() && ScriptHelper.isNotBlank(primaryKey.keyTablespace)
            && (!dialect.isSybaseIQVersion(DatabaseDialect.AT_MOST, DatabaseDialect.SYBASE_IQ_TEMP_DBSPACE_VERSION)
            || !ScriptHelper.sameText(primaryKey.keyTablespace, "IQ_SYSTEM_TEMP"))) {
          str.append(optSpaceStr).append("IN ").append(primaryKey.keyTablespace);
        }

        // After the key, SQLite continues with a comma when inline keys follow; every other
        // dialect ends the key with a line break.
        if (dialect.isSQLite() && (numPrimaryKeys > 0 || numKeys > 0 || numIndexKeys > 0)) {
          str.append(",").append(crlf);
        } else {
          str.append(spaceStr);
        }

        if (dialect.isOracle()) {
          // Oracle key state: INITIALLY is written only for DEFERRABLE with an initial state, RELY
          // only for exactly RELY, USING INDEX storage only for tableType 0, DISABLE when the
          // status is anything but ENABLED, and VALIDATE or NOVALIDATE when validation is set.
          if (ScriptHelper.isNotBlank(primaryKey.deferrability)) {
            str.append(optSpaceStr).append(primaryKey.deferrability).append(" ");
            if (primaryKey.deferrability.equalsIgnoreCase("DEFERRABLE") && ScriptHelper.isNotBlank(primaryKey.initialState)) {
              str.append("INITIALLY ").append(primaryKey.initialState).append(" ");
            }
          }
          if (ScriptHelper.isNotBlank(primaryKey.rely) && primaryKey.rely.equals("RELY")) {
            str.append("RELY ");
          }

          String opts;
          if (primaryKey.keyOptions != null && table.tableType == 0
              && ScriptHelper.isNotBlank(opts = StorageOptionsScript.tableOptionsClause(dialect, primaryKey.keyOptions, crlf, startQuote, endQuote,
              addTableOwner, StorageOptionsScript.CONSTRAINT))) {
            str.append(spaceStr).append("USING INDEX ").append(spaceStr).append(opts).append(spaceStr);
          }

          if (ScriptHelper.isNotBlank(primaryKey.status) && !primaryKey.status.equals("ENABLED")) {
            str.append("DISABLE ");
          }
          if (ScriptHelper.isNotBlank(primaryKey.validation)) {
            str.append(primaryKey.validation.equals("VALIDATED") ? "VALIDATE " : "NOVALIDATE ");
          }

          str.append(spaceStr);

        } else if (dialect.isInformix()) {
          // Informix writes the key status as stored, then USING INDEX with storage options when
          // any are produced.
          if (ScriptHelper.isNotBlank(primaryKey.status)) {
            str.append(optSpaceStr).append(primaryKey.status).append(spaceStr);
          }
          String opts;
          if (primaryKey.keyOptions != null
              && ScriptHelper.isNotBlank(opts = StorageOptionsScript.tableOptionsClause(dialect, primaryKey.keyOptions, crlf, startQuote, endQuote,
              addTableOwner, StorageOptionsScript.CONSTRAINT))) {
            str.append("USING INDEX ").append(spaceStr).append(opts).append(spaceStr);
          }
        } else if (dialect.isAzure()) {
          // Azure writes WITH only for IGNORE_DUP_KEY or STATISTICS_NORECOMPUTE, joining them with
          // a comma when both apply.
          if (primaryKey.ignoreDupKey || primaryKey.statisticsNoRecompute) {
            str.append(spaceStr);
            str.append("WITH (");
            boolean first = true;
            if (primaryKey.ignoreDupKey) {
              if (!first) {
                str.append(", ");
              }
              first = false;
              str.append("IGNORE_DUP_KEY = ON");
            }
            if (primaryKey.statisticsNoRecompute) {
              if (!first) {
                str.append(", ");
              }
              str.append("STATISTICS_NORECOMPUTE = ON");
            }
            str.append(")");
            str.append(crlf);
          }
        } else if (dialect.isMssql()) {
          boolean isSQLServer2008OrHigher = dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_SPARSE_VERSION);
          // MSSQL key options are written only when at least one differs from its default: a fill
          // factor other than -1, PAD_INDEX, IGNORE_DUP_KEY, STATISTICS_NORECOMPUTE, row or page
          // locks disallowed, or compression on a nonclustered key past the sparse version.
          if (primaryKey.fillFactor != -1 || primaryKey.padIndex || primaryKey.ignoreDupKey ||
              primaryKey.statisticsNoRecompute || !primaryKey.allowRowLocks || !primaryKey.allowPageLocks ||
              (isSQLServer2008OrHigher && ScriptHelper.isNotBlank(primaryKey.dataCompression) && !primaryKey.clustered)) {
            if (dialect.isMssqlVersion(DatabaseDialect.AT_MOST, DatabaseDialect.MSSQL_LEGACY_INDEX_OPTIONS_VERSION)) {
              // Up to the legacy-options version only the fill factor is written, as WITH
              // FILLFACTOR = n, and the other options are not written.
              if (primaryKey.fillFactor != -1)
                str.append(optSpaceStr).append("WITH FILLFACTOR = " + primaryKey.fillFactor);
            } else {
              boolean fillFactorOnly = false;
              // a lone fill factor is written without parentheses
              if (primaryKey.fillFactor != -1 && !primaryKey.padIndex && !primaryKey.ignoreDupKey && !primaryKey.statisticsNoRecompute
                  && primaryKey.allowRowLocks && primaryKey.allowPageLocks && primaryKey.clustered) {
                // A lone fill factor on a clustered key is written as WITH FILLFACTOR = 80 without
                // parentheses; any other mix opens WITH ( and puts each option on its own indented
                // line, such as FILLFACTOR = 80 then PAD_INDEX = ON, closed by a line with ).
                fillFactorOnly = true;
              }
              str.append(optSpaceStr).append("WITH ");
              if (!fillFactorOnly) str.append("(");
              boolean first = true;
              if (primaryKey.fillFactor != -1) {
                first = false;
                if (!fillFactorOnly)
                  str.append(crlf).append(optSpaceStr);
                str.append("FILLFACTOR = " + primaryKey.fillFactor);
              }
              if (primaryKey.padIndex) {
                if (!first) {
                  str.append(", ");
                }
                first = false;
                str.append(crlf).append(optSpaceStr);
                str.append("PAD_INDEX = ON");
              }
              if (primaryKey.ignoreDupKey) {
                if (!first) {
                  str.append(", ");
                }
                first = false;
                str.append(crlf).append(optSpaceStr);
                str.append("IGNORE_DUP_KEY = ON");
              }
              if (primaryKey.statisticsNoRecompute) {
                if (!first) {
                  str.append(", ");
                }
                first = false;
                str.append(crlf).append(optSpaceStr);
                str.append("STATISTICS_NORECOMPUTE = ON");
              }
              if (!primaryKey.allowRowLocks) {
                if (!first) {
                  str.append(", ");
                }
                first = false;
                str.append(crlf).append(optSpaceStr);
                str.append("ALLOW_ROW_LOCKS = OFF");
              }
              if (!primaryKey.allowPageLocks) {
                if (!first) {
                  str.append(", ");
                }
                first = false;
                str.append(crlf).append(optSpaceStr);
                str.append("ALLOW_PAGE_LOCKS = OFF");
              }
              if (isSQLServer2008OrHigher && ScriptHelper.isNotBlank(primaryKey.dataCompression) && !primaryKey.clustered) {
                if (!first) {
                  str.append(", ");
                }
                // The data compression text is written as stored, after a comma when another
                // option precedes it.
                str.append(primaryKey.dataCompression);
              }
              if (!fillFactorOnly) {
                str.append(crlf);
                str.append(")");
              }
              // A line break ends the options unless a key filegroup follows under the version
              // check.
              if (ScriptHelper.isBlank(primaryKey.keyFileGroup) || dialect.isMssqlVersion(3, DatabaseDialect.MSSQL_AUTHORIZATION_VERSION))
                str.append(crlf);
            }
          }
          if (dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_AUTHORIZATION_VERSION) && ScriptHelper.isNotBlank(primaryKey.keyFileGroup)) {
            // The key filegroup is written in square brackets, whatever startQuote and endQuote
            // are.
            str.append(" ON [").append(primaryKey.keyFileGroup).append("]");
          }
          // MSSQL partitions, if any
          if (primaryKey.keyPartitions != null && primaryKey.keyPartitions.size() > 0) {
            // The partition call with true returns text inserted at the very start of the script,
            // ahead of CREATE TABLE; the call with false returns the clause appended after the
            // key. The first partition's name and column are kept so the table-level step does not
            // insert the same prefix again.
            String part_clause_1 = PartitionScript.partitionClause(dialect, primaryKey.keyPartitions, startQuote, endQuote,
                true, escChar);
            if (part_clause_1 != null && part_clause_1.length() > 0) {
              str.insert(0, part_clause_1);
              PartitionModel firstPartition = primaryKey.keyPartitions.get(0);
              schemaAndTableName = firstPartition._name;
              dropActionColumnName = firstPartition.partitionColumnName;
            }

            String part_clause = PartitionScript.partitionClause(dialect, primaryKey.keyPartitions, startQuote, endQuote,
                false, escChar);
            if (part_clause != null && part_clause.length() > 0) {
              str.append(part_clause).append(crlf);
            }
          }
        } else if (dialect.isSybaseASE()) {
          // Sybase ASE writes its key options in lowercase after WITH, each only when it is not
          // -1, separated by commas.
          if ((primaryKey.fillFactor != -1) || (primaryKey.maxRowsPerPage != -1) || (primaryKey.reservePageGap != -1)) {
            str.append(optSpaceStr).append("WITH ");
            boolean first = true;
            if (primaryKey.fillFactor != -1) {
              first = false;
              str.append("fillfactor = " + primaryKey.fillFactor);
            }
            if (primaryKey.maxRowsPerPage != -1) {
              if (!first) str.append(", ");
              first = false;
              str.append("max_rows_per_page = " + primaryKey.maxRowsPerPage);
            }
            if (primaryKey.reservePageGap != -1) {
              if (!first) str.append(", ");
              str.append("reservepagegap = " + primaryKey.reservePageGap);
            }

            str.append(crlf);
          }
        } else if (dialect.isPostgreSQL()) {
          // PostgreSQL writes storage parameters, USING INDEX TABLESPACE, DEFERRABLE and INITIALLY
          // DEFERRED, each on its own line; Redshift and Greenplum write only the tablespace.
          if (ScriptHelper.isNotBlank(primaryKey.storageParameters)) {
            str.append(optSpaceStr).append("WITH (").append(primaryKey.storageParameters).append(")");
            str.append(spaceStr);
          }
          if (primaryKey.keyTablespace != null && primaryKey.keyTablespace.length() > 0) {
            str.append(optSpaceStr).append("USING INDEX TABLESPACE " + primaryKey.keyTablespace);
            str.append(spaceStr);
          }
          if (primaryKey.deferrable) {
            str.append(optSpaceStr).append("DEFERRABLE");
            str.append(spaceStr);
          }

          if (primaryKey.initiallyDeferred) {
            str.append(optSpaceStr).append("INITIALLY DEFERRED");
            str.append(spaceStr);
          }
        } else if (dialect.isRedshift()) {
          if (primaryKey.keyTablespace != null && primaryKey.keyTablespace.length() > 0) {
            str.append(optSpaceStr).append("USING INDEX TABLESPACE " + primaryKey.keyTablespace);
          }
        } else if (dialect.isGreenplum() && primaryKey.keyTablespace != null && primaryKey.keyTablespace.length() > 0) {
          str.append(optSpaceStr).append("USING INDEX TABLESPACE " + primaryKey.keyTablespace);
        }
      }

      // MSSQL clustered index goes inside the table definition
      ColumnRef clusteredIndex;
      // An MSSQL clustered index is written inside the table definition: the text is trimmed to
      // drop its trailing line break, then a comma and the clause are added. Removing it from
      // uniqueKeys and decrementing numKeys keeps the index loop from writing it again as a
      // separate statement.
      if (dialect.isMssql() && table.hasClusteredIndex(dialect) && (clusteredIndex = table.getClusteredIndex(dialect)) != null) {
        ArrayList<ColumnRef> list = new ArrayList<ColumnRef>();
        list.add(clusteredIndex);

        str = new StringBuilder(str.toString().trim());
        String clusteredIndexClause = KeyScript.inlineKeyClauses(dialect, list, table, " ", escChar,
            startQuote, endQuote, addTableOwner, includeConstraintName, false);
        str.append(", ").append(crlf).append(clusteredIndexClause).append(crlf);

        uniqueKeys.remove(clusteredIndex);
        numKeys--;
      }

      // MySQL keys that belong inside the table definition
      if (dialect.isMySQL()) {
        // MySQL: the key from getInlineKey only decides whether the foreign key can be inlined.
        // The getInlineIndex key is written inline and removed from the indexes; the
        // getInlineForeignKey key is inlined only when neither exists, and is removed from
        // primaryKeys with numPrimaryKeys decremented.
        ColumnRef fullText = table.getInlineKey(dialect);
        ColumnRef primaryIndex;
        if ((primaryIndex = table.getInlineIndex(dialect)) != null) {
          ArrayList<ColumnRef> list = new ArrayList<ColumnRef>();
          list.add(primaryIndex);

          str = new StringBuilder(str.toString().trim());
          String clusteredIndexClause = KeyScript.inlineKeyClauses(dialect, list, table, " ", escChar,
              startQuote, endQuote, addTableOwner, includeConstraintName, false);
          str.append(", ").append(crlf).append(clusteredIndexClause).append(crlf);

          uniqueKeys.remove(primaryIndex);
          numKeys--;
        }

        ColumnRef vectorIndex;
        if ((vectorIndex = table.getInlineForeignKey(dialect)) != null && fullText == null && primaryIndex == null) {
          ArrayList<ColumnRef> list = new ArrayList<ColumnRef>();
          list.add(vectorIndex);

          str = new StringBuilder(str.toString().trim());
          String clusteredIndexClause = KeyScript.inlineKeyClauses(dialect, list, table, " ", escChar,
              startQuote, endQuote, addTableOwner, includeConstraintName, false);
          str.append(", ").append(crlf).append(clusteredIndexClause).append(crlf);

          primaryKeys.remove(vectorIndex);
          numPrimaryKeys--;
        }

        ColumnRef uniqueIndex = table.getPartitionIndex(dialect);
        // A partitioned MySQL table with indexes and no primary key has its partition index
        // written inline and removed from the index list.
        if (uniqueKeys.size() > 0 && table.partitions.size() > 0 && table.getPrimaryKey() == null && uniqueIndex != null) {
          ArrayList<ColumnRef> list = new ArrayList<ColumnRef>();
          list.add(uniqueIndex);

          str = new StringBuilder(str.toString().trim());
          String clusteredIndexClause = KeyScript.inlineKeyClauses(dialect, list, table, " ", escChar,
              startQuote, endQuote, addTableOwner, includeConstraintName, false);
          str.append(", ").append(crlf).append(clusteredIndexClause).append(crlf);

          uniqueKeys.remove(uniqueIndex);
          numKeys--;
        }
      }

      // Sybase Anywhere and IQ write PCTFREE inside the parentheses for any value from 0 up; a
      // negative value writes nothing.
      if ((dialect.isSybaseAnywhere() || dialect.isSybaseIQ()) && table.pctFree >= 0) {
        str = new StringBuilder(str.toString().trim());
        str.append(", ").append(crlf).append("PCTFREE " + table.pctFree).append(crlf);
      }

      // Oracle partitioning by reference
      if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_REFERENCE_PARTITION_VERSION) && numPrimaryKeys > 0
          && table.partitions != null && table.partitions.size() > 0) {
        // Reference partitioning needs at least one foreign key and a first partition whose type
        // is REFERENCE in any case with at least one reference column.
        PartitionModel ref = table.partitions.get(0);
        int numRefSubParts = (ref.referenceColumns != null ? ref.referenceColumns.size() : 0);
        if (ref != null && ref.partitionType != null && "REFERENCE".equals(ref.partitionType.toUpperCase()) && numRefSubParts > 0) {
          ArrayList<ColumnRef> list = new ArrayList<ColumnRef>();
          ColumnRef pk = null;
          // A single foreign key is used without checking its columns. With several, the first
          // whose column names match the reference columns in order is chosen: one column against
          // one reference column, or equal-length lists compared position by position, where null
          // entries do not count as a mismatch.
          if (numPrimaryKeys == 1) {
            if ((pk = primaryKeys.get(0)) != null) {
              list.add(pk);
              partition_by_reference_index = 0;
            }
          } else if (numPrimaryKeys > 1) {
            // find the key whose columns match the reference partition columns
            for (int idx = 0; idx < numPrimaryKeys; idx++) {
              if ((pk = primaryKeys.get(idx)) != null && pk._columns != null && pk._columns.size() > 0) {
                if (pk._columns.size() == 1) {
                  IndexColumn pkc = pk._columns.get(0);
                  if (numRefSubParts == 1) {
                    PartitionColumn refSubPart = ref.referenceColumns.get(0);
                    if (pkc != null && refSubPart != null && refSubPart.getName().equals(pkc.getName())) {
                      list.add(pk);
                      partition_by_reference_index = idx;
                      break;
                    }
                  }
                } else if (numRefSubParts == pk._columns.size()) {
                  boolean referenceMatches = true;
                  for (int pkColIdx = 0; pkColIdx < pk._columns.size(); pkColIdx++) {
                    IndexColumn pkc = pk._columns.get(pkColIdx);
                    PartitionColumn refSubPart = ref.referenceColumns.get(pkColIdx);
                    if (pkc != null && refSubPart != null && !refSubPart.getName().equals(pkc.getName())) {
                      referenceMatches = false;
                      break;
                    }
                  }
                  if (referenceMatches) {
                    list.add(pk);
                    partition_by_reference_index = idx;
                    break;
                  }
                }
              }
            }
          }

          if (list.size() > 0) {
            // pk still names the chosen key here because each match leaves the loop at once. A
            // comma goes before the inline key when the table has columns, and the PARTITION BY
            // REFERENCE text, built from the key's quoted name, waits for the partition step.
            bTable_Partition_By_Reference_Use = 1;

            if (table.columnList.size() > 0)
              str.append(",");

            range_sub_col_names_by_ref = "PARTITION BY REFERENCE(" +
                ScriptHelper.quote(pk.getName(), startQuote, endQuote) + ")";

            str.append(KeyScript.inlineKeyClauses(dialect, list, table, spaceStr + optSpaceStr, escChar, startQuote, endQuote,
                addTableOwner, includeConstraintName, false));
            str.append(spaceStr);
          }
        }
      }

      // SQLite keys are part of the table definition
      if (dialect.isSQLite() && (numPrimaryKeys > 0)) {
        // SQLite writes its keys inside the parentheses through keyStatement, separated by a comma
        // and crlf; after each group a comma is added when another group follows, otherwise a line
        // break.
        for (int idx = 0; idx < numPrimaryKeys; idx++) {
          if (idx > 0)
            str.append(",").append(crlf);
          str.append(KeyScript.keyStatement(dialect, primaryKeys.get(idx), table, crlf, escChar, startQuote, endQuote, addTableOwner, includeConstraintName));
        }

        if (numKeys <= 0 && numIndexKeys <= 0)
          str.append(spaceStr);
        else
          str.append(",").append(crlf);
      }

      if (dialect.isSQLite() && (numKeys > 0)) {
        for (int idx = 0; idx < numKeys; idx++) {
          if (idx > 0)
            str.append(",").append(crlf);
          str.append(KeyScript.keyStatement(dialect, uniqueKeys.get(idx), table, crlf, escChar, startQuote, endQuote, addTableOwner, includeConstraintName));
        }

        if (numIndexKeys > 0) str.append(",").append(crlf);
        else str.append(spaceStr);
      }

      if (dialect.isSQLite() && (numIndexKeys > 0)) {
        for (int idx = 0; idx < numIndexKeys; idx++) {
          if (idx > 0)
            str.append(",").append(crlf);
          str.append(KeyScript.keyStatement(dialect, indexKeys.get(idx), table, crlf, escChar, startQuote, endQuote, addTableOwner, includeConstraintName));
        }
        str.append(spaceStr);
      }

      // The closing parenthesis is skipped for DB2 staging tables, which close their own list, and
      // when there are no columns, no primary key columns and no SQLite inline keys.
      if ((!dialect.isDB2Version(4, DatabaseDialect.DB2_STAGING_TABLE_VERSION) || (!table.stagingTable))
          && ((columns != null && !columns.isEmpty()) ||
          numConstraints > 0 || (dialect.isSQLite() &&
          (numPrimaryKeys > 0 || numKeys > 0 || numIndexKeys > 0)))) {
        str.append(")");
      }

      // Sybase IQ proxy tables
      if (dialect.isSybaseIQ() &&
          (table.proxyType == 1 || table.proxyType == 2) &&
          ScriptHelper.isNotBlank(table.remoteLocation)) {
        // A Sybase IQ proxy table with a remote location ends with AT and returns, so no options,
        // index, key, comment or property statements follow.
        str.append(spaceStr).append("AT '").append(table.remoteLocation).append("' ");
        return str.toString();
      }

      if (dialect.isVertica()) {
        // ORDER BY columns in their recorded order
        int k = 0;
        // The map is drained in ascending position from 0: positions 0 for b and 2 for a give
        // ORDER BY b, a, each name in startQuote and endQuote. Once k passes 1600 the map is
        // cleared, so positions never reached end the loop and are left out.
        while (!dist_cols_idx.isEmpty()) {
          if (dist_cols_idx.containsKey(k)) {
            if (cluster_columns.length() > 0) {
              cluster_columns.append(", ");
            }

            cluster_columns.append(startQuote).append((String) dist_cols_idx.get(Integer.valueOf(k))).append(endQuote);
            dist_cols_idx.remove(Integer.valueOf(k));
          }

          if (k > 1600) dist_cols_idx.clear();
          k++;
        }

        if (cluster_columns.length() > 0) {
          str.append(ScriptHelper.lineBreak()).append("ORDER BY ").append(cluster_columns.toString());
        }

        // An unsegmented Vertica table writes UNSEGMENTED ALL NODES for the exact text ALL NODES
        // and UNSEGMENTED NODE with the node name otherwise; a partition expression follows as
        // PARTITION BY.
        if (!table.segmented && !ScriptHelper.isBlank(table.unsegmentedNode)) {
          if (table.unsegmentedNode.equals("ALL NODES"))
            str.append(ScriptHelper.lineBreak()).append("UNSEGMENTED ALL NODES");
          else
            str.append(ScriptHelper.lineBreak()).append("UNSEGMENTED NODE ").append(table.unsegmentedNode);
        }

        if (table.partitionExpression != null && table.partitionExpression.length() > 0) {
          str.append(ScriptHelper.lineBreak()).append("PARTITION BY ").append(table.partitionExpression);
        }
      }

      // Netezza DISTRIBUTE ON
      if (dialect.isNetezza()) {
        // Netezza writes DISTRIBUTE ON RANDOM for exactly RANDOM, otherwise the quoted column
        // list; the list is dropped when it is blank or just two double quotes, which a single
        // empty name with double-quote marks produces.
        if (table.distribution != null && table.distribution.equals("RANDOM"))
          str.append(optSpaceStr).append("DISTRIBUTE ON ").append(table.distribution);
        else if (table.distributionColumns != null && table.distributionColumns.size() > 0) {
          StringBuilder columnList = new StringBuilder();
          for (int idx = 0; idx < table.distributionColumns.size(); idx++) {
            if (idx != 0)
              columnList.append(",");
            columnList.append(startQuote).append(table.distributionColumns.get(idx)).append(endQuote);
          }
          if (!ScriptHelper.isBlank(columnList.toString()) && !columnList.toString().equals("\"\""))
            str.append(optSpaceStr).append("DISTRIBUTE ON (").append(columnList).append(") ");
        }
      }

      if (dialect.isOracle()) {
        // An Oracle clustered table names its cluster and columns, with the schema chosen on the
        // same rules as type names; only tables without a cluster get an object identifier or an
        // external organization.
        if (ScriptHelper.isNotBlank(table.clusterName) &&
            table.clusterColumns != null && table.clusterColumns.length > 0) {
          str.append(spaceStr).append("CLUSTER ");
          String schemaName = null;
          if (addTableOwner) schemaName = table.clusterSchema;
          else if (dialect.qualifyTypeNames()) schemaName = table.clusterSchema;
          else if (ScriptHelper.differs(table.clusterSchema, table.getOwnerName()))
            schemaName = table.clusterSchema;
          str.append(ScriptHelper.qualify(schemaName, table.clusterName, startQuote, endQuote));
          str.append("(");

          boolean first = true;
          for (String clusterColumnName : table.clusterColumns) {
            str.append(first ? "" : ", ").append(ScriptHelper.quote(clusterColumnName, startQuote, endQuote));
            first = false;
          }
          str.append(")");
        } else {
          if (table.objectIdentifier != null && table.objectIdentifier.length() > 0) {
            // USER-DEFINED and SYSTEM-GENERATED, in any case, map to the two OBJECT IDENTIFIER
            // forms; other values write nothing.
            if (table.objectIdentifier.equalsIgnoreCase("USER-DEFINED")) {
              str.append(spaceStr);
              str.append("OBJECT IDENTIFIER IS PRIMARY KEY ");
            } else if (table.objectIdentifier.equalsIgnoreCase("SYSTEM-GENERATED")) {
              str.append(spaceStr);
              str.append("OBJECT IDENTIFIER IS SYSTEM GENERATED ");
            }
          }
          // External table
          if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_EXTERNAL_TABLE_VERSION) && table.organization.equalsIgnoreCase("EXTERNAL")) {
            // An external table past the version check writes the access driver, default
            // directory, access parameters and each location in single quotes, then REJECT LIMIT.
            str.append(spaceStr + optSpaceStr + optSpaceStr);
            str.append("ORGANIZATION EXTERNAL (");
            str.append(spaceStr + optSpaceStr + optSpaceStr).append("TYPE ").append(table.accessDriver);
            str.append(spaceStr + optSpaceStr + optSpaceStr).append("DEFAULT DIRECTORY ").append(table.defaultDirectory);
            str.append(spaceStr + optSpaceStr + optSpaceStr).append("ACCESS PARAMETERS (").append(table.accessParameters).append(")");
            str.append(spaceStr + optSpaceStr).append("LOCATION (");
            boolean first = true;
            for (int idx = 0; idx < table.locations.size(); idx++) {
              if (!first) str.append(",");
              str.append("'").append(table.locations.get(idx)).append("'");
              first = false;
            }
            str.append("))");
            str.append(spaceStr + optSpaceStr).append("REJECT LIMIT ").append(table.rejectLimit);
          }
        }
      }

      // inherited tables
      if ((dialect.isRedshift() || dialect.isGreenplum() || dialect.isNCluster()) && table.inheritedTableNames != null && !table.inheritedTableNames.isEmpty()) {
        // Redshift, Greenplum and nCluster quote each stored parent name; PostgreSQL below uses
        // parent table models and qualifies each parent by schema when addTableOwner is set or the
        // schemas differ.
        str.append(spaceStr);
        str.append("INHERITS (");
        boolean first = true;
        for (String parentTableName : table.inheritedTableNames) {
          if (!first)
            str.append(", ");
          else
            first = false;
          str.append(startQuote).append(parentTableName).append(endQuote);
        }
        str.append(")");
      }

      if (dialect.isPostgreSQL() && table.inheritedTables != null && !table.inheritedTables.isEmpty()) {
        str.append(spaceStr);
        str.append("INHERITS (");
        boolean first = true;
        for (TableInfo parentTable : table.inheritedTables) {
          if (!first)
            str.append(", ");
          else
            first = false;
          if (addTableOwner || ScriptHelper.differs(parentTable._schema, table._schema))
            str.append(ScriptHelper.qualify(parentTable._schema, parentTable._name, startQuote, endQuote));
          else
            str.append(ScriptHelper.quote(parentTable._name, startQuote, endQuote));
        }
        str.append(")");
      }

      if (dialect.isParAccel()) {
        // ParAccel and Redshift write DISTSTYLE and SORTKEY from formatColumnList; ParAccel passes
        // empty quote strings so its sort key names are unquoted, while Redshift passes the real
        // quotes and may prefix INTERLEAVED.
        if (TextChecks.isNotBlank(table.distStyle)) {
          str.append(spaceStr);
          str.append("DISTSTYLE ").append(table.distStyle);
        }

        String sortkey_columns = TableScripts.formatColumnList(table, "", "");
        if (TextChecks.isNotBlank(sortkey_columns)) {
          str.append(spaceStr);
          str.append("SORTKEY ( ").append(sortkey_columns).append(" )");
        }
      }

      if (dialect.isRedshift()) {
        if (TextChecks.isNotBlank(table.distStyle)) {
          str.append(spaceStr);
          str.append("DISTSTYLE ").append(table.distStyle);
        }
        String sortkey_columns = TableScripts.formatColumnList(table, startQuote, endQuote);
        if (TextChecks.isNotBlank(sortkey_columns)) {
          str.append(spaceStr);
          str.append(table.interleavedSortKey ? "INTERLEAVED " : "");
          str.append("SORTKEY ( ").append(sortkey_columns).append(" )");
        }
      }

      // Sybase ASE lock scheme
      if (dialect.isSybaseASEVersion(4, DatabaseDialect.SYBASE_ASE_PROXY_VERSION)) {
        // Sybase ASE lock schemes 1, 2 and 3 map to ALLPAGES, DATAPAGES and DATAROWS; other values
        // write no LOCK clause.
        if (table.lockScheme == 1) {
          str.append(spaceStr);
          str.append("LOCK ALLPAGES");
        } else if (table.lockScheme == 2) {
          str.append(spaceStr);
          str.append("LOCK DATAPAGES");
        } else if (table.lockScheme == 3) {
          str.append(spaceStr);
          str.append("LOCK DATAROWS");
        }
      }

      // ON COMMIT for temporary tables
      StringBuilder commitOptions = new StringBuilder();

      // ON COMMIT text for PostgreSQL and Redshift is kept in commitOptions and only the line
      // break goes into str now; the text reaches the script through the table options clause or,
      // without options, through the else branch after the options step. Actions 0, 1 and 2 map to
      // PRESERVE ROWS, DELETE ROWS and DROP.
      if ((dialect.isPostgreSQL() || dialect.isRedshift()) && table.tableType == 1) {
        if (table.onCommitAction == 0) {
          str.append(spaceStr);
          commitOptions.append("ON COMMIT PRESERVE ROWS");
        } else if (table.onCommitAction == 1) {
          str.append(spaceStr);
          commitOptions.append("ON COMMIT DELETE ROWS");
        } else if (table.onCommitAction == 2) {
          str.append(spaceStr);
          commitOptions.append("ON COMMIT DROP");
        }
      }
      // Greenplum keeps its ON COMMIT text in a separate builder on the same mapping, handed to
      // its own options call.
      StringBuilder commitOptions_engg = new StringBuilder();
      if (dialect.isGreenplum() && table.tableType == 1) {
        if (table.onCommitAction == 0) {
          str.append(spaceStr);
          commitOptions_engg.append("ON COMMIT PRESERVE ROWS");
        } else if (table.onCommitAction == 1) {
          str.append(spaceStr);
          commitOptions_engg.append("ON COMMIT DELETE ROWS");
        } else if (table.onCommitAction == 2) {
          str.append(spaceStr);
          commitOptions_engg.append("ON COMMIT DROP");
        }
      }
      // Hive takes the table COMMENT from the remarks only with includeComments, with single
      // quotes escaped.
      if (dialect.isHive() && includeComments && TextChecks.isNotBlank(table.remarks)) {
        str.append(spaceStr).append("COMMENT '").append(QuoteEscaper.escape(table.remarks, '\'')).append("'");
      }
      if (dialect.isNCluster()) {
        // nCluster past the distribute version, for a table that inherits nothing, writes
        // DISTRIBUTE BY HASH on the distribution column, quoted when a column matches, or
        // DISTRIBUTE BY REPLICATION without one, and an uppercased STORAGE. Compression is
        // uppercased and written unless it is NOCOMPRESS.
        if (dialect.isNClusterVersion(4, DatabaseDialect.NCLUSTER_DISTRIBUTE_VERSION)
            && ((table.inheritedTableNames == null) || (table.inheritedTableNames.isEmpty()))) {
          if (distributionColumn != null) {
            String distCol = distributionColumn;
            for (int i = 0; columns != null && i < columns.size(); i++) {
              ColumnInfo column = columns.get(i);
              if (distributionColumn.equals(column.getName().trim())) {
                distCol = column.getQuotedName(dialect, false, startQuote, endQuote);
                break;
              }
            }
            str.append(crlf).append("DISTRIBUTE BY HASH (").append(distCol).append(")");
          } else
            str.append(crlf).append("DISTRIBUTE BY REPLICATION");
          if (table.storage != null && table.storage.trim().length() > 0) {
            str.append(crlf).append("STORAGE ").append(table.storage.toUpperCase());
          }
        }

        if (table.compression != null && !"NOCOMPRESS".equalsIgnoreCase(table.compression)) {
          str.append(crlf).append(table.compression.toUpperCase());
        }

      }
      // Informix temporary tables with noLog get WITH NO LOG.
      if (dialect.isInformix() && table.tableType == 1 && table.noLog) {
        str.append(spaceStr);
        str.append("WITH NO LOG");
      }

      // Cassandra table options
      if (dialect.isCassandra()) {
        // The options come from getOptions past the static version and from getLegacyOptions
        // before it. The first option follows WITH on a new line and later ones are prefixed with
        // AND, so options x and y give WITH, then x, then AND y on separate lines.
        CassandraTableOptions translator = new CassandraTableOptions(table);
        List<String> options;
        if (dialect.isCassandraVersion(4, DatabaseDialect.CASSANDRA_STATIC_VERSION)) {
          options = translator.getOptions();
        } else {
          options = translator.getLegacyOptions();
        }
        if (!options.isEmpty()) {
          str.append(" WITH");
          String sep = "";
          for (String option : options) {
            str.append(crlf).append(sep).append(option);
            sep = "AND ";
          }
        }
      }

      // SAP HANA table options
      if (dialect.isHana()) {
        // HANA writes NO LOGGING for tableType 2 or when logging is disabled, with RETENTION when
        // set.
        if (table.tableType == 2 || !table.loggingEnabled) {
          str.append(spaceStr).append(optSpaceStr).append("NO LOGGING");
          if (ScriptHelper.isNotBlank(table.retention))
            str.append(" RETENTION ").append(table.retention);
        }

        if (ScriptHelper.isNotBlank(table.groupType) ||
            ScriptHelper.isNotBlank(table.groupSubtype) ||
            ScriptHelper.isNotBlank(table.groupName)) {
          // Group type, subtype and name are joined with single spaces, each value quoted.
          StringBuilder grp_info = new StringBuilder();
          if (ScriptHelper.isNotBlank(table.groupType)) {
            grp_info.append("GROUP TYPE ");
            grp_info.append(ScriptHelper.quote(table.groupType, startQuote, endQuote));
          }
          if (ScriptHelper.isNotBlank(table.groupSubtype)) {
            grp_info.append(grp_info.length() > 0 ? " " : "").append("GROUP SUBTYPE ");
            grp_info.append(ScriptHelper.quote(table.groupSubtype, startQuote, endQuote));
          }
          if (ScriptHelper.isNotBlank(table.groupName)) {
            grp_info.append(grp_info.length() > 0 ? " " : "").append("GROUP NAME ");
            grp_info.append(ScriptHelper.quote(table.groupName, startQuote, endQuote));
          }
          str.append(spaceStr).append(optSpaceStr).append(grp_info.toString());
        }

        if (ScriptHelper.isNotBlank(table.partitionExpression)) {
          str.append(spaceStr).append(optSpaceStr).append("PARTITION BY '").append(table.partitionExpression).append("'");
        }

        if (ScriptHelper.isNotBlank(table._location)) {
          str.append(spaceStr).append(optSpaceStr).append("AT LOCATION '").append(table._location).append("'");
        }

        if (ScriptHelper.isNotBlank(table.hanaTableType) && table.hanaTableType.contains("COLUMN") && !table.autoMerge) {
          str.append(spaceStr).append(optSpaceStr).append("NO AUTO MERGE");
        }

        if (ScriptHelper.isNotBlank(table.unloadPriority)) {
          // Unload priority is written only when it parses to 0 through 9; a value that fails to
          // parse is ignored without error.
          try {
            int priority = Integer.valueOf(table.unloadPriority);
            if (priority >= 0 && priority < 10) {
              str.append(spaceStr).append(optSpaceStr).append("UNLOAD PRIORITY ").append(table.unloadPriority);
            }
          } catch (Exception e) {
          }
        }

        // Schema flexibility applies only to tables whose HANA type contains COLUMN.
        if (table.tableSchemaFlexibility && table.hanaTableType.contains("COLUMN")) {
          str.append(spaceStr).append(optSpaceStr).append("WITH SCHEMA FLEXIBILITY");
        }

        // Any positive tableType writes ON COMMIT PRESERVE ROWS for action 0 or DELETE ROWS for 1;
        // other actions write nothing.
        if (table.tableType > 0) {
          switch (table.onCommitAction) {
            case 0:
              str.append(spaceStr).append(optSpaceStr).append("ON COMMIT PRESERVE ROWS");
              break;
            case 1:
              str.append(spaceStr).append(optSpaceStr).append("ON COMMIT DELETE ROWS");
              break;
            default:
              break;
          }
        }

        if (table.seriesTable) {
          // The key text is split on commas, trimmed and quoted, so a, b gives SERIES KEY with a
          // and b each quoted. INCREMENT BY and the missing-elements rule appear only for
          // equidistant series with an increment, and absent bounds become NO MINVALUE and NO
          // MAXVALUE.
          str.append(spaceStr).append(optSpaceStr).append("SERIES (");
          if (ScriptHelper.isNotBlank(table.seriesKey)) {
            StringBuilder subKey = new StringBuilder();
            for (String pk : table.seriesKey.split(",")) {
              if (subKey.length() > 0) {
                subKey.append(", ");
              }
              subKey.append(ScriptHelper.quote(pk.trim(), startQuote, endQuote));
            }
            if (subKey.length() > 0)
              str.append("SERIES KEY(").append(subKey).append(") ");
          }

          if (table.equidistant) {
            str.append("EQUIDISTANT ");
            if (ScriptHelper.isNotBlank(table.seriesIncrement)) {
              str.append("INCREMENT BY ").append(table.seriesIncrement).append(" ");
              if (table.missingElementsAllowed) {
                str.append("MISSING ELEMENTS ALLOWED ");
              } else {
                str.append("MISSING ELEMENTS NOT ALLOWED ");
              }
            }
          } else {
            str.append("NOT EQUIDISTANT ");
          }

          if (ScriptHelper.isNotBlank(table.seriesMinValue))
            str.append("MINVALUE '").append(table.seriesMinValue).append("' ");
          else
            str.append("NO MINVALUE ");

          if (ScriptHelper.isNotBlank(table.seriesMaxValue))
            str.append("MAXVALUE '").append(table.seriesMaxValue).append("' ");
          else
            str.append("NO MAXVALUE ");

          if (ScriptHelper.isNotBlank(table.seriesPeriod)) {
            StringBuilder order = new StringBuilder();
            for (String col : table.seriesPeriod.split(",")) {
              if (order.length() > 0) {
                order.append(", ");
              }
              order.append(ScriptHelper.quote(col.trim(), startQuote, endQuote));
            }
            if (order.length() > 0)
              str.append("PERIOD FOR SERIES(").append(order).append(")");
          }

          str.append(")");
        }
      }

      // BigQuery writes the remarks as DESCRIPTION and friendlyName as FRIENDLY_NAME, both with
      // single quotes escaped.
      if (dialect.isBigQuery()) {
        if (CommonText.isNotEmpty(table.remarks))
          str.append(spaceStr).append("DESCRIPTION '").append(QuoteEscaper.escape(table.remarks, '\'')).append("'");
        if (CommonText.isNotEmpty(table.friendlyName))
          str.append(spaceStr).append("FRIENDLY_NAME '").append(QuoteEscaper.escape(table.friendlyName, '\'')).append("'");
      }

      // Oracle temporary tables
      if (dialect.isOracle() && table.tableType == 1) {
        if (table.options != null) {
          // Oracle temporary tables get ON COMMIT for actions 0 and 1; when a materialized view
          // log is named in the options, only if onCommitSupported is set.
          if (ScriptHelper.isNotBlank(table.options.materializedViewLog)) {
            if (table.options.onCommitSupported) {
              if (table.onCommitAction == 0) {
                str.append(spaceStr).append("ON COMMIT PRESERVE ROWS");
              } else if (table.onCommitAction == 1) {
                str.append(spaceStr).append("ON COMMIT DELETE ROWS");
              }
            }
          } else {
            if (table.onCommitAction == 0) {
              str.append(spaceStr).append("ON COMMIT PRESERVE ROWS");
            } else if (table.onCommitAction == 1) {
              str.append(spaceStr).append("ON COMMIT DELETE ROWS");
            }
          }
        } else {
          if (table.onCommitAction == 0) {
            str.append(spaceStr).append("ON COMMIT PRESERVE ROWS");
          } else if (table.onCommitAction == 1) {
            str.append(spaceStr).append("ON COMMIT DELETE ROWS");
          }
        }
      }

      // table options
      String logOption = null;
      if (table.options != null) {
        // Oracle table options are written unless the table is in a cluster; the storage builder
        // is told whether the table is external and whether tableType differs from 0. organization
        // is compared without a null check, so it has to be set for Oracle tables with options.
        if (dialect.isOracle() && ScriptHelper.isBlank(table.clusterName) &&
            ScriptHelper.isNotBlank(logOption = StorageOptionsScript.tableOptionsClause(
                dialect, table.options, crlf, startQuote, endQuote, addTableOwner,
                StorageOptionsScript.TABLE, null,
                table.organization.equalsIgnoreCase("EXTERNAL"), (table.tableType != 0)))) {
          str.append(spaceStr).append(logOption);
        }

        if (dialect.isInformix()) {
          // Each dialect below gets its storage clauses from tableOptionsClause, placed after its
          // own tablespace or filegroup words; a null or empty result writes nothing.
          if ((logOption = StorageOptionsScript.tableOptionsClause(
              dialect, table.options, crlf, startQuote, endQuote, addTableOwner, StorageOptionsScript.TABLE)) != null && logOption.length() > 0) {
            str.append(spaceStr).append(logOption);
          }
        } else if (dialect.isDB2()) {
          // DB2 writes IN, INDEX IN and LONG IN tablespaces, each quoted; storage options are
          // skipped for temporary tables past the temp-table version and are appended directly
          // after the tablespaces.
          if (table.tablespace != null && table.tablespace.length() > 0) {
            str.append(spaceStr);
            str.append("IN " + ScriptHelper.quote(table.tablespace, startQuote, endQuote));
          }
          if (table.indexTablespace != null && table.indexTablespace.length() > 0) {
            str.append(spaceStr);
            str.append("INDEX IN " + ScriptHelper.quote(table.indexTablespace, startQuote, endQuote));
          }
          if (table.longTablespace != null && table.longTablespace.length() > 0) {
            str.append(spaceStr);
            str.append("LONG IN " + ScriptHelper.quote(table.longTablespace, startQuote, endQuote));
          }
          if (!(dialect.isDB2Version(4, DatabaseDialect.DB2_TEMP_TABLE_VERSION) && table != null && table.tableType == 1)
              && (logOption = StorageOptionsScript.tableOptionsClause(
              dialect, table.options, crlf, startQuote, endQuote, addTableOwner, StorageOptionsScript.TABLE)) != null && logOption.length() > 0) {
            str.append(logOption);
          }
        } else if (dialect.isDB2zOS()) {
          // DB2 z/OS writes IN database.tablespace for an explicit tablespace, or else IN DATABASE
          // for an explicit database.
          if (!table.implicitTablespace && table.tablespace != null && table.tablespace.length() > 0) {
            str.append(spaceStr);
            str.append("IN ");
            if (table.dbspace != null && table.dbspace.length() > 0)
              str.append(table.dbspace + ".");
            str.append(table.tablespace);
          } else if (!table.implicitDatabase && table.dbspace != null && table.dbspace.length() > 0) {
            str.append(spaceStr);
            str.append("IN DATABASE " + table.dbspace);
          }
          if ((logOption = StorageOptionsScript.tableOptionsClause(
              dialect, table.options, crlf, startQuote, endQuote, addTableOwner, StorageOptionsScript.TABLE)) != null && logOption.length() > 0) {
            str.append(spaceStr);
            str.append(logOption);
          }
        } else if (dialect.isDB2iSeriesVersion(4, DatabaseDialect.DB2_ISERIES_TABLE_OPTIONS_VERSION)) {
          // DB2 for iSeries past the options version writes NOT LOGGED INITIALLY and VOLATILE or
          // NOT VOLATILE CARDINALITY with RCDFMT when a record format is set.
          if (table.notLoggedInitially) {
            str.append(spaceStr).append("NOT LOGGED INITIALLY");
          }
          if (table.volatileCardinality) {
            str.append(spaceStr).append("VOLATILE CARDINALITY");
            if (table.recordFormat != null && table.recordFormat.trim().length() > 0)
              str.append(" RCDFMT ").append(startQuote).append(table.recordFormat.trim()).append(endQuote);
          } else if (table.recordFormat != null && table.recordFormat.trim().length() > 0) {
            str.append(spaceStr).append("NOT VOLATILE CARDINALITY RCDFMT ").
                append(startQuote).append(table.recordFormat.trim()).append(endQuote);
          }
          if ((logOption = StorageOptionsScript.tableOptionsClause(
              dialect, table.options, crlf, startQuote, endQuote, addTableOwner, StorageOptionsScript.TABLE)) != null && logOption.length() > 0) {
            str.append(logOption);
          }
        } else if (dialect.isMssql()) {
          // MSSQL places the table on its filegroup or else on its partition scheme; with a
          // filegroup set no partition clause is written here.
          if (table.fileGroup != null && table.fileGroup.length() > 0) {
            str.append(spaceStr);
            str.append("ON " + startQuote + table.fileGroup + endQuote);
          } else if (table.partitions != null && table.partitions.size() > 0) {
            PartitionModel firstPartition = table.partitions.get(0);
            String part_clause_1;
            // the partition scheme may already have been written for the primary key
            if ((schemaAndTableName == null || dropActionColumnName == null
                || !firstPartition._name.equals(schemaAndTableName) || !firstPartition.partitionColumnName.equals(dropActionColumnName))
                && (part_clause_1 = PartitionScript.partitionClause(dialect, table.partitions, startQuote, endQuote,
                true, escChar)) != null && part_clause_1.length() > 0) {
              // The prefix goes to the front only when the primary key did not already insert it,
              // judged by the first partition's name and column; with the same name and column the
              // key's insertion stands.
              str.insert(0, part_clause_1);
            }
            String part_clause;
            if ((part_clause = PartitionScript.partitionClause(dialect, table.partitions, startQuote, endQuote,
                false, escChar)) != null && part_clause.length() > 0) {
              str.append(spaceStr).append(optSpaceStr).append(part_clause);
            }
          }
          // TEXTIMAGE_ON only applies when the table has large object columns
          boolean ft = false;
          // Lowercase type names text, ntext, image, xml, geometry and geography count as exact
          // matches; varchar, nvarchar and varbinary count in any case when their size text is
          // (MAX), so nvarchar(MAX) allows TEXTIMAGE_ON.
          List<String> exts = new ArrayList<String>();
          exts.addAll(Arrays.asList("text", "ntext", "image", "xml", "geometry", "geography"));
          for (ColumnInfo col : table.getColumns()) {
            if (exts.contains(col.dataType) ||
                (col.dataType.equalsIgnoreCase("varchar") ||
                    col.dataType.equalsIgnoreCase("nvarchar") ||
                    col.dataType.equalsIgnoreCase("varbinary")) &&
                    col.getSizeText(dialect).equalsIgnoreCase("(MAX)")) {
              ft = true;
            }
          }

          if (ft && table.textImageFileGroup != null && table.textImageFileGroup.length() > 0) {
            str.append(spaceStr).append(optSpaceStr);
            str.append("TEXTIMAGE_ON " + startQuote + table.textImageFileGroup + endQuote);
          }
          if (ScriptHelper.isNotBlank(table.fileStreamFileGroup)) {
            str.append(spaceStr).append(optSpaceStr);
            str.append("FILESTREAM_ON ").append(ScriptHelper.quote(table.fileStreamFileGroup, startQuote, endQuote));
          }

          // The raw withOptions text goes into WITH ( ) past the sparse version, only when the
          // table has no column store indexes.
          if (dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_SPARSE_VERSION) && table.getColumnStoreIndexes().isEmpty()
              && ScriptHelper.isNotBlank(table.withOptions)) {
            str.append(spaceStr).append(optSpaceStr);
            str.append("WITH (");
            str.append(table.withOptions);
            str.append(spaceStr).append(optSpaceStr);
            str.append(")");
          }

        } else if (dialect.isMySQLVersion(4, DatabaseDialect.MYSQL_TABLE_OPTIONS_VERSION)) {
          // MySQL past the options version writes ENGINE, then CHARACTER SET and COLLATE only when
          // they differ from the defaults or forceOptions is set, then TABLESPACE, then the
          // storage options.
          if (ScriptHelper.isNotBlank(table.engine)) {
            str.append(spaceStr).append("ENGINE = ").append(table.engine);
          }
          if (ScriptHelper.isNotBlank(table.charset) && (ScriptHelper.isDifferent(table.charset, table.defaultCharset, true, true) || forceOptions)) {
            str.append(spaceStr).append("CHARACTER SET ").append(ScriptHelper.quote(table.charset, startQuote, endQuote));
          }
          if (ScriptHelper.isNotBlank(table.collation) && (ScriptHelper.isDifferent(table.collation, table.defaultCollation, true, true) || forceOptions)) {
            str.append(spaceStr).append("COLLATE ").append(ScriptHelper.quote(table.collation, startQuote, endQuote));
          }

          if (dialect.isMySQLVersion(2, DatabaseDialect.MYSQL_TABLESPACE_VERSION) && ScriptHelper.isNotBlank(table.tablespace)) {
            str.append(spaceStr).append("TABLESPACE ").append(ScriptHelper.quote(table.tablespace, startQuote, endQuote));
          }

          if (ScriptHelper.isNotBlank((logOption = StorageOptionsScript.tableOptionsClause(dialect,
              table.options, crlf, startQuote, endQuote, addTableOwner, StorageOptionsScript.TABLE)))) {
            str.append(logOption);
          }
        } else if (dialect.isPostgreSQLVersion(4, DatabaseDialect.POSTGRESQL_TABLE_OPTIONS_VERSION)) {
          // PostgreSQL past its options version and Redshift hand commitOptions to the storage
          // builder; Greenplum hands its own builder.
          if ((logOption = StorageOptionsScript.tableOptionsClause(
              dialect, table.options, crlf, startQuote, endQuote, addTableOwner,
              StorageOptionsScript.TABLE, commitOptions, false)) != null && logOption.length() > 0) {
            str.append(logOption);
          }
        } else if (dialect.isRedshift()) {
          if ((logOption = StorageOptionsScript.tableOptionsClause(
              dialect, table.options, crlf, startQuote, endQuote, addTableOwner,
              StorageOptionsScript.TABLE, commitOptions, false)) != null && logOption.length() > 0) {
            str.append(logOption);
          }
        } else if (dialect.isGreenplum()) {
          if ((logOption = StorageOptionsScript.tableOptionsClause(
              dialect, table.options, crlf, startQuote, endQuote, addTableOwner,
              StorageOptionsScript.TABLE, commitOptions_engg, false)) != null && logOption.length() > 0) {
            str.append(logOption);
          }
        } else if (dialect.isNCluster()) {
          if ((logOption = StorageOptionsScript.tableOptionsClause(
              dialect, table.options, crlf, startQuote, endQuote, addTableOwner, StorageOptionsScript.TABLE)) != null && logOption.length() > 0) {
            str.append(logOption);
          }
        } else if (dialect.isSybaseASE()) {
          if ((logOption = StorageOptionsScript.tableOptionsClause(
              dialect, table.options, crlf, startQuote, endQuote, addTableOwner, StorageOptionsScript.TABLE)) != null && logOption.length() > 0) {
            str.append(logOption);
          }

          // round robin partitioned tables get no segment
          if (table.partitions != null && table.partitions.size() > 0
              && table.partitions.get(0).partitionType.equalsIgnoreCase("ROUNDROBIN")) {
            // This clears the segment on the model itself, so a round robin partitioned table has
            // no segment after the call.
            table.segment = "";
          }

          if (table.segment != null && table.segment.length() > 0) {
            str.append(spaceStr).append("ON ");
            // The segment named default, in any case, is bracketed as [default]; other segments
            // use startQuote and endQuote.
            if (table.segment.equalsIgnoreCase("default")) {
              str.append("[" + table.segment + "] ");
            } else {
              str.append(startQuote + table.segment + endQuote + " ");
            }
          }
        } else if (dialect.isSybaseAnywhere()) {
          if (table.dbspace != null && table.dbspace.length() > 0) {
            str.append(spaceStr);
            str.append("IN " + table.dbspace);
          }
          // Sybase Anywhere writes its dbspace and, past the encryption version, ENCRYPTED.
          if (dialect.isSybaseAnywhereVersion(4, DatabaseDialect.SYBASE_ANYWHERE_ENCRYPTED_VERSION) && table.encryptedTable) {
            str.append(spaceStr);
            str.append("ENCRYPTED");
          }
        } else if (dialect.isSybaseIQ()) {
          if (table.dbspace != null && table.dbspace.length() > 0) {
            str.append(spaceStr);
            str.append("IN " + table.dbspace);
          }
        } else if (dialect.isHive()) {
          // Hive PARTITIONED BY lists each partition column with its name, type and optional
          // escaped comment.
          if (table != null && table.hivePartitionColumns != null && table.hivePartitionColumns.size() > 0) {
            str.append(spaceStr).append("PARTITIONED BY (");
            StringBuilder partitions = new StringBuilder();
            for (int i = 0; i < table.hivePartitionColumns.size(); i++) {
              if (partitions.length() > 0) {
                partitions.append(", ");
              }
              ColumnInfo column = table.hivePartitionColumns.get(i);
              partitions.append(column.getName()).append(" ").append(column.dataType);
              if (column.comment != null && column.comment.length() > 0) {
                partitions.append(" COMMENT '").append(QuoteEscaper.escape(column.comment, '\'')).append("'");
              }
            }
            str.append(partitions).append(") ");
          }

          if (dialect.isSimpleHive()) {
            // The simple Hive form writes only delimited row formats, SerDe properties and STORED
            // AS; the full form below also covers buckets, storage handlers, SerDe classes and
            // separate input and output formats.
            if ("Row Format Delimited".equals(table.options.rowFormat)) {
              str.append(spaceStr).append("ROW FORMAT DELIMITED");

              if (TextChecks.isNotBlank(table.options.fieldsTerminator))
                str.append(" FIELDS TERMINATED BY '").append(table.options.fieldsTerminator).append("'");

              if (TextChecks.isNotBlank(table.options.escapeCharacter))
                str.append(" ESCAPED BY '").append(table.options.escapeCharacter).append("'");

              if (TextChecks.isNotBlank(table.options.linesTerminator))
                str.append(" LINES TERMINATED BY '").append(table.options.linesTerminator).append("'");
            }

            if (TextChecks.isNotBlank(table.options.serdeProperties))
              str.append(" WITH SERDEPROPERTIES (").append(table.options.serdeProperties).append(")");

            if (TextChecks.isNotBlank(table.options.storedAs))
              str.append(spaceStr).append("STORED AS ").append(table.options.storedAs);
          } else {
            if (CommonText.isNotEmpty(table.options.clusteredBy)) {
              // SORTED BY and INTO n BUCKETS appear only when CLUSTERED BY is set.
              str.append(spaceStr).append("CLUSTERED BY (").append(table.options.clusteredBy).append(") ");
              if (CommonText.isNotEmpty(table.options.sortedBy))
                str.append(spaceStr).append("SORTED BY (").append(table.options.sortedBy).append(") ");
              if (CommonText.isNotEmpty(table.options.bucketCount))
                str.append(spaceStr).append("INTO ").append(table.options.bucketCount).append(" BUCKETS");
            }

            if ("Storage Handler".equals(table.options.rowFormat)) {
              str.append(spaceStr).append("STORED BY '").append(table.options.storageHandler).append("'");

              if (TextChecks.isNotBlank(table.options.serdeProperties))
                str.append(" WITH SERDEPROPERTIES (").append(table.options.serdeProperties).append(")");

            } else {
              if ("Row Format Delimited".equals(table.options.rowFormat)) {
                str.append(spaceStr).append("ROW FORMAT DELIMITED");
                if (TextChecks.isNotBlank(table.options.fieldsTerminator)) {
                  str.append(" FIELDS TERMINATED BY '").append(table.options.fieldsTerminator).append("'");

                  if (TextChecks.isNotBlank(table.options.escapeCharacter))
                    str.append(" ESCAPED BY '").append(table.options.escapeCharacter).append("'");
                }
                if (TextChecks.isNotBlank(table.options.collectionItemsTerminator))
                  str.append(" COLLECTION ITEMS TERMINATED BY '").append(table.options.collectionItemsTerminator).append("'");

                if (TextChecks.isNotBlank(table.options.mapKeysTerminator))
                  str.append(" MAP KEYS TERMINATED BY '").append(table.options.mapKeysTerminator).append("'");

                if (TextChecks.isNotBlank(table.options.linesTerminator))
                  str.append(" LINES TERMINATED BY '").append(table.options.linesTerminator).append("'");

                if (TextChecks.isNotBlank(table.options.nullDefinedAs))
                  str.append(" NULL DEFINED AS '").append(table.options.nullDefinedAs).append("'");

              } else if ("Row Format SerDe".equals(table.options.rowFormat)) {
                str.append(spaceStr).append("ROW FORMAT SERDE '").append(table.options.serde).append("'");
                if (TextChecks.isNotBlank(table.options.serdeProperties))
                  str.append(" WITH SERDEPROPERTIES (").append(table.options.serdeProperties).append(")");
              }

              if (TextChecks.isNotBlank(table.options.storedAs)) {
                str.append(spaceStr).append("STORED AS ");

                // This exact placeholder text in storedAs selects INPUTFORMAT and OUTPUTFORMAT
                // instead of a format name.
                if ("<See below for INPUT and OUTPUT Formats>".equals(table.options.storedAs))
                  str.append("INPUTFORMAT '").append(table.options.inputFormat).append("' OUTPUTFORMAT '")
                      .append(table.options.outputFormat).append("'");
                else
                  str.append(table.options.storedAs);
              }
            }
          }

          // LOCATION is written only for external tables with a location.
          if (table.options.externalTable && table.options.location != null) {
            str.append(spaceStr).append("LOCATION '").append(table.options.location).append("'");
          }

          if (TextChecks.isNotBlank(table.options.tableProperties))
            str.append(spaceStr).append("TBLPROPERTIES (").append(table.options.tableProperties).append(")");
        }
      } else if (dialect.isPostgreSQL() && (commitOptions != null && commitOptions.length() > 0)) {
        // Without table options, PostgreSQL, Redshift and Greenplum write their ON COMMIT text
        // directly.
        str.append(spaceStr);
        str.append(commitOptions);
      } else if (dialect.isRedshift() && (commitOptions != null && commitOptions.length() > 0)) {
        str.append(spaceStr);
        str.append(commitOptions);
      } else if (dialect.isGreenplum() && (commitOptions_engg != null && commitOptions_engg.length() > 0)) {
        str.append(spaceStr);
        str.append(commitOptions_engg);
      }

      if (dialect.isInformix() && table.compressedTable) {
        str.append(spaceStr).append("COMPRESSED");
      }

      // Oracle nested table storage clauses
      if (dialect.isOracle() && nestedTableClause.length() > 0) {
        str.append(nestedTableClause);
      }

      // Greenplum distribution
      if (dialect.isGreenplum()) {
        String distributedBy;
        // Greenplum DISTRIBUTED BY lists the distributed-by columns quoted and comma-separated and
        // is left out when there are none; DISTRIBUTED RANDOMLY needs no columns.
        if (TextChecks.isNotBlank(distributedBy = table.distributedBy)) {
          if (distributedBy.equalsIgnoreCase("DISTRIBUTED BY")) {
            List<ColumnInfo> columns1;
            if (!(columns1 = table.getDistributedByColumns()).isEmpty()) {
              str.append(spaceStr).append(optSpaceStr);
              str.append("DISTRIBUTED BY (");
              String separator = "";
              for (ColumnInfo column1 : columns1) {
                str.append(separator).
                    append(column1.getQuotedName(dialect, false, startQuote, endQuote));
                separator = ", ";
              }
              str.append(")");
            }
          } else if (distributedBy.equalsIgnoreCase("DISTRIBUTED RANDOMLY")) {
            str.append(spaceStr);
            str.append("DISTRIBUTED RANDOMLY");
          }
        }
      }

      String lobOption;
      // LOB storage clauses from lobStoreClauses are appended for any dialect whose table has LOB
      // storage entries.
      if (table.lobStorages != null && table.lobStorages.size() > 0
          && (lobOption = StorageOptionsScript.lobStoreClauses(dialect, table.lobStorages, startQuote, endQuote)) != null
          && lobOption.length() > 0) {
        str.append(lobOption);
      }

      // table partitions
      if ((table.partitions != null && table.partitions.size() > 0) && !dialect.isMssql()) {
        if (dialect.isGreenplum()) {
          // Greenplum partitionColumns entries hold a column name then a partition type; the first
          // becomes PARTITION BY and the rest SUBPARTITION BY, the type uppercased, so entries d
          // with range and r with list give PARTITION BY RANGE (d) then SUBPARTITION BY LIST (r).
          // With templates, each subpartition line is followed by its template and the partition
          // list closes the clause.
          if (table.partitionColumns != null) {
            if (table.subpartitionTemplates != null) {
              int i = 0;
              for (String[] part : table.partitionColumns) {
                if (i == 0) {
                  str.append(spaceStr).append(optSpaceStr)
                      .append("PARTITION BY ").append(part[1].toUpperCase())
                      .append(" (").append(startQuote).append(part[0]).append(endQuote).append(") ");
                } else {
                  str.append(spaceStr).append(optSpaceStr).append(optSpaceStr)
                      .append("SUBPARTITION BY ").append(part[1].toUpperCase())
                      .append(" (").append(startQuote).append(part[0]).append(endQuote).append(") ");
                  str.append(PartitionScript.subpartitionTemplate(dialect, table.subpartitionTemplates, startQuote, endQuote, i));
                }
                i++;
              }
              str.append(PartitionScript.partitionList(dialect, table.partitions, startQuote, endQuote));
            } else {    // no subpartition template
              StringBuilder partitions = new StringBuilder();
              int i = 0;
              for (String[] part : table.partitionColumns) {
                partitions.append(spaceStr).append(optSpaceStr);
                if (0 == i++) {
                  partitions.append("PARTITION BY ").append(part[1].toUpperCase())
                      .append(" (").append(startQuote).append(part[0]).append(endQuote).append(") ");
                } else {
                  partitions.append("SUBPARTITION BY ").append(part[1].toUpperCase())
                      .append(" (").append(startQuote).append(part[0]).append(endQuote).append(") ");
                }
              }
              if (partitions.length() > 0) {
                str.append(partitions);
                String subpartition = PartitionScript.partitionClause(dialect, table.partitions, startQuote, endQuote, false, escChar);
                if ((subpartition != null) && (subpartition.length() > 0)) {
                  str.append(subpartition);
                }
              }
            }
          }
        } else if (bTable_Partition_By_Reference_Use != 0) {
          // The reference-partitioning text stored earlier replaces the usual partition clause for
          // that table.
          if (CommonText.isNotEmpty(range_sub_col_names_by_ref)) {
            str.append(spaceStr).append(range_sub_col_names_by_ref);
          }
        } else {
          String partition_element = PartitionScript.partitionClause(dialect, table.partitions, startQuote, endQuote, false, escChar);
          if (ScriptHelper.isNotBlank(partition_element)) {
            // Oracle past the version check writes INDEXING before the partition clause when
            // indexing is set.
            if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_INVISIBLE_VERSION) && ScriptHelper.isNotBlank(table.indexing)) {
              str.append(crlf).append("INDEXING ").append(table.indexing);
            }
            str.append(partition_element);
          }
        }
      }

      // Sybase IQ past the RLV version enables the RLV store when rlvStore is T as isSame compares
      // it; this also needs table options.
      if (table.options != null && dialect.isSybaseIQVersion(4, DatabaseDialect.SYBASE_IQ_RLV_VERSION)
          && ScriptHelper.isSame(table.rlvStore, "T", true, true)) {
        str.append(spaceStr);
        str.append("ENABLE RLV STORE");
      }

      // MySQL table comments, cut to the length the server accepts
      if (includeComments && dialect.isMySQL() && ScriptHelper.isNotBlank(table.remarks)) {
        if (dialect.isMySQLVersion(4, DatabaseDialect.MYSQL_LONG_COMMENT_VERSION)) {
          // The cut writes back into table.remarks. Past the long-comment version up to 2048
          // characters are kept, before it 60, so a 100-character remark becomes its first 60
          // characters.
          if (table.remarks.length() > 2048) {
            table.remarks = table.remarks.substring(0, 2048);
          }
        } else if (table.remarks.length() > 60) {
          table.remarks = table.remarks.substring(0, 60);
        }
        str.append(spaceStr);
        str.append("COMMENT = '").append(QuoteEscaper.escape(table.remarks, '\'')).append("' ");
      }

      if (dialect.isInformix() && table.inheritedTableNames != null && !table.inheritedTableNames.isEmpty()) {
        // Informix UNDER names only the first inherited table; the line break goes first only if a
        // storage options clause was written.
        if (logOption != null && logOption.length() > 0) {
          str.append(spaceStr);
        }
        str.append("UNDER " + table.inheritedTableNames.get(0) + " ");
      }

      // remote locations of proxy tables
      if (dialect.isSybaseASEVersion(4, DatabaseDialect.SYBASE_ASE_PROXY_VERSION)) {
        // A Sybase ASE proxyType 1 table with columns ends with its remote location and returns,
        // so no indexes, keys, comments or properties follow; other tables with a location get
        // EXTERNAL TABLE AT.
        if (table.proxyType == 1) {
          if (table.externalType != null && table.externalType.length() > 0) {
            str.append(spaceStr).append("EXTERNAL ").append(table.externalType);
          }
          str.append(spaceStr).append("at '").append(table.remoteLocation).append("' ");
          return str.toString();
        }
        if (table.remoteLocation != null && table.remoteLocation.length() > 0) {
          str.append(spaceStr);
          str.append("EXTERNAL TABLE AT '" + table.remoteLocation + "' ");
        }
      } else if (dialect.isSybaseAnywhere() && table.remoteLocation != null && table.remoteLocation.length() > 0) {
        str.append(spaceStr).append("at '").append(table.remoteLocation).append("' ");
      }

      if (dialect.isInformix() && table.lockMode != null && table.lockMode.length() > 0) {
        str.append(spaceStr);
        str.append("LOCK MODE ");
        str.append(table.lockMode.toUpperCase());
      }

      // Teradata primary index
      if (dialect.isTeradata()) {
        // Teradata writes NO PRIMARY INDEX, or each primary index of kind P or Q, with UNIQUE when
        // uniqueness is 1, the quoted name when there is one, and its columns with DESC where set.
        if (table.noPrimaryIndex) {
          str.append(spaceStr).append(optSpaceStr).append("NO PRIMARY INDEX");
        } else if (table.primaryIndexes != null && table.primaryIndexes.size() > 0) {
          for (IndexInfo index : table.primaryIndexes) {
            if (!ScriptHelper.sameText(index.indexKind, "P") && !ScriptHelper.sameText(index.indexKind, "Q")) {
              continue;
            }
            str.append(spaceStr).append(optSpaceStr);
            str.append(index.uniqueness == 1 ? "UNIQUE " : "");
            str.append("PRIMARY INDEX ");
            String indexName;
            if (ScriptHelper.isNotBlank(indexName = index.getQuotedIndexName(dialect, false, startQuote, endQuote))) {
              str.append(indexName).append(" ");
            }
            str.append("(");
            for (int i = 0; i < index._columns.size(); i++) {
              IndexColumn indexColumn = index._columns.get(i);
              str.append(i > 0 ? ", " : "");
              str.append(indexColumn.quotedIndexColumnName(dialect, false, startQuote, endQuote));
              str.append(indexColumn._order == IndexColumn.DESC ? " DESC" : "");
            }
            str.append(")");
            // Past the partition version, the index's first partition supplies row partitioning,
            // column partitioning, or both separated by a comma over two lines.
            if (dialect.isTeradataVersion(4, DatabaseDialect.TERADATA_PARTITION_VERSION) && index.indexPartitions.size() > 0) {
              PartitionModel partition = index.indexPartitions.get(0);
              str.append(spaceStr).append(optSpaceStr);
              str.append("PARTITION BY (");
              if (ScriptHelper.isNotBlank(partition.rowPartitioning) && ScriptHelper.isNotBlank(partition.columnPartitioning)) {
                str.append(partition.rowPartitioning).append(",");
                str.append(spaceStr).append(optSpaceStr).append(optSpaceStr).append(partition.columnPartitioning);
              } else if (ScriptHelper.isNotBlank(partition.rowPartitioning)) {
                str.append(partition.rowPartitioning);
              } else if (ScriptHelper.isNotBlank(partition.columnPartitioning)) {
                str.append(partition.columnPartitioning);
              }
              str.append(")");
            }
          }
        }
      }

      // ON COMMIT for Sybase Anywhere, IQ, Teradata and DB2 temporary tables: actions 0 and 1 as
      // elsewhere, and 3 writes NOT TRANSACTIONAL only under the IQ version check.
      if ((dialect.isSybaseAnywhere() || dialect.isSybaseIQ() || dialect.isTeradata()
          || dialect.isDB2Version(4, DatabaseDialect.DB2_TEMP_TABLE_VERSION)) && table.tableType == 1) {
        if (table.onCommitAction == 0) {
          str.append(spaceStr).append("ON COMMIT PRESERVE ROWS");
        } else if (table.onCommitAction == 1) {
          str.append(spaceStr).append("ON COMMIT DELETE ROWS");
        } else if (table.onCommitAction == 3 && dialect.isSybaseIQVersion(DatabaseDialect.AT_MOST, DatabaseDialect.SYBASE_IQ_NOT_TRANSACTIONAL_VERSION)) {
          str.append(spaceStr).append("NOT TRANSACTIONAL");
        }
      }

      if (dialect.isDB2() && table.options != null && table.options.appendMode) {
        // DB2 append mode is set by a separate ALTER TABLE statement after the CREATE.
        str.append(ScriptHelper.statementEnd(escChar, false));
        str.append("ALTER TABLE ");
        str.append(table.getQualifiedName(dialect, addTableOwner, startQuote, endQuote));
        if (table.options.appendMode) {
          str.append(" APPEND ON ");
        }
      }

      // separate statements for indexes
      for (int idx = 0; idx < numKeys + sqliteIndexes && !dialect.isCassandra(); idx++) {
        ColumnRef index;
        // The bound numKeys + sqliteIndexes lines up with uniqueKeys because inlined indexes were
        // removed from it as numKeys was decremented; implicit indexes are skipped and Cassandra
        // writes none.
        if (!(index = uniqueKeys.get(idx)).implicit) {
          str.append(ScriptHelper.statementEnd(escChar, false));
          str.append(KeyScript.keyStatement(dialect, index, table, crlf, escChar, startQuote, endQuote, addTableOwner, includeConstraintName));
        }
      }

      // separate statements for constraints
      for (int idx = 0; idx < numIndexKeys && !dialect.isSQLite() && !dialect.isCassandra(); idx++) {
        ColumnRef constraint = indexKeys.get(idx);
        boolean generate = true;
        // an Oracle "column IS NOT NULL" check is skipped when the column is already not nullable
        if (dialect.isOracle() && constraint._type == ColumnRef.CHECK && constraint.checkCondition != null && constraint.checkCondition.length() > 0) {
          // Outer parentheses are stripped one each, and the condition, split on spaces, must be
          // exactly the four words col IS NOT NULL in any case. Double quotes are stripped from
          // the name, and if a column of that name in any case is not nullable, the check is
          // dropped, so ("AMOUNT" IS NOT NULL) on a NOT NULL AMOUNT writes nothing. An exception
          // while parsing leaves the constraint to be written.
          try {
            String condition;
            if ((condition = constraint.checkCondition).startsWith("(")) {
              condition = condition.substring(1);
            }
            if (condition.endsWith(")")) {
              condition = condition.substring(0, condition.length() - 1);
            }
            String[] words;
            if ((words = CommonText.split(condition, ' ', true)).length == 4) {
              String columnName = words[0];
              String word1 = words[1];
              String word2 = words[2];
              String word3 = words[3];
              if (word1.equalsIgnoreCase("IS") && word2.equalsIgnoreCase("NOT")
                  && word3.equalsIgnoreCase("NULL")) {
                if (columnName.startsWith("\"")) {
                  columnName = columnName.substring(1);
                }
                if (columnName.endsWith("\"")) {
                  columnName = columnName.substring(0, columnName.length() - 1);
                }
                for (int i = 0; i < table.columnList.size(); i++) {
                  ColumnInfo column;
                  if ((column = table.columnList.get(i))._name.equalsIgnoreCase(columnName) && !ColumnInfo.isTrue(column.nullableText)) {
                    generate = false;
                    break;
                  }
                }
              }
            }
          } catch (Exception e) {}
        }
        if (generate) {
          str.append(ScriptHelper.statementEnd(escChar, false));
          str.append(KeyScript.keyStatement(dialect, constraint, table, crlf, escChar, startQuote, endQuote, addTableOwner, includeConstraintName));
        }
      }

      if (!dialect.isHive() && !dialect.isNCluster() && !dialect.isSQLite() && !dialect.isCassandra() && !dialect.isVoltDB()
          && !dialect.isBigQuery()) {
        // Foreign keys, then extra indexes, constraints and keys, become separate statements for
        // every dialect but Hive, nCluster, SQLite, Cassandra, VoltDB and BigQuery; SQLite's
        // foreign keys are already inside the parentheses.
        for (int idx = 0; idx < numPrimaryKeys; idx++) {
          // the key used for reference partitioning is already written
          if (!dialect.isOracle() || bTable_Partition_By_Reference_Use == 0 || partition_by_reference_index != idx) {
            // The foreign key already written inline for Oracle reference partitioning is skipped
            // by its index.
            ColumnRef key = primaryKeys.get(idx);
            str.append(ScriptHelper.statementEnd(escChar, false));
            str.append(KeyScript.keyStatement(dialect, key, table, crlf, escChar, startQuote, endQuote, addTableOwner, includeConstraintName));
          }
        }
        ArrayList<ColumnRef> extraIndexes = table.getExtraIndexes();
        for (int idx = 0; idx < extraIndexes.size(); idx++) {
          ColumnRef key = extraIndexes.get(idx);
          str.append(ScriptHelper.statementEnd(escChar, false));
          str.append(KeyScript.keyStatement(dialect, key, table, crlf, escChar, startQuote, endQuote, addTableOwner, includeConstraintName));
        }
        ArrayList<ColumnRef> extraConstraints = table.getExtraConstraints();
        for (int idx = 0; idx < extraConstraints.size(); idx++) {
          ColumnRef key = extraConstraints.get(idx);
          str.append(ScriptHelper.statementEnd(escChar, false));
          str.append(KeyScript.keyStatement(dialect, key, table, crlf, escChar, startQuote, endQuote, addTableOwner, includeConstraintName));
        }
        for (ColumnRef key : table.getExtraKeys()) {
          str.append(ScriptHelper.statementEnd(escChar, false));
          str.append(KeyScript.keyStatement(dialect, key, table, crlf, escChar, startQuote, endQuote, addTableOwner, includeConstraintName));
        }
      }

      if (dialect.isDB2iSeries()) {
        // DB2 for iSeries renames the table to its system name when that differs, then adds label
        // statements from ISeriesScript.
        if (ScriptHelper.nameChanged(table._name, table.systemTableName)) {
          str.append(ScriptHelper.statementEnd(escChar, false));
          str.append("RENAME TABLE ").append(table.getQualifiedName(dialect, addTableOwner, startQuote, endQuote));
          str.append(" TO SYSTEM NAME ").append(table.systemTableName);
        }
        String labels;
        if ((labels = ISeriesScript.labelStatements(dialect, table, escChar, startQuote, endQuote, addTableOwner, false)) != null
            && labels.length() > 0) {
          if (str.length() > 0) {
            str.append(ScriptHelper.statementEnd(escChar, false));
          }
          str.append(labels);
        }
      }

      // VoltDB partitions the table only when distributionKey is exactly PARTITION_COLUMN, and
      // that same text is written as the column name.
      if (dialect.isVoltDB() && !ScriptHelper.isBlank(table.distributionKey) && table.distributionKey.equals("PARTITION_COLUMN")) {
        str.append(ScriptHelper.statementEnd(escChar, false));
        str.append("PARTITION TABLE ").append(table.getQualifiedName(dialect, addTableOwner, startQuote, endQuote));
        str.append(" ON COLUMN ").append(table.distributionKey);
      }

      String comments;
      // Table comments from CommentScript are added as their own statements only with
      // includeComments.
      if (includeComments && (comments = CommentScript.tableComments(dialect, table, escChar, startQuote, endQuote, addTableOwner, false)) != null
          && comments.length() > 0) {
        if (str.length() > 0) {
          str.append(ScriptHelper.statementEnd(escChar, false));
        }
        str.append(comments);
      }

      // DB2 sets PCTFREE through ALTER TABLE only for a positive value; Sybase Anywhere and IQ
      // wrote theirs inside the definition.
      if (dialect.isDB2() && table.pctFree > 0) {
        str.append(ScriptHelper.statementEnd(escChar, false));
        str.append("ALTER TABLE ");
        str.append(table.getQualifiedName(dialect, addTableOwner, startQuote, endQuote));
        str.append(" PCTFREE ").append(table.pctFree);
      }
    }

    // Property statements of every column and then of the table are appended on each path that
    // reaches this point, including FileTable and DB2 staging tables.
    for (int idx = 0; idx < columns.size(); idx++) {
      str.append(PropertyScript.propertyStatements(dialect, columns.get(idx).properties, Boolean.TRUE, Boolean.FALSE));
    }

    str.append(PropertyScript.propertyStatements(dialect, table.properties, Boolean.TRUE, Boolean.FALSE));

    // MSSQL past the authorization version transfers ownership when the script is not blank, an
    // authorization owner is set, and it differs from the schema owner or forceOptions is set.
    if (dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_AUTHORIZATION_VERSION) && ScriptHelper.isNotBlank(str.toString()) &&
        (ScriptHelper.notEqual(table.authorizationOwner, table.schemaOwner) || forceOptions) &&
        ScriptHelper.isNotBlank(table.authorizationOwner)) {
      ScriptHelper.appendStatementEnd(str, escChar);
      str.append("ALTER AUTHORIZATION ON OBJECT::").append(table.getQualifiedName(dialect, addTableOwner, startQuote, endQuote));
      str.append(" TO ").append(ScriptHelper.quote(table.authorizationOwner, startQuote, endQuote));
    }
    // PostgreSQL past the unlogged version adds OWNER TO whenever an owner is set and the script
    // is not blank.
    if (dialect.isPostgreSQLVersion(4, DatabaseDialect.POSTGRESQL_UNLOGGED_VERSION) &&
        ScriptHelper.isNotBlank(str.toString()) &&
        ScriptHelper.isNotBlank(table.owner)) {
      ScriptHelper.appendStatementEnd(str, escChar);
      str.append("ALTER TABLE ").append(table.getQualifiedName(dialect, addTableOwner, startQuote, endQuote));
      str.append(" OWNER TO ").append(ScriptHelper.quote(table.owner, startQuote, endQuote));
    }

    if (dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_SPARSE_VERSION)) {
      // Lock escalation text from TableScripts is appended past the sparse version.
      str.append(TableScripts.lockEscalationSql(dialect, table, null, startQuote, endQuote, addTableOwner, escChar));
    }

    String table_partition_prefix;
    // Primary key comments from CommentScript come last, only with includeComments; primaryKey may
    // be null here.
    if (includeComments && ScriptHelper.isNotBlank(
        (table_partition_prefix = CommentScript.keyComments(dialect, primaryKey, table, startQuote, endQuote, addTableOwner)))) {
      ScriptHelper.appendStatementEnd(str, escChar);
      str.append(table_partition_prefix);
    }
    return str.toString();
  }


  /*********************************************************************************
   * utility procedures
   *********************************************************************************/

  public static String buildUnsetFieldScript(DatabaseDialect dialect, TableInfo table) {
    StringBuilder str = new StringBuilder();
    // Builds a MongoDB shell update on the collection named by table._name that removes a field
    // from every document holding it; the literal <field_name> stays in both places where the
    // field name goes.
    str.append("db.");
    str.append(table._name);
    str.append(".update( { \"<field_name>\": { $exists: true } }, { $unset: { \"<field_name>\": 1 } }, { multi: true } )");
    return str.toString();
  }

  /**
   * Returns true exactly when a dialect object is given.
   */
  public static boolean isDialectSet(DatabaseDialect dialect) {
    boolean isIt = false;
    if (dialect != null) isIt = true;
    return isIt;
  }

  /**
   * Forwards to buildTableScriptFlagged with startedAsExternalTable set to true.
   */
  public static String buildTableScript(DatabaseDialect dialect,
                                        ArrayList columns, ArrayList indexes,
                                        ArrayList keys, ArrayList fKeys, ArrayList spcHC, TableInfo table,
                                        String crlf, String escChar, boolean addTableOwner, String startQuote, String endQuote,
                                        boolean nointrgrityOverrides, boolean nodescr) {
    return buildTableScriptFlagged(dialect, columns, indexes, keys, fKeys,
        spcHC, table, crlf, escChar, addTableOwner, startQuote,
        endQuote, nointrgrityOverrides, nodescr, true);
  }

  /**
   * Forwards to buildTableScriptWithPrefix with a null prefix and the given flag.
   */
  public static String buildTableScriptFlagged(DatabaseDialect dialect,
                                               ArrayList columns, ArrayList indexes,
                                               ArrayList keys, ArrayList fKeys, ArrayList spcHC, TableInfo table,
                                               String crlf, String escChar, boolean addTableOwner, String startQuote, String endQuote,
                                               boolean nointrgrityOverrides, boolean nodescr, boolean startedAsExternalTable) {

    return buildTableScriptWithPrefix(dialect, columns, indexes,
        keys, fKeys, spcHC, table, crlf, escChar, null, addTableOwner,
        startQuote, endQuote, nointrgrityOverrides, nodescr, startedAsExternalTable);
  }

  /**
   * Passes the lists, table and formatting arguments to AlterTableScripts.buildAlterTable, with
   * null for the argument after escChar and null and true after startedAsExternalTable.
   */
  public static String buildTableScriptWithPrefix(DatabaseDialect dialect,
                                                  ArrayList columns, ArrayList indexes,
                                                  ArrayList keys, ArrayList fKeys, ArrayList spcHC, TableInfo table,
                                                  String crlf, String escChar, String prefix, boolean addTableOwner, String startQuote,
                                                  String endQuote, boolean nointrgrityOverrides, boolean nodescr,
                                                  boolean startedAsExternalTable) {
    return AlterTableScripts.buildAlterTable(dialect, columns, indexes, keys, fKeys, spcHC, table,
        crlf, escChar, null, addTableOwner, startQuote,
        endQuote, nointrgrityOverrides, nodescr, startedAsExternalTable, null, true);
  }
}
