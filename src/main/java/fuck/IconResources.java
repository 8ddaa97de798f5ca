package fuck;

/** Another name of {@link IconLoader}. */
public class IconResources extends IconLoader {
}
