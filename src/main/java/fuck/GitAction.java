package fuck;

import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;

/**
 * TOOLS_GIT (the name is ours): asks for a Git working copy's folder and opens it in a window.
 */
public final class GitAction extends ToolsCommand {
    public GitAction() {
        super("TOOLS_GIT");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(context) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            AppFrame frame = new AppFrame(Messages.get("GitAction.title", "Git - {0}", chooser.getSelectedFile()));
            frame.getContentPane().add(new GitPanel(chooser.getSelectedFile()));
            frame.setSize(800, 500);
            frame.setLocationRelativeTo(context);
            frame.setVisible(true);
        } catch (Exception e) {
            MessageDialogs.showError(context, e);
        }
    }
}
