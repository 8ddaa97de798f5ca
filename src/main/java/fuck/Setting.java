package fuck;

import java.lang.reflect.InvocationTargetException;

/**
 * A named setting of type T whose value is given as text and converted with T.valueOf(String) when
 * read. A value that does not convert makes getValue throw.
 */
public class Setting<T> {
    private final String key;
    private final String description;
    private final Class<T> type;
    private Object value;

    public Setting(String key, String value, String description, Class<T> type) {
        this.key = key;
        this.value = value;
        this.description = description;
        this.type = type;
    }

    public Setting(String key, String value, Class<T> type) {
        this(key, value, null, type);
    }

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }

    public Object getValue() {
        if (value instanceof String && type != String.class) {
            try {
                return type.getMethod("valueOf", String.class).invoke(null, ((String) value).trim());
            } catch (InvocationTargetException e) {
                throw new IllegalArgumentException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
