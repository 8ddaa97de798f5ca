/*
 * Maps a pivot field to its title for display, and maps a title back to the first row or column
 * field of the panel's data model that carries it.
 */
package fuck;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;

/** Turns a pivot field into its title and a title back into the row or column field. */
final class PivotFieldObjectConverter implements ObjectConverter {
    final FieldSettingsPanel panel;

    PivotFieldObjectConverter(FieldSettingsPanel panel) {
        this.panel = panel;
    }

    public String toString(Object value, ConverterContext context) {
        // Anything that is not a pivot field, null included, shows as an empty string.
        return value instanceof PivotField ? ((PivotField) value).getTitle() : "";
    }

    public boolean supportToString(Object value, ConverterContext context) {
        return true;
    }

    public Object fromString(String text, ConverterContext context) {
        // Row fields are searched before column fields, so a title shared by both resolves to the
        // row field; a title with no match returns null.
        for (PivotField[] fields : new PivotField[][] {panel.dataModel.getRowFields(), panel.dataModel.getColumnFields()}) {
            for (PivotField field : fields) {
                if (field.getTitle().equals(text)) {
                    return field;
                }
            }
        }
        return null;
    }

    public boolean supportFromString(String text, ConverterContext context) {
        return true;
    }
}
