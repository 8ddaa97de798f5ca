package fuck;

/** A reference to an object of a table: catalog, table and name. */
public class ObjectReference {
    public String catalog;
    public String _tableName;
    public String _name;

    public ObjectReference(String catalog, String tableName, String name) {
        this.catalog = catalog;
        this._tableName = tableName;
        this._name = name;
    }
}
