package fuck;

/** Another name of {@link Messages}. */
public class Gilw extends Messages {
}
