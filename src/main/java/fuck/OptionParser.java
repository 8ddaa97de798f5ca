/*
 * Parses shell arguments in one pass, recording each single-letter flag in a set and collecting
 * everything else, in order, as operands.
 */
package fuck;

import com.torsalor.datastudio.tools.shell.CommandContext;
import com.torsalor.datastudio.tools.shell.ShellCommand;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Splits a command's arguments into flag options ("-f", also joined as "-rf") and operands; "--"
 * ends the options. An unknown flag fails the parse and leaves its message in getError.
 */
public final class OptionParser {
    private final String[] flags;
    private final Set<String> found = new HashSet<String>();
    private final List<String> operands = new ArrayList<String>();
    private String error;

    public OptionParser(String[] valueOptions, String[] flags) {
        this.flags = flags;
    }

    public void parse(CommandContext args, ShellCommand command) throws Exception {
        boolean options = true;
        for (String arg : args.getArguments()) {
            if (options && arg.equals("--")) {
                options = false;
            } else if (options && arg.startsWith("-") && arg.length() > 1) {
                // Each letter is checked on its own, so "-rf" records "-r" and "-f"; with only
                // "-r" known, "-rx" records "-r" and then fails on "x".
                for (char c : arg.substring(1).toCharArray()) {
                    String flag = "-" + c;
                    if (!java.util.Arrays.asList(flags).contains(flag)) {
                        error = "invalid option -- '" + c + "'";
                        // The error is stored before throwing, so getError still holds the message
                        // after the caller catches; flags and operands gathered so far stay
                        // recorded.
                        throw new IllegalArgumentException(error);
                    }
                    found.add(flag);
                }
            } else {
                operands.add(arg);
            }
        }
    }

    public boolean hasOption(String flag) {
        return found.contains(flag);
    }

    public List<String> getOperands() {
        return operands;
    }

    public List<String> getFreeValues() {
        return getOperands();
    }

    public String getError() {
        return error;
    }

    public String getErrorMessage() {
        return getError();
    }
}
