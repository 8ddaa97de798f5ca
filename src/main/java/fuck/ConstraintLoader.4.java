package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ConstraintLoader extends BaseMetadataLoader
{


	/**
	 * Rows are grouped into one ColumnRef per schema.table.constraint key. Constraints are added
	 * from a HashMap, so their order in pTableDef is not the query order. Any exception is logged
	 * and swallowed, and the constraints list then stays empty.
	 */
	public static TableDef readIndexes( DatabaseDialect pVendor, Connection aConnection, TableDef pTableDef, boolean pFullLoad )
	{
		HashMap<String, ColumnRef>    lConstraints   = new HashMap<>();
		Statement     lStatement     = null;
		ResultSet     lResultSet     = null;
		String        lSql           = null;
		String        lConstraintName   = null;
		String        lSchemaName       = null;
		String        lTableName        = null;
		String        lColumnName       = null;
		String        lType             = null;
		String        lDefinition       = null;
		ColumnRef lIndex            = null;
		IndexColumn   lTableColumn      = null;
		int           lIsDescending     = 0;
		boolean       lIsClustered      = false;
		boolean       lIsIgnoreDupKeys  = false;

		ScriptUtils.getTab();

		// Cleared before the version check, so a server that fails the check returns the table
		// with no constraints.
		pTableDef.constraints.clear();

		if( !pVendor.checkVersion( 4, DatabaseDialect.REQUIRED_VERSION ) )
			return pTableDef;

		try
		{
			pVendor.useDatabase( aConnection, pTableDef._database );


			StringBuilder lBuffer = new StringBuilder();

			lBuffer.append( "SELECT 'ConstraintName' = i.name, 'SchemaName' = schema_name(o.schema_id), 'TableName' = o.name, 'type' = it.xtype, 'columnName' = c.name, ");
			lBuffer.append( "'position' = k.keyno, 'definition' = null, 'clustered' = i.indid, 'Desending' = ic.is_descending_key, 'ignore_dup_key' = si.ignore_dup_key ");
			lBuffer.append( "FROM sys.objects o ");
			lBuffer.append( "LEFT JOIN sysindexes i on o.object_id = i.id ");
			lBuffer.append( "LEFT JOIN sysobjects it on it.parent_obj = o.object_id and it.name = i.name ");
			lBuffer.append( "LEFT JOIN syscolumns c ON c.id = o.object_id ");
			lBuffer.append( "LEFT JOIN sysindexkeys k on k.indid = i.indid and c.colid = k.colid and k.id = o.object_id ");
			lBuffer.append( "LEFT JOIN sys.index_columns ic ON i.id = ic.object_id AND i.indid = ic.index_id AND c.colid = ic.column_id " );
			lBuffer.append( "LEFT JOIN sys.indexes si on si.object_id =o.object_id and it.name = si.name " );
			// Keeps only columns that belong to an index key, which drops the cross join with
			// syscolumns from the left joins above.
			lBuffer.append( "WHERE k.keyno IS NOT NULL " );
			lBuffer.append( "AND schema_name(o.schema_id) = '" ).append( SqlText.escapeQuotes( pTableDef._schema ) ).append( "' " );
			lBuffer.append( "AND o.name like '" ).append( SqlText.escapeQuotes( pTableDef._name ) ).append( "' " );
			// The second branch adds check constraints as one row each, with no column and type
			// 'C'.
			lBuffer.append( " UNION " );
			lBuffer.append( "SELECT 'ConstraintName' = c.name, 'SchemaName' = schema_name(o.schema_id), 'TableName' = o.name, 'type' = 'C', " );
			lBuffer.append( "'columnName' = null, 'position' = 1, 'definition' = c.definition, 'clustered' = -1, 'Desending' = 0, 'ignore_dup_key' = 0 ");
			lBuffer.append( "FROM  sys.objects o " );
			lBuffer.append( "RIGHT JOIN sys.check_constraints c ON o.object_id = c.parent_object_id " );
			lBuffer.append( "WHERE schema_name(o.schema_id) = '" ).append( SqlText.escapeQuotes( pTableDef._schema ) ).append( "' " );
			lBuffer.append( "AND o.name = '" ).append( SqlText.escapeQuotes( pTableDef._name) ).append( "' " );
			// Sorting by position keeps each constraint's columns in key order as they are
			// appended to _columns.
			lBuffer.append( "ORDER BY SchemaName, TableName, ConstraintName, position " );

			// Create statement
			lStatement = aConnection.createStatement();
			lSql = lBuffer.toString();
			lResultSet = lStatement.executeQuery( lSql );

			// Read results
			while( lResultSet.next() )
			{
				lConstraintName = lResultSet.getString( 1 );
				lSchemaName     = lResultSet.getString( 2 );
				lTableName      = lResultSet.getString( 3 );
				lType           = lResultSet.getString( 4 );
				lColumnName     = lResultSet.getString( 5 );
				lResultSet.getInt( 6 );
				lDefinition     = lResultSet.getString( 7 );
				// Only indid 1 counts as clustered. Check rows carry -1, so they are never
				// clustered.
				lIsClustered    = lResultSet.getInt( 8 ) == 1;
				lIsDescending   = lResultSet.getInt( 9 );
				// getBoolean gives false for a SQL NULL.
				lIsIgnoreDupKeys = lResultSet.getBoolean( 10 );

				lIndex = lConstraints.get( lSchemaName + "." + lTableName + "." + lConstraintName );

				if( lIndex == null )
				{
					// Constraint types: 0 = primary key, 2 = unique, 3 = check
					if( lType.equals( "PK" ) )
						lIndex = new ColumnRef( lConstraintName, 0, "" );
					else if( lType.equals( "C" ) )
						lIndex = new ColumnRef( lConstraintName, 3, lDefinition );
					else if( lType.equals( "UQ" ) )
					{
						lIndex = new ColumnRef( lConstraintName, 2, "" );
						// ignoreDupKey is copied only for unique constraints.
						lIndex.ignoreDupKey = lIsIgnoreDupKeys;
					}

					lIndex.clustered = lIsClustered;
					lIndex.schemaName = lSchemaName;
					lIndex.tableName = lTableName;

					lConstraints.put( lSchemaName + "." + lTableName + "." + lConstraintName, lIndex );
				}

				// Check constraints keep their definition text and get no columns.
				if( !lType.equals( "C" ) )
				{
					lTableColumn = new IndexColumn( lSchemaName, lTableName, lColumnName );
					// A NULL is_descending_key reads as 0, so the column is treated as ascending.
					lTableColumn._order = lIsDescending == 0 ? IndexColumn.ASC : IndexColumn.DESC;
					lIndex._columns.add( lTableColumn );
				}
			}

			for( ColumnRef _lIndex : lConstraints.values() )
				pTableDef.constraints.add( _lIndex );
		}
		catch( Exception ex )
		{
			log.logError( ex );
		}
		finally
		{
			JdbcUtils.close( lResultSet );
			JdbcUtils.close( lStatement );
		}

		return pTableDef;
	}


	/**
	 * Only Sybase ASE is read. Every other dialect returns pTableDef unchanged.
	 */
	public static TableDef readSybasePrimaryKey( DatabaseDialect pVendor, Connection aConnection, TableDef pTableDef, boolean pFullLoad )
	{
		Statement lStatement     = null;
		ResultSet lResultSet     = null;
		ColumnRef lIndex         = null;
		StringBuilder lBuffer = new StringBuilder();

		if( !pVendor.isAzure() && !pVendor.isDB2() && !pVendor.isDB2iSeries() && !pVendor.isDB2zOS() && !pVendor.isMssql() && !pVendor.isOracle() )
		{
			if( pVendor.isSybaseASE() )
			{
				try
				{
					String lSchemaName = pTableDef._schema;
					String lTableName  = pTableDef._name;
					// The name is built from the table name rather than read from the catalog.
					String lConstraintName = "dbtool_pkey_" + lTableName;

					pVendor.useDatabase( aConnection, pTableDef._database );

					lBuffer.append( "SELECT c.name " );
					lBuffer.append( "FROM sysobjects o LEFT JOIN syskeys k ON o.id = k.id " );
					// syskeys holds up to eight key column ids per row, so at most eight primary
					// key columns can match.
					lBuffer.append( "LEFT JOIN dbo.syscolumns c ON k.id = c.id AND (k.key1 = c.colid OR k.key2 = c.colid OR k.key3 = c.colid " );
					lBuffer.append( "OR k.key4 = c.colid OR k.key5 = c.colid OR k.key6 = c.colid OR k.key7 = c.colid OR k.key8 = c.colid) " );
					// In syskeys, type 1 selects primary key entries.
					lBuffer.append( "WHERE k.type = 1 AND o.name = '" ).append( SqlText.escapeQuotes( lTableName ) ).append( "' " );
					lBuffer.append( "AND USER_name(o.uid) = '" ).append( SqlText.escapeQuotes( lSchemaName ) ).append( "' " );
					lBuffer.append( "ORDER BY k.key1, k.key2, k.key3, k.key4, k.key5, k.key6, k.key7, k.key8" );

					lStatement = aConnection.createStatement();

				    try
				    {
				    	lResultSet = lStatement.executeQuery( lBuffer.toString() );
				    }
				    catch( Exception ex )
				    {
				    	lResultSet = null;
				    }

					if( lResultSet != null )
					{
						while( lResultSet.next() )
						{
							String lColumnName = lResultSet.getString( 1 );

							if( lIndex == null )
							{
								lIndex = new ColumnRef( lConstraintName, 0, "" );
								lIndex.addColumn( new IndexColumn( lSchemaName, lTableName, lColumnName ) );
							}
							else
								lIndex.addColumn( new IndexColumn( lSchemaName, lTableName, lColumnName ) );

							lIndex.schemaName = lSchemaName;
							lIndex.tableName = lTableName;
						}

						if( lIndex != null )
							pTableDef.constraints.add( lIndex );
					}
				}
				catch( Exception ex )
				{
					log.logError( ex );

					// With pFullLoad, any other failure is also rethrown after logging.
					if(pFullLoad)
						throw new RuntimeException(ex);
				}
				finally
				{
					JdbcUtils.close( lResultSet );
					JdbcUtils.close( lStatement );
				}
			}
			else if( pVendor.isSybaseAnywhere() || pVendor.isSybaseIQ() )
			{
				// Not supported
			}
			else if( pVendor.isInformix() )
			{
				// Not supported
			}
			else if( pVendor.isMySQL() )
			{
				// Not supported
			}
			else if( pVendor.isVoltDB() )
			{
				// Not supported
			}
			else if( pVendor.isVertica() )
			{
				// Not supported
			}
			else if( pVendor.isOpenEdge() )
			{
				// Not supported
			}
			else if( pVendor.isPostgreSQL() )
			{
				// Not supported
			}
			else if( pVendor.isGreenplum() )
			{
				// Not supported
			}
			else if( pVendor.isParAccel() )
			{
				// Not supported
			}
			else if( pVendor.isNetezza() )
			{
				// Not supported
			}
			else if( pVendor.isNCluster() )
			{
				// Not supported
			}
			else if( pVendor.isGeneric() )
			{
				// Not supported
			}
			else if( pVendor.isApacheDerby() )
			{
				// Not supported
			}
			else if( pVendor.isH2() )
			{
				// Not supported
			}
			else if( pVendor.isSQLite() )
			{
				// Not supported
			}
			else if( pVendor.isMongoDB() )
			{
				// Not supported
			}
			else if( pVendor.isCassandra() )
			{
				// Not supported
			}
		}

		return pTableDef;
	}


	/**
	 * Maps "0", "1" and "2" to NONE, ROW and PAGE. Null or any other code gives null.
	 */
	private static String toCompressionName( String pCompressionType )
	{
		String lCompressionName = null;
		String lCompressionType = ScriptUtils.defaultString( pCompressionType, "" );

		if( lCompressionType.equals( "0" ) )
			lCompressionName = "NONE";
		else if( lCompressionType.equals( "1" ) )
			lCompressionName = "ROW";
		else if( lCompressionType.equals( "2" ) )
			lCompressionName = "PAGE";

		return lCompressionName;
	}


	/**
	 * Null or empty input gives "". If every entry is the same, the result is one DATA_COMPRESSION
	 * clause.
	 */
	private static String buildCompressionClause( ArrayList<String> pCompressionTypes )
	{
		StringBuilder buffer = new StringBuilder();
		String lTab = ScriptUtils.getTab();
		String lNewLine = ScriptUtils.getNewLine();

		if( pCompressionTypes != null && pCompressionTypes.isEmpty() == false )
		{
			HashSet<String> lDistincts = new HashSet<String>( pCompressionTypes );

			if( lDistincts.size() == 1 )
			{
				buffer.append( lTab ).append( lNewLine ).append( lNewLine );
				buffer.append( "DATA_COMPRESSION = " ).append( pCompressionTypes.get( 0 ) );
			}
			else
			{
				// Display the full partitioning clause for tables with different compression types
				StringBuilder lNONE = new StringBuilder( "(" );
				StringBuilder lROW  = new StringBuilder( "(" );
				StringBuilder lPAGE = new StringBuilder( "(" );

				for( int i = 0; i < pCompressionTypes.size(); i++ )
				{
					if( pCompressionTypes.get( i ).equals( "NONE" ) )
						lNONE.append( "(".equals( lNONE.toString() ) ? "" : ", " ).append( i + 1 );
					else if( pCompressionTypes.get( i ).equals( "ROW" ) )
						lROW.append( "(".equals( lROW.toString() ) ? "" : ", " ).append( i + 1 );
					else if( pCompressionTypes.get( i ).equals( "PAGE" ) )
						lPAGE.append( "(".equals( lPAGE.toString() ) ? "" : ", " ).append( i + 1 );
					else
						lNONE.append( "(".equals( lNONE.toString() ) ? "" : ", " ).append( i + 1 );
				}

				lNONE.append( ")" );
				lROW.append( ")" );
				lPAGE.append( ")" );

				if( !"()".equals( lNONE.toString() ) )
				{
					buffer.append( lTab ).append( lNewLine ).append( lNewLine );
					buffer.append( "DATA_COMPRESSION = NONE ON PARTITIONS " ).append( lNONE );
				}

				if( !"()".equals( lROW.toString() ) )
				{
					// A comma separates a clause from any clause already written.
					buffer.append( "".equals( buffer.toString() ) ? "" : "," );
					buffer.append( lTab ).append( lNewLine ).append( lNewLine );
					buffer.append( "DATA_COMPRESSION = ROW ON PARTITIONS " ).append( lROW );
				}

				if( !"()".equals( lPAGE.toString() ) )
				{
					buffer.append( "".equals( buffer.toString() ) ? "" : "," );
					buffer.append( lTab ).append( lNewLine ).append( lNewLine );
					buffer.append( "DATA_COMPRESSION = PAGE ON PARTITIONS " ).append( lPAGE );
				}
			}
		}

		return buffer.toString();
	}


	/**
	 * Returns true only for DB2, and only when the normalized name starts with "SQL" followed by
	 * exactly 15 more characters, 18 in all.
	 */
	private static boolean isDb2GeneratedName( DatabaseDialect pVendor, String pConstraintName )
	{
		String lSysGenName = ScriptUtils.normalize( pConstraintName );

		if( pVendor.isDB2() )
		{
			if( ScriptUtils.isNotBlank( lSysGenName ) )
			{
				if( lSysGenName.startsWith( "SQL" ) )
				{
					String lMiddle = lSysGenName.substring( 3, lSysGenName.length() );

					if( lMiddle.length() == 15 )
					{
						try
						{
							for( char c : lMiddle.toCharArray() )
								Integer.valueOf( c );

							return true;
						}
						catch( Exception ex )
						{
							return false;
						}
					}
				}
			}
		}

		return false;
	}

}
