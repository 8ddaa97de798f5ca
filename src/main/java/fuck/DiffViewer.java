/*
 * Shows two files as read-only text side by side in a modeless dialog of 900 by 600, centred on
 * its owner, each pane under a titled border. showDiff fills the left pane, then the right, then
 * makes the dialog visible. A file that cannot be read shows the exception's text in its pane.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Two files side by side under their titles.
 */
public class DiffViewer extends JDialog {
    final JTextArea left = new JTextArea();
    final JTextArea right = new JTextArea();

    public DiffViewer(Window owner, String title) {
        super(owner, title, ModalityType.MODELESS);
        JPanel panes = new JPanel(new GridLayout(1, 2, 5, 0));
        panes.add(pane(left));
        panes.add(pane(right));
        getContentPane().add(panes, BorderLayout.CENTER);
        setSize(900, 600);
        setLocationRelativeTo(owner);
    }

    private static JScrollPane pane(JTextArea area) {
        area.setEditable(false);
        return new JScrollPane(area);
    }

    public void showDiff(File fileA, String titleA, File fileB, String titleB) {
        show(left, fileA, titleA);
        show(right, fileB, titleB);
        setVisible(true);
    }

    /**
     * The area sits in the viewport of the JScrollPane that pane built, so
     * area.getParent().getParent() is that scroll pane and the cast holds only for areas wrapped
     * by pane.
     */
    private static void show(JTextArea area, File file, String title) {
        ((JScrollPane) area.getParent().getParent()).setBorder(BorderFactory.createTitledBorder(title));
        try {
            // Decodes the file's bytes with the platform's default charset.
            area.setText(new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset()));
        } catch (Exception e) {
            area.setText(e.toString());
        }
    }
}
