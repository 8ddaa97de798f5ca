package fuck;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/** Picks what a running item compares with. */
final class CompareToEditor extends DefaultCellEditor {
    CompareToEditor(FieldSettingsPanel panel) {
        super(new JComboBox<Object>(RunningTotalValueType.values()));
    }
}
