package fuck;

import javax.swing.JComboBox;

/** Makes the separator list of the combined field dialog, whose choice renews the preview. */
final class SeparatorComboBuilder {
    private final CombineFieldDialog dialog;

    SeparatorComboBuilder(CombineFieldDialog dialog) {
        this.dialog = dialog;
    }

    JComboBox build() {
        SeparatorCombo combo = new SeparatorCombo(dialog);
        combo.addPopupMenuListener(new SeparatorComboListener(combo, dialog));
        return combo;
    }
}
