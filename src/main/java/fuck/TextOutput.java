package fuck;

/**
 * Where an import writes its progress text.
 */
public interface TextOutput {
    void appendText(String text);
}
