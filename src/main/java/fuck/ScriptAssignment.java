package fuck;

/** An assignment in a script's code model: the variable assigned and the expression assigned to it. */
public interface ScriptAssignment {
    ScriptNodeKind getKind();

    ObjectOwner getExpression();

    ObjectOwner getVariable();
}
