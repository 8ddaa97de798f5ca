package fuck;

/** Another name of {@link Messages}. */
public class ResourceStrings extends Messages {
}
