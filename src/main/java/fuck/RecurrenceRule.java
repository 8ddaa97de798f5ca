/*
 * Parses a repeat interval string into public fields by splitting on semicolons and reading each
 * name=value clause, keeping the defaults for clauses not given.
 */
package fuck;

import java.util.ArrayList;
import java.util.List;

/**
 * An Oracle scheduler calendar repeat interval, such as "FREQ=WEEKLY; INTERVAL=2; BYDAY=MON,FRI;
 * BYHOUR=9": its frequency, interval (1 when not given), time of day and days.
 */
public class RecurrenceRule {
    public String frequency;
    public String interval = "1";
    public String hour;
    public String minute = "0";
    public String second = "0";
    public List<RecurrenceDay> days = new ArrayList<RecurrenceDay>();

    public RecurrenceRule(String text) {
        for (String clause : text.split(";")) {
            // Clauses without an equals sign, including the empty one after a trailing semicolon,
            // are skipped.
            int eq = clause.indexOf('=');
            if (eq < 0) {
                continue;
            }
            // Names match in any case while values keep theirs; unknown names are ignored, and a
            // repeated scalar name keeps the last value.
            String name = clause.substring(0, eq).trim().toUpperCase();
            String value = clause.substring(eq + 1).trim();
            if (name.equals("FREQ")) {
                frequency = value;
            } else if (name.equals("INTERVAL")) {
                interval = value;
            } else if (name.equals("BYHOUR")) {
                hour = value;
            } else if (name.equals("BYMINUTE")) {
                minute = value;
            } else if (name.equals("BYSECOND")) {
                second = value;
            } else if (name.equals("BYDAY") || name.equals("BYMONTHDAY") || name.equals("BYYEARDAY")) {
                // BYDAY, BYMONTHDAY and BYYEARDAY all append to one list, so "BYDAY=MON, FRI" adds
                // MON and FRI.
                for (String day : value.split(",")) {
                    days.add(new RecurrenceDay(day.trim()));
                }
            }
        }
    }
}
