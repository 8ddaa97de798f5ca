package fuck;

/** Another name of {@link Messages}. */
public class Localizer extends Messages {
}
