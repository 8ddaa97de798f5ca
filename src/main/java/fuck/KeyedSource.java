package fuck;

/** What a keyed node shows: a key and the name it is displayed under. */
public interface KeyedSource {
    String getKey();

    String getDisplayName();
}
