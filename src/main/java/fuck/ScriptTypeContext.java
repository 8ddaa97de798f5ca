package fuck;

/** Gives script completion the type of a value a script object holds. */
public interface ScriptTypeContext {
    ResolvedType typeOf(Object value);
}
