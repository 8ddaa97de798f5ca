/*
 * Opens the schema comparison dialog either with its setup shown or already comparing two given
 * connections, and shows the warning used when a connection type is not supported.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ActionContext;
import fuck.ConnectionInfo;
import fuck.MessageDialogs;
import fuck.Messages;

import java.awt.Frame;

import javax.swing.JOptionPane;

public final class SchemaCompareDialog
extends BaseSchemaDialog
{
    // constructor
    
    protected SchemaCompareDialog(ActionContext context, boolean showSetup)
    {
        // The third superclass argument is always false for this dialog.
        super(context, showSetup, false);
    }
    
    // methods
    
    public static void showDialog(ActionContext context)
    {
        // Passed as showSetup, so this entry point opens with the setup shown.
        boolean lookForChanges = true;
        
        SchemaCompareDialog d = new SchemaCompareDialog(context, lookForChanges);
        d.setVisible(true);
    }
    
    public static void show(ActionContext context, ConnectionInfo source, ConnectionInfo target, String sourceDatabase, String sourceSchema, String targetDatabase, String targetSchema)
    {
        boolean lookForChanges = false;
        
        SchemaCompareDialog d = new SchemaCompareDialog(context, lookForChanges);
        
        // The comparison is started before setVisible, so the dialog opens on it without showing
        // setup.
        d.getComparePanel().compare(source, target, sourceDatabase, sourceSchema, targetDatabase, targetSchema);
        d.setVisible(true);
    }
    
    /**
     * Shows a warning-type message box naming the unsupported database kind under a localized
     * title.
     */
    public static void showUnsupportedConnection(Frame frame, String databaseName)
    {
        String header = Messages.get("SchemaSynchronizationDialog.dialog.message.{0} is database", "The Schema Synchronization Tool does not support {0} connection type.", databaseName);
        String caption = Messages.get("SchemaSynchronizationDialog.dialog.title", "Connection Not Supported");
        MessageDialogs.showMessageDialog(frame, header, caption, JOptionPane.WARNING_MESSAGE);
    }
}
