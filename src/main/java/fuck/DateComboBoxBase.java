package fuck;

import com.jidesoft.combobox.DateComboBox;

/** The date combo box the parameter controls build on. */
public class DateComboBoxBase extends DateComboBox {
}
