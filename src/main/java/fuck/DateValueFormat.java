/*
 * Parses and formats a field's date values with one fixed pattern, chosen once from whether the
 * field has a time of day. parse is strict and rejects any text left over after the date. isValid
 * is parse with the exception turned into false. format accepts a Date or epoch milliseconds as a
 * Number.
 */
package fuck;

import com.torsalor.bistudio.model.DataField;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Reads and writes a date field's values: the date, with the time of day where the field has one. */
public class DateValueFormat implements ValueFormat {
    private final String pattern;

    public DateValueFormat(DataField field) {
        // The pattern is fixed at construction, so a field that later gains or loses its time
        // keeps the old one.
        pattern = field.hasTime() ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
    }

    @Override
    public Class getType() {
        return Date.class;
    }

    @Override
    public boolean isValid(String text) {
        try {
            parse(text);
            return true;
        } catch (FormatParseException e) {
            return false;
        }
    }

    @Override
    public Object parse(String text) throws FormatParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Non-lenient, so a month of 13 is rejected instead of rolling over into the next year.
        format.setLenient(false);
        try {
            String trimmed = text.trim();
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(trimmed, position);
            // A plain parse would accept a date followed by extra text; comparing the stop
            // position with the length rejects, say, a time of day trailing a date-only value.
            if (date == null || position.getIndex() < trimmed.length()) {
                throw new ParseException("Unparseable date: \"" + trimmed + "\"",
                        Math.max(position.getErrorIndex(), position.getIndex()));
            }
            return date;
        } catch (ParseException e) {
            throw new FormatParseException(e);
        }
    }

    @Override
    public String format(Object value) {
        // A Number is read as milliseconds since the epoch and wrapped in a Date, and a null value
        // gives null rather than text.
        return value == null ? null : new SimpleDateFormat(pattern).format(value instanceof Number ? new Date(((Number) value).longValue()) : value);
    }
}
