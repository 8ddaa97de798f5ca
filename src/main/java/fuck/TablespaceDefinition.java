package fuck;

import java.util.ArrayList;

/** A DB2 tablespace being edited: its containers (TablespaceFile). */
public class TablespaceDefinition {
    public ArrayList<TablespaceFile> files = new ArrayList<TablespaceFile>();
}
