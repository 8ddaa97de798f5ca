package fuck;

/** Kinds and names of the schema tree's nodes. */
public class NodeType {
    public static final String DATABASE = Messages.get("NodeType.DATABASE", "Databases");
    public static final String INDEX = Messages.get("NodeType.INDEX", "Index");
    public static final String INDEX_COLUMN = Messages.get("NodeType.INDEX_COLUMN", "Index Column");
    public static final ObjectType SystemTables = ObjectType.SystemTables;
}
