package fuck;

/** A join of a parsed SQL statement. */
public interface JoinClause {
}
