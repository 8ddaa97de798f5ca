/*
 * Renders combo box list items through a delegate renderer. Outside macOS it strips icons from the
 * result. While the popup is open, it puts a check icon on the item whose text matches the current
 * selection and a blank icon on every other item, so the text of all rows stays aligned. The label
 * that gets the check is handed to the ComboLabelTracker.
 */
package fuck;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

final class ComboItemRenderer extends DefaultListCellRenderer {
    final ListCellRenderer delegateRenderer;
    final JComboBox comboBox;
    final ComboLabelTracker labelHolder;

    ComboItemRenderer(ListCellRenderer delegateRenderer, JComboBox comboBox, ComboLabelTracker labelHolder) {
        super();
        this.delegateRenderer = delegateRenderer;
        this.comboBox = comboBox;
        this.labelHolder = labelHolder;
    }

    @Override
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Object rendererComponent = null;
        // Index -1 with a null value is the combo's own display area with nothing selected, so the
        // default renderer draws it instead of the delegate.
        if (index == -1 && value == null) {
            rendererComponent = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        } else {
            rendererComponent = this.delegateRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        }

        if (!OsUtil.isMac()) {
            JLabel label = null;
            if ((label = JdbcUtils.castOrNull((Component) rendererComponent, JLabel.class)) != null) {
                // Any icon set by the delegate is removed. With the popup closed, the label is
                // therefore left with no icon at all.
                label.setIcon(null);
            }

            if (this.comboBox.isPopupVisible() && label != null) {
                String selectedText = JdbcUtils.castOrNull(this.comboBox.getSelectedItem(), String.class);
                String valueText = JdbcUtils.castOrNull(value, String.class);
                ImageIcon icon = IconLoader.getIcon("/general/blank.png");
                // Both sides must be Strings. A non-String selection or item never matches, so it
                // gets the blank icon.
                if (selectedText != null && valueText != null && selectedText.equals(valueText)) {
                    icon = IconLoader.getIcon("/system/combo_check.png");
                    this.labelHolder.setLabel(label);
                }

                label.setIcon(icon);
            }
        }

        return (Component) rendererComponent;
    }
}
