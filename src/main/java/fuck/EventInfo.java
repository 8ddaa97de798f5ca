/*
 * Data holder for one scheduled event; getName and getSchemaName give the name and schema for the
 * NamedInfo contract.
 */
package fuck;

/** A scheduled event (MySQL): where it lives, its schedule and its body. */
public class EventInfo implements NamedInfo {
    public String _database;
    public String _schema;
    public String _name;
    /**
     * Either "EVERY n unit" or "AT 'time'", as EventQueries builds it.
     */
    public String schedule;
    public String status;
    public String body;
    /**
     * EventQueries sets this to true only when status is exactly ENABLED.
     */
    public boolean enabled;
    public String comment;

    public EventInfo(String database, String schema, String name, String schedule, String status, String body,
            boolean enabled, String comment) {
        this._database = database;
        this._schema = schema;
        this._name = name;
        this.schedule = schedule;
        this.status = status;
        this.body = body;
        this.enabled = enabled;
        this.comment = comment;
    }

    public String getName() {
        return _name;
    }

    public String getSchemaName() {
        return _schema;
    }
}
