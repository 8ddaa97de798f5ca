package fuck;

/** The kinds of literal in a script's code model. */
public enum NodeKind {
    STRING_LITERAL,
    NUMBER_LITERAL,
    BOOLEAN_LITERAL,
    NULL_LITERAL
}
