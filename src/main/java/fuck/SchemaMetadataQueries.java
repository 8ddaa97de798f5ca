/*
 * Collects the catalog objects that one named schema object depends on, such as tables, views,
 * routines, types, sequences and foreign keys, into a raw ArrayList of metadata holders. The
 * single static method picks one dialect branch, builds a catalog SQL statement by concatenating
 * objectSchema, objectName and other inputs, runs it on catalogConn, and maps each row to a holder
 * class chosen by a type-code column. Dialect checks run in a fixed else-if order, so a dialect
 * that answers true to several checks takes the first matching branch. Each branch logs SQL errors
 * rather than throwing them.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Declares no state of its own; log, objectTypeName, objectTypeSql, referencedTablesQuery and
 * buildDependencyQuery are called unqualified from a static method, with no static import, so they
 * resolve as static members reached through MetadataQueryBase.
 */
public final class SchemaMetadataQueries extends MetadataQueryBase {

    /**
     * Returns the dependencies of the object identified by objectSchema and objectName. objectType
     * selects which catalog tables are searched. sysDb chooses the Oracle DBA_ or ALL_ dictionary
     * views. needResolveObjectOwners adds Oracle nested-table and SYS filtering and PostgreSQL
     * owned-sequence skipping. appSchema and appProcedure name the parent table for index and
     * trigger lookups on MSSQL and the Sybase dialects. indexOn narrows DB2 routines to one
     * specific name. olcObjectSchema is only forwarded to buildDependencyQuery. catalog goes to
     * setCatalog and into every holder.
     */
    public static ArrayList listDependencies(DatabaseDialect dialect, Connection catalogConn,
            String catalog, String objectSchema, String objectName, int objectType, boolean sysDb,
            boolean needResolveObjectOwners, String appDatabase, String appSchema, String appProcedure, String indexOn,
            String olcObjectSchema) {
        // Created before any branch runs, so every path returns a list and never null. That
        // includes an unmatched dialect, an objectType that builds no query, and a caught
        // SQLException. Elements have mixed classes (TableInfo, ColumnRef, ProcedureInfo and
        // others), so callers must test each element's type before using it.
        final ArrayList aoi = new ArrayList<>();

        // Index dependencies are only listed for some databases
        if (objectType != 9 || dialect.isOracle() || dialect.isMssql() || dialect.isSybaseASE() || dialect.isDB2() || dialect.isSybaseIQ() || dialect.isPostgreSQL()) {
            // List Dependencies over DB specific technology
            String ovalListing = StringUtil.getLineSeparator();
            // Shared by all branches. Each branch assigns its own builder, statement and result
            // set, and closes the result set and then the statement in its own finally block, so
            // no statement outlives its branch.
            StringBuilder ofo = null;
            Statement xystat = null;
            ResultSet xyrts = null;

            // Azure is tested before isMssql, so a dialect that reports both uses this single
            // expression-dependency query rather than the version-dependent MSSQL query set
            // further down.
            if (dialect.isAzure()) {
                try {
                    ofo = new StringBuilder();

                    // Reads sys.sql_expression_dependencies: src is the object named by objectName
                    // and objectSchema, dst is each object it references. The owner comes from the
                    // referenced object's uid, and DISTINCT collapses repeated references from the
                    // same source into one row.
                    ofo.append("SELECT distinct owner = schema_name(dst.uid), d.referenced_entity_name, dst.type ");
                    ofo.append("FROM sys.sql_expression_dependencies d, sys.sysobjects src, sys.sysobjects dst ");
                    ofo.append("WHERE src.id = d.referencing_id and dst.id = d.referenced_id ");
                    ofo.append("AND src.name=N'").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                    ofo.append("AND schema_name(src.uid)=N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                    ofo.append("ORDER BY d.referenced_entity_name ");

                    // This branch never calls dialect.setCatalog, so the query runs against
                    // whichever database catalogConn is already set to, unlike the DB2, MySQL,
                    // MSSQL and Sybase branches.
                    xystat = catalogConn.createStatement();
                    xyrts = xystat.executeQuery(ofo.toString());
                    // Each row is matched on the exact type string from column 3. Procedures and
                    // functions get specificName equal to their name, because this catalog gives
                    // no separate specific name. A row whose code matches none of the branches
                    // adds nothing.
                    while (xyrts.next()) {
                        String owner = xyrts.getString(1);
                        String referenced = xyrts.getString(2);
                        String depObjTypeSimple = StringUtil.nullToEmpty(xyrts.getString(3));
                        if (depObjTypeSimple.equals("P")) {
                            ProcedureInfo pi = new ProcedureInfo(catalog, owner, referenced, "", "", "", "", "");
                            pi.specificName = referenced;
                            aoi.add(pi);
                        } else if (depObjTypeSimple.equals("FN")) {
                            FunctionInfo fi = new FunctionInfo(catalog, owner, referenced, "", "", "", "", "");
                            fi.specificName = referenced;
                            aoi.add(fi);
                        } else if (depObjTypeSimple.equals("TR")) {
                            TriggerInfo ti = new TriggerInfo(catalog, owner, referenced, "", "", "", "", "");
                            aoi.add(ti);
                        } else if (depObjTypeSimple.equals("V")) {
                            ViewInfo vi = new ViewInfo(catalog, owner, referenced);
                            aoi.add(vi);
                        } else if (depObjTypeSimple.equals("C")) {
                            ColumnRef cr = new ColumnRef(objectName, 0, "");
                            aoi.add(cr);
                        } else if (depObjTypeSimple.equals("U") || depObjTypeSimple.equals("S")) {
                            TableInfo ti = new TableInfo(catalog, owner, referenced);
                            aoi.add(ti);
                        }
                    }
                } catch (SQLException sqlex) {
                    log.error(sqlex);
                } finally {
                    JdbcUtils.close(xyrts);
                    JdbcUtils.close(xystat);
                }
            } else if (dialect.isDB2()) {
                try {
                    ofo = new StringBuilder();
                    // When nr is true, ROUTINEDEP is joined on ROUTINENAME instead of SPECIFICNAME
                    // in cases 3 and 4. The function and procedure arms read from constdep,
                    // VIEWDEP and TRIGDEP in cases 0, 1 and 8 are then left out.
                    boolean nr = dialect.db2VersionAtLeast(DatabaseDialect.AT_MOST, DatabaseDialect.DB2_ROUTINE_DEPENDENCY_VERSION);
                    // vc controls only case 14, where it adds the SYSCAT.DATATYPEDEP arm in front
                    // of the hierarchy and attribute arms.
                    boolean vc = dialect.db2VersionAtLeast(4, DatabaseDialect.DB2_DATATYPE_DEPENDENCY_VERSION);

                    switch (objectType) {
                        // The objectType-0 query finds tables referenced through foreign keys and
                        // typed columns. REFERENCES is joined on both constraint name and table
                        // schema, because constraint names are only unique within a table schema.
                        case 0:
                            // Referenced tables
                            ofo.append("SELECT r.REFTABNAME OBJNAME, r.REFTABSCHEMA OBJSCHEMA, 'T' OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSCAT.TABCONST c ");
                            ofo.append("INNER JOIN SYSCAT.REFERENCES r ON c.CONSTNAME = r.CONSTNAME AND c.TABSCHEMA = r.TABSCHEMA ");
                            ofo.append("WHERE c.TABSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND c.TABNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append(" UNION ");

                            // Table has ref to UDT
                            ofo.append("SELECT t.TYPENAME OBJNAME, t.TYPESCHEMA OBJSCHEMA, 'R' OBJTYPE, '' SPECIFICNAME, t.SOURCENAME EXTRA ");
                            ofo.append("FROM SYSCAT.DATATYPES t ");
                            ofo.append("INNER JOIN SYSCAT.COLUMNS c ON t.TYPESCHEMA = c.TYPESCHEMA AND t.TYPENAME = c.TYPENAME ");
                            // Keeps only column types that have a source type. Their SOURCENAME is
                            // sent as EXTRA, and the R branch below passes it as the fourth
                            // DataTypeInfo argument, so a distinct type keeps the name of its
                            // source type.
                            ofo.append("WHERE t.SOURCETYPEID IS NOT NULL ");
                            ofo.append("AND c.TABSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND c.TABNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");

                            // Functions that constraints on the table depend on, limited to ORIGIN
                            // E or U. HEX(PARM_SIGNATURE) is sent as EXTRA and later stored as
                            // parameterSignature, which tells overloaded functions with the same
                            // FUNCNAME apart.
                            if (!nr) {
                                ofo.append("UNION ");

                                ofo.append("SELECT f.FUNCNAME OBJNAME, f.FUNCSCHEMA OBJSCHEMA, 'F' OBJTYPE, f.SPECIFICNAME, HEX(f.PARM_SIGNATURE) EXTRA ");
                                ofo.append("FROM syscat.constdep d ");
                                ofo.append("INNER JOIN SYSCAT.functions f ON d.BNAME = f.SPECIFICNAME ");
                                ofo.append("WHERE d.TABSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                                ofo.append("AND TABNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                                ofo.append("AND BTYPE = 'F' AND f.ORIGIN IN ('E','U') ");
                            }
                            ofo.append("UNION ");

                            // Other objects recorded in TABDEP for this table. BTYPE T rows are
                            // excluded here, so tables enter the result only through the
                            // foreign-key arm above.
                            ofo.append("SELECT BNAME OBJNAME, BSCHEMA OBJSCHEMA, BTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSCAT.TABDEP ");
                            ofo.append("WHERE TABSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND TABNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("AND DTYPE = 'T' AND BTYPE != 'T' ");

                            // ORDER BY applies to the whole union. UNION also removes identical
                            // rows, so an object found by two arms with the same five values
                            // appears once.
                            ofo.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
                            break;
                        case 1:
                            // Objects a view reads from, limited to the listed BTYPE codes.
                            // Function references are handled separately in the arm below, which
                            // also returns a specific name and signature.
                            ofo.append("SELECT BNAME OBJNAME, BSCHEMA OBJSCHEMA, BTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSCAT.VIEWDEP ");
                            ofo.append("WHERE BTYPE IN ('V', 'S', 'T', 'A', 'N', 'G') ");
                            ofo.append("AND VIEWSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND VIEWNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");

                            // Only when nr is false. The ORDER BY is part of this optional arm, so
                            // with nr true the view query runs unordered.
                            if (!nr) {
                                ofo.append("UNION ");

                                ofo.append("SELECT f.FUNCNAME OBJNAME, f.FUNCSCHEMA OBJSCHEMA, 'F' OBJTYPE, f.SPECIFICNAME, HEX(f.PARM_SIGNATURE) EXTRA ");
                                ofo.append("FROM SYSCAT.VIEWDEP d ");
                                ofo.append("INNER JOIN SYSCAT.functions f ON d.BNAME = f.SPECIFICNAME ");
                                ofo.append("WHERE d.BTYPE = 'F' AND f.ORIGIN IN ('E','U') ");
                                ofo.append("AND d.VIEWSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                                ofo.append("AND d.VIEWNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                                ofo.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
                            }
                            break;
                        case 2:
                            // Resolves the table behind an alias (t.type = 'A'). OBJTYPE is the
                            // base object's own TYPE, so the row maps to whatever that object is.
                            // For example, alias S.A1 over table S.T1 of type T yields (T1, S, T)
                            // and a TableInfo, while an alias over another alias yields an A row
                            // and a SynonymInfo.
                            ofo.append("SELECT t.BASE_TABNAME OBJNAME, t.BASE_TABSCHEMA OBJSCHEMA, ta.TYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM syscat.tables t ");
                            ofo.append("INNER JOIN syscat.tables ta ON t.BASE_TABSCHEMA = ta.TABSCHEMA AND t.BASE_TABNAME = ta.TABNAME ");
                            ofo.append("WHERE t.type = 'A' ");
                            ofo.append("AND t.TABSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND t.TABNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
                            break;
                        case 3:
                            //Select routine dependencies
                            ofo.append("SELECT d.BNAME OBJNAME, d.BSCHEMA OBJSCHEMA, d.BTYPE OBJTYPE, p.SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSCAT.PROCEDURES p ");
                            ofo.append("INNER JOIN SYSCAT.ROUTINEDEP d ON p.SPECIFICNAME = d.").append(nr ? "ROUTINENAME" : "SPECIFICNAME").append(" ");
                            ofo.append("WHERE BTYPE IN ('T','V','A','S','Q','R','N','G') ");
                            ofo.append("AND p.PROCSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND p.PROCNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            // Narrows the search to one overload. For example, two procedures S.P
                            // with specific names SQL1 and SQL2 both match PROCNAME, and passing
                            // SQL2 as indexOn keeps only the second one's dependencies. A blank
                            // value keeps every overload.
                            if (StringUtil.isNotBlank(indexOn)) {
                                ofo.append("AND p.SPECIFICNAME = '").append(SqlUtil.escapeQuotes(indexOn)).append("' ");
                            }

                            //Select external function dependencies
                            ofo.append("UNION ");
                            // External or user functions the procedure calls. HEX(PARM_SIGNATURE)
                            // is sent as EXTRA so overloads with the same name stay distinct after
                            // mapping.
                            ofo.append("SELECT f.FUNCNAME OBJNAME, f.FUNCSCHEMA OBJSCHEMA, 'F' OBJTYPE, f.SPECIFICNAME, HEX(f.PARM_SIGNATURE) EXTRA ");
                            ofo.append("FROM SYSCAT.PROCEDURES o ");
                            ofo.append("INNER JOIN SYSCAT.ROUTINEDEP d ON o.SPECIFICNAME = d.").append(nr ? "ROUTINENAME" : "SPECIFICNAME").append(" ");
                            ofo.append("INNER JOIN SYSCAT.FUNCTIONS f ON d.BNAME = f.SPECIFICNAME ");
                            ofo.append("WHERE d.BTYPE = 'F' AND f.ORIGIN IN ('E','U') ");
                            ofo.append("AND o.PROCSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND o.PROCNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            if (StringUtil.isNotBlank(indexOn)) {
                                ofo.append("AND o.SPECIFICNAME = '").append(SqlUtil.escapeQuotes(indexOn)).append("' ");
                            }

                            //Select sql procedure dependencies
                            ofo.append("UNION ");
                            // SQL procedures the procedure calls. These appear in ROUTINEDEP with
                            // BTYPE F, so they are found by joining BNAME to
                            // PROCEDURES.SPECIFICNAME and relabelled P so the row loop builds a
                            // ProcedureInfo instead of a FunctionInfo.
                            ofo.append("SELECT p.PROCNAME OBJNAME, p.PROCSCHEMA OBJSCHEMA, 'P' OBJTYPE, p.SPECIFICNAME, HEX(p.PARM_SIGNATURE) EXTRA ");
                            ofo.append("FROM SYSCAT.PROCEDURES o ");
                            ofo.append("INNER JOIN SYSCAT.ROUTINEDEP d ON o.SPECIFICNAME = d.").append(nr ? "ROUTINENAME" : "SPECIFICNAME").append(" ");
                            ofo.append("INNER JOIN SYSCAT.PROCEDURES p ON d.BNAME = p.SPECIFICNAME ");
                            ofo.append("WHERE d.BTYPE = 'F' ");
                            ofo.append("AND o.PROCSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND o.PROCNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            if (StringUtil.isNotBlank(indexOn)) {
                                ofo.append("AND o.SPECIFICNAME = '").append(SqlUtil.escapeQuotes(indexOn)).append("' ");
                            }
                            ofo.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
                            break;
                        case 4:
                            //Select routine dependencies
                            ofo.append("SELECT d.BNAME OBJNAME, d.BSCHEMA OBJSCHEMA, d.BTYPE OBJTYPE, f.SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSCAT.FUNCTIONS f ");
                            ofo.append("INNER JOIN SYSCAT.ROUTINEDEP d ON f.SPECIFICNAME = d.").append(nr ? "ROUTINENAME" : "SPECIFICNAME").append(" ");
                            ofo.append("WHERE BTYPE IN ('T','V','A','S','Q','R','N','G') ");
                            ofo.append("AND f.FUNCSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND f.FUNCNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            if (StringUtil.isNotBlank(indexOn)) {
                                ofo.append("AND f.SPECIFICNAME = '").append(SqlUtil.escapeQuotes(indexOn)).append("' ");
                            }

                            //Select external function dependencies
                            ofo.append("UNION ");
                            ofo.append("SELECT f.FUNCNAME OBJNAME, f.FUNCSCHEMA OBJSCHEMA, 'F' OBJTYPE, f.SPECIFICNAME, HEX(f.PARM_SIGNATURE) EXTRA ");
                            ofo.append("FROM SYSCAT.FUNCTIONS o ");
                            ofo.append("INNER JOIN SYSCAT.ROUTINEDEP d ON o.SPECIFICNAME = d.").append(nr ? "ROUTINENAME" : "SPECIFICNAME").append(" ");
                            ofo.append("INNER JOIN SYSCAT.FUNCTIONS f ON d.BNAME = f.SPECIFICNAME ");
                            ofo.append("WHERE d.BTYPE = 'F' AND f.ORIGIN IN ('E','U') ");
                            ofo.append("AND o.FUNCSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND o.FUNCNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            if (StringUtil.isNotBlank(indexOn)) {
                                ofo.append("AND o.SPECIFICNAME = '").append(SqlUtil.escapeQuotes(indexOn)).append("' ");
                            }

                            //Select sql procedure dependencies
                            ofo.append("UNION ");
                            ofo.append("SELECT p.PROCNAME OBJNAME, p.PROCSCHEMA OBJSCHEMA, 'P' OBJTYPE, p.SPECIFICNAME, HEX(p.PARM_SIGNATURE) EXTRA ");
                            ofo.append("FROM SYSCAT.FUNCTIONS o ");
                            ofo.append("INNER JOIN SYSCAT.ROUTINEDEP d ON o.SPECIFICNAME = d.").append(nr ? "ROUTINENAME" : "SPECIFICNAME").append(" ");
                            ofo.append("INNER JOIN SYSCAT.PROCEDURES p ON d.BNAME = p.SPECIFICNAME ");
                            ofo.append("WHERE d.BTYPE = 'F' ");
                            ofo.append("AND o.FUNCSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND o.FUNCNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            if (StringUtil.isNotBlank(indexOn)) {
                                ofo.append("AND o.SPECIFICNAME = '").append(SqlUtil.escapeQuotes(indexOn)).append("' ");
                            }
                            ofo.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
                            break;
                        case 8:
                            // Triggers depend on referenced tables, views, aliases, synonyms, nicknames and UDTs
                            ofo.append("SELECT BNAME OBJNAME, BSCHEMA OBJSCHEMA, BTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSCAT.TRIGDEP ");
                            ofo.append("WHERE BTYPE IN ('T','V','A','S','Q','R','N','G') ");
                            ofo.append("AND TRIGSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND TRIGNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");

                            //Select external function dependencies
                            if (!nr) {
                                ofo.append(" UNION ");

                                ofo.append("SELECT f.FUNCNAME OBJNAME, f.FUNCSCHEMA OBJSCHEMA, 'F' OBJTYPE, f.SPECIFICNAME, HEX(f.PARM_SIGNATURE) EXTRA ");
                                ofo.append("FROM SYSCAT.TRIGDEP d ");
                                ofo.append("INNER JOIN SYSCAT.functions f ON d.BNAME = f.SPECIFICNAME ");
                                ofo.append("WHERE BTYPE = 'F' AND f.ORIGIN IN ('E','U') ");
                                ofo.append("AND TRIGSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                                ofo.append("AND TRIGNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");

                                //Select sql procedure dependencies
                                ofo.append(" UNION ");
                                ofo.append("SELECT p.PROCNAME OBJNAME, p.PROCSCHEMA OBJSCHEMA, 'P' OBJTYPE, p.SPECIFICNAME, HEX(p.PARM_SIGNATURE) EXTRA ");
                                ofo.append("FROM SYSCAT.TRIGDEP d ");
                                ofo.append("INNER JOIN SYSCAT.PROCEDURES p ON d.BNAME = p.SPECIFICNAME ");
                                ofo.append("WHERE BTYPE = 'F' ");
                                ofo.append("AND TRIGSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                                ofo.append("AND TRIGNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                                ofo.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
                            }
                            break;
                        case 9:
                            // Returns the table an index belongs to, typed by SYSCAT.TABLES.TYPE.
                            // An index on a materialized query table therefore maps through the S
                            // branch rather than the T branch.
                            ofo.append("SELECT i.TABNAME OBJNAME, i.TABSCHEMA OBJSCHEMA, t.TYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSCAT.INDEXES i ");
                            ofo.append("INNER JOIN SYSCAT.TABLES t ON i.TABSCHEMA = t.TABSCHEMA AND i.TABNAME = t.TABNAME ");
                            ofo.append("WHERE INDSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND INDNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
                            break;
                        case 10:
                            // TABDEP rows whose dependent type is S, limited to the listed base
                            // types. This case appends no ORDER BY, so row order, and hence list
                            // order, is whatever DB2 returns.
                            ofo.append("SELECT BNAME OBJNAME, BSCHEMA OBJSCHEMA, BTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSCAT.TABDEP ");
                            ofo.append("WHERE BTYPE IN ('T','V','A','S','N','G') AND DTYPE = 'S' ");
                            ofo.append("AND TABSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND TABNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            break;
                        case 13:
                            // Reads SYSIBM.SYSDEPENDENCIES for dependents of type Q named by
                            // objectSchema and objectName; BTYPE becomes OBJTYPE and is mapped
                            // below.
                            ofo.append("SELECT BNAME OBJNAME, BSCHEMA OBJSCHEMA, BTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSIBM.SYSDEPENDENCIES ");
                            ofo.append("WHERE DTYPE = 'Q' ");
                            ofo.append("AND DSCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND DNAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
                            break;
                        case 14:
                            // The DATATYPEDEP arm ends with UNION, so the hierarchy arm below must
                            // always follow it. That holds because the hierarchy arm is appended
                            // unconditionally.
                            if (vc) {
                                ofo.append("SELECT BNAME OBJNAME, BSCHEMA OBJSCHEMA, BTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                                ofo.append("FROM SYSCAT.DATATYPEDEP ");
                                ofo.append("WHERE TYPESCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                                ofo.append("AND TYPENAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                                ofo.append("UNION ");
                            }

                            // Supertypes of the type. METATYPE W is reported as V so the row maps
                            // to a ViewInfo; every other METATYPE passes through unchanged and is
                            // mapped by the same code table as the other cases.
                            ofo.append("SELECT SUPER_NAME OBJNAME, SUPER_SCHEMA OBJSCHEMA, CASE METATYPE WHEN 'W' THEN 'V' ELSE METATYPE END OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSCAT.HIERARCHIES ");
                            ofo.append("WHERE SUB_SCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND SUB_NAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");

                            ofo.append("UNION ");
                            // Source types of the type's attributes, excluding the type itself, so
                            // a type that builds on itself does not list itself as a dependency.
                            ofo.append("SELECT SOURCE_TYPENAME OBJNAME, SOURCE_TYPESCHEMA OBJSCHEMA, 'R' OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSCAT.ATTRIBUTES ");
                            ofo.append("WHERE TYPESCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND TYPENAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("AND NOT (SOURCE_TYPESCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND ");
                            ofo.append("SOURCE_TYPENAME = '").append(SqlUtil.escapeQuotes(objectName)).append("') ");

                            ofo.append("UNION ");
                            // Target types of attributes whose type is REFERENCE. This is the only
                            // arm that reads TARGET_TYPENAME, because plain attributes have no
                            // target type.
                            ofo.append("SELECT TARGET_TYPENAME OBJNAME, TARGET_TYPESCHEMA OBJSCHEMA, 'R' OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSCAT.ATTRIBUTES ");
                            ofo.append("WHERE TYPESCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND TYPENAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("AND ATTR_TYPENAME = 'REFERENCE' ");

                            ofo.append("UNION ");
                            // Declared attribute types, leaving out built-in SYSIBM types and
                            // REFERENCE attributes. REFERENCE attributes are covered by the
                            // target-type arm above, and built-in types are not schema objects to
                            // list.
                            ofo.append("SELECT ATTR_TYPENAME OBJNAME, ATTR_TYPESCHEMA OBJSCHEMA, 'R' OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSCAT.ATTRIBUTES ");
                            ofo.append("WHERE TYPESCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND TYPENAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("AND NOT (ATTR_TYPESCHEMA = 'SYSIBM' OR ATTR_TYPENAME = 'REFERENCE') ");

                            ofo.append("UNION ");
                            // Parameter types of routines whose subject type is this type, which
                            // finds types used by its methods. SYSIBM types and the type itself
                            // are excluded, as in the attribute arms.
                            ofo.append("SELECT RP.TYPENAME OBJNAME, RP.TYPESCHEMA OBJSCHEMA, 'R' OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
                            ofo.append("FROM SYSCAT.ROUTINES R ");
                            ofo.append("INNER JOIN SYSCAT.ROUTINEPARMS RP ON R.SPECIFICNAME = RP.SPECIFICNAME ");
                            ofo.append("WHERE R.SUBJECT_TYPESCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND R.SUBJECT_TYPENAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("AND NOT (RP.TYPESCHEMA = 'SYSIBM' OR ");
                            ofo.append("(RP.TYPESCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND RP.TYPENAME = '").append(SqlUtil.escapeQuotes(objectName)).append("')) ");
                            break;
                        // Any other objectType leaves the builder empty, and that empty text is
                        // still passed to executeQuery below.
                        default:
                            break;
                    }

                    // Switches the connection to the requested catalog before the statement is
                    // created, so the SYSCAT queries describe that database rather than the one
                    // the connection last used.
                    dialect.setCatalog(catalogConn, catalog);

                    xystat = catalogConn.createStatement();
                    xyrts = xystat.executeQuery(ofo.toString());
                    // Column 1 is the name and column 2 the schema, the reverse of the Azure and
                    // Oracle result layouts. SPECIFICNAME and EXTRA are read for every row, but
                    // only the P, F and R branches use them.
                    while (xyrts.next()) {
                        String referenced = StringUtil.nullToEmpty(xyrts.getString(1));
                        String owner = StringUtil.nullToEmpty(xyrts.getString(2));
                        String type = StringUtil.defaultIfNull(xyrts.getString(3), "");
                        String spcfcname = StringUtil.nullToEmpty(xyrts.getString(4));
                        String extra = StringUtil.nullToEmpty(xyrts.getString(5));

                        // T and G both become TableInfo, S a materialized view, A a synonym and N
                        // a nickname (each with -1 as the last argument), and Q a sequence. R
                        // carries EXTRA as the source type, and P and F carry the specific name
                        // and hex signature. Rows of any other code add nothing.
                        if (type.equals("T") || type.equals("G")) {
                            TableInfo ti = new TableInfo(catalog, owner, referenced);
                            aoi.add(ti);
                        } else if (type.equals("V")) {
                            ViewInfo vi = new ViewInfo(catalog, owner, referenced);
                            aoi.add(vi);
                        } else if (type.equals("S")) {
                            aoi.add(new MaterializedViewInfo(catalog, owner, referenced));
                        } else if (type.equals("P")) {
                            ProcedureInfo pi = new ProcedureInfo(catalog, owner, referenced, "", "", "", "", "");
                            pi.specificName = spcfcname;
                            pi.parameterSignature = extra;
                            aoi.add(pi);
                        } else if (type.equals("F")) {
                            FunctionInfo fi = new FunctionInfo(catalog, owner, referenced, "", "", "", "", "");
                            fi.specificName = spcfcname;
                            fi.parameterSignature = extra;
                            aoi.add(fi);
                        } else if (type.equals("R")) {
                            aoi.add(new DataTypeInfo(catalog, owner, referenced, extra, "", ""));
                        } else if (type.equals("A")) {
                            aoi.add(new SynonymInfo(catalog, owner, referenced, null, null, null, -1));
                        } else if (type.equals("N")) {
                            NicknameInfo ni = new NicknameInfo(catalog, owner, referenced, null, null, null, -1);
                            aoi.add(ni);
                        } else if (type.equals("Q")) {
                            SequenceInfo si = new SequenceInfo(catalog, owner, referenced, "",
                                    "", "", "", false, "", false);
                            aoi.add(si);
                        }
                    }
                } catch (SQLException sqlex) {
                    log.error(sqlex);
                } finally {
                    JdbcUtils.close(xyrts);
                    JdbcUtils.close(xystat);
                }
            } else if (dialect.isOracle()) {
                // sysDb chooses between the DBA_ and ALL_ dictionary views. The prefix is glued to
                // every view name below, so DBA_DEPENDENCIES and ALL_DEPENDENCIES share one query
                // text.
                String dba = sysDb ? "DBA" : "ALL";
                // Spliced raw into the IN (...) clause of the dependency arm. objectTypeName must
                // therefore return a valid list of SQL literals for objectType; its value is not
                // escaped here.
                String opstr = objectTypeName(objectType);

                try {
                    xystat = catalogConn.createStatement();

                    // colType selects ANSI LEFT JOIN syntax over Oracle (+) outer joins. It also
                    // gates the materialized-view-log query, the index arm and the non-staging log
                    // arm.
                    boolean colType = dialect.oracleVersionAtLeast(4, DatabaseDialect.ORACLE_ANSI_JOIN_VERSION);
                    // refTypeChecker adds REFERENCED_TYPE = 'TABLE' to the nested-table,
                    // materialized-view and log joins. It also enables the cluster arms for
                    // indexes and tables.
                    boolean refTypeChecker = dialect.oracleVersionAtLeast(4, DatabaseDialect.ORACLE_REFERENCED_TYPE_VERSION);
                    // mrl_staging switches the materialized-view-log queries to look at
                    // STAGING_LOG, taking LOG_TABLE instead of MASTER when a log is a staging log.
                    boolean mrl_staging = dialect.oracleVersionAtLeast(4, DatabaseDialect.ORACLE_STAGING_LOG_VERSION);

                    ofo = new StringBuilder();

                    // objectType 18 does not use the dependency view. It returns the object a
                    // materialized view log belongs to, or the log table itself for staging logs,
                    // typed TABLE or MATERIALIZED VIEW by whether an MVIEWS row matches.
                    if (objectType == 18) {
                        if (colType) {
                            // Example with mrl_staging true: a non-staging log SCOTT.MLOG$_EMP on
                            // master EMP gives (SCOTT, EMP, TABLE), or MATERIALIZED VIEW if EMP is
                            // itself a materialized view. A staging log returns its own LOG_TABLE.
                            ofo.append("SELECT l.LOG_OWNER, ").append(mrl_staging ? "CASE l.STAGING_LOG WHEN 'YES' THEN l.LOG_TABLE ELSE l.MASTER END, " : "l.MASTER, ");
                            ofo.append("CASE WHEN m.MVIEW_NAME IS NULL THEN 'TABLE' ELSE 'MATERIALIZED VIEW' END AS TYPE ");
                            ofo.append("FROM ").append(dba).append("_MVIEW_LOGS l ");
                            ofo.append("LEFT JOIN ").append(dba).append("_MVIEWS m ON l.LOG_OWNER = m.OWNER ").append(mrl_staging ? "AND m.MVIEW_NAME = (CASE l.STAGING_LOG WHEN 'YES' THEN l.LOG_TABLE ELSE l.MASTER END) " : "AND m.MVIEW_NAME = l.MASTER ");
                            ofo.append("WHERE l.LOG_OWNER = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND l.LOG_TABLE = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        }
                    } else {
                        ofo.append("SELECT d.REFERENCED_OWNER, d.REFERENCED_NAME, ");
                        // Resolves the reported type. A materialized view gives MATERIALIZED VIEW,
                        // or TABLE when its BUILD_MODE is PREBUILT. Otherwise a log table gives
                        // MATERIALIZED VIEW LOG, and a collection type gives COLL_TYPE||'_TYPE',
                        // for example VARYING ARRAY_TYPE or TABLE_TYPE. Anything else keeps
                        // REFERENCED_TYPE.
                        ofo.append("DECODE(m.OWNER, NULL, DECODE(ml.LOG_OWNER, NULL, DECODE(t.COLL_TYPE, NULL, d.REFERENCED_TYPE, t.COLL_TYPE||'_TYPE'), 'MATERIALIZED VIEW LOG'), DECODE(m.BUILD_MODE, 'PREBUILT', 'TABLE', 'MATERIALIZED VIEW')) TYPE ");
                        if (colType) {
                            ofo.append("FROM ").append(dba).append("_DEPENDENCIES d ");
                            ofo.append("LEFT JOIN ").append(dba).append("_COLL_TYPES t ON (d.REFERENCED_OWNER = t.OWNER AND d.REFERENCED_NAME = t.TYPE_NAME) ");
                            // The nested-tables join exists only so the WHERE clause can drop
                            // matches with n.TABLE_NAME IS NULL. It must be present whenever
                            // needResolveObjectOwners adds that condition, in both join styles.
                            if (needResolveObjectOwners) {
                                ofo.append("LEFT JOIN ").append(dba).append("_NESTED_TABLES n ON (d.REFERENCED_NAME = n.TABLE_NAME AND d.REFERENCED_OWNER = n.OWNER").append(refTypeChecker ? " AND d.REFERENCED_TYPE = 'TABLE'" : "").append(") ");
                            }
                            // With refTypeChecker, only dependencies recorded as TABLE can match a
                            // materialized view or a log. A same-named object of another type
                            // therefore keeps its own REFERENCED_TYPE instead of being relabelled.
                            ofo.append("LEFT JOIN ").append(dba).append("_MVIEWS m ON (d.REFERENCED_OWNER =  m.OWNER AND d.REFERENCED_NAME = m.MVIEW_NAME").append(refTypeChecker ? " AND d.REFERENCED_TYPE = 'TABLE'" : "").append(") ");
                            ofo.append("LEFT JOIN ").append(dba).append("_MVIEW_LOGS ml ON (d.REFERENCED_OWNER =  ml.LOG_OWNER AND d.REFERENCED_NAME = ml.LOG_TABLE").append(refTypeChecker ? " AND d.REFERENCED_TYPE = 'TABLE'" : "").append(") ");
                        } else {
                            // Pre-ANSI form. Tables are listed with commas, and the outer-join
                            // conditions are added with (+) after the WHERE filters below, so this
                            // branch and the (+) block must stay paired.
                            ofo.append("FROM ").append(dba).append("_DEPENDENCIES d, ");
                            ofo.append(dba).append("_COLL_TYPES t, ");
                            ofo.append(dba).append("_MVIEWS m, ");
                            ofo.append(dba).append("_MVIEW_LOGS ml ");
                            if (needResolveObjectOwners) {
                                ofo.append(", ").append(dba).append("_NESTED_TABLES n ");
                            }
                        }
                        ofo.append("WHERE d.OWNER = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND d.NAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        ofo.append("AND d.TYPE IN (").append(opstr).append(") ");
                        // Anti-join: rows whose referenced name matched a nested table are
                        // dropped, and objects owned by SYS are left out, so the result lists only
                        // user-level dependencies.
                        if (needResolveObjectOwners) {
                            ofo.append("AND n.TABLE_NAME IS NULL ");
                            ofo.append("AND REFERENCED_OWNER <> 'SYS' ");
                        }
                        if (!colType) { // old-style outer joins
                            ofo.append("AND (d.REFERENCED_OWNER = t.OWNER (+) AND d.REFERENCED_NAME = t.TYPE_NAME (+)) ");
                            ofo.append("AND (d.REFERENCED_OWNER =  m.OWNER (+) AND d.REFERENCED_NAME = m.MVIEW_NAME (+)) ");
                            ofo.append("AND (d.REFERENCED_OWNER =  ml.LOG_OWNER (+) AND d.REFERENCED_NAME = ml.LOG_TABLE (+)) ");
                            if (needResolveObjectOwners) {
                                ofo.append("AND (d.REFERENCED_NAME = n.TABLE_NAME (+) AND d.REFERENCED_OWNER = n.OWNER (+)) ");
                            }
                        }

                        // Adds the parent tables of the object's foreign keys. This arm is
                        // appended for every objectType except 18, and it returns owner, name and
                        // type in the same three-column order as the dependency arm.
                        ofo.append(ovalListing).append(" UNION ").append(ovalListing); //Foreign keys
                        ofo.append("SELECT fk.R_OWNER, rk.TABLE_NAME, 'TABLE' as TYPE ");
                        ofo.append("FROM ").append(dba).append("_CONSTRAINTS fk, ").append(dba).append("_CONSTRAINTS rk ");
                        ofo.append("WHERE fk.R_OWNER = rk.OWNER AND fk.R_CONSTRAINT_NAME = rk.CONSTRAINT_NAME ");
                        ofo.append("AND fk.OWNER = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND fk.TABLE_NAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        // For an index, returns the table it is on (relabelled as a materialized
                        // view when one matches and is not PREBUILT) and, for cluster indexes, the
                        // cluster. Cluster indexes are excluded from the first arm so they are
                        // reported only as CLUSTER.
                        if (objectType == 9) {
                            if (colType) {
                                ofo.append(ovalListing).append(" UNION ").append(ovalListing);
                                ofo.append("SELECT i.TABLE_OWNER, i.TABLE_NAME, DECODE(m.OWNER, NULL, i.TABLE_TYPE, DECODE(m.BUILD_MODE, 'PREBUILT', 'TABLE', 'MATERIALIZED VIEW')) TYPE ");
                                ofo.append("FROM ").append(dba).append("_INDEXES i ");
                                ofo.append("LEFT JOIN ").append(dba).append("_MVIEWS m ON (i.TABLE_OWNER =  m.OWNER AND i.TABLE_NAME = m.MVIEW_NAME AND i.TABLE_TYPE = 'TABLE') ");
                                ofo.append("WHERE INDEX_TYPE != 'CLUSTER' AND i.OWNER = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND i.INDEX_NAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            }
                            if (refTypeChecker) {
                                ofo.append(ovalListing).append(" UNION ").append(ovalListing);
                                ofo.append("SELECT TABLE_OWNER, TABLE_NAME, 'CLUSTER' as TYPE ");
                                ofo.append("FROM ").append(dba).append("_INDEXES ");
                                ofo.append("WHERE INDEX_TYPE = 'CLUSTER' AND ");
                                ofo.append("OWNER = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND INDEX_NAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            }
                        }
                        // For a materialized view, adds the logs on its detail objects. With
                        // staging logs, a log matches through its MASTER when it is not staging
                        // and through LOG_TABLE when it is; older servers match only MASTER.
                        if (objectType == 10) {
                            if (mrl_staging) {
                                ofo.append(ovalListing).append(" UNION ").append(ovalListing);
                                ofo.append("SELECT l.LOG_OWNER, l.LOG_TABLE, 'MATERIALIZED VIEW LOG' as TYPE ");
                                ofo.append("FROM ").append(dba).append("_MVIEWS v ");
                                ofo.append("LEFT JOIN ").append(dba).append("_MVIEW_DETAIL_RELATIONS r ON r.OWNER = v.OWNER AND r.MVIEW_NAME = v.MVIEW_NAME ");
                                ofo.append("INNER JOIN ").append(dba).append("_MVIEW_LOGS l ON l.LOG_OWNER = r.DETAILOBJ_OWNER ");
                                ofo.append("AND ((l.MASTER = r.DETAILOBJ_NAME AND l.STAGING_LOG != 'YES') OR (l.LOG_TABLE = r.DETAILOBJ_NAME AND l.STAGING_LOG = 'YES')) ");
                                ofo.append("WHERE v.OWNER = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                                ofo.append("AND v.MVIEW_NAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            } else if (colType) {
                                ofo.append(ovalListing).append(" UNION ").append(ovalListing);
                                ofo.append("SELECT l.LOG_OWNER, l.LOG_TABLE, 'MATERIALIZED VIEW LOG' as TYPE ");
                                ofo.append("FROM ").append(dba).append("_MVIEWS v ");
                                ofo.append("LEFT JOIN ").append(dba).append("_MVIEW_DETAIL_RELATIONS r ON r.OWNER = v.OWNER AND r.MVIEW_NAME = v.MVIEW_NAME ");
                                ofo.append("INNER JOIN ").append(dba).append("_MVIEW_LOGS l ON l.LOG_OWNER = r.DETAILOBJ_OWNER AND l.MASTER = r.DETAILOBJ_NAME ");
                                ofo.append("WHERE v.OWNER = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                                ofo.append("AND v.MVIEW_NAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            }
                        }
                        // A table stored in a cluster reports that cluster. CLUSTER_NAME IS NOT
                        // NULL keeps unclustered tables from producing a row with empty names.
                        if (objectType == 0 && refTypeChecker) {
                            ofo.append(ovalListing).append(" UNION ").append(ovalListing);
                            ofo.append("SELECT CLUSTER_OWNER, CLUSTER_NAME, 'CLUSTER' as TYPE ");
                            ofo.append("FROM ").append(dba).append("_TABLES ");
                            ofo.append("WHERE CLUSTER_NAME IS NOT NULL AND ");
                            ofo.append("OWNER = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND TABLE_NAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        }
                    }

                    // Appended for every objectType, so rows and the resulting holders are grouped
                    // by type name, for example CLUSTER before FUNCTION before TABLE.
                    ofo.append("ORDER BY TYPE ");
                    xyrts = xystat.executeQuery(ofo.toString());
                    while (xyrts.next()) {
                        String owner = StringUtil.nullToEmpty(xyrts.getString(1));
                        String referenced = StringUtil.nullToEmpty(xyrts.getString(2));
                        String type = StringUtil.nullToEmpty(xyrts.getString(3));

                        // A row naming the object itself, with the same type text from
                        // objectTypeSql, is skipped by this empty branch. Self references
                        // therefore never reach the typed branches below.
                        if (StringUtil.isEqual(owner, objectSchema) && StringUtil.isEqual(referenced, objectName) && StringUtil.isEqual(type, objectTypeSql(objectType, false))) {
                            //self dep
                        } else if (type.equals("PROCEDURE")) {
                            ProcedureInfo pi = new ProcedureInfo(catalog, owner, referenced, "", "", "", "", "");
                            pi.specificName = referenced;
                            aoi.add(pi);
                        } else if (type.equals("INDEX")) {
                            aoi.add(new IndexInfo(catalog, owner, referenced, true, 0, 0));
                        } else if (type.equals("TRIGGER")) {
                            TriggerInfo ti = new TriggerInfo(catalog, owner, referenced, "", "", "", "", "");
                            aoi.add(ti);
                        } else if (type.equals("SEQUENCE")) {
                            SequenceInfo si = new SequenceInfo(catalog, owner, referenced, "",
                                    "", "", "", false, "", false);
                            aoi.add(si);
                        } else if (type.equals("SYNONYM")) {
                            aoi.add(new SynonymInfo(catalog, owner, referenced, null, null, null, 1));
                        } else if (type.equals("VIEW")) {
                            ViewInfo vi = new ViewInfo(catalog, owner, referenced);
                            aoi.add(vi);
                        } else if (type.equals("MATERIALIZED VIEW")) {
                            // Ignore own object dependences
                            if (owner.equals(objectSchema) && referenced.equals(objectName) && objectType == 10) {
                                continue;
                            }
                            // Materialized views reached here are real dependencies. A row naming
                            // the queried object when objectType is 10 was skipped just above.
                            MaterializedViewInfo mvi = new MaterializedViewInfo(catalog, owner, referenced);
                            aoi.add(mvi);
                        } else if (type.equals("MATERIALIZED VIEW LOG")) {
                            aoi.add(new MatViewLogInfo(catalog, owner, referenced));
                        } else if (type.equals("PACKAGE")) {
                            aoi.add(new PackageInfo(catalog, owner, referenced, ""));
                        } else if (type.equals("FUNCTION")) {
                            FunctionInfo fi = new FunctionInfo(catalog, owner, referenced, "", "", "", "", "");
                            fi.specificName = referenced;
                            aoi.add(fi);
                        } else if (type.equals("VARYING ARRAY_TYPE")) {
                            aoi.add(new ArrayTypeInfo(catalog, owner, referenced));
                        } else if (type.equals("TABLE_TYPE")) {
                            aoi.add(new TableTypeInfo(catalog, owner, referenced));
                        } else if (type.equals("TYPE")) {
                            aoi.add(new ObjectTypeInfo(catalog, owner, referenced));
                        } else if (type.equals("CLUSTER")) {
                            aoi.add(new ClusterInfo(catalog, owner, referenced));
                        } else if (type.equals("TABLE")) {
                            aoi.add(new TableInfo(catalog, owner, referenced));
                        }
                    }
                } catch (SQLException sqlex) {
                    log.error(sqlex);
                } finally {
                    JdbcUtils.close(xyrts);
                    JdbcUtils.close(xystat);
                }
            } else if (dialect.isMySQL()) {
                // MySQL answers only objectTypes 0, 1 and 8, and only when the information_schema
                // check passes. Any other case leaves the builder empty and skips execution.
                ofo = new StringBuilder();
                boolean ai = dialect.mysqlVersionAtLeast(4, DatabaseDialect.MYSQL_INFORMATION_SCHEMA_VERSION);

                try {
                    if (ai) {
                        if (objectType == 0) {
                            // Parent tables of the table's foreign keys, all labelled U. The
                            // fourth column is null because tables carry no specific name.
                            ofo.append("SELECT UNIQUE_CONSTRAINT_SCHEMA as objSchema, REFERENCED_TABLE_NAME as objName, 'U' as type, null as extra ");
                            ofo.append("FROM information_schema.REFERENTIAL_CONSTRAINTS ");
                            ofo.append("WHERE CONSTRAINT_SCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND TABLE_NAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        } else if (objectType == 1) {
                            ofo.append("SELECT t.table_schema as objSchema, t.table_name as objName, ");
                            ofo.append("case t.table_type when 'BASE TABLE' THEN 'U' WHEN 'VIEW' THEN 'V' ELSE '*' END as type, null as extra ");
                            ofo.append("FROM information_schema.TABLES AS t ");
                            // Tables are found by searching the FROM part of the view definition
                            ofo.append("INNER JOIN information_schema.VIEWS AS v ON SUBSTRING_INDEX(SUBSTRING_INDEX(SUBSTRING_INDEX(SUBSTRING(UPPER(");
                            // Isolates the FROM clause. Example: for SELECT `A`.`X` FROM `DB`.`T1`
                            // WHERE ..., the prefix before FROM is 15 characters, so SUBSTRING
                            // starts at 21, just after FROM and a space. Cutting at WHERE, GROUP
                            // BY and ORDER BY leaves `DB`.`T1`, which is then matched by LIKE.
                            ofo.append("v.VIEW_DEFINITION),LENGTH(SUBSTRING_INDEX(UPPER(v.VIEW_DEFINITION),'FROM ',1))+6),'WHERE ',1),'GROUP BY ',1),");
                            ofo.append("'ORDER BY ',1) LIKE CONCAT('%`',t.TABLE_SCHEMA,'`.`',t.TABLE_NAME,'`%') ");
                            ofo.append("WHERE v.table_schema = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND v.table_name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("UNION ");
                            // Routines called with a schema-qualified name in the view text. The
                            // pattern includes the opening parenthesis, so `db`.`f`( matches a
                            // call but not a column named f.
                            ofo.append("SELECT r.routine_schema as objSchema, r.routine_name as objName, ");
                            ofo.append("CASE r.routine_type WHEN 'FUNCTION' THEN 'F' WHEN 'PROCEDURE' THEN 'P' ELSE '*' END as type, r.specific_name as extra ");
                            ofo.append("FROM INFORMATION_SCHEMA.ROUTINES r ");
                            ofo.append("INNER JOIN INFORMATION_SCHEMA.VIEWS v ON v.view_definition LIKE CONCAT('%`',r.routine_schema,'`.`',r.routine_name,'`(%') ");
                            ofo.append("WHERE v.table_schema = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND v.table_name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("UNION ");
                            // Routines called with no schema prefix. Only routines in the view's
                            // own schema are considered, because an unqualified call resolves
                            // there.
                            ofo.append("SELECT r.routine_schema as objSchema, r.routine_name as objName, ");
                            ofo.append("CASE r.routine_type WHEN 'FUNCTION' THEN 'F' WHEN 'PROCEDURE' THEN 'P' ELSE '*' END as type, r.specific_name as extra ");
                            ofo.append("FROM INFORMATION_SCHEMA.ROUTINES r ");
                            ofo.append("INNER JOIN INFORMATION_SCHEMA.VIEWS v ON v.view_definition LIKE CONCAT('%`',r.routine_name,'`(%') AND v.table_schema = r.routine_schema ");
                            ofo.append("WHERE v.table_schema = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND v.table_name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        } else if (objectType == 8) {
                            // The table a trigger is attached to, labelled U so it becomes a
                            // TableInfo.
                            ofo.append("SELECT EVENT_OBJECT_SCHEMA objSchema, EVENT_OBJECT_TABLE objTable, 'U' as type, null as extra ");
                            ofo.append("FROM INFORMATION_SCHEMA.TRIGGERS ");
                            ofo.append("WHERE TRIGGER_SCHEMA = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND TRIGGER_NAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        }
                    }
                    // Guards execution: an unsupported objectType or an old server leaves the
                    // builder empty and the method returns with no query sent.
                    if (ofo.length() > 0) {
                        dialect.setCatalog(catalogConn, catalog);

                        xystat = catalogConn.createStatement();
                        xyrts = xystat.executeQuery(ofo.toString());
                        while (xyrts.next()) {
                            String owner = xyrts.getString(1);
                            String referenced = xyrts.getString(2);
                            // Upper-cased before comparison, so lower-case codes from any arm
                            // still reach the single-letter branches. Rows labelled * by the CASE
                            // expressions match no branch and add nothing.
                            String type = StringUtil.defaultIfNull(xyrts.getString(3), "").toUpperCase();
                            String extra = xyrts.getString(4);

                            // P and F use the routine's specific_name from column 4 as
                            // specificName. Rows from the table and trigger arms carry null there,
                            // but those take the U or V branch and never read it.
                            if (type.equals("U")) {
                                TableInfo ti = new TableInfo(catalog, owner, referenced);
                                aoi.add(ti);
                            } else if (type.equals("V")) {
                                ViewInfo vi = new ViewInfo(catalog, owner, referenced);
                                aoi.add(vi);
                            } else if (type.equals("P")) {
                                ProcedureInfo pi = new ProcedureInfo(catalog, owner, referenced, "", "", "", "", "");
                                pi.specificName = extra;
                                aoi.add(pi);
                            } else if (type.equals("F")) {
                                FunctionInfo fi = new FunctionInfo(catalog, owner, referenced, "", "", "", "", "");
                                fi.specificName = extra;
                                aoi.add(fi);
                            } else if (type.equals("T")) {
                                aoi.add(new TriggerInfo(catalog, owner, referenced, objectSchema, objectName, "", "", ""));
                            } else if (type.equals("E")) {
                                EventInfo ei = new EventInfo(catalog, owner, referenced, "", "", "",
                                  true, "");
                                aoi.add(ei);
                            }
                        }
                    }
                } catch (SQLException sqlex) {
                    log.error(sqlex);
                } finally {
                    JdbcUtils.close(xyrts);
                    JdbcUtils.close(xystat);
                }
            } else if (dialect.isMssql()) {
                // Three server-version checks choose the SQL: stc for sequences, expd for
                // sys.sql_expression_dependencies and schfn for schema_name and the sys.* catalog
                // views.
                boolean stc = dialect.mssqlVersionAtLeast(4, DatabaseDialect.MSSQL_SEQUENCE_VERSION);
                boolean expd = dialect.mssqlVersionAtLeast(4, DatabaseDialect.MSSQL_EXPRESSION_DEPENDENCY_VERSION);
                boolean schfn = dialect.mssqlVersionAtLeast(4, DatabaseDialect.MSSQL_SCHEMA_VERSION);

                ofo = new StringBuilder();
                try {
                    // For a user-defined type, lists the rule and default objects bound to it
                    // through rule_object_id and default_object_id. o.type IS NOT NULL drops the
                    // LEFT JOIN rows where nothing is bound.
                    if (objectType == 14) {
                        if (schfn) {
                            // Rules and defaults bound to the user-defined type
                            ofo.append("SELECT schema_name(o.uid) owner, o.name, o.type ");
                            ofo.append("FROM sys.types t LEFT JOIN sys.sysobjects o ON o.id = t.rule_object_id ");
                            ofo.append("WHERE t.is_user_defined = 1 AND o.type IS NOT NULL ");
                            ofo.append("AND t.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' AND schema_name(t.schema_id) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("'");
                            ofo.append(ovalListing).append("UNION").append(ovalListing);
                            ofo.append("SELECT schema_name(o.uid) owner, o.name, o.type ");
                            ofo.append("FROM sys.types t LEFT JOIN sys.sysobjects o ON o.id = t.default_object_id ");
                            ofo.append("WHERE t.is_user_defined = 1 AND o.type IS NOT NULL ");
                            ofo.append("AND t.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' AND schema_name(t.schema_id) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("'");
                        }
                    } else if (objectType == 13) {
                        // For a sequence, lists the user-defined type it is declared with.
                        // system_type_id != user_type_id keeps only sequences whose type is not a
                        // plain system type, and the row is labelled UDDT.
                        if (stc) {
                            ofo.append("SELECT schema_name(t.schema_id), t.name, 'UDDT' type ");
                            ofo.append("FROM sys.sequences s LEFT JOIN sys.types t ON s.system_type_id = t.system_type_id AND s.user_type_id = t.user_type_id ");
                            ofo.append("WHERE s.system_type_id != s.user_type_id ");
                            ofo.append("AND s.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' AND schema_name(s.schema_id) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("'");
                        }
                    } else if (objectType == 2) {
                        if (schfn) {
                            // For a synonym, the target is resolved first and the query then looks
                            // the target up in sysobjects, so the dependency reported is the
                            // object the synonym points to.
                            SynonymInfo ai = MssqlMetadata.resolveSynonym(dialect, catalogConn, catalog, objectSchema, objectName);

                            ofo.append("SELECT DISTINCT owner = schema_name(o.uid), o.name, o.type ");

                            String database = "";
                            // A target in another database is prefixed to dbo.sysobjects, so the
                            // lookup reads that database's catalog. A blank targetDatabase leaves
                            // the current catalog.
                            if (StringUtil.isNotBlank(ai.targetDatabase)) {
                                database = StringUtil.wrap(ai.targetDatabase, "[", "]") + ".";
                            }
                            ofo.append("FROM ").append(database).append("dbo.sysobjects o ");

                            // A blank targetSchema falls back to dbo. A non-blank one is escaped
                            // here, since it is appended inside N'...' without further escaping.
                            String owner = "dbo";
                            if (StringUtil.isNotBlank(ai.targetSchema)) {
                                owner = SqlUtil.escapeQuotes(ai.targetSchema);
                            }

                            ofo.append("WHERE schema_name(o.uid) = N'").append(owner).append("' AND o.name = N'").append(SqlUtil.escapeQuotes(ai.targetName)).append("' ");
                        }
                    } else if (objectType == 9) {
                        // Older servers name the owner with user_name instead of schema_name; the
                        // chosen function is used for both the output column and the filter.
                        String fn = schfn ? "schema_name" : "user_name";
                        ofo.append("SELECT ").append(fn).append("(o.uid) tableSchema, o.name TableName, o.type ");
                        ofo.append("FROM sysindexes i LEFT JOIN sysobjects o ON i.id = o.id ");
                        ofo.append("WHERE ").append(fn).append("(o.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                        ofo.append("AND i.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        // appProcedure supplies the table name, because index names are only
                        // unique per table. The result is the index's table with its sysobjects
                        // type.
                        ofo.append("AND o.name = N'").append(SqlUtil.escapeQuotes(appProcedure)).append("'");
                    } else {
                        String fn = schfn ? "schema_name" : "user_name";

                        // Objects the named object depends on according to sysdepends (depid is
                        // the referenced object). d.id != d.depid drops self references.
                        ofo.append("SELECT DISTINCT owner = ").append(fn).append("(o.uid), o.name AS name, o.type AS type ");
                        ofo.append("FROM dbo.sysobjects o, dbo.sysdepends d, dbo.sysobjects co ");
                        ofo.append("WHERE o.id = d.depid AND d.id = co.id AND object_name(d.id) = N'").append(SqlUtil.escapeQuotes(objectName)).append("' AND ").append(fn).append("(co.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                        ofo.append("AND d.id != d.depid");

                        ofo.append(ovalListing).append("UNION").append(ovalListing);
                        // Objects that the column defaults of the named object depend on, found
                        // through syscolumns.cdefault and sysdepends.
                        ofo.append("SELECT DISTINCT owner = ").append(fn).append("(co.uid), co.name AS name, co.type AS type ");
                        ofo.append("FROM dbo.sysobjects o, dbo.syscolumns c, dbo.sysdepends d, dbo.sysobjects co ");
                        ofo.append("WHERE c.id = o.id AND c.cdefault = d.id and d.depid = co.id ");
                        ofo.append("AND o.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' AND ").append(fn).append("(o.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");

                        if (expd) {
                            ofo.append(ovalListing).append("UNION").append(ovalListing);
                            // referenced_class 1 is an object and takes its sysobjects type. Class
                            // 6 is a type and is labelled UDDT. ISNULL picks whichever join found
                            // a row. Other classes get an empty type and match no branch below.
                            ofo.append("SELECT ISNULL(schema_name(t.uid), schema_name(ot.uid)), ISNULL(t.name, ot.name), CASE d.referenced_class WHEN 1 THEN ot.type WHEN 6 THEN 'UDDT' ELSE '' END ");
                            ofo.append("FROM sys.sysobjects o ");
                            ofo.append("LEFT JOIN sys.sql_expression_dependencies d ON o.id = referencing_id ");
                            ofo.append("LEFT JOIN sys.systypes t ON d.referenced_class = 6 AND d.referenced_id = t.usertype ");
                            ofo.append("LEFT JOIN sys.sysobjects ot ON d.referenced_class = 1 AND d.referenced_id = ot.id ");
                            ofo.append("WHERE schema_name(o.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND o.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("AND d.referenced_id != d.referencing_id");
                        }

                        // Tables, procedures and functions also report user-defined column or
                        // parameter types, bound defaults and bound rules.
                        if (objectType == 0 || objectType == 3 || objectType == 4) {
                            if (schfn) {
                                ofo.append(ovalListing).append("UNION").append(ovalListing);
                                ofo.append("SELECT DISTINCT owner = ").append(fn).append("(t.schema_id), t.name, 'UDDT' AS type ");
                                ofo.append("FROM syscolumns c ");
                                ofo.append("INNER JOIN dbo.sysobjects o ON c.id = o.id ");
                                ofo.append("INNER JOIN sys.types t ON c.xusertype = t.user_type_id AND is_user_defined = 1 ");
                                ofo.append("WHERE object_name(o.id) = N'").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                                ofo.append("AND ").append(fn).append("(o.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            }

                            ofo.append(ovalListing).append("UNION").append(ovalListing);
                            // Defaults bound to columns through cdefault. Names starting with #
                            // and defaults whose category has the 0x0800 bit set are left out.
                            ofo.append("SELECT ").append(fn).append("(do.uid), do.name, do.type ");
                            ofo.append("FROM dbo.sysobjects o ");
                            ofo.append("INNER JOIN dbo.syscolumns c ON o.id = c.id ");
                            ofo.append("INNER JOIN dbo.sysobjects do ON c.cdefault = do.id ");
                            ofo.append("WHERE o.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("AND ").append(fn).append("(o.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND do.type = 'D' AND do.name NOT LIKE N'#%%' AND do.category & 0x0800 = 0 ");

                            ofo.append(ovalListing).append("UNION").append(ovalListing);
                            // Rules bound to columns through syscolumns.domain, again skipping
                            // names that start with #.
                            ofo.append("SELECT ").append(fn).append("(do.uid), do.name, do.type ");
                            ofo.append("FROM dbo.sysobjects o ");
                            ofo.append("INNER JOIN dbo.syscolumns c ON o.id = c.id ");
                            ofo.append("INNER JOIN dbo.sysobjects do ON c.domain = do.id ");
                            ofo.append("WHERE o.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("AND ").append(fn).append("(o.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND do.type = 'R' and do.name not like N'#%%' ");

                            // Tables only: adds the referenced tables of foreign keys, from
                            // sys.foreign_keys on newer servers and sysobjects rows of xtype F on
                            // older ones.
                            if (objectType == 0) {
                                ofo.append(ovalListing).append("UNION").append(ovalListing);
                                if (schfn) {
                                    ofo.append("SELECT DISTINCT owner = ").append(fn).append("(rTable.uid), rTable.name AS name, 'U' AS type ");
                                    ofo.append("FROM sys.foreign_keys c_obj, sysreferences ref, sysobjects fTable, sysobjects rTable ");
                                    ofo.append("WHERE c_obj.type in ('F ') AND fTable.id = c_obj.parent_object_id AND ref.rkeyid = rTable.id AND ref.fkeyid = fTable.id ");
                                    ofo.append("AND c_obj.object_id = ref.constid AND ").append(fn).append("(fTable.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND fTable.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                                    // Drops self-referencing foreign keys on newer servers, so a
                                    // table that references itself is not listed as its own
                                    // dependency.
                                    ofo.append("AND ref.rkeyid != ref.fkeyid ");
                                } else {
                                    ofo.append("SELECT DISTINCT owner = ").append(fn).append("(rTable.uid), rTable.name AS name, 'U' AS type ");
                                    ofo.append("FROM sysobjects\tc_obj, sysreferences ref, sysobjects fTable, sysobjects rTable ");
                                    ofo.append("WHERE c_obj.xtype in ('F ') AND fTable.id = c_obj.parent_obj AND ref.rkeyid = rTable.id AND ref.fkeyid = fTable.id ");
                                    ofo.append("AND c_obj.id = ref.constid AND ").append(fn).append("(fTable.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND fTable.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                                }

                                ofo.append(ovalListing).append("UNION").append(ovalListing);
                                // Objects that the table's constraints depend on, through
                                // sysconstraints and sysdepends.
                                ofo.append("SELECT DISTINCT owner = ").append(fn).append("(do.uid), do.name AS name, do.type AS type ");
                                ofo.append("from sysobjects o ");
                                ofo.append("INNER JOIN sysconstraints c ON o.id = c.id ");
                                ofo.append("INNER JOIN sysdepends d ON c.constid = d.id ");
                                ofo.append("INNER JOIN sysobjects do ON d.depid = do.id ");
                                ofo.append("where o.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' AND ").append(fn).append("(o.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND o.type = 'U' ");
                                // Keeps non-table objects, and tables whose name or owner
                                // differs from the object's.
                                ofo.append("AND (do.type != 'U' OR (do.name != o.name OR do.uid != o.uid)) ");
                            }
                        }

                        // Triggers report the object they are attached to
                        // (sys.triggers.parent_id). This arm is added only on servers with
                        // schema_name support.
                        if (objectType == 8) {
                            if (schfn) {
                                ofo.append(ovalListing).append("UNION").append(ovalListing);
                                // COLLATE database_default aligns this column's collation with the
                                // other UNION arms, so the combined type column can be compared
                                // and sorted.
                                ofo.append("SELECT schema_name(o.schema_id), o.name, o.type COLLATE database_default ");
                                ofo.append("FROM sys.triggers t LEFT JOIN sys.objects ot ON t.object_id = ot.object_id LEFT JOIN sys.objects o ON t.parent_id = o.object_id ");
                                ofo.append("WHERE schema_name(ot.schema_id) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND t.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("'");
                            }
                        }
                    }

                    // Appended for every objectType, including 13 and 2, where the version gates
                    // can leave no SELECT in front of it.
                    ofo.append(ovalListing).append("ORDER BY type");

                    dialect.setCatalog(catalogConn, catalog);
                    xystat = catalogConn.createStatement();
                    xyrts = xystat.executeQuery(ofo.toString());
                    while (xyrts.next()) {
                        String owner = xyrts.getString(1);
                        String referenced = xyrts.getString(2);
                        String type = StringUtil.defaultIfNull(xyrts.getString(3), "").toUpperCase();

                        // Codes are upper-cased first. P, RF and PC become procedures; TF, IF, FN,
                        // AF, FS and FT become functions; TR and TA become triggers; SO, SN, R and
                        // D become sequence, synonym, rule and default; U and S become tables;
                        // UDDT becomes a data type.
                        if (type.equals("P") || type.equals("RF") || type.equals("PC")) {
                            ProcedureInfo pi = new ProcedureInfo(catalog, owner, referenced, "",
                              "", "", "", "");
                            pi.specificName = referenced;
                            aoi.add(pi);
                        } else if (type.equals("TF") || type.equals("IF") || type.equals("FN") || type.equals("AF") || type.equals("FS") || type.equals("FT")) {
                            FunctionInfo fi = new FunctionInfo(catalog, owner, referenced, "", "", "", "", "");
                            fi.specificName = referenced;
                            aoi.add(fi);
                        } else if (type.equals("TR")) {
                            aoi.add(new TriggerInfo(catalog, owner, referenced, "", "", "", "", ""));
                        } else if (type.equals("TA")) {
                            aoi.add(new TriggerInfo(catalog, owner, referenced, "", "", "", "", ""));
                        } else if (type.equals("V")) {
                            ViewInfo vi = new ViewInfo(catalog, owner, referenced);
                            aoi.add(vi);
                        } else if (type.equals("SO")) {
                            SequenceInfo si = new SequenceInfo(catalog, owner, referenced, "",
                              "", "", "", false, "", false);
                            aoi.add(si);
                        } else if (type.equals("SN")) {
                            aoi.add(new SynonymInfo(catalog, owner, referenced, "", "", "", -1));
                        } else if (type.equals("R")) {
                            aoi.add(new RuleInfo(catalog, owner, referenced, "", ""));
                        } else if (type.equals("D")) {
                            aoi.add(new DefaultInfo(catalog, owner, referenced, ""));
                        } else if (type.equals("U") || type.equals("S")) {
                            aoi.add(new TableInfo(catalog, owner, referenced));
                        } else if (type.equals("UDDT")) {
                            aoi.add(new DataTypeInfo(catalog, owner, referenced, "", "", ""));
                        }
                    }
                } catch (SQLException sqlex) {
                    log.error(sqlex);
                } finally {
                    JdbcUtils.close(xyrts);
                    JdbcUtils.close(xystat);
                }
            } else if (dialect.sybaseIqVersionAtLeast(4, DatabaseDialect.SYBASE_IQ_DEPENDENCY_VERSION)) {
                try {
                    ofo = new StringBuilder();

                    if (objectType == 9) {
                        // Every arm returns six columns: owner, name, type, parent schema, parent
                        // table, extra. The last three are filled only for index rows (type I).
                        ofo.append("SELECT creator as objectOwner, tname as objectName, 'U' as refObjectType, '' as parSchema, '' as parName, '' as extra ");
                        ofo.append("FROM sys.SYSINDEXES ");
                        ofo.append("WHERE iname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        ofo.append("AND icreator = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                        // For an index, appSchema and appProcedure identify the table it is on,
                        // which is returned as a U row.
                        ofo.append("AND creator = '").append(SqlUtil.escapeQuotes(appSchema)).append("' ");
                        ofo.append("AND tname = '").append(SqlUtil.escapeQuotes(appProcedure)).append("' ");

                        ofo.append(" UNION ");
                        // Adds user-created IQ indexes on a table whose name equals objectName,
                        // with the owning table's schema and name as parent columns.
                        ofo.append("SELECT u.name as objectOwner, i.name as objectName, 'I' as refObjectType, u.name as parSchema, t.table_name as parName, '' as extra ");
                        ofo.append("FROM sys.systab t ");
                        ofo.append("INNER JOIN dbo.sysusers u ON t.creator = u.uid ");
                        ofo.append("INNER JOIN sys.sysidx i ON t.table_id = i.table_id ");
                        ofo.append("INNER JOIN sys.sysiqidx ix ON i.table_id = ix.table_id AND i.index_id = ix.index_id AND ix.index_owner = 'USER' ");
                        ofo.append("WHERE t.table_name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        ofo.append("AND u.name = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                    } else if (objectType == 1) {
                        // Objects the view depends on, from SYS.SYSDEPENDENCY. The type comes from
                        // dr.type and is mapped by the same code table below.
                        ofo.append("SELECT ru.name as objectOwner, dr.name as objectName, dr.type as refObjectType, '' as parSchema, '' as parName, '' as extra ");
                        ofo.append("FROM SYS.SYSDEPENDENCY d ");
                        ofo.append("INNER JOIN dbo.SYSOBJECTS dr ON d.ref_object_id = dr.id ");
                        ofo.append("INNER JOIN dbo.sysusers ru ON dr.uid = ru.uid ");
                        ofo.append("INNER JOIN dbo.SYSOBJECTS dd ON d.dep_object_id = dd.id ");
                        ofo.append("INNER JOIN dbo.sysusers du ON dd.uid = du.uid ");
                        ofo.append("WHERE dd.name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        ofo.append("AND du.name = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");

                        // Indexes of the tables the view references
                        ofo.append(" UNION ");
                        // Indexes on the tables the view reads from, restricted to user-owned
                        // indexes. index_type is sent as extra and stored as indexType.
                        ofo.append("SELECT su.name as objSchema, si.index_name as objName, 'I' as objType, stu.name as parSchema, st.table_name as parName, si.index_type as extra ");
                        ofo.append("FROM dbo.SYSOBJECTS dd ");
                        ofo.append("INNER JOIN dbo.sysusers du ON dd.uid = du.uid ");
                        ofo.append("INNER JOIN sys.sysview sv ON dd.id = sv.view_object_id ");
                        ofo.append("INNER JOIN sys.sysdependency sd ON sv.view_object_id = sd.dep_object_id ");
                        ofo.append("INNER JOIN sys.systab st ON st.object_id = sd.ref_object_id ");
                        ofo.append("INNER JOIN dbo.sysusers stu ON st.creator = stu.uid ");
                        ofo.append("INNER JOIN sysindex si ON st.table_id = si.table_id ");
                        ofo.append("INNER JOIN dbo.sysusers su ON si.creator = su.uid ");
                        ofo.append("WHERE si.index_owner = 'USER' ");
                        ofo.append("AND dd.name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        ofo.append("AND du.name = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                    } else if (objectType == 8) {
                        // The table or view the trigger is on, identified by appSchema and
                        // appProcedure. CASE labels views V and everything else U.
                        ofo.append("SELECT r.owner as objectOwner, r.tname as objectName,  CASE t.table_type WHEN 'VIEW' THEN 'V' ELSE 'U' END as refObjectType, '' as parSchema, '' as parName, '' as extra ");
                        ofo.append("FROM SYS.SYSTRIGGERS r ");
                        ofo.append("INNER JOIN systable t ON r.tname = t.table_name ");
                        ofo.append("INNER JOIN sysusers u ON t.creator = u.uid AND r.owner = u.name ");
                        ofo.append("WHERE r.trigname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        ofo.append("AND r.owner = '").append(SqlUtil.escapeQuotes(appSchema)).append("' ");
                        ofo.append("AND r.tname = '").append(SqlUtil.escapeQuotes(appProcedure)).append("' ");
                    } else if (objectType == 3) {
                        // User-defined types used by the procedure's parameters, labelled UDDT.
                        ofo.append("SELECT tu.name as objectOwner, t.type_name as objectName, 'UDDT' as refObjectType, '' as parSchema, '' as parName, '' as extra ");
                        ofo.append("FROM SYSPROCEDURE o ");
                        ofo.append("INNER JOIN SYSPROCPARM p ON o.proc_id = p.proc_id ");
                        ofo.append("INNER JOIN SYSUSERS u ON o.creator = u.uid ");
                        ofo.append("INNER JOIN SYSUSERTYPE t ON p.user_type = t.type_id ");
                        ofo.append("INNER JOIN SYSUSERS tu ON t.creator = tu.uid ");
                        ofo.append("WHERE o.proc_name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        ofo.append("AND u.name = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                    } else if (objectType == 0) {
                        // UDT Dependencies
                        ofo.append("SELECT ut.name as objectOwner, t.type_name as objectName, 'UDDT' as refObjectType, '' as parSchema, '' as parName, '' as extra ");
                        ofo.append("FROM systable a ");
                        ofo.append("INNER JOIN sysusers u on a.creator = u.uid ");
                        ofo.append("INNER JOIN syscolumn c on a.table_id = c.table_id ");
                        ofo.append("INNER JOIN sysusertype t on c.user_type = t.type_id ");
                        ofo.append("INNER JOIN sysusers ut on t.creator = ut.uid ");
                        ofo.append("WHERE a.table_name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        ofo.append("AND u.name = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");

                        // Table dependencies
                        ofo.append(ovalListing).append("UNION").append(ovalListing);
                        // Parent tables of the table's foreign keys, labelled U.
                        ofo.append("SELECT fu.name as objectOwner, ft.table_name as objectName, 'U' as refObjectType, '' as parSchema, '' as parName, '' as extra ");
                        ofo.append("FROM systable t ");
                        ofo.append("INNER JOIN sysusers u ON t.creator = u.uid ");
                        ofo.append("INNER JOIN sysforeignkey f ON t.table_id = f.foreign_table_id ");
                        ofo.append("INNER JOIN systable ft ON f.primary_table_id = ft.table_id ");
                        ofo.append("INNER JOIN sysusers fu ON ft.creator = fu.uid ");
                        ofo.append("WHERE t.table_name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        ofo.append("AND u.name = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                    }

                    // Objects of other types build no query here, and the method returns the empty
                    // list.
                    if (ofo.length() > 0) {
                        dialect.setCatalog(catalogConn, catalog);
                        xystat = catalogConn.createStatement();
                        xyrts = xystat.executeQuery(ofo.toString());
                        while (xyrts.next()) {
                            String owner = StringUtil.nullToEmpty(xyrts.getString(1));
                            String referenced = StringUtil.nullToEmpty(xyrts.getString(2));
                            String type = StringUtil.nullToEmpty(xyrts.getString(3));
                            String parentschema = StringUtil.nullToEmpty(xyrts.getString(4));
                            String parenttable = StringUtil.nullToEmpty(xyrts.getString(5));
                            String extra = StringUtil.nullToEmpty(xyrts.getString(6));

                            if (type.equals("P")) {
                                aoi.add(new ProcedureInfo(catalog, owner, referenced, "", "", "", "", ""));
                            } else if (type.equals("I")) {
                                // Index rows carry the owning table and index type, taken from the
                                // parent and extra columns, into the IndexInfo fields.
                                IndexInfo ii = new IndexInfo(catalog, owner, referenced, true, 0, 0);
                                ii.tableSchema = parentschema;
                                ii._tableName = parenttable;
                                ii.indexType = extra;
                                aoi.add(ii);
                            } else if (type.equals("V")) {
                                ViewInfo vi = new ViewInfo(catalog, owner, referenced);
                                aoi.add(vi);
                            } else if (type.equals("U") || type.equals("S")) {
                                aoi.add(new TableInfo(catalog, owner, referenced));
                            } else if (type.equals("UDDT")) {
                                aoi.add(new DataTypeInfo(catalog, owner, referenced, "", "", ""));
                            }
                        }
                    }
                } catch (SQLException sqlex) {
                    log.error(sqlex);
                } finally {
                    JdbcUtils.close(xyrts);
                    JdbcUtils.close(xystat);
                }
            } else if (dialect.isSybaseASE()) {
                // Sybase ASE queries return seven columns. Column 7 names another database for
                // rows typed TABLE; other arms pad with null so every UNION arm has the same
                // width.
                try {
                    ofo = new StringBuilder();

                    if (objectType == 14) {
                        // For a user-defined type, lists the rule bound through systypes.domain
                        // and the default bound through tdefault.
                        ofo.append("SELECT user_name(o.uid), o.name, o.type, null, null, null, null ");
                        ofo.append("FROM dbo.systypes t LEFT JOIN dbo.sysobjects o ON o.id = t.domain ");
                        ofo.append("WHERE t.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' AND user_name(t.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND o.type IS NOT NULL ");
                        ofo.append(ovalListing).append("UNION").append(ovalListing);
                        ofo.append("SELECT user_name(o.uid), o.name, o.type, null, null, null, null ");
                        ofo.append("FROM dbo.systypes t LEFT JOIN dbo.sysobjects o ON o.id = t.tdefault ");
                        ofo.append("WHERE t.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' AND user_name(t.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND o.type IS NOT NULL ");
                    } else if (objectType == 9) {
                        // For an index, the owning table is identified by appProcedure and
                        // appSchema, as on MSSQL.
                        ofo.append("SELECT user_name(o.uid), o.name, o.type, null, null, null, null ");
                        ofo.append("FROM sysindexes i LEFT JOIN sysobjects o ON i.id = o.id ");
                        ofo.append("WHERE i.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        ofo.append("AND o.name = N'").append(SqlUtil.escapeQuotes(appProcedure)).append("' ");
                        ofo.append("AND user_name(o.uid) = N'").append(SqlUtil.escapeQuotes(appSchema)).append("' ");
                    } else {
                        // Objects the named object depends on through sysdepends, returned
                        // DISTINCT with the object's own name and owner in columns 5 and 6.
                        ofo.append("SELECT distinct owner = user_name(do.uid), do.name, do.type, do.id, o.name objName, user_name(o.uid) objOwner, '' as objDatabase ");
                        ofo.append("FROM dbo.sysobjects o INNER JOIN dbo.sysdepends d ON o.id = d.id INNER JOIN dbo.sysobjects do ON d.depid = do.id ");
                        ofo.append("WHERE o.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                        ofo.append("AND user_name(o.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");

                        if (objectType == 0 || objectType == 4 || objectType == 3) {
                            ofo.append(ovalListing).append("UNION").append(ovalListing);
                            // Column user types. Only usertype values above 99 are kept, which
                            // leaves out the server's own numbered types.
                            ofo.append("SELECT distinct owner = user_name(t.uid), t.name as name, 'UDDT' as type, o.id as id, o.name as objName, user_name(o.uid) objOwner, '' as objDatabase ");
                            ofo.append("FROM dbo.sysobjects o INNER JOIN syscolumns c ON o.id = c.id INNER JOIN dbo.systypes t ON c.usertype = t.usertype ");
                            ofo.append("WHERE t.usertype > 99 AND o.name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("AND user_name(o.uid)= '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");

                            ofo.append(ovalListing).append("UNION").append(ovalListing);
                            // Column defaults through cdefault whose syscomments text does not
                            // start with DEFAULT and whose status has bit 8 clear; this differs
                            // from the bound-default test used on MSSQL.
                            ofo.append("SELECT user_name(d.uid) as owner, d.name, d.type, null, null, null, null ");
                            ofo.append("FROM dbo.sysobjects o ");
                            ofo.append("INNER JOIN dbo.syscolumns c ON o.id = c.id ");
                            ofo.append("INNER JOIN dbo.sysobjects d ON c.cdefault = d.id ");
                            ofo.append("INNER JOIN dbo.syscomments co ON d.id = co.id ");
                            ofo.append("WHERE o.name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("AND user_name(o.uid)= '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                            ofo.append("AND UPPER(substring(co.text, 1, 7)) != 'DEFAULT' AND (co.status & 8) != 8 ");

                            ofo.append(ovalListing).append("UNION").append(ovalListing);
                            // Rules bound to columns through syscolumns.domain.
                            ofo.append("SELECT user_name(r.uid) as owner, r.name, r.type, null, null, null, null ");
                            ofo.append("FROM dbo.sysobjects o ");
                            ofo.append("INNER JOIN dbo.syscolumns c ON o.id = c.id ");
                            ofo.append("INNER JOIN dbo.sysobjects r ON c.domain = r.id ");
                            ofo.append("WHERE o.name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("AND user_name(o.uid)= '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");

                            ofo.append(ovalListing).append("UNION").append(ovalListing);

                            // Objects the table's constraints depend on, through
                            // sysconstraints.tableid and sysdepends.
                            ofo.append("SELECT owner = user_name(o.uid), o.name, o.type, o.id, so.name objName, user_name(so.uid) objOwner, '' as objDatabase ");
                            ofo.append("FROM dbo.sysobjects so ");
                            ofo.append("INNER JOIN dbo.sysconstraints c ON so.id = c.tableid ");
                            ofo.append("INNER JOIN dbo.sysdepends d ON c.constrid = d.id ");
                            ofo.append("INNER JOIN dbo.sysobjects o ON d.depid = o.id ");
                            ofo.append("WHERE so.name = N'").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                            ofo.append("AND user_name(so.uid) = N'").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                        }

                        // Tables only: appends the rows built by referencedTablesQuery, which must
                        // return the same seven columns for the UNION to be valid.
                        if (objectType == 0) {
                            ofo.append(ovalListing).append("UNION").append(ovalListing);
                            ofo.append(referencedTablesQuery(catalog, objectSchema, objectName));
                        }

                        // Only this arm gets ORDER BY; the type and index queries above run
                        // unordered.
                        ofo.append("ORDER BY type ");
                    }

                    dialect.setCatalog(catalogConn, catalog);
                    xystat = catalogConn.createStatement();

                    xyrts = xystat.executeQuery(ofo.toString());
                    while (xyrts.next()) {
                        String owner = xyrts.getString(1);
                        String referenced = xyrts.getString(2);
                        String type = StringUtil.nullToEmpty(xyrts.getString(3));
                        // Read for every row but used only by the TABLE branch to decide whether a
                        // second lookup in another database is needed.
                        String objDatabase = xyrts.getString(7);

                        if (type.equals("P") || type.equals("XP")) {
                            ProcedureInfo pi = new ProcedureInfo(catalog, owner, referenced, "",
                              "", "", "", "");
                            pi.specificName = referenced;
                            aoi.add(pi);
                        } else if (type.equals("SF") || type.equals("F")) {
                            FunctionInfo fi = new FunctionInfo(catalog, owner, referenced, "", "", "", "", "");
                            fi.specificName = referenced;
                            aoi.add(fi);
                        } else if (type.equals("TR") || type.equals("IT")) {
                            aoi.add(new TriggerInfo(catalog, owner, referenced, "", "", "", "", ""));
                        } else if (type.equals("D")) {
                            aoi.add(new DefaultInfo(catalog, owner, referenced, ""));
                        } else if (type.equals("R")) {
                            RuleInfo ri = new RuleInfo(catalog, owner, referenced, "", "");
                            aoi.add(ri);
                        } else if (type.equals("V")) {
                            ViewInfo vi = new ViewInfo(catalog, owner, referenced);
                            aoi.add(vi);
                        } else if (type.equals("RS")) {
                            aoi.add(new MaterializedViewInfo(catalog, owner, referenced));
                        } else if (type.equals("U") || type.equals("S")) {
                            aoi.add(new TableInfo(catalog, owner, referenced));
                        } else if (type.equals("UDDT")) {
                            aoi.add(new DataTypeInfo(catalog, owner, referenced, "", "", ""));
                        } else if (type.toUpperCase().equals("TABLE")) {
                            // Switches catalogConn to objDatabase, reruns referencedTablesQuery
                            // there and adds only its first row, with objDatabase as the holder's
                            // catalog.
                            if (objDatabase != null && objDatabase.length() > 0) {
                                // Look up the referenced table in its own database
                                dialect.setCatalog(catalogConn, objDatabase);

                                ResultSet trts = null;
                                Statement trts_stmt = null;

                                try {
                                    trts_stmt = catalogConn.createStatement();
                                    // Reusing the builder is possible only because the main query
                                    // text was already sent to the server.
                                    ofo.setLength(0);
                                    ofo.append(referencedTablesQuery(catalog, objectSchema, objectName));

                                    try {
                                        trts = trts_stmt.executeQuery(ofo.toString());
                                        if (trts != null && trts.next()) {
                                            owner = trts.getString(1);
                                            referenced = trts.getString(2);
                                            aoi.add(new TableInfo(objDatabase, owner, referenced));
                                        }
                                    } catch (Exception ex) {
                                        trts = null;
                                    }
                                } catch (SQLException sqlex) {
                                    log.error(sqlex);
                                } finally {
                                    // Restores the original catalog even when the lookup fails, so
                                    // rows read later and any later use of catalogConn see the
                                    // requested database again.
                                    dialect.setCatalog(catalogConn, catalog);
                                    JdbcUtils.close(trts);
                                    JdbcUtils.close(trts_stmt);
                                }
                            } else {
                                aoi.add(new TableInfo(catalog, owner, referenced));
                            }
                        }
                    }
                } catch (SQLException sqlex) {
                    log.error(sqlex);
                } finally {
                    JdbcUtils.close(xyrts);
                    JdbcUtils.close(xystat);
                }
            } else if (dialect.isParAccel()) {
                try {
                    ofo = new StringBuilder();

                    // Foreign-key constraints that pg_depend links to the named relation with
                    // deptype a or i. The constraint's schema and name come with the schema and
                    // name of the table it references (confrelid).
                    ofo.append("SELECT cs.nspname as objSchema, c.conname as objName, c.contype as objType, rs.nspname as reftblSchema, ro.relname as reftablName ");
                    ofo.append("FROM pg_catalog.pg_namespace s ");
                    ofo.append("LEFT JOIN pg_catalog.pg_class o ON s.oid = o.relnamespace ");
                    ofo.append("LEFT JOIN pg_catalog.pg_depend d ON o.oid = d.refobjid ");
                    ofo.append("INNER JOIN pg_catalog.pg_constraint c ON d.objid = c.oid ");
                    ofo.append("LEFT JOIN pg_catalog.pg_namespace cs ON c.connamespace = cs.oid ");
                    ofo.append("LEFT JOIN pg_catalog.pg_class ro ON c.confrelid = ro.oid ");
                    ofo.append("LEFT JOIN pg_catalog.pg_namespace rs ON ro.relnamespace = rs.oid ");
                    ofo.append("WHERE c.contype = 'f' AND deptype in ('a','i') ");
                    ofo.append("AND s.nspname = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND o.relname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");

                    if (objectType == 1 || objectType == 0) {
                        ofo.append(ovalListing).append(" UNION ").append(ovalListing);
                        ofo.append("SELECT o.table_schema as objSchema, o.table_name as objName, CASE WHEN v.table_name IS NULL THEN  'u' ELSE 'v' END as objType, null as reftblSchema, null as reftblName ");
                        ofo.append("FROM information_schema.view_table_usage o ");
                        // Schema and name are CAST to varchar(255) on both sides before
                        // comparison. A matching views row labels the relation v, otherwise u.
                        ofo.append("LEFT JOIN information_schema.views v ON o.table_catalog = v.table_catalog AND CAST(o.table_schema as varchar(255)) = CAST(v.table_schema as varchar(255)) AND CAST(o.table_name as varchar(255)) = CAST(v.table_name as varchar(255))");
                        ofo.append("WHERE o.view_schema = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                        ofo.append("AND o.view_name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                    }

                    ofo.append("ORDER BY objType ");

                    dialect.setCatalog(catalogConn, catalog);
                    xystat = catalogConn.createStatement();
                    xyrts = xystat.executeQuery(ofo.toString());
                    while (xyrts.next()) {
                        String owner = xyrts.getString(1);
                        String referenced = xyrts.getString(2);
                        String type = xyrts.getString(3);
                        String fk_owner = xyrts.getString(4);
                        String fk_name = xyrts.getString(5);

                        // A foreign-key row becomes a ColumnRef named after the constraint, with
                        // its schema and a TableInfo for the referenced table attached.
                        if (type.equalsIgnoreCase("f")) { //foreign key
                            ColumnRef cr = new ColumnRef(referenced, ColumnRef.FOREIGN_KEY, "");
                            TableInfo ti = new TableInfo(catalog, fk_owner, fk_name);

                            cr._schema = owner;
                            cr.referencedTable = ti;
                            aoi.add(cr);
                        } else if (type.equals("u")) {
                            TableInfo ti = new TableInfo(catalog, owner, referenced);
                            aoi.add(ti);
                        } else if (type.equals("v")) {
                            ViewInfo vi = new ViewInfo(catalog, owner, referenced);
                            aoi.add(vi);
                        }
                    }
                } catch (SQLException sqlex) {
                    log.error(sqlex);
                } finally {
                    JdbcUtils.close(xyrts);
                    JdbcUtils.close(xystat);
                }
            } else if (dialect.isPostgreSQL()) {
                // PostgreSQL delegates query building to buildDependencyQuery. Its result must
                // return six columns: schema, name, type code, depends_from, dep_name and extra.
                try {

                    final String sql = buildDependencyQuery(dialect, catalog, objectSchema, objectName, objectType,
                      appProcedure, olcObjectSchema, ovalListing, needResolveObjectOwners);
                    dialect.setCatalog(catalogConn, catalog);
                    xystat = catalogConn.createStatement();
                    xyrts = xystat.executeQuery(sql);

                    while (xyrts.next()) {
                        // Column 1 holds the schema and fills the same constructor slot that holds
                        // the owner in the other branches.
                        String database = xyrts.getString(1);
                        String referenced = xyrts.getString(2);
                        String type = xyrts.getString(3);
                        String depends_from = xyrts.getString(4);
                        String dep_name = xyrts.getString(5);
                        String extra = xyrts.getString(6);

                        // Rows with a null name are skipped before the type is read.
                        if (referenced != null) {
                            if (type.equals("O") || type.equals("c")) {
                                aoi.add(new ObjectTypeInfo(catalog, database, referenced));
                            } else if (type.equals("D")) {
                                aoi.add(new DataTypeInfo(catalog, database, referenced, null, null, null));
                            } else if (type.equals("r") || type.equals("f")) {
                                aoi.add(new TableInfo(catalog, database, referenced));
                            } else if (type.equals("v")) {
                                ViewInfo vi = new ViewInfo(catalog, database, referenced);
                                aoi.add(vi);
                            } else if (type.equals("m")) {
                                MaterializedViewInfo mv = new MaterializedViewInfo(catalog, database, referenced);
                                aoi.add(mv);
                            } else if (type.equals("S")) {
                                // With needResolveObjectOwners, a sequence whose depends_from and
                                // dep_name equal the queried schema and name, with a non-blank
                                // extra, is left out. Other sequences are listed.
                                boolean blnSetExtra = false;

                                if (needResolveObjectOwners) {
                                    // A sequence owned by the object itself is not listed
                                    if (StringUtil.isNotBlank(depends_from) && StringUtil.isNotBlank(dep_name)
                                      && StringUtil.isNotBlank(extra)) {
                                        if (objectSchema.equals(depends_from) && objectName.equals(dep_name)) {
                                            blnSetExtra = true;
                                        }
                                    }
                                }

                                if (!blnSetExtra) {
                                    SequenceInfo si = new SequenceInfo(catalog, database, referenced, "",
                                      "", "", "", false, "", false);
                                    aoi.add(si);
                                }
                            } else if (type.equals("F")) {
                                // depends_from is passed to the constructor and stored as
                                // parameterSignature, so overloaded routines with the same name
                                // stay distinct.
                                FunctionInfo fi = new FunctionInfo(catalog, database, referenced, depends_from, "", "", "", "");
                                fi.specificName = referenced;
                                fi.parameterSignature = depends_from;
                                aoi.add(fi);
                            } else if (type.equals("P")) {
                                ProcedureInfo pi = new ProcedureInfo(catalog, database, referenced, depends_from, "", "", "", "");
                                pi.specificName = referenced;
                                pi.parameterSignature = depends_from;
                                aoi.add(pi);
                            }
                        }
                    }
                } catch (SQLException sqlex) {
                    log.error(sqlex);
                } finally {
                    JdbcUtils.close(xyrts);
                    JdbcUtils.close(xystat);
                }
            } else if (dialect.isPgCompatible()) {
                try {
                    ofo = new StringBuilder();

                    ofo.append("SELECT cs.nspname as objSchema, c.conname as objName, 'f' as objType, rs.nspname as reftblSchema, ro.relname as reftblName ");
                    ofo.append("FROM pg_catalog.pg_namespace s ");
                    ofo.append("LEFT JOIN pg_catalog.pg_class o ON s.oid = o.relnamespace ");
                    ofo.append("LEFT JOIN pg_catalog.pg_depend d ON o.oid = d.refobjid ");
                    ofo.append("INNER JOIN pg_catalog.pg_constraint c ON d.objid = c.oid ");
                    ofo.append("LEFT JOIN pg_catalog.pg_namespace cs ON c.connamespace = cs.oid ");
                    ofo.append("LEFT JOIN pg_catalog.pg_class ro ON c.confrelid = ro.oid ");
                    ofo.append("LEFT JOIN pg_catalog.pg_namespace rs ON ro.relnamespace = rs.oid ");
                    ofo.append("WHERE c.contype = 'f' AND d.deptype in ('a','i') ");
                    ofo.append("AND s.nspname = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND o.relname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");

                    ofo.append("ORDER BY objType ");

                    dialect.setCatalog(catalogConn, catalog);
                    xystat = catalogConn.createStatement();
                    xyrts = xystat.executeQuery(ofo.toString());
                    while (xyrts.next()) {
                        String owner = xyrts.getString(1);
                        String referenced = xyrts.getString(2);
                        String type = xyrts.getString(3);
                        String fk_owner = xyrts.getString(4);
                        String fk_name = xyrts.getString(5);

                        if (type.equalsIgnoreCase("f")) { //foreign key
                            new StringBuilder();

                            ColumnRef cr = new ColumnRef(referenced, ColumnRef.FOREIGN_KEY, "");
                            TableInfo ti = new TableInfo(catalog, fk_owner, fk_name);

                            cr._schema = owner;
                            cr.referencedTable = ti;
                            aoi.add(cr);
                        } else if (type.equals("d")) {
                            aoi.add(new DataTypeInfo(catalog, owner, referenced, null, null, null));
                        }
                    }
                } catch (SQLException sqlex) {
                    log.error(sqlex);
                } finally {
                    JdbcUtils.close(xyrts);
                    JdbcUtils.close(xystat);
                }
            } else if (dialect.isGreenplum()) {
                try {
                    ofo = new StringBuilder();

                    // attnum > 0 keeps user columns and drops system columns. typtype != 'b' drops
                    // base types, so only types such as domains, composites or enums are labelled
                    // d.
                    ofo.append("SELECT ts.nspname as objSchema, t.typname as objName, 'd' as objType, null as reftblSchema, null as reftblName ");
                    ofo.append("FROM pg_catalog.pg_attribute a ");
                    ofo.append("LEFT JOIN pg_catalog.pg_class c on a.attrelid = c.oid ");
                    ofo.append("LEFT JOIN pg_namespace pn on c.relnamespace = pn.oid ");
                    ofo.append("LEFT JOIN pg_catalog.pg_type t on a.atttypid = t.oid ");
                    ofo.append("LEFT JOIN pg_namespace ts on t.typnamespace = ts.oid ");
                    ofo.append("WHERE a.attnum > 0 and t.typname IS NOT NULL AND t.typtype != 'b' ");
                    ofo.append("AND pn.nspname = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' AND c.relname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");

                    if (objectType == 1 || objectType == 0) {
                        ofo.append(ovalListing).append(" UNION ").append(ovalListing);
                        ofo.append("SELECT o.table_schema as objSchema, o.table_name as objName, CASE WHEN v.table_name IS NULL THEN  'u' ELSE 'v' END as objType, null as reftblSchema, null as reftblName ");
                        ofo.append("FROM information_schema.view_table_usage o ");
                        ofo.append("LEFT JOIN information_schema.views v ON o.table_catalog = v.table_catalog AND CAST(o.table_schema as varchar(255)) = CAST(v.table_schema as varchar(255)) AND CAST(o.table_name as varchar(255)) = CAST(v.table_name as varchar(255))");
                        ofo.append("WHERE o.view_schema = '").append(SqlUtil.escapeQuotes(objectSchema)).append("' ");
                        ofo.append("AND o.view_name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
                    }

                    ofo.append("ORDER BY objType ");

                    dialect.setCatalog(catalogConn, catalog);
                    xystat = catalogConn.createStatement();
                    xyrts = xystat.executeQuery(ofo.toString());
                    while (xyrts.next()) {
                        String owner = xyrts.getString(1);
                        String referenced = xyrts.getString(2);
                        String type = xyrts.getString(3);
                        String fk_owner = xyrts.getString(4);
                        String fk_name = xyrts.getString(5);

                        if (type.equalsIgnoreCase("f")) { //foreign key
                            new StringBuilder();
                            ColumnRef cr = new ColumnRef(referenced, ColumnRef.FOREIGN_KEY, "");
                            TableInfo ti = new TableInfo(catalog, fk_owner, fk_name);

                            cr._schema = owner;
                            cr.referencedTable = ti;
                            aoi.add(cr);
                        } else if (type.equals("d")) {
                            aoi.add(new DataTypeInfo(catalog, owner, referenced, null, null, null));
                        } else if (type.equals("u")) {
                            TableInfo ti = new TableInfo(catalog, owner, referenced);
                            aoi.add(ti);
                        } else if (type.equals("v")) {
                            ViewInfo vi = new ViewInfo(catalog, owner, referenced);
                            aoi.add(vi);
                        }
                    }
                } catch (SQLException sqlex) {
                    log.error(sqlex);
                } finally {
                    JdbcUtils.close(xyrts);
                    JdbcUtils.close(xystat);
                }
            }
        }
        // Reached by every path, including an unmatched dialect, an empty query and a caught
        // SQLException; the list holds whatever holders were added before that point.
        return aoi;
    }
}
