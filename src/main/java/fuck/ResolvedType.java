package fuck;

/** A type the script completion resolved a name or an expression to. */
public interface ResolvedType {
}
