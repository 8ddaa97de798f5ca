package com.torsalor.datastudio.queryanalyzer;

import fuck.AxisAction;
import fuck.EditorTabWrapper;
import fuck.IconLoader;
import fuck.JideActionMenu;
import fuck.MenuContext;
import fuck.MenuTexts;
import fuck.Messages;

import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;

/**
 * The File menu of a window: a new query tab, opening script files, mounting connection
 * folders, the Options, the directory compare and the scriptor, closing the window.
 */
public class FileMenu extends JideActionMenu {
    private int newQueries;

    public FileMenu(final QueryAnalyzerFrame frame, String text, MenuContext handler) {
        super(text);
        JMenuItem newItem = new JMenuItem(Messages.get("FileMenu.New", "New Query"), IconLoader.loadIcon("/general/file.png"));
        newItem.addActionListener(e -> {
            String name = Messages.get("FileMenu.Query", "Query {0}", ++newQueries);
            frame.getTabManager().addTab(new EditorTabWrapper("query:" + newQueries, name, new QueryAnalyzerSettings(name, null)));
        });
        add(newItem);
        JMenuItem openItem = new JMenuItem(Messages.get("FileMenu.Open", "Open..."), IconLoader.loadIcon("/general/open.png"));
        openItem.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser();
            chooser.setMultiSelectionEnabled(true);
            if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
                frame.openFiles(Arrays.asList(chooser.getSelectedFiles()));
            }
        });
        add(openItem);
        addSeparator();
        add(new AxisAction(Messages.get("FileMenu.RegisterServer", "Register Server..."), handler, "TREE_SCHEMA_NEW"));
        add(new AxisAction(Messages.get("FileMenu.MountFolder", "Mount Connection Folder..."), handler, "TREE_SCHEMA_MOUNT"));
        add(new AxisAction(Messages.get("FileMenu.Options", "Options..."), handler, "TOOLS_OPTIONS"));
        add(new AxisAction(MenuTexts.TOOLS_DIR_DIFF, handler, "TOOLS_DIR_DIFF"));
        add(new AxisAction(Messages.get("FileMenu.CompareSchemas", "Compare Schemas..."), handler, "TOOLS_SCHEMA_DIFF"));
        add(new AxisAction(MenuTexts.TOOLS_SCRIPTOR, handler, "TOOLS_SCRIPTOR_CTX"));
        addSeparator();
        JMenuItem closeItem = new JMenuItem(Messages.get("FileMenu.Close", "Close"));
        closeItem.addActionListener(e -> frame.dispose());
        add(closeItem);
    }
}
