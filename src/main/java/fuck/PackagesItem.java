/*
 * Database object holding a package's three privilege flags: Bind, Control and Execute. When built
 * with a ColumnSpec it reads and writes the flags directly on that spec; without one, the flags
 * live in the inherited flagValues array. toColumnSpec turns either form back into a ColumnSpec
 * linked to the parent package. copyObject replaces the copy's spec and parent with duplicate()
 * and copy() results.
 */
package fuck;

import javax.swing.Icon;

public final class PackagesItem extends DatabaseObject
{
    private static final String[] columnNames;

    static {
        columnNames = new String[] { "Bind", "Control", "Execute" };
    }

    private PackageInfo parentNode;
    private ColumnSpec packageData;
    
    /**
     * The no-argument form has an empty schema and name and no parent or spec, so flags are stored
     * in flagValues.
     */
    public PackagesItem() {
        super("", "");
        this.flagNames = PackagesItem.columnNames;
        this.flagValues = new int[this.flagNames.length];
        this.setTypeName(PackageInfo.TYPE_NAME);
        this.setNameWidth(150);
        this.setValueWidth(150);
    }
    
    public PackagesItem(final PackageInfo packageInfo, final ColumnSpec columnSpec, final String qualifier, final int objectType) {
        super(packageInfo._schema, packageInfo.name);
        this.flagNames = PackagesItem.columnNames;
        this.flagValues = new int[this.flagNames.length];
        this.setTypeName(PackageInfo.TYPE_NAME);
        this.objectType = objectType;
        this.qualifier = qualifier;
        this.parentNode = packageInfo;
        this.packageData = columnSpec;
    }
    
    @Override
    public final int getFlag(final int index) {
        // Without a spec, flags come from the superclass storage; with one, index 0 maps to bind,
        // 1 to control and 2 to execute.
        if (this.packageData == null) {
            return super.getFlag(index);
        }
        switch (index) {
            case 0: {
                return this.packageData.bind;
            }
            case 1: {
                return this.packageData.control;
            }
            case 2: {
                return this.packageData.execute;
            }
            // With a spec, any index past 2 reads as 0.
            default: {
                return 0;
            }
        }
    }
    
    @Override
    public final void setFlag(final int index, final int value) {
        if (this.packageData == null) {
            super.setFlag(index, value);
            return;
        }
        // With a spec present, an index outside 0 to 2 is ignored.
        switch (index) {
            case 0: {
                this.packageData.bind = value;
                break;
            }
            case 1: {
                this.packageData.control = value;
                break;
            }
            case 2: {
                this.packageData.execute = value;
                break;
            }
        }
    }
    
    /**
     * Each flag offers three options, whatever the index.
     */
    @Override
    public final int getFlagOptionCount(final int index) {
        return 3;
    }
    
    @Override
    public final ColumnSpec toColumnSpec() {
        // An existing spec is linked to the parent and returned itself, not a new object.
        if (this.packageData != null) {
            this.packageData.setPackageInfo(this.parentNode);
            return this.packageData;
        }
        // Builds a new spec typed "Packages" from the parent's name and schema, then copies the
        // three flags from inherited storage into it.
        final ColumnSpec columnSpec = new ColumnSpec(this.parentNode.name, this.parentNode._schema, "Packages", this.qualifier, this.objectType);
        columnSpec.bind = super.getFlag(0);
        columnSpec.control = super.getFlag(1);
        columnSpec.execute = super.getFlag(2);
        columnSpec.setPackageInfo(this.parentNode);
        return columnSpec;
    }
    
    @Override
    public final DatabaseObject copyObject() {
        PackagesItem packagesItem = null;
        try {
            packagesItem = (PackagesItem)super.copyObject();
            if (this.packageData != null) {
                // Gives the copy its own spec and parent from duplicate() and copy(), replacing
                // whatever super.copyObject left in those fields.
                packagesItem.packageData = this.packageData.duplicate();
            }
            if (this.parentNode != null) {
                packagesItem.parentNode = this.parentNode.copy();
            }
        }
        catch (Exception ex) {
            // Any failure is logged and the method returns what was assigned so far, which is null
            // if super.copyObject or the cast failed.
            log.error(ex);
        }
        return packagesItem;
    }
    
    @Override
    public final Icon getIcon() {
        return objectIcon;
    }
}
