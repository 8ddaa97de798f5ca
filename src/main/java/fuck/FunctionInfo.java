package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class FunctionInfo extends ProcedureInfo {
    public Object _language;
    public Object implementation;
    public Object origin;
    public Object sourceSpecificName;
    public Object sourceSpecificSchema;
    public Object specificName;
    public Object specificSchema;
}
