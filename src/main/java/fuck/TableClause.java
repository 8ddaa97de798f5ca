package fuck;

/** A table reference of a parsed SQL statement. */
public interface TableClause {
}
