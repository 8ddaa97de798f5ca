/*
 * Tree node that lists the objects related to one database object. loadChildren puts a reference
 * to the object itself first, then runs a dialect-built dependency query and turns each row into a
 * typed tree node chosen by the row's one-letter type code. The database switch and the query run
 * while holding the connection's lock, and the statement and result set are closed in finally. A
 * failure is logged, and the children built up to that point are still returned.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import com.common.ui.tree.DbTreeNode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * 加载与当前对象相关的依赖对象
 */
public final class DatabaseObjectLoader extends AbstractObjectNode {

    //对象的名字
    private String objectName;
    //对象所在的schema
    private String schemaName;
    /**
     * Passed to both the query builder and the self-reference node; it is empty when the
     * three-argument constructor is used.
     */
    private String parentName;
    //对象的类型
    private int objectType;
    /**
     * Display name given to every instance through the constructor.
     */
    public static String NAME = TreeLabels.DEPENDENCIES;

    public DatabaseObjectLoader(String objectName, String schemaName, int type) {
        this(objectName, schemaName, "", type);
    }

    public DatabaseObjectLoader(String objectName, String schemaName, String parentName, int type) {
        super(NAME);
        this.objectName = objectName;
        this.schemaName = schemaName;
        this.parentName = parentName;
        this.objectType = type;
    }

    @Override
    public final String getDefinitionText() {
        return null;
    }

    /**
     * Rows are read directly in loadChildren, so this node maps no row itself.
     */
    @Override
    public final DbTreeNode readRow(ResultSet resultSet) {
        return null;
    }

    /**
     * 查询与当前对象相关的依赖对象，列表第一项是当前对象本身
     */
    @Override
    public final ArrayList loadChildren() {
        // The self reference is always added first, so the list is never empty, even when there is
        // no connection or the query fails.
        ArrayList children;
        (children = new ArrayList()).add(new ObjectReferenceNode(objectName, schemaName, parentName, objectType));
        //获取当前的方言
        DatabaseDialect dialect = getDialect();
        Connection connectioner;
        // Without a connection, only the self reference is returned.
        if ((connectioner = getConnection()) != null) {
            //这两个东西在finally中关闭，在try的过程中被赋值使用
            Statement statement = null;
            ResultSet resultSet = null;
            // Locking the connection means other code that locks the same connection cannot slip
            // in between the database switch and the query.
            synchronized (connectioner) {
                try {
                    String sql = DependencySql.buildDependencyQuery(getDialect(), null, objectName, schemaName, objectType, "", parentName, "", false);
                    // The node's database is selected before the statement is created, so the
                    // query runs against that database.
                    dialect.selectDatabase(connectioner, getDatabase());
                    statement = connectioner.createStatement();
                    resultSet = statement.executeQuery(sql);
                    while (resultSet.next()) {
                        String cathlogOrTableName = resultSet.getString(1);
                        String parentName = resultSet.getString(2);
                        //对象类型代码
                        String types = resultSet.getString(3);
                        String indexName = resultSet.getString(4);
                        String definitionType = resultSet.getString(5);
                        String owner = resultSet.getString(6);
                        //跳过名字为空的行和当前对象本身
                        if (parentName != null && (!ScriptUtils.areEqual(cathlogOrTableName, this.objectName) || !ScriptUtils.areEqual(parentName, this.schemaName) || !ScriptUtils.areEqual(this.getType(types), (objectType)))) {
                            // Codes O and c become type nodes, and r and f become table nodes. The
                            // codes v, m, S, F and P are handled by the chain below; any other
                            // code adds nothing here.
                            if (!types.equals("O") && !types.equals("c")) {
                                if (!types.equals("r") && !types.equals("f")) {
                                    if (types.equals("v")) {
                                        children.add(new ViewNode(cathlogOrTableName, parentName, false));
                                    } else if (types.equals("m")) {
                                        children.add(new MaterializedViewNode(cathlogOrTableName, parentName, false));
                                    } else if (types.equals("S")) {
                                        children.add(new SequenceNode(cathlogOrTableName, parentName));
                                        //函数依赖
                                    } else if (types.equals("F")) {
                                        // The sixth argument separates functions (F, false) from
                                        // procedures (P, true); the other arguments are identical.
                                        children.add(new RoutineNode(cathlogOrTableName, parentName, indexName, definitionType, owner, false, false));
                                        //过程依赖
                                    } else if (types.equals("P")) {
                                        children.add(new RoutineNode(cathlogOrTableName, parentName, indexName, definitionType, owner, true, false));
                                    }
                                } else {
                                    children.add(new TableNode(cathlogOrTableName, parentName, false));
                                }
                            } else {
                                children.add(new TypeNode(cathlogOrTableName, parentName));
                            }
                            // This check sits outside the chain above. A D row passes through that
                            // chain without a match and is added here as a domain.
                            if (types.equals("D")) {
                                children.add(new DomainNode(cathlogOrTableName, parentName));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any error stops reading rows. Children added before the error stay in the
                    // list that is returned.
                    log.error(e);
                } finally {
                    JdbcUtils.close(resultSet);
                    JdbcUtils.close(statement);
                }
            }
        }
        return children;
    }

    /**
     * 将对象类型代码转换为类型编号，未知的类型返回 -1
     */
    private int getType(String code) {
        // Codes with no mapping give -1. For those rows the self check can only match when
        // objectType is itself -1.
        if (!code.equals("r") && !code.equals("f")) {
            if (code.equals("v")) {
                return 1;
            } else if (code.equals("m")) {
                return 10;
            } else {
                return code.equals("F") ? 4 : -1;
            }
        } else {
            return 0;
        }
    }
}
