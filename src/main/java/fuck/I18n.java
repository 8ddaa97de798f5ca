package fuck;

/** Another name of {@link Messages}. */
public class I18n extends Messages {
}
