package fuck;

import javax.swing.JTable;

/** Holds the main table. */
public abstract class TableContainer {
    protected JTable _mainTable;
}
