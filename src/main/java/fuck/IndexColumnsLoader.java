/*
 * Loads the columns of one index as tree nodes. buildIndexQuery produces SQL over the prefix-named
 * index column, index and index expression views, optionally through a database link, filtered to
 * one table and one index. readRow turns each result row into a ColumnTreeNode labelled with its
 * sort direction. createTableModel builds a table model of the same index's columns from
 * IndexLoader. All three methods share the five values given to the constructor.
 */
package fuck;

import com.common.ui.tree.DataTreeNode;
import com.common.ui.tree.SqlNodeLoader;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Builds tree nodes for the columns of an index.
 *
 */
public final class IndexColumnsLoader extends SqlNodeLoader {
	//------------------- fields ------------------------
	/** index owner */
	private String indexOwner;
	/** index name */
	private String indexName;
	/** database link, or null */
	private String dbLink;
	/** table owner */
	private String tableOwner;
	/** table name */
	private String _tableName;

	//---------------- methods --------------------------

	/**
	 * <p>Constructor for IndexColumnsLoader.</p>
	 *
	 * @param tOwner a {@link java.lang.String} object.
	 * @param tName a {@link java.lang.String} object.
	 * @param iOwner a {@link java.lang.String} object.
	 * @param iName a {@link java.lang.String} object.
	 * @param dbLink a {@link java.lang.String} object.
	 */
	public IndexColumnsLoader(String tOwner, String tName, String iOwner, String iName, String dbLink)
	{
		super(NodeTypes.INDEX_COLUMN);
		this.indexOwner = iOwner;
		this.indexName = iName;
		this.tableOwner = tOwner;
		this._tableName = tName;
		this.dbLink = dbLink;
	}

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String quoteLiteral(String value)
	{
		// Only single quotes are doubled, so O'NEIL becomes O''NEIL and the name cannot end the
		// literal early. A null input stays null, and StringBuilder appends it as the text null.
		return (value == null) ? null : value.replace("'", "''");
	}

	//------------------------------------------------------------------------------------
	/** {@inheritDoc} */
	//------------------------------------------------------------------------------------
	@Override
	public final String buildIndexQuery()
	{
		String dbId = getPrefix();
		StringBuilder qry = new StringBuilder();
		qry.append("SELECT c.INDEX_NAME, c.INDEX_OWNER, c.COLUMN_NAME, c.COLUMN_POSITION, c.DESCEND, ");
		qry.append("i.GENERATED, i.UNIQUENESS, ");
		qry.append("i.COMPRESSION, i.INI_TRANS, i.MAX_TRANS, i.PCT_FREE, i.PCT_THRESHOLD, i.LOGGING, i.INDEX_TYPE, e.COLUMN_EXPRESSION ");
		if (dbLink != null) {
			// The link name goes inside a quoted identifier, so any embedded double quotes are
			// doubled: a link a"b is written as @"a""b".
			String link = dbLink.replace("\"", "\"\"");
			qry.append("FROM ").append(dbId).append("_ind_columns@\"").append(link).append("\" c, ");
			qry.append(dbId).append("_indexes@\"").append(link).append("\" i, ").append(dbId).append("_ind_expressions@\"").append(link).append("\"  e ");
		} else {
			qry.append("FROM ").append(dbId).append("_ind_columns c, ").append(dbId).append("_indexes i, ").append(dbId).append("_ind_expressions e ");
		}
		qry.append("WHERE c.INDEX_OWNER = i.OWNER AND c.INDEX_NAME = i.INDEX_NAME ");
		// The (+) marks make the expression view an outer join, so a plain column still returns a
		// row with a null expression. Matching on position ties each expression to its own column.
		qry.append("AND ((e.INDEX_OWNER (+) = c.INDEX_OWNER) AND (e.INDEX_NAME (+) = c.INDEX_NAME) AND (e.TABLE_NAME (+) = c.TABLE_NAME) ");
		qry.append("AND (e.TABLE_OWNER (+) = c.TABLE_OWNER) and (e.COLUMN_POSITION (+) = c.COLUMN_POSITION )) ");
		qry.append("AND c.TABLE_OWNER = '").append(quoteLiteral(tableOwner)).append("' AND c.TABLE_NAME = '").append(quoteLiteral(_tableName)).append("' ");
		qry.append("AND c.INDEX_OWNER = '").append(quoteLiteral(indexOwner)).append("' AND c.INDEX_NAME = '").append(quoteLiteral(indexName)).append("' ");
		qry.append("ORDER BY c.INDEX_NAME, c.COLUMN_POSITION ");
		return qry.toString();
	}

	//------------------------------------------------------------------------------------
	/** {@inheritDoc} */
	//------------------------------------------------------------------------------------
	@Override
	public final DataTreeNode readRow(ResultSet rs)
	{
		DataTreeNode treeNode = null;
		String columnName, desc;
		int ascending;
		try {
			// These indexes follow the SELECT list: 3 is COLUMN_NAME, 5 is DESCEND and 15 is
			// COLUMN_EXPRESSION.
			columnName = rs.getString(3);
			desc = rs.getString(5);
			String expr = rs.getString(15);
			if (rs.wasNull()) {
				expr = null;
			}
			if (expr != null) { // function-based index: use the expression
				columnName = expr;
				// At most one leading and one trailing double quote are stripped, so a stored
				// "SAL" becomes SAL.
				if (expr.startsWith("\"")) {
					columnName = expr.substring(1, expr.length());
				}
				if (columnName.endsWith("\"")) {
					columnName = columnName.substring(0, columnName.length() - 1);
				}
			}
			// Any DESCEND value other than exactly ASC counts as descending. A null value throws
			// here, is logged below, and gives a null node.
			if (!desc.equals("ASC")) {
				ascending = SortOrder.DESC;
			} else {
				ascending = SortOrder.ASC;
			}
			if (columnName == null) {
				return null;
			} else {
				// The label appends the direction, so a column SAL sorted descending shows as SAL
				// (DESC).
				treeNode = new ColumnTreeNode(tableOwner, _tableName, columnName, columnName + ((ascending == SortOrder.ASC) ? " (ASC)" : " (DESC)"), false, dbLink, false);
			}
		} catch (Exception e) {
			treeNode = null;
			log.error(e);
		}
		return treeNode;
	}

	//------------------------------------------------------------------------------------
	/** {@inheritDoc} */
	//------------------------------------------------------------------------------------
	@Override
	public final TableModel createTableModel()
	{
		if (dbLink != null) {
			return null;
		}
		// This loads every index of the table owner, passing true for the DBA flag only when the
		// prefix is exactly DBA.
		ArrayList indexes = IndexLoader.loadIndexes(getContext(), getConnection(), getDatabase(), tableOwner, getPrefix().equals("DBA"), false);
		IndexInfo tif = null;
		// The match is on index name alone and the loop does not stop at a hit, so if several
		// entries share the name the last one wins.
		for (int i = 0; i < indexes.size(); i++) {
			IndexInfo temp = (IndexInfo)indexes.get(i);
			if (temp.indexName.equals(indexName)) {
				tif = temp;
			}
		}
		// An index with no match still gets a model, built with a null column list.
		if (tif == null) {
			return new IndexColumnTableModel(null);
		}
		return new IndexColumnTableModel(tif._columns);
	}
}
