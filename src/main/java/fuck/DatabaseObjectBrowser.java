/*
 * Lists database objects by type (tables, views, procedures and, where supported, functions) for
 * the object browser base class. getObjectTypes picks the type names offered, and findNode returns
 * a shared type node. loadChildren queries the catalog and builds one node per object with its
 * column spec attached, and openSelected starts an analysis task for the selected row. The type
 * nodes are static, so the selectAll flag one browser sets is seen by every other browser.
 */
package fuck;

import java.awt.Component;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class DatabaseObjectBrowser extends ObjectBrowserBase
{
    private String[] objectTypeNames;
    /**
     * Created once in the static initializer and shared by all instances; tablesV11Node serves
     * connections whose _version is 11 or lower, tablesNode all others.
     */
    private static final TableNode tablesV11Node;
    private static final TableNode tablesNode;
    private static final ViewNode2 viewsNode;
    private static final ProcedureNode proceduresNode;
    private static final FunctionNode functionsNode;
    
    public DatabaseObjectBrowser(final Component parent, final int mode, final DatabaseDialect csvDB, final Connection conn, final String db, final String catalog, final int version) {
        this(parent, mode, csvDB, conn, db, catalog, version, true);
    }
    
    public DatabaseObjectBrowser(final Component parent, final int mode, final DatabaseDialect csvDB, final Connection conn, final String db, final String catalog, final int version, final boolean separateThread) {
        super(parent, mode, csvDB, conn, db, catalog, version, separateThread);
    }
    
    /**
     * Sets the node's selectAll flag on every call, true only in browse mode 0. An unknown type
     * returns null, and a null type throws NullPointerException from equals.
     */
    @Override
    public final DatabaseObject findNode(final DatabaseDialect db, final String type) {
        TableNode tn = null;
        final boolean selectAll = this.browseMode == 0;
        if (type.equals(DatabaseObjectBrowser.TYPE_TABLES)) {
            tn = ((this._version <= 11) ? DatabaseObjectBrowser.tablesV11Node : DatabaseObjectBrowser.tablesNode);
            tn.setSelectAll(selectAll);
            return tn;
        }
        if (type.equals(DatabaseObjectBrowser.TYPE_VIEWS)) {
            DatabaseObjectBrowser.viewsNode.setSelectAll(selectAll);
            return DatabaseObjectBrowser.viewsNode;
        }
        if (type.equals(DatabaseObjectBrowser.TYPE_PROCEDURES)) {
            DatabaseObjectBrowser.proceduresNode.setSelectAll(selectAll);
            return DatabaseObjectBrowser.proceduresNode;
        }
        if (type.equals(DatabaseObjectBrowser.TYPE_FUNCTIONS)) {
            DatabaseObjectBrowser.functionsNode.setSelectAll(selectAll);
            return DatabaseObjectBrowser.functionsNode;
        }
        return null;
    }
    
    @Override
    protected final void openSelected() {
        final int row = this.objectTable.getSelectedRow();
        if (row >= 0) {
            // The table may be sorted, so the view row is mapped to the model row before the
            // object is fetched.
            final int actualRow = this.tableSorter.getActualRowAt(row);
            boolean isSystem = false;
            boolean isExtProc = false;
            // isSystem is set only when the Views type is selected and isExtProc only for external
            // procedures; both go straight to the task.
            if (this.typeCombo.getSelectedItem().equals(DatabaseObjectBrowser.TYPE_VIEWS)) {
                isSystem = true;
            }
            if (this.typeCombo.getSelectedItem().equals(DatabaseObjectBrowser.TYPE_EXTERNAL_PROCEDURES)) {
                isExtProc = true;
            }
            final DatabaseObject dobj = (DatabaseObject)this.objectListModel.getObjectAt(actualRow);
            final String schemaName = dobj.getSchemaName();
            final String objectName = dobj.getObjectName();
            final ColumnSpec cspec = dobj.getColumnSpec();
            final ObjectAnalysisTask task = new ObjectAnalysisTask(this, this.ownerComponent, this._connSettings, this._conn, cspec, this._database, schemaName, objectName, this.schemaFilter, this.browseMode, isSystem, isExtProc);
            task.start();
        }
        else {
            // getSelectedRow returns -1 when nothing is selected.
            this.handleNoSelection();
        }
    }
    
    /**
     * Builds the array once under the instance lock, so concurrent first calls still create a
     * single array. Later calls return the same array, so a change by one caller is seen by all.
     * Functions are offered only when the connection settings report that feature.
     */
    @Override
    public final String[] getObjectTypes(final DatabaseDialect csvDB) {
        synchronized (this) {
            if (this.objectTypeNames == null) {
                if (this._connSettings.isSupported(4, DatabaseDialect.FUNCTIONS_FEATURE)) {
                    this.objectTypeNames = new String[] { DatabaseObjectBrowser.TYPE_TABLES, DatabaseObjectBrowser.TYPE_VIEWS, DatabaseObjectBrowser.TYPE_PROCEDURES, DatabaseObjectBrowser.TYPE_FUNCTIONS };
                }
                else {
                    this.objectTypeNames = new String[] { DatabaseObjectBrowser.TYPE_TABLES, DatabaseObjectBrowser.TYPE_VIEWS, DatabaseObjectBrowser.TYPE_PROCEDURES };
                }
            }
        }
        return this.objectTypeNames;
    }
    
    /**
     * Each type is loaded in two steps: column specs for that object kind are indexed by schema
     * and name, then the objects are loaded and each gets its matching spec, or null if none
     * matches. A null or unknown type name yields an empty list.
     */
    @Override
    public final ArrayList loadChildren(final DatabaseDialect csvDB, final String typeName, final boolean selectAll) {
        final ArrayList v = new ArrayList();
        if (typeName != null) {
            if (typeName.equals(DatabaseObjectBrowser.TYPE_TABLES)) {
                final ArrayList tableCols = ObjectLister.listObjectColumns(this._connSettings, this._conn, this._database, "Tables", this.schemaFilter, this.browseMode);
                final HashMap tableColMap = new HashMap();
                for (int i = 0; i < tableCols.size(); ++i) {
                    final ColumnSpec cspec = (ColumnSpec)tableCols.get(i);
                    // Keys join schema and name with a dot, so schema dbo and table orders give
                    // "dbo.orders"; a later spec with the same key replaces an earlier one.
                    tableColMap.put(cspec._schemaName + '.' + cspec.objectName, cspec);
                }
                final DatabaseInfo dbinfo = CatalogLoader.loadTables(this._connSettings, this._conn, this._database, "", true, true);
                for (final TableInfo t : dbinfo.getTables()) {
                    final ColumnSpec colspec = (ColumnSpec)tableColMap.get(t._schema + '.' + t._name);
                    v.add(new TableNode(t, colspec, this.schemaFilter, this.browseMode, this._version));
                }
            }
            else if (typeName.equals(DatabaseObjectBrowser.TYPE_VIEWS)) {
                final ArrayList viewCols = ObjectLister.listObjectColumns(this._connSettings, this._conn, this._database, "Views", this.schemaFilter, this.browseMode);
                final HashMap viewColMap = new HashMap();
                for (int j = 0; j < viewCols.size(); ++j) {
                    final ColumnSpec cspec = (ColumnSpec)viewCols.get(j);
                    viewColMap.put(cspec._schemaName + '.' + cspec.objectName, cspec);
                }
                final DatabaseInfo dbinfo = CatalogLoader.loadViews(this._connSettings, this._conn, this._database, null, true, true);
                // Views come back through getTables and are cast to ViewInfo.
                for (final ViewInfo view : (Collection<ViewInfo>)(Collection)dbinfo.getTables()) {
                    final ColumnSpec colspec2 = (ColumnSpec)viewColMap.get(view._schema + '.' + view._name);
                    v.add(new ViewNode2(view, colspec2, this.schemaFilter, this.browseMode));
                }
            }
            else if (typeName.equals(DatabaseObjectBrowser.TYPE_PROCEDURES)) {
                final ArrayList procCols = ObjectLister.listObjectColumns(this._connSettings, this._conn, this._database, "Procedures", this.schemaFilter, this.browseMode);
                final HashMap procColMap = new HashMap();
                for (int k = 0; k < procCols.size(); ++k) {
                    final ColumnSpec cspec = (ColumnSpec)procCols.get(k);
                    procColMap.put(cspec._schemaName + '.' + cspec.objectName, cspec);
                }
                final ArrayList rawProcList = ProcedureQueries.listProcedures(this._connSettings, this._conn, this._database, null);
                // Procedures, like functions below, pass through MetadataFilter before nodes are
                // built.
                final ArrayList<ProcedureInfo> procList = MetadataFilter.filter(this._connSettings, this._conn, rawProcList, this._database);
                for (final ProcedureInfo proc : procList) {
                    final ColumnSpec colspec3 = (ColumnSpec)procColMap.get(proc._schema + '.' + proc._name);
                    v.add(new ProcedureNode(this._connSettings, proc, colspec3, this.schemaFilter, this.browseMode));
                }
            }
            else if (typeName.equals(DatabaseObjectBrowser.TYPE_FUNCTIONS)) {
                final ArrayList funcCols = ObjectLister.listObjectColumns(this._connSettings, this._conn, this._database, "Functions", this.schemaFilter, this.browseMode);
                final HashMap funcColMap = new HashMap();
                for (int l = 0; l < funcCols.size(); ++l) {
                    final ColumnSpec cspec = (ColumnSpec)funcCols.get(l);
                    funcColMap.put(cspec._schemaName + '.' + cspec.objectName, cspec);
                }
                final ArrayList rawFuncList = FunctionQueries.listFunctions(this._connSettings, this._conn, this._database, null);
                final ArrayList<FunctionInfo> funcList = MetadataFilter.filter(this._connSettings, this._conn, rawFuncList, this._database);
                for (final FunctionInfo func : funcList) {
                    final ColumnSpec colspec4 = (ColumnSpec)funcColMap.get(func._schema + '.' + func._name);
                    v.add(new FunctionNode(this._connSettings, func, colspec4, this.schemaFilter, this.browseMode));
                }
            }
        }
        return v;
    }
    
    static {
        tablesV11Node = new TableNode(11);
        tablesNode = new TableNode(12);
        viewsNode = new ViewNode2();
        proceduresNode = new ProcedureNode();
        functionsNode = new FunctionNode();
    }
}
