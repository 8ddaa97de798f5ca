package fuck;

import com.torsalor.bistudio.ChartEditor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

/**
 * Edits a worksheet's title text, in which the template (see SheetTitle) stands for the sheet's
 * name: OK accepts the text, Reset asks for the default title, Cancel leaves the title.
 */
public class TitleEditorDialog extends JDialog {
    private final JTextArea editor;
    private boolean accepted;
    private boolean resetRequested;

    public TitleEditorDialog(ChartEditor window, JTextPane titlePane, String template, Worksheet sheet) {
        super(window instanceof Window ? (Window) window : null, Messages.get("TitleEditorDialog.title", "Edit Title"), ModalityType.APPLICATION_MODAL);
        String text = sheet.getSheetTitle().getText();
        editor = new JTextArea(text.isEmpty() ? template : text, 4, 40);
        editor.setFont(titlePane.getFont());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.add(button(Messages.get("TitleEditorDialog.reset", "Reset"), false, true));
        buttons.add(button(Messages.get("TitleEditorDialog.ok", "OK"), true, false));
        buttons.add(button(Messages.get("TitleEditorDialog.cancel", "Cancel"), false, false));
        getContentPane().add(new JScrollPane(editor), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(titlePane);
    }

    private JButton button(String text, boolean accept, boolean reset) {
        JButton button = new JButton(text);
        button.addActionListener(e -> {
            accepted = accept;
            resetRequested = reset;
            dispose();
        });
        return button;
    }

    /** Shows the dialog until a button or the close box ends it. */
    public void open() {
        setVisible(true);
    }

    public boolean isAccepted() {
        return accepted;
    }

    public boolean isResetRequested() {
        return resetRequested;
    }

    public String getText() {
        return editor.getText();
    }
}
