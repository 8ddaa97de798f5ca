/*
 * Edits one parameter value with a label and a text field. initComponents lays the two out, and
 * initListeners loads the owner's current value into the field. commit parses the field's text
 * with this panel's data type and stores the result in the owner.
 */
package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.common.ui.util.LabelUtils;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public final class ParameterValuePanel extends ConfigPanel implements ParameterEditor {
   private final ParameterDataType dataType;
   private ParameterValue value;
   private AppLogger LOG = AppLogger.getInstance();
   private JLabel label;
   private JTextField textField;
   private final ParameterModel owner;

   public ParameterValuePanel(ParameterModel owner, ParameterDataType dataType) {
      this.owner = owner;
      this.dataType = dataType;
      this.label = new JLabel(ParameterMessages.VALUE_LABEL);
      this.textField = new JTextField();
   }

   @Override
   public final ParameterDataType getDataType() {
      return this.dataType;
   }

   @Override
   public final ParameterValue getValue() {
      return this.value;
   }

   @Override
   public final void populateRows() {
      // The owner's value is taken only when its data type is the one this panel edits. Otherwise
      // a warning is logged and value keeps whatever it held before, which is null on first use.
      if (this.dataType == this.owner.getValue().getDataType()) {
         this.value = this.owner.getValue();
      } else {
         LOG.warn("Value conversion failed in " + this.getClass().getSimpleName());
      }

      this.textField.setText(this.value.getFormattedValue());
   }

   @Override
   public final void buildLayout() {
      LabelUtils.configureLabel(this.owner, this.label, this.textField, (String)null);
      this.setLayout(new double[]{-2.0D, -1.0D}, new double[]{-2.0D}, 10, 5);
      int y = 0;
      // Both components go in row 0: the label in column 0 and the text field in column 1.
      this.add(0, y, this.label);
      this.add(1, y++, this.textField);
   }

   @Override
   public final void initComponents() {
      this.buildLayout();
   }

   @Override
   public final void initListeners() {
      this.populateRows();
   }

   @Override
   public final Component getComponent() {
      return this;
   }

   @Override
   public final void commit() {
      // updateValue must run first, so the owner gets the text as typed now and not the value
      // loaded by populateRows.
      this.updateValue();
      this.owner.setValue(this.getValue());
   }

   @Override
   public final JComponent getInputComponent() {
      return this.textField;
   }

   @Override
   public final void updateValue() {
      this.value = this.parseInput();
   }

   @Override
   public final boolean isInputValid() {
      // Nothing is checked here, and the text is only read when parseInput runs during
      // updateValue.
      return true;
   }

   private ParameterValue parseInput() {
      return new ParameterValue(this.dataType, this.dataType.parse(this.textField.getText()));
   }
}
