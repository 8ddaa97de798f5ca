package fuck;

/** Another name of {@link Messages}. */
public class Translations extends Messages {
}
