package fuck;

/** What a keyed node shows: a key and the name it is displayed under. */
public interface KeyedSource {
    String getKey();

    String getDisplayName();

    /** A dashboard item greys out while disabled; a source that only names a node has no such state. */
    default void setDisabled(boolean disabled) {
    }
}
