/*
 * Collects a node's names and the public instance fields of an info object into an ordered
 * name-to-value map, and exposes that map with the type and the info object. The constructor fills
 * the map once, and getProperties hands out that same map.
 */
package fuck;

import com.common.ui.tree.BaseTreeNode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/** The properties of a tree node's object, as the details view lists them (name, value). */
public class ObjectDetails extends DatabaseObject {
    private final Object info;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public ObjectDetails(BaseTreeNode node, String type, Object info) {
        super(node.getSchema(), node.getObjectName(), type);
        this.info = info;
        // Type goes in first and unconditionally. Because put keeps the first value for a name, an
        // info field named type or _type cannot replace it.
        properties.put("Type", type);
        setLeaf(true);
        put("Database", node.getDatabase());
        put("Schema", node.getSchema());
        put("Name", node.getObjectName());
        put("Table", node.getTableName());
        if (info != null) {
            // Fields are read after the node's names. A field such as _schema becomes "Schema" and
            // is dropped when the node already supplied a schema. getFields also returns inherited
            // public fields.
            for (Field field : info.getClass().getFields()) {
                try {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        put(field.getName().replaceFirst("^_", ""), field.get(info));
                    }
                } catch (IllegalAccessException e) {
                    // a public field is always readable
                }
            }
        }
    }

    private void put(String name, Object value) {
        if (value != null && !"".equals(value)) {
            // Null and empty-string values are skipped. The first letter is upper-cased, e.g.
            // "tableName" is stored as "TableName", and putIfAbsent keeps whichever value came
            // first.
            properties.putIfAbsent(name.substring(0, 1).toUpperCase() + name.substring(1), value);
        }
    }

    public static ObjectDetails build(BaseTreeNode node, boolean readOnly, String type, Object info, Object settings,
            java.sql.Connection connection) {
        return ObjectDetailsFactory.create(node, readOnly, type, info, settings, connection);
    }

    public String getType() {
        return typeName;
    }

    public Object getInfo() {
        return info;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return typeName + " " + properties;
    }
}
