/*
 * Builds a shell frame in which each line typed into the input field goes to a ShellContext, and
 * that context's console output is appended to a read-only text area. perform opens the frame in
 * the user.dir folder and shows it, while open only builds it.
 */
package fuck;

import com.torsalor.datastudio.tools.shell.ShellContext;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.Writer;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * TOOLS_SHELL (the name is ours): a shell window with the built-in commands (export, rm) over a
 * writer console into its text area, working in the user's folder.
 */
public final class ShellAction extends ToolsCommand {
    public ShellAction() {
        super("TOOLS_SHELL");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        open(new File(System.getProperty("user.dir"))).setVisible(true);
    }

    static AppFrame open(File directory) {
        final AppFrame frame = new AppFrame(Messages.get("ShellAction.title", "Shell"));
        final JTextArea output = new JTextArea();
        output.setEditable(false);
        output.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        Writer area = new Writer() {
            @Override
            public void write(char[] chars, int offset, int length) {
                final String text = new String(chars, offset, length);
                // The characters are copied to a String at once because the array may be reused,
                // and the append is queued on the event thread with invokeLater.
                SwingUtilities.invokeLater(() -> output.append(text));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Text reaches the area only when the BufferedWriter flushes or fills.
        final ShellContext shell = new ShellContext(new WriterConsole(new BufferedWriter(area), new OutputSettings(null)), directory,
                new ExportCommand(), new RmCommand());
        final JTextField input = new JTextField();
        // The field is cleared, then the line is echoed with a "$ " prefix before it runs.
        input.addActionListener(e -> {
            String line = input.getText();
            input.setText("");
            shell.println("$ " + line);
            shell.run(line);
        });
        frame.getContentPane().add(new JScrollPane(output), BorderLayout.CENTER);
        frame.getContentPane().add(input, BorderLayout.SOUTH);
        frame.setSize(700, 450);
        frame.setLocationRelativeTo(null);
        return frame;
    }
}
