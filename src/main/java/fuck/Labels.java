package fuck;

/** Another name of {@link NodeNames}. */
public class Labels extends NodeNames {
}
