package fuck;

/** What a background save does with its owner window when it ends. */
public enum CloseMode {
    None, Dispose
}
