/*
 * Builds a window's File menu from plain items that act on the frame directly and from AxisAction
 * items that hand their command string to the shared menu handler. New Query numbers each tab it
 * opens and opens it on the connection selected in the frame. Open passes the chosen files to the
 * frame, and Close disposes the frame.
 */
package com.torsalor.datastudio.queryanalyzer;

import fuck.AxisAction;
import fuck.FileOpener;
import fuck.IconLoader;
import fuck.JideActionMenu;
import fuck.MenuContext;
import fuck.MenuTexts;
import fuck.Messages;
import fuck.QueryAnalyzerLauncher;

import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;

/**
 * The File menu of a window: a new query tab (on the server selected in the Servers tree), opening script files, mounting connection
 * folders, the Options, the directory compare and the scriptor, closing the window.
 */
public class FileMenu extends JideActionMenu {
    /**
     * Counts the queries this menu has opened. It is incremented before use, so the first tab is
     * "Query 1" and the next "Query 2".
     */
    private int newQueries;

    public FileMenu(final QueryAnalyzerFrame frame, String text, MenuContext handler) {
        super(text);
        JMenuItem newItem = new JMenuItem(Messages.get("FileMenu.New", "New Query"), IconLoader.loadIcon("/general/file.png"));
        newItem.addActionListener(e -> {
            // The counter's value fills the {0} placeholder of the localized name.
            String name = Messages.get("FileMenu.Query", "Query {0}", ++newQueries);
            QueryAnalyzerLauncher.open(frame, name, FileOpener.selectedConnection(frame));
        });
        add(newItem);
        JMenuItem openItem = new JMenuItem(Messages.get("FileMenu.Open", "Open..."), IconLoader.loadIcon("/general/open.png"));
        openItem.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser();
            // Several files can be picked at once; cancelling the dialog opens nothing.
            chooser.setMultiSelectionEnabled(true);
            if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
                frame.openFiles(Arrays.asList(chooser.getSelectedFiles()));
            }
        });
        add(openItem);
        addSeparator();
        // in the Servers panel, so that the handler does not read the command as a new script of the Scripts panel
        add(new AxisAction(Messages.get("FileMenu.RegisterServer", "Register Server..."), e -> {
            frame.activate("Servers");
            handler.actionPerformed(e);
        }, "TREE_SCHEMA_NEW"));
        // These items carry only a command string, such as "TREE_SCHEMA_MOUNT", and the handler
        // given to the constructor decides what each one does.
        add(new AxisAction(Messages.get("FileMenu.MountFolder", "Mount Connection Folder..."), handler, "TREE_SCHEMA_MOUNT"));
        add(new AxisAction(Messages.get("FileMenu.Options", "Options..."), handler, "TOOLS_OPTIONS"));
        add(new AxisAction(MenuTexts.TOOLS_DIR_DIFF, handler, "TOOLS_DIR_DIFF"));
        add(new AxisAction(Messages.get("FileMenu.CompareSchemas", "Compare Schemas..."), handler, "TOOLS_SCHEMA_DIFF"));
        add(new AxisAction(MenuTexts.TOOLS_SCRIPTOR, handler, "TOOLS_SCRIPTOR_CTX"));
        add(new AxisAction(Messages.get("FileMenu.QueryBuilder", "Query Builder..."), handler, "TOOLS_QUERYBUILDER"));
        add(new AxisAction(Messages.get("FileMenu.Shell", "Shell..."), handler, "TOOLS_SHELL"));
        add(new AxisAction(Messages.get("FileMenu.Git", "Git Repository..."), handler, "TOOLS_GIT"));
        add(new AxisAction(Messages.get("FileMenu.Cvs", "CVS Checkout..."), handler, "TOOLS_CVS"));
        add(new AxisAction(Messages.get("FileMenu.Svn", "SVN Working Copy..."), handler, "TOOLS_SVN"));
        add(new AxisAction(Messages.get("FileMenu.Perforce", "Perforce Depot..."), handler, "TOOLS_PERFORCE"));
        add(new AxisAction(Messages.get("FileMenu.SshTerminal", "SSH Terminal..."), handler, "TOOLS_SSH_TERMINAL"));
        addSeparator();
        JMenuItem closeItem = new JMenuItem(Messages.get("FileMenu.Close", "Close"));
        // Disposes this frame; no other window is touched here.
        closeItem.addActionListener(e -> frame.dispose());
        add(closeItem);
    }
}
