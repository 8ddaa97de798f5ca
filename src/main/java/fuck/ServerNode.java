package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/**
 * A registered server in the Servers panel. It logs in on first use; its children are its
 * databases, or, when it has a loader of object types, one folder per type the server offers.
 */
public class ServerNode extends DatabaseObjectNode implements DatabaseEngine {
    private final ServerConnection server;
    protected NodeLoader loader;

    public ServerNode(ServerConnection server, DatabaseDialect dialect) {
        super(server.name, IconLoader.getIcon("/database/server.png"));
        this.server = server;
        this.dialect = dialect;
    }

    public ServerConnection getServerConnection() {
        return server;
    }

    public NodeLoader getLoader() {
        return loader;
    }

    @Override
    public Connection getConnection() {
        if (connection == null) {
            try {
                connection = server.connect();
                if (dialect == null) {
                    dialect = DatabaseDialect.forConnection(connection);
                }
                database = connection.getCatalog();
            } catch (SQLException e) {
                log.error(e);
            }
        }
        return connection;
    }

    @Override
    public DatabaseDialect getDialect() {
        if (dialect == null) {
            getConnection();
        }
        return dialect;
    }

    @Override
    public String getDatabase() {
        getConnection();
        return database;
    }

    @Override
    public String getSchema() {
        try {
            return getConnection() == null ? null : connection.getSchema();
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public boolean checkVersion(int comparison, DatabaseDialect.Feature feature) {
        return getDialect().checkVersion(comparison, feature);
    }

    @Override
    public void loadChildren(ArrayList children) {
        Connection conn = getConnection();
        if (conn == null) {
            return;
        }
        if (getLoader() != null) {
            for (ObjectType kind : getLoader().getTypeItems()) {
                if (dialect.supports(DatabaseDialect.folderName(kind))) {
                    children.add(new ObjectFolder(kind, null));
                }
            }
            return;
        }
        for (String name : DatabaseQueries.listDatabases(dialect, conn)) {
            children.add(new CatalogNode(null, name));
        }
    }

    @Override
    public TableModel getTableModel() {
        return new ObjectTableModel(getChildren());
    }

    @Override
    public JPopupMenu createPopupMenu(MenuContext context) {
        return PopupMenus.createFolderMenu(this, context);
    }
}
