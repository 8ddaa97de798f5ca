/*
 * Represents one index of a table as a tree node and supplies the catalog query for the index's
 * columns. getQuery builds that SQL from the schema, table and index names, picking identifier
 * quoting and one of two catalog layouts from the dialect. createNode turns each result row into a
 * child column node. getTableModel looks the index up again through IndexLoader to show its
 * columns in a table. All names are matched in upper case and have single quotes doubled before
 * they are placed in the SQL text.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtil;
import com.common.ui.tree.SqlTreeNode;
import com.common.ui.tree.BaseTreeNode;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class IndexNode2 extends SqlTreeNode
{
    private String indexName;

    /**
     * Schema, table and index name identify the index in both the query and the child nodes.
     */
    private String _tableName;

    private String _schema;

    /**
     * Used only on the catalog layout that has sys.sysiqidx; when blank, the query matches every
     * index type.
     */
    private String indexType;

    /**
     * Creates a node for the given index of a table.
     */
    public IndexNode2(String schema, String tableName, String indexName, String indexType)
    {
        super(NodeTypes.INDEX);

        this.indexName = indexName;
        _tableName = tableName;
        _schema = schema;
        this.indexType = indexType;
    }

    @Override
    public final String getQuery()
    {
        DatabaseDialect dialect = getDialect();

        // Double quotes are the default delimiters around the reserved column names order and
        // unique; bracket dialects switch to [ and ].
        String open = "\"";
        String close = "\"";

        if (dialect.matches(4, DatabaseDialect.BRACKET_IDENTIFIERS))
        {
            open = "[";
            close = "]";
        }

        String prefix = "";
        String result;
        // This branch reads sysidxcol and sysidx and joins sys.sysiqidx; the other branch reads
        // sysixcol and sysindex and has no type filter.
        if (dialect.matches(4, DatabaseDialect.IQ_CATALOG))
        {
            /*  Catalog with sys.sysiqidx: the index type can be filtered */
            prefix = prefix + "select us.name, index_name, table_name, column_name, ixcol.sequence, " + open + "order" + close + ", " + open + "unique" + close + " ";

            prefix = prefix + "from sysidxcol ixcol, sysidx ind, syscolumn col, systable tab, sysusers us, sys.sysiqidx ix ";

            prefix = prefix + "where (ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id) ";

            prefix = prefix + "and (ixcol.column_id = col.column_id and ixcol.table_id = col.table_id) ";

            prefix = prefix + "and col.table_id = tab.table_id ";

            // On this layout the owner comes from the table's creator, whereas the other branch
            // takes it from the index's creator.
            prefix = prefix + "and tab.creator = us.uid ";

            // The *= operator is the legacy left outer join. Indexes with no sys.sysiqidx row
            // still match the join, unless a type is given, which needs a plain join.
            String join = ScriptUtil.isNotBlank(indexType) ? "=" : "*=";
            prefix = prefix + "and (ind.table_id " + join + " ix.table_id AND ind.index_id " + join + " ix.index_id) ";

            /*  Specify Table Under Index Node */

            prefix = prefix + "and (tab.table_type = 'BASE' or tab.table_type = 'GBL TEMP') ";

            // Doubling single quotes keeps a name such as O'Brien a single literal, and UPPER on
            // both sides makes the match case-insensitive.
            prefix = prefix + "and UPPER(table_name) = '" + _tableName.toUpperCase().replace("'", "''") + "' ";

            /*  Specify Schema Under Index Node */

            prefix = prefix + "and UPPER(us.name) = '" + _schema.toUpperCase().replace("'", "''") + "' ";

            prefix = prefix + "and UPPER(index_name) = '" + indexName.toUpperCase().replace("'", "''") + "' ";

            if (ScriptUtil.isNotBlank(indexType))
                prefix = prefix + "and ix.index_type = '" + indexType.replace("'", "''") + "' ";

            // Ordering by the column sequence returns the index's columns in their key order.
            prefix = prefix + "order by index_name, table_name, ixcol.sequence, " + open + "order" + close + " ";
            result = prefix;
        } else
        {
            prefix = prefix + "select us.name, index_name, table_name, column_name, ixcol.sequence, " + open + "order" + close + ", " + open + "unique" + close + " ";

            prefix = prefix + "from sysixcol ixcol, sysindex ind, syscolumn col, systable tab, sysusers us ";

            prefix = prefix + "where (ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id) ";

            prefix = prefix + "and (ixcol.column_id = col.column_id and ixcol.table_id = col.table_id) ";

            prefix = prefix + "and col.table_id = tab.table_id ";

            prefix = prefix + "and ind.creator = us.uid ";

            /*  Specify Table Under Index Node */

            prefix = prefix + "and (tab.table_type = 'BASE' or tab.table_type = 'GBL TEMP') ";

            prefix = prefix + "and UPPER(table_name) = '" + _tableName.toUpperCase().replace("'", "''") + "' ";

            /*  Specify Schema Under Index Node */

            prefix = prefix + "and UPPER(us.name) = '" + _schema.toUpperCase().replace("'", "''") + "' ";

            prefix = prefix + "and UPPER(index_name) = '" + indexName.toUpperCase().replace("'", "''") + "' ";

            prefix = prefix + "order by index_name, table_name, ixcol.sequence, " + open + "order" + close + " ";
            result = prefix;
        }

        return result;
    }

    @Override
    public final BaseTreeNode createNode(ResultSet rset)
    {
        // Defaults stand in for anything not read when a row fails partway through.
        int sequence = 0;

        int uniqueFlag = 0;

        int sortOrder = SortOrder.ASC;

        String schema = "";

        String table = "";

        String indexName = null;

        String column = "";

        String ordering = "";

        String uniqueCode = "";

        try
        {
            schema = ScriptUtil.clean(rset.getString(1));
            table = ScriptUtil.clean(rset.getString(2));
            // Column 4 of the query is column_name, so the value kept here is the column name that
            // labels the child node.
            indexName = ScriptUtil.clean(rset.getString(4));
            sequence = rset.getInt(5);
            ordering = ScriptUtil.clean(rset.getString(6));
            uniqueCode = ScriptUtil.clean(rset.getString(7));

            // Only "A" counts as ascending; any other ordering code, including an empty one, gives
            // DESC.
            if (ordering.equals("A"))
                sortOrder = SortOrder.ASC;
            else
                sortOrder = SortOrder.DESC;

            if (uniqueCode.equals("U"))
                uniqueFlag = 0;
            else
                uniqueFlag = 1;

        } catch (Exception exception)
        {
            // A failure reading the row clears the name so the method returns null for that row
            // instead of a partial node.
            log.error(exception);
            indexName = null;
        }

        if (indexName == null)
            return null;

        // The label appends the direction, e.g. a column named ID with ordering "D" becomes "ID
        // (DESC)".
        if (sortOrder == SortOrder.ASC)
            return new IndexColumnNode(_schema, _tableName, indexName, indexName + " (ASC)", false);
        else
            return new IndexColumnNode(_schema, _tableName, indexName, indexName + " (DESC)", false);

    }

    @Override
    public final TableModel getTableModel()
    {
        // Lists every index in the schema and then picks out this one by exact, case-sensitive
        // name.
        ArrayList indexList = IndexLoader.listDefaultIndexes(getDialect(), getConnection(), getDatabase(), _schema);

        // Find the matching index
        IndexInfo tInfo = null;

        for (int index = 0; index < indexList.size(); index++)
        {
            IndexInfo indexInfo = (IndexInfo) indexList.get(index);

            // The loop does not stop at a match, so when two entries share the name the last one
            // wins.
            if (indexInfo.indexName.equals(indexName))
                tInfo = indexInfo;
        }

        // With no match the table model is built with null columns.
        if (tInfo == null)
            return new IndexColumnsTableModel(null);
        else
            return new IndexColumnsTableModel(tInfo._columns);

    }
}
