package fuck;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The object/permission browser: the user picks a kind of object, the grid lists the objects of
 * that kind with the grantee's privilege flags, and a double click opens the chosen object's
 * analysis. Browse mode 0 lists every object, any other mode only those the grantee holds
 * privileges on.
 */
public abstract class ObjectBrowserBase extends JPanel {
    public static final String TYPE_TABLES = Messages.get("ObjectBrowser.Tables", "Tables");
    public static final String TYPE_VIEWS = Messages.get("ObjectBrowser.Views", "Views");
    public static final String TYPE_PROCEDURES = Messages.get("ObjectBrowser.Procedures", "Procedures");
    public static final String TYPE_FUNCTIONS = Messages.get("ObjectBrowser.Functions", "Functions");
    public static final String TYPE_EXTERNAL_PROCEDURES = Messages.get("ObjectBrowser.ExternalProcedures", "External Procedures");

    protected final Component ownerComponent;
    protected final int browseMode;
    protected final DatabaseDialect _connSettings;
    protected final Connection _conn;
    protected final String _database;
    /** The grantee whose privileges are shown. */
    protected final String schemaFilter;
    protected final int _version;
    protected final JComboBox typeCombo = new JComboBox();
    protected final ObjectListModel objectListModel = new ObjectListModel();
    protected final JTable objectTable = new JTable(objectListModel);
    protected final TableSorter tableSorter = new TableSorter(objectTable);

    protected ObjectBrowserBase(Component parent, int mode, DatabaseDialect dialect, Connection conn, String database, String grantee,
            int version, boolean separateThread) {
        super(new BorderLayout());
        this.ownerComponent = parent;
        this.browseMode = mode;
        this._connSettings = dialect;
        this._conn = conn;
        this._database = database;
        this.schemaFilter = grantee;
        this._version = version;
        objectTable.setAutoCreateRowSorter(true);
        add(typeCombo, BorderLayout.NORTH);
        add(new JScrollPane(objectTable), BorderLayout.CENTER);
        for (String type : getObjectTypes(dialect)) {
            typeCombo.addItem(type);
        }
        typeCombo.addActionListener(e -> showType((String) typeCombo.getSelectedItem()));
        objectTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    openSelected();
                }
            }
        });
        showType((String) typeCombo.getSelectedItem());
    }

    /** The node that stands for a kind of object (its privileges name the grid's flag columns). */
    public abstract DatabaseObject findNode(DatabaseDialect dialect, String type);

    public abstract String[] getObjectTypes(DatabaseDialect dialect);

    /** The objects of a kind, with their privileges. */
    public abstract ArrayList loadChildren(DatabaseDialect dialect, String typeName, boolean selectAll);

    /** Opens the analysis of the selected object. */
    protected abstract void openSelected();

    /** Lists the objects of a kind in the grid. */
    public void showType(String type) {
        boolean selectAll = browseMode == 0;
        DatabaseObject typeNode = type == null ? null : findNode(_connSettings, type);
        ArrayList rows = new ArrayList();
        if (typeNode != null) {
            for (Object o : loadChildren(_connSettings, type, selectAll)) {
                if (selectAll || ((DatabaseObject) o).getColumnSpec() != null) {
                    rows.add(o);
                }
            }
        }
        objectListModel.show(typeNode == null ? new String[0] : typeNode.getFlagNames(), rows);
    }

    protected void handleNoSelection() {
        JOptionPane.showMessageDialog(this, Messages.get("ObjectBrowser.NoSelection", "Select an object first."),
                Messages.get("ObjectBrowser.Title", "Object Browser"), JOptionPane.INFORMATION_MESSAGE);
    }
}
