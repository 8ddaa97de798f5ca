package fuck;

/** Another name of {@link NodeNames}. */
public class TreeLabels extends NodeNames {
}
