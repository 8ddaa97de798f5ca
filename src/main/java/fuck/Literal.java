package fuck;

/** A literal in a script's or statement's code model. */
public interface Literal {
    NodeKind getLiteralType();

    <R, D> R accept(NodeVisitor<R, D> visitor, D data);

    Object getValue();
}
