package fuck;

import prefuse.data.expression.Expression;

/**
 * Parses expression text ([field] references, literals, operators and registered functions).
 */
public final class ExpressionParser {
    private ExpressionParser() {
    }

    /** The parsed expression; text that doesn't parse throws ExpressionException. */
    public static Expression parse(String text) {
        Expression expression = prefuse.data.expression.parser.ExpressionParser.parse(text, false);
        if (expression == null) {
            Throwable error = prefuse.data.expression.parser.ExpressionParser.getError();
            throw new ExpressionException(error == null ? "Invalid expression: " + text : error.getMessage(), error);
        }
        return expression;
    }
}
