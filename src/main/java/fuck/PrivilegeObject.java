/*
 * Gives each privilege name a display label and a field of the privilege record. The flags read
 * and write that record when one is given, and otherwise use the inherited flag storage.
 */
package fuck;

/**
 * An object of the object/permission browser: its privileges are the named fields of its
 * privilege record ({@link ColumnSpec}), which the flags read and write.
 */
public class PrivilegeObject extends DatabaseObject {
    private final String[] fields;

    public PrivilegeObject(String schema, String name, String typeName, ColumnSpec spec, String... privileges) {
        super(schema, name, typeName);
        this.columnSpec = spec;
        this.flagNames = new String[privileges.length];
        this.fields = new String[privileges.length];
        for (int i = 0; i < privileges.length; i++) {
            // The label is the Privilege.<name> message, or else the name with its first letter
            // capitalised, so "execute" gives "Execute". Names must therefore be non-empty.
            flagNames[i] = Messages.get("Privilege." + privileges[i], privileges[i].substring(0, 1).toUpperCase() + privileges[i].substring(1));
            fields[i] = privileges[i];
        }
        this.flagValues = new int[privileges.length];
        // With a record, the flag values are loaded from its fields. Without one, they stay zero.
        if (spec != null) {
            for (int i = 0; i < fields.length; i++) {
                flagValues[i] = getFlag(i);
            }
        }
    }

    @Override
    public int getFlag(int index) {
        if (columnSpec == null) {
            return super.getFlag(index);
        }
        return columnSpec.getPrivilege(fields[index]);
    }

    @Override
    public void setFlag(int index, int value) {
        if (columnSpec == null) {
            super.setFlag(index, value);
            return;
        }
        columnSpec.setPrivilege(fields[index], value);
    }
}
