package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class DataTypeInfo {
    public Object _datatype;
    public String _schema;
    public String _type;
    public Object passByValue;
}
