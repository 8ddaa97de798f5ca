package fuck;

/** A procedural language of a PostgreSQL database, as the scripting API lists it. */
public class LanguageInfo extends SchemaObjectInfo {
    public LanguageInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
