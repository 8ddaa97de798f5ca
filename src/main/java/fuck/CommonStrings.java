package fuck;

/** Another name of {@link NodeNames}. */
public class CommonStrings extends NodeNames {
}
