/*
 * Shows one side of a compare as a Swing panel: a database label, a schema combo box, and a
 * scrolling column of check boxes with one box per table that JDBC metadata reports for the chosen
 * schema. connect takes over a connection, fills the schema box and picks a schema, and that
 * choice drives loadObjects. loadObjects passes the table list to the shared ObjectSelection and
 * builds the check boxes. closeConnection closes the old connection and then calls reset, which
 * clears the connection, dialect, loaded flag and table list together. The filling flag keeps the
 * schema box's listener from acting while connect refills the box.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.DatabaseDialect;
import fuck.JdbcUtils;
import fuck.Messages;
import fuck.SelectableObject;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * One side of a schema compare: the connection's database, a schema picked from its schemas, and
 * the tables of that schema (of the database where the kind has no schemas), each with a check box
 * that picks it for the compare.
 */
public class SchemaTreePanel extends JPanel implements ConnectionProvider
{
    /**
     * Also the title of the error dialog that loadObjects shows when the table read fails.
     */
    static final String TITLE = Messages.get("SchemaTreePanel.title", "Schema");

    private final ObjectSelection selection;
    private final JLabel databaseLabel = new JLabel();
    private final JComboBox<String> schemaBox = new JComboBox<String>();
    private final JPanel objectsPanel = new JPanel();
    private DatabaseDialect connectionSettings;
    private Connection connection;
    private String databaseName;
    /**
     * Set once a table list has been built, even an empty one or one left empty by a failed read;
     * reset clears it, and setSchema reads tables itself only while it is false.
     */
    private boolean loaded;
    /**
     * True only while connect rebuilds the schema list, so that selection changes caused by
     * removing and adding entries don't start one table read per entry.
     */
    private boolean filling;

    public SchemaTreePanel(ObjectSelection selection)
    {
        super(new BorderLayout());
        this.selection = selection;
        JPanel top = new JPanel(new GridLayout(2, 1));
        top.add(databaseLabel);
        JPanel schemaRow = new JPanel(new BorderLayout());
        schemaRow.add(new JLabel(Messages.get("SchemaTreePanel.schema", "Schema: ")), BorderLayout.WEST);
        schemaRow.add(schemaBox, BorderLayout.CENTER);
        top.add(schemaRow);
        add(top, BorderLayout.NORTH);
        objectsPanel.setLayout(new BoxLayout(objectsPanel, BoxLayout.Y_AXIS));
        add(new JScrollPane(objectsPanel), BorderLayout.CENTER);
        // Any action from the box outside a refill reads the tables again; a null selection, as on
        // an empty box, reads nothing.
        schemaBox.addActionListener(e -> {
            if (!filling && schemaBox.getSelectedItem() != null)
            {
                loadObjects();
            }
        });
    }

    @Override
    public void connect(DatabaseDialect connectionSettings, Connection connection, String databaseName, String schemaName, JPanel panel)
    {
        // An earlier connection is closed and the selection emptied before the new one is stored,
        // so the panel holds at most one connection.
        closeConnection();
        this.connectionSettings = connectionSettings;
        this.connection = connection;
        // A null name is asked of the dialect for this connection; the stored name is also the
        // catalog that loadObjects passes to the metadata query.
        setDatabaseName(databaseName == null ? connectionSettings.getDatabaseName(connection) : databaseName);
        String[] schemas = connectionSettings.getSchemaNames(connection);
        filling = true;
        schemaBox.removeAllItems();
        // A null schema list from the dialect is treated as an empty one.
        for (String schema : schemas == null ? new String[0] : schemas)
        {
            schemaBox.addItem(schema);
        }
        filling = false;
        // Order of choice: the requested schema, else the first entry, else a direct table read
        // when the kind has no schemas; a requested name the box doesn't hold leaves the selection
        // as the refill left it.
        if (schemaName != null)
        {
            setSchema(schemaName);
        }
        else if (schemaBox.getItemCount() > 0)
        {
            schemaBox.setSelectedIndex(0);
        }
        else if (!connectionSettings.isSchemaSupported())
        {
            // A kind without schemas (MySQL, MariaDB) lists its database's tables.
            loadObjects();
        }
    }

    /**
     * Lists the tables of the chosen schema, all picked.
     */
    private void loadObjects()
    {
        // Starts empty, so with no connection the selection and the panel are simply cleared.
        List<SelectableObject> objects = new ArrayList<SelectableObject>();
        if (connection != null)
        {
            ResultSet rs = null;
            try
            {
                // By JDBC a null catalog or schema does not narrow the search, so with an empty
                // schema box getSchema gives null and the database's tables are listed; "%"
                // matches every name and only the TABLE type is asked for.
                rs = connection.getMetaData().getTables(databaseName, getSchema(), "%", new String[] {"TABLE"});
                while (rs.next())
                {
                    // Every table starts out picked and is tagged with the schema chosen at read
                    // time.
                    objects.add(new SelectableObject(getSchema(), rs.getString("TABLE_NAME"), true));
                }
            }
            catch (SQLException e)
            {
                // Rows read before the failure are dropped, so the selection gets an empty list
                // rather than a partial one.
                objects.clear();
                JOptionPane.showMessageDialog(this, e.getMessage(), TITLE, JOptionPane.ERROR_MESSAGE);
            }
            finally
            {
                JdbcUtils.close(rs);
            }
        }
        // The selection gets the list before the boxes exist; each box and its object then follow
        // each other, since a click sets the object and any change to the object sets the box.
        selection.setObjects(objects);
        objectsPanel.removeAll();
        for (SelectableObject object : objects)
        {
            JCheckBox box = new JCheckBox(object.getName(), object.isSelected());
            box.addActionListener(e -> object.setSelected(box.isSelected()));
            object.addListener(() -> box.setSelected(object.isSelected()));
            objectsPanel.add(box);
        }
        // Glue takes up the spare height so the boxes stay packed at the top.
        objectsPanel.add(Box.createVerticalGlue());
        loaded = true;
        // Needed because children were removed and added on a panel that may already be showing.
        objectsPanel.revalidate();
        objectsPanel.repaint();
    }

    /**
     * Reads the chosen schema's tables again.
     */
    public void applyChanges()
    {
        // Reads again even when the schema is unchanged, picking up tables created or dropped
        // since.
        loadObjects();
    }

    @Override
    public DatabaseDialect getConnectionSettings()
    {
        return connectionSettings;
    }

    @Override
    public Connection getConnection()
    {
        return connection;
    }

    @Override
    public boolean isConnected()
    {
        return connection != null;
    }

    @Override
    public void closeConnection()
    {
        JdbcUtils.close(connection);
        reset();
    }

    @Override
    public void reset()
    {
        // Only connection state, the loaded flag and the table list are cleared; the database
        // name, its label and the schema list stay as they were.
        connection = null;
        connectionSettings = null;
        loaded = false;
        selection.setObjects(new ArrayList<SelectableObject>());
        objectsPanel.removeAll();
    }

    @Override
    public String getDatabaseName()
    {
        return databaseName;
    }

    @Override
    public void setDatabaseName(String name)
    {
        databaseName = name;
        databaseLabel.setText(Messages.get("SchemaTreePanel.database", "Database: {0}", name));
    }

    @Override
    public String getSchema()
    {
        // Null when the box is empty, which loadObjects passes on as a null schema pattern.
        return (String) schemaBox.getSelectedItem();
    }

    @Override
    public void setSchema(String schema)
    {
        // Matching ignores case, so "PUBLIC" selects "public"; the first match wins and an
        // unlisted name changes nothing.
        for (int i = 0; i < schemaBox.getItemCount(); i++)
        {
            if (schemaBox.getItemAt(i).equalsIgnoreCase(schema))
            {
                schemaBox.setSelectedIndex(i);
                // Only a panel with no table list yet reads here; otherwise the read is left to
                // the box's listener.
                if (!loaded)
                {
                    loadObjects();
                }
                return;
            }
        }
    }

    @Override
    public JPanel getPanel()
    {
        return this;
    }

    @Override
    public boolean isLoaded()
    {
        return loaded;
    }
}
