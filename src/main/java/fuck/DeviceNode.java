package fuck;

/** A Sybase ASE database device. */
public class DeviceNode extends DatabaseObject {
    public DeviceNode(String name) {
        super(null, name, "DEVICE");
    }
}
