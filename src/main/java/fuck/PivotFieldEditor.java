package fuck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/** Picks the base field of a running item among the pivot's row and column fields. */
final class PivotFieldEditor extends DefaultCellEditor {
    PivotFieldEditor(FieldSettingsPanel panel) {
        super(new JComboBox<Object>(fields(panel)));
        ((JComboBox<?>) getComponent()).setRenderer(new FilterFieldRenderer(panel));
    }

    private static Object[] fields(FieldSettingsPanel panel) {
        List<Object> fields = new ArrayList<Object>(Arrays.asList(panel.dataModel.getRowFields()));
        fields.addAll(Arrays.asList(panel.dataModel.getColumnFields()));
        return fields.toArray();
    }
}
