package fuck;

/** A day a calendar repeat interval names: a weekday (BYDAY), a day of the month or of the year. */
public class RecurrenceDay {
    private final String day;

    public RecurrenceDay(String day) {
        this.day = day;
    }

    @Override
    public String toString() {
        return day;
    }
}
