package fuck;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/** A modal dialog of a given size: its content above a row of buttons. */
public class ContentDialog extends JDialog {
    private final int width;
    private final int height;

    public ContentDialog(Window owner, String title, int height, int width) {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        this.width = width;
        this.height = height;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /** Places the content with the gap around it and the buttons (or actions) under it. */
    public void setContent(JComponent content, int gap, Object[] buttons) {
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (Object b : buttons) {
            JComponent button = b instanceof Action ? new JButton((Action) b) : (JComponent) b;
            if (button instanceof AbstractButton) showMnemonic((AbstractButton) button);
            buttonPanel.add(button);
        }
        JPanel root = new JPanel(new BorderLayout(gap, gap));
        root.setBorder(BorderFactory.createEmptyBorder(gap, gap, gap, gap));
        root.add(content, BorderLayout.CENTER);
        root.add(buttonPanel, BorderLayout.SOUTH);
        setContentPane(root);
        pack();
        setSize(Math.max(width, getWidth()), Math.max(height, getHeight()));
        setLocationRelativeTo(getOwner());
    }

    /** An '&amp;' in a button's text marks the mnemonic letter that follows it. */
    private static void showMnemonic(AbstractButton button) {
        String text = button.getText();
        int mark = text == null ? -1 : text.indexOf('&');
        if (mark >= 0 && mark + 1 < text.length()) {
            button.setText(text.replaceFirst("&", ""));
            button.setMnemonic(Character.toUpperCase(text.charAt(mark + 1)));
        }
    }

    public void close() {
        setVisible(false);
        dispose();
    }
}
