package com.common.ui.tree;

import fuck.DatabaseDialect;
import fuck.MenuContext;
import fuck.PopupMenuContext;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeNode;

import org.apache.log4j.Logger;

/**
 * Node of the schema browser tree (the Servers panel). The other node base names of this package
 * and of package fuck are subclasses of this one. A node that knows its server holds the dialect
 * and the connection; every other node asks its parent. Expanding a node fills its children once
 * from {@link #loadChildren(ArrayList)}: a folder with a catalog query runs it and turns each row
 * into a child through {@link #readRow(ResultSet)}. The hooks are spelled in several ways by the
 * subclasses; each spelling calls the next one, so whichever a node overrides is used.
 */
public class BaseTreeNode extends CTreeNode implements Comparable<Object> {
    protected static final Logger log = Logger.getLogger(BaseTreeNode.class);

    private String key;
    private int columnCount;
    private boolean loaded;
    protected DatabaseDialect dialect;
    protected Connection connection;
    protected String database;

    public BaseTreeNode() {
        this("");
    }

    public BaseTreeNode(String key) {
        this(key, (Icon) null);
    }

    public BaseTreeNode(String key, Icon icon) {
        super(key);
        this.key = key;
        setIcon(icon);
    }

    public BaseTreeNode(String key, int columnCount) {
        this(key, (Icon) null);
        this.columnCount = columnCount;
    }

    public BaseTreeNode(String key, String schema, String name) {
        this(key);
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return key;
    }

    public String getName() {
        return toString();
    }

    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public String toString() {
        return key;
    }

    /* Server, connection and place of the node: set on the node that knows them, else the parent's */

    public void setConnection(DatabaseDialect dialect, Connection connection, String database) {
        this.dialect = dialect;
        this.connection = connection;
        this.database = database;
    }

    private BaseTreeNode parentNode() {
        TreeNode p = getParent();
        while (p != null && !(p instanceof BaseTreeNode)) {
            p = p.getParent();
        }
        return (BaseTreeNode) p;
    }

    public DatabaseDialect getDialect() {
        BaseTreeNode p;
        return dialect != null || (p = parentNode()) == null ? dialect : p.getDialect();
    }

    public DatabaseDialect getServerInfo() {
        return getDialect();
    }

    public DatabaseDialect getConnSettings() {
        return getDialect();
    }

    public DatabaseDialect getFilter() {
        return getDialect();
    }

    public DatabaseDialect getObjectFilter() {
        return getDialect();
    }

    public DatabaseDialect getConnectionSettings() {
        return getDialect();
    }

    public DatabaseDialect getDatabaseEngine() {
        return getDialect();
    }

    public Connection getConnection() {
        BaseTreeNode p;
        return connection != null || (p = parentNode()) == null ? connection : p.getConnection();
    }

    public String getDatabase() {
        BaseTreeNode p;
        return database != null || (p = parentNode()) == null ? database : p.getDatabase();
    }

    public String getDatabaseName() {
        return getDatabase();
    }

    public String getCatalog() {
        return getDatabase();
    }

    public String getSchema() {
        BaseTreeNode p = parentNode();
        return p == null ? null : p.getSchema();
    }

    public String getObjectName() {
        return toString();
    }

    public String getTableName() {
        return null;
    }

    public String getPrefix() {
        return getDialect().getPrefix();
    }

    /** The object's name as the server's aliases show it, or null when it has none. */
    public String getAliasName(String schema, String name, boolean qualified) {
        return null;
    }

    public String getQualifiedName(String schema, String name, boolean qualified) {
        return getAliasName(schema, name, qualified);
    }

    public String getUserName() {
        return getObjectName();
    }

    public String getOwnerName() {
        return getSchema();
    }

    public void addObjectNames(ArrayList names) {
        addReferences(names);
    }

    public String formatNodeName(String schema, String name, boolean qualified) {
        return getAliasName(schema, name, qualified);
    }

    /* Children */

    @Override
    public boolean isLeaf() {
        return getAllowsChildren() && loaded ? getChildCount() == 0 : !getAllowsChildren();
    }

    public void setLeaf(boolean leaf) {
        setAllowsChildren(!leaf);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A tree asks for the count when it expands the node: the children are loaded then. */
    @Override
    public int getChildCount() {
        if (!loaded && getAllowsChildren()) {
            reloadChildren();
        }
        return super.getChildCount();
    }

    /** Fills the children on first use (a tree expansion). */
    public void ensureLoaded() {
        if (!loaded) {
            reloadChildren();
        }
    }

    /** Drops the children and loads them again. */
    public void reloadChildren() {
        boolean shown = loaded;
        loaded = true;
        ArrayList children = new ArrayList();
        addChildren(children);
        if (isSortingEnabled()) {
            Collections.sort(children, (a, b) -> String.valueOf(a).compareToIgnoreCase(String.valueOf(b)));
        }
        removeAllChildren();
        for (Object child : children) {
            if (child instanceof javax.swing.tree.MutableTreeNode) {
                add((javax.swing.tree.MutableTreeNode) child);
            }
        }
        CTree tree = shown && getRoot() instanceof CTreeNode ? getCTree() : null;
        if (tree != null) {
            ((javax.swing.tree.DefaultTreeModel) tree.getModel()).nodeStructureChanged(this);
        }
    }

    public void rebuild() {
        reloadChildren();
    }

    public void refresh() {
        reloadChildren();
    }

    public ArrayList getChildren() {
        ensureLoaded();
        return children == null ? new ArrayList() : new ArrayList(children);
    }

    public void addChildren(ArrayList children) {
        loadChildren(children);
    }

    public void loadChildren(ArrayList children) {
        populateChildren(children);
    }

    public void populateChildren(ArrayList children) {
        populate(children);
    }

    /**
     * The last hook: the items the node loads itself, else its catalog query, one child a row.
     * A node with setup statements runs them in order, each with the terminator, and reads the
     * rows of the one that gives a result.
     */
    public void populate(ArrayList children) {
        ArrayList items = loadItems();
        if (items != null) {
            children.addAll(items);
            return;
        }
        Connection conn = getConnection();
        String[] statements = getSetupStatements();
        if (statements == null) {
            String sql = getQuery();
            statements = sql == null ? new String[0] : new String[] {sql};
        }
        if (conn == null || statements.length == 0) {
            return;
        }
        try (Statement st = conn.createStatement()) {
            for (String sql : statements) {
                if (st.execute(sql + getTerminator())) {
                    try (ResultSet rs = st.getResultSet()) {
                        while (rs.next()) {
                            Object child = readRow(rs);
                            if (child != null) {
                                children.add(child);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            log.error(e);
        }
    }

    /** Statements to run in order instead of the query (e.g. switching the database around it), or null. */
    public String[] getSetupStatements() {
        return null;
    }

    public String getTerminator() {
        return "";
    }

    /** The children the node lists itself, or null when they come from its query. */
    public ArrayList loadItems() {
        return null;
    }

    /** Shows these children in place of the current ones. */
    public void setItems(ArrayList items) {
        removeAllChildren();
        for (Object item : items) {
            add((javax.swing.tree.MutableTreeNode) item);
        }
        loaded = true;
        CTree tree = getRoot() instanceof CTreeNode ? getCTree() : null;
        if (tree != null) {
            ((javax.swing.tree.DefaultTreeModel) tree.getModel()).nodeStructureChanged(this);
        }
    }

    public void showError(Exception e) {
        log.error(e);
    }

    public boolean isSortingEnabled() {
        return isSortable();
    }

    public boolean isSortable() {
        return false;
    }

    /** The catalog SQL whose rows are this folder's children, or null. */
    public String getQuery() {
        return buildQuery();
    }

    public String buildQuery() {
        return buildTableListSql();
    }

    public String buildTableListSql() {
        return null;
    }

    /** Turns a row of {@link #getQuery()} into a child node; null skips the row. */
    public Object readRow(ResultSet rs) {
        return createNode(rs);
    }

    public Object createNode(ResultSet rs) {
        return mapRow(rs);
    }

    public Object mapRow(ResultSet rs) {
        return createRow(rs);
    }

    public Object createRow(ResultSet rs) {
        return readIndex(rs);
    }

    public Object readIndex(ResultSet rs) {
        return null;
    }

    /* The grid, the popup menu, the properties and the script */

    /** The grid model the right-hand pane shows for this node. */
    public TableModel createTableModel() {
        return getTableModel();
    }

    public TableModel getTableModel() {
        return null;
    }

    public JPopupMenu createPopupMenu(MenuContext context) {
        return getPopupMenu(context);
    }

    public JPopupMenu getPopupMenu(MenuContext context) {
        return context instanceof PopupMenuContext ? getPopupMenu((PopupMenuContext) context) : d(context);
    }

    public JPopupMenu getPopupMenu(PopupMenuContext context) {
        return d(context);
    }

    public JPopupMenu d(MenuContext context) {
        return buildContextMenu(context);
    }

    public JPopupMenu buildContextMenu(MenuContext context) {
        return createContextMenu(context);
    }

    public JPopupMenu createContextMenu(MenuContext context) {
        return null;
    }

    /** The object's properties (an info object the details view shows), or null. */
    public Object getObject() {
        return null;
    }

    public String scriptCREATE() {
        return null;
    }

    public void addReferences(ArrayList list) {
        addObjectRefs(list);
    }

    public void addObjectRefs(ArrayList list) {
    }

    /** Whether this node stands for the given info object. */
    protected boolean isSameAs(Object o) {
        return o.toString().equals(toString());
    }

    /** Nodes sort by their text, ignoring case. */
    @Override
    public int compareTo(Object other) {
        return String.valueOf(this).compareToIgnoreCase(String.valueOf(other));
    }
}
