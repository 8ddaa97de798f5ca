/*
 * Builds and runs a catalog query that lists the objects related to one database object, and turns
 * each row into a tree item. buildQuery picks the SQL by objectType. loadItems runs that SQL on
 * the shared connection after switching to the node's database, maps each row's one-letter type
 * code to an item class, drops rows for the object itself, adds an owner item and sorts the list.
 * createTableModel wraps that list for table display, and getType turns a type code back into an
 * objectType constant so the object's own rows can be recognised.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.SqlStrings;
import com.common.ui.tree.NodeItem;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.TableModel;

public final class Db2DependencyNode extends DatabaseNode {
	
	private String objectName;
	private String schema;
	/**
	 * Holds one of the DependencyFinder constants; buildQuery switches on it, and it is compared
	 * with getType results to drop the object's own rows.
	 */
	private int objectType;
	/**
	 * Optional routine specific name; when SqlStrings.isNotBlank accepts it, the procedure and
	 * function queries add a SPECIFICNAME filter to every branch of the union.
	 */
	private String specificName;
	
	/**
	 * Passes null as the specific name, so routine queries match on schema and name alone.
	 */
	public Db2DependencyNode(String schema, String objectName, int objectType) {
		this(schema, objectName, objectType, null);
	}
	
	public Db2DependencyNode(String schema, String objectName, int objectType, String specificName) {
		super(NodeNames.DEPENDENCIES);
		this.objectName = objectName;
		this.schema = schema;
		this.objectType = objectType;
		this.specificName = specificName;
	}

	/**
	 * Labels the node with the fixed dependencies name, whatever object it belongs to.
	 */
	@Override
	public final String toString() {
		return NodeNames.DEPENDENCIES;
	}

	/* Doubles single quotes so the value can be placed inside a SQL string literal */
	private static String sqlLiteral(String value) {
		// For example A'B becomes A''B. A null value is returned as null, and StringBuilder.append
		// then writes the text null between the quotes.
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	/**
	 * Every branch selects the same five columns, OBJNAME, OBJSCHEMA, OBJTYPE, SPECIFICNAME and
	 * EXTRA, so the UNION parts line up and loadItems can read them by positions 1 to 5. Each
	 * fragment ends with a space so appended pieces stay separate. An objectType that no case
	 * matches, or a procedure or function when functionFlag is false, leaves the buffer empty, and
	 * an empty string is returned.
	 */
	@Override
	public final String buildQuery() {
		StringBuilder buff = new StringBuilder();
        // Without function support, the TABLE, VIEW and TRIGGER queries leave out their function
        // branches, and the PROCEDURE and FUNCTION cases build nothing.
        boolean functionFlag = getDialect().supports(2, DatabaseDialect.FUNCTIONS);
		switch (this.objectType) {
		case DependencyFinder.TABLE: {
			// With function support, the query starts with functions reached through
			// SYSCAT.CONSTDEP whose ORIGIN is E or U. They are labelled with the literal type F,
			// and HEX(PARM_SIGNATURE) fills EXTRA for FunctionItem.
			if ( functionFlag ) {
				/* User Function view */
				buff.append("SELECT f.FUNCNAME OBJNAME, f.FUNCSCHEMA OBJSCHEMA, 'F' OBJTYPE, f.SPECIFICNAME SPECIFICNAME, HEX(f.PARM_SIGNATURE) EXTRA ");
				buff.append("FROM syscat.constdep d ");
				buff.append("INNER JOIN SYSCAT.functions f ON d.BNAME = f.SPECIFICNAME ");
				buff.append("WHERE BTYPE = 'F' AND f.ORIGIN IN ('E','U') ");
				buff.append("AND d.TABSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
				buff.append("AND TABNAME = '").append(sqlLiteral(this.objectName)).append("' ");
				// UNION, not UNION ALL, joins these rows to the reference-table query that always
				// follows, and it drops duplicate rows across branches.
				buff.append("UNION ");
			}
			/* Reference Tables */
			buff.append("SELECT r.REFTABNAME OBJNAME, r.REFTABSCHEMA OBJSCHEMA, 'T' OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
			buff.append("FROM SYSCAT.TABCONST c ");
			// Tables referenced by this table's constraints are labelled T, which loadItems turns
			// into TableItem entries.
			buff.append("INNER JOIN SYSCAT.REFERENCES r ON c.CONSTNAME = r.CONSTNAME AND c.TABSCHEMA = r.TABSCHEMA ");
			buff.append("WHERE c.TABSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
			buff.append("AND c.TABNAME = '").append(sqlLiteral(this.objectName)).append("' ");
			/* User defined objects */
			/* Distinct Data Types */
			buff.append(" UNION ");
			// Types used by this table's columns that have a SOURCETYPEID get type R, with
			// SOURCENAME in EXTRA, which loadItems passes on to DataTypeItem.
			buff.append("SELECT distinct t.TYPENAME OBJNAME, t.TYPESCHEMA OBJSCHEMA, 'R' OBJTYPE, '' SPECIFICNAME, t.SOURCENAME EXTRA ");
			buff.append("FROM SYSCAT.DATATYPES t ");
			buff.append("INNER JOIN SYSCAT.COLUMNS c ON t.TYPESCHEMA = c.TYPESCHEMA AND t.TYPENAME = c.TYPENAME ");
			buff.append("WHERE t.SOURCETYPEID IS NOT NULL ");
			buff.append("AND c.TABSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
			buff.append("AND c.TABNAME = '").append(sqlLiteral(this.objectName)).append("' ");
			/* Master Query - Get User Defined Objects */
			buff.append("UNION ");
			// SYSCAT.TABDEP rows for this table keep their catalog BTYPE as OBJTYPE, so each is
			// mapped by its own code.
			buff.append("SELECT BNAME OBJNAME, BSCHEMA OBJSCHEMA, BTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
			buff.append("FROM SYSCAT.TABDEP ");
			buff.append("WHERE TABSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
			buff.append("AND TABNAME = '").append(sqlLiteral(this.objectName)).append("' ");
			/* Exclude BTYPE=T */
			buff.append("AND DTYPE = 'T' AND BTYPE != 'T' ");
			// This ORDER BY follows the last branch, so it sorts the whole union by type, schema
			// and name.
			buff.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
			break;
		}
		// A view lists its SYSCAT.VIEWDEP rows of the listed types. An ORDER BY is added only with
		// functionFlag, and loadItems sorts the list in every case.
		case DependencyFinder.VIEW: {
			/* User View Dependencies */
			buff.append("SELECT BNAME OBJNAME, BSCHEMA OBJSCHEMA, BTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
			buff.append("FROM SYSCAT.VIEWDEP ");
			buff.append("WHERE BTYPE IN ('V', 'S', 'T', 'A', 'N') ");
			buff.append("AND VIEWSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
			buff.append("AND VIEWNAME = '").append(sqlLiteral(this.objectName)).append("' ");
			if ( functionFlag ) {
				/* User Function dependencies */
				buff.append(" UNION ");
				buff.append("SELECT f.FUNCNAME OBJNAME, f.FUNCSCHEMA OBJSCHEMA, 'F' OBJTYPE, f.SPECIFICNAME, HEX(f.PARM_SIGNATURE) EXTRA ");
				buff.append("FROM SYSCAT.VIEWDEP d ");
				buff.append("INNER JOIN SYSCAT.functions f ON d.BNAME = f.SPECIFICNAME ");
				buff.append("WHERE d.BTYPE = 'F' AND f.ORIGIN IN ('E','U') ");
				buff.append("AND d.VIEWSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
				buff.append("AND d.VIEWNAME = '").append(sqlLiteral(this.objectName)).append("' ");
				buff.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
			}
			break;
		}
		// For an alias, OBJTYPE is the TYPE of the base table found by joining syscat.tables to
		// itself, so the base object is mapped by its own table type.
		case DependencyFinder.SYNONYM: {
			/* User Alias Dependencies */
			buff.append("SELECT t.BASE_TABNAME OBJNAME, t.BASE_TABSCHEMA OBJSCHEMA, ta.TYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
			buff.append("FROM syscat.tables t ");
			buff.append("INNER JOIN syscat.tables ta ON (t.BASE_TABSCHEMA = ta.TABSCHEMA AND t.BASE_TABNAME = ta.TABNAME) ");
			buff.append("WHERE t.type = 'A' ");
			buff.append("AND t.TABSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
			buff.append("AND t.TABNAME = '").append(sqlLiteral(this.objectName)).append("' ");
			buff.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
			break;
		}
		// Three branches share the same procedure filter: catalog objects from ROUTINEDEP with
		// their own BTYPE, functions labelled F, and procedures labelled P. Each branch repeats
		// the optional specificName filter, so no branch widens the union beyond the chosen
		// routine.
		case DependencyFinder.PROCEDURE: {
			if ( functionFlag ) {
				/* Master Query - Get User Defined Objects */
				buff.append("SELECT d.BNAME OBJNAME, d.BSCHEMA OBJSCHEMA, d.BTYPE OBJTYPE, p.SPECIFICNAME, '' EXTRA ");
				buff.append("FROM SYSCAT.PROCEDURES p ");
				buff.append("INNER JOIN SYSCAT.ROUTINEDEP d ON p.SPECIFICNAME = d.SPECIFICNAME ");
	
				buff.append("WHERE BTYPE IN ('T','V','A','S','Q','R','N','G') ");
	
				buff.append("AND p.PROCSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
				buff.append("AND p.PROCNAME = '").append(sqlLiteral(this.objectName)).append("' ");
	
				// The filter is added only when specificName is not blank, and it keeps only rows
				// for the routine with that SPECIFICNAME.
				if (SqlStrings.isNotBlank(specificName))
					buff.append("AND p.SPECIFICNAME = '").append(sqlLiteral(this.specificName)).append("' ");
	
				buff.append("UNION ");
				/* User defined Functions */
				buff.append("SELECT f.FUNCNAME OBJNAME, f.FUNCSCHEMA OBJSCHEMA, 'F' OBJTYPE, f.SPECIFICNAME SPECIFICNAME, HEX(f.PARM_SIGNATURE) EXTRA ");
				buff.append("FROM SYSCAT.PROCEDURES p ");
				buff.append("INNER JOIN SYSCAT.ROUTINEDEP d ON p.SPECIFICNAME = d.SPECIFICNAME ");
				buff.append("INNER JOIN SYSCAT.FUNCTIONS f ON d.BNAME = f.SPECIFICNAME ");
	
				buff.append("WHERE d.BTYPE = 'F' AND f.ORIGIN IN ('E','U') ");
	
				buff.append("AND p.PROCSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
				buff.append("AND p.PROCNAME = '").append(sqlLiteral(this.objectName)).append("' ");
	
				if (SqlStrings.isNotBlank(specificName))
					buff.append("AND p.SPECIFICNAME = '").append(sqlLiteral(this.specificName)).append("' ");
	
				buff.append("UNION ");
				/* User defined Procedures */
				buff.append("SELECT pd.PROCNAME OBJNAME, pd.PROCSCHEMA OBJSCHEMA, 'P' OBJTYPE, pd.SPECIFICNAME SPECIFICNAME, HEX(pd.PARM_SIGNATURE) EXTRA ");
				buff.append("FROM SYSCAT.PROCEDURES p ");
				buff.append("INNER JOIN SYSCAT.ROUTINEDEP d ON p.SPECIFICNAME = d.SPECIFICNAME ");
				buff.append("INNER JOIN SYSCAT.PROCEDURES pd ON d.BNAME = pd.SPECIFICNAME ");
	
				buff.append("WHERE d.BTYPE = 'F' ");
	
				buff.append("AND p.PROCSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
				buff.append("AND p.PROCNAME = '").append(sqlLiteral(this.objectName)).append("' ");
	
				if (SqlStrings.isNotBlank(specificName))
					buff.append("AND p.SPECIFICNAME = '").append(sqlLiteral(this.specificName)).append("' ");
	
				buff.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
			}
			break;
		}
		// Mirrors the procedure case with SYSCAT.FUNCTIONS as the starting object. The second and
		// third branches alias the starting function as o, so f and p can name the related
		// routine.
		case DependencyFinder.FUNCTION: {
			if ( functionFlag ) {
				/* Master Query - Get User Defined Objects */
				buff.append("SELECT d.BNAME OBJNAME, d.BSCHEMA OBJSCHEMA, d.BTYPE OBJTYPE, d.SPECIFICNAME, '' EXTRA ");
				buff.append("FROM SYSCAT.FUNCTIONS f ");
				buff.append("INNER JOIN SYSCAT.ROUTINEDEP d ON f.SPECIFICNAME = d.SPECIFICNAME ");
	
				buff.append("WHERE d.BTYPE IN ('T','V','A','S','Q','R','N','G') ");
	
				buff.append("AND f.FUNCSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
				buff.append("AND f.FUNCNAME = '").append(sqlLiteral(this.objectName)).append("' ");
	
				if ((SqlStrings.isNotBlank(specificName)) && functionFlag)
					buff.append("AND f.SPECIFICNAME = '").append(sqlLiteral(this.specificName)).append("' ");
	
				buff.append("UNION ");
				/* User defined Functions */
				buff.append("SELECT f.FUNCNAME OBJNAME, f.FUNCSCHEMA OBJSCHEMA, 'F' OBJTYPE, f.SPECIFICNAME SPECIFICNAME, HEX(f.PARM_SIGNATURE) EXTRA ");
				buff.append("FROM SYSCAT.FUNCTIONS o ");
				buff.append("INNER JOIN SYSCAT.ROUTINEDEP d ON o.SPECIFICNAME = d.SPECIFICNAME ");
				buff.append("INNER JOIN SYSCAT.FUNCTIONS f ON d.BNAME = f.SPECIFICNAME ");
	
				buff.append("WHERE d.BTYPE = 'F' AND f.ORIGIN IN ('E','U') ");
	
				buff.append("AND o.FUNCSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
				buff.append("AND o.FUNCNAME = '").append(sqlLiteral(this.objectName)).append("' ");
	
				if (SqlStrings.isNotBlank(specificName))
					buff.append("AND o.SPECIFICNAME = '").append(sqlLiteral(this.specificName)).append("' ");
	
				buff.append("UNION ");
				/* User defined Procedures */
				buff.append("SELECT p.PROCNAME OBJNAME, p.PROCSCHEMA OBJSCHEMA, 'P' OBJTYPE, p.SPECIFICNAME SPECIFICNAME, HEX(p.PARM_SIGNATURE) EXTRA ");
				buff.append("FROM SYSCAT.FUNCTIONS o ");
				buff.append("INNER JOIN SYSCAT.ROUTINEDEP d ON o.SPECIFICNAME = d.SPECIFICNAME ");
				buff.append("INNER JOIN SYSCAT.PROCEDURES p ON d.BNAME = p.SPECIFICNAME ");
	
				buff.append("WHERE d.BTYPE = 'F' ");
	
				buff.append("AND o.FUNCSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
				buff.append("AND o.FUNCNAME = '").append(sqlLiteral(this.objectName)).append("' ");
	
				if (SqlStrings.isNotBlank(specificName))
					buff.append("AND o.SPECIFICNAME = '").append(sqlLiteral(this.specificName)).append("' ");
	
				buff.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
			}
			break;
		}
		// Like the view case: catalog rows of the listed types, plus functions only when
		// functionFlag is set, and only that variant gets an ORDER BY.
		case DependencyFinder.TRIGGER: {
			/* User Trigger Dependencies */
			buff.append("SELECT BNAME OBJNAME, BSCHEMA OBJSCHEMA, BTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
			buff.append("FROM SYSCAT.TRIGDEP ");
			buff.append("WHERE BTYPE IN ('T','V','A','S','Q','R','N','G') ");
			buff.append("AND TRIGSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
			buff.append("AND TRIGNAME = '").append(sqlLiteral(this.objectName)).append("' ");
			if (functionFlag) {
				/* User Function dependencies */
				buff.append(" UNION ");
				buff.append("SELECT f.FUNCNAME OBJNAME, f.FUNCSCHEMA OBJSCHEMA, 'F' OBJTYPE, f.SPECIFICNAME, HEX(f.PARM_SIGNATURE) EXTRA ");
				buff.append("FROM SYSCAT.TRIGDEP d ");
				buff.append("INNER JOIN SYSCAT.functions f ON d.BNAME = f.SPECIFICNAME ");
				buff.append("WHERE BTYPE = 'F' AND f.ORIGIN IN ('E','U') ");
				buff.append("AND TRIGSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
				buff.append("AND TRIGNAME = '").append(sqlLiteral(this.objectName)).append("' ");
				buff.append("ORDER BY ");
				buff.append("OBJTYPE, OBJSCHEMA, OBJNAME ");
			}
			break;
		}
		// Sequence dependencies come from SYSIBM.SYSDEPENDENCIES rows whose DTYPE is Q, matched on
		// DSCHEMA and DNAME.
		case DependencyFinder.SEQUENCE: {
			/* Master Query - Get User Defined Objects */
			buff.append("SELECT BNAME OBJNAME, BSCHEMA OBJSCHEMA, BTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
			buff.append("FROM SYSIBM.SYSDEPENDENCIES ");
			buff.append("WHERE DTYPE = 'Q' ");
			buff.append("AND DSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
			buff.append("AND DNAME = '").append(sqlLiteral(this.objectName)).append("' ");
			buff.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
			break;
		}
		// For an index the result is its table, with OBJTYPE taken from the TYPE column of that
		// table in SYSCAT.TABLES.
		case DependencyFinder.INDEX: {
			/* Master Query - Get User Defined Objects */
			buff.append("SELECT i.TABNAME OBJNAME, i.TABSCHEMA OBJSCHEMA, t.TYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
			buff.append("FROM SYSCAT.INDEXES i ");
			buff.append("INNER JOIN SYSCAT.TABLES t ON i.TABSCHEMA = t.TABSCHEMA AND i.TABNAME = t.TABNAME ");
			buff.append("WHERE INDSCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
			buff.append("AND INDNAME = '").append(sqlLiteral(this.objectName)).append("' ");
			buff.append("ORDER BY OBJTYPE, OBJSCHEMA, OBJNAME ");
			break;
		}
		// This branch has no ORDER BY; the order comes from the sort in loadItems.
		case DependencyFinder.USER_DEFINED_TYPE: {
			/* Master Query - Get User Defined Objects */
			buff.append("SELECT BNAME OBJNAME, BSCHEMA OBJSCHEMA, BTYPE OBJTYPE, '' SPECIFICNAME, '' EXTRA ");
			buff.append("FROM SYSCAT.DATATYPEDEP ");
			buff.append("WHERE TYPESCHEMA = '").append(sqlLiteral(this.schema)).append("' ");
			buff.append("AND TYPENAME = '").append(sqlLiteral(this.objectName)).append("' ");
			break;
		}
		}
		
		return buff.toString();
	}

	@Override
	public final NodeItem mapRow(ResultSet rs) {
		return null;
	}
	
	/**
	 * Returns an empty list when getConnection gives null. Otherwise the list holds at least the
	 * DependencyOwnerItem added in finally, even when the query fails. The list is sorted with
	 * Collections.sort, so every item must be comparable with the others.
	 */
	@Override
	public final ArrayList loadItems() {
		ArrayList retVal = new ArrayList();
		
		DatabaseDialect dialect = getDialect();
		Connection conn = null;
		if ((conn = getConnection()) != null) {
			Statement stmt = null;
			ResultSet rs = null;
			String schemaName = null;
			String name = null;
			String type = null;
			String specific = null;
			String extra = null;
			// Locks the connection for the whole switch, query and switch-back sequence, so other
			// code that synchronizes on the same connection cannot run between the useDatabase
			// calls.
			synchronized (conn) {
				try {
					stmt = conn.createStatement();

					// The database is switched before the query runs and switched back in finally.
					dialect.useDatabase(conn, getDatabase());

					if ((rs = stmt.executeQuery(this.buildQuery())) != null) {
						while (rs.next()) {
							name = SqlStrings.clean(rs.getString(1));
							schemaName = SqlStrings
									.clean(rs.getString(2));
							type = rs.getString(3);
							specific = rs.getString(4);
							extra = rs.getString(5);

							// A null cleaned name skips the row before any type check.
							if (name == null)
								continue;

							/* Remove Self-Holders */
							if (SqlStrings.equal(schemaName,
									this.schema)
									&& SqlStrings.equal(name,
											this.objectName)
									&& SqlStrings.equal(Integer.valueOf(this.getType(type)),
											Integer.valueOf(this.objectType)))
								continue;

							// Type codes map to item classes: P procedure, F function, T and G
							// table, R data type, V view, A alias, N nickname, S summary table, Q
							// sequence. Any other code becomes a TextItem showing schema.name. A
							// null OBJTYPE throws a NullPointerException here, and the catch logs
							// it, which ends the loop.
							if (type.equals("P")) {
								retVal.add(new ProcedureItem(schemaName, name,
										specific, extra, true));
							} else if (type.equals("F")) {
								retVal.add(new FunctionItem(
										schemaName, name, specific, extra, true, " "));
							} else if (type.equals("T")
									|| type.equals("G")) {
								retVal.add(new TableItem(
										schemaName, name));
							} else if (type.equals("R")) {
								// DataTypeItem receives EXTRA, which holds SOURCENAME for rows
								// from the TABLE query's type branch.
								retVal.add(new DataTypeItem(
										schemaName, name, extra, "T"));
							} else if (type.equals("V")) {
								retVal.add(new ViewItem(
										schemaName, name, true));
							} else if (type.equals("A")) {
								retVal.add(new AliasItem(this
										.getDatabase(), schemaName, name, null, null, null, true));
							} else if (type.equals("N")) {
								retVal.add(new NicknameItem(
										schemaName, name, null, null, null));
							} else if (type.equals("S")) {
								retVal.add(new SummaryTableItem(
										schemaName, name));
							} else if (type.equals("Q")) {
								retVal.add(new SequenceItem(
										schemaName, name));
							} else {
								retVal.add(new TextItem(
										schemaName + "." + name));
								/* UNDEFINED TYPE */
							}
						}
					}

				} catch (Exception e) {
					// Errors are only logged, so the caller still gets the rows read so far plus
					// the owner item.
					log.error(e);
				} finally {
					JdbcUtils.close(rs);
					JdbcUtils.close(stmt);
					// The switch back to the database named master has its own try, so a failure
					// there is logged without skipping the owner item.
					try {
						dialect.useDatabase(conn, "master");
					} catch (Exception e) {
						log.error(e);
					}

					// The owner item is added after resources are closed, whatever happened above,
					// so it is in every result that comes from a non-null connection.
					retVal.add(new DependencyOwnerItem(
							this.schema, this.objectName, this.objectType, this.specificName));
				}
			}
			// Sorting uses the items' natural order, so the owner item's position depends on its
			// compareTo, not on being added last.
			Collections.sort(retVal);
		}
		return retVal;
	}
	
	@Override
	public final TableModel createTableModel() {
		// Runs loadItems afresh on each call; any exception is printed and null is returned
		// instead of a model.
		TableModel retVal = null;
		try {
			retVal = new ObjectTableModel(this.loadItems());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retVal;
	}
	
	/**
	 * Maps a type code back to an objectType constant for finding the object's own rows. S maps to
	 * the literal 10. N and any other code give -1, and a null code throws a NullPointerException.
	 */
	private int getType(String st) {
		if (st.equals("P")) {
			return DependencyFinder.PROCEDURE;
		} else if (st.equals("F")) {
			return DependencyFinder.FUNCTION;
		} else if (st.equals("T") || st.equals("G")) {
			return DependencyFinder.TABLE;
		} else if (st.equals("R")) {
			return DependencyFinder.USER_DEFINED_TYPE;
		} else if (st.equals("V")) {
			return DependencyFinder.VIEW;
		} else if (st.equals("A")) {
			return DependencyFinder.SYNONYM;
		} else if (st.equals("S")) {
			return 10;
		} else if (st.equals("Q")) {
			return DependencyFinder.SEQUENCE;
		}
		return -1;
	}
}
