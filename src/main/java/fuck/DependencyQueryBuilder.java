/*
 * Builds SQL text for database catalog queries about object dependencies and maps numeric object
 * type codes to type keywords. The main builder starts with one fixed SELECT and then, depending
 * on objectType and on which features the dialect reports, appends more SELECTs joined by UNION.
 * All branches return the same six columns, and the combined result is sorted by objType. Two
 * other builders emit Transact-SQL over sysreferences for foreign-key links in each direction. The
 * remaining static methods either pick a type keyword or pass their arguments straight to other
 * loaders.
 */
package fuck;

/**
 * Every member is static, so no method reads or writes instance state, and calls can be made in
 * any order.
 */
public class DependencyQueryBuilder extends BaseMetadataLoader {
   /**
    * Builds a UNION query listing the objects that the given object depends on, ordered by object type.
    * Each part selects objSchema, objName, objType, reftblSchema, reftblName and extraInfo.
    */
   public static String buildDependencyQuery(DatabaseDialect dialect, String database, String schemaName, String objectName, int objectType, String parentName, String argTypes, String separator, boolean includeSequenceOwner) {
      // The first part is added whatever objectType is. Because of that, every later part can
      // safely start with UNION; without it the text would begin with a bare UNION.
      StringBuilder query = new StringBuilder();
      // This part lists the types that the named relation's row type, or the named type itself,
      // depends on. Domains come back as 'D' and every other type as 'O'.
      query.append("SELECT pn1.nspname AS objSchema, pt2.typname AS objName, CAST(CASE WHEN pt2.typtype = 'd' THEN 'D' ELSE 'O' END AS \"char\") AS objType, ");
      query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
      query.append("FROM pg_catalog.pg_depend pd ");
      // A pg_type row matches when its typrelid is the dependent object, meaning the row type of a
      // relation, or when it is itself the dependent object and typtype is 'r' (range). Only
      // normal ('n') dependencies count.
      query.append("INNER JOIN pg_catalog.pg_type pt1 ON (pd.objid = pt1.typrelid OR (pd.objid = pt1.oid AND pt1.typtype = 'r')) AND pd.deptype = 'n' ");
      query.append("INNER JOIN pg_catalog.pg_type pt2 ON pt2.oid = pd.refobjid ");
      query.append("LEFT JOIN pg_catalog.pg_namespace pn ON pn.oid = pt1.typnamespace ");
      query.append("LEFT JOIN pg_catalog.pg_namespace pn1 ON pn1.oid = pt2.typnamespace ");
      // The schema and object name go into the SQL as single-quoted literals after passing through
      // SqlUtil.escapeQuotes. The same pattern holds for every name filter below.
      query.append("WHERE pn.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
      query.append("AND pt1.typname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
      // For code 0 (TABLE in objectTypeSql), three more parts are added: tables referenced by
      // foreign keys, functions used by constraints and defaults, and relations referenced by
      // column defaults.
      if (objectType == 0) {
         // The separator sits on both sides of UNION. For example, a separator of "\n" produces
         // "...'t' \n UNION \nSELECT ...", and an empty separator produces " UNION " with no line
         // breaks.
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT rs.nspname AS objSchema, ro.relname AS objName, ro.relkind AS objType, ");
         query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         query.append("FROM pg_catalog.pg_namespace s ");
         query.append("LEFT JOIN pg_catalog.pg_class o ON s.oid = o.relnamespace ");
         query.append("LEFT JOIN pg_catalog.pg_depend d ON o.oid = d.refobjid ");
         // A foreign-key constraint depends on its own table through an auto or internal entry.
         // The row reported is the table the key points to, reached through confrelid, not the
         // named table.
         query.append("INNER JOIN pg_catalog.pg_constraint c ON d.objid = c.oid ");
         query.append("LEFT JOIN pg_catalog.pg_namespace cs ON c.connamespace = cs.oid ");
         query.append("LEFT JOIN pg_catalog.pg_class ro ON c.confrelid = ro.oid ");
         query.append("LEFT JOIN pg_catalog.pg_namespace rs ON ro.relnamespace = rs.oid ");
         query.append("WHERE c.contype = 'f' AND d.deptype IN ('a','i') ");
         query.append("AND s.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND o.relname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
         // Every function part depends on the same dialect check, called with 4 and
         // FUNCTION_DEPENDENCIES. When it returns false, no function rows are produced for that
         // object type.
         if (dialect.supports(4, DatabaseDialect.FUNCTION_DEPENDENCIES)) {
            query.append(separator).append(" UNION ").append(separator);
            query.append("SELECT n2.nspname AS objSchema, prc.proname AS objName, CAST(CASE WHEN t.typname = 'void' THEN 'P' ELSE 'F' END AS \"char\") AS objType, ");
            // UNION takes column names from the first SELECT. So for function rows, the argument
            // type list, the function oid and the return type name come back under reftblSchema,
            // reftblName and extraInfo. Procedures are coded 'P' when the return type is void, and
            // other functions 'F'.
            query.append("CAST(prc.proargtypes AS VARCHAR(255)), CAST(prc.oid AS VARCHAR(255)), t.typname ");
            query.append("FROM pg_catalog.pg_class s ");
            query.append("LEFT JOIN pg_catalog.pg_constraint dc ON dc.conrelid = s.oid ");
            query.append("LEFT JOIN pg_catalog.pg_attrdef ad ON ad.adrelid = s.oid ");
            // A dependency counts if it comes from a check or other constraint on the table, from
            // a column default, or from a constraint's index. Excluding refobjid equal to the
            // table keeps the table's own oid out, and only rows that reach a pg_proc entry
            // survive the inner joins.
            query.append("LEFT JOIN pg_catalog.pg_depend dp ON (dp.objid = dc.oid OR dp.objid = ad.oid OR dp.objid = dc.conindid) ");
            query.append("AND dp.refobjid <> s.oid AND dp.deptype = 'n' ");
            query.append("LEFT JOIN pg_catalog.pg_proc prc ON prc.oid = dp.refobjid ");
            query.append("INNER JOIN pg_catalog.pg_namespace n1 ON n1.oid = s.relnamespace ");
            query.append("INNER JOIN pg_catalog.pg_namespace n2 ON n2.oid = prc.pronamespace ");
            query.append("LEFT JOIN pg_catalog.pg_type t ON prc.prorettype = t.oid ");
            query.append("INNER JOIN pg_catalog.pg_language pl ON prc.prolang = pl.oid ");
            query.append("WHERE n1.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
            query.append("AND s.relname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
            // Functions written in the internal or c languages are dropped, so only user-level
            // function definitions are reported.
            query.append("AND pl.lanname != 'internal' AND pl.lanname != 'c' ");
         }

         // This part lists relations that column defaults depend on, such as a sequence used by
         // nextval. Each is reported with its own schema and relkind.
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT pn1.nspname AS objSchema, pc.relname AS objName, pc.relkind AS objType, ");
         // The owner columns name the aliases seq, ownt and owna. Those aliases exist only when
         // the joins under the second includeSequenceOwner test are appended, so both branches
         // must change together or the SQL will not parse.
         if (includeSequenceOwner) {
            query.append("seq.schemaname AS reftblSchema, ownt.relname AS reftblName, owna.attname AS extraInfo ");
         } else {
            query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         }

         query.append("FROM pg_catalog.pg_class pc1 ");
         query.append("INNER JOIN pg_catalog.pg_attrdef pat ON pat.adrelid = pc1.oid ");
         query.append("INNER JOIN pg_catalog.pg_depend pd ON pd.objid = pat.oid AND pd.deptype = 'n' ");
         query.append("INNER JOIN pg_catalog.pg_class pc ON pc.oid = pd.refobjid ");
         query.append("INNER JOIN pg_catalog.pg_namespace pn ON pn.oid = pc1.relnamespace ");
         query.append("INNER JOIN pg_catalog.pg_namespace pn1 ON pn1.oid = pc.relnamespace ");
         if (includeSequenceOwner) {
            query.append("LEFT JOIN pg_catalog.pg_attribute a ON a.attrelid = pc1.oid AND a.attnum = pat.adnum ");
            // The sequence statistics view is matched by schema and name. Being a LEFT JOIN, a
            // default that depends on something other than a sequence still yields a row, with
            // NULL owner columns.
            query.append("LEFT JOIN pg_catalog.pg_statio_all_sequences seq ON seq.schemaname = pn1.nspname AND seq.relname = pc.relname ");
            // An auto ('a') dependency whose objid is the sequence points to the owning table.
            // refobjsubid gives the owning column's number, which the next join resolves to a
            // column name in extraInfo.
            query.append("LEFT JOIN pg_catalog.pg_depend ownd ON ownd.deptype = 'a' AND ownd.objid = seq.relid ");
            query.append("LEFT JOIN pg_catalog.pg_statio_all_tables ownt ON ownt.relid = ownd.refobjid ");
            query.append("LEFT JOIN pg_catalog.pg_attribute owna ON ownt.relid = owna.attrelid AND ownd.refobjsubid = owna.attnum ");
         }

         query.append("WHERE pn.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND pc1.relname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
      }

      // For codes 0 and 1, the information_schema view usage rows list what the named view reads.
      // A source is coded 'v' if it also appears in information_schema.views, and 'r' otherwise.
      // For a table, this part usually matches nothing, since the name is compared with view_name.
      if (objectType == 1 || objectType == 0) {
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT o.table_schema AS objSchema, o.table_name AS objName, ");
         query.append("CAST(CASE WHEN v.table_name IS NULL THEN 'r' ELSE 'v' END AS \"char\") AS objType, ");
         query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         query.append("FROM information_schema.view_table_usage o ");
         query.append("LEFT JOIN information_schema.views v ON o.table_catalog = v.table_catalog ");
         // Both sides are cast to VARCHAR(255) before comparing, so the schema and name columns
         // are compared as plain strings.
         query.append("AND CAST(o.table_schema AS VARCHAR(255)) = CAST(v.table_schema AS VARCHAR(255)) ");
         query.append("AND CAST(o.table_name AS VARCHAR(255)) = CAST(v.table_name AS VARCHAR(255)) ");
         query.append("WHERE o.view_schema = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND o.view_name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
      }

      // Code 1 only: this part finds materialized views ('m') that the named view's rewrite rule
      // depends on. The inner join to pg_attribute keeps only column-level dependency rows, and
      // DISTINCT collapses the several column rows per source into one.
      if (objectType == 1) {
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT DISTINCT srcns.nspname AS objSchema, srctbl.relname AS objName, srctbl.relkind AS objType, ");
         query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         query.append("FROM pg_catalog.pg_depend d ");
         query.append("INNER JOIN pg_catalog.pg_rewrite r ON d.objid = r.oid ");
         query.append("INNER JOIN pg_catalog.pg_class as depview ON r.ev_class = depview.oid ");
         query.append("INNER JOIN pg_catalog.pg_class as srctbl ON d.refobjid = srctbl.oid ");
         query.append("INNER JOIN pg_catalog.pg_attribute att ON d.refobjid = att.attrelid AND d.refobjsubid = att.attnum ");
         query.append("INNER JOIN pg_catalog.pg_namespace depns ON depns.oid = depview.relnamespace ");
         query.append("INNER JOIN pg_catalog.pg_namespace srcns ON srcns.oid = srctbl.relnamespace ");
         query.append("WHERE depview.relkind = 'v' AND srctbl.relkind = 'm' AND depns.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND depview.relname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
      }

      // Code 10 (MATERIALIZED VIEW): lists every relation of any kind that the named materialized
      // view's rule depends on. The self-exclusion drops the rule's dependency on its own
      // relation, and the LEFT JOIN to pg_attribute keeps whole-relation dependency rows as well.
      if (objectType == 10) {
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT DISTINCT srcns.nspname AS objSchema, srctbl.relname AS objName, srctbl.relkind AS objType, ");
         query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         query.append("FROM pg_catalog.pg_depend d ");
         query.append("INNER JOIN pg_catalog.pg_rewrite r ON d.objid = r.oid ");
         query.append("INNER JOIN pg_catalog.pg_class as depview ON r.ev_class = depview.oid ");
         query.append("INNER JOIN pg_catalog.pg_class as srctbl ON d.refobjid = srctbl.oid AND depview.oid <> srctbl.oid ");
         query.append("LEFT JOIN pg_catalog.pg_attribute att ON d.refobjid = att.attrelid AND d.refobjsubid = att.attnum ");
         query.append("INNER JOIN pg_catalog.pg_namespace depns ON depns.oid = depview.relnamespace ");
         query.append("INNER JOIN pg_catalog.pg_namespace srcns ON srcns.oid = srctbl.relnamespace ");
         query.append("WHERE depview.relkind = 'm' AND depns.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND depview.relname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
      }

      // Codes 1 and 10 share two more parts: functions and sequences referenced by the relation's
      // rewrite rule.
      if (objectType == 1 || objectType == 10) {
         if (dialect.supports(4, DatabaseDialect.FUNCTION_DEPENDENCIES)) {
            query.append(separator).append(" UNION ").append(separator);
            query.append("SELECT n1.nspname AS objSchema, p.proname AS objName, CAST(CASE WHEN t.typname = 'void' THEN 'P' ELSE 'F' END AS \"char\") AS objType, ");
            query.append("CAST(p.proargtypes AS VARCHAR(255)), CAST(p.oid AS VARCHAR(255)), t.typname ");
            query.append("FROM pg_catalog.pg_proc p ");
            query.append("INNER JOIN pg_catalog.pg_namespace n1 ON n1.oid = p.pronamespace ");
            query.append("INNER JOIN pg_catalog.pg_depend dep ON dep.refobjid = p.oid ");
            query.append("INNER JOIN pg_catalog.pg_rewrite r ON r.oid = dep.objid ");
            query.append("INNER JOIN pg_catalog.pg_class c ON c.oid = r.ev_class ");
            query.append("INNER JOIN pg_catalog.pg_namespace n2 ON n2.oid = c.relnamespace ");
            query.append("LEFT JOIN pg_catalog.pg_type t ON p.prorettype = t.oid ");
            query.append("INNER JOIN pg_catalog.pg_language pl ON p.prolang = pl.oid ");
            // '_RETURN' is the rewrite rule that defines a view's query. Limiting to it means only
            // the view definition itself is searched, not other rules on the relation.
            query.append("WHERE r.rulename = '_RETURN' ");
            query.append("AND n2.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
            query.append("AND c.relname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
            query.append("AND pl.lanname != 'internal' AND pl.lanname != 'c' ");
         }

         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT pn1.nspname AS objSchema, pc.relname AS objName, pc.relkind AS objType, ");
         query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         query.append("FROM pg_catalog.pg_class pc1 ");
         query.append("INNER JOIN pg_catalog.pg_rewrite pwt ON pwt.ev_class = pc1.oid ");
         query.append("INNER JOIN pg_catalog.pg_depend pd ON pd.objid = pwt.oid AND pd.deptype = 'n' ");
         // Only sequences ('S') are kept. Other relations used by the rule are already covered by
         // the view parts above.
         query.append("INNER JOIN pg_catalog.pg_class pc ON pc.oid = pd.refobjid AND pc.relkind = 'S' ");
         query.append("INNER JOIN pg_catalog.pg_namespace pn ON pn.oid = pc1.relnamespace ");
         query.append("INNER JOIN pg_catalog.pg_namespace pn1 ON pn1.oid = pc.relnamespace ");
         query.append("WHERE pn.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND pc1.relname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
      }

      // Code 13 (SEQUENCE), when the dialect supports sequence dependencies, lists every relation
      // the named sequence depends on, for example the table that owns it.
      if (objectType == 13 && dialect.supports(4, DatabaseDialect.SEQUENCE_DEPENDENCIES)) {
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT s1.nspname AS objSchema, c1.relname AS objName, c1.relkind AS objType, ");
         query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         query.append("FROM pg_catalog.pg_namespace s ");
         query.append("INNER JOIN pg_catalog.pg_class c ON s.oid = c.relnamespace ");
         query.append("INNER JOIN pg_catalog.pg_depend dep ON c.oid = dep.objid ");
         query.append("INNER JOIN pg_catalog.pg_class c1 ON dep.refobjid = c1.oid ");
         query.append("INNER JOIN pg_catalog.pg_namespace s1 ON s1.oid = c1.relnamespace ");
         query.append("WHERE c.relkind = 'S' ");
         query.append("AND s.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND c.relname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
      }

      // Codes 3 and 4 (PROCEDURE and FUNCTION) identify the routine by schema, name and argument
      // types, so each overload is looked up on its own. This block lists the types, other
      // routines and sequences the routine depends on.
      if (objectType == 4 || objectType == 3) {
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT n2.nspname AS objSchema, t.typname AS objName, CAST(CASE WHEN t.typtype = 'd' THEN 'D' ELSE 'O' END AS \"char\") AS objType, ");
         query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         query.append("FROM pg_catalog.pg_namespace n1 ");
         query.append("INNER JOIN pg_catalog.pg_proc p ON p.pronamespace = n1.oid ");
         query.append("INNER JOIN pg_catalog.pg_depend d ON d.objid = p.oid ");
         query.append("INNER JOIN pg_catalog.pg_type t ON t.oid = d.refobjid ");
         query.append("INNER JOIN pg_catalog.pg_namespace n2 ON n2.oid = t.typnamespace ");
         query.append("WHERE n1.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND p.proname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
         // The argument list is compared as text. argTypes must therefore be in the same form the
         // cast produces, which is the form that function rows of this query return in
         // reftblSchema.
         query.append("AND CAST(p.proargtypes AS VARCHAR(255)) = '").append(argTypes == null ? null : SqlUtil.escapeQuotes(argTypes)).append("' ");
         if (dialect.supports(4, DatabaseDialect.FUNCTION_DEPENDENCIES)) {
            query.append(separator).append(" UNION ").append(separator);
            query.append("SELECT n2.nspname AS objSchema, p1.proname AS objName, CAST(CASE WHEN t.typname = 'void' THEN 'P' ELSE 'F' END AS \"char\") AS objType, ");
            query.append("CAST(p1.proargtypes AS VARCHAR(255)), CAST(p1.oid AS VARCHAR(255)), t.typname ");
            query.append("FROM pg_catalog.pg_namespace n1 ");
            query.append("INNER JOIN pg_catalog.pg_proc p ON p.pronamespace = n1.oid ");
            query.append("INNER JOIN pg_catalog.pg_depend d ON d.objid = p.oid ");
            query.append("INNER JOIN pg_catalog.pg_proc p1 ON p1.oid = d.refobjid ");
            query.append("INNER JOIN pg_catalog.pg_namespace n2 ON n2.oid = p1.pronamespace ");
            query.append("LEFT JOIN pg_catalog.pg_type t ON t.oid = p1.prorettype ");
            query.append("INNER JOIN pg_catalog.pg_language pl ON p1.prolang = pl.oid ");
            query.append("WHERE n1.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
            query.append("AND p.proname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
            query.append("AND CAST(p.proargtypes AS VARCHAR(255)) = '").append(argTypes == null ? null : SqlUtil.escapeQuotes(argTypes)).append("' ");
            query.append("AND pl.lanname != 'internal' AND pl.lanname != 'c' ");
         }

         // This part lists sequences the routine depends on. It keeps only relkind 'S', so other
         // relations referenced by the routine are not reported here.
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT s1.nspname AS objSchema, c1.relname AS objName, c1.relkind AS objType, ");
         query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         query.append("FROM pg_catalog.pg_namespace s ");
         query.append("INNER JOIN pg_catalog.pg_proc c ON c.pronamespace = s.oid ");
         query.append("INNER JOIN pg_catalog.pg_depend dep ON dep.objid = c.oid ");
         query.append("INNER JOIN pg_catalog.pg_class c1 ON c1.oid = dep.refobjid ");
         query.append("INNER JOIN pg_catalog.pg_namespace s1 ON s1.oid = c1.relnamespace ");
         query.append("WHERE c1.relkind = 'S' ");
         query.append("AND s.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND c.proname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
         query.append("AND CAST(c.proargtypes AS VARCHAR(255)) = '").append(argTypes == null ? null : SqlUtil.escapeQuotes(argTypes)).append("' ");
      }

      // For codes 0 and 9 (TABLE and INDEX), every relation the named object directly depends on
      // is listed. For an index, this includes the table it is built on. The inner join to
      // pg_class drops dependencies on non-relation objects.
      if (objectType == 0 || objectType == 9) {
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT s1.nspname AS objSchema, o1.relname AS objName, o1.relkind AS objType, ");
         query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         query.append("FROM pg_catalog.pg_namespace s ");
         query.append("LEFT JOIN pg_catalog.pg_class o ON s.oid = o.relnamespace ");
         query.append("LEFT JOIN pg_catalog.pg_depend d ON o.oid = d.objid ");
         query.append("INNER JOIN pg_catalog.pg_class o1 ON d.refobjid = o1.oid ");
         query.append("LEFT JOIN pg_catalog.pg_namespace s1 ON o1.relnamespace = s1.oid ");
         query.append("WHERE s.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND o.relname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
      }

      // Code 9: functions the index relation has normal dependencies on, such as those used in
      // index expressions.
      if (objectType == 9 && dialect.supports(4, DatabaseDialect.FUNCTION_DEPENDENCIES)) {
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT ns2.nspname AS objSchema, p.proname AS objName, CAST(CASE WHEN t.typname = 'void' THEN 'P' ELSE 'F' END AS \"char\") AS objType, ");
         query.append("CAST(p.proargtypes AS VARCHAR(255)), CAST(p.oid AS VARCHAR(255)), t.typname ");
         query.append("FROM pg_catalog.pg_class pc ");
         query.append("LEFT JOIN pg_catalog.pg_namespace ns1 ON ns1.oid = pc.relnamespace ");
         query.append("LEFT JOIN pg_catalog.pg_depend pd ON pd.objid = pc.oid and pd.deptype = 'n' ");
         query.append("INNER JOIN pg_catalog.pg_proc p ON p.oid = pd.refobjid ");
         query.append("LEFT JOIN pg_catalog.pg_namespace ns2 ON ns2.oid = p.pronamespace ");
         query.append("LEFT JOIN pg_catalog.pg_type t ON p.prorettype = t.oid ");
         query.append("INNER JOIN pg_catalog.pg_language pl ON p.prolang = pl.oid ");
         query.append("WHERE ns1.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND pc.relname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
         query.append("AND pl.lanname != 'internal' AND pl.lanname != 'c' ");
      }

      // Code 8 (TRIGGER): a trigger is found by its own name plus parentName, the name of its
      // table, because trigger names are only unique per table. This part lists the relations the
      // trigger depends on.
      if (objectType == 8) {
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT s.nspname AS objSchema, c.relname AS objName, c.relkind AS objType, ");
         query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         query.append("FROM pg_catalog.pg_namespace s ");
         query.append("LEFT JOIN pg_catalog.pg_class o ON s.oid = o.relnamespace ");
         query.append("INNER JOIN pg_catalog.pg_trigger t ON t.tgrelid = o.oid ");
         query.append("LEFT JOIN pg_catalog.pg_depend pd ON t.oid = pd.objid ");
         query.append("INNER JOIN pg_catalog.pg_class c ON pd.refobjid = c.oid ");
         query.append("WHERE s.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND t.tgname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
         query.append("AND o.relname = '").append(SqlUtil.escapeQuotes(parentName)).append("' ");
         // The trigger's function comes through its pg_depend entry. The function is reported with
         // its own schema, s, while the table is filtered by s1.
         if (dialect.supports(4, DatabaseDialect.FUNCTION_DEPENDENCIES)) {
            query.append(separator).append(" UNION ").append(separator);
            query.append("SELECT s.nspname AS objSchema, p.proname AS objName, CAST(CASE WHEN pt.typname = 'void' THEN 'P' ELSE 'F' END AS \"char\") AS objType, ");
            query.append("CAST(p.proargtypes AS VARCHAR(255)), CAST(p.oid AS VARCHAR(255)), pt.typname ");
            query.append("FROM pg_catalog.pg_trigger t ");
            query.append("INNER JOIN pg_catalog.pg_class c ON t.tgrelid = c.oid ");
            query.append("INNER JOIN pg_catalog.pg_namespace s1 ON c.relnamespace = s1.oid ");
            query.append("INNER JOIN pg_catalog.pg_depend dep ON dep.objid = t.oid ");
            query.append("LEFT JOIN pg_catalog.pg_proc p ON dep.refobjid = p.oid ");
            query.append("INNER JOIN pg_catalog.pg_namespace s ON s.oid = p.pronamespace ");
            query.append("INNER JOIN pg_catalog.pg_language pl ON p.prolang = pl.oid ");
            query.append("LEFT JOIN pg_catalog.pg_type pt ON p.prorettype = pt.oid ");
            query.append("WHERE s1.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
            query.append("AND t.tgname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
            query.append("AND c.relname = '").append(SqlUtil.escapeQuotes(parentName)).append("' ");
            query.append("AND pl.lanname != 'internal' AND pl.lanname != 'c' ");
         }
      }

      // Code 15: a rule is identified by its name together with parentName, the table it belongs
      // to. All joins are LEFT, and DISTINCT merges the several column-level rows that point to
      // one relation.
      if (objectType == 15) {
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT DISTINCT n.nspname AS objSchema, c1.relname AS objName, c1.relkind AS objType, ");
         query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         query.append("FROM pg_catalog.pg_rewrite r ");
         query.append("LEFT JOIN pg_catalog.pg_class c ON c.oid = r.ev_class ");
         query.append("LEFT JOIN pg_catalog.pg_depend d ON r.oid = d.objid ");
         query.append("LEFT JOIN pg_catalog.pg_class c1 ON d.refobjid = c1.oid ");
         query.append("LEFT JOIN pg_catalog.pg_namespace n ON n.oid = c.relnamespace ");
         query.append("WHERE n.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND r.rulename = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
         query.append("AND c.relname = '").append(SqlUtil.escapeQuotes(parentName)).append("' ");
         // Functions referenced by the named rule, using the same dependency link through
         // pg_rewrite that the view parts use.
         if (dialect.supports(4, DatabaseDialect.FUNCTION_DEPENDENCIES)) {
            query.append(separator).append(" UNION ").append(separator);
            query.append("SELECT n1.nspname AS objSchema, p.proname AS objName, CAST(CASE WHEN pt.typname = 'void' THEN 'P' ELSE 'F' END AS \"char\") AS objType, ");
            query.append("CAST(p.proargtypes AS VARCHAR(255)), CAST(p.oid AS VARCHAR(255)), pt.typname ");
            query.append("FROM pg_catalog.pg_proc p ");
            query.append("INNER JOIN pg_catalog.pg_namespace n1 ON n1.oid = p.pronamespace ");
            query.append("INNER JOIN pg_catalog.pg_depend dep ON dep.refobjid = p.oid ");
            query.append("INNER JOIN pg_catalog.pg_rewrite r ON r.oid = dep.objid ");
            query.append("INNER JOIN pg_catalog.pg_class c ON c.oid = r.ev_class ");
            query.append("INNER JOIN pg_catalog.pg_namespace n2 ON n2.oid = c.relnamespace ");
            query.append("LEFT JOIN pg_catalog.pg_type pt ON p.prorettype = pt.oid ");
            query.append("INNER JOIN pg_catalog.pg_language pl ON p.prolang = pl.oid ");
            query.append("WHERE n2.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
            query.append("AND r.rulename = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
            query.append("AND c.relname = '").append(SqlUtil.escapeQuotes(parentName)).append("' ");
            query.append("AND pl.lanname != 'internal' AND pl.lanname != 'c' ");
         }
      }

      // Code 14: relations that the named type, or a constraint attached to it, depends on.
      // Because the constraint join is LEFT, a type without constraints still matches through
      // pd.objid equal to the type's own oid.
      if (objectType == 14) {
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT pn1.nspname AS objSchema, pc.relname AS objName, pc.relkind AS objType, ");
         query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         query.append("FROM pg_catalog.pg_type pt1 ");
         query.append("LEFT JOIN pg_catalog.pg_constraint con ON con.contypid = pt1.oid ");
         query.append("INNER JOIN pg_catalog.pg_depend pd ON (pd.objid = pt1.oid OR pd.objid = con.oid) AND pd.deptype = 'n' ");
         query.append("INNER JOIN pg_catalog.pg_class pc ON pc.oid = pd.refobjid ");
         query.append("INNER JOIN pg_catalog.pg_namespace pn ON pn.oid = pt1.typnamespace ");
         query.append("INNER JOIN pg_catalog.pg_namespace pn1 ON pn1.oid = pc.relnamespace ");
         query.append("WHERE pn.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND pt1.typname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
         // Functions used by the type or by its domain constraints. The constraint is joined only
         // when typtype is 'd', so for non-domain types only the type's own dependencies match.
         if (dialect.supports(4, DatabaseDialect.FUNCTION_DEPENDENCIES)) {
            query.append(separator).append(" UNION ").append(separator);
            query.append("SELECT pn1.nspname AS objSchema, p.proname AS objName, CAST(CASE WHEN pt.typname = 'void' THEN 'P' ELSE 'F' END AS \"char\") AS objType, ");
            query.append("CAST(p.proargtypes AS VARCHAR(255)), CAST(p.oid AS VARCHAR(255)), pt.typname ");
            query.append("FROM pg_catalog.pg_type pt ");
            query.append("LEFT JOIN pg_catalog.pg_constraint co ON pt.oid = co.contypid AND pt.typtype = 'd' ");
            query.append("INNER JOIN pg_catalog.pg_namespace pn ON pt.typnamespace = pn.oid ");
            query.append("INNER JOIN pg_catalog.pg_depend pd ON pd.objid = co.oid OR pd.objid = pt.oid ");
            query.append("INNER JOIN pg_catalog.pg_proc p ON pd.refobjid = p.oid ");
            query.append("INNER JOIN pg_catalog.pg_namespace pn1 ON p.pronamespace = pn1.oid ");
            query.append("INNER JOIN pg_catalog.pg_language pl ON p.prolang = pl.oid ");
            query.append("WHERE pn.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
            query.append("AND pt.typname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
            query.append("AND pl.lanname != 'internal' AND pl.lanname != 'c' ");
         }

         // Other types the named type depends on directly, such as a domain's base type. Rows it
         // shares with the first part are merged by UNION.
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT pn1.nspname AS objSchema, pt2.typname AS objName, CAST(CASE WHEN pt2.typtype = 'd' THEN 'D' ELSE 'O' END AS \"char\") AS objType, ");
         query.append("NULL AS reftblSchema, NULL AS reftblName, NULL AS extraInfo ");
         query.append("FROM pg_catalog.pg_depend pd ");
         query.append("INNER JOIN pg_catalog.pg_type pt1 ON pd.objid = pt1.oid ");
         query.append("INNER JOIN pg_catalog.pg_type pt2 ON pt2.oid = pd.refobjid ");
         query.append("LEFT JOIN pg_catalog.pg_namespace pn ON pn.oid = pt1.typnamespace ");
         query.append("LEFT JOIN pg_catalog.pg_namespace pn1 ON pn1.oid = pt2.typnamespace ");
         query.append("WHERE pn.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND pt1.typname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
      }

      // Code 7 (TYPE), with the function dialect check: lists functions the named type depends on.
      // The condition prorettype != 0 keeps only functions that have a return type.
      if (objectType == 7 && dialect.supports(4, DatabaseDialect.FUNCTION_DEPENDENCIES)) {
         query.append(separator).append(" UNION ").append(separator);
         query.append("SELECT pn.nspname AS objSchema, p.proname AS objName, CAST(CASE WHEN pt.typname = 'void' THEN 'P' ELSE 'F' END AS \"char\") AS objType, ");
         query.append("CAST(p.proargtypes AS VARCHAR(255)), CAST(p.oid AS VARCHAR(255)), pt.typname ");
         query.append("FROM pg_catalog.pg_namespace tn ");
         query.append("INNER JOIN pg_catalog.pg_type t ON t.typnamespace = tn.oid ");
         query.append("INNER JOIN pg_catalog.pg_depend dep ON dep.objid = t.oid ");
         query.append("INNER JOIN pg_catalog.pg_proc p ON p.oid = dep.refobjid ");
         query.append("INNER JOIN pg_catalog.pg_namespace pn ON pn.oid = p.pronamespace ");
         query.append("LEFT JOIN pg_catalog.pg_type pt ON p.prorettype = pt.oid ");
         query.append("INNER JOIN pg_catalog.pg_language pl ON p.prolang = pl.oid ");
         query.append("WHERE p.prorettype != 0 ");
         query.append("AND tn.nspname = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
         query.append("AND t.typname = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
         query.append("AND pl.lanname != 'internal' AND pl.lanname != 'c' ");
      }

      // ORDER BY applies to the whole UNION and uses the objType name from the first SELECT. Rows
      // are therefore grouped by their one-character code, whichever part produced them.
      query.append("ORDER BY objType ");
      return query.toString();
   }

    
    /**
     * Lists tables whose foreign keys reference the named table. For each it returns the
     * referencing table's owner and name, plus the referenced table's id, name and owner and the
     * frgndbname column. When dbName is, for example, "db1", the qualified tables become
     * "db1.dbo.sysreferences" and so on; when dbName is null, they stay unqualified.
     */
    public static String referencingKeysQuery (String dbName, String schemaName, String objectName) {

        StringBuilder queryStr = new StringBuilder();

        String prefix = (dbName == null) ? "" : dbName + ".dbo.";
        queryStr.append("SELECT owner = fsu.name, object_name(ftab.id) as name, 'Table' as type, ");
        queryStr.append("rtab.id as id, object_name(rtab.id) as objName, rsu.name as objOwner, ");
        queryStr.append("frgndbname as objDatabase ");
        queryStr.append("FROM ").append(prefix).append("sysreferences sr, sysusers fsu, ");
        queryStr.append(prefix).append("sysusers rsu, sysobjects ftab, ").append(prefix).append("sysobjects rtab ");
        // The *= comparisons are left outer joins in the older Transact-SQL syntax. They keep each
        // sysreferences row even when no matching referencing table or user is found. The
        // referenced table and its owner use plain = and must match.
        queryStr.append("WHERE sr.tableid *= ftab.id AND sr.reftabid = rtab.id ");
        queryStr.append("AND ftab.uid *= fsu.uid  AND rtab.uid = rsu.uid ");
        queryStr.append("AND rsu.name = '").append(SqlUtils.escapeQuotes(schemaName)).append("' ");
        queryStr.append("AND rtab.name = '").append(SqlUtils.escapeQuotes(objectName)).append("' ");

        return queryStr.toString();
    }


    /**
     * The reverse lookup: for the named table, each foreign key it declares is listed together
     * with the table it points to. The column values come from the referenced side (rsu, rtab) and
     * from pmrydbname.
     */
    public static String referencedTablesQuery (String dbName, String schemaName, String objectName) {

        StringBuilder queryStr = new StringBuilder();

        String prefix = (dbName == null) ? "" : dbName + "." + "dbo.";
        String dbPrefix = (dbName == null) ? "" : dbName + ".";
        queryStr.append("SELECT owner = rsu.name, object_name(rtab.id) as name, 'Table' as type, ");
        queryStr.append("ftab.id as id, object_name(ftab.id) as objName, ");
        queryStr.append("fsu.name as objOwner, pmrydbname as objDatabase ");
        queryStr.append("FROM ").append(prefix).append("sysreferences sr, ");
        queryStr.append(prefix).append("sysusers fsu, sysusers rsu, ");
        queryStr.append(prefix).append("sysobjects ftab, sysobjects rtab ");
        queryStr.append("WHERE sr.tableid *= ftab.id AND sr.reftabid *= rtab.id ");
        queryStr.append("AND ftab.uid *= fsu.uid AND rtab.uid *= rsu.uid ");
        // The table is found by object_id on a qualified name. For dbName "db1", schema "s" and
        // object "t", the text is object_id('db1.s.t'); for a null dbName, it is object_id('s.t').
        queryStr.append("AND sr.tableid = object_id('").append(SqlUtils.escapeQuotes(dbPrefix)).append(SqlUtils.escapeQuotes(schemaName)).append(".");
        queryStr.append(SqlUtils.escapeQuotes(objectName)).append("') ");

        return queryStr.toString();
    }

    /**
     * Always asks for the quoted form, so the result can be placed straight into SQL text.
     */
    protected static String objectTypeName (int type) {

        return objectTypeSql(type, true);
    }

    // Returns the object type keyword, quoted as SQL literals when isQueryForExe is set.
    protected static String objectTypeSql (int type, boolean isQueryForExe) {

        // Codes with no case, such as 14, 15, 16 or a negative value, fall through and return the
        // empty string, in both the quoted and the plain form.
        String retval = "";
        switch (type) {
        case 0 : 
            retval = (isQueryForExe) ? "'TABLE'" : "TABLE";
            break;
        case 1 : 
            retval = (isQueryForExe) ? "'VIEW'" : "VIEW";
            break;
        case 2 : 
            retval = (isQueryForExe) ? "'SYNONYM'" : "SYNONYM";
            break;
        case 3 : 
            retval = (isQueryForExe) ? "'PROCEDURE'" : "PROCEDURE";
            break;
        case 4 : 
            retval = (isQueryForExe) ? "'FUNCTION'" : "FUNCTION";
            break;
        case 5 : 
            retval = (isQueryForExe) ? "'PACKAGE'" : "PACKAGE";
            break;
        case 6 : 
            retval = (isQueryForExe) ? "'PACKAGE BODY'" : "PACKAGE BODY";
            break;
        case 7 : 
            // In the quoted form, code 7 yields two comma-separated literals instead of one, so
            // SQL using it must accept a list. The plain form is just TYPE.
            retval = (isQueryForExe) ? "'TYPE','TYPE BODY'" : "TYPE";
            break;
        case 8 : 
            retval = (isQueryForExe) ? "'TRIGGER'" : "TRIGGER";
            break;
        case 9 : 
            retval = (isQueryForExe) ? "'INDEX'" : "INDEX";
            break;
        case 10 : 
            retval = (isQueryForExe) ? "'MATERIALIZED VIEW'" : "MATERIALIZED VIEW";
            break;
        case 11 : 
            retval = (isQueryForExe) ? "'TYPE'" : "TYPE";
            break;
        case 12 : 
            retval = (isQueryForExe) ? "'TYPE'" : "TYPE";
            break;
        case 13 : 
            retval = (isQueryForExe) ? "'SEQUENCE'" : "SEQUENCE";
            break;
        case 17 : 
            retval = (isQueryForExe) ? "'CLUSTER'" : "CLUSTER";
            break;
        case 18 : 
            retval = (isQueryForExe) ? "'MATERIALIZED VIEW LOG'" : "MATERIALIZED VIEW LOG";
            break;
        }
        return retval;
    } // end of objectTypeSql()


    /** Another name of {@link PostgresMetadataLoader#genTableDependencyQuery}. */
    protected static String buildPostgresDependencyQuery(DatabaseDialect dialect, String typeField, String schema, String name, int originType, String args, String separator, boolean includeTriggers) {
        // Passes every argument through in the same order and returns the generated query text
        // unchanged.
        return PostgresMetadataLoader.genTableDependencyQuery(dialect, typeField, schema, name, originType, args, separator, includeTriggers);
    }

    /** Another name of {@link SchemaMetadataQueries#listDependencies}: what the object uses. */
    public static java.util.ArrayList findDependents(DatabaseDialect dialect, java.sql.Connection connection, String database, String schema, String name, int objectType, boolean useDba, boolean excludeSys, String refSchema, String refName, String refSpecificName, String indexOn, String olcObjectSchema) {
        // Passes every argument through unchanged and returns the raw ArrayList that the other
        // loader builds.
        return SchemaMetadataQueries.listDependencies(dialect, connection, database, schema, name, objectType, useDba, excludeSys, refSchema, refName, refSpecificName, indexOn, olcObjectSchema);
    }
}
