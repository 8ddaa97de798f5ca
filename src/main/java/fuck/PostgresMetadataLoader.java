/*
 * Builds, without running it, one PostgreSQL catalog query that lists the objects depending on a
 * named object in a given schema. Three SELECTs are always present: types built on a type of that
 * name, views that use it according to information_schema, and triggers tied to it. The code then
 * appends further SELECT blocks chosen by originType and by what dbdialet reports it supports,
 * with the separator text placed before and after each UNION. Every block returns the same seven
 * columns, so the union is valid, and the whole result is sorted by objType.
 */
package fuck;

/**
 * Holds only static query-building code here; the one method shown keeps no state and touches no
 * fields, so each call depends only on its arguments.
 */
public final class PostgresMetadataLoader extends BaseMetadataLoader {

        /**
         * Construct the query string that lists the objects depending on the given table, view,
         * materialized view, type, function or domain.
         * 
         * @param dbdialet The database dialect we are processing
         * @param schema The schema name to look at
         * @param name The name of the object in the schema
         * @param originType The kind of object whose dependents are listed
         * @param args The argument types of a function, compared with its proargtypes
         * @param separator The text placed before and after each UNION
         * @param includeTriggers true to also return the owning table and column of associated sequences
         * @return the dependency query
         */
        public static String genTableDependencyQuery(final DatabaseDialect dbdialet,
            final String typeField,
            final String schema,
            final String name,
            final int originType,
            final String args,
            final String separator,
            final boolean includeTriggers) {
            // Every fragment appended below ends with a trailing space, so the next fragment, the
            // next UNION or the final ORDER BY can follow it without gluing words together.
            final StringBuilder tableDep = new StringBuilder();
            // Argument types with their quotes escaped for use inside a string literal
            final String escapedArgs = args == null ? null : SqlUtils.escapeQuotes(args);
        
            // First table dependencies
            // User-defined datatypes used in this table
            tableDep.append("SELECT pn.nspname AS objSchema, pt1.typname AS objName, "
                + "CAST(CASE WHEN pt1.typtype = 'd' THEN 'D' ELSE 'O' END AS \"char\") AS objType, "
                + "NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
            // The first SELECT is unconditional, and in a UNION the column names come from the
            // first SELECT, so objSchema through extraInfo2 are the names every later block is
            // returned under.
            tableDep.append("FROM pg_catalog.pg_depend pd ");
            tableDep.append("INNER JOIN pg_catalog.pg_type pt1 ON ");
            // pd.objid is matched either to the relation behind a composite type (typrelid) or to
            // a range type itself (typtype 'r'), and only normal ('n') dependencies count.
            tableDep.append("(pd.objid = pt1.typrelid OR (pd.objid = pt1.oid AND pt1.typtype = 'r')) ");
            tableDep.append("AND pd.deptype = 'n' ");
            // pt2 is the type being depended on, and domains are excluded from it; the WHERE below
            // matches pt2's schema and name, so each row is a type pt1 whose definition depends on
            // the named type.
            tableDep.append("INNER JOIN pg_catalog.pg_type pt2 ON pt2.oid = pd.refobjid AND pt2.typtype != 'd' ");
            // These are LEFT JOINs, but the WHERE tests pn1.nspname, so rows without a namespace
            // for pt2 are dropped anyway.
            tableDep.append("LEFT JOIN pg_catalog.pg_namespace pn ON pn.oid = pt1.typnamespace ");
            tableDep.append("LEFT JOIN pg_catalog.pg_namespace pn1 ON pn1.oid = pt2.typnamespace ");
            // schema and name go through SqlUtils.escapeQuotes before being placed inside
            // single-quoted literals; every literal built from them in this method does the same.
            tableDep.append("WHERE pn1.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
            tableDep.append("AND pt2.typname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
            // UNION, not UNION ALL, so identical rows produced by different blocks appear once in
            // the result.
            tableDep.append(separator).append(" UNION ").append(separator);
        
            // Views that this table is used in
            tableDep.append("SELECT view_schema AS objSchema, view_name AS objName, 'v' AS objType, ");
            // Blocks with nothing to report in the last four columns pad them with NULL to keep
            // the seven-column shape that UNION needs.
            tableDep.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
            // view_table_usage pairs each view with the tables it reads, so filtering on
            // table_schema and table_name yields the views built on the named relation.
            tableDep.append("FROM information_schema.view_table_usage ");
            tableDep.append("WHERE table_schema = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
            tableDep.append("AND table_name = '").append(SqlUtils.escapeQuotes(name)).append("' ");
            tableDep.append(separator).append(" UNION ").append(separator);
        
            // Triggers for this table
            tableDep.append("SELECT s.nspname AS objSchema, t.tgname AS objName, 'T' AS objType, ");
            // For triggers, reftblSchema and reftblName carry the schema and name of the table the
            // trigger is defined on.
            tableDep.append("pn.nspname AS reftblSchema, c.relname AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
            tableDep.append("FROM pg_catalog.pg_namespace s ");
            tableDep.append("LEFT JOIN pg_catalog.pg_class o ON s.oid = o.relnamespace ");
            // o is the named relation and d holds the objects that depend on it; the INNER JOIN to
            // pg_trigger keeps only those dependents that are triggers.
            tableDep.append("LEFT JOIN pg_catalog.pg_depend d ON o.oid = d.refobjid ");
            tableDep.append("INNER JOIN pg_catalog.pg_trigger t ON d.objid = t.oid ");
            // get the table the trigger is defined on
            tableDep.append("LEFT JOIN pg_catalog.pg_class c ON t.tgrelid = c.oid ");
            tableDep.append("LEFT JOIN pg_catalog.pg_namespace pn ON c.relnamespace = pn.oid ");
            tableDep.append("WHERE s.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
            // No UNION follows here; each later block opens with its own separator and UNION, so
            // the query never ends on a dangling UNION whichever branches are taken.
            tableDep.append("AND o.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
        
            // Rules for the table or view
            if ((originType == 0) || (originType == 1)) {
                // Runs for originType 0 and 1 only, which are also the values whose later blocks
                // look for tables (relkind 'r') and views (relkind 'v').
                tableDep.append(separator).append(" UNION ").append(separator);
                tableDep
                    .append("SELECT n1.nspname AS objSchema, r.rulename AS objName, 'R' AS objType, "
                        + "n1.nspname AS reftblSchema, tb.relname AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                // Rules are read from pg_rewrite; c is the relation the rule depends on and tb is
                // the relation the rule is attached to, which supplies the objSchema and reftbl
                // columns.
                tableDep.append("FROM pg_catalog.pg_rewrite r ");
                // Rules for this table
                tableDep.append("LEFT JOIN pg_catalog.pg_depend pd ON pd.objid = r.oid ");
                tableDep.append("LEFT JOIN pg_catalog.pg_class c ON c.oid = pd.refobjid ");
                // get full rule information
                tableDep.append("LEFT JOIN pg_catalog.pg_class tb on tb.oid = r.ev_class ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace n ON n.oid = c.relnamespace ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace n1 ON n1.oid = tb.relnamespace ");
                // The '_RETURN' rule is the one that defines a view's query, so excluding it keeps
                // explicit rules only; views already come from the block above.
                tableDep.append("WHERE r.rulename != '_RETURN' ");
                // Normal ('n') and automatic ('a') dependencies both count.
                tableDep.append("AND pd.deptype IN ('n', 'a') ");
                tableDep.append("AND n.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND c.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
            }
        
            // The blocks up to the matching brace are added only for originType 0; with sequences
            // supported this gives eight SELECTs in total, otherwise seven.
            if (originType == 0) {
                // Foreign keys referencing this table
                tableDep.append(separator).append(" UNION ").append(separator);
                // objType here is the pg_class relkind of the relation found, not a fixed letter.
                tableDep.append("SELECT s.nspname AS objSchema, o.relname AS objName, o.relkind AS objType, "
                    + "rs.nspname AS reftblSchema, ro.relname AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_namespace s ");
                tableDep.append("LEFT JOIN pg_catalog.pg_class o ON s.oid = o.relnamespace ");
                tableDep.append("LEFT JOIN pg_catalog.pg_depend d ON o.oid = d.refobjid ");
                // get constraint ref
                tableDep.append("INNER JOIN pg_catalog.pg_constraint c ON d.objid = c.oid ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace cs ON c.connamespace = cs.oid ");
                // get referenced table name
                tableDep.append("LEFT JOIN pg_catalog.pg_class ro ON c.confrelid = ro.oid ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace rs ON ro.relnamespace = rs.oid ");
                tableDep.append("WHERE c.contype = 'f' AND d.deptype IN ('a','i') ");
                tableDep.append("AND rs.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND ro.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
        
                // Any associated sequences
                if (dbdialet.supports(4, DatabaseDialect.SEQUENCES)) {
                    tableDep.append(separator).append(" UNION ").append(separator);
                    tableDep.append("SELECT s1.nspname AS objSchema, c1.relname AS objName, c1.relkind AS objType, ");
                    // The column choice here and the extra joins under the second includeTriggers
                    // check must stay in step: the columns name seq, ownt, owna and pat, which
                    // exist only when those joins were added.
                    if (includeTriggers) {
                        tableDep
                            .append("seq.schemaname AS reftblSchema, ownt.relname AS reftblName, owna.attname AS extraInfo, "
                                + "pg_get_expr(pat.adbin, pat.adrelid) AS extraInfo2 ");
                    } else {
                        tableDep.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                    }
                    tableDep.append("FROM pg_catalog.pg_namespace s ");
                    // Inner joins from the named table c through pg_depend to every relation c1
                    // that depends on it; the WHERE later keeps only sequences (relkind 'S').
                    tableDep.append("INNER JOIN pg_catalog.pg_class c ON s.oid = c.relnamespace ");
                    tableDep.append("INNER JOIN pg_catalog.pg_depend dep ON c.oid = dep.refobjid ");
                    tableDep.append("INNER JOIN pg_catalog.pg_class c1 ON dep.objid = c1.oid ");
                    tableDep.append("INNER JOIN pg_catalog.pg_namespace s1 ON s1.oid = c1.relnamespace ");
                    // Owning table and column of each sequence
                    if (includeTriggers) {
                        // Associate the sequence with the table
                        tableDep.append("LEFT JOIN pg_catalog.pg_attrdef pat ON pat.adrelid = c.oid ");
                        // The EXISTS picks the column default of c whose pg_attrdef row depends on
                        // the sequence c1; the classid test restricts the pg_depend lookup to
                        // attribute-default objects.
                        tableDep.append("AND EXISTS (SELECT 1 FROM pg_catalog.pg_depend patd WHERE patd.objid = pat.oid ");
                        tableDep.append("AND patd.classid = 'pg_catalog.pg_attrdef'::regclass AND patd.refobjid = c1.oid) ");
                        // a is the column of c that carries that default, matched through its
                        // attribute number adnum.
                        tableDep.append("LEFT JOIN pg_catalog.pg_attribute a ON a.attrelid = c.oid AND a.attnum = pat.adnum ");
                        // Each sequence is associated with a column in the owning table
                        tableDep.append("LEFT JOIN ");
                        // The statistics view is joined by schema and name only to obtain the
                        // sequence's relid for the ownership lookup that follows.
                        tableDep.append("pg_catalog.pg_statio_all_sequences seq ");
                        tableDep.append("ON seq.schemaname = s1.nspname AND seq.relname = c1.relname ");
                        // An automatic dependency of the sequence on a table marks the owning
                        // table, and refobjsubid gives the owning column's number.
                        tableDep.append("LEFT JOIN pg_catalog.pg_depend ownd ON ownd.deptype = 'a' AND ownd.objid = seq.relid ");
                        tableDep.append("LEFT JOIN pg_catalog.pg_statio_all_tables ownt ON ownt.relid = ownd.refobjid ");
                        tableDep.append("LEFT JOIN pg_catalog.pg_attribute owna ON ");
                        tableDep.append("ownt.relid = owna.attrelid AND ownd.refobjsubid = owna.attnum ");
                        // The owning column must have the same name as the defaulted column; if it
                        // does not, owna is NULL and extraInfo comes back NULL while the sequence
                        // row is still returned.
                        tableDep.append("AND a.attname = owna.attname ");
                    }
                    // pg_get_expr in the column list renders the stored default expression as
                    // text, so extraInfo2 carries the default that uses the sequence.
                    tableDep.append("WHERE c1.relkind = 'S' ");
                    tableDep.append("AND s.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                    tableDep.append("AND c.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
                }
        
                tableDep.append(separator).append(" UNION ").append(separator);
                // Materialized views built on this table
                tableDep
                        .append("SELECT DISTINCT depns.nspname AS objSchema, depview.relname AS objName, depview.relkind AS objType, "
                            + "NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_depend d ");
                tableDep.append("INNER JOIN pg_catalog.pg_rewrite r ON d.objid = r.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_class as depview ON r.ev_class = depview.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_class as srctbl ON d.refobjid = srctbl.oid ");
                // A LEFT JOIN here keeps whole-relation dependency rows; the view and
                // materialized-view blocks further down use an INNER JOIN on att, which drops rows
                // whose refobjsubid matches no column.
                tableDep.append("LEFT JOIN pg_catalog.pg_attribute att ON d.refobjid = att.attrelid AND d.refobjsubid = att.attnum ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace depns ON depns.oid = depview.relnamespace ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace srcns ON srcns.oid = srctbl.relnamespace ");
                // Source must be an ordinary table (relkind 'r') and the dependent a materialized
                // view (relkind 'm').
                tableDep
                        .append("WHERE srctbl.relkind = 'r' AND depview.relkind = 'm' AND srcns.nspname = '")
                        .append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND srctbl.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
        
                // Other relations that depend on this table
                tableDep.append(separator).append(" UNION ").append(separator);
                // Here o depends on o1, the named relation, so rows are relations such as indexes
                // built on it, with reftblName set to the named relation.
                tableDep.append("SELECT s.nspname AS objSchema, o.relname AS objName, o.relkind AS objType, ");
                tableDep.append("s1.nspname AS reftblSchema, o1.relname AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_namespace s ");
                tableDep.append("LEFT JOIN pg_catalog.pg_class o ON s.oid = o.relnamespace ");
                tableDep.append("LEFT JOIN pg_catalog.pg_depend d ON o.oid = d.objid ");
                tableDep.append("INNER JOIN pg_catalog.pg_class o1 ON d.refobjid = o1.oid ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace s1 ON o1.relnamespace = s1.oid ");
                // TOAST tables ('t') and sequences ('S') are left out; sequences have their own
                // block above.
                tableDep.append("WHERE o.relkind NOT IN ('t', 'S') AND s1.nspname = '")
                    .append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND o1.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
            }
        
            // originType 1 adds one block for materialized views whose source relation has relkind
            // 'v', giving five SELECTs in total.
            if (originType == 1) {
                // Materialized views built on this view
                tableDep.append(separator).append(" UNION ").append(separator);
                tableDep
                        .append("SELECT DISTINCT depns.nspname AS objSchema, depview.relname AS objName, depview.relkind AS objType, "
                            + "NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_depend d ");
                tableDep.append("INNER JOIN pg_catalog.pg_rewrite r ON d.objid = r.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_class as depview ON r.ev_class = depview.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_class as srctbl ON d.refobjid = srctbl.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_attribute att ON d.refobjid = att.attrelid AND d.refobjsubid = att.attnum ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace depns ON depns.oid = depview.relnamespace ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace srcns ON srcns.oid = srctbl.relnamespace ");
                tableDep
                        .append("WHERE srctbl.relkind = 'v' AND depview.relkind = 'm' AND srcns.nspname = '")
                        .append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND srctbl.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
            }
        
            // For originType 10 the source must be a materialized view (relkind 'm'); views and
            // materialized views on it come first, then its indexes, for five SELECTs in total.
            if (originType == 10) { // get any referencing views
                tableDep.append(separator).append(" UNION ").append(separator);
                // Views and materialized views built on this materialized view
                tableDep
                        .append("SELECT DISTINCT depns.nspname AS objSchema, depview.relname AS objName, depview.relkind AS objType, "
                            + "NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_depend d ");
                tableDep.append("INNER JOIN pg_catalog.pg_rewrite r ON d.objid = r.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_class as depview ON r.ev_class = depview.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_class as srctbl ON d.refobjid = srctbl.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_attribute att ON d.refobjid = att.attrelid AND d.refobjsubid = att.attnum ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace depns ON depns.oid = depview.relnamespace ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace srcns ON srcns.oid = srctbl.relnamespace ");
                tableDep
                        .append("WHERE srctbl.relkind = 'm' AND depview.relkind IN ('v', 'm') AND srcns.nspname = '")
                        .append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND srctbl.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
        
                // get any indexes
                tableDep.append(separator).append(" UNION ").append(separator);
                // Same shape as the other-relations block for tables, but only index dependents
                // (relkind 'i') are kept.
                tableDep.append("SELECT s.nspname AS objSchema, o.relname AS objName, o.relkind AS objType, ");
                tableDep.append("s1.nspname AS reftblSchema, o1.relname AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_namespace s ");
                tableDep.append("LEFT JOIN pg_catalog.pg_class o ON s.oid = o.relnamespace ");
                tableDep.append("LEFT JOIN pg_catalog.pg_depend d ON o.oid = d.objid ");
                tableDep.append("INNER JOIN pg_catalog.pg_class o1 ON d.refobjid = o1.oid ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace s1 ON o1.relnamespace = s1.oid ");
                // Only the source relation's schema is tested; the index's own schema comes back
                // as objSchema.
                tableDep.append("WHERE o.relkind = 'i' AND s1.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND o1.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
            }
        
            // User-defined datatype
            if (originType == 13) {
                // Get tables whose column defaults use this type
                tableDep.append(separator).append(" UNION ").append(separator);
                // In the originType 13 blocks the named object is looked up as a pg_class relation
                // (pc1), not in pg_type, and rows are tables whose column defaults depend on it.
                tableDep.append("SELECT pn1.nspname AS objSchema, pc.relname AS objName, pc.relkind AS objType, ");
                tableDep.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_class pc1 ");
                // pd.objid points at a pg_attrdef row, and its adrelid gives the table that owns
                // the default.
                tableDep.append("INNER JOIN pg_catalog.pg_depend pd ON pd.refobjid = pc1.oid AND pd.deptype = 'n' ");
                tableDep.append("INNER JOIN pg_catalog.pg_attrdef pat ON pat.oid = pd.objid ");
                tableDep.append("INNER JOIN pg_catalog.pg_class pc ON pc.oid = pat.adrelid ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace pn ON pn.oid = pc1.relnamespace ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace pn1 ON pn1.oid = pc.relnamespace ");
                tableDep.append("WHERE pn.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND pc1.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
        
                // Views and materialized views using this type
                tableDep.append(separator).append(" UNION ").append(separator);
                // Same path through pg_depend, but the dependent is a rewrite rule and ev_class
                // gives the relation owning it, kept only for views and materialized views.
                tableDep.append("SELECT pn1.nspname AS objSchema, pc.relname AS objName, pc.relkind AS objType, ");
                tableDep.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_class pc1 ");
                tableDep.append("INNER JOIN pg_catalog.pg_depend pd ON pd.refobjid = pc1.oid AND pd.deptype = 'n' ");
                tableDep.append("INNER JOIN pg_catalog.pg_rewrite pwt ON pwt.oid = pd.objid ");
                tableDep.append("INNER JOIN pg_catalog.pg_class pc ON pc.oid = pwt.ev_class ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace pn ON pn.oid = pc1.relnamespace ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace pn1 ON pn1.oid = pc.relnamespace ");
                tableDep.append("WHERE pc.relkind IN ('v', 'm') AND pn.nspname = '");
                tableDep.append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND pc1.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
        
                // Get domains that depend on this type
                tableDep.append(separator).append(" UNION ").append(separator);
                // Every row of this block is reported as a domain ('D'), because the WHERE
                // requires typtype 'd'.
                tableDep.append("SELECT s1.nspname AS objSchema, c1.typname AS objName, 'D' AS objType, ");
                tableDep.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_namespace s ");
                tableDep.append("INNER JOIN pg_catalog.pg_class c ON s.oid = c.relnamespace ");
                tableDep.append("INNER JOIN pg_catalog.pg_depend dep ON c.oid = dep.refobjid ");
                // for item specific domains - check constraints
                tableDep.append("LEFT JOIN pg_catalog.pg_constraint con ON con.oid = dep.objid ");
                // The OR covers a domain that depends on the relation directly and one whose check
                // constraint does; con is NULL in the first case, so only the dep.objid test can
                // match.
                tableDep.append("INNER JOIN pg_catalog.pg_type c1 ON dep.objid = c1.oid OR con.contypid = c1.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace s1 ON s1.oid = c1.typnamespace ");
                tableDep.append("WHERE c1.typtype = 'd' ");
                tableDep.append("AND s.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND c.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
        
                // The same supports(4, PROCEDURES) check guards every function block in this
                // method, and the UNION prefix stays inside it.
                if (dbdialet.supports(4, DatabaseDialect.PROCEDURES)) {
                    tableDep.append(separator).append(" UNION ").append(separator); // Functions using this type
                    // objType is 'P' when the return type is void and 'F' otherwise, including
                    // when no return type row is found; columns four to six carry proargtypes, the
                    // function oid and the return type name, returned under the first SELECT's
                    // names reftblSchema, reftblName and extraInfo.
                    tableDep.append("SELECT n1.nspname AS objSchema, p.proname AS objName, CAST(CASE WHEN t.typname = 'void' "
                        + "THEN 'P' ELSE 'F' END AS \"char\") AS objType, "
                        + "CAST(p.proargtypes AS VARCHAR(255)), CAST(p.oid AS VARCHAR(255)), t.typname, NULL AS extraInfo2 ");
                    tableDep.append("FROM pg_catalog.pg_namespace n1 ");
                    tableDep.append("INNER JOIN pg_catalog.pg_proc p ON p.pronamespace = n1.oid ");
                    tableDep.append("INNER JOIN pg_catalog.pg_depend d ON d.objid = p.oid ");
                    tableDep.append("INNER JOIN pg_catalog.pg_class p1 ON p1.oid = d.refobjid ");
                    tableDep.append("INNER JOIN pg_catalog.pg_namespace n2 ON n2.oid = p1.relnamespace ");
                    tableDep.append("LEFT JOIN pg_catalog.pg_type t ON t.oid = p.prorettype ");
                    tableDep.append("INNER JOIN pg_catalog.pg_language pl ON p.prolang = pl.oid ");
                    tableDep.append("WHERE n2.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                    tableDep.append("AND p1.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
                    // Functions written in the 'internal' or 'c' languages are excluded.
                    tableDep.append("AND pl.lanname != 'internal' AND pl.lanname != 'c' ");
                }
        
                // Explicit rules (not '_RETURN') that depend on the named relation; c is the table
                // each rule belongs to, and its schema fills both objSchema and reftblSchema.
                tableDep.append(separator).append(" UNION ").append(separator); // Rule usages of this rowtype
                tableDep.append("SELECT n2.nspname AS objSchema, r.rulename AS objName, 'R' AS objType, ");
                tableDep.append("n2.nspname AS reftblSchema, c.relname AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_class p ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace n1 ON n1.oid = p.relnamespace ");
                tableDep.append("INNER JOIN pg_catalog.pg_depend dep ON dep.refobjid = p.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_rewrite r ON r.oid = dep.objid AND r.rulename != '_RETURN' ");
                tableDep.append("INNER JOIN pg_catalog.pg_class c ON c.oid = r.ev_class ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace n2 ON n2.oid = c.relnamespace ");
                tableDep.append("WHERE n1.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND p.relname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
            }
        
            // Functions and procedures
            if ((originType == 4 || originType == 3)
                && dbdialet.supports(4, DatabaseDialect.PROCEDURES)) {
                // In the function blocks the function is picked by schema, name and its
                // proargtypes cast to text, compared with escapedArgs, so overloads sharing a name
                // are told apart; a function taking two arguments matches a text of two type OIDs
                // separated by a space.
                tableDep.append(separator).append(" UNION ").append(separator); // Constraint and column default usages
                tableDep.append("SELECT pncls.nspname AS objSchema, pcl.relname AS objName, pcl.relkind AS objType, ");
                tableDep.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_proc pr ");
                tableDep.append("INNER JOIN pg_catalog.pg_depend pd ON pd.refobjid = pr.oid ");
                // constraints and indexes
                tableDep
                    .append("LEFT JOIN pg_catalog.pg_constraint pc ON pc.oid = pd.objid OR pc.conindid = pd.objid ");
                tableDep.append("LEFT JOIN pg_catalog.pg_attrdef ad ON ad.oid = pd.objid ");
                // The owning relation comes from the constraint's conrelid or from the default's
                // adrelid, whichever of the two left joins matched.
                tableDep.append("INNER JOIN pg_catalog.pg_class pcl ON pcl.oid = pc.conrelid OR ad.adrelid = pcl.oid ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace pnprc ON pnprc.oid = pr.pronamespace ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace pncls ON pncls.oid = pcl.relnamespace ");
                tableDep.append("WHERE pnprc.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND pr.proname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
                tableDep.append("AND CAST(pr.proargtypes AS VARCHAR(255)) = '").append(escapedArgs).append("' ");
        
                // Views that use the function: the dependent is the '_RETURN' rule, the rule that
                // holds a view's query, and ev_class gives the view.
                tableDep.append(separator).append(" UNION ").append(separator); // Views using this function
                tableDep.append("SELECT n2.nspname AS objSchema, c.relname AS objName, c.relkind AS objType, ");
                tableDep.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_proc p ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace n1 ON n1.oid = p.pronamespace ");
                tableDep.append("INNER JOIN pg_catalog.pg_depend dep ON dep.refobjid = p.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_rewrite r ON r.oid = dep.objid ");
                tableDep.append("INNER JOIN pg_catalog.pg_class c ON c.oid = r.ev_class ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace n2 ON n2.oid = c.relnamespace ");
                tableDep.append("WHERE r.rulename = '_RETURN' ");
                tableDep.append("AND n1.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND p.proname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
                tableDep.append("AND CAST(p.proargtypes AS VARCHAR(255)) = '").append(escapedArgs).append("' ");
        
                // Triggers that call the function; the LEFT JOIN to pg_trigger followed by the
                // INNER JOIN on tgrelid drops every dependent that is not a trigger.
                tableDep.append(separator).append(" UNION ").append(separator); // Extract trigger dependents
                tableDep.append("SELECT pn.nspname AS objSchema, t.tgname AS objName, 'T' AS objType, ");
                tableDep.append("pn.nspname AS reftblSchema, c.relname AS reftblName, NULL AS extraInfo, ");
                tableDep.append("NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_namespace s ");
                tableDep.append("INNER JOIN pg_catalog.pg_proc p ON s.oid = p.pronamespace ");
                tableDep.append("INNER JOIN pg_catalog.pg_depend dep ON dep.refobjid = p.oid ");
                tableDep.append("LEFT JOIN pg_catalog.pg_trigger t ON dep.objid = t.oid ");
                // Get the table the trigger is defined on
                tableDep.append("INNER JOIN pg_catalog.pg_class c ON t.tgrelid = c.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace pn ON c.relnamespace = pn.oid ");
                tableDep.append("WHERE s.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND p.proname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
                tableDep.append("AND CAST(p.proargtypes AS VARCHAR(255)) = '").append(escapedArgs).append("' ");
        
                // pg_rules is joined to obtain the table name for each non-'_RETURN' rule, and
                // DISTINCT removes rows repeated when a rule has more than one dependency on the
                // function.
                tableDep.append(separator).append(" UNION ").append(separator); // Extract non-return rule dependents
                tableDep
                    .append("SELECT DISTINCT n2.nspname AS objSchema, r.rulename AS objName, 'R' AS objType, "
                        + "n2.nspname AS reftblSchema, ru.tablename AS reftblName, NULL AS extraInfo, "
                        + "NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_proc p ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace n1 ON n1.oid = p.pronamespace ");
                tableDep.append("INNER JOIN pg_catalog.pg_depend dep ON dep.refobjid = p.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_rewrite r ON r.oid = dep.objid ");
                tableDep.append("INNER JOIN pg_catalog.pg_class c ON c.oid = r.ev_class ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace n2 ON n2.oid = c.relnamespace ");
                tableDep.append("INNER JOIN pg_catalog.pg_rules ru ON ");
                tableDep.append("n2.nspname = ru.schemaname AND r.rulename = ru.rulename AND ru.tablename = c.relname ");
                tableDep.append("WHERE r.rulename != '_RETURN' ");
                tableDep.append("AND n1.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND p.proname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
                tableDep.append("AND CAST(p.proargtypes AS VARCHAR(255)) = '").append(escapedArgs).append("' ");
        
                // Types with a pg_depend entry on the function, limited to functions with a
                // nonzero return type; domains are reported as 'D' and other types as 'O'.
                tableDep.append(separator).append(" UNION ").append(separator); // Types depending on this function
                tableDep.append("SELECT tn.nspname AS objSchema, t.typname AS objName, ");
                tableDep.append("CAST(CASE WHEN t.typtype = 'd' THEN 'D' ELSE 'O' END AS \"char\") AS objType, ");
                tableDep.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_namespace pn ");
                tableDep.append("INNER JOIN pg_catalog.pg_proc p ON p.pronamespace = pn.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_depend dep ON dep.refobjid = p.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_type t ON t.oid = dep.objid ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace tn ON tn.oid = t.typnamespace ");
                tableDep.append("WHERE p.prorettype != 0 ");
                tableDep.append("AND pn.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND p.proname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
                tableDep.append("AND CAST(p.proargtypes AS VARCHAR(255)) = '").append(escapedArgs).append("' ");
        
                // Indexes with a normal dependency on the function; pg_index links each index to
                // the table it is built on, which fills reftblName.
                tableDep.append(separator).append(" UNION ").append(separator); // Indexes using this procedure
                tableDep.append("SELECT ns1.nspname AS objSchema, pc.relname AS objName, pc.relkind AS objType, ");
                tableDep.append("ns1.nspname AS reftblSchema, tc.relname AS reftblName, NULL AS extraInfo, ");
                tableDep.append("NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_class pc ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace ns1 ON ns1.oid = pc.relnamespace ");
                tableDep.append("LEFT JOIN pg_catalog.pg_depend pd ON pd.objid = pc.oid and pd.deptype = 'n' ");
                // The INNER JOIN on pd.refobjid turns the preceding LEFT JOIN into an inner one,
                // so only relations that depend on a function remain.
                tableDep.append("INNER JOIN pg_catalog.pg_proc p ON p.oid = pd.refobjid ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace ns2 ON ns2.oid = p.pronamespace ");
                tableDep.append("LEFT JOIN pg_catalog.pg_index i ON i.indexrelid = pc.oid ");
                tableDep.append("LEFT JOIN pg_catalog.pg_class tc ON i.indrelid = tc.oid ");
                tableDep.append("WHERE ns2.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND p.proname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
                tableDep.append("AND CAST(p.proargtypes AS VARCHAR(255)) = '").append(escapedArgs).append("' ");
        
                // Here p is the dependent function and p1 the named one, so the argument filter
                // below tests p1, while the returned columns describe p in the same shape as the
                // other function blocks.
                tableDep.append(separator).append(" UNION ").append(separator); // Includes functions that call this one
                tableDep.append("SELECT n1.nspname AS objSchema, p.proname AS objName, "
                    + "CAST(CASE WHEN t.typname = 'void' THEN 'P' ELSE 'F' END AS \"char\") AS objType, "
                    + "CAST(p.proargtypes AS VARCHAR(255)), CAST(p.oid AS VARCHAR(255)), t.typname, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_namespace n1 ");
                tableDep.append("INNER JOIN pg_catalog.pg_proc p ON p.pronamespace = n1.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_depend d ON d.objid = p.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_proc p1 ON p1.oid = d.refobjid ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace n2 ON n2.oid = p1.pronamespace ");
                tableDep.append("LEFT JOIN pg_catalog.pg_type t ON t.oid = p.prorettype ");
                tableDep.append("INNER JOIN pg_catalog.pg_language pl ON p.prolang = pl.oid ");
                tableDep.append("WHERE n2.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND p1.proname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
                tableDep.append("AND CAST(p1.proargtypes AS VARCHAR(255)) = '").append(escapedArgs).append("' ");
                tableDep.append("AND pl.lanname != 'internal' AND pl.lanname != 'c' ");
        
                // Domains that have a constraint depending on the function; the join on
                // co.contypid with typtype 'd' keeps domain constraints only.
                tableDep.append(separator).append(" UNION ").append(separator); // Domains whose constraints use it
                tableDep.append("SELECT pn1.nspname AS objSchema, pt.typname AS objName, "
                    + "CAST(CASE WHEN pt.typtype = 'd' THEN 'D' ELSE 'O' END AS \"char\") AS objType, "
                    + "NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_proc p ");
                tableDep.append("INNER JOIN pg_catalog.pg_depend pd ON pd.refobjid = p.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace pn ON p.pronamespace = pn.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_constraint co ON pd.objid = co.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_type pt ON pt.oid = co.contypid AND pt.typtype = 'd' ");
                tableDep.append("INNER JOIN pg_catalog.pg_namespace pn1 ON pt.typnamespace = pn1.oid ");
                tableDep.append("WHERE pn.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND p.proname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
                tableDep.append("AND CAST(p.proargtypes AS VARCHAR(255)) = '").append(escapedArgs).append("' ");
            }
        
            // Types and domains
            if (originType == 14 || originType == 7) {
                // For originType 14 and 7 the named object is looked up in pg_type by schema and
                // typname, and this block returns relations with a normal dependency on it.
                tableDep.append(separator).append(" UNION ").append(separator); // Relations using the type
                tableDep.append("SELECT pncls.nspname AS objSchema, pc.relname AS objName, pc.relkind AS objType, ");
                tableDep.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_depend pd ");
                tableDep.append("INNER JOIN pg_catalog.pg_class pc ON pd.objid = pc.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_type pt1 ON pd.refobjid = pt1.oid ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace pntyp ON pntyp.oid = pt1.typnamespace ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace pncls ON pncls.oid = pc.relnamespace ");
                tableDep.append("WHERE pd.deptype = 'n' ");
                tableDep.append("AND pntyp.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND pt1.typname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
        
                // Functions with a pg_depend entry on the named type, in the same seven-column
                // form as the other function blocks, excluding 'internal' and 'c' languages.
                if (dbdialet.supports(4, DatabaseDialect.PROCEDURES)) {
                    tableDep.append(separator).append(" UNION ").append(separator); // Includes functions that use this type
                    tableDep.append("SELECT n1.nspname AS objSchema, p.proname AS objName, "
                        + "CAST(CASE WHEN pt.typname = 'void' THEN 'P' ELSE 'F' END AS \"char\") AS objType, "
                        + "CAST(p.proargtypes AS VARCHAR(255)), CAST(p.oid AS VARCHAR(255)), pt.typname, "
                        + "NULL AS extraInfo2 ");
                    tableDep.append("FROM pg_catalog.pg_namespace n1 ");
                    tableDep.append("INNER JOIN pg_catalog.pg_proc p ON p.pronamespace = n1.oid ");
                    tableDep.append("INNER JOIN pg_catalog.pg_depend d ON d.objid = p.oid ");
                    tableDep.append("INNER JOIN pg_catalog.pg_type t ON t.oid = d.refobjid ");
                    tableDep.append("INNER JOIN pg_catalog.pg_namespace n2 ON n2.oid = t.typnamespace ");
                    tableDep.append("LEFT JOIN pg_catalog.pg_type pt ON p.prorettype = pt.oid ");
                    tableDep.append("INNER JOIN pg_catalog.pg_language pl ON p.prolang = pl.oid ");
                    tableDep.append("WHERE n2.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                    tableDep.append("AND t.typname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
                    tableDep.append("AND pl.lanname != 'internal' AND pl.lanname != 'c' ");
                }
        
                // Types whose definition depends on the named type.
                tableDep.append(separator).append(" UNION ").append(separator); // Non-array types depending on this type
                tableDep.append("SELECT pn1.nspname AS objSchema, pt2.typname AS objName, "
                    + "CAST(CASE WHEN pt2.typtype = 'd' THEN 'D' ELSE 'O' END AS \"char\") AS objType, "
                    + "NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo, NULL AS extraInfo2 ");
                tableDep.append("FROM pg_catalog.pg_depend pd ");
                tableDep.append("INNER JOIN pg_catalog.pg_type pt1 ON pd.refobjid = pt1.oid ");
                tableDep.append("INNER JOIN pg_catalog.pg_type pt2 ON pt2.oid = pd.objid ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace pn ON pn.oid = pt1.typnamespace ");
                tableDep.append("LEFT JOIN pg_catalog.pg_namespace pn1 ON pn1.oid = pt2.typnamespace ");
                tableDep.append("WHERE pn.nspname = '").append(SqlUtils.escapeQuotes(schema)).append("' ");
                tableDep.append("AND pt1.typname = '").append(SqlUtils.escapeQuotes(name)).append("' ");
                // Only types with typelem 0 are kept, which drops array types, since those point
                // at an element type.
                tableDep.append("AND pt2.typelem = 0 ");
            }
        
            // The ORDER BY applies to the whole union, grouping rows by their type code; the order
            // within one objType is not fixed by the query.
            tableDep.append("ORDER BY objType");
        
            // The query text is returned as built and is not run here.
            return tableDep.toString();
        }


}
