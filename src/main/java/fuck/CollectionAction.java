package fuck;

/** The changes a MongoDB collection can take. */
public enum CollectionAction {
    Drop,
    Rename,
    Capped
}
