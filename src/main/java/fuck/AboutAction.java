/*
 * Shows the About dialog over the window running the action: the title text, the jar's version
 * when known, and the running Java's version and vendor.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Help › About: the program's name and the Java it runs on.
 */
public final class AboutAction extends ActionNode {

    public AboutAction() {
        super("ABOUT");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        // Null when the package has no manifest Implementation-Version; the title then gets no
        // version suffix.
        String version = AboutAction.class.getPackage().getImplementationVersion();
        JOptionPane.showMessageDialog(context, Messages.get("Main.Title", "Back end - Query Analyzer") + (version == null ? "" : " " + version)
                + "\nJava " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")",
                MenuTexts.ABOUT, JOptionPane.INFORMATION_MESSAGE);
    }
}
