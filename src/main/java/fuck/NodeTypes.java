package fuck;

/** Another name of {@link NodeType}. */
public class NodeTypes extends NodeType {
}
