package fuck;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/** Edits the check flag of a WorksheetSelectPanel row with a centred check box. */
final class CheckBoxCellEditor extends DefaultCellEditor {
    CheckBoxCellEditor(WorksheetSelectPanel owner, String lockedTitle) {
        super(new JCheckBox());
        ((JCheckBox) getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
    }
}
