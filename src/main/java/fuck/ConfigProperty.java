package fuck;

/**
 * A named, described value shown in a property table, in a group.
 */
public class ConfigProperty {
    private final String group;
    private final String name;
    private final String description;
    private Object value;

    public ConfigProperty(String group, String name, String description, Object value) {
        this.group = group;
        this.name = name;
        this.description = description;
        this.value = value;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Class<?> getType() {
        return Object.class;
    }
}
