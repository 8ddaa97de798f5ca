package fuck;

import java.sql.SQLException;
import java.util.List;

/** A function-call literal of a parsed command, such as ObjectId("...") or NumberLong(5). */
public class FunctionCall {
    private final String functionName;
    private final List<Object> parameters;

    public FunctionCall(String functionName, List<Object> parameters) {
        this.functionName = functionName;
        this.parameters = parameters;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getParameterCount() {
        return parameters.size();
    }

    /** The parameter at the index, or null when the call has fewer. */
    public Object getParameter(int index) {
        return index < parameters.size() ? parameters.get(index) : null;
    }

    public Object getFirstParameter() {
        return getParameter(0);
    }

    /** The first parameter, which must be a string literal. */
    public String getStringParameter() throws SQLException {
        Object param = getFirstParameter();
        if (!(param instanceof StringValue))
            throw new SQLException(Messages.get("FunctionCall.string.expected", "{0}() expects a string argument.", functionName));
        return param.toString();
    }

    /** The first parameter's text, which must be a number. */
    public String getNumericParameter() throws SQLException {
        Object param = getFirstParameter();
        if (!(param instanceof Number))
            throw new SQLException(Messages.get("FunctionCall.number.expected", "{0}() expects a numeric argument.", functionName));
        return param.toString();
    }
}
