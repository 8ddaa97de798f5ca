/*
 * Renders the storage and physical-option text of DDL scripts for several database dialects from
 * HiveStorageOptions and LobStorageOptions values. tableOptionsClause writes the option clause
 * that follows a CREATE body. alterOptionsClause compares an old and a new options object and
 * writes ALTER statement text, each statement starting with the caller's _lead and ending with
 * ScriptUtils.terminator for objectName, except where a branch leaves the last one open.
 * lobStoreClauses writes the Oracle LOB STORE AS clauses. Every method is static and keeps no
 * state between calls; line breaks, indentation, quoting and terminators all come from
 * ScriptUtils.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;
import fuck.HiveStorageOptions;
import fuck.LobStorageOptions;
import fuck.OptionsDiff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.jgit.util.StringUtils;

/**
 * Holds only static builders and the three type constants, so no instance is needed and no call
 * depends on an earlier one.
 */
public final class StorageOptionsScript {
  /**
   * Values for the type argument. In the Oracle paths TABLE reaches the most options (PCTUSED,
   * CACHE, MONITORING, row settings, INMEMORY, MOVE TABLESPACE), INDEX adds REVERSE, and
   * CONSTRAINT reaches only the tablespace and ROW ARCHIVAL steps.
   */
  public final static int TABLE = 1;

  public final static int INDEX = 2;

  /**
   * The Oracle tests compare type only with TABLE and INDEX, so any other int is handled the same
   * way as CONSTRAINT.
   */
  public final static int CONSTRAINT = 3;

  /**
   * Passes a null partitionClause and isClustered false, so the PostgreSQL-style branches write no
   * partition text and Oracle keeps its LOGGING, CACHE and row movement output.
   */
  public static String tableOptionsClause(DatabaseDialect dialect, HiveStorageOptions ss, String aquaName, String prefix, String suffix, boolean partOfCreate,
      int type) {
    return tableOptionsClause(dialect, ss, aquaName, prefix, suffix, partOfCreate, type, null, false);
  }

  /**
   * Fixes isPartition to false, so the Oracle output describes a whole table or index rather than
   * one partition.
   */
  public static String tableOptionsClause(DatabaseDialect dialect, HiveStorageOptions ss, String aquaName, String prefix, String suffix, boolean partOfCreate,
      int type, StringBuilder partitionClause, boolean isClustered) {
    return tableOptionsClause(dialect, ss, aquaName, prefix, suffix, partOfCreate, type, partitionClause, isClustered, false);
  }

  /**
   * Dialects are tested in a fixed else-if order and only the first match writes text; for
   * example, a dialect for which usesPostgresOptions is true never reaches the isPostgreSQLVersion
   * branch. The result is an empty string when no branch matches or no option is set, and it is
   * not null. ss must be non-null for any branch that matches. partitionClause is read only by the
   * three PostgreSQL-style branches, and isClustered and isPartition only by Oracle.
   */
  public static String tableOptionsClause(DatabaseDialect dialect, HiveStorageOptions ss, String aquaName, String prefix, String suffix, boolean partOfCreate,
      int type, StringBuilder partitionClause, boolean isClustered, boolean isPartition) {
    final StringBuilder clause = new StringBuilder();
    // The Oracle, Informix and isDB2zOS branches put LS only between groups, so their output
    // begins with the first keyword. The other branches put LS before their first group, so their
    // non-empty output begins with a line break.
    final String LS = ScriptUtils.lineSeparator();

    // Oracle text is built in three buffers and joined in a fixed order: sdOpts on the first line,
    // stOpts wrapped in STORAGE( ), the decoOpts entries one per line, and ROW ARCHIVAL last.
    // Example: for a TABLE with tablespace USERS, pctFree 10, initialExtent 64K and logging NO,
    // the first line holds the quoted tablespace and PCTFREE 10, the next holds STORAGE( INITIAL
    // 64K ), and the third holds NOLOGGING.
    if (dialect.isOracle()) {
      final StringBuilder sdOpts = new StringBuilder(); // storage deco options
      final StringBuilder stOpts = new StringBuilder(); // storage options
      final StringBuilder decoOpts = new StringBuilder();

      if (ScriptUtils.isNotBlank(ss.tablespace)) {
        // Partitions skip the compression, block, STORAGE and most decoration steps below. A
        // partition clause can therefore hold only TABLESPACE, REVERSE and ROW ARCHIVAL.
        if (isPartition) {
          // a partition only names its tablespace when flagged to do so
          if (ss.tablespaceForPartition) {
            sdOpts.append("TABLESPACE ").append(ScriptUtils.quoteName(ss.tablespace, prefix, suffix)).append(" ");
          }
        } else {
          sdOpts.append("TABLESPACE ").append(ScriptUtils.quoteName(ss.tablespace, prefix, suffix)).append(" ");
        }
      }

      if ((!isPartition) && (type == INDEX || type == TABLE)) {
        // compression is matched against ENABLED, ADVANCED LOW and DISABLED, ignoring case; any
        // other text writes nothing. Example: ENABLED with compressionType ADVANCED on a dialect
        // that passes both version checks gives ROW STORE, then COMPRESS, then FOR OLTP or
        // ADVANCED as chosen by the DatabaseDialect.BELOW check, for instance ROW STORE COMPRESS
        // ADVANCED.
        if (ScriptUtils.isNotBlank(ss.compression)) {
          if (ss.compression.equalsIgnoreCase("ENABLED")) {
            if (ss.compressionType != null && ss.compressionType.equalsIgnoreCase("ADVANCED")) {
              sdOpts.append((dialect.isOracleVersion(4, DatabaseDialect.ORACLE_ROW_ARCHIVAL)) ? "ROW STORE " : "");
            }

            sdOpts.append("COMPRESS ");

            // compressPrefixLength is read only when compressionType is null or empty. With a
            // prefix length of 2 the text is COMPRESS 2; a zero or negative length leaves a plain
            // COMPRESS.
            if (ss.compressionType != null && ss.compressionType.length() > 0) {
              if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_ADVANCED_COMPRESSION)
                  && (ss.compressionType.equalsIgnoreCase("ADVANCED") || ss.compressionType.equalsIgnoreCase("OLTP"))) {
                sdOpts.append((dialect.isOracleVersion(DatabaseDialect.BELOW, DatabaseDialect.ORACLE_ADVANCED_COMPRESSION)) ? "FOR OLTP " : "ADVANCED ");
              }

              if (ss.compressionType.equalsIgnoreCase("FOR ALL OPERATIONS")) {
                sdOpts.append("FOR ALL OPERATIONS ");
              } else if (ss.compressionType.equalsIgnoreCase("DIRECT LOAD ONLY")) {
                sdOpts.append("FOR DIRECT_LOAD OPERATIONS ");
              }
            } else if (ss.compressPrefixLength > 0) {
              sdOpts.append(ss.compressPrefixLength + " ");
            }
          } else if (ss.compression.equalsIgnoreCase("ADVANCED LOW") && dialect.isOracleVersion(4, DatabaseDialect.ORACLE_ROW_ARCHIVAL)) {
            sdOpts.append("COMPRESS ADVANCED LOW ");
          } else if (ss.compression.equalsIgnoreCase("DISABLED")) {
            sdOpts.append("NOCOMPRESS ");
          }
        }

        // For PCTFREE, INITRANS and MAXTRANS a value of exactly "0" counts as unset and is
        // omitted. PCTUSED is written even when it is "0", and only for TABLE.
        if (ScriptUtils.isNotBlank(ss.pctFree) && !ss.pctFree.equals("0")) {
          sdOpts.append("PCTFREE ");
          sdOpts.append(ss.pctFree);
          sdOpts.append(" ");
        }

        if (type == TABLE && ScriptUtils.isNotBlank(ss.pctUsed)) {
          sdOpts.append("PCTUSED ");
          sdOpts.append(ss.pctUsed);
          sdOpts.append(" ");
        }

        if (ScriptUtils.isNotBlank(ss.iniTrans) && !ss.iniTrans.equals("0")) {
          sdOpts.append("INITRANS ");
          sdOpts.append(ss.iniTrans);
          sdOpts.append(" ");
        }

        if (ScriptUtils.isNotBlank(ss.maxTrans) && !ss.maxTrans.equals("0")) {
          sdOpts.append("MAXTRANS ");
          sdOpts.append(ss.maxTrans);
          sdOpts.append(" ");
        }
      }

      // Each STORAGE entry is copied verbatim in this fixed order and followed by a space, so the
      // finished block has a space before its closing parenthesis. Blank values are skipped.
      // MAXSIZE and FLASH_CACHE also need their version checks.
      if ((!isPartition) && (type == INDEX || type == TABLE)) {
        if (ScriptUtils.isNotBlank(ss.initialExtent)) {
          stOpts.append("INITIAL ");
          stOpts.append(ss.initialExtent);
          stOpts.append(" ");
        }

        if (ScriptUtils.isNotBlank(ss.nextExtent)) {
          stOpts.append("NEXT ");
          stOpts.append(ss.nextExtent);
          stOpts.append(" ");
        }

        if (ScriptUtils.isNotBlank(ss.minExtents)) {
          stOpts.append("MINEXTENTS ");
          stOpts.append(ss.minExtents);
          stOpts.append(" ");
        }

        if (ScriptUtils.isNotBlank(ss.maxExtents)) {
          stOpts.append("MAXEXTENTS ");
          stOpts.append(ss.maxExtents);
          stOpts.append(" ");
        }

        if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_ADVANCED_COMPRESSION) && ScriptUtils.isNotBlank(ss.maxSize)) {
          stOpts.append("MAXSIZE ");
          stOpts.append(ss.maxSize);
          stOpts.append(" ");
        }

        if (ScriptUtils.isNotBlank(ss.pctIncrease)) {
          stOpts.append("PCTINCREASE ");
          stOpts.append(ss.pctIncrease);
          stOpts.append(" ");
        }

        if (ScriptUtils.isNotBlank(ss.freeLists)) {
          stOpts.append("FREELISTS ");
          stOpts.append(ss.freeLists);
          stOpts.append(" ");
        }

        if (ScriptUtils.isNotBlank(ss.freeListGroups)) {
          stOpts.append("FREELIST GROUPS ");
          stOpts.append(ss.freeListGroups);
          stOpts.append(" ");
        }

        if (ScriptUtils.isNotBlank(ss.bufferPool)) {
          stOpts.append("BUFFER_POOL ");
          stOpts.append(ss.bufferPool);
          stOpts.append(" ");
        }

        if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_ROW_ARCHIVAL) && ScriptUtils.isNotBlank(ss.flashCache)) {
          stOpts.append("FLASH_CACHE ").append(ss.flashCache).append(" ");
        }
      }

      // REVERSE is the first entry decoOpts can receive, so the separator test before it finds the
      // buffer empty. Unlike the other decoration steps, it is not skipped for partitions.
      if (type == INDEX && ss.reverse) // for reverse index
      {
        if (decoOpts.length() > 0)
          decoOpts.append(LS);

        decoOpts.append("REVERSE");
      }

      if ((!isPartition) && (type == INDEX || type == TABLE)) {
        // A degree of exactly "1" becomes NOPARALLEL. Any other non-blank text, for example 8,
        // becomes PARALLEL( DEGREE 8 ); the value is not checked to be numeric.
        if (ScriptUtils.isNotBlank(ss.parallelDegree)) {
          if (ss.parallelDegree.equals("1")) {
            decoOpts.append((decoOpts.length() > 0) ? LS : "");
            decoOpts.append("NOPARALLEL");
          } else {
            decoOpts.append((decoOpts.length() > 0) ? LS : "");
            decoOpts.append("PARALLEL( DEGREE " + ss.parallelDegree + " )");
          }
        }
      }

      // logging is read as three-way text: DEFAULT writes nothing, YES writes LOGGING, and any
      // other non-empty value writes NOLOGGING. Clustered objects get no logging text. cache and
      // monitoring below follow the same YES, DEFAULT or other rule.
      if ((!isPartition) && (type == INDEX || type == TABLE) && (ss.logging != null && ss.logging.length() > 0) && !isClustered) {
        if (!ss.logging.equals("DEFAULT")) {
          if (ss.logging.equals("YES")) {
            decoOpts.append((decoOpts.length() > 0) ? LS : "");
            decoOpts.append("LOGGING ");
          } else {
            decoOpts.append((decoOpts.length() > 0) ? LS : "");
            decoOpts.append("NOLOGGING ");
          }
        }
      }

      if ((!isPartition) && type == TABLE) {
        // CACHE and row movement are suppressed for clustered tables, while MONITORING and
        // ROWDEPENDENCIES are written whatever isClustered is.
        if ((ss.cache != null && ss.cache.length() > 0) && !isClustered) {
          if (!ss.cache.equals("DEFAULT")) {
            if (ss.cache.equals("YES")) {
              decoOpts.append((decoOpts.length() > 0) ? LS : "");
              decoOpts.append("CACHE ");
            } else {
              decoOpts.append((decoOpts.length() > 0) ? LS : "");
              decoOpts.append("NOCACHE ");
            }
          }
        }

        if (ss.monitoring != null && ss.monitoring.length() > 0) {
          if (!ss.monitoring.equals("DEFAULT")) {
            if (ss.monitoring.equals("YES")) {
              decoOpts.append((decoOpts.length() > 0) ? LS : "");
              decoOpts.append("MONITORING ");
            } else {
              decoOpts.append((decoOpts.length() > 0) ? LS : "");
              decoOpts.append("NOMONITORING ");
            }
          }
        }

        if (ss.rowDependencies != null && ss.rowDependencies.length() > 0) {
          // rowDependencies and rowMovement accept only ENABLED or DISABLED, ignoring case; other
          // values add nothing. This differs from the YES-or-other rule used for logging, cache
          // and monitoring.
          if (ss.rowDependencies.equalsIgnoreCase("ENABLED")) {
            decoOpts.append((decoOpts.length() > 0) ? LS : "");
            decoOpts.append("ROWDEPENDENCIES");
          } else if (ss.rowDependencies.equalsIgnoreCase("DISABLED")) {
            decoOpts.append((decoOpts.length() > 0) ? LS : "");
            decoOpts.append("NOROWDEPENDENCIES");
          }
        }

        if (ss.rowMovement != null && ss.rowMovement.length() > 0) {
          if (!isClustered) {
            if (ss.rowMovement.equalsIgnoreCase("ENABLED")) {
              decoOpts.append((decoOpts.length() > 0) ? LS : "");
              decoOpts.append("ENABLE ROW MOVEMENT ");
            } else if (ss.rowMovement.equalsIgnoreCase("DISABLED")) {
              decoOpts.append((decoOpts.length() > 0) ? LS : "");
              decoOpts.append("DISABLE ROW MOVEMENT ");
            }
          }
        }

        // In-memory storage can only be switched on here. A value other than ENABLED (compared by
        // ScriptUtils.sameIgnoreCase), or a failed version check, writes no in-memory text.
        if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_IN_MEMORY) && ScriptUtils.sameIgnoreCase(ss.inMemory, "ENABLED")) {
          decoOpts.append((decoOpts.length() > 0) ? LS : "");
          decoOpts.append("INMEMORY ");
        }
      }

      // LS joins groups only when text already precedes them. For example, options that fill only
      // decoOpts produce no leading line break.
      if (sdOpts.length() > 0)
        clause.append(sdOpts);

      if (stOpts.length() > 0) {
        clause.append((clause.length() > 0) ? LS : "");
        clause.append("STORAGE( ");
        clause.append(stOpts);
        clause.append(")");
      }

      if (decoOpts.length() > 0) {
        clause.append((clause.length() > 0) ? LS : "");
        clause.append(decoOpts);
      }

      // ROW ARCHIVAL depends only on the version check and the flag, not on type or isPartition,
      // so it can also follow a CONSTRAINT or partition clause.
      if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_ROW_ARCHIVAL) && ss.rowArchival) {
        clause.append(clause.length() > 0 ? LS : "");
        clause.append("ROW ARCHIVAL ");
      }

      // Clearing the local buffers does not change the result, because append copied their
      // characters into clause.
      sdOpts.setLength(0);
      stOpts.setLength(0);
      decoOpts.setLength(0);
    } else if (dialect.isInformix()) {
      // Informix text is assembled in this order: WITH CRCOLS on its own line, the dbspace
      // placement, the extent sizes, then SECURITY POLICY on the same line. Example: dbspaces
      // [dbs1, dbs2] with initialExtent 32 give FRAGMENT BY ROUND ROBIN IN dbs1, dbs2, a line
      // break, then EXTENT SIZE 32. ss.dbspaces must be non-null, because isEmpty is called on it
      // without a null test.
      final StringBuilder buf = new StringBuilder();

      if (ss.crcols) {
        buf.append("WITH CRCOLS").append(LS);
      }

      if (!ss.dbspaces.isEmpty()) {
        // A single dbspace places the table with IN. Two or more spread it round-robin over the
        // comma-separated list, written in list order.
        if (ss.dbspaces.size() == 1) {
          final String ds = ss.dbspaces.get(0);

          buf.append("IN " + ds);
        } else {
          if (ss.dbspaces.size() > 1) {
            buf.append("FRAGMENT BY ROUND ROBIN IN ");

            // build a comma delimited list of dbspaces
            boolean firstDs = true;

            for (final String ds : ss.dbspaces) {
              if (!firstDs) {
                buf.append(", ");
              } else {
                firstDs = false;
              }

              buf.append(ds);
            }
          }
        }
      }

      // The line break before the extent sizes is added only when earlier text exists and at least
      // one extent size is set. A lone EXTENT SIZE therefore starts the clause with no break.
      if (buf.length() > 0 && ((ss.initialExtent != null && ss.initialExtent.length() > 0) || (ss.nextExtent != null && ss.nextExtent.length() > 0))) {
        buf.append(LS);
      }

      if (ss.initialExtent != null && ss.initialExtent.length() > 0) {
        buf.append("EXTENT SIZE ");
        buf.append(ss.initialExtent);
        buf.append(" ");
      }

      if (ss.nextExtent != null && ss.nextExtent.length() > 0) {
        buf.append("NEXT SIZE ");
        buf.append(ss.nextExtent);
        buf.append(" ");
      }

      if (ss.securityPolicy != null && ss.securityPolicy.length() > 0) {
        buf.append("SECURITY POLICY " + ss.securityPolicy + " ");
      }

      clause.append(buf);

      buf.setLength(0);
    } else if (dialect.isDB2()) {
      // When dimensions are present and organizeBy is not COLUMN, a dialect that passes the
      // DB2_ORGANIZE_BY_ROW check writes ORGANIZE BY ROW USING DIMENSIONS only when organizeBy is
      // ROW; any other value writes nothing. Dialects that fail that check write ORGANIZE BY
      // DIMENSIONS whatever organizeBy holds. The dimension list comes from ss.dimensionsClause,
      // using the prefix and suffix.
      if ((ss.dimensions != null && ss.dimensions.size() > 0) && !"COLUMN".equals(ss.organizeBy)) {
        if (dialect.isDB2Version(4, DatabaseDialect.DB2_ORGANIZE_BY_ROW)) {
          if (!ScriptUtils.isBlank(ss.organizeBy) && ss.organizeBy.equals("ROW")) {
            clause.append(LS).append("ORGANIZE BY ROW USING DIMENSIONS ");
            clause.append(ss.dimensionsClause(prefix, suffix));
          }
        } else {
          clause.append(LS);
          clause.append("ORGANIZE BY DIMENSIONS ");
          clause.append(ss.dimensionsClause(prefix, suffix));
        }
      } else if (dialect.isDB2Version(4, DatabaseDialect.DB2_ORGANIZE_BY_KEY_SEQUENCE) && !ScriptUtils.isBlank(ss.organizeBy)) {
        if (dialect.isDB2Version(4, DatabaseDialect.DB2_ORGANIZE_BY_ROW) && (ss.organizeBy.equals("ROW") || ss.organizeBy.equals("COLUMN"))) {
          if (ss.organizeBy.equals("ROW")) {
            clause.append(LS).append("ORGANIZE BY ROW ");
          } else if (ss.organizeBy.equals("COLUMN")) {
            clause.append(LS).append("ORGANIZE BY COLUMN ");
          }
        } else if (ss.organizeBy.equals("KEYSEQUENCE")) {
          if (dialect.isDB2Version(4, DatabaseDialect.DB2_ORGANIZE_BY_ROW)) {
            clause.append(LS).append("ORGANIZE BY ROW USING KEY SEQUENCE ").append(ss.keySequence);
          } else {
            clause.append(LS).append("ORGANIZE BY KEY SEQUENCE ").append(ss.keySequence);
          }

          if (ss.allowOverflow) {
            clause.append(LS).append("ALLOW OVERFLOW ");
          } else {
            clause.append(LS).append("DISALLOW OVERFLOW ");
          }
        }
      }

      // Distribution keys are written only when distributeBy is set. ss.distributionKeysClause
      // output follows the DISTRIBUTE BY text directly, with no space added between them.
      if (ss.distributeBy != null && ss.distributeBy.length() > 0) {
        clause.append(LS);
        clause.append("DISTRIBUTE BY " + ss.distributeBy);

        if (ss.distributionKeys != null && ss.distributionKeys.size() > 0) {
          clause.append(ss.distributionKeysClause(prefix, suffix));
        }
      }

      if (ss.dataCapture != null && ss.dataCapture.length() > 0) {
        clause.append(LS);
        clause.append("DATA CAPTURE " + ss.dataCapture);
      }

      if (ss.compressMode != null && ss.compressMode.length() > 0) {
        clause.append(LS);
        clause.append("COMPRESS " + ss.compressMode);

        // The compression method is appended only for COMPRESS YES. compressMode YES with method
        // ADAPTIVE gives COMPRESS YES ADAPTIVE, while COMPRESS NO ignores any method.
        if (ss.compressMode.equals("YES") && ss.compressionMethod != null && ss.compressionMethod.length() > 0) {
          clause.append(" " + ss.compressionMethod);
        }
      }

      if (ss.valueCompression) {
        clause.append(LS);
        clause.append("VALUE COMPRESSION");
      }

      if (ss.notLoggedInitially) {
        clause.append(LS);
        clause.append("NOT LOGGED INITIALLY");
      }

      if (ss._encoding != null && ss._encoding.length() > 0) {
        clause.append(LS);
        clause.append("CCSID " + ss._encoding);
      }

      if (ss.onDropRule != null && ss.onDropRule.length() > 0) {
        clause.append(LS);
        clause.append("WITH " + ss.onDropRule + " ON DROP");
      }

      if (ss.securityPolicy != null && ss.securityPolicy.length() > 0) {
        clause.append(LS);
        clause.append("SECURITY POLICY " + ss.securityPolicy);
      }

      // Each entry becomes ADD key 'value' plus a trailing space, with entries separated by commas
      // in the map's iteration order. For example, {A=1, B=2} iterated in that order gives OPTIONS
      // (ADD A '1' , ADD B '2' ). Values are placed inside single quotes exactly as stored.
      if (ss.options != null && !ss.options.isEmpty()) {
        clause.append(LS);
        clause.append("OPTIONS ");
        clause.append("(");

        boolean firstDs = true;

        for (final String key : ss.options.keySet()) {
          final String val = ss.options.get(key);

          if (!firstDs) {
            clause.append(", ");
          } else {
            firstDs = false;
          }

          clause.append("ADD " + key + " '" + val + "' ");
        }

        clause.append(")");
      }
    } else if (dialect.isDB2zOS()) {
      // Unlike the other DB2 branch, options here are separated by line breaks only between
      // entries, so the result starts with its first keyword. firstOpt records whether anything
      // has been written yet. The order is AUDIT, OBID, DATA CAPTURE, WITH RESTRICT ON DROP,
      // CCSID, VOLATILE CARDINALITY.
      boolean firstOpt = true;

      if (ss.audit != null && ss.audit.length() > 0) {
        if (!firstOpt)
          clause.append(LS);

        clause.append("AUDIT " + ss.audit);

        firstOpt = false;
      }

      if (ss.obid != null && ss.obid.length() > 0) {
        if (!firstOpt)
          clause.append(LS);

        clause.append("OBID " + ss.obid);

        firstOpt = false;
      }

      if (ss.dataCapture != null && ss.dataCapture.length() > 0) {
        if (!firstOpt)
          clause.append(LS);

        clause.append("DATA CAPTURE " + ss.dataCapture);

        firstOpt = false;
      }

      if (ss.restrictOnDrop) {
        if (!firstOpt)
          clause.append(LS);

        clause.append("WITH RESTRICT ON DROP");
        firstOpt = false;
      }

      if (ss._encoding != null && ss._encoding.length() > 0) {
        if (!firstOpt)
          clause.append(LS);

        clause.append("CCSID " + ss._encoding);
        firstOpt = false;
      }

      if (ss.volatileCardinality) {
        if (!firstOpt)
          clause.append(LS);

        clause.append("VOLATILE CARDINALITY");
        firstOpt = false;
      }
    } else if (dialect.isMySQLVersion(4, DatabaseDialect.MYSQL_TABLE_OPTIONS)) {
      // An autoIncrement of zero or more is written, so a negative value marks it unset. Every
      // MySQL option starts on its own line.
      if (ss.autoIncrement >= 0) {
        clause.append(LS).append("AUTO_INCREMENT = " + ss.autoIncrement);
      }

      // PASSWORD, DATA DIRECTORY and INDEX DIRECTORY values are written inside single quotes,
      // followed by a space, exactly as stored.
      if (ScriptUtils.isNotBlank(ss._password)) {
        clause.append(LS).append("PASSWORD = '" + ss._password + "' ");
      }

      if (ScriptUtils.isNotBlank(ss.dataDirectory)) {
        clause.append(LS).append("DATA DIRECTORY = '" + ss.dataDirectory + "' ");
      }

      if (ScriptUtils.isNotBlank(ss.indexDirectory)) {
        clause.append(LS).append("INDEX DIRECTORY = '" + ss.indexDirectory + "' ");
      }

      // Options are written as key = VALUE, with the value upper-cased, in map iteration order.
      // ENCRYPTION and COMPRESSION need the MYSQL_ENCRYPTION_OPTIONS check and the three STATS_
      // keys need MYSQL_STATS_OPTIONS; when the check fails they are left out without notice,
      // while any other key is written. Example: ENGINE mapped to innodb gives ENGINE = INNODB.
      // ss.options must be non-null.
      for (final String key : ss.options.keySet()) {
        if ("ENCRYPTION".equals(key) || "COMPRESSION".equals(key)) {
          if (dialect.isMySQLVersion(4, DatabaseDialect.MYSQL_ENCRYPTION_OPTIONS)) {
            clause.append(LS).append(key + " = " + ss.options.get(key).toUpperCase());
          }
        } else if ("STATS_AUTO_RECALC".equals(key) || "STATS_PERSISTENT".equals(key) || "STATS_SAMPLE_PAGES".equals(key)) {
          if (dialect.isMySQLVersion(4, DatabaseDialect.MYSQL_STATS_OPTIONS)) {
            clause.append(LS).append(key + " = " + ss.options.get(key).toUpperCase());
          }
        } else {
          clause.append(LS).append(key + " = " + ss.options.get(key).toUpperCase());
        }
      }

    }

    else if (dialect.usesPostgresOptions()) {
      // A lone OIDS option becomes WITH OIDS or WITHOUT OIDS for TRUE or FALSE, ignoring case; any
      // other lone OIDS value leaves only the line break. With two or more options, OIDS is listed
      // inside WITH ( ) like any other key. For example, {fillfactor=70, OIDS=FALSE} gives WITH
      // (fillfactor = 70, OIDS = FALSE), in map iteration order.
      if (!ss.options.isEmpty()) {
        clause.append(LS);

        if (ss.options.size() > 1 || (ss.options.size() == 1 && ss.options.get("OIDS") == null)) {
          clause.append("WITH (");

          boolean firstOpt = true;

          for (final String key : ss.options.keySet()) {
            if (!firstOpt) {
              clause.append(", ");
            } else {
              firstOpt = false;
            }

            clause.append(key + " = " + ss.options.get(key));
          }

          clause.append(")");
        } else if (ss.options.size() == 1 && ss.options.get("OIDS") != null) {
          final String val = ss.options.get("OIDS");

          if (val.equalsIgnoreCase("TRUE")) {
            clause.append("WITH OIDS ");
          }

          if (val.equalsIgnoreCase("FALSE")) {
            clause.append("WITHOUT OIDS ");
          }
        }
      }

      // The partition text sits between the storage parameters and the tablespace, each on its own
      // line. The tablespace is wrapped directly in prefix and suffix, not passed through
      // ScriptUtils.quoteName as in the Oracle branch.
      if (partitionClause != null && partitionClause.length() > 0)
        clause.append(LS).append(partitionClause);

      if (ss.tablespace != null && ss.tablespace.length() > 0) {
        clause.append(LS).append("TABLESPACE ");
        clause.append(prefix).append(ss.tablespace).append(suffix);
      }
    } else if (dialect.isPostgreSQLVersion(4, DatabaseDialect.POSTGRES_STORAGE_PARAMETERS)) {
      if (!ss.options.isEmpty()) {
        clause.append(LS);

        if (ss.options.size() > 1 || (ss.options.size() == 1 && ss.options.get("OIDS") == null)) {
          clause.append("WITH (");

          boolean firstOpt = true;
          // Keys are copied into a TreeMap, so the WITH list is sorted by key, for example
          // AUTOVACUUM_ENABLED before FILLFACTOR. Keys rejected by isOptionSupported for this
          // dialect are left out. Entries are separated by a comma and a line break, and values
          // are still read from ss.options.
          final TreeMap<String, String> k = new TreeMap<String, String>(ss.options);

          for (final String key : k.keySet()) {
            if (isOptionSupported(dialect, key)) {
              if (!firstOpt) {
                clause.append(",");
                clause.append(LS);
              } else {
                firstOpt = false;
              }

              clause.append(key + " = " + ss.options.get(key));
            }
          }

          clause.append(")");
        } else if (ss.options.size() == 1 && ss.options.get("OIDS") != null) {
          final String val = ss.options.get("OIDS");

          if (val.equalsIgnoreCase("TRUE")) {
            clause.append("WITH OIDS ");
          }

          if (val.equalsIgnoreCase("FALSE")) {
            clause.append("WITHOUT OIDS ");
          }
        }
      }

      if (partitionClause != null && partitionClause.length() > 0) {
        clause.append(LS);
        clause.append(partitionClause);
      }

      if (ss.tablespace != null && ss.tablespace.length() > 0) {
        clause.append(LS);
        clause.append("TABLESPACE " + prefix + ss.tablespace + suffix);
      }

    } else if (dialect.isGreenplum()) {
      // Greenplum follows the same OIDS and WITH rules as the usesPostgresOptions branch, but
      // indents the WITH, OIDS and TABLESPACE lines with ScriptUtils.indent and does not filter
      // keys.
      if (!ss.options.isEmpty()) {
        clause.append(LS);

        if (ss.options.size() > 1 || (ss.options.size() == 1 && ss.options.get("OIDS") == null)) {
          clause.append(ScriptUtils.indent());
          clause.append("WITH (");

          boolean firstOpt = true;

          for (final String key : ss.options.keySet()) {
            if (!firstOpt) {
              clause.append(", ");
            } else {
              firstOpt = false;
            }

            clause.append(key + " = " + ss.options.get(key));
          }

          clause.append(")");
        } else if (ss.options.size() == 1 && ss.options.get("OIDS") != null) {
          final String val = ss.options.get("OIDS");

          if (val.equalsIgnoreCase("TRUE")) {
            clause.append(ScriptUtils.indent()).append("WITH OIDS ");
          }

          if (val.equalsIgnoreCase("FALSE")) {
            clause.append(ScriptUtils.indent()).append("WITHOUT OIDS ");
          }
        }
      }

      if (partitionClause != null && partitionClause.length() > 0) {
        clause.append(LS).append(partitionClause);
      }

      if (ss.tablespace != null && ss.tablespace.length() > 0) {
        clause.append(LS).append(ScriptUtils.indent());
        clause.append("TABLESPACE " + prefix + ss.tablespace + suffix);
      }
    } else if (!dialect.isNCluster() && dialect.isSybaseASE()) {
      boolean firstOpt = true;

      // max_rows_per_page applies only when lockScheme is 0 or 1, and exp_row_size only for other
      // lockScheme values, so at most one of the two appears. max_rows_per_page is the first
      // option checked, so whenever it is written it opens the WITH list.
      if (ss.maxRowsPerPage >= 0 && (ss.lockScheme == 1 || ss.lockScheme == 0)) {
        clause.append(firstOpt ? LS + "WITH " : "").append("max_rows_per_page = " + ss.maxRowsPerPage);
        firstOpt = false;
      }

      if (ss.expRowSize >= 0 && ss.lockScheme != 1 && ss.lockScheme != 0) {
        clause.append(firstOpt ? LS + "WITH " : ", ").append("exp_row_size = " + ss.expRowSize);
        firstOpt = false;
      }

      if (ss.reservePageGap >= 0) {
        clause.append(firstOpt ? LS + "WITH " : ", ").append("reservepagegap = " + ss.reservePageGap);
        firstOpt = false;
      }

      if (ss.identityGap >= 0) {
        clause.append(firstOpt ? LS + "WITH " : ", ").append("identity_gap = " + ss.identityGap);
        firstOpt = false;
      }

      if (dialect.isSybaseVersion(4, DatabaseDialect.SYBASE_INDEX_COMPRESSION) && ScriptUtils.isNotBlank(ss.indexCompression)) {
        clause.append(firstOpt ? LS + "WITH " : ", ").append("index_compression = " + ss.indexCompression);
        firstOpt = false;
      }

      if (dialect.isSybaseVersion(4, DatabaseDialect.SYBASE_INDEX_COMPRESSION)) {
        // Residual-data erasure is written only when the code is not -1 and
        // HiveStorageOptions.eraseResidualDataName turns it into non-empty text, which is then
        // appended after the fixed words.
        if (ss.eraseResidualData != -1 && HiveStorageOptions.eraseResidualDataName(ss.eraseResidualData).length() > 0) {
          clause.append(firstOpt ? LS + "WITH " : ", ");
          clause.append("erase residual data " + HiveStorageOptions.eraseResidualDataName(ss.eraseResidualData));
          firstOpt = false;
        }
        if (ss.latchFreeIndex) {
          clause.append(firstOpt ? LS + "WITH " : ", ");
          clause.append("latch_free_index = ON");
          firstOpt = false;
        }
      }
      if (dialect.isSybaseVersion(4, DatabaseDialect.SYBASE_TRANSFER_TABLE) && ss.transferTable) {
        clause.append(firstOpt ? LS + "WITH " : ", ");
        clause.append("TRANSFER TABLE ON");
        firstOpt = false;
      }
      if (dialect.isSybaseVersion(4, DatabaseDialect.SYBASE_COMPRESSION)) {
        // Compression accepts ROW or PAGE, ignoring case, and writes the value with its stored
        // spelling. deferredAllocation is written as its own stored text when it matches
        // DEFERRED_ALLOCATION.
        if (ScriptUtils.sameIgnoreCase(ss.compression, "ROW") || ScriptUtils.sameIgnoreCase(ss.compression, "PAGE")) {
          clause.append(firstOpt ? LS + "WITH " : ", ");
          clause.append("COMPRESSION = " + ss.compression);
          firstOpt = false;
        }
        if (ScriptUtils.sameIgnoreCase(ss.deferredAllocation, "DEFERRED_ALLOCATION")) {
          clause.append(firstOpt ? LS + "WITH " : ", ");
          clause.append(ss.deferredAllocation);
          firstOpt = false;
        }
      }
      // DML_LOGGING reuses the logging field and accepts only MINIMAL or FULL. It is gated by the
      // SYBASE_TRANSFER_TABLE check.
      if (dialect.isSybaseVersion(4, DatabaseDialect.SYBASE_TRANSFER_TABLE) && (ScriptUtils.sameIgnoreCase(ss.logging, "MINIMAL") || ScriptUtils.sameIgnoreCase(ss.logging, "FULL"))) {
        clause.append(firstOpt ? LS + "WITH " : ", ");
        clause.append("DML_LOGGING = " + ss.logging);
        firstOpt = false;
      }
      if (dialect.isSybaseVersion(4, DatabaseDialect.SYBASE_COMPRESSION)) {
        // LOB_COMPRESSION is written only for a positive level, so zero leaves it out.
        if (ss.lobCompression > 0) {
          clause.append(firstOpt ? LS + "WITH " : ", ");
          clause.append("LOB_COMPRESSION = " + String.valueOf(ss.lobCompression));
          firstOpt = false;
        }
      }
    }

    return clause.toString();
  }

  /**
   * Most branches write text only for values that differ and are non-empty in newOptions, so
   * removing a setting from the model usually writes nothing. Branches are tried in a fixed
   * else-if order and the first match wins. The result may hold several statements, each beginning
   * with _lead.
   */
  public static String alterOptionsClause(DatabaseDialect dialect, StringBuilder _lead, HiveStorageOptions oldOptions, HiveStorageOptions newOptions, String objectName,
      String prefix, String suffix, boolean dropColumn, int type, boolean isClustered) {
    // in cases where the old/new options are null return
    // null to indicate no clause/alteration was made...
    final StringBuilder clause = new StringBuilder();
    final String LS = ScriptUtils.lineSeparator();
    final String S_LS = ScriptUtils.indent();

    if (oldOptions == null || newOptions == null) {
      return null;
    }

    if (dialect.isOracle()) {
      final StringBuilder storageOpts = new StringBuilder();
      final StringBuilder storageDecoOpts = new StringBuilder();
      final StringBuilder decoOpts = new StringBuilder();
      final StringBuilder rowIDOpts = new StringBuilder();

      // Each attribute is compared with ScriptUtils.differs and written only when the new value is
      // non-blank, so clearing PCTFREE writes nothing. Unlike the create path, a PCTFREE, INITRANS
      // or MAXTRANS of "0" is written here.
      if (ScriptUtils.differs(newOptions.pctFree, oldOptions.pctFree) && ScriptUtils.isNotBlank(newOptions.pctFree)) {
        storageDecoOpts.append("PCTFREE ").append(newOptions.pctFree).append(" ");
      }

      if (type == TABLE && ScriptUtils.differs(newOptions.pctUsed, oldOptions.pctUsed) && ScriptUtils.isNotBlank(newOptions.pctUsed)) {
        storageDecoOpts.append("PCTUSED ").append(newOptions.pctUsed).append(" ");
      }

      if (ScriptUtils.differs(newOptions.iniTrans, oldOptions.iniTrans) && ScriptUtils.isNotBlank(newOptions.iniTrans)) {
        storageDecoOpts.append("INITRANS ").append(newOptions.iniTrans).append(" ");
      }

      if (ScriptUtils.differs(newOptions.maxTrans, oldOptions.maxTrans) && ScriptUtils.isNotBlank(newOptions.maxTrans)) {
        storageDecoOpts.append("MAXTRANS ").append(newOptions.maxTrans).append(" ");
      }

      // A BUFFER_POOL change to DEFAULT is not written; the other storage values have no such
      // exclusion.
      if (ScriptUtils.differs(newOptions.bufferPool, oldOptions.bufferPool) && ScriptUtils.isNotBlank(newOptions.bufferPool) && !newOptions.bufferPool.equals("DEFAULT")) {

        storageOpts.append("BUFFER_POOL ").append(newOptions.bufferPool).append(" ");
      }

      if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_ROW_ARCHIVAL) && ScriptUtils.differs(newOptions.flashCache, oldOptions.flashCache) && ScriptUtils.isNotBlank(newOptions.flashCache)) {
        storageOpts.append("FLASH_CACHE ").append(newOptions.flashCache).append(" ");
      }

      if (ScriptUtils.differs(newOptions.parallelDegree, oldOptions.parallelDegree) && ScriptUtils.isNotBlank(newOptions.parallelDegree)) {
        if (newOptions.parallelDegree.equals("1")) {
          decoOpts.append((decoOpts.length() > 0) ? LS : "");
          decoOpts.append("NOPARALLEL");
        } else {
          decoOpts.append((decoOpts.length() > 0) ? LS : "");
          decoOpts.append("PARALLEL( DEGREE ").append(newOptions.parallelDegree).append(" )");
        }
      }

      if (ScriptUtils.differs(newOptions.logging, oldOptions.logging) && (newOptions.logging != null && newOptions.logging.length() > 0)) {
        if (!newOptions.logging.equals("DEFAULT")) {
          if (newOptions.logging.equals("YES")) {
            decoOpts.append((decoOpts.length() > 0) ? LS : "");
            decoOpts.append("LOGGING ");
          } else {
            decoOpts.append((decoOpts.length() > 0) ? LS : "");
            decoOpts.append("NOLOGGING ");
          }
        }
      }

      if (type == TABLE) {
        if (ScriptUtils.differs(newOptions.cache, oldOptions.cache) && (newOptions.cache != null && newOptions.cache.length() > 0)) {
          if (!newOptions.cache.equals("DEFAULT")) {
            if (newOptions.cache.equals("YES")) {
              decoOpts.append((decoOpts.length() > 0) ? LS : "");
              decoOpts.append("CACHE ");
            } else {
              decoOpts.append((decoOpts.length() > 0) ? LS : "");
              decoOpts.append("NOCACHE ");
            }
          }
        }

        if (ScriptUtils.differs(newOptions.monitoring, oldOptions.monitoring) && (newOptions.monitoring != null && newOptions.monitoring.length() > 0)) {
          if (!newOptions.monitoring.equals("DEFAULT")) {
            if (newOptions.monitoring.equals("YES")) {
              decoOpts.append((decoOpts.length() > 0) ? LS : "");
              decoOpts.append("MONITORING ");
            } else {
              decoOpts.append((decoOpts.length() > 0) ? LS : "");
              decoOpts.append("NOMONITORING ");
            }
          }
        }

        if (ScriptUtils.differs(newOptions.rowMovement, oldOptions.rowMovement) && newOptions.rowMovement != null && newOptions.rowMovement.length() > 0) {
          if (newOptions.rowMovement.equalsIgnoreCase("ENABLED")) {
            decoOpts.append((decoOpts.length() > 0) ? LS : "");
            decoOpts.append("ENABLE ROW MOVEMENT ");
          } else if (newOptions.rowMovement.equalsIgnoreCase("DISABLED")) {
            decoOpts.append((decoOpts.length() > 0) ? LS : "");
            decoOpts.append("DISABLE ROW MOVEMENT ");
          }
        }
      }

      // A change of compression or compressionType to a non-blank value produces a separate MOVE
      // statement, skipped for clustered tables. Example: ENABLED with compressionType OLTP gives
      // MOVE, then ROW STORE when the row-archival check passes, then COMPRESS, then FOR OLTP or
      // ADVANCED as chosen by the DatabaseDialect.BELOW check. DISABLED gives MOVE NOCOMPRESS.
      // Other compression values add nothing, even when compressionType changed.
      if (((ScriptUtils.differs(newOptions.compression, oldOptions.compression) && ScriptUtils.isNotBlank(newOptions.compression))
          || (ScriptUtils.differs(newOptions.compressionType, oldOptions.compressionType) && ScriptUtils.isNotBlank(newOptions.compressionType))) && !isClustered) {
        if (ScriptUtils.isNotBlank(newOptions.compression) && newOptions.compression.equalsIgnoreCase("ENABLED")) {
          rowIDOpts.append("MOVE ");

          if (newOptions.compressionType != null && (newOptions.compressionType.equalsIgnoreCase("ADVANCED") || newOptions.compressionType.equalsIgnoreCase("OLTP"))) {
            rowIDOpts.append((dialect.isOracleVersion(4, DatabaseDialect.ORACLE_ROW_ARCHIVAL)) ? "ROW STORE " : "");
          }

          rowIDOpts.append("COMPRESS ");

          if (newOptions.compressionType != null && newOptions.compressionType.length() > 0) {
            if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_ADVANCED_COMPRESSION)
                && (newOptions.compressionType.equalsIgnoreCase("ADVANCED") || newOptions.compressionType.equalsIgnoreCase("OLTP"))) {
              rowIDOpts.append((dialect.isOracleVersion(DatabaseDialect.BELOW, DatabaseDialect.ORACLE_ADVANCED_COMPRESSION)) ? "FOR OLTP " : "ADVANCED ");
            }

            if (newOptions.compressionType.equalsIgnoreCase("FOR ALL OPERATIONS")) {
              rowIDOpts.append("FOR ALL OPERATIONS ");
            } else if (newOptions.compressionType.equalsIgnoreCase("DIRECT LOAD ONLY")) {
              rowIDOpts.append("FOR DIRECT_LOAD OPERATIONS ");
            }
          }
        } else if (ScriptUtils.isNotBlank(newOptions.compression) && newOptions.compression.equalsIgnoreCase("DISABLED")) {
          rowIDOpts.append("MOVE ");
          rowIDOpts.append("NOCOMPRESS ");
        }
      }

      boolean doneMove = true;
      // ROW ARCHIVAL changes are detected with ScriptUtils.flagDiffers and written first. Turning
      // archival off gives NO ROW ARCHIVAL.
      if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_ROW_ARCHIVAL) && ScriptUtils.flagDiffers(oldOptions.rowArchival, newOptions.rowArchival)) {
        clause.append(_lead);
        clause.append(S_LS).append((!newOptions.rowArchival) ? "NO " : "").append("ROW ARCHIVAL");
        doneMove = false;
      }

      // doneMove stays true until a statement is written that must be terminated before the next
      // one starts. After ROW ARCHIVAL or MOVE TABLESPACE it is false, so each statement after it
      // (MOVE TABLESPACE, the attribute statement, MOVE ... COMPRESS) gets a terminator first.
      // Inside the attribute statement it also decides whether a line separator goes before each
      // group. The last statement written is left without a terminator.
      if (type == TABLE && !isClustered && ScriptUtils.differs(newOptions.tablespace, oldOptions.tablespace)) {
        clause.append(ScriptUtils.isNotBlank(clause.toString()) && !doneMove ? ScriptUtils.terminator(objectName, false) : "");
        clause.append(_lead);
        // A tablespace named default, in any letter case, becomes the bare DEFAULT keyword; any
        // other name is quoted through quoteName. Clustered tables and types other than TABLE get
        // no MOVE TABLESPACE.
        final String tablespace = "default".equalsIgnoreCase(newOptions.tablespace) ? "DEFAULT" : ScriptUtils.quoteName(newOptions.tablespace, prefix, suffix);
        clause.append(S_LS).append("MOVE TABLESPACE ").append(tablespace);

        doneMove = false;
      }

      // Block, STORAGE and decoration changes share one statement after a single _lead, each group
      // on its own line. Example: with doneMove still true, pctFree changed to 20 and logging
      // changed to NO give _lead, an indent, PCTFREE 20, a line break, an indent, then NOLOGGING.
      if (storageDecoOpts.length() > 0 || storageOpts.length() > 0 || decoOpts.length() > 0) {
        clause.append(doneMove ? "" : ScriptUtils.terminator(objectName, false));
        clause.append(_lead);

        if (storageDecoOpts.length() > 0) {
          clause.append(S_LS).append(storageDecoOpts);
          doneMove = false;
        }

        if (storageOpts.length() > 0) {
          clause.append((doneMove) ? "" : LS);
          clause.append(S_LS).append("STORAGE( ").append(storageOpts).append(")");
          doneMove = false;
        }

        if (decoOpts.length() > 0) {
          clause.append((doneMove) ? "" : LS);
          clause.append(S_LS).append(decoOpts);
          doneMove = false;
        }
      }

      // MOVE with compression text is written last, as its own statement after its own _lead.
      if (rowIDOpts.length() > 0) {
        clause.append((doneMove) ? "" : ScriptUtils.terminator(objectName, false));
        clause.append(_lead);
        clause.append(S_LS).append(rowIDOpts);
      }

      storageDecoOpts.setLength(0);
      storageOpts.setLength(0);
      decoOpts.setLength(0);
    } else if (dialect.isInformix()) {
      final StringBuilder decoOpts = new StringBuilder();
      // Each Informix change is a complete statement with _lead and a terminator, in the order
      // NEXT SIZE, CRCOLS, security policy. The initial extent is not compared here, so changing
      // it writes nothing.
      final String newNextExt = newOptions.nextExtent;
      final String oldNextExt = oldOptions.nextExtent;

      // This fires when the next extent is set or changed to a non-blank value, and writes MODIFY
      // NEXT SIZE as its own terminated statement. Clearing it emits nothing.
      if (newNextExt != null && newNextExt.length() > 0 && !newNextExt.equals(oldNextExt)) {
        decoOpts.append(_lead);
        decoOpts.append("MODIFY NEXT SIZE " + newNextExt);
        decoOpts.append(ScriptUtils.terminator(objectName, false));
      }

      // ADD CRCOLS or DROP CRCOLS is written only when the flag flips; an unchanged flag writes
      // nothing.
      final boolean oldSetting = oldOptions.crcols;
      final boolean newSetting = newOptions.crcols;

      if (oldSetting && !newSetting) {
        decoOpts.append(_lead);
        decoOpts.append("DROP CRCOLS ");
        decoOpts.append(ScriptUtils.terminator(objectName, false));
      } else if (!oldSetting && newSetting) {
        decoOpts.append(_lead);
        decoOpts.append("ADD CRCOLS ");
        decoOpts.append(ScriptUtils.terminator(objectName, false));
      }

      // handle the security policy
      final String oldSecPol = oldOptions.securityPolicy;
      final String newSecPol = newOptions.securityPolicy;
      // need to drop the security policy
      final boolean dropSP = (oldSecPol != null && oldSecPol.length() != 0) && (newSecPol == null || newSecPol.length() <= 0) ? true
          : ((oldSecPol == null || oldSecPol.length() <= 0) || (newSecPol == null || newSecPol.length() <= 0) || newSecPol.equals(oldSecPol)) ? false : true;
      // need to add the security policy
      final boolean addSP = (oldSecPol == null || oldSecPol.length() <= 0) && (newSecPol != null && newSecPol.length() != 0) ? true
          : ((oldSecPol == null || oldSecPol.length() <= 0) || (newSecPol == null || newSecPol.length() <= 0) || newSecPol.equals(oldSecPol)) ? false : true;

      // dropSP holds when the old policy is non-empty and the new one is empty or a different
      // non-empty name. addSP holds when the new policy is non-empty and the old one is empty or
      // different. Example: old P1 and new P2 set both flags, giving DROP SECURITY POLICY then ADD
      // SECURITY POLICY P2. Old P1 with an empty new policy gives only the drop, and equal names
      // give neither.
      if (dropSP) {
        decoOpts.append(_lead);
        decoOpts.append("DROP SECURITY POLICY ");
        decoOpts.append(ScriptUtils.terminator(objectName, false));
      }

      if (addSP) {
        decoOpts.append(_lead);
        decoOpts.append("ADD SECURITY POLICY " + newSecPol);
        decoOpts.append(ScriptUtils.terminator(objectName, false));
      }

      clause.append(decoOpts);

      decoOpts.setLength(0);
    } else if (dialect.isDB2()) {
      final StringBuilder decoOpts = new StringBuilder();

      // DB2 changes are gathered into one statement after a single _lead, each ending with a line
      // break; only the security-policy step can start a second statement. DROP DISTRIBUTION fires
      // when the old distribution keys were non-empty and the new ones are empty, and both lists
      // must be non-null. Replacing the keys with another non-empty set writes nothing.
      if ((!oldOptions.distributionKeys.isEmpty()) && newOptions.distributionKeys.isEmpty()) {
        decoOpts.append("DROP DISTRIBUTION ").append(LS);
      }

      // handle change in data capture setting
      final String oldDataOpt = oldOptions.dataCapture;
      final String newDataOpt = newOptions.dataCapture;

      // DATA CAPTURE is written when the new value is non-null and differs from the old one,
      // including when the old one is null. A null new value writes nothing.
      if (newDataOpt != null && ((oldDataOpt == null && newDataOpt != null) || (oldDataOpt != null && !oldDataOpt.equals(newDataOpt)))) {
        decoOpts.append("DATA CAPTURE " + newDataOpt).append(LS);
      }

      // handle change of not-logged initially option
      final boolean oldNLI = oldOptions.notLoggedInitially;
      final boolean newNLI = newOptions.notLoggedInitially;

      // NOT LOGGED INITIALLY is written only for a false-to-true change; a true-to-false change
      // writes nothing. APPEND is written for both directions.
      if (!oldNLI && newNLI) {
        decoOpts.append("ACTIVATE NOT LOGGED INITIALLY ").append(LS);
      }

      // handle change of append mode option
      final boolean oldAMO = oldOptions.appendMode;
      final boolean newAMO = newOptions.appendMode;

      if (!oldAMO && newAMO) {
        decoOpts.append("APPEND ON ").append(LS);
      } else if (oldAMO && !newAMO) {
        decoOpts.append("APPEND OFF ").append(LS);
      }

      // handle compression settings and change to that
      // option
      final String oldComOpt = oldOptions.compressMode;
      final String newComOpt = newOptions.compressMode;

      // A change of compressMode writes COMPRESS with the new mode and adds ADAPTIVE or STATIC
      // only for YES. If the mode stays YES but compressionMethod changes to a non-null value,
      // COMPRESS YES is written again with that method, for example COMPRESS YES STATIC; in that
      // case any non-null method text is appended.
      if (newComOpt != null && ((oldComOpt == null && newComOpt != null) || (oldComOpt != null && !oldComOpt.equals(newComOpt)))) {
        decoOpts.append("COMPRESS " + newComOpt);

        if (newComOpt.equals("YES")) {
          final String newOptComOpt = newOptions.compressionMethod;

          if (newOptComOpt != null && (newOptComOpt.equals("ADAPTIVE") || newOptComOpt.equals("STATIC"))) {
            decoOpts.append(" ").append(newOptComOpt);
          }
        }

        decoOpts.append(LS);
      } else {
        if (newComOpt != null && newComOpt.equals("YES")) {
          final String oldOptComOpt = oldOptions.compressionMethod;
          final String newOptComOpt = newOptions.compressionMethod;

          if (newOptComOpt != null && ((oldOptComOpt == null && newOptComOpt != null) || (oldOptComOpt != null && !oldOptComOpt.equals(newOptComOpt)))) {
            decoOpts.append("COMPRESS " + newComOpt).append(" " + newOptComOpt).append(LS);
          }
        }
      }

      // handle security policy change
      {
        // handle the security policy
        final String oldSecPol = oldOptions.securityPolicy;
        final String newSecPol = newOptions.securityPolicy;

        // need to drop the security policy
        final boolean dropSP = (oldSecPol != null && oldSecPol.length() != 0) && (newSecPol == null || newSecPol.length() <= 0) ? true
            : ((oldSecPol == null || oldSecPol.length() <= 0) || (newSecPol == null || newSecPol.length() <= 0) || newSecPol.equals(oldSecPol)) ? false
                : true;

        // need to add the security policy
        final boolean addSP = (oldSecPol == null || oldSecPol.length() <= 0) && (newSecPol != null && newSecPol.length() != 0) ? true
            : ((oldSecPol == null || oldSecPol.length() <= 0) || (newSecPol == null || newSecPol.length() <= 0) || newSecPol.equals(oldSecPol)) ? false
                : true;

        // The drop and add rules are the same as in the Informix branch. DROP SECURITY POLICY
        // joins the running statement, while ADD SECURITY POLICY starts a new statement
        // (terminator, then _lead) only when text precedes it. Old P1 and new P2 give DROP
        // SECURITY POLICY, a terminator, _lead, then ADD SECURITY POLICY P2.
        if (dropSP) {
          decoOpts.append("DROP SECURITY POLICY ");
        }

        if (addSP) {
          if (decoOpts.length() > 0) {
            decoOpts.append(ScriptUtils.terminator(objectName, false)).append(_lead);
          }

          decoOpts.append("ADD SECURITY POLICY ").append(newSecPol);
        }
      }

      // _lead is added only when there is some change. The last DB2 statement is left without a
      // terminator, unlike the Informix and usesPostgresOptions branches, which terminate every
      // statement.
      if (decoOpts.length() > 0)
        clause.append(_lead);
      clause.append(decoOpts);

      decoOpts.setLength(0);
    } else if (dialect.usesPostgresOptions()) {
      final StringBuilder decoOpts = new StringBuilder();
      // reset collects keys found only in the old map. set collects new keys whose value is
      // non-null and either missing from or different in the old map. Example: old {fillfactor=70,
      // autovacuum_enabled=true} and new {fillfactor=80} give set {fillfactor=80} and reset
      // [autovacuum_enabled], so the output is SET (fillfactor=80) then RESET
      // (autovacuum_enabled), each after _lead and each terminated.
      final Map<String, String> a = oldOptions.options;
      final Map<String, String> b = newOptions.options;
      final List<String> reset = new ArrayList<String>();
      final Map<String, String> set = new HashMap<String, String>();

      // resets first
      for (final String ak : a.keySet()) {
        if (!b.containsKey(ak)) {
          reset.add(ak);
        }
      }

      // then sets
      for (final String bk : b.keySet()) {
        final String ak = a.get(bk);
        final String bv = b.get(bk);

        if (bv != null) {
          if (ak == null) {
            set.put(bk, bv);
          } else if (!bv.equals(ak)) {
            set.put(bk, bv);
          }
        }
      }

      // now process the sets
      if (!set.isEmpty()) {
        if (set.containsKey("OIDS")) {
          // OIDS is taken out of set before SET ( ) is built. Only FALSE is acted on, as SET
          // WITHOUT OIDS, so changing OIDS to TRUE writes nothing in this branch. If OIDS was the
          // only change, the check below skips SET ( ) entirely.
          final String val = set.remove("OIDS");

          // check for a without oids then action it
          if (val != null && val.equals("FALSE")) {
            decoOpts.append(_lead).append("SET WITHOUT OIDS ").append(ScriptUtils.terminator(objectName, false));
          }
        }

        if (!set.isEmpty()) {
          decoOpts.append(_lead).append("SET (");

          boolean firstDs = true;

          // Entries come out in HashMap iteration order, which does not follow key order.
          for (final String key : set.keySet()) {
            final String val = set.get(key);

            if (!firstDs) {
              decoOpts.append(", ");
            } else {
              firstDs = false;
            }

            decoOpts.append(key).append("=").append(val);
          }

          decoOpts.append(")").append(ScriptUtils.terminator(objectName, false));
        }
      }

      // now process the resets
      if (!reset.isEmpty()) {
        decoOpts.append(_lead).append("RESET (");

        boolean firstDs = true;

        for (final String key : reset) {
          if (!firstDs) {
            decoOpts.append(", ");
          } else {
            firstDs = false;
          }

          decoOpts.append(key);
        }

        decoOpts.append(")").append(ScriptUtils.terminator(objectName, false));
      }

      final String oldTablespace = oldOptions.tablespace;
      final String newTablespace = newOptions.tablespace;

      // SET TABLESPACE is written when the new tablespace is non-null and the old one is blank or
      // different. The name is written as given, with no prefix, suffix or quoting. A null new
      // tablespace writes nothing.
      if (newTablespace != null && (oldTablespace == null || oldTablespace.length() == 0 || !oldTablespace.equals(newTablespace))) {
        decoOpts.append(_lead).append("SET TABLESPACE ").append(newTablespace);
        decoOpts.append(ScriptUtils.terminator(objectName, false));
      }

      clause.append(decoOpts);

      decoOpts.setLength(0);
    } else if (dialect.isPostgreSQLVersion(4, DatabaseDialect.POSTGRES_STORAGE_PARAMETERS)) {
      final StringBuilder decoOpts = new StringBuilder();
      final Map<String, String> a = oldOptions.options;
      final Map<String, String> b = newOptions.options;
      final List<String> reset = new ArrayList<String>();
      final Map<String, String> set = new HashMap<String, String>();

      // resets first
      for (final String ak : a.keySet()) {
        if (!b.containsKey(ak)) {
          reset.add(ak);
        }
      }

      // then sets
      for (final String bk : b.keySet()) {
        final String ak = a.get(bk);
        final String bv = b.get(bk);

        if (bv != null) {
          if (ak == null) {
            set.put(bk, bv);
          } else if (!bv.equals(ak)) {
            set.put(bk, bv);
          }
        }
      }

      // now process the sets
      if (!set.isEmpty()) {
        // This branch differs from the one above in three ways: OIDS TRUE gives SET WITH OIDS,
        // keys failing isOptionSupported are dropped from SET ( ), and terminators go only between
        // statements, so the last statement has none. tmpBuilder collects the accepted entries so
        // that SET ( is written only if at least one entry is accepted.
        final StringBuilder tmpBuilder = new StringBuilder();

        if (set.containsKey("OIDS")) {
          final String val = set.remove("OIDS");

          // check for a without oids then action it
          if (val != null && val.equals("FALSE")) {
            decoOpts.append(_lead);
            decoOpts.append("SET WITHOUT OIDS ");
          } else {
            if (val != null && val.equals("TRUE")) {
              decoOpts.append(_lead);
              decoOpts.append("SET WITH OIDS ");
            }
          }
        }

        if (!set.isEmpty()) {
          decoOpts.append((decoOpts.length() > 0) ? ScriptUtils.terminator(objectName, false) : "");

          boolean firstDs = true;

          for (final String key : set.keySet()) {
            if (isOptionSupported(dialect, key)) {
              final String val = set.get(key);

              if (!firstDs) {
                tmpBuilder.append(",");
                tmpBuilder.append(LS);
              } else {
                firstDs = false;
              }

              tmpBuilder.append(key + "=" + val);
            }
          }

          if (ScriptUtils.isNotBlank(tmpBuilder.toString())) {
            decoOpts.append(_lead).append("SET (").append(tmpBuilder).append(")");
          }
        }
      }

      // now process the resets
      if (!reset.isEmpty()) {
        // RESET lists every removed key without isOptionSupported filtering, separated by a comma
        // and a line break. It is terminated from earlier text only when such text exists.
        decoOpts.append((decoOpts.length() > 0) ? ScriptUtils.terminator(objectName, false) : "");
        decoOpts.append(_lead);
        decoOpts.append("RESET (");

        boolean firstDs = true;

        for (final String key : reset) {
          if (!firstDs) {
            decoOpts.append(",");
            decoOpts.append(LS);
          } else {
            firstDs = false;
          }

          decoOpts.append(key);
        }

        decoOpts.append(")");
      }

      final String oldTablespace = oldOptions.tablespace;
      final String newTablespace = newOptions.tablespace;

      if (newTablespace != null && (oldTablespace == null || oldTablespace.length() == 0 || !oldTablespace.equals(newTablespace))) {
        decoOpts.append((decoOpts.length() > 0) ? ScriptUtils.terminator(objectName, false) : "");
        decoOpts.append(_lead);
        decoOpts.append("SET TABLESPACE ").append(newTablespace);

      }

      clause.append(decoOpts);

      decoOpts.setLength(0);
    } else if (dialect.isGreenplum()) {
      final StringBuilder decoOpts = new StringBuilder();

      // OptionsDiff does the old-to-new comparison: getRemovedOptions feeds RESET and
      // getChangedOptions feeds SET. OIDS FALSE becomes SET WITHOUT OIDS and OIDS TRUE writes
      // nothing. OIDS is also removed from the reset list, so removing OIDS from the model writes
      // no RESET for it. Each statement gets its own terminator.
      final OptionsDiff diff = new OptionsDiff(oldOptions, newOptions);
      final List<String> reset = diff.getRemovedOptions();
      final Map<String, String> set = diff.getChangedOptions();

      // now process the sets
      if (!set.isEmpty()) {
        if (set.containsKey("OIDS")) {
          final String val = set.remove("OIDS");

          // check for a without oids then action it
          if (val != null && val.equals("FALSE")) {
            decoOpts.append(_lead);
            decoOpts.append("SET WITHOUT OIDS ");
            decoOpts.append(ScriptUtils.terminator(objectName, false));
          }
        }

        if (!set.isEmpty()) {
          decoOpts.append(_lead);
          decoOpts.append("SET (");

          String sep = "";

          for (final String key : set.keySet()) {
            final String val = set.get(key);

            decoOpts.append(sep);
            decoOpts.append(key + "=" + val);
            sep = ", ";
          }

          decoOpts.append(")");
          decoOpts.append(ScriptUtils.terminator(objectName, false));
        }
      }

      if (!reset.isEmpty()) {
        reset.remove("OIDS");

        if (!reset.isEmpty()) {
          decoOpts.append(_lead);
          decoOpts.append("RESET (");

          String sep = "";

          for (final String key : reset) {
            decoOpts.append(sep).append(key);
            sep = ", ";
          }

          decoOpts.append(")");
          decoOpts.append(ScriptUtils.terminator(objectName, false));
        }
      }

      final String oldTablespace = oldOptions.tablespace;
      final String newTablespace = newOptions.tablespace;

      if (newTablespace != null && (oldTablespace == null || oldTablespace.length() == 0 || !oldTablespace.equals(newTablespace))) {
        decoOpts.append(_lead);
        decoOpts.append("SET TABLESPACE ").append(newTablespace);
        decoOpts.append(ScriptUtils.terminator(objectName, false));
      }

      clause.append(decoOpts);

      decoOpts.setLength(0);
    } else if (dialect.isNCluster()) {
      final StringBuilder decoOpts = new StringBuilder();
      final StringBuilder stoarge = new StringBuilder();

      // nClusterOption is written verbatim as its own statement after _lead, and nClusterStorage
      // as STORAGE plus its value. Each is written only when the new value is non-null and differs
      // from the old one, and each is terminated.
      if (newOptions.nClusterOption != null && ScriptUtils.differs(oldOptions.nClusterOption, newOptions.nClusterOption)) {
        decoOpts.append(_lead);
        if (ScriptUtils.differs(oldOptions.nClusterOption, newOptions.nClusterOption))
          decoOpts.append(newOptions.nClusterOption);
        decoOpts.append(ScriptUtils.terminator(objectName, false));
        clause.append(decoOpts);
      }

      if (newOptions.nClusterStorage != null && ScriptUtils.differs(oldOptions.nClusterStorage, newOptions.nClusterStorage)) {
        stoarge.append(_lead);
        if (ScriptUtils.differs(oldOptions.nClusterStorage, newOptions.nClusterStorage))
          stoarge.append("STORAGE ").append(newOptions.nClusterStorage);
        stoarge.append(ScriptUtils.terminator(objectName, false));
        clause.append(stoarge);
      }
    } else if (!dialect.isSybaseASE() && dialect.isTeradata()) {
      // Teradata changes are comma-led fragments appended directly after a single _lead. For
      // example, fallback switched off and logging switched on give _lead, then , NO FALLBACK,
      // LOG, then a terminator.
      final StringBuilder decoOpts = new StringBuilder();

      final String oldDataStore = ScriptUtils.nvl(oldOptions.fallback, "");
      String newDataStore = ScriptUtils.nvl(newOptions.fallback, "");

      // A new fallback value longer than one character is treated as N, so only F or N is matched,
      // ignoring case. The comparison then uses this normalized new value against the old value as
      // stored.
      if (newDataStore.length() > 1) {
        newDataStore = "N";
      }

      // handle change in fallback
      if (ScriptUtils.differs(oldDataStore, newDataStore)) {
        if (newDataStore.equalsIgnoreCase("F")) {
          decoOpts.append(", FALLBACK");
        } else {
          if (newDataStore.equalsIgnoreCase("N")) {
            decoOpts.append(", NO FALLBACK");
          }
        }
      }

      final String oldLogNonPart = ScriptUtils.nvl(oldOptions.logOption, "");
      String newLogNonPart = ScriptUtils.nvl(newOptions.logOption, "");

      // A new log option longer than one character is treated as Y. Y writes LOG and N writes NO
      // LOG, ignoring case; any other single letter writes nothing.
      if (newLogNonPart.length() > 1) {
        newLogNonPart = "Y";
      }

      // handle change in log/no log
      if (ScriptUtils.differs(oldLogNonPart, newLogNonPart)) {
        if (newLogNonPart.equalsIgnoreCase("Y")) {
          decoOpts.append(", LOG");
        } else {
          if (newLogNonPart.equalsIgnoreCase("N")) {
            decoOpts.append(", NO LOG");
          }
        }
      }

      if (decoOpts.length() > 0) {
        clause.append(_lead);
        clause.append(decoOpts);
        clause.append(ScriptUtils.terminator(objectName, false));
      }
    }

    return clause.toString();
  }

  /**
   * Returns an empty string unless the dialect passes the ORACLE_LOB_STORAGE check, and also when
   * lobOpts is empty; lobOpts must be non-null. Each entry becomes a new indented line. Example:
   * column DOC, tablespace LOBS and chunk 8192 with empty prefix and suffix give LOB (DOC) STORE
   * AS (TABLESPACE LOBS CHUNK 8192).
   */
  public static String lobStoreClauses(DatabaseDialect dialect, ArrayList<LobStorageOptions> lobOpts, String prefix, String suffix) {
    final StringBuilder lobClause = new StringBuilder();
    final String LS = ScriptUtils.lineSeparator();
    final String S_LS = ScriptUtils.indent();

    if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_LOB_STORAGE)) {
      final StringBuilder clause = new StringBuilder();

      for (int i = 0; i < lobOpts.size(); i++) {
        final LobStorageOptions opts = lobOpts.get(i);

        clause.append(LS + S_LS).append("LOB (" + prefix + opts._columnName + suffix + ") STORE AS");

        // SECUREFILE is chosen when secureFile equals YES, ignoring case, using jgit
        // StringUtils.equalsIgnoreCase. Any other non-null value gives BASICFILE, and a null value
        // or a failed version check writes neither.
        if (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_ADVANCED_COMPRESSION) && opts.secureFile != null) {
          if (StringUtils.equalsIgnoreCase(opts.secureFile, "YES")) {
            clause.append(" SECUREFILE");
          } else {
            clause.append(" BASICFILE");
          }
        }
        clause.append(" (");

        if (opts.tablespace != null) {
          clause.append("TABLESPACE " + prefix + opts.tablespace + suffix);
        }

        // Only null is tested in this method, so an empty string still writes its keyword.
        // storageInRow, retention, cache and logging are inserted as ready-made text after a
        // space. Without a tablespace, the opening parenthesis is followed directly by that space.
        if (opts.storageInRow != null) {
          clause.append(" " + opts.storageInRow);
        }

        // STORAGE ( ) is opened only if at least one of the eight storage values is non-null. dcl
        // puts single spaces between entries, so no space comes before the closing parenthesis,
        // unlike the table STORAGE( ) block.
        if (opts.initialExtent != null || opts.nextExtent != null || opts.minExtents != null || opts.maxExtents != null || opts.pctIncrease != null
            || opts.freeLists != null || opts.freeListGroups != null || opts.bufferPool != null) {
          clause.append(" STORAGE (");

          final StringBuilder dcl = new StringBuilder();

          if (opts.initialExtent != null) {
            dcl.append("INITIAL " + opts.initialExtent);
          }

          if (opts.nextExtent != null) {
            dcl.append(dcl.length() > 0 ? " " : "");
            dcl.append("NEXT " + opts.nextExtent);
          }

          if (opts.minExtents != null) {
            dcl.append(dcl.length() > 0 ? " " : "");
            dcl.append("MINEXTENTS " + opts.minExtents);
          }

          if (opts.maxExtents != null) {
            dcl.append(dcl.length() > 0 ? " " : "");
            dcl.append("MAXEXTENTS " + opts.maxExtents);
          }

          if (opts.pctIncrease != null) {
            dcl.append(dcl.length() > 0 ? " " : "");
            dcl.append("PCTINCREASE " + opts.pctIncrease);
          }

          if (opts.freeLists != null) {
            dcl.append(dcl.length() > 0 ? " " : "");
            dcl.append("FREELISTS " + opts.freeLists);
          }

          if (opts.freeListGroups != null) {
            dcl.append(dcl.length() > 0 ? " " : "");
            dcl.append("FREELIST GROUPS " + opts.freeListGroups);
          }

          if (opts.bufferPool != null) {
            dcl.append(dcl.length() > 0 ? " " : "");
            dcl.append("BUFFER_POOL " + opts.bufferPool);
          }

          clause.append(dcl);

          clause.append(")");
        }

        if (opts.chunk != null) {
          clause.append(" CHUNK " + opts.chunk);
        }

        if (opts.pctVersion != null) {
          clause.append(" PCTVERSION " + opts.pctVersion);
        }

        if (opts.retention != null) {
          clause.append(" " + opts.retention);
        }

        if (opts.freePools != null) {
          clause.append(" FREEPOOLS " + opts.freePools);
        }

        if (opts.cache != null) {
          clause.append(" " + opts.cache);
        }

        if (opts.logging != null) {
          clause.append(" " + opts.logging);
        }

        clause.append(")");
      }

      lobClause.append(clause);

      clause.setLength(0);
    }

    return lobClause.toString();
  }

  /**
   * Gates PostgreSQL storage-parameter keys by dialect version: the three multixact freeze keys,
   * LOG_AUTOVACUUM_MIN_DURATION, PARALLEL_WORKERS and USER_CATALOG_TABLE each need their own
   * version check, and any other key is accepted. The match is case-sensitive against upper-case
   * names, so a lower-case key such as parallel_workers reaches the final branch and is accepted.
   */
  private static boolean isOptionSupported(DatabaseDialect dialect, String key) {
    if (key.equals("AUTOVACUUM_MULTIXACT_FREEZE_MAX_AGE") || key.equals("AUTOVACUUM_MULTIXACT_FREEZE_MIN_AGE")
        || key.equals("AUTOVACUUM_MULTIXACT_FREEZE_TABLE_AGE")) {
      return dialect.isPostgreSQLVersion(4, DatabaseDialect.POSTGRES_MULTIXACT_FREEZE);
    } else if (key.equals("LOG_AUTOVACUUM_MIN_DURATION")) {
      return dialect.isPostgreSQLVersion(4, DatabaseDialect.POSTGRES_LOG_AUTOVACUUM);
    } else if (key.equals("PARALLEL_WORKERS")) {
      return dialect.isPostgreSQLVersion(4, DatabaseDialect.POSTGRES_PARALLEL_WORKERS);
    } else if (key.equals("USER_CATALOG_TABLE")) {
      return dialect.isPostgreSQLVersion(4, DatabaseDialect.POSTGRES_USER_CATALOG_TABLE);
    } else {
      return true;
    }
  }
}
