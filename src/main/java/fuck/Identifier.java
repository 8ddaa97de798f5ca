package fuck;

/** An identifier of a parsed SQL statement. */
public interface Identifier {
}
