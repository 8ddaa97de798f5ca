/*
 * Keeps the connection, dialect and target of a column-privilege lookup and starts the task a
 * subclass builds from them. A caller constructs it, then calls start, which asks createTask for a
 * new BackgroundTask and starts it; getTask then returns that task. The getters let the subclass
 * read the kept values inside createTask.
 */
package fuck;

import java.awt.Component;
import java.sql.Connection;

/**
 * Runs the loading of an object's column privileges for a grantee in the background; the
 * subclass gives the task.
 */
public abstract class ColumnPermissionBase {
    private final Component component;
    private final int dbType;
    private final DatabaseDialect dialect;
    private final Connection connection;
    private final ColumnSpec subtype;
    private final String database;
    private final String schema;
    private final String table;
    private final String grantee;
    private final int objectKind;
    private final boolean view;
    private final boolean function;
    private final String name;
    /**
     * Null until start runs; each call to start replaces it with a new task.
     */
    private BackgroundTask task;

    protected ColumnPermissionBase(Component component, int dbType, DatabaseDialect dialect, Connection connection, ColumnSpec subtype,
            Object columns, String database, String schema, String table, Object column, String grantee, int objectKind, Object a,
            Object b, Object c, Object d, Object e, Object f, boolean view, boolean function, Object g, String name) {
        this.component = component;
        this.dbType = dbType;
        this.dialect = dialect;
        this.connection = connection;
        this.subtype = subtype;
        this.database = database;
        this.schema = schema;
        this.table = table;
        this.grantee = grantee;
        this.objectKind = objectKind;
        this.view = view;
        this.function = function;
        this.name = name;
    }

    /**
     * Called once for each start call; the task it returns is started right away, so a null return
     * fails at the start call.
     */
    public abstract BackgroundTask createTask();

    /** Creates the task and starts it. */
    public void start() {
        // The task is stored before it starts, so getTask already returns it while it runs.
        task = createTask();
        task.start();
    }

    /**
     * Null before the first start.
     */
    public BackgroundTask getTask() {
        return task;
    }

    public String getName() {
        return name;
    }

    public Component getComponent() {
        return component;
    }

    public int getDbType() {
        return dbType;
    }

    public DatabaseDialect getDialect() {
        return dialect;
    }

    public Connection getConnection() {
        return connection;
    }

    public ColumnSpec getSubtype() {
        return subtype;
    }

    public String getDatabase() {
        return database;
    }

    public String getSchema() {
        return schema;
    }

    public String getTable() {
        return table;
    }

    public String getGrantee() {
        return grantee;
    }

    public int getObjectKind() {
        return objectKind;
    }

    public boolean isView() {
        return view;
    }

    public boolean isFunction() {
        return function;
    }
}
