package fuck;

import com.jidesoft.combobox.FontExComboBox;

/**
 * Font family combo box of a FontSelectCellEditor.
 */
final class FontComboBox2 extends FontExComboBox {
    final FontSelectCellEditor editor;

    FontComboBox2(FontSelectCellEditor editor) {
        this.editor = editor;
    }
}
