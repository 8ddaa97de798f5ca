package fuck;

/** Another name of {@link Messages}. */
public class MessageBundle extends Messages {
}
