package fuck;

/** A domain listed in a dependency folder, name first. */
public class DomainNode extends DatabaseObject {
    public DomainNode(String name, String schema) {
        super(schema, name, "DOMAIN");
    }
}
