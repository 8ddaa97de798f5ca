/*
 * Holds a schedule's settings in public mutable fields filled by the constructor. Through the
 * BigQueryNames methods it reports its name, a fixed Schedule type label and no detail text. Dates
 * and times are kept as plain strings and are never parsed.
 */
package fuck;

public final class ScheduleEntry extends BigQueryNames
  implements Cloneable
{
  public static final String TYPE_NAME = Messages.get("type.Schedule", "Schedule");
  public String _name;
  public int interval;
  public String cronExpression;
  public String startDate;
  public String endDate;
  public String startTime;
  public String endTime;
  public String description;
  public boolean active;

  /**
   * Arguments arrive in the order name, active, interval, cron expression, start date, end date,
   * start time, end time and description. All nine are stored as given, with no checks.
   */
  public ScheduleEntry(String paramString1, boolean paramBoolean, int paramInt, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7)
  {
    this._name = paramString1;
    this.active = paramBoolean;
    this.interval = paramInt;
    this.cronExpression = paramString2;
    this.startDate = paramString3;
    this.endDate = paramString4;
    this.startTime = paramString5;
    this.endTime = paramString6;
    this.description = paramString7;
  }

  @Override
  public final String getName()
  {
    return this._name;
  }

  @Override
  public final String getDetail()
  {
    return null;
  }

  @Override
  public final String getTypeName()
  {
    return TYPE_NAME;
  }
}
