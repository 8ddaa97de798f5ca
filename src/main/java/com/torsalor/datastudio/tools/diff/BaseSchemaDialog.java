/*
 * Builds a modeless compare window around a single CompareController and can open the controller's
 * setup at once. Window-closing events are routed through close(), so the controller's connections
 * are closed before the dialog is disposed.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ActionContext;
import fuck.Messages;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * The window of a schema compare. With the setup shown, both sides start without a server and
 * their buttons read "Choose Server...".
 */
public abstract class BaseSchemaDialog extends JDialog
{
    private final CompareController comparePanel;

    protected BaseSchemaDialog(ActionContext context, boolean showSetup, boolean standalone)
    {
        super(context, Messages.get("SchemaCompareDialog.title", "Schema Compare"), false);
        comparePanel = new CompareController(context, standalone);
        getContentPane().add(comparePanel, BorderLayout.CENTER);
        if (showSetup)
        {
            comparePanel.showSetup();
        }
        // The frame's close button does nothing by itself: the listener below calls close(), so a
        // subclass that overrides close() also covers that button.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                close();
            }
        });
        setSize(1000, 700);
        setLocationRelativeTo(context);
    }

    public final CompareController getComparePanel()
    {
        return comparePanel;
    }

    /**
     * Closes the window and both sides' connections.
     */
    public void close()
    {
        comparePanel.closeConnections();
        dispose();
    }

    /**
     * Delegates to the static method of the same name on SchemaCompareDialog.
     */
    public static void showUnsupportedConnection(Frame frame, String databaseName)
    {
        SchemaCompareDialog.showUnsupportedConnection(frame, databaseName);
    }
}
