/*
 * Finds the objects that depend on a named database object by querying that dialect's system
 * catalog, and turns each result row into an info object such as TableInfo, ViewInfo, IndexInfo,
 * TriggerInfo or FunctionInfo. The shorter findDependencies overloads fill their missing trailing
 * arguments with null and forward to the thirteen-parameter overload. That overload picks one
 * dialect branch, builds a single SQL string from UNION pieces with the schema and name run
 * through SqlUtil.escapeQuotes, runs it on a new Statement and maps a type-code column to an info
 * class. The findDependents variants forward in the same way, and each call opens and closes its
 * own statement and result set.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Finds dependencies between objects.
 */
public final class DependencyFinder
    extends DependencyQueryBuilder {

  // Object type constants
  public static final int TABLE = 0;
  /**
   * The type constants are plain ints compared with == and switch, so any int is accepted. Each
   * dialect branch reacts to only some of them. A value with no matching case gets DB2's default
   * filter BTYPE = '?', while the other branches just leave out the type-specific pieces and may
   * build a shorter query or none.
   */
  public static final int VIEW = 1;
  public static final int SYNONYM = 2;
  public static final int PROCEDURE = 3;
  public static final int FUNCTION = 4;
  public static final int PACKAGE = 5;
  public static final int PACKAGE_BODY = 6;
  public static final int OBJECT_TYPE = 7;
  public static final int TRIGGER = 8;
  public static final int INDEX = 9;
  public static final int CONSTRAINT = 10;
  public static final int MATERIALIZED_VIEW = 11;
  public static final int ROUTINE = 12;
  public static final int SEQUENCE = 13;
  public static final int USER_DEFINED_TYPE = 14;
  public static final int RULE = 15;
  public static final int DEFAULT = 16;
  public static final int CLUSTER = 17;
  public static final int SCHEMA = 18;
  public static final int EVENT = 19;

  /**
   * Finds dependencies for an object.
   *
   * @param connInfo             connection info
   * @param connection           active connection
   * @param database             database name
   * @param schema               schema owner
   * @param name                 object name
   * @param objectType           object type constant
   * @param useDba               use DBA views
   * @param excludeSys           exclude system objects
   * @return list of dependency info objects
   */
  public static ArrayList findDependencies(
          final DatabaseDialect connInfo, final Connection connection,
          final String database, final String schema, final String name, final int objectType,
          final boolean useDba, final boolean excludeSys) {
    // Forwards with null for refSchema, refName and refSpecificName. The eleven-argument overload
    // then adds null for specificName and weakSig, so DB2 builds no SPECIFICNAME filter and the
    // PostgreSQL builder receives a null weakSig.
    return DependencyFinder.findDependencies(connInfo, connection, database, schema, name, objectType, useDba, excludeSys, null, null, null);
  }

  /**
   * Finds dependencies for an object.
   *
   * @param connInfo             connection info
   * @param connection           active connection
   * @param database             database name
   * @param schema               schema owner
   * @param name                 object name
   * @param objectType           object type constant
   * @param useDba               use DBA views
   * @param excludeSys           exclude system objects
   * @param refSchema            passed on unchanged
   * @param refName              passed on unchanged
   * @param refSpecificName      passed on unchanged
   *
   * @return list of dependency info objects
   */
  public static ArrayList findDependencies(
          final DatabaseDialect connInfo, final Connection connection,
          final String database, final String schema, final String name, final int objectType,
          final boolean useDba, final boolean excludeSys, final String refSchema,
          final String refName, final String refSpecificName) {
    // The three ref arguments are handed through unchanged, and specificName and weakSig are fixed
    // to null. The thirteen-argument body below never reads refSchema, refName or refSpecificName,
    // so they don't change the lookup.
    return DependencyFinder.findDependencies(
            connInfo, connection, database, schema, name, objectType, useDba,
            excludeSys, refSchema, refName, refSpecificName, null, null);
  }

  /**
   * Finds dependencies for an object.
   *
   * @param connInfo             connection info
   * @param connection           active connection
   * @param database             database name
   * @param schema               schema owner
   * @param name                 object name
   * @param objectType           object type constant
   * @param useDba               use DBA views
   * @param excludeSys           exclude system objects
   * @param refSchema            not used for the lookup
   * @param refName              not used for the lookup
   * @param refSpecificName      not used for the lookup
   * @param specificName         optional DB2 routine specific name
   * @param weakSig              value passed to the PostgreSQL query builder
   *
   * @return list of dependency info objects
   */
  public static ArrayList findDependencies(
          final DatabaseDialect connInfo, final Connection connection,
          final String database, final String schema, final String name, final int objectType,
          final boolean useDba, final boolean excludeSys, final String refSchema,
          final String refName, final String refSpecificName, final String specificName,
          final String weakSig) {

    // initialize variables
    final ArrayList list = new ArrayList();

    // currently we support index dependencies only in Sybase IQ
    if (objectType == DependencyFinder.INDEX && !connInfo.isSybaseIQ()) {
      // INDEX lookups return at once with the new empty list unless the dialect reports Sybase IQ,
      // so no statement is opened and the connection is not touched.
      return list;
    }
    // statement and resultSet stay null if an exception is thrown before they are assigned. In
    // that case null is what each branch's finally block passes to JdbcUtils.close.
    Statement statement = null;
    ResultSet resultSet = null;
    // The platform line separator is placed around UNION in the Oracle, SQL Server, Sybase,
    // ParAccel and Greenplum pieces, while DB2 and MySQL join their pieces with plain spaces.
    final String newLine = StringUtil.newLine();
    String query;
    String objName, objSchema, objType;
    String refObjSchema, refObjName, extra;
    // The dialect tests run in a fixed if-else order and only the first that answers true runs, so
    // a connection that answers true to more than one test, such as isPgDerived and isPostgreSQL,
    // is handled by the earlier branch. If no test matches, as with Azure, the list comes back
    // empty.
    String owner;

    // execute dependencies query
    if (connInfo.isAzure()) {

      // do nothing (this is not supported)

    } else if (connInfo.isDB2()) {

      // Every DB2 SELECT piece yields the same five columns: name, schema, type code, specific
      // name and extra. This lets the pieces be joined with UNION and lets the reading loop fetch
      // them by position 1 to 5 whatever the column aliases are.
      try {

        // see what kind of support is available
        final boolean sequenceSupport = connInfo.isDB2Version(4, ConnectionInfo.DB2_VERSION_SEQUENCES);
        // Both flags come from version checks on the connection. routineSupport gates every piece
        // that uses SYSCAT.ROUTINES, PROCEDURES, FUNCTIONS or ROUTINEDEP. sequenceSupport gates
        // the sequence-alias piece and the DATATYPEDEP piece for user-defined types.
        final boolean routineSupport = connInfo.isDB2Version(2, ConnectionInfo.DB2_VERSION_ROUTINES);

        // build query
        query = "";
        // The opening piece differs by kind. For non-routine objects it lists TABDEP rows whose
        // base is the object. For procedures and functions it joins ROUTINES to TABDEP on
        // SPECIFICNAME, because TABDEP names a routine base by its specific name rather than by
        // its routine name.
        if (objectType != DependencyFinder.PROCEDURE && objectType != DependencyFinder.FUNCTION) {
          query += "SELECT TABNAME OBJNAME, TABSCHEMA OBJSCHEMA, DTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA " +
                  "FROM SYSCAT.TABDEP " +
                  "WHERE BSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND BNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
          // filter on referenced object type
          switch (objectType) {
            // Maps the object type constant to TABDEP's BTYPE code. For example, TABLE appends
            // "AND BTYPE IN ('T', 'G') ", so both codes that the reading loop later turns into
            // TableInfo count as the same base. The same mapping is repeated for the ROUTINEDEP
            // and TRIGDEP pieces further down.
            case TABLE:
              query += "AND BTYPE IN ('T', 'G') ";
              break;
            case VIEW:
              query += "AND BTYPE = 'V' ";
              break;
            case SYNONYM:
              query += "AND BTYPE = 'A' ";
              break;
            case SEQUENCE:
              query += "AND BTYPE = 'Q' ";
              break;
            case USER_DEFINED_TYPE:
              query += "AND BTYPE = 'R' ";
              break;
            case TRIGGER:
              query += "AND BTYPE = 'B' ";
              break;
            case INDEX:
              query += "AND BTYPE = 'I' ";
              break;
            case CONSTRAINT:
              query += "AND BTYPE = 'S' ";
              break;
            default:
              // Types without a case here, such as PACKAGE or EVENT, still get a complete
              // predicate with the code '?', so the piece stays valid SQL and the later UNION
              // pieces attach cleanly.
              query += "AND BTYPE = '?' ";
              break;
          }
        } else if (routineSupport) {
          // get dependent tables for procedures and functions
          query +=
                  "SELECT d.TABNAME OBJNAME, d.TABSCHEMA OBJSCHEMA, d.DTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA " +
                          "FROM SYSCAT.ROUTINES o " +
                          "INNER JOIN SYSCAT.TABDEP d ON o.SPECIFICNAME = d.BNAME " +
                          "WHERE o.ROUTINESCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                          "AND o.ROUTINENAME = '" + SqlUtil.escapeQuotes(name) + "' ";
          // A non-blank specificName narrows the lookup to one overload of the routine. A null or
          // blank value keeps every routine with that schema and name.
          if (StringUtil.isNotBlank(specificName)) {
            query += "AND o.SPECIFICNAME = '" + SqlUtil.escapeQuotes(specificName) + "' ";
          }
          // Restricts the TABDEP rows to those whose BTYPE is 'F', the same code the CONSTDEP,
          // ROUTINEDEP and TRIGDEP routine pieces below filter on.
          query += "AND d.BTYPE = 'F' ";
        }
        // Tables, views and aliases can all be the base of an alias. This piece lists
        // SYSCAT.TABLES rows of TYPE 'A' whose base is the object and carries the base's own TYPE
        // in EXTRA, which the loop stores in SynonymInfo.baseObject.
        if (objectType == DependencyFinder.TABLE || objectType == DependencyFinder.VIEW ||
                objectType == DependencyFinder.SYNONYM) {
          // include aliases based on the object
          query += "UNION ";
          query += "SELECT t.TABNAME OBJNAME, t.TABSCHEMA OBJSCHEMA, t.TYPE OBJTYPE, '' SPECIFICNAME, o.TYPE EXTRA " +
                  "FROM SYSCAT.TABLES t " +
                  "LEFT JOIN syscat.tables o ON t.BASE_TABSCHEMA = o.TABSCHEMA AND t.BASE_TABNAME = o.TABNAME " +
                  "WHERE t.TYPE = 'A' " +
                  "AND o.TABSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND o.TABNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
        } else if (objectType == DependencyFinder.SEQUENCE && sequenceSupport) {
          // include aliases based on the sequence
          query += "UNION ";
          // Lists sequences of SEQTYPE 'A' whose base sequence is the object. OBJTYPE is therefore
          // always 'A' and the rows become SynonymInfo entries, with the constant 'S' as their
          // baseObject.
          query += "SELECT s.SEQNAME OBJNAME, s.SEQSCHEMA OBJSCHEMA, s.SEQTYPE OBJTYPE, '' SPECIFICNAME, 'S' EXTRA " +
                  "FROM SYSCAT.SEQUENCES s " +
                  "LEFT JOIN syscat.sequences o ON s.BASE_SEQSCHEMA = o.SEQSCHEMA AND s.BASE_SEQNAME = o.SEQNAME " +
                  "WHERE s.SEQTYPE = 'A' " +
                  "AND o.SEQSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND o.SEQNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
        }
        if (objectType == DependencyFinder.TABLE) {
          // include table indexes
          query += "UNION ";
          // Only user-defined indexes of the table are added, labelled with the literal type 'I'
          // so that the loop builds IndexInfo entries.
          query += "SELECT INDNAME OBJNAME, INDSCHEMA OBJSCHEMA, 'I' OBJTYPE, '' SPECIFICNAME, '' EXTRA " +
                  "FROM SYSCAT.INDEXES " +
                  "WHERE USER_DEFINED = 1 " +
                  "AND TABSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND TABNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
        } else if ((objectType == DependencyFinder.INDEX) || (objectType == DependencyFinder.USER_DEFINED_TYPE)) {
          // include tables with constraints based on index/type
          query += "UNION ";
          // Lists tables that own constraints depending on the index or type. The ternary picks
          // BTYPE 'I' for INDEX and 'R' for USER_DEFINED_TYPE, and each row is labelled 'T' so it
          // becomes a TableInfo.
          query += "SELECT TABNAME OBJNAME, TABSCHEMA OBJSCHEMA, 'T' OBJTYPE, '' SPECIFICNAME, '' EXTRA " +
                  "FROM SYSCAT.CONSTDEP " +
                  "WHERE BTYPE = '" + ((objectType == DependencyFinder.INDEX) ? "I" : "R") + "' " +
                  "AND BSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND BNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
        } else if ((objectType == DependencyFinder.FUNCTION) || (objectType == DependencyFinder.PROCEDURE)) {
          if (routineSupport) {
            // find tables with constraint based on function
            query += "UNION ";
            // Lists tables whose constraints depend on the routine, found by joining CONSTDEP to
            // ROUTINES on specific name. The optional specificName filter applies again so that
            // only one overload is matched.
            query += "SELECT c.TABNAME OBJNAME, c.TABSCHEMA OBJSCHEMA, 'T' OBJTYPE, '' SPECIFICNAME, '' EXTRA " +
                    "FROM SYSCAT.CONSTDEP c " +
                    "INNER JOIN SYSCAT.ROUTINES r ON c.BNAME = r.SPECIFICNAME " +
                    "WHERE c.BTYPE = 'F' " +
                    "AND r.ROUTINESCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND r.ROUTINENAME = '" + SqlUtil.escapeQuotes(name) + "' ";
            if (StringUtil.isNotBlank(specificName)) {
              query += "AND r.SPECIFICNAME = '" + SqlUtil.escapeQuotes(specificName) + "' ";
            }
          }
        }
        // A user-defined type collects several extra sources: DATATYPEDEP rows when
        // sequenceSupport is set, subtypes from HIERARCHIES, attributes in ATTRIBUTES, methods
        // from routine parameters when routineSupport is set, table columns of distinct types, and
        // SYSIBM.SYSDEPENDENCIES.
        if (objectType == DependencyFinder.USER_DEFINED_TYPE) {
          if (sequenceSupport) {
            // find types based on type
            query += "UNION ";
            query += "SELECT TYPENAME OBJNAME, TYPESCHEMA OBJSCHEMA, 'R' OBJTYPE, '' SPECIFICNAME, '' EXTRA " +
                    "FROM SYSCAT.DATATYPEDEP " +
                    "WHERE BSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND BNAME = '" + SqlUtil.escapeQuotes(name) + "' AND BTYPE = 'R' ";
          }
          query += "UNION ";
          // Lists direct subtypes from SYSCAT.HIERARCHIES where METATYPE is 'R'. The CASE would
          // turn a 'W' metatype into 'V' for the view mapping, and the third column's alias
          // doesn't matter because the loop reads by position.
          query += "SELECT SUB_NAME OBJNAME, SUB_SCHEMA OBJSCHEMA, CASE METATYPE WHEN 'W' THEN 'V' ELSE METATYPE END CASE, '' SPECIFICNAME, '' EXTRA " +
                  "FROM SYSCAT.HIERARCHIES " +
                  "WHERE SUPER_SCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND SUPER_NAME = '" + SqlUtil.escapeQuotes(name) + "' AND METATYPE = 'R' ";
          query += "UNION ";
          // Lists types that use this type in one of three ways. A type can have it as an
          // attribute source, excluding the type itself. A type can hold a REFERENCE whose target
          // is this type. Or it can have an attribute of this type, excluding SYSIBM types and
          // REFERENCE attributes.
          query += "SELECT TYPENAME OBJNAME, TYPESCHEMA OBJSCHEMA, 'R' OBJTYPE, '' SPECIFICNAME, '' EXTRA " +
                  "FROM SYSCAT.ATTRIBUTES " +
                  "WHERE (SOURCE_TYPESCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND SOURCE_TYPENAME = '" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND NOT (TYPESCHEMA = '" + SqlUtil.escapeQuotes(schema) +
                  "' AND TYPENAME = '" + SqlUtil.escapeQuotes(name) + "')) " +
                  "OR (TARGET_TYPESCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND TARGET_TYPENAME = '" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND ATTR_TYPENAME = 'REFERENCE') " +
                  "OR (ATTR_TYPESCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND ATTR_TYPENAME = '" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND NOT (ATTR_TYPESCHEMA = 'SYSIBM' OR ATTR_TYPENAME = 'REFERENCE')) ";
          if (routineSupport) {
            query += "UNION ";
            // Finds methods whose parameters use the type and reports the method's subject type as
            // an 'R' row. Parameters typed from SYSIBM are skipped, and so are methods whose
            // subject is the searched type itself, which would otherwise list the type as its own
            // dependent.
            query += "SELECT R.SUBJECT_TYPENAME OBJNAME, R.SUBJECT_TYPESCHEMA OBJSCHEMA, 'R' OBJTYPE, '' SPECIFICNAME, '' EXTRA " +
                    "FROM SYSCAT.ROUTINES R " +
                    "INNER JOIN SYSCAT.ROUTINEPARMS RP ON R.SPECIFICNAME = RP.SPECIFICNAME " +
                    "WHERE RP.TYPESCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND RP.TYPENAME = '" + SqlUtil.escapeQuotes(name) + "' " +
                    "AND NOT (RP.TYPESCHEMA = 'SYSIBM' OR (R.SUBJECT_TYPESCHEMA = '" + SqlUtil.escapeQuotes(schema) +
                    "' AND R.SUBJECT_TYPENAME = '" + SqlUtil.escapeQuotes(name) + "')) ";
          }
          query += " UNION ";
          // Lists tables with columns of this type when the type is a distinct type (SOURCETYPEID
          // is not null). The rows are labelled 'T', so they become TableInfo entries and the
          // SOURCENAME put in EXTRA is not kept.
          query += "SELECT c.TABNAME OBJNAME, c.TABSCHEMA OBJSCHEMA, 'T' OBJTYPE, '' SPECIFICNAME, t.SOURCENAME EXTRA " +
                  "FROM SYSCAT.DATATYPES t " +
                  "INNER JOIN SYSCAT.COLUMNS c ON t.TYPESCHEMA = c.TYPESCHEMA AND t.TYPENAME = c.TYPENAME " +
                  "WHERE t.SOURCETYPEID IS NOT NULL " +
                  "AND t.TYPESCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND t.TYPENAME = '" + SqlUtil.escapeQuotes(name) + "' ";
          // dependencies from the SYSIBM catalog
          query += " UNION ";
          // DTYPE is taken straight from SYSIBM.SYSDEPENDENCIES, so these rows land in whichever
          // mapping branch matches their code, or in none.
          query += "SELECT DNAME OBJNAME, DSCHEMA OBJSCHEMA, DTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA " +
                  "FROM SYSIBM.SYSDEPENDENCIES " +
                  "WHERE BTYPE = 'R' " +
                  "AND BSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND BNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
        }
        if (objectType == DependencyFinder.PROCEDURE) {
          if (routineSupport) {
            query += "UNION ";
            // For a procedure, the functions and then the procedures that depend on it are found
            // through ROUTINEDEP on the base's specific name. Each row carries the dependent's
            // specific name and HEX of its PARM_SIGNATURE, which become the specificName and
            // signature of the resulting info object.
            query += "SELECT r.FUNCNAME OBJNAME, r.FUNCSCHEMA OBJSCHEMA, 'F' OBJTYPE, r.SPECIFICNAME SPECIFICNAME, HEX(r.PARM_SIGNATURE) EXTRA " +
                    "FROM SYSCAT.PROCEDURES o " +
                    "INNER JOIN SYSCAT.ROUTINEDEP d ON o.SPECIFICNAME = d.BNAME " +
                    "INNER JOIN SYSCAT.FUNCTIONS r ON d.SPECIFICNAME = r.SPECIFICNAME " +
                    "WHERE BTYPE = 'F' " +
                    "AND o.PROCSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND o.PROCNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
            if (StringUtil.isNotBlank(specificName)) {
              query += "AND o.SPECIFICNAME = '" + SqlUtil.escapeQuotes(specificName) + "' ";
            }
            query += "UNION ";
            query += "SELECT r.PROCNAME OBJNAME, r.PROCSCHEMA OBJSCHEMA, 'P' OBJTYPE, r.SPECIFICNAME SPECIFICNAME, HEX(r.PARM_SIGNATURE) EXTRA " +
                    "FROM SYSCAT.PROCEDURES o " +
                    "INNER JOIN SYSCAT.ROUTINEDEP d ON o.SPECIFICNAME = d.BNAME " +
                    "INNER JOIN SYSCAT.PROCEDURES r ON d.SPECIFICNAME = r.SPECIFICNAME " +
                    "WHERE BTYPE = 'F' " +
                    "AND o.PROCSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND o.PROCNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
            if (StringUtil.isNotBlank(specificName)) {
              query += "AND o.SPECIFICNAME = '" + SqlUtil.escapeQuotes(specificName) + "' ";
            }
          }
        } else if (objectType == DependencyFinder.FUNCTION) {
          if (routineSupport) {
            query += "UNION ";
            query += "SELECT r.FUNCNAME OBJNAME, r.FUNCSCHEMA OBJSCHEMA, 'F' OBJTYPE, r.SPECIFICNAME SPECIFICNAME, HEX(r.PARM_SIGNATURE) EXTRA " +
                    "FROM SYSCAT.FUNCTIONS o " +
                    "INNER JOIN SYSCAT.ROUTINEDEP d ON o.SPECIFICNAME = d.BNAME " +
                    "INNER JOIN SYSCAT.FUNCTIONS r ON d.SPECIFICNAME = r.SPECIFICNAME " +
                    "WHERE BTYPE = 'F' " +
                    "AND o.FUNCSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND o.FUNCNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
            if (StringUtil.isNotBlank(specificName)) {
              query += "AND o.SPECIFICNAME = '" + SqlUtil.escapeQuotes(specificName) + "' ";
            }
            query += "UNION ";
            query += "SELECT r.PROCNAME OBJNAME, r.PROCSCHEMA OBJSCHEMA, 'P' OBJTYPE, r.SPECIFICNAME SPECIFICNAME, HEX(r.PARM_SIGNATURE) EXTRA " +
                    "FROM SYSCAT.FUNCTIONS o " +
                    "INNER JOIN SYSCAT.ROUTINEDEP d ON o.SPECIFICNAME = d.BNAME " +
                    "INNER JOIN SYSCAT.PROCEDURES r ON d.SPECIFICNAME = r.SPECIFICNAME " +
                    "WHERE BTYPE = 'F' " +
                    "AND o.FUNCSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND o.FUNCNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
            if (StringUtil.isNotBlank(specificName)) {
              query += "AND o.SPECIFICNAME = '" + SqlUtil.escapeQuotes(specificName) + "' ";
            }
          }
        } else {
          // For non-routine objects, the routines depending on the object come from ROUTINEDEP.
          // Each of the two SELECTs gets its own BTYPE filter, because a WHERE clause binds only
          // to the SELECT it follows in a UNION.
          if (routineSupport) {
            query += "UNION ";
            query += "SELECT r.FUNCNAME OBJNAME, r.FUNCSCHEMA OBJSCHEMA, 'F' OBJTYPE, r.SPECIFICNAME SPECIFICNAME, HEX(r.PARM_SIGNATURE) EXTRA " +
                    "FROM SYSCAT.ROUTINEDEP d " +
                    "INNER JOIN SYSCAT.FUNCTIONS r ON d.SPECIFICNAME = r.SPECIFICNAME " +
                    "WHERE BSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND BNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
            switch (objectType) {
              case TABLE:
                query += "AND BTYPE IN ('T', 'G') ";
                break;
              case VIEW:
                query += "AND BTYPE = 'V' ";
                break;
              case SYNONYM:
                query += "AND BTYPE = 'A' ";
                break;
              case SEQUENCE:
                query += "AND BTYPE = 'Q' ";
                break;
              case USER_DEFINED_TYPE:
                query += "AND BTYPE = 'R' ";
                break;
              case TRIGGER:
                query += "AND BTYPE = 'B' ";
                break;
              case INDEX:
                query += "AND BTYPE = 'I' ";
                break;
              case CONSTRAINT:
                query += "AND BTYPE = 'S' ";
                break;
              default:
                query += "AND BTYPE = '?' ";
                break;
            }
            query += "UNION ";
            query += "SELECT r.PROCNAME OBJNAME, r.PROCSCHEMA OBJSCHEMA, 'P' OBJTYPE, r.SPECIFICNAME SPECIFICNAME, HEX(r.PARM_SIGNATURE) EXTRA " +
                    "FROM SYSCAT.ROUTINEDEP d " +
                    "INNER JOIN SYSCAT.PROCEDURES r ON d.SPECIFICNAME = r.SPECIFICNAME " +
                    "WHERE BSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND BNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
            switch (objectType) {
              case TABLE:
                query += "AND BTYPE IN ('T', 'G') ";
                break;
              case VIEW:
                query += "AND BTYPE = 'V' ";
                break;
              case SYNONYM:
                query += "AND BTYPE = 'A' ";
                break;
              case SEQUENCE:
                query += "AND BTYPE = 'Q' ";
                break;
              case USER_DEFINED_TYPE:
                query += "AND BTYPE = 'R' ";
                break;
              case TRIGGER:
                query += "AND BTYPE = 'B' ";
                break;
              case INDEX:
                query += "AND BTYPE = 'I' ";
                break;
              case CONSTRAINT:
                query += "AND BTYPE = 'S' ";
                break;
              default:
                query += "AND BTYPE = '?' ";
                break;
            }
          }
        }
        // Dependent triggers come from TRIGDEP with the same BTYPE filter, or, for routines, from
        // a join through ROUTINES on specific name, so that a trigger calling the routine is
        // found.
        if (objectType != DependencyFinder.PROCEDURE && objectType != DependencyFinder.FUNCTION) {
          query += "UNION ";
          query += "SELECT TRIGNAME OBJNAME, TRIGSCHEMA OBJSCHEMA, 'B' OBJTYPE, '' SPECIFICNAME, '' EXTRA " +
                  "FROM SYSCAT.TRIGDEP " +
                  "WHERE BSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND BNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
          switch (objectType) {
            case TABLE:
              query += "AND BTYPE IN ('T', 'G') ";
              break;
            case VIEW:
              query += "AND BTYPE = 'V' ";
              break;
            case SYNONYM:
              query += "AND BTYPE = 'A' ";
              break;
            case SEQUENCE:
              query += "AND BTYPE = 'Q' ";
              break;
            case USER_DEFINED_TYPE:
              query += "AND BTYPE = 'R' ";
              break;
            case TRIGGER:
              query += "AND BTYPE = 'B' ";
              break;
            case INDEX:
              query += "AND BTYPE = 'I' ";
              break;
            case CONSTRAINT:
              query += "AND BTYPE = 'S' ";
              break;
            default:
              query += "AND BTYPE = '?' ";
              break;
          }
        } else {
          if (routineSupport) {
            query += "UNION ";
            query += "SELECT d.TRIGNAME OBJNAME, d.TRIGSCHEMA OBJSCHEMA, 'B' OBJTYPE, '' SPECIFICNAME, '' EXTRA " +
                    "FROM SYSCAT.ROUTINES o " +
                    "INNER JOIN SYSCAT.TRIGDEP d ON o.SPECIFICNAME = d.BNAME " +
                    "WHERE BTYPE = 'F' " +
                    "AND o.ROUTINESCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND o.ROUTINENAME = '" + SqlUtil.escapeQuotes(name) + "' ";
            if (StringUtil.isNotBlank(specificName)) {
              query += "AND o.SPECIFICNAME = '" + SqlUtil.escapeQuotes(specificName) + "' ";
            }
          }
        }
        if (objectType == DependencyFinder.TABLE) {
          // tables referencing this table by foreign key
          query += "UNION ";
          // Lists tables whose foreign keys reference this table, by joining TABCONST to
          // REFERENCES on constraint name and schema. The column labels differ from the first
          // SELECT, but the UNION takes its names from the first piece and the loop reads by
          // position anyway.
          query += "SELECT c.TABNAME, c.TABSCHEMA, 'T' TYPE, '' SPECIFICNAME, '' EXTRA " +
                  "FROM SYSCAT.TABCONST c " +
                  "INNER JOIN SYSCAT.REFERENCES r ON c.CONSTNAME = r.CONSTNAME AND c.TABSCHEMA = r.TABSCHEMA " +
                  "WHERE REFTABSCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND REFTABNAME = '" + SqlUtil.escapeQuotes(name) + "' ";
        }

        // execute query
        connInfo.useDatabase(connection, database);
        // The statement is created only after useDatabase has been called with the target
        // database, so the query runs against that database.
        statement = connection.createStatement();
        resultSet = statement.executeQuery(query);

        // create objects
        while (resultSet.next()) {

          // get object info
          objName = StringUtil.nullToEmpty(resultSet.getString(1));
          // Every column goes through nullToEmpty, so the equals checks below never see null. A
          // NULL EXTRA, for example, gives SynonymInfo.baseObject an empty string.
          objSchema = StringUtil.nullToEmpty(resultSet.getString(2));
          objType = StringUtil.nullToEmpty(resultSet.getString(3));
          final String objSpecificName = StringUtil.nullToEmpty(resultSet.getString(4));
          extra = StringUtil.nullToEmpty(resultSet.getString(5));

          // create info object
          if (objType.equals("T") || objType.equals("G")) {
            // table
            list.add(new TableInfo(database, objSchema, objName));
          } else if (objType.equals("V")) {
            // view
            list.add(new ViewInfo(database, objSchema, objName));
          } else if (objType.equals("A")) {
            // synonym
            final SynonymInfo synonym = new SynonymInfo(database, objSchema, objName, database, schema, name, -1);
            // The synonym's referenced database, schema and name are the object searched for.
            // baseObject takes EXTRA, which is the base table's TYPE for table aliases or 'S' for
            // sequence aliases.
            synonym.baseObject = extra;
            list.add(synonym);
          } else if (objType.equals("S")) {
            // materialized view
            list.add(new MatViewInfo(database, objSchema, objName));
          } else if (objType.equals("Y")) {
            // column
            final ColumnRef columnRef = new ColumnRef(objSchema, objName, 0);
            // A 'Y' row becomes a ColumnRef whose referencedTable is the searched object, since
            // the row itself names only the dependent.
            columnRef.referencedTable = new TableInfo(database, schema, name);
            list.add(columnRef);
          } else if (objType.equals("I")) {
            // index
            list.add(new IndexInfo(database, objSchema, objName, true, 0, 0));
          } else if (objType.equals("R")) {
            // user-defined type
            list.add(new DataTypeInfo(database, objSchema, objName, extra, "", ""));
          } else if (objType.equals("B")) {
            // trigger
            list.add(new TriggerInfo(database, objSchema, objName, "", "", "", "", ""));
          } else if (objType.equals("P")) {
            // procedure
            final ProcedureInfo procedure = new ProcedureInfo(database, objSchema, objName, "", "", "", "", "");
            // The specific name and hex signature identify which overload of the dependent routine
            // was found, so two overloads that share a name stay distinct in the list.
            procedure.specificName = objSpecificName;
            procedure.signature = extra;
            list.add(procedure);
          } else if (objType.equals("F")) {
            // function
            final FunctionInfo function = new FunctionInfo(database, objSchema, objName, "", "", "", "", "");
            function.specificName = objSpecificName;
            function.signature = extra;
            list.add(function);
          } else if (objType.equals("Q")) {
            // sequence
            list.add(new SequenceInfo(database, objSchema, objName, "", "", "", "", false, "", false));
          }
        }

      } catch (SQLException e) {
        // A failure of the DB2 query is logged rather than thrown, so the caller gets whatever
        // rows were added before it, often an empty list. The finally block closes the result set
        // and statement in both outcomes.
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }

    } else if (connInfo.isOracle()) {

      // get prefix to use for queries
      final String prefix = (useDba) ? "DBA" : "ALL";
      // prefix selects the DBA_ or ALL_ catalog views. objectTypeName returns text that is
      // compared here with quoted literals and spliced into an IN list, so it must already be a
      // quoted SQL value list.
      final String objTypeStr = DependencyFinder.objectTypeName(objectType);

      try {

        // build query
        final boolean collTypes = connInfo.isOracleVersion(4, ConnectionInfo.ORACLE_VERSION_COLL_TYPES);
        final boolean extendedDependencies = connInfo.isOracleVersion(4, ConnectionInfo.ORACLE_VERSION_EXTENDED_DEPENDENCIES);
        final boolean stagingLog = connInfo.isOracleVersion(4, ConnectionInfo.ORACLE_VERSION_STAGING_LOG);
        // In the Oracle branch the statement is created before the query text, and no useDatabase
        // call is made, because an Oracle schema is addressed through the owner columns.
        statement = connection.createStatement();
        query = "SELECT d.OWNER, d.NAME, ";
        // The DECODE picks the reported type in order. A matching materialized view yields TABLE
        // for PREBUILT and MATERIALIZED VIEW otherwise. A collection type yields its COLL_TYPE
        // plus '_TYPE', such as 'VARYING ARRAY_TYPE', which the loop turns into ArrayTypeInfo.
        // Anything else keeps the dependency's own TYPE.
        query += "DECODE(m.OWNER, NULL, DECODE(t.COLL_TYPE, NULL, d.TYPE, t.COLL_TYPE||'_TYPE'), DECODE(m.BUILD_MODE, 'PREBUILT', 'TABLE', 'MATERIALIZED VIEW')) TYPE ";
        if (collTypes) {
          // With the newer catalog the optional lookups are ANSI LEFT JOINs. When
          // extendedDependencies is set, the materialized-view join only matches TABLE references
          // from MATERIALIZED VIEW or TABLE dependents, so ordinary dependents of a table aren't
          // relabelled.
          query += "FROM " + prefix + "_DEPENDENCIES d " +
                  "LEFT JOIN " + prefix + "_COLL_TYPES t ON (d.OWNER = t.OWNER AND d.NAME = t.TYPE_NAME) " +
                  "LEFT JOIN " + prefix + "_MVIEWS m ON (d.REFERENCED_OWNER =  m.OWNER AND d.REFERENCED_NAME = m.MVIEW_NAME" + ((extendedDependencies) ? " AND d.REFERENCED_TYPE = 'TABLE' AND d.TYPE IN ('MATERIALIZED VIEW','TABLE')) " : ") ");
        } else {
          // The older form lists the three views comma-separated, and the outer-join conditions
          // are written with (+) in the WHERE clause appended below.
          query += "FROM " + prefix + "_DEPENDENCIES d, " + prefix + "_COLL_TYPES t, " + prefix + "_MVIEWS m ";
        }
        query += "WHERE d.REFERENCED_OWNER = '" + SqlUtil.escapeQuotes(schema) + "' " +
                "AND d.REFERENCED_NAME = '" + SqlUtil.escapeQuotes(name) + "' ";
        // For materialized views and their logs, the referenced type also admits TABLE, so
        // dependencies recorded against the container table are found as well.
        if ("'MATERIALIZED VIEW'".equals(objTypeStr)) {
          query += "AND d.REFERENCED_TYPE IN ('MATERIALIZED VIEW', 'TABLE') ";
        } else if ("'MATERIALIZED VIEW LOG'".equals(objTypeStr)) {
          query += "AND d.REFERENCED_TYPE IN ('MATERIALIZED VIEW LOG','TABLE') ";
        } else {
          query += "AND d.REFERENCED_TYPE IN (" + objTypeStr + ") ";
        }
        // excludeSys filters SYS-owned dependents only in this first piece. The foreign key, log,
        // index and cluster pieces unioned after it are not filtered.
        if (excludeSys) {
          query += "AND d.OWNER <> 'SYS' ";
        }
        if (!collTypes) {
          query += "AND (d.OWNER = t.OWNER (+) AND d.NAME = t.TYPE_NAME (+)) AND (d.REFERENCED_OWNER = m.OWNER (+) AND d.REFERENCED_NAME = m.MVIEW_NAME (+))";
        }

        // add foreign keys
        query += newLine + " UNION " + newLine;
        // The foreign-key piece runs for every object type. It lists tables whose constraint
        // references a constraint owned by the schema on a table with the given name, and labels
        // them TABLE.
        query += "SELECT fk.OWNER, fk.TABLE_NAME, 'TABLE' as TYPE ";
        query += "FROM " + prefix + "_constraints fk, " + prefix + "_constraints rk ";
        query += "WHERE fk.R_OWNER = rk.OWNER AND fk.R_CONSTRAINT_NAME = rk.CONSTRAINT_NAME " +
                "AND fk.R_OWNER = '" + SqlUtil.escapeQuotes(schema) + "' " +
                "AND rk.TABLE_NAME = '" + SqlUtil.escapeQuotes(name) + "' ";

        // add materialized view logs
        if (objectType == DependencyFinder.TABLE || objectType == DependencyFinder.CONSTRAINT) {
          query += newLine + " UNION " + newLine;
          query += "SELECT LOG_OWNER, LOG_TABLE, 'MATERIALIZED VIEW LOG' as TYPE ";
          query += "FROM " + prefix + "_MVIEW_LOGS ";
          query += "WHERE LOG_OWNER = '" + SqlUtil.escapeQuotes(schema) + "' ";
          // In catalogs with staging logs, a regular log is matched by its MASTER, while a staging
          // log is matched by its own LOG_TABLE name.
          if (stagingLog) {
            query += "AND ( (MASTER = '" + SqlUtil.escapeQuotes(name) + "' AND STAGING_LOG != 'YES') " +
                    "OR (LOG_TABLE = '" + SqlUtil.escapeQuotes(name) + "' AND STAGING_LOG = 'YES') ) ";
          } else {
            query += "AND MASTER = '" + SqlUtil.escapeQuotes(name) + "' ";
          }
        }

        // include index names
        if (objectType == DependencyFinder.TABLE || objectType == DependencyFinder.CONSTRAINT) {
          // Indexes on the table are listed for both TABLE and CONSTRAINT lookups, because a
          // constraint is searched under its table's name here.
          query += newLine + " UNION " + newLine;
          query += "SELECT OWNER, INDEX_NAME, 'INDEX' as TYPE ";
          query += "FROM " + prefix + "_indexes ";
          query += "WHERE TABLE_OWNER = '" + SqlUtil.escapeQuotes(schema) + "' AND TABLE_NAME = '" + SqlUtil.escapeQuotes(name) + "' ";
        }

        // add clusters
        if (objectType == DependencyFinder.CLUSTER && extendedDependencies) {
          // Clusters add their index and the tables stored in them, but only when
          // extendedDependencies is true. Otherwise a CLUSTER lookup gets just the dependency and
          // foreign-key pieces.
          query += newLine + " UNION " + newLine;
          query += "SELECT OWNER, INDEX_NAME, 'INDEX' as TYPE ";
          query += "FROM " + prefix + "_INDEXES ";
          query += "WHERE INDEX_TYPE = 'CLUSTER' AND TABLE_OWNER = '" + SqlUtil.escapeQuotes(schema) + "' ";
          query += "AND TABLE_NAME = '" + SqlUtil.escapeQuotes(name) + "' ";

          // add clustered tables
          query += newLine + " UNION " + newLine;
          query += "SELECT OWNER, TABLE_NAME, 'TABLE' as TYPE ";
          query += "FROM " + prefix + "_TABLES ";
          query += "WHERE CLUSTER_OWNER = '" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND CLUSTER_NAME = '" + SqlUtil.escapeQuotes(name) + "' ";
        }

        // ORDER BY applies to the whole UNION, so the returned list is grouped by the type string,
        // for example all INDEX rows before TABLE rows.
        query += "ORDER BY TYPE ";

        // execute query
        resultSet = statement.executeQuery(query);

        // get/process results
        while (resultSet.next()) {
          owner = StringUtil.nullToEmpty(resultSet.getString(1));
          objName = StringUtil.nullToEmpty(resultSet.getString(2));
          objType = StringUtil.nullToEmpty(resultSet.getString(3));
          if (objType.equals("PROCEDURE")) {
            final ProcedureInfo procedure = new ProcedureInfo(database, owner, objName, "", "", "", "", "");
            // Oracle gives no separate specific name here, so the object name is used as the
            // specific name.
            procedure.specificName = objName;
            list.add(procedure);
          } else if (objType.equals("INDEX")) {
            list.add(new IndexInfo(database, owner, objName, true, 0, 0));
          } else if (objType.equals("TRIGGER")) {
            list.add(new TriggerInfo(database, owner, objName, "", "", "", "", ""));
          } else if (objType.equals("VARYING ARRAY_TYPE")) {
            list.add(new ArrayTypeInfo(database, owner, objName));
          } else if (objType.equals("TABLE_TYPE")) {
            list.add(new TableTypeInfo(database, owner, objName));
          } else if (objType.equals("TYPE") || objType.equals("TYPE BODY")) {
            list.add(new ObjectTypeInfo(database, owner, objName));
          } else if (objType.equals("VIEW")) {
            list.add(new ViewInfo(database, owner, objName));
          } else if (objType.equals("MATERIALIZED VIEW")) {
            // Skips only the row that is the searched constraint's own materialized view. For
            // example, a CONSTRAINT lookup on HR.SALES_MV drops a MATERIALIZED VIEW row for
            // HR.SALES_MV but keeps any other materialized view.
            if (!owner.equals(schema) || !objName.equals(name) || objectType != DependencyFinder.CONSTRAINT) { // avoid self reference
              list.add(new MatViewInfo(database, owner, objName));
            }
          } else if (objType.equals("MATERIALIZED VIEW LOG")) {
            list.add(new MatViewLogInfo(database, owner, objName));
          } else if (objType.equals("PACKAGE")) {
            list.add(new PackageInfo(database, owner, objName, ""));
          } else if (objType.equals("SYNONYM")) {
            list.add(new SynonymInfo(database, schema, objName, "", "", "", -1));
          } else if (objType.equals("FUNCTION")) {
            final FunctionInfo function = new FunctionInfo(database, owner, objName, "", "", "", "", "");
            function.specificName = objName;
            list.add(function);
          } else if (objType.equals("TABLE")) {
            list.add(new TableInfo(database, owner, objName));
          } else if (objType.equals("CLUSTER")) {
            list.add(new ClusterInfo(database, owner, objName));
          } else if (objType.equals("PACKAGE BODY")) {
            list.add(new PackageBodyInfo(database, owner, objName, ""));
          }
        }

      } catch (SQLException e) {
        // The Oracle failure is logged and the partial list is returned, and the finally block
        // closes what was opened.
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }

    } else if (connInfo.isMySQL()) {

      // build query
      query = "";
      // Only servers passing the MySQL 5 version check build any query, and only for TABLE and
      // VIEW. For all other cases query stays empty and the execution block below is skipped.
      final boolean mysql5 = connInfo.isMySQLVersion(4, ConnectionInfo.MYSQL_VERSION_5);
      try {

        if (mysql5) {
          // Dependent views are found by slicing the uppercased view text. The slice starts just
          // after the first 'FROM ', is cut before 'WHERE ', 'GROUP BY ' and 'ORDER BY ', and is
          // then matched with LIKE against `schema`.`table`. In "SELECT * FROM x", the text before
          // 'FROM ' has length 9 and 9+6 gives start position 15, the x.
          if (objectType == DependencyFinder.TABLE) {
            // get tables referencing this table
            query += "SELECT CONSTRAINT_SCHEMA as objSchema, TABLE_NAME as objName, 'U' as type, null as extra " +
                    "FROM information_schema.REFERENTIAL_CONSTRAINTS " +
                    "WHERE UNIQUE_CONSTRAINT_SCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND REFERENCED_TABLE_NAME = '" + SqlUtil.escapeQuotes(name) + "' ";

            // get dependent views by explicitly parsing view text
            query += "UNION " +
                    "SELECT v.TABLE_SCHEMA, v.TABLE_NAME, 'V', null as extra " +
                    "FROM information_schema.TABLES AS t " +
                    "INNER JOIN information_schema.VIEWS AS v ON SUBSTRING_INDEX(" +
                    "SUBSTRING_INDEX(SUBSTRING_INDEX(SUBSTRING(UPPER(" +
                    "v.VIEW_DEFINITION),LENGTH(SUBSTRING_INDEX(UPPER(v.VIEW_DEFINITION),'FROM ',1))+6),'WHERE ',1),'GROUP BY ',1)," +
                    "'ORDER BY ',1) LIKE CONCAT('%`',t.TABLE_SCHEMA,'`.`',t.TABLE_NAME,'`%') " +
                    "WHERE table_type = 'BASE TABLE' " +
                    "AND t.table_schema = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND t.table_name = '" + SqlUtil.escapeQuotes(name) + "' ";

            // get dependent triggers
            query += "UNION " +
                    "SELECT TRIGGER_SCHEMA objSchema, TRIGGER_NAME objTable, 'T' as type, null as extra " +
                    "FROM INFORMATION_SCHEMA.TRIGGERS " +
                    "WHERE EVENT_OBJECT_SCHEMA = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND EVENT_OBJECT_TABLE = '" + SqlUtil.escapeQuotes(name) + "' ";
          } else if (objectType == DependencyFinder.VIEW) {
            // get dependent views by explicitly parsing view text
            query += "SELECT v.TABLE_SCHEMA, v.TABLE_NAME, 'V', null as extra " +
                    "FROM information_schema.TABLES AS t " +
                    "INNER JOIN information_schema.VIEWS AS v ON SUBSTRING_INDEX(" +
                    "SUBSTRING_INDEX(SUBSTRING_INDEX(SUBSTRING(UPPER(" +
                    "v.VIEW_DEFINITION),LENGTH(SUBSTRING_INDEX(UPPER(v.VIEW_DEFINITION),'FROM ',1))+6),'WHERE ',1),'GROUP BY ',1)," +
                    "'ORDER BY ',1) LIKE CONCAT('%`',t.TABLE_SCHEMA,'`.`',t.TABLE_NAME,'`%') " +
                    "WHERE t.table_type = 'VIEW' " +
                    "AND t.table_schema = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND t.table_name = '" + SqlUtil.escapeQuotes(name) + "' ";
          }
        }

        // The query is run only when a piece was added, so an unsupported type or version returns
        // the empty list without touching the connection.
        if (query.length() > 0) {

          // execute query
          connInfo.useDatabase(connection, database);
          statement = connection.createStatement();
          resultSet = statement.executeQuery(query);

          // create objects
          while (resultSet.next()) {

            // get object info
            objSchema = resultSet.getString(1);
            objName = resultSet.getString(2);
            // The type code is upper-cased, and a null becomes an empty string, so it matches none
            // of the cases. Schema, name and extra are taken as returned, nulls included.
            objType = StringUtil.defaultString(resultSet.getString(3), "").toUpperCase();
            extra = resultSet.getString(4);

            // create info object
            if (objType.equals("U")) {
              // table
              list.add(new TableInfo(database, objSchema, objName));
            } else if (objType.equals("V")) {
              // view
              list.add(new ViewInfo(database, objSchema, objName));
            } else if (objType.equals("P")) {
              // procedure
              final ProcedureInfo procedure = new ProcedureInfo(database, objSchema, objName, "", "", "", "", "");
              procedure.specificName = extra;
              list.add(procedure);
            } else if (objType.equals("F")) {
              // function
              final FunctionInfo function = new FunctionInfo(database, objSchema, objName, "", "", "", "", "");
              function.specificName = extra;
              list.add(function);
            } else if (objType.equals("T")) {
              // trigger
              list.add(new TriggerInfo(database, objSchema, objName, schema, name, "", "", ""));
            } else if (objType.equals("E")) {
              // event
              list.add(new EventInfo(database, objSchema, objName, "", "", "", true, ""));
            }
          }

        }

      } catch (SQLException e) {
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }

    } else if (connInfo.isMssql()) {

      // build query
      final boolean mssql2005 = connInfo.isMssqlVersion(4, ConnectionInfo.MSSQL_VERSION_SEQUENCES);
      // Three version checks decide which catalog views are used: sequences,
      // sys.sql_expression_dependencies and schema_name-based ownership.
      final boolean sqlDepSupport = connInfo.isMssqlVersion(4, ConnectionInfo.MSSQL_VERSION_EXPRESSION_DEPENDENCIES);
      final boolean schemaSupport = connInfo.isMssqlVersion(4, ConnectionInfo.MSSQL_VERSION_SCHEMAS);
      query = "";
      try {

        // handle each supported object
        if (objectType == DependencyFinder.USER_DEFINED_TYPE) {

          if (schemaSupport) {
            // The user-defined type pieces run only with schemaSupport. This first one lists the
            // objects owning columns of the type, matched on both system_type_id and user_type_id.
            query += "SELECT schema_name (o.uid), o.name, o.type " +
                    "FROM sys.types t " +
                    "LEFT JOIN sys.syscolumns c ON(t.system_type_id = c.xtype AND t.user_type_id = c.xusertype) " +
                    "LEFT JOIN sys.sysobjects o ON c.id = o.id " +
                    "WHERE t.name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                    "AND schema_name(t.schema_id) = N'" + SqlUtil.escapeQuotes(schema) + "' ";
            query += newLine + "UNION" + newLine;
            // A synonym is matched only when base_object_name equals the bracketed form exactly.
            // For example, schema dbo and type Money give the string [dbo].[Money].
            query += "SELECT schema_name (schema_id), name, 'SN' " +
                    "FROM sys.synonyms " +
                    "WHERE base_object_name = N'[" + SqlUtil.escapeQuotes(schema) + "].[" + SqlUtil.escapeQuotes(name) + "]' ";
            if (mssql2005) {
              query += newLine + "UNION" + newLine;
              // Sequences declared with this type are labelled 'SO' so that the loop turns them
              // into SequenceInfo entries.
              query += "SELECT schema_name (s.schema_id), s.name, 'SO' " +
                      "FROM sys.types t " +
                      "LEFT JOIN sys.sequences s ON(t.system_type_id = s.system_type_id AND t.user_type_id = s.user_type_id) " +
                      "WHERE t.name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                      "AND schema_name(t.schema_id) = N'" + SqlUtil.escapeQuotes(schema) + "' ";
            }
            if (sqlDepSupport) {
              // get objects referencing the type by expression
              query += newLine + "UNION" + newLine;
              // Objects whose SQL expressions reference an entity with the type's name, limited by
              // the referencing object's schema.
              query += "SELECT schema_name(o.uid) as owner, o.name as name, o.type as type " +
                      "FROM sys.sysobjects o " +
                      "LEFT JOIN sys.sql_expression_dependencies d ON o.id = d.referencing_id " +
                      "WHERE d.referenced_entity_name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                      "AND schema_name(o.uid) = N'" + SqlUtil.escapeQuotes(schema) + "' ";
            }
            // get dependent tables
            query += newLine + "UNION" + newLine;
            // Older dependency rows from dbo.sysdepends whose referenced object has the type's
            // name and schema.
            query += "SELECT DISTINCT owner = schema_name(o.uid), o.name as name, o.type as type " +
                    "FROM dbo.sysdepends d, dbo.sysobjects o, dbo.sysobjects co " +
                    "WHERE d.id = o.id AND d.depid = co.id AND object_name(d.depid) = N'" + SqlUtil.escapeQuotes(name) + "' " +
                    "AND schema_name(co.uid) = N'" + SqlUtil.escapeQuotes(schema) + "' ";
          }

        } else if (objectType == DependencyFinder.SEQUENCE) {

          // When the dependent is a constraint, the CASE expressions report its parent table
          // instead. A default constraint using the sequence therefore shows up as the table that
          // owns it.
          if (mssql2005) {
            // objects using the sequence
            query += "SELECT CASE WHEN po.name is null THEN schema_name(o.uid) ELSE schema_name(po.uid) END, " +
                    "CASE WHEN po.name is null THEN o.name ELSE po.name END, " +
                    "CASE WHEN po.type is null THEN o.type ELSE po.type END objType " +
                    "FROM dbo.sysdepends d LEFT JOIN dbo.sysobjects o ON d.id = o.id " +
                    "LEFT JOIN dbo.sysobjects co ON d.depid = co.id LEFT JOIN dbo.sysobjects po ON (o.parent_obj = po.id AND OBJECTPROPERTY(o.id, N'isConstraint') = 1.0) " +
                    "WHERE co.name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                    "AND schema_name(co.uid) = N'" + SqlUtil.escapeQuotes(schema) + "' ";
          }

        } else if (objectType == DependencyFinder.RULE) {

          if (schemaSupport) {
            // A rule is reached both from columns bound to it, through syscolumns.domain, and from
            // user types bound to it, through rule_object_id. The type rows are labelled 'UDDT',
            // which the loop turns into DataTypeInfo.
            query += "SELECT schema_name(o.uid) AS TableSchema, OBJECT_NAME(sc.id) AS TableName, o.xtype " +
                    "FROM  sysobjects so " +
                    "INNER JOIN syscolumns sc ON sc.domain = so.id " +
                    "LEFT JOIN sysobjects o ON sc.id = o.id " +
                    "WHERE so.name = '" + SqlUtil.escapeQuotes(name) + "' " +
                    "AND schema_name(so.uid) = '" + SqlUtil.escapeQuotes(schema) + "' ";
            // build uddt query
            query += newLine + "UNION" + newLine;
            query += "SELECT schema_name(t.schema_id) as typeschema, t.name, 'UDDT' as type " +
                    "FROM sys.types t " +
                    "LEFT JOIN sysobjects o ON t.rule_object_id = o.id " +
                    "WHERE o.name = '" + SqlUtil.escapeQuotes(name) + "' " +
                    "AND schema_name(o.uid) = '" + SqlUtil.escapeQuotes(schema) + "' ";
          }

        } else if (objectType == DependencyFinder.DEFAULT) {

          if (schemaSupport) {
            // A default is found the same way, through syscolumns.cdefault for columns and
            // default_object_id for user types.
            query += "SELECT schema_name(o.uid) AS TableSchema, o.name AS TableName, o.xtype " +
                    "FROM sysobjects so " +
                    "INNER JOIN syscolumns sc ON sc.cdefault = so.id " +
                    "INNER JOIN sysobjects o ON sc.id = o.id " +
                    "WHERE so.name = '" + SqlUtil.escapeQuotes(name) + "' " +
                    "AND schema_name(so.uid) = '" + SqlUtil.escapeQuotes(schema) + "' ";
            // build uddt query
            query += newLine + "UNION" + newLine;
            query += "SELECT schema_name(t.schema_id) as typeschema, t.name, 'UDDT' as type " +
                    "FROM sys.types t " +
                    "LEFT JOIN sysobjects o ON t.default_object_id = o.id " +
                    "WHERE o.name = '" + SqlUtil.escapeQuotes(name) + "' " +
                    "AND schema_name(o.uid) = '" + SqlUtil.escapeQuotes(schema) + "' ";
          }

        } else {

          // build common query
          final String ownerFunction = (schemaSupport) ? "schema_name" : "user_name";
          // ownerFunction switches between schema_name and user_name for the owner expression,
          // depending on schemaSupport. The d.id != d.depid condition drops rows where an object
          // depends on itself.
          query += "SELECT DISTINCT owner = " + ownerFunction + "(o.uid), o.name as name, o.type as type " +
                  "FROM dbo.sysdepends d, dbo.sysobjects o, dbo.sysobjects co " +
                  "WHERE d.id = o.id AND d.depid = co.id AND object_name(d.depid) = N'" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND " + ownerFunction + "(co.uid) = N'" + SqlUtil.escapeQuotes(schema) + "' " +
                  "AND d.id != d.depid ";
          if (objectType == DependencyFinder.TABLE || objectType == DependencyFinder.VIEW) {
            // add indexes
            query += newLine + "UNION" + newLine;
            // Adds the object's indexes. The indid range, the two INDEXPROPERTY checks and the NOT
            // IN subquery leave out statistics, hypothetical indexes and indexes named after a
            // constraint of the table. The 'Index' label is upper-cased when read and matched with
            // equalsIgnoreCase.
            query += "SELECT DISTINCT owner = " + ownerFunction + "(tab.uid), i.name as name, 'Index' as type " +
                    "FROM dbo.sysobjects tab, sysindexes i " +
                    "WHERE tab.id = i.id AND ( tab.type = N'U' OR tab.type = N'S' OR tab.type = N'V') " +
                    "AND i.indid > 0.0 AND i.indid < 255.0 AND INDEXPROPERTY(i.id, i.name, N'IsStatistics') = 0.0 " +
                    "AND INDEXPROPERTY(i.id, i.name, N'IsHypothetical') = 0.0 AND i.name not in " +
                    "(SELECT O.name FROM dbo.sysobjects O WHERE O.parent_obj = i.id AND OBJECTPROPERTY(O.id, N'isConstraint') = 1.0 ) " +
                    "AND tab.name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                    "AND " + ownerFunction + "(tab.uid) = N'" + SqlUtil.escapeQuotes(schema) + "' ";
          }
          if (objectType == DependencyFinder.TABLE) {
            // tables referencing this table by foreign key
            query += newLine + "UNION" + newLine;
            // Foreign keys that reference the table come from sys.foreign_keys when schemas are
            // supported, and from sysobjects otherwise. Both forms join sysreferences and label
            // the referencing table 'U'.
            if (schemaSupport) {
              query += "SELECT DISTINCT owner = " + ownerFunction + "(fTable.uid), fTable.name as name, 'U' as type " +
                      "FROM sys.foreign_keys c_obj, sysreferences ref, sysobjects fTable, sysobjects rTable " +
                      "WHERE c_obj.type in ('F ') AND fTable.id = c_obj.parent_object_id AND ref.rkeyid = rTable.id AND ref.fkeyid = fTable.id " +
                      "AND c_obj.object_id = ref.constid AND " + ownerFunction + "(rTable.uid) = N'" +
                      SqlUtil.escapeQuotes(schema) + "' " +
                      "AND rTable.name = N'" + SqlUtil.escapeQuotes(name) + "' ";
            } else {
              query += "SELECT DISTINCT owner = " + ownerFunction + "(fTable.uid), fTable.name as name, 'U' as type " +
                      "FROM sysobjects\tc_obj, sysreferences ref, sysobjects fTable, sysobjects rTable " +
                      "WHERE c_obj.xtype in ('F ') AND fTable.id\t= c_obj.parent_obj AND ref.rkeyid = rTable.id AND ref.fkeyid = fTable.id " +
                      "AND c_obj.id = ref.constid AND " + ownerFunction + "(rTable.uid) = N'" +
                      SqlUtil.escapeQuotes(schema) + "' " +
                      "AND rTable.name = N'" + SqlUtil.escapeQuotes(name) + "' ";
            }
          }
          if (objectType == DependencyFinder.FUNCTION && schemaSupport) {
            // add dependent constraints
            query += newLine + "UNION" + newLine;
            // For a scalar function ('FN'), lists the objects that own constraints depending on
            // it, through sysconstraints.
            query += "SELECT owner = " + ownerFunction + "(o.uid), o.name as name, o.type as type " +
                    "FROM sysobjects do INNER JOIN sysdepends d ON d.depid = do.id " +
                    "INNER JOIN sysconstraints c ON c.constid = d.id " +
                    "INNER JOIN sysobjects o ON o.id = c.id " +
                    "WHERE do.name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                    "AND " + ownerFunction + "(do.uid) = '" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND do.type = 'FN' ";
          }
          if (sqlDepSupport) {
            // get objects depending on the type
            query += newLine + "UNION" + newLine;
            // With sys.sql_expression_dependencies, two pieces are added. The first lists objects
            // referencing a user type with this name, through referenced_class 6 joined to
            // sys.systypes. The second lists objects referencing the object, or triggers whose
            // parent it is, and leaves out self references.
            query += "SELECT schema_name(o.uid), o.name, o.type " +
                    "FROM sys.sysobjects o " +
                    "LEFT JOIN sys.sql_expression_dependencies d ON o.id = referencing_id " +
                    "AND d.referenced_id != d.referencing_id " +
                    "LEFT JOIN sys.systypes t ON d.referenced_class = 6 AND d.referenced_id = t.usertype " +
                    "WHERE schema_name(t.uid) = N'" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND t.name = N'" + SqlUtil.escapeQuotes(name) + "' ";
            // get objects depending on the object, including its triggers
            query += newLine + "UNION" + newLine;
            query += "SELECT schema_name(o.uid), o.name, o.type " +
                    "FROM sys.sysobjects o " +
                    "LEFT JOIN sys.sql_expression_dependencies d ON o.id = referencing_id " +
                    "AND d.referenced_id != d.referencing_id " +
                    "LEFT JOIN sys.sysobjects ot ON ((d.referenced_class = 1 AND d.referenced_id = ot.id) OR (o.parent_obj = ot.id AND OBJECTPROPERTY (o.id, N'isTrigger') = 1)) " +
                    "WHERE schema_name(ot.uid) = N'" + SqlUtil.escapeQuotes(schema) + "' " +
                    "AND ot.name = N'" + SqlUtil.escapeQuotes(name) + "' ";
          }

          // Only the common query gets ORDER BY, so results for user-defined types, sequences,
          // rules and defaults come back in the server's order.
          query += newLine + "ORDER BY type ";
        }

        // execute query
        connInfo.useDatabase(connection, database);
        statement = connection.createStatement();
        resultSet = statement.executeQuery(query);

        // process result set
        while (resultSet.next()) {
          objSchema = resultSet.getString(1);
          objName = resultSet.getString(2);
          objType = StringUtil.defaultString(resultSet.getString(3), "").toUpperCase();
          // Type codes are upper-cased first. 'Index' becomes 'INDEX', and the case-insensitive
          // compare still matches it. The procedure and function cases each accept several
          // sysobjects codes.
          if (objType.equalsIgnoreCase("Index")) {
            list.add(new IndexInfo(database, objSchema, objName, true, 0, 0));
          } else if (objType.equals("P") || objType.equals("RF") || objType.equals("PC")) {
            final ProcedureInfo procedure = new ProcedureInfo(database, objSchema, objName, "", "", "", "", "");
            procedure.specificName = objName;
            list.add(procedure);
          } else if (objType.equals("SO")) {
            list.add(new SequenceInfo(database, objSchema, objName, "", "", "", "", false, "", false));
          } else if (objType.equals("TF") || objType.equals("IF") || objType.equals("FN") ||
                  objType.equals("AF") || objType.equals("FS") || objType.equals("FT")) {
            final FunctionInfo function = new FunctionInfo(database, objSchema, objName, "", "", "", "", "");
            function.specificName = objName;
            list.add(function);
          } else if (objType.equals("TR")) {
            list.add(new TriggerInfo(database, objSchema, objName, "", "", "", "", ""));
          } else if (objType.equals("TA")) {
            list.add(new TriggerInfo(database, objSchema, objName, "", "", "", "", ""));
          } else if (objType.equals("V")) {
            list.add(new ViewInfo(database, objSchema, objName));
          } else if (objType.equals("U") || objType.equals("S")) {
            list.add(new TableInfo(database, objSchema, objName));
          } else if (objType.equals("UDDT")) {
            list.add(new DataTypeInfo(database, objSchema, objName, "", "", ""));
          }
        }

      } catch (SQLException e) {
        // On failure the error is logged and the partial list is returned, and the result set and
        // statement are closed.
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }

    } else if (connInfo.isSybaseIQVersion(4, ConnectionInfo.SYBASE_IQ_VERSION_DEPENDENCIES)) {

      try {

        // build common query
        query = "";
        // For tables and views, four pieces are joined. They cover SYSDEPENDENCY dependents,
        // user-owned indexes (with their IQ index type in extra), tables whose foreign keys point
        // here (labelled 'U'), and triggers matched on table and owner name (labelled 'TR').
        if (objectType == DependencyFinder.TABLE || objectType == DependencyFinder.VIEW) {
          // table/view query
          query += "SELECT du.name as objectOwner, dd.name as objectName, dd.type as refObjectType, '' as extra " +
                  "FROM SYS.SYSDEPENDENCY d " +
                  "INNER JOIN dbo.SYSOBJECTS dr ON d.ref_object_id = dr.id " +
                  "INNER JOIN dbo.sysusers ru ON dr.uid = ru.uid " +
                  "INNER JOIN dbo.SYSOBJECTS dd ON d.dep_object_id = dd.id " +
                  "INNER JOIN dbo.sysusers du ON dd.uid = du.uid " +
                  "WHERE dr.name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND ru.name = N'" + SqlUtil.escapeQuotes(schema) + "'";
          query += newLine + "UNION" + newLine;
          query += "SELECT u.name as objectOwner, i.index_name as objectName, 'I' as refObjectType, ix.index_type as extra " +
                  "FROM sys.systab t " +
                  "INNER JOIN dbo.sysusers u ON t.creator = u.uid " +
                  "INNER JOIN sys.sysidx i ON t.table_id = i.table_id " +
                  "INNER JOIN sys.sysiqidx ix ON i.table_id = ix.table_id AND i.index_id = ix.index_id AND ix.index_owner = 'USER' " +
                  "WHERE t.table_name = '" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND u.name = '" + SqlUtil.escapeQuotes(schema) + "' ";
          query += newLine + "UNION" + newLine;
          query += "SELECT u.name as objectOwner, t.table_name as objectName, 'U' as refObjectType, '' as extra " +
                  "FROM systable t " +
                  "INNER JOIN sysusers u ON t.creator = u.uid " +
                  "INNER JOIN sysforeignkey f ON t.table_id = f.foreign_table_id " +
                  "INNER JOIN systable ft ON f.primary_table_id = ft.table_id " +
                  "INNER JOIN sysusers fu ON ft.creator = fu.uid " +
                  "WHERE ft.table_name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND fu.name = N'" + SqlUtil.escapeQuotes(schema) + "' ";
          query += newLine + "UNION" + newLine;
          query += "SELECT u.name as objectOwner, tr.trigname as objectName, 'TR' as refObjectType, '' as extra " +
                  "FROM systable t " +
                  "INNER JOIN sysusers u ON t.creator = u.uid " +
                  "INNER JOIN SYSTRIGGERS tr ON t.table_name = tr.tname AND u.name = tr.owner " +
                  "WHERE t.table_name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND u.name = N'" + SqlUtil.escapeQuotes(schema) + "' ";
        } else if (objectType == DependencyFinder.USER_DEFINED_TYPE) {
          // For a user-defined type, lists the procedures with a parameter of the type, filtered
          // by the procedure owner, and the tables with columns of the type, filtered by the type
          // owner.
          query += "SELECT u.name as objectOwner, o.proc_name as objectName, 'P' as refObjectType, '' as extra " +
                  "FROM SYSPROCEDURE o " +
                  "INNER JOIN SYSPROCPARM p ON o.proc_id = p.proc_id " +
                  "INNER JOIN SYSUSERS u ON o.creator = u.uid " +
                  "INNER JOIN SYSUSERTYPE t ON p.user_type = t.type_id " +
                  "INNER JOIN SYSUSERS tu ON t.creator = tu.uid " +
                  "WHERE t.type_name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND u.name = N'" + SqlUtil.escapeQuotes(schema) + "' ";
          query += newLine + "UNION" + newLine;
          // The CASE reports table_type values 21 and 2 as 'V', which become ViewInfo entries, and
          // any other value as 'U', which becomes a TableInfo.
          query += "SELECT u.name as objectOwner, a.table_name as objectName, CASE a.table_type WHEN 21 THEN 'V' WHEN 2 THEN 'V' ELSE 'U' END as refObjectType, '' as extra " +
                  "FROM systab a " +
                  "INNER JOIN sysusers u on a.creator = u.uid " +
                  "INNER JOIN syscolumn c on a.table_id = c.table_id " +
                  "INNER JOIN sysusertype t on c.user_type = t.type_id " +
                  "INNER JOIN sysusers ut on t.creator = ut.uid " +
                  "WHERE t.type_name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND ut.name = N'" + SqlUtil.escapeQuotes(schema) + "' ";
        }

        // now execute query
        if (query.length() > 0) {

          // execute query
          connInfo.useDatabase(connection, database);
          statement = connection.createStatement();
          resultSet = statement.executeQuery(query);

          // process result set
          while (resultSet.next()) {
            objSchema = StringUtil.nullToEmpty(resultSet.getString(1));
            objName = StringUtil.nullToEmpty(resultSet.getString(2));
            objType = StringUtil.defaultString(resultSet.getString(3), "").toUpperCase();
            // extra carries the IQ index type only for index rows. Elsewhere it is an empty string
            // and is ignored.
            extra = StringUtil.defaultString(resultSet.getString(4), "");
            if (objType.equals("P")) {
              list.add(new ProcedureInfo(database, objSchema, objName, "", "", "", "", ""));
            } else if (objType.equals("V")) {
              list.add(new ViewInfo(database, objSchema, objName));
            } else if (objType.equals("U") || objType.equals("S")) {
              list.add(new TableInfo(database, objSchema, objName));
            } else if (objType.equalsIgnoreCase("I")) {
              final IndexInfo index = new IndexInfo(database, objSchema, objName, true, 0, 0);
              index.indexType = extra;
              list.add(index);
            } else if (objType.equals("UDDT")) {
              list.add(new TableTypeInfo(database, objSchema, objName));
            } else if (objType.equals("TR")) {
              // Trigger rows get the searched schema and name as their table, since the query
              // matched triggers on that table.
              list.add(new TriggerInfo(database, objSchema, objName, schema, name, "", "", ""));
            }
          }

        }

      } catch (SQLException e) {
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }

    } else if (connInfo.isSybaseASE()) {

      try {

        // build query
        query = "";
        // Every Sybase ASE piece returns seven columns, padding with nulls where needed, so the
        // UNION lines up and column 7 can always be read as the database. For user types, columns
        // of system types (usertype up to 99) and view columns are left out.
        if (objectType == DependencyFinder.USER_DEFINED_TYPE) {
          // objects with columns of this type
          query += "SELECT user_name(o.uid), o.name, o.type, null, null, null, null " +
                  "FROM systypes t " +
                  "LEFT JOIN syscolumns c ON t.usertype = c.usertype " +
                  "LEFT JOIN sysobjects o ON c.id = o.id " +
                  "WHERE c.usertype > 99 AND o.type NOT IN (N'V') " +
                  "AND t.name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND user_name(t.uid) = N'" + SqlUtil.escapeQuotes(schema) + "' ";
        } else if (objectType == DependencyFinder.RULE) {
          query += "SELECT u.name AS TableSchema, o.name AS TableName, o.type, null, null, null, null " +
                  "FROM sysobjects so " +
                  "INNER JOIN sysusers su on su.uid = so.uid " +
                  "INNER JOIN syscolumns sc ON sc.domain = so.id " +
                  "LEFT JOIN sysobjects o ON sc.id = o.id " +
                  "LEFT JOIN sysusers u on u.uid = o.uid " +
                  "WHERE so.name = '" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND su.name = '" + SqlUtil.escapeQuotes(schema) + "' ";
          // add uddt
          query += newLine + "UNION" + newLine;
          // Lists the user types bound to the rule through systypes.domain, labelled 'UDDT'.
          query += "SELECT user_name(t.uid) AS typeschema, t.name, 'UDDT' AS type, null, null, null, null " +
                  "FROM sysobjects o " +
                  "LEFT JOIN systypes t ON t.domain = o.id " +
                  "WHERE o.name = '" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND user_name(o.uid) = '" + SqlUtil.escapeQuotes(schema) + "' ";
        } else if (objectType == DependencyFinder.DEFAULT) {
          query += "SELECT u.name AS TableSchema, o.name AS TableName, o.type, null, null, null, null  " +
                  "FROM sysobjects so " +
                  "INNER JOIN sysusers su on su.uid = so.uid " +
                  "INNER JOIN syscolumns sc ON sc.cdefault = so.id " +
                  "INNER JOIN sysobjects o ON sc.id = o.id " +
                  "INNER JOIN sysusers u on u.uid = o.uid " +
                  "WHERE so.name = '" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND su.name = '" + SqlUtil.escapeQuotes(schema) + "' ";
          // add uddt
          query += newLine + "UNION" + newLine;
          // Lists the user types bound to the default through systypes.tdefault.
          query += "SELECT user_name(t.uid) AS typeschema, t.name, 'UDDT' AS type, null, null, null, null " +
                  "FROM systypes t " +
                  "LEFT JOIN sysobjects o ON t.tdefault = o.id " +
                  "WHERE o.name = '" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND user_name(o.uid) = '" + SqlUtil.escapeQuotes(schema) + "' ";
        } else {
          // The general case joins sysdepends both ways around. It lists objects depending on the
          // named object, and tables whose constraints depend on it.
          query += "SELECT distinct owner = user_name(do.uid), do.name, do.type, do.id, o.name objName, user_name(o.uid) objOwner, '' as objDatabase " +
                  "FROM dbo.sysobjects o, dbo.sysdepends d, dbo.sysobjects do " +
                  "WHERE o.id = d.depid AND d.id = do.id AND o.name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND user_name(o.uid) = N'" + SqlUtil.escapeQuotes(schema) + "' ";
          // include tables whose constraints depend on the object
          query += newLine + "UNION" + newLine;
          query += "SELECT owner = user_name(so.uid), so.name, so.type, so.id, o.name objName, user_name(o.uid) objOwner, '' as objDatabase " +
                  "FROM dbo.sysobjects so " +
                  "INNER JOIN dbo.sysconstraints c ON so.id = c.tableid " +
                  "INNER JOIN dbo.sysdepends d ON c.constrid = d.id " +
                  "INNER JOIN dbo.sysobjects o ON d.depid = o.id " +
                  "WHERE o.name = N'" + SqlUtil.escapeQuotes(name) + "' " +
                  "AND user_name(o.uid) = N'" + SqlUtil.escapeQuotes(schema) + "' ";
          // Tables and constraints also collect indexes, excluding those whose status2 has bit 2
          // set, and the rows from referencingKeysQuery called with a null database.
          if (objectType == DependencyFinder.TABLE || objectType == DependencyFinder.CONSTRAINT) {
            query += newLine + "union" + newLine;
            query += "SELECT distinct owner = user_name(t.uid), i.name as name, 'I' as type, t.id as id, t.name as objName, user_name(t.uid) as objOwner, '' as objDatabase " +
                    "FROM dbo.sysobjects t, sysindexes i " +
                    "WHERE i.id = t.id AND i.indid > 0.0 AND i.indid < 255.0 " +
                    "AND (i.status2 & 2) != 2 " +
                    "AND t.name = '" + SqlUtil.escapeQuotes(name) + "' " +
                    "AND user_name(t.uid) = '" + SqlUtil.escapeQuotes(schema) + "' ";
            // add referencing keys to other tables
            query += newLine + "union" + newLine;
            // referencingKeysQuery is expected to return SELECT text with the same seven columns,
            // because it is unioned into this query.
            query += DependencyFinder.referencingKeysQuery(null, schema, name);
          }
        }
        query += "ORDER BY type ";

        // execute query
        connInfo.useDatabase(connection, database);
        statement = connection.createStatement();
        resultSet = statement.executeQuery(query);

        // create objects
        while (resultSet.next()) {

          // get object info
          objSchema = resultSet.getString(1);
          objName = resultSet.getString(2);
          objType = StringUtil.nullToEmpty(resultSet.getString(3));
          // Column 7 names the database of a TABLE row. A non-empty value sends that row through a
          // separate lookup in that database.
          final String objDatabase = resultSet.getString(7);

          // create info object
          if (objType.equalsIgnoreCase("I")) {
            // index
            list.add(new IndexInfo(database, objSchema, objName, true, 0, 0));
          } else if (objType.equals("RS")) {
            // materialized view
            list.add(new MatViewInfo(database, objSchema, objName));
          } else if (objType.equals("P") || objType.equals("XP")) {
            final ProcedureInfo generic = new ProcedureInfo(database, objSchema, objName, "", "", "", "", "");
            generic.specificName = objName;
            list.add(generic);
          } else if (objType.equals("F") || objType.equals("SF")) {
            final FunctionInfo generic = new FunctionInfo(database, objSchema, objName, "", "", "", "", "");
            generic.specificName = objName;
            list.add(generic);
          } else if (objType.equals("TR") || objType.equals("IT")) {
            list.add(new TriggerInfo(database, objSchema, objName, "", "", "", "", ""));
          } else if (objType.equals("V")) {
            list.add(new ViewInfo(database, objSchema, objName));
          } else if (objType.equals("U") || objType.equals("S")) {
            list.add(new TableInfo(database, objSchema, objName));
          } else if (objType.equals("UDDT")) {
            list.add(new DataTypeInfo(database, objSchema, objName, "", "", ""));
          } else if (objType.toUpperCase().equals("TABLE")) {
            if (objDatabase != null && objDatabase.length() > 0) {
              // The connection switches to the other database for the nested query and always
              // switches back to the original database in the finally block, before the nested
              // statement is closed.
              connInfo.useDatabase(connection, objDatabase);
              Statement statement1 = null;
              ResultSet resultSet1 = null;
              try {
                statement1 = connection.createStatement();
                query = DependencyFinder.referencingKeysQuery(database, schema, name);
                try {
                  // Only the first row of the nested lookup is used, and it becomes a TableInfo
                  // tagged with that other database.
                  if ((resultSet1 = statement1.executeQuery(query)) != null && resultSet1.next()) {
                    owner = resultSet1.getString(1);
                    objName = resultSet1.getString(2);
                    list.add(new TableInfo(objDatabase, owner, objName));
                  }
                } catch (Exception e) {
                  // Any exception while running or reading the nested query is swallowed, so that
                  // row just adds nothing to the list.
                  resultSet1 = null;
                }
              } catch (SQLException e) {
                log.error(e);
              } finally {
                connInfo.useDatabase(connection, database);
                JdbcUtils.close(resultSet1);
                JdbcUtils.close(statement1);
              }
            } else {
              // With no other database, the TABLE row becomes a TableInfo in the current database.
              list.add(new TableInfo(database, objSchema, objName));
            }
          }
        }

      } catch (SQLException e) {
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }

    } else if (connInfo.isPgDerived()) {

      // build base query
      try {

        // build query
        query = "";
        // The first piece lists constraints depending on the relation through pg_depend rows of
        // deptype 'n' or 'e'. Constraints come with their own schema and the table their confrelid
        // references. The second piece adds views from view_table_usage, labelled 'v'.
        query += "SELECT cs.nspname as objSchema, c.conname as objName, c.contype as objType, rs.nspname as reftblSchema, ro.relname as reftblName ";
        query += "FROM pg_catalog.pg_namespace s ";
        query += "LEFT JOIN pg_catalog.pg_class o ON s.oid = o.relnamespace ";
        query += "LEFT JOIN pg_catalog.pg_depend d ON o.oid = d.refobjid ";
        query += "INNER JOIN pg_catalog.pg_constraint c ON d.objid = c.oid ";
        query += "LEFT JOIN pg_catalog.pg_namespace cs ON c.connamespace = cs.oid ";
        query += "LEFT JOIN pg_catalog.pg_class ro ON c.confrelid = ro.oid ";
        query += "LEFT JOIN pg_catalog.pg_namespace rs ON ro.relnamespace = rs.oid ";
        query += "WHERE d.deptype in ('n','e') ";
        query += "AND s.nspname = '" + SqlUtil.escapeQuotes(schema) + "' AND o.relname = '" + SqlUtil.escapeQuotes(name) + "' ";
        query += " UNION ";
        query += "SELECT view_schema as objSchema, view_name as objName, 'v' as objType, null as reftblSchema, null as reftblName ";
        query += "FROM information_schema.view_table_usage ";
        query += "WHERE table_schema = '" + SqlUtil.escapeQuotes(schema) + "' ";
        query += "AND table_name = '" + SqlUtil.escapeQuotes(name) + "' ";

        // execute query
        connInfo.useDatabase(connection, database);
        statement = connection.createStatement();
        resultSet = statement.executeQuery(query);

        // create objects
        ColumnRef tmpColRef;
        while (resultSet.next()) {

          // get object info
          objSchema = resultSet.getString(1);
          objName = resultSet.getString(2);
          objType = resultSet.getString(3);
          refObjSchema = resultSet.getString(4);
          refObjName = resultSet.getString(5);

          // create info object
          if (objType.equalsIgnoreCase("f")) {
            // foreign key
            tmpColRef = new ColumnRef(objName, ColumnRef.FOREIGN_KEY, "");
            // A foreign key becomes a ColumnRef whose referencedTable is the table named by the
            // constraint's confrelid, with the constraint's own schema stored in _schema.
            final TableInfo tInfo = new TableInfo(database, refObjSchema, refObjName);
            tmpColRef._schema = objSchema;
            tmpColRef.referencedTable = tInfo;
            list.add(tmpColRef);
          } else if (objType.equals("v")) {
            // view
            list.add(new ViewInfo(database, objSchema, objName));
          } else if (objType.equals("r")) {
            // rule
            list.add(new RuleInfo(database, objSchema, objName, name, null));
          } else if (objType.equals("t")) {
            // trigger
            list.add(new TriggerInfo(database, objSchema, objName, schema, name, null, null, null));
          }
        }

      } catch (SQLException e) {
        // Errors are logged and the rows gathered so far are returned.
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }

    } else if (connInfo.isParAccel()) {

      // build base query
      try {

        // build common query
        query = "";
        // Same constraint lookup as the PostgreSQL-derived branch, but the table joined through
        // conrelid is the constrained table itself. For a TABLE lookup, the tables used by a view
        // with the given schema and name are added as 'u' rows.
        query += "SELECT cs.nspname as objSchema, c.conname as objName, c.contype as objType, rs.nspname as reftblSchema, ro.relname as reftblName ";
        query += "FROM pg_catalog.pg_namespace s ";
        query += "LEFT JOIN pg_catalog.pg_class o ON s.oid = o.relnamespace ";
        query += "LEFT JOIN pg_catalog.pg_depend d ON o.oid = d.refobjid ";
        query += "INNER JOIN pg_catalog.pg_constraint c ON d.objid = c.oid ";
        query += "LEFT JOIN pg_catalog.pg_namespace cs ON c.connamespace = cs.oid ";
        query += "LEFT JOIN pg_catalog.pg_class ro ON c.conrelid = ro.oid ";
        query += "LEFT JOIN pg_catalog.pg_namespace rs ON ro.relnamespace = rs.oid ";
        query += "WHERE deptype in ('n','e') ";
        query += "AND s.nspname = '" + SqlUtil.escapeQuotes(schema) + "' AND o.relname = '" + SqlUtil.escapeQuotes(name) + "' ";
        if (objectType == DependencyFinder.TABLE) {
          query += newLine + " UNION " + newLine;
          query += "SELECT table_schema as objSchema, table_name as objName, 'u' as objType, null as reftblSchema, null as reftblName ";
          query += "FROM information_schema.view_table_usage ";
          query += "WHERE view_schema = '" + SqlUtil.escapeQuotes(schema) + "' ";
          query += "AND view_name = '" + SqlUtil.escapeQuotes(name) + "' ";
        }
        // Views using the table or view are added for both types. The final ORDER BY sorts the
        // union on objType.
        if (objectType == DependencyFinder.TABLE || objectType == DependencyFinder.VIEW) {
          query += newLine + " UNION " + newLine;
          query += "SELECT view_schema as objSchema, view_name as objName, 'v' as objType, null as reftblSchema, null as reftblName ";
          query += "FROM information_schema.view_table_usage ";
          query += "WHERE table_schema = '" + SqlUtil.escapeQuotes(schema) + "' ";
          query += "AND table_name = '" + SqlUtil.escapeQuotes(name) + "' ";
        }

        query += "ORDER BY objType";

        // execute query
        connInfo.useDatabase(connection, database);
        statement = connection.createStatement();
        resultSet = statement.executeQuery(query);

        // create objects
        ColumnRef tmpColRef;
        while (resultSet.next()) {

          // get object info
          objSchema = resultSet.getString(1);
          objName = resultSet.getString(2);
          objType = resultSet.getString(3);
          refObjSchema = resultSet.getString(4);
          refObjName = resultSet.getString(5);

          // create info object
          if (objType.equalsIgnoreCase("f")) {
            // foreign key
            tmpColRef = new ColumnRef(objName, ColumnRef.FOREIGN_KEY, "");
            final TableInfo tInfo = new TableInfo(database, refObjSchema, refObjName);
            tmpColRef._schema = objSchema;
            tmpColRef.referencedTable = tInfo;
            list.add(tmpColRef);
          } else if (objType.equals("v")) {
            // view
            list.add(new ViewInfo(database, objSchema, objName));
          } else if (objType.equals("u")) {
            // table
            list.add(new TableInfo(database, objSchema, objName));
          }
        }

      } catch (SQLException e) {
        // A failure is logged, and the finally block closes the result set and statement.
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }

    } else if (connInfo.isPostgreSQL()) {

      try {

        // build query
        query = DependencyFinder.buildPostgresDependencyQuery(connInfo, database, schema, name, objectType, weakSig, newLine, excludeSys);

        // execute query
        connInfo.useDatabase(connection, database);
        // buildPostgresDependencyQuery supplies the whole query, including the weakSig and
        // excludeSys handling. The loop reads seven columns from it by position.
        statement = connection.createStatement();
        resultSet = statement.executeQuery(query);

        // create objects
        while (resultSet.next()) {

          // get object info
          objSchema = resultSet.getString(1);
          objName = resultSet.getString(2);
          objType = resultSet.getString(3);
          refObjSchema = resultSet.getString(4);
          refObjName = resultSet.getString(5);
          // Column 6 holds an owner value and column 7 an extra value, such as a column default.
          // Rows with a null name are skipped before any type test, because the test below only
          // runs for non-null names.
          owner = resultSet.getString(6);
          extra = resultSet.getString(7);

          // create info object
          if (objName != null) {
            if (objType.equalsIgnoreCase("K")) {
              // foreign key
              final ColumnRef columnRef = new ColumnRef(objName, ColumnRef.FOREIGN_KEY, "");
              final TableInfo tInfo = new TableInfo(database, refObjSchema, refObjName);
              columnRef._schema = objSchema;
              columnRef.referencedTable = tInfo;
              list.add(columnRef);
            } else if (objType.equals("O") || objType.equals("c")) {
              // object type
              list.add(new ObjectTypeInfo(database, objSchema, objName));
            } else if (objType.equals("D")) {
              // data type
              list.add(new DataTypeInfo(database, objSchema, objName, null, null, null));
            } else if (objType.equals("r") || objType.equals("f")) {
              // table
              list.add(new TableInfo(database, objSchema, objName));
            } else if (objType.equals("v")) {
              // view
              list.add(new ViewInfo(database, objSchema, objName));
            } else if (objType.equals("m")) {
              // materialized view
              list.add(new MatViewInfo(database, objSchema, objName));
            } else if (objType.equals("i")) {
              // index
              final IndexInfo idxInfo = new IndexInfo(database, objSchema, objName, true, 0, 0);
              // Index rows carry their table in the reference columns, so the table schema and
              // name are copied onto the IndexInfo.
              idxInfo.tableSchema = refObjSchema;
              idxInfo._tableName = refObjName;
              list.add(idxInfo);
            } else if (objType.equals("R")) {
              // rule
              list.add(new RuleInfo(database, objSchema, objName, refObjName, null));
            } else if (objType.equals("T")) {
              // trigger
              list.add(new TriggerInfo(database, objSchema, objName, refObjSchema, refObjName, null, null, null));
            } else if (objType.equals("S")) {
              // sequence
              boolean autoSeq = false;
              // A sequence is dropped from the list when excludeSys is set, the row names a
              // referencing table, and extra starts with nextval(. If owner is non-blank, the
              // sequence is also dropped only when the name inside the default matches it. If
              // owner is blank, it is dropped without that check.
              if (excludeSys && StringUtil.isNotBlank(refObjSchema) && StringUtil.isNotBlank(refObjName) && StringUtil.isNotBlank(extra) &&
                      extra.toLowerCase().startsWith("nextval(")) {
                if (!StringUtil.isBlank(owner)) {

                  // check if found sequence is used in referenced table column default
                  final String seqName = objName;
                  final String qualSeqName = objSchema + "." + seqName;
                  // Splitting on single quotes isolates the quoted name. For example,
                  // "nextval('public.orders_id_seq'::regclass)" gives fields[1] =
                  // public.orders_id_seq. With objSchema public and objName orders_id_seq, that
                  // equals qualSeqName, so autoSeq becomes true and the sequence is left out.
                  final String[] tmpFields = extra.split("'");
                  if (tmpFields.length > 1) {
                    // get sequence name from column default
                    final String defVal = StringUtil.unquote(tmpFields[1]);
                    // compare sequence name from column default with found sequence name
                    if (defVal.equals(seqName) || defVal.equals(qualSeqName)) {
                      autoSeq = true;
                    }
                  }
                } else {
                  autoSeq = true;
                }
              }
              if (!autoSeq) {
                list.add(new SequenceInfo(database, objSchema, objName, "", "", "", "", false, "", false));
              }
            } else if (objType.equals("F")) {
              // function
              final FunctionInfo function = new FunctionInfo(database, objSchema, objName, refObjSchema, "", "", "", "");
              // For function and procedure rows the fourth column carries the signature, not a
              // schema, so it is passed to the constructor and stored as the signature. The name
              // is used as the specific name.
              function.specificName = objName;
              function.signature = refObjSchema;
              list.add(function);
            } else if (objType.equals("P")) {
              // procedure
              final ProcedureInfo procedure = new ProcedureInfo(database, objSchema, objName, refObjSchema, "", "", "", "");
              procedure.specificName = objName;
              procedure.signature = refObjSchema;
              list.add(procedure);
            }
          }
        }

      } catch (SQLException e) {
        // Errors are logged and whatever was collected is returned.
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }

    } else if (connInfo.isGreenplum()) {

      try {

        // build query
        query = "";
        // Lists views from view_table_usage, triggers through pg_depend and pg_trigger, and
        // rewrite rules on the relation except the one named _RETURN. Trigger and rule rows carry
        // a null schema, which is passed on to TriggerInfo and RuleInfo unchanged.
        query += "SELECT view_schema as objSchema, view_name as objName, 'v' as objType, null as reftblSchema, null as reftblName ";
        query += "FROM information_schema.view_table_usage ";
        query += "WHERE table_schema = '" + SqlUtil.escapeQuotes(schema) + "' ";
        query += "AND table_name = '" + SqlUtil.escapeQuotes(name) + "' ";
        query += newLine + " UNION " + newLine;
        query += "SELECT null as objSchema, t.tgname as objName, 't' as objType, null as reftblSchema, null as reftblName ";
        query += "FROM pg_catalog.pg_namespace s ";
        query += "LEFT JOIN pg_catalog.pg_class o ON s.oid = o.relnamespace ";
        query += "LEFT JOIN pg_catalog.pg_depend d ON o.oid = d.refobjid ";
        query += "INNER JOIN pg_catalog.pg_trigger t ON d.objid = t.oid ";
        query += "WHERE s.nspname = '" + SqlUtil.escapeQuotes(schema) + "' ";
        query += "AND o.relname = '" + SqlUtil.escapeQuotes(name) + "' ";
        query += newLine + " UNION " + newLine;
        query += "SELECT null as objSchema, w.rulename as objName, 'r' as objType, null as reftblSchema, null as reftblName ";
        query += "FROM pg_catalog.pg_namespace s ";
        query += "LEFT JOIN pg_catalog.pg_class o ON s.oid = o.relnamespace ";
        query += "INNER JOIN pg_catalog.pg_rewrite w ON o.oid = w.ev_class ";
        query += "WHERE w.rulename != '_RETURN' ";
        query += "AND s.nspname = '" + SqlUtil.escapeQuotes(schema) + "' ";
        query += "AND o.relname = '" + SqlUtil.escapeQuotes(name) + "' ";
        query += "ORDER BY objType";

        // execute query
        connInfo.useDatabase(connection, database);
        statement = connection.createStatement();
        resultSet = statement.executeQuery(query);

        // create objects
        while (resultSet.next()) {

          // get object info
          objSchema = resultSet.getString(1);
          objName = resultSet.getString(2);
          objType = resultSet.getString(3);
          refObjSchema = resultSet.getString(4);
          refObjName = resultSet.getString(5);

          // create info object
          if (objType.equalsIgnoreCase("f")) {
            // foreign key
            final ColumnRef columnRef = new ColumnRef(objName, ColumnRef.FOREIGN_KEY, "");
            final TableInfo tInfo = new TableInfo(database, refObjSchema, refObjName);
            columnRef._schema = objSchema;
            columnRef.referencedTable = tInfo;
            list.add(columnRef);
          } else if (objType.equals("v")) {
            // view
            list.add(new ViewInfo(database, objSchema, objName));
          } else if (objType.equals("r")) {
            // rule
            list.add(new RuleInfo(database, objSchema, objName, name, null));
          } else if (objType.equals("t")) {
            // trigger
            list.add(new TriggerInfo(database, objSchema, objName, schema, name, null, null, null));
          }
        }

      } catch (SQLException e) {
        // A failure is logged, and the finally block closes both resources.
        log.error(e);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(statement);
      }

    }
    // The list is never null. It holds raw ArrayList elements of mixed info types in the order
    // their rows were read.
    return list;
  }

  /**
   * Finds dependents for an object, using DBA views for Oracle when configured.
   *
   * @param connInfo             connection info
   * @param connection           active connection
   * @param database             database name
   * @param schema               schema owner
   * @param name                 object name
   * @param objectType           object type constant
   * @param excludeSys           exclude system objects
   *
   * @return list of dependency info objects
   */
  public static ArrayList findDependentsForUser(
      final DatabaseDialect connInfo, final Connection connection,
      final String database, final String schema, final String name, final int objectType,
      final boolean excludeSys) {
    // DBA views are used only for Oracle, and only when the property.usedba property is true. It
    // defaults to false when unset.
    final boolean useDba = connInfo.isOracle() && connInfo.getBooleanProperty("property.usedba", false);
    return DependencyFinder.findDependents(
        connInfo, connection, database, schema, name, objectType, useDba, excludeSys, null, null, null);
  }

  /**
   * Finds dependents for an object.
   *
   * @param connInfo             connection info
   * @param connection           active connection
   * @param database             database name
   * @param schema               schema owner
   * @param name                 object name
   * @param objectType           object type constant
   * @param useDba               use DBA views
   * @param excludeSys           exclude system objects
   *
   * @return list of dependency info objects
   */
  public static ArrayList findDependents(
          final DatabaseDialect connInfo, final Connection connection,
          final String database, final String schema, final String name, final int objectType,
          final boolean useDba, final boolean excludeSys) {
    // Forwards with null for refSchema, refName and refSpecificName.
    return DependencyFinder.findDependents(
        connInfo, connection, database, schema, name, objectType, useDba, excludeSys, null, null, null);
  }

  /**
   * Finds dependents for specified object.
   *
   * @param connInfo             connection info
   * @param connection           active connection
   * @param database             database name
   * @param schema               schema owner
   * @param name                 object name
   * @param objectType           object type constant
   * @param useDba               use DBA views
   * @param excludeSys           exclude system objects
   * @param refSchema            passed on unchanged
   * @param refName              passed on unchanged
   * @param refSpecificName      passed on unchanged
   *
   * @return list of dependency info objects
   */
  public static ArrayList findDependents(
          final DatabaseDialect connInfo, final Connection connection,
          final String database, final String schema, final String name, final int objectType,
          final boolean useDba, final boolean excludeSys, final String refSchema,
          final String refName, final String refSpecificName) {
    // Adds null for specificName and weakSig and hands everything to the thirteen-argument
    // findDependents.
    return DependencyFinder.findDependents(
        connInfo, connection, database, schema, name, objectType, useDba, excludeSys, refSchema, refName, refSpecificName, null, null);
  }

}
