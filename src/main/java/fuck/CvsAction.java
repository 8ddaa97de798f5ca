package fuck;

import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;

/**
 * TOOLS_CVS (the name is ours): asks for a CVS checkout's folder and opens it in a window.
 */
public final class CvsAction extends ToolsCommand {
    public CvsAction() {
        super("TOOLS_CVS");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(context) == JFileChooser.APPROVE_OPTION) {
            AppFrame frame = new AppFrame(Messages.get("CvsAction.title", "CVS - {0}", chooser.getSelectedFile()));
            frame.getContentPane().add(new CvsManager(chooser.getSelectedFile()));
            frame.setSize(700, 450);
            frame.setLocationRelativeTo(context);
            frame.setVisible(true);
        }
    }
}
