package fuck;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public final class ConstraintLoader extends BaseMetadataLoader {
	
	public static ColumnRef loadIndexDetails(DatabaseDialect dialect, Connection connection, ColumnRef index, String owner, boolean useDba) {
		// Only load information for Oracle database
		if (!dialect.isOracle()) {
			return index;
		}
		
		// Skip indexes whose storage details need no lookup
		if (index.storageLoaded) {
			return index;
		}

		// Load additional info about index using "XXX_INDEXES" view
		Statement stmt = null;
		ResultSet rs   = null;
		try {
			// The DBA_ views need extra privileges; the ALL_ views are used otherwise.
			String schemaPrefix = (useDba ? "DBA" : "ALL");

			String sql 	 = "";	
			sql 		+= "SELECT TABLESPACE_NAME, PCT_FREE, INI_TRANS, MAX_TRANS, ";
			sql 		+= "INITIAL_EXTENT, NEXT_EXTENT, MIN_EXTENTS, MAX_EXTENTS, ";
			sql 		+= "PCT_INCREASE, FREELISTS, FREELIST_GROUPS, DEGREE, ";
			sql 		+= "LOGGING, BUFFER_POOL, COMPRESSION ";
			sql 		+= "FROM " + schemaPrefix + "_INDEXES ";
			// Both values are placed inside quoted SQL literals, so their quotes are escaped
			// first.
			sql 		+= "WHERE INDEX_NAME = '" + QuoteUtils.escapeQuotes(index._name) + "' ";
			sql 		+= "AND OWNER = '" + QuoteUtils.escapeQuotes(owner) + "' ";
			
			stmt = connection.createStatement();			
			rs   = stmt.executeQuery(sql);
			
			// With several matching rows the last one wins; with none, storageOptions keeps
			// whatever it held before.
			while (rs.next()) {
				HiveStorageOptions opt = new HiveStorageOptions();
				opt.tablespaceName  = trimToNull(rs.getString(1));
				opt.pctFree         = trimToNull(rs.getString(2));
				opt.iniTrans        = trimToNull(rs.getString(3));
				opt.maxTrans        = trimToNull(rs.getString(4));
				opt.initialExtent   = trimToNull(rs.getString(5));
				opt.nextExtent      = trimToNull(rs.getString(6));
				opt.minExtents      = trimToNull(rs.getString(7));
				opt.maxExtents      = trimToNull(rs.getString(8));
				opt.pctIncrease     = trimToNull(rs.getString(9));
				opt.freelists       = trimToNull(rs.getString(10));
				opt.freelistGroups  = trimToNull(rs.getString(11));
				opt.degree          = trimToNull(rs.getString(12));
				opt.logging         = trimToNull(rs.getString(13));
				opt.bufferPool      = trimToNull(rs.getString(14));
				opt.compression     = trimToNull(rs.getString(15));
				index.storageOptions = opt;
			}

		} catch (Exception ex) {
			log.error(ex);
		} finally {
			JdbcUtils.close(rs);
			JdbcUtils.close(stmt);
		}
		
		return index;
	}
	
	/**
	 * Only null input yields null; a blank string comes back empty, not null.
	 */
	private static String trimToNull(String s) {
		if (s == null) {
			return s;
		}
		
		String rv = s.trim();
		return rv;
	}
	
	public static String adsCollectionName(String tableName) {
		String collectionName = null;
		
		tableName = (tableName != null ? tableName.trim(): "");
		// A null or all-blank table name yields null rather than a bare prefix.
		if (tableName.length() > 0) {
			collectionName = "_ADS_COLC_" + tableName;
		}
		
		return collectionName;
	}
	
	public static String adsTableNameOrDefault(String tableName) {
		tableName = (tableName != null ? tableName.trim(): "");
		if (tableName.length() <= 0) {
			tableName = "_ADS_TBLC_UNNAMED";
		}
		
		return tableName;
	}
	
	public static String adsForeignKeyName(String fkName, int fkSize) {
		fkName = (fkName != null ? fkName.trim(): "");
		if (fkName.length() <= 0) {
			// A blank name becomes a generated one, e.g. fkSize 3 gives "_ADS_FKEY_3".
			fkName = "_ADS_FKEY_" + String.valueOf(fkSize);
		}
		
		return fkName;
	}	
	
	public static ArrayList toList(String []inputArray) {
		ArrayList outputList = new ArrayList();
		if (inputArray != null) {
			for (int i = 0; i < inputArray.length; i++) {
				outputList.add(inputArray[i]);
			}
		}
		
		return outputList;
	}	

	
	public static TableInfo loadTableInfo(DatabaseDialect dialect, Connection connection, TableInfo ti) {
		// The DBA views are used only on Oracle and only when the property is set; it defaults to
		// false.
		boolean useDba = dialect.isOracle() && dialect.getBooleanProperty("property.usedba",false);
		return loadTableInfo(dialect, connection, ti, useDba);
	}

	public static TableInfo loadTableInfo(DatabaseDialect dialect, Connection connection, TableInfo ti, boolean useDba) {
		return loadConstraints(dialect, connection, ti, useDba, true);
	}
}
