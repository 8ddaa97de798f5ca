package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import java.util.ArrayList;

/**
 * Catalog SQL for the metadata loaders, one query shape per dialect, and the small parsers that
 * turn catalog text (type declarations, SHOW TABLE output, option codes) into column properties.
 * The loaders read the result columns by position, so each query's select list is written in the
 * order its loader reads; the comment above each list names the positions. Names are placed in
 * the text as escaped literals because the loaders run the text on a plain Statement.
 */
public class QueryBuilder {

    private static String lit(String value) {
        return "'" + SqlUtils.escapeQuotes(value == null ? "" : value) + "'";
    }

    /** catalog..table style prefix for the Transact-SQL dialects; empty without a catalog. */
    private static String db(String catalog, String separator) {
        return StringUtil.isBlank(catalog) ? "" : catalog + separator;
    }

    /**
     * The column query of one table. selectAll and exactName are kept by the loaders for their own
     * use; tableQualifier is the Oracle view prefix (ALL or DBA).
     */
    public static String buildColumnsQuery(DatabaseDialect dialect, String catalog, String schema, String table,
            String originalName, boolean selectAll, boolean exactName, String tableQualifier) {
        StringBuilder sb = new StringBuilder();
        if (dialect.isAzure()) {
            // 1 name, 2 length, 3 type, 4 nullable, 5 precision, 6 scale, 7 default,
            // 8 identity, 9 seed, 10 increment, 11 collation, 12 database collation,
            // 13 system type, 14 schema
            sb.append("SELECT c.name, c.max_length, ut.name, CASE c.is_nullable WHEN 1 THEN 'YES' ELSE 'NO' END, c.precision, c.scale, ");
            sb.append("dc.definition, CASE c.is_identity WHEN 1 THEN 'YES' ELSE 'NO' END, CONVERT(varchar(40), ic.seed_value), ");
            sb.append("CONVERT(varchar(40), ic.increment_value), c.collation_name, CONVERT(varchar(128), DATABASEPROPERTYEX(DB_NAME(), 'Collation')), ");
            sb.append("st.name, s.name ");
            sb.append("FROM sys.columns c JOIN sys.tables t ON t.object_id = c.object_id JOIN sys.schemas s ON s.schema_id = t.schema_id ");
            sb.append("JOIN sys.types ut ON ut.user_type_id = c.user_type_id LEFT JOIN sys.types st ON st.user_type_id = c.system_type_id ");
            sb.append("LEFT JOIN sys.identity_columns ic ON ic.object_id = c.object_id AND ic.column_id = c.column_id ");
            sb.append("LEFT JOIN sys.default_constraints dc ON dc.object_id = c.default_object_id ");
            sb.append("WHERE s.name = ").append(lit(schema)).append(" AND t.name = ").append(lit(table)).append(" ORDER BY c.column_id");
        } else if (dialect.isMssql()) {
            // 1 name, 2 table, 3 schema, 4 user type, 5 size, 6 digits, 7 decimals, 8 nullable,
            // 9 identity, 10 seed, 11 increment, 12 default, 13 rowguid, 14 default name,
            // 15 bound default, 16 its owner, 17 system type, 18 computed text, 19 collation,
            // 20 database collation, 21 sparse, 22 rule owner, 23 rule, 24 history schema,
            // 25 history table, 26 temporal type, 27 filegroup, 28 key, 29 algorithm,
            // 30 encryption type, 31 filestream, 32 not for replication, 33 persisted, 34 column set,
            // 35 type schema, 36 user type flag, 37 generated always type, 38 text filegroup,
            // 39 filestream filegroup, 40 lock escalation
            String d = db(catalog, ".");
            String dbName = StringUtil.isBlank(catalog) ? "DB_NAME()" : lit(catalog);
            String dbId = "DB_ID(" + dbName + ")";
            sb.append("SELECT c.name, t.name, s.name, ut.name, c.max_length, c.precision, c.scale, ");
            sb.append("CASE c.is_nullable WHEN 1 THEN 'YES' ELSE 'NO' END, CASE c.is_identity WHEN 1 THEN 'YES' ELSE 'NO' END, ");
            sb.append("CONVERT(varchar(40), ic.seed_value), CONVERT(varchar(40), ic.increment_value), dc.definition, c.is_rowguidcol, ");
            sb.append("dc.name, OBJECT_NAME(c.default_object_id, ").append(dbId).append("), NULL, st.name, cc.definition, c.collation_name, ");
            sb.append("CONVERT(varchar(128), DATABASEPROPERTYEX(").append(dbName).append(", 'Collation')), c.is_sparse, NULL, OBJECT_NAME(c.rule_object_id, ").append(dbId).append("), ");
            sb.append("hs.name, ht.name, CONVERT(varchar(10), t.temporal_type), fg.name, NULL, NULL, NULL, c.is_filestream, ");
            sb.append("CASE ic.is_not_for_replication WHEN 1 THEN 'YES' ELSE 'NO' END, cc.is_persisted, c.is_column_set, us.name, ut.is_user_defined, ");
            sb.append("c.generated_always_type, tfg.name, ffg.name, t.lock_escalation_desc ");
            sb.append("FROM ").append(d).append("sys.columns c ");
            sb.append("JOIN ").append(d).append("sys.tables t ON t.object_id = c.object_id ");
            sb.append("JOIN ").append(d).append("sys.schemas s ON s.schema_id = t.schema_id ");
            sb.append("JOIN ").append(d).append("sys.types ut ON ut.user_type_id = c.user_type_id ");
            sb.append("JOIN ").append(d).append("sys.schemas us ON us.schema_id = ut.schema_id ");
            sb.append("LEFT JOIN ").append(d).append("sys.types st ON st.user_type_id = c.system_type_id ");
            sb.append("LEFT JOIN ").append(d).append("sys.identity_columns ic ON ic.object_id = c.object_id AND ic.column_id = c.column_id ");
            sb.append("LEFT JOIN ").append(d).append("sys.default_constraints dc ON dc.object_id = c.default_object_id ");
            sb.append("LEFT JOIN ").append(d).append("sys.computed_columns cc ON cc.object_id = c.object_id AND cc.column_id = c.column_id ");
            sb.append("LEFT JOIN ").append(d).append("sys.tables ht ON ht.object_id = t.history_table_id ");
            sb.append("LEFT JOIN ").append(d).append("sys.schemas hs ON hs.schema_id = ht.schema_id ");
            sb.append("LEFT JOIN ").append(d).append("sys.indexes i ON i.object_id = t.object_id AND i.index_id < 2 ");
            sb.append("LEFT JOIN ").append(d).append("sys.filegroups fg ON fg.data_space_id = i.data_space_id ");
            sb.append("LEFT JOIN ").append(d).append("sys.filegroups tfg ON tfg.data_space_id = t.lob_data_space_id ");
            sb.append("LEFT JOIN ").append(d).append("sys.filegroups ffg ON ffg.data_space_id = t.filestream_data_space_id ");
            sb.append("WHERE s.name = ").append(lit(schema)).append(" AND t.name = ").append(lit(table)).append(" ORDER BY c.column_id");
        } else if (dialect.isDB2()) {
            // 1 name, 2 type, 3 length, 4 scale, 5 default, 6 nulls, 7 identity, 8 generated,
            // 9 increment, 10 start, 11 cache, 12 expression, 13 base table, 14 base schema,
            // 15 column remarks, 16 table remarks, 17 codepage, 18 security label, 19 policy,
            // 20 compress, 21 table type, 22 on commit, 23 type schema, 24 cycle, 25 order,
            // 26 min, 27 max, 28-32 nullable/unique/pk/indexed/hidden flags, 33 table kind,
            // 34 enforced, 35 optimization, 36 compression, 37 append, 38 lob text,
            // 39 compression mode, 40 inline length, 41 data capture, 42 organization, 43 attribute
            sb.append("SELECT c.COLNAME, c.TYPENAME, c.LENGTH, c.SCALE, c.DEFAULT, c.NULLS, c.IDENTITY, c.GENERATED, ");
            sb.append("CHAR(a.INCREMENT), CHAR(a.START), CHAR(a.CACHE), c.TEXT, t.TABNAME, t.TABSCHEMA, c.REMARKS, t.REMARKS, c.CODEPAGE, ");
            sb.append("CAST(NULL AS VARCHAR(128)), CAST(NULL AS VARCHAR(128)), c.COMPRESS, t.TYPE, CAST(NULL AS VARCHAR(1)), c.TYPESCHEMA, ");
            sb.append("a.CYCLE, a.ORDER, CHAR(a.MINVALUE), CHAR(a.MAXVALUE), c.NULLS, 'N', CASE WHEN c.KEYSEQ > 0 THEN 'Y' ELSE 'N' END, 'N', ");
            sb.append("c.HIDDEN, t.TYPE, 'Y', 'Y', t.COMPRESSION, t.APPEND_MODE, CAST(NULL AS VARCHAR(1)), t.ROWCOMPMODE, CHAR(c.INLINE_LENGTH), ");
            sb.append("t.DATACAPTURE, t.TABLEORG, CAST(NULL AS VARCHAR(1)) ");
            sb.append("FROM SYSCAT.COLUMNS c JOIN SYSCAT.TABLES t ON t.TABSCHEMA = c.TABSCHEMA AND t.TABNAME = c.TABNAME ");
            sb.append("LEFT JOIN SYSCAT.COLIDENTATTRIBUTES a ON a.TABSCHEMA = c.TABSCHEMA AND a.TABNAME = c.TABNAME AND a.COLNAME = c.COLNAME ");
            sb.append("WHERE c.TABSCHEMA = ").append(lit(schema)).append(" AND c.TABNAME = ").append(lit(table)).append(" ORDER BY c.COLNO");
        } else if (dialect.isDB2iSeries()) {
            // 1 name, 2 type, 3 length, 4 precision, 5-6 unused, 7 scale, 8 default, 9 nullable,
            // 10-11 unused, 12 identity, 13 generated, 14 start, 15 increment, 16 min, 17 max,
            // 18 cycle, 19 cache, 20 order, 21 table, 22 schema, 23 column text, 24 table label,
            // 25 table text, 26 distinct type, 27 ccsid, 28 system table name, 29 column label,
            // 30 system column name
            String s = dialect.getLibrarySeparator();
            sb.append("SELECT c.COLUMN_NAME, c.DATA_TYPE, c.LENGTH, c.NUMERIC_PRECISION, NULL, NULL, c.NUMERIC_SCALE, c.COLUMN_DEFAULT, ");
            sb.append("c.IS_NULLABLE, NULL, NULL, c.IS_IDENTITY, c.IDENTITY_GENERATION, c.IDENTITY_START, c.IDENTITY_INCREMENT, ");
            sb.append("c.IDENTITY_MINIMUM, c.IDENTITY_MAXIMUM, c.IDENTITY_CYCLE, c.IDENTITY_CACHE, c.IDENTITY_ORDER, c.TABLE_NAME, ");
            sb.append("c.TABLE_SCHEMA, c.LONG_COMMENT, t.TABLE_TEXT, t.LONG_COMMENT, c.USER_DEFINED_TYPE_NAME, c.CCSID, t.SYSTEM_TABLE_NAME, ");
            sb.append("c.COLUMN_HEADING, c.SYSTEM_COLUMN_NAME ");
            sb.append("FROM QSYS2").append(s).append("SYSCOLUMNS c JOIN QSYS2").append(s).append("SYSTABLES t ");
            sb.append("ON t.TABLE_SCHEMA = c.TABLE_SCHEMA AND t.TABLE_NAME = c.TABLE_NAME ");
            sb.append("WHERE c.TABLE_SCHEMA = ").append(lit(schema)).append(" AND c.TABLE_NAME = ").append(lit(table)).append(" ORDER BY c.ORDINAL_POSITION");
        } else if (dialect.isDB2zOS()) {
            // 1 name, 2 type, 3 length, 4 scale, 5 default text, 6 nulls, 7 default code,
            // 8 table, 9 creator, 10 column remarks, 11 table remarks, 12 unused, 13 table type,
            // 14 subtype, 15 sequence column, 16 increment, 17 start, 18 max, 19 min, 20 cycle,
            // 21 cache, 22 restart, 23 sequence type, 24 order, 25 source type, 26 length override
            sb.append("SELECT c.NAME, c.COLTYPE, c.LENGTH, c.SCALE, c.DEFAULTVALUE, c.NULLS, c.DEFAULT, c.TBNAME, c.TBCREATOR, ");
            sb.append("c.REMARKS, t.REMARKS, NULL, t.TYPE, c.FOREIGNKEY, d.DNAME, CHAR(q.INCREMENT), CHAR(q.START), CHAR(q.MAXVALUE), ");
            sb.append("CHAR(q.MINVALUE), q.CYCLE, CHAR(q.CACHE), CHAR(q.RESTARTWITH), q.DATATYPEID, q.ORDER, c.TYPENAME, CHAR(c.LENGTH2) ");
            sb.append("FROM SYSIBM.SYSCOLUMNS c JOIN SYSIBM.SYSTABLES t ON t.CREATOR = c.TBCREATOR AND t.NAME = c.TBNAME ");
            sb.append("LEFT JOIN SYSIBM.SYSSEQUENCESDEP d ON d.DCREATOR = c.TBCREATOR AND d.DNAME = c.TBNAME AND d.DCOLNAME = c.NAME ");
            sb.append("LEFT JOIN SYSIBM.SYSSEQUENCES q ON q.SEQUENCEID = d.BSEQUENCEID ");
            sb.append("WHERE c.TBCREATOR = ").append(lit(schema)).append(" AND c.TBNAME = ").append(lit(table)).append(" ORDER BY c.COLNO");
        } else if (dialect.isMySQL()) {
            // 1 name, 2 full type, 3 nullable, 4 key, 5 default, 6 charset, 7 collation,
            // 8 table collation, 9 comment, 10 privileges, 11 generation expression,
            // 12 table charset, 13 row format, 14 create options, and Extra by name
            sb.append("SELECT c.COLUMN_NAME, c.COLUMN_TYPE, c.IS_NULLABLE, c.COLUMN_KEY, c.COLUMN_DEFAULT, c.CHARACTER_SET_NAME, ");
            sb.append("c.COLLATION_NAME, t.TABLE_COLLATION, c.COLUMN_COMMENT, c.PRIVILEGES, c.GENERATION_EXPRESSION, ");
            sb.append("cs.CHARACTER_SET_NAME, t.ROW_FORMAT, t.CREATE_OPTIONS, c.EXTRA AS Extra ");
            sb.append("FROM information_schema.COLUMNS c JOIN information_schema.TABLES t ");
            sb.append("ON t.TABLE_SCHEMA = c.TABLE_SCHEMA AND t.TABLE_NAME = c.TABLE_NAME ");
            sb.append("LEFT JOIN information_schema.COLLATION_CHARACTER_SET_APPLICABILITY cs ON cs.COLLATION_NAME = t.TABLE_COLLATION ");
            sb.append("WHERE c.TABLE_SCHEMA = ").append(StringUtil.isBlank(catalog) ? "DATABASE()" : lit(catalog));
            sb.append(" AND c.TABLE_NAME = ").append(lit(table)).append(" ORDER BY c.ORDINAL_POSITION");
        } else if (dialect.isOracle()) {
            // 1 name, 2 type, 3 length, 4 precision, 5 scale, 6 nullable, 7 default, 8 column
            // comment, 9 table comment, 10 table, 11 owner, 12 char length, 13 temporary,
            // 14 duration, 15 of-type owner, 16 of-type name, 17 iot type, 18 char used,
            // 19 virtual, 20 hidden, 21 default on null, 22 type owner, 23-25 encryption,
            // 26 cluster owner, 27 cluster, 28 primary key position, 29 identity,
            // 30 generation, 31 identity options, 32 collation, 33 bitmap index, 34-36 in-memory
            String p = StringUtil.isBlank(tableQualifier) ? "ALL" : tableQualifier;
            sb.append("SELECT c.COLUMN_NAME, c.DATA_TYPE, c.DATA_LENGTH, c.DATA_PRECISION, c.DATA_SCALE, c.NULLABLE, c.DATA_DEFAULT, ");
            sb.append("cc.COMMENTS, tc.COMMENTS, c.TABLE_NAME, c.OWNER, c.CHAR_LENGTH, t.TEMPORARY, t.DURATION, NULL, NULL, t.IOT_TYPE, ");
            sb.append("c.CHAR_USED, x.VIRTUAL_COLUMN, x.HIDDEN_COLUMN, NULL, c.DATA_TYPE_OWNER, e.ENCRYPTION_ALG, e.SALT, NULL, ");
            sb.append("t.CLUSTER_OWNER, t.CLUSTER_NAME, (SELECT k.POSITION FROM ").append(p).append("_CONS_COLUMNS k JOIN ").append(p);
            sb.append("_CONSTRAINTS pk ON pk.OWNER = k.OWNER AND pk.CONSTRAINT_NAME = k.CONSTRAINT_NAME WHERE pk.CONSTRAINT_TYPE = 'P' ");
            sb.append("AND k.OWNER = c.OWNER AND k.TABLE_NAME = c.TABLE_NAME AND k.COLUMN_NAME = c.COLUMN_NAME), ");
            sb.append("NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL ");
            sb.append("FROM ").append(p).append("_TAB_COLUMNS c JOIN ").append(p).append("_TABLES t ON t.OWNER = c.OWNER AND t.TABLE_NAME = c.TABLE_NAME ");
            sb.append("LEFT JOIN ").append(p).append("_TAB_COLS x ON x.OWNER = c.OWNER AND x.TABLE_NAME = c.TABLE_NAME AND x.COLUMN_NAME = c.COLUMN_NAME ");
            sb.append("LEFT JOIN ").append(p).append("_COL_COMMENTS cc ON cc.OWNER = c.OWNER AND cc.TABLE_NAME = c.TABLE_NAME AND cc.COLUMN_NAME = c.COLUMN_NAME ");
            sb.append("LEFT JOIN ").append(p).append("_TAB_COMMENTS tc ON tc.OWNER = c.OWNER AND tc.TABLE_NAME = c.TABLE_NAME ");
            sb.append("LEFT JOIN ").append(p).append("_ENCRYPTED_COLUMNS e ON e.OWNER = c.OWNER AND e.TABLE_NAME = c.TABLE_NAME AND e.COLUMN_NAME = c.COLUMN_NAME ");
            sb.append("WHERE c.OWNER = ").append(lit(schema)).append(" AND c.TABLE_NAME = ").append(lit(table)).append(" ORDER BY c.COLUMN_ID");
        } else if (dialect.isVertica()) {
            // 1 schema, 2 table, 3 temporary, 4 owner, 5 name, 6 type, 7 nullable, 8 default,
            // 9 identity, 10 node, 11 segmented, 12 position, 13 encoding, 14 access rank,
            // 15 cache, 16 increment, 17 start, 18 partitioned, 19 unused, 20 flattened
            sb.append("SELECT c.table_schema, c.table_name, t.is_temp_table, t.owner_name, c.column_name, c.data_type, c.is_nullable, ");
            sb.append("c.column_default, c.is_identity, NULL, NULL, c.ordinal_position, NULL, 0, NULL, NULL, NULL, ");
            sb.append("t.partition_expression IS NOT NULL, NULL, t.is_flattened_table ");
            sb.append("FROM v_catalog.columns c JOIN v_catalog.tables t ON t.table_id = c.table_id ");
            sb.append("WHERE c.table_schema = ").append(lit(schema)).append(" AND c.table_name = ").append(lit(table)).append(" ORDER BY c.ordinal_position");
        } else if (dialect.isRedshift() || dialect.isParAccel() || dialect.isGreenplum()) {
            // 1 schema, 2 name, 3 type, 4 length, 5 modifier, 6 not null, 7 unused, 8 default,
            // 9 table comment, 10 column comment, then Redshift 11 dist key, 12 sort key,
            // 13 encoding, 14 dist style; ParAccel 11 dist key, 12 sort key, 13 encoding,
            // 14 distribution, 15 dist style, 16 owner; Greenplum 11 attribute number,
            // 12 distribution, 13 owner
            sb.append("SELECT n.nspname, a.attname, t.typname, t.typlen, a.atttypmod, a.attnotnull, NULL, ");
            sb.append("pg_catalog.pg_get_expr(d.adbin, d.adrelid), td.description, cd.description, ");
            if (dialect.isGreenplum()) {
                sb.append("a.attnum, NULL, pg_catalog.pg_get_userbyid(c.relowner) ");
            } else if (dialect.isParAccel()) {
                sb.append("a.attisdistkey, a.attsortkeyord, a.attencodingtype, 0, c.reldiststyle, pg_catalog.pg_get_userbyid(c.relowner) ");
            } else {
                sb.append("a.attisdistkey, a.attsortkeyord, a.attencodingtype, c.reldiststyle ");
            }
            sb.append("FROM pg_catalog.pg_attribute a JOIN pg_catalog.pg_class c ON c.oid = a.attrelid ");
            sb.append("JOIN pg_catalog.pg_namespace n ON n.oid = c.relnamespace JOIN pg_catalog.pg_type t ON t.oid = a.atttypid ");
            sb.append("LEFT JOIN pg_catalog.pg_attrdef d ON d.adrelid = a.attrelid AND d.adnum = a.attnum ");
            sb.append("LEFT JOIN pg_catalog.pg_description td ON td.objoid = c.oid AND td.objsubid = 0 ");
            sb.append("LEFT JOIN pg_catalog.pg_description cd ON cd.objoid = c.oid AND cd.objsubid = a.attnum ");
            sb.append("WHERE a.attnum > 0 AND NOT a.attisdropped AND n.nspname = ").append(lit(schema));
            sb.append(" AND c.relname = ").append(lit(table)).append(" ORDER BY a.attnum");
        } else if (dialect.isPostgreSQL()) {
            // 1 schema, 2 table, 3 name, 4 attnum, 5 type schema, 6 type, 7 type length,
            // 8 modifier, 9 not null, 10 dimensions, 11 has default, 12 default, 13 unused,
            // 14 comment, 15 tablespace, 16 collation schema, 17 collation, 18 unused,
            // 19-22 owned sequence schema, table, column and name, 23 generated, 24 inherit count,
            // 25-26 OF type name and schema
            sb.append("SELECT n.nspname, c.relname, a.attname, a.attnum, tn.nspname, t.typname, t.typlen, a.atttypmod, a.attnotnull, ");
            sb.append("a.attndims, a.atthasdef, pg_catalog.pg_get_expr(d.adbin, d.adrelid), NULL, cd.description, ts.spcname, ");
            sb.append("coln.nspname, col.collname, NULL, sn.nspname, c.relname, a.attname, sq.relname, ");
            sb.append(dialect.getVersion() >= 120000 ? "a.attgenerated <> '', " : "false, ");
            sb.append("a.attinhcount, ot.typname, otn.nspname ");
            sb.append("FROM pg_catalog.pg_attribute a JOIN pg_catalog.pg_class c ON c.oid = a.attrelid ");
            sb.append("JOIN pg_catalog.pg_namespace n ON n.oid = c.relnamespace JOIN pg_catalog.pg_type t ON t.oid = a.atttypid ");
            sb.append("JOIN pg_catalog.pg_namespace tn ON tn.oid = t.typnamespace ");
            sb.append("LEFT JOIN pg_catalog.pg_attrdef d ON d.adrelid = a.attrelid AND d.adnum = a.attnum ");
            sb.append("LEFT JOIN pg_catalog.pg_description cd ON cd.objoid = c.oid AND cd.objsubid = a.attnum ");
            sb.append("LEFT JOIN pg_catalog.pg_tablespace ts ON ts.oid = c.reltablespace ");
            sb.append("LEFT JOIN pg_catalog.pg_collation col ON col.oid = a.attcollation ");
            sb.append("LEFT JOIN pg_catalog.pg_namespace coln ON coln.oid = col.collnamespace ");
            sb.append("LEFT JOIN (SELECT dp.refobjid, dp.refobjsubid, sq.relname, sq.relnamespace FROM pg_catalog.pg_depend dp ");
            sb.append("JOIN pg_catalog.pg_class sq ON sq.oid = dp.objid AND sq.relkind = 'S' WHERE dp.deptype IN ('a', 'i')) sq ");
            sb.append("ON sq.refobjid = c.oid AND sq.refobjsubid = a.attnum ");
            sb.append("LEFT JOIN pg_catalog.pg_namespace sn ON sn.oid = sq.relnamespace ");
            sb.append("LEFT JOIN pg_catalog.pg_type ot ON ot.oid = c.reloftype ");
            sb.append("LEFT JOIN pg_catalog.pg_namespace otn ON otn.oid = ot.typnamespace ");
            sb.append("WHERE a.attnum > 0 AND NOT a.attisdropped AND n.nspname = ");
            sb.append(lit(schema)).append(" AND c.relname = ").append(lit(table)).append(" ORDER BY a.attnum");
        } else if (dialect.isHana()) {
            // 1 schema, 2 table, 3 name, 4 type, 5 nullable, 6 default, 7 length, 8 scale,
            // 9 comment, 10 generation, 11 collation, 12 unused, 13 fuzzy index, 14 unused,
            // 15 fuzzy mode, 16 store, 17 temporary type, 18 table comment, 19 auto merge,
            // 20 session type, 21 unused, 22 identity, 23 load unit, 24 data aging,
            // 25 partition type, 26 partition spec, 27 location, 28 owner, 29 commit action,
            // 30 preload, 31 unload priority, 32 unused, 33 memory threshold
            sb.append("SELECT c.SCHEMA_NAME, c.TABLE_NAME, c.COLUMN_NAME, c.DATA_TYPE_NAME, c.IS_NULLABLE = 'TRUE', c.DEFAULT_VALUE, ");
            sb.append("c.LENGTH, c.SCALE, c.COMMENTS, c.GENERATION_TYPE, c.COLLATION, NULL, c.FUZZY_SEARCH_INDEX, NULL, c.FUZZY_SEARCH_MODE, ");
            sb.append("t.TABLE_TYPE, t.TEMPORARY_TABLE_TYPE, t.COMMENTS, t.AUTO_MERGE_ON, t.SESSION_TYPE, NULL, NULL, t.LOAD_UNIT, NULL, ");
            sb.append("NULL, NULL, NULL, s.SCHEMA_OWNER, t.COMMIT_ACTION, t.IS_PRELOAD = 'TRUE', t.UNLOAD_PRIORITY, NULL, c.MEMORY_THRESHOLD ");
            sb.append("FROM SYS.TABLE_COLUMNS c JOIN SYS.TABLES t ON t.SCHEMA_NAME = c.SCHEMA_NAME AND t.TABLE_NAME = c.TABLE_NAME ");
            sb.append("JOIN SYS.SCHEMAS s ON s.SCHEMA_NAME = c.SCHEMA_NAME ");
            sb.append("WHERE c.SCHEMA_NAME = ").append(lit(schema)).append(" AND c.TABLE_NAME = ").append(lit(table)).append(" ORDER BY c.POSITION");
        } else if (dialect.isNetezza()) {
            // 1 table kind, 2 name, 3 type, 4 nullable, 5 default, 6 length, 7 scale, 8 table
            // comment, 9 column comment, 10 distribution code, 11 schema, 12 table
            sb.append("SELECT o.OBJTYPE, c.ATTNAME, c.FORMAT_TYPE, NOT c.ATTNOTNULL, c.COLDEFAULT, c.ATTLEN, c.ATTTYPMOD, ");
            sb.append("o.DESCRIPTION, c.DESCRIPTION, d.DISTATTNUM, c.SCHEMA, c.NAME ");
            sb.append("FROM ").append(db(catalog, "..")).append("_V_RELATION_COLUMN c JOIN ").append(db(catalog, ".."));
            sb.append("_V_OBJECT_DATA o ON o.OBJID = c.OBJID LEFT JOIN ").append(db(catalog, "..")).append("_V_TABLE_DIST_MAP d ON d.TABLENAME = c.NAME ");
            sb.append("WHERE c.SCHEMA = ").append(lit(schema)).append(" AND c.NAME = ").append(lit(table)).append(" ORDER BY c.ATTNUM");
        } else if (dialect.isNCluster()) {
            // 1 table id, 2 distribution, 3 compression, 4 partition column, 5 parent table,
            // 6 name, 7 type, 8 modifier, 9 unused, 10 not null, 11 local, 12 inherited,
            // 13 default, 14 base type, 15 length, 16 storage, 17 owner, 18 schema
            sb.append("SELECT t.tableid, t.distributionmode, t.compresslevel, t.partitioncolumn, t.parenttablename, c.columnname, ");
            sb.append("c.typename, c.typmod, NULL, c.notnull, c.islocal, c.inhcount > 0, c.defaultvalue, c.basetype, c.typlen, ");
            sb.append("t.storage, t.owner, s.schemaname ");
            sb.append("FROM nc_user_columns c JOIN nc_user_tables t ON t.tableid = c.tableid JOIN nc_user_schemas s ON s.schemaid = t.schemaid ");
            sb.append("WHERE s.schemaname = ").append(lit(schema)).append(" AND t.tablename = ").append(lit(table)).append(" ORDER BY c.columnid");
        } else if (dialect.isSybaseASE()) {
            // 1 name, 2 type, 3 length, 4-5 unused, 6 precision, 7 scale, 8 nullable, 9 default
            // text, 10 owner, 11 identity, 12 default object, 13 its owner, 14 table status,
            // 15 user type, 16 external location, 17 proxy, 18 computed text, 19 nchar size,
            // 20 unichar size, 21 rule, 22 rule owner, 23 lob storage, 24 column status,
            // 25 lob compression, 26 status, 27 computed object, 28 user type id
            String d = db(catalog, "..");
            sb.append("SELECT c.name, st.name, c.length, NULL, NULL, c.prec, c.scale, CASE WHEN c.status & 8 = 8 THEN 'YES' ELSE 'NO' END, ");
            sb.append("m.text, user_name(o.uid), CASE WHEN c.status & 128 = 128 THEN 'YES' ELSE 'NO' END, object_name(c.cdefault), NULL, ");
            sb.append("o.sysstat2, ut.name, NULL, NULL, NULL, @@ncharsize, @@unicharsize, object_name(c.domain), NULL, NULL, c.status2, ");
            sb.append("0, c.status3, object_name(c.computedcol), c.usertype ");
            sb.append("FROM ").append(d).append("syscolumns c JOIN ").append(d).append("sysobjects o ON o.id = c.id ");
            sb.append("JOIN ").append(d).append("systypes ut ON ut.usertype = c.usertype ");
            sb.append("LEFT JOIN ").append(d).append("systypes st ON st.type = c.type AND st.usertype < 100 AND st.usertype = ");
            sb.append("(SELECT MIN(x.usertype) FROM ").append(d).append("systypes x WHERE x.type = c.type) ");
            sb.append("LEFT JOIN ").append(d).append("syscomments m ON m.id = c.cdefault ");
            sb.append("WHERE user_name(o.uid) = ").append(lit(schema)).append(" AND o.name = ").append(lit(table)).append(" ORDER BY c.colid");
        } else if (dialect.isSybaseAnywhere() || dialect.isSybaseIQ()) {
            // 1 name, 2 type, 3 width, 4 width, 5 scale, 6 nullable, 7 default, 8 user type,
            // 9 table type, 10 on commit, then SA 11 check, 12 table remarks, 13 proxy,
            // 14 location, 15 column remarks, 16 owner, 17 table; IQ 11 table remarks, 12 proxy,
            // 13 location, 14 column remarks, 15 unique count, 16 owner, 17 table,
            // 18 user type code, 19 index types
            sb.append("SELECT c.column_name, d.domain_name, c.width, c.width, c.scale, CASE c.nulls WHEN 'Y' THEN 'YES' ELSE 'NO' END, ");
            sb.append("c.\"default\", u.type_name, t.table_type_str, 0, ");
            if (dialect.isSybaseIQ()) {
                sb.append("t.remarks, t.existing_obj, t.remote_location, c.remarks, 0, up.user_name, t.table_name, c.user_type, NULL ");
            } else {
                sb.append("c.column_check, t.remarks, t.existing_obj, t.remote_location, c.remarks, up.user_name, t.table_name ");
            }
            sb.append("FROM SYS.SYSCOLUMN c JOIN SYS.SYSTABLE t ON t.table_id = c.table_id JOIN SYS.SYSUSERPERM up ON up.user_id = t.creator ");
            sb.append("JOIN SYS.SYSDOMAIN d ON d.domain_id = c.domain_id LEFT JOIN SYS.SYSUSERTYPE u ON u.type_id = c.user_type ");
            sb.append("WHERE up.user_name = ").append(lit(schema)).append(" AND t.table_name = ").append(lit(table)).append(" ORDER BY c.column_id");
        } else if (dialect.isInformix()) {
            // 1 name, 2 type code, 3 length, 4 unused, 5 extended type, 6 default, 7 default
            // type, 8 lock level, 9 parent table, 10 OF type, 11 extended name, 12 row versions
            sb.append("SELECT c.colname, c.coltype, c.collength, NULL, x.name, d.default, d.type, t.locklevel, NULL, NULL, x.name, 0 ");
            sb.append("FROM ").append(db(catalog, ":")).append("syscolumns c JOIN ").append(db(catalog, ":")).append("systables t ON t.tabid = c.tabid ");
            sb.append("LEFT JOIN ").append(db(catalog, ":")).append("sysdefaults d ON d.tabid = c.tabid AND d.colno = c.colno ");
            sb.append("LEFT JOIN ").append(db(catalog, ":")).append("sysxtdtypes x ON x.extended_id = c.extended_id ");
            sb.append("WHERE t.owner = ").append(lit(schema)).append(" AND t.tabname = ").append(lit(table)).append(" ORDER BY c.colno");
        } else if (dialect.isApacheDerby()) {
            // 1 name, 2 declared type, 3 default, 4 identity value, 5 start, 6 increment,
            // 7 table, 8 schema
            sb.append("SELECT c.COLUMNNAME, c.COLUMNDATATYPE, c.COLUMNDEFAULT, c.AUTOINCREMENTVALUE, c.AUTOINCREMENTSTART, ");
            sb.append("c.AUTOINCREMENTINC, t.TABLENAME, s.SCHEMANAME ");
            sb.append("FROM SYS.SYSCOLUMNS c JOIN SYS.SYSTABLES t ON t.TABLEID = c.REFERENCEID JOIN SYS.SYSSCHEMAS s ON s.SCHEMAID = t.SCHEMAID ");
            sb.append("WHERE s.SCHEMANAME = ").append(lit(schema)).append(" AND t.TABLENAME = ").append(lit(table)).append(" ORDER BY c.COLUMNNUMBER");
        } else if (dialect.isTeradata()) {
            // 1 version, 2 kind, 3 protection, 4 journal, 5 creator, 6 parents, 7 children,
            // 8 checks, 9 unique check, 10 primary key index, 11 replication, 12 created,
            // 13 last alter name, 14 last altered, 15 request text overflow, 16 access count,
            // 17 last access, 18 util version, 19 queue, 20 commit option, 21 transaction log,
            // 22 check option, 23 table comment, 24 name, 25 title, 26 type code, 27 UDT,
            // 28 length, 29 format, 30 nullable, 31 comment, 32 digits, 33 fraction,
            // 34 format code, 35 case, 36 compressible, 37 compress values, 38 constraint,
            // 39 created, 40 altered, 41 char type, 42 format text, 43 compress text,
            // 44 default, 45 storage format, 46 journal database, 47 journal table
            sb.append("SELECT t.Version, t.TableKind, t.ProtectionType, t.JournalFlag, t.CreatorName, t.ParentCount, t.ChildCount, ");
            sb.append("t.NamedTblCheckCount, t.UnnamedTblCheckExist, t.PrimaryKeyIndexId, t.RepStatus, t.CreateTimeStamp, t.LastAlterName, ");
            sb.append("t.LastAlterTimeStamp, t.RequestTxtOverflow, t.AccessCount, t.LastAccessTimeStamp, t.UtilVersion, t.QueueFlag, ");
            sb.append("t.CommitOpt, t.TransLog, t.CheckOpt, t.CommentString, c.ColumnName, c.ColumnTitle, c.ColumnType, c.ColumnUDTName, ");
            sb.append("c.ColumnLength, c.ColumnFormat, c.Nullable, c.CommentString, c.DecimalTotalDigits, c.DecimalFractionalDigits, ");
            sb.append("0, c.UpperCaseFlag, c.Compressible, c.CompressValueList, c.ColumnConstraint, c.CreateTimeStamp, c.LastAlterTimeStamp, ");
            sb.append("c.CharType, c.ColumnFormat, c.CompressValue, c.DefaultValue, c.StorageFormat, t.JournalId, NULL ");
            sb.append("FROM DBC.TablesV t JOIN DBC.ColumnsV c ON c.DatabaseName = t.DatabaseName AND c.TableName = t.TableName ");
            sb.append("WHERE t.DatabaseName = ").append(lit(schema)).append(" AND t.TableName = ").append(lit(table)).append(" ORDER BY c.ColumnId");
        } else {
            throw new IllegalArgumentException("No column query for " + dialect.type);
        }
        return sb.toString();
    }

    /** The table storage query of Oracle, MySQL, DB2, DB2 z/OS, SQL Server and the Sybase servers. */
    public static String getStorageQuery(DatabaseDialect dialect, String schema, String table, String db, String user) {
        StringBuilder sb = new StringBuilder();
        if (dialect.isOracle()) {
            // 1 tablespace, 2 pct free, 3 pct used, 4 ini trans, 5 max trans, 6 initial, 7 next,
            // 8 min extents, 9 max extents, 10 pct increase, 11 free lists, 12 free list groups,
            // 13 optimal, 14 logging, 15 buffer pool, 16 cache, 17 flash cache, 18 cell flash
            // cache, 19 degree, 20 compression, 21 compress for, 22 max size, 23 max size limit,
            // 24 max extents limit, 25 table type, 26 duration, 27 last analyzed, 28 read only,
            // 29 segment created; db and user are the view prefixes (DBA or ALL, USER)
            String p = StringUtil.isBlank(db) ? "ALL" : db;
            sb.append("SELECT t.TABLESPACE_NAME, t.PCT_FREE, t.PCT_USED, t.INI_TRANS, t.MAX_TRANS, t.INITIAL_EXTENT, t.NEXT_EXTENT, ");
            sb.append("t.MIN_EXTENTS, t.MAX_EXTENTS, t.PCT_INCREASE, t.FREELISTS, t.FREELIST_GROUPS, NULL, t.LOGGING, t.BUFFER_POOL, ");
            sb.append("t.CACHE, t.FLASH_CACHE, t.CELL_FLASH_CACHE, t.DEGREE, t.COMPRESSION, t.COMPRESS_FOR, NULL, NULL, ");
            sb.append("'2147483645', t.TEMPORARY, t.DURATION, TO_CHAR(t.LAST_ANALYZED), t.READ_ONLY, t.SEGMENT_CREATED ");
            sb.append("FROM ").append(p).append("_TABLES t WHERE t.OWNER = ").append(lit(schema)).append(" AND t.TABLE_NAME = ").append(lit(table));
        } else if (dialect.isMySQL()) {
            // 1 table name, 2 engine, 3 row format, 4 created, 5 updated, 6 checked,
            // 7 collation, 8 auto increment, 9 create options, 10 charset, 11 comment
            sb.append("SELECT t.TABLE_NAME, t.ENGINE, t.ROW_FORMAT, t.CREATE_TIME, t.UPDATE_TIME, t.CHECK_TIME, t.TABLE_COLLATION, ");
            sb.append("t.AUTO_INCREMENT, t.CREATE_OPTIONS, cs.CHARACTER_SET_NAME, t.TABLE_COMMENT FROM information_schema.TABLES t ");
            sb.append("LEFT JOIN information_schema.COLLATION_CHARACTER_SET_APPLICABILITY cs ON cs.COLLATION_NAME = t.TABLE_COLLATION ");
            sb.append("WHERE t.TABLE_SCHEMA = ").append(lit(schema)).append(" AND t.TABLE_NAME = ").append(lit(table));
        } else if (dialect.isDB2()) {
            // 1 tablespace, 2 index tablespace, 3 long tablespace, 4 partition mode, 5 data
            // capture, 6 volatile, 7-8 unused, 9 compression, 10 encoding, 11 security policy,
            // 12 drop rule, 13 append mode, 14 pct free, 15 compression mode, 16 organization,
            // 17 range flags, 18 range expression
            sb.append("SELECT t.TBSPACE, t.INDEX_TBSPACE, t.LONG_TBSPACE, t.PARTITION_MODE, t.DATACAPTURE, ");
            sb.append("CASE t.VOLATILE WHEN 'C' THEN 1 ELSE 0 END, NULL, NULL, t.COMPRESSION, NULL, NULL, t.DROPRULE, t.APPEND_MODE, ");
            sb.append("t.PCTFREE, t.ROWCOMPMODE, t.TABLEORG, NULL, NULL ");
            sb.append("FROM SYSCAT.TABLES t WHERE t.TABSCHEMA = ").append(lit(schema)).append(" AND t.TABNAME = ").append(lit(table));
        } else if (dialect.isDB2zOS()) {
            // 1 database, 2 tablespace, 3 encoding, 4 track modifications, 5 member cluster,
            // 6 edit proc, 7 audit, 8 data capture, 9 append, 10 volatile
            sb.append("SELECT t.DBNAME, t.TSNAME, t.ENCODING_SCHEME, NULL, NULL, t.EDPROC, t.AUDITING, t.DATACAPTURE, t.APPEND, t.SPLIT_ROWS ");
            sb.append("FROM SYSIBM.SYSTABLES t WHERE t.CREATOR = ").append(lit(schema)).append(" AND t.NAME = ").append(lit(table));
        } else if (dialect.isMssql()) {
            // 1 index type of the heap or clustered index, 2 filegroup, 3 text filegroup,
            // 4 filestream filegroup, 5 compression, 6 partition option
            sb.append("SELECT i.type, fg.name, tfg.name, ffg.name, p.data_compression_desc, NULL ");
            sb.append("FROM sys.tables t JOIN sys.schemas s ON s.schema_id = t.schema_id ");
            sb.append("JOIN sys.indexes i ON i.object_id = t.object_id AND i.index_id < 2 ");
            sb.append("LEFT JOIN sys.partitions p ON p.object_id = t.object_id AND p.index_id = i.index_id ");
            sb.append("LEFT JOIN sys.filegroups fg ON fg.data_space_id = i.data_space_id ");
            sb.append("LEFT JOIN sys.filegroups tfg ON tfg.data_space_id = t.lob_data_space_id ");
            sb.append("LEFT JOIN sys.filegroups ffg ON ffg.data_space_id = t.filestream_data_space_id ");
            sb.append("WHERE s.name = ").append(lit(schema)).append(" AND t.name = ").append(lit(table));
        } else if (dialect.isSybaseASE()) {
            // 1 segment, 2 max rows per page, 3 expected row size, 4 reserve page gap, 5 fill
            // factor, 6 partition clause, 7 lock flags, 8 storage flags, 9 identity gap
            sb.append("SELECT s.name, i.maxrowsperpage, o.exprowsize, i.res_page_gap, i.fill_factor, NULL, o.sysstat2, o.sysstat, o.identburnmax ");
            sb.append("FROM sysobjects o JOIN sysindexes i ON i.id = o.id AND i.indid < 2 JOIN syssegments s ON s.segment = i.segment ");
            sb.append("WHERE user_name(o.uid) = ").append(lit(schema)).append(" AND o.name = ").append(lit(table));
        } else if (dialect.isSybaseAnywhere()) {
            // 1 dbspace, 2 pct free, 3 encrypted
            sb.append("SELECT f.dbspace_name, t.pct_free, t.encrypted FROM SYS.SYSTAB t JOIN SYS.SYSUSER u ON u.user_id = t.creator ");
            sb.append("JOIN SYS.SYSDBSPACE f ON f.dbspace_id = t.dbspace_id WHERE u.user_name = ").append(lit(schema));
            sb.append(" AND t.table_name = ").append(lit(table));
        } else if (dialect.isSybaseIQ()) {
            // 1 dbspace, 2 secondary dbspace
            sb.append("SELECT f.dbspace_name, NULL FROM SYS.SYSTAB t JOIN SYS.SYSUSER u ON u.user_id = t.creator ");
            sb.append("JOIN SYS.SYSDBSPACE f ON f.dbspace_id = t.dbspace_id WHERE u.user_name = ").append(lit(schema));
            sb.append(" AND t.table_name = ").append(lit(table));
        } else {
            throw new IllegalArgumentException("No storage query for " + dialect.type);
        }
        return sb.toString();
    }

    /** The Informix DATETIME/INTERVAL field name of a qualifier code. */
    public static String datetimeQualifier(int code) {
        switch (code) {
            case 0: return "YEAR";
            case 2: return "MONTH";
            case 4: return "DAY";
            case 6: return "HOUR";
            case 8: return "MINUTE";
            case 10: return "SECOND";
            case 11: return "FRACTION(1)";
            case 12: return "FRACTION(2)";
            case 13: return "FRACTION(3)";
            case 14: return "FRACTION(4)";
            case 15: return "FRACTION(5)";
            default: return "";
        }
    }

    private static String arguments(String type) {
        if (type == null)
            return null;
        int open = type.indexOf('(');
        int close = type.indexOf(')', open + 1);
        return open < 0 || close < 0 ? null : type.substring(open + 1, close).trim();
    }

    /** The length inside char(10), or null. */
    public static String parseLength(String type) {
        return arguments(type);
    }

    /** Precision and scale inside decimal(10,2); a missing scale is "0". */
    public static String[] parsePrecisionScale(String type) {
        String args = arguments(type);
        if (args == null)
            return new String[] {"", ""};
        String[] parts = args.split(",");
        return new String[] {parts[0].trim(), parts.length > 1 ? parts[1].trim() : "0"};
    }

    /** The bare type name of a MySQL column type: decimal(10,2) unsigned gives decimal. */
    public static String parseTypeName(String columnType) {
        if (columnType == null)
            return null;
        int end = columnType.indexOf('(');
        String name = end < 0 ? columnType : columnType.substring(0, end);
        int space = name.indexOf(' ');
        return space < 0 ? name : name.substring(0, space);
    }

    private static boolean isEnum(String columnType) {
        String name = parseTypeName(columnType);
        return name != null && (name.equalsIgnoreCase("enum") || name.equalsIgnoreCase("set"));
    }

    /** The size of varchar(20) or int(11); empty for types with precision and scale or a value list. */
    public static String parseTypeSize(String columnType) {
        String args = arguments(columnType);
        return args == null || args.contains(",") || isEnum(columnType) ? "" : args;
    }

    /** The precision of decimal(10,2); empty otherwise. */
    public static String parseTypeDigits(String columnType, DatabaseDialect dialect) {
        String args = arguments(columnType);
        return args == null || !args.contains(",") || isEnum(columnType) ? "" : args.split(",")[0].trim();
    }

    /** The scale of decimal(10,2); empty otherwise. */
    public static String parseTypeDecimals(String columnType) {
        String args = arguments(columnType);
        return args == null || !args.contains(",") || isEnum(columnType) ? "" : args.split(",")[1].trim();
    }

    /** The value list of enum('a','b') or set(...); empty otherwise. */
    public static String parseTypeValues(String columnType) {
        if (!isEnum(columnType))
            return "";
        int open = columnType.indexOf('(');
        int close = columnType.lastIndexOf(')');
        return open < 0 || close < open ? "" : columnType.substring(open + 1, close);
    }

    public static boolean isUnsigned(String columnType) {
        return columnType != null && columnType.toLowerCase().contains(" unsigned");
    }

    public static boolean isZeroFill(String columnType) {
        return columnType != null && columnType.toLowerCase().contains(" zerofill");
    }

    /** A MySQL default as the script builders write it: the literal NULL of a nullable column gives null. */
    public static String formatDefaultValue(String defaultValue, String typeName, String nullable) {
        if (defaultValue == null || (defaultValue.equalsIgnoreCase("NULL") && !"NO".equalsIgnoreCase(nullable)))
            return null;
        return defaultValue;
    }

    /** Character types whose DB2 z/OS subtype (BIT, MIXED, SBCS) applies. */
    public static boolean isCharacterType(String typeName) {
        if (typeName == null)
            return false;
        String t = typeName.trim().toUpperCase();
        return t.equals("CHAR") || t.equals("VARCHAR") || t.equals("LONGVAR") || t.equals("CLOB");
    }

    /** Oracle type names as they are declared: TIMESTAMP(6) WITH TIME ZONE keeps its words, the size goes. */
    public static String normalizeTypeName(String typeName) {
        if (typeName == null)
            return null;
        return typeName.replaceAll("\\(\\d+\\)", "").trim();
    }

    /** The default of a Sybase computed column: the text after the column name and AS in the computed object. */
    public static String resolveComputedDefault(String table, String column, String computedObject, String defaultValue) {
        if (defaultValue == null)
            return null;
        String upper = defaultValue.toUpperCase();
        int as = upper.indexOf(" AS ");
        return as >= 0 ? defaultValue.substring(as + 4).trim() : defaultValue;
    }

    /** Teradata journal flag letters: N none, S single, D dual, L local, B both. */
    public static String decodeJournalFlag(String flag) {
        switch (flag) {
            case "S": return "JOURNAL";
            case "D": return "DUAL JOURNAL";
            case "L": return "LOCAL JOURNAL";
            case "B": return "DUAL LOCAL JOURNAL";
            default: return "NO JOURNAL";
        }
    }

    /** Teradata check option: Y gives WITH CHECK OPTION, anything else nothing. */
    public static String decodeCheckOption(String code) {
        return "Y".equals(code) ? "WITH CHECK OPTION" : "";
    }

    /** Fills the table options written on the CREATE line of a Teradata SHOW TABLE text. */
    public static void parseShowTable(String showTableText, TableInfo table) {
        if (showTableText == null)
            return;
        int end = showTableText.indexOf('(');
        String head = (end < 0 ? showTableText : showTableText.substring(0, end)).toUpperCase();
        table.fallback = head.contains("NO FALLBACK") ? "NO FALLBACK" : head.contains(" FALLBACK") ? "FALLBACK" : null;
        table.checksum = head.contains("CHECKSUM = ") ? head.substring(head.indexOf("CHECKSUM = ") + 11).split("[ ,]")[0] : null;
        table.blockCompression = head.contains("BLOCKCOMPRESSION = ") ? head.substring(head.indexOf("BLOCKCOMPRESSION = ") + 19).split("[ ,]")[0] : null;
    }

    /** The position of the parenthesis closing the first one in the text, or -1. */
    private static int columnListEnd(String text) {
        int depth = 0;
        boolean quoted = false;
        for (int i = text.indexOf('('); i >= 0 && i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'')
                quoted = !quoted;
            else if (!quoted && c == '(')
                depth++;
            else if (!quoted && c == ')' && --depth == 0)
                return i;
        }
        return -1;
    }

    /** The index clauses after the column list of a Teradata SHOW TABLE text. */
    public static String parseShowTableOptions(String showTableText) {
        if (showTableText == null)
            return null;
        int close = columnListEnd(showTableText);
        int index = showTableText.toUpperCase().indexOf(" INDEX", Math.max(close, 0));
        if (index < 0)
            return null;
        String text = showTableText.substring(Math.max(showTableText.lastIndexOf('\n', index) + 1, 0)).trim();
        return text.endsWith(";") ? text.substring(0, text.length() - 1).trim() : text;
    }

    /** The definition line of one column inside a SHOW TABLE text, without the name and trailing comma. */
    public static String extractColumnDefinition(String showTableText, String columnName) {
        if (showTableText == null || columnName == null)
            return null;
        for (String line : showTableText.split("\n")) {
            String trimmed = line.trim();
            if (trimmed.startsWith(columnName + " ")) {
                String definition = trimmed.substring(columnName.length()).trim();
                if (columnListEnd("(" + definition) == definition.length())
                    return definition.substring(0, definition.length() - 1).trim();
                return definition.endsWith(",") ? definition.substring(0, definition.length() - 1) : definition;
            }
        }
        return null;
    }

    /** SQL Server partition compression names as options: ROW, PAGE, COLUMNSTORE...; NONE gives null. */
    public static String toCompressionOption(String compression) {
        if (compression == null || compression.equalsIgnoreCase("NONE"))
            return null;
        return "DATA_COMPRESSION = " + compression.toUpperCase();
    }

    /** Joins the compression options with ", ", or null when there are none. */
    public static String joinCompressionOptions(ArrayList options) {
        if (options == null || options.isEmpty())
            return null;
        StringBuilder sb = new StringBuilder();
        for (Object option : options) {
            if (sb.length() > 0)
                sb.append(", ");
            sb.append(option);
        }
        return sb.toString();
    }
}
