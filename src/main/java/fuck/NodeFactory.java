package fuck;

import java.util.ArrayList;
import java.util.List;

/** The top nodes of a tree that lists them from here ({@link OwnedTreeModel}): the Storage folder. */
public final class NodeFactory {
    private NodeFactory() {
    }

    public static List createNodes() {
        List nodes = new ArrayList();
        nodes.add(new FolderNode());
        return nodes;
    }
}
