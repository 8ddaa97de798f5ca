/*
 * Listens for property changes and copies the new value into the FontProperty only when the
 * property is named "selectedFont"; changes under any other name are ignored.
 */
package fuck;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Copies the font chosen in a FontCellEditor's panel into its property.
 */
final class FontChangeListener implements PropertyChangeListener {
    final FontCellEditor editor;
    final FontProperty property;

    FontChangeListener(FontCellEditor editor, FontProperty property) {
        this.editor = editor;
        this.property = property;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if ("selectedFont".equals(event.getPropertyName())) property.setValue(event.getNewValue());
    }
}
