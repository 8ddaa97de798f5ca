package fuck;

/** How document fields become columns: top-level keys only (JSON), or with arrays of documents spread into their fields. */
public enum FlattenMode {
    JSON,
    FLATTEN_ARRAY
}
