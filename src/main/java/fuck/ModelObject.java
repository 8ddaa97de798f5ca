package fuck;

/** What a {@link ModelProvider} gives. */
public interface ModelObject {
}
