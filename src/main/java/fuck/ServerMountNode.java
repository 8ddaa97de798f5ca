package fuck;

import com.common.ui.tree.filesystem.CTreeMountNode;

import java.io.File;

/**
 * A mounted connection folder in the Servers tree: another folder of server registrations, whose
 * NAME.conn files it holds as servers.
 */
public final class ServerMountNode extends CTreeMountNode {
    public ServerMountNode(String name, File folder) {
        super(name, folder);
    }

    @Override
    protected void load() {
        for (ServerNode server : ServerNode.loadRegistered(getFile())) {
            add(server);
        }
    }
}
