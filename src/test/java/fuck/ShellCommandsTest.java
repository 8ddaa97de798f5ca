/*
 * Exercises the shell's rm and export commands. One test opens the Shell window from the file
 * menu, types two rm commands into its text field, and then checks the output area and the file
 * system. The other tests drive ShellContext directly, with a console that writes into a
 * StringWriter and only ExportCommand and RmCommand registered, and compare the captured output
 * line by line.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.tools.shell.ShellContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ShellCommandsTest {
    /**
     * Collects all console output; JUnit creates a new test instance for each method, so each test
     * starts with an empty buffer.
     */
    private final StringWriter out = new StringWriter();

    private ShellContext shell(File dir) {
        return new ShellContext(new WriterConsole(new BufferedWriter(out), new OutputSettings("UTF-8")), dir, new ExportCommand(), new RmCommand());
    }

    /**
     * Depth-first search that returns the first descendant of the given type, or null if there is
     * none.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    void theFileMenusShellRemovesAFolderWithMinusRAndRefusesOneWithout() throws Exception {
        // d holds a nested folder with a file, for removal with -r; e is an empty folder, which
        // plain rm must still refuse.
        File dir = Files.createTempDirectory("p22shell").toFile();
        File d = new File(dir, "d");
        new File(d, "sub").mkdirs();
        Files.writeString(new File(d, "sub/f.txt").toPath(), "x");
        File e = new File(dir, "e");
        e.mkdir();
        GitPanelTest.chooseFromTheFileMenu("TOOLS_SHELL");
        // The lambda returns the visible frame titled Shell, or null while none is open.
        AppFrame[] shell = {GitPanelTest.waitFor(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f.isVisible() && "Shell".equals(f.getTitle())) return (AppFrame) f;
            }
            return null;
        })};
        SwingUtilities.invokeAndWait(() -> {
            JTextField input = find(shell[0].getContentPane(), JTextField.class);
            input.setText("rm -r " + d);
            // postActionEvent fires the field's action listeners as Enter would; the two commands
            // are posted in order.
            input.postActionEvent();
            input.setText("rm " + e);
            input.postActionEvent();
        });
        // Drains the event queue so that the output of both commands is in the text area before it
        // is read.
        SwingUtilities.invokeAndWait(() -> { });
        String text = find(shell[0].getContentPane(), JTextArea.class).getText();
        SwingUtilities.invokeAndWait(shell[0]::dispose);
        assertFalse(d.exists());
        assertTrue(e.isDirectory());
        assertTrue(text.contains("rm: cannot remove '" + e + "': Is a directory"), text);
    }

    @Test
    void rmReportsMissingFilesUnlessForcedAndRejectsBadUse() throws Exception {
        File dir = Files.createTempDirectory("p22rm").toFile();
        Files.writeString(new File(dir, "a").toPath(), "x");
        ShellContext shell = shell(dir);
        // Expected output lines: a missing-file error; nothing for -f, which removes a; then two
        // lines each for the bare rm and the unknown option, whose second lines are not compared;
        // and one line for -i, six lines in all.
        shell.run("rm nothere");
        shell.run("rm -f nothere a");
        shell.run("rm");
        shell.run("rm -x a");
        shell.run("rm -i a");
        assertFalse(new File(dir, "a").exists());
        String[] lines = out.toString().split("\n");
        assertEquals("rm: cannot remove 'nothere': No such file or directory", lines[0]);
        assertEquals("rm: missing operand", lines[1]);
        assertEquals("rm: invalid option -- 'x'", lines[3]);
        assertEquals("rm -i: not supported by this console", lines[5]);
        assertEquals(6, lines.length);
    }

    @Test
    void rmMinusRRemovesALinkToAFolderButNotTheFolder() throws Exception {
        File dir = Files.createTempDirectory("p22rmlink").toFile();
        File outside = Files.createTempDirectory("p22outside").toFile();
        Files.writeString(new File(outside, "keep.txt").toPath(), "x");
        new File(dir, "t").mkdir();
        // The link inside t points at a folder outside it; removing t must delete the link without
        // descending into its target.
        Files.createSymbolicLink(new File(dir, "t/link").toPath(), outside.toPath());
        shell(dir).run("rm -r t");
        assertFalse(new File(dir, "t").exists());
        assertTrue(new File(outside, "keep.txt").exists());
    }

    @Test
    void exportSetsClearsAndListsExportedVariables() throws Exception {
        ShellContext shell = shell(new File("."));
        // A gets the value 1 and is exported, B is exported with an empty value, and 1X is
        // rejected because it starts with a digit.
        shell.run("export A=1 B 1X");
        // -n keeps B with its empty value but unexported; C was never set and stays absent.
        shell.run("export -n B C");
        // With -n and a value, D is set to 4 without being exported.
        shell.run("export -n D=4");
        // A bare export lists only exported variables, so B and D do not appear.
        shell.run("export");
        assertEquals("export: '1X': Not a valid identifier\ndeclare -x A=\"1\"\n", out.toString());
        assertEquals("", shell.getVariable("B").getValue());
        assertFalse(shell.getVariable("B").isExported());
        assertEquals(null, shell.getVariable("C"));
        assertEquals("4", shell.getVariable("D").getValue());
        // Exporting A without a value keeps its existing value of 1.
        shell.run("export A");
        assertEquals("1", shell.getVariable("A").getValue());
    }
}
