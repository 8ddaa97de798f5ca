package fuck;

/** A Sybase ASE dump device (a master.dbo.sysdevices row). */
public class DumpDevice {
    public Object name;
    public Object physicalName;
    /** sysdevices.cntrltype: 2 is a disk dump device, 3 to 8 are tape devices. */
    public int controlType;

    public String getTypeString() {
        if (controlType == 2) {
            return Messages.get("DumpDevice.disk", "Disk");
        }
        return controlType >= 3 && controlType <= 8 ? Messages.get("DumpDevice.tape", "Tape") : Messages.get("DumpDevice.database", "Database");
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
