/*
 * Pairs a read-only workspace combo box with a read-only folder field; a listener created with
 * this selector is registered on the combo. updateFolderField copies the selected WorkspaceItem's
 * folder into the field. getWorkspace accepts either a WorkspaceItem or a plain string selection,
 * and setActive enables the combo only once it has items.
 */
package fuck;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public final class WorkspaceSelector
{
    public final JComboBox workspaceCombo;
    public final JTextField folderField;
    
    public WorkspaceSelector() {
        this.workspaceCombo = new JComboBox();
        this.workspaceCombo.setEditable(false);
        this.workspaceCombo.setEnabled(false);
        this.workspaceCombo.addItemListener(new WorkspaceItemListener(this));
        (this.folderField = new JTextField()).setEditable(false);
    }
    
    protected final void updateFolderField() {
        final Object selectedItem;
        // Any other selection, such as a string or nothing, leaves the folder text unchanged.
        if ((selectedItem = this.workspaceCombo.getSelectedItem()) instanceof WorkspaceItem) {
            this.folderField.setText(((WorkspaceItem)selectedItem).getFolder());
        }
    }
    
    public final String getWorkspace() {
        final Object selectedItem;
        if ((selectedItem = this.workspaceCombo.getSelectedItem()) instanceof WorkspaceItem) {
            return ((WorkspaceItem)selectedItem).getWorkspace();
        }
        // A plain string selection is returned as is; anything else, including no selection, gives
        // null.
        if (selectedItem instanceof String) {
            return (String)selectedItem;
        }
        return null;
    }
    
    public final boolean isLoaded() {
        if (this.workspaceCombo.getItemCount() > 0) {
            return true;
        }
        return false;
    }
    
    public final void setActive(final boolean enabled) {
        // The combo stays disabled while empty, even when enabled is true; the constructor also
        // starts it disabled.
        this.workspaceCombo.setEnabled(enabled && this.isLoaded());
        this.workspaceCombo.repaint();
    }
}
