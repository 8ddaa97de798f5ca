package fuck;

import java.util.ArrayList;

/** Gives the kinds of objects a server node lists as its folders. */
public abstract class NodeLoader {
    public abstract ArrayList<ObjectType> getTypeItems();
}
