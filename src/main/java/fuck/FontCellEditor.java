/*
 * Table cell editor and renderer for a font property, built around one FontChooserPanel that
 * serves as the editor component for every cell. Stopping an edit writes the panel's chosen font
 * into the property. Cancelling an edit of a modified property rewrites the panel's text field
 * from the property. The renderer shows the panel's selected value as text on the property's
 * label. OK and Cancel actions, a property-change listener and an Escape key binding tie the panel
 * back to this editor.
 */
package fuck;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

final class FontCellEditor extends AbstractCellEditor implements PropertyCellEditor, TableCellEditor, TableCellRenderer {
    FontChooserPanel editorPanel = null;
    final FontProperty property;

    FontCellEditor(final FontProperty property) {
        this.property = property;
        this.editorPanel = new FontChooserPanel(this.getDefaultOKAction(), this.getDefaultCancelAction(),
                (Font) property.getValue());
        this.editorPanel.addPropertyChangeListener(new FontChangeListener(this, property));
        // Escape works while focus is anywhere inside the field.
        this.editorPanel.fontField.registerKeyboardAction(new EscapeKeyListener(this, property),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    public Component getTableCellEditorComponent(final JTable table, final Object value,
            final boolean isSelected,
            final int row, final int column) {
        return this.editorPanel;
    }

    public Object getCellEditorValue() {
        return this.editorPanel.getSelectedValue();
    }

    public Component getTableCellRendererComponent(final JTable table, final Object value,
            final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        final JLabel label = this.property.getLabelWithoutHTMLSupport();
        label.setOpaque(true);
        label.setBorder(null);
        // The text comes from the editor panel's current selection, not from the value argument,
        // so every cell using this editor shows the same font text.
        label.setText(this.editorPanel.fontToString((Font) this.getCellEditorValue()));
        return label;
    }

    public void _requestFocusInWindow() {
        this.editorPanel.fontField.requestFocusInWindow();
    }

    /**
     * Commits before super fires the editing-stopped event, so listeners see the property already
     * holding the chosen font.
     */
    public boolean stopCellEditing() {
        this.property.setValue(this.editorPanel.getChosenFont());
        return super.stopCellEditing();
    }

    /**
     * Reloads the panel from the property's current value and refreshes its display.
     */
    public void reinitialize() {
        this.editorPanel.setSelectedValue(this.property.getValue());
        this.editorPanel.updateDisplay();
    }

    public AbstractAction getDefaultOKAction() {
        return new FontOkAction(this);
    }

    public AbstractAction getDefaultCancelAction() {
        return new FontCancelAction(this);
    }

    public void cancelCellEditing() {
        // A modified property has its value set back onto itself, and the field text is rebuilt
        // from it before super notifies listeners.
        if (this.property.isModified()) {
            this.property.setValue(this.property.getValue());
            this.editorPanel.fontField.setText(this.editorPanel.fontToString((Font) this.property.getValue()));
        }

        super.cancelCellEditing();
    }
}
