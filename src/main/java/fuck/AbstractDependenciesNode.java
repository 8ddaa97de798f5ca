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

    /** The dependency nodes, or null for one child a row of the folder's query. */
    public ArrayList queryNodes() {
        return null;
    }

    @Override
    public ArrayList loadItems() {
        return queryNodes();
    }
}
