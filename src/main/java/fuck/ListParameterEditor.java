package fuck;

import com.torsalor.bistudio.model.field.parameter.AllowableValueType;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;

import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/** The current value of a List parameter: one of the dialog's listed values. */
final class ListParameterEditor extends ParameterEditorBase {
    private final JComboBox<ParameterValue> values = new JComboBox<ParameterValue>();

    ListParameterEditor(ParameterDefinition owner, ParameterDataType dataType, AllowableValueType allowableType) {
        super(owner, dataType);
        values.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                showValue(readInput());
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    @Override
    public JComponent getInputComponent() {
        return values;
    }

    /**
     * Lists the dialog's values (they change while it is open), selecting the one equal to current,
     * else the first.
     */
    @Override
    void showValue(ParameterValue current) {
        values.removeAllItems();
        for (ParameterValue listed : owner.getListValues().getValues()) {
            values.addItem(listed);
            if (current != null && Objects.equals(listed.getValue(), current.getValue())) {
                values.setSelectedItem(listed);
            }
        }
    }

    /** The value chosen among the values listed now; with none listed, a value of nothing. */
    @Override
    ParameterValue readInput() {
        showValue((ParameterValue) values.getSelectedItem());
        ParameterValue chosen = (ParameterValue) values.getSelectedItem();
        return chosen != null ? chosen : new ParameterValue(dataType, null);
    }
}
