package fuck;

import java.sql.Connection;

/**
 * The Excel import window's state that the import helpers hand to the import thread. The window
 * itself is not part of these sources.
 */
public class ExcelImportDialog {
    protected Connection conn;
    protected ConnectionInfo cp;
    protected ImportThread importThread;
}
