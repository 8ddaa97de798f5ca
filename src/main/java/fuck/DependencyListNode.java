/*
 * Navigator node that lists the objects a given table or view depends on. getQuery builds SQL for
 * the owner, table name and kind. loadObjects runs that SQL on the node's connection and turns
 * each row into a typed node by its type code, leaving out the row that describes the object
 * itself. It then appends a DependencyQuery entry and sorts the list. createTableModel wraps the
 * list for display, and readRow returns null.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtil;
import com.common.ui.tree.NavigatorNode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.TableModel;

public final class DependencyListNode extends DatabaseNode {

    private String owner;
    private String tableName;
    /**
     * Compared with DependencyFinder.TABLE and VIEW to choose the query. Any other kind leaves the
     * query text empty.
     */
    private int kind;

    public DependencyListNode(String owner, String tableName, int kind) {
        super(NodeNames.DEPENDENCIES);
        this.owner = owner;
        this.tableName = tableName;
        this.kind = kind;
    }

    @Override
    public final String toString() {
        return NodeNames.DEPENDENCIES;
    }

    @Override
    public final String getQuery (){
        String lf = ScriptUtil.lineSeparator();
        StringBuilder sb = new StringBuilder();
        getDialect().configure(4, DatabaseDialect.DEFAULT_MODE);

        // Both queries in this branch return owner, name, type code, extra text and id. The first
        // finds user types used by the table's columns, with id -1 and extra holding the domain
        // with its width. The second finds the tables that this table's foreign keys point to,
        // with type 'U'.
        if (kind == DependencyFinder.TABLE) {
            // User defined datatypes
            sb.append("SELECT ut.name as objectOwner, t.type_name as objectName, 'UDDT' as type, d.domain_name||'('||t.width||')' as Extra ,-1 as id ");
            sb.append("FROM systable a ");
            sb.append("INNER JOIN sysusers u on a.creator = u.uid ");
            sb.append("INNER JOIN syscolumn c on a.table_id = c.table_id ");
            sb.append("INNER JOIN sysusertype t on c.user_type = t.type_id ");
            sb.append("INNER JOIN sysusers ut on t.creator = ut.uid ");
            sb.append("INNER JOIN sysdomain d ON t.domain_id = d.domain_id ");
            // Owner and table name go into N'' string literals after escapeQuotes has been applied
            // to them.
            sb.append("WHERE a.table_name = N'").append(SqlUtil.escapeQuotes(tableName)).append("' ");
            sb.append("AND u.name = N'").append(SqlUtil.escapeQuotes(owner)).append("' ");

            // UNION also drops duplicate rows across the two selects.
            sb.append(lf).append("UNION").append(lf);
            // Foreign Tables
            sb.append("SELECT fu.name as objectOwner, ft.table_name as objectName, 'U' as type, '' as Extra, ft.table_id as id ");
            sb.append("FROM systable t ");
            sb.append("INNER JOIN sysusers u ON t.creator = u.uid ");
            sb.append("INNER JOIN sysforeignkey f ON t.table_id = f.foreign_table_id ");
            sb.append("INNER JOIN systable ft ON f.primary_table_id = ft.table_id ");
            sb.append("INNER JOIN sysusers fu ON ft.creator = fu.uid ");
            sb.append("WHERE t.table_name = N'").append(SqlUtil.escapeQuotes(tableName)).append("' ");
            sb.append("AND u.name = N'").append(SqlUtil.escapeQuotes(owner)).append("' ");
        
        } else if (kind == DependencyFinder.VIEW) {
            // This branch returns eight columns. First come the objects the view references in the
            // dependency table, with their SYSOBJECTS type. The index part adds the user-owned
            // indexes on tables the view depends on, with the index type in extra and the indexed
            // table's owner and name in columns 7 and 8.
            sb.append("SELECT ru.name as objectOwner, dr.name as objectName, dr.type as refObjectType, '' as Extra, dr.id as id, NULL as type, NULL as tableOwner, NULL as tableName ");
            sb.append("FROM SYS.SYSDEPENDENCY d ");
            sb.append("INNER JOIN dbo.SYSOBJECTS dr ON d.ref_object_id = dr.id ");
            sb.append("INNER JOIN dbo.sysusers ru ON dr.uid = ru.uid ");
            sb.append("INNER JOIN dbo.SYSOBJECTS dd ON d.dep_object_id = dd.id ");
            sb.append("INNER JOIN dbo.sysusers du ON dd.uid = du.uid ");
            sb.append("WHERE dd.name = N'").append(SqlUtil.escapeQuotes(tableName)).append("' ");
            sb.append("AND du.name = N'").append(SqlUtil.escapeQuotes(owner)).append("' ");
        
            sb.append(" UNION ");
            // For Index
            sb.append("SELECT su.name as objectOwner, si.index_name as objectName, 'I' as refObjectType, si.index_type as extra, -1 as id, NULL as type, stu.name as tableOwner, st.table_name as tableName ");
            sb.append("FROM dbo.SYSOBJECTS dd ");
            sb.append("INNER JOIN dbo.sysusers du ON dd.uid = du.uid ");
            sb.append("INNER JOIN sys.sysview sv ON dd.id = sv.view_object_id ");
            sb.append("INNER JOIN sys.sysdependency sd ON sv.view_object_id = sd.dep_object_id ");
            sb.append("INNER JOIN sys.systab st ON st.object_id = sd.ref_object_id ");
            sb.append("INNER JOIN dbo.sysusers stu ON st.creator = stu.uid ");
            sb.append("INNER JOIN sysindex si ON st.table_id = si.table_id ");
            sb.append("INNER JOIN dbo.sysusers su ON si.creator = su.uid ");
            // Only indexes whose owner is marked USER are listed.
            sb.append("WHERE si.index_owner = 'USER' ");
            sb.append("AND dd.name = '").append(SqlUtil.escapeQuotes(tableName)).append("' ");
            sb.append("AND du.name = '").append(SqlUtil.escapeQuotes(owner)).append("' ");
        }
        return sb.toString();
    }

    @Override
    public final NavigatorNode readRow(ResultSet rs) {
        return null;
    }

    @Override
    public final ArrayList loadObjects() {
        ArrayList objects = new ArrayList();
        Connection connection = getConnection();
        if (connection != null) {
            String query = null;
            Statement stmt = null;
            ResultSet rs = null;
            // Other code that locks the same Connection object waits until this statement has run
            // and its result set and statement are closed.
            synchronized(connection) {
                try {
                    stmt = connection.createStatement();
                    query = getQuery();
                    rs = stmt.executeQuery(query);
                    if (rs != null) {
                        while (rs.next()) {
                            String oOwner = ScriptUtil.normalize(rs.getString(1));
                            String objectName = ScriptUtil.normalize(rs.getString(2));
                            String objectType = ScriptUtil.normalize(rs.getString(3));
                            String extra = ScriptUtil.normalize(rs.getString(4));
                            // The id stays -1 when reading column 5 fails.
                            int objectID = -1;
                            try {
                                objectID = rs.getInt(5);
                            } catch (Exception e){}

                            String type = null;
                            try {
                                // Only the kind 1 query selects a sixth column, always NULL, so
                                // type stays null.
                                type = ScriptUtil.normalize(rs.getString(6));
                            } catch (Exception e){}

                            // Rows without a name are skipped. A row is kept unless its owner, its
                            // name and its mapped type kind all match this node. For example, for
                            // a view node, a row with this owner, this name and type 'V' maps to
                            // VIEW, equals kind, and is dropped.
                            if (objectName != null ) {
                                if (!ScriptUtil.isEqual(oOwner,owner) || !ScriptUtil.isEqual(objectName,tableName) || !ScriptUtil.isEqual(getType(objectType),kind)) {
                                    if (objectType.equals("P")) {
                                        objects.add(new DependencyProcedureNode(oOwner, objectName, objectID));
                                    } else if (objectType.equals("V")) {
                                        objects.add(new ViewNode(oOwner, objectName, objectID));
                                    } else if (objectType.equals("U") || objectType.equals("S")) {
                                        objects.add(new DependencyTableNode(oOwner, objectName, objectID));
                                    } else if (objectType.equals("UDDT")) {
                                        objects.add(new UserDataTypeNode(oOwner, objectName, extra));
                                    } else if (objectType.equals("I")) {
                                        // The index node refers to the indexed table's owner and
                                        // name.
                                        objects.add(new IndexNode(false, oOwner, objectName, ScriptUtil.normalize(rs.getString(7)), ScriptUtil.normalize(rs.getString(8)), type, extra));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // On failure, the nodes collected before the error are kept and the error is
                    // logged.
                    log.error(e);
                }  finally {
                    JdbcUtils.close(rs);
                    JdbcUtils.close(stmt);
                    // Because this is in finally, the DependencyQuery entry is added even when the
                    // query or a row fails. It is then sorted together with the other nodes.
                    objects.add(new DependencyQuery(owner, tableName, kind));
                }
            }
            // The sort needs every added node type to be mutually comparable.
            Collections.sort(objects);
        }
        // Without a connection the list is empty and has no DependencyQuery entry.
        return objects;
    }

        @Override
        public final TableModel createTableModel() {
                // If loadObjects throws, objects stays null and the table model is built from
                // null.
                ArrayList objects = null;
                try {
                        objects = loadObjects();
                } catch (Exception e) {
                }
        return new ObjectTableModel(objects);
        }

        /**
         * Maps a type code to the DependencyFinder constant used in the self-match check of
         * loadObjects. Unknown codes give -1.
         */
        private int getType(String stype) {
                if(stype.equals("P")) // Procedure
                        return DependencyFinder.PROCEDURE;
                else if(stype.equals("V")) // Views
                        return DependencyFinder.VIEW;
                else if(stype.equals("U")||stype.equals("S")) // Tables ~ System Tables
                        return DependencyFinder.TABLE;
                else if(stype.equals("UDDT")) // User Defined Datatypes
                        return DependencyFinder.USER_DEFINED_TYPE;
                else if(stype.equals("I")) // Indices
                        return DependencyFinder.INDEX;
                else
                        return -1;
        }
}
