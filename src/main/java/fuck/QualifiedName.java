package fuck;

/** A three-part name: owner (server or schema), container (catalog or table) and object. */
public class QualifiedName {
    public String owner;
    public String container;
    public String _name;

    public QualifiedName(String owner, String container, String name) {
        this.owner = owner;
        this.container = container;
        this._name = name;
    }

    @Override
    public String toString() {
        return owner + "." + container + "." + _name;
    }
}
