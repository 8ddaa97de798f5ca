/*
 * Font cell editor that uses a FontFamilyComboBox bound to this editor and made non-editable, so a
 * font is picked from the list rather than typed.
 */
package fuck;

import com.jidesoft.combobox.FontExComboBox;
import com.jidesoft.grid.FontCellEditor;

final class FontSelectCellEditor extends FontCellEditor
{
    final FontSettingsPanel owner;

    FontSelectCellEditor(FontSettingsPanel panel)
    {
        super();
        this.owner = panel;
    }

    protected final FontExComboBox createFontComboBox()
    {
        FontFamilyComboBox comboBox = new FontFamilyComboBox(this);
        comboBox.setEditable(false);
        return comboBox;
    }
}
