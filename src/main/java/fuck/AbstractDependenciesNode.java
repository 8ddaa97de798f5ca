package fuck;

import java.util.ArrayList;

/**
 * A "Dependencies" folder of an object in the schema tree: its children, and the rows of its grid,
 * are the objects that {@link #queryNodes()} finds.
 */
public class AbstractDependenciesNode extends AbstractObjectNode {
    public AbstractDependenciesNode(String name) {
        super(name);
    }

    /** The dependency nodes; by default one child a row of the folder's query. */
    public ArrayList queryNodes() {
        ArrayList nodes = new ArrayList();
        super.populate(nodes);
        return nodes;
    }

    @Override
    public void populate(ArrayList children) {
        ArrayList nodes = queryNodes();
        if (nodes != null) {
            children.addAll(nodes);
        }
    }
}
