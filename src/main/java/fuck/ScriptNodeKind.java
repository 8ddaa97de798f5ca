package fuck;

/** The kinds of statement node in a script's code model. */
public enum ScriptNodeKind {
    ASSIGNMENT
}
