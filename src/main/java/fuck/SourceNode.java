package fuck;

/**
 * A node of the source that NodeRules visit.
 */
public interface SourceNode {
}
