package fuck;

import java.sql.Timestamp;

/**
 * An Oracle scheduler schedule: its type (CALENDAR, EVENT, ONCE), its calendar repeat interval,
 * when it is available and, for an event schedule, its queue, agent and condition.
 */
public class Schedule {
    public String _type;
    public String recurrence;
    public String timeZone;
    public Timestamp availableFrom;
    public Timestamp notAvailableAfter;
    public String queueName;
    public String queueOwner;
    public String agentName;
    public String condition;

    public String getTimeZoneName() {
        return timeZone;
    }
}
