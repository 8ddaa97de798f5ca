package fuck;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.IdeFocusManager;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Focuses a panel's editor through the IDE focus manager once the events queued now are handled
 * (the IDE side of com.torsalor.bistudio.FocusRequester, which focuses a sheet change's component).
 */
public class FocusRequester {
    /** The panel whose editor takes the focus. */
    public static class Panel {
        final Component editor;

        public Panel(Component editor) {
            this.editor = editor;
        }
    }

    final Panel panel;

    public FocusRequester(Panel panel) {
        this.panel = panel;
    }

    public void request(Project project) {
        SwingUtilities.invokeLater(new FocusRequestRunnable(this, IdeFocusManager.getInstance(project)));
    }
}
