package fuck;

import org.openjdk.nashorn.internal.ir.Expression;

/** An expression of the JavaScript code model. */
public final class ExpressionWrapper extends NashornNodeAdapter<Expression> implements ObjectOwner {
    public ExpressionWrapper(Expression node) {
        super(node);
    }
}
