package fuck;

import java.sql.Connection;

/**
 * The Excel import's worker thread as the import helpers start it: the dialog, its connection and
 * connection settings, the row count and the flag they pass. The import it runs is not part of
 * these sources.
 */
public class ImportThread extends Thread {
    protected final ExcelImportDialog dialog;
    protected final Connection conn;
    protected final ConnectionInfo cp;
    protected final int count;
    protected final boolean flag;

    public ImportThread(ExcelImportDialog dialog, Connection conn, ConnectionInfo cp, int count, boolean flag) {
        super("Excel import");
        this.dialog = dialog;
        this.conn = conn;
        this.cp = cp;
        this.count = count;
        this.flag = flag;
    }
}
