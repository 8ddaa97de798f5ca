/*
 * Tree node that lists the partitions of one parent table in a schema by querying
 * pg_catalog.pg_partitions. With no partition name given it lists top-level partitions; with one
 * given it lists that partition's subpartitions. Each result row becomes a PartitionNode, and the
 * table view loads the same partitions through PartitionCatalog.
 */
package fuck;

import com.common.ui.tree.BrowserNode;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public class PartitionTablesQuery extends AbstractQueryNode {
    private String _schema;
    private String parentTable;

    private String _table;

    /**
     Constructor
     *@param schema
     *@param parentTable
     */
    public PartitionTablesQuery(String schema, String parentTable) {
        // A null table selects the top-level partitions, those with no parent partition.
        this(NodeNames.PARTITIONS, schema, parentTable, null);
    }

    /**
     Constructor
     *@param name
     *@param schema
     *@param parentTable
     *@param table table beneath the parent table
     */
    protected PartitionTablesQuery(String name, String schema, String parentTable, String table) {
        super(name);
        // Marked as non-leaf so the tree offers to expand it and run the query.
        setLeaf(false);
        _schema = schema;
        this.parentTable = parentTable;
        _table = table;
    }


    @Override
    public final String getQuery() {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT partitiontablename FROM pg_catalog.pg_partitions ");
        sql.append("WHERE schemaname='").append(escape(_schema)).append("' AND tablename='").append(escape(parentTable)).append("' AND parentpartitiontablename");
        // SQL's = NULL never matches, so the null case needs IS NULL. Schema s, parent t, no table
        // gives: SELECT partitiontablename FROM pg_catalog.pg_partitions WHERE schemaname='s' AND
        // tablename='t' AND parentpartitiontablename IS NULL ORDER BY partitionposition.
        if(_table == null) {
            sql.append(" IS NULL ");
        } else {
            sql.append("='").append(escape(_table)).append("' ");
        }
        sql.append("ORDER BY partitionposition");
        return sql.toString();
    }

    // doubles single quotes so the value stays inside an SQL string literal
    private static String escape(String value) {
        // For example, it's becomes it''s.
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    public final BrowserNode createNode(ResultSet currentRow) {
        String name = null;
        try {
            name = currentRow.getString(1);
        } catch (Exception e) {
            // A failed read is logged; the name stays null and no node is made for the row.
            log.error(e);
        }
        if(name != null) {
            return new PartitionNode(_schema, parentTable, name);
        }
        return null;
    }

    @Override
    public final TableModel getTableModel() {
        ArrayList list = PartitionCatalog.loadPartitions(this.getObjectFilter(), this.getConnection(), _schema, _table, false, parentTable, -1);
        return new PartitionsTableModel(list);    }
}
