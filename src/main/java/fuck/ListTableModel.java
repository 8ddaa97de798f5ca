package fuck;

import java.util.ArrayList;

/** A members grid; built from a bare list it shows each row's text in one Name column. */
public class ListTableModel extends AbstractMembersModel {
    public ListTableModel(String[] columnNames, ArrayList members) {
        super(columnNames, members);
    }

    public ListTableModel(ArrayList members) {
        super(new String[] {Messages.get("ListTableModel.columnName", "Name")}, members);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return members == null || row < 0 || row >= members.size() ? null : String.valueOf(members.get(row));
    }
}
