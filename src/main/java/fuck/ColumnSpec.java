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
    /** Privilege flags: 0 not granted, 1 granted, 2 granted with grant option. */
    public int bind;
    public int control;
    public int execute;
    public int alter;
    public int delete;
    public int index;
    public int insert;
    public int references;
    public int select;
    public int update;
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

    /** A privilege flag by its name (bind, control, execute, alter, delete, index, insert, references, select, update). */
    public int getPrivilege(String privilege) {
        switch (privilege) {
            case "bind": return bind;
            case "control": return control;
            case "execute": return execute;
            case "alter": return alter;
            case "delete": return delete;
            case "index": return index;
            case "insert": return insert;
            case "references": return references;
            case "select": return select;
            default: return update;
        }
    }

    public void setPrivilege(String privilege, int value) {
        switch (privilege) {
            case "bind": bind = value; break;
            case "control": control = value; break;
            case "execute": execute = value; break;
            case "alter": alter = value; break;
            case "delete": delete = value; break;
            case "index": index = value; break;
            case "insert": insert = value; break;
            case "references": references = value; break;
            case "select": select = value; break;
            default: update = value;
        }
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

    /* A DB2 column spec as the schema compare reads it */
    public boolean enabled;
    public String identifier;

    /** A column change whose new type may not hold all of the column's values. */
    public boolean truncationPossible;

    public boolean isTruncationPossible() {
        return truncationPossible;
    }
}
