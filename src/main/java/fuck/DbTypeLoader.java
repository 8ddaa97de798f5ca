/*
 * Reads user-defined type metadata from Oracle or PostgreSQL system catalogs over JDBC and turns
 * it into ObjectTypeInfo objects, with ColumnInfo children for PostgreSQL composite fields and
 * enum labels. The public entry points listTypes and findType both delegate to queryTypes, which
 * picks a dialect branch, builds a catalog query as a string and maps its rows. findType then
 * calls loadTypeSource to add the Oracle TYPE and TYPE BODY source text to the first match. For
 * Oracle, the dialect property property.usedba decides whether the queries read the DBA_ or the
 * ALL_ views. SQL errors are logged rather than thrown, so callers get whatever was gathered
 * before the failure, and listTypesWithBodies hands its work to ProcedureQueries instead.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.TextUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only static methods are shown and no state is kept between calls; each query creates and closes
 * its own Statement and ResultSet and leaves the Connection open.
 */
public final class DbTypeLoader extends BaseMetadataLoader
{
    /**
     * Lists every object type visible in the given catalog and schema; the name is passed as null,
     * so no name filter is added. The DBA flag is only honoured for Oracle, so every other dialect
     * passes false. Returns an empty list, not null, when nothing matches, when the dialect is
     * neither Oracle nor PostgreSQL, or when the query fails.
     */
    public static ArrayList<ObjectTypeInfo> listTypes(final DatabaseDialect dialect, final Connection connection, final String catalog, final String schema) {
        return queryTypes(dialect, connection, catalog, schema, null, dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false));
    }
    
    /**
     * Looks up a single type by name and, when it is found, fills in its source text. If several
     * rows come back, for example a PostgreSQL name that exists in more than one schema while
     * schema is null, only the first in result order is kept. Returns null when nothing matches.
     */
    public static ObjectTypeInfo findType(final DatabaseDialect dialect, final Connection connection, final String catalog, final String schema, final String name) {
        final ArrayList queryTypes = queryTypes(dialect, connection, catalog, schema, name, dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false));
        ObjectTypeInfo type = null;
        // queryTypes never returns null, so the size check alone decides between a result and
        // null.
        if (queryTypes != null && queryTypes.size() != 0) {
            type = (ObjectTypeInfo) queryTypes.get(0);
            // The DBA flag is computed the same way again, so the source is read from the same
            // family of views as the metadata; for PostgreSQL this call returns without touching
            // the type.
            loadTypeSource(dialect, connection, type, dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false));
        }
        return type;
    }
    
    // Doubles single quotes so a value can be placed inside a SQL string literal.
    private static String escapeLiteral(final String value) {
        // For example the schema O'Brien becomes O''Brien, so the generated predicate reads
        // T.OWNER = 'O''Brien'. A null input returns null, which StringBuilder.append writes as
        // the text null.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Builds and runs one dialect-specific catalog query and maps its rows into a fresh list. The
     * name argument is null when listing and set when looking up; schema narrows the search. Only
     * Oracle and PostgreSQL are handled, so any other dialect gets an empty list. A SQLException
     * part way through is logged, and the rows already added stay in the list.
     */
    private static ArrayList queryTypes(final DatabaseDialect dialect, final Connection con, final String catalog, final String schema, final String name, final boolean useDba) {
        final ArrayList<ObjectTypeInfo> list = new ArrayList<ObjectTypeInfo>();
        // The catalog is switched only on a connection that ConnectionUtil reports as usable. A
        // failure to switch is only logged, and the query then runs against whatever catalog the
        // connection already has.
        if (ConnectionUtil.isUsable(con)) {
            try {
                dialect.setCatalog(con, catalog);
            }
            catch (SQLException ex) {
                BaseMetadataLoader.log.error(ex);
            }
        }
        // Oracle branch: a single flat query that returns one row per object type, so no grouping
        // of rows is needed.
        if (dialect.isOracle()) {
            String viewPrefix = "ALL";
            // DBA_ views cover objects of all owners but need extra privileges, while ALL_ views
            // show only what the current user can access.
            if (useDba) {
                viewPrefix = "DBA";
            }
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                final StringBuilder sb = new StringBuilder();
                sb.append("SELECT T.OWNER, T.TYPE_NAME, T.TYPECODE, O.STATUS, O.CREATED, O.LAST_DDL_TIME, T.TYPE_OID ");
                sb.append("FROM SYS.").append(viewPrefix).append("_TYPES T, SYS.").append(viewPrefix).append("_OBJECTS O ");
                // Only TYPECODE OBJECT is kept. The inner join to the objects view on owner, name
                // and OBJECT_TYPE 'TYPE' supplies the status and both timestamps, and a type
                // without a matching object row drops out.
                sb.append("WHERE T.TYPECODE = 'OBJECT' AND O.OWNER = T.OWNER AND O.OBJECT_NAME = T.TYPE_NAME ");
                sb.append("AND O.OBJECT_TYPE = 'TYPE' ");
                // A value that TextUtils treats as blank adds no predicate. A blank schema
                // therefore returns object types of every visible owner, and a blank name returns
                // every type of the schema.
                if (TextUtils.isNotBlank(name) && TextUtils.isNotBlank(schema)) {
                    sb.append("AND T.OWNER = '").append(escapeLiteral(schema)).append("' AND T.TYPE_NAME = '").append(escapeLiteral(name)).append("' ");
                }
                else if (TextUtils.isNotBlank(schema)) {
                    sb.append("AND T.OWNER = '").append(escapeLiteral(schema)).append("' ");
                }
                else if (TextUtils.isNotBlank(name)) {
                    sb.append("AND T.TYPE_NAME = '").append(escapeLiteral(name)).append("' ");
                }
                // The catalog is set again, this time without the usability check. If this call
                // fails, control jumps to the catch below and the branch ends with an empty list.
                dialect.setCatalog(con, catalog);
                statement = con.createStatement();
                resultSet = statement.executeQuery(sb.toString());
                // Column 3, TYPECODE, is selected but not read, because the WHERE clause already
                // fixes it to OBJECT.
                while (resultSet.next()) {
                    final String owner = resultSet.getString(1);
                    final String objectName = resultSet.getString(2);
                    final String status = resultSet.getString(4);
                    final Timestamp created = resultSet.getTimestamp(5);
                    final Timestamp lastDdlTime = resultSet.getTimestamp(6);
                    final String typeOid = resultSet.getString(7);
                    // The caller's catalog, not any value from the row, becomes the type's
                    // catalog, and the OWNER column becomes its schema.
                    final ObjectTypeInfo objectTypeInfo = new ObjectTypeInfo(catalog, owner, objectName);
                    objectTypeInfo.status = status;
                    objectTypeInfo.created = created;
                    objectTypeInfo.lastDdlTime = lastDdlTime;
                    objectTypeInfo.typeOid = typeOid;
                    list.add(objectTypeInfo);
                }
            }
            catch (SQLException ex) {
                BaseMetadataLoader.log.error(ex);
            }
            finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        else if (dialect.isPostgreSQL()) {
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                statement = con.createStatement();
                // Each flag asks the dialect whether the connected server has a given catalog
                // feature. The flags decide which columns are real and which are placeholders,
                // which joins are added, and whether the enum and range parts of the UNION appear
                // at all.
                final boolean hasNamespaces = dialect.supports(4, DatabaseDialect.PG_NAMESPACES);
                final boolean hasSendReceive = dialect.supports(4, DatabaseDialect.PG_SEND_RECEIVE);
                final boolean hasAnalyze = dialect.supports(4, DatabaseDialect.PG_ANALYZE);
                final boolean hasTypmod = dialect.supports(4, DatabaseDialect.PG_TYPMOD);
                final boolean hasCategory = dialect.supports(4, DatabaseDialect.PG_CATEGORY);
                final boolean hasEnumOuterJoin = dialect.supports(4, DatabaseDialect.PG_ENUM_OUTER_JOIN);
                final boolean hasCollation = dialect.supports(4, DatabaseDialect.PG_COLLATION);
                final boolean hasRange = dialect.supports(4, DatabaseDialect.PG_RANGE);
                final StringBuilder sb = new StringBuilder();
                // With namespaces, types are qualified by schema and their functions are resolved
                // to a schema and a name through pg_proc and pg_namespace. Without namespaces, the
                // simpler query in the else branch is built instead.
                if (hasNamespaces) {
                    sb.append("SELECT ns.nspname AS typeschema, t.typname AS typename, t.typtype, tins.nspname AS input_schema, tiproc.proname AS input_name, ");
                    sb.append("tons.nspname AS output_schema, toproc.proname AS output_name, ");
                    // When a feature is missing, its columns are replaced by NULL or constant
                    // placeholders under the same alias, which keeps positions 1 to 49 stable for
                    // the reader. For example, without send/receive support the four send and
                    // receive columns are all NULL. The columns that only composites, enums and
                    // ranges use are fixed placeholders in this part.
                    sb.append((hasSendReceive ? "trns.nspname AS receive_schema, trproc.proname AS receive_name, tsns.nspname AS send_schema, tsproc.proname AS send_name, " : "NULL AS receive_schema, NULL AS receive_name, NULL AS send_schema, NULL AS send_name, ") + (hasTypmod ? "tmins.nspname AS typmod_in_schema, tmiproc.proname AS typmod_in_name, tmons.nspname AS typmod_out_schema, tmoproc.proname AS typmod_out_name, " : "NULL AS typmod_in_schema, NULL AS typmod_in_name, NULL AS typmod_out_schema, NULL AS typmod_out_name, ") + (hasAnalyze ? "tans.nspname AS analyze_schema, taproc.proname AS analyze_name, " : "NULL AS analyze_schema, NULL AS analyze_name, ") + "t.typlen AS internallength, -1 AS externallength, t.typbyval AS passedbyvalue, t.typalign AS alignment, t.typstorage AS storage, " + (hasCategory ? "t.typcategory AS category, t.typispreferred AS preferred, " : "NULL AS category, false AS preferred, ") + "t.typdefault AS defaultvalue, tens.nspname AS typelem_schema, tetype.typname AS typelem_name, t.typdelim AS delimiter, " + (hasCollation ? "t.typcollation AS collatable, " : "0 AS collatable, ") + "NULL AS collation_schema, NULL AS collation_name, NULL AS fieldname, NULL AS fieldtypeschema, NULL AS fieldtypename, -1 AS fieldtypelength, -1 AS fieldtypemode, false AS fieldnotnull, -1 AS fieldorder, NULL AS subtype_schema, NULL AS subtype_name, NULL AS subtype_opclass_schema, NULL AS subtype_opclass_name, NULL AS canonical_schema, NULL AS canonical_name, NULL AS subtype_diff_schema, NULL AS subtype_diff_name, tc.description AS typecomment, true AS isexternaltype ");
                    sb.append(", u.rolname ");
                    sb.append("FROM pg_catalog.pg_namespace ns ");
                    sb.append("INNER JOIN pg_catalog.pg_type t ON t.typnamespace = ns.oid ");
                    // The ::regproc casts turn the type's function references into pg_proc rows.
                    // Input and output use inner joins, so a type whose input or output function
                    // has no pg_proc row is left out of this part.
                    sb.append("INNER JOIN pg_catalog.pg_proc tiproc ON tiproc.oid = (t.typinput ::regproc).oid ");
                    sb.append("INNER JOIN pg_catalog.pg_namespace tins ON tins.oid = tiproc.pronamespace ");
                    sb.append("INNER JOIN pg_catalog.pg_proc toproc ON toproc.oid = (t.typoutput ::regproc).oid ");
                    sb.append("INNER JOIN pg_catalog.pg_namespace tons ON tons.oid = toproc.pronamespace ");
                    // The optional functions use LEFT JOINs, so a type without, for example, a
                    // receive function still appears, with a NULL schema and name.
                    if (hasSendReceive) {
                        sb.append("LEFT JOIN pg_catalog.pg_proc trproc ON trproc.oid = (t.typreceive ::regproc).oid ");
                        sb.append("LEFT JOIN pg_catalog.pg_namespace trns ON trns.oid = trproc.pronamespace ");
                        sb.append("LEFT JOIN pg_catalog.pg_proc tsproc ON tsproc.oid = (t.typsend ::regproc).oid ");
                        sb.append("LEFT JOIN pg_catalog.pg_namespace tsns ON tsns.oid = tsproc.pronamespace ");
                    }
                    if (hasTypmod) {
                        sb.append("LEFT JOIN pg_catalog.pg_proc tmiproc ON tmiproc.oid = (t.typmodin ::regproc).oid ");
                        sb.append("LEFT JOIN pg_catalog.pg_namespace tmins ON tmins.oid = tmiproc.pronamespace ");
                        sb.append("LEFT JOIN pg_catalog.pg_proc tmoproc ON tmoproc.oid = (t.typmodout ::regproc).oid ");
                        sb.append("LEFT JOIN pg_catalog.pg_namespace tmons ON tmons.oid = tmoproc.pronamespace ");
                    }
                    if (hasAnalyze) {
                        sb.append("LEFT JOIN pg_catalog.pg_proc taproc ON taproc.oid = (t.typanalyze ::regproc).oid ");
                        sb.append("LEFT JOIN pg_catalog.pg_namespace tans ON tans.oid = taproc.pronamespace ");
                    }
                    // The element type, the comment and the owner are optional lookups; a type
                    // with no comment keeps its row with a NULL typecomment.
                    sb.append("LEFT JOIN pg_catalog.pg_type tetype ON tetype.oid = t.typelem ");
                    sb.append("LEFT JOIN pg_catalog.pg_namespace tens ON tens.oid = tetype.typnamespace ");
                    sb.append("LEFT JOIN pg_catalog.pg_description tc ON tc.objoid = t.oid ");
                    sb.append("LEFT JOIN pg_catalog.pg_roles u on t.typowner = u.oid ");
                    // Composites are excluded here because their own part below supplies them, and
                    // domains ('d') are not loaded at all. Enums and ranges are also excluded
                    // here; they come from later parts that are added only when hasTypmod and
                    // hasRange are set.
                    sb.append("WHERE t.typtype NOT IN ('c', 'd', 'e', 'r') ");
                    // With typmod support, a row must be a pseudo-type ('p') or have a non-zero
                    // typarray. Without it, names beginning with an underscore, the usual naming
                    // of array types, are dropped instead.
                    if (hasTypmod) {
                        sb.append("AND (t.typtype = 'p' OR t.typarray != 0) ");
                    }
                    else {
                        sb.append("AND POSITION('_' IN t.typname) != 1 ");
                    }
                    // Here the filters test for null, not for blank, so an empty string still adds
                    // a predicate such as t.typname = ''. The same three-way filter is repeated in
                    // each namespaced part, so every part of the UNION is narrowed alike.
                    if (name != null && schema != null) {
                        sb.append("AND t.typname = '").append(escapeLiteral(name)).append("' AND ns.nspname = '").append(escapeLiteral(schema)).append("' ");
                    }
                    else if (name != null) {
                        sb.append("AND t.typname = '").append(escapeLiteral(name)).append("' ");
                    }
                    else if (schema != null) {
                        sb.append("AND ns.nspname = '").append(escapeLiteral(schema)).append("' ");
                    }
                    // Composite part: one row per attribute, carrying the field name, the field
                    // type, attlen, atttypmod, the not-null flag, attnum as fieldorder, and the
                    // attribute's default.
                    sb.append("UNION ");
                    sb.append("SELECT ns.nspname AS typeschema, t.typname AS typename, t.typtype, NULL AS input_schema, NULL AS input_name, NULL AS output_schema, ");
                    sb.append("NULL AS output_name, NULL AS receive_schema, NULL AS receive_name, NULL AS send_schema, NULL AS send_name, NULL AS typmod_in_schema, ");
                    sb.append("NULL AS typmod_in_name, NULL AS typmod_out_schema, NULL AS typmod_out_name, NULL AS analyze_schema, NULL AS analyze_name, ");
                    sb.append("-1 AS internallength, -1 AS externallength, false AS passedbyvalue, NULL AS alignment, NULL AS storage, NULL AS category, ");
                    // pg_get_expr turns the stored default back into SQL text such as
                    // nextval('...'::regclass), which the loop later inspects to detect serial
                    // fields.
                    sb.append("false AS preferred, pg_get_expr(defa.adbin, defa.adrelid) AS defaultvalue, NULL AS typelem_schema, NULL AS typelem_name, NULL AS delimiter, 0 AS collatable, ");
                    sb.append(hasCollation ? "colns.nspname AS collation_schema, col.collname AS collation_name, " : "NULL AS collation_schema, NULL AS collation_name, ");
                    sb.append("a.attname AS fieldname, atns.nspname AS fieldtypeschema, at.typname AS fieldtypename, a.attlen AS fieldtypelength, ");
                    sb.append("a.atttypmod AS fieldtypemode, a.attnotnull AS fieldnotnull, a.attnum AS fieldorder, NULL AS subtype_schema, NULL AS subtype_name, NULL AS subtype_opclass_schema, ");
                    sb.append("NULL AS subtype_opclass_name, NULL AS canonical_schema, NULL AS canonical_name, NULL AS subtype_diff_schema, NULL AS subtype_diff_name, tc.description AS typecomment, ");
                    // isexternaltype is true when the field's type is a base or pseudo type
                    // outside pg_catalog; the loop copies it onto each ColumnInfo.
                    sb.append("CASE WHEN (atns.nspname != 'pg_catalog' AND at.typtype IN ('b','p')) THEN true ELSE false END AS isexternaltype ");
                    sb.append(", u.rolname ");
                    sb.append("FROM pg_catalog.pg_namespace ns ");
                    sb.append("INNER JOIN pg_catalog.pg_type t ON ns.oid = t.typnamespace ");
                    sb.append("INNER JOIN pg_class c ON c.oid = t.typrelid ");
                    // With collation support the attribute joins are LEFT, so a composite type
                    // with no attributes still yields one row with NULL field columns. Without
                    // collation support such a type yields no row at all.
                    sb.append(hasCollation ? "LEFT " : "INNER ").append("JOIN pg_catalog.pg_attribute a ON a.attrelid = c.oid ");
                    sb.append(hasCollation ? "LEFT " : "INNER ").append("JOIN pg_catalog.pg_type at ON a.atttypid = at.oid ");
                    sb.append(hasCollation ? "LEFT " : "INNER ").append("JOIN pg_namespace atns ON atns.oid = at.typnamespace ");
                    sb.append("LEFT JOIN pg_catalog.pg_attrdef defa ON (c.oid = defa.adrelid AND a.attnum = defa.adnum) ");
                    if (hasCollation) {
                        sb.append("LEFT JOIN pg_catalog.pg_collation col ON a.attcollation = col.oid ");
                        sb.append("LEFT JOIN pg_namespace colns ON colns.oid = col.collnamespace ");
                    }
                    sb.append("LEFT JOIN pg_catalog.pg_description tc ON tc.objoid = t.oid ");
                    sb.append("LEFT JOIN pg_catalog.pg_roles u on t.typowner = u.oid ");
                    // Only stand-alone composite types (relkind 'c') are read; the row types of
                    // tables have other relkinds and are not part of this query.
                    sb.append("WHERE c.relkind IN ('c') ");
                    if (name != null && schema != null) {
                        sb.append("AND t.typname = '").append(escapeLiteral(name)).append("' AND ns.nspname = '").append(escapeLiteral(schema)).append("' ");
                    }
                    else if (name != null) {
                        sb.append("AND t.typname = '").append(escapeLiteral(name)).append("' ");
                    }
                    else if (schema != null) {
                        sb.append("AND ns.nspname = '").append(escapeLiteral(schema)).append("' ");
                    }
                }
                else {
                    // Without namespace support, every schema column is the empty string and the
                    // function columns hold the typinput, typoutput, typreceive and typsend values
                    // directly. typprtlen supplies externallength. Only the name filter applies
                    // here, so the schema argument is ignored in this part.
                    sb.append("SELECT '' AS typeschema, t.typname AS typename, t.typtype, '' AS input_schema, t.typinput AS input_name, '' AS output_schema, t.typoutput AS output_name, ");
                    sb.append("'' AS receive_schema, t.typreceive AS receive_name, '' AS send_schema, t.typsend AS send_name, '' AS typmod_in_schema, '' AS typmod_in_name, '' AS typmod_out_schema, ");
                    sb.append("'' AS typmod_out_name, '' AS analyze_schema, '' AS analyze_name, t.typlen AS internallength, t.typprtlen AS externallength, t.typbyval AS passedbyvalue, ");
                    sb.append("t.typalign AS alignment, t.typstorage AS storage, '' AS category, false AS preferred, t.typdefault AS defaultvalue, '' AS typelem_schema, tetype.typname AS typelem_name, ");
                    sb.append("t.typdelim AS delimiter, 0 AS collatable, '' AS collation_schema, '' AS collation_name, '' AS fieldname, '' AS fieldtypeschema, '' AS fieldtypename, ");
                    sb.append("-1 AS fieldtypelength, -1 AS fieldtypemode, false AS fieldnotnull, -1 AS fieldorder, '' AS subtype_schema, '' AS subtype_name, '' AS subtype_opclass_schema, ");
                    sb.append("'' AS subtype_opclass_name, '' AS canonical_schema, '' AS canonical_name, '' AS subtype_diff_schema, '' AS subtype_diff_name, tc.description AS typecomment, true AS isexternaltype ");
                    sb.append(", u.rolname ");
                    sb.append("FROM pg_catalog.pg_type t ");
                    sb.append("LEFT JOIN pg_catalog.pg_type tetype ON tetype.oid = t.typelem ");
                    sb.append("LEFT JOIN pg_catalog.pg_description tc ON tc.objoid = t.oid ");
                    sb.append("LEFT JOIN pg_catalog.pg_roles u on t.typowner = u.oid ");
                    // Names that start with an underscore are dropped. No typtype filter is
                    // applied, so every remaining kind arrives as a single row.
                    sb.append("WHERE POSITION('_' IN t.typname) != 1 ");
                    if (name != null) {
                        sb.append("AND t.typname = '").append(escapeLiteral(name)).append("' ");
                    }
                }
                // Enum part, added only with typmod support: one row per label from pg_enum, with
                // the label placed in fieldname. The enum and range parts are appended after
                // whichever of the two branches above was built.
                if (hasTypmod) {
                    sb.append("UNION ");
                    sb.append("SELECT ns.nspname AS typeschema, t.typname AS typename, t.typtype, NULL AS input_schema, NULL AS input_name, NULL AS output_schema, NULL AS output_name, ");
                    sb.append("NULL AS receive_schema, NULL AS receive_name, NULL AS send_schema, NULL AS send_name, NULL AS typmod_in_schema, NULL AS typmod_in_name, NULL AS typmod_out_schema, ");
                    sb.append("NULL AS typmod_out_name, NULL AS analyze_schema, NULL AS analyze_name, -1 AS internallength, -1 AS externallength, false AS passedbyvalue, NULL AS alignment, NULL AS storage, ");
                    sb.append("NULL AS category, false AS preferred, NULL AS defaultvalue, NULL AS typelem_schema, NULL AS typelem_name, NULL AS delimiter, 0 AS collatable, NULL AS collation_schema, ");
                    sb.append("NULL AS collation_name, e.enumlabel AS fieldname, NULL AS fieldtypeschema, NULL AS fieldtypename, -1 AS fieldtypelength, -1 AS fieldtypemode, false AS fieldnotnull, ");
                    // enumsortorder is used as fieldorder only when the collation flag is set.
                    // Otherwise every label gets -1, and the ORDER BY leaves the relative order of
                    // one type's labels to the server.
                    sb.append(hasCollation ? "e.enumsortorder AS fieldorder, " : "-1 AS fieldorder, ");
                    sb.append("NULL AS subtype_schema, NULL AS subtype_name, NULL AS subtype_opclass_schema, NULL AS subtype_opclass_name, ");
                    sb.append("NULL AS canonical_schema, NULL AS canonical_name, NULL AS subtype_diff_schema, NULL AS subtype_diff_name, tc.description AS typecomment, false AS isexternaltype ");
                    sb.append(", u.rolname ");
                    sb.append("FROM pg_catalog.pg_namespace ns ");
                    sb.append("INNER JOIN pg_catalog.pg_type t ON ns.oid = t.typnamespace ");
                    // With hasEnumOuterJoin the pg_enum join is LEFT, so an enum with no labels
                    // still produces a row whose fieldname is NULL. The loop then creates that
                    // type without any columns.
                    sb.append(hasEnumOuterJoin ? "LEFT " : "INNER ").append("JOIN pg_catalog.pg_enum e ON e.enumtypid = t.oid ");
                    sb.append("LEFT JOIN pg_catalog.pg_description tc ON tc.objoid = t.oid ");
                    sb.append("LEFT JOIN pg_catalog.pg_roles u on t.typowner = u.oid ");
                    sb.append("WHERE t.typtype = 'e' ");
                    if (name != null && schema != null) {
                        sb.append("AND t.typname = '").append(escapeLiteral(name)).append("' AND ns.nspname = '").append(escapeLiteral(schema)).append("' ");
                    }
                    else if (name != null) {
                        sb.append("AND t.typname = '").append(escapeLiteral(name)).append("' ");
                    }
                    else if (schema != null) {
                        sb.append("AND ns.nspname = '").append(escapeLiteral(schema)).append("' ");
                    }
                }
                // Range part, added only with range support: one row per range type, with its
                // subtype, operator class, collation, canonical function and subtype-diff
                // function. Here isexternaltype describes the subtype and ends up in
                // subtypeExternal.
                if (hasRange) {
                    sb.append("UNION ");
                    sb.append("SELECT ns.nspname AS typeschema, t.typname AS typename, t.typtype, NULL AS input_schema, NULL AS input_name, NULL AS output_schema, NULL AS output_name, ");
                    sb.append("NULL AS receive_schema, NULL AS receive_name, NULL AS send_schema, NULL AS send_name, NULL AS typmod_in_schema, NULL AS typmod_in_name, NULL AS typmod_out_schema, ");
                    sb.append("NULL AS typmod_out_name, NULL AS analyze_schema, NULL AS analyze_name, -1 AS internallength, -1 AS externallength, false AS passedbyvalue, NULL AS alignment, ");
                    sb.append("NULL AS storage, NULL AS category, false AS preferred, NULL AS defaultvalue, NULL AS typelem_schema, NULL AS typelem_name, NULL AS delimiter, 0 AS collatable, ");
                    sb.append("cns.nspname AS collation_schema, c.collname AS collation_name, NULL AS fieldname, NULL AS fieldtypeschema, NULL AS fieldtypename, -1 AS fieldtypelength, ");
                    sb.append("-1 AS fieldtypemode, false AS fieldnotnull, -1 AS fieldorder, stns.nspname AS subtype_schema, st.typname AS subtype_name, opcns.nspname AS subtype_opclass_schema,  ");
                    sb.append("opc.opcname AS subtype_opclass_name, cprocns.nspname AS canonical_schema, cproc.proname AS canonical_name, ");
                    sb.append("sdprocns.nspname AS subtype_diff_schema, sdproc.proname AS subtype_diff_name, tc.description AS typecomment, ");
                    sb.append("CASE WHEN (stns.nspname != 'pg_catalog' AND st.typtype IN ('b','p')) THEN true ELSE false END AS isexternaltype ");
                    sb.append(", u.rolname ");
                    sb.append("FROM pg_catalog.pg_namespace ns ");
                    sb.append("INNER JOIN pg_catalog.pg_type t ON ns.oid = t.typnamespace ");
                    // The subtype joins are inner, so a range whose subtype or subtype namespace
                    // cannot be found is left out. The remaining lookups are LEFT and yield NULL
                    // when nothing matches.
                    sb.append("INNER JOIN pg_catalog.pg_range r ON r.rngtypid = t.oid ");
                    sb.append("INNER JOIN pg_catalog.pg_type st ON st.oid = r.rngsubtype ");
                    sb.append("INNER JOIN pg_catalog.pg_namespace stns ON stns.oid = st.typnamespace ");
                    sb.append("LEFT JOIN pg_catalog.pg_opclass opc ON opc.oid = r.rngsubopc ");
                    sb.append("LEFT JOIN pg_catalog.pg_namespace opcns ON opcns.oid = opc.opcnamespace ");
                    sb.append("LEFT JOIN pg_catalog.pg_collation c ON c.oid = r.rngcollation ");
                    sb.append("LEFT JOIN pg_catalog.pg_namespace cns ON cns.oid = c.collnamespace ");
                    sb.append("LEFT JOIN pg_catalog.pg_proc cproc ON cproc.oid = (r.rngcanonical ::regproc).oid ");
                    sb.append("LEFT JOIN pg_catalog.pg_namespace cprocns ON cprocns.oid = cproc.pronamespace ");
                    sb.append("LEFT JOIN pg_catalog.pg_proc sdproc ON sdproc.oid = (r.rngsubdiff ::regproc).oid ");
                    sb.append("LEFT JOIN pg_catalog.pg_namespace sdprocns ON sdprocns.oid = sdproc.pronamespace ");
                    sb.append("LEFT JOIN pg_catalog.pg_description tc ON tc.objoid = t.oid ");
                    sb.append("LEFT JOIN pg_catalog.pg_roles u on t.typowner = u.oid ");
                    sb.append("WHERE t.typtype = 'r' ");
                    if (name != null && schema != null) {
                        sb.append("AND t.typname = '").append(escapeLiteral(name)).append("' AND ns.nspname = '").append(escapeLiteral(schema)).append("' ");
                    }
                    else if (name != null) {
                        sb.append("AND t.typname = '").append(escapeLiteral(name)).append("' ");
                    }
                    else if (schema != null) {
                        sb.append("AND ns.nspname = '").append(escapeLiteral(schema)).append("' ");
                    }
                }
                // Sorting by schema, name and then fieldorder keeps all rows of one type next to
                // each other, with fields in attnum order. The grouping in the loop below depends
                // on that adjacency.
                sb.append("ORDER BY typeschema, typename, fieldorder ");
                resultSet = statement.executeQuery(sb.toString());
                // typesByKey maps catalog.schema.name to the ObjectTypeInfo being built.
                // columnsByKey only ever holds the fields of the current type and stops a field
                // from being added twice.
                final HashMap<String, ObjectTypeInfo> typesByKey = new HashMap<String, ObjectTypeInfo>();
                final HashMap<String, ColumnInfo> columnsByKey = new HashMap<String, ColumnInfo>();
                while (resultSet.next()) {
                    // Every text column is read with null turned into the empty string, so later
                    // comparisons and switches never see null. Numeric columns read as 0 when they
                    // are SQL NULL, because that is how JDBC getInt behaves.
                    final String typeSchema = TextUtils.defaultIfNull(resultSet.getString(1), "");
                    final String typeName = TextUtils.defaultIfNull(resultSet.getString(2), "");
                    final String typeType = TextUtils.defaultIfNull(resultSet.getString(3), "");
                    String inputSchema = TextUtils.defaultIfNull(resultSet.getString(4), "");
                    final String inputName = TextUtils.defaultIfNull(resultSet.getString(5), "");
                    String outputSchema = TextUtils.defaultIfNull(resultSet.getString(6), "");
                    final String outputName = TextUtils.defaultIfNull(resultSet.getString(7), "");
                    String receiveSchema = TextUtils.defaultIfNull(resultSet.getString(8), "");
                    final String receiveName = TextUtils.defaultIfNull(resultSet.getString(9), "");
                    String sendSchema = TextUtils.defaultIfNull(resultSet.getString(10), "");
                    final String sendName = TextUtils.defaultIfNull(resultSet.getString(11), "");
                    String typmodInSchema = TextUtils.defaultIfNull(resultSet.getString(12), "");
                    final String typmodInName = TextUtils.defaultIfNull(resultSet.getString(13), "");
                    String typmodOutSchema = TextUtils.defaultIfNull(resultSet.getString(14), "");
                    final String typmodOutName = TextUtils.defaultIfNull(resultSet.getString(15), "");
                    String analyzeSchema = TextUtils.defaultIfNull(resultSet.getString(16), "");
                    final String analyzeName = TextUtils.defaultIfNull(resultSet.getString(17), "");
                    final int internalLength = resultSet.getInt(18);
                    final int externalLength = resultSet.getInt(19);
                    final boolean passedByValue = resultSet.getBoolean(20);
                    final String alignment = TextUtils.defaultIfNull(resultSet.getString(21), "");
                    final String storage = TextUtils.defaultIfNull(resultSet.getString(22), "");
                    final String category = TextUtils.defaultIfNull(resultSet.getString(23), "");
                    final boolean preferred = resultSet.getBoolean(24);
                    String defaultValue = TextUtils.defaultIfNull(resultSet.getString(25), "");
                    String elementSchema = TextUtils.defaultIfNull(resultSet.getString(26), "");
                    final String elementName = TextUtils.defaultIfNull(resultSet.getString(27), "");
                    final String delimiter = TextUtils.defaultIfNull(resultSet.getString(28), "");
                    // Column 29 holds typcollation or a constant 0; any non-zero value marks the
                    // type as collatable.
                    final boolean collatable = TextUtils.notEqual(resultSet.getInt(29), 0);
                    String collationSchema = TextUtils.defaultIfNull(resultSet.getString(30), "");
                    String collationName = TextUtils.defaultIfNull(resultSet.getString(31), "");
                    final String fieldName = TextUtils.defaultIfNull(resultSet.getString(32), "");
                    String fieldTypeSchema = TextUtils.defaultIfNull(resultSet.getString(33), "");
                    String fieldTypeName = TextUtils.defaultIfNull(resultSet.getString(34), "");
                    final int fieldTypeLength = resultSet.getInt(35);
                    final int fieldTypeMode = resultSet.getInt(36);
                    final boolean fieldNotNull = resultSet.getBoolean(37);
                    final int fieldOrder = resultSet.getInt(38);
                    String subtypeSchema = TextUtils.defaultIfNull(resultSet.getString(39), "");
                    final String subtypeName = TextUtils.defaultIfNull(resultSet.getString(40), "");
                    String subtypeOpclassSchema = TextUtils.defaultIfNull(resultSet.getString(41), "");
                    final String subtypeOpclassName = TextUtils.defaultIfNull(resultSet.getString(42), "");
                    String canonicalSchema = TextUtils.defaultIfNull(resultSet.getString(43), "");
                    final String canonicalName = TextUtils.defaultIfNull(resultSet.getString(44), "");
                    String subtypeDiffSchema = TextUtils.defaultIfNull(resultSet.getString(45), "");
                    final String subtypeDiffName = TextUtils.defaultIfNull(resultSet.getString(46), "");
                    final String typeComment = TextUtils.defaultIfNull(resultSet.getString(47), "");
                    final boolean externalType = resultSet.getBoolean(48);
                    final String ownerName = TextUtils.cleanName(resultSet.getString(49));
                    // Objects in pg_catalog are shown without a schema.
                    if ("pg_catalog".equalsIgnoreCase(inputSchema)) {
                        inputSchema = "";
                    }
                    if ("pg_catalog".equalsIgnoreCase(outputSchema)) {
                        outputSchema = "";
                    }
                    if ("pg_catalog".equalsIgnoreCase(receiveSchema)) {
                        receiveSchema = "";
                    }
                    if ("pg_catalog".equalsIgnoreCase(sendSchema)) {
                        sendSchema = "";
                    }
                    if ("pg_catalog".equalsIgnoreCase(typmodInSchema)) {
                        typmodInSchema = "";
                    }
                    if ("pg_catalog".equalsIgnoreCase(typmodOutSchema)) {
                        typmodOutSchema = "";
                    }
                    if ("pg_catalog".equalsIgnoreCase(analyzeSchema)) {
                        analyzeSchema = "";
                    }
                    if ("pg_catalog".equalsIgnoreCase(elementSchema)) {
                        elementSchema = "";
                    }
                    if ("pg_catalog".equalsIgnoreCase(fieldTypeSchema)) {
                        fieldTypeSchema = "";
                    }
                    if ("pg_catalog".equalsIgnoreCase(subtypeSchema)) {
                        subtypeSchema = "";
                    }
                    if ("pg_catalog".equalsIgnoreCase(subtypeOpclassSchema)) {
                        subtypeOpclassSchema = "";
                    }
                    if ("pg_catalog".equalsIgnoreCase(canonicalSchema)) {
                        canonicalSchema = "";
                    }
                    if ("pg_catalog".equalsIgnoreCase(subtypeDiffSchema)) {
                        subtypeDiffSchema = "";
                    }
                    // The default collation in pg_catalog is cleared entirely, so only an explicit
                    // collation is kept on a column or a range. For example, pg_catalog.default
                    // becomes two empty strings, while pg_catalog.C is kept with its schema.
                    if ("pg_catalog".equalsIgnoreCase(collationSchema) && "default".equalsIgnoreCase(collationName)) {
                        collationSchema = "";
                        collationName = "";
                    }
                    // columnInfo stays null for rows that are not fields, so only composite fields
                    // and enum labels can reach the column step at the end of the loop.
                    ColumnInfo columnInfo = null;
                    // A row becomes a column only for a composite when namespaces are supported,
                    // or for an enum when typmod is supported, and only if it has a field name. A
                    // label-less enum row or an attribute-less composite row is skipped here.
                    if ((hasNamespaces && typeType.equalsIgnoreCase("c") || hasTypmod && typeType.equalsIgnoreCase("e")) && TextUtils.isNotBlank(fieldName)) {
                        String lengthText = "";
                        String scaleText = "";
                        String extraText = "";
                        String precisionText = "";
                        // A default drawn from the field's own sequence marks a serial column.
                        if (defaultValue != null && defaultValue.toLowerCase().startsWith("nextval(")) {
                            // For example, with typeName point, fieldName id and the default
                            // nextval('point_id_seq'::regclass), splitting on single quotes gives
                            // three pieces: nextval(, point_id_seq and ::regclass). The middle
                            // piece starts with point_id_seq, so an integer field becomes serial
                            // and its default is dropped.
                            final String sequenceName = typeName + "_" + fieldName + "_seq";
                            final String qualifiedSequenceName = typeSchema + "." + typeName + "_" + fieldName + "_seq";
                            final String[] split = defaultValue.split("'");
                            for (int length = split.length, j = 0; j < length; ++j) {
                                final String part = split[j];
                                String substring = part;
                                // A piece wrapped in double quotes, as a quoted identifier would
                                // be, is unwrapped before the comparison. The length check keeps a
                                // lone double quote from reaching substring(1, 0), which would
                                // throw.
                                if (part.length() > 1 && substring.startsWith("\"") && substring.endsWith("\"")) {
                                    substring = substring.substring(1, substring.length() - 1);
                                }
                                if (substring.startsWith(sequenceName) || substring.startsWith(qualifiedSequenceName)) {
                                    // smallint, integer and bigint map to their serial forms; any
                                    // other type name that matched falls back to serial.
                                    if (fieldTypeName.equalsIgnoreCase("smallint")) {
                                        fieldTypeName = "smallserial";
                                    }
                                    else if (fieldTypeName.equalsIgnoreCase("integer")) {
                                        fieldTypeName = "serial";
                                    }
                                    else if (fieldTypeName.equalsIgnoreCase("bigint")) {
                                        fieldTypeName = "bigserial";
                                    }
                                    else {
                                        fieldTypeName = "serial";
                                    }
                                    // The default is cleared because the serial type name now
                                    // stands for the sequence default.
                                    defaultValue = "";
                                }
                            }
                        }
                        // The name from before the bpchar-to-char rename is kept, so bpchar can be
                        // restored below when no length is found.
                        final String originalTypeName = fieldTypeName;
                        boolean nullable = !fieldNotNull;
                        if (fieldTypeName.equalsIgnoreCase("bpchar")) {
                            fieldTypeName = "char";
                        }
                        final String nullableText = Boolean.toString(nullable);
                        final String originalLengthText = String.valueOf(fieldTypeLength);
                        // The starting length is attlen when it is non-negative and attlen minus 4
                        // otherwise. A variable-length type with attlen -1 starts at -5, which
                        // produces no length text unless a case below replaces it.
                        int fieldLength = fieldTypeLength < 0 ? (fieldTypeLength - 4) : fieldTypeLength;
                        // Integer and floating types get fixed display lengths, for example 10 for
                        // int4 or integer. Character and bit types take their length from the
                        // typmod, and time and interval types set a precision instead. Any other
                        // type keeps the starting length.
                        switch (fieldTypeName) {
                            case "int2":
                            case "smallint": {
                                fieldLength = 5;
                                break;
                            }
                            case "int4":
                            case "integer": {
                                fieldLength = 10;
                                break;
                            }
                            case "int8":
                            case "bigint": {
                                fieldLength = 19;
                                break;
                            }
                            case "float4":
                            case "real": {
                                fieldLength = 6;
                                break;
                            }
                            case "float8":
                            case "double precision": {
                                fieldLength = 15;
                                break;
                            }
                            case "varchar":
                            case "bpchar":
                            case "char": {
                                // A character typmod stores the declared length plus 4, so
                                // varchar(20) with typmod 24 yields 20. A typmod of -1, meaning no
                                // declared length, yields -5 and therefore no length text.
                                fieldLength = fieldTypeMode - 4;
                                break;
                            }
                            case "time":
                            case "time with time zone":
                            case "timetz":
                            case "timestamp":
                            case "timestamp with time zone":
                            case "timestamptz": {
                                // For time and timestamp types the typmod is the fractional-second
                                // precision itself, so timestamp(3) has typmod 3. A typmod of -1
                                // means no precision was declared and leaves the precision empty.
                                if (fieldTypeMode != -1) {
                                    precisionText = String.valueOf(fieldTypeMode);
                                    break;
                                }
                                break;
                            }
                            case "numeric": {
                                // The upper 16 bits of a numeric typmod hold the precision. For
                                // numeric(10,2) the typmod is ((10 << 16) | 2) + 4 = 655366, and
                                // masking and shifting gives 10. A typmod of -1 masks to
                                // 0xFFFF0000, which as a signed int shifts to -1, so the precision
                                // text stays empty and no length is set.
                                fieldLength = ((fieldTypeMode & 0xFFFF0000) >> 16);
                                precisionText = (((fieldTypeMode & 0xFFFF0000) >> 16) == -1) ? "" : String.valueOf((fieldTypeMode & 0xFFFF0000) >> 16);
                                break;
                            }
                            case "interval": {
                                if (fieldTypeMode != -1) {
                                    // Only the low four bits of the typmod are used, and a value
                                    // above 6 gives no precision text.
                                    precisionText = (((fieldTypeMode & 0xF) > 6) ? "" : String.valueOf(fieldTypeMode & 0xF));
                                    break;
                                }
                                break;
                            }
                            case "bit":
                            case "bit varying":
                            case "varbit": {
                                // Bit types use their typmod directly as the length, so bit(8) has
                                // typmod 8 and length 8.
                                fieldLength = fieldTypeMode;
                                break;
                            }
                        }
                        // The numeric scale is the low 16 bits minus 4: for typmod 655366 the low
                        // half is 6, which gives scale 2. Every other type gets -1, which adds no
                        // scale text.
                        final int fieldScale = fieldTypeName.equals("numeric") ? ((fieldTypeMode & 0xFFFF) - 4) : -1;
                        if (fieldLength >= 0) {
                            lengthText = String.valueOf(fieldLength);
                        }
                        // 65531 is what the formula gives for typmod -1 (0xFFFF minus 4), so an
                        // unconstrained numeric gets no scale text.
                        if (fieldScale >= 0 && fieldScale != 65531) {
                            scaleText = String.valueOf(fieldScale);
                        }
                        // A blank-padded character field without a length is reported as bpchar
                        // rather than char. With a length, for example typmod 14, it stays char
                        // with length 10.
                        if (originalTypeName != null && originalTypeName.equalsIgnoreCase("bpchar") && (lengthText == null || lengthText.length() <= 0)) {
                            fieldTypeName = "bpchar";
                        }
                        // The dialect resolves the column's data type from the adjusted type name.
                        // Length, precision and scale are passed as text and are empty when
                        // unknown.
                        columnInfo = new ColumnInfo(ColumnInfo.resolveDataType(dialect, fieldTypeName, null), fieldName, fieldTypeName, lengthText, precisionText, scaleText, nullableText, defaultValue, "", "", "", null, null, "", null, "", "");
                        // A field whose type schema survived the pg_catalog blanking is flagged as
                        // user-defined; built-in field types have an empty schema and are not
                        // flagged.
                        columnInfo.userDefinedType = TextUtils.notEqual(fieldTypeSchema, "");
                        columnInfo.externalType = externalType;
                        columnInfo.collationSchema = collationSchema;
                        columnInfo.typeSchema = fieldTypeSchema;
                        columnInfo.ordinal = fieldOrder;
                        columnInfo.collationName = collationName;
                    }
                    // The single-letter typalign codes are spelled out as the words CREATE TYPE
                    // uses for ALIGNMENT; an unknown or empty code passes through unchanged.
                    String alignmentName = alignment;
                    switch (alignmentName) {
                        case "c": {
                            alignmentName = "character";
                            break;
                        }
                        case "s": {
                            alignmentName = "short";
                            break;
                        }
                        case "i": {
                            alignmentName = "integer";
                            break;
                        }
                        case "d": {
                            alignmentName = "double";
                            break;
                        }
                        default: {
                            alignmentName = alignment;
                            break;
                        }
                    }
                    // The typstorage codes are spelled out the same way; the empty code that
                    // placeholder rows carry stays empty.
                    String storageName = storage;
                    switch (storageName) {
                        case "p": {
                            storageName = "plain";
                            break;
                        }
                        case "e": {
                            storageName = "external";
                            break;
                        }
                        case "m": {
                            storageName = "main";
                            break;
                        }
                        case "x": {
                            storageName = "extended";
                            break;
                        }
                        default: {
                            storageName = storage;
                            break;
                        }
                    }
                    // typtype becomes a display kind. Any other code, or the empty string, leaves
                    // kind empty, and such a row then takes the base-type path below.
                    String kind = "";
                    switch (typeType) {
                        case "b": {
                            kind = "Base";
                            break;
                        }
                        case "c": {
                            kind = "Composite";
                            break;
                        }
                        case "e": {
                            kind = "Enum";
                            break;
                        }
                        case "p": {
                            kind = "Pseudo-Type";
                            break;
                        }
                        case "r": {
                            kind = "Range";
                            break;
                        }
                    }
                    // Both keys include the caller's catalog, so within one call a given schema
                    // and name always map to one ObjectTypeInfo. The field key adds the field name
                    // so duplicate fields can be detected.
                    final String typeKey = catalog + "." + typeSchema + "." + typeName;
                    final String fieldKey = catalog + "." + typeSchema + "." + typeName + "." + fieldName;
                    ObjectTypeInfo objectTypeInfo;
                    // Later rows of a type reuse the existing object, so only the first row sets
                    // the comment, kind, detailed flag and owner.
                    if (typesByKey.containsKey(typeKey)) {
                        objectTypeInfo = typesByKey.get(typeKey);
                    }
                    else {
                        (objectTypeInfo = new ObjectTypeInfo(catalog, typeSchema, typeName)).comment = typeComment;
                        objectTypeInfo.kind = kind;
                        objectTypeInfo.detailed = true;
                        objectTypeInfo.owner = ownerName;
                        list.add(objectTypeInfo);
                        // Clearing the field map on each new type works because the ORDER BY keeps
                        // a type's rows together, and it stops columnsByKey from growing across
                        // the whole result.
                        columnsByKey.clear();
                        typesByKey.put(typeKey, objectTypeInfo);
                    }
                    // Range rows copy the subtype, operator class, collation, canonical and
                    // subtype-diff details onto the type and never add columns; a repeated row
                    // overwrites the same values.
                    if (hasRange && kind.equalsIgnoreCase("Range")) {
                        objectTypeInfo.subtypeExternal = externalType;
                        objectTypeInfo.subtypeDiffSchema = subtypeDiffSchema;
                        objectTypeInfo.subtypeOpclassSchema = subtypeOpclassSchema;
                        objectTypeInfo.collationSchema = collationSchema;
                        objectTypeInfo.canonicalSchema = canonicalSchema;
                        objectTypeInfo.subtypeDiffName = subtypeDiffName;
                        objectTypeInfo.subtypeOpclassName = subtypeOpclassName;
                        objectTypeInfo.collationName = collationName;
                        objectTypeInfo._canonicalName = canonicalName;
                        objectTypeInfo.subtypeSchema = subtypeSchema;
                        objectTypeInfo.subtypeName = subtypeName;
                        continue;
                    }
                    else if (!hasNamespaces || !kind.equalsIgnoreCase("Composite")) {
                        if (!hasTypmod || !kind.equalsIgnoreCase("Enum")) {
                            objectTypeInfo.typmodOutSchema = typmodOutSchema;
                            objectTypeInfo.typmodInSchema = typmodInSchema;
                            objectTypeInfo.typmodOutName = typmodOutName;
                            objectTypeInfo.internalLength = internalLength;
                            objectTypeInfo.externalLength = externalLength;
                            objectTypeInfo.typmodInName = typmodInName;
                            objectTypeInfo.receiveSchema = receiveSchema;
                            objectTypeInfo.analyzeSchema = analyzeSchema;
                            objectTypeInfo.elementSchema = elementSchema;
                            objectTypeInfo.outputSchema = outputSchema;
                            objectTypeInfo.defaultValue = defaultValue;
                            objectTypeInfo.passedByValue = passedByValue;
                            objectTypeInfo.alignment = alignmentName;
                            // externalType is set to true for every type that takes this path,
                            // whatever the isexternaltype column says.
                            objectTypeInfo.externalType = true;
                            objectTypeInfo.inputSchema = inputSchema;
                            objectTypeInfo.receiveName = receiveName;
                            objectTypeInfo.analyzeName = analyzeName;
                            objectTypeInfo.elementName = elementName;
                            objectTypeInfo.outputName = outputName;
                            objectTypeInfo.sendSchema = sendSchema;
                            objectTypeInfo.collatable = collatable;
                            objectTypeInfo.delimiter = delimiter;
                            objectTypeInfo.inputName = inputName;
                            objectTypeInfo._preferred = preferred;
                            objectTypeInfo.sendName = sendName;
                            objectTypeInfo._category = category;
                            objectTypeInfo.storage = storageName;
                            continue;
                        }
                    }
                    // Composite and enum rows land here. A row with no usable field is skipped, as
                    // is a field already added for this type, such as a row repeated by a LEFT
                    // JOIN with several matches.
                    if (columnInfo == null || columnsByKey.containsKey(fieldKey)) {
                        continue;
                    }
                    objectTypeInfo.addColumn(columnInfo);
                    columnsByKey.put(fieldKey, columnInfo);
                }
            }
            catch (SQLException ex) {
                BaseMetadataLoader.log.error(ex);
            }
            finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
        // The list is never null. Its order follows the query, which for PostgreSQL sorts by
        // schema and then name.
        return list;
    }
    
    /**
     * Reads the stored source of an Oracle object type and of its body, line by line, into
     * typeSource and bodySource on the given object; for every other dialect it does nothing. The
     * object's _schema and _name select the rows, so they must already hold the owner and the type
     * name, as queryTypes sets them.
     */
    public static void loadTypeSource(final DatabaseDialect dialect, final Connection con, final ObjectTypeInfo objectTypeInfo, final boolean useDba) {
        if (dialect.isOracle()) {
            String viewPrefix = "ALL";
            if (useDba) {
                viewPrefix = "DBA";
            }
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                statement = con.createStatement();
                final StringBuilder sb = new StringBuilder();
                sb.append("SELECT s.OWNER, s.NAME, s.TYPE, s.LINE, s.TEXT, o.STATUS ");
                // Unlike the metadata query, these view names carry no SYS. prefix, so the
                // session's name resolution decides which views are read.
                sb.append("FROM ").append(viewPrefix).append("_SOURCE s, ").append(viewPrefix).append("_OBJECTS o ");
                sb.append("WHERE s.OWNER = o.OWNER and s.NAME = o.OBJECT_NAME and s.TYPE = o.OBJECT_TYPE ");
                sb.append("AND s.owner = '").append(escapeLiteral(objectTypeInfo._schema)).append("' ");
                sb.append("AND s.name = '").append(escapeLiteral(objectTypeInfo._name)).append("' ");
                sb.append("AND (s.type = 'TYPE' OR s.type = 'TYPE BODY') ");
                // Ordering by LINE keeps each part's text in source order. Each line is then
                // routed to its own buffer by type, so the lines of the spec and of the body do
                // not mix.
                sb.append("ORDER BY s.LINE ");
                resultSet = statement.executeQuery(sb.toString());
                final StringBuilder typeSource = new StringBuilder();
                final StringBuilder bodySource = new StringBuilder();
                while (resultSet.next()) {
                    final String objectType = resultSet.getString(3);
                    // The line number is read and discarded, because the query already returns the
                    // lines in order.
                    resultSet.getString(4);
                    final String text = resultSet.getString(5);
                    // Any line whose object is INVALID marks the whole type INVALID. A valid
                    // status never overwrites the field, so otherwise the status set by queryTypes
                    // stays.
                    if (TextUtils.textEquals(resultSet.getString(6), "INVALID")) {
                        objectTypeInfo.status = "INVALID";
                    }
                    if (TextUtils.textEquals(objectType, "TYPE")) {
                        typeSource.append(text);
                    }
                    else if (TextUtils.textEquals(objectType, "TYPE BODY")) {
                        bodySource.append(text);
                    }
                }
                // Both source fields are replaced even when no rows came back, which leaves empty
                // strings. After an SQLException they keep their previous values.
                objectTypeInfo.typeSource = typeSource.toString();
                objectTypeInfo.bodySource = bodySource.toString();
            }
            catch (SQLException ex) {
                BaseMetadataLoader.log.error(ex);
            }
            finally {
                JdbcUtils.close(resultSet);
                JdbcUtils.close(statement);
            }
        }
    }
    
    /**
     * Lists TYPE and TYPE BODY objects through ProcedureQueries in one list, with all specs first
     * and all bodies after them.
     */
    public static ArrayList listTypesWithBodies(final DatabaseDialect dialect, final Connection connection, final String catalog, final String schema, final String name) {
        final ArrayList list = ProcedureQueries.listObjects(dialect, connection, catalog, schema, name, "TYPE");
        // The list returned by the first call is extended in place with the body objects, and that
        // same list is returned.
        list.addAll(ProcedureQueries.listObjects(dialect, connection, catalog, schema, name, "TYPE BODY"));
        return list;
    }
}
