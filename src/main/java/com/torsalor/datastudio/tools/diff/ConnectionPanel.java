/*
 * Shows one side of a schema comparison: a titled panel with a loading icon until a connection
 * arrives, then the ConnectionProvider's own panel, with a browse button in the footer.
 * loadConnection and chooseConnection both go through connect, which turns away dialects
 * BatchSupport does not support by warning and closing the connection, and otherwise hands the
 * connection to the provider and retitles the border with the dialect's name. update swaps the
 * centre content, relabels the button and asks the controller to refresh. The panel's name must
 * equal the controller's SOURCE or TARGET text for the footer label and the title prefix to apply.
 */
package com.torsalor.datastudio.tools.diff;

import com.common.TextUtils;

import fuck.BatchSupport;
import fuck.Borders;
import fuck.BrowseButton;
import fuck.ConnectionChooserDialog;
import fuck.ConnectionUtils;
import fuck.DatabaseDialect;
import fuck.Defaults;
import fuck.Messages;
import fuck.StatusLabel;
import fuck.TableLayoutPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

final class ConnectionPanel
extends JPanel
{
    /**
     * Holder for the centre content; update clears it and refills it.
     */
    private JPanel panel;
    private JButton button;
    ConnectionProvider connectionPanel;
    final CompareController controller;

    public ConnectionPanel(CompareController controller, ConnectionProvider connectionPanel, String name)
    {
        super(new BorderLayout());
        
        this.controller = controller;
        this.connectionPanel = connectionPanel;
        setName(name);
        // The button starts disabled with a connecting caption and stays so until the first
        // update.
        button = new BrowseButton(Messages.get("SchemaComparePanel.button.connecting", "Connecting..."));
        button.setEnabled(false);
        button.addActionListener(new ClickHandler(this, controller));
        setBorder(Borders.createTitledBorder(name));
        JLabel l;
        (l = new JLabel(StatusLabel.getLoadingIcon())).setBorder(new EmptyBorder(0, 0, 10, 0));
        panel = new JPanel(new BorderLayout());
        panel.add(l, "Center");
        add(panel, "Center");
        add(buildFooter(name), "South");
    }

    /**
     * Builds one row of five columns with the button in the middle one; the fifth column's width
     * is -1.0 for the target side and -2.0 otherwise, and only the source side puts the
     * controller's source label there.
     */
    public final JPanel buildFooter(String name)
    {
        TableLayoutPanel root;
        
        double p = -2.0;
        
        if (controller.TARGET.equals(name))
        {
            p = -1.0;
        }

        (root = new TableLayoutPanel(new double[] {
            -1.0, -1.0, -2.0, -1.0, p
        }, new double[] {
            -2.0
        })).add(0, 0, "");
        root.add(1, 0, "");
        root.add(2, 0, button);
        root.add(3, 0, "");
        
        if (controller.SOURCE.equals(name))
        {
            root.add(4, 0, controller.sourceLabel);
        }
        
        else
        {
            root.add(4, 0, "");
        }
        
        return root;
    }

    /**
     * Always re-enables the button; when active, the provider's panel fills the centre and the
     * button offers to change server, otherwise the centre is left empty and the button offers to
     * choose one. validate and repaint are needed because children were removed and added after
     * the panel was shown.
     */
    protected final void update(boolean active)
    {
        panel.removeAll();
        button.setEnabled(true);
        
        if (active)
        {
            panel.add(connectionPanel.getPanel(), "Center");
            button.setText(Messages.get("SchemaComparePanel.Btn-ChangeServer", "Change Server..."));
        }
        
        else
        {
            button.setText(Messages.get("SchemaComparePanel.Btn-ChooseServerUpdate", "Choose Server..."));
        }
        
        panel.validate();
        panel.repaint();
        controller.refresh();
    }

    /**
     * Connects first, then sets the database name from the argument or, if that is empty and a
     * dialect is given, from the dialect's lookup on the connection; the schema follows the same
     * pattern. These setters run even when connect returned false.
     */
    public final void loadConnection(DatabaseDialect dbinfo, Connection conn, String database, String schema)
    {
        Frame frame;
        
        boolean connected = connect(frame = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this), conn, dbinfo, database, schema);
        
        update(connected);
        
        if (StringUtils.isNotEmpty(database))
        {
            connectionPanel.setDatabaseName(database);
        }
        
        else if (dbinfo != null)
        {
            database = dbinfo.getDatabaseName(conn);
            connectionPanel.setDatabaseName(database);
        }
        
        String[] schemas;
        
        if (StringUtils.isNotEmpty(schema))
        {
            connectionPanel.setSchema(schema);
            
            // When the dialect reports isMssql, the provider holds the default schema and the
            // controller forbids schema changes, the schema is forced to dbo.
            if ((dbinfo != null) && dbinfo.isMssql() && Defaults.DEFAULT_SCHEMA.equals(connectionPanel.getSchema()) && !controller.schemaChangeable)
            {
                connectionPanel.setSchema("dbo");
            }
        }
        
        else if ((dbinfo != null) && ((schemas = dbinfo.getSchemaNames(conn)) != null) && (schemas.length > 0))
        {
            connectionPanel.setSchema(schemas[0]);
        }
    }

    /**
     * Prefixes the title with the panel's name and ': ' only when the name equals SOURCE or
     * TARGET; for example the name SOURCE and title T give SOURCE, ': ' and T joined, while any
     * other name gives just T.
     */
    public final void setTitle(String title)
    {
        String prefix = ": ";
        StringBuffer sb = new StringBuffer();
        
        if (TextUtils.isNotEmpty(getName()))
        {
            if (controller.SOURCE.equals(getName()))
            {
                sb.append(controller.SOURCE);
                sb.append(prefix);
            }
            
            else if (controller.TARGET.equals(getName()))
            {
                sb.append(controller.TARGET);
                sb.append(prefix);
            }
        }
        
        sb.append(title);
        setBorder(Borders.createTitledBorder(sb.toString()));
    }

    /**
     * Reads the chooser's result after setVisible returns; the outcome of connect is not used, and
     * update(true) runs only when OK was pressed with a supported dialect, so a cancel leaves the
     * panel as it was.
     */
    final void chooseConnection()
    {
        Frame frame = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
        ConnectionChooserDialog d;
        
        DatabaseDialect dinfo = null;
        
        (d = new ConnectionChooserDialog(frame)).setVisible(true);
        
        if (d.isOk())
        {
            dinfo = d.getDialect();
            
            connect(frame, d.getConnection(), d.getDialect(), d.getDatabase(), d.getSchema());
        }
        
        if ((dinfo != null) && BatchSupport.isSupported(dinfo))
        {
            update(true);
        }
    }

    /**
     * A non-null connection on an unsupported dialect shows the standalone or embedded warning, is
     * closed and gives false. Otherwise the provider is connected only when both connection and
     * dialect are non-null, and the result comes from the provider's own isConnected, so a null
     * connection returns whatever state the provider already had.
     */
    protected final boolean connect(Frame frame, Connection conn, DatabaseDialect dinfo, String database, String schema)
    {
        if ((conn != null) && !BatchSupport.isSupported(dinfo))
        {
            if (controller.isStandalone())
            {
                BaseSchemaDialog.showUnsupportedConnection(frame, DatabaseDialect.describe(dinfo == null ? null : dinfo.getRdbms()));
            }
            
            else
            {
                SchemaCompareDialog.showUnsupportedConnection(frame, DatabaseDialect.describe(dinfo == null ? null : dinfo.getRdbms()));
            }
            
            // Closed here because this connection is never handed to the provider.
            ConnectionUtils.close(conn, 0L);
            
            return false;
        }
        
        if ((conn != null) && (dinfo != null))
        {
            connectionPanel.connect(dinfo, conn, database, schema, controller);
            
            setTitle(dinfo.getName());
        }

        return connectionPanel.isConnected();
    }

    public final ConnectionProvider getConnectionTree()
    {
        return connectionPanel;
    }
}
