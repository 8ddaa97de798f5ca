package fuck;

/** A user-defined data type found as a dependency; extra is its base type, e.g. char(10). */
public class UserDataTypeNode extends DatabaseObject {
    public final String baseType;

    public UserDataTypeNode(String schema, String name, String baseType) {
        super(schema, name, "DATATYPE");
        this.baseType = baseType;
    }
}
