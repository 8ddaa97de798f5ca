/*
 * Wraps a ColumnPermissionThread built from the browser's chosen object and starts it only when
 * start is called.
 */
package fuck;

import java.awt.Component;
import java.sql.Connection;

/** Opens the analysis of an object chosen in the object/permission browser: its column privileges. */
public class ObjectAnalysisTask {
    private final ColumnPermissionThread columns;

    public ObjectAnalysisTask(ObjectBrowserBase browser, Component owner, DatabaseDialect dialect, Connection connection, ColumnSpec privileges,
            String database, String schema, String name, String grantee, int browseMode, boolean isView, boolean isExternalProcedure) {
        // A privilege record whose object type is exactly "Procedures" or "Functions" marks a
        // routine. With no record, only isExternalProcedure decides, and the combined flag is the
        // thread's last argument.
        boolean routine = privileges != null && ("Procedures".equals(privileges.objectType) || "Functions".equals(privileges.objectType));
        // A null owner falls back to the browser, so the thread always gets a component to belong
        // to.
        this.columns = new ColumnPermissionThread(owner == null ? browser : owner, 0, dialect, connection, privileges, database, schema, name,
                grantee, browseMode, isView, routine || isExternalProcedure);
    }

    public ColumnPermissionThread getColumns() {
        return columns;
    }

    public void start() {
        columns.start();
    }
}
