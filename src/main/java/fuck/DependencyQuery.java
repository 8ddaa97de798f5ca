/*
 * Lists the objects tied to one database object, which is identified by owner and name. buildQuery
 * assembles a SQL UNION of four row sources: objects depending on it, its indexes, tables
 * referencing it by foreign key, and its triggers. The index part differs when the dialect matches
 * IQ server. toObject turns each result row into a tree node chosen by its type code.
 * createTableModel wraps the rows from the inherited fetchRows in an ObjectTableModel.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import com.common.ui.tree.TreeItem;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class DependencyQuery extends DatabaseNode {
    private String owner;
    private String objectName;
    /**
     * Only kinds 0 and 1 make buildQuery emit SQL.
     */
    private int kind;
    private String[] slots;

    public DependencyQuery(String owner, String objectName, int kind) {
        super(NodeLabels.DEPENDENCIES);
        this.slots = new String[3];
        this.owner = owner;
        this.objectName = objectName;
        this.kind = kind;
    }

    @Override
    public final String toString() {
        return NodeLabels.DEPENDENCIES;
    }

    // Dependent objects, indexes, referencing tables and triggers of the object, joined by UNION
    @Override
    public final String buildQuery() {
        DatabaseDialect dialect = this.getDialect();
        String nl = ScriptUtils.lineSeparator();
        StringBuilder sb = new StringBuilder();
        // Any other kind skips every branch, so the method returns an empty string.
        if (this.kind == 0 || this.kind == 1) {
            // Every UNION branch selects six columns in the same order: owner, name, type code,
            // id, extra and unique flag. toObject reads them by position 1 to 6.
            sb.append("SELECT du.name as objectOwner, dd.name as objectName, dd.type as refObjectType, dd.id, '' as extra,'' as uniq ");
            sb.append("FROM SYS.SYSDEPENDENCY d ");
            sb.append("INNER JOIN dbo.SYSOBJECTS dr ON d.ref_object_id = dr.id ");
            sb.append("INNER JOIN dbo.sysusers ru ON dr.uid = ru.uid ");
            sb.append("INNER JOIN dbo.SYSOBJECTS dd ON d.dep_object_id = dd.id ");
            sb.append("INNER JOIN dbo.sysusers du ON dd.uid = du.uid ");
            // Owner and name filter the referenced side (dr, ru), so the rows returned are the
            // objects that depend on this one. Names go in as quoted literals after escapeQuotes.
            sb.append("WHERE dr.name = '").append(SqlUtils.escapeQuotes(this.objectName)).append("' ");
            sb.append("AND ru.name = '").append(SqlUtils.escapeQuotes(this.owner)).append("'");
            sb.append(nl).append("UNION").append(nl);
            // The IQ branch fills extra with the index type from sys.sysiqidx. The other branch
            // leaves extra empty and drops indexes whose unique flag is 'U'.
            if (dialect.matches(4, DatabaseDialect.IQ_SERVER)) {
                sb.append("SELECT u.name as objectOwner, i.index_name as objectName, 'I' as refObjectType, -1 as id, ix.index_type as extra, idx.[unique] ");
                sb.append("FROM sys.systab t ");
                sb.append("INNER JOIN dbo.sysusers u ON t.creator = u.uid ");
                sb.append("INNER JOIN sys.sysidx i ON t.table_id = i.table_id ");
                sb.append("INNER JOIN sys.sysiqidx ix ON i.table_id = ix.table_id AND i.index_id = ix.index_id AND ix.index_owner = 'USER' ");
                sb.append("LEFT JOIN sysindex idx ON t.table_id = idx.table_id AND i.index_id = idx.index_id and i.index_name = idx.index_name ");
                sb.append("WHERE t.table_name = '").append(SqlUtils.escapeQuotes(this.objectName)).append("' ");
                sb.append("AND u.name = '").append(SqlUtils.escapeQuotes(this.owner)).append("' ");
            } else {
                sb.append("SELECT iu.name as objectOwner, i.index_name as objectName, 'I' as refObjectType, -1 as id, '' as extra, idx.[unique] ");
                sb.append("FROM sys.systab t ");
                sb.append("LEFT JOIN dbo.sysusers u ON t.creator = u.uid ");
                sb.append("LEFT JOIN sys.SYSINDEX i ON t.table_id = i.table_id ");
                sb.append("LEFT JOIN dbo.sysusers iu ON i.creator = iu.uid ");
                sb.append("LEFT JOIN sysindex idx ON t.table_id = idx.table_id AND i.index_id = idx.index_id and i.index_name = idx.index_name ");
                sb.append("WHERE i.index_owner = 'USER' AND i.[unique] != 'U' ");
                sb.append("AND t.table_name = '").append(SqlUtils.escapeQuotes(this.objectName)).append("' ");
                sb.append("AND u.name = '").append(SqlUtils.escapeQuotes(this.owner)).append("' ");
            }

            sb.append(nl).append("UNION").append(nl);
            // Tables whose foreign keys point at this object as their primary table are listed
            // with code 'U' and their own table id.
            sb.append("SELECT u.name as objectOwner, t.table_name as objectName, 'U' as refObjectType, t.table_id as id, '' as extra, '' as uniq ");
            sb.append("FROM systable t ");
            sb.append("INNER JOIN sysusers u ON t.creator = u.uid ");
            sb.append("INNER JOIN sysforeignkey f ON t.table_id = f.foreign_table_id ");
            sb.append("INNER JOIN systable ft ON f.primary_table_id = ft.table_id ");
            sb.append("INNER JOIN sysusers fu ON ft.creator = fu.uid ");
            sb.append(" ");
            sb.append("WHERE ft.table_name = '").append(SqlUtils.escapeQuotes(this.objectName)).append("' ");
            sb.append("AND fu.name = '").append(SqlUtils.escapeQuotes(this.owner)).append("'");
            sb.append(nl).append("UNION").append(nl);
            sb.append("SELECT u.name as objectOwner, tr.trigname as objectName, 'TR' as refObjectType, -1 as id, '' as extra, '' as uniq ");
            sb.append("FROM systable t ");
            sb.append("INNER JOIN sysusers u ON t.creator = u.uid ");
            // Triggers are matched to the table by table name and owner. The N prefix marks the
            // literals below as national-character strings.
            sb.append("INNER JOIN SYSTRIGGERS tr ON t.table_name = tr.tname AND u.name = tr.owner ");
            sb.append("WHERE t.table_name = N'").append(SqlUtils.escapeQuotes(this.objectName)).append("' ");
            sb.append("AND u.name = N'").append(SqlUtils.escapeQuotes(this.owner)).append("' ");
        }

        return sb.toString();
    }

    @Override
    public final Object toObject(ResultSet rs) {
        try {
            String rowOwner = rs.getString(1);
            String objName = rs.getString(2);
            String ot = ScriptUtils.normalize(rs.getString(3));
            int objectId;
            try {
                // If column 4 cannot be read as an int, the id falls back to -1, the same id the
                // index and trigger branches select.
                objectId = rs.getInt(4);
            } catch (Exception ex) {
                objectId = -1;
            }

            String extra = ScriptUtils.normalize(rs.getString(5));

            String uniq;
            // A failed read of the sixth column leaves uniq null instead of discarding the whole
            // row.
            try {
                uniq = ScriptUtils.normalize(rs.getString(6));
            } catch (Exception ex) {
                uniq = null;
            }

            // the object itself is not listed among its dependencies
            if (objName != null && (!ScriptUtils.namesEqual(rowOwner, this.owner) || !ScriptUtils.namesEqual(objName, this.objectName))) {
                return ot.equals("P") ? new DependencyProcedureNode(rowOwner, objName, objectId) : (ot.equals("I") ? new IndexNode(false, rowOwner, objName, this.owner, this.objectName, uniq, extra) : (ot.equals("V") ? new ViewNode(rowOwner, objName, objectId) : (!ot.equals("U") && !ot.equals("S") ? (ot.equals("TR") ? new TriggerNode(false, rowOwner, objName, this.owner, this.objectName) : null) : new DependencyTableNode(rowOwner, objName, objectId))));
            } else {
                // This branch is reached by rows with a null name as well as by the queried object
                // itself.
                return null;
            }
        } catch (Exception ex) {
            // Any other read failure is logged, and the row yields null just like a filtered one.
            log.error(ex);
            return null;
        }
    }

    @Override
    public final TableModel createTableModel() {
        ArrayList list = null;

        try {
            // A fetch failure is logged, and the model is then built from an empty list.
            list = this.fetchRows();
        } catch (Exception ex) {
            log.error(ex);
            list = new ArrayList();
        }

        // The model always wraps a list, so a failed fetch shows an empty table instead of passing
        // null.
        return new ObjectTableModel(list);
    }
}
