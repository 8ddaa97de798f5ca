package fuck;

/** A table's definition as loaded from the server; the table model under the name the script actions use. */
public class ObjectDefinition extends TableInfo {

    public ObjectDefinition(String schema, String name) {
        super(schema, name);
    }
}
