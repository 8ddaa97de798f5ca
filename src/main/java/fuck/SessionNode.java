package fuck;

/** A session's node in a session monitor's tree: its row, at index of count sessions. */
public abstract class SessionNode extends TreeTableNode {

    protected SessionNode(Integer index, Integer count, SessionRow row, boolean darkTheme) {
        super(null, index, count, row, darkTheme);
    }

    public SessionRow getRow() {
        return (SessionRow) getUserObject();
    }

    /** The node's value in the column of that header. */
    public Object getValue(String header) {
        return getValueAt(getRow(), _columns.indexOf(columnMap.get(header)), true);
    }
}
