package prefuse.data.expression;

import java.util.HashMap;

/**
 * The functions expressions may call, by name. This program's copy of prefuse's table: it holds
 * the same built-in functions, and addFunction replaces a function of the same name, so that the
 * calculated fields register their own SUM, MAX and MIN (the served prefuse refuses a name twice).
 */
public class FunctionTable {
    private static final HashMap<String, Class> functions = new HashMap<String, Class>();

    /** Pairs of a name and its class, in this package unless the class name is qualified. */
    private static final String[] BUILT_IN = {
        "ROW", "RowFunction",
        "ISNODE", "IsNodeFunction",
        "ISEDGE", "IsEdgeFunction",
        "DEGREE", "DegreeFunction",
        "INDEGREE", "InDegreeFunction",
        "OUTDEGREE", "OutDegreeFunction",
        "CHILDCOUNT", "ChildCountFunction",
        "TREEDEPTH", "TreeDepthFunction",
        "ABS", "AbsFunction",
        "ACOS", "AcosFunction",
        "ASIN", "AsinFunction",
        "ATAN", "AtanFunction",
        "ATAN2", "Atan2Function",
        "CEIL", "CeilFunction",
        "CEILING", "CeilFunction",
        "COS", "CosFunction",
        "COT", "CotFunction",
        "DEGREES", "DegreesFunction",
        "E", "EFunction",
        "EXP", "ExpFunction",
        "FLOOR", "FloorFunction",
        "LOG", "LogFunction",
        "LOG2", "Log2Function",
        "LOG10", "Log10Function",
        "MAX", "MaxFunction",
        "MIN", "MinFunction",
        "MOD", "ModFunction",
        "PI", "PiFunction",
        "POW", "PowFunction",
        "POWER", "PowFunction",
        "RADIANS", "RadiansFunction",
        "RAND", "RandFunction",
        "ROUND", "RoundFunction",
        "SIGN", "SignFunction",
        "SIN", "SinFunction",
        "SQRT", "SqrtFunction",
        "SUM", "SumFunction",
        "TAN", "TanFunction",
        "SAFELOG10", "SafeLog10Function",
        "SAFESQRT", "SafeSqrtFunction",
        "CAP", "CapFunction",
        "CONCAT", "ConcatFunction",
        "CONCAT_WS", "ConcatWsFunction",
        "FORMAT", "FormatFunction",
        "INSERT", "RPadFunction",
        "LENGTH", "LengthFunction",
        "LOWER", "LowerFunction",
        "LCASE", "LowerFunction",
        "LEFT", "LeftFunction",
        "LPAD", "LPadFunction",
        "MID", "SubstringFunction",
        "POSITION", "PositionFunction",
        "REVERSE", "ReverseFunction",
        "REPEAT", "RepeatFunction",
        "REPLACE", "ReplaceFunction",
        "RIGHT", "RightFunction",
        "RPAD", "RPadFunction",
        "SPACE", "SpaceFunction",
        "SUBSTRING", "SubstringFunction",
        "UPPER", "UpperFunction",
        "UCASE", "UpperFunction",
        "RGB", "RGBFunction",
        "RGBA", "RGBAFunction",
        "GRAY", "GrayFunction",
        "HEX", "HexFunction",
        "HSB", "HSBFunction",
        "HSBA", "HSBAFunction",
        "COLORINTERP", "ColorInterpFunction",
        "GROUPSIZE", "prefuse.visual.expression.GroupSizeFunction",
        "HOVER", "prefuse.visual.expression.HoverPredicate",
        "INGROUP", "prefuse.visual.expression.InGroupPredicate",
        "MATCH", "prefuse.visual.expression.SearchPredicate",
        "QUERY", "prefuse.visual.expression.QueryExpression",
        "VISIBLE", "prefuse.visual.expression.VisiblePredicate",
        "VALIDATED", "prefuse.visual.expression.ValidatedPredicate",
    };

    static {
        for (int i = 0; i < BUILT_IN.length; i += 2) {
            String name = BUILT_IN[i + 1];
            try {
                addFunction(BUILT_IN[i], Class.forName(name.indexOf('.') < 0 ? "prefuse.data.expression." + name : name));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static boolean hasFunction(String name) {
        return functions.containsKey(name);
    }

    /** Registers the class, a Function with a public no-argument constructor, under the name. */
    public static void addFunction(String name, Class type) {
        if (!Function.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Type argument must be a subclass of Function.");
        }
        functions.put(name, type);
    }

    /** A new instance of the function of the name. */
    public static Function createFunction(String name) {
        Class type = functions.get(name);
        if (type == null) {
            throw new IllegalArgumentException("Unrecognized function name");
        }
        try {
            return (Function) type.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
