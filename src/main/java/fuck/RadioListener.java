package fuck;

import com.torsalor.bistudio.model.field.parameter.AllowableValueType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/** A choice of allowable values in the parameter dialog: its editors are rebuilt for it, the dialog grown to hold them. */
final class RadioListener implements ActionListener {
    private final ParameterDialog dialog;
    private final AllowableValueType type;
    private final JRadioButton button;

    RadioListener(ParameterDialog dialog, AllowableValueType type, JRadioButton button) {
        this.dialog = dialog;
        this.type = type;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (button.isSelected() && dialog.allowableValueType != type) {
            dialog.allowableValueType = type;
            dialog.clearError();
            dialog.rebuildEditors(type);
            dialog.setSize(dialog.getWidth(), Math.max(dialog.getHeight(), dialog.getPreferredSize().height));
        }
    }
}
