package fuck;

import com.common.ui.tree.BaseTreeNode;
import com.common.ui.tree.CTreeNode;
import com.common.ui.tree.TreePanel;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;

/**
 * Opens script files in query tabs of a window.
 */
public final class FileOpener {

    private FileOpener() {
    }

    public static boolean canOpen(File file) {
        return file != null && file.isFile() && file.canRead();
    }

    /**
     * Opens the file's text in a new query tab, keyed by the file's path, on the connection of the
     * server selected in the Servers tree.
     */
    public static void open(ActionContext frame, File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            QueryAnalyzerSettings query = new QueryAnalyzerSettings(file.getName(), selectedConnection(frame));
            query.setText(text);
            frame.getTabManager().addTab(new EditorTabWrapper(file.getAbsolutePath(), file.getName(), query));
        } catch (IOException e) {
            MessageDialogs.showException(frame, e);
        }
    }

    /**
     * The connection of the node selected in the Servers tree (that of its server), or null when
     * none is selected.
     */
    public static Connection selectedConnection(ActionContext frame) {
        TreePanel servers = frame.getTreePanel(0);
        CTreeNode node = servers == null ? null : servers.getTree().getSelectedNode(null);
        return node instanceof BaseTreeNode ? ((BaseTreeNode) node).getConnection() : null;
    }
}
