package fuck;

/** A SQL Server extended property and the object it is attached to (up to three levels). */
public class ExtendedProperty {
    public String name;
    public String value;
    public String level0Type;
    public String level0Name;
    public String level1Type;
    public String level1Name;
    public String level2Type;
    public String level2Name;
    public String comment;
    public byte scope;

    public ExtendedProperty(String name, String value, String level0Type, String level0Name, String level1Type,
            String level1Name, String level2Type, String level2Name) {
        this.name = name;
        this.value = value;
        this.level0Type = level0Type;
        this.level0Name = level0Name;
        this.level1Type = level1Type;
        this.level1Name = level1Name;
        this.level2Type = level2Type;
        this.level2Name = level2Name;
    }

    public void setScope(byte scope) {
        this.scope = scope;
    }
}
