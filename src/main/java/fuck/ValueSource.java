package fuck;

/** Where the values a filter card lists come from. */
public interface ValueSource {
}
