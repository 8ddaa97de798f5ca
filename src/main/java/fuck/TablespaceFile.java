package fuck;

/** A container of a DB2 tablespace: a file, device or directory, its size in kilobytes and the unit it is shown in. */
public class TablespaceFile {
    public String name;
    public String type;
    public String size;
    public TableFilter sizeUnit;
}
