/*
 * Opens the extended-properties dialog over a button whose supplier gives the starting settings,
 * edits the button's panel, presses OK, and checks the settings the button then returns.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ExtendedPropertiesTest {

    @Test
    void okHandsTheEditedSettingsBackToTheButton() throws Exception {
        ExtendedSettings settings = new ExtendedSettings();
        settings.comment = "sales by region";
        settings.defaultFontSize = 9;
        ExtendedPropertiesButton button = new ExtendedPropertiesButton(() -> settings);
        // The dialog and its components are built and changed on the event thread, and
        // invokeAndWait keeps the checks after it in order.
        SwingUtilities.invokeAndWait(() -> {
            ExtendedPropertiesDialog dialog = new ExtendedPropertiesDialog(button, null, 450, 300);
            assertEquals("Extended Properties", dialog.getTitle());
            button.propertiesPanel.showGrid.setSelected(true);
            button.propertiesPanel.defaultFontSize.setValue(12);
            button.propertiesPanel.comment.setText("");
            dialog.okPressed();
            assertTrue(!dialog.isDisplayable());
        });
        ExtendedSettings value = (ExtendedSettings) button.getValue();
        // The comment field was cleared, yet the returned comment keeps its earlier text.
        assertEquals("sales by region", value.comment);
        assertTrue(value.showGrid);
        assertEquals(12, value.defaultFontSize);
    }
}
