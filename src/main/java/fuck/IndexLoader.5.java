package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.TextUtils;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Turns catalog flags into index clause text and reads index descriptions and full-text index
 * metadata from the database.
 */
public final class IndexLoader extends BaseMetadataLoader {

	/**
	 * Matches the flag letter case-insensitively. Any other value, including null, gives null so
	 * the clause can be left out.
	 */
	protected static String pageSplitClause(String bpageSplit) {
		if ("L".equalsIgnoreCase(bpageSplit)) {
			return "PAGE SPLIT LOW";
		}
		else if ("H".equalsIgnoreCase(bpageSplit)) {
			return "PAGE SPLIT HIGH";
		}
		else if ("S".equalsIgnoreCase(bpageSplit)) {
			return "PAGE SPLIT SYMMETRIC";
		}
		return null;
	}
	
	protected static String compressOptionClause(String bcompress) {
		if ("Y".equalsIgnoreCase(bcompress)) {
			return "COMPRESS YES";
		}
		else if ("N".equalsIgnoreCase(bcompress)) {
			return "COMPRESS NO";
		}
		return null;		
	}

	/**
	 * Parses a string such as "{A=1,B=2}". For key "b" it returns "2". Keys match
	 * case-insensitively and the first match wins. Whitespace is not trimmed, so " B" would not
	 * match "b".
	 */
	protected static String findOptionValue(String key, String options) {
		if (options != null) {
			// Strip curly braces if found
			if (options.startsWith("{") && options.endsWith("}")) {
				options = options.substring(1, options.length() - 1);
			}
			// Let's pull out what we're looking for
			String[] tokens = options.split(",");
			String temp[];
			for (int i=0;i<tokens.length;i++) {
				if ((temp = tokens[i].split("="))[0].equalsIgnoreCase(key)) {
					return temp[1];
				}
			}
		}
		return null;
	}
		
	/**
	 * The index is 0-based over single-space tokens. For example, (1, "10 20") gives 20. A null
	 * value or an out-of-range index gives -1. Consecutive spaces produce empty tokens that count
	 * toward the index.
	 */
	public static int parseIntToken(int index, String value) {
		if (value != null) {
			String[] tokens = value.split(" ");
			if (tokens.length > index) {
				return Integer.parseInt(tokens[index].trim());
			}
		}
		return -1;
	}
	
	/**
	 * Uses the same tokenising as parseIntToken, but returns null instead of -1.
	 */
	protected static String getToken(int index, String value) {
		if (value != null) {
			String[] tokens = value.split(" ");
			if (tokens.length > index) {
				return tokens[index];
			}
		}
		return null;
	}

	/**
	 * Unlike the other flag helpers, this one matches case-sensitively and returns an empty
	 * string, not null, for an unknown flag. "D" adds UNSAMPLED only when the dialect option is
	 * present.
	 */
	private static String statisticsClause(DatabaseDialect dialect, String bsampling) {
		if ("Y".equals(bsampling)) {
			return "COLLECT STATISTICS";
		}
		else if ("D".equals(bsampling)) {
			if (dialect.hasOption(4, DatabaseDialect.UNSAMPLED_STATISTICS)) {
				return "COLLECT UNSAMPLED DETAILED STATISTICS";
			} 
			else {
				return "COLLECT DETAILED STATISTICS";
			}
		}
		else if ("S".equals(bsampling)) {
			return "COLLECT SAMPLED DETAILED STATISTICS";
		}
		return "";
	}

	public static IndexInfo loadIndexDescriptions(DatabaseDialect dialect, Connection connection, IndexInfo index) {
		Statement statement = null;
		ResultSet resultSet = null;
		String indexName = null, schemaName = null, database = null, tableName = null, owner = null;
		// Names are upper-cased only for case-insensitive dialects.
		if (!dialect.isCaseSensitive()) {
			if (index.indexName != null) {
				indexName = index.indexName.toUpperCase();
			}
			if (index._schema != null) {
				schemaName = index._schema.toUpperCase();
			}
			if (index._database != null) {
				database = index._database.toUpperCase();
			}
			if (index._tableName != null) {
				tableName = index._tableName.toUpperCase();
			}
			if (index.owner != null) {
				owner = index.owner.toUpperCase();
			}
		}
		if (dialect.hasVersion(4, DatabaseDialect.FULLTEXT_COLUMNS_VERSION)) {
			// Grab the Index Descriptions
			try {
				// Collected descriptions of the index
				index.descriptions = new ArrayList<ExtendedProperty>();
				// The catalog views are read in the context of the database selected here.
				dialect.useDatabase(connection, database);
				if (schemaName == null || schemaName.length() <=0) {
					schemaName = "dbo";
				}
				StringBuilder sql = new StringBuilder();
				sql.append("SELECT e.name, ");
				sql.append("CAST(e.value AS NVARCHAR(255)), ");
				sql.append("o.type ");
				sql.append("FROM sys.extended_properties e ");
				sql.append("LEFT JOIN sys.sysindexes i ON e.major_id = i.id AND e.minor_id = i.indid ");
				sql.append("LEFT JOIN sys.sysobjects o ON e.major_id = o.id ");
				sql.append("WHERE e.class = 7 ");
				sql.append("AND i.name = N'").append(SqlUtils.escapeQuotes(indexName)).append("' ");
				sql.append("AND o.name = N'").append(SqlUtils.escapeQuotes(tableName)).append("' ");
				sql.append("AND schema_name(o.uid) = N'").append(SqlUtils.escapeQuotes(owner)).append("' ");
				sql.append("ORDER BY e.name");
				statement = connection.createStatement();
				resultSet = statement.executeQuery(sql.toString());

				// Run through the description records
				while (resultSet.next()) {
					String key = TextUtils.clean(resultSet.getString(1));
					String description = TextUtils.clean(resultSet.getString(2));
					String objType = TextUtils.clean(resultSet.getString(3));
					
					// Table or View
					if ("U".equalsIgnoreCase(objType)) {
						objType = "Table";
					}
					else {
						objType = "View";
					}
					ExtendedProperty desc = new ExtendedProperty(key, description, "Schema", index._schema, objType, index._tableName, "Index", index.indexName);
					desc.setState((byte) 0);
					desc.originalValue = description;
					index.descriptions.add(desc);
				}
			}
			catch (SQLException e) {
				// Errors are logged, not thrown. The index is still returned with whatever
				// descriptions were read before the failure.
				log.error(e);
			}
			finally {
				JdbcUtils.close(resultSet);
				JdbcUtils.close(statement);
			}
		}
		
		return index;
	}

    private static String fulltextIndexSql(DatabaseDialect dialect, String database, String schema, String tableName) {
        StringBuilder sql = new StringBuilder();
        if (dialect.isMssql()) {
            boolean bfulltextIndexCol = dialect.hasVersion(4, DatabaseDialect.FULLTEXT_COLUMNS_VERSION);
            boolean bfulltextIndexOptions = dialect.hasVersion(4, DatabaseDialect.FULLTEXT_OPTIONS_VERSION);
            boolean bfulltextIndexStateSmantic = dialect.hasVersion(4, DatabaseDialect.FULLTEXT_SEMANTICS_VERSION);
            
            // Without full-text column support, and on any non-MSSQL dialect, the result is an
            // empty string.
            if (bfulltextIndexCol) {
                sql.append("SELECT schema_name(o.schema_id) tableSchema, o.name tableName, schema_name(o.schema_id)+'.'+o.name+'.'+'fulltext' indexName, ");
                sql.append("oc.name columnName, c.column_id columnOrder, tc.name typeColumnName, cl.name LanguageID, ");
                
                // Each version-dependent column is replaced by a null alias rather than dropped,
                // so result-set positions stay the same on every server version.
                sql.append(bfulltextIndexStateSmantic ? "c.statistical_semantics, " : "null AS statistical_semantics, ");
                
                sql.append("ti.name keyIndex, l.name catalogName, i.change_tracking_state_desc, i.crawl_start_date, ");
                sql.append("i.crawl_end_date, ");
                sql.append(bfulltextIndexOptions ? "i.stoplist_id stopListID, sl.name stopListName, " : "null as stopListID, null as stopListName, ");
                
                sql.append(bfulltextIndexStateSmantic ? "pl.name PropertyListname, " : "null AS PropertyListname, ");
                
                sql.append(bfulltextIndexOptions ? "fg.name FileGroupName, " : "null as FileGroupName, ");
                sql.append("i.is_enabled ");
                sql.append("FROM sys.objects o ");
                sql.append("INNER JOIN sys.fulltext_indexes i ON o.object_id = i.object_id ");
                sql.append("INNER JOIN sys.fulltext_index_columns c ON i.object_id = c.object_id ");
                sql.append("INNER JOIN sys.fulltext_catalogs l ON i.fulltext_catalog_id = l.fulltext_catalog_id ");
                sql.append("INNER JOIN sys.columns oc ON o.object_id = oc.object_id and c.column_id = oc.column_id ");
                sql.append("LEFT JOIN sys.columns tc ON o.object_id = tc.object_id and c.type_column_id = tc.column_id ");
                sql.append("INNER JOIN sys.indexes ti ON o.object_id = ti.object_id and i.unique_index_id = ti.index_id ");
                // These joins are added only when the matching columns are selected above.
                if (bfulltextIndexOptions) {
                    sql.append("LEFT JOIN sys.fulltext_stoplists sl ON i.stoplist_id = sl.stoplist_id ");
                    sql.append("LEFT JOIN sys.filegroups fg ON i.data_space_id = fg.data_space_id ");
                }
                if (bfulltextIndexStateSmantic) {
                    sql.append("LEFT JOIN sys.registered_search_property_lists pl ON i.property_list_id = pl.property_list_id ");
                }
                sql.append("INNER JOIN sys.fulltext_languages cl ON c.language_id = cl.lcid ");
                sql.append("WHERE o.type IN (N'U',N'V') ");
                // A blank schema or table name drops that filter, so all tables and views qualify.
                if (TextUtils.isNotBlank(schema)) {
                    sql.append("AND schema_name(o.schema_id) = N'").append(SqlUtils.escapeQuotes(schema)).append("' ");
                }
                if (TextUtils.isNotBlank(tableName)) {
                    sql.append("AND o.name = N'").append(SqlUtils.escapeQuotes(tableName)).append("' ");
                }
                sql.append("ORDER BY o.name, c.column_id ");
            }
        }
        return sql.toString();
    }

    /**
     * Null is treated as empty. Codes outside "0" to "4" give null.
     */
    private static String compressionName(String compresion_desc) {
        String compression = null;
        compresion_desc = TextUtils.defaultString(compresion_desc, "");
        if (compresion_desc.equals("0")) {
            compression = "NONE";
        }
        else if (compresion_desc.equals("1")) {
            compression = "ROW";
        }
        else if (compresion_desc.equals("2")) {
            compression = "PAGE";
        }
        else if (compresion_desc.equals("3")) {
            compression = "COLUMNSTORE";
        }
        else if (compresion_desc.equals("4")) {
            compression = "COLUMNSTORE_ARCHIVE";
        }
        return compression;
    }
    
    private static String buildCompressionClause(ArrayList<String> compression_desc) {
        StringBuilder compression = new StringBuilder();
        StringBuilder none = new StringBuilder();
        StringBuilder row = new StringBuilder();
        StringBuilder page = new StringBuilder();
        StringBuilder columnstore = new StringBuilder();
        StringBuilder columnstore_archive = new StringBuilder();
        
        String tabStr = TextUtils.tab();
        String n = TextUtils.newLine();
        if (compression_desc != null && !compression_desc.isEmpty()) {
            // When every partition uses the same setting, one unqualified clause is written using
            // the first entry as given, even if it is not a known name. A null or empty list
            // yields an empty string.
            if (new HashSet<String>(compression_desc).size() == 1) {
                compression.append(tabStr).append(n).append(n);
                compression.append("DATA_COMPRESSION = ").append(compression_desc.get(0));
            }
            else {
                none.append("("); row.append("("); page.append("(");
                columnstore.append("("); columnstore_archive.append("(");
                // Partition numbers are 1-based list positions. For example, ["PAGE","ROW","PAGE"]
                // gives "DATA_COMPRESSION = ROW ON PARTITIONS (2)" followed by "DATA_COMPRESSION =
                // PAGE ON PARTITIONS (1, 3)", separated by a comma.
                for (int i = 0; i < compression_desc.size(); i++) {
                    if (compression_desc.get(i).equals("NONE")) {
                        none.append("(".equals(none.toString()) ? "" : ", ").append(i + 1);
                    }
                    else if (compression_desc.get(i).equals("ROW")) {
                        row.append("(".equals(row.toString()) ? "" : ", ").append(i + 1);
                    }
                    else if (compression_desc.get(i).equals("PAGE")) {
                        page.append("(".equals(page.toString()) ? "" : ", ").append(i + 1);
                    }
                    else if (compression_desc.get(i).equals("COLUMNSTORE")) {
                        columnstore.append("(".equals(columnstore.toString()) ? "" : ", ").append(i + 1);
                    }
                    else if (compression_desc.get(i).equals("COLUMNSTORE_ARCHIVE")) {
                        columnstore_archive.append("(".equals(columnstore_archive.toString()) ? "" : ", ").append(i + 1);
                    }
                    else {
                        none.append("(".equals(none.toString()) ? "" : ", ").append(i + 1);
                    }
                }
                none.append(")"); row.append(")"); page.append(")"); columnstore.append(")");
                columnstore_archive.append(")");
                
                // Clauses are always emitted in the order NONE, ROW, PAGE, COLUMNSTORE,
                // COLUMNSTORE_ARCHIVE, whatever order the partitions list them in. A group still
                // equal to "()" had no partitions and is skipped.
                if (!"()".equals(none.toString())) {
                    compression.append(tabStr).append(n).append(n);
                    compression.append("DATA_COMPRESSION = NONE ON PARTITIONS ").append(none);
                }
                if (!"()".equals(row.toString())) {
                    // The comma goes before the next clause's whitespace, so it ends the previous
                    // clause and the first clause never gets one.
                    compression.append("".equals(compression.toString()) ? "" : ",");
                    compression.append(tabStr).append(n).append(n);
                    compression.append("DATA_COMPRESSION = ROW ON PARTITIONS ").append(row);
                }
                if (!"()".equals(page.toString())) {
                    compression.append("".equals(compression.toString()) ? "" : ",");
                    compression.append(tabStr).append(n).append(n);
                    compression.append("DATA_COMPRESSION = PAGE ON PARTITIONS ").append(page);
                }
                if (!"()".equals(columnstore.toString())) {
                    compression.append("".equals(compression.toString()) ? "" : ",");
                    compression.append(tabStr).append(n).append(n);
                    compression.append("DATA_COMPRESSION = COLUMNSTORE ON PARTITIONS ").append(columnstore);
                }
                if (!"()".equals(columnstore_archive.toString())) {
                    compression.append("".equals(compression.toString()) ? "" : ",");
                    compression.append(tabStr).append(n).append(n);
                    compression.append("DATA_COMPRESSION = COLUMNSTORE_ARCHIVE ON PARTITIONS ").append(columnstore_archive);
                }
            }
        }

        return compression.toString();
    }

}
