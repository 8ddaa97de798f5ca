package fuck;

import javax.swing.JComboBox;

/** The separator list of the combined field dialog: the listed delimiters, or a separator typed in. */
final class SeparatorCombo extends JComboBox<String> {
    final CombineFieldDialog dialog;

    SeparatorCombo(CombineFieldDialog dialog) {
        this.dialog = dialog;
        for (Delimiter d : Delimiter.separators()) {
            addItem(d.getDisplayName());
        }
        setEditable(true);
    }

    /** The separator the selection stands for: a listed delimiter's, or the text typed in. */
    String getSeparator() {
        Object selected = getSelectedItem();
        Delimiter d = Delimiter.fromText(String.valueOf(selected));
        return d == null || d == Delimiter.DELIMITER_CUSTOM ? String.valueOf(selected) : d.getSeparator();
    }
}
