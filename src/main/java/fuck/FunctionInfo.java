package fuck;

/** A stored function found in the catalog; the DB2 for i grid also reads the fields below. */
public class FunctionInfo extends ProcedureInfo {
    public Object _language;
    public Object implementation;
    public Object origin;
    public Object sourceSpecificName;
    public Object sourceSpecificSchema;
    public Object specificSchema;

    public FunctionInfo() {
        this(null, null, null, null, null, null, null, null);
    }

    public FunctionInfo(String database, String schema, String name, String parameterSignature,
            String returnType, String language, String comment, String source) {
        super(database, schema, name, parameterSignature, returnType, language, comment, source);
        this._language = language;
    }
}
