package fuck;

/** What a tree model is built on. */
public interface TreeSource {
}
