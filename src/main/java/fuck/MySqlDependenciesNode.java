/*
 * Lists the objects that a MySQL table, view or trigger depends on, as tree nodes. buildQuery
 * chooses an information_schema query by kind, and every branch returns the same four columns
 * (schema, name, one-letter type, extra). queryNodes runs the query on the node's connection while
 * holding that connection's monitor and maps each row's type code to a node class. It skips the
 * row that names this object itself, adds an AllObjectsNode in its finally block, and sorts the
 * result. createTableModel wraps the returned list in an ObjectTableModel.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.TextUtil;
import com.common.ui.tree.DatabaseObjectNode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.TableModel;

public final class MySqlDependenciesNode extends AbstractDependenciesNode {

    public static final String NAME = Labels.DEPENDENCIES;

    private String schemaName;
    private String objectName;
    /**
     * One of the DependencyFinder constants. It selects the query in buildQuery, and queryNodes
     * compares it with getType to recognise this object in the results.
     */
    private int kind;

    public MySqlDependenciesNode(String schemaName, String objectName, int kind) {
        super(NAME);
        this.schemaName = schemaName;
        this.objectName = objectName;
        this.kind = kind;
    }

    @Override
    public final String toString() {
        return Labels.DEPENDENCIES;
    }

    @Override
    public final String buildQuery() {

        StringBuilder qry = new StringBuilder();

        // For a table, each foreign key the table declares yields the referenced table, typed 'U'.
        if (kind == DependencyFinder.TABLE) {
            //tables
            qry.append("SELECT UNIQUE_CONSTRAINT_SCHEMA as objSchema, REFERENCED_TABLE_NAME as objName, 'U' as type, null as extra ");
            qry.append("FROM information_schema.REFERENTIAL_CONSTRAINTS ");
            qry.append("WHERE CONSTRAINT_SCHEMA = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
            qry.append("AND TABLE_NAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
        } else if (kind == DependencyFinder.VIEW) {
            //views
            qry.append("SELECT t.table_schema as objSchema, t.table_name as objName, ");
            qry.append("case t.table_type when 'BASE TABLE' THEN 'U' WHEN 'VIEW' THEN 'V' ELSE '*' END as type, null as extra ");
            qry.append("FROM information_schema.TABLES AS t ");
            // Matches views against tables by text. The uppercased view definition is cut just
            // after the first "FROM " (prefix length + 6, because SUBSTRING is 1-based and "FROM "
            // is 5 characters), then truncated at WHERE, GROUP BY and ORDER BY. The remainder is
            // tested for the back-quoted `schema`.`table`. Example: "select a from `db`.`t1` where
            // x" becomes "`DB`.`T1` ", which contains `DB`.`T1`.
            qry.append("INNER JOIN information_schema.VIEWS AS v ON SUBSTRING_INDEX(SUBSTRING_INDEX(SUBSTRING_INDEX(SUBSTRING(UPPER(");
            qry.append("v.VIEW_DEFINITION),LENGTH(SUBSTRING_INDEX(UPPER(v.VIEW_DEFINITION),'FROM ',1))+6),'WHERE ',1),'GROUP BY ',1),");
            qry.append("'ORDER BY ',1) LIKE CONCAT('%`',t.TABLE_SCHEMA,'`.`',t.TABLE_NAME,'`%') ");
            qry.append("WHERE v.table_schema = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
            qry.append("AND v.table_name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
            //functions/procedures
            qry.append("UNION ");
            qry.append("SELECT r.routine_schema as objSchema, r.routine_name as objName, ");
            qry.append("CASE r.routine_type WHEN 'FUNCTION' THEN 'F' WHEN 'PROCEDURE' THEN 'P' ELSE '*' END as type, r.specific_name as extra ");
            qry.append("FROM INFORMATION_SCHEMA.ROUTINES r ");
            // Second part: routines called with a schema-qualified, back-quoted name followed by
            // "(" anywhere in the view definition. Type F or P comes from routine_type, and
            // specific_name fills the extra column.
            qry.append("INNER JOIN INFORMATION_SCHEMA.VIEWS v ON v.view_definition LIKE CONCAT('%`',r.routine_schema,'`.`',r.routine_name,'`(%') ");
            qry.append("WHERE v.table_schema = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
            qry.append("AND v.table_name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
            //current schema
            qry.append("UNION ");
            qry.append("SELECT r.routine_schema as objSchema, r.routine_name as objName, ");
            qry.append("CASE r.routine_type WHEN 'FUNCTION' THEN 'F' WHEN 'PROCEDURE' THEN 'P' ELSE '*' END as type, r.specific_name as extra ");
            qry.append("FROM INFORMATION_SCHEMA.ROUTINES r ");
            // Third part: unqualified calls such as `fn`( in the definition, counted only when the
            // routine lives in the view's own schema.
            qry.append("INNER JOIN INFORMATION_SCHEMA.VIEWS v ON v.view_definition LIKE CONCAT('%`',r.routine_name,'`(%') AND v.table_schema = r.routine_schema ");
            qry.append("WHERE v.table_schema = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
            qry.append("AND v.table_name = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
        } else {
            // PROCEDURE, FUNCTION, EVENT and any unlisted kind leave the query empty. queryNodes does
            // not run it.
            if (kind == DependencyFinder.PROCEDURE || kind == DependencyFinder.FUNCTION) {
                //no query for procedures and functions
            } else if (kind == DependencyFinder.TRIGGER) {
                // For a trigger, the result is the table it fires on, typed 'U'. The second column
                // is aliased objTable here, but queryNodes reads it by position.
                qry.append("SELECT EVENT_OBJECT_SCHEMA objSchema, EVENT_OBJECT_TABLE objTable, 'U' as type, null as extra ");
                qry.append("FROM INFORMATION_SCHEMA.TRIGGERS ");
                qry.append("WHERE TRIGGER_SCHEMA = '").append(SqlUtil.escapeQuotes(schemaName)).append("' ");
                qry.append("AND TRIGGER_NAME = '").append(SqlUtil.escapeQuotes(objectName)).append("' ");
            } else if (kind == DependencyFinder.EVENT) {
                //no query for events
            }
        }

        return qry.toString();
    }

    /**
     * queryNodes below reads rows itself and never calls this method.
     */
    @Override
    public final DatabaseObjectNode readRow(ResultSet rs) {
        return null;
    }


    /*
     * Runs the dependency query and builds a node for every object found,
     * except this object itself.
    */
    @Override
    public final ArrayList queryNodes() {
        ArrayList nodes = new ArrayList();
        Statement stmt = null;
        ResultSet rs = null;

        Connection con = getConnection();
        if (con != null) {
            // Locks the Connection object, so other code that also synchronizes on it cannot use
            // it at the same time.
            synchronized (con) {
                try {
                    String query = buildQuery();
                    stmt = con.createStatement();
                    // A blank query is never executed; rs stays null, and only the AllObjectsNode
                    // from the finally block ends up in the list.
                    rs = TextUtil.isNotBlank(query) ? stmt.executeQuery(query) : null;

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                String objectSchema = rs.getString(1);
                                String objectName = rs.getString(2);
                                // A null type becomes "", and the code is uppercased so that it
                                // matches the single-letter checks below.
                                String objectType = TextUtil.defaultIfNull(rs.getString(3), "").toUpperCase();

                                //do not allow this object in result set
                                if (TextUtil.isNotBlank(objectName)) {
                                    // A row is dropped only when schema, name and mapped kind all
                                    // match this object. Example: a view v that calls a function
                                    // also named v yields type F, which maps to FUNCTION, not
                                    // VIEW, so that row is kept.
                                    if (TextUtil.isEqual(objectSchema, this.schemaName) && TextUtil.isEqual(objectName, this.objectName) && TextUtil.isEqual(Integer.valueOf(getType(objectType)), Integer.valueOf(kind))) {
                                        //do nothing;
                                    } else {
                                        // Rows with any other code, such as the '*' fallback from
                                        // the CASE expressions, add no node.
                                        if (objectType.equals("U")) {
                                            nodes.add(new TableNode(objectSchema, objectName));
                                        } else if (objectType.equals("V")) {
                                            nodes.add(new DependencyViewNode(objectSchema, objectName));
                                        } else if (objectType.equals("P")) {
                                            nodes.add(new ProcedureNode(objectSchema, objectName));
                                        } else if (objectType.equals("F")) {
                                            nodes.add(new FunctionNode(objectSchema, objectName));
                                        } else if (objectType.equals("T")) {
                                            nodes.add(new TriggerNode(false, objectSchema, objectName, this.objectName));
                                        } else if (objectType.equals("E")) {
                                            nodes.add(new EventNode(objectSchema, objectName));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A failure on a single row makes the whole method return null
                                // instead of a partial list. The finally block still closes the
                                // result set and statement before that return completes.
                                log.error(e);
                                return null;
                            }
                        }
                    }
                } catch (Exception e) {
                    log.error(e);
                } finally {
                    JdbcUtils.close(rs);
                    JdbcUtils.close(stmt);
                    // Runs even after a query error, so a list that is returned still contains the
                    // AllObjectsNode entry.
                    nodes.add(new AllObjectsNode(schemaName, objectName, kind));
                }
            }
        }

        // Sorts by natural order, so every node class added above must be Comparable. With no
        // connection, the list is empty.
        Collections.sort(nodes);
        return nodes;
    }

    /**
     * Turns a type code into the DependencyFinder constant used for the self-match test; any other
     * code, including "", gives -1, which matches no kind.
     */
    private int getType(String type) {

        if (type.equals("U")) {
            return DependencyFinder.TABLE;
        } else if (type.equals("V")) {
            return DependencyFinder.VIEW;
        } else if (type.equals("P")) {
            return DependencyFinder.PROCEDURE;
        } else if (type.equals("F")) {
            return DependencyFinder.FUNCTION;
        } else if (type.equals("T")) {
            return DependencyFinder.TRIGGER;
        } else if (type.equals("E")) {
            return DependencyFinder.EVENT;
        }


        return -1;
    }

    @Override
    public final TableModel createTableModel() {
        ArrayList objects = null;
        // Any exception is swallowed here, and the table model is then built from a null list.
        try {
            objects = queryNodes();
        } catch (Exception e) {
        }

        return new ObjectTableModel(objects);
    }
}
