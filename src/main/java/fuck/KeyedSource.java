package fuck;

/** What a keyed node shows: a key and the name it is displayed under; a dashboard can disable it. */
public interface KeyedSource {
    String getKey();

    String getDisplayName();

    void setDisabled(boolean disabled);
}
