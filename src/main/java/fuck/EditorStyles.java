package fuck;

/**
 * The kinds of text an editor pane is made for.
 */
public final class EditorStyles {
    public static final String PLAIN_TEXT = "text/plain";

    private EditorStyles() {
    }
}
