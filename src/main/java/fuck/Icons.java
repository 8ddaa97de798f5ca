package fuck;

/** Another name of {@link IconLoader}. */
public class Icons extends IconLoader {
}
