package fuck;

import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;

/**
 * TOOLS_SVN (the name is ours): asks for an SVN working copy's folder and opens it in a window.
 */
public final class SvnAction extends ToolsCommand {
    public SvnAction() {
        super("TOOLS_SVN");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(context) == JFileChooser.APPROVE_OPTION) {
            AppFrame frame = new AppFrame(Messages.get("SvnAction.title", "SVN - {0}", chooser.getSelectedFile()));
            frame.getContentPane().add(new SvnPanel(chooser.getSelectedFile()));
            frame.setSize(700, 450);
            frame.setLocationRelativeTo(context);
            frame.setVisible(true);
        }
    }
}
