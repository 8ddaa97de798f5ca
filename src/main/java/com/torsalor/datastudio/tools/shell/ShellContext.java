/*
 * Runs one shell session. The session's commands are registered by name at construction. run
 * parses a line, looks the command up, and calls init and then execute with this object as both
 * output and context. Any RuntimeException message, including usage and not-supported errors, is
 * printed as error text. The object also holds the working folder that relative paths resolve
 * against, the variables, and a cancel flag.
 */
package com.torsalor.datastudio.tools.shell;

import fuck.AbstractConsole;
import fuck.ShellVariable;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A shell session: its console, working folder, variables and commands. run executes one command
 * line and writes a failed command's usage error to the console.
 */
public class ShellContext extends CommandOutput {
    private final AbstractConsole console;
    private final File directory;
    private final Map<String, ShellVariable> variables = new LinkedHashMap<String, ShellVariable>();
    private final Map<String, ShellCommand> commands = new LinkedHashMap<String, ShellCommand>();
    /**
     * It is volatile, so a cancel made on another thread is seen by a command that polls
     * isCanceled.
     */
    private volatile boolean canceled;

    public ShellContext(AbstractConsole console, File directory, ShellCommand... commands) {
        this.console = console;
        this.directory = directory;
        for (ShellCommand command : commands) {
            // With duplicate names the later command replaces the earlier one, and it keeps the
            // earlier one's place in the map order.
            this.commands.put(command.getName(), command);
        }
    }

    public final AbstractConsole getConsole() {
        return console;
    }

    public final File resolve(String path) {
        File file = new File(path);
        // Example: with folder /data, "x.sql" becomes /data/x.sql, and an absolute path is kept as
        // it is.
        return file.isAbsolute() ? file : new File(directory, path);
    }

    public final void run(String text) {
        CommandLine line = new CommandLine(this, text);
        String name = line.getCommandName();
        // A blank or empty line yields no words and runs nothing, silently.
        if (name == null) {
            return;
        }
        ShellCommand command = commands.get(name);
        if (command == null) {
            printErr(name + ": command not found");
            return;
        }
        // Reset before each run, so a cancel made between commands does not stop the next one.
        canceled = false;
        try {
            command.init(line);
            command.execute(this, line);
        } catch (RuntimeException e) {
            printErr(e.getMessage());
        }
    }

    public final void cancel() {
        canceled = true;
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final void println(String text) {
        console.write(text + "\n");
    }

    @Override
    public final void printErr(String text) {
        console.write(text + "\n");
    }

    public final ShellVariable[] getAll() {
        return variables.values().toArray(new ShellVariable[0]);
    }

    public final ShellVariable getVariable(String name) {
        return variables.get(name);
    }

    public final void setVariable(ShellVariable variable) {
        // A variable with the same name replaces the old one; getAll returns the variables in
        // first-insertion order.
        variables.put(variable.getName(), variable);
    }
}
