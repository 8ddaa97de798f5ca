package fuck;

import com.torsalor.datastudio.tools.shell.ShellCommand;

import java.io.File;

/**
 * Questions to the shell's user and path joining for the shell commands.
 */
public final class ShellUtil {
    private ShellUtil() {
    }

    /** Asks on the command's console; an answer starting with y is a yes, no answer a no. */
    public static boolean confirm(ShellCommand command, String question) {
        AbstractConsole console = command.getContext().getConsole();
        console.write(question);
        String answer = console.readLine();
        return answer != null && answer.trim().toLowerCase().startsWith("y");
    }

    /** The separator to put between the path and a child's name: none when it ends in one. */
    public static String getSeparator(String path) {
        return path.endsWith("/") || path.endsWith(File.separator) ? "" : File.separator;
    }
}
