package fuck;

import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/**
 * A folder of the schema tree that lists one kind of object of its schema (the shared part of the
 * Tables, Views, Indexes ... folders that CatalogNode adds).
 */
public class ObjectFolder extends DatabaseNode {
    private final ObjectType kind;
    private final String schema;

    public ObjectFolder(ObjectType kind, String schema) {
        super(DatabaseDialect.folderName(kind), IconLoader.getIcon("/database/folder.png"));
        this.kind = kind;
        this.schema = schema;
    }

    public ObjectType getKind() {
        return kind;
    }

    @Override
    public String getSchema() {
        return schema != null ? schema : super.getSchema();
    }

    /**
     * The server's own folder of this kind, where the program has one (PostgreSQL tables and system
     * views, Teradata tables, DB2 aliases, SQL Anywhere/IQ indexes and system tables, Oracle
     * database links, SQL Server user types, Informix users); null where the catalog lists are generic.
     */
    protected com.common.ui.tree.BaseTreeNode delegate() {
        DatabaseDialect d = getDialect();
        com.common.ui.tree.BaseTreeNode folder = null;
        if (d == null) {
            return null;
        } else if (d.isPostgreSqlCompatible() && kind == ObjectType.Tables) {
            folder = new TablesQuery(getSchema());
        } else if (d.isPostgreSqlCompatible() && kind == ObjectType.SystemViews) {
            folder = new PgViewsNode();
        } else if (d.isTeradata() && kind == ObjectType.Tables) {
            folder = new TableListQuery();
        } else if ((d.isDB2() || d.isDB2zOS() || d.isDB2iSeries()) && kind == ObjectType.Aliases) {
            folder = new Db2AliasesNode(getSchema());
        } else if ((d.isSybaseAnywhere() || d.isSybaseIQ()) && kind == ObjectType.Indexes) {
            folder = new IndexListNode(false, getSchema(), null);
        } else if ((d.isSybaseAnywhere() || d.isSybaseIQ()) && kind == ObjectType.SystemTables) {
            folder = new SystemTableList();
        } else if (d.isOracle() && kind == ObjectType.DatabaseLinks) {
            folder = new DatabaseLinksNode(getSchema());
        } else if (d.isMssql() && kind == ObjectType.UserDefinedDataTypes) {
            folder = new UserDefinedTypeList(getSchema());
        } else if (d.isInformix() && kind == ObjectType.Users) {
            folder = new InformixUsersNode();
        }
        if (folder != null) {
            folder.setConnection(d, getConnection(), getDatabase());
        }
        return folder;
    }

    @Override
    public void loadChildren(ArrayList children) {
        com.common.ui.tree.BaseTreeNode folder = delegate();
        if (folder != null) {
            children.addAll(folder.getChildren());
            return;
        }
        DatabaseDialect dialect = getDialect();
        for (String[] row : DatabaseQueries.listObjects(dialect, getConnection(), getDatabase(), getSchema(), kind)) {
            if (dialect.isIncluded(kind, row[0], row[1])) {
                // without schemas the first column is the database, which the nodes take from the tree
                children.add(createChild(dialect.isSchemaSupported() ? row[0] : null, row[1], row[2]));
            }
        }
    }

    /** The node of one listed object. */
    protected Object createChild(String schema, String name, String table) {
        switch (kind) {
            case Tables:
            case SystemTables:
                return new TableNode(schema, name);
            case Views:
            case SystemViews:
                return new ViewNode(schema, name, 0);
            case Procedures:
                return new ProcedureNode(schema, name);
            case Functions:
                return new FunctionNode(schema, name);
            case Indexes:
                return new IndexTreeNode(false, schema, name, getDatabase(), table, false, false, false, false);
            case Triggers:
                return new TriggerNode(schema, name, table);
            case Events:
                return new EventNode(schema, name);
            default:
                com.common.ui.tree.BrowserNode node = new com.common.ui.tree.BrowserNode(name);
                node.setLeaf(true);
                return node;
        }
    }

    @Override
    public TableModel getTableModel() {
        com.common.ui.tree.BaseTreeNode folder = delegate();
        return folder != null ? folder.createTableModel() : new ObjectTableModel(getChildren());
    }

    @Override
    public JPopupMenu createPopupMenu(MenuContext context) {
        com.common.ui.tree.BaseTreeNode folder = delegate();
        return folder != null ? folder.createPopupMenu(context) : PopupMenus.createFolderMenu(this, context);
    }
}
