/*
 * Holds a catalog function's extra descriptive fields on top of ProcedureInfo, plus three lists of
 * parameter rows that callers fill through the add methods.
 */
package fuck;

/** A stored function found in the catalog; the DB2 for i grid also reads the fields below. */
public class FunctionInfo extends ProcedureInfo {
    /**
     * _language repeats the language given to the constructor, held as Object; the other Object
     * and String fields start null until a caller sets them.
     */
    public Object _language;
    public Object implementation;
    public Object origin;
    public Object sourceSpecificName;
    public Object sourceSpecificSchema;
    public Object specificSchema;
    // DB2 method options, as SYSCAT.ROUTINES gives them
    public String overriddenMethodId;
    public String parameterStyle;
    public String deterministic;
    public String encodingScheme;
    public String externalAction;
    public String sqlDataAccess;
    public String nullCall;
    public String fenced;
    public String threadSafe;
    public String scratchpad;
    /**
     * Being a primitive, scratchpadLength reads 0 until set, where the String options read null.
     */
    public long scratchpadLength;
    public String finalCall;
    public String parallel;
    public String dbInfo;
    public String specReg;
    public String returnTypeName;
    /**
     * The three lists are final and created empty, so they are never null; each add method appends
     * in call order and keeps duplicates.
     */
    public final java.util.ArrayList<RoutineParamInfo> parameters = new java.util.ArrayList<>();
    public final java.util.ArrayList<RoutineParamInfo> columns = new java.util.ArrayList<>();
    public final java.util.ArrayList<RoutineParamInfo> results = new java.util.ArrayList<>();

    public FunctionInfo() {
        // Every field passed up is null, so _language is null too.
        this(null, null, null, null, null, null, null, null);
    }

    public FunctionInfo(String database, String schema, String name, String parameterSignature,
            String returnType, String language, String comment, String source) {
        super(database, schema, name, parameterSignature, returnType, language, comment, source);
        this._language = language;
    }

    public void addParameter(RoutineParamInfo parameter) {
        parameters.add(parameter);
    }

    public void addColumn(RoutineParamInfo column) {
        columns.add(column);
    }

    public void addResult(RoutineParamInfo result) {
        results.add(result);
    }
}
