/*
 * Date combo box that widens itself when the date text needs more room than its editor, and whose
 * popup chooser writes a picked date back into the editor only when it differs from what the
 * editor already holds.
 */
package fuck;

import com.jidesoft.combobox.AbstractComboBox.ComboBoxTextField;
import com.jidesoft.combobox.DateChooserPanel;
import com.jidesoft.combobox.DateComboBox.DateEditorComponent;
import com.jidesoft.combobox.DateSelectionEvent;
import com.jidesoft.combobox.PopupPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Calendar;
import java.util.Date;

public final class ParameterDateComboBox extends DateComboBoxBase {
    @Override
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
                        
        // if date is over flowing, we will need to resize the combobox
        // by the width the text field needs beyond the editor component
        
        Component[] components = this.getComponents();
        // Only a DateEditorComponent with exactly one child, that child being the text field, is
        // inspected; the first overflow found decides the result.
        for (int i = 0; i < components.length; i++) {
            Component comp = components[i];
            if (comp instanceof DateEditorComponent) {
                DateEditorComponent editorComp = (DateEditorComponent) comp;
                if (editorComp.getComponentCount() == 1) {
                    Component c = editorComp.getComponent(0);
                    if (c instanceof ComboBoxTextField) {
                        ComboBoxTextField tf = (ComboBoxTextField) c;
                        // compare size of date editor component vs size of text field
                        Dimension size1 = editorComp.getPreferredSize();
                        Dimension size2 = tf.getPreferredSize();
                        // some portion is overflowing!
                        if (size2.width > size1.width) {
                            // Example: combo 120 wide, editor 100, text field 130 gives diff 30
                            // and a width of 150; the height is kept.
                            int diff = size2.width - size1.width;
                            return new Dimension(dim.width + diff, dim.height);
                        }
                    }                    
                }
            }
        }
        
        return dim;
    }

    public PopupPanel createPopupComponent() {
            final DateChooserPanel panel = createDateChooserPanel();
            // The chooser mirrors this box's time-display and OK-button settings.
            panel.setTimeDisplayed(isTimeDisplayed());
            panel.setShowOKButton(isShowOKButton());
            panel.getSelectionModel().addDateSelectionListener((DateSelectionEvent e) -> {
                    Date date = panel.getSelectionModel().getSelectedDate();
                    Object editorItem = getEditor().getItem();
                    // An equal Date, or a Calendar holding the same time, is left alone so no
                    // redundant set or selection happens; a null or any other item is replaced.
                    if (!(editorItem instanceof Date) || !editorItem.equals(date)) {
                        if (!(editorItem instanceof Calendar) || !((Calendar) editorItem).getTime().equals(date)) {
                            getEditor().setItem(date);
                            setSelectedItem(date, false);
                            getEditor().selectAll();
                        }
                    }
            });
        return panel;
    }
}
