/*
 * Edits the owner's list of allowed values. initComponents places a text field with Add above the
 * list with Remove, and copies the owner's current values into the list model. initListeners wires
 * the buttons and Enter. Each add or remove is applied to both the list model and
 * owner.getListValues(), which keeps the two in step.
 */
package fuck;

import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.model.field.parameter.AllowableValueType;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;

import java.awt.Component;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The values a List parameter offers: a value typed is added (Add or Enter), the selected ones
 * removed. A typed text that is no value of the type is shown as the dialog's error.
 */
final class ListValuesEditor extends ConfigPanel implements ValueSetEditor {
    private final ParameterDefinition owner;
    private final ParameterDataType dataType;
    private final DefaultListModel<ParameterValue> listModel = new DefaultListModel<ParameterValue>();
    private final JList<ParameterValue> list = new JList<ParameterValue>(listModel);
    private final JTextField text = new JTextField();
    private final JButton add = new JButton(Messages.get("ListValuesEditor.add", "Add"));
    private final JButton remove = new JButton(Messages.get("ListValuesEditor.remove", "Remove"));

    ListValuesEditor(ParameterDefinition owner, ParameterDataType dataType, AllowableValueType allowableType, ChartEditor editor) {
        this.owner = owner;
        this.dataType = dataType;
    }

    @Override
    public void initComponents() {
        setLayout(new double[] { -1.0D, -2.0D }, new double[] { -2.0D, -2.0D, -1.0D }, 10, 5);
        add(0, 0, text);
        add(1, 0, add);
        add(0, 1, 0, 2, new JScrollPane(list));
        add(1, 1, remove);
        // Appends to the model, so a second call would list each value twice.
        for (ParameterValue value : owner.getListValues().getValues()) {
            listModel.addElement(value);
        }
    }

    @Override
    public void initListeners() {
        add.addActionListener(e -> addTyped());
        text.addActionListener(e -> addTyped());
        remove.addActionListener(e -> {
            // Each selected value is removed by equality from the model and from the owner's list.
            // Each of the two removes only the first equal element.
            for (ParameterValue value : list.getSelectedValuesList()) {
                listModel.removeElement(value);
                owner.getListValues().getValues().remove(value);
            }
        });
    }

    private void addTyped() {
        try {
            // parse throws IllegalArgumentException on text the type cannot read. In that case
            // nothing is added and the text stays in the field to be corrected.
            ParameterValue value = new ParameterValue(dataType, dataType.parse(text.getText()));
            listModel.addElement(value);
            owner.getListValues().getValues().add(value);
            // Clearing the field keeps a later commit from adding the same value again.
            text.setText("");
            // A good value clears any error left by an earlier bad entry.
            owner.clearError();
        } catch (IllegalArgumentException e) {
            owner.setError(e);
        }
    }

    @Override
    public Component getComponent() {
        return this;
    }

    /** A value still typed is added. */
    @Override
    public void commit() {
        // Blank or whitespace-only text is skipped. Any other text goes through addTyped, so
        // unreadable text sets the dialog's error instead of being lost.
        if (!text.getText().trim().isEmpty()) {
            addTyped();
        }
    }
}
