package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptStrings;

import org.apache.commons.lang.StringUtils;

/**
 * Builds dialect-specific catalog queries that list indexes. Within one dialect the selected
 * columns keep a fixed order across server versions, because missing features are filled with
 * literals in the same positions.
 */
public final class IndexLoader extends BaseMetadataLoader {

	/**
	 * Returns a SQL statement that will list all of the indexes for a given database,
	 * constrained by the other parameters if set
	 *
	 * @param dialect
	 * 		The DatabaseDialect to build the query for
	 * @param parent
	 * 		The parent catalog
	 * @param schema
	 * 		The parent schema
	 * @param tableName
	 * 		The name of the table to list the indexes for
	 * @param useDbas
	 * 		Use DBA level views
	 * @param oracleTableType
	 * 		The type of tables to use for Oracle
	 * @param withSystem
	 * 		Whether or not to include system objects
	 * @param userDefinedOnly
	 * 		When false, indexes that back constraints or are otherwise generated are left out
	 * @param systemTable
	 * 		Whether or not to only retrieve system tables
	 * @param h2TableType
	 * 		The table type to filter on (V or T), or null for both
	 * @return A SQL statement that may be executed to fetch a list of indexes
	 */
	private static String buildIndexQuery(DatabaseDialect dialect, String parent, String schema, String tableName, boolean useDbas, String oracleTableType, boolean withSystem, boolean userDefinedOnly, boolean systemTable, String h2TableType) {
		// If no dialect check matches, nothing is appended and the result is an empty string.
		StringBuilder query = new StringBuilder();

		if (dialect.isAzure()) {
			query.append("SELECT distinct schema_name(tab.uid) as owner, tab.name table_name, i.name index_name, col.name column_name, col.colorder, ");
			query.append("INDEXPROPERTY ( tab.id , i.name , 'IsUnique' ) isUnique, INDEXPROPERTY ( tab.id , i.name , 'IsClustered' ) isClustered, ");
			query.append("ik.is_descending_key, ");
			query.append("INDEXPROPERTY ( tab.id, i.name , 'IndexFillFactor' ) indexFillFactor, INDEXPROPERTY ( tab.id, i.name, 'IsPadIndex' ) isPadIndex, ");
			// Azure has no filegroup here, so null holds that slot to keep the column order used
			// by the MSSQL queries.
			query.append("null as filegroup, ik.key_ordinal as keyno, ");
			query.append("INDEXPROPERTY (tab.id, i.name, 'IsRowLockDisallowed') rowLockDisallowed, INDEXPROPERTY (tab.id, i.name, 'IsPageLockDisallowed') pageLockDisallowed, ");
			query.append("CASE i.ignore_dup_key WHEN 'true' THEN 1 ELSE 0 END, ");
			query.append("i.has_filter, i.filter_definition ");
			query.append("FROM ((sysobjects tab LEFT JOIN sys.index_columns ik on tab.id = ik.object_id) ");
			query.append("LEFT JOIN sys.indexes i on ik.index_id = i.index_id and ik.object_id = i.object_id) ");
			query.append("LEFT JOIN syscolumns col on ik.column_id = col.colid and ik.object_id = col.id ");
			if (withSystem) {
				query.append("WHERE tab.type IN (N'U',N'V',N'S')");
			} else {
				query.append("WHERE tab.type IN (N'U',N'V')");
			}
			// Statistics and hypothetical entries are dropped, as are indexes named after a
			// constraint on the same table.
			query.append("and INDEXPROPERTY(i.object_id, i.name, N'IsStatistics') = 0.0 ");
			query.append("and INDEXPROPERTY(i.object_id, i.name, N'IsHypothetical') = 0.0 and i.name not in ");
			query.append("(select O.name from dbo.sysobjects O where O.parent_obj = i.object_id and OBJECTPROPERTY(O.id, N'isConstraint') = 1.0 ) ");
			if (ScriptStrings.isNotBlank(schema)) {
				query.append("and schema_name(tab.uid) = N'").append(QueryStrings.escapeQuotes(schema)).append("' ");
			}
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append("and tab.name = N'").append(QueryStrings.escapeQuotes(tableName)).append("' ");
			}
			query.append("order by tab.name, i.name, ik.key_ordinal ");
		} else if (dialect.isDB2()) {
			boolean hasXmlPatterns = dialect.isDb2Version(4, DatabaseDialect.DB2_XML_PATTERNS);
			boolean hasStatsTime = dialect.isDb2Version(4, DatabaseDialect.DB2_STATS_TIME);
			boolean hasCompression = dialect.isDb2Version(4, DatabaseDialect.DB2_COMPRESSION);
			boolean hasPeriods = dialect.isDb2Version(4, DatabaseDialect.DB2_PERIODS);
			boolean hasVirtualColumns = dialect.isDb2Version(4, DatabaseDialect.DB2_VIRTUAL_COLUMNS);
			
			query.append("SELECT c.INDSCHEMA, c.INDNAME, c.COLNAME, c.COLSEQ, c.COLORDER, i.TABNAME, i.TABSCHEMA, i.USER_DEFINED, i.UNIQUERULE, ");
			query.append("i.MADE_UNIQUE, i.INDEXTYPE, i.PCTFREE, i.MINPCTUSED, i.REVERSE_SCANS, i.CREATE_TIME, i.COLCOUNT, i.NLEVELS, ");
			query.append("i.FULLKEYCARD, i.NLEAF, i.SEQUENTIAL_PAGES, ");
			// Each missing DB2 feature is replaced by a literal of the same arity (two columns
			// here, three for compression, five for XML patterns). The select list keeps one shape
			// for the reader across versions.
			query.append(hasXmlPatterns ? "i.LEVEL2PCTFREE, i.PAGESPLIT, " : "-1, '', ");
			query.append(hasStatsTime ? "i.STATS_TIME, " : "'', ");
			if (hasCompression) {
				query.append("i.COMPRESSION, ");
				query.append("(select count(*) from syscat.INDEXPARTITIONS p WHERE p.INDSCHEMA = i.INDSCHEMA AND p.INDNAME = i.INDNAME), ");
				query.append("(select count(*) from syscat.DATAPARTITIONEXPRESSION d WHERE d.TABSCHEMA = i.TABSCHEMA AND d.TABNAME = i.TABNAME), ");
			} else {
				query.append("'', 0, 0, ");
			}
			query.append(hasCompression ? "i.REMARKS, i.COLLECTSTATISTCS " : "i.REMARKS, '' ");
			query.append(hasVirtualColumns ? ", i.NULLKEYS, " : ", '' AS NULLKEYS, ");
			if (hasXmlPatterns) {
				query.append("ixp.TYPEMODEL, ixp.DATATYPE, ixp.HASHED, ixp.PATTERN, ixp.LENGTH, ");
			} else {
				query.append("cast(null as varchar(1)) as TYPEMODEL, cast(null as varchar(1)) as DATATYPE, cast(null as varchar(1)) as HASHED, cast(null as varchar(1)) as PATTERN, cast(null as varchar(1)) as LENGTH, ");
			}
			query.append(hasPeriods ? "ixp.SCALE " : "'' AS SCALE ");
			query.append(hasPeriods ? ", p.PERIODTYPE " : ", '' AS PERIODTYPE ");
			query.append(hasVirtualColumns ? ", c.VIRTUAL , c.TEXT " : ", '' AS VIRTUAL , '' AS TEXT ");
			query.append("FROM syscat.indexcoluse c ");
			query.append("LEFT JOIN syscat.indexes i ON c.INDSCHEMA = i.INDSCHEMA and c.INDNAME = i.INDNAME ");
			// The constraint joins are added only when userDefinedOnly is false. The filter that
			// refers to tc relies on them being present.
			if (!userDefinedOnly) {
				query.append("LEFT JOIN syscat.CONSTDEP d ON i.INDNAME = d.BNAME and i.INDSCHEMA = d.BSCHEMA AND i.TABNAME = d.TABNAME AND i.TABSCHEMA = d.TABSCHEMA ");
				query.append("LEFT JOIN syscat.tabconst tc ON d.CONSTNAME = tc.CONSTNAME and d.TABSCHEMA = tc.TABSCHEMA AND d.TABNAME = tc.TABNAME ");
			}
			if (hasXmlPatterns) {
				query.append("LEFT JOIN syscat.INDEXXMLPATTERNS ixp ON i.INDNAME = ixp.INDNAME AND i.INDSCHEMA = ixp.INDSCHEMA ");
			}
			if (hasPeriods) {
				query.append("LEFT JOIN syscat.periods p ON i.TABNAME = p.TABNAME AND i.TABSCHEMA = p.TABSCHEMA AND (p.BEGINCOLNAME = c.COLNAME OR p.ENDCOLNAME = c.COLNAME) ");
			}
			// DB2 has no fixed WHERE clause, so firstClause decides whether each optional filter
			// opens with WHERE or continues with AND.
			boolean firstClause = true;
			if (ScriptStrings.isNotBlank(schema)) {
				query.append(firstClause ? "WHERE" : "AND");
				firstClause = false;
				query.append(" i.tabschema = '").append(QueryStrings.escapeQuotes(schema)).append("' ");
			}
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append(firstClause ? "WHERE" : "AND");
				firstClause = false;
				query.append(" i.tabName = '").append(QueryStrings.escapeQuotes(tableName)).append("' ");
			}
			if (!userDefinedOnly) {
				query.append(firstClause ? "WHERE" : "AND");
				firstClause = false;
				// This is an anti-join on the constraint joins added above. Only indexes with no
				// dependent constraint and USER_DEFINED = 1 survive. It must stay under the same
				// condition as those joins, because tc exists only when they are present.
				query.append(" tc.CONSTNAME IS NULL AND USER_DEFINED = 1 ");
			}
			query.append("ORDER BY c.indname, c.colseq ");
		} else if (dialect.isMySQL()) {
			// The char 96 is the backtick. Backticks inside a name are doubled, so the quoted
			// identifier stays in one piece.
			char delim = 96;
			query.append("SHOW INDEX FROM ");
			if (ScriptStrings.isNotBlank(parent)) {
				query.append(delim).append(parent.replace("`", "``")).append(delim);
			}
			// The dot is written only when both parts are present. With only one part the
			// statement names just that part, and with neither it ends after FROM.
			if (ScriptStrings.isNotBlank(parent) && ScriptStrings.isNotBlank(tableName)) {
				query.append(".");
			}
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append(delim).append(tableName.replace("`", "``")).append(delim);
			}
		} else if (dialect.isSybaseASE()) {
			boolean hasStatus2 = dialect.isSybaseAseVersion(4, DatabaseDialect.ASE_RESERVED_PAGES);
			boolean hasStatSysTable = dialect.isSybaseAseVersion(4, DatabaseDialect.ASE_RESERVED_PGS);
			boolean hasStatus4 = dialect.isSybaseAseVersion(4, DatabaseDialect.ASE_STATUS4);
			// @low is declared bigint on servers that have the reserved_pages family and int
			// otherwise. The product @low * pages is typed from it.
			query.append(hasStatus2 ? "declare @low bigint " : "declare @low int ");
			// @low is d.low divided by 1024, and every size column below multiplies a page count
			// by it, so the results are in kilobytes. For example, a d.low of 4096 gives @low = 4,
			// and 250 pages then read as 1000 KB.
			query.append("SELECT @low = d.low/1024 from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ");
			query.append("SELECT USER_NAME(tab.uid), ind.name, tab.name, ind.status, ind.status2, ");
			query.append("bunique = (ind.status & 2), bclustered = (ind.status & 16), seg.name, ind.indid, ");
			if (hasStatus2) {
				query.append("index_size_kb = @low * data_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'), ind.id, ind.indid), ");
				// For indid 1 the reserved and unused figures add the pages under index id 0 to
				// the index's own pages, so the table's data pages count toward that index. Other
				// index ids count only their own pages.
				query.append("index_reserved_kb = case ind.indid when 1 ");
				query.append("then @low * (reserved_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'),ind.id, 0) + reserved_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'),ind.id, ind.indid)) ");
				query.append("else @low * (reserved_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'),ind.id, ind.indid)) end, ");
				query.append("index_data_kb = case ind.indid when 1 ");
				query.append("then @low * data_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'), ind.id, 0) ");
				query.append("else @low * data_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'), ind.id, ind.doampg) end, ");
				query.append("index_unused_kb = case ind.indid when 1 ");
				query.append("then @low * ((reserved_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'),ind.id, 0) + reserved_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'),ind.id, ind.indid)) ");
				query.append("- (data_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'), ind.id, 0) + data_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'), ind.id, ind.indid))) ");
				query.append("else @low * (reserved_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'),ind.id, ind.indid) - data_pages(db_id('").append(QueryStrings.escapeQuotes(parent)).append("'), ind.id, ind.indid)) end, ");
				query.append("ind.crdate, ");
			} else if (hasStatSysTable) {
				query.append("index_size_kb = @low * (data_pgs(ind.id, ind.ioampg)), ");
				query.append("index_reserved_kb = @low * (reserved_pgs(ind.id, ind.doampg) + reserved_pgs(ind .id, ind.ioampg)), ");
				query.append("index_data_kb = @low * (data_pgs(ind.id, ind.doampg)), ");
				query.append("index_unused_kb = @low *( (reserved_pgs(ind.id, ind.doampg) + reserved_pgs(ind. id, ind.ioampg) - (data_pgs(ind.id, ind.doampg) + data_pgs(ind.id, ind. ioampg) ))), ");
				query.append("ind.crdate, ");
			} else {
				query.append("index_size_kb = 0, index_reserved_kb = 0, index_data_kb = 0, index_unused_kb = 0, NULL as crdate, ");
			}
			if (hasStatus2) {
				query.append("ind.fill_factor, ind.maxrowsperpage, ind.res_page_gap, ind.status3, ");
			} else if (hasStatSysTable) {
				query.append("ind.fill_factor, ind.maxrowsperpage, ind.res_page_gap, 0, ");
			} else {
				query.append("0, ind.maxrowsperpage, 0, 0, ");
			}
			// Key column names come back as 31 fixed columns for positions 1 to 31, whatever the
			// key length. The reader depends on this exact count and order, so adding or removing
			// a position shifts every later column.
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 17), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 18), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 19), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 20), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 21), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 22), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 23), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 24), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 25), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 26), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 27), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 28), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 29), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 30), ");
			query.append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 31), ");
			if (dialect.isSybaseAseVersion(4, DatabaseDialect.ASE_INDEX_COLORDER)) {
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 17), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 18), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 19), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 20), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 21), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 22), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 23), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 24), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 25), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 26), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 27), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 28), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 29), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 30), ");
				query.append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 31), ");
			} else {
				// When index_colorder is unavailable, 31 'ASC' literals fill the same 31 slots.
				// This keeps the later columns (sysstat2, status4) at the same positions in both
				// branches.
				query.append("'ASC' as asc1, 'ASC' as asc2, 'ASC' as asc3, 'ASC' as asc4, 'ASC' as asc5, 'ASC' as asc6, ");
				query.append("'ASC' as asc7, 'ASC' as asc8, 'ASC' as asc9, 'ASC' as asc10, 'ASC' as asc11, 'ASC' as asc12,  ");
				query.append("'ASC' as asc13, 'ASC' as asc14, 'ASC' as asc15, 'ASC' as asc16, 'ASC' as asc17, 'ASC' as asc18, ");
				query.append("'ASC' as asc19, 'ASC' as asc20, 'ASC' as asc21, 'ASC' as asc22, 'ASC' as asc23, 'ASC' as asc24, ");
				query.append("'ASC' as asc25, 'ASC' as asc26, 'ASC' as asc27, 'ASC' as asc28, 'ASC' as asc29, 'ASC' as asc30, ");
				query.append("'ASC' as asc31, ");
			}
			query.append("tab.sysstat2, ");
			query.append(hasStatus4 ? "ind.status4 " : "0 ");
			query.append("FROM sysindexes ind, sysobjects tab, syssegments seg ");
			// The indid bounds drop entries 0 and 255, which describe the table itself and its
			// text/image storage rather than an index.
			query.append("WHERE ind.id = tab.id AND ind.indid > 0.0 AND ind.indid < 255.0 AND ind.segment = seg.segment ");
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append("AND tab.name = '").append(QueryStrings.escapeQuotes(tableName)).append("' ");
			}
			if (ScriptStrings.isNotBlank(schema)) {
				// Both sides are upper-cased, so the schema match ignores case. The table name
				// match above stays case-sensitive.
				query.append("AND UPPER(USER_NAME(tab.uid)) = '").append(QueryStrings.escapeQuotes(schema.toUpperCase())).append("' ");
			}
			if (!withSystem) {
				query.append("AND tab.type != 'S' ");
			}
			if (!userDefinedOnly) {
				query.append("AND (ind.status2 & 2) != 2 ");
			}
			// status & 16 is the same bit selected as bclustered. Sorting on it puts non-clustered
			// indexes (0) before clustered ones.
			query.append("ORDER BY (ind.status & 16) ");
		} else if (dialect.isMssql()) {
			boolean hasCompressionDelayColumn = dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_COMPRESSION_DELAY);
			boolean hasIndexColumnIdColumn = dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_INDEX_COLUMN_ID);
			// Despite the names, has2012Degression comes from the filtered-index check and gates
			// the filter, type, compression and filestream columns. hasFilteredIndexes comes from
			// the catalog-view check and only chooses between the two queries.
			boolean has2012Degression = dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_FILTERED_INDEXES);
			boolean hasFilteredIndexes = dialect.isMssqlVersion(4, DatabaseDialect.MSSQL_CATALOG_VIEWS);
			if (hasFilteredIndexes) {
				query.append("SELECT distinct schema_name(t.schema_id) as owner, ");
				query.append("t.name table_name, ");
				query.append("i.name index_name, ");
				query.append("c.name column_name, ");
				query.append("INDEXPROPERTY(t.object_id, i.name, 'IsUnique') isUnique, ");
				query.append("INDEXPROPERTY(t.object_id, i.name, 'IsClustered') isClustered, ");
				query.append("ic.is_descending_key isDesc, ");
				query.append("INDEXPROPERTY(t.object_id, i.name, 'IndexFillFactor') indexFillFactor, ");
				query.append("INDEXPROPERTY(t.object_id, i.name, 'IsPadIndex') isPadIndex, ");
				query.append("f.groupname as filegroup, ");
				query.append("ic.key_ordinal as keyno, ");
				query.append("INDEXPROPERTY(t.object_id, i.name, 'IsRowLockDisallowed') rowLockDisallowed, ");
				query.append("INDEXPROPERTY(t.object_id, i.name, 'IsPageLockDisallowed') pageLockDisallowed, ");
				query.append("si.status, ");
				// Each version check here swaps a real column for a literal in the same slot. The
				// column count stays fixed at every server level.
				query.append(has2012Degression ? "i.has_filter, " : "null, ");
				query.append(has2012Degression ? "i.filter_definition, " : "null, ");
				query.append(has2012Degression ? "i.type, " : "-1, ");
				query.append(hasIndexColumnIdColumn ? "ic.index_column_id, " : "0, ");
				query.append("p.name AS Auth ");
				query.append(has2012Degression ? ", ps.data_compression " : ", null ");
				query.append(has2012Degression ? ", ds.name as filestream_data_space " : ", null ");
				query.append(hasCompressionDelayColumn ? ", i.compression_delay " : ", 0 ");
				query.append("FROM sys.objects t ");
				query.append("LEFT JOIN sys.indexes i on t.object_id = i.object_id ");
				query.append("LEFT JOIN sys.index_columns ic ON i.object_id = ic.object_id AND i.index_id = ic.index_id ");
				query.append("LEFT JOIN sys.columns c on ic.object_id = c.object_id AND ic.column_id = c.column_id ");
				query.append("LEFT OUTER JOIN dbo.sysfilegroups f ON f.groupid = i.data_space_id ");
				query.append("LEFT JOIN sys.database_principals p ON OBJECTPROPERTY(t.object_id, 'OwnerID') = p.principal_id ");
				query.append("LEFT JOIN sysindexes si on i.object_id = si.id AND i.index_id = si.indid ");
				
				if (has2012Degression) {
					query.append("LEFT JOIN sys.partitions ps ON si.indid = ps.index_id AND si.id = ps.object_id ");
					query.append("LEFT JOIN sys.data_spaces ds ON ps.filestream_filegroup_id = ds.data_space_id ");
				}
				
				query.append("WHERE i.index_id > 0.0 ");
				query.append("AND INDEXPROPERTY(i.object_id, i.name, N'IsStatistics') = 0.0 ");
				// systemTable takes precedence over withSystem. It returns only system and
				// internal tables, not user tables as well.
				if (systemTable) {
					query.append("AND t.type IN (N'S',N'IT') ");
				} else if (withSystem) {
					query.append("AND t.type IN (N'U',N'V',N'S',N'IT') ");
				} else {
					query.append("AND t.type IN (N'U',N'V') ");
				}
				query.append("AND i.is_hypothetical = 0.0 ");
				// Indexes whose name matches a constraint object on the same table are dropped, so
				// indexes created by constraints are not listed here.
				query.append("AND i.name NOT IN (SELECT o.name FROM dbo.sysobjects o WHERE o.parent_obj = i.object_id AND OBJECTPROPERTY(o.id, N'isConstraint') = 1.0) ");
				if (ScriptStrings.isNotBlank(schema)) {
					query.append("AND schema_name(t.schema_id) = N'").append(QueryStrings.escapeQuotes(schema)).append("' ");
				}
				if (ScriptStrings.isNotBlank(tableName)) {
					query.append("AND t.name = N'").append(QueryStrings.escapeQuotes(tableName)).append("' ");
				}
				query.append("ORDER BY t.name, i.name, ic.key_ordinal");
				// key_ordinal can repeat within one index, for example 0 for non-key columns.
				// index_column_id then gives a stable order within each index.
				query.append(hasIndexColumnIdColumn ? ", ic.index_column_id " : "");
			} else {
				boolean is2005 = dialect.isMssqlVersion(5, DatabaseDialect.MSSQL_NO_DESCENDING_KEYS);
				query.append("SELECT distinct user_name(tab.uid) as owner, tab.name table_name, i.name index_name, col.name column_name, ");
				query.append("INDEXPROPERTY ( tab.id , i.name , 'IsUnique' ) isUnique, INDEXPROPERTY ( tab.id , i.name , 'IsClustered' ) isClustered, ");
				query.append(is2005 ? "'' as isDesc, " : "INDEXKEY_PROPERTY(ik.id, ik.indid, ik.keyno, 'IsDescending') isDesc, ");
				query.append("INDEXPROPERTY(tab.id, i.name, 'IndexFillFactor') indexFillFactor, INDEXPROPERTY(tab.id, i.name, 'IsPadIndex') isPadIndex, ");
				query.append("fgrp.groupname as filegroup, ik.keyno as keyno, ");
				query.append("INDEXPROPERTY(tab.id, i.name, 'IsRowLockDisallowed') rowLockDisallowed, INDEXPROPERTY(tab.id, i.name, 'IsPageLockDisallowed') pageLockDisallowed, ");
				// These nine literals stand in for status, has_filter, filter_definition, type,
				// index_column_id, Auth, data_compression, filestream_data_space and
				// compression_delay in the catalog-view query. The two MSSQL queries therefore
				// return the same column layout.
				query.append("i.status, null, null, -1, 0, null, null, null, 0 ");
				query.append("FROM sysobjects tab LEFT JOIN sysindexkeys ik ON tab.id = ik.id ");
				query.append("LEFT JOIN sysindexes i ON ik.indid = i.indid AND ik.id = i.id ");
				query.append("LEFT JOIN syscolumns col ON ik.colid = col.colid AND ik.id = col.id ");
				query.append("LEFT OUTER JOIN dbo.sysfilegroups fgrp ON fgrp.groupid = i.groupid ");
				query.append("WHERE i.indid > 0.0 AND i.indid < 255.0 AND INDEXPROPERTY(i.id, i.name, N'IsStatistics') = 0.0 ");
				if (systemTable) {
					query.append("AND tab.type IN (N'S',N'IT') ");
				} else if (withSystem) {
					query.append("AND tab.type IN (N'U',N'V',N'S',N'IT') ");
				} else {
					query.append("AND tab.type IN (N'U',N'V') ");
				}
				query.append("AND INDEXPROPERTY(i.id, i.name, N'IsHypothetical') = 0.0 AND i.name NOT IN ");
				query.append("(SELECT O.name FROM dbo.sysobjects O WHERE O.parent_obj = i.id AND OBJECTPROPERTY(O.id, N'isConstraint') = 1.0) ");
				if (ScriptStrings.isNotBlank(schema)) {
					query.append("AND user_name(tab.uid) = N'").append(QueryStrings.escapeQuotes(schema)).append("' ");
				}
				if (ScriptStrings.isNotBlank(tableName)) {
					query.append("AND tab.name = N'").append(QueryStrings.escapeQuotes(tableName)).append("' ");
				}
				query.append("ORDER BY tab.name, i.name, ik.keyno");
			}
		} else if (dialect.isOracle()) {
			// DBA views are used when useDbas is set, ALL views otherwise. Tablespace data
			// switches between the DBA and USER views instead.
			String DBA = useDbas ? "DBA" : "ALL";
			String TBS_ATTR = useDbas ? "DBA" : "USER";
			boolean hasTemporary = dialect.isOracleVersion(4, DatabaseDialect.ORACLE_TEMPORARY);
			boolean hasVisibility = (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_VISIBILITY));
			boolean hasIndexing = (dialect.isOracleVersion(4, DatabaseDialect.ORACLE_INDEXING));
			
			query.append("SELECT c.INDEX_NAME, c.INDEX_OWNER, c.COLUMN_NAME, c.COLUMN_POSITION, c.DESCEND, i.GENERATED, i.UNIQUENESS, i.COMPRESSION, ");
			// Each decode takes the index's own value first, then the partitioned-index default,
			// and yields null when that default is the literal 'DEFAULT'.
			query.append("decode(i.ini_trans, null, decode(p.def_ini_trans, 'DEFAULT', null, p.def_ini_trans), i.ini_trans), ");
			query.append("decode(i.max_trans, null, decode(p.def_max_trans, 'DEFAULT', null, p.def_max_trans), i.max_trans), ");
			query.append("decode(i.pct_free, null, decode(p.def_pct_free, 'DEFAULT', null, p.def_pct_free), i.pct_free), ");
			query.append("i.PCT_THRESHOLD, ");
			query.append("decode(i.logging, null, decode(p.def_logging, 'DEFAULT', null, p.def_logging), i.logging), ");
			query.append("i.INDEX_TYPE, e.COLUMN_EXPRESSION, i.TABLE_OWNER, i.TABLE_NAME, i.STATUS, ");
			query.append("decode(i.tablespace_name, null, decode(p.def_tablespace_name, 'DEFAULT', null, p.def_tablespace_name), i.tablespace_name), ");
			query.append("i.BLEVEL, i.DISTINCT_KEYS, i.PARTITIONED, ");
			if (hasTemporary) {
				// Partition defaults for extents are multiplied by the block size of the
				// partition's default tablespace, falling back to 8192 when it is unknown. For
				// example, a def_initial_extent of 16 gives 16 * 8192 = 131072 when pt.block_size
				// is null.
				query.append("decode(i.initial_extent, null, (decode(p.def_initial_extent, 'DEFAULT', null, p.def_initial_extent)*decode(pt.block_size, null, 8192, pt.block_size)), i.initial_extent), ");
				query.append("decode(i.next_extent, null, (decode(p.def_next_extent, 'DEFAULT', null, p.def_next_extent)*decode(pt.block_size, null, 8192, pt.block_size)), i.next_extent), ");
			} else {
				// Without the temporary-table feature, 8192 is always used as the block size.
				query.append("decode(i.initial_extent, null, (decode(p.def_initial_extent, 'DEFAULT', null, p.def_initial_extent)*8192), i.initial_extent), ");
				query.append("decode(i.next_extent, null, (decode(p.def_next_extent, 'DEFAULT', null, p.def_next_extent)*8192), i.next_extent), ");
			}
			query.append("decode(i.min_extents, null, decode(p.def_min_extents, 'DEFAULT', null, p.def_min_extents), i.min_extents), ");
			query.append("decode(i.max_extents, null, decode(p.def_max_extents, 'DEFAULT', null, p.def_max_extents), i.max_extents), ");
			query.append("decode(i.pct_increase, null, decode(p.def_pct_increase, 'DEFAULT', null, p.def_pct_increase), i.pct_increase), ");
			// For freelists and freelist groups a default of 0 is also turned into null.
			query.append("decode(i.freelists, null, decode(p.def_freelists, 'DEFAULT', null, 0, null, p.def_freelists), i.freelists), ");
			query.append("decode(i.freelist_groups, null, decode(p.def_freelist_groups, 'DEFAULT', null, 0, null, p.def_freelist_groups), i.freelist_groups), ");
			query.append("i.DEGREE, ");
			query.append("decode(i.buffer_pool, null, decode(p.def_buffer_pool, 'DEFAULT', null, p.def_buffer_pool), i.buffer_pool), ");
			query.append("i.ITYP_OWNER, i.ITYP_NAME, ");
			if (hasTemporary) {
				query.append("decode(i.parameters, null, decode(p.DEF_PARAMETERS, 'DEFAULT', null, p.DEF_PARAMETERS), i.parameters), ");
			} else {
				query.append("i.parameters, ");
			}
			if (hasVisibility) {
				query.append("i.VISIBILITY, i.prefix_length, ");
				query.append("decode(p.def_max_size, 'DEFAULT', null, p.def_max_size*decode(pt.block_size, null, 8192, pt.block_size)), ");
				query.append("t.max_extents, t.max_size ");
			} else {
				query.append("null, i.prefix_length, null, t.max_extents, null ");
			}
			query.append(hasTemporary ? ", i.TEMPORARY " : ", 'N' AS TEMPORARY ");
			query.append(hasIndexing ? ", i.INDEXING " : ", '' AS INDEXING ");
			query.append("FROM ").append(DBA).append("_ind_columns c, ");
			query.append(DBA).append("_indexes i, ");
			query.append(DBA).append("_ind_expressions e, ");
			query.append(TBS_ATTR).append("_tablespaces t, ");
			query.append(DBA).append("_part_indexes p, ");
			query.append(TBS_ATTR).append("_tablespaces pt ");
			// The constraint, table and object-table views join the FROM list only when their
			// filters below are also added. The two blocks must change together.
			if (!userDefinedOnly) {
				if (hasTemporary) {
					query.append(", ").append(DBA).append("_constraints ic ");
				}
				query.append(", ").append(DBA).append("_tables o "); // Used to determine if it's a nested table
				query.append(", ").append(DBA).append("_object_tables ot ");
			}
			// The (+) markers make expressions, tablespaces and partition defaults optional. An
			// index without them still returns its columns, with nulls in those slots.
			query.append("WHERE c.INDEX_OWNER = i.OWNER AND c.INDEX_NAME = i.INDEX_NAME AND e.INDEX_OWNER (+) = c.INDEX_OWNER AND e.INDEX_NAME (+) = c.INDEX_NAME  ");
			query.append("AND e.TABLE_NAME (+) = c.TABLE_NAME AND e.TABLE_OWNER (+) = c.TABLE_OWNER AND e.COLUMN_POSITION (+) = c.COLUMN_POSITION ");
			query.append("AND t.TABLESPACE_NAME (+) = i.TABLESPACE_NAME AND p.owner (+) = i.owner AND p.index_name (+) = i.index_name AND pt.tablespace_name (+) = p.def_tablespace_name ");
			if (ScriptStrings.isNotBlank(schema)) {
				query.append("AND c.TABLE_OWNER = '").append(QueryStrings.escapeQuotes(schema)).append("' ");
			}
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append("AND c.TABLE_NAME = '").append(QueryStrings.escapeQuotes(tableName)).append("' ");
			}
			if (!userDefinedOnly) {
				if (hasTemporary) {
					// Outer join plus "ic.OWNER IS NULL" keeps only indexes that no constraint
					// names, which leaves out indexes that back constraints.
					query.append("AND i.OWNER = ic.OWNER (+) AND i.INDEX_NAME = ic.INDEX_NAME (+) AND ic.OWNER IS NULL ");
				}
				// The nested checks allow null, so tables missing from the tables or object-tables
				// views are kept.
				query.append("AND i.table_owner = o.owner(+) and i.table_name = o.table_name(+) AND (o.NESTED IS NULL OR o.NESTED != 'YES') ");
				query.append("AND i.table_owner = ot.owner(+) and i.table_name = ot.table_name(+) AND (ot.NESTED IS NULL OR ot.NESTED != 'YES') ");
				query.append("AND c.INDEX_NAME NOT LIKE 'I_MLOG$_%' "); // Ignore indexes that are a part of materialized view logs
			}
			// The table type filter is added only for a non-blank value. Without it, indexes of
			// every table type are returned.
			if (ScriptStrings.isNotBlank(oracleTableType)) {
				query.append("AND i.TABLE_TYPE = '").append(QueryStrings.escapeQuotes(oracleTableType)).append("' ");
			}
			query.append("ORDER BY c.INDEX_NAME, c.COLUMN_POSITION ");
		} else if (dialect.isApacheDerby()) {
			
			/*
			 Query for all indexes in a java db (derby) schema
			 Overall structure: conglomerates "are" indexes
			 There are several identifiers we get here
			 Name is C.CONGLOMERATENAME + C.DESCRIPTOR,
			 Schema is S.SCHEMANAME + the table schema
			 Table is T.TABLENAME
			 */
			query.append("SELECT C.CONGLOMERATENAME, C.DESCRIPTOR, S.SCHEMANAME, TS.SCHEMANAME, T.TABLENAME, C.ISCONSTRAINT ");
			query.append("from SYS.SYSCONGLOMERATES C, SYS.SYSTABLES T, SYS.SYSSCHEMAS TS, SYS.SYSSCHEMAS S ");
			query.append("where C.ISINDEX = 'true' AND C.TABLEID = T.TABLEID AND C.SCHEMAID = S.SCHEMAID AND T.SCHEMAID = TS.SCHEMAID ");
			if (ScriptStrings.isNotBlank(schema)) {
				query.append("AND CAST(TS.SCHEMANAME AS VARCHAR(128)) = '").append(QueryStrings.escapeQuotes(schema)).append("' ");
			}
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append("AND CAST(T.TABLENAME AS VARCHAR(128)) = '").append(QueryStrings.escapeQuotes(tableName)).append("' ");
			}
			// A null type keeps views and tables. "V" or "T" keeps one kind, and any other value
			// adds no table-type filter at all.
			if (h2TableType == null) {
				query.append("AND CAST(TABLETYPE AS VARCHAR(128)) IN ('V','T') ");
			} else if (h2TableType.equals("V")) {
				query.append("AND CAST(TABLETYPE AS VARCHAR(128)) = 'V' ");
			} else if (h2TableType.equals("T")) {
				query.append("AND CAST(TABLETYPE AS VARCHAR(128)) = 'T' ");
			}
			// For Derby, withSystem controls whether constraint-backed conglomerates are included,
			// not whether system tables are.
			if (!withSystem) {
				query.append("AND CAST(ISCONSTRAINT AS VARCHAR(128)) = 'false' ");
			}
		} else if (dialect.isSQLite()) {
			query.append("SELECT name, tbl_name FROM sqlite_master WHERE type='index' ");
			// This uses isNotEmpty rather than isNotBlank, so a whitespace-only name still adds a
			// filter. The name is normalized and upper-cased to match UPPER(tbl_name).
			if (StringUtils.isNotEmpty(tableName)) {
				query.append("AND UPPER(tbl_name) = '").append(QueryStrings.escapeQuotes(StringUtils.upperCase(Identifiers.normalize(tableName, false)))).append("' ");
			}
			if (!withSystem) {
				// In Java "\\" is one backslash in the SQL, which escapes the underscore. Only
				// names that start with the literal "sqlite_" are excluded.
				query.append("AND name NOT LIKE 'sqlite\\_%' ESCAPE '\\' ");
			}
			query.append("ORDER BY name");
		} else if (dialect.isSybaseAnywhere()) {
			if (dialect.isSybaseAnywhereVersion(4, DatabaseDialect.SA_SYSIDX)) {
				query.append("SELECT u.name, i.index_name, t.table_name, c.column_name, x.sequence, x.[order], i.[unique], ");
				query.append("a.clustered_index_id, 'SA', d.dbspace_name, z.[unique], i.remarks ");
				query.append("FROM sysindex i ");
				query.append("LEFT JOIN systab a ON i.table_id = a.table_id AND a.table_type_str = 'BASE' AND i.index_id = a.clustered_index_id ");
				query.append("LEFT JOIN sysixcol x ON x.index_id = i.index_id AND x.table_id = i.table_id ");
				query.append("LEFT JOIN syscolumn c ON x.column_id = c.column_id AND x.table_id = c.table_id ");
				query.append("LEFT JOIN systable t ON c.table_id = t.table_id ");
				query.append("LEFT JOIN sysusers u ON i.creator = u.uid ");
				query.append("LEFT JOIN sysdbspace d ON i.dbspace_id = d.dbspace_id ");
				query.append("LEFT JOIN sysidx z ON i.object_id = z.object_id ");
				query.append("WHERE t.table_type IN ('BASE','GBL TEMP','MAT VIEW') AND i.[unique] IN ('Y','N') ");
				if (ScriptStrings.isNotBlank(tableName)) {
					// Only the column side is upper-cased. A mixed-case tableName or schema never
					// matches here.
					query.append("AND UPPER(t.table_name) = '").append(QueryStrings.escapeQuotes(tableName)).append("' ");
				}
				if (ScriptStrings.isNotBlank(schema)) {
					query.append("AND UPPER(u.name) = '").append(QueryStrings.escapeQuotes(schema)).append("' ");
				}
				query.append("ORDER BY i.index_name, t.table_name, x.[order] ");
			} else {
				query.append("SELECT us.name, index_name, tab.table_name, column_name, ixcol.sequence, [order], [unique], ");
				if (dialect.isSybaseAnywhereVersion(5, DatabaseDialect.SA_SYSATTRIBUTE)) {
					query.append("satt.attribute_value AS attr, ");
				} else {
					query.append("satt.clustered_index_id AS attr, ");
				}
				// These three literals fill the dbspace, second-unique and remarks slots of the
				// sysidx query. Both Sybase Anywhere queries therefore return twelve columns in
				// the same order.
				query.append("'SA' AS index_type, '', 0, null ");
				query.append("FROM sysindex ind ");
				if (dialect.isSybaseAnywhereVersion(5, DatabaseDialect.SA_SYSATTRIBUTE)) {
					// The clustered index is found through attribute 2 in sysattribute on these
					// servers and through systab on the others. Both forms end up in the same attr
					// column.
					query.append("LEFT JOIN sysattribute satt ON (ind.table_id = satt.object_id AND ind.index_id = satt.attribute_value AND satt.object_type = 'T' AND satt.attribute_id = 2 ) ");
				} else {
					query.append("LEFT JOIN systab satt ON (ind.table_id = satt.table_id AND table_type_str = 'BASE' AND ind.index_id = satt.clustered_index_id) ");
				}
				query.append(", sysixcol ixcol, syscolumn col, systable tab, sysusers us ");
				query.append("WHERE (ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id) ");
				query.append("AND (ixcol.column_id = col.column_id and ixcol.table_id = col.table_id) ");
				query.append("AND col.table_id = tab.table_id ");
				query.append("AND ind.creator = us.uid ");
				query.append("AND tab.table_type IN ('BASE','GBL TEMP','MAT VIEW') ");
				query.append("AND ind.[unique] IN ('Y','N') ");
				if (ScriptStrings.isNotBlank(tableName)) {
					query.append("AND UPPER(tab.table_name) = '").append(QueryStrings.escapeQuotes(tableName)).append("' ");
				}
				if (ScriptStrings.isNotBlank(schema)) {
					query.append("AND UPPER(us.name) = '").append(QueryStrings.escapeQuotes(schema)).append("' ");
				}
				query.append("ORDER BY index_name, tab.table_name, [order] ");
			}
		} else if (dialect.isHana()) {
			query.append("SELECT i.schema_name, i.table_name, i.index_name, i.index_type, i.constraint, i.btree_fill_factor, c.column_name, c.position, ");
			query.append("c.ascending_order, f.language_column, f.mime_type_column, f.language_detection, f.fast_preprocess, f.fuzzy_search_index, ");
			query.append("f.search_only, f.is_explicit, f.flush_after_documents, f.flush_every_minutes, f.configuration, f.phrase_index_ratio, ");
			query.append("f.text_mining, f.text_analysis, f.mime_type, f.token_separators ");
			query.append("FROM indexes i ");
			query.append("LEFT JOIN index_columns c ON i.index_oid = c.index_oid ");
			query.append("LEFT JOIN fulltext_indexes f ON i.index_oid = f.index_oid ");
			// Rows without an index name are dropped.
			query.append("WHERE i.index_name IS NOT NULL ");
			if (ScriptStrings.isNotBlank(schema)) {
				query.append("AND i.schema_name = '").append(QueryStrings.escapeQuotes(schema)).append("' ");
			}
			if (ScriptStrings.isNotBlank(tableName)) {
				query.append("AND i.table_name = '").append(QueryStrings.escapeQuotes(tableName)).append("' ");
			}
			query.append("ORDER BY i.schema_name, i.table_name, i.index_name, c.position");
		} else if (dialect.isMongoDB()) {
			// parent is dereferenced unconditionally, so it must not be null for this dialect.
			// Embedded double quotes are doubled to keep the quoted name whole.
			query.append("SHOW INDEXES IN \"").append(parent.replace("\"", "\"\"")).append("\"");
			if (StringUtils.isNotEmpty(tableName)) {
				query.append(" FOR COLLECTION \"").append(tableName.replace("\"", "\"\"")).append("\"");
			}
		} else if (dialect.isCassandra()) {
			// Newer Cassandra servers read System_Schema.indexes and older ones read
			// system.schema_columns. The two queries return different four-column layouts.
			if (dialect.isCassandraVersion(4, DatabaseDialect.CASSANDRA_SYSTEM_SCHEMA)) {
				query.append("SELECT table_name, options, index_name, kind ");
				query.append("FROM System_Schema.indexes ");
				// parent is required here. Only the table filter is optional.
				query.append("WHERE keyspace_name = '").append(QueryStrings.escapeQuotes(parent)).append("'");
				if (StringUtils.isNotEmpty(tableName)) {
					query.append(" AND table_name = '").append(QueryStrings.escapeQuotes(tableName)).append("'");
				}
			} else {
				query.append("SELECT columnfamily_name, column_name, index_name, index_type ");
				query.append("FROM system.schema_columns ");
				query.append("WHERE keyspace_name = '").append(QueryStrings.escapeQuotes(parent)).append("'");
				if (StringUtils.isNotEmpty(tableName)) {
					query.append(" AND columnfamily_name = '").append(QueryStrings.escapeQuotes(tableName)).append("'");
				}
			}
		} else if (dialect.isHive()) {
			// tableName must be non-null for Hive. The database name is optional and is appended
			// only when non-empty.
			query.append("SHOW INDEX ON `").append(tableName.replace("`", "``")).append("`");
			if (StringUtils.isNotEmpty(parent)) {
				query.append(" FROM `").append(parent.replace("`", "``")).append("`");
			}
		}

		return query.toString();
	}
}
