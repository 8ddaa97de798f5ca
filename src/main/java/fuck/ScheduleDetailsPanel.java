/*
 * Shows a schedule's settings as read-only rows: the constructors only store values, buildFields
 * turns them into text fields according to the schedule type, and initComponents adds a row for
 * each field that was created. Calendar schedules get their repeat rows by parsing the recurrence
 * text into a RecurrenceRule, event schedules show queue, agent and condition, and once schedules
 * show no repeat. A field that is still null is skipped, so buildFields has to run before
 * initComponents or no rows appear.
 */
package fuck;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public final class ScheduleDetailsPanel extends DetailsPanel
{
    /**
     * Captions for the repeat field, read through Messages with the given English defaults.
     */
    public static final String REPEAT_NONE    = Messages.get( "OraViewScheduleDetailsPanel.repeatNoRepeat", "Do Not Repeat" );
    public static final String REPEAT_SECONDS = Messages.get( "OraViewScheduleDetailsPanel.repeatSeconds", "By Seconds" );
    public static final String REPEAT_MINUTES = Messages.get( "OraViewScheduleDetailsPanel.repeatMinutes", "By Minutes" );
    public static final String REPEAT_HOURS   = Messages.get( "OraViewScheduleDetailsPanel.repeatHours", "By Hours" );
    public static final String REPEAT_DAYS    = Messages.get( "OraViewScheduleDetailsPanel.repeatDays", "By Days" );
    public static final String REPEAT_WEEKS   = Messages.get( "OraViewScheduleDetailsPanel.repeatWeeks", "By Weeks" );
    public static final String REPEAT_MONTHS  = Messages.get( "OraViewScheduleDetailsPanel.repeatMonths", "By Months" );
    public static final String REPEAT_YEARS   = Messages.get( "OraViewScheduleDetailsPanel.repeatYear", "By Years" );

    /**
     * Each field stays null until buildFields creates it, and a null field gets no row.
     */
    private JTextField repeatByField = null;
    private JLabel repeatByLabel = null;
    private JTextField scheduleField = null;
    private JTextField durationField = null;
    private JLabel daysLabel = null;
    private JTextArea daysTextArea = null;
    private JTextField repeatTimeField = null;
    private JTextField queueNameField = null;
    private JTextField queueOwnerField = null;
    private JTextField agentNameField = null;
    private JTextField conditionField = null;
    private JTextField availableFromField = null;
    private JTextField notAvailableAfterField = null;

    private String scheduleType = null;
    private String recurrenceText = null;
    /**
     * -1 means unknown; only a positive duration produces a duration row.
     */
    private long durationMinutes = -1;
    private String queueName = null;
    private String queueOwner = null;
    private String agentName = null;
    private String condition = null;
    private String timeZoneName = null;
    private Timestamp availableFrom = null;
    private Timestamp notAvailableAfter = null;

    public ScheduleDetailsPanel(
	    String caption, 
	    String scheduleType, 
	    String recurrenceText, 
	    long durationMinutes, 
	    String timeZoneName, 
	    Timestamp availableFrom, 
	    Timestamp notAvailableAfter, 
	    String queueName,
	    String queueOwner,
	    String agentName,
	    String condition) {
	
	super(caption);
	
	this.scheduleType = scheduleType;
	this.recurrenceText = recurrenceText;
	this.durationMinutes = durationMinutes;
	this.queueName = queueName;
	this.queueOwner = queueOwner;
	this.agentName = agentName;
	this.condition = condition;
	this.timeZoneName = timeZoneName;
	this.availableFrom = availableFrom;
	this.notAvailableAfter = notAvailableAfter;
    }
    
    /**
     * For schedules with no event data: queue, owner, agent and condition stay null, so no event
     * rows appear.
     */
    public ScheduleDetailsPanel( 
	    String caption, 
	    String scheduleType, 
	    String recurrenceText, 
	    long durationMinutes, 
	    String timeZoneName, 
	    Timestamp availableFrom, 
	    Timestamp notAvailableAfter) {
	
	this(caption, scheduleType, recurrenceText, durationMinutes, timeZoneName, availableFrom, notAvailableAfter, null, null, null, null);
    }
    
    public ScheduleDetailsPanel(String caption, Schedule schedule) {
	
	// Passes -1 as the duration, so panels built from a Schedule never show a duration row.
	this(caption, schedule._type, schedule.recurrence, -1, schedule.getTimeZoneName(), schedule.availableFrom, schedule.notAvailableAfter, schedule.queueName, schedule.queueOwner, schedule.agentName, schedule.condition);
    }
    
    public final void buildFields() {
	    
	// CALENDAR and EVENT match in any case but ONCE only exactly; e.g. 'once' builds no repeat row
	// and still gets a not-available-after row. A null type builds nothing.
	if (scheduleType != null) {
	    if (scheduleType.equalsIgnoreCase("CALENDAR"))
		buildCalendarFields();
	    else if (scheduleType.equalsIgnoreCase("EVENT"))
		buildEventFields();
	    else if (scheduleType.equals("ONCE"))
		buildOnceFields();
	    
	    // Created for every non-null type, empty when no start is known, so its row is always
	    // added.
	    buildAvailableFromField();
	    
	    if (!scheduleType.equals("ONCE"))
		    buildNotAvailableAfterField();
	}
    }
    
    @Override
    public final void initComponents() {
	// Row order is fixed by these calls, whatever order buildFields created the fields in.
	addTextRow( Messages.get("OraViewScheduleDetailsPanel.lblRepeatBy", "Repeat"), repeatByField);
	addLabelRow( repeatByLabel, scheduleField );
	addTextRow( Messages.get("OraViewScheduleDetailsPanel.lblduration", "Duration (min)"), durationField );
	addLabelRow( daysLabel, daysTextArea );
	addTextRow( Messages.get("OraViewScheduleDetailsPanel.lblRepeaTime", "Repeat Time"), repeatTimeField );
	addTextRow( Messages.get("OraViewScheduleDetailsPanel.lblQueueName", "Queue Name"), queueNameField );
	addTextRow( Messages.get("OraViewScheduleDetailsPanel.lblQueueOwner", "Queue Owner"), queueOwnerField );
	addTextRow( Messages.get("OraViewScheduleDetailsPanel.lblAgentName", "Agent Name"), agentNameField );
	addTextRow( Messages.get("OraViewScheduleDetailsPanel.lblCondition", "Condition"), conditionField );
	addTextRow( Messages.get("OraViewScheduleDetailsPanel.lblAvailableToStart", "Available to Start"), availableFromField );
	addTextRow( Messages.get("OraViewScheduleDetailsPanel.lblNotAvailableAfter", "Not Available After"), notAvailableAfterField );
    }
    
    /**
     * Skips absent fields and makes present ones read-only.
     */
    private void addTextRow(String caption, JTextComponent textField) {
	if ( textField != null ) {
	    textField.setEditable( false );
	    add( caption, textField );
	}
    }

    /**
     * repeatByLabel and daysLabel are created together with scheduleField and daysTextArea, so a
     * non-null field has its label.
     */
    private void addLabelRow(JLabel label, JTextComponent textField) {
	if ( textField != null ) {
	    textField.setEditable( false );
	    add( label, textField );
	}
    }
 
    private void buildCalendarFields() {
	
	// No recurrence text, or a rule without a frequency, shows only 'Do Not Repeat'.
	if (recurrenceText != null) {

	    RecurrenceRule rule = new RecurrenceRule( recurrenceText );
	    if (rule.frequency != null) {
		String repeatBy = null;
		String repeatByText = null;
		String repeatTimeText = null;
		String days = null;

		// With no hour, the repeat-time field is still created for daily and coarser frequencies,
		// but it is empty.
		if (rule.hour == null)
		    repeatTimeText = null;
		else
		    repeatTimeText = Messages.get( "OraViewScheduleDetailsPanel.lblSchedTime", "Hour: {0}  Minute: {1}  Seconds: {2}", rule.hour, rule.minute, rule.second );

		// Only daily and coarser frequencies get a repeat-time field, and only weekly and coarser
		// get a caption for the days row; a frequency outside these seven leaves the repeat field
		// and interval label without text.
		if ( rule.frequency.equalsIgnoreCase("SECONDLY") ) {
		    repeatBy = REPEAT_SECONDS;
		    repeatByText = Messages.get( "OraViewScheduleDetailsPanel.lblIntervalSeconds", "Interval (Seconds)" );
		} else if ( rule.frequency.equalsIgnoreCase("MINUTELY") ) {
		    repeatBy = REPEAT_MINUTES;
		    repeatByText = Messages.get( "OraViewScheduleDetailsPanel.lblIntervalMinutes", "Interval (Minutes)" );
		} else if ( rule.frequency.equalsIgnoreCase("HOURLY") ) {
		    repeatBy = REPEAT_HOURS;
		    repeatByText = Messages.get( "OraViewScheduleDetailsPanel.lblIntervalHours", "Interval (Hours)" );
		} else if ( rule.frequency.equalsIgnoreCase("DAILY") ) {
		    repeatBy = REPEAT_DAYS;
		    repeatByText = Messages.get( "OraViewScheduleDetailsPanel.lblIntervalDays", "Interval (Days)" );
		    repeatTimeField = new JTextField( repeatTimeText );
		} else if ( rule.frequency.equalsIgnoreCase("WEEKLY") ) {
		    repeatBy = REPEAT_WEEKS;
		    repeatByText = Messages.get( "OraViewScheduleDetailsPanel.lblIntervalWeeks", "Interval (Weeks)" );
		    days = Messages.get( "OraViewScheduleDetailsPanel.lblDaysOfWeek", "Days of Week" );
		    repeatTimeField = new JTextField( repeatTimeText );
		} else if ( rule.frequency.equalsIgnoreCase("MONTHLY") ) {
		    repeatBy = REPEAT_MONTHS;
		    repeatByText = Messages.get( "OraViewScheduleDetailsPanel.lblIntervalMonths", "Interval (Months)" );
		    days = Messages.get( "OraViewScheduleDetailsPanel.lblDaysOfMonth", "Days of Month" );
		    repeatTimeField = new JTextField( repeatTimeText );
		} else if ( rule.frequency.equalsIgnoreCase("YEARLY") ) {
		    repeatBy = REPEAT_YEARS;
		    repeatByText = Messages.get( "OraViewScheduleDetailsPanel.lblIntervalYears", "Interval (Years)" );
		    days = Messages.get( "OraViewScheduleDetailsPanel.lblDaysOfYear", "Days of the Year" );
		    repeatTimeField = new JTextField( repeatTimeText );
		}

		// The interval is shown under the frequency-specific interval label.
		String scheduleText = rule.interval;
		String daysText = null;
		StringBuilder buf = new StringBuilder();
		// Joins the rule's days with ', ', e.g. three days give 'a, b, c'; with no days, daysText
		// stays null.
		for (RecurrenceDay day : rule.days) {
		    if (buf.length() > 0)
			buf.append( ", " );
		    buf.append( day.toString() );
		}
		if (buf.length() > 0)
		    daysText = buf.toString();

		repeatByField = new JTextField( repeatBy );
		repeatByLabel = new JLabel( repeatByText );
		scheduleField = new JTextField( scheduleText );
		if (durationMinutes > 0)
		    durationField = new JTextField( NumberFormatter.format(durationMinutes) );
		// The days row appears only when the rule lists days; for frequencies finer than weekly
		// its label has no text.
		if (daysText != null) {
		    daysLabel = new JLabel( days );
		    daysTextArea = new JTextArea( daysText );
		    daysTextArea.setLineWrap( true );
		    daysTextArea.setWrapStyleWord( true );
		}
	    } else
		repeatByField = new JTextField( REPEAT_NONE );
	}  else
	    repeatByField = new JTextField( REPEAT_NONE );
    }

    /**
     * Each event row appears only when its value is known.
     */
    private void buildEventFields() {
	if (queueName != null)
	    queueNameField = new JTextField( queueName );

	if (queueOwner != null)
	    queueOwnerField = new JTextField( queueOwner );

	if (agentName != null)
	    agentNameField = new JTextField( agentName );

	if (condition != null)
	    conditionField = new JTextField( condition );
    }

    private void buildOnceFields() {
	repeatByField = new JTextField( REPEAT_NONE );
    }

    private void buildAvailableFromField() {
	if (availableFrom != null) {
	    // The pattern gives abbreviated month, day, year and 12-hour time with AM/PM, in the JVM's
	    // default time zone and locale; the time zone name, when known, is appended after a space.
	    SimpleDateFormat df = new SimpleDateFormat( "MMM dd, yyyy hh:mm:ss a" );
	    availableFromField = new JTextField(df.format( availableFrom ) + (timeZoneName == null ? "" : " "+ timeZoneName));
	} else
	    availableFromField = new JTextField();
    }

    /**
     * Uses the same format as the start field; it is built for every type except exactly 'ONCE'.
     */
    private void buildNotAvailableAfterField() {
	if (notAvailableAfter != null) {
	    SimpleDateFormat df = new SimpleDateFormat( "MMM dd, yyyy hh:mm:ss a" );
	    notAvailableAfterField = new JTextField(df.format( notAvailableAfter )
		    + (timeZoneName == null ? "" : " "+ timeZoneName));
	} else
	    notAvailableAfterField = new JTextField();
    }
}
