package fuck;

/** Another name of {@link NodeNames}. */
public class Texts extends NodeNames {
}
