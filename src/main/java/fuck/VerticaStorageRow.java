package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class VerticaStorageRow {
    public Object _path;
    public Object _type;
    public Object device;
    public java.math.BigDecimal freeSpace;
    public Object ipAddress;
    public Object nodeName;
    public Object pollTime;
    public Object usagePercent;
    public java.math.BigDecimal usedSpace;
}
