package fuck;

/**
 * A column: in a grid its header text, width and value class; in the object/permission browser an
 * object's privilege record (schema, name, type and the Bind/Control/Execute flags).
 */
public class ColumnSpec implements Cloneable {
    public String name;
    public int width;
    public Class type;
    public boolean editable;

    public String objectName;
    public String _schemaName;
    public String objectType;
    public String qualifier;
    public int objectKind;
    public int bind;
    public int control;
    public int execute;
    private PackageInfo packageInfo;

    public ColumnSpec(String name, int width, Class type) {
        this.name = name;
        this.width = width;
        this.type = type;
    }

    public ColumnSpec(String objectName, String schemaName, String objectType, String qualifier, int objectKind) {
        this.objectName = objectName;
        this._schemaName = schemaName;
        this.objectType = objectType;
        this.qualifier = qualifier;
        this.objectKind = objectKind;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public ColumnSpec duplicate() {
        try {
            return (ColumnSpec) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
