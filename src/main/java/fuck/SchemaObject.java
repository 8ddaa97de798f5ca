package fuck;

/** A node that stands for a named object of a schema. */
public interface SchemaObject {
    String getSchema();

    String getObjectName();
}
