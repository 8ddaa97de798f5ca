package fuck;

/** A regular column of a Cassandra table as the schema tables describe it: name, type text and kind. */
public class CqlColumnDefinition {
    public String name;
    public String type;
    public String kind;

    public CqlColumnDefinition(String name, String type, String kind) {
        this.name = name;
        this.type = type;
        this.kind = kind;
    }
}
