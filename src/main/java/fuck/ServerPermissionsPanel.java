/*
 * Shows and edits seventeen boolean permissions of one server connection as a grouped JIDE
 * property tree: Query Analyzer statement kinds, visual editing, Table Data Editor actions and SQL
 * debugging. The properties get their values from one of two kinds of source. One is the
 * per-connection DatabaseDialect given to the constructor (loadPermissions). The other is the
 * global AppPreferences defaults for the test, dev and prod server types. initValues picks between
 * loadPermissions and the prod defaults. initComponents hands the property list to the tree, and
 * apply writes the current values back under the same property.* keys that loadPermissions reads.
 * A server-type listener is registered in the constructor and removed in removeNotify.
 */
package fuck;

import com.jidesoft.grid.PropertyTableSearchable;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

/**
 * Panel showing the permission properties of a server connection.
 */
public final class ServerPermissionsPanel extends ServerConfigPanel implements PermissionPanel {

    /**
     * What to call the properties group for the server.
     */
    public static final String PERMISSIONS_GROUP = Messages.get("ConnstringPermissions", "Permissions");

    /**
     * Determines whether SELECT statements may be executed in the Query Analyzer window for this server connection.
     */
    protected BooleanProperty queryAnalyzerSelect = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowSELECT", "Query Analyzer: Allows SELECT Statements"),
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowSELECTDescr", "Determines whether SELECT statements"
                + " may be executed in the Query Analyzer window for this server connection."), true);

    /**
     * Determines whether INSERT statements may be executed in the Query Analyzer window for this server connection.
     */
    protected BooleanProperty queryAnalyzerInsert = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowINSERT", "Query Analyzer: Allows INSERT Statements"),
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowINSERTDescr", "Determines whether INSERT statements"
                + " may be executed in the Query Analyzer window for this server connection."), true);

    /**
     * Determines whether UPDATE statements may be executed in the Query Analyzer window for this server connection.
     */
    protected BooleanProperty queryAnalyzerUpdate = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowUPDATE", "Query Analyzer: Allows UPDATE Statements"),
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowUPDATEDescr", "Determines whether UPDATE statements"
                + " may be executed in the Query Analyzer window for this server connection."), true);

    /**
     * Determines whether DELETE statements may be executed in the Query Analyzer window for this server connection.
     */
    protected BooleanProperty queryAnalyzerDelete = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowDELETE", "Query Analyzer: Allows DELETE Statements"),
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowDELETEDescr", "Determines whether DELETE statements"
                + " may be executed in the Query Analyzer window for this server connection."), true);

    /**
     * Determines whether TRUNCATE statements may be executed in the Query Analyzer window for this server connection.
     */
    protected BooleanProperty queryAnalyzerTruncate = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowTRUNCATE", "Query Analyzer: Allows TRUNCATE Statements"),
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowTRUNCATEDescr", "Determines whether TRUNCATE statements"
                + " may be executed in the Query Analyzer window for this server connection."), true);

    /**
     * Determines whether DDL (CREATE/ALTER/DROP) statements may be executed in the Query Analyzer window for this
     * server connection.
     */
    protected BooleanProperty queryAnalyzerDdl = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowDDL", "Query Analyzer: Allows DDL Statements"),
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowDDLDescr", "Determines whether DDL"
                + " (CREATE/ALTER/DROP) statements may be executed in the Query Analyzer window for this server"
                + " connection."), true);

    /**
     * Determines whether SQL statements other than SELECT, INSERT, UPDATE, DELETE, TRUNCATE, CREATE, ALTER or DROP may
     * be executed in the Query Analyzer window for this server connection.
     */
    protected BooleanProperty queryAnalyzerOtherSql = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowAllOtherSQL",
            "Query Analyzer: Allows All Other SQL Statements"),
        Messages.get("BasePermissionPanel.categoryQueryAnalyzerAllowAllOtherSQLDescr", "Determines whether"
                + " SQL statements other than SELECT, INSERT, UPDATE, DELETE, TRUNCATE, CREATE, ALTER or DROP may be"
                + " executed in the Query Analyzer window for this server connection."), true);

    /**
     * Determines whether CREATEs are allowed for objects for this server connection.
     */
    protected BooleanProperty visualEditingCreate = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryVisualEditingAllowCREATE", "Visual Editing: Allows CREATEs"),
        Messages.get("BasePermissionPanel.categoryVisualEditingAllowCREATEDescr", "Determines whether CREATEs"
                + " are allowed for objects for this server connection."), true);

    /**
     * Determines whether ALTERs are allowed for objects for this server connection.
     */
    protected BooleanProperty visualEditingAlter = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryVisualEditingAllowALTER", "Visual Editing: Allows ALTERs"),
        Messages.get("BasePermissionPanel.categoryVisualEditingAllowALTERDescr", "Determines whether ALTERs are"
                + " allowed for objects for this server connection."), true);

    /**
     * Determines whether DROPs are allowed for objects for this server connection.
     */
    protected BooleanProperty visualEditingDrop = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryVisualEditingAllowDROP", "Visual Editing: Allows DROPs"),
        Messages.get("BasePermissionPanel.categoryVisualEditingAllowDROPDescr", "Determines whether DROPs are"
                + " allowed for objects for this server connection."), true);

    /**
     * Determines whether Viewing Properties for objects is allowed for this server connection.
     */
    protected BooleanProperty visualEditingProps = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryVisualEditingAllowPROPS", "Visual Editing: Allows View Properties"),
        Messages.get("BasePermissionPanel.categoryVisualEditingAllowPROPSDescr",
                "Determines whether Viewing Properties for objects is allowed for this server connection."), true);

    /**
     * Determines whether opening Table Data Window is allowed for this server connection.
     */
    protected BooleanProperty tableDataEditorOpenWindow = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryTableDataEditorAllowOPENWINDOW", "Table Data Editor: Allow Open Window"),
        Messages.get("BasePermissionPanel.categoryTableDataEditorAllowOPENWINDOWDescr",
            "Determines whether opening Table Data Window is allowed for this server connection."), true);

    /**
     * Determines whether INSERTs are allowed for rows for this server connection.
     */
    protected BooleanProperty tableDataEditorInsert = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryTableDataEditorAllowINSERT", "Table Data Editor: Allow INSERTs"),
        Messages.get("BasePermissionPanel.categoryTableDataEditorAllowINSERTDescr",
                "Determines whether INSERTs are allowed for rows for this server connection."), true);

    /**
     * Determines whether UPDATEs are allowed for data for this server connection.
     */
    protected BooleanProperty tableDataEditorUpdate = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryTableDataEditorAllowUPDATE", "Table Data Editor: Allow UPDATEs"),
        Messages.get("BasePermissionPanel.categoryTableDataEditorAllowUPDATEDescr",
                "Determines whether UPDATEs are allowed for data for this server connection."), true);

    /**
     * Determines whether DELETEs are allowed for data for this server connection.
     */
    protected BooleanProperty tableDataEditorDelete = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryTableDataEditorAllowDELETE", "Table Data Editor: Allow DELETEs"),
        Messages.get("BasePermissionPanel.categoryTableDataEditorAllowDELETEDescr",
                "Determines whether DELETEs are allowed for data for this server connection."), true);

    /**
     * Determines whether the Table Data Editor allows Primary Key definition changes.
     */
    protected BooleanProperty tableDataEditorPkChanges = new BooleanProperty(PERMISSIONS_GROUP,
        Messages.get("BasePermissionPanel.categoryTableDataEditorAllowPKDefinitionChanges",
            "Table Data Editor: Allow Primary Key definition changes"),
        Messages.get("BasePermissionPanel.categoryTableDataEditorAllowPKDefinitionChangesDescr",
                "Determines whether the Table Data Editor allows Primary Key definition changes."), true);

    /**
     * Determines whether SQL debugging is enabled for this server connection.
     */
    protected BooleanProperty sqlDebuggerEnabled = new BooleanProperty(PERMISSIONS_GROUP,
            Messages.get("BasePermissionPanel.category.sqlDebuggerEnabled", "SQL Debugger: Allow Debugging"),
            Messages.get("BasePermissionPanel.category.sqlDebuggerEnabled.descr",
                    "Determines whether SQL debugging is enabled for this server connection."), true);

    /**
     * The property tree to render the ServerPermissionsPanel.
     */
    protected PropertyTree propertyTree;

    /**
     * The property table used for the ServerPermissionsPanel.
     */
    protected final PropertyTablePane propertyTable;

    /**
     * The server connection that this panel is displaying permissions for.
     */
    private final ServerConnection connection;

    /**
     * Database setting controlling database permissions.
     */
    private final DatabaseDialect settings;

    /** Listener for server type changes. */
    private final ServerTypeListener serverTypeListener;

    /**
     * Constructs and initializes the server permissions panel. Listens for server type changes of the connection.
     *
     * @param connection The server connection that the information being displayed is for
     */
    public ServerPermissionsPanel(final ServerConnection connection, final DatabaseDialect settings) {
        // settings is only read, by loadPermissions. apply writes to the dialect passed to it,
        // which need not be this object.
        this.settings = settings;
        this.connection = connection;

        // listen for connection type changes
        serverTypeListener = new ServerTypeListener(this, connection);
        // Registered under the key "server-type". removeNotify unregisters with the same key
        // string and the same listener instance, so both must stay in step. Registration happens
        // only here, once per panel.
        connection.addListener("server-type", serverTypeListener);

        // The tree starts without properties. They are attached in initComponents, so a panel that
        // has only been constructed shows an empty table.
        propertyTree = new PropertyTree();
        // This runs on the still-empty tree. initComponents expands the first level again once the
        // properties are in place.
        propertyTree.expandFirstLevel();

        // The searchable is tied to the tree. setRecursive(true) lets a search reach rows below
        // the first level, not just the group rows.
        final PropertyTableSearchable searchable = new PropertyTableSearchable(propertyTree);
        searchable.setRecursive(true);

        // The pane wraps the same tree instance. getPropertyTable returns this pane, and
        // initComponents places it in the centre of the panel.
        propertyTable = new PropertyTablePane(propertyTree);
    } // ServerPermissionsPanel()

    /** {@inheritDoc} */
    @Override
    public final void initValues() {
        // A connection in NEW mode starts from the prod-prefixed global defaults. A connection in
        // any other mode gets its values from the settings dialect given to the constructor.
        if (connection.getMode() == ConnectionMode.NEW) {
            // Only the production defaults are used for new connections here. The test and dev
            // loaders are not called anywhere in this class.
            loadProdPermissions();
        } else {
            // If a key is absent from settings, loadPermissions falls back to true, so a dialect
            // with no permission keys yields every permission enabled.
            loadPermissions();
        }
    } // initValues()

    /** {@inheritDoc} */
    @Override
    public final void initComponents() {
        // getServerPermissionsProperties builds a fresh list each time. The tree receives the
        // seventeen properties in the order that list adds them, all in the group named by
        // PERMISSIONS_GROUP.
        propertyTree.setProperties(getServerPermissionsProperties());
        // Expanding after setProperties opens the permissions group, so its rows are visible
        // without a click.
        propertyTree.expandFirstLevel();

        // Selects the first row. That row exists because the list set just above always has
        // seventeen entries.
        propertyTable.getPropertyTable().getSelectionModel().setSelectionInterval(0, 0);

        // Set the propertyTable up
        setBorder(new EmptyBorder(10, 10, 10, 10));
        // The pane (table plus tree) fills the panel inside the 10-pixel empty border on every
        // side.
        setCenter(propertyTable);
    } // initComponents()

    /** {@inheritDoc} */
    @Override
    public final Component getComponent() {
        // The panel is its own component, so callers that embed the result get this same instance.
        return this;
    } // getComponent()

    /** {@inheritDoc} */
    @Override
    public final void commit() {
        // commit only forwards to updateProps, which has an empty body, so committing changes
        // nothing. Values reach a dialect only through apply.
        updateProps();
    } // commit()

    /**
     * Returns the pane built in the constructor, typed as a plain JComponent.
     */
    @Override
    public final JComponent getPropertyTable() {
        return propertyTable;
    } // getPropertyTable()

    /** {@inheritDoc} */
    @Override
    public final void updateProps() {
        // nothing to update
    } // updateProps()

    /** {@inheritDoc} */
    @Override
    public final boolean requireLiveConnectionChanges() {
        // The result is fixed at true for every connection and mode.
        return true;
    } // requireLiveConnectionChanges()

    /** {@inheritDoc} */
    @Override
    public final void apply(final DatabaseDialect dialect) {
        // The refresh task is only scheduled here. The seventeen writes below all run within this
        // call, reading each property's current value.
        DialogUtils.runLater(new PanelRefreshTask(this));

        // Each key written here must be spelled exactly as loadPermissions reads it, or the value
        // saved under one spelling comes back as the default true. For example, the update key is
        // "property.tabledataeditupdate" (without "or") in both methods.
        dialect.setBoolean("property.queryanalyzerselect", queryAnalyzerSelect.get().booleanValue());
        dialect.setBoolean("property.queryanalyzerinsert", queryAnalyzerInsert.get().booleanValue());
        dialect.setBoolean("property.queryanalyzerupdate", queryAnalyzerUpdate.get().booleanValue());
        dialect.setBoolean("property.queryanalyzerdelete", queryAnalyzerDelete.get().booleanValue());
        dialect.setBoolean("property.queryanalyzertruncate", queryAnalyzerTruncate.get().booleanValue());
        dialect.setBoolean("property.queryanalyzerddl", queryAnalyzerDdl.get().booleanValue());
        dialect.setBoolean("property.queryanalyzerallothersql", queryAnalyzerOtherSql.get().booleanValue());
        // The visual editing writes cover create, alter, drop and view properties, in the same
        // order as the fields are declared.
        dialect.setBoolean("property.visualeditingcreate", visualEditingCreate.get().booleanValue());
        dialect.setBoolean("property.visualeditingalter", visualEditingAlter.get().booleanValue());
        dialect.setBoolean("property.visualeditingdrop", visualEditingDrop.get().booleanValue());
        dialect.setBoolean("property.visualeditingprops", visualEditingProps.get().booleanValue());
        // The per-connection key for opening the data window is
        // "property.tabledataeditoropenwindow". The global preference keys use
        // "tabledataeditorwindow" instead; the two are separate namespaces.
        dialect.setBoolean("property.tabledataeditoropenwindow", tableDataEditorOpenWindow.get().booleanValue());
        dialect.setBoolean("property.tabledataeditorinsert", tableDataEditorInsert.get().booleanValue());
        dialect.setBoolean("property.tabledataeditupdate", tableDataEditorUpdate.get().booleanValue());
        dialect.setBoolean("property.tabledataeditordelete", tableDataEditorDelete.get().booleanValue());
        // Per-connection key "property.tabledataeditorpkmod" pairs with the global preference
        // suffix "allowpkmod". Only the former round-trips through apply and loadPermissions.
        dialect.setBoolean("property.tabledataeditorpkmod", tableDataEditorPkChanges.get().booleanValue());
        // The only mixed-case key, "property.sqlDebugger". loadPermissions must use the identical
        // case to read it back.
        dialect.setBoolean("property.sqlDebugger", sqlDebuggerEnabled.get().booleanValue());
    } // apply()

    /** {@inheritDoc} */
    @Override
    public final ArrayList<ConfigProperty> getServerPermissionsProperties() {
        // A new list on every call, so callers can change it without touching another caller's
        // copy. The properties themselves are shared, so setting a value through the list changes
        // this panel's state.
        final ArrayList<ConfigProperty> theProperties = new ArrayList<ConfigProperty>();
        theProperties.add(queryAnalyzerSelect);
        theProperties.add(queryAnalyzerInsert);
        theProperties.add(queryAnalyzerUpdate);
        theProperties.add(queryAnalyzerDelete);
        theProperties.add(queryAnalyzerTruncate);
        theProperties.add(queryAnalyzerDdl);
        theProperties.add(queryAnalyzerOtherSql);
        // The four visual editing permissions follow the seven Query Analyzer ones. Adding a
        // permission means adding it to this list, to apply and to all four loaders.
        theProperties.add(visualEditingCreate);
        theProperties.add(visualEditingAlter);
        theProperties.add(visualEditingDrop);
        theProperties.add(visualEditingProps);
        // The five Table Data Editor permissions come next, then the debugger flag last.
        theProperties.add(tableDataEditorOpenWindow);
        theProperties.add(tableDataEditorInsert);
        theProperties.add(tableDataEditorUpdate);
        theProperties.add(tableDataEditorDelete);
        theProperties.add(tableDataEditorPkChanges);
        theProperties.add(sqlDebuggerEnabled);
        return theProperties;
    } // getServerPermissionsProperties()

    /**
     * Called when the panel leaves its container hierarchy.
     */
    @Override
    public final void removeNotify() {
        // The superclass part runs first; the listener removal after it undoes the constructor's
        // registration.
        super.removeNotify();
        // After this, the connection no longer notifies this panel of server-type changes. A panel
        // added back later does not register again, because registration happens only in the
        // constructor.
        connection.removeListener("server-type", serverTypeListener);
    }

    /**
     * Loads the permissions properties and sets each of the properties inside the Server Permissions property category
     * to the server connection's value for that permission.
     */
    final void loadPermissions() {
        // Reads from the dialect given to the constructor, with true as the fallback for every
        // key. Calling this overwrites any values the user has changed in the tree but not yet
        // passed to apply.
        queryAnalyzerSelect.setValue(settings.getBoolean("property.queryanalyzerselect", true));
        queryAnalyzerInsert.setValue(settings.getBoolean("property.queryanalyzerinsert", true));
        queryAnalyzerUpdate.setValue(settings.getBoolean("property.queryanalyzerupdate", true));
        queryAnalyzerDelete.setValue(settings.getBoolean("property.queryanalyzerdelete", true));
        queryAnalyzerTruncate.setValue(settings.getBoolean("property.queryanalyzertruncate", true));
        queryAnalyzerDdl.setValue(settings.getBoolean("property.queryanalyzerddl", true));
        queryAnalyzerOtherSql.setValue(settings.getBoolean("property.queryanalyzerallothersql", true));
        visualEditingCreate.setValue(settings.getBoolean("property.visualeditingcreate", true));
        visualEditingAlter.setValue(settings.getBoolean("property.visualeditingalter", true));
        visualEditingDrop.setValue(settings.getBoolean("property.visualeditingdrop", true));
        visualEditingProps.setValue(settings.getBoolean("property.visualeditingprops", true));
        tableDataEditorOpenWindow.setValue(settings.getBoolean("property.tabledataeditoropenwindow", true));
        tableDataEditorInsert.setValue(settings.getBoolean("property.tabledataeditorinsert", true));
        // The read key "property.tabledataeditupdate" matches the one apply writes, so an update
        // permission saved as false reads back as false.
        tableDataEditorUpdate.setValue(settings.getBoolean("property.tabledataeditupdate", true));
        tableDataEditorDelete.setValue(settings.getBoolean("property.tabledataeditordelete", true));
        tableDataEditorPkChanges.setValue(settings.getBoolean("property.tabledataeditorpkmod", true));
        // Case-sensitive match with the key written in apply. "property.sqldebugger" would miss
        // and fall back to true.
        sqlDebuggerEnabled.setValue(settings.getBoolean("property.sqlDebugger", true));
    } // loadPermissions()

    /**
     * Loads and sets the permissions properties contained in the property tree to the global defaults for the Test
     * Server type.
     */
    final void loadTestPermissions() {
        // Global test-server defaults under the "permission.test." prefix, each falling back to
        // true when the preference is unset. Only the property values change; nothing is written
        // to a dialect until apply runs.
        queryAnalyzerSelect.setValue(AppPreferences.getBoolean("permission.test.queryanalyzerselect", true));
        queryAnalyzerInsert.setValue(AppPreferences.getBoolean("permission.test.queryanalyzerinsert", true));
        queryAnalyzerUpdate.setValue(AppPreferences.getBoolean("permission.test.queryanalyzerupdate", true));
        queryAnalyzerDelete.setValue(AppPreferences.getBoolean("permission.test.queryanalyzerdelete", true));
        queryAnalyzerTruncate.setValue(AppPreferences.getBoolean("permission.test.queryanalyzertruncate", true));
        queryAnalyzerDdl.setValue(AppPreferences.getBoolean("permission.test.queryanalyzerddl", true));
        queryAnalyzerOtherSql.setValue(AppPreferences.getBoolean("permission.test.queryanalyzerallothersql", true));
        visualEditingCreate.setValue(AppPreferences.getBoolean("permission.test.visualeditingcreate", true));
        visualEditingAlter.setValue(AppPreferences.getBoolean("permission.test.visualeditingalter", true));
        visualEditingDrop.setValue(AppPreferences.getBoolean("permission.test.visualeditingdrop", true));
        visualEditingProps.setValue(AppPreferences.getBoolean("permission.test.visualeditingprops", true));
        // The global data-window key ends in "tabledataeditorwindow", which differs from the
        // per-connection "tabledataeditoropenwindow".
        tableDataEditorOpenWindow.setValue(AppPreferences.getBoolean("permission.test.tabledataeditorwindow", true));
        tableDataEditorInsert.setValue(AppPreferences.getBoolean("permission.test.tabledataeditorinsert", true));
        tableDataEditorUpdate.setValue(AppPreferences.getBoolean("permission.test.tabledataeditorupdate", true));
        tableDataEditorDelete.setValue(AppPreferences.getBoolean("permission.test.tabledataeditordelete", true));
        // The global suffix for primary key changes is "allowpkmod", the same in the test, dev and
        // prod loaders.
        tableDataEditorPkChanges.setValue(AppPreferences.getBoolean("permission.test.allowpkmod", true));
        sqlDebuggerEnabled.setValue(AppPreferences.getBoolean("permission.test.sqlDebugger", true));
    } // loadTestPermissions()

    /**
     * Loads and sets the permissions properties contained in the property tree to the global defaults for the
     * Development Server type.
     */
    final void loadDevPermissions() {
        // Same seventeen properties and suffixes as the test loader, under the "permission.dev."
        // prefix. The prefix is the only difference between the three global loaders.
        queryAnalyzerSelect.setValue(AppPreferences.getBoolean("permission.dev.queryanalyzerselect", true));
        queryAnalyzerInsert.setValue(AppPreferences.getBoolean("permission.dev.queryanalyzerinsert", true));
        queryAnalyzerUpdate.setValue(AppPreferences.getBoolean("permission.dev.queryanalyzerupdate", true));
        queryAnalyzerDelete.setValue(AppPreferences.getBoolean("permission.dev.queryanalyzerdelete", true));
        queryAnalyzerTruncate.setValue(AppPreferences.getBoolean("permission.dev.queryanalyzertruncate", true));
        queryAnalyzerDdl.setValue(AppPreferences.getBoolean("permission.dev.queryanalyzerddl", true));
        queryAnalyzerOtherSql.setValue(AppPreferences.getBoolean("permission.dev.queryanalyzerallothersql", true));
        visualEditingCreate.setValue(AppPreferences.getBoolean("permission.dev.visualeditingcreate", true));
        visualEditingAlter.setValue(AppPreferences.getBoolean("permission.dev.visualeditingalter", true));
        visualEditingDrop.setValue(AppPreferences.getBoolean("permission.dev.visualeditingdrop", true));
        visualEditingProps.setValue(AppPreferences.getBoolean("permission.dev.visualeditingprops", true));
        // Matches the test and prod loaders' "tabledataeditorwindow" suffix, so a preference set
        // for one type does not affect another type.
        tableDataEditorOpenWindow.setValue(AppPreferences.getBoolean("permission.dev.tabledataeditorwindow", true));
        tableDataEditorInsert.setValue(AppPreferences.getBoolean("permission.dev.tabledataeditorinsert", true));
        tableDataEditorUpdate.setValue(AppPreferences.getBoolean("permission.dev.tabledataeditorupdate", true));
        tableDataEditorDelete.setValue(AppPreferences.getBoolean("permission.dev.tabledataeditordelete", true));
        tableDataEditorPkChanges.setValue(AppPreferences.getBoolean("permission.dev.allowpkmod", true));
        sqlDebuggerEnabled.setValue(AppPreferences.getBoolean("permission.dev.sqlDebugger", true));
    } // loadDevPermissions()

    /**
     * Loads and sets the permissions properties contained in the property tree to the global defaults for the
     * Production Server type.
     */
    final void loadProdPermissions() {
        // Same suffixes under "permission.prod.". initValues calls this for a connection in NEW
        // mode, so these global values become a new connection's starting permissions.
        queryAnalyzerSelect.setValue(AppPreferences.getBoolean("permission.prod.queryanalyzerselect", true));
        queryAnalyzerInsert.setValue(AppPreferences.getBoolean("permission.prod.queryanalyzerinsert", true));
        queryAnalyzerUpdate.setValue(AppPreferences.getBoolean("permission.prod.queryanalyzerupdate", true));
        queryAnalyzerDelete.setValue(AppPreferences.getBoolean("permission.prod.queryanalyzerdelete", true));
        queryAnalyzerTruncate.setValue(AppPreferences.getBoolean("permission.prod.queryanalyzertruncate", true));
        queryAnalyzerDdl.setValue(AppPreferences.getBoolean("permission.prod.queryanalyzerddl", true));
        queryAnalyzerOtherSql.setValue(AppPreferences.getBoolean("permission.prod.queryanalyzerallothersql", true));
        visualEditingCreate.setValue(AppPreferences.getBoolean("permission.prod.visualeditingcreate", true));
        visualEditingAlter.setValue(AppPreferences.getBoolean("permission.prod.visualeditingalter", true));
        visualEditingDrop.setValue(AppPreferences.getBoolean("permission.prod.visualeditingdrop", true));
        visualEditingProps.setValue(AppPreferences.getBoolean("permission.prod.visualeditingprops", true));
        tableDataEditorOpenWindow.setValue(AppPreferences.getBoolean("permission.prod.tabledataeditorwindow", true));
        tableDataEditorInsert.setValue(AppPreferences.getBoolean("permission.prod.tabledataeditorinsert", true));
        tableDataEditorUpdate.setValue(AppPreferences.getBoolean("permission.prod.tabledataeditorupdate", true));
        tableDataEditorDelete.setValue(AppPreferences.getBoolean("permission.prod.tabledataeditordelete", true));
        tableDataEditorPkChanges.setValue(AppPreferences.getBoolean("permission.prod.allowpkmod", true));
        // When "permission.prod.sqlDebugger" is unset, a new connection starts with debugging
        // enabled, like every other permission here.
        sqlDebuggerEnabled.setValue(AppPreferences.getBoolean("permission.prod.sqlDebugger", true));
    } // loadProdPermissions()

} // ServerPermissionsPanel
