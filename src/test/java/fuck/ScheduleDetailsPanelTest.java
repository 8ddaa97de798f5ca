/*
 * Builds a schedule details panel and flattens it into "label=text" strings to check which rows it
 * shows for calendar, event and one-time schedules, and for a schedule with no type. Each value
 * field must be read-only.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.Test;

/** The read-only rows an Oracle scheduler schedule shows, by its type and repeat interval. */
class ScheduleDetailsPanelTest {

    static List<String> rows(Schedule schedule) {
        // buildFields runs before initComponents; the panel's components alternate label and value
        // field, so stepping by two pairs them.
        ScheduleDetailsPanel panel = new ScheduleDetailsPanel("Schedule", schedule);
        panel.buildFields();
        panel.initComponents();
        List<String> rows = new ArrayList<>();
        Component[] c = panel.getComponents();
        for (int i = 0; i < c.length; i += 2) {
            assertFalse(((JTextComponent) c[i + 1]).isEditable());
            rows.add(((JLabel) c[i]).getText() + "=" + ((JTextComponent) c[i + 1]).getText());
        }
        return rows;
    }

    @Test
    void calendarEventAndOnceSchedules() {
        Schedule weekly = new Schedule();
        weekly._type = "CALENDAR";
        // The recurrence parts are split at "; "; the BYDAY list comes back joined with ", ", and
        // the missing BYSECOND shows as 0.
        weekly.recurrence = "FREQ=WEEKLY; INTERVAL=2; BYDAY=MON,FRI; BYHOUR=9; BYMINUTE=30";
        weekly.availableFrom = Timestamp.valueOf("2026-01-05 09:30:00");
        weekly.timeZone = "Europe/Paris";
        assertEquals(List.of("Repeat=By Weeks", "Interval (Weeks)=2", "Days of Week=MON, FRI", "Repeat Time=Hour: 9  Minute: 30  Seconds: 0",
                "Available to Start=Jan 05, 2026 09:30:00 AM Europe/Paris", "Not Available After="), rows(weekly));

        Schedule hourly = new Schedule();
        // The lowercase type still gives calendar rows; with no INTERVAL the interval shows 1, and
        // unset times give empty text.
        hourly._type = "calendar";
        hourly.recurrence = "FREQ=HOURLY";
        assertEquals(List.of("Repeat=By Hours", "Interval (Hours)=1", "Available to Start=", "Not Available After="), rows(hourly));

        Schedule event = new Schedule();
        event._type = "EVENT";
        event.queueName = "JOBQ";
        event.condition = "tab.user_data.kind = 'X'";
        assertEquals(List.of("Queue Name=JOBQ", "Condition=tab.user_data.kind = 'X'", "Available to Start=", "Not Available After="), rows(event));

        Schedule once = new Schedule();
        once._type = "ONCE";
        // A one-time schedule has no "Not Available After" row, and a schedule with no type shows
        // no rows at all.
        assertEquals(List.of("Repeat=Do Not Repeat", "Available to Start="), rows(once));
        assertEquals(List.of(), rows(new Schedule()));
    }
}
