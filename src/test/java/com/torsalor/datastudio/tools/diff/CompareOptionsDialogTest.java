/*
 * Drives the schema compare's options dialog from the frame's schema-diff menu action, and checks
 * that Cancel discards its choices while OK copies them onto the compare panel. The test thread
 * opens the compare window synchronously, clicks Options... with invokeLater, polls for the modal
 * dialog with waitForDialog, and closes it with press on the event thread. Teardown disposes every
 * window so each test starts with no leftover dialogs.
 */
package com.torsalor.datastudio.tools.diff;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The schema compare's Options... button, from File > Compare Schemas... */
class CompareOptionsDialogTest {
    @AfterEach
    void stop() throws Exception {
        // Disposal runs on the event thread, and invokeAndWait holds teardown until every window
        // is gone.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * Polls up to 100 times at 100 ms, about ten seconds, for a showing options dialog. It must
     * run off the event thread so the dialog opened with invokeLater can appear in the meantime.
     */
    private static OptionsDialog waitForDialog() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof OptionsDialog && w.isShowing()) {
                    return (OptionsDialog) w;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no options dialog");
    }

    private static void press(OptionsDialog dialog, String text) throws Exception {
        // get() throws if no button in the dialog has exactly this text.
        JButton button = SchemaCompareDialogTest.find(dialog, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
        SwingUtilities.invokeAndWait(button::doClick);
    }

    @Test
    void okAppliesTheDialogsOptionsAndCancelLeavesThem() throws Exception {
        QueryAnalyzerFrame[] frame = new QueryAnalyzerFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = Main.createFrame();
            frame[0].getActionHandler().actionPerformed(new ActionEvent(frame[0], ActionEvent.ACTION_PERFORMED, "TOOLS_SCHEMA_DIFF"));
        });
        CompareController compare = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof SchemaCompareDialog && w.isShowing()) {
                compare = ((SchemaCompareDialog) w).getComparePanel();
            }
        }
        JButton options = SchemaCompareDialogTest.find(compare, JButton.class).stream().filter(b -> "Options...".equals(b.getText())).findFirst().get();

        // Clicked with invokeLater rather than invokeAndWait, because the modal dialog would block
        // the call until it is closed.
        SwingUtilities.invokeLater(options::doClick);
        OptionsDialog dialog = waitForDialog();
        dialog.print.setSelected(true);
        press(dialog, "Cancel");
        // After Cancel, the print option and the overwrite box must both still be unselected, even
        // though print was ticked in the dialog.
        assertFalse(compare.printOption.isSelected() || compare.overwriteCheckBox.isSelected());

        SwingUtilities.invokeLater(options::doClick);
        dialog = waitForDialog();
        dialog.print.setSelected(true);
        press(dialog, "OK");
        // An empty task flushes the events queued by OK, so the panel's state has settled before
        // it is read.
        SwingUtilities.invokeAndWait(() -> { });
        // Taking over print leaves the dependent option unselected but enabled.
        assertTrue(compare.printOption.isSelected() && !compare.dependentOption.isSelected() && compare.dependentOption.isEnabled());
        assertTrue(compare.overwriteCheckBox.isSelected());
    }
}
