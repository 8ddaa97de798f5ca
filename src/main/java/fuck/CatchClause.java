package fuck;

/** A catch clause of a try statement in a script's code model. */
public interface CatchClause {
}
