package fuck;

/** Visits the nodes of a script's code model, handing on data and returning a result. */
public interface NodeVisitor<R, D> {
    R visitLiteral(Literal literal, D data);
}
