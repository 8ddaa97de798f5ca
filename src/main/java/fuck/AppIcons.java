package fuck;

/** Another name of {@link IconLoader}. */
public class AppIcons extends IconLoader {
}
