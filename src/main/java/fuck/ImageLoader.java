package fuck;

/** Another name of {@link IconLoader}. */
public class ImageLoader extends IconLoader {
}
