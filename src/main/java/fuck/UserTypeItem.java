package fuck;

/** A user-defined data type, shown as "name (definition)". */
public class UserTypeItem extends DatabaseObject {
    public final String definition;

    public UserTypeItem(String schema, String name, String definition) {
        super(schema, name, "TYPE");
        this.definition = definition;
    }

    @Override
    public String toString() {
        return _name + " (" + definition + ")";
    }
}
