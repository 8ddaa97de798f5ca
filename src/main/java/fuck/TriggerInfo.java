package fuck;

/** A trigger with the table it belongs to and its DDL. */
public class TriggerInfo extends SchemaObjectInfo {
    public String tableSchema;
    public String tableName;
    public String alterText;
    public String createText;
    public String createOrReplaceText;
    /** Status text the trigger grids pick their icon by. */
    public String status;
    public String definition;
    public String body;
    public String triggerTime;
    public String triggerEvent;
    public String triggerType;
    public String granularity;
    public String triggerMode;
    public String triggerTarget;
    public String actionTime;
    public String actionTiming;
    public String actionLevel;
    public String actionOrientation;
    public String actionCondition;
    public String oldReference;
    public String newReference;
    public String enabledStatus;
    public String validStatus;
    public String validFlag;
    public String state;
    public String remarks;
    public String definer;
    public String ownerName;
    public String authorization;
    public String functionSchema;
    public String functionName;
    public String functionArguments;
    public String referencedSchema;
    public String referencedTable;
    public String constraintId;
    public String executeAsId;
    public String executeAsName;
    public java.sql.Timestamp createdTime;
    public java.sql.Timestamp modifiedTime;
    public boolean disabled;
    public int encrypted;
    public boolean insertTrigger;
    public boolean updateTrigger;
    public boolean deleteTrigger;
    public boolean afterTrigger;
    public boolean insteadOf;
    public boolean firstInsert;
    public boolean firstUpdate;
    public boolean firstDelete;
    public boolean lastInsert;
    public boolean lastUpdate;
    public boolean lastDelete;
    public boolean notForReplication;
    public boolean deferrable;
    public boolean initiallyDeferred;
    public boolean constraintTrigger;
    public boolean assemblyTrigger;
    public AssemblyInfo assembly;
    public boolean databaseLevel;
    public boolean serverLevel;
    /** Columns named in UPDATE OF. */
    public java.util.ArrayList updateColumns = new java.util.ArrayList();
    /** Columns the trigger event names (information_schema). */
    public java.util.ArrayList eventColumns = new java.util.ArrayList();
    public java.util.ArrayList extendedProperties = new java.util.ArrayList();

    public TriggerInfo(String database, String schema, String name, String tableSchema, String tableName,
            String alterText, String createText, String createOrReplaceText) {
        super(database, schema, name);
        this.tableSchema = tableSchema;
        this.tableName = tableName;
        this.alterText = alterText;
        this.createText = createText;
        this.createOrReplaceText = createOrReplaceText;
    }
}
