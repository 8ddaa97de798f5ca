package fuck;

import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.model.DataField;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/** The list of a data pane (the window's, for the pane): each field shown by its name, with the pane's icon. */
public class DataList extends JList<Object> {
    public DataList(ChartEditor window, ListModel model, Icon icon, DraggableListDataPane pane) {
        super(model);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
                super.getListCellRendererComponent(list, value instanceof DataField ? ((DataField) value).getDisplayName() : value, index, selected, focus);
                setIcon(icon);
                setEnabled(list.isEnabled());
                return this;
            }
        });
    }

    /** The fields selected in the list, in list order. */
    public final List<DataField> getSelectedFields() {
        List<DataField> fields = new ArrayList<DataField>();
        for (Object next : getSelectedValuesList()) {
            if (next instanceof DataField) {
                fields.add((DataField) next);
            }
        }
        return fields;
    }
}
