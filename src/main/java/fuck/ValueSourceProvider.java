package fuck;

/** Gives a window's source of filter values. */
public interface ValueSourceProvider {
    ValueSource getValueSource();
}
