package fuck;

import javax.swing.table.TableColumn;

/** A column of a session tree: its header, width and value class (TreeTableModel marks the tree column). */
public class SessionColumn extends TableColumn {
    private final Class<?> columnClass;

    public SessionColumn(String header, int width, Class<?> columnClass) {
        setHeaderValue(header);
        setIdentifier(header);
        setPreferredWidth(width);
        this.columnClass = columnClass;
    }

    public Class<?> getColumnClass() {
        return columnClass;
    }
}
