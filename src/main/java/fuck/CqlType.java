package fuck;

/** A CQL type read from a Cassandra marshal class name: its name, the key and value types of a collection, and descending order. */
public class CqlType {
    private final String type;
    private final String keyType;
    private final String valueType;
    private final boolean reversed;

    public CqlType(String type, String keyType, String valueType, boolean reversed) {
        this.type = type;
        this.keyType = keyType;
        this.valueType = valueType;
        this.reversed = reversed;
    }

    /** map, list, set or the simple type's name. */
    public String getType() { return type; }
    /** The key type of a map, the element type of a list or set; null for a simple type. */
    public String getKeyType() { return keyType; }
    /** The value type of a map; null otherwise. */
    public String getValueType() { return valueType; }
    public boolean isReversed() { return reversed; }

    @Override
    public String toString() {
        String text = keyType == null ? type : type + "<" + keyType + (valueType == null ? "" : ", " + valueType) + ">";
        return reversed ? text + " DESC" : text;
    }
}
