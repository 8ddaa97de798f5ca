package fuck;

/**
 * An index as the compare sees it; the loaded index is its implementation.
 */
public interface IndexDefinition {
    String getName();
}
