package fuck;

/** A stored procedure or function: the common part of {@link ProcedureInfo} and {@link FunctionInfo}. */
public class RoutineInfo extends SchemaObjectInfo {
    public String parameterSignature;
    public String signature;
    public String specificName;
    /** The routine's own name, where overloads share it and differ in their specific names. */
    public String routineName;
    public String returnType;
    public String language;
    public String comment;
    public String source;

    public RoutineInfo(String database, String schema, String name, String parameterSignature,
            String returnType, String language, String comment, String source) {
        super(database, schema, name);
        this.parameterSignature = parameterSignature;
        this.returnType = returnType;
        this.language = language;
        this.comment = comment;
        this.source = source;
    }
}
