package fuck;

import java.awt.event.ActionEvent;

/**
 * The "WINDOW_SIMPLEDOCKINGFRAME" command: opens a SimpleDockingFrame, the editors' docking window.
 */
public final class SimpleDockingFrameAction extends ActionNode {
    public SimpleDockingFrameAction() {
        super("WINDOW_SIMPLEDOCKINGFRAME");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        new SimpleDockingFrame().setVisible(true);
    }
}
