/*
 * Carries an owner and a component so that the document component is set only later, when run is
 * called.
 */
package fuck;

import javax.swing.JComponent;

/**
 * Puts the frame's central component among its tool windows.
 */
final class SetComponentTask implements Runnable {
    final ToolWindowFrameManager owner;
    final JComponent component;

    SetComponentTask(ToolWindowFrameManager owner, JComponent component) {
        this.owner = owner;
        this.component = component;
    }

    @Override
    public void run() {
        // The pane is looked up at run time.
        owner.getToolWindowsPane().setDocumentComponent(component);
    }
}
