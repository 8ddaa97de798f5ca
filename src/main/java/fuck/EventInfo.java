package fuck;

/** A scheduled event (MySQL). */
public class EventInfo extends SchemaObject {
    public String schedule;
    public String body;
    public String comment;
    public boolean enabled;
    public String definer;

    public EventInfo(String database, String schema, String name, String schedule, String body, String comment,
            boolean enabled, String definer) {
        super(database, schema, name);
        this.schedule = schedule;
        this.body = body;
        this.comment = comment;
        this.enabled = enabled;
        this.definer = definer;
    }
}
