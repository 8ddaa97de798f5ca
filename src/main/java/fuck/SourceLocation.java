package fuck;

/** Where in a source a {@link StatusInfo} points. */
public interface SourceLocation {
}
