package fuck;

/** Another name of {@link Messages}. */
public class Resources extends Messages {
}
