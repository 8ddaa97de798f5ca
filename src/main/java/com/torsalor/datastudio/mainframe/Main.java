package com.torsalor.datastudio.mainframe;

import com.common.ui.tree.CTreeNode;
import com.common.ui.tree.CTreePanel;
import com.common.ui.tree.DatabaseTree;
import com.common.ui.tree.filesystem.CTreeMountNode;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;

import fuck.AppContext;
import fuck.AppDirectories;
import fuck.FramePanel;
import fuck.IconLoader;
import fuck.Messages;
import fuck.MountedConnectionFolder;
import fuck.UserPrefs;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the program: the Query Analyzer window with its Servers and Scripts panels, whose menus
 * send their commands to one ActionHandler.
 */
public final class Main {

    private Main() {
    }

    /**
     * Builds the window. The Servers panel holds the mounted connection folders; the Scripts panel shows the scripts folder (the "scripts.folder"
     * preference, else "scripts" in the data folder).
     */
    public static QueryAnalyzerFrame createFrame() {
        File scripts = new File(UserPrefs.getProperty("scripts.folder", new File(AppDirectories.userDataDir, "scripts").getPath()));
        scripts.mkdirs();
        CTreeNode serversRoot = new CTreeNode(Messages.get("Main.Servers", "Servers"));
        // the registered servers (name.conn files of the connections folder), then the mounted folders
        for (fuck.ServerNode server : fuck.ServerNode.loadRegistered(new File(AppContext.getConnectionFolder()))) {
            serversRoot.add(server);
        }
        for (MountedConnectionFolder mount : MountedConnectionFolder.loadMounts(UserPrefs.getProperties())) {
            serversRoot.add(new fuck.ServerMountNode(mount.getName(), new File(mount.getFolder())));
        }
        DatabaseTree servers = new DatabaseTree("Servers", serversRoot);
        CTreePanel scriptsPanel = new CTreePanel("Scripts", new CTreeMountNode(Messages.get("Main.Scripts", "Scripts"), scripts));
        FramePanel[] panels = { servers, scriptsPanel };

        ActionHandler handler = new ActionHandler();
        ImageIcon icon = IconLoader.loadIcon("/application/app_icon.png");
        QueryAnalyzerFrame frame = new QueryAnalyzerFrame(Messages.get("Main.Title", "Back end - Query Analyzer"), icon, true, panels, null, handler);
        frame.addNavigationPanel(servers);
        frame.addNavigationPanel(scriptsPanel);
        handler.setSource(frame);
        servers.getTree().setMenuContext(handler);
        scriptsPanel.getTree().setMenuContext(handler);
        frame.setSize(1100, 750);
        frame.setLocationRelativeTo(null);
        return frame;
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            QueryAnalyzerFrame frame = createFrame();
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setVisible(true);
        });
    }
}
