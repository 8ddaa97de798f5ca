/*
 * Turns saved server settings into tree nodes and gives each node a login that opens on first use.
 * loadRegistered reads each .conn file of a folder into a DatabaseDialect, and the second
 * constructor derives the JDBC address through jdbcUrl. getConnection opens the connection once
 * and fills the node's connection, dialect and database fields together. getDialect, getDatabase,
 * getSchema, checkVersion and loadChildren all go through it, so none of them needs an earlier
 * login. reconnect clears the connection so that the next getConnection logs in again.
 */
package fuck;

import com.common.ui.tree.DatabaseObjectNode;
import com.common.ui.util.ErrorDialog;

import java.awt.KeyboardFocusManager;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/**
 * A registered server in the Servers panel. It logs in on first use (a refused login is shown to
 * the user); its children are its
 * databases, or, when it has a loader of object types, one folder per type the server offers.
 */
public class ServerNode extends DatabaseObjectNode implements DatabaseEngine, ApiMetadataSource {
    /**
     * The login this node opens; the constructor sets its serverType to the registration.
     */
    private final ServerConnection server;
    private final DatabaseDialect registration;
    protected NodeLoader loader;

    /**
     * @param registration the server's registration settings (object filters, role ...), or null;
     *        the kind and version come from the server once logged in
     */
    public ServerNode(ServerConnection server, DatabaseDialect registration) {
        // The node is labelled with the connection's name as it stands at construction.
        super(server.name, IconLoader.getIcon("/database/server.png"));
        this.server = server;
        this.registration = registration;
        // Links the settings back onto the connection, so code that holds only the
        // ServerConnection can reach them; a null registration sets it to null.
        server.serverType = registration;
    }

    /** A registered server: its login comes from the registration's connection settings. */
    public ServerNode(DatabaseDialect registered) {
        // Name, address, user and password of the registration become the ServerConnection; when
        // loadRegistered builds the registration, the password has already been decoded at this
        // point.
        this(new ServerConnection(registered.getName(), jdbcUrl(registered), registered.getUsername(), registered.getPassword()),
                registered);
    }

    /** The JDBC address of a registered server of a kind this program's drivers reach. */
    static String jdbcUrl(DatabaseDialect d) {
        String url = d.getProperty("connection.url", null);
        // An explicit connection.url wins over the parts; with neither a URL nor a kind there is
        // nothing to build, and null is returned.
        if (url != null || d.getKind() == null) {
            return url;
        }
        // Host, optional port and database: host db1, port 5433, database sales give
        // db1:5433/sales, and an empty port gives db1/sales.
        String address = d.getHost() + (d.getPort().isEmpty() ? "" : ":" + d.getPort()) + "/" + d.getDatabase();
        switch (d.getKind()) {
            case POSTGRES:
            case GREENPLUM:
            case REDSHIFT:
                return "jdbc:postgresql://" + address;
            case MYSQL:
                // The MYSQL kind gets a URL with the MariaDB driver's scheme, with several
                // statements allowed in one call.
                return "jdbc:mariadb://" + address + "?allowMultiQueries=true";
            case SQLITE:
                // SQLite and Derby take only the database as their path; host and port are not
                // used.
                return "jdbc:sqlite:" + d.getDatabase();
            case DERBY:
                return "jdbc:derby:" + d.getDatabase();
            case SQLSERVER:
                return "jdbc:sqlserver://" + d.getHost() + (d.getPort().isEmpty() ? "" : ":" + d.getPort()) + ";databaseName=" + d.getDatabase();
            default:
                // Kinds not listed, such as BIGQUERY, get no URL, so their ServerConnection has a
                // null url.
                return null;
        }
    }

    /** The servers registered in a folder (one name.conn settings file each), by name. */
    public static List<ServerNode> loadRegistered(File folder) {
        List<ServerNode> servers = new ArrayList<>();
        // listFiles gives null when the folder is missing or cannot be listed, and that returns an
        // empty list.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".conn"));
        if (files == null) {
            return servers;
        }
        // Sorting by path keeps servers of one folder in file name order.
        Arrays.sort(files);
        for (File file : files) {
            Properties props = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                // A file that cannot be read is logged and skipped; the other servers still load.
                log.error(e);
                continue;
            }
            // A connection.rdbms value picks the kind; an empty or missing one gives settings
            // without a kind, for which jdbcUrl returns only an explicit URL.
            DatabaseDialect registered = props.getProperty("connection.rdbms", "").isEmpty() ? new DatabaseDialect()
                    : new DatabaseDialect(ServerType.byName(props.getProperty("connection.rdbms")));
            // Every key of the file is copied as it is, connection.rdbms included.
            for (String key : props.stringPropertyNames()) {
                registered.setProperty(key, props.getProperty(key));
            }
            // the file is named after the server
            registered.setProperty("connection.name", file.getName().substring(0, file.getName().length() - ".conn".length()));
            // The file holds a saved password encoded; it is decoded here, before the constructor
            // hands it to the ServerConnection.
            if (registered.getSavePassword()) {
                registered.setProperty("connection.password", PasswordEncoder.getInstance().decode(registered.getPassword()));
            }
            servers.add(new ServerNode(registered));
        }
        return servers;
    }

    public ServerConnection getServerConnection() {
        return server;
    }

    public NodeLoader getLoader() {
        return loader;
    }

    @Override
    public Connection getConnection() {
        // Logs in only once; after a failed login connection stays null, so the next call tries
        // again.
        if (connection == null) {
            try {
                connection = server.connect();
                // The dialect is chosen from the live connection, with the registered kind as a
                // hint when there is a registration.
                dialect = DatabaseDialect.forConnection(connection, registration == null ? null : registration.getKind());
                if (registration != null) {
                    dialect.copySettings(registration);
                }
                // database is set only when the login succeeds, and it is the catalog that is
                // current right after the login.
                database = connection.getCatalog();
            } catch (SQLException e) {
                log.error(e);
                // The error is shown over the active window and null is returned, so every caller
                // here checks for a null connection or gets null back.
                ErrorDialog.show(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                        Messages.get("ServerNode.connectFailed", "Cannot connect to {0}.", server.name), e);
            }
        }
        return connection;
    }

    /** The scripting API reads the server's metadata through the dialect of its connection. */
    @Override
    public DatabaseDialect getPlatform() {
        return getDialect();
    }

    /** Logs in again when the connection is this server's: the new connection, else null. */
    public Connection reconnect(Connection old) {
        // A null connection, or one that is not this node's, is left alone and null is returned.
        if (old == null || connection != old) {
            return null;
        }
        try {
            // A failed close is only logged; the node drops the old connection either way.
            old.close();
        } catch (SQLException e) {
            log.error(e);
        }
        // Clearing the field makes getConnection log in again; a successful login then replaces
        // dialect and database.
        connection = null;
        return getConnection();
    }

    @Override
    public DatabaseDialect getDialect() {
        // dialect stays null until a login succeeds, so after a failed login this returns null.
        if (dialect == null) {
            getConnection();
        }
        return dialect;
    }

    @Override
    public String getDatabase() {
        // Called for its side effect: the first login sets database.
        getConnection();
        return database;
    }

    @Override
    public String getSchema() {
        try {
            // When the login failed, connection.getSchema is not reached; a driver error also
            // gives null.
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
        // With a loader the children are one ObjectFolder per type item whose folder the dialect
        // supports, and no databases are listed.
        if (getLoader() != null) {
            for (ObjectType kind : getLoader().getTypeItems()) {
                if (dialect.supports(DatabaseDialect.folderName(kind))) {
                    children.add(new ObjectFolder(kind, null));
                }
            }
            return;
        }
        // Without a loader: one CatalogNode per database the server lists, then at most one extra
        // folder chosen by the dialect's family.
        for (String name : DatabaseQueries.listDatabases(dialect, conn)) {
            children.add(new CatalogNode(null, name));
        }
        if (dialect.isPostgreSqlCompatible()) {
            // the server's logins and roles
            children.add(new FolderSecurityNode());
        } else if (dialect.isSybaseASE()) {
            children.add(new DeviceListNode());
        } else if (dialect.isNetezza()) {
            children.add(new BackupHistoryNode());
        }
    }

    @Override
    public TableModel getTableModel() {
        return new ObjectTableModel(getChildren());
    }

    @Override
    public JPopupMenu createPopupMenu(MenuContext context) {
        // Inserting at indices 0, 1 and 2 puts New, Delete and Open From Database ahead of the
        // folder menu's own entries.
        JPopupMenu menu = PopupMenus.createFolderMenu(this, context);
        menu.add(new AxisAction(Messages.get("ServerNode.new", "New Server Registration..."), context, "TREE_SCHEMA_NEW"), 0);
        menu.add(new AxisAction(Messages.get("ServerNode.delete", "Delete"), context, "TREE_SCHEMA_DELETE"), 1);
        menu.add(new AxisAction(Messages.get("ServerNode.openFromDatabase", "Open From Database..."), context, "FILE_OPEN_FROM_DATABASE"), 2);
        // The kind comes from the registration when there is one, else from the dialect of a
        // login; with neither, no kind-specific entry is added.
        DatabaseDialect kind = registration != null ? registration : dialect;
        if (kind != null && kind.isMssql()) {
            // Inserted at 2 and then 3, the audit entries sit between Delete and Open From
            // Database, which moves down to index 4.
            menu.add(new AxisAction(Messages.get("ServerNode.newAuditSpec", "New Server Audit Specification..."), context, "SCHEMA_SERVER_AUDIT_SPEC_NEW"), 2);
            menu.add(new AxisAction(Messages.get("ServerNode.auditSpecs", "Server Audit Specifications..."), context, "SCHEMA_SERVER_AUDIT_SPECS"), 3);
        }
        if (kind != null && kind.isRedshift()) {
            // Inserted at 2, Session Monitor comes before Open From Database and before any audit
            // entries.
            menu.add(new AxisAction(Messages.get("ServerNode.sessions", "Session Monitor..."), context, "DBATOOLS_SESSIONS"), 2);
        }
        return menu;
    }
}
