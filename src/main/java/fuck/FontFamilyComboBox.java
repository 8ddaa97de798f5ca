package fuck;

import com.jidesoft.combobox.FontExComboBox;

/**
 * Font family combo box of a FontSelectCellEditor.
 */
final class FontFamilyComboBox extends FontExComboBox {
    final FontSelectCellEditor editor;

    FontFamilyComboBox(FontSelectCellEditor editor) {
        this.editor = editor;
    }
}
