/*
 * Builds a session monitor from factory methods that each server kind supplies: models that read
 * sessions, per-session queries and locks, and the node and table objects that show them. refresh
 * reads sessions into rows and locks into lockRows, then showSessions rebuilds the tree, selects
 * the earlier session again, restores the table layouts and loads the selected session's queries.
 * The constructor calls the abstract create methods, initGroupButtons and loadSettings and ends
 * with a first refresh, so subclass fields set in the subclass constructor or its initializers are
 * not yet set when these run. Auto refresh runs a daemon thread over a RefreshSettings that the
 * panel changes in place; close stops it and saves layouts and settings.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

/**
 * A server's session monitor: its sessions as a tree grouped by the chosen column (tab 0), the
 * queries of the selected session (tab 1) and the locks (tab 2), read again on Refresh and, when
 * the kind supports it, every so many seconds. A kind gives the models, nodes, tables and the
 * settings it keeps.
 */
public abstract class SessionPanel extends JPanel implements RefreshableView, ActionListener {
    protected final DatabaseDialect dialect;
    protected final Connection connection;
    protected final boolean darkTheme;
    /**
     * Filled by the kind's initGroupButtons and keyed by settings key; the linked map keeps
     * insertion order for actionPerformed.
     */
    protected final Map<String, GroupByOption> groupByOptions = new LinkedHashMap<String, GroupByOption>();
    protected final JCheckBox autoRefreshCheckBox = new JCheckBox(Messages.get("SessionPanel.autoRefresh", "Auto Refresh"));
    /**
     * Starts at 10 seconds, within 1 to 3600 in steps of 1.
     */
    protected final JSpinner refreshIntervalSpinner = new JSpinner(new SpinnerNumberModel(10, 1, 3600, 1));
    protected final JCheckBox colorStatusCheckBox = new JCheckBox(Messages.get("SessionPanel.colorStatus", "Color Status"));
    protected final JTabbedPane tabbedPane = new JTabbedPane();
    protected final TreeTablePanel sessionTree = new TreeTablePanel();
    private final TreeTablePanel lockTree = new TreeTablePanel();
    private final SessionModel sessionModel;
    private final QueryModel queryModel;
    private final LockModel lockModel;
    private final DefaultTableModel detailRows;
    private final DefaultTableModel lockRows;
    private final FilteredTablePanel sessionDetailPanel;
    private final FilteredTablePanel systemLockPanel;
    private final JSplitPane lockTab;
    private final ButtonGroup groupButtons = new ButtonGroup();
    private final JPanel groupPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
    private final JLabel status = new JLabel(" ");
    private final List<ConfigurableTable> tables = new ArrayList<ConfigurableTable>();
    /**
     * Handed to the refresh thread's loop; setRefreshEnabled and setRefreshInterval change its
     * fields in place instead of starting a new thread.
     */
    private final RefreshSettings refreshSettings = new RefreshSettings(this);
    /**
     * Null until auto refresh is first enabled and again after close; while it is set no second
     * thread is started.
     */
    private Thread refreshThread;
    /**
     * The sessions of the last successful read; a read that fails in the session model keeps the
     * previous list.
     */
    private List<SessionRow> rows = new ArrayList<SessionRow>();

    protected SessionPanel(DatabaseDialect dialect, Connection connection, boolean darkTheme) {
        super(new BorderLayout());
        this.dialect = dialect;
        this.connection = connection;
        this.darkTheme = darkTheme;
        // The models come first because the detail and lock grids take their columns from them.
        sessionModel = createSessionModel();
        queryModel = createQueryModel();
        lockModel = createLockModel();
        detailRows = rowsModel(queryModel.getColumns());
        // Without a lock model the lock grid has no columns and refresh never fills it.
        lockRows = rowsModel(lockModel == null ? new String[0] : lockModel.getColumns());
        sessionDetailPanel = FilteredTablePanel.create(detailRows, false, null);
        systemLockPanel = FilteredTablePanel.create(lockRows, false, null);
        lockTab = new JSplitPane(JSplitPane.VERTICAL_SPLIT, lockTree, systemLockPanel);
        tabbedPane.addTab(Messages.get("SessionPanel.tab.sessions", "Sessions"), sessionTree);
        tabbedPane.addTab(Messages.get("SessionPanel.tab.details", "Session Details"), sessionDetailPanel);
        tabbedPane.addTab(Messages.get("SessionPanel.tab.locks", "Locks"), lockTab);

        JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
        JButton refresh = new JButton(Messages.get("SessionPanel.refresh", "Refresh"));
        refresh.addActionListener(e -> refresh());
        tools.add(refresh);
        // Auto-refresh controls appear only for kinds that support it, and setRefreshEnabled
        // checks the same flag again.
        if (supportsRefresh()) {
            tools.add(autoRefreshCheckBox);
            tools.add(refreshIntervalSpinner);
        }
        tools.add(colorStatusCheckBox);
        if (supportsFilter()) {
            // The filter field shown in the toolbar belongs to the details grid.
            tools.add(sessionDetailPanel.getFilterField().getPanel());
        }
        JPanel north = new JPanel(new BorderLayout());
        north.add(tools, BorderLayout.NORTH);
        if (supportsGroupBy()) {
            groupPanel.add(new JLabel(Messages.get("SessionPanel.groupBy", "Group By:")));
            north.add(groupPanel, BorderLayout.SOUTH);
        }
        add(north, BorderLayout.NORTH);
        add(tabbedPane, BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);

        // initGroupButtons runs before loadSettings, and both run before any table is created or
        // any session is read.
        initGroupButtons();
        loadSettings();
        // Tables the kind does not create come back null and are skipped; the rest get their
        // layout restored on each showSessions and saved on close.
        for (ConfigurableTable table : new ConfigurableTable[] {createTreeTable(sessionTree), createDetailTable(sessionDetailPanel),
                createLockTable(lockTree), createSystemLockTable(systemLockPanel)}) {
            if (table != null) {
                tables.add(table);
            }
        }
        // Changing the group column rebuilds the tree from the rows already read, with no new
        // query.
        sessionTree.addPropertyChangeListener("groupColumn", e -> showSessions());
        sessionTree.getMainTable().getSelectionModel().addListSelectionListener(e -> {
            // Only the last event of a selection change loads details, so dragging across rows
            // runs one query, not one per row.
            if (!e.getValueIsAdjusting()) {
                showDetails();
            }
        });
        autoRefreshCheckBox.addActionListener(e -> setRefreshEnabled(autoRefreshCheckBox.isSelected()));
        refreshIntervalSpinner.addChangeListener(e -> setRefreshInterval((Integer) refreshIntervalSpinner.getValue()));
        colorStatusCheckBox.addActionListener(e -> sessionTree.setColorStatus(colorStatusCheckBox.isSelected()));
        // Applies the box's starting state, whatever loadSettings left it at, since setting a
        // check box fires no action listener.
        sessionTree.setColorStatus(colorStatusCheckBox.isSelected());
        // The first read runs inside the constructor, on the calling thread.
        refresh();
    }

    private static DefaultTableModel rowsModel(String[] columns) {
        // Every grid is read-only: no cell accepts an edit.
        return new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
    }

    public abstract SessionModel createSessionModel();

    public abstract QueryModel createQueryModel();

    /** The lock model, or null where the kind shows no locks. */
    public abstract LockModel createLockModel();

    /**
     * Makes the node for row index of count; groupRoot calls it once per row on every rebuild.
     */
    public abstract SessionNode createPanel(Integer index, Integer count, SessionRow row, boolean darkTheme);

    public abstract TreeTableNode createGroupNode(ArrayList nodes, Integer count, Integer total, NodeContext context, boolean darkTheme);

    /** The tree as the settings group it when no group-by option is chosen. */
    public abstract TreeTableNode getDefaultGroupBy();

    /** Puts the kind's group-by options into groupByOptions. */
    public abstract void initGroupButtons();

    public abstract boolean supportsRefresh();

    public abstract boolean supportsExport();

    public abstract boolean supportsGroupBy();

    public abstract boolean supportsFilter();

    public abstract String getPrimaryLabel(NodeContext context);

    public abstract String getSecondaryLabel(NodeContext context);

    public abstract String getPrimaryTooltip(NodeContext context);

    public abstract String getSecondaryTooltip(NodeContext context);

    /** Whether a re-read row is the one selected before, so the selection stays on it. */
    public abstract boolean isSameRow(SessionRow row, SessionRow other);

    public abstract void saveSettings();

    public abstract void loadSettings();

    public abstract ConfigurableTable createTreeTable(TreeTablePanel panel);

    public abstract ConfigurableTable createDetailTable(FilteredTablePanel panel);

    public abstract ConfigurableTable createStatsTable(FilteredTablePanel panel);

    public abstract ConfigurableTable createNullTable(FilteredTablePanel panel);

    public abstract ConfigurableTable createParametersTable(FilteredTablePanel panel);

    public abstract ConfigurableTable createNullParametersTable(FilteredTablePanel panel);

    public abstract ConfigurableTable createLockTable(TreeTablePanel panel);

    public abstract ConfigurableTable createSystemLockTable(FilteredTablePanel panel);

    public abstract ConfigurableTable createNullSystemLockTable(FilteredTablePanel panel);

    /** The grid of the shown tab, for the commands that act on it. */
    public abstract FilteredTablePanel getSelectedDetailSource();

    public abstract TreeTablePanel getSelectedTreeSource();

    void addGroupButton(JRadioButton button) {
        // Buttons added here share one ButtonGroup, so at most one of them is selected at a time.
        groupButtons.add(button);
        groupPanel.add(button);
    }

    /** A group-by button was chosen: the tree groups by its column. */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Sets the column of the selected option; when no option is selected the tree keeps its
        // group column.
        for (GroupByOption option : groupByOptions.values()) {
            if (option.button.isSelected()) {
                sessionTree.setGroupColumn(option._columnName);
            }
        }
    }

    /** Reads the sessions and locks again. */
    @Override
    public void refresh() {
        try {
            // Sessions are read first; if that read fails the lock read is skipped and the old
            // rows stay.
            rows = sessionModel.load(connection);
            if (lockModel != null) {
                setRows(lockRows, lockModel.load(connection));
            }
            // Shows the number read, e.g. "12 sessions"; on any failure the driver's message shows
            // instead.
            status.setText(Messages.get("SessionPanel.count", "{0} sessions", rows.size()));
        } catch (SQLException e) {
            status.setText(e.getMessage());
        }
        // The tree is rebuilt even after a failure, from whatever rows holds.
        showSessions();
    }

    private void showSessions() {
        // The selected node is taken before setRoot replaces the tree.
        TreeTableNode selected = sessionTree.getNodeAt(sessionTree.getMainTable().getSelectedRow());
        String column = sessionTree.getGroupColumn();
        // With no group column the kind's default grouping is used.
        sessionTree.setRoot(column == null ? getDefaultGroupBy() : groupRoot(column));
        // Walks the tree rows until getNodeAt returns null, and not at all when no session node
        // was selected; each match replaces the selection, so with several equal rows the last one
        // stays selected.
        for (int i = 0; selected instanceof SessionNode && sessionTree.getNodeAt(i) != null; i++) {
            TreeTableNode node = sessionTree.getNodeAt(i);
            if (node instanceof SessionNode && isSameRow(((SessionNode) selected).getRow(), ((SessionNode) node).getRow())) {
                sessionTree.getMainTable().setRowSelectionInterval(i, i);
            }
        }
        // Layouts are restored after the new root is set, since setting the root may reset the
        // columns.
        for (ConfigurableTable table : tables) {
            table.restoreLayout();
        }
        // Details follow the session selected again, and are cleared when no session node ends up
        // selected.
        showDetails();
    }

    private void showDetails() {
        TreeTableNode node = sessionTree.getNodeAt(sessionTree.getMainTable().getSelectedRow());
        List<Object[]> queries = new ArrayList<Object[]>();
        if (node instanceof SessionNode) {
            try {
                // A failed query read leaves the list empty, so the grid is cleared and the error
                // shows in the status line.
                queries = queryModel.load(connection, ((SessionNode) node).getRow());
            } catch (SQLException e) {
                status.setText(e.getMessage());
            }
        }
        setRows(detailRows, queries);
    }

    private static void setRows(DefaultTableModel model, List<Object[]> list) {
        // The grid is cleared first, so an empty list leaves it empty.
        model.setRowCount(0);
        for (Object[] row : list) {
            model.addRow(row);
        }
    }

    /** The tree grouped as the option of that settings key groups it. */
    protected TreeTableNode createGroupRoot(String key) {
        GroupByOption option = groupByOptions.get(key);
        // A key with no option gives the ungrouped tree.
        return groupRoot(option == null ? null : option._columnName);
    }

    /** The sessions under one group node a value of the column, or all under the root when no session column has that header. */
    private TreeTableNode groupRoot(String column) {
        ArrayList<SessionNode> sessions = new ArrayList<SessionNode>();
        // Fresh nodes are made for every row on each rebuild, numbered 0 to size minus 1 out of
        // size.
        for (int i = 0; i < rows.size(); i++) {
            sessions.add(createPanel(i, rows.size(), rows.get(i), darkTheme));
        }
        String title = Messages.get("SessionPanel.tab.sessions", "Sessions");
        // The first node's column map decides for all; with no rows, or no column of that header,
        // every session goes straight under the root.
        if (column == null || sessions.isEmpty() || !sessions.get(0).columnMap.containsKey(column)) {
            return group(sessions, rows.size(), new NodeContext(title, title));
        }
        // Groups keep the order in which values first appear; values are compared as text, so a
        // null value groups under "null".
        Map<String, ArrayList<SessionNode>> groups = new LinkedHashMap<String, ArrayList<SessionNode>>();
        for (SessionNode node : sessions) {
            // For example states idle, active, idle give the groups idle with 2 sessions and
            // active with 1.
            String value = String.valueOf(node.getValue(column));
            if (!groups.containsKey(value)) {
                groups.put(value, new ArrayList<SessionNode>());
            }
            groups.get(value).add(node);
        }
        ArrayList<TreeTableNode> groupNodes = new ArrayList<TreeTableNode>();
        for (Map.Entry<String, ArrayList<SessionNode>> entry : groups.entrySet()) {
            // The context of each group is built from its value and size, e.g. for column state:
            // "idle (2)" and "state: idle".
            groupNodes.add(group(entry.getValue(), entry.getValue().size(),
                    new NodeContext(entry.getKey() + " (" + entry.getValue().size() + ")", column + ": " + entry.getKey())));
        }
        // The root's count is the number of groups, not of sessions; the total handed on is still
        // rows.size().
        return group(groupNodes, groups.size(), new NodeContext(title, title));
    }

    private TreeTableNode group(ArrayList nodes, int count, NodeContext context) {
        TreeTableNode group = createGroupNode(nodes, count, rows.size(), context, darkTheme);
        String secondary = getSecondaryLabel(context);
        // Column 0 of the group shows the primary label, then a space and the secondary label when
        // that is not empty.
        group.setValueAt(null, 0, getPrimaryLabel(context) + (secondary.isEmpty() ? "" : " " + secondary));
        return group;
    }

    /** Turns the auto-refresh on or off (only where the kind supports it). */
    public void setRefreshEnabled(boolean enabled) {
        // Enabling needs kind support as well; turning it off only clears the flag, and the thread
        // is stopped only by close.
        refreshSettings.enabled = enabled && supportsRefresh();
        // A thread is started only once; enabling again while one exists reuses it.
        if (refreshSettings.enabled && refreshThread == null) {
            refreshThread = new Thread(new RefreshLoop(refreshSettings), "session refresh");
            // A daemon thread does not keep the JVM running on exit.
            refreshThread.setDaemon(true);
            refreshThread.start();
        }
    }

    public void setRefreshInterval(int seconds) {
        refreshSettings.intervalSeconds = seconds;
    }

    public boolean isRefreshEnabled() {
        return refreshSettings.enabled;
    }

    /** Stops the auto-refresh and keeps the tables' layout and the settings. */
    public void close() {
        if (refreshThread != null) {
            // Interrupts the loop and drops the thread, so enabling again afterwards starts a new
            // one.
            refreshThread.interrupt();
            refreshThread = null;
        }
        for (ConfigurableTable table : tables) {
            // Each table's layout is saved before the panel's own settings.
            table.saveLayout();
        }
        saveSettings();
    }

    public FilteredTablePanel getSessionDetailPanel() {
        return sessionDetailPanel;
    }

    public TreeTablePanel getSessionTreePanel() {
        return sessionTree;
    }

    public Component getLockTab() {
        return lockTab;
    }

    /** The grid of a tab: the details, or the lock tab's system locks. */
    public FilteredTablePanel getTablePanel(Component tab) {
        // Only the details tab and the lock tab have a grid; any other tab, the sessions tab
        // included, gives null.
        return tab == lockTab ? systemLockPanel : tab == sessionDetailPanel ? sessionDetailPanel : null;
    }

    public TreeTablePanel getTreeTablePanel(Component tab) {
        // The lock tab maps to its tree and the sessions tab to the session tree; any other tab
        // gives null.
        return tab == lockTab ? lockTree : tab == sessionTree ? sessionTree : null;
    }

    public List<SessionRow> getRows() {
        // The list itself, not a copy; each successful refresh replaces it rather than changing
        // it.
        return rows;
    }
}
