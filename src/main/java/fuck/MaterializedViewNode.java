package fuck;

/** A materialized view listed in a dependency folder, name first. */
public class MaterializedViewNode extends DatabaseObject {
    public MaterializedViewNode(String name, String schema, boolean system) {
        super(schema, name, "MATERIALIZED VIEW");
    }
}
