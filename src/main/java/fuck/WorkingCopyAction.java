/*
 * Each of the three shared actions asks for a folder in a directories-only chooser, builds a panel
 * for it through its PanelFactory, and shows the panel in a new 800 by 500 frame titled with the
 * tool name and folder path. Cancelling the chooser does nothing, and any failure while building
 * or showing the frame is reported in an error dialog.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * TOOLS_GIT, TOOLS_CVS and TOOLS_SVN (the names are ours): ask for a working copy's folder and
 * open its version control panel in a window.
 */
public final class WorkingCopyAction extends ToolsCommand {
    /** Makes the panel of a folder. */
    public interface PanelFactory {
        JComponent open(File folder) throws Exception;
    }

    /**
     * The factories are constructor references, so each run creates a new panel for the chosen
     * folder.
     */
    public static final WorkingCopyAction[] ACTIONS = {
        new WorkingCopyAction("TOOLS_GIT", Messages.get("GitAction.title", "Git"), GitPanel::new),
        new WorkingCopyAction("TOOLS_CVS", Messages.get("CvsAction.title", "CVS"), CvsManager::new),
        new WorkingCopyAction("TOOLS_SVN", Messages.get("SvnAction.title", "SVN"), SvnPanel::new)};

    private final String title;
    private final PanelFactory factory;

    public WorkingCopyAction(String command, String title, PanelFactory factory) {
        super(command);
        this.title = title;
        this.factory = factory;
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(context) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            // The frame is created before the factory runs, so if open throws, the frame is never
            // shown.
            AppFrame frame = new AppFrame(title + " - " + chooser.getSelectedFile());
            frame.getContentPane().add(factory.open(chooser.getSelectedFile()));
            frame.setSize(800, 500);
            frame.setLocationRelativeTo(context);
            frame.setVisible(true);
        } catch (Exception e) {
            MessageDialogs.showError(context, e);
        }
    }
}
