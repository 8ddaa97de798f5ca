package fuck;

/** What a drop on a shelf does with the fields there: adds to them, or replaces them. */
public enum DropMode {
    DropAddsFields, DropReplacesFields
}
