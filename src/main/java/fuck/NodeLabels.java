package fuck;

/** Another name of {@link NodeNames}. */
public class NodeLabels extends NodeNames {
}
