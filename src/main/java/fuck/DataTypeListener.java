package fuck;

import com.torsalor.bistudio.model.field.parameter.AllowableValueType;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * A data type chosen in the parameter dialog: the value, list and range are converted to it, Range
 * falls back to List where the type has no range, and the editors are rebuilt.
 */
final class DataTypeListener implements ActionListener {
    private final ParameterDialog dialog;
    private final JComboBox combo;

    DataTypeListener(ParameterDialog dialog, JComboBox combo) {
        this.dialog = dialog;
        this.combo = combo;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ParameterDataType type = (ParameterDataType) combo.getSelectedItem();
        if (type != dialog.dataType) {
            dialog.dataType = type;
            dialog.currentValue = FieldSupport.convertValue(dialog.getEditorValue(), type);
            dialog.listValues = FieldSupport.convertValues(dialog.listValues, dialog.currentValue);
            dialog.rangeSettings = FieldSupport.convertRange(dialog.rangeSettings, dialog.currentValue);
            if (!FieldSupport.supportsRange(type) && dialog.allowableValueType == AllowableValueType.Range) {
                dialog.allowableValueType = AllowableValueType.List;
                dialog.findRadioButton(AllowableValueType.List).setSelected(true);
            }
            dialog.updateRadioState(dialog.radioButtons);
        }
        dialog.clearError();
        dialog.rebuildEditors(dialog.getAllowableValueType());
    }
}
