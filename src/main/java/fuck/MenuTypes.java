package fuck;

/** Another name of {@link MenuIds}. */
public class MenuTypes extends MenuIds {
}
