/*
 * Reads user-defined data type definitions from the system catalogs of many SQL dialects and
 * returns them as raw ArrayLists of DataTypeInfo. The public entry points all funnel into
 * readTypesFiltered, which picks one branch by dialect, builds a catalog query whose optional
 * schema and name filters are quoted through escapeLiteral, and maps each row to a DataTypeInfo;
 * some branches also attach TableInfo, AttributeInfo, FunctionInfo or ColumnRef objects.
 * listAliasTypes is a separate read that runs only for MSSQL. Each branch catches SQLException,
 * logs it and returns whatever rows were already collected, so a failed read yields an empty or
 * partial list instead of throwing.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Has only static members and keeps no state between calls. Each read creates its own Statement
 * and ResultSet and closes them in its own finally block.
 */
public final class UserTypeReader extends BaseMetadataLoader
{
	/**
	 * Values for the mode argument. The Informix branch of readTypesFiltered is the only code that
	 * reads mode: 0 selects sysxtdtypes rows with mode D, B or C, 1 selects C, 2 selects D, 3
	 * selects B and 4 selects D or B. Every other dialect ignores it.
	 */
	public final static int TYPE_ALL = 0;
	public final static int TYPE_COMPOSITE = 1;
	public final static int TYPE_DISTINCT = 2;
	public final static int TYPE_OPAQUE = 3;
	public final static int TYPE_DISTINCT_OR_OPAQUE = 4;

	/**
	 * Lists every user type the dialect's branch finds in the given database and schema. There is
	 * no name filter, and mode is TYPE_ALL, which matters only for Informix.
	 */
	public static ArrayList listTypes(DatabaseDialect dialect, Connection sqlcon, String dbname, String schema)
	{	return readTypes(dialect, sqlcon, dbname, schema, null, TYPE_ALL);	}

	/**
	 * Same as listTypes, but passes the caller's mode through. Only the Informix query changes
	 * with it.
	 */
	public static ArrayList listTypesByMode(DatabaseDialect dialect, Connection sqlcon, String dbname, String schema, int mode)
	{	return readTypes(dialect, sqlcon, dbname, schema, null, mode);	}

	/**
	 * Looks up a single type by name with TYPE_ALL and uniqued false. Returns null when nothing
	 * matches.
	 */
	public static DataTypeInfo findType(DatabaseDialect dialect, Connection sqlcon, String dbname, String schema, String name)
	{	return findTypeByMode(dialect, sqlcon, dbname, schema, name, TYPE_ALL);	}

	/**
	 * Adds a mode to findType. The result is the first row that readTypesFiltered returns for that
	 * name.
	 */
	public static DataTypeInfo findTypeByMode(DatabaseDialect dialect, Connection sqlcon, String dbname, String schema, String name, int mode)
	{	return findFirstType(dialect, sqlcon, dbname, schema, name, mode, false);	}

	/**
	 * The uniqued flag reaches only the PostgreSQL domain branch, where true stops the comment and
	 * constraint-comment columns from being read. When one name matches in several schemas, the
	 * row that comes back first depends on the branch's ORDER BY, or on catalog order where the
	 * branch has none.
	 */
	public static DataTypeInfo findFirstType (DatabaseDialect dialect, Connection sqlcon, String dbname, String schema, String name, int mode, boolean uniqued)
	{
		ArrayList types = readTypesFiltered(dialect, sqlcon, dbname, schema, name, mode, uniqued);
		// Returns null for an empty list. Otherwise it returns element 0, cast to DataTypeInfo.
		return (types == null || types.size () == 0) ? null : (DataTypeInfo)types.get (0);
	}

	/**
	 * Builds DataTypeInfo entries for MSSQL types straight from sys.types, with base type, length,
	 * precision and scale resolved in one query. For any other dialect the method skips the whole
	 * block and returns an empty list. Errors are logged and the rows read so far are returned.
	 */
	public static ArrayList listAliasTypes(DatabaseDialect dialect, Connection sqlcon, String dbname, String schema, String name)
	{
		ResultSet rs = null;
		Statement sqlstmt = null;

		// Created before the dialect check so that non-MSSQL callers and failed queries still get
		// a non-null list.
		ArrayList retlist = new ArrayList();
		
		if(dialect.isMssql())
		{
			try
			{
				StringBuilder stringbuf = new StringBuilder();
				
				// Columns 4 to 6, 11 to 14 and 16 are null literals, kept so the positions match
				// the other MSSQL reads. As a result, the default name, rule name and rule owner
				// always come back null, and column 15 carries the principal name.
				stringbuf.append("SELECT DISTINCT t.name, s.name, b.name, null, null, null, t.max_length, t.is_nullable, ");
				stringbuf.append("t.precision, t.scale, null, null, null, null, p.name, null, t.collation_name ");
				stringbuf.append("FROM sys.types t LEFT JOIN sys.schemas s ON t.schema_id = s.schema_id ");
				// The self-join on sys.types finds the built-in type that shares the user type's
				// system_type_id. Only non-assembly, non-user-defined entries qualify, and sysname
				// is left out because it shares nvarchar's system type. Without that exclusion,
				// nvarchar-based types would join to two base names. DISTINCT then collapses any
				// duplicate rows that remain.
				stringbuf.append("LEFT JOIN sys.types b ON (t.system_type_id = b.system_type_id AND b.is_assembly_type = 0 AND b.is_user_defined = 0 and B.name != N'sysname') ");
				stringbuf.append("LEFT JOIN sys.database_principals p on t.principal_id = p.principal_id ");
				// The filter drops table types only, so built-in types pass as well. Their b row
				// is the type itself, which makes the base name equal to the type name.
				stringbuf.append("WHERE t.is_table_type = 0 ");
				
				// Uses an N'' Unicode literal. escapeLiteral doubles any embedded single quote, so
				// a name such as O'Hara is sent as N'O''Hara'.
				if(name != null)
					stringbuf.append("AND t.name = N'").append(escapeLiteral(name)).append("' ");
				
				stringbuf.append("ORDER BY t.name ");
				
				// The database switch must happen before the statement is created and executed,
				// because the query names sys.types without a database prefix.
				dialect.switchDatabase(sqlcon, dbname);
				sqlstmt = sqlcon.createStatement();

				rs = sqlstmt.executeQuery(stringbuf.toString());
				while(rs.next())
				{
					String type_name = rs.getString(1);
					String sch_name = rs.getString(2);
					// An unmatched LEFT JOIN gives a null base name, which becomes an empty string
					// here. That keeps the later equalsIgnoreCase checks from seeing null.
					String type_base = StringUtil.defaultIfNull(rs.getString(3),"");
					String dft_name = rs.getString(4);
					String rul_name = rs.getString(5);
					String type_leng = rs.getString(7);
					boolean isnull = rs.getBoolean(8);
					String prec = rs.getString (9);
					// Column 7 holds the byte length. A precision that is neither null nor zero
					// replaces it.
					if (!rs.wasNull () && !"0".equals (prec)) type_leng = prec;
					String scale = rs.getString (10);
					String dft_owner = rs.getString (15);
					String rul_owner = rs.getString (16);

					// sys.types reports nchar and nvarchar lengths in bytes at two bytes per
					// character, so the value is halved to give characters. For example, a
					// max_length of 100 becomes 50.
					if (type_base != null && (type_base.equalsIgnoreCase ("NVARCHAR") || type_base.equalsIgnoreCase ("NCHAR")))
					{
						int v = -1;
						try
						{
							v = Integer.parseInt (type_leng);
						}
						catch (Exception ex) {}

						// A length that fails to parse keeps v at -1, and so does the -1 that SQL
						// Server stores for nvarchar(max). In both cases the text is left
						// unchanged instead of being halved to 0.
						if (v >= 0)
							type_leng = String.valueOf (v / 2);
					}

					// Uses the seven-argument constructor (database, schema, name, base, length,
					// scale, nullable). The name and owner fields are then set one by one.
					DataTypeInfo datatype = new DataTypeInfo (dbname, sch_name, type_name, type_base, type_leng, scale, isnull);
					datatype.defaultName = dft_name;
					datatype.ruleName = rul_name;
					// Column 16 is a null literal in this query, so ruleOwner is always null here.
					datatype.defaultOwner = dft_owner;
					datatype.ruleOwner = rul_owner;
					retlist.add(datatype);
				}
			}
			catch(SQLException ex)
			{	log.error (ex);	}
			finally
			{
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		return retlist;
	}

	/**
	 * Thin wrapper that pins uniqued to false for the list methods.
	 */
	private static ArrayList readTypes(DatabaseDialect dialect, Connection sqlcon, String dbname, String schema, String name, int mode)
	{	return readTypesFiltered(dialect, sqlcon, dbname, schema, name, mode, false);	}

	/**
	 * Dispatches on the dialect and runs exactly one catalog read; Oracle and MySQL have empty
	 * branches and return an empty list. The schema and name arguments are optional: null, and in
	 * several branches a blank value, leaves that filter out. Some branches filter schema in Java
	 * after the query instead of in SQL. mode is read only by Informix and uniqued only by
	 * PostgreSQL domains.
	 */
	private static ArrayList readTypesFiltered(DatabaseDialect dialect, Connection sqlcon, String dbname, String schema, String name, int mode, boolean uniqued)
	{
		ResultSet rs = null;
		Statement sqlstmt = null;

		ArrayList retlist = new ArrayList();

		// Some connections must be pointed at dbname before any catalog query, whatever the
		// dialect. A failed switch is only logged, and the branch below still runs against
		// whichever database is current.
		if(ConnectionChecks.requiresDatabaseSwitch(sqlcon))
		{
			try
			{
				dialect.switchDatabase(sqlcon, dbname);
			}
			catch(SQLException ex)
			{	log.error (ex);	}
		}
		
		if (dialect.isAzure())
		{
			try
			{
				StringBuilder sqlstext = new StringBuilder ();
				sqlstext.append ("SELECT t.name, schema_name(t.schema_id), st.name, d.definition, t.max_length, ");
				sqlstext.append ("t.is_nullable, t.precision, t.scale, schema_name(d.schema_id) ");
				sqlstext.append ("FROM sys.types t JOIN sys.types st on t.system_type_id = st.user_type_id LEFT JOIN sys.default_constraints d ON d.object_id = t.default_object_id ");
				// The name filter runs in SQL, but the query cannot see the schema argument.
				// Schema matching is done per row further down by comparing
				// schema_name(t.schema_id).
				sqlstext.append ("WHERE t.is_user_defined = 'true'");
								
				if (name != null)
				{
					sqlstext.append (" AND t.name = N'").append(escapeLiteral(name)).append("'");
				}

				sqlstmt = sqlcon.createStatement ();
				rs = sqlstmt.executeQuery (sqlstext.toString());
				while(rs.next())
				{
					// k counts up one per getString, so the reads must stay in the same order as
					// the SELECT list. Inserting a column in the query means inserting a read at
					// the same place.
					int k = 0;
					String tname = rs.getString (++k);
					String sname = rs.getString (++k);
					String type_basename = rs.getString (++k);
					
					String d_name = rs.getString(++k);
					String max_len = rs.getString(++k);
					boolean isnull = rs.getBoolean(++k);

					String precision_str = rs.getString(++k);
					String scale_str = rs.getString(++k);
					
					String d_sname = rs.getString(++k);
					

					// Same byte-to-character halving as in listAliasTypes. An nvarchar max_length
					// of 40 is stored as 20, while -1 or unparsable text passes through unchanged.
					if (type_basename != null && (type_basename.equalsIgnoreCase ("NVARCHAR") || type_basename.equalsIgnoreCase ("NCHAR")))
					{
						int v = -1;
						try
						{
							v = Integer.parseInt (max_len);
						}
						catch (Exception ex) {}

						if (v >= 0)
							max_len = String.valueOf (v / 2);
					}

					// With a schema given, only rows whose schema name equals it exactly, case
					// included, are kept. With null, every user type in the database is returned.
					if(schema != null)
					{
						if(schema.equals (sname))
						{
							DataTypeInfo datatype = new DataTypeInfo(dbname, sname, tname, type_basename, max_len, scale_str, isnull);
							datatype.defaultName = d_name;
							
							datatype.defaultOwner = d_sname;
							datatype.precisionText = precision_str;
							retlist.add(datatype);
						}
					}
					else
					{
						DataTypeInfo datatype = new DataTypeInfo(dbname, sname, tname, type_basename, max_len, scale_str, isnull);
						datatype.defaultName = d_name;
						
						datatype.defaultOwner = d_sname;
						datatype.precisionText = precision_str;
						retlist.add(datatype);
					}
				}
			}
			catch(SQLException ex)
			{	log.error (ex);	}
			finally
			{
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if(dialect.isHana())
		{
			// Holds the entry currently being filled. After the loop it refers to the entry built
			// for the last row read.
			DataTypeInfo table_info = null;
			
			// Maps "schema.table" to its DataTypeInfo, so that the rows for one type's columns all
			// attach to a single TableInfo.
			HashMap read_tables = new HashMap ();
			
			try
			{
				sqlstmt = sqlcon.createStatement ();

				StringBuilder sqlstmt_text = new StringBuilder ();
				sqlstmt_text.append ("SELECT t.schema_name, t.table_name, t.comments, c.column_name, c.position, c.data_type_name, ");
				sqlstmt_text.append ("c.length, c.scale, c.is_nullable, c.default_value, c.comments, ic.position ");
				sqlstmt_text.append ("FROM tables t ");
				sqlstmt_text.append ("LEFT JOIN table_columns c ON t.table_oid = c.table_oid ");
				sqlstmt_text.append ("LEFT JOIN indexes i ON c.table_oid = i.table_oid ");
				sqlstmt_text.append ("LEFT JOIN index_columns ic ON i.index_oid = ic.index_oid AND c.column_name = ic.column_name ");
				// Selects user-defined types that HANA catalogs as tables. The LEFT JOINs produce
				// one row per column, or more when a column appears in several indexes, and
				// ic.position is non-null only when the column belongs to an index.
				sqlstmt_text.append ("WHERE t.is_user_defined_type = 'TRUE' ");

				if (schema != null)
					sqlstmt_text.append ("AND t.schema_name = '").append (escapeLiteral (schema)).append ("' ");
					
				if (name != null)
					sqlstmt_text.append ("AND t.table_name = '").append (escapeLiteral (name)).append ("' ");

				// Sorting by schema, table and column position keeps each type's rows together, so
				// columns are added in declaration order.
				sqlstmt_text.append ("ORDER BY t.schema_name, t.table_name, c.position");

				rs = sqlstmt.executeQuery (sqlstmt_text.toString());
				while (rs.next())
				{
					int k = 0;
					String schema_name  = rs.getString (++k);
					String table_name = rs.getString (++k);					
					String table_comment = StringUtil.trimSafe (rs.getString (++k));
					String column_name = rs.getString (++k);
					// The position value is read only to advance k; column order already comes
					// from the ORDER BY.
					rs.getInt (++k);
					String data_type_name = StringUtil.trimSafe (rs.getString (++k));
					String length = StringUtil.trimSafe (rs.getString (++k));
					String scale = StringUtil.trimSafe (rs.getString (++k));
					String is_nullable = StringUtil.trimSafe (rs.getString (++k));
					String default_value = StringUtil.trimSafe (rs.getString (++k));
					String column_comment = StringUtil.trimSafe (rs.getString (++k));
					String hash_column_position = StringUtil.trimSafe (rs.getString (++k));
					
					// A null result means this row is the first one seen for the type. A hit means
					// the column belongs to an entry that already exists.
					table_info = (DataTypeInfo)read_tables.get (schema_name + "." + table_name);

					if (table_info == null)
					{
						TableInfo table = new TableInfo (dbname, schema_name, table_name);
						SqlDataType type_attr = AttributeInfo.toSqlType (dialect, data_type_name, null);
						AttributeInfo col_info = new AttributeInfo (type_attr, column_name, data_type_name, is_nullable);
						col_info.length = length;
						// HANA's length column is copied into both length and precisionText, so a
						// DECIMAL(10,2) column gets 10 in each.
						col_info.precisionText = length;
						col_info.scale = scale;
						col_info.defaultName = default_value;
						col_info.comment = column_comment;
						table.addAttribute (col_info);
						
						// The six-argument constructor leaves base, length and scale null. The
						// type's structure lives in the attached TableInfo.
						table_info = new DataTypeInfo (dbname, schema_name, table_name, null, null, null);
						table_info.comment = table_comment;
						table_info.table = table;
						
						read_tables.put (schema_name + "." + table_name, table_info);
						retlist.add (table_info);
						
						// A non-blank index position marks the column as part of the constraint
						// named PKEY. On the first row there can be no existing key, so a fresh
						// ColumnRef is created and added.
						if (StringUtil.isNotBlank (hash_column_position))
						{
							try
							{
								int position = Integer.valueOf (hash_column_position).intValue ();
								ColumnRef index = new ColumnRef ("PKEY", 0, "");
								IndexColumn indexcol = new IndexColumn (schema_name, table_name, column_name, position);
								index.addColumn (indexcol);
								table.constraints.add (index);
							}
							catch (Exception e) {}
						}
						
						// Skips the else block, because the first column has already been added
						// above.
						continue;
					}
					else
					{
						TableInfo table = table_info.table;
						
						SqlDataType type_attr = AttributeInfo.toSqlType (dialect, data_type_name, null);
						AttributeInfo col_info = new AttributeInfo (type_attr, column_name, data_type_name, is_nullable);
						col_info.length = length;
						col_info.precisionText = length;
						col_info.scale = scale;
						col_info.defaultName = default_value;
						col_info.comment = column_comment;
									
						if (StringUtil.isNotBlank (hash_column_position))
						{
							try
							{
								int position = Integer.valueOf (hash_column_position).intValue ();
								// Later key columns are appended to the ColumnRef that
								// primaryKey() returns. A new one is created only if none exists
								// yet.
								ColumnRef index = table.primaryKey ();
								if (index == null)
								{
									index = new ColumnRef ("PKEY", 0, "");
									IndexColumn indexcol = new IndexColumn (schema_name, table_name, column_name, position);
									index.addColumn (indexcol);
									
									table.constraints.add (index);
								}
								else
								{
									IndexColumn indexcol = new IndexColumn (schema_name, table_name, column_name, position);
									index.addColumn (indexcol);
								}
							}
							catch (Exception e) {}
						}
							
						// The column is added after its key handling, so attribute order still
						// follows c.position.
						table_info.table.addAttribute (col_info);
					}
				}
				
				if (table_info != null)
				{
					ColumnRef index = table_info.table.primaryKey ();
					// finish() is called on the primary key of table_info as it stands after the
					// loop.
					if (index != null) index.finish ();
				}
			}
			catch (SQLException ex)
			{	log.error (ex);	}
			finally
			{
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if (dialect.isDB2())
		{
			// read_struct maps "db.schema.type" to the type's DataTypeInfo and also records
			// "db.schema.type.field" and "db.schema.type.attr" keys, so that joined duplicate rows
			// are skipped. read_methods does the same for methods and for their parameters.
			HashMap read_struct = new HashMap ();
			HashMap read_methods = new HashMap ();
			
			try
			{
				sqlstmt = sqlcon.createStatement ();

				// Each flag reports whether the connected DB2 version has a given catalog feature.
				// The query variants below differ only in which real columns they select and which
				// they replace with placeholders.
				boolean support_row_fields = dialect.checkDb2Version (4, DatabaseDialect.DB2_ROW_FIELDS);
				boolean support_encoding_scheme = dialect.checkDb2Version (4, DatabaseDialect.DB2_ENCODING_SCHEME);
				boolean support_array_length = dialect.checkDb2Version (4, DatabaseDialect.DB2_ARRAY_LENGTH);
				boolean support_row_types = dialect.checkDb2Version (4, DatabaseDialect.DB2_ROW_TYPES);
				boolean support_type_rules = dialect.checkDb2Version (4, DatabaseDialect.DB2_TYPE_RULES);
				
				StringBuilder sqlstmt_text = new StringBuilder ();
				// Both shapes are a UNION ALL of a type/attribute query and a method query for
				// METATYPE 'R'. Both halves must keep the same column count and order, because the
				// read loop takes values by position.
				if (support_row_types)
				{
					sqlstmt_text.append ("SELECT dt.TYPESCHEMA, dt.TYPENAME, dt.SOURCESCHEMA, dt.SOURCENAME, dt.INSTANTIABLE, dt.INLINE_LENGTH, dt.FINAL, dt.METATYPE, ");				
					sqlstmt_text.append ("dt.LENGTH, dt.SCALE, dt.CREATE_TIME, ");
					
					if (support_type_rules)
					{
						sqlstmt_text.append ("dt.TYPERULES, dt.NULLS, dt.CONSTRAINT_TEXT, ");
					}
					else
					{
						sqlstmt_text.append ("'' AS TYPERULES, '' AS NULLS, '' AS CONSTRAINT_TEXT, ");
					}
					
					if (support_row_types)
					{
						sqlstmt_text.append ("dtdep.BTYPE, dtdep.BSCHEMA, dtdep.BNAME, RF.FIELDNAME, RF.FIELDTYPESCHEMA, RF.FIELDTYPENAME, RF.ORDINAL, RF.LENGTH, RF.SCALE, ");
					}
					else
					{
						sqlstmt_text.append ("'' AS BTYPE, '' AS BSCHEMA, '' AS BNAME, '' AS FIELDNAME, '' AS FIELDTYPESCHEMA, '' AS FIELDTYPENAME, 0 AS ORDINAL, '' AS LENGTH, '' AS SCALE, ");
					}
					
					sqlstmt_text.append ("dt.ARRAY_LENGTH, ");
					
					if (support_row_types)
					{
						sqlstmt_text.append ("dt.ARRAYINDEXTYPENAME, dt.ARRAYINDEXTYPELENGTH, ");
					}
					else
					{
						sqlstmt_text.append ("'' AS ARRAYINDEXTYPENAME, '' AS ARRAYINDEXTYPELENGTH, ");
					}
					
					sqlstmt_text.append ("dt.ALTER_TIME, h.SUPER_SCHEMA, h.SUPER_NAME, dt.WITH_FUNC_ACCESS, dt.CODEPAGE AS DT_CODEPAGE, a.ATTR_NAME, a.ATTR_TYPESCHEMA, a.ATTR_TYPENAME, a.TARGET_TYPESCHEMA, ");
					sqlstmt_text.append ("a.TARGET_TYPENAME, a.ORDINAL AS ATTR_ORDINAL, a.LENGTH, a.SCALE, a.CODEPAGE AS ATTR_CODEPAGE, a.LOGGED, a.COMPACT, NULL AS METHOD_NAME, NULL AS OVERRIDDEN_METHODID, ");
					sqlstmt_text.append ("NULL AS METHOD_PARM_SCHEMA, NULL AS PARMNAME, NULL AS ROWTYPE,NULL AS PTYPENAME, NULL AS LOCATOR, NULL AS LENGTH, ");
					sqlstmt_text.append ("NULL AS SCALE, 0 AS PARM_CODEPAGE, 0 AS METHOD_PARM_ORDER, NULL AS RETURN_TYPENAME, NULL AS SPECIFICNAME, NULL AS LANGUAGE, ");
					sqlstmt_text.append ("NULL AS PARAMETER_STYLE, NULL AS DETERMINISTIC, NULL AS ENCODING_SCHEME, NULL AS EXTERNAL_ACTION, NULL AS SQL_DATA_ACCESS, NULL AS NULLCALL, ");
					sqlstmt_text.append ("NULL AS FENCED, NULL AS THREADSAFE, NULL AS SCRATCHPAD, 0 AS SCRATCHPAD_LENGTH, NULL AS FINALCALL, NULL AS PARALLEL, NULL AS DBINFO, NULL AS SPEC_REG ");
					sqlstmt_text.append ("FROM SYSCAT.DATATYPES dt ");
					
					if (support_row_types)
					{
						// ROWFIELDS adds one row per field of a row type, and DATATYPEDEP adds the
						// base-type columns that the array and associative-array handling below
						// reads.
						sqlstmt_text.append ("LEFT JOIN SYSCAT.ROWFIELDS RF ON RF.TYPESCHEMA = DT.TYPESCHEMA AND RF.TYPENAME = DT.TYPENAME ");
						sqlstmt_text.append ("LEFT JOIN SYSCAT.DATATYPEDEP dtdep ON dt.TYPESCHEMA = dtdep.TYPESCHEMA AND dt.TYPENAME = dtdep.TYPENAME ");
					}
					
					sqlstmt_text.append ("LEFT JOIN syscat.HIERARCHIES h ON dt.TYPESCHEMA = h.SUB_SCHEMA AND dt.TYPENAME = h.SUB_NAME ");
					sqlstmt_text.append ("LEFT JOIN SYSCAT.ATTRIBUTES a ON dt.TYPENAME = a.TYPENAME AND dt.TYPESCHEMA = a.TYPESCHEMA ");
					// Only these six METATYPE codes are loaded. The NOT IN subquery drops any
					// attribute whose name also exists on the supertype named in HIERARCHIES.
					sqlstmt_text.append ("WHERE dt.METATYPE IN ('T', 'C', 'F', 'A', 'L', 'R') ");
					sqlstmt_text.append ("AND a.ATTR_NAME NOT IN (SELECT ATTR_NAME FROM SYSCAT.ATTRIBUTES WHERE TYPENAME = h.SUPER_NAME AND TYPESCHEMA = h.SUPER_SCHEMA) "); // skip attributes inherited from the supertype
					
					if (StringUtil.isNotBlank (schema))
					{
						sqlstmt_text.append ("AND dt.TYPESCHEMA = '").append (escapeLiteral (schema)).append ("' ");
					}
					
					if (StringUtil.isNotBlank (name))
					{
						sqlstmt_text.append ("AND dt.TYPENAME = '").append (escapeLiteral (name)).append ("' ");
					}
					
					// The second half lists routines whose subject is a METATYPE 'R' type, with
					// every type and attribute column set to NULL or 0, so that one loop can read
					// both halves.
					sqlstmt_text.append (" UNION ALL ");
				
					sqlstmt_text.append ("SELECT dt.TYPESCHEMA, dt.TYPENAME, NULL AS SOURCESCHEMA, NULL AS SOURCENAME, NULL AS INSTANTIABLE, ");
					
					sqlstmt_text.append ("NULL AS INLINE_LENGTH, NULL AS FINAL, dt.METATYPE, NULL AS LENGTH, NULL AS SCALE, NULL AS CREATE_TIME, NULL AS TYPERULES, NULL AS NULLS, ");
					sqlstmt_text.append ("NULL AS CONSTRAINT_TEXT, NULL AS BTYPE, NULL AS BSCHEMA, NULL AS BNAME, NULL AS FIELDNAME, NULL AS FIELDTYPESCHEMA, NULL AS FIELDTYPENAME, ");
					sqlstmt_text.append ("0 AS ORDINAL, NULL AS LENGTH, NULL AS SCALE, NULL AS ARRAY_LENGTH, NULL AS ARRAYINDEXTYPENAME, NULL AS ARRAYINDEXTYPELENGTH, NULL AS ALTER_TIME, ");
					sqlstmt_text.append ("NULL AS SUPER_SCHEMA, NULL AS SUPER_NAME, NULL AS WITH_FUNC_ACCESS, 0 AS DT_CODEPAGE, NULL AS ATTR_NAME, NULL AS ATTR_TYPESCHEMA, NULL AS ATTR_TYPENAME, ");
					sqlstmt_text.append ("NULL AS TARGET_TYPESCHEMA, NULL AS TARGET_TYPENAME, 0 AS ATTR_ORDINAL, NULL AS LENGTH, NULL AS SCALE,  0 AS ATTR_CODEPAGE, NULL AS LOGGED, NULL AS COMPACT, ");
					
					sqlstmt_text.append ("r.ROUTINENAME as METHOD_NAME, r.OVERRIDDEN_METHODID, rp.TYPESCHEMA AS METHOD_PARM_SCHEMA, rp.PARMNAME, rp.ROWTYPE, rp.TYPENAME AS PTYPENAME, ");
					sqlstmt_text.append ("rp.LOCATOR, rp.LENGTH, rp.SCALE, rp.CODEPAGE AS PARM_CODEPAGE, rp.ORDINAL AS METHOD_PARM_ORDER, r.RETURN_TYPENAME, r.SPECIFICNAME, ");
					sqlstmt_text.append ("r.LANGUAGE, r.PARAMETER_STYLE, r.DETERMINISTIC, r.ENCODING_SCHEME, ");
					sqlstmt_text.append ("r.EXTERNAL_ACTION, r.SQL_DATA_ACCESS, r.NULLCALL, r.FENCED, r.THREADSAFE, r.SCRATCHPAD, r.SCRATCHPAD_LENGTH, r.FINALCALL, ");
					sqlstmt_text.append ("r.PARALLEL, r.DBINFO, r.SPEC_REG ");
					sqlstmt_text.append ("FROM SYSCAT.DATATYPES dt ");
					sqlstmt_text.append ("LEFT JOIN SYSCAT.ROUTINES r ON r.SUBJECT_TYPESCHEMA = dt.TYPESCHEMA AND r.SUBJECT_TYPENAME = dt.TYPENAME ");
					// The SELF parameter is excluded from the join. The routine itself still
					// appears, with null parameter columns, when it has no other parameters.
					sqlstmt_text.append ("LEFT JOIN SYSCAT.ROUTINEPARMS rp ON r.SPECIFICNAME = rp.SPECIFICNAME AND (PARMNAME IS NULL OR PARMNAME NOT LIKE 'SELF') ");
					// Routines with ORIGIN 'S' are left out.
					sqlstmt_text.append ("WHERE dt.METATYPE = 'R' AND r.ORIGIN NOT IN ('S') ");
					
					if (StringUtil.isNotBlank (schema))
					{
						sqlstmt_text.append ("AND dt.TYPESCHEMA = '").append (escapeLiteral (schema)).append ("' ");
					}
					
					if (StringUtil.isNotBlank (name))
					{
						sqlstmt_text.append ("AND dt.TYPENAME = '").append (escapeLiteral (name)).append ("' ");
					}
									
					// The ORDER BY applies to the whole union and sorts by output names. Rows of
					// one type stay together, with fields before attributes before methods, which
					// the per-type map logic depends on.
					sqlstmt_text.append ("ORDER BY TYPESCHEMA, TYPENAME, ORDINAL, ATTR_ORDINAL, SPECIFICNAME, METHOD_PARM_ORDER ");
				}
				else
				{
					// Shape used when the catalog has no row-type support. CAST(NULL AS INT) and
					// CAST(NULL AS TIMESTAMP) give the placeholders definite types, so both halves
					// of the UNION ALL stay type-compatible.
					sqlstmt_text.append ("SELECT dt.TYPESCHEMA, dt.TYPENAME, dt.SOURCESCHEMA, dt.SOURCENAME, dt.INSTANTIABLE, dt.INLINE_LENGTH, dt.FINAL, dt.METATYPE, ");
					sqlstmt_text.append ("dt.LENGTH, dt.SCALE, dt.CREATE_TIME, '' AS TYPERULES, '' AS NULLS, '' AS CONSTRAINT_TEXT, '' AS BTYPE, '' AS BSCHEMA, ");
					sqlstmt_text.append ("'' AS BNAME, '' AS FIELDNAME, '' AS FIELDTYPESCHEMA, '' AS FIELDTYPENAME, 0 AS ORDINAL, CAST(NULL AS INT) AS LENGTH, CAST(NULL AS INT) AS SCALE, ");
					
					if (support_array_length)
					{
						sqlstmt_text.append ("dt.ARRAY_LENGTH, ");
					}
					else
					{
						sqlstmt_text.append ("CAST(NULL AS INT) AS ARRAY_LENGTH, ");
					}
					
					sqlstmt_text.append ("'' AS ARRAYINDEXTYPENAME, '' AS ARRAYINDEXTYPELENGTH, dt.ALTER_TIME, h.SUPER_SCHEMA, h.SUPER_NAME, ");
					sqlstmt_text.append ("dt.WITH_FUNC_ACCESS, dt.CODEPAGE AS DT_CODEPAGE, a.ATTR_NAME, a.ATTR_TYPESCHEMA, a.ATTR_TYPENAME, a.TARGET_TYPESCHEMA, ");
					sqlstmt_text.append ("a.TARGET_TYPENAME, a.ORDINAL AS ATTR_ORDINAL, a.LENGTH, a.SCALE, a.CODEPAGE AS ATTR_CODEPAGE, a.LOGGED, a.COMPACT, '' AS METHOD_NAME, CAST(NULL AS INT) AS OVERRIDDEN_METHODID, ");
					sqlstmt_text.append ("'' AS METHOD_PARM_SCHEMA, '' AS PARMNAME, '' AS ROWTYPE,'' AS PTYPENAME, '' AS LOCATOR, CAST(NULL AS INT) AS LENGTH, ");
					sqlstmt_text.append ("CAST(NULL AS INT) AS SCALE, 0 AS PARM_CODEPAGE, 0 AS METHOD_PARM_ORDER, '' AS RETURN_TYPENAME, '' AS SPECIFICNAME, '' AS LANGUAGE, ");
					sqlstmt_text.append ("'' AS PARAMETER_STYLE, '' AS DETERMINISTIC, '' AS ENCODING_SCHEME, '' AS EXTERNAL_ACTION, '' AS SQL_DATA_ACCESS, '' AS NULLCALL, ");
					sqlstmt_text.append ("'' AS FENCED, '' AS THREADSAFE, '' AS SCRATCHPAD, 0 AS SCRATCHPAD_LENGTH, '' AS FINALCALL, '' AS PARALLEL, '' AS DBINFO, '' AS SPEC_REG ");
					sqlstmt_text.append ("FROM SYSCAT.DATATYPES dt ");
					sqlstmt_text.append ("LEFT JOIN syscat.HIERARCHIES h ON dt.TYPESCHEMA = h.SUB_SCHEMA AND dt.TYPENAME = h.SUB_NAME ");
					sqlstmt_text.append ("LEFT JOIN SYSCAT.ATTRIBUTES a ON dt.TYPENAME = a.TYPENAME AND dt.TYPESCHEMA = a.TYPESCHEMA ");
					sqlstmt_text.append ("WHERE dt.METATYPE IN ('T', 'C', 'F', 'A', 'L', 'R') ");
					sqlstmt_text.append ("AND a.ATTR_NAME NOT IN (SELECT ATTR_NAME FROM SYSCAT.ATTRIBUTES WHERE TYPENAME = h.SUPER_NAME AND TYPESCHEMA = h.SUPER_SCHEMA) ");
					
					if (StringUtil.isNotBlank (schema))
					{
						sqlstmt_text.append ("AND dt.TYPESCHEMA = '").append (escapeLiteral (schema)).append ("' ");
					}
					
					if (StringUtil.isNotBlank (name))
					{
						sqlstmt_text.append ("AND dt.TYPENAME = '").append (escapeLiteral (name)).append ("' ");
					}
					
					sqlstmt_text.append (" UNION ALL ");
					sqlstmt_text.append ("SELECT dt.TYPESCHEMA, dt.TYPENAME, '' AS SOURCESCHEMA, '' AS SOURCENAME, '' AS INSTANTIABLE, ");
					sqlstmt_text.append ("CAST(NULL AS INT) AS INLINE_LENGTH, '' AS FINAL, dt.METATYPE, CAST(NULL AS INT) AS LENGTH, CAST(NULL AS INT) AS SCALE, CAST(NULL AS TIMESTAMP) AS CREATE_TIME, '' AS TYPERULES, '' AS NULLS, ");
					sqlstmt_text.append ("'' AS CONSTRAINT_TEXT, '' AS BTYPE, '' AS BSCHEMA, '' AS BNAME, '' AS FIELDNAME, '' AS FIELDTYPESCHEMA, '' AS FIELDTYPENAME, ");
					sqlstmt_text.append ("0 AS ORDINAL, CAST(NULL AS INT) AS LENGTH, CAST(NULL AS INT) AS SCALE, CAST(NULL AS INT) AS ARRAY_LENGTH, '' AS ARRAYINDEXTYPENAME, '' AS ARRAYINDEXTYPELENGTH, CAST(NULL AS TIMESTAMP) AS ALTER_TIME, ");
					sqlstmt_text.append ("'' AS SUPER_SCHEMA, '' AS SUPER_NAME, '' AS WITH_FUNC_ACCESS, 0 AS DT_CODEPAGE, '' AS ATTR_NAME, '' AS ATTR_TYPESCHEMA, '' AS ATTR_TYPENAME, ");
					sqlstmt_text.append ("'' AS TARGET_TYPESCHEMA, '' AS TARGET_TYPENAME, 0 AS ATTR_ORDINAL, CAST(NULL AS INT) AS LENGTH, CAST(NULL AS INT) AS SCALE,  0 AS ATTR_CODEPAGE, '' AS LOGGED, '' AS COMPACT, ");
					sqlstmt_text.append ("r.ROUTINENAME as METHOD_NAME, r.OVERRIDDEN_METHODID, rp.TYPESCHEMA AS METHOD_PARM_SCHEMA, rp.PARMNAME, rp.ROWTYPE, rp.TYPENAME AS PTYPENAME, ");
					sqlstmt_text.append ("rp.LOCATOR, rp.LENGTH, rp.SCALE, rp.CODEPAGE AS PARM_CODEPAGE, rp.ORDINAL AS METHOD_PARM_ORDER, r.RETURN_TYPENAME, r.SPECIFICNAME, ");
					sqlstmt_text.append ("r.LANGUAGE, r.PARAMETER_STYLE, r.DETERMINISTIC, ");
					
					if (support_encoding_scheme)
					{
						sqlstmt_text.append ("r.ENCODING_SCHEME, ");
					}
					else
					{
						sqlstmt_text.append ("'' AS ENCODING_SCHEME, ");
					}
					
					sqlstmt_text.append ("r.EXTERNAL_ACTION, r.SQL_DATA_ACCESS, r.NULLCALL, r.FENCED, r.THREADSAFE, r.SCRATCHPAD, r.SCRATCHPAD_LENGTH, r.FINALCALL, ");
					sqlstmt_text.append ("r.PARALLEL, r.DBINFO, r.SPEC_REG ");
					sqlstmt_text.append ("FROM SYSCAT.DATATYPES dt ");
					sqlstmt_text.append ("LEFT JOIN SYSCAT.ROUTINES r ON r.SUBJECT_TYPESCHEMA = dt.TYPESCHEMA AND r.SUBJECT_TYPENAME = dt.TYPENAME ");
					sqlstmt_text.append ("LEFT JOIN SYSCAT.ROUTINEPARMS rp ON r.SPECIFICNAME = rp.SPECIFICNAME AND (PARMNAME IS NULL OR PARMNAME NOT LIKE 'SELF') ");
					sqlstmt_text.append ("WHERE dt.METATYPE = 'R' AND r.ORIGIN NOT IN ('S') ");
					
					if (StringUtil.isNotBlank (schema))
					{
						sqlstmt_text.append ("AND dt.TYPESCHEMA = '").append (escapeLiteral (schema)).append ("' ");
					}
					
					if (StringUtil.isNotBlank (name))
					{
						sqlstmt_text.append ("AND dt.TYPENAME = '").append (escapeLiteral (name)).append ("' ");
					}
					
					sqlstmt_text.append ("ORDER BY TYPESCHEMA, TYPENAME, ORDINAL, ATTR_ORDINAL, SPECIFICNAME, METHOD_PARM_ORDER ");
				}

				// Switches again right before execution, whatever requiresDatabaseSwitch decided
				// earlier.
				dialect.switchDatabase (sqlcon, dbname);
					
				rs = sqlstmt.executeQuery (sqlstmt_text.toString());
				while (rs.next())
				{
					int k = 0;
					String type_schema = StringUtil.trimSafe (rs.getString (++k));
					String type_name  = StringUtil.trimSafe (rs.getString (++k));
					String source_schema  = StringUtil.trimSafe (rs.getString (++k));
					String source_name  = StringUtil.trimSafe (rs.getString (++k));
					// A null INSTANTIABLE or FINAL, as on method rows from the second half,
					// defaults to "N" and later becomes false through equals("Y").
					String instantiable = StringUtil.defaultIfNull (rs.getString (++k), "N");
					// Holds INLINE_LENGTH, the sixth column, and is passed into the constructor
					// unchanged.
					String length32_as_lob = rs.getString (++k);
					String is_final = StringUtil.defaultIfNull (rs.getString (++k), "N");
					String meta_type = rs.getString (++k);
					String length = rs.getString (++k);
					String scale = rs.getString (++k);
					Timestamp create_time = rs.getTimestamp (++k);
					String type_rules = StringUtil.defaultIfNull (rs.getString (++k), "");
					boolean nulls = StringUtil.safeEquals (rs.getString (++k), "Y");
					String constraint_text = StringUtil.defaultIfNull (rs.getString (++k), "");
					String base_type = StringUtil.defaultIfNull (rs.getString (++k), "");
					String base_schema = StringUtil.defaultIfNull (rs.getString (++k), "");
					String base_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					String field_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					String field_type_schema = StringUtil.defaultIfNull (rs.getString (++k), "");
					String field_type_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					// getInt returns 0 for SQL NULL, so rows without a field, attribute or
					// parameter get ordinal 0.
					int field_name_order = rs.getInt (++k);
					String field_name_length = StringUtil.defaultIfNull (rs.getString (++k), "");
					String field_name_scale = StringUtil.defaultIfNull (rs.getString (++k), "");
					String array_length = StringUtil.defaultIfNull (rs.getString (++k), "");
					// array_length1 and array_length2 hold ARRAYINDEXTYPENAME and
					// ARRAYINDEXTYPELENGTH, the 25th and 26th columns, which are later copied into
					// elementConstraint and elementComment.
					String array_length1 = StringUtil.defaultIfNull (rs.getString (++k), "");
					String array_length2 = StringUtil.defaultIfNull (rs.getString (++k), "");
					Timestamp alter_time = rs.getTimestamp (++k);
					String hierarchies_super_schema = StringUtil.defaultIfNull (rs.getString (++k), "");
					String hierarchies_super_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					String withfuncaccess = StringUtil.defaultIfNull (rs.getString (++k), "");
					int dt_code_page = rs.getInt (++k);
					String attr_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					String attr_type_schema = StringUtil.defaultIfNull (rs.getString (++k), "");
					String attr_type_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					String attr_target_type_schema = StringUtil.defaultIfNull (rs.getString (++k), "");
					String attr_target_type_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					int attr_order = rs.getInt (++k);
					String attr_length = StringUtil.defaultIfNull (rs.getString (++k), "");
					String attr_scale = StringUtil.defaultIfNull (rs.getString (++k), "");
					int attr_code_page = rs.getInt (++k);
					String attr_logged = StringUtil.defaultIfNull (rs.getString (++k), "");
					String attr_compact = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_roverrideid = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_parmschema = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_parmname = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_rowtype = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_typename = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_locator = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_length = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_scale = StringUtil.defaultIfNull (rs.getString (++k), "");
					int method_codepage = rs.getInt (++k);
					int method_ordinal = rs.getInt (++k);
					String method_return_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_special_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_language = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_parmstyle = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_deterministic = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_encodingscheme = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_external_action = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_sql_access = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_nullcall = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_fenced = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_threadsafe = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_scratchpad = StringUtil.defaultIfNull (rs.getString (++k), "");
					long method_scratchpad_length = rs.getLong (++k);
					String method_finalcall = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_parallel = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_voldb_info = StringUtil.defaultIfNull (rs.getString (++k), "");
					String method_javaspec_regnames = StringUtil.defaultIfNull (rs.getString (++k), "");
					
					// The three flags are computed from read_struct before this row updates it.
					// They say whether the type, this field or this attribute was already seen on
					// an earlier row.
					boolean is_typemap = false;
					boolean is_typemapfield = false;
					boolean is_typemapattr = false;
					
					// Keys join the database, schema, type and member name with dots. A row with
					// no field or attribute has an empty name, which produces a key ending in a
					// dot.
					if (read_struct.containsKey (dbname + "." + type_schema + "." + type_name))
						is_typemap = true;
					
					if (read_struct.containsKey (dbname + "." + type_schema + "." + type_name + "." + field_name))
						is_typemapfield = true;
					
					if (read_struct.containsKey (dbname + "." + type_schema + "." + type_name + "." + attr_name))
						is_typemapattr = true;
					
					DataTypeInfo type_info = (DataTypeInfo)read_struct.get (dbname + "." + type_schema + "." + type_name);

					if (type_info == null)
					{
						// First row of a type. It creates the entry from the type-level columns,
						// and the entry is kept for every later row of that type. The
						// eleven-argument constructor takes instantiable and final as booleans
						// derived from "Y".
						type_info = new DataTypeInfo (dbname, type_schema, type_name, source_schema, source_name, meta_type, length, scale, instantiable.equals ("Y"), length32_as_lob, is_final.equals ("Y"));
						type_info.createTime = create_time;
						type_info.nulls = nulls;
						// ruleName receives CONSTRAINT_TEXT, while typeRules receives TYPERULES.
						type_info.ruleName = constraint_text;
						type_info.typeRules = type_rules;
						type_info.baseType = base_type;
						type_info.baseSchema = base_schema;
						type_info.baseName = base_name;
						
						type_info.superSchema = hierarchies_super_schema;
						type_info.superName  = hierarchies_super_name;
									
						type_info.withFuncAccess = withfuncaccess;
						type_info.codePage = dt_code_page;
						
						// For 'L' and 'A' types, array length and index type are set from the
						// first row. The target schema and name are then picked from the base
						// type: BTYPE 'R' keeps the source schema; a target named ROW, or an 'A'
						// type with BTYPE 'v', switches to BSCHEMA and BNAME; anything else clears
						// the target schema.
						if ("L".equals (meta_type) || "A".equals (meta_type))
						{
							type_info.arrayLength = array_length;
							type_info.precisionText = length;
							type_info.arrayIndexType = base_type;
							type_info.targetSchema = source_schema;
							type_info.targetName = source_name;
										
							type_info.alterTime = alter_time;
							type_info.kind = meta_type;
							
							if ("R".equals (type_info.arrayIndexType))
							{
								type_info.targetSchema = source_schema;
							}
							else if ("ROW".equals (type_info.targetName) || ("A".equals (meta_type) && "v".equals (type_info.arrayIndexType)))
							{
								type_info.targetSchema = base_schema;
								type_info.targetName = base_name;
							}
							else
							{
								type_info.targetSchema = "";
								type_info.targetName = source_name;
							}
							
							// An 'L' type whose ARRAY_LENGTH is blank takes its element details
							// from this first row: the base type, the index type name and the
							// index type length.
							if ("L".equals (meta_type) && StringUtil.isBlank (array_length))
							{
								type_info.elementBaseType = base_type;
								type_info.elementDefault = "";
								type_info.elementConstraint = array_length1;
								type_info.elementComment = array_length2;							
							}
						}
						// Registered under the bare type key, so later rows for this type set
						// is_typemap and reuse this entry.
						read_struct.put (dbname + "." + type_schema + "." + type_name, type_info);
						retlist.add (type_info);
					}
									
					// 'F' rows carry one ROWFIELDS field each. Only fields with a name that has
					// not been seen before are added, so duplicate rows from the other joins add
					// nothing.
					if ("F".equals (meta_type))
					{
						if (!is_typemapfield && StringUtil.isNotBlank (field_name))
						{
							SqlDataType type_attr = AttributeInfo.toSqlType (dialect, field_type_name, null);
							
							// The field length is passed twice, as length and precision, followed
							// by the scale and blank strings for the remaining constructor
							// arguments.
							AttributeInfo col_info = new AttributeInfo (type_attr, field_name, field_type_name, field_name_length, field_name_length, field_name_scale, "", "", "", "", "", "", "","","");
							col_info.typeSchema = field_type_schema;
							col_info.ordinal = field_name_order;
							// A field counts as user-defined unless its type schema is SYSIBM.
							col_info.userDefined = !("SYSIBM".equals (field_type_schema));
							
							read_struct.put (dbname + "." + type_schema + "." + type_name + "." + field_name, type_info);
							type_info.addAttribute (col_info);
						}
					}
					else if (is_typemap && "A".equals (meta_type))
					{
						type_info.arrayIndexType = base_type;
						if ("R".equals (type_info.arrayIndexType))
							type_info.targetSchema = source_schema;
						else if ("ROW".equals (type_info.targetName) || "v".equals (type_info.arrayIndexType))
						{
							type_info.targetSchema = base_schema;
							type_info.targetName = base_name;
						}
					}
					else if (is_typemap && "L".equals (meta_type))
					{
						if ("*".equals (base_type) || "V".equals (base_type))
						{
							type_info.elementBaseType = type_info.arrayIndexType;
							type_info.elementDefault = type_info.targetSchema;
							type_info.elementConstraint = type_info.targetName;
							
							type_info.arrayIndexType = base_type;
							if ("R".equals (type_info.arrayIndexType))
								type_info.targetSchema = source_schema;
							else if ("ROW".equals (type_info.targetName))
							{
								type_info.targetSchema = base_schema;
								type_info.targetName = base_name;
							}
							
							if ("T".equals (type_info.elementBaseType) || "v".equals (type_info.elementBaseType))
							{
								type_info.elementDefault = "";
								type_info.elementConstraint = array_length1;
								type_info.elementComment = array_length2;
							}
						}
						else
						{
							type_info.elementBaseType = base_type;
						}
					}
					else if ("R".equals (meta_type))
					{
						// Supertype names come from HIERARCHIES. A blank name leaves the values
						// set when the entry was created.
						if (StringUtil.isNotBlank (hierarchies_super_name))
						{
							type_info.superSchema = hierarchies_super_schema;
							type_info.superName = hierarchies_super_name;
						}

						// Attributes are deduplicated by name per type, because the ROUTINES join
						// can repeat each attribute row once per method row.
						if (!is_typemapattr && StringUtil.isNotBlank (attr_name))
						{
							SqlDataType type_attr = AttributeInfo.toSqlType (dialect, attr_type_name, null);

							AttributeInfo col_info = new AttributeInfo (type_attr, attr_name, attr_type_name, null);
							col_info.typeSchema = attr_type_schema;
							col_info.length = attr_length;
							col_info.precisionText = attr_length;
							col_info.scale = attr_scale;
							col_info.targetTypeSchema = attr_target_type_schema;
							col_info.targetTypeName = attr_target_type_name;
							col_info.logged = attr_logged;
							col_info.compact = attr_compact;
							col_info.ordinal = attr_order;
							col_info.userDefined = !("SYSIBM".equals (attr_type_schema));
							// Only a VARCHAR attribute
							// whose code page is zero counts as unbounded, and a null type mapping
							// counts as bounded.
							col_info.unbounded = type_attr != null && type_attr.typeCode == Types.VARCHAR && attr_code_page == 0;

							read_struct.put (dbname + "." + type_schema + "." + type_name + "." + attr_name, type_info);
							// Attributes go straight into attributeList here, while row fields
							// above go through addAttribute.
							type_info.attributeList.add (col_info);
						}

						if (StringUtil.isNotBlank (method_name))
						{
							// Methods are keyed by type and routine name, so every row with the
							// same ROUTINENAME on a type adds parameters to one FunctionInfo.
							FunctionInfo methodinfo = (FunctionInfo)read_methods.get (dbname + "." + type_schema + "." + type_name + "." + method_name);
							
							if (methodinfo == null)
							{
								// Method-level settings come from the first row seen for the
								// method and are not updated by later rows.
								methodinfo = new FunctionInfo (dbname, type_schema, method_name, method_typename, method_language, "", "", "");
								methodinfo.overriddenMethodId = method_roverrideid;
								methodinfo.parameterStyle = method_parmstyle;
								methodinfo.deterministic = method_deterministic;
								methodinfo.encodingScheme = method_encodingscheme;
								methodinfo.externalAction = method_external_action;
								methodinfo.sqlDataAccess = method_sql_access;
								methodinfo.nullCall = method_nullcall;
								methodinfo.fenced = method_fenced;
								methodinfo.threadSafe  = method_threadsafe;
								methodinfo.scratchpad  = method_scratchpad;
								methodinfo.scratchpadLength  = method_scratchpad_length;
								methodinfo.finalCall = method_finalcall;
								methodinfo.parallel = method_parallel;
								methodinfo.dbInfo = method_voldb_info;
								methodinfo.specReg = method_javaspec_regnames;
								methodinfo.returnTypeName = method_return_name;
								methodinfo.specificName = method_special_name;
								read_methods.put (dbname + "." + type_schema + "." + type_name + "." + method_name, methodinfo);
								type_info.methods.add (methodinfo);
							}
							
							if (methodinfo != null)
							{
								boolean in = false;
								boolean out = false;
								boolean inout = false;
								// A parameter counts as user-defined when its type schema is not
								// SYSIBM.
								boolean udt = !("SYSIBM".equals (method_parmschema));
													
								if (support_row_fields)
								{
									// P becomes input, B becomes input and output, and O becomes
									// output. B and O are then rewritten to P, so they are stored
									// as ordinary parameters. Other row types such as C and R
									// leave both flags false. Without row-field support every
									// parameter is treated as input.
									switch (method_rowtype)
									{
									case "P":
										in = true;
										break;
									case "B":
										in = true;
										out = true;
										method_rowtype = "P";
										break;
									case "O":
										out = true;
										method_rowtype = "P";
										break;
									}
								}
								else
								{
									in = true;
								}
								
								// The dedupe key adds the row type and parameter name, so a
								// parameter repeated by the join is added once per method.
								if (!read_methods.containsKey (dbname + "." + type_schema + "." + type_name + "." + method_name + "." + method_rowtype + "." + method_parmname))
								{
									// Rows whose row type is not P, C or R, including method rows
									// with no parameter, add nothing.
									if (method_rowtype.equals ("P") || method_rowtype.equals ("C") || method_rowtype.equals ("R"))
									{
										RoutineParamInfo param = new RoutineParamInfo (method_parmname, method_ordinal, method_typename, method_length, method_length, method_scale, in, out, inout, udt);
										param.typeSchema = method_parmschema;
										SqlDataType ptype = AttributeInfo.toSqlType (dialect, method_typename, null);
										// Follows the same unbounded rule as attributes: a VARCHAR
										// type whose parameter code page is zero.
										param.unbounded = ptype != null && ptype.typeCode == Types.VARCHAR && method_codepage == 0;
										
										// rowType on the parameter is filled from the LOCATOR
										// column, not from ROWTYPE.
										param.rowType = method_locator;
										
										if (method_rowtype.equals ("P"))
										{
											methodinfo.addParameter (param);
											read_methods.put (dbname + "." + type_schema + "." + type_name + "." + method_name + "." + method_rowtype + "." + method_parmname, methodinfo);
										}
										else if (method_rowtype.equals ("C"))
										{
											methodinfo.addColumn (param);
											read_methods.put (dbname + "." + type_schema + "." + type_name + "." + method_name + "." + method_rowtype + "." + method_parmname, methodinfo);
										}
										else if (method_rowtype.equals ("R"))
										{
											methodinfo.addResult (param);
											read_methods.put (dbname + "." + type_schema + "." + type_name + "." + method_name + "." + method_rowtype + "." + method_parmname, methodinfo);
										}
									}
								}
							}
						}
					}
				}
			}
			catch (SQLException ex)
			{	log.error (ex);	}
			finally
			{
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if(dialect.isDB2iSeries())
		{
			try
			{
				// The dialect supplies the separator placed between the library name and the view
				// name, for both SYSIBM and QSYS2.
				String suffix = dialect.catalogSeparator();

				StringBuilder sqlstmt_text = new StringBuilder ();
				sqlstmt_text.append ("SELECT t.USER_DEFINED_TYPE_SCHEMA, t.USER_DEFINED_TYPE_NAME, t.ORDERING_ROUTINE_SCHEMA, t.ORDERING_ROUTINE_NAME, ");
				sqlstmt_text.append ("t.DATA_TYPE, t.CHARACTER_MAXIMUM_LENGTH, t.NUMERIC_PRECISION, t.DATETIME_PRECISION, t.NUMERIC_SCALE, a.CREATE_TIME ");
				sqlstmt_text.append ("FROM SYSIBM").append (suffix).append ("USER_DEFINED_TYPES t, ");
				sqlstmt_text.append ("QSYS2").append (suffix).append ("SYSTYPES a ");
				// An inner join with QSYS2.SYSTYPES supplies CREATE_TIME. A type missing from
				// either view is not returned.
				sqlstmt_text.append ("WHERE t.USER_DEFINED_TYPE_SCHEMA = a.USER_DEFINED_TYPE_SCHEMA AND t.USER_DEFINED_TYPE_NAME = a.USER_DEFINED_TYPE_NAME ");

				if (schema != null)
					sqlstmt_text.append ("AND t.USER_DEFINED_TYPE_SCHEMA = '").append (escapeLiteral (schema)).append ("' ");
					
				if (name != null)
					sqlstmt_text.append ("AND t.USER_DEFINED_TYPE_NAME = '").append (escapeLiteral (name)).append ("' ");

				sqlstmt_text.append ("ORDER BY t.USER_DEFINED_TYPE_NAME");

				sqlstmt = sqlcon.createStatement ();
				rs = sqlstmt.executeQuery (sqlstmt_text.toString());
				while (rs.next())
				{
					String type_schema = StringUtil.trimSafe (rs.getString (1));
					String type_name  = StringUtil.trimSafe (rs.getString (2));
					String source_schema  = rs.getString(3);
					String source_name  = rs.getString(4);
					String data_type  = rs.getString(5);
					String length32 = rs.getString (6);
					String scale = rs.getString(9);
					Timestamp create_time = rs.getTimestamp (10);
					
					String length = "";
					// TIME and TIMESTAMP types take DATETIME_PRECISION as their length, and every
					// other type takes NUMERIC_PRECISION.
					if (data_type != null && (data_type.equalsIgnoreCase ("time") || data_type.equalsIgnoreCase ("timestamp")))
						length = rs.getString(8);
					else
						length = rs.getString(7);
						
					// CHARACTER_MAXIMUM_LENGTH wins when it is present. For example, a
					// DECIMAL(9,2) type has no character length and ends up with "9", while a
					// CHAR(10) type keeps "10".
					if (length32 == null || length32.length () <= 0)
						length32 = length;

					// Instantiable and final are passed as true, and the constructor's
					// inline-length argument is an empty string.
					DataTypeInfo type_info = new DataTypeInfo(dbname, type_schema, type_name, source_schema, source_name, data_type, length32, scale, true, "", true);
					type_info.createTime = create_time;
						
					retlist.add(type_info);
				}
			}
			catch(SQLException ex)
			{	log.error (ex);	}
			finally
			{
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if(dialect.isDB2zOS())
		{
			try
			{
				String sqlstmt_text;
				sqlstmt = sqlcon.createStatement ();

				sqlstmt_text = "SELECT SCHEMA, NAME, SOURCESCHEMA, SOURCETYPE, LENGTH, SCALE, CREATEDTS ";
				sqlstmt_text += "FROM SYSIBM.SYSDATATYPES ";
				// Only METATYPE 'T' rows of SYSIBM.SYSDATATYPES are read. The schema and name
				// filters are added before the ORDER BY, which begins with a space so it can
				// follow a closing quote.
				sqlstmt_text += "WHERE METATYPE = 'T' ";

				if (schema != null) sqlstmt_text += " and SCHEMA = '"+escapeLiteral(schema)+"'";
				if (name != null) sqlstmt_text += " and NAME = '"+escapeLiteral(name)+"'";
				sqlstmt_text += "ORDER BY NAME ";

				rs = sqlstmt.executeQuery(sqlstmt_text);
				while(rs.next())
				{
					// Schema and type names are trimmed directly.
					String type_schema = rs.getString(1).trim();
					String type_name = rs.getString(2).trim();
					String sourceschema = rs.getString(3);
					String sourcetype = rs.getString(4);
					String length = rs.getString(5);
					String scale = rs.getString(6);
					Timestamp datebuilt = rs.getTimestamp(7);
					
					
					// Every z/OS entry is built with kind "T", instantiable true, inline length
					// "0" and final false.
					DataTypeInfo type_info = new DataTypeInfo(dbname, type_schema, type_name, sourceschema, sourcetype, "T", length, scale, true, "0", false);
					type_info.createTime = datebuilt;
					retlist.add(type_info);
				}
			}
			catch(SQLException ex)
				{log.error (ex);}
			finally
			{	
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if(dialect.isMssql())
		{
			// The three version checks pick the query shape. mssql12 adds the table-type columns,
			// oldmssql2000 uses the catalog views, and neither falls back to sp_MShelptype.
			// gener_schema makes every entry schema-less.
			boolean mssql12 = dialect.checkMssqlVersion(4, DatabaseDialect.MSSQL_TABLE_TYPES);
			boolean oldmssql2000 = dialect.checkMssqlVersion(4, DatabaseDialect.MSSQL_CATALOG_VIEWS);
			boolean gener_schema = dialect.checkMssqlVersion(DatabaseDialect.AT_MOST, DatabaseDialect.MSSQL_NO_SCHEMA);

			try
			{
				StringBuilder sqlstmt_text = new StringBuilder ();
				if (mssql12)
				{
					// Columns are laid out to match the sp_MShelptype result positions, with nulls
					// in unused slots. Columns 18 to 25 (table-type flag, object id, table name
					// and schema, owners, assembly) sit at the same positions in both catalog-view
					// queries.
					sqlstmt_text.append ("SELECT ut.name UserDatatypeName, schema_name(ut.schema_id) owner, st.name basetypename, d.name defaultname, r.name rulename, ");
					sqlstmt_text.append ("ut.user_type_id tid,  ut.max_length length, ut.is_nullable nullable, ut.precision dt_prec, ut.scale dt_scale,  null dt_flags, ");
					sqlstmt_text.append ("null allowidentity, null variablelength, null maxlen, schema_name(d.schema_id) defaultowner, schema_name(r.schema_id) ruleowner, ");
					sqlstmt_text.append ("ut.collation_name collation, ut.is_table_type, t.type_table_object_id, o.name tablename, schema_name(o.schema_id) tableschema, ");
					sqlstmt_text.append ("dp.name AS Auth, at.assembly_class, a.name as assembly_name, smp.name AS objAuth ");
					sqlstmt_text.append ("FROM sys.types ut ");
					sqlstmt_text.append ("LEFT JOIN sys.systypes st ON ut.system_type_id = st.xusertype ");
					sqlstmt_text.append ("LEFT JOIN sys.table_types t ON ut.name = t.name AND ut.schema_id = t.schema_id ");
					sqlstmt_text.append ("LEFT JOIN sys.objects o ON t.type_table_object_id = o.object_id ");
					sqlstmt_text.append ("LEFT JOIN sys.objects d ON ut.default_object_id = d.object_id ");
					sqlstmt_text.append ("LEFT JOIN sys.objects r ON ut.rule_object_id = r.object_id ");
					sqlstmt_text.append ("LEFT JOIN sys.assembly_types at ON ut.user_type_id=at.user_type_id ");
					sqlstmt_text.append ("LEFT JOIN sys.assemblies a ON at.assembly_id=a.assembly_id ");
					// The type owner is resolved through TYPEPROPERTY(..., 'OwnerID'), and the
					// owner of the type's schema through sys.schemas. They end up in authName and
					// objectAuthName.
					sqlstmt_text.append ("LEFT JOIN sys.database_principals dp ON TYPEPROPERTY(schema_name(ut.schema_id)+'.'+ut.name, 'OwnerID') = dp.principal_id ");
					sqlstmt_text.append ("LEFT JOIN sys.schemas sm ON sm.schema_id = ut.schema_id ");
					sqlstmt_text.append ("LEFT JOIN sys.database_principals smp ON sm.principal_id = smp.principal_id ");
					sqlstmt_text.append ("WHERE ut.is_user_defined = 1 ");
					
					// The name is filtered in SQL; the schema is matched in Java against column 2
					// further down.
					if(StringUtil.isNotBlank (name))
					{
						sqlstmt_text.append ("AND ut.name = N'").append (escapeLiteral (name)).append ("' ");
					}
					
					sqlstmt_text.append ("ORDER BY ut.name");
				}
				else if (oldmssql2000)
				{
					sqlstmt_text.append ("SELECT ut.name UserDatatypeName, schema_name(ut.schema_id) owner, st.name basetypename, d.name defaultname, r.name rulename, ");
					sqlstmt_text.append ("ut.user_type_id tid, ut.max_length length, ut.is_nullable nullable, ut.precision dt_prec, ut.scale dt_scale, null dt_flags, ");
					sqlstmt_text.append ("null allowidentity, null variablelength, null maxlen, schema_name(d.schema_id) defaultowner, schema_name(r.schema_id) ruleowner, ");
					sqlstmt_text.append ("ut.collation_name collation, null is_table_type, null type_table_object_id, null  tablename, null tableschema, dp.name AS Auth, ");
					sqlstmt_text.append ("at.assembly_class, a.name as assembly_name, smp.name AS objAuth ");
					sqlstmt_text.append ("FROM sys.types ut ");
					sqlstmt_text.append ("LEFT JOIN sys.systypes st ON ut.system_type_id = st.xusertype ");
					sqlstmt_text.append ("LEFT JOIN sys.assembly_types at ON ut.user_type_id=at.user_type_id ");
					sqlstmt_text.append ("LEFT JOIN sys.objects d ON ut.default_object_id = d.object_id ");
					sqlstmt_text.append ("LEFT JOIN sys.objects r ON ut.rule_object_id = r.object_id ");
					sqlstmt_text.append ("LEFT JOIN sys.assemblies a ON at.assembly_id=a.assembly_id ");
					sqlstmt_text.append ("LEFT JOIN sys.database_principals dp ON TYPEPROPERTY(schema_name(ut.schema_id)+'.'+ut.name, 'OwnerID') = dp.principal_id ");
					sqlstmt_text.append ("LEFT JOIN sys.schemas sm ON sm.schema_id = ut.schema_id ");
					sqlstmt_text.append ("LEFT JOIN sys.database_principals smp ON sm.principal_id = smp.principal_id ");
					sqlstmt_text.append ("WHERE ut.is_user_defined = 1 ");
					
					if(StringUtil.isNotBlank (name))
					{
						sqlstmt_text.append ("AND ut.name = N'").append (escapeLiteral (name)).append ("' ");
					}
					
					sqlstmt_text.append ("ORDER BY ut.name");
				}
				else
				{
					// Fallback that calls the sp_MShelptype procedure with the escaped name or
					// null and the 'uddt' selector.
					if(name != null)
						sqlstmt_text.append ("sp_MShelptype N'").append (escapeLiteral (name)).append ("'");
					else
						sqlstmt_text.append ("sp_MShelptype null");
					
					sqlstmt_text.append (", 'uddt'");
				}

				// The switch comes before execution, so unqualified sys views and the procedure
				// resolve in dbname.
				dialect.switchDatabase (sqlcon, dbname);

				sqlstmt = sqlcon.createStatement ();
				rs = sqlstmt.executeQuery (sqlstmt_text.toString ());

				DataTypeInfo datatype = null;
				while(rs.next())
				{
					String authname = null;
					String authname1 = null;
					String objname = null;
					String objschema = null;

					boolean udt = false;
					
					String type_name = rs.getString(1);
					String sch_name = rs.getString(2);
					String type_base = StringUtil.defaultIfNull(rs.getString(3), "");
					String dft_name = rs.getString(4);
					String rul_name = rs.getString(5);
					// A null length becomes an empty string, which makes the parseInt in the
					// halving step fail and leave it unchanged.
					String type_leng = StringUtil.defaultIfNull (rs.getString (7), "");
					boolean isnull = rs.getBoolean(8);
					String prec = rs.getString (9);
					String scale = rs.getString (10);
					
					// In the catalog-view path the length is replaced by "0" whenever precision or
					// scale is non-zero. For example, a DECIMAL(10,2) type with max_length 9 ends
					// up with length "0", scale "2" and precisionText "10".
					if (oldmssql2000)
					{
						if (!prec.equals ("0") || !scale.equals ("0"))
							type_leng = "0";
							
						// Column 18 is is_table_type, which decides below whether the type's table
						// structure is loaded.
						udt = rs.getBoolean(18);
						objname = StringUtil.trimSafe (rs.getString(20));
						objschema = StringUtil.trimSafe (rs.getString(21));
						authname = StringUtil.trimSafe (rs.getString(22));
						authname1 = StringUtil.trimSafe (rs.getString(25));
					}
					else if (rs.wasNull ()) prec = null;
					else type_leng = prec;
					
					String dft_owner = rs.getString (15);
					String rul_owner = rs.getString (16);
					

					String assembly_className = "";
					String assembly_name = "";

					if (oldmssql2000)
					{
						assembly_className = rs.getString (23);
						assembly_name = rs.getString (24);
					}
					// Same byte-to-character halving for nchar and nvarchar bases.
					if (type_base != null && (type_base.equalsIgnoreCase ("NVARCHAR") || type_base.equalsIgnoreCase ("NCHAR")))
					{
						int v = -1;
						try
						{	v = Integer.parseInt (type_leng);	}
						catch (Exception ex) {}

						if (v >= 0)
							type_leng = String.valueOf (v / 2);
					}

					// On versions without schemas the schema is set to "" and the schema argument
					// is ignored.
					if(gener_schema)
					{
						datatype = new DataTypeInfo (dbname, "", type_name, type_base, type_leng, scale, isnull);
						datatype.defaultName = dft_name;
						datatype.ruleName = rul_name;
						datatype.defaultOwner = dft_owner;
						datatype.ruleOwner = rul_owner;
						datatype.authName = authname;
						datatype.objectAuthName = authname1;
						datatype.assemblyClass = assembly_className;
						datatype.assemblyName = assembly_name;
						datatype.precisionText = prec;
						retlist.add(datatype);
					}
					else if(schema != null)
					{
						if(schema.equals(sch_name))
						{
							datatype = new DataTypeInfo (dbname, sch_name, type_name, type_base, type_leng, scale, isnull);
							datatype.defaultName = dft_name;
							datatype.ruleName = rul_name;
							datatype.defaultOwner = dft_owner;
							datatype.ruleOwner = rul_owner;
							datatype.authName = authname;
							datatype.objectAuthName = authname1;
							datatype.assemblyClass = assembly_className;
							datatype.assemblyName = assembly_name;
							datatype.precisionText = prec;
							retlist.add(datatype);
						}
					}
					else
					{
						datatype = new DataTypeInfo (dbname, sch_name, type_name, type_base, type_leng, scale, isnull);
						datatype.defaultName = dft_name;
						datatype.ruleName = rul_name;
						datatype.defaultOwner = dft_owner;
						datatype.ruleOwner = rul_owner;
						datatype.authName = authname;
						datatype.objectAuthName = authname1;
						datatype.assemblyClass = assembly_className;
						datatype.assemblyName = assembly_name;
						datatype.precisionText = prec;
						retlist.add(datatype);
					}
					
					// For a table type, the table named by columns 20 and 21 is read through
					// DbMetadataLoader and ConstraintLoader and attached, and hasConstraints is
					// set.
					if (datatype != null && udt)
					{
						TableInfo table = ConstraintLoader.readIndexes (dialect, sqlcon, DbMetadataLoader.readTableWithoutComments (dialect, sqlcon, dbname, objschema, objname, false, true, true, false, true), true);
						datatype.hasConstraints = true;
						datatype.table = table;
					}
				}
			}
			catch(SQLException ex)
			{	log.error (ex);	}
			finally
			{
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if (dialect.isOracle()) {}
		else if (dialect.isSybaseASE())
		{
			try
			{
				String sqlstmt_text = "";
				
				// This ASE shape has no owner join for defaults and rules, so their owner columns
				// are filled with the schema argument, or 'DEFAULT' when it is null.
				if (dialect.checkSybaseAseVersion (3, DatabaseDialect.ASE_NO_OWNER_JOIN))
				{
					sqlstmt_text += "select s.usertype, s.name typename, u.name username, s.type, s.allownulls, s.length, s.prec, s.scale, s.ident, ut.name, ";
					if (schema != null) sqlstmt_text += "def.name, rul.name, '"+escapeLiteral(schema)+"' defuser_name, '"+escapeLiteral(schema)+"' ruluser_name ";
					else sqlstmt_text += "def.name, rul.name, 'DEFAULT' defuser_name, 'DEFAULT' ruluser_name ";
					sqlstmt_text += "from dbo.systypes s, dbo.systypes ut, dbo.sysusers u, dbo.sysobjects def, dbo.sysobjects rul ";
					// Rows with usertype above 99 are user types, and each is paired with the
					// built-in type (usertype below 100) that has the same storage type.
					sqlstmt_text += "where (s.type = ut.type and ut.usertype < 100) ";
					sqlstmt_text += "and s.uid = u.uid and s.usertype > 99 ";
					// These built-in names are excluded as base types, so a user type whose
					// storage type they share matches the other built-in name instead.
					sqlstmt_text += "and ut.name not in ('sysname', 'longsysname', 'nchar', 'nvarchar') ";
					// *= is Sybase's outer-join syntax, so types without a default or rule are
					// still returned, with null names.
					sqlstmt_text += "and s.tdefault *= def.id ";
					sqlstmt_text += "and s.domain *= rul.id ";
					if (name != null) sqlstmt_text += "AND s.name = '"+escapeLiteral(name)+"'";
				}
				else
				{
					sqlstmt_text += "select s.usertype, s.name typename, u.name username, s.type, s.allownulls, s.length, s.prec, s.scale, s.ident, ut.name, ";
					sqlstmt_text += "def.name, rul.name, defuser.name, ruluser.name ";
					sqlstmt_text += "from dbo.systypes s, dbo.systypes ut, dbo.sysusers u, dbo.sysobjects def, dbo.sysobjects rul, dbo.sysusers defuser, dbo.sysusers ruluser ";
					sqlstmt_text += "where (s.type = ut.type and ut.usertype < 100) ";
					sqlstmt_text += "and s.uid = u.uid and s.usertype > 99 ";
					sqlstmt_text += "and ut.name not in ('sysname', 'longsysname', 'nchar', 'nvarchar') ";
					sqlstmt_text += "and s.tdefault *= def.id ";
					sqlstmt_text += "and s.domain *= rul.id ";
					sqlstmt_text += "and def.uid *= defuser.uid ";
					sqlstmt_text += "and rul.uid *= ruluser.uid ";
					// Only this shape filters by owner. In the other shape the schema argument
					// only labels the owner columns.
					if (schema != null) sqlstmt_text += "AND u.name = '"+escapeLiteral(schema)+"'";
					if (name != null) sqlstmt_text += "AND s.name = '"+escapeLiteral(name)+"'";
				}

				dialect.switchDatabase (sqlcon, dbname);

				sqlstmt = sqlcon.createStatement ();
				rs = sqlstmt.executeQuery (sqlstmt_text);

				while(rs.next())
				{
					String type_name = rs.getString(2);
					String sch_name = rs.getString(3);
					boolean isnull = rs.getBoolean(5);
					String type_leng = rs.getString(6);
					String prec = rs.getString (7);
					// A non-null precision replaces the length; the check relies on wasNull
					// referring to the prec read just before it.
					if (!rs.wasNull ()) type_leng = prec;

					String scale = rs.getString(8);
					int ident = rs.getInt(9);
					// The base type name goes through StringUtil.mapTypeName for this dialect
					// before it is stored.
					String type_base = StringUtil.mapTypeName (dialect, rs.getString(10));
					String dft_name = rs.getString(11);
					String rul_name = rs.getString(12);
					String dft_owner = rs.getString (13);
					String rul_owner = rs.getString (14);
					boolean unsignedColumn = false;

					// An ident value of exactly 1 sets unsignedColumn, which goes to the
					// eight-argument constructor.
					if(ident == 1) unsignedColumn = true;

					DataTypeInfo datatype = new DataTypeInfo (dbname, sch_name, type_name, type_base, type_leng, scale, isnull, unsignedColumn);
					datatype.defaultName = dft_name;
					datatype.defaultOwner = dft_owner;
					datatype.ruleName = rul_name;
					datatype.ruleOwner = rul_owner;
					retlist.add(datatype);
				}
			}
			catch(SQLException ex)
			{	log.error (ex);	}
			finally
			{
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if(dialect.isSybaseAnywhere())
		{
			try
			{
				sqlstmt = sqlcon.createStatement ();
				StringBuilder sqlstmt_vector = new StringBuilder ();
				// default and check are bracketed because both are SQL keywords.
				sqlstmt_vector.append ("SELECT type_name, width, scale, sysusers.name, domain_name, nulls, [default], [check] ");
				sqlstmt_vector.append ("FROM sysusertype, sysusers, sysdomain ");
				sqlstmt_vector.append ("WHERE sysusertype.creator = sysusers.uid and sysusertype.domain_id = sysdomain.domain_id ");

				if(schema != null)
					sqlstmt_vector.append ("AND sysusers.name = '").append (escapeLiteral (schema)).append ("' ");

				if(name != null)
					sqlstmt_vector.append ("AND type_name = '").append (escapeLiteral (name)).append ("' ");

				rs = sqlstmt.executeQuery (sqlstmt_vector.toString());
				while(rs.next())
				{
					String type_name = StringUtil.trimName(rs.getString(1));
					String type_leng = rs.getString(2);
					String scale = rs.getString(3);
					String sch_name = StringUtil.trimName(rs.getString(4));
					String domain_name = StringUtil.trimName(rs.getString(5));
					String nulls = rs.getString(6);
					String default_value = rs.getString(7);
					// Defaults and checks are set to null explicitly whenever the driver reports
					// SQL NULL.
					if (rs.wasNull()) default_value = null;
					String check_text = rs.getString (8);
					if (rs.wasNull ()) check_text = null;

					boolean isnull = true;
					boolean isuniq = false;

					// "N" means not nullable, and "U" marks the type unique while leaving it
					// nullable. Any other value, "Y" for example, leaves it nullable and not
					// unique.
					if (nulls.equals ("N")) isnull = false;
					else if (nulls.equals ("U")) isuniq = true;
					
					// The ten-argument constructor takes the nullable and unique flags, followed
					// by the default text and the check text.
					retlist.add(new DataTypeInfo (dbname, sch_name, type_name, domain_name, type_leng, scale, isnull, isuniq, default_value, check_text));
				}
			}
			catch(SQLException ex)
			{	log.error (ex);	}
			finally
			{
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if(dialect.isSybaseIQ())
		{
			try
			{
				sqlstmt = sqlcon.createStatement ();
				String sqlstmt_vector = "";
				// Versions that pass this check quote the default and check columns with brackets,
				// and older ones use double quotes.
				if (dialect.checkSybaseIqVersion (4, DatabaseDialect.IQ_BRACKET_QUOTING))
					sqlstmt_vector += "select type_name, width, scale, sysusers.name, domain_name, nulls, [default], [check] ";
				else
					sqlstmt_vector += "select type_name, width, scale, sysusers.name, domain_name, nulls, \"default\", \"check\" ";
				sqlstmt_vector += "from sysusertype, sysusers, sysdomain ";
				sqlstmt_vector += "where sysusertype.creator = sysusers.uid and sysusertype.domain_id = sysdomain.domain_id ";
				if(schema != null)
					sqlstmt_vector += "AND sysusers.name = '"+escapeLiteral(schema)+"' ";
				if(name != null)
					sqlstmt_vector += "AND type_name = '"+escapeLiteral(name)+"' ";
				rs = sqlstmt.executeQuery(sqlstmt_vector);
				while(rs.next())
				{
					String type_name = StringUtil.trimName(rs.getString(1));
					String type_leng = rs.getString(2);
					String scale = rs.getString(3);
					String sch_name = StringUtil.trimName(rs.getString(4));
					String domain_name = StringUtil.trimName(rs.getString(5));
					String nulls = rs.getString(6);
					String default_value = rs.getString(7);
					if (rs.wasNull ()) default_value = null;
					String check_text = rs.getString (8);
					if (rs.wasNull ()) check_text = null;
					boolean isnull = true;
					if (nulls.equals ("N")) isnull = false;
					boolean unsignedColumn = false;
					// A domain named with an "unsigned" prefix loses those eight characters and
					// any surrounding space, so "unsigned bigint" becomes "bigint" and the entry
					// is flagged unsigned.
					if(domain_name != null && domain_name.startsWith ("unsigned"))
					{
						unsignedColumn = true;
						domain_name = domain_name.substring (8).trim();
					}
					
					DataTypeInfo datatype = new DataTypeInfo (dbname, sch_name, type_name, domain_name, type_leng, scale, isnull, default_value, check_text);
					// Every IQ entry is marked userDefined.
					datatype.userDefined = true;
					datatype.unsigned = unsignedColumn;
					retlist.add(datatype);
				}
			}
			catch(SQLException ex)
			{	log.error (ex);	}
			finally
			{
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if(dialect.isInformix())
		{
			try
			{
				StringBuilder sqlstmt_text = new StringBuilder ();
				// A null name is reported as 'unnamed'. maxlen, length, byvalue, cannothash and
				// align are passed through to the entry as they are.
				sqlstmt_text.append ("SELECT owner, CASE name WHEN null THEN 'unnamed' ELSE name END name, type, maxlen, length, byvalue, cannothash, align, mode ");
				sqlstmt_text.append ("FROM informix.sysxtdtypes ");
				
				// The mode argument picks which sysxtdtypes.mode letters to keep.
				if(mode == TYPE_ALL)
					sqlstmt_text.append ("WHERE (mode = 'D' OR mode = 'B' OR mode = 'C') ");
				else if(mode == TYPE_COMPOSITE)
					sqlstmt_text.append ("WHERE mode = 'C' ");
				else if(mode == TYPE_DISTINCT)
					sqlstmt_text.append ("WHERE mode = 'D' ");
				else if(mode == TYPE_OPAQUE)
					sqlstmt_text.append ("WHERE mode = 'B' ");
				else if(mode == TYPE_DISTINCT_OR_OPAQUE)
					sqlstmt_text.append ("WHERE (mode = 'D' OR mode = 'B') ");
				
				if(schema != null)
					sqlstmt_text.append (" AND owner = '").append (escapeLiteral (schema)).append ("'");
				
				if(name != null)
					sqlstmt_text.append (" AND name = '").append (escapeLiteral (name)).append ("'");

				// The database switch happens before the statement is created.
				dialect.switchDatabase (sqlcon, dbname);

				sqlstmt = sqlcon.createStatement ();
				rs = sqlstmt.executeQuery (sqlstmt_text.toString());
				while(rs.next())
				{
					String sch_name = StringUtil.trimSafe(rs.getString(1));
					String type_name = StringUtil.trimSafe(rs.getString(2));
					int type = rs.getInt(3);
					String maxlen = rs.getString(4);
					String length = rs.getString(5);
					String byvalue = rs.getString(6);
					String cannothash = rs.getString(7);
					String align = rs.getString(8);
					String mode1 = StringUtil.trimSafe(rs.getString(9));
					String subtype_name = "";
					int type_mode = 0 ;
					
					// The kind becomes 0 for B, 1 for D and 2 for C, and the type code is
					// normalized.
					if(mode1.equals ("B")) type_mode = 0;
					else if(mode1.equals ("C")) type_mode = 2;
					else if(mode1.equals ("D"))
					{ 
						type_mode = 1;
						// D rows have 2048 subtracted from their code, then any code still above
						// 256 loses 256. For example, 2058 on a D row becomes 10, and 262 on any
						// row becomes 6, before typeNameForCode maps it to a name.
						type -= 2048;
					}
					
					if(type > 256)
						type-=256;
					
					subtype_name = AttributeInfo.typeNameForCode(type);
					// The base type argument is an empty string. The derived subtype name and the
					// raw maxlen and length are passed on.
					DataTypeInfo datatype = new DataTypeInfo(dbname, sch_name, type_name, "", subtype_name, maxlen, String.valueOf(length), byvalue, cannothash, align, type_mode);
					retlist.add(datatype);
				}
			}
			catch(SQLException ex)
			{	log.error (ex);	}
			finally
			{
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if (dialect.isMySQL())
		{
		}
		else if (dialect.usesPgCatalogTypes())
		{
			// types from pg_catalog.pg_type
			try
			{
				// Reads every pg_type row, base, composite, domain and pseudo types included,
				// filtered only by name and schema. The same code is repeated for Greenplum and
				// ParAccel below.
				sqlstmt = sqlcon.createStatement ();

				StringBuilder sqlstmt_vector = new StringBuilder ();
				sqlstmt_vector.append ("SELECT ns.nspname as nspname, t.typname, t.typinput, t.typoutput, t.typrelid, t.typdelim, t.typelem, ");
				// typprtlen is a constant -1, so output_size is always -1. bt.typname is the
				// element type's name, taken from the typelem join.
				sqlstmt_vector.append ("t.typbyval, t.typalign, t.typstorage, t.typdefault, t.typlen, -1 as typprtlen, bt.typname, t.typtype ");
				sqlstmt_vector.append ("FROM pg_catalog.pg_type t ");
				sqlstmt_vector.append ("LEFT JOIN pg_catalog.pg_type bt on t.typelem = bt.oid ");
				sqlstmt_vector.append ("LEFT JOIN pg_catalog.pg_namespace ns ON t.typnamespace = ns.oid ");
					
				if(name != null && schema != null)
					sqlstmt_vector.append ("WHERE t.typname = '").append (escapeLiteral (name)).append ("' and ns.nspname = '").append (escapeLiteral (schema)).append ("' ");
				else if(name != null)
					sqlstmt_vector.append ("WHERE t.typname = '").append (escapeLiteral (name)).append ("' ");
				else if(schema != null)
					sqlstmt_vector.append ("WHERE ns.nspname = '").append (escapeLiteral (schema)).append ("' ");
					
				sqlstmt_vector.append ("ORDER BY t.typname ");
	
				rs = sqlstmt.executeQuery (sqlstmt_vector.toString());
				while(rs.next())
				{
					String sch_name = rs.getString (1);
					String col_name = rs.getString (2);
					String input = rs.getString (3);
					String output = rs.getString (4);
					String delim = rs.getString (6);
					// typelem is read only to move past column 7; the element name comes from
					// column 14.
					rs.getString (7);
					boolean passed_byval = rs.getBoolean (8);
					String alignment = rs.getString (9);
					String storage = rs.getString (10);
					String default_value = rs.getString (11);
					int size = rs.getInt (12);
					int output_size = rs.getInt (13);
					String element = rs.getString (14);
					String pg_type = rs.getString (15);
					
					// The alignment codes i and d are spelled out as int4 and double. Other codes
					// stay as the single catalog letter.
					if (alignment.equals ("i"))
						alignment = "int4";
					else if (alignment.equals ("d"))
						alignment = "double";
					
					// Storage letters map to plain, external, main and extended. Any other value
					// is kept as it is.
					if (storage.equals ("p"))
						storage = "plain";
					else if (storage.equals ("e"))
						storage = "external";
					else if (storage.equals ("m"))
						storage = "main";
					else if (storage.equals ("x"))
						storage = "extended";
					
					// Kinds b, c, d and p get readable names, while other typtype letters pass
					// through unchanged.
					if (pg_type != null)
					{
						if (pg_type.equals ("b"))
							pg_type = "Base";
						else if (pg_type.equals ("c"))
							pg_type = "Composite";
						else if (pg_type.equals ("d"))
							pg_type = "Domain";
						else if (pg_type.equals ("p"))
							pg_type = "Pseudo-Type";
					}
					
					// skip names starting with an underscore
					if (col_name.startsWith ("_"))
						continue;
						
					retlist.add (new DataTypeInfo (dbname, sch_name, col_name, input, output, size, output_size, default_value, element, delim, passed_byval, pg_type, alignment, storage));
				}
			}
			catch(SQLException ex)
					{log.error (ex);}
			finally
			{	
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if (dialect.isPostgreSQL())
		{
			// domains from pg_catalog.pg_type
			try
			{
				// Reads PostgreSQL domains, typtype 'd', with their base type, typmod, default,
				// not-null flag, check constraints, collation, comment and owner.
				sqlstmt = sqlcon.createStatement ();

				// v4 gates the whole query; v6 adds domain check constraints and their comments;
				// v9 adds collations. Any missing feature is replaced by NULL columns, so
				// positions stay fixed.
				boolean v4 = dialect.checkPostgreSQLVersion (4, DatabaseDialect.PG_DOMAINS);
				boolean v6 = dialect.checkPostgreSQLVersion (4, DatabaseDialect.PG_DOMAIN_CONSTRAINTS);
				boolean v9 = dialect.checkPostgreSQLVersion (4, DatabaseDialect.PG_COLLATIONS);

				StringBuilder sqlstmt_vector = new StringBuilder ();
				if (v4)
				{
					sqlstmt_vector.append ("SELECT ts.nspname AS type_schema, t.typname AS type_name, t.typtype AS type_typename, bts.nspname AS basetype_schema, bt.typname AS basetype_name, ");
					sqlstmt_vector.append ("bt.typlen AS basetype_length, t.typtypmod AS basetype_mode, t.typdefault AS default_value, t.typnotnull AS isnotnull, ");
					
					if (v6) sqlstmt_vector.append ("cst.conname AS constraint_name, pg_catalog.pg_get_expr(cst.conbin, 0) AS constraint_text, ");
					else sqlstmt_vector.append ("NULL AS constraint_name, NULL AS constraint_text, ");
					
					if (v9) sqlstmt_vector.append ("cs.nspname AS collation_schema, c.collname AS collation_name, ");
					else sqlstmt_vector.append ("NULL AS collation_schema, NULL AS collation_name, ");
					sqlstmt_vector.append ("descp.description AS comment_text, ");
					if (v6) sqlstmt_vector.append ("descp1.description AS constraint_comment_text, u.rolname ");
					else sqlstmt_vector.append ("NULL AS constraint_comment_text, u.rolname ");
					sqlstmt_vector.append ("FROM pg_catalog.pg_namespace ts ");
					sqlstmt_vector.append ("INNER JOIN pg_catalog.pg_type t ON t.typnamespace = ts.oid ");
					sqlstmt_vector.append ("INNER JOIN pg_catalog.pg_type bt ON bt.oid = t.typbasetype ");
					sqlstmt_vector.append ("INNER JOIN pg_catalog.pg_namespace bts ON bts.oid = bt.typnamespace ");
					
					// The LEFT JOIN on check constraints yields one row per constraint. A domain
					// with two CHECKs comes back twice and is merged through customtypes below.
					if (v6) sqlstmt_vector.append ("LEFT JOIN pg_catalog.pg_constraint cst ON cst.contypid = t.oid AND cst.contype = 'c' ");

					if (v9)
					{
						sqlstmt_vector.append ("LEFT JOIN pg_catalog.pg_collation c ON c.oid = t.typcollation ");
						sqlstmt_vector.append ("LEFT JOIN pg_catalog.pg_namespace cs ON cs.oid = c.collnamespace ");
					}

					sqlstmt_vector.append ("LEFT JOIN pg_catalog.pg_description descp ON descp.objoid = t.oid ");
					if (v6) sqlstmt_vector.append ("LEFT JOIN pg_catalog.pg_description descp1 ON descp1.objoid = cst.oid ");
					sqlstmt_vector.append ("LEFT JOIN pg_catalog.pg_roles u on t.typowner = u.oid ");
					sqlstmt_vector.append ("WHERE t.typtype = 'd' ");
					
					if (StringUtil.isNotBlank (name))
						sqlstmt_vector.append ("AND t.typname = '").append (escapeLiteral (name)).append ("' ");
					
					if (StringUtil.isNotBlank (schema))
						sqlstmt_vector.append ("AND ts.nspname = '").append (escapeLiteral (schema)).append ("' ");
						
					sqlstmt_vector.append ("ORDER BY type_schema, type_name ");
				}
					
				rs = sqlstmt.executeQuery (sqlstmt_vector.toString());
				// Maps "db.schema.domain" to its entry, so repeated rows only add constraints.
				HashMap customtypes = new HashMap ();
				while(rs.next())
				{
					int k = 0;
					String sch_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					String col_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					String pg_type = StringUtil.defaultIfNull (rs.getString (++k), "");
					String type_schema = StringUtil.defaultIfNull (rs.getString (++k), "");
					String type_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					int type_length = rs.getInt (++k);
					int type_mod = rs.getInt (++k);
					String default_value = StringUtil.defaultIfNull (rs.getString (++k), "");
					boolean isnotnull = rs.getBoolean (++k);
					String constraint_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					String constraint_text = StringUtil.defaultIfNull (rs.getString (++k), "");
					String collation_schema = StringUtil.defaultIfNull (rs.getString (++k), "");
					String collation_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					// With uniqued set, columns 14 and 15 are not read and comment and
					// constraint_comment stay null. k then stops advancing at 13.
					String comment_text = uniqued ? null : StringUtil.defaultIfNull (rs.getString (++k), "");
					String constraint_comment = uniqued ? null : StringUtil.trimSafe (rs.getString (++k));
					// The owner is read at fixed index 16 instead of through k, so it is correct
					// whether or not uniqued skipped columns 14 and 15.
					String owner_name = StringUtil.defaultIfNull (rs.getString (16), "");

					// The pg_catalog default collation is blanked, so only explicit collations are
					// reported.
					if ("pg_catalog".equalsIgnoreCase (collation_schema) && "default".equalsIgnoreCase (collation_name))
					{
						collation_schema = "";
						collation_name = "";
					}
					
					String precision = "";
					String scale = "";
					int size = -1;
					int output_size = -1;
					
					if (type_name.equalsIgnoreCase ("bpchar")) type_name = "char";
					
                    String.valueOf (type_length);
                    // Variable-width base types report typlen -1 (or -2), which becomes -5 (or
                    // -6). That stays negative and gives an empty size, unless a case below
                    // replaces it from the typmod.
                    if (type_length < 0) type_length -= 4;
																														
					switch (type_name)
					{
                        case "varchar":
                        case "bpchar":
                        case "char":
                            // Character typmods include a 4-byte header, so varchar(20) has typmod
                            // 24 and yields 20. Without a length limit the typmod is -1, which
                            // gives -5 and an empty size.
                            type_length = (type_mod - 4);
                            break;
                        case "bit varying":
                        case "bit":
                            type_length = type_mod;
                            break;
                        // Integer and float bases get fixed digit counts: 5, 10, 19, 6 and 15.
                        case "int2":
                        case "smallint":
                            type_length = 5;
                            break;
                        case "int4":
                        case "integer":
                            type_length = 10;
                            break;
                        case "int8":
                        case "bigint":
                            type_length = 19;
                            break;
                        case "float4":
                        case "real":
                            type_length = 6;
                            break;
                        case "float8":
                        case "double precision":
                            type_length = 15;
                            break;
                        case "numeric":
                            type_length = ((type_mod & ~0xffff) >> 16);
                            precision = ((type_mod & ~0xffff) >> 16) == -1 ? "" : String.valueOf (((type_mod & ~0xffff) >> 16));
                            break;
                        case "interval":
							if (type_mod != -1)
							{
                                // Only the low four bits are kept. A value above 6, such as 15
                                // from an unrestricted typmod, leaves the precision blank.
                                int num = type_mod & 15;
                                precision = (num > 6 ? "" : String.valueOf (num));
                            }
                            break;
                        case "time":
                        case "timetz":
                        case "time with time zone":
                        case "timestamp":
                        case "timestamptz":
                        case "timestamp with time zone":
							if (type_mod != -1)
							{
								// For time and timestamp bases the typmod is the fractional-second
								// precision itself, so timestamp(3) yields "3".
								precision = String.valueOf (type_mod);
							}
							break;
					}
					
					// Scale is computed only for numeric. Unconstrained numeric with typmod -1
					// gives 0xffff-4 = 65531, which the next line turns into an empty scale.
					size = type_name.equals ("numeric") ? ((type_mod & 0xffff) - 4) : -1;
					
					String col_size = (type_length < 0) ?  "" : String.valueOf (type_length);
					// Blank strings stand for "no size" and "no scale" in the entry.
					String scale_size = (size < 0 || size == 65531) ?  "" : String.valueOf (size);
					
					String pg_type1;
					// Only "d" maps to "Domain", and every other kind leaves the label empty.
					switch (pg_type)
					{
					case "d":
						pg_type1 = "Domain";
						break;
					default:
						pg_type1 = "";
						break;
					}
					
					DataTypeInfo datatype;
					String key = dbname + "." + sch_name + "." + col_name;
					if (!customtypes.containsKey (key))
					{
						// The base argument is null and the nullable flag is the inverse of
						// typnotnull. Base schema and name are set afterwards from the joined base
						// type.
						datatype =  new DataTypeInfo (dbname, sch_name, col_name, null, col_size, scale_size, !isnotnull, false, default_value, null);
						datatype.precisionText = precision;
						datatype._type = pg_type1;
						datatype.baseSchema = type_schema;
						datatype.baseType = type_name;
						datatype.comment = comment_text;
						datatype.collationSchema = collation_schema;
						datatype.collationName = collation_name;
						datatype.userDefined = true;
						datatype.ownerName = owner_name;
						customtypes.put (key, datatype);
						
						retlist.add (datatype);
					}
					else datatype = (DataTypeInfo)customtypes.get (key);
																							
					// Each non-blank constraint row adds a check ColumnRef holding its expression
					// and comment to the shared entry.
					if (StringUtil.isNotBlank (constraint_name))
					{
						ColumnRef constr = new ColumnRef (sch_name, constraint_name, 3);
						constr.checkCondition = constraint_text;
						constr.comment = constraint_comment;
						datatype.addConstraint (constr);
					}			
				}
			}
			catch(SQLException ex)
					{log.error (ex);}
			finally
			{	
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if (dialect.isGreenplum())
		{
			try
			{
				// Same pg_type read as the pg_catalog branch above, with the joins written in
				// parenthesized form.
				sqlstmt = sqlcon.createStatement ();

				StringBuilder sqlstmt_vector = new StringBuilder ();
				sqlstmt_vector.append ("select ns.nspname as nspname, t.typname, t.typinput, t.typoutput, t.typrelid, t.typdelim, t.typelem, ");
				sqlstmt_vector.append ("t.typbyval, t.typalign, t.typstorage, t.typdefault, t.typlen, -1 as typprtlen, bt.typname, t.typtype ");
				sqlstmt_vector.append ("from (pg_catalog.pg_type t left join pg_catalog.pg_type bt on t.typelem = bt.oid) left join pg_catalog.pg_namespace ns ");
				sqlstmt_vector.append ("on t.typnamespace = ns.oid ");
					
				if(name != null && schema != null)
					sqlstmt_vector.append ("where t.typname = '").append (escapeLiteral (name)).append ("' and ns.nspname = '").append (escapeLiteral (schema)).append ("' ");
				else if(name != null)
					sqlstmt_vector.append ("where t.typname = '").append (escapeLiteral (name)).append ("' ");
				else if(schema != null)
					sqlstmt_vector.append ("where ns.nspname = '").append (escapeLiteral (schema)).append ("' ");
						
				sqlstmt_vector.append ("order by t.typname ");
		
				rs = sqlstmt.executeQuery (sqlstmt_vector.toString ());
				while(rs.next())
				{
					String sch_name = rs.getString (1);
					String col_name = rs.getString (2);
					String input = rs.getString (3);
					String output = rs.getString (4);
					String delim = rs.getString (6);
					rs.getString (7);
					boolean passed_byval = rs.getBoolean (8);
					String alignment = rs.getString (9);
					String storage = rs.getString (10);
					String default_value = rs.getString (11);
					int size = rs.getInt (12);
					int output_size = rs.getInt (13);
					String element = rs.getString (14);
					String pg_type = rs.getString (15);
					
					if (alignment.equals ("i"))
						alignment = "int4";
					else if (alignment.equals ("d"))
						alignment = "double";
					
					if (storage.equals ("p"))
						storage = "plain";
					else if (storage.equals ("e"))
						storage = "external";
					else if (storage.equals ("m"))
						storage = "main";
					else if (storage.equals ("x"))
						storage = "extended";
					
					if (pg_type != null)
					{
						if (pg_type.equals ("b"))
							pg_type = "Base";
						else if (pg_type.equals ("c"))
							pg_type = "Composite";
						else if (pg_type.equals ("d"))
							pg_type = "Domain";
						else if (pg_type.equals ("p"))
							pg_type = "Pseudo-Type";
					}
					
					// skip names starting with an underscore
					if (col_name.startsWith ("_"))
						continue;
						
					retlist.add (new DataTypeInfo (dbname, sch_name, col_name, input, output, size, output_size, default_value, element, delim, passed_byval, pg_type, alignment, storage));
				}
			}
			catch(SQLException ex)
			{log.error (ex);}
			finally
			{
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if (dialect.isParAccel())
		{
			try
			{
				// Same pg_type read and mapping as the Greenplum branch.
				sqlstmt = sqlcon.createStatement ();

				StringBuilder sqlstmt_vector = new StringBuilder ();
				sqlstmt_vector.append ("select ns.nspname as nspname, t.typname, t.typinput, t.typoutput, t.typrelid, t.typdelim, t.typelem, ");
				sqlstmt_vector.append ("t.typbyval, t.typalign, t.typstorage, t.typdefault, t.typlen, -1 as typprtlen, bt.typname, t.typtype ");
				sqlstmt_vector.append ("from (pg_catalog.pg_type t left join pg_catalog.pg_type bt on t.typelem = bt.oid) left join pg_catalog.pg_namespace ns ");
				sqlstmt_vector.append ("on t.typnamespace = ns.oid ");
					
				if(name != null && schema != null)
					sqlstmt_vector.append ("where t.typname = '").append (escapeLiteral (name)).append ("' and ns.nspname = '").append (escapeLiteral (schema)).append ("' ");
				else if(name != null)
					sqlstmt_vector.append ("where t.typname = '").append (escapeLiteral (name)).append ("' ");
				else if(schema != null)
					sqlstmt_vector.append ("where ns.nspname = '").append (escapeLiteral (schema)).append ("' ");
						
				sqlstmt_vector.append ("order by t.typname ");
		
				rs = sqlstmt.executeQuery (sqlstmt_vector.toString());
				while(rs.next())
				{
					String sch_name = rs.getString (1);
					String col_name = rs.getString (2);
					String input = rs.getString (3);
					String output = rs.getString (4);
					String delim = rs.getString (6);
					rs.getString (7);
					boolean passed_byval = rs.getBoolean(8);
					String alignment = rs.getString (9);
					String storage = rs.getString (10);
					String default_value = rs.getString (11);
					int size = rs.getInt (12);
					int output_size = rs.getInt (13);
					String element = rs.getString (14);
					String pg_type = rs.getString (15);
					
					if (alignment.equals ("i"))
						alignment = "int4";
					else if (alignment.equals ("d"))
						alignment = "double";
					
					if (storage.equals ("p"))
						storage = "plain";
					else if (storage.equals ("e"))
						storage = "external";
					else if (storage.equals ("m"))
						storage = "main";
					else if (storage.equals ("x"))
						storage = "extended";
					
					if (pg_type != null)
					{
						if (pg_type.equals ("b"))
							pg_type = "Base";
						else if (pg_type.equals ("c"))
							pg_type = "Composite";
						else if (pg_type.equals ("d"))
							pg_type = "Domain";
						else if (pg_type.equals ("p"))
							pg_type = "Pseudo-Type";
					}
					
					// skip names starting with an underscore
					if (col_name.startsWith ("_"))
						continue;
						
					retlist.add (new DataTypeInfo (dbname, sch_name, col_name, input, output, size, output_size, default_value, element, delim, passed_byval, pg_type, alignment, storage));
				}
			}
			catch(SQLException ex)
			{log.error (ex);}
			finally
			{
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if (dialect.isTeradata())
		{
			// The dialect supplies the suffix appended to the DBC dictionary view names.
			String suffix = dialect.dictionaryViewSuffix();

			StringBuilder sqlstmt_text = new StringBuilder ();
			sqlstmt_text.append ("SELECT tt.DatabaseName, tt.TableName, tt.CreatorName, tt.CreateTimeStamp, tt.LastAlterTimeStamp, ");
			sqlstmt_text.append ("tc.ColumnName, tc.ColumnType, tc.ColumnUDTName, tc.ColumnLength, tc.DecimalTotalDigits, tc.DecimalFractionalDigits, tc.CharType ");
			sqlstmt_text.append ("FROM DBC.Tables").append (suffix).append (" tt ");
			sqlstmt_text.append ("LEFT JOIN DBC.Columns").append (suffix).append (" tc ON tt.DatabaseName = tc.DatabaseName AND tt.TableName = tc.TableName ");
			// User-defined types live as table-kind 'U' objects in SYSUDTLIB; the LEFT JOIN adds a
			// row for each of their columns.
			sqlstmt_text.append ("WHERE UPPER(tt.DatabaseName) = 'SYSUDTLIB' AND UPPER(tt.TableKind) = 'U' ");

			if (name != null)
			{
				sqlstmt_text.append ("AND tt.TableName = '").append (escapeLiteral (name)).append ("' ");
			}

			sqlstmt_text.append ("ORDER BY tt.TableName");

			try
			{
				sqlstmt = sqlcon.createStatement ();
				rs = sqlstmt.executeQuery (sqlstmt_text.toString());
				while (rs.next())
				{
					int k = 0;
					// A null default keeps these values null, while column name and UDT name
					// default to "".
					String dbname1 = StringUtil.defaultIfNull (rs.getString (++k), null);
					String table_name  = StringUtil.defaultIfNull (rs.getString (++k), null);
					String creator_name = StringUtil.defaultIfNull (rs.getString (++k), null);
					Timestamp create_time = rs.getTimestamp (++k);
					Timestamp alter_time = rs.getTimestamp (++k);
					String col_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					String col_type = StringUtil.defaultIfNull (rs.getString (++k), null);
					String col_udt_name = StringUtil.defaultIfNull (rs.getString (++k), "");
					int col_length = rs.getInt (++k);
					String total_digit = StringUtil.defaultIfNull (rs.getString (++k), "");
					String fraction_digit = StringUtil.defaultIfNull (rs.getString (++k), "");
					int char_type = rs.getInt (++k);

					// Only rows with an empty column name become entries, meaning types for which
					// the Columns join found no column. Types with columns produce no entry from
					// this branch.
					if (col_name.length () <= 0)
					{
						DataTypeInfo type_info = new DataTypeInfo (dbname1, "", table_name, col_length, total_digit, fraction_digit, creator_name, col_type, col_udt_name, char_type);
						// typeId comes from mapping the ColumnType code through
						// AttributeInfo.typeForCode; _mode is fixed at 1.
						type_info.typeId = AttributeInfo.typeForCode (col_type);
						type_info.createTime = create_time;
						type_info.alterTime = alter_time;
						type_info._mode = 1;
						
						retlist.add (type_info);
					}
				}
			}
			catch (SQLException ex)
			{	log.error (ex);	}
			finally
			{
				JdbcUtils.close(rs);
				JdbcUtils.close(sqlstmt);
			}
		}
		else if (dialect.isGeneric())
		{
			// Generic JDBC path, using DatabaseMetaData instead of dialect SQL.
			rs = null;
			DatabaseMetaData metadata = null;
			try
			{
				metadata = sqlcon.getMetaData ();
				
				String dbname_gen = dbname;
				// "<DEFAULT>" stands for the driver's default catalog or schema and is passed as
				// null, which JDBC treats as no filter. The reassigned schema is also what the
				// entries below record.
				if((dbname != null) && dbname_gen.equals ("<DEFAULT>"))
					dbname_gen = null;
					
				if((schema != null) && schema.equals ("<DEFAULT>"))
					schema = null;
					
				// getUDTs with name pattern "%" and null types asks for every UDT of every kind.
				rs = metadata.getUDTs(dbname_gen, schema, "%", null);
			}
			catch(Exception ex) { rs = null; }
			
			if (rs != null)
			{
				try
				{
					while(rs.next())
					{
						// Column 2, TYPE_SCHEM, is read and discarded; entries take the schema
						// argument instead.
						rs.getString (2);
						String type_name = rs.getString (3);
						String type_base = "";
						// BASE_TYPE is column 7 of the JDBC getUDTs result; if reading it fails
						// the base stays "".
						try { type_base = rs.getString (7); }
						catch(Exception ex) {}

						// Length and scale are recorded as "0" because getUDTs does not report
						// them.
						retlist.add(new DataTypeInfo (dbname, schema, type_name, type_base ,"0", "0"));
					}
				}
				catch(SQLException ex) {}
				finally
				{
					JdbcUtils.close(rs);
				}
			}
		}
			
		// Returns the filled list. It is never null, but may be empty for unhandled dialects or
		// failed reads.
		return retlist;
	}

	// doubles single quotes so a value can sit inside a quoted SQL literal
	private static String escapeLiteral(String value) { return value.replace ("'", "''"); }
}
