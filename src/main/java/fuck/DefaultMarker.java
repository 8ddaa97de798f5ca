package fuck;

/**
 * The value an option holds while it keeps its default.
 */
public enum DefaultMarker {
    DEFAULT
}
