package fuck;

/** Another name of {@link NodeNames}. */
public class Captions extends NodeNames {
}
