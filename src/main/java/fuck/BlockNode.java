package fuck;

/** A block of statements in a script's code model. */
public interface BlockNode {
}
