/*
 * Turns a tuple's first parameter into a Date or a double. text() trims the value, then each
 * subclass tries its own reading and returns null when none fits, so a bad value yields null
 * rather than an exception. A subclass sets only the function name and the result type.
 */
package prefuse.data.expression;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import prefuse.data.Schema;
import prefuse.data.Tuple;

/**
 * Reads text as a value of another type: _DATEINTERPRET(text[, pattern]) and
 * _NUMBERINTERPRET(text). Text that doesn't read as such a value gives null.
 */
public abstract class InterpreterFunction extends FunctionExpression {
    private final String name;

    protected InterpreterFunction(String name) {
        // -1 rather than a fixed count, since _DATEINTERPRET takes either one parameter or two.
        super(-1);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    protected final String text(Tuple tuple) {
        Object value = param(0).get(tuple);
        // Null stays null; otherwise the surrounding blanks are removed, so " 42 " reads as 42.
        return value == null ? null : value.toString().trim();
    }

    /**
     * The text as a Date, read with the pattern of the second parameter, or else as
     * yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm or yyyy-MM-dd.
     */
    public static class DateInterpreterFunction extends InterpreterFunction {
        private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

        public DateInterpreterFunction() {
            super("_DATEINTERPRET");
        }

        @Override
        public Class getType(Schema schema) {
            return Date.class;
        }

        @Override
        public Object get(Tuple tuple) {
            String text = text(tuple);
            if (text == null) {
                return null;
            }
            // A pattern given as the second parameter replaces the three defaults; it isn't tried
            // in addition to them.
            String[] patterns = getParameterCount() > 1 ? new String[] {String.valueOf(param(1).get(tuple))} : PATTERNS;
            for (String pattern : patterns) {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                // Strict reading rejects out-of-range fields instead of rolling them over into the
                // next month or day.
                format.setLenient(false);
                ParsePosition position = new ParsePosition(0);
                Date date = format.parse(text, position);
                // The whole text must be used, so a date followed by other text fails each pattern
                // instead of matching on its leading part.
                if (date != null && position.getIndex() == text.length()) {
                    return date;
                }
            }
            return null;
        }
    }

    /** The text as a double. */
    public static class NumberInterpreterFunction extends InterpreterFunction {
        public NumberInterpreterFunction() {
            super("_NUMBERINTERPRET");
        }

        @Override
        public Class getType(Schema schema) {
            return double.class;
        }

        @Override
        public Object get(Tuple tuple) {
            String text = text(tuple);
            try {
                // Double.valueOf also accepts forms such as NaN, Infinity and 1e3.
                return text == null ? null : Double.valueOf(text);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @Override
        public double getDouble(Tuple tuple) {
            Object value = get(tuple);
            // Unreadable text becomes NaN here, since a primitive can't hold null.
            return value == null ? Double.NaN : ((Double) value).doubleValue();
        }
    }
}
