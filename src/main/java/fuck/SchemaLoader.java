package fuck;

import java.util.ArrayList;

/** Adds the object folders of a schema. */
public interface SchemaLoader {
    void addSchemaNodes(ArrayList nodes, boolean includeSchemaInName, String schema);
}
