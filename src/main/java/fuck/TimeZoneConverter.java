package fuck;

import java.util.TimeZone;

/**
 * Shifts a time in milliseconds so that it shows in one zone the wall-clock time it showed in
 * another.
 */
public final class TimeZoneConverter {
    private TimeZoneConverter() {
    }

    public static Long convert(long millis, TimeZone from, TimeZone to) {
        return Long.valueOf(millis + from.getOffset(millis) - to.getOffset(millis));
    }
}
