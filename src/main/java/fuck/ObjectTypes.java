package fuck;

/** Another name of {@link MenuIds}. */
public class ObjectTypes extends MenuIds {
}
