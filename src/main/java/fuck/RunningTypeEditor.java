package fuck;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/** Picks the kind of a running item, shown by the panel's running type names. */
final class RunningTypeEditor extends DefaultCellEditor {
    RunningTypeEditor(final FieldSettingsPanel panel) {
        super(new JComboBox<Object>(new Object[] {0, 1, 2, 3, 4}));
        ((JComboBox<?>) getComponent()).setRenderer(new SummaryTypeRenderer(panel, new javax.swing.DefaultListCellRenderer()) {
            @Override
            Object nameOf(Object value) {
                return panel.runningTypeConverter.toString(value, FieldSettingsPanel.runningTypeConverterContext);
            }
        });
    }
}
