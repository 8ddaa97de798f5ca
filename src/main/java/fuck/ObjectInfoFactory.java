package fuck;

/** Another name of {@link ObjectDetailsFactory}. */
public class ObjectInfoFactory extends ObjectDetailsFactory {
}
