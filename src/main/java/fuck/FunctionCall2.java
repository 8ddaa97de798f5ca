package fuck;

/** A function call of a parsed SQL statement. */
public interface FunctionCall2 {
}
